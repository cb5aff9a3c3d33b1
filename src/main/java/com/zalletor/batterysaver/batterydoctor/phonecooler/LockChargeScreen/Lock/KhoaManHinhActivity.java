/*
 * Builds a lock screen that sits over the keyguard and dismisses it, with the clock, date and
 * battery percent read once in onCreate and never refreshed. A tap anywhere on the root finishes
 * it. While resumed it stops ServiceInterOutApp, and when destroyed it starts that service again.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.LockChargeScreen.Lock;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ClassMySetting;
import com.zalletor.batterysaver.batterydoctor.phonecooler.R;
import com.zalletor.batterysaver.batterydoctor.phonecooler.popup.ServiceInterOutApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Lock screen shown when the screen goes off: time, date and battery percent. A tap anywhere
 * dismisses it.
 */
public class KhoaManHinhActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together the flags put this screen above the keyguard and dismiss a keyguard that is not
        // secure.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.act_khoa_man_hinh);
        // Restarts the receivers' one-hour gate from now.
        ClassMySetting.putOpenLockscreen(this);

        // One Date feeds both formats so time and date agree; both use the default locale, giving
        // a 24-hour clock and full weekday and month names.
        Date now = new Date();
        ((TextView) findViewById(R.id.tvTimeKhoaManHinh)).setText(
                new SimpleDateFormat("HH:mm", Locale.getDefault()).format(now));
        ((TextView) findViewById(R.id.tvDateKhoaManHinh)).setText(
                new SimpleDateFormat("EEEE, d MMMM", Locale.getDefault()).format(now));

        // A null receiver only returns the last battery broadcast, which is sticky.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Same integer percent as the charging screen: level 64 of scale 100 gives 64.
        int percent = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100
                / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        ((TextView) findViewById(R.id.tvPercentKhoaManHinh)).setText(percent + "%");

        findViewById(R.id.rlRootKhoaManHinh).setOnClickListener(new View.OnClickListener() {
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
            // While this screen is in front, an out-of-app interstitial still pending is
            // cancelled.
            stopService(new Intent(this, ServiceInterOutApp.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Closing this screen schedules the interstitial again.
            startService(new Intent(this, ServiceInterOutApp.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
