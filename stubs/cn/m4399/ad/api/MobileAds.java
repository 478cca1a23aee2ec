// Stand-in for the 4399 ad SDK: its init, and what its ads share (answers on the main looper, the ad's view).
package cn.m4399.ad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MobileAds {
    /** The 4399 ads are plain orange boxes here. */
    public static final int AD_COLOR = 0xFFFB8C00;
    private static String appId;

    public static void init(Context context, String appId) {
        if (context != null && !TextUtils.isEmpty(appId)) {
            MobileAds.appId = appId;
        }
    }

    /** Why a load of unitId cannot run, or null when it can. */
    static String loadError(String unitId) {
        if (appId == null) {
            return "MobileAds is not initialized";
        }
        return TextUtils.isEmpty(unitId) ? "unitId is empty" : null;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A full-screen ad covers the activity's content while it plays; a click on it runs click. */
    static FrameLayout cover(Activity activity, Runnable click) {
        FrameLayout v = new FrameLayout(activity);
        v.setBackgroundColor(AD_COLOR);
        v.setOnClickListener(x -> click.run());
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(v, new FrameLayout.LayoutParams(-1, -1));
        return v;
    }

    static void uncover(FrameLayout v) {
        if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }
}
