package com.norneVio;

import android.app.Activity;

import com.selnoVio.VigameLog;

/**
 * One ad platform as the ADManager sees it, keyed by getName().
 */
public abstract class BaseAdapter {

    protected Activity mActivity;

    public abstract boolean init(Activity activity);

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /** Called by the adapter when its own init is done. */
    public void onInitFinish() {
        VigameLog.i(getName(), "init finish");
    }

    public abstract void loadAdSource(ADSourceParam item);

    public abstract void loadAD(ADParam data);

    public abstract void openAD(ADParam data);

    public abstract void closeAD(ADParam data);

    public abstract void checkAd(ADParam data);

    public void onDestroy(Activity activity) {
        mActivity = null;
    }

    /** Returns true when the back press is consumed. */
    public boolean onBackPressed() {
        return false;
    }

    public abstract String getName();
}
