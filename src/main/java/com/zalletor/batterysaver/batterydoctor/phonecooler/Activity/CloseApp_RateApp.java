/*
 * Shows either a rate page or a grid of other apps, chosen by the launching intent, with an exit
 * button on both. onCreate picks the page and wires the listeners. initOurApps loads listMoreGame
 * once, and both the grid adapter and the item click read that one list by position, so they stay
 * in step. ServiceInterOutApp is stopped each time the screen resumes and started again when it is
 * destroyed.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ClassAppManager;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ClassHelper;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.PublicApp;
import com.zalletor.batterysaver.batterydoctor.phonecooler.R;
import com.zalletor.batterysaver.batterydoctor.phonecooler.discovery.MoreGame1;
import com.zalletor.batterysaver.batterydoctor.phonecooler.popup.ServiceInterOutApp;

import java.util.ArrayList;

/**
 * Shown on Back from MainActivity. Extra "close_app" 1 gives the rate page, 0 the our-apps page.
 * Exit closes the whole app; Back only returns to MainActivity.
 */
public class CloseApp_RateApp extends AppCompatActivity implements View.OnClickListener {
    private PublicApp publicApp;
    private ArrayList<MoreGame1> listMoreGame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.act_close_app_rate_app);
        publicApp = new PublicApp(this);

        // A missing extra reads as 0, so the our-apps page is the default; only the chosen panel
        // is made visible here.
        if (getIntent().getIntExtra("close_app", 0) == 1) {
            findViewById(R.id.lnRatePageCloseApp).setVisibility(View.VISIBLE);
            // The rate button gets its listener only on the rate page, so on the our-apps page
            // only the exit case of onClick can run.
            findViewById(R.id.btRateCloseApp).setOnClickListener(this);
        } else {
            findViewById(R.id.lnOurAppsCloseApp).setVisibility(View.VISIBLE);
            initOurApps();
        }
        // Exit is wired on both pages.
        findViewById(R.id.btExitCloseApp).setOnClickListener(this);
    }

    private void initOurApps() {
        // The list must be assigned before setAdapter, because the adapter's getCount and getView
        // read this field.
        listMoreGame = ClassHelper.getMoreGame(this);
        GridView grOurApps = (GridView) findViewById(R.id.grOurAppsCloseApp);
        grOurApps.setAdapter(new OurAppsAdapter());
        grOurApps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid position indexes listMoreGame directly, since the adapter shows that
                // list in order with one cell an entry.
                MoreGame1 game = listMoreGame.get(i);
                // A link carries store referrer parameters, so it wins over the package name.
                if (!game.getLink().equals("")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(game.getLink())));
                } else {
                    // An empty link falls back to the package name.
                    ClassAppManager.onClickApp(CloseApp_RateApp.this, game.getPackageName());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btRateCloseApp:
                // rateApp opens the store page and stores the rated flag; this screen stays open
                // behind the store.
                publicApp.rateApp();
                break;
            case R.id.btExitCloseApp:
                // Finishes every activity of this task, MainActivity included.
                finishAffinity();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception from stopping the service is printed and ignored, so the screen still
        // shows.
        try {
            stopService(new Intent(this, ServiceInterOutApp.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also runs after Exit, because finishAffinity destroys this activity too.
        try {
            startService(new Intent(this, ServiceInterOutApp.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grid cells of icon and name for listMoreGame.
     */
    private class OurAppsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return listMoreGame.size();
        }

        @Override
        public Object getItem(int i) {
            return listMoreGame.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is just the position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled cell is inflated only when none is passed in; icon and name are set on
            // every call, so a reused cell never keeps another entry's data.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_close_app_game, viewGroup, false);
            }
            MoreGame1 game = listMoreGame.get(i);
            ((ImageView) view.findViewById(R.id.imgIconItemCloseApp)).setImageResource(game.getIcon());
            ((TextView) view.findViewById(R.id.tvNameItemCloseApp)).setText(game.getName());
            return view;
        }
    }
}
