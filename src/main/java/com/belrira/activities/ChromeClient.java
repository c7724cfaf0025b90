/*
 * A WebChromeClient subclass with no overrides, installed on MainActivity's WebView.
 */
package com.belrira.activities;

import android.webkit.WebChromeClient;

public final class ChromeClient extends WebChromeClient {
}
