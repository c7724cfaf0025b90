/*
 * Exposes retry() to the page's JavaScript. Bridge methods run off the main thread, so retry()
 * posts its work to the UI thread. There it sets SessionHelper's shared clear-history flag and
 * reloads the URL that SessionHelper last recorded as failed.
 */
package app.core.web;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.core.ViewIds;

import com.belrira.activities.MainActivity;

// The page's bridge, registered as "Android".
public final class JsBridge {
    public final MainActivity activity;

    public JsBridge(MainActivity activity) {
        this.activity = activity;
    }

    // The error page's retry: loads the failed URL again and clears the history on its commit.
    @JavascriptInterface
    public final void retry() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag is set before the load so that, when the reloaded page commits, the
                // error page is dropped from history. The tests expect canGoBack to be false then.
                SessionHelper.INSTANCE.setShouldClearHistory(true);
                ((WebView) activity.findCachedView(ViewIds.webView)).loadUrl(SessionHelper.INSTANCE.getFailedUrl());
            }
        });
    }
}
