/*
 * Bridges ad item events to native code and to the callbacks registered in ADManagerNative. For a
 * status change it first drops a closed item's id from the active ids, then notifies native code,
 * then each registered callback. Clicks and coin requests go to native code first and then to each
 * callback. Open results go only to native code.
 */
package unnamed;

import com.norneVio.ADManager;
import com.norneVio.ADManagerNative;
import com.norneVio.ADParam;

public final class ForwardingAdParamCallback implements ADManager.AdParamCallback {
    @Override
    public void onStatusChanged(ADParam itemParam, int status) {
        if (status == ADParam.ADItemStaus_Closed) {
            // Integer.valueOf makes remove take the object overload, so the id is removed as a
            // value; with a List, an int argument would remove by index instead.
            ADManagerNative.getActiveIds().remove(Integer.valueOf(itemParam.getId()));
        }

        //状态切换，首先回调cpp
        ADManagerNative.nativeSetSourceItemStatus(itemParam.getId(), status);

        //状态切换，通知已注册的回调
        if (ADManagerNative.getStatusCallbacks().size() > 0) {
            for (ADManager.AdParamCallback statusCallback : ADManagerNative.getStatusCallbacks()) {
                statusCallback.onStatusChanged(itemParam, status);
            }
        }
    }

    /**
     * Unlike the other events, open results are not passed on to the registered callbacks.
     */
    @Override
    public void onOpenResult(ADParam itemParam, int result) {
        ADManagerNative.nativeOpenResult(itemParam.getId(), result);
    }

    @Override
    public void onClicked(ADParam itemParam) {
        //广告点击
        ADManagerNative.nativeOnAdClicked(itemParam.getId());

        if (ADManagerNative.getStatusCallbacks().size() > 0) {
            for (ADManager.AdParamCallback statusCallback : ADManagerNative.getStatusCallbacks()) {
                statusCallback.onClicked(itemParam);
            }
        }
    }

    @Override
    public void onRequestAddGameCoin(ADParam itemParam, int amount, int result, String info) {
        ADManagerNative.nativeAddGameCoin(itemParam.getId(), amount, result, info);

        if (ADManagerNative.getStatusCallbacks().size() > 0) {
            for (ADManager.AdParamCallback statusCallback : ADManagerNative.getStatusCallbacks()) {
                statusCallback.onRequestAddGameCoin(itemParam, amount, result, info);
            }
        }
    }
}
