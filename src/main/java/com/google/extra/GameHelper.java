package com.google.extra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.selnoVio.Agreement;
import com.selnoVio.CoreManager;

/**
 * Opens the game's web pages in a WebDialog on CoreManager's activity and offers updates.
 */
public class GameHelper {
    private static final GameHelper INSTANCE = new GameHelper();

    public static GameHelper getInstance() {
        return INSTANCE;
    }

    private Activity activity() {
        return CoreManager.getActivity(CoreManager.getInstance());
    }

    public void openActivityWeb(String url) {
        new WebDialog(activity(), "活动", url).show();
    }

    public void openBonusWeb(String url) {
        new WebDialog(activity(), "福利", url).show();
    }

    public void openUserAgreement() {
        new WebDialog(activity(), "用户协议", Agreement.getInstance().getAgreementUrl()).show();
    }

    /**
     * Offers the download of downUrl (nothing to offer when it is empty). Flag "1" is a forced
     * update: the offer cannot be declined.
     */
    public void checkUpdate(String version, String downUrl, String tips, String flag, String progressType) {
        if (downUrl.length() == 0) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity())
                .setTitle("发现新版本 " + version)
                .setMessage(tips)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CoreManager.getInstance().downloadApk(downUrl);
                    }
                });
        if (flag.equals("1")) {
            builder.setCancelable(false);
        } else {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
