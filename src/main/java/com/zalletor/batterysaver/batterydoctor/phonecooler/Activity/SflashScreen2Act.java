/*
 * Launch screen that sends a first run to the intro and otherwise shows a three-second splash with
 * a banner before opening MainActivity. onCreate reads a stored boolean flag. When the flag is
 * false, including when nothing was stored, the intro starts and this activity finishes without
 * setting a layout. Otherwise an interstitial is requested at once so it has the three seconds to
 * load. The timer's onFinish then opens MainActivity and shows the ad only if it has loaded. The
 * static isShow is true while the splash runs and false once the timer ends.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.Intro.IntroAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.Ads;
import com.zalletor.batterysaver.batterydoctor.phonecooler.R;
import com.zalletor.batterysaver.batterydoctor.phonecooler.popup.ServiceInterOutApp;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ClassConstant;

public class SflashScreen2Act extends AppCompatActivity {
    private InterstitialAd ggInterstitialAd;
    private LinearLayout lnBannerDouble;
    /**
     * Static, so it keeps the last value read from storage; onDestroy uses it to tell whether a
     * timer was created.
     */
    private static boolean isOpenFirst;
    private PublisherAdView adViewBannerDouble;
    private SharedPreferences saveOpenFisrt;
    private PublisherInterstitialAd mPublisherInterstitialAd;

    /**
     * Public and static, and set only in this class: true from the start of the splash until the
     * timer finishes.
     */
    public static boolean isShow = true;

    AdView banner;
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        saveOpenFisrt = getSharedPreferences(ClassConstant.KEY_FIRST, Context.MODE_PRIVATE);
        // The same constant names both the preference file and the key. The default of false sends
        // a launch with nothing stored to IntroAct.
        isOpenFirst = saveOpenFisrt.getBoolean(ClassConstant.KEY_FIRST, false);

        if(isOpenFirst == false) {
            //open intro
            Intent intent = new Intent(SflashScreen2Act.this, IntroAct.class);
            startActivity(intent);
            finish();
        } else {
            //open splash
            //config
            setContentView(R.layout.act_sflash_screen2);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            //ads
            initInterstitialAd();
            isShow = true;
            initView();

            //show splash screen in 3s
            timer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    SflashScreen2Act.this.startActivity(new Intent(
                            SflashScreen2Act.this,
                            MainActivity.class));
                    // finish comes before the ad is shown. If the interstitial has not loaded
                    // within the three seconds, MainActivity opens with no ad.
                    finish();
                    showInterstitial();
                    isShow = false;
                }
            }.start();
        }

    }

    private void initView() {
        //view
        Ads.initBanner(getString(R.string.banner_bottom), (LinearLayout) findViewById(R.id.lnNative), SflashScreen2Act.this);
    }

    private void initInterstitialAd() {
        initInterstitialGg();

    }

    private void initInterstitialGg() {
        ggInterstitialAd = new InterstitialAd(this);
        ggInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_in_app));
        ggInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // load the next ad once this one is dismissed
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        ggInterstitialAd.loadAd(adRequest);
    }

    private void showInterstitial() {
        if (ggInterstitialAd != null && ggInterstitialAd.isLoaded()) {
            ggInterstitialAd.show();
        }
    }

    /**
     * Back is ignored, so the splash cannot be left before the timer fires.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            stopService(new Intent(this, ServiceInterOutApp.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only on the splash path, hence both checks. Cancelling stops onFinish
        // from opening MainActivity after this activity is gone.
        if(isOpenFirst && timer!=null){
            timer.cancel();
        }
        try {
            startService(new Intent(this, ServiceInterOutApp.class));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
