/*
 * Shows the text as a short toast using the parent's context; Toast.makeText needs a thread with a
 * Looper, such as the main thread.
 */
package unnamed;

import android.widget.Toast;

import com.selnoVio.CoreManager;

/**
 * CoreManager parent
 * String text
 */
@SuppressWarnings("unused")
public class ShowToastTask implements Runnable {
    final CoreManager parent;
    final String text;

    public ShowToastTask(CoreManager parent, String text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(this.parent.getContext(), this.text, Toast.LENGTH_SHORT).show();
    }
}
