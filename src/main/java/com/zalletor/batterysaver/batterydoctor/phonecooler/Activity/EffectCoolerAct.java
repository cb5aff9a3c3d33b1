/*
 * Shows a timed cooling animation, then opens OptimizeAct with COOLER_MODE set to 1. onCreate
 * binds the views, starts three image animations and reads the last saved scan time from
 * preferences. A recent scan goes straight to the short done phase; otherwise a 7-second scan
 * phase runs first and saves the current time. Both phases share one countDownTimer field, so each
 * new phase cancels the previous timer and teardown cancels whichever timer is pending. A
 * background service is stopped when this screen resumes and started again when it is destroyed.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.Ads;
import com.zalletor.batterysaver.batterydoctor.phonecooler.R;
import com.zalletor.batterysaver.batterydoctor.phonecooler.popup.ServiceInterOutApp;

import java.util.Calendar;
import java.util.Date;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ClassConstant;

public class EffectCoolerAct extends AppCompatActivity {


    /**
     * initView looks these up by id instead of ButterKnife binding them, so it must run before
     * initAnimation starts animations on them.
     */
    ImageView imgCpu, imgOuterring, imgSpinner;
    @BindView(R.id.tvScanCpuEffect)
    TextView tvScan;
    private SharedPreferences saveTime;
    private SharedPreferences.Editor editorSaveTime;
    private Calendar calendar;
    private Date date;
    private Animation scale, rotateOuterring, rotateSpinner;
    private boolean isScan = true;
    /**
     * Wall-clock times in milliseconds. When nothing is saved, lastTime falls back to currentTime,
     * which makes the elapsed time exactly 0.
     */
    long currentTime, lastTime;
    /**
     * Holds whichever phase timer is running. doneAnimation cancels it before replacing it, and
     * removeAnination cancels it on teardown.
     */
    private CountDownTimer countDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.act_effect_cooler);
        // Binding must come before initAnimation because either phase writes to tvScan.
        ButterKnife.bind(this);
        initView();
        initAnimation();
        Ads.initBanner(getString(R.string.banner_bottom), (LinearLayout) findViewById(R.id.lnNative), this);

    }

    private void initView() {
        imgOuterring = (ImageView) findViewById(R.id.imgOuterringOptimizeEffect);
        imgSpinner = (ImageView) findViewById(R.id.imgSpinnerOptimizeEffect);
        imgCpu = (ImageView) findViewById(R.id.imgCpuOptimizeEffect);
    }

    private void initAnimation() {
        saveTime = getSharedPreferences(ClassConstant.SAVE_TIME_COOLER_PHONE, MODE_PRIVATE);
        editorSaveTime = saveTime.edit();
        calendar = Calendar.getInstance();
        date = calendar.getTime();
        currentTime = date.getTime();
        lastTime = saveTime.getLong(ClassConstant.SAVE_TIME_COOLER_PHONE, currentTime);
        rotateOuterring = AnimationUtils.loadAnimation(this, R.anim.optimize_effect_outerring);
        rotateSpinner = AnimationUtils.loadAnimation(this, R.anim.optimize_effect_spinner);
        scale = AnimationUtils.loadAnimation(this, R.anim.optimize_effect_scale_blink);
        imgOuterring.startAnimation(rotateOuterring);
        imgSpinner.startAnimation(rotateSpinner);
        imgCpu.startAnimation(scale);
        // Skip the scan when the phone was cooled within the last three minutes
        if (currentTime - lastTime <= ClassConstant.THREE_MINUTE_TO_MILI && currentTime - lastTime != 0) {
            doneAnimation();
            isScan = false;
        } else {
            scanAnimation();
            isScan = true;
        }


    }

    private void scanAnimation() {
        tvScan.setText(R.string.check_temp_battery);
        imgCpu.setImageResource(R.drawable.ic_thermometer_cooler_effect);
        // After 7000 ms the done phase starts. The 1000 ms ticks do nothing.
        countDownTimer = new CountDownTimer(7000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                doneAnimation();
            }
        }.start();
        // clear() removes every key in this preference file before the new time is stored. commit
        // writes synchronously, so a quick relaunch already sees the new time.
        editorSaveTime.clear();
        editorSaveTime.putLong(ClassConstant.SAVE_TIME_COOLER_PHONE, currentTime);
        editorSaveTime.commit();
    }

    private void doneAnimation() {
        tvScan.setText(R.string.down_temp);
        imgCpu.setImageResource(R.drawable.ic_snowflake_cooler_effect);
        // The timer is null when initAnimation calls this directly. When the scan timer's onFinish
        // calls it, that timer has already run out.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Calling finish after startActivity drops this screen from the back stack, so
                // returning from OptimizeAct does not replay the effect.
                Intent intent = new Intent(EffectCoolerAct.this, OptimizeAct.class);
                intent.putExtra(ClassConstant.COOLER_MODE, 1);
                startActivity(intent);
                finish();
            }
        }.start();

    }

    @Override
    public void onBackPressed() {

    }


    /**
     * Cancelling the timer here stops a pending onFinish from opening OptimizeAct after this
     * activity is destroyed.
     */
    private void removeAnination() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        imgCpu.clearAnimation();
        imgOuterring.clearAnimation();
        imgSpinner.clearAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Any exception from stopping the service is printed and ignored, so resuming
            // continues.
            stopService(new Intent(this, ServiceInterOutApp.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Restarts the service that onResume stopped. Animation teardown still runs if this
            // throws, because the exception is caught.
            startService(new Intent(this, ServiceInterOutApp.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        removeAnination();
    }

}
