/*
 * Runs the game's ad requests and the adapters' ad events on the UI thread. Each call wraps its
 * arguments in a task and posts it to a main-looper Handler, so the tasks run after the call
 * returns and in posting order. Adapters are registered by name in init. A finished flag, changed
 * only through setInitFinished, decides when the single pending game task is posted. Ad views are
 * wrapped in FrameLayout holders, one per name, which are added to the activity's content view.
 * The static accessors give the posted task classes access to the private fields.
 */
package com.norneVio;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norneVio.adapter.Ad4399Adapter;
import com.selnoVio.VigameLog;
import com.selnoVio.VigameReport;

import java.util.HashMap;

import unnamed.ADManagerInitTask;
import unnamed.AdSourceLoadTask;
import unnamed.AddGameCoinRunnable;
import unnamed.CheckAdRunnable;
import unnamed.ClickedRunnable;
import unnamed.CloseAdRunnable;
import unnamed.ForwardingAdParamCallback;
import unnamed.LoadAdRunnable;
import unnamed.NativeTjRunnable;
import unnamed.OpenAdRunnable;
import unnamed.OpenResultRunnable;
import unnamed.PendingTaskRunnable;
import unnamed.StatusChangedRunnable;

/**
 * The game's ad entry: keeps the adapters by platform name, runs the game's calls on the UI thread
 * and hosts the ad views over the activity's content.
 */
public class ADManager {

    private static final String TAG = "ADManager";

    /**
     * Receives an item's status changes, open results, clicks and game-coin requests; the instance
     * in mParamCallback is reachable by the posted tasks through getParamCallback.
     */
    public interface AdParamCallback {
        void onStatusChanged(ADParam itemParam, int status);

        void onOpenResult(ADParam itemParam, int result);

        void onClicked(ADParam itemParam);

        void onRequestAddGameCoin(ADParam itemParam, int amount, int result, String info);
    }

    private static ADManager mInstance;

    /**
     * ADParam reaches the manager through this method, so init must have run on this same instance
     * before items report events.
     */
    public static ADManager getInstance() {
        if (mInstance == null)
            mInstance = new ADManager();
        return mInstance;
    }

    private Activity mActivity;
    /**
     * Bound to the main looper, so every runnable given to postToUiThread runs on the UI thread
     * whatever thread posted it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by getName(); an adapter with a name already present replaces the earlier entry in the
     * map, although init is still called on both.
     */
    private final HashMap<String, BaseAdapter> mAdapters = new HashMap<>();
    // ad views by name, each in its own holder over the activity's content
    private final HashMap<String, FrameLayout> mViews = new HashMap<>();
    private final AdParamCallback mParamCallback = new ForwardingAdParamCallback();
    /**
     * Stays false until setInitFinished is called; setPendingTask reads it to decide whether to
     * post at once.
     */
    private boolean mInitFinished = false;
    /**
     * Holds one task; each setPendingTask overwrites the stored one.
     */
    private Runnable mPendingTask;

    public static boolean isInitFinished(ADManager manager) {
        return manager.mInitFinished;
    }

    public static void setInitFinished(ADManager manager, boolean finished) {
        manager.mInitFinished = finished;
    }

    public static BaseAdapter findAdapter(ADManager manager, String name) {
        return manager.mAdapters.get(name);
    }

    public static AdParamCallback getParamCallback(ADManager manager) {
        return manager.mParamCallback;
    }

    public static Runnable getPendingTask(ADManager manager) {
        return manager.mPendingTask;
    }

    public void init(Activity activity) {
        mActivity = activity;
        // Each adapter is stored, initialised with the activity and then given it through
        // setActivity, in that order.
        BaseAdapter[] adapters = {new Ad4399Adapter()};
        for (BaseAdapter adapter : adapters) {
            mAdapters.put(adapter.getName(), adapter);
            adapter.init(activity);
            adapter.setActivity(activity);
        }
        // Posted rather than run directly, so the init task runs on the UI thread after every
        // adapter's init call has returned.
        postToUiThread(new ADManagerInitTask(this));
    }

    /** Runs once, after the adapters are initialised: the pending task is run then. */
    public void onInitFinish() {
        VigameLog.i(TAG, "onInitFinish");
        // Only queues the runner; it runs on the UI thread behind any tasks posted before it.
        postToUiThread(new PendingTaskRunnable(this));
    }

    /** A task of the game to run once the ads are initialised (at once if they are). */
    public void setPendingTask(Runnable task) {
        // The task is stored before the flag check; when init has not finished yet, nothing is
        // posted here and the runner posted by onInitFinish comes later.
        mPendingTask = task;
        if (mInitFinished)
            postToUiThread(new PendingTaskRunnable(this));
    }

    /**
     * Each game request becomes a task holding this manager and the param, so the adapter sees the
     * request only after this call has returned.
     */
    public void loadAdSource(ADSourceParam param) {
        postToUiThread(new AdSourceLoadTask(this, param));
    }

    public void loadAD(ADParam param) {
        postToUiThread(new LoadAdRunnable(this, param));
    }

    public void openAD(ADParam param) {
        postToUiThread(new OpenAdRunnable(this, param));
    }

    public void closeAD(ADParam param) {
        postToUiThread(new CloseAdRunnable(this, param));
    }

    public void checkAd(ADParam param) {
        postToUiThread(new CheckAdRunnable(this, param));
    }

    /**
     * Package-private entry used by ADParam's status setters; like the event methods below, it
     * only queues a task.
     */
    void onStatusChanged(ADParam param, int status) {
        postToUiThread(new StatusChangedRunnable(this, param, status));
    }

    void onOpenResult(ADParam param, int result) {
        postToUiThread(new OpenResultRunnable(this, param, result));
    }

    void onClicked(ADParam param) {
        postToUiThread(new ClickedRunnable(this, param));
    }

    void onRequestAddGameCoin(ADParam param, int amount, int result, String info) {
        postToUiThread(new AddGameCoinRunnable(this, param, amount, result, info));
    }

    /** An ad event (0 load, 1 show, 2 click) with its result goes to the report and to native code. */
    public void onADTJ(ADParam param, int eventType, int result) {
        if (param == null)
            return;
        // Reported on the calling thread; a missing position is sent as "" because getValue maps
        // absent keys to an empty string.
        VigameReport.reportADEvent(param.getCode(), param.getPlatformName(), param.getType(),
                param.getValue("position"), eventType, result, "");
        // The native side hears of the event later, on the UI thread, after the report above.
        postToUiThread(new NativeTjRunnable(this, param, eventType, result));
    }

    /** The same for a splash opened without a param. */
    public void onADSplashTJ(String platform, int eventType, int result, String code) {
        // Builds a one-off item with both type and position set to "splash"; it has no "id", so
        // getId on it reads 0.
        HashMap<String, String> map = new HashMap<>();
        map.put("platform", platform);
        map.put("code", code);
        map.put("type", "splash");
        map.put("position", "splash");
        onADTJ(new ADParam(map), eventType, result);
    }

    public void postToUiThread(Runnable runnable) {
        mHandler.post(runnable);
    }

    public void addView(String name, View view) {
        addView(name, view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Banners sit at the bottom of the screen; the other views cover it. */
    public void addView(String name, View view, FrameLayout.LayoutParams params) {
        // Removing any holder under the same name first keeps at most one view per name, both on
        // screen and in mViews.
        closeAd(name);
        FrameLayout holder = new FrameLayout(mActivity);
        holder.addView(view, params);
        // A name starting with "banner", such as "banner_bottom", gets a full-width, wrap-content
        // holder at the bottom; every other name, "plaque" included, gets a holder that fills the
        // content view.
        boolean banner = name.startsWith("banner");
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        // Holders are appended after the game's view in the content view, so they are drawn over
        // it.
        content.addView(holder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                banner ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                banner ? Gravity.BOTTOM : Gravity.NO_GRAVITY));
        mViews.put(name, holder);
    }

    /** A native plaque, centred over the game. */
    public void addPlaque(View view, ADParam param, FrameLayout.LayoutParams params) {
        VigameLog.i(TAG, "addPlaque, id = " + param.getId());
        // Overwrites the gravity on the caller's params object, so the view is centred in its
        // full-screen "plaque" holder whatever gravity was passed in.
        params.gravity = Gravity.CENTER;
        addView("plaque", view, params);
    }

    public void closeAd(String name) {
        // An unknown name does nothing; a known holder is emptied and then detached from the
        // content view.
        FrameLayout holder = mViews.remove(name);
        if (holder != null) {
            holder.removeAllViews();
            ((ViewGroup) holder.getParent()).removeView(holder);
        }
    }

    /** Gives the focus back to the game's view after an ad took it. */
    public void resetGameFocus() {
        // Takes the content view's first child as the game's view because the ad holders are
        // appended after it; with an empty content view, nothing gets focus.
        View game = ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0);
        if (game != null)
            game.requestFocus();
    }

    public boolean onBackPressed() {
        // Adapters are asked in map iteration order, and the loop stops at the first adapter that
        // consumes the press; false leaves the press to the activity.
        for (BaseAdapter adapter : mAdapters.values()) {
            if (adapter.onBackPressed())
                return true;
        }
        return false;
    }

    public void onDestroy() {
        for (BaseAdapter adapter : mAdapters.values()) {
            adapter.onDestroy(mActivity);
        }
    }
}
