/*
 * When the push service receives a new token, it saves the token in the app's private preferences
 * and sets it as the store's fcm_token cookie. The static Companion lets other code set that
 * cookie without a service instance. The preferences file and key must match the ones the splash
 * test writes.
 */
package com.belrira.services;

import android.content.Context;

import com.belrira.App;
import com.google.firebase.messaging.FirebaseMessagingService;

import app.core.web.SessionHelper;

// Receives the push token and registers it with the store.
public final class TradeinnFirebaseMessagingService extends FirebaseMessagingService {
    public static final Companion Companion = new Companion();

    @Override
    public void onNewToken(String token) {
        // apply() writes to disk asynchronously, but the in-memory value is visible at once, so an
        // immediate read returns the new token.
        App.Companion.getInstance().getSharedPreferences("com.belrira", Context.MODE_PRIVATE).edit()
                .putString("TRADEINN_FCM_TOKEN", token).apply();
        Companion.onNewToken(token);
    }

    public static final class Companion {
        // Registers the token with the store as its fcm_token cookie.
        public final void onNewToken(String token) {
            SessionHelper.INSTANCE.getCookieManager().setCookie(SessionHelper.STORE_URL, "fcm_token=" + token);
        }
    }
}
