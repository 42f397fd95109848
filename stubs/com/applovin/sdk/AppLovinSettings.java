/*
 * Stand-in for the AppLovin SDK, whose served versions lack AppLovinSettings and need a library no
 * registry here serves: no ad network can be reached, so no ad ever loads.
 */
package com.applovin.sdk;

public class AppLovinSettings {

    /** No ad ever plays here, so there is no sound to mute. */
    public void setMuted(boolean muted) {
    }
}
