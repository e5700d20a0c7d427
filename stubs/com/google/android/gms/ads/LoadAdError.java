// Stand-in for Google Mobile Ads' LoadAdError: never made here, as no load fails.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {}
