// Stand-in for the Mintegral ad SDK: its init, and what its ad classes share (answers on the main looper, the ad's view).
package com.mintegral.msdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class MIntegralSDK {
    /** Mintegral's ads are plain green boxes here. */
    public static final int AD_COLOR = 0xFF43A047;
    private static String appId;

    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> config, Context context) {
        if (context != null && config != null && !TextUtils.isEmpty(config.get("appId"))) {
            appId = config.get("appId");
        }
    }

    public static boolean isInitialized() {
        return appId != null;
    }

    /** Why a load of unitId cannot run, or null when it can. */
    public static String loadError(String unitId) {
        if (!isInitialized()) {
            return "MIntegral SDK is not initialized";
        }
        return TextUtils.isEmpty(unitId) ? "unitId is empty" : null;
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Colours v as a Mintegral ad: a click on it runs click; a click on its small close box (if close is given) runs close. */
    public static <T extends FrameLayout> T dress(T v, Runnable click, Runnable close) {
        v.setBackgroundColor(AD_COLOR);
        v.setOnClickListener(x -> click.run());
        if (close != null) {
            View box = new View(v.getContext());
            box.setContentDescription("close");
            box.setOnClickListener(x -> close.run());
            v.addView(box, new FrameLayout.LayoutParams(48, 48, Gravity.TOP | Gravity.END));
        }
        return v;
    }

    /** A full-screen ad covers the activity's content while it plays. */
    public static void cover(Context context, View v) {
        if (context instanceof Activity) {
            ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(v, new FrameLayout.LayoutParams(-1, -1));
        }
    }

    public static void uncover(View v) {
        if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }
}
