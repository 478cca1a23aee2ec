/*
 * Wraps a reward-video ad from the AdUnionRewardVideo SDK for one ad placement and passes its
 * lifecycle callbacks on to the caller. The constructor creates the SDK object with the placement
 * code taken from the given ADParam, along with an anonymous listener. Every SDK event is
 * forwarded to OnAuVideoAdListener together with that same ADParam, so the caller can tell which
 * request an event belongs to. show plays the video only once the SDK reports it ready.
 */
package com.norneVio.ADAgents;

import android.app.Activity;

import com.norneVio.ADParam;
import com.elvatix.adunion.AdUnionRewardVideo;
import com.elvatix.adunion.listener.OnAuRewardVideoAdListener;

public class Ad4399Video {
    private AdUnionRewardVideo mAdUnionVideo;
    OnAuVideoAdListener mOnAuVideoAdListener;

    /**
     * Callback contract for callers. Each method receives the ADParam given to the constructor,
     * and onVideoAdFailed also receives the SDK's error text.
     */
    public interface OnAuVideoAdListener {
        void onVideoAdClicked(ADParam data);

        void onVideoAdClosed(ADParam data);

        void onVideoAdComplete(ADParam data);

        void onVideoAdFailed(String msg, ADParam data);

        void onVideoAdLoaded(ADParam data);

        void onVideoAdShow(ADParam data);
    }

    ADParam mLoadADParam;

    public Ad4399Video(Activity activity, ADParam data, OnAuVideoAdListener listener) {
        mOnAuVideoAdListener = listener;
        mLoadADParam = data;
        // data must be non-null here because its code is read to choose the SDK placement.
        mAdUnionVideo = new AdUnionRewardVideo(activity, mLoadADParam.getCode(), new OnAuRewardVideoAdListener() {
            @Override
            public void onVideoAdLoaded() {
                // The event is dropped silently when the listener or the param is null. The same
                // check repeats in every forwarder below.
                if (mLoadADParam != null && mOnAuVideoAdListener != null) {
                    mOnAuVideoAdListener.onVideoAdLoaded(mLoadADParam);
                }
            }

            @Override
            public void onVideoAdShow() {
                if (mLoadADParam != null && mOnAuVideoAdListener != null) {
                    mOnAuVideoAdListener.onVideoAdShow(mLoadADParam);
                }
            }

            @Override
            public void onVideoAdFailed(String errorMsg) {
                if (mLoadADParam != null && mOnAuVideoAdListener != null) {
                    mOnAuVideoAdListener.onVideoAdFailed(errorMsg, mLoadADParam);
                }
            }

            @Override
            public void onVideoAdClicked() {
                if (mLoadADParam != null && mOnAuVideoAdListener != null) {
                    mOnAuVideoAdListener.onVideoAdClicked(mLoadADParam);
                }
            }

            @Override
            public void onVideoAdClosed() {
                if (mLoadADParam != null && mOnAuVideoAdListener != null) {
                    mOnAuVideoAdListener.onVideoAdClosed(mLoadADParam);
                }
            }

            @Override
            public void onVideoAdComplete() {
                if (mLoadADParam != null && mOnAuVideoAdListener != null) {
                    mOnAuVideoAdListener.onVideoAdComplete(mLoadADParam);
                }
            }
        });
    }

    public boolean show(ADParam data) {
        // Returns false without showing anything when the SDK has no ad ready, so the caller
        // learns that nothing was displayed.
        if (mAdUnionVideo.isReady()) {
            mAdUnionVideo.show();
            return true;
        }

        return false;
    }
}
