/*
 * Creates banner implementations for an ad position through one lazily built instance. The
 * position's platform name is looked up in a static table of implementation class names, and the
 * base factory's instantiate builds the object using the position's union key. A failure comes
 * back as null rather than as an exception.
 */
package com.elvatix.adunion.banner;

import com.elvatix.adunion.ad.banner.api.IBanner;
import com.elvatix.adunion.banner.platform.GdtBanner;
import com.elvatix.adunion.banner.platform.MintegralBanner;
import com.elvatix.adunion.banner.platform.TouTiaoBanner;
import com.elvatix.adunion.ads.base.BaseAdFactory;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.library.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class BannerFactory extends BaseAdFactory<IBanner> {

    private BannerFactory() {
    }

    public static BannerFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // platform name -> banner implementation class
    private static Map<String, String> platformClassNames = new HashMap<>();

    static {
        // Each key is matched against AdPosition.platformName; a name that is not in the table
        // gives a null class name to instantiate.
        platformClassNames.put("1", GdtBanner.class.getName());
        platformClassNames.put("3", MintegralBanner.class.getName());
        platformClassNames.put("5", TouTiaoBanner.class.getName());
    }

    /**
     * Any exception, including one from a null position, is logged and swallowed, so callers must
     * handle a null return.
     */
    public IBanner createBanner(AdPosition position) {
        IBanner banner = null;
        try {
            String clazzName = platformClassNames.get(position.platformName);
            banner = instantiate(position.getUnionKey(), clazzName, IBanner.class);
            LogUtils.debug("BannerFactory", "banner instantiate success");
        } catch (Exception e) {
            LogUtils.error("BannerFactory", "banner instantiate failed," + e.getMessage());
        }
        return banner;
    }


    static class InstanceHolder {
        public static final BannerFactory INSTANCE = new BannerFactory();
    }

}
