package com.belrifen.dev.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.belrifen.dev.listeners.ImageBitmapDownloadTaskListener;
import com.belrifen.dev.utilities.Utilities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads one image off the main thread. The bitmap shows in imageView when one is given, and
 * the bytes go to the listener with the URL, the row id and the type given here.
 */
public class ImageBitmapDownloadTask extends AsyncTask<String, Void, byte[]> {

    private final Context context;
    private final ImageView imageView;
    private final ImageBitmapDownloadTaskListener listener;
    private final long id;
    private final int type;
    private String imageUrl;

    /**
     * flag is passed as false by every caller and changes nothing here.
     */
    public ImageBitmapDownloadTask(Context context, ImageView imageView, ImageBitmapDownloadTaskListener listener,
                                   long id, int type, boolean flag) {
        this.context = context;
        this.imageView = imageView;
        this.listener = listener;
        this.id = id;
        this.type = type;
    }

    @Override
    protected byte[] doInBackground(String... urls) {
        imageUrl = urls[0];
        try {
            InputStream inputStream = new URL(imageUrl).openStream();
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1)
                outputStream.write(buffer, 0, bytesRead);
            inputStream.close();
            return outputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(byte[] imageData) {
        if (imageData != null && imageView != null) {
            imageView.setImageBitmap(Utilities.getBitmapImageFromByteArray(imageData));
            imageView.setVisibility(View.VISIBLE);
        }
        if (listener != null)
            listener.onImageBitmapDownloaded(context, imageData, imageUrl, id, type);
    }
}
