/*
 * Shows the store's web pages in one WebView and drives a native navigation bar from them.
 * onCreate sets up the WebView, exposes JsBridge to page scripts as "Android", installs a
 * WebViewClient and wires five nav controls to NavClickListener. The client callbacks share the
 * connected flag: onPageStarted sets it true, onReceivedError clears it on main-frame failures,
 * and onPageFinished and onPageCommitVisible read it to choose between showing the page and
 * loading the bundled error page. On store pages the bar is shown, the back button is refreshed,
 * and login and basket state are read from cookies through evaluateJavascript, whose results
 * arrive asynchronously.
 */
package com.belrira.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import c.a.k.l;

import com.belrira.R;

import app.core.ViewIds;
import app.core.web.JsBridge;
import app.core.web.SessionHelper;

import d.c.a.a.d.n.r;

import f.d_2;
import f.g_2;
import f.n.b.h;
import f.n.b.i;
import f.n.b.k;
import f.p.f_2;

import java.util.HashMap;

public final class MainActivity extends l {

    /**
     * Holds one f_2 entry for the fadeInAnimation property, filled by the static initializer.
     */
    public static final f_2[] propertyDelegates;
    /**
     * Map from view id to the view found for it, created on first use by findCachedView.
     */
    public HashMap viewCache;
    /**
     * Whether the current main-frame load has had no error; it starts true for the first load and
     * is reset in onPageStarted for each later one.
     */
    public boolean connected = true;
    /**
     * Set once in the constructor, so it exists before any NavClickListener reads it through
     * getFadeInAnimation.
     */
    public final d_2 fadeInAnimationDelegate;

    static {
        // Slot 0 is the only slot and matches the property name and getter signature given to i.
        f_2[] delegates = new f_2[1];
        i fadeInProperty = new i(k.a(MainActivity.class), "fadeInAnimation",
                "getFadeInAnimation()Landroid/view/animation/Animation;");
        k.a.a(fadeInProperty);
        delegates[0] = fadeInProperty;
        propertyDelegates = delegates;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_main);
        LinearLayout linearLayout = (LinearLayout)this.findCachedView(ViewIds.navLinearLayout);
        f.n.b.g_2.a(linearLayout, "navLinearLayout");
        // The bar stays hidden until onPageStarted sees a store page.
        linearLayout.setVisibility(View.GONE);
        WebView webView = (WebView)this.findCachedView(ViewIds.webView);
        f.n.b.g_2.a(webView, "webView");
        WebSettings webSettings = webView.getSettings();
        // JavaScript has to be on because JsBridge, readPageStyle, updateLoginUi and the nav
        // controls all run script in the page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE fetches every page from the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        ((WebView)this.findCachedView(ViewIds.webView)).addJavascriptInterface(new JsBridge(this), "Android");
        WebView currentWebView = (WebView)this.findCachedView(ViewIds.webView);
        f.n.b.g_2.a(currentWebView, "webView");
        WebSettings windowSettings = currentWebView.getSettings();
        f.n.b.g_2.a(windowSettings, "webView.settings");
        // Lets page scripts open windows without a user gesture.
        windowSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        currentWebView = (WebView)this.findCachedView(ViewIds.webView);
        f.n.b.g_2.a(currentWebView, "webView");
        currentWebView.setWebChromeClient(new ChromeClient());
        currentWebView = (WebView)this.findCachedView(ViewIds.webView);
        f.n.b.g_2.a(currentWebView, "webView");
        currentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the WebView from loading the URL itself; the URL string
                // goes to r.a with the view instead. A null request becomes the string "null".
                if (view != null) {
                    r.a(view, String.valueOf(request != null ? request.getUrl() : null));
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("WV", "PAGE_FINISHED");
                try {
                    // After a main-frame error, the thrown exception only skips the login refresh.
                    if (!MainActivity.this.connected) {
                        throw new Exception(MainActivity.this.getString(R.string.no_se_ha_podido_conectar_con_el_servidor));
                    }
                    if (MainActivity.this.isStorePage(url)) {
                        // Mask 1 selects the default reset=false, so the login bar and basket
                        // count are read from cookies once the page has finished.
                        MainActivity.updateLoginUi$default(MainActivity.this, false, 1);
                    }
                } catch (Exception e) {
                    // A failed load is reported from onPageCommitVisible.
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                Log.i("WV", "PAGE_STARTED");
                // Stored so that onPageCommitVisible can copy it into SessionHelper.pageUrl for
                // logged-in store pages.
                SessionHelper.INSTANCE.setStartedUrl(url);
                // Only onReceivedError clears this flag during the load. Without this reset, one
                // failed load would mark every later page as failed.
                MainActivity.this.connected = true;
                if (MainActivity.this.isStorePage(url)) {
                    boolean isLoggedIn = SessionHelper.INSTANCE.isLoggedIn();
                    LinearLayout navLayout = (LinearLayout)MainActivity.this.findCachedView(ViewIds.navLinearLayout);
                    // Logged-in users get a black bar background; this branch never sets another
                    // colour for logged-out users.
                    if (isLoggedIn) {
                        navLayout.setBackgroundColor(Color.BLACK);
                    }

                    navLayout.setVisibility(View.VISIBLE);
                    MainActivity.this.updateGoBackButton();
                    // Passing true hides the login and basket widgets while the page loads, and
                    // onPageFinished fills them again.
                    MainActivity.this.updateLoginUi(true);
                } else {
                    LinearLayout navLayout = (LinearLayout)MainActivity.this.findCachedView(ViewIds.navLinearLayout);
                    f.n.b.g_2.a(navLayout, "navLinearLayout");
                    navLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                Log.i("PAGE_COMMIT_VISIBLE", url != null ? url : "");
                try {
                    if (!MainActivity.this.connected) {
                        throw new Exception(MainActivity.this.getString(R.string.no_se_ha_podido_conectar_con_el_servidor));
                    }
                    // The error page always clears history, which also disables the back button.
                    // Other pages clear history only when SessionHelper has flagged it, and the
                    // flag is cleared so it takes effect once.
                    if (!f.n.b.g_2.a(url, (Object)"file:///android_asset/html/error.html")) {
                        if (SessionHelper.INSTANCE.shouldClearHistory()) {
                            SessionHelper.INSTANCE.setShouldClearHistory(false);
                            MainActivity.this.resetNavigation(view);
                        }
                    } else {
                        MainActivity.this.resetNavigation(view);
                    }

                    // Logged-in store pages store the started URL and read the page's colour and
                    // basket values. A non-store page clears history, so Back there has nothing to
                    // return to.
                    if (MainActivity.this.isStorePage(url)) {
                        if (SessionHelper.INSTANCE.isLoggedIn()) {
                            SessionHelper.pageUrl = SessionHelper.INSTANCE.getStartedUrl();
                            MainActivity.readPageStyle(MainActivity.this);
                        }
                    } else if (view != null) {
                        view.clearHistory();
                    }

                    if (view != null) {
                        // The view is shown only after every check passes; the catch hides it
                        // instead.
                        view.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any failure, including the disconnected case, hides the WebView, records the
                    // URL as failed, switches to the bundled error page and shows a long toast.
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    e.printStackTrace();
                    SessionHelper.INSTANCE.setFailedUrl(url);
                    if (view != null) {
                        view.loadUrl("file:///android_asset/html/error.html");
                    }
                    Toast.makeText(MainActivity.this,
                            MainActivity.this.getString(R.string.no_se_ha_podido_conectar_con_el_servidor), Toast.LENGTH_LONG)
                            .show();
                }

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors on images, scripts and other subresources are ignored; only a failed
                // top-level document marks the load as not connected.
                if (request.isForMainFrame()) {
                    MainActivity.this.connected = false;
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Log.i("REQUEST", String.valueOf(request != null ? request.getRequestHeaders() : null));
                WebResourceResponse response;
                // A request that r.a matches against the send-text share URL opens through an
                // ACTION_VIEW intent. Returning null lets the WebView go on with its own request,
                // which is why stopLoading is posted.
                if (request != null && request.getUrl() != null && r.a(String.valueOf(request.getUrl()), "https://api.whatsapp.com/send?text=", false, 2)) {
                    (new Handler(Looper.getMainLooper())).post(new StopLoadingRunnable(view));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(String.valueOf(request.getUrl())));
                    MainActivity.this.startActivity(intent);
                    response = null;
                } else {
                    // All other requests get the default handling.
                    response = super.shouldInterceptRequest(view, request);
                }

                return response;
            }
        });
        CookieManager cookieManager = SessionHelper.INSTANCE.getCookieManager();
        // Cookies are accepted, third-party ones included, because updateLoginUi reads the cid and
        // num_items cookies through page script.
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies((WebView)this.findCachedView(ViewIds.webView), true);
        WebView homeWebView = (WebView)this.findCachedView(ViewIds.webView);
        f.n.b.g_2.a(homeWebView, "webView");
        // At start-up the fixed home URL goes to r.a with the WebView. NavClickListener action 2
        // rebuilds the same URL with query parameters added.
        r.a(homeWebView, "https://www.shop.example/index.php?action=home_app");
        ((ImageView)this.findCachedView(ViewIds.imageViewGoBack)).setOnClickListener(new NavClickListener(0, this));
        ((ImageView)this.findCachedView(ViewIds.imageViewSearch)).setOnClickListener(new NavClickListener(1, this));
        ((ImageView)this.findCachedView(ViewIds.imageViewHome)).setOnClickListener(new NavClickListener(2, this));
        ((ImageView)this.findCachedView(ViewIds.imageViewMyAccount)).setOnClickListener(new NavClickListener(3, this));
        ((ConstraintLayout)this.findCachedView(ViewIds.constraintLayoutShoppingBasket)).setOnClickListener(new NavClickListener(4, this));
    }

    /**
     * FadeInAnimationLoader.invoke loads R.anim.fade_in with the application context. The loader
     * is passed to r.a, and its result becomes fadeInAnimationDelegate.
     */
    public MainActivity() {
        final class FadeInAnimationLoader extends h implements f.n.a.a {
            @Override
            public Object invoke() {
                return AnimationUtils.loadAnimation(MainActivity.this.getApplicationContext(), R.anim.fade_in);
            }

            public FadeInAnimationLoader() {
                super(0);
            }
        }
        fadeInAnimationDelegate = r.a(new FadeInAnimationLoader());
    }

    /**
     * Casts the stored delegate to g_2 and returns the result of its a() as an Animation. It is
     * static so NavClickListener can call it with the activity.
     */
    public static final Animation getFadeInAnimation(MainActivity activity) {
        return (Animation)((g_2)activity.fadeInAnimationDelegate).a();
    }

    // Reads the page's colour and basket settings from its DOM.
    public static final void readPageStyle(MainActivity activity) {
        WebView webView = (WebView)activity.findCachedView(ViewIds.webView);
        // Each script reads the content attribute of an element by id. The three results arrive
        // asynchronously, and the PageStyleCallback indexes 0, 1 and 2 tell apart colour,
        // background colour and basket type.
        if (webView != null) {
            webView.evaluateJavascript("document.getElementById('app_color').content", new PageStyleCallback<>(0, activity));
            webView.evaluateJavascript("document.getElementById('app_background_color').content",
                    new PageStyleCallback<>(1, activity));
            webView.evaluateJavascript("document.getElementById('app_basket_type').content", new PageStyleCallback<>(2, activity));
        }
    }

    /**
     * Clears the back/forward list and then refreshes the back button, which is left disabled; a
     * null view does nothing.
     */
    public final void resetNavigation(WebView webView) {
        if (webView != null) {
            webView.clearHistory();
            updateGoBackButton();
        }
    }

    /**
     * SRC_IN keeps the icon's shape but replaces its colours. A null colour falls back to white,
     * and a string Color.parseColor cannot read throws IllegalArgumentException.
     */
    public final void tintIcon(ImageView imageView, String color) {
        if (imageView != null) {
            imageView.setColorFilter(color != null ? Color.parseColor(color) : c.e.f.a.a(this, android.R.color.white), PorterDuff.Mode.SRC_IN);
        }

    }

    /**
     * Bit 2 of mask forces color to null, which means the white default. For example, mask 2 with
     * "#FF0000" still tints white.
     */
    public static void tintIcon$default(MainActivity activity, ImageView imageView, String color, int mask) {
        if ((mask & 2) != 0) {
            color = null;
        }

        activity.tintIcon(imageView, color);
    }

    /**
     * With reset true, the login and basket widgets are cleared and hidden at once. With false,
     * the cid and num_items cookies are read through the page's getCookie function, and each
     * widget is updated when its result arrives.
     */
    public final void updateLoginUi(boolean reset) {
        WebView webView = (WebView)this.findCachedView(ViewIds.webView);
        if (webView != null) {
            if (reset) {
                LinearLayout loggedLayout = (LinearLayout)this.findCachedView(ViewIds.linearLayoutLogged);
                f.n.b.g_2.a(loggedLayout, "linearLayoutLogged");
                loggedLayout.setVisibility(View.GONE);
                TextView itemsText = (TextView)this.findCachedView(ViewIds.textViewShoppingBasketItems);
                f.n.b.g_2.a(itemsText, "textViewShoppingBasketItems");
                itemsText.setText("");
                LinearLayout itemsLayout = (LinearLayout)this.findCachedView(ViewIds.linearLayoutShoppingBasketItems);
                f.n.b.g_2.a(itemsLayout, "linearLayoutShoppingBasketItems");
                itemsLayout.setVisibility(View.GONE);
            } else {
                webView.evaluateJavascript("getCookie('cid')", new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object c) {
                        String value = (String)c;
                        f.n.b.g_2.a(value, "c");
                        // evaluateJavascript delivers results JSON-encoded, so a string arrives
                        // wrapped in double quotes. Both f.r.g_2 calls get the quote character
                        // before the length is tested.
                        CharSequence cid = f.r.g_2.b(f.r.g_2.a(value, "\""), "\"");
                        LinearLayout loggedLayout = (LinearLayout)MainActivity.this.findCachedView(ViewIds.linearLayoutLogged);
                        f.n.b.g_2.a(loggedLayout, "linearLayoutLogged");
                        int visibility = View.GONE;
                        try {
                            // Any non-empty cid shows the logged-in bar.
                            if (cid.length() > 0) {
                                visibility = View.VISIBLE;
                            }
                        } catch (Exception e) {
                            // Keep the logged-in bar hidden.
                        }

                        loggedLayout.setVisibility(visibility);
                    }
                });
                webView.evaluateJavascript("getCookie('num_items')", new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object c) {
                        String value = (String)c;
                        f.n.b.g_2.a(value, "c");
                        String items = f.r.g_2.b(f.r.g_2.a(value, "\""), "\"");
                        LinearLayout itemsLayout = (LinearLayout)MainActivity.this.findCachedView(ViewIds.linearLayoutShoppingBasketItems);
                        f.n.b.g_2.a(itemsLayout, "linearLayoutShoppingBasketItems");
                        // The badge is shown whatever the count, so an empty or unreadable cookie
                        // still shows "0".
                        itemsLayout.setVisibility(View.VISIBLE);
                        TextView itemsText = (TextView)MainActivity.this.findCachedView(ViewIds.textViewShoppingBasketItems);
                        f.n.b.g_2.a(itemsText, "textViewShoppingBasketItems");
                        String count;
                        try {
                            if (items.length() > 0) {
                                // Parsing normalises the text, so "05" shows as "5". Text such as
                                // "abc" throws NumberFormatException and shows "0".
                                count = String.valueOf(Integer.parseInt(items));
                            } else {
                                count = "0";
                            }
                        } catch (Exception e) {
                            count = "0";
                        }

                        itemsText.setText(count);
                    }
                });
            }

        }
    }

    public static void updateLoginUi$default(MainActivity activity, boolean reset, int mask) {
        // Bit 1 of mask forces reset to false; onPageFinished calls this with mask 1.
        if ((mask & 1) != 0) {
            reset = false;
        }

        activity.updateLoginUi(reset);
    }

    // True for any URL on the store's own host.
    public final boolean isStorePage(String url) {
        // A null URL is never a store page.
        return url != null && r.a(url, SessionHelper.STORE_URL, false, 2);
    }

    // Views are looked up once and then cached by id.
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View)viewCache.get(id);
        // A null lookup result is also stored, but get returns null for it again, so a missing id
        // is looked up anew on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final void updateGoBackButton() {
        WebView webView = (WebView)this.findCachedView(ViewIds.webView);
        if (webView != null) {
            // The back button is enabled and fully opaque only when there is history; otherwise it
            // is disabled at 30% opacity.
            boolean canGoBack = webView.canGoBack();
            ImageView goBackButton = (ImageView)this.findCachedView(ViewIds.imageViewGoBack);
            f.n.b.g_2.a(goBackButton, "this");
            goBackButton.setEnabled(canGoBack);
            goBackButton.setAlpha(canGoBack ? 1.0F : 0.3F);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
