/*
 * Logs each download stage reported through TTAppDownloadListener for a native express ad under
 * the "au-native" tag. No callback reads or changes the stored controller.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.elvatix.adunion.ads.nativead.platform.NativeExpressAdPlatform;
import com.elvatix.library.util.LogUtils;

/**
 * 下载类信息流广告的下载进度，只记日志
 */
public class TouTiaoNativeDownloadListener implements TTAppDownloadListener {

    final NativeExpressAdPlatform controller;

    public TouTiaoNativeDownloadListener(NativeExpressAdPlatform controller) {
        this.controller = controller;
    }

    @Override
    public void onIdle() {
        LogUtils.debug("au-native", "download idle");
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Progress is written as currBytes/totalBytes; for example, a quarter done of 2048 bytes
        // logs "512/2048".
        LogUtils.debug("au-native", "downloading " + appName + " " + currBytes + "/" + totalBytes);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        LogUtils.debug("au-native", "download finished " + fileName);
    }
}
