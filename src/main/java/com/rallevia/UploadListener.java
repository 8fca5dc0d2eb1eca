package com.rallevia;

/**
 * Told when the server has confirmed an upload.
 */
public interface UploadListener {
    void uploadCallback(boolean success);
}
