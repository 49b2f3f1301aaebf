/*
 * Receives, on the main thread, a blob read from a cursor row, or null.
 */
package com.belrifen.dev.listeners;

import android.content.Context;
import android.view.View;

public interface LoadLargeBlobTaskListener {
    public void onLargeBlobLoaded(Context context, byte[] blob, int type, int cursorPosition, View[] views);
}
