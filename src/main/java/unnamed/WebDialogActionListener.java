/*
 * Handles actions from the WebDialog opened by OpenWebDialogWithListenerTask: giveReward and
 * jumpTo pass their content to the matching native function, and other actions and button clicks
 * are ignored.
 */
package unnamed;

import android.view.View;

import com.google.extra.WebDialog;
import com.selnoVio.CoreManagerNative;

class WebDialogActionListener implements WebDialog.LoadListener {
    final OpenWebDialogWithListenerTask parent;

    WebDialogActionListener(OpenWebDialogWithListenerTask parent) {
        this.parent = parent;
    }

    @Override
    public void onLoadFinish(WebDialog webDialog) {
        // 与WebDialogLoadListener相比，缺少此回调
    }

    @Override
    public void onAction(String action, String content) {
        // action must not be null, since equals is called on it.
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
