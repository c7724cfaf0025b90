/*
 * Holds the web session as a process-wide singleton. The activity's page callbacks record the
 * started URL, the failed URL and the clear-history flag here, and JsBridge reads them back to
 * retry. Login state and country are read from the store's cookies through the platform
 * CookieManager, and the query helpers read or add URL parameters. Nothing is synchronized;
 * JsBridge touches the fields from the UI thread.
 */
package app.core.web;

import android.net.Uri;
import android.webkit.CookieManager;

import java.net.URI;
import java.net.URISyntaxException;

// The store's web session: the pages' URLs, the history flag and the store's cookies.
public final class SessionHelper {
    public static final SessionHelper INSTANCE = new SessionHelper();
    public static final String STORE_URL = "https://www.shop.example";
    public static String pageUrl;

    private String startedUrl;
    private String failedUrl;
    private boolean clearHistory;

    public final String getStartedUrl() {
        return startedUrl;
    }

    public final void setStartedUrl(String url) {
        startedUrl = url;
    }

    public final String getFailedUrl() {
        return failedUrl;
    }

    public final void setFailedUrl(String url) {
        failedUrl = url;
    }

    public final boolean shouldClearHistory() {
        return clearHistory;
    }

    public final void setShouldClearHistory(boolean clear) {
        clearHistory = clear;
    }

    public final CookieManager getCookieManager() {
        return CookieManager.getInstance();
    }

    /**
     * Logged in means a non-empty cid cookie. "cid=42" counts; "cid=" gives the empty string and
     * does not; no cid cookie at all gives null and does not.
     */
    public final boolean isLoggedIn() {
        String cid = getStoreCookie("cid");
        return cid != null && cid.length() > 0;
    }

    public final String getCountryId() {
        return getStoreCookie("id_pais");
    }

    /**
     * Uri.getQueryParameter returns null when the parameter is absent, for example idioma on a URL
     * whose only query is action=home_app.
     */
    public final String getIdiomaParam(String url) {
        return Uri.parse(url).getQueryParameter("idioma");
    }

    public final String getLangParam(String url) {
        return Uri.parse(url).getQueryParameter("lang");
    }

    public final String getShopParam(String url) {
        return Uri.parse(url).getQueryParameter("shop");
    }

    // The URI with "key=value" added to its query, null when it doesn't parse.
    public final URI appendQuery(String uri, String pair) {
        try {
            URI old = new URI(uri);
            // With no existing query, the pair becomes the whole query; otherwise it is joined
            // with "&". For example, a=1 plus k=v gives a=1&k=v.
            String query = old.getQuery() == null ? pair : old.getQuery() + "&" + pair;
            return new URI(old.getScheme(), old.getAuthority(), old.getPath(), query, old.getFragment());
        } catch (URISyntaxException e) {
            // Text that URI cannot parse, such as a string with spaces, gives null, so callers
            // must check the result before calling toString.
            return null;
        }
    }

    /**
     * Scans the store's cookie header, of the form "a=1; b=2", for an exact name match. Splitting
     * on the first "=" only keeps values that themselves contain "=". A missing header or a
     * missing name gives null, and with duplicate names the first one wins.
     */
    private String getStoreCookie(String name) {
        String cookies = getCookieManager().getCookie(STORE_URL);
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(name)) {
                    return pair[1];
                }
            }
        }
        return null;
    }
}
