/*
 * Constructing the object hands the activity, posId, size and listener to the NativeAdManager
 * singleton, which starts the load; the object keeps no state.
 */
package com.elvatix.adunion;

import android.app.Activity;

import com.elvatix.adunion.ads.nativead.NativeAdManager;
import com.elvatix.adunion.listener.AuNativeAdListener;
import com.elvatix.adunion.model.NativeAdSize;

/**
 * 聚合信息流广告，创建即加载
 */
public class AdUnionNative {

    public AdUnionNative(Activity activity, String posId, NativeAdSize size, AuNativeAdListener listener) {
        NativeAdManager.getInstance().load(activity, posId, size, listener);
    }
}
