/*
 * Stand-in for the AppLovin SDK, whose served versions lack AppLovinSettings and need a library no
 * registry here serves: no ad network can be reached, so no ad ever loads.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.view.View;

/** An empty view where the banner would be. */
public class MaxAdView extends View {

    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    public void loadAd() {
    }
}
