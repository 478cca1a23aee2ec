/*
 * Turns the game's web-dialog, web-page, download, update-check, toast and network-prompt requests
 * into task objects and runs them through Activity.runOnUiThread. That call runs a task inline
 * when it is already on the UI thread, and posts it otherwise. The manager holds the single
 * activity given to init and one WebDialog that is kept between tasks. Task classes read the
 * activity and read or replace the dialog through the static accessors. init must come before any
 * request.
 */
package com.selnoVio;

import android.app.Activity;
import android.content.Context;

import com.google.extra.WebDialog;

import java.util.HashMap;

import unnamed.CheckUpdateTask;
import unnamed.DownloadTask;
import unnamed.NetworkSettingsPromptTask;
import unnamed.OpenActivityWebTask;
import unnamed.OpenBonusWebTask;
import unnamed.OpenPsWebViewTask;
import unnamed.OpenUserAgreementTask;
import unnamed.OpenWebDialogTask;
import unnamed.OpenWebDialogWithListenerTask;
import unnamed.ShowDialogTask;
import unnamed.ShowToastTask;

/**
 * The game's entry to web dialogs, web pages, downloads, the update check and toasts. Every call
 * runs its task on the activity's UI thread.
 */
public class CoreManager {
    /**
     * Created eagerly, so getInstance never returns null, but the activity stays null until init.
     */
    private static final CoreManager INSTANCE = new CoreManager();
    private Activity mActivity;
    private WebDialog mWebDialog;

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public static Activity getActivity(CoreManager manager) {
        return manager.mActivity;
    }

    public static WebDialog getWebDialog(CoreManager manager) {
        return manager.mWebDialog;
    }

    public static void setWebDialog(CoreManager manager, WebDialog dialog) {
        manager.mWebDialog = dialog;
    }

    public void init(Activity activity) {
        mActivity = activity;
    }

    public Context getContext() {
        return mActivity;
    }

    private void runOnUiThread(Runnable task) {
        // Any request made before init throws a NullPointerException here, because mActivity is
        // still null.
        mActivity.runOnUiThread(task);
    }

    /** Loads the page into a dialog that showWebDialog shows. */
    public void openWebDialog(String url) {
        runOnUiThread(new OpenWebDialogTask(this, url));
    }

    public void showWebDialog() {
        runOnUiThread(new ShowDialogTask(this));
    }

    public void openWebDialog(String title, String url) {
        // A separate task class from the url-only overload; the title travels with the url.
        runOnUiThread(new OpenWebDialogWithListenerTask(this, title, url));
    }

    public void openActivityWeb(String url) {
        runOnUiThread(new OpenActivityWebTask(this, url));
    }

    public void openBonusWeb(String url) {
        runOnUiThread(new OpenBonusWebTask(this, url));
    }

    public void openUserAgreement() {
        runOnUiThread(new OpenUserAgreementTask(this));
    }

    public void openPsWebView(String url, String param) {
        runOnUiThread(new OpenPsWebViewTask(this, url, param));
    }

    public void downloadApk(String url) {
        runOnUiThread(new DownloadTask(this, url));
    }

    /** updateData: "version", "downurl", "tips", "flag", "progressType". */
    public void checkUpdate(HashMap updateData) {
        // The raw map is passed to the task as it is, with no checks made here.
        runOnUiThread(new CheckUpdateTask(this, updateData));
    }

    public void showToast(String text) {
        runOnUiThread(new ShowToastTask(this, text));
    }

    /** Asks the player to open the network settings. */
    public void setNetworkMethod() {
        runOnUiThread(new NetworkSettingsPromptTask(this));
    }
}
