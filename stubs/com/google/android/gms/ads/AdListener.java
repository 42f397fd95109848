/*
 * Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves in a version
 * that fits: no ad network can be reached, so every ad load fails.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
