/*
 * Stand-in for Facebook Audience Network, whose served version lacks the calls the app makes: no
 * ad network can be reached, so no ad ever loads.
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
