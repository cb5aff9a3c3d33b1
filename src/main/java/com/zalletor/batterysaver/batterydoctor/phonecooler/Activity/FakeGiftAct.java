/*
 * Gift screen. onCreate binds the views, starts loading an interstitial and makes this activity
 * the click listener of both the frame and the treasure image; onClick routes by view id. Tapping
 * the treasure shows the ad if it is ready, or opens RandomGameAct otherwise, and finishes this
 * screen in both cases. ServiceInterOutApp is stopped on resume and started on destroy.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zalletor.batterysaver.batterydoctor.phonecooler.R;
import com.zalletor.batterysaver.batterydoctor.phonecooler.popup.ServiceInterOutApp;

/**
 * Gift screen from the toolbar menu. The gift is the in-app interstitial when one has loaded, or a
 * random game otherwise; a tap on the dim frame around the gift just closes.
 */
public class FakeGiftAct extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.rlFrameFakeGift)
    RelativeLayout rlFrame;
    @BindView(R.id.imgTreasureFakeGift)
    ImageView imgTreasure;

    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.act_fake_gift);
        // Binding must follow setContentView so the @BindView fields find their views; until then
        // rlFrame and imgTreasure are null.
        ButterKnife.bind(this);

        // Loading starts now so an ad may be ready by the time the gift is tapped.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_in_app));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        rlFrame.setOnClickListener(this);
        imgTreasure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgTreasureFakeGift:
                // isLoaded is false while the request is still running or after it failed, so a
                // quick tap opens the random game instead.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    startActivity(new Intent(this, RandomGameAct.class));
                }
                // finish runs on both branches, so the gift screen is gone once the ad or the game
                // is closed.
                finish();
                break;
            case R.id.rlFrameFakeGift:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Failures are printed and ignored so the screen still opens.
        try {
            stopService(new Intent(this, ServiceInterOutApp.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            startService(new Intent(this, ServiceInterOutApp.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
