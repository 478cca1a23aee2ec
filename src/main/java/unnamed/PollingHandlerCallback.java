/*
 * Handler callback on the owner's polling loop. On each message it stops when a(owner) is at least
 * b(owner), returning false, or when d(owner) is true, returning true. Stopping calls a(owner,
 * false) and a(owner, 0) and quits c(owner).
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class PollingHandlerCallback implements Handler.Callback {

    final com.pgl.a.a.b owner;

    public PollingHandlerCallback(com.pgl.a.a.b owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (com.pgl.a.a.b.a(owner) >= com.pgl.a.a.b.b(owner)) {
            com.pgl.a.a.b.a(owner, false);
            com.pgl.a.a.b.a(owner, 0);
            com.pgl.a.a.b.c(owner).quit();

            return false;
        }

        if (com.pgl.a.a.b.d(owner)) {
            com.pgl.a.a.b.a(owner, false);
            com.pgl.a.a.b.a(owner, 0);
            com.pgl.a.a.b.c(owner).quit();

            return true;
        }

        // Re-sending message 1 after e(owner) keeps the loop going until one of the stop checks
        // above holds.
        com.pgl.a.a.b.f(owner).sendEmptyMessageDelayed(1, com.pgl.a.a.b.e(owner));
        com.pgl.a.a.b.g(owner);
        return false;
    }
}
