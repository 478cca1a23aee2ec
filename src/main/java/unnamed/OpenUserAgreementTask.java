/*
 * Runnable that opens the user agreement through the GameHelper singleton; the stored parent is
 * not used when run.
 */
package unnamed;

import com.google.extra.GameHelper;
import com.selnoVio.CoreManager;

/**
 * 成员：
 * CoreManager parent
 */
public class OpenUserAgreementTask implements Runnable {
    final CoreManager parent;

    public OpenUserAgreementTask(CoreManager parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        GameHelper.getInstance().openUserAgreement();
    }
}
