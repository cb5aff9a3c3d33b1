// Stand-in for Google Mobile Ads' AdListener: callbacks the stand-in ads call (only the failure).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
