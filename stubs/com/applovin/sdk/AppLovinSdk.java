/*
 * Stand-in for the AppLovin SDK, whose served versions lack AppLovinSettings and need a library no
 * registry here serves: no ad network can be reached, so no ad ever loads.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    private static AppLovinSdk instance;
    private final AppLovinSettings settings = new AppLovinSettings();

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setMediationProvider(String mediationProvider) {
    }

    public AppLovinSettings getSettings() {
        return settings;
    }
}
