// Stand-in for Google Mobile Ads' LoadAdError: the ad stand-in never fails to load.
package com.google.android.gms.ads;

public class LoadAdError {
}
