/*
 * Routes ad requests from the host game to two agents, the standard agent for splash, banner,
 * interstitial and video ads and the native agent for native banners, messages and interstitials,
 * choosing by the request's type string. The shared instance must get init before setActivity,
 * openAD, closeAD or isSplahShowing, which use the agents without null checks. The SDK is started
 * lazily by loadAdSource or openSplash. Its success callback marks the manager ready, shows any
 * early splash, replays queued loads and tells both agents to flush their own queues, while a
 * failure schedules a retry on the main thread.
 */
package com.norneVio.ADAgents;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.norneVio.ADParam;
import com.norneVio.ADSourceParam;
import com.selnoVio.VigameLoader;
import com.selnoVio.VigameLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Ad4399Manager {

    private String TAG = "Ad4399Manager";

    public static Ad4399Manager mAd4399Manager;

    /**
     * Creates the shared instance on the first call, and later calls return that same object.
     */
    public static Ad4399Manager getInstance(){
        if(mAd4399Manager == null)
            mAd4399Manager = new Ad4399Manager();
        return mAd4399Manager;
    }

    Ad4399Agent mAd4399Agent;

    Ad4399NativeAgent mAd4399NativeAgent;

    boolean isInit = false;

    // ads requested before the SDK finished initialising
    List<ADParam> mPendingParams = new ArrayList<>();

    /**
     * Holds only the code and app id of a splash asked for before the SDK was ready; a second
     * early request overwrites the first.
     */
    ADParam firstSplashADParam;

    /**
     * Keeps an existing standard agent but always replaces the native agent; the activity argument
     * is not used and the result is always true.
     */
    public boolean init(Activity act){
        if(mAd4399Agent == null)
            mAd4399Agent = new Ad4399Agent();
        mAd4399NativeAgent = new Ad4399NativeAgent();

        return true;
    }

    /**
     * The listener is registered before the SDK init call so that the callback is in place when
     * the SDK reports, and each call registers it again.
     */
    final void initSDK(String appId){

        AD4399API.getInstance().setOnAgentInitListener(new AD4399API.OnAgentInitListener() {

            @Override
            public void onSucceed() {
                // Must be set before the pending loads are replayed, otherwise loadAD would add
                // them back to the list being iterated.
                isInit = true;
                if(mAd4399Agent == null)
                    mAd4399Agent = new Ad4399Agent();
                if(firstSplashADParam != null){
                    mAd4399Agent.openSplash(firstSplashADParam.getCode(),null);
                    // Cleared after showing so that a later successful start does not show the
                    // same splash again.
                    firstSplashADParam = null;
                }
                if(mAd4399NativeAgent == null)
                    mAd4399NativeAgent = new Ad4399NativeAgent();
                if(mPendingParams.size() > 0){
                    for(ADParam adParam : mPendingParams){
                        loadAD(adParam);
                    }
                    // Pending loads run in the order they were requested, then the queue is
                    // emptied.
                    mPendingParams.clear();
                }
                // the agents' own queues (opens and loads that reached them before init)
                mAd4399Agent.onSucceed();
                mAd4399NativeAgent.onSucceed();
            }

            @Override
            public void onFailed(String msg) {
                isInit = false;
                // retry the initialisation later
                Message message = new Message();
                message.obj = appId;
                message.what = 0;
                // Retries after 80 seconds; what 0 matches handleMessage and the removal in
                // onDestroy, and obj carries the app id back into initSDK.
                mHandler.sendMessageDelayed(message,80000);
            }
        });
        AD4399API.getInstance().init(VigameLoader.mActivity, appId);
    }

    /**
     * Bound to the main looper, so retries run on the UI thread whichever thread reported the
     * failure.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()){

        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what == 0){
                String appId = (String) msg.obj;
                initSDK(appId);
            }
        }
    };

    public void setActivity(Activity act){
        mAd4399Agent.setActivity(act);
        mAd4399NativeAgent.setActivity(act);
    }

    public boolean isInit(){
        return this.isInit;
    }

    public void loadAdSource(ADSourceParam param){
        if(!isInit){
            // Does nothing once initialised; before that, every call starts the SDK again.
            initSDK(param.getAppId());
        }
    }

    public void openSplash(String code, String appid, String extra, String extraJson){

        if(!isInit){

            HashMap<String ,String> map = new HashMap<>();
            map.put("code",code);
            map.put("appid",appid);
            firstSplashADParam = new ADParam(map);
            initSDK(appid);
        }else{
            if(mAd4399Agent == null)
                mAd4399Agent = new Ad4399Agent();
            // Opened with a null param, so no request object is passed to the agent here.
            mAd4399Agent.openSplash(code,null);
        }

    }

    public void loadAD(ADParam param){
        String type = param.getType();
        VigameLog.i(TAG ,"loadAD type " + type);
        if(!isInit){
            // While not initialised every type is queued, including those the switch ignores, and
            // is replayed by the success callback.
            mPendingParams.add(param);
            return;
        }
        // natSplash, msg, natVideo and any unknown type load nothing; yuans loads through the
        // native message path.
        switch (type){
            case "splash":
                mAd4399Agent.loadSplash(param);
                break;
            case "natSplash":
                break;
            case "banner":
                mAd4399Agent.loadBanner(param);
                break;
            case "natBanner":
                mAd4399NativeAgent.loadBanner(param);
                break;
            case "yuans":
                mAd4399NativeAgent.loadMsg(param);
                break;
            case "msg":
                break;
            case "plaque":
                mAd4399Agent.loadIntersitial(param);
                break;
            case "video":
                mAd4399Agent.loadVideo(param);
                break;
            case "natVideo":
                break;
            case "natPlaque":
                 mAd4399NativeAgent.loadIntersitial(param);
                break;
            case "plaqueVideo":
                mAd4399Agent.loadInterstitialVideo(param);
                break;
        }
    }

    public void openAD(ADParam param) {
        String type = param.getType();
        VigameLog.i(TAG ,"openAD type " + type);
        // Checked before the type, so while a splash is showing every open request fails at once
        // through openFail.
        if(isSplahShowing()){
            param.openFail();
            return;
        }
        switch (type){
            case "splash":
                mAd4399Agent.openSplash(param.getCode(),param);
                break;
            case "natSplash":
                break;
            case "banner":
                mAd4399Agent.openBanner(param);
                break;
            case "natBanner":
                mAd4399NativeAgent.openBanner(param);
                break;
            case "yuans":
            // Both yuans and msg are opened and closed through the native message agent.
            case "msg":
                mAd4399NativeAgent.openMsg(param);
                break;
            case "plaque":
                mAd4399Agent.openIntersitial(param);
                break;
            case "natPlaque":
                mAd4399NativeAgent.openIntersitial(param);
                break;
            case "video":
                mAd4399Agent.openVideo(param);
                break;
            case "natVideo":
                break;
            case "plaqueVideo":
                mAd4399Agent.openInterstitialVideo(param);
                break;
        }
    }

    public void closeAD(ADParam param){
        String type = param.getType();
        VigameLog.i(TAG ,"closeAD type " + type);
        // No readiness check here; splash, video, natSplash and natVideo closes do nothing.
        switch (type){
            case "splash":
                break;
            case "natSplash":
                break;
            case "banner":
                mAd4399Agent.closeBanner(param);
                break;
            case "natBanner":
                mAd4399NativeAgent.closeBanner(param);
                break;
            case "yuans":
            case "msg":
                mAd4399NativeAgent.closeMsg(param);
                break;
            case "plaque":
                mAd4399Agent.closeIntersitial(param);
                break;
            case "natPlaque":
                mAd4399NativeAgent.closeIntersitial(param);
                break;
            case "video":
                break;
            case "natVideo":
                break;
            case "plaqueVideo":
                mAd4399Agent.closeInterstitialVideo(param);
                break;
        }
    }

    public void onDestroy(Activity act) {

        if(mHandler != null){
            // Only cancels a pending init retry; the activity and agents are left as they are.
            mHandler.removeMessages(0);
        }

    }

    public boolean isSplahShowing(){
        // Delegates to the standard agent, so that agent must already exist.
        return mAd4399Agent.isSplashShowing();
    }
}
