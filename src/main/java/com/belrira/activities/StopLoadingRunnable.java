package com.belrira.activities;

import android.webkit.WebView;

public final class StopLoadingRunnable implements Runnable {
    public final WebView webView;

    @Override
    public final void run() {
        WebView view = this.webView;
        if (view != null) {
            view.stopLoading();
        }
    }

    public StopLoadingRunnable(final WebView webView) {
        this.webView = webView;
    }
}
