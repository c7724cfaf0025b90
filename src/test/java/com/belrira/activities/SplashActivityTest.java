/*
 * Robolectric tests for the app's start and its push token. A token saved in preferences must
 * reach the store's cookies when the splash screen opens, and the splash must then move on to
 * MainActivity with the home page. A new token from the push service must be saved and set as a
 * cookie. Both tests read cookies back through the platform CookieManager.
 */
package com.belrira.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import app.core.ViewIds;
import app.core.web.SessionHelper;

import com.belrira.App;
import com.belrira.services.TradeinnFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static String storeCookies() {
        return CookieManager.getInstance().getCookie(SessionHelper.STORE_URL);
    }

    // The start: the README's start command runs this test.
    @Test
    public void splashRegistersTheSavedTokenThenOpensTheStore() throws Exception {
        // commit() writes synchronously, so the token is stored before the splash activity is set
        // up.
        App.Companion.getInstance().getSharedPreferences("com.belrira", Context.MODE_PRIVATE).edit()
                .putString("TRADEINN_FCM_TOKEN", "saved-token").commit();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertTrue(storeCookies().contains("fcm_token=saved-token"));
        // Polls up to 100 times, 50 ms apart, for about five seconds in all, before asserting that
        // the splash has finished.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(50);
        }
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Reuses the intent the splash fired, so MainActivity starts exactly as it would from the
        // splash.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("https://www.shop.example/index.php?action=home_app",
                shadowOf(main.<WebView>findViewById(ViewIds.webView)).getLastLoadedUrl());
    }

    @Test
    public void newPushTokenIsSavedAndRegistered() {
        // onNewToken is called directly, in place of the push library's own call.
        Robolectric.setupService(TradeinnFirebaseMessagingService.class).onNewToken("new-token");
        assertEquals("new-token", App.Companion.getInstance().getSharedPreferences("com.belrira", Context.MODE_PRIVATE)
                .getString("TRADEINN_FCM_TOKEN", null));
        assertTrue(storeCookies().contains("fcm_token=new-token"));
    }
}
