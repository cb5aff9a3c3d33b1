/*
 * Shows battery details: the capacity once, then temperature, voltage, health and three estimated
 * remaining times on each battery status broadcast. onCreate binds views, loads the
 * temperature-unit setting and the BatteryRemain and FunctionMode helpers, then registers a
 * receiver whose callback reads battery extras and fills the text views. Registering for this
 * sticky broadcast normally delivers the current state at once. Capacity comes from reflection on
 * an internal platform class and is 0 when that fails. onDestroy unregisters the receiver and
 * restarts the background service that onResume stops.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.Ads;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.BatteryRemain;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.FunctionMode;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.SettingSaveCustom;
import com.zalletor.batterysaver.batterydoctor.phonecooler.R;
import com.zalletor.batterysaver.batterydoctor.phonecooler.popup.ServiceInterOutApp;

import java.util.List;

public class InforBatteryDetailAct extends AppCompatActivity {
    @BindView(R.id.toolbarBatteryDetail)
    Toolbar toolbar;
    @BindView(R.id.tvDetailTemperature)
    TextView tvTemperature;
    @BindView(R.id.tvDetailVoltage)
    TextView tvVoltage;
    @BindView(R.id.tvDetailCapacity)
    TextView tvCapacity;
    @BindView(R.id.tvDetailTimeCall)
    TextView tvTimeCall;
    @BindView(R.id.tvDetailVideoReview)
    TextView tvVideoReview;
    @BindView(R.id.tvDetailHealthStatus)
    TextView tvHealthStatus;
    @BindView(R.id.tvWifiDetailBattery)
    TextView tvWifi;
    AdView banner;
    private BroadcastReceiver broadcastReceiver;
    private SettingSaveCustom saveTempUnit;
    /**
     * This is read once in onCreate, so a unit changed elsewhere only appears after the screen is
     * recreated.
     */
    private boolean isTempUnitC;
    private BatteryRemain batteryRemain;
    private FunctionMode functionMode;
    private PublisherAdView adViewBannerDouble;
    private LinearLayout lnBannerDouble;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.act_infor_battery_detail);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.infor_detail_battery);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        saveTempUnit = new SettingSaveCustom(this, SettingSaveCustom.SAVE_TEMP_UNIT);
        isTempUnitC = saveTempUnit.getTempUnit();
        batteryRemain = new BatteryRemain(this);
        functionMode = new FunctionMode(this);
        // Runs after saveTempUnit, batteryRemain and functionMode are set, because the receiver
        // reads them and a host may deliver the sticky battery broadcast while it registers.
        getInformationBattery();
        Ads.initBanner(getString(R.string.banner_bottom), (LinearLayout) findViewById(R.id.lnNative), this);

    }

    private void getInformationBattery() {
        // Computed once before registering and captured as final, so every broadcast reuses the
        // same mAh value. A failed lookup shows "0mAh".
        final double capacity = getBatteryCapacity();
        tvCapacity.setText((int) capacity + "mAh");
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // Example: level 45 with scale 100 gives 45.0. The estimates below receive this
                // value truncated to an int.
                final float percentBattery = (float) level / (float) scale * 100.0f;
                int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
                float voltageVolts = (float) voltage / (float) 1000;
                // Voltage arrives in millivolts. For 3854, 3.854 V is multiplied by 100, 385.4
                // rounds to 385, and dividing by 100 displays "3.85V".
                tvVoltage.setText(Math.round(100 * voltageVolts) / (float) 100 + "V");
                int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
                if (isTempUnitC) {
                    // Temperature arrives in tenths of a degree Celsius. Integer division shows
                    // 312 as "31°C".
                    tvTemperature.setText((temperature / 10) + "°C");
                } else {
                    // For 312: 31.2 × 1.8 + 32 = 88.16, which is truncated to "88°F".
                    float tempValue = (float) temperature / 10;
                    tempValue = (float) (tempValue * 1.8 + 32);
                    tvTemperature.setText((int) tempValue + "°F");
                }

                int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
                // A health value with no matching case, including the -1 default, leaves the
                // previous text in place.
                switch (health) {
                    case BatteryManager.BATTERY_HEALTH_COLD:
                        tvHealthStatus.setText(R.string.cold);
                        break;
                    case BatteryManager.BATTERY_HEALTH_DEAD:
                        tvHealthStatus.setText(R.string.dead);
                        break;
                    case BatteryManager.BATTERY_HEALTH_GOOD:
                        tvHealthStatus.setText(R.string.good);
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                        tvHealthStatus.setText(R.string.overheat);
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                        tvHealthStatus.setText(R.string.over_voltage);
                        break;
                    case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                        tvHealthStatus.setText(R.string.unknow);
                        break;
                    case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                        tvHealthStatus.setText(R.string.failure);
                        break;
                }
                ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> listRunningApp = null;
                // If this throws, the list stays null and the estimates below use a process count
                // of 1.
                try {
                    listRunningApp = activityManager.getRunningAppProcesses();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (listRunningApp != null) {
                    // All three calls pass the same capacity, whole-number percent, connectivity
                    // result and process count. Only the mode constant differs.
                    tvTimeCall.setText(batteryRemain.getBatteryRemaining3Mode((int) capacity, (int) percentBattery, functionMode.checkInternet(), listRunningApp.size(), BatteryRemain.MODE_3G_CALL_TIME));
                    tvVideoReview.setText(batteryRemain.getBatteryRemaining3Mode((int) capacity, (int) percentBattery, functionMode.checkInternet(), listRunningApp.size(), BatteryRemain.MODE_MOVIES));
                    tvWifi.setText(batteryRemain.getBatteryRemaining3Mode((int) capacity, (int) percentBattery, functionMode.checkInternet(), listRunningApp.size(), BatteryRemain.MODE_WIFI));
                } else {
                    tvTimeCall.setText(batteryRemain.getBatteryRemaining3Mode((int) capacity, (int)  percentBattery, functionMode.checkInternet(), 1, BatteryRemain.MODE_3G_CALL_TIME));
                    tvVideoReview.setText(batteryRemain.getBatteryRemaining3Mode((int) capacity, (int)  percentBattery, functionMode.checkInternet(), 1, BatteryRemain.MODE_MOVIES));
                    tvWifi.setText(batteryRemain.getBatteryRemaining3Mode((int) capacity, (int)  percentBattery, functionMode.checkInternet(), 1, BatteryRemain.MODE_WIFI));
                }

            }
        };
        // The receiver stays registered until onDestroy, so updates keep arriving while the
        // activity is stopped but not destroyed.
        registerReceiver(broadcastReceiver, intentFilter);
    }

    public double getBatteryCapacity() {
        // Stays null if construction fails. The invoke below then throws, the exception is caught,
        // and capacity stays 0.
        Object powerProfile = null;
        double batteryCapacity = 0;
        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";
        try {
            powerProfile = Class.forName(POWER_PROFILE_CLASS)
                    .getConstructor(Context.class).newInstance(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The reflected result is an Object that is cast and unboxed to double. Any failure in
            // the lookup or the call is printed, and the method returns 0.
            batteryCapacity = (double) Class
                    .forName(POWER_PROFILE_CLASS)
                    .getMethod("getBatteryCapacity")
                    .invoke(powerProfile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return batteryCapacity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The service is stopped on every resume and started again only in onDestroy.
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
        // The null check covers teardown when onCreate ended before the receiver was created.
        if (broadcastReceiver != null)
            unregisterReceiver(broadcastReceiver);
    }

}
