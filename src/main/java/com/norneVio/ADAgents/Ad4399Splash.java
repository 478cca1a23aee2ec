/*
 * Shows one splash ad from the ad-union SDK inside a layout in VigameLoader.mActivity. openSplash
 * finds or inflates the splash root, starts the SDK load into splash_container and starts a
 * 3-second timer. Exposure cancels the timer and marks the ad as showing. Dismissal, load failure,
 * click or timer expiry all go through closeAD, which stops the timer and runs removeSplash. With
 * an ADParam, results go to it; without one, they are reported through ADManager.onADSplashTJ with
 * the stored code.
 */
package com.norneVio.ADAgents;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.idreamsky.ad.lib.R;
import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.selnoVio.VigameLoader;
import com.elvatix.adunion.AdUnionSplash;
import com.elvatix.adunion.listener.OnAuSplashAdListener;

public class Ad4399Splash implements OnAuSplashAdListener {

	String TAG = "Ad4399SplashActivity";

	private ViewGroup splash_container;

	/**
	 * Set only by the two-argument openSplash; the public openSplash(id) keeps whatever value was
	 * there.
	 */
	private ADParam	mADParam		= null;
	private boolean	isShowing		= false;
	
	private String code = "";
	private CountDownTimer countDownTimerForLoad;
	RelativeLayout mRootView = null;
	
	//======================================================================
	
	private void removeSplash() {
		Log.i(TAG, "removeSplash");
		if(mRootView != null)
		{
			// Teardown is posted to the root view's queue, so view changes run on its UI thread.
			mRootView.post(new Runnable() {
				
				@Override
				public void run() {
					// A second close posts this again; the first one has already torn down.
					if (mRootView == null) {
						return;
					}
					splash_container.removeAllViews();
					splash_container = null;
					mRootView.setBackgroundResource(R.color.trans);
					mRootView = null;
				}
			});
		}
		if (mADParam != null) {
			mADParam.setStatusClosed();
		}
		
		isShowing = false;
		// Status and the ADManager "splash" slot are updated at once, before the posted view
		// cleanup has run.
		ADManager.getInstance().closeAd("splash");
	}
	
	void openSplash(String unionCode,ADParam param) {
		Log.i(TAG, "openSplash - code=" + unionCode);
		mADParam = param;
		code = unionCode;
		openSplash(unionCode);
	}

	
	/**
	 * 加载开屏广告
	 */
	public void openSplash(String id) {
		Log.i(TAG, "openSplash - id = " + id);

		// An existing splash layout in the activity is reused; otherwise one is inflated and added
		// under "splash".
		mRootView = VigameLoader.mActivity.findViewById(R.id.ad4399_splash_layout);
		if(mRootView == null)
		{
			mRootView = (RelativeLayout) View.inflate(VigameLoader.mActivity, R.layout.m4399_activity_splash, null);
			ADManager.getInstance().addView("splash", mRootView);
		}		

		// The default splash background is shown only when no ADParam is supplied.
		if (mADParam == null)
		{
			mRootView.setBackgroundResource(R.drawable.bg_splash_vigame);
		}
		splash_container = VigameLoader.mActivity.findViewById(R.id.splash_container);
		
		new AdUnionSplash().loadSplashAd(VigameLoader.mActivity, splash_container, id, this);
		
		// If no exposure cancels it within 3000 ms, onFinish closes the splash.
		createTimerForLoad(3000);
		countDownTimerForLoad.start();
	}
	
	public boolean isShowing() {
		return isShowing;
	}
	//======================================================================
	//广告回调
	
	@Override
	public void onSplashExposure() {
		Log.i(TAG, "Splash ad exposure");//曝光
		if (this.countDownTimerForLoad != null) {
			this.countDownTimerForLoad.cancel();
		}
		if (mADParam != null)
		{
			this.mADParam.openSuccess();
		}else{
			ADManager.getInstance().onADSplashTJ("4399", 0, 1, code);
			ADManager.getInstance().onADSplashTJ("4399", 1, 1, code);
		}
		
		isShowing = true;
	}

	@Override
	public void onSplashDismissed() {
		Log.i(TAG, "Splash ad dismissed");//广告关闭
		ADManager.getInstance().onADTJ(mADParam,1,1);
		closeAD();
	}

	@Override
	public void onSplashLoadFailed(String errorMsg) {
		Log.i(TAG, "Splash ad load failed");//加载失败
		if (mADParam != null)
		{
			this.mADParam.openFail();
		}else {
			ADManager.getInstance().onADSplashTJ("4399", 0, 0, code);
		}
		closeAD();
	}

	@Override
	public void onSplashClicked() {
		Log.i(TAG, "Splash ad clicked");//点击
		if (mADParam != null)
		{
			mADParam.onClicked();
		}else{
			ADManager.getInstance().onADSplashTJ("4399", 2, 1, code);
		}
		// A click also closes the splash.
		closeAD();
	}

	private void createTimerForLoad(final long time) {
		// Cancels any earlier timer so that only one can close the splash.
		if (this.countDownTimerForLoad != null) {
			this.countDownTimerForLoad.cancel();
		}

		// Ticks every 100 ms; only onFinish acts.
		countDownTimerForLoad = new CountDownTimer(time, 100)
		{
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				Log.i(TAG, "Ad4399SplashActivity timer onFinish");
				closeAD();
			}
		};
	}
	
	final void closeAD() {
		if (this.countDownTimerForLoad != null) {
			this.countDownTimerForLoad.cancel();
		}
		this.removeSplash();
	}
}
