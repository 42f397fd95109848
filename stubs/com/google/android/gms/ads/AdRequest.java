/*
 * Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves in a version
 * that fits: no ad network can be reached, so every ad load fails.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    public static class Builder {

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
