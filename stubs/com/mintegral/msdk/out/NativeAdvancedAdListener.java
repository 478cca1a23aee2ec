// Stand-in for the Mintegral ad SDK: what a native express (advanced native) ad tells its app.
package com.mintegral.msdk.out;

public interface NativeAdvancedAdListener {
    void onLoadFailed(String msg);

    void onLoadSuccessed();

    void onLogImpression();

    void onClick();

    void onClose();
}
