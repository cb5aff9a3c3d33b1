/*
 * Shows a paged set of tips either as a first-run intro with a skip link or, once the stored flag
 * is true, as a tips screen with an up arrow and a bottom banner ad. onCreate reads that flag from
 * the preferences file named by ClassConstant.KEY_FIRST, then calls initToolbarOrSkip to pick the
 * variant and initView to wire the pager to the tab strip. Tapping skip writes the flag as true,
 * opens MainActivity and closes this screen. ServiceInterOutApp is stopped while this screen is
 * resumed and started again when it is destroyed.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.Intro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.MainActivity;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.Ads;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ViewPagerTipsAdapter;
import com.zalletor.batterysaver.batterydoctor.phonecooler.R;
import com.zalletor.batterysaver.batterydoctor.phonecooler.popup.ServiceInterOutApp;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ClassConstant;

public class IntroAct extends AppCompatActivity {
    /**
     * Static, so every instance shares it, but each onCreate reloads it from preferences before it
     * is read.
     */
    private static boolean isOpenFirst;
    private SharedPreferences saveOpenFirst;
    private SharedPreferences.Editor editorOpenFirst;
    private TextView tvSkip;
    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_intro);
        saveOpenFirst = getSharedPreferences(ClassConstant.KEY_FIRST,MODE_PRIVATE);
        editorOpenFirst = saveOpenFirst.edit();
        // A missing key reads as false, so the first launch gets the skip variant.
        isOpenFirst = saveOpenFirst.getBoolean(ClassConstant.KEY_FIRST,false);

        initToolbarOrSkip();
        initView();
    }
    private void initToolbarOrSkip() {
        if(!isOpenFirst)
        {
            toolbar = (Toolbar)findViewById(R.id.toolBar);
            toolbar.setVisibility(View.GONE);
            tvSkip = (TextView)findViewById(R.id.tvSkip);
            tvSkip.setVisibility(View.VISIBLE);
            tvSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // clear() wipes every key in this preferences file, not just the flag, before
                    // the flag is written as true.
                    editorOpenFirst.clear();
                    editorOpenFirst.putBoolean(ClassConstant.KEY_FIRST,true);
                    // commit() writes synchronously, so the flag is stored before MainActivity
                    // starts and this screen finishes.
                    editorOpenFirst.commit();
                    startActivity(new Intent(IntroAct.this, MainActivity.class));
                    finish();
                }
            });
        }
        else
        {
            toolbar = (Toolbar)findViewById(R.id.toolBar);
            toolbar.setVisibility(View.VISIBLE);
            // Must run before the getSupportActionBar() calls below, which would otherwise have no
            // action bar to configure.
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(R.string.tips);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Ads.initBanner(getString(R.string.banner_bottom),
                    (LinearLayout)findViewById(R.id.lnNative),
                    IntroAct.this);
        }
    }

    private void initView() {
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        ViewPagerTipsAdapter adapter = new ViewPagerTipsAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // The true argument makes the tabs rebuild whenever the adapter's pages change.
        tabLayout.setupWithViewPager(viewPager,true);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow is enabled only in the tips variant; finishing returns to whichever
        // screen opened this one.
        if(item.getItemId()==android.R.id.home)
        {
                finish();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Any failure to stop the service is only logged, so the screen still resumes.
            stopService(new Intent(IntroAct.this, ServiceInterOutApp.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Started after super.onDestroy(); a failure is only logged.
            startService(new Intent(IntroAct.this, ServiceInterOutApp.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
