/*
 * Stops the given WebView's current load when run; a null WebView is ignored.
 */
package com.belrira.activities;

import android.webkit.WebView;

public final class StopLoadingRunnable implements Runnable {
    public final WebView webView;

    @Override
    public final void run() {
        if (webView != null) {
            webView.stopLoading();
        }
    }

    public StopLoadingRunnable(final WebView webView) {
        this.webView = webView;
    }
}
