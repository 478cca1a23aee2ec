/*
 * Wraps a native-ad SDK (AdUnionNative) to serve three kinds of ads: interstitial ("plaque"),
 * banner and message feed ("msg"). Each request builds an AuNativeAdListener that keeps the
 * returned view, updates the ADParam status and reports to ADManager. Requests made before
 * Ad4399Manager reports initialization are queued per kind, and onSucceed replays them.
 * Interstitial and msg each hold one loaded ad at a time behind a flag, and closing clears the
 * flag and reloads the remembered param. Banner fetches and shows in openBanner, then reopens
 * itself every 30 s until closeBanner; setActivity must run before any load or open.
 */
package com.norneVio.ADAgents;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.idreamsky.ad.lib.R;
import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.elvatix.adunion.AdUnionNative;
import com.elvatix.adunion.listener.AuNativeAdListener;
import com.elvatix.adunion.model.NativeAdSize;

import java.util.ArrayList;

/**
 * 信息流代理类
 */
public class Ad4399NativeAgent {

	private final String TAG= "Ad4399NativeAgent";

	private String mAppid;
	private int initStatus =0;
	Activity mActivity;
	
	/*----------------------------插屏------------------------------------------------------------------*/ 
	/**
	 * 是否可以载入插屏
	 */
	boolean canload = true;
	
	/**
	 * 等待queue
	 */
	private ArrayList<ADParam> paramLoadInterstitial = new ArrayList<ADParam>();
	
	/**
	 * plaque容器
	 */
	SparseArray<FrameLayout> plaqueViewArray = new SparseArray<FrameLayout>();
	
	/**
	 * plaque广告参数 
	 */
	private ADParam plaqueAdParam;
	
	/*----------------------------banner------------------------------------------------------------------*/ 
	/**
	 * 等待queue
	 */
	private ArrayList<ADParam> paramLoadBanner = new ArrayList<ADParam>();
	
	/**
	 * 刷新时间
	 */
	private long bannerTime;
	
	/**
	 * banner 参数
	 */
	ADParam openBannerParam;
	
	/**
	 * Set true by openBanner and false by closeBanner, so a banner whose load finishes after the
	 * user closed it is not put on screen.
	 */
	boolean canOpenBanner = true;
	
    /**
     * Created with no Looper argument, so bannerRefreshTask runs on the thread that constructed
     * this agent.
     */
    private Handler handler = new Handler();
    
    /**
     * Reopens whatever param was last passed to openBanner, which is what keeps the refresh loop
     * going.
     */
    private Runnable bannerRefreshTask = new Runnable() {
    	@Override
    	public void run() {
 	       if (openBannerParam != null) {
 	    	   openBanner(openBannerParam);
 	       }
    	}
    };
	
	/*----------------------------msg------------------------------------------------------------------*/
	/**
	 * 信息流控件
	 */
	SparseArray<View> msgMap = new SparseArray<View>();
	
	/**
	 * Becomes false once a msg ad has loaded, so later loadMsg calls only record their param until
	 * a close or a load error sets it back.
	 */
	boolean canLoadMsg = true;
	
	/**
	 * 上一次刷新时间
	 */
	private long msgTime;
	
	/**
	 * Most recent param given to loadMsg after init; both close paths reload this one, not the
	 * param that was closed.
	 */
	ADParam msgParam;
	/**
	 * 等待queue
	 */
	private ArrayList<ADParam> paramLoadMsg = new ArrayList<ADParam>();	
	
	/**
	 * 打开间隔
	 */
	private int openMsgTime = 0;	
	

	/**
	 * 设置activity
	 * @param activity
	 */
	public void setActivity(Activity activity) {
		// Views and SDK requests are built from this activity, so it must be set before any load
		// or open call.
		mActivity = activity;
	}
	
	
	/*----------------------------plaque / interstitial------------------------------------------------------------------*/ 
	/**
	 * 插屏载入
	 */
	public void loadIntersitial(ADParam param) {
		Log.d(TAG, "loadIntersitial，initStatus="+initStatus);

		// Before the SDK is ready the request is only queued; onSucceed replays the queue in
		// arrival order.
		if (!Ad4399Manager.getInstance().isInit()) {
			paramLoadInterstitial.add(param);
			return;
		} 

		// While an interstitial is held, only the latest request is kept, and closeIntersitial
		// loads it.
		if (!this.canload) {
			this.plaqueAdParam = param;
			return;
		}
		
		NativeAdSize adSize = new NativeAdSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		AuNativeAdListener nativeAdListener = new AuNativeAdListener() {
			@Override
			public void onNativeAdLoaded(View nativeAdView) {
				if (nativeAdView != null) {
					nativeAdView.setAnimation(null);
					nativeAdView.clearAnimation();
					
					// The ad is wrapped with a 25 dp close button pinned top-right; at density
					// 2.0, dip2px(25) = (int)(50.5) = 50 px.
					FrameLayout plaqueView = new FrameLayout(mActivity);
					plaqueView.addView(nativeAdView);
					plaqueView.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					
					//关闭按钮
					ImageView adClosedImageView = new ImageView(mActivity);
					adClosedImageView.setImageResource(R.drawable.close_banner_vigame);
					adClosedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
					FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(dip2px(25),dip2px(25));
					imgParams.gravity = Gravity.RIGHT|Gravity.TOP;
					plaqueView.addView(adClosedImageView,imgParams);
					
					adClosedImageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Log.i(TAG, "native plaque ad closed");
							closeIntersitial(param);
						}
					});
					
					// Keyed by param id so that openIntersitial finds it; a second load with the
					// same id replaces the earlier view.
					plaqueViewArray.put(param.getId(), plaqueView);
					param.setStatusLoadSuccess();
					ADManager.getInstance().onADTJ(param,0,1);					
				} else {
					// A null view takes the error path, which leaves canload true so another load
					// can be tried.
					onNativeAdError("no ad view");
					return;
				}
				
				Log.i(TAG, "native plaque ad load success");
				// Blocks further loads until the ad is closed or fails.
				canload = false;
			}

			@Override
			public void onNativeAdError(String errorMsg) {
				Log.i(TAG, "native plaque ad error,AdCode=" + param.getCode() + ",Msg:" + errorMsg);
				
				param.setStatusLoadFail();
				ADManager.getInstance().onADTJ(param,0,0);

				// A failure re-enables loading so the next request goes to the SDK.
				canload = true;
			}

			@Override
			public void onNativeAdExposure() {
				Log.i(TAG, "native plaque ad exposure");
				param.openSuccess();
				ADManager.getInstance().onADTJ(param,1,1);
				canload = false;
			}

			@Override
			public void onNativeAdClicked() {
				Log.i(TAG, "native plaque ad click");
				param.onClicked();
				ADManager.getInstance().onADTJ(param,2,1);

			}

			@Override
			public void onNativeAdClosed() {
				Log.i(TAG, "native plaque ad closed");
				closeIntersitial(param);
			}
		};
		
		// With a null param, no SDK request is made.
		if (param != null) {
			// The instance is not kept; results come back only through nativeAdListener.
			new AdUnionNative(mActivity,
					param.getCode(), adSize, nativeAdListener);
		}
	}

	/**
	 * 打开插屏
	 */
	public void openIntersitial(ADParam param) {
		// Shows only a view cached by a successful load with the same id; otherwise the open is
		// reported as failed.
		FrameLayout plaqueView = plaqueViewArray.get(param.getId());
		if (plaqueView != null) {
			ADManager.getInstance().addPlaque(plaqueView,param,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		} else {
			param.openFail();
			ADManager.getInstance().onADTJ(param,0,0);
		}
	}
	
	/**
	 * 关闭plaque
	 */
	public void closeIntersitial(ADParam param) {
		// After closing the "plaque" slot and re-enabling loads, the request deferred in
		// loadIntersitial is retried.
		ADManager.getInstance().closeAd("plaque");
		param.setStatusClosed();
		canload = true;
		if(plaqueAdParam != null)
		{
			loadIntersitial(plaqueAdParam);
		}
	}
	
	
	/*----------------------------banner------------------------------------------------------------------*/

	/**
	 * banner载入
	 */
	public void  loadBanner(ADParam param) {
		// No fetch happens here; the banner is requested in openBanner, so after init this only
		// marks the param loaded.
		if (!Ad4399Manager.getInstance().isInit()) {
			paramLoadBanner.add(param);
			return;
		}
		param.setStatusLoadSuccess();
	}
	
	/**
	 * banner打开
	 */
	public void openBanner(ADParam param) {
		// Debounces opens to one per 500 ms; opens at t=1000 and t=1300 give 300 < 500, so the
		// second fails.
		if (System.currentTimeMillis() - bannerTime < 500) {
			param.openFail();
			return;//500ms才能开关刷新一次
		} 

		bannerTime = System.currentTimeMillis();
		// Re-arms display after an earlier closeBanner.
		canOpenBanner = true;
		openBannerParam = param;
		
		// Reopens the same param after 30s, giving a refresh loop that only closeBanner stops. A
		// pending reopen is replaced, so there is one loop.
		handler.removeCallbacks(bannerRefreshTask);
		handler.postDelayed(bannerRefreshTask, 30000);
		
		NativeAdSize adSize = new NativeAdSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		AuNativeAdListener nativeAdListener = new AuNativeAdListener() {
			@Override
			public void onNativeAdExposure() {
				Log.i(TAG, "native banner ad exposure");
				param.openSuccess();

				ADManager.getInstance().onADTJ(param,1,1);

			}

			@Override
			public void onNativeAdLoaded(View nativeAdView) {
				ADManager.getInstance().onADTJ(param,0,1);

				if (nativeAdView != null) {
					// The banner reuses the msg layout, which supplies the container and the close
					// button.
					RelativeLayout bannerRl = (RelativeLayout) mActivity.getLayoutInflater().inflate(R.layout.m4399_native_msg, null);
					FrameLayout bannerFl = bannerRl.findViewById(R.id.msg_container);
					
					// A view can have only one parent, so the ad view is detached before it is
					// added again.
					if (nativeAdView.getParent() != null) {
						((ViewGroup)nativeAdView.getParent()).removeView(nativeAdView);
					}
					bannerFl.addView(nativeAdView);
					
					ImageView imgClose = bannerRl.findViewById(R.id.img_close);
					imgClose.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							closeBanner(param);
						}
					});
					if (canOpenBanner) {
						if (bannerRl.getParent()!=null) {
							((ViewGroup)bannerRl.getParent()).removeView(bannerRl);
						}
						// "banner50" is the same key closeBanner uses to remove it.
						ADManager.getInstance().addView("banner50", bannerRl);
					}
				}
				
				Log.i(TAG, "native banner ad load success");
			}

			@Override
			public void onNativeAdError(String errorMsg) {
				Log.i(TAG, "native banner ad error,adCode=" + param.getCode() +
						",Msg=" + errorMsg);

				ADManager.getInstance().onADTJ(param,0,0);

			}

			@Override
			public void onNativeAdClicked() {
				Log.i(TAG, "native banner ad click");
				param.onClicked();

				ADManager.getInstance().onADTJ(param,2,1);

			}

			@Override
			public void onNativeAdClosed() {
				Log.i(TAG, "native banner ad closed");
				closeBanner(param);
			}
		};
		new AdUnionNative(mActivity, param.getCode(), adSize, nativeAdListener);

	}

	/**
	 * 关闭banner并停止定时刷新
	 */
	public void closeBanner(ADParam param) {
		// The refresh loop is stopped first so no reopen is scheduled after the close.
		handler.removeCallbacks(bannerRefreshTask);
		canOpenBanner = false;
		ADManager.getInstance().closeAd("banner50");
	}

	/*----------------------------msg------------------------------------------------------------------*/
	
	/**
	 * 信息流载入
	 */
	public void loadMsg(ADParam param) {
		if (!Ad4399Manager.getInstance().isInit()) {
			paramLoadMsg.add(param);
			return;
		} 
		
		// Recorded before the gating checks, so a blocked request still becomes the one reloaded
		// on close.
		msgParam = param;
		if (!canLoadMsg) {
			return;
		}
		
		// One request per 500 ms; msgTime starts at 0, so the first call always passes. Several
		// queued params replayed together by onSucceed get one request, and the rest are marked
		// load-failed.
		if (System.currentTimeMillis() - msgTime >= 500) {
			msgTime = System.currentTimeMillis();
		}else{
			param.setStatusLoadFail();
			return;//500ms才能刷新一次
		}
		
		NativeAdSize adSize = new NativeAdSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		AuNativeAdListener nativeAdListener = new AuNativeAdListener() {
			@Override
			public void onNativeAdLoaded(View nativeAdView) {
				Log.i(TAG, "Msg Ad load success");
				if (nativeAdView == null) {
					onNativeAdError("no ad view");
					return;
				}
				
				// Cached by id for openMsg; only closeMsg removes it.
				msgMap.put(param.getId(), nativeAdView);
				param.setStatusLoadSuccess();
				ADManager.getInstance().onADTJ(param,0,1);
				// Further loads are blocked while a loaded msg ad is held.
				canLoadMsg = false;
			}

			@Override
			public void onNativeAdError(String errorMsg) {
				Log.i(TAG, "Msg Ad load fail,errorMsg=" + errorMsg);
				param.setStatusLoadFail();
				ADManager.getInstance().onADTJ(param,0,0);
				canLoadMsg = true;
			}

			@Override
			public void onNativeAdExposure() {
				Log.i(TAG, "Msg Ad show success");
				ADManager.getInstance().onADTJ(param,1,1);

			}

			@Override
			public void onNativeAdClicked() {
				Log.i(TAG, "Msg Ad clicked");
				param.onClicked();
				ADManager.getInstance().onADTJ(param,2,1);

			}

			@Override
			public void onNativeAdClosed() {
				Log.i(TAG, "Msg Ad closed");
				closeMsg(param);
			}
		};
		new AdUnionNative(mActivity, param.getCode(), adSize, nativeAdListener);

	}

	/**
	 * 信息流打开
	 */
	public void openMsg(ADParam param) {
		// Open needs a view from a successful loadMsg with the same id, else it fails.
		View nativeAdView = msgMap.get(param.getId());
		if (nativeAdView != null) {
			FrameLayout.LayoutParams layParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
			int screenWidth = getScreenWidth(mActivity);
			int screenHeight = getScreenHeight(mActivity);
			
			// Position and size come from the param's string values; a value that is not a number
			// makes Integer.parseInt throw NumberFormatException.
			int msgX = Integer.parseInt(param.getValue("x"));
			int msgY = Integer.parseInt(param.getValue("y"));
			layParam.setMargins(msgX, msgY, -1, -1);
			
			int msgWidth = Integer.parseInt(param.getValue("width"));
			int msgHeight = Integer.parseInt(param.getValue("height"));
			if (msgX*2+msgWidth>screenWidth) {
				layParam.width = msgWidth;
			}else{
				layParam.width = msgWidth;
			}

			// Height is clipped to 20 px above the screen bottom: screenHeight 1920, y 1500,
			// height 600 gives 2100 > 1900, so height 400.
			int actHeight = screenHeight - 20;
			if (msgY + msgHeight > actHeight) {
				layParam.height = actHeight - msgY;
			}else{
				layParam.height = msgHeight;
			}
			
			Log.i(TAG, "x="+msgX+" y="+msgY+" width="+msgWidth+" height"+msgHeight);

			RelativeLayout msgRl = (RelativeLayout) mActivity.getLayoutInflater().inflate(R.layout.m4399_native_msg, null);
			FrameLayout msgFl = msgRl.findViewById(R.id.msg_container);
			
			// The same cached view is reused on each open, so it is detached from its previous
			// container first.
			if (nativeAdView.getParent() != null) {
				((ViewGroup)nativeAdView.getParent()).removeView(nativeAdView);
			}
			
			msgFl.addView(nativeAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			
			ImageView imgClose = msgRl.findViewById(R.id.img_close);
			// This close button clears the slot and reloads msgParam but, unlike closeMsg, keeps
			// the view in msgMap.
			imgClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					param.setStatusClosed();
					ADManager.getInstance().closeAd("msg");
					canLoadMsg = true;
					loadMsg(msgParam);
				}
			});
			ADManager.getInstance().addView("msg", msgRl,layParam);
			
			param.openSuccess();
		}else{
			param.openFail();
		}
	}

	/**
	 * 信息流关闭
	 */
	public void closeMsg(ADParam param) {
		ADManager.getInstance().closeAd("msg");
		param.setStatusClosed();
		msgMap.remove(param.getId());
		canLoadMsg = true;
		// Re-enabling and then reloading the last requested param refreshes the slot after every
		// close.
		loadMsg(msgParam);//关闭之后刷新一次
	}
	
	final int dip2px(float dpValue) {
		final float scale = mActivity.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel: 25 dp at density 3.0 gives (int)(75.5) = 75.
		return (int) (dpValue * scale + 0.5f);
	}
	
	public int px2dip(float pxValue) {
		final float scale = mActivity.getResources().getDisplayMetrics().density;
		// Inverse of dip2px: 100 px at density 3.0 gives (int)(33.83) = 33.
		return (int) (pxValue / scale + 0.5f);
	}   
	
	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * Called once the SDK is ready; replays banner, then interstitial, then msg queues, and clears
	 * each after its loop.
	 */
	public void onSucceed() {
		if(paramLoadBanner.size() > 0)
		{
			for(int i = 0;i<paramLoadBanner.size();i++)
			{
				loadBanner(paramLoadBanner.get(i));
			}
			paramLoadBanner.clear();
		}
		
		if(paramLoadInterstitial.size() > 0)
		{
			for(int i = 0;i<paramLoadInterstitial.size();i++)
			{
				loadIntersitial(paramLoadInterstitial.get(i));
			}
			paramLoadInterstitial.clear();
		}
		
		if(paramLoadMsg.size() > 0)
		{
			for(int i = 0;i<paramLoadMsg.size();i++)
			{
				loadMsg(paramLoadMsg.get(i));
			}
			paramLoadMsg.clear();
		}
	}
}
