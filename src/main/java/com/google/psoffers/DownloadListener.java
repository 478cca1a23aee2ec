/*
 * Callbacks for one download: its start, its finish with the saved file's path, and a failure with
 * a reason.
 */
package com.google.psoffers;

public interface DownloadListener {
    void onStart();

    void onFinish(String path);

    void onFailed(String reason);
}
