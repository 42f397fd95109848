/*
 * Stand-in for the AppLovin SDK, whose served versions lack AppLovinSettings and need a library no
 * registry here serves: no ad network can be reached, so no ad ever loads.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd {

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void loadAd() {
    }

    /** False, as no ad ever loads. */
    public boolean isReady() {
        return false;
    }

    /** Shows nothing, as no ad is loaded. */
    public void showAd() {
    }
}
