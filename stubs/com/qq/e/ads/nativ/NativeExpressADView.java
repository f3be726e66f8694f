// Stand-in for the GDT (Tencent) ad SDK, which no registry serves: ad services are not rebuilt, so
// loads answer on the main looper with placeholder ads. A template ad's view, holding the
// placeholder: render() answers with success and then counts it as shown; a click is reported.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import standin.AdStandIn;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(AdStandIn.placeholder(context));
        setOnClickListener(v -> listener.onADClicked(this));
    }

    public void render() {
        AdStandIn.post(() -> listener.onRenderSuccess(this));
        AdStandIn.post(() -> listener.onADExposure(this));
    }
}
