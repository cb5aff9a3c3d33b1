// Stand-in for Google Mobile Ads' NativeContentAd: no ad network here, so none is ever delivered.
package com.google.android.gms.ads.formats;

public abstract class NativeContentAd {
    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
