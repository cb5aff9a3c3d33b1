/*
 * Builds a one-shot charging screen that can appear over the lock screen and wake the display.
 * onCreate reads the sticky battery broadcast once for level and status, asks BatteryRemain for
 * the time left from the saved capacity and the network state, and fills three labels; nothing
 * refreshes them afterwards. The close label finishes the screen, and the resume/destroy pair
 * stops and restarts ServiceInterOutApp so its delayed interstitial runs only after this screen
 * goes away.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.LockChargeScreen.Charge;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.BatteryRemain;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ClassHelper;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ClassMySetting;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.SettingSaveCustom;
import com.zalletor.batterysaver.batterydoctor.phonecooler.R;
import com.zalletor.batterysaver.batterydoctor.phonecooler.popup.ServiceInterOutApp;

/**
 * Charging screen, shown over the lock screen: charge level, charging state and time left, read
 * once from the sticky battery broadcast.
 */
public class ManHinhSacActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.act_man_hinh_sac);
        // Restarts the receivers' one-hour gate from now.
        ClassMySetting.putOpenLockscreen(this);

        // A null receiver only returns the last battery broadcast, which is sticky.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Integer division turns level into a percent: level 40 of scale 100 gives 4000 / 100 =
        // 40, and a missing level gives -100 / 100 = -1.
        int percent = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100
                / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery still counts as charging, so it gets the charging label.
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;

        ((TextView) findViewById(R.id.tvPercentManHinhSac)).setText(percent + "%");
        ((TextView) findViewById(R.id.tvStateManHinhSac)).setText(
                isCharging ? R.string.charge_screen_charging : R.string.charge_screen_not_charging);
        // Uses the capacity MainActivity saved, and one running app as MainActivity does without
        // a process list.
        String timeLeft = new BatteryRemain(this).getBatteryRemaining(
                new SettingSaveCustom(this, SettingSaveCustom.SAVE_CAPACITY_BATTERY).getCapacityBattery(),
                percent, ClassHelper.isConnectedInternet(this), 1);
        ((TextView) findViewById(R.id.tvTimeLeftManHinhSac)).setText(
                getString(R.string.charge_screen_time_left, timeLeft));

        // Close only finishes the screen; onDestroy then restarts ServiceInterOutApp.
        findViewById(R.id.tvCloseManHinhSac).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Stopping the service cancels any interstitial still waiting on its delay, since this
            // screen is now in front; failures are only logged.
            stopService(new Intent(this, ServiceInterOutApp.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Starting it again begins a fresh delay, after which the ad shows only if no screen
            // of the app is in front.
            startService(new Intent(this, ServiceInterOutApp.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
