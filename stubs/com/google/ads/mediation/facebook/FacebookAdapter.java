/*
 * Stand-in for the Facebook adapter of Google Mobile Ads mediation, which no registry here serves.
 */
package com.google.ads.mediation.facebook;

/** Names the adapter whose extras an AdRequest carries. */
public class FacebookAdapter {
}
