/*
 * Receives the TTAppDownloadListener download-stage callbacks for one TouTiaoBanner and writes
 * each stage to the debug log under the "Banner" tag. It changes no state.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.elvatix.adunion.banner.platform.TouTiaoBanner;
import com.elvatix.library.util.LogUtils;

/**
 * 下载类 banner 的下载进度，只记日志
 */
public class BannerDownloadListener implements TTAppDownloadListener {
    /**
     * Read only by onIdle, which tags the idle log line with the banner's position.
     */
    final TouTiaoBanner banner;

    public BannerDownloadListener(TouTiaoBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onIdle() {
        LogUtils.debug("Banner", "download idle, " + banner.position);
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        LogUtils.debug("Banner", "downloading " + appName + " " + currBytes + "/" + totalBytes);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        LogUtils.debug("Banner", "download finished " + fileName);
    }
}
