// Stand-in for the Pangle (TouTiao) ad SDK: its init, and what its ad classes share (answers on the main looper, the ad's view).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.function.BiConsumer;

public class TTAdSdk {
    /** Pangle's ads are plain red boxes here. */
    public static final int AD_COLOR = 0xFFE53935;
    private static final TTAdManager MANAGER = new TTAdManager();
    private static String appId;

    public static TTAdManager init(Context context, TTAdConfig config) {
        if (context != null && config != null && !TextUtils.isEmpty(config.getAppId())) {
            appId = config.getAppId();
        }
        return MANAGER;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static boolean isInitSuccess() {
        return appId != null;
    }

    /** Tells onError why a load of codeId cannot run and answers true, or answers false when it can. */
    static boolean failed(String codeId, BiConsumer<Integer, String> onError) {
        if (!isInitSuccess()) {
            onError.accept(40000, "TTAdSdk is not initialized");
        } else if (TextUtils.isEmpty(codeId)) {
            onError.accept(40004, "code id is empty");
        } else {
            return false;
        }
        return true;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A Pangle ad's view: a click on it runs click; a click on its small close box (if close is given) runs close;
     *  being attached to a window (shown) runs shown. */
    static FrameLayout adView(Context context, int width, int height, Runnable click, Runnable close, Runnable shown) {
        FrameLayout v = new FrameLayout(context);
        v.setBackgroundColor(AD_COLOR);
        float density = context.getResources().getDisplayMetrics().density;
        v.setLayoutParams(new FrameLayout.LayoutParams(width > 0 ? (int) (width * density + 0.5f) : -1,
                height > 0 ? (int) (height * density + 0.5f) : -2));
        v.setOnClickListener(x -> click.run());
        if (close != null) {
            View box = new View(context);
            box.setContentDescription("close");
            box.setOnClickListener(x -> close.run());
            v.addView(box, new FrameLayout.LayoutParams(48, 48, Gravity.TOP | Gravity.END));
        }
        if (shown != null) {
            v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public void onViewAttachedToWindow(View view) {
                    shown.run();
                }

                public void onViewDetachedFromWindow(View view) {
                }
            });
        }
        return v;
    }

    /** A full-screen ad covers the activity's content while it plays. */
    static void cover(Activity activity, View v) {
        if (activity != null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(v, new FrameLayout.LayoutParams(-1, -1));
        }
    }

    static void uncover(View v) {
        if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }
}
