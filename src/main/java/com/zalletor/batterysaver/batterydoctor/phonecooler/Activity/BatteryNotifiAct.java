/*
 * Shows a portrait screen with a native ad and a yes button. The button opens MainActivity and
 * closes this screen. ServiceInterOutApp is stopped while the screen is resumed and started again
 * once it is destroyed.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.Ads;
import com.zalletor.batterysaver.batterydoctor.phonecooler.R;
import com.zalletor.batterysaver.batterydoctor.phonecooler.popup.ServiceInterOutApp;

public class BatteryNotifiAct extends AppCompatActivity {
    @BindView(R.id.btYesNotifiBattery)
    Button btYes;
    /**
     * Not bound by ButterKnife. The ad container is fetched with findViewById in onCreate instead.
     */
    LinearLayout lnNative;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_battery_notifi);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        // Ads.initNative gets the ad unit string, the lnNative container and two layout resources.
        Ads.initNative(getString(R.string.native_express_general),
                (LinearLayout) findViewById(R.id.lnNative), R.layout.native_gg_ad_content_for_fragment,
                R.layout.native_gg_ad_app_install_for_fragment, this);
        btYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(BatteryNotifiAct.this, MainActivity.class);
                // Launches with FLAG_ACTIVITY_NEW_TASK, and the finish that follows removes this
                // screen so back does not return to it.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The service is kept stopped while this screen is in front. Failures are only logged.
        try {
            stopService(new Intent(this, ServiceInterOutApp.class));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service is started again after destruction, mirroring the stop in onResume.
        try {
            startService(new Intent(this, ServiceInterOutApp.class));

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
