// Stand-in for the OAID (MSA mdid) SDK: its entry point, answering an OAID made from this device and app.
package com.bun.supplier;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {
    /** Answers the listener at once; the OAID is a name-based UUID of the device's ANDROID_ID and the app's package. */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String oaid = UUID.nameUUIDFromBytes((androidId + "/" + context.getPackageName())
                .getBytes(StandardCharsets.UTF_8)).toString();
        if (isLogOn) {
            Log.d("MdidSdkHelper", "oaid " + oaid);
        }
        listener.OnSupport(true, new IdSupplier() {
            public boolean isSupported() {
                return true;
            }

            public String getOAID() {
                return oaid;
            }
        });
        return 0;
    }
}
