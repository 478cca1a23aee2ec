/*
 * Plugs the singleton Ad4399Manager into the BaseAdapter framework. Every lifecycle call and ad
 * call is passed straight to that manager, and the adapter itself adds only its name and the init
 * bookkeeping. Because the manager is a shared singleton, all instances of this adapter drive the
 * same state.
 */
package com.norneVio.adapter;

import android.app.Activity;

import com.norneVio.ADAgents.Ad4399Manager;
import com.norneVio.ADParam;
import com.norneVio.ADSourceParam;
import com.norneVio.BaseAdapter;

public class Ad4399Adapter extends BaseAdapter {

    private String TAG = "Ad4399Adapter";
    private static final String adapterName = "4399";

    @Override
    public boolean init(Activity activity) {
        // init returns true unconditionally once the manager's init returns, and onInitFinish is
        // signalled right after it.
        Ad4399Manager.getInstance().init(activity);
        onInitFinish();
        return true;
    }

    @Override
    public void setActivity(Activity activity) {
        // The base class records the new activity first, then the manager receives it too.
        super.setActivity(activity);
        Ad4399Manager.getInstance().setActivity(activity);
    }

    @Override
    public void loadAdSource(ADSourceParam item) {
        Ad4399Manager.getInstance().loadAdSource(item);
    }

    public void openSplash(String pos, String posWxName, String openType, String extra) {
        Ad4399Manager.getInstance().openSplash(pos, posWxName, openType, extra);
    }

    @Override
    public void loadAD(ADParam data) {
        Ad4399Manager.getInstance().loadAD(data);
    }

    @Override
    public void openAD(ADParam data) {
        Ad4399Manager.getInstance().openAD(data);
    }

    @Override
    public void closeAD(ADParam data) {
        Ad4399Manager.getInstance().closeAD(data);
    }

    @Override
    public void checkAd(ADParam data) {}

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        Ad4399Manager.getInstance().onDestroy(activity);
    }

    @Override
    public boolean onBackPressed() {
        // The back-press result is simply whether the manager reports a splash as currently
        // showing.
        return Ad4399Manager.getInstance().isSplahShowing();
    }

    @Override
    public String getName() {
        return adapterName;
    }
}
