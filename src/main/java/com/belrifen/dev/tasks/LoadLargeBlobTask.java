package com.belrifen.dev.tasks;

import android.content.Context;
import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.os.AsyncTask;
import android.view.View;

import com.belrifen.dev.listeners.LoadLargeBlobTaskListener;

/**
 * Reads one blob of a cursor off the main thread; execute takes the row position and the column
 * index. The listener gets the blob, or null, with the type, position and views given here.
 */
public class LoadLargeBlobTask extends AsyncTask<Integer, Void, byte[]> {

    private final Context context;
    private final Cursor cursor;
    private final int type;
    private final LoadLargeBlobTaskListener listener;
    private final View[] views;
    private int position;

    public LoadLargeBlobTask(Context context, Cursor cursor, int type, LoadLargeBlobTaskListener listener, View[] views) {
        this.context = context;
        this.cursor = cursor;
        this.type = type;
        this.listener = listener;
        this.views = views;
    }

    @Override
    protected byte[] doInBackground(Integer... params) {
        position = params[0];
        int column = params[1];
        // The cursor is shared with the adapter on the main thread, so the row is read from its
        // filled window, which leaves the cursor's position alone.
        if (cursor instanceof AbstractWindowedCursor) {
            CursorWindow window = ((AbstractWindowedCursor) cursor).getWindow();
            if (window != null && position >= window.getStartPosition()
                    && position < window.getStartPosition() + window.getNumRows())
                return window.getBlob(position, column);
        }
        synchronized (cursor) {
            return cursor.moveToPosition(position) ? cursor.getBlob(column) : null;
        }
    }

    @Override
    protected void onPostExecute(byte[] blob) {
        listener.onLargeBlobLoaded(context, blob, type, position, views);
    }
}
