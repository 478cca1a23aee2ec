package unnamed;

import com.norneVio.ADManager;
import com.norneVio.ADManagerNative;
import com.norneVio.ADParam;

public class NativeTjRunnable implements Runnable {
    final ADManager manager;
    final ADParam param;
    final int paramA;
    final int paramB;

    public NativeTjRunnable(ADManager manager, ADParam param, int paramA, int paramB) {
        this.manager = manager;
        this.param = param;
        this.paramA = paramA;
        this.paramB = paramB;
    }
    /**
     * Passes only the param id and the two ints to native code, unchanged.
     */
    @Override
    public void run() {
        ADManagerNative.nativeADTJ(param.getId(), paramA, paramB);
    }
}
