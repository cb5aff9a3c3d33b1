/*
 * Screen opened from the home-screen shortcut that plays a rotating animation and then shows a
 * result panel with a native ad. init hides the content panel, loads three rotations and hooks the
 * background rotation. Its start launches the snow and second-ring rotations and fades the Android
 * icon in, and its end calls showNotifiComplete. That method swaps the animation frame for the
 * content panel and only then attaches the close listener. Because back is ignored, the screen can
 * be left only after the animation ends.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.animation.Animator;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.NativeExpressAdView;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.Ads;
import com.zalletor.batterysaver.batterydoctor.phonecooler.R;

public class ShortcutAct extends AppCompatActivity implements View.OnClickListener{

    @BindView(R.id.imgCloseShortcut)
    ImageView imgClose;
    @BindView(R.id.tvNotifiShortcut)
    TextView tvNotifi;
    @BindView(R.id.lnFrameShortcut)
    LinearLayout lnFrame;
    @BindView(R.id.lnContentShortcut)
    LinearLayout lnContent;

    @BindView(R.id.frAnimShortcut)
    FrameLayout frAnim;
    @BindView(R.id.imgAnimBgShortcut)
    ImageView imgAnimBg;
    @BindView(R.id.imgAnimSnowShortcut)
    ImageView imgSnow;
    @BindView(R.id.imgAnimShortcut2)
    ImageView imgAnim2;
    @BindView(R.id.imgAndroidShortcut)
    ImageView imgAndroid;

    private Animation rotate;
    private Animation rotate2;
    private Animation rotateSnow;


    private boolean isRunScan = false;

    NativeExpressAdView adViewContainer;
    NativeExpressAdView mAdView;
    LinearLayout lnNative;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shortcut);
        ButterKnife.bind(this);

        // Ad setup failures are caught and logged, so the animation still runs.
        try {
            Ads.initNative(getString(R.string.native_large_shortcut), (LinearLayout) findViewById(R.id.lnNative), R.layout.native_gg_ad_content_for_fragment,
                    R.layout.native_gg_ad_app_install_for_fragment, ShortcutAct.this);
        }catch (Exception e) {
            e.printStackTrace();
        }

        init();
    }

    private void init() {
        // Starting state: the content is hidden, the animation frame is shown, and the Android
        // icon stays hidden until the rotation starts.
        lnContent.setVisibility(View.INVISIBLE);
        frAnim.setVisibility(View.VISIBLE);
        imgAndroid.setVisibility(View.INVISIBLE);

        rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        rotate2 = AnimationUtils.loadAnimation(this, R.anim.rotate_shortcut_2);
        rotateSnow = AnimationUtils.loadAnimation(this, R.anim.rotate_snow_shortcut);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The snow and the second ring start together with the background rotation, each
                // from its own animation resource.
                imgSnow.startAnimation(rotateSnow);
                imgAnim2.startAnimation(rotate2);
                imgAndroid.setVisibility(View.VISIBLE);
                // The icon slides in from the right over 1000 ms; the end callback does nothing.
                YoYo.with(Techniques.FadeInRight)
                        .duration(1000)
                        .onEnd(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animator) {
                            }
                        })
                        .playOn(imgAndroid);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // show the result once the background rotation has finished
                showNotifiComplete();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Attaching rotate to the background image drives the whole sequence through the listener
        // above.
        imgAnimBg.setAnimation(rotate);
    }

    private void showNotifiComplete() {
        frAnim.setVisibility(View.INVISIBLE);
        lnContent.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.ZoomIn)
                .duration(1500)
                .repeat(1)
                .playOn(lnContent);

        isRunScan = true;
        // The listeners are attached only now, so taps before the animation ends do nothing.
        imgClose.setOnClickListener(this);
        lnFrame.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the close icon has a case; clicks on lnFrame reach here and fall through with no
        // effect.
        switch (v.getId())
        {
            case R.id.imgCloseShortcut:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // back is ignored; the screen is closed with the close button
    }

}
