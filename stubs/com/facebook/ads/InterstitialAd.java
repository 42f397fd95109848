/*
 * Stand-in for Facebook Audience Network, whose served version lacks the calls the app makes: no
 * ad network can be reached, so no ad ever loads.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Shows nothing, as no ad is loaded. */
    public boolean show() {
        return false;
    }
}
