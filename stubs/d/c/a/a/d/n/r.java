// Shrunk helpers: load a URL in a WebView, startsWith(prefix, ignoreCase) with its default mask, lazy.
package d.c.a.a.d.n;

import android.webkit.WebView;

import f.d_2;
import f.g_2;

public class r {
    public static void a(WebView webView, String url) {
        webView.loadUrl(url);
    }

    public static boolean a(String text, String prefix, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static d_2 a(f.n.a.a initializer) {
        return new g_2(initializer);
    }
}
