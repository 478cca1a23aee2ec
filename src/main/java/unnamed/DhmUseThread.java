/*
 * Runs CDKey.use for one key on its own thread and passes the resulting data to the callback on
 * that same thread.
 */
package unnamed;

import com.vigame.CDKey;

public final class DhmUseThread extends Thread {

    final String key;
    final CDKey.DhmCallback callback;

    public DhmUseThread(String key, CDKey.DhmCallback callback) {
        this.key = key;
        this.callback = callback;
    }


    @Override
    public void run() {
        CDKey.DhmData data = CDKey.use(key);
        callback.onFinish(data);
    }

}
