// Stand-in for the X5 (Tencent TBS) web view SDK, which no registry serves. It hands everything on to
// android.webkit, which runs here. A response, wrapping the platform's.
package com.tencent.smtt.export.external.interfaces;

public class WebResourceResponse {
    private final android.webkit.WebResourceResponse response;

    public WebResourceResponse(android.webkit.WebResourceResponse response) {
        this.response = response;
    }

    /** The platform response this one stands for. */
    public android.webkit.WebResourceResponse toPlatform() {
        return response;
    }
}
