/*
 * Callbacks a download job invokes after it succeeds or fails.
 */
package com.test.karaoke.listener;

public interface DownloadListener {
    void success();
    void failed();
}
