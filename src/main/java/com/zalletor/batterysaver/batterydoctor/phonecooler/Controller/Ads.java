/*
 * Static helpers that put a banner or a native ad into a LinearLayout. Each one replaces the
 * container's children with its view, and its listeners show the container when an ad loads or
 * empty and hide it on failure. Content and app-install native ads go through the same show
 * method, each with its own layout.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Controller;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.zalletor.batterysaver.batterydoctor.phonecooler.R;

/**
 * Fills a screen's ad slot. When no ad loads, the slot is emptied and hidden, so the screen keeps
 * working without it.
 */
public class Ads {

    /**
     * The banner is added before it loads; the container becomes VISIBLE only in onAdLoaded, so
     * whatever visibility the caller set stays until then.
     */
    public static void initBanner(String adUnitId, final LinearLayout container, Activity activity) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                hide(container);
            }
        });
        // Clearing first means a repeated call replaces the banner instead of stacking a second
        // one.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * A content ad fills contentLayout and an app-install ad fills appInstallLayout; both layouts
     * hold the tvHeadlineNative and tvBodyNative texts.
     */
    public static void initNative(String adUnitId, final LinearLayout container, final int contentLayout,
                                  final int appInstallLayout, final Activity activity) {
        // The loader asks for both native formats; whichever format the response holds calls its
        // own listener, and both end in show.
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd ad) {
                        show(activity, container, contentLayout, ad.getHeadline(), ad.getBody());
                    }
                })
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        show(activity, container, appInstallLayout, ad.getHeadline(), ad.getBody());
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        hide(container);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private static void show(Activity activity, LinearLayout container, int layout,
                             CharSequence headline, CharSequence body) {
        // The container is passed as parent only for layout params; with attachToRoot false, the
        // view is added below after the old children are removed.
        View view = LayoutInflater.from(activity).inflate(layout, container, false);
        ((TextView) view.findViewById(R.id.tvHeadlineNative)).setText(headline);
        ((TextView) view.findViewById(R.id.tvBodyNative)).setText(body);
        container.removeAllViews();
        container.addView(view);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * GONE, not INVISIBLE, so the empty slot takes no space in the screen.
     */
    private static void hide(LinearLayout container) {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }
}
