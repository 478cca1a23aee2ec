package unnamed;

import com.mintegral.msdk.out.MTGSplashLoadListener;
import com.elvatix.adunion.ad.splash.platform.MtgSplashLoader;
import com.elvatix.library.util.LogUtils;

/**
 * 开屏加载数据监听
 */
public class MtgSplashLoadListener implements MTGSplashLoadListener {
    /**
     * Load results are only logged. Nothing reaches the app listener from this class.
     */
    final MtgSplashLoader loader;

    public MtgSplashLoadListener(MtgSplashLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onLoadSuccessed(int i) {
        LogUtils.debug(MtgSplashLoader.getTag(), "onLoadSuccessed" + i);
    }

    @Override
    public void onLoadFailed(String s, int i) {
        LogUtils.debug(MtgSplashLoader.getTag(), "onLoadFailed" + s + i);
    }
}
