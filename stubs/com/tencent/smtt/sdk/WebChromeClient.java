// Stand-in for the X5 (Tencent TBS) web view SDK, which no registry serves. It hands everything on to
// android.webkit, which runs here. What the page asks of the browser UI; the web view passes on
// the platform client's calls.
package com.tencent.smtt.sdk;

import android.net.Uri;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    /** The file chooser of old platforms, which only ask for one file. */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
    }

    /** False: the page gets no file. A true answer must later answer the callback. */
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        return false;
    }

    /** What the page's file input asks for (the callers read none of it). */
    public static class FileChooserParams {
        FileChooserParams() {
        }
    }
}
