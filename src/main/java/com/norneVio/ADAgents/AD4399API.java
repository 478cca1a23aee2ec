/*
 * Starts the ad union's config fetch for an app id through one lazily created shared instance, and
 * relays the fetch outcome to the single registered agent listener. The listener is read inside
 * the fetch callbacks when they fire, so it should be set before init. When none is set, the
 * outcome is dropped. A later setOnAgentInitListener replaces the earlier listener.
 */
package com.norneVio.ADAgents;

import android.app.Activity;

import com.elvatix.adunion.listener.OnAuInitListener;
import com.selnoVio.VigameLog;

import unnamed.ConfigFetcher;

/**
 * Initialises the ad union SDK for the 4399 agents and answers the agent's init listener.
 */
public class AD4399API {

    public interface OnAgentInitListener {
        void onSucceed();

        void onFailed(String msg);
    }

    private static AD4399API mInstance;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static AD4399API getInstance() {
        if (mInstance == null)
            mInstance = new AD4399API();
        return mInstance;
    }

    private OnAgentInitListener mListener;

    public void setOnAgentInitListener(OnAgentInitListener listener) {
        mListener = listener;
    }

    public void init(Activity activity, String appId) {
        VigameLog.i("AD4399API", "init appId = " + appId);
        ConfigFetcher.fetchConfig(appId, new OnAuInitListener() {
            @Override
            public void onSucceed() {
                if (mListener != null)
                    mListener.onSucceed();
            }

            @Override
            public void onFailed(String msg) {
                if (mListener != null)
                    mListener.onFailed(msg);
            }
        });
    }
}
