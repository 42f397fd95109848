/*
 * Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves in a version
 * that fits: no ad network can be reached, so every ad load fails.
 */
package com.google.android.gms.ads;

/** A failed load; nothing here reads more of it than that it failed. */
public class LoadAdError {
}
