/*
 * Robolectric tests that drive MainActivity's WebView callbacks by hand. They cover the bar, the
 * page style, the error page, outside links, the bar buttons and SessionHelper's rules. No page
 * really loads, so each test takes the installed WebViewClient from the shadow and calls
 * onPageStarted, onPageFinished, onPageCommitVisible or onReceivedError directly. RecordingWebView
 * records every script the activity evaluates, and answer() plays the page's part by feeding a
 * reply to one of them.
 */
package com.belrira.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.ViewIds;
import app.core.web.JsBridge;
import app.core.web.SessionHelper;

import com.belrira.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The config installs RecordingWebView as the shadow of every WebView the activity creates, so
 * Shadow.extract in setUp returns that type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.RecordingWebView.class)
public class MainActivityTest {
    /**
     * The URL the activity loads at start; barButtonsRunTheirActions expects query pairs appended
     * to it.
     */
    static final String HOME = "https://www.shop.example/index.php?action=home_app";
    /**
     * The asset page the activity loads after a main-frame load fails.
     */
    static final String ERROR_PAGE = "file:///android_asset/html/error.html";

    // Keeps every evaluated script with its callback; ShadowWebView keeps only the last.
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Keyed by the exact script text, so a lookup must match it character for character. A
         * script evaluated twice keeps only its latest callback.
         */
        final Map<String, ValueCallback<String>> scripts = new HashMap<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // Does not call super, so no script runs and no callback fires until answer() calls
            // it.
            scripts.put(script, callback);
        }
    }

    MainActivity activity;
    WebView webView;
    RecordingWebView shadow;
    WebViewClient client;

    @Before
    public void setUp() {
        // setupActivity runs create, start and resume, so the home load and the bar's initial
        // state are in place before each test.
        activity = Robolectric.setupActivity(MainActivity.class);
        webView = activity.findViewById(ViewIds.webView);
        shadow = Shadow.extract(webView);
        // Read after setup so that it is the client the activity installed.
        client = shadow.getWebViewClient();
    }

    View view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Throws NullPointerException if the activity never evaluated the script, so a missing script
     * fails the test.
     */
    void answer(String script, String value) {
        shadow.scripts.get(script).onReceiveValue(value);
    }

    /**
     * Writes into the same platform CookieManager that SessionHelper reads, so isLoggedIn and
     * getCountryId see the cookie at once.
     */
    void storeCookie(String cookie) {
        CookieManager.getInstance().setCookie(SessionHelper.STORE_URL, cookie);
    }

    /**
     * A main-frame request: the kind whose load errors the activity turns into the error page.
     */
    static WebResourceRequest request(String url) {
        return request(url, true);
    }

    /**
     * Only the URL and the main-frame flag vary. The other fields are fixed because the client's
     * behaviour under test depends on just these two.
     */
    static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    @Test
    public void opensTheStoreHomeWithItsBridge() {
        // Setup alone must load the home URL, enable JavaScript and DOM storage, register the
        // bridge as Android and keep the bar hidden.
        assertEquals(HOME, shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        assertTrue(shadow.getJavascriptInterface("Android") instanceof JsBridge);
        assertEquals(View.GONE, view(ViewIds.navLinearLayout).getVisibility());
    }

    @Test
    public void linksOpenInTheWebView() {
        // true means the client took over the navigation and loaded the link itself in the same
        // WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://www.shop.example/p/1")));
        assertEquals("https://www.shop.example/p/1", shadow.getLastLoadedUrl());
    }

    @Test
    public void storePagesShowTheBarAndReadTheCookiesOtherPagesHideIt() {
        // With cid=42 set, SessionHelper reports a login before the page starts.
        storeCookie("cid=42");
        client.onPageStarted(webView, HOME, null);
        View nav = view(ViewIds.navLinearLayout);
        assertEquals(View.VISIBLE, nav.getVisibility());
        assertEquals(Color.BLACK, ((ColorDrawable) nav.getBackground()).getColor());
        // Back is disabled because nothing is in the history yet.
        assertFalse(view(ViewIds.imageViewGoBack).isEnabled());
        client.onPageFinished(webView, HOME);
        // Answers arrive JSON-quoted, as the WebView delivers strings; this one is the string 42.
        answer("getCookie('cid')", "\"42\"");
        answer("getCookie('num_items')", "\"3\"");
        TextView items = (TextView) view(ViewIds.textViewShoppingBasketItems);
        assertEquals(View.VISIBLE, view(ViewIds.linearLayoutLogged).getVisibility());
        assertEquals("3", items.getText().toString());
        // An empty cid hides the logged-in block, and a count that is not a number shows 0.
        answer("getCookie('cid')", "\"\"");
        answer("getCookie('num_items')", "\"x\"");
        assertEquals(View.GONE, view(ViewIds.linearLayoutLogged).getVisibility());
        assertEquals("0", items.getText().toString());

        // History entries are pushed by hand, since nothing really navigates.
        shadow.pushEntryToHistory(HOME);
        shadow.pushEntryToHistory("https://other.example/");
        client.onPageStarted(webView, "https://other.example/", null);
        assertEquals(View.GONE, nav.getVisibility());
        // The test expects both pushed entries to be gone once a non-store page commits.
        client.onPageCommitVisible(webView, "https://other.example/");
        assertFalse(webView.canGoBack());
    }

    @Test
    public void loggedStorePagesApplyThePageStyle() {
        storeCookie("cid=42");
        // With cid set, committing the page is enough to trigger the three style queries answered
        // below.
        client.onPageCommitVisible(webView, HOME);
        answer("document.getElementById('app_color').content", "\"#ff0000\"");
        answer("document.getElementById('app_background_color').content", "\"#00ff00\"");
        answer("document.getElementById('app_basket_type').content", "\"cart\"");
        ImageView basket = (ImageView) view(ViewIds.imageViewShoppingBasket);
        // #ff0000 parses to Color.RED, applied with SRC_IN so the icon keeps its shape and takes
        // the colour.
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), basket.getColorFilter());
        assertEquals(Color.GREEN, ((ColorDrawable) view(ViewIds.navLinearLayout).getBackground()).getColor());
        assertEquals(R.drawable.ic_cart, shadowOf(basket.getDrawable()).getCreatedFromResId());
        // An unquoted null becomes a null style, which the test expects to tint the icons white.
        answer("document.getElementById('app_color').content", "null");
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN), basket.getColorFilter());
    }

    @Test
    public void failedLoadShowsTheErrorPageAndRetryReloads() {
        client.onPageStarted(webView, HOME, null);
        // A failed non-main-frame request, such as an image, must not trigger the error page, so
        // the home URL stays the last load.
        client.onReceivedError(webView, request("https://www.shop.example/img.png", false), null);
        client.onPageCommitVisible(webView, HOME);
        assertEquals(HOME, shadow.getLastLoadedUrl());

        // A main-frame failure is acted on at the next commit, which loads the error page and
        // shows a toast.
        client.onReceivedError(webView, request("https://www.shop.example/p/2"), null);
        client.onPageCommitVisible(webView, "https://www.shop.example/p/2");
        assertEquals(ERROR_PAGE, shadow.getLastLoadedUrl());
        assertEquals(activity.getString(R.string.no_se_ha_podido_conectar_con_el_servidor), ShadowToast.getTextOfLatestToast());

        // runOnUiThread runs its Runnable immediately on the main thread, which the test runs on,
        // so retry's reload is visible right after the call.
        client.onPageStarted(webView, ERROR_PAGE, null);
        ((JsBridge) shadow.getJavascriptInterface("Android")).retry();
        assertEquals("https://www.shop.example/p/2", shadow.getLastLoadedUrl());
        // The history is rebuilt as error page then retried page. The commit must drop it because
        // retry set the clear-history flag.
        shadow.pushEntryToHistory(ERROR_PAGE);
        shadow.pushEntryToHistory("https://www.shop.example/p/2");
        client.onPageCommitVisible(webView, "https://www.shop.example/p/2");
        assertFalse(webView.canGoBack());
    }

    @Test
    public void whatsAppLinksLeaveTheApp() {
        String url = "https://api.whatsapp.com/send?text=hola";
        // null lets the WebView fetch the request normally; the link is also handed to another app
        // through an ACTION_VIEW intent carrying the same URL.
        assertNull(client.shouldInterceptRequest(webView, request(url)));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void barButtonsRunTheirActions() {
        storeCookie("id_pais=7");
        // The shadow only records the loaded URL. The home button then reads its idioma, lang and
        // shop parameters from it.
        webView.loadUrl("https://www.shop.example/p?idioma=es&lang=en&shop=2");
        view(ViewIds.imageViewHome).performClick();
        // When idioma is present, only idioma is carried over, and id_pais from the cookie is
        // appended last.
        assertEquals(HOME + "&idioma=es&id_pais=7", shadow.getLastLoadedUrl());
        webView.loadUrl("https://www.shop.example/p?lang=en&shop=2");
        view(ViewIds.imageViewHome).performClick();
        // Without idioma, lang and shop are carried over instead, again followed by id_pais.
        assertEquals(HOME + "&lang=en&shop=2&id_pais=7", shadow.getLastLoadedUrl());

        shadow.pushEntryToHistory(HOME);
        shadow.pushEntryToHistory("https://www.shop.example/p");
        // With two entries pushed, back calls goBack exactly once.
        view(ViewIds.imageViewGoBack).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        // The search script is answered with null, as a function with no return value would give;
        // the keyboard must be up afterwards.
        view(ViewIds.imageViewSearch).performClick();
        answer("abrir_buscador_app();", "null");
        assertTrue(shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        view(ViewIds.imageViewMyAccount).performClick();
        view(ViewIds.constraintLayoutShoppingBasket).performClick();
        // Account and basket clicks are checked only by the exact scripts they evaluate; their
        // callbacks just log.
        assertTrue(shadow.scripts.containsKey("document.getElementsByClassName('usuario_mobile')[0].getElementsByTagName('a')[0].click()"));
        assertTrue(shadow.scripts.containsKey("document.getElementById('cestatop').getElementsByTagName('a')[0].click()"));
    }

    @Test
    public void sessionRulesForCookiesAndQueries() {
        SessionHelper session = SessionHelper.INSTANCE;
        // Run before any cookie is set, so the user is logged out and no country is known.
        assertFalse(session.isLoggedIn());
        assertNull(session.getCountryId());
        // An empty cid still counts as logged out.
        storeCookie("cid=");
        assertFalse(session.isLoggedIn());
        assertNull(session.getIdiomaParam(HOME));
        // A URL with no query gets the pair as its whole query.
        assertEquals("https://www.shop.example/p?k=v", session.appendQuery("https://www.shop.example/p", "k=v").toString());
        // Text that URI cannot parse gives null instead of throwing.
        assertNull(session.appendQuery("not a uri", "k=v"));
    }
}
