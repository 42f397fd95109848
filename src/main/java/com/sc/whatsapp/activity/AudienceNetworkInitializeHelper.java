package com.sc.whatsapp.activity;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Starts Audience Network once for the whole app, however many screens ask.
 */
public class AudienceNetworkInitializeHelper {

    private static boolean initialized = false;

    public static void initialize(Context context) {
        if (!initialized) {
            AudienceNetworkAds.initialize(context.getApplicationContext());
            initialized = true;
        }
    }
}
