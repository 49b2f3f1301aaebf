package com.belrifen.dev.listeners;

import android.content.Context;

public interface ImageBitmapDownloadTaskListener {
    /**
     * imageData is null when the download failed. id and type are the ones given to the task.
     */
    public void onImageBitmapDownloaded(Context context, byte[] imageData, String imageUrl, long id, int type);
}
