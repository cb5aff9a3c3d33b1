/*
 * Runs a timed optimizing screen and then opens OptimizeAct. On create it starts animations on
 * three images, then either runs a 7-second scan phase followed by a 3-second done phase, or goes
 * straight to the done phase when the last saved scan time is within
 * ClassConstant.THREE_MINUTE_TO_MILI of now. The last scan time lives in shared preferences and is
 * written only when a scan runs. The done phase launches OptimizeAct with COOLER_MODE 3 after a
 * scan or 4 after a skip, and finishes. ServiceInterOutApp is stopped while the screen resumes and
 * started again when it is destroyed.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.content.Context;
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

public class OptimizeEffectAct extends AppCompatActivity {
    /**
     * Set by ButterKnife.bind, which must run before initAnimation writes text into it.
     */
    @BindView(R.id.tvEffectOptimize)
    TextView tvNotifi;
    /**
     * Found manually in initView, so initView must run before initAnimation starts animations on
     * them.
     */
    ImageView imgOuterring,
            imgCpu,
            imgSpinner;
    private Animation rotateOuterring,
            rotateSpinner,
            blink,
            scale;
    private CountDownTimer countDownTimer;
    private Date date;
    private Calendar calendar;
    /**
     * Both times are milliseconds since the epoch; lastTime falls back to currentTime when nothing
     * is stored.
     */
    long currentTime;
    long lastTime;
    private SharedPreferences saveTimeOptimize;
    private SharedPreferences.Editor editorSaveTimeOptimize;

    /**
     * Read by the done timer's onFinish to choose the COOLER_MODE extra.
     */
    private boolean isScan = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.act_optimize_effect);
        // Binding and initView must both come before initAnimation, which uses tvNotifi and the
        // three images.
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
        saveTimeOptimize = getSharedPreferences(ClassConstant.SAVE_TIME_OPTIMIZE_PHONE, Context.MODE_PRIVATE);
        editorSaveTimeOptimize = saveTimeOptimize.edit();
        calendar = Calendar.getInstance();
        date = calendar.getTime();
        currentTime = date.getTime();
        // With no saved value the default equals currentTime, so the difference is 0 and the check
        // below takes the scan branch.
        lastTime = saveTimeOptimize.getLong(ClassConstant.SAVE_TIME_OPTIMIZE_PHONE, currentTime);
        // Init outerring
        rotateOuterring = AnimationUtils.loadAnimation(this, R.anim.optimize_effect_outerring);
        // Init spinner
        rotateSpinner = AnimationUtils.loadAnimation(this, R.anim.optimize_effect_spinner);
        // Init blink
        blink = AnimationUtils.loadAnimation(this, R.anim.blink);
        // init scale icon cpu
        scale = AnimationUtils.loadAnimation(this, R.anim.optimize_effect_scale_blink);

        // Start animation
        imgOuterring.startAnimation(rotateOuterring);
        imgSpinner.startAnimation(rotateSpinner);
        imgCpu.startAnimation(scale);

        // Skip the scan if the last optimization was within the last 3 minutes
        if (currentTime - lastTime <= ClassConstant.THREE_MINUTE_TO_MILI && currentTime - lastTime != 0) {
            // Skip branch: a nonzero difference up to the constant, for example a scan saved 1 ms
            // earlier. A difference of exactly 0 runs a scan; a negative difference, from a saved
            // time later than now, also takes this branch.
            doneAnimation();

            // Setting the flag after doneAnimation is fine because it is only read when the
            // 3-second timer finishes.
            isScan = false;
        } else {
            scanAnimation();

            isScan = true;
        }
    }

    private void scanAnimation() {
        tvNotifi.setText(R.string.scaning_optimize);

        // The 7-second scan ignores ticks; only onFinish matters, and it hands over to the done
        // phase.
        countDownTimer = new CountDownTimer(7000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                doneAnimation();
            }
        }.start();

        // clear removes every key in this preferences file before the current time is stored;
        // commit writes synchronously.
        editorSaveTimeOptimize.clear();
        editorSaveTimeOptimize.putLong(ClassConstant.SAVE_TIME_OPTIMIZE_PHONE, currentTime);
        editorSaveTimeOptimize.commit();
    }

    private void doneAnimation() {
        tvNotifi.setText(R.string.complete_optimize);

        // Stop the scan timer
        if (countDownTimer != null){
            // Cancels the scan timer when it is still running; when called from that timer's own
            // onFinish, the cancel has no effect.
            countDownTimer.cancel();
        }

        // Replaces the field so removeAnination cancels this done timer rather than the old scan
        // timer.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Intent intent = new Intent(OptimizeEffectAct.this, OptimizeAct.class);
                if (isScan){
                    // 3 marks a completed scan, 4 a skipped one.
                    intent.putExtra(ClassConstant.COOLER_MODE, 3);
                }else {
                    intent.putExtra(ClassConstant.COOLER_MODE, 4);
                }
                startActivity(intent);
                // finish leads to onDestroy, which restarts the service and clears the animations.
                finish();
            }
        }.start();
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * Cancelling the timer keeps onFinish from launching OptimizeAct after this activity is
     * destroyed.
     */
    private void removeAnination(){
        if (countDownTimer != null){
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
            // Exceptions from stopping the service are only logged, so resuming never fails on
            // them.
            stopService(new Intent(OptimizeEffectAct.this, ServiceInterOutApp.class));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Started again on destroy; any exception is logged, and removeAnination still runs
            // after it.
            startService(new Intent(OptimizeEffectAct.this, ServiceInterOutApp.class));
        }catch (Exception e){
            e.printStackTrace();
        }

        removeAnination();
    }
}
