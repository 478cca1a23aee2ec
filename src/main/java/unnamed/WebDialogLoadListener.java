/*
 * Handles events from the WebDialog built by OpenWebDialogTask: load completion is reported to
 * native code as true, giveReward and jumpTo pass content to native functions, and button clicks
 * are ignored.
 */
package unnamed;

import android.view.View;

import com.google.extra.WebDialog;
import com.selnoVio.CoreManagerNative;

class WebDialogLoadListener implements WebDialog.LoadListener {
    final OpenWebDialogTask parent;

    WebDialogLoadListener(OpenWebDialogTask parent) {
        this.parent = parent;
    }

    @Override
    public void onLoadFinish(WebDialog webDialog) {
        CoreManagerNative.nativeWebDialogLoadFinish(true);
    }

    @Override
    public void onAction(String action, String content) {
        // Actions other than these two fall through with no effect.
        if (action.equals("giveReward")) {
            CoreManagerNative.nativeRewardFunc(content);
        } else if (action.equals("jumpTo")) {
            CoreManagerNative.nativeJumpFunc(content);
        }
    }

    @Override
    public void onClickButton(View view) {
    }
}
