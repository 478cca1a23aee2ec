/*
 * Load-phase listener for Mintegral splash ads. It only logs success or failure along with the
 * request type; nothing is forwarded to the app listener from here.
 */
package unnamed;

import com.mintegral.msdk.out.MTGSplashLoadListener;
import com.elvatix.adunion.ad.splash.platform.MtgSplashLoader;
import com.elvatix.library.util.LogUtils;

/**
 * 开屏加载数据监听
 */
public class MtgSplashLoadListener implements MTGSplashLoadListener {
    final MtgSplashLoader loader;

    public MtgSplashLoadListener(MtgSplashLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onLoadSuccessed(int reqType) {
        LogUtils.debug(MtgSplashLoader.getTag(), "onLoadSuccessed" + reqType);
    }

    @Override
    public void onLoadFailed(String msg, int reqType) {
        // Message and request type are joined with no separator.
        LogUtils.debug(MtgSplashLoader.getTag(), "onLoadFailed" + msg + reqType);
    }
}
