package com.belrifen.dev.listeners;

public interface ProgressListener {
    /**
     * progress runs from 0 to 1.
     */
    public void onProgress(float progress);
}
