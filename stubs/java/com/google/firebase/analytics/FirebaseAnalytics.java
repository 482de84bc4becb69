package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics, which is not served here: only the members the app calls.
 * It keeps the screen last reported and writes each screen view to the log instead of sending it.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private String currentScreen;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        currentScreen = screenName;
        Log.i("FirebaseAnalytics", "screen_view " + screenName + " (" + screenClassOverride + ")");
    }

    public String getCurrentScreen() {
        return currentScreen;
    }
}
