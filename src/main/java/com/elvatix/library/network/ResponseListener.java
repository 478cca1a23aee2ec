/*
 * Callback pair that receives either a parsed result of type T or the VolleyError.
 */
package com.elvatix.library.network;

import com.elvatix.library.network.volley.VolleyError;

/**
 * 网络请求回调，在主线程回调
 */
public abstract class ResponseListener<T> {
    public abstract void onSuccess(T t);

    public abstract void onError(VolleyError volleyError);
}
