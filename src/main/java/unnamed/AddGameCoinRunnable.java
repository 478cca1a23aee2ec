/*
 * Holds a coin-grant request so it can run later, for example on another thread, and then hands
 * its param, amount, result and info to the manager's param callback.
 */
package unnamed;

import com.norneVio.ADManager;
import com.norneVio.ADParam;

public class AddGameCoinRunnable implements Runnable {
    final ADManager manager;
    final ADParam param;
    final int amount;
    final String info;
    final int result;

    /**
     * The arguments come in the order amount, result, info, which is the order run passes them to
     * onRequestAddGameCoin.
     */
    public AddGameCoinRunnable(ADManager manager, ADParam param, int amount, int result, String info) {
        this.manager = manager;
        this.param = param;
        this.amount = amount;
        this.info = info;
        this.result = result;
    }
    @Override
    public void run() {
        ADManager.getParamCallback(manager).onRequestAddGameCoin(param, amount, result, info);
    }
}
