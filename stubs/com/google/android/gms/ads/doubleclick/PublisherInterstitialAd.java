// Stand-in for Google Mobile Ads' PublisherInterstitialAd: the app only declares fields of this type.
package com.google.android.gms.ads.doubleclick;

public class PublisherInterstitialAd {
}
