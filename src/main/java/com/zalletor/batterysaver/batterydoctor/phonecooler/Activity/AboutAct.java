/*
 * Shows the About screen. It is a portrait-only activity with an up button in its toolbar, a
 * privacy-policy line that opens a web page when tapped, and a banner ad at the bottom.
 * ButterKnife injects the views before they are used. A background service is stopped while the
 * screen is resumed and started again once it is destroyed.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.Ads;
import com.zalletor.batterysaver.batterydoctor.phonecooler.R;
import com.zalletor.batterysaver.batterydoctor.phonecooler.popup.ServiceInterOutApp;

public class AboutAct extends AppCompatActivity {

    @BindView(R.id.toolBarAbout)
    Toolbar toolbar;
    @BindView(R.id.tvPrivacyPolicy)
    TextView tvPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.act_about);
        // Must follow setContentView, because the generated binding finds toolbar and tvPolicy in
        // the inflated layout and throws if either is missing.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just above.
        getSupportActionBar().setTitle(R.string.about);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // API 24 and later use the two-argument Html.fromHtml in compact mode. Older versions use
        // the one-argument form on a different string resource and add the underline themselves
        // with explicit u tags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvPolicy.setText(Html.fromHtml(getString(R.string.privacy_policy), Html.FROM_HTML_MODE_COMPACT));

        } else {
            tvPolicy.setText(Html.fromHtml("<u>" + getString(R.string.privacy_policy2) + "</u>"));

        }
        tvPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW on a web Uri hands the page to whichever app handles that scheme.
                Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy/"));
                startActivity(i);
            }
        });
        // The banner is placed into the lnNative container of this layout.
        Ads.initBanner(getString(R.string.banner_bottom), (LinearLayout) findViewById(R.id.lnNative), this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The service is kept stopped while this screen is in front. Failures are only logged, so
        // resuming goes on.
        try {
            stopService(new Intent(this, ServiceInterOutApp.class));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the stop in onResume and starts the service again after the screen is gone.
        // Errors are logged and ignored.
        try {
            startService(new Intent(this, ServiceInterOutApp.class));

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
