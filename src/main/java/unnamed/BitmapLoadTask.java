package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norneVio.ADManager;
import com.norneVio.utils.AdUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class BitmapLoadTask implements Runnable {
    final String path;
    final AdUtils.BitmapListener listener;

    public BitmapLoadTask(String path, AdUtils.BitmapListener listener) {
        this.path = path;
        this.listener = listener;
    }

    /**
     * Looks up the file path from the path map; an unmapped key or a missing or undecodable file
     * reports onFail on this thread.
     */
    @Override
    public void run() {
        String filePath = AdUtils.getPathMap().get(path);

        File file = filePath == null ? null : new File(filePath);
        if(file != null && file.exists()){
            FileInputStream fis;

            try {
                fis = new FileInputStream(file);
                // decodeStream returns null for data it cannot decode.
                Bitmap image = BitmapFactory.decodeStream(fis);
                fis.close();
                // Success goes to the UI thread; failures are reported on the loading thread.
                if (image == null) listener.onFail();
                else ADManager.getInstance().postToUiThread(new BitmapDeliverRunnable(this, image));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                listener.onFail();
            } catch (IOException e) {
                listener.onFail();
                e.printStackTrace();
            }

        } else {
            listener.onFail();
        }
    }
}
