package com.belrifen.dev.listeners;

public interface CopyAssetFolderTaskListener {
    /**
     * path is the copied file's destination, or "" for a file left in place.
     */
    public void onAssetCopied(String path);
}
