/*
 * Shows the splash layout for two seconds, then opens MainActivity and finishes itself. Before
 * that it passes a kit array built from b0, b_2 and a to f_2.a, and forwards any stored push token
 * to the messaging service's Companion.onNewToken.
 */
package com.belrira.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import c.a.k.l;

import com.belrira.App;
import com.belrira.R;
import com.belrira.services.TradeinnFirebaseMessagingService;

import d.b.a.d.a;
import d.b.a.e.b0;

import e.a.a.a.f_2;

import java.util.Timer;
import java.util.TimerTask;

public final class SplashActivity extends l {
    /**
     * Kept so that onDestroy can cancel the pending switch.
     */
    private Timer timer;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_splash);
        e.a.a.a.l[] kits = new e.a.a.a.l[1];
        b0 core = new b0(1.0F, null, false);
        d.b.a.c.b_2 firstKit = new d.b.a.c.b_2();
        a secondKit = new a();
        kits[0] = new d.b.a.a(firstKit, secondKit, core);
        f_2.a(this, kits);
        SharedPreferences prefs = App.Companion.getInstance().getSharedPreferences("com.belrira", Context.MODE_PRIVATE);
        String token = prefs.getString("TRADEINN_FCM_TOKEN", null);
        // A missing key gives null, and then no token is forwarded.
        if (token != null) {
            TradeinnFirebaseMessagingService.Companion.onNewToken(token);
        }

        (this.timer = new Timer()).schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread after 2000 ms. finish removes the splash from the
                // back stack.
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                SplashActivity.this.finish();
            }
        }, 2000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a still-pending task, so leaving the splash early does not launch
        // MainActivity later.
        this.timer.cancel();
    }
}
