// Stand-in for Google Mobile Ads, which no registry here serves: the stand-in loads no ad, so
// nothing calls it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
