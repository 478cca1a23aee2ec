/*
 * Routes ADParam requests to AdUnion splash, interstitial, full-screen video, banner and reward
 * video objects, and reports load, open, click and close status back on each param, with stats
 * sent through ADManager.onADTJ. Until Ad4399Manager reports init, requests are parked in per-kind
 * lists, and onSucceed replays them. Each ad kind limits its own loading: canload with
 * abandonedAdParamList for interstitials, the size of mFullScreenVideoSparseArray for full-screen
 * video, canLoadVideo with paramWaitingVideo for reward video, and isBannerLoading/isBannerShowing
 * for the single banner. Loaded instances are kept in SparseArrays keyed by param id, where the
 * open methods look them up. Every SDK object is built with mActivity, which is set through
 * setActivity.
 */
package com.norneVio.ADAgents;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.elvatix.adunion.AdUnionBanner;
import com.elvatix.adunion.AdUnionFullScreenVideo;
import com.elvatix.adunion.AdUnionInterstitial;
import com.elvatix.adunion.AdUnionRewardVideo;
import com.elvatix.adunion.listener.OnAuBannerAdListener;
import com.elvatix.adunion.listener.OnAuFullScreenVideoAdListener;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;
import com.elvatix.adunion.listener.OnAuRewardVideoAdListener;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Ad4399Agent {
	

	private static final String TAG = "Ad4399Agent";
	private static final String AGENTNAME = "4399";
	public static final int REQUEST_PERMISSION_CODE = 1;
	Activity mActivity;
	/**
	 * Param from the latest openIntersitial; the interstitial click and close callbacks report to
	 * it, not to the param the ad was loaded for.
	 */
	ADParam openPlaqueParam;
	private int initStatus = -1;
	SparseArray<AdUnionRewardVideo> mVideoAdMap = new SparseArray<AdUnionRewardVideo>();
	SparseArray<AdUnionInterstitial> mInterstitialAdMap = new SparseArray<AdUnionInterstitial>();
	/**
	 * False from the start of an interstitial load until that load fails, the ad closes, or
	 * openIntersitial finds nothing loaded.
	 */
	boolean canload = true;
	private Ad4399Splash mAd4399Splash;
	/**
	 * Start time of the latest interstitial load; with canload it defers any request made within
	 * 1000 ms of it.
	 */
	private long lastLoadTime = 0;
	/**
	 * Interstitial requests that arrived while canload was false or too soon after the last start;
	 * they are failed or reloaded when the current one ends.
	 */
	List<ADParam> abandonedAdParamList = new ArrayList<ADParam>();
	private ArrayList<ADParam> paramLoadInterstitial = new ArrayList<ADParam>();
	/**
	 * Cleared by closeBanner so a banner that finishes loading after a close is not added to the
	 * screen; openBanner sets it again.
	 */
	boolean canAddBanner = true;
	boolean isBannerShowing = false;
	boolean isBannerLoading = false;
	/**
	 * Hash of the banner view currently added, or 0 after closeBanner.
	 */
	int bannerHashCode = 0;
	private ArrayList<ADParam> paramLoadVideo = new ArrayList<ADParam>();
	LinkedList<ADParam>paramWaitingVideo = new LinkedList<ADParam>();
    private LinkedList<ADParam>paramSplash = new LinkedList<ADParam>();
	private ADParam mVideoADParam;
	boolean isVideoComplete = false;
    private AdUnionBanner adUnionBanner;
    private ADParam adUnionBannerParam;
    /**
     * Only the most recent banner opened before init is kept; onSucceed opens it.
     */
    private ADParam paramLoadBanner;
	boolean canLoadVideo = true;
	SparseArray<AdUnionFullScreenVideo> mFullScreenVideoSparseArray = new SparseArray<>();
	List<ADParam>paramLoadInterstitialVideo = new ArrayList<>();
	private int openBannerTime = 0;
    public void setActivity(Activity activity){
    	this.mActivity = activity;
    }

    public boolean isSplashShowing(){
    	if(mAd4399Splash!=null)
    	return mAd4399Splash.isShowing();
    	else
			return false;
	}
    public void loadSplash(ADParam param){
    	// 4399   开平不用加载 显示即可
    	param.setStatusLoadSuccess();
    }
    /**
     * Each open after init builds a new Ad4399Splash and keeps it in mAd4399Splash, so
     * isSplashShowing reflects only the latest one.
     */
    public void openSplash(String code, final ADParam param){
        Log.d(TAG, "openSplash  code:"+code);
    	if(!Ad4399Manager.getInstance().isInit()){
    		paramSplash.add(param);
    	    return;
        }
        mAd4399Splash=new Ad4399Splash();
        mAd4399Splash.openSplash(code, param);
    }

    public void loadIntersitial(final ADParam param){
    	if(!Ad4399Manager.getInstance().isInit()){
    		// 4399   初始化完成后有个回调放在这里
    		paramLoadInterstitial.add(param);
    		return;
    	}
    	Log.i(TAG, "loadIntersitial adParam.getId:"+param.getId());
    	Log.i(TAG, "loadIntersitial canload="+canload);
    	// Example: canload is true, the last load started at 5000 ms and a call comes at 5800 ms;
    	// 800 is not above 1000, so the param goes to abandonedAdParamList. A call at 6100 ms
    	// would load.
    	if(canload && (System.currentTimeMillis() - lastLoadTime) > 1000) {
			lastLoadTime = System.currentTimeMillis();
			canload = false;
			// No separate load call is made here; the outcome arrives through this listener.
			AdUnionInterstitial adUnionInterstitial = new AdUnionInterstitial(mActivity, param.getCode(), new OnAuInterstitialAdListener() {
				@Override
				public void onInterstitialLoaded() {
					Log.i(TAG, "Intertitial load success,id=" + param.getId());
					param.setStatusLoadSuccess();
					ADManager.getInstance().onADTJ(param, 0, 1);
				}

				@Override
				public void onInterstitialLoadFailed(String msg) {
					param.setStatusLoadFail();
					Log.e(TAG, "onInterstitialLoadFailed " + msg);
					//添加统计接口
					ADManager.getInstance().onADTJ(param, 0, 0);
					// The failed instance is dropped so openIntersitial for this id reports
					// openFail; every deferred param is failed at once.
					mInterstitialAdMap.remove(param.getId());
					canload = true;
					if (abandonedAdParamList.size() > 0) {
						for (int i = 0; i < abandonedAdParamList.size(); i++) {
							abandonedAdParamList.get(i).setStatusLoadFail();
						}
						abandonedAdParamList.clear();
					}
				}

				@Override
				public void onInterstitialClicked() {
					Log.e(TAG, "Intertitial clicked");
					ADManager.getInstance().onADTJ(openPlaqueParam, 2, 1);
					openPlaqueParam.onClicked();
				}

				@Override
				public void onInterstitialClosed() {
					Log.e(TAG, "Intertitial closed,id=" + param.getId());
					ADManager.getInstance().onADTJ(openPlaqueParam, 1, 1);
					openPlaqueParam.setStatusClosed();
					canload = true;
					if (abandonedAdParamList.size() > 0) {
						// All deferred params but the newest are failed and the newest is loaded.
						// Example: [A, B, C] fails A and B and loads C.
						for (int i = 0; i < abandonedAdParamList.size() - 1; i++) {
							abandonedAdParamList.get(i).setStatusLoadFail();
						}
						loadIntersitial(abandonedAdParamList.get(abandonedAdParamList.size() - 1));
						abandonedAdParamList.clear();
					}
				}
			});
			// Keyed by param id, so a second load for the same id replaces the stored instance.
			mInterstitialAdMap.put(param.getId(), adUnionInterstitial);
		}
		else{
    		Log.i(TAG, "loadIntersitial abandonedAdParamList.add:" + param.getId());
    		abandonedAdParamList.add(param);
		}
    }

    public void openIntersitial(final ADParam param){
    	Log.d(TAG, "openIntersitial");
        openPlaqueParam = param;
		AdUnionInterstitial adUnionInterstitial = mInterstitialAdMap.get(param.getId());
		// Removed before showing, so each loaded instance is shown at most once.
		mInterstitialAdMap.remove(param.getId());
		if (adUnionInterstitial != null) {
			Log.d(TAG, "openIntersitial success");
			param.openSuccess();
			adUnionInterstitial.show();
			// One second after show, focus is handed back to the game through ADManager.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					ADManager.getInstance().resetGameFocus();
				}
			}, 1000);
		} else {
			// With nothing loaded for this id, the block on loading is lifted and every deferred
			// request is failed too.
			canload = true;
			if (abandonedAdParamList.size() > 0) {
				for (int i = 0; i < abandonedAdParamList.size(); i++) {
					abandonedAdParamList.get(i).setStatusLoadFail();
				}
				abandonedAdParamList.clear();
			}
			param.openFail();
		}
    }

    public void closeIntersitial(ADParam param){
    	param.setStatusClosed();
    	Log.d(TAG, "closeIntersitial");
    }
    public void loadInterstitialVideo(final ADParam param){
		if(!Ad4399Manager.getInstance().isInit()){
			// 4399   初始化完成后有个回调放在这里
			paramLoadInterstitialVideo.add(param);
			return;
		}
		Log.i(TAG, "FullScreenVideo load,id"+param.getId());
		// Only one full-screen video instance exists at a time. Further requests wait in
		// paramLoadInterstitialVideo and are started oldest first after a failure or a close.
		if(mFullScreenVideoSparseArray.size()==0) {
			Log.i(TAG, "FullScreenVideo load AdUnionFullScreenVideo,id"+param.getId());
			// The current screen orientation from the activity's configuration is passed to the
			// video.
			AdUnionFullScreenVideo adUnionFullScreenVideo = new AdUnionFullScreenVideo(mActivity, param.getCode(), mActivity.getResources().getConfiguration().orientation, new OnAuFullScreenVideoAdListener() {

				@Override
				public void onVideoAdLoaded() {
					Log.i(TAG, "FullScreenVideo onVideoAdLoaded,id"+param.getId());
					param.setStatusLoadSuccess();
				}

				@Override
				public void onVideoAdShow() {
					Log.i(TAG, "FullScreenVideo onVideoAdShow,id"+param.getId());
					param.openSuccess();
					// Removing on show empties the array, so a new loadInterstitialVideo call made
					// while this ad plays creates a new instance at once.
					mFullScreenVideoSparseArray.remove(param.getId());
				}

				@Override
				public void onVideoAdFailed(String msg) {
					Log.i(TAG, "FullScreenVideo load failed:" + msg+",id"+param.getId());
					param.setStatusLoadFail();
					mFullScreenVideoSparseArray.remove(param.getId());
					// The map was just cleared, so the oldest waiting param starts a fresh load
					// instead of being queued again.
					if(paramLoadInterstitialVideo.size()>0){
						loadInterstitialVideo(paramLoadInterstitialVideo.get(0));
						paramLoadInterstitialVideo.remove(0);
					}
				}

				@Override
				public void onAdVideoBarClick() {
					Log.i(TAG, "FullScreenVideo onAdVideoBarClick,id"+param.getId());
					param.onClicked();
				}

				@Override
				public void onVideoAdClosed() {
					Log.i(TAG, "FullScreenVideo onVideoAdClosed,id"+param.getId());
					param.setStatusClosed();
					// The instance was already removed in onVideoAdShow; close only starts the
					// oldest waiting request.
					if(paramLoadInterstitialVideo.size()>0){
						loadInterstitialVideo(paramLoadInterstitialVideo.get(0));
						paramLoadInterstitialVideo.remove(0);
					}
				}

				@Override
				public void onVideoAdComplete(boolean isPlayable) {
					Log.i(TAG, "FullScreenVideo onVideoAdComplete,id"+param.getId());
				}
			});
			mFullScreenVideoSparseArray.put(param.getId(), adUnionFullScreenVideo);
		}
		else{
			Log.i(TAG, "FullScreenVideo add to list. id"+param.getId());
				paramLoadInterstitialVideo.add(param);
		}
	}
	public void openInterstitialVideo(final ADParam param){
		Log.i(TAG, "open FullScreenVideo,id"+param.getId());
		AdUnionFullScreenVideo adUnionFullScreenVideo = mFullScreenVideoSparseArray.get(param.getId());
		// The ad must also report isReady; otherwise openFail is sent and the instance stays
		// stored for a later open.
		if(adUnionFullScreenVideo!=null&&adUnionFullScreenVideo.isReady()){
			adUnionFullScreenVideo.show();
		}
		else{
			param.openFail();
		}
	}
	public void closeInterstitialVideo(ADParam param){
		param.setStatusClosed();
	}
	public void loadBanner(final ADParam param){
		Log.d(TAG, "loadBanner  adParam.getId:" + param.getId());
		// Banner loading happens in openBanner; this only marks the param loaded.
		param.setStatusLoadSuccess();
    }
    public void openBanner(final ADParam param){
		// Set before the init check, so a closeBanner made before init still clears it.
		canAddBanner = true;
		if(!Ad4399Manager.getInstance().isInit()){
			this.paramLoadBanner = param;
			return;
		}
		// Without an active network the open fails at once and no SDK banner is created.
		if(!isNetworkConnected(mActivity)){
			Log.d(TAG, "openBanner,network is not available.");
			param.openFail();
			return;
		}
		Log.d(TAG, "openBanner,id="+param.getId());
        // The banner instance is reused while the same param is opened again; a new param gets a
        // new instance, so its listener reports to that param.
        if(adUnionBanner==null || adUnionBannerParam != param){
            adUnionBannerParam = param;
            adUnionBanner=new AdUnionBanner(mActivity, param.getCode(), new OnAuBannerAdListener() {
                @Override
                public void onBannerLoaded(View view) {
                    isBannerLoading = false;
                    view.setPivotY(0);
                    // The same view delivered again while showing is ignored, with no stats and no
                    // re-add.
                    if (bannerHashCode == view.hashCode()) {
                        return;
                    }
                    bannerHashCode = view.hashCode();

                    ADManager.getInstance().onADTJ(param, 0, 1);
                    ADManager.getInstance().onADTJ(param, 1, 1);
                    Log.i(TAG, "banner  onBannerLoaded,id=" + param.getId());
                    // The view is detached from any previous parent before ADManager adds it
                    // again.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    if (canAddBanner) {
                        String bannerName = "banner50";
                        isBannerShowing = true;
                        // Example: with density 2.0 the height is (int)(50*2+0.5) = 100 px, or
                        // (int)(55*2+0.5) = 110 px for a UnifiedBannerView.
                        final float scale = mActivity.getResources().getDisplayMetrics().density;
                        // MATCH_PARENT is used for UnifiedBannerView. Other views switch to
                        // WRAP_CONTENT.
                        int width = ViewGroup.LayoutParams.MATCH_PARENT;
                        int height = (int) (50 * scale + 0.5f);

                        if (view instanceof UnifiedBannerView) {
                            bannerName = "banner";
                            height = (int) (55 * scale + 0.5f);
                        } else {
                            width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }

                        FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(width, height);
                        frameParam.gravity = Gravity.CENTER;
                        // The two container names are why closeBanner closes both "banner50" and
                        // "banner".
                        ADManager.getInstance().addView(bannerName, view, frameParam);
                        param.openSuccess();
                    }
                }

                @Override
                public void onBannerFailed(String msg) {
                    Log.i(TAG, "banner,id="+param.getId()+",  onBannerFailed"+msg);
                    //添加统计接口
                    ADManager.getInstance().onADTJ(param, 0, 0);
                    param.openFail();
                    isBannerLoading = false;
                }

                @Override
                public void onBannerClicked() {
                    Log.i(TAG, "banner   onBannerClicked,id="+param.getId());
                    ADManager.getInstance().onADTJ(param, 2, 1);
                    param.onClicked();
                }

                @Override
                public void onBannerClosed() {
                    Log.i(TAG, "banner  onBannerClosed,id="+param.getId());
                    closeBanner(param);
                }
            });
        }
        // A load starts only when none is running and no banner is shown, so opening again while a
        // banner shows adds no new request.
        if(!isBannerLoading&&!isBannerShowing) {
            isBannerLoading = true;
            adUnionBanner.loadAd();
        }
    }

	/**
	 * Returns false for a null context or when there is no active network.
	 */
	private static boolean isNetworkConnected(Context context) {
		if(context != null) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
			if(netInfo!=null) {
				return netInfo.isAvailable();
			}
		}

		return false;
	}
    public void closeBanner(ADParam param){
    	// The banner object and adUnionBannerParam are kept, so reopening with the same param
    	// reuses the instance.
    	canAddBanner = false;
    	
        isBannerShowing = false;
        // The next open shows its view even if the SDK hands back the same one.
        bannerHashCode = 0;
    	this.paramLoadBanner = null;
		ADManager.getInstance().closeAd("banner50");
		ADManager.getInstance().closeAd("banner");
    	param.setStatusClosed();
    }

    public void loadVideo(final ADParam param) {
		if (!Ad4399Manager.getInstance().isInit()) {
			// 4399   初始化完成后有个回调放在这里
			paramLoadVideo.add(param);
			return;
		}

		// Only one reward video load runs at a time. Extra requests wait in paramWaitingVideo, which
		// is separate from the pre-init queue paramLoadVideo.
		if (!canLoadVideo) {
			paramWaitingVideo.add(param);
			return;
		}

		canLoadVideo = false;

		AdUnionRewardVideo rewardVideo = new AdUnionRewardVideo(mActivity, param.getCode(), new OnAuRewardVideoAdListener() {
			// Per listener, so each loadVideo call reports its own first load.
			boolean loadReported;

			@Override
			public void onVideoAdLoaded() {
				// A repeated load callback for this load (the next ad loaded after a close) is
				// reported only once.
				if (!loadReported) {
					Log.i(TAG, "onVideoAdLoaded" + param.getId());
					param.setStatusLoadSuccess();
					ADManager.getInstance().onADTJ(param, 0, 1);
				}
				loadReported = true;
			}

			@Override
			public void onVideoAdShow() {
				param.setStatusOpened();
				ADManager.getInstance().onADTJ(param, 1, 1);
				Log.i(TAG, "onVideoAdShow" + param.getId());
			}

			@Override
			public void onVideoAdFailed(String msg) {
				Log.i(TAG, "onVideoAdFailed  " + msg);
				// The newest waiting request is started next, because pollLast takes from the
				// tail. Example: waiting [A, B] loads B first.
				canLoadVideo = true;
				param.setStatusLoadFail();
				//添加统计接口
				ADManager.getInstance().onADTJ(param, 0, 0);
				if(paramWaitingVideo.size()>0){
					loadVideo(paramWaitingVideo.pollLast());
				}
			}

			@Override
			public void onVideoAdClicked() {
				Log.i(TAG, "onVideoAdClicked");
				ADManager.getInstance().onADTJ(param, 2, 1);
			}

			@Override
			public void onVideoAdClosed() {
				// openSuccess is sent on close, followed by setStatusClosed, and the instance is
				// dropped so openVideo fails until the next load.
				canLoadVideo = true;
				Log.i(TAG, "onVideoAdClosed" + param.getId());
				param.openSuccess();
				isVideoComplete = false;
				param.setStatusClosed();
				mVideoAdMap.remove(param.getId());
				if(paramWaitingVideo.size()>0){
					loadVideo(paramWaitingVideo.pollLast());
				}
			}

			@Override
			public void onVideoAdComplete() {
				Log.i(TAG, "onVideoAdComplete" + param.getId());
				isVideoComplete = true;
			}
		});

		mVideoAdMap.put(param.getId(), rewardVideo);
	}
	public void openVideo(ADParam param){
    	isVideoComplete = false;
		// No readiness check is made; any stored instance is shown.
		AdUnionRewardVideo rewardVideo = mVideoAdMap.get(param.getId());
		if(rewardVideo==null) {
			Log.d(TAG, "onVideo:Please load the Ad first");
			param.openFail();
		}else {
			Log.i(TAG, "onVideo  openVideo  " + param.getId());
			rewardVideo.show();
		}
    }


    // 初始化完成后处理等待中的请求
    public void onSucceed(){
		if(paramLoadBanner!=null){
            openBanner(paramLoadBanner);
			paramLoadBanner = null;
		}
		if(paramLoadInterstitial.size()>0){
			// Only the first param passes canload; the rest land in abandonedAdParamList. Example:
			// [A, B, C] loads A and defers B and C.
			for(int i=0;i<paramLoadInterstitial.size();i++){
				loadIntersitial(paramLoadInterstitial.get(i));
			}
			paramLoadInterstitial.clear();
		}
		// Only the first waiting full-screen video is started. The others stay in
		// paramLoadInterstitialVideo until it fails or closes.
		if(paramLoadInterstitialVideo.size()>0){
			loadInterstitialVideo(paramLoadInterstitialVideo.get(0));
			paramLoadInterstitialVideo.remove(0);
		}
		if(paramLoadVideo.size()>0){
			// Only the first video passes canLoadVideo. The others move to paramWaitingVideo.
			for(int i=0;i<paramLoadVideo.size();i++) {
				Log.i(TAG, "onSucceed onVideo");
				loadVideo(paramLoadVideo.get(i));
			}
			paramLoadVideo.clear();
		}
		if(paramSplash.size()>0){
			for(int i=0;i<paramSplash.size();i++){
			Log.i(TAG, "onSucceed onVideo");
				// Each waiting splash gets its own Ad4399Splash that is not stored in
				// mAd4399Splash, so isSplashShowing does not see it.
				new Ad4399Splash().openSplash(paramSplash.get(i).getCode(),paramSplash.get(i));
			}
			paramSplash.clear();
		}

	}

}
