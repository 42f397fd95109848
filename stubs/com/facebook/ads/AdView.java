/*
 * Stand-in for Facebook Audience Network, whose served version lacks the calls the app makes: no
 * ad network can be reached, so no ad ever loads.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty view where the banner would be: with no ad in it, it takes no room of its own. */
public class AdView extends FrameLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
