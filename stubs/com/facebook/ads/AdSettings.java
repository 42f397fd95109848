/*
 * Stand-in for Facebook Audience Network, whose served version lacks the calls the app makes: no
 * ad network can be reached, so no ad ever loads.
 */
package com.facebook.ads;

public class AdSettings {

    public enum IntegrationErrorMode {
        INTEGRATION_ERROR_CRASH_DEBUG_MODE
    }

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
    }

    public static void setTestMode(boolean testMode) {
    }

    public static void setDataProcessingOptions(String[] options) {
    }
}
