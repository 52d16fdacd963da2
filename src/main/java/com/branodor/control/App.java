/*
 * Stores the application context in a static field when the process starts, so code without its
 * own Context (Tool's SharedPreferences helpers) can reach it, and initialises the Pangolin ad
 * SDK.
 */
package com.branodor.control;

import android.app.Application;
import android.content.Context;

import com.branodor.control.ad.config.TTAdManagerHolder;

/**
 * Keeps the application context for Tool's share calls and sets up the Pangolin SDK.
 */
public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        TTAdManagerHolder.init(this);
    }

    public static Context getContext() {
        // Returns null if called before onCreate has run.
        return context;
    }
}
