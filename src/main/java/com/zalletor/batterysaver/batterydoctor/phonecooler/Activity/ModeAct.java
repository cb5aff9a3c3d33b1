/*
 * Shows the battery modes stored in a Realm database in a RecyclerView, and seeds four default
 * modes the first time the database is empty. The list is read again on create, on every resume
 * and whenever the mode-change broadcast arrives, and each time a new adapter is built around it.
 * The options menu opens EditModeAct to add a mode. While the screen is shown, ServiceInterOutApp
 * is stopped; onDestroy starts it again, unregisters the receiver and closes the Realm opened in
 * init.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.AdapterMode;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.Ads;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Model.ObjectMode;
import com.zalletor.batterysaver.batterydoctor.phonecooler.R;
import com.zalletor.batterysaver.batterydoctor.phonecooler.popup.ServiceInterOutApp;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ClassConstant;

public class ModeAct extends AppCompatActivity {
    @BindView(R.id.toolbarMode) Toolbar toolbar;
    @BindView(R.id.recMode) RecyclerView recMode;

    /**
     * Replaced by a new list on each reload, never changed in place.
     */
    private ArrayList<ObjectMode> list = new ArrayList<>();
    private AdapterMode adapterMode;
    /**
     * Opened in init and closed in onDestroy; every query and write in this class goes through it,
     * so init must run before any reload.
     */
    private Realm myRealm;
    private BroadcastReceiver broadcastChangeMode;
    private IntentFilter filterChangeMode;
    LinearLayout lnNative;
    private PublisherAdView adViewNativeDouble;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.act_mode);
        // Binding must come before setSupportActionBar, because toolbar stays null until then.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.mode);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        // Puts a native ad into the lnNative container, using one layout for content ads and
        // another for app-install ads.
        Ads.initNative(getString(R.string.native_express_general), (LinearLayout) findViewById(R.id.lnNative), R.layout.native_gg_ad_content_small_main, R.layout.native_gg_ad_app_install_small, this);


    }

    private void init() {
        // The list's size does not depend on its contents, so the RecyclerView can skip some
        // layout work.
        recMode.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recMode.setLayoutManager(layoutManager);
        // Opens the Realm file named by ClassConstant.DATABASE_NAME_MODE.
        myRealm = Realm.getInstance(new RealmConfiguration.Builder(this).name(ClassConstant.DATABASE_NAME_MODE).build());
        list = getListModeObject();
        adapterMode = new AdapterMode(list, this);
        recMode.setAdapter(adapterMode);

        // dang ky broadcast khi thay doi mode
        broadcastChangeMode = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast registered without a handler runs on the main thread, so the
                // RecyclerView can be updated here directly.
                list = getListModeObject();
                adapterMode = new AdapterMode(list, ModeAct.this);
                recMode.setAdapter(adapterMode);
            }
        };
        filterChangeMode = new IntentFilter(ClassConstant.BROADCAST_CHANGE_MODE);
        // Registered on the activity, so it must be unregistered in onDestroy.
        registerReceiver(broadcastChangeMode, filterChangeMode);
    }

    /**
     * The entries are the managed objects returned by the query, so they can be used only while
     * myRealm is open.
     */
    private ArrayList<ObjectMode> getListModeObject() {
        ArrayList<ObjectMode> list = new ArrayList<>();
        RealmResults<ObjectMode> listObject = myRealm.where(ObjectMode.class).findAll();
        // On an empty database the defaults are written and the query is run again, so the first
        // call returns the four seeded modes.
        if(listObject.size() == 0) {
            createData();
            listObject = myRealm.where(ObjectMode.class).findAll();
        }
        for(ObjectMode objectMode : listObject) {
            list.add(objectMode);
        }

        return list;
    }

    // tao mau du lieu cho chen vao dtb lan dau
    private void createData() {
        // che do co ban
        // id - ten - mo ta - do sang - thoi gian hoat dong
        ObjectMode objectMode1 = new ObjectMode(0, getString(R.string.prolong), getString(R.string.prolong_detail), 5, 15000, false, false, false, false);
        // copyToRealm must run inside an open write transaction, and each default mode is
        // committed in its own transaction.
        myRealm.beginTransaction();
        myRealm.copyToRealm(objectMode1);
        myRealm.commitTransaction();

        // Same shape as the first mode with id 1, brightness 50 and a 30000 ms timeout.
        ObjectMode objectMode2 = new ObjectMode(1, getString(R.string.general), getString(R.string.general_detail), 50, 30000, false, false, false, false);
        myRealm.beginTransaction();
        myRealm.copyToRealm(objectMode2);
        myRealm.commitTransaction();

        // Id 2 with brightness 10 and a 15000 ms timeout.
        ObjectMode objectMode3 = new ObjectMode(2, getString(R.string.sleep), getString(R.string.sleep_detail), 10, 15000, false, false, false, false);
        myRealm.beginTransaction();
        myRealm.copyToRealm(objectMode3);
        myRealm.commitTransaction();

        // che do tuy chinh, lay gia tri hien tai
        // lay gia tri dong bo tu tai khoan
        boolean isAutoSync = ContentResolver.getMasterSyncAutomatically();
        // lay gia tri thoi gian timeout
        int currentTimeOut = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
        // lay gia tri do sang man hinh
        int currentBrightness = 0;
        try {
            // This overload throws when the setting is missing; brightness then stays 0.
            currentBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        }
        catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // Changes the system 0–255 scale to a percent with integer math, for example 128 * 100 /
        // 255 = 12800 / 255 = 50.
        currentBrightness = currentBrightness * 100 / 255;
        // lay gia tri kiem tra co bat wifi hay khong
        WifiManager manager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        boolean isWifi = manager.isWifiEnabled();
        // lay gia tri am thanh hoac rung: am luong chuong bang 0 thi coi la rung
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        boolean isVibrate;
        if (audioManager.getStreamVolume(AudioManager.STREAM_RING) == 0) {
            isVibrate = true;
        }
        else {
            isVibrate = false;
        }

        // Id 3 is the custom mode; it copies the device's current brightness, timeout, vibrate,
        // Wi-Fi and auto-sync values and is the only mode with the last flag true.
        ObjectMode objectMode4 = new ObjectMode(3, getString(R.string.custom), getString(R.string.custom_detail), currentBrightness, currentTimeOut, isVibrate, isWifi, isAutoSync, true);
        myRealm.beginTransaction();
        myRealm.copyToRealm(objectMode4);
        myRealm.commitTransaction();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mode, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();
        if(id == R.id.action_add_mode) {
            Intent intent = new Intent(ModeAct.this, EditModeAct.class);
            // Passes id 3, the id createData gives the custom mode, with EDIT_MODE set to false.
            intent.putExtra(ClassConstant.ID_EDIT_MODE, 3);
            intent.putExtra(ClassConstant.EDIT_MODE, false);
            startActivity(intent);
            result = true;
        }
        else {
            // Other items, the home/up button among them, are left to the default handling.
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading again on every resume shows changes made in EditModeAct when the user comes
        // back.
        list = getListModeObject();
        adapterMode = new AdapterMode(list, this);
        recMode.setAdapter(adapterMode);

        // dung show quang cao ben ngoai
        try {
            // Any exception is caught and printed, so a failure to stop the service cannot end the
            // activity.
            stopService(new Intent(this, ServiceInterOutApp.class));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // show quang cao ben ngoai
        try {
            // Caught as in onResume, so a failed start does not interrupt teardown.
            startService(new Intent(this, ServiceInterOutApp.class));
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // The receiver is set only once init has run, and the Realm is closed in the same branch.
        if(broadcastChangeMode != null) {
            unregisterReceiver(broadcastChangeMode);
            myRealm.close();
        }
    }
}
