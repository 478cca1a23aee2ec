// Stand-in for the GDT (Tencent) ad SDK: one native express ad, itself its view; exposure when it comes on screen.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTADManager;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new FrameLayout.LayoutParams(size.getWidth() > 0 ? (int) (size.getWidth() * density + 0.5f) : -1,
                size.getHeight() > 0 ? (int) (size.getHeight() * density + 0.5f) : -2));
        GDTADManager.dress(this, () -> listener.onADClicked(this), () -> listener.onADClosed(this),
                () -> listener.onADExposure(this));
    }

    public void render() {
        GDTADManager.post(() -> listener.onRenderSuccess(this));
    }

    /** The view stops being an ad: no more clicks, no close box. */
    public void destroy() {
        setOnClickListener(null);
        removeAllViews();
    }
}
