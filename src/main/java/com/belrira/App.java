/*
 * Keeps the running Application in a static field at onCreate, so code without a Context, such as
 * the push service, can reach shared preferences. getInstance gives null before onCreate has run.
 */
package com.belrira;

import android.app.Application;

public final class App extends Application {
    public static final Companion Companion = new Companion();
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static final class Companion {
        public final App getInstance() {
            return instance;
        }
    }
}
