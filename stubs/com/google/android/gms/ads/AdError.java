// Stand-in for Google Mobile Ads' AdError: never made here, as no show fails.
package com.google.android.gms.ads;

public class AdError {}
