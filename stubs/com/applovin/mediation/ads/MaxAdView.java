/*
 * Stand-in for the AppLovin SDK, whose served versions lack AppLovinSettings and need a library no
 * registry here serves: no ad network can be reached, so no ad ever loads.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty view where the banner would be: with no ad in it, it takes no room of its own. */
public class MaxAdView extends FrameLayout {

    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    public void loadAd() {
    }
}
