/*
 * Shows each download event from DownloadTask as a short toast on the parent CoreManager's
 * activity; on failure the given reason is appended to the message.
 */
package unnamed;

import android.widget.Toast;

import com.google.psoffers.DownloadListener;
import com.selnoVio.CoreManager;

class DownloadToastListener implements DownloadListener {
    /**
     * Read as parent.parent to reach the CoreManager whose activity hosts the toasts.
     */
    final DownloadTask parent;

    DownloadToastListener(DownloadTask downloadTask) {
        this.parent = downloadTask;
    }

    @Override
    public void onFinish(String path) {
        Toast.makeText(CoreManager.getActivity(parent.parent), "下载完成", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailed(String reason) {
        Toast.makeText(CoreManager.getActivity(parent.parent), "下载失败:" + reason, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        Toast.makeText(CoreManager.getActivity(parent.parent), "开始下载", Toast.LENGTH_SHORT).show();

    }
}
