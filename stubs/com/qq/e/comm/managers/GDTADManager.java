// Stand-in for the GDT (Tencent) ad SDK: its init, and what its ad classes share (answers on the main looper, the ad's view).
package com.qq.e.comm.managers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class GDTADManager {
    /** GDT's ads are plain blue boxes here. */
    public static final int AD_COLOR = 0xFF1E88E5;
    private static final GDTADManager INSTANCE = new GDTADManager();
    private String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        if (context == null || TextUtils.isEmpty(appId)) {
            return false;
        }
        this.appId = appId;
        return true;
    }

    public boolean isInitialized() {
        return appId != null;
    }

    /** Why a load of posId cannot run, or null when it can. */
    public static AdError loadError(String posId) {
        if (!INSTANCE.isInitialized()) {
            return new AdError(2001, "SDK not initialized");
        }
        return TextUtils.isEmpty(posId) ? new AdError(4001, "posId is empty") : null;
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Colours v as a GDT ad: a click on it runs click; a click on its small close box (if close is given) runs close;
     *  being attached to a window (shown) runs shown. */
    public static <T extends FrameLayout> T dress(T v, Runnable click, Runnable close, Runnable shown) {
        v.setBackgroundColor(AD_COLOR);
        v.setOnClickListener(x -> click.run());
        if (close != null) {
            View box = new View(v.getContext());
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
