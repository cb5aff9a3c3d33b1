/*
 * Shows the result screen after an optimization, picking its message and icon from the COOLER_MODE
 * intent extra, and offers rating, feedback, brightness and buttons that open other apps. Two
 * native ad slots are filled on create. An interstitial ad is loaded at start, loaded again after
 * each close, and shown on back press if one is ready. ServiceInterOutApp is stopped on resume and
 * started again on destroy.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.Ads;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ClassAppManager;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.FunctionMode;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.PublicApp;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ServiceChangeBattery;
import com.zalletor.batterysaver.batterydoctor.phonecooler.R;
import com.zalletor.batterysaver.batterydoctor.phonecooler.popup.ServiceInterOutApp;

import java.util.Random;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ClassConstant;

public class OptimizeAct extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.toolbarOptimize) Toolbar toolbar;
    @BindView(R.id.tvOptimize1) TextView tvOptimize;
    @BindView(R.id.imgOptimize) ImageView imgOptimize;
    @BindView(R.id.rlRateApp) RelativeLayout rlRateApp;
    @BindView(R.id.btAdjustBrightness) Button btAdjustBrightness;
    @BindView(R.id.btInstantCooling) Button btInstantCooling;
    @BindView(R.id.btInstantRamBooster) Button btInstantRamBooster;
    @BindView(R.id.btInstantVirus) Button btInstantVirus;
    @BindView(R.id.btFeedback) Button btFeedback;
    private PublisherInterstitialAd mPublisherInterstitialAd;     // quang cao interstitial
    private InterstitialAd ggInterstitialAd;    // quang cao interstitial dang gg


    private PublicApp publicApp;
    private FunctionMode functionMode;
    /**
     * 0 matches no branch in showResultMode, so the text and image keep their layout defaults.
     */
    private int mode = 0;
    LinearLayout lnNative;
    LinearLayout lnNative1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.act_optimize);
        // Binding must come before init, which sets listeners on the bound views.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.app_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        init();
        initInterstitialAd();
        // The two calls use the same ad unit and layouts but fill different containers, lnNative
        // and lnNative1.
        Ads.initNative(getString(R.string.native_express_general), (LinearLayout) findViewById(R.id.lnNative), R.layout.native_gg_ad_content_small_optimize,
                R.layout.native_gg_ad_app_install, this);
        Ads.initNative(getString(R.string.native_express_general) , (LinearLayout) findViewById(R.id.lnNative1), R.layout.native_gg_ad_content_small_optimize,
                R.layout.native_gg_ad_app_install, this);
    }

    private void init() {
        // khoi tao
        rlRateApp.setOnClickListener(this);
        btAdjustBrightness.setOnClickListener(this);
        btInstantCooling.setOnClickListener(this);
        btInstantRamBooster.setOnClickListener(this);
        btInstantVirus.setOnClickListener(this);
        btFeedback.setOnClickListener(this);
        publicApp = new PublicApp(this);
        functionMode = new FunctionMode(this);
        // Falls back to 0 when the extra is missing.
        mode = getIntent().getIntExtra(ClassConstant.COOLER_MODE, 0);
        showResultMode(mode);
    }

    /**
     * Handles modes 1 to 5; any other value leaves the views unchanged.
     */
    private void showResultMode(int mode) {
        if(mode == 1) {
            // nhiet do giam ngau nhien tu 1.0 den 3.4 do
            float temp = (new Random().nextInt(25) + 10) / 10.0F;
            // Multiplying by 10, rounding and dividing by 10 keeps one decimal place.
            temp = Math.round(temp * 10.0F) / 10.0F;
            tvOptimize.setText(getString(R.string.down_temp_optimize, ""+temp));
            imgOptimize.setImageResource(R.drawable.ic_cpu_cool_down_snow);
        }
        else if(mode == 2) {
            tvOptimize.setText(R.string.optimized);
            imgOptimize.setImageResource(R.drawable.ic_cpu_cool_down_snow);
        }
        else if(mode == 3 || mode == 4) {
            Random random = new Random();
            // nextInt(2) returns 0 or 1, so the remaining-time message and the plain optimized
            // message each show about half the time.
            int ran = random.nextInt(2);
            if(ran == 0) {
                // ServiceChangeBattery's time is used only when MainActivity's is empty; in both
                // other branches MainActivity's value is shown.
                if(MainActivity.timeRemain.equals("")) {
                    tvOptimize.setText(getString(R.string.remain_battery, ServiceChangeBattery.timeRemain));
                }
                else if(ServiceChangeBattery.timeRemain.equals("")) {
                    tvOptimize.setText(getString(R.string.remain_battery, MainActivity.timeRemain));
                }
                else {
                    tvOptimize.setText(getString(R.string.remain_battery, MainActivity.timeRemain));
                }

            }
            else {
                tvOptimize.setText(R.string.optimized);
            }
            // Modes 3 and 4 share the check icon, whichever message was chosen.
            imgOptimize.setImageResource(R.drawable.ic_check_done);
        }
        else if(mode == 5) {
            tvOptimize.setText(R.string.close_app);
            imgOptimize.setImageResource(R.drawable.ic_check_done);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlRateApp:
                publicApp.rateApp();
                break;
            case R.id.btAdjustBrightness:
                functionMode.modeBrightness();
                break;
            case R.id.btInstantCooling:
                // Hands a fixed package name to ClassAppManager.onClickApp; the two buttons below
                // do the same with their own package names.
                ClassAppManager.onClickApp(this, "com.ibear.phonecooler.smartcooler");
                break;
            case R.id.btInstantRamBooster:
                ClassAppManager.onClickApp(this, "com.ibear.ramoptimizer.booster");
                break;
            case R.id.btInstantVirus:
                ClassAppManager.onClickApp(this, "com.ibear.antivirus");
                break;
            case R.id.btFeedback:
                publicApp.feedback();
                break;
        }
    }

    private void initInterstitialAd() {

        // Only the Google interstitial is set up; mPublisherInterstitialAd is never given a value.
        initInterstitialGg();
    }


    // ----- Quang cao interstitial cua dang GG
    private void initInterstitialGg() {
        ggInterstitialAd = new InterstitialAd(OptimizeAct.this);
        ggInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_in_app));
        // Loading a new ad on close means a later back press can show another one.
        ggInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // up lai quang cao
                requestNewInterstitial();
            }
        });

        // The load is asynchronous, so isLoaded stays false until it finishes.
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        ggInterstitialAd.loadAd(adRequest);
    }

    private void showInterstitial() {
        // If no ad has loaded yet, back press just leaves the screen with no ad.
        if(ggInterstitialAd != null && ggInterstitialAd.isLoaded()) {
            ggInterstitialAd.show();
        }


    }
    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity first, and the ad then opens over
        // whatever screen comes next.
        super.onBackPressed();
        showInterstitial();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // dung show quang cao ben ngoai
        try {
            // A failure to stop the service is caught and printed, so resuming goes on.
            stopService(new Intent(this, ServiceInterOutApp.class));
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // show quang cao ben ngoai
        try {
            // Starting the service again is wrapped the same way, so a failure does not interrupt
            // destruction.
            startService(new Intent(this, ServiceInterOutApp.class));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
