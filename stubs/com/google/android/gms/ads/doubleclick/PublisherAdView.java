// Stand-in for Google Mobile Ads' PublisherAdView: the app only declares fields of this type.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.widget.FrameLayout;

public class PublisherAdView extends FrameLayout {
    public PublisherAdView(Context context) {
        super(context);
    }
}
