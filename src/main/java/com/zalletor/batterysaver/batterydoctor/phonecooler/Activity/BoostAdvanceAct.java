package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.Utils;
import com.zalletor.batterysaver.batterydoctor.phonecooler.R;
import com.zalletor.batterysaver.batterydoctor.phonecooler.popup.ServiceInterOutApp;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ClassConstant;

/**
 * Closes the apps checked on AdvanceSavingAct one by one, 500 ms each, showing which one and how
 * many are left, then opens the result screen.
 */
public class BoostAdvanceAct extends AppCompatActivity {
    private static final long STEP_MILLIS = 500;

    private TextView tvAppName, tvLeft;
    private ActivityManager activityManager;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.act_boost_advance);
        tvAppName = (TextView) findViewById(R.id.tvAppNameBoostAdvance);
        tvLeft = (TextView) findViewById(R.id.tvLeftBoostAdvance);
        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        boostStep(0);
    }

    /**
     * Shows app i, closes it when its step ends, then moves on; after the last one the result
     * screen opens with "cooler mode" 5, the closed-apps text.
     */
    private void boostStep(final int i) {
        if (i >= AdvanceSavingAct.listAppToBoost.size()) {
            Intent intent = new Intent(this, OptimizeAct.class);
            intent.putExtra(ClassConstant.COOLER_MODE, 5);
            startActivity(intent);
            finish();
            return;
        }
        final AndroidAppProcess app = AdvanceSavingAct.listAppToBoost.get(i);
        tvAppName.setText(getString(R.string.boost_advance_closing, Utils.getName(this, app)));
        tvLeft.setText(getString(R.string.boost_advance_left, AdvanceSavingAct.listAppToBoost.size() - i));
        countDownTimer = new CountDownTimer(STEP_MILLIS, STEP_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                activityManager.killBackgroundProcesses(app.getPackageName());
                boostStep(i + 1);
            }
        }.start();
    }

    /**
     * Back is ignored so every checked app is closed before the screen leaves.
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
        try {
            startService(new Intent(this, ServiceInterOutApp.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A pending step must not open the result screen after this one is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
