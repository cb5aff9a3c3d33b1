/*
 * Sets up a screen with a toolbar whose up arrow closes it and a three-tab pager. The adapter
 * returns a new grid fragment for each position, and the TabLayout takes its labels from the
 * adapter's page titles. The resume/destroy pair stops ServiceInterOutApp while this screen is in
 * front and starts it again when the screen is destroyed.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.discovery;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.zalletor.batterysaver.batterydoctor.phonecooler.R;
import com.zalletor.batterysaver.batterydoctor.phonecooler.popup.ServiceInterOutApp;

/**
 * Discovery screen: Featured, Apps and Games tabs, each a grid fragment, over one pager.
 */
public class DiscoveryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.act_discovery);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarDiscovery);
        // The toolbar must become the action bar first, so the title and up settings below apply
        // to it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.discovery_title);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The up arrow then arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ViewPager viewPager = (ViewPager) findViewById(R.id.vpDiscovery);
        viewPager.setAdapter(new DiscoveryPagerAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabDiscovery);
        // setupWithViewPager makes one tab per adapter page, in the adapter's order, and keeps tab
        // and page selection in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up only closes this screen, so the MainActivity below is kept rather than recreated.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Stopping it here drops an out-of-app interstitial still waiting while this screen is
            // in front.
            stopService(new Intent(this, ServiceInterOutApp.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Starting it again begins the delay after which the ad may show.
            startService(new Intent(this, ServiceInterOutApp.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The three tabs in order; the titles feed the TabLayout through setupWithViewPager.
     */
    private class DiscoveryPagerAdapter extends FragmentPagerAdapter {
        DiscoveryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it holds no fragment for the position yet;
            // every position past 1 gets the games grid.
            switch (position) {
                case 0:
                    return new FeaturedFragment();
                case 1:
                    return new AppFragment();
                default:
                    return new GameFragment();
            }
        }

        @Override
        public int getCount() {
            // Must match getItem and getPageTitle, which both send every position past 1 to the
            // games tab.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.discovery_tab_featured);
                case 1:
                    return getString(R.string.discovery_tab_apps);
                default:
                    return getString(R.string.discovery_tab_games);
            }
        }
    }
}
