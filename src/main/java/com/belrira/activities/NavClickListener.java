/*
 * Handles taps on the five nav-bar controls by acting on MainActivity's WebView, with the
 * behaviour chosen by the action code 0 to 4 given at construction. Every action first plays the
 * activity's fade-in animation on the tapped view. Action 0 goes back, 1 runs the page's
 * abrir_buscador_app() script, and 3 and 4 click the account and basket links in the page's DOM.
 * Action 2 rebuilds the home URL from query parameters of the current page and from
 * SessionHelper's country id.
 */
package com.belrira.activities;

import android.view.View;
import android.webkit.WebView;

import app.core.ViewIds;
import app.core.callbacks.AccountClickCallback;
import app.core.callbacks.BasketClickCallback;
import app.core.callbacks.SearchClickCallback;
import app.core.web.SessionHelper;

import d.c.a.a.d.n.r;

import f.k;
import f.n.b.g_2;

import java.net.URI;

public final class NavClickListener implements View.OnClickListener {

    /**
     * Action code from 0 to 4. Any other value makes onClick reach throw null, which raises
     * NullPointerException.
     */
    public final int action;
    /**
     * Must be the MainActivity; every branch casts it and throws ClassCastException otherwise.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int selected = action;
        if (selected != 0) {
            if (selected != 1) {
                // Stays null unless idioma was appended. The block below uses it to decide whether
                // to skip lang and shop.
                k appended = null;
                if (selected != 2) {
                    if (selected != 3) {
                        if (selected != 4) {
                            throw null;
                        }
                        view.startAnimation(MainActivity.getFadeInAnimation((MainActivity) target));
                        ((WebView) ((MainActivity) target).findCachedView(ViewIds.webView))
                                .evaluateJavascript("document.getElementById('cestatop').getElementsByTagName('a')[0].click()",
                                BasketClickCallback.INSTANCE);
                        return;
                    }
                    view.startAnimation(MainActivity.getFadeInAnimation((MainActivity) target));
                    ((WebView) ((MainActivity) target).findCachedView(ViewIds.webView))
                            .evaluateJavascript("document.getElementsByClassName('usuario_mobile')[0].getElementsByTagName('a')[0].click()",
                            AccountClickCallback.INSTANCE);
                    return;
                }
                view.startAnimation(MainActivity.getFadeInAnimation((MainActivity) target));
                SessionHelper helper = SessionHelper.INSTANCE;
                WebView webView = (WebView) ((MainActivity) target).findCachedView(ViewIds.webView);
                g_2.a(webView, "webView");
                // The current page's URL, not the start-up URL, supplies the idioma, lang and shop
                // values, so those settings carry over to home.
                String currentUrl = webView.getUrl();
                g_2.a(currentUrl, "webView.url");
                String idioma = helper.getIdiomaParam(currentUrl);
                String homeUrl = "https://www.shop.example/index.php?action=home_app";
                buildQuery: {
                    // With "idioma" set, "lang" and "shop" are not added.
                    if (idioma != null) {
                        URI uri = SessionHelper.INSTANCE.appendQuery("https://www.shop.example/index.php?action=home_app", "idioma=" + idioma);
                        // If appendQuery returns null, appended stays null and the code falls
                        // through to try lang and shop.
                        if (uri != null) {
                            homeUrl = uri.toString();
                            g_2.a(homeUrl, "it.toString()");
                            appended = k.a;
                        }
                        if (appended != null) {
                            break buildQuery;
                        }
                    }
                    MainActivity activity = (MainActivity) target;
                    SessionHelper langHelper = SessionHelper.INSTANCE;
                    WebView langWebView = (WebView) activity.findCachedView(ViewIds.webView);
                    g_2.a(langWebView, "webView");
                    String langUrl = langWebView.getUrl();
                    g_2.a(langUrl, "webView.url");
                    String lang = langHelper.getLangParam(langUrl);
                    if (lang != null) {
                        URI uri = SessionHelper.INSTANCE.appendQuery(homeUrl, "lang=" + lang);
                        if (uri != null) {
                            homeUrl = uri.toString();
                            g_2.a(homeUrl, "it.toString()");
                        }
                    }
                    SessionHelper shopHelper = SessionHelper.INSTANCE;
                    WebView shopWebView = (WebView) ((MainActivity) target).findCachedView(ViewIds.webView);
                    g_2.a(shopWebView, "webView");
                    String shopUrl = shopWebView.getUrl();
                    g_2.a(shopUrl, "webView.url");
                    String shop = shopHelper.getShopParam(shopUrl);
                    if (shop != null) {
                        URI uri = SessionHelper.INSTANCE.appendQuery(homeUrl, "shop=" + shop);
                        if (uri != null) {
                            homeUrl = uri.toString();
                            g_2.a(homeUrl, "it.toString()");
                        }
                    }
                }
                // id_pais is always added when SessionHelper has a country id, after any
                // parameters added above. For example, idioma "es" and country "7" lead to
                // appendQuery calls with "idioma=es" and then "id_pais=7".
                String countryId = SessionHelper.INSTANCE.getCountryId();
                if (countryId != null) {
                    URI uri = SessionHelper.INSTANCE.appendQuery(homeUrl, "id_pais=" + countryId);
                    if (uri != null) {
                        homeUrl = uri.toString();
                        g_2.a(homeUrl, "it.toString()");
                    }
                }
                WebView targetWebView = (WebView) ((MainActivity) target).findCachedView(ViewIds.webView);
                g_2.a(targetWebView, "webView");
                // The rebuilt URL goes to r.a with the WebView.
                r.a(targetWebView, homeUrl);
                return;
            }
            // The page's search opener runs, and its result goes to SearchClickCallback along with
            // the tapped view.
            view.startAnimation(MainActivity.getFadeInAnimation((MainActivity) target));
            ((WebView) ((MainActivity) target).findCachedView(ViewIds.webView))
                    .evaluateJavascript("abrir_buscador_app();", new SearchClickCallback<>(view));
            return;
        }
        // goBack does nothing when there is no history; MainActivity disables this button in that
        // case.
        view.startAnimation(MainActivity.getFadeInAnimation((MainActivity) target));
        ((WebView) ((MainActivity) target).findCachedView(ViewIds.webView)).goBack();
    }

    public NavClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
