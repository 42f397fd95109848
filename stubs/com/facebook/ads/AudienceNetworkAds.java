/*
 * Stand-in for Facebook Audience Network, whose served version lacks the calls the app makes: no
 * ad network can be reached, so no ad ever loads.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
