package unnamed;

import com.norneVio.ADManager;
import com.norneVio.ADManagerNative;
import com.norneVio.ADParam;

public class NativeTjRunnable implements Runnable {
    final ADManager manager;
    final ADParam param;
    final int eventType;
    final int result;

    public NativeTjRunnable(ADManager manager, ADParam param, int eventType, int result) {
        this.manager = manager;
        this.param = param;
        this.eventType = eventType;
        this.result = result;
    }
    /**
     * Passes only the param id and the event type and result to native code, unchanged.
     */
    @Override
    public void run() {
        ADManagerNative.nativeADTJ(param.getId(), eventType, result);
    }
}
