// Stand-in for the X5 (Tencent TBS) web view SDK, which no registry serves. It hands everything on to
// android.webkit, which runs here. A value handed back later.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
