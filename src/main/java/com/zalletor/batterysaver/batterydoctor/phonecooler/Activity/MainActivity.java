/*
 * Runs the main battery dashboard: it shows charge level, temperature, voltage, rated capacity and
 * estimated time left, and offers tiles that toggle device settings and open other screens.
 * onCreate sends the user to the intro screen while the first-run preference flag is false;
 * otherwise it inflates the layout, binds views, calls init() to build the helpers and click
 * listeners, and starts background services. Only when that flag is true, onResume registers two
 * receivers: battery broadcasts refresh the texts and rebuild the wave animation, and
 * setting-change broadcasts refresh the tiles. Both receivers are kept in fields so the next
 * onResume or onDestroy can unregister them. Back press opens a close-app screen.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.gelitenight.waveview.library.WaveView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.Intro.IntroAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.Ads;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.BatteryRemain;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ClassAppManager;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ClassConstant;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ClassMySetting;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.FunctionMode;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.PublicApp;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ServiceBattery;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.SettingSaveCustom;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.WaveHelper;
import com.zalletor.batterysaver.batterydoctor.phonecooler.LockChargeScreen.Charge.ManHinhSacActivity;
import com.zalletor.batterysaver.batterydoctor.phonecooler.LockChargeScreen.KhoaManHinhService;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Model.More_Game;
import com.zalletor.batterysaver.batterydoctor.phonecooler.R;
import com.zalletor.batterysaver.batterydoctor.phonecooler.discovery.DiscoveryActivity;
import com.zalletor.batterysaver.batterydoctor.phonecooler.popup.ServiceInterOutApp;
import com.zalletor.batterysaver.batterydoctor.phonecooler.popup.ug.MyService;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The activity is its own listener for drawer items and for every regime button, tool button and
 * mode tile, so both kinds of event are routed through onNavigationItemSelected and onClick below.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    @BindView(R.id.btRegime1)
    Button btRegime1;

    @BindView(R.id.btRegime2)
    Button btRegime2;

    @BindView(R.id.btRegime3)
    Button btRegime3;

    @BindView(R.id.btRegime4)
    Button btRegime4;

    @BindView(R.id.lnRegime1)
    LinearLayout lnRegime1;

    @BindView(R.id.lnRegime2)
    LinearLayout lnRegime2;

    @BindView(R.id.lnRegime3)
    LinearLayout lnRegime3;

    @BindView(R.id.lnRegime4)
    LinearLayout lnRegime4;

    @BindView(R.id.btOptimization)
    Button btOptimization;

    @BindView(R.id.lnModeAutoRotate)
    LinearLayout lnModeAutoRotate;

    @BindView(R.id.lnModeAutoSync)
    LinearLayout lnModeAutoSync;

    @BindView(R.id.lnModeBluetooth)
    LinearLayout lnModeBluetooth;

    @BindView(R.id.lnModePlane)
    LinearLayout lnModePlane;

    @BindView(R.id.lnModeGPS)
    LinearLayout lnModeGPS;

    @BindView(R.id.lnModeBrightness)
    LinearLayout lnModeBrightness;

    @BindView(R.id.lnModeData)
    LinearLayout lnModeData;

    @BindView(R.id.lnModeSound)
    LinearLayout lnModeSound;

    @BindView(R.id.lnModeVibrate)
    LinearLayout lnModeVibrate;

    @BindView(R.id.lnModeWatingTime)
    LinearLayout lnModeWaitingTime;

    @BindView(R.id.lnModeWifi)
    LinearLayout lnModeWifi;

    @BindView(R.id.btInstantCoolingMain)
    Button btInstantCooling;

    @BindView(R.id.btInstantRamBoosterMain)
    Button btInstantRamBooster;

    @BindView(R.id.btInstantVirusMain)
    Button btInstantVirus;

    @BindView(R.id.btFeedbackMain)
    Button btFeedback;

    @BindView(R.id.imgCharging)
    ImageView imgCharging;

    @BindView(R.id.wvWaveBattery)
    WaveView wvBattery;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvBatteryRemain)
    TextView tvRemainBattery;

    @BindView(R.id.tvTemperature)
    TextView tvTemperature;

    @BindView(R.id.tvPercentBattery)
    TextView tvPerCentBattery;

    @BindView(R.id.tvVoltage)
    TextView tvVoltage;

    @BindView(R.id.tvCapacity)
    TextView tvCapacity;

    /**
     * Found in the navigation header during onCreate; each battery broadcast writes the same
     * timeRemain text here and in tvRemainBattery.
     */
    TextView tvTimeRemainDrawer;
    TextView tvCountDown;
    Button btYes, btNo;
    private AlertDialog builder;

    private InterstitialAd ggInterstitialAd;

    private WaveHelper waveHelper;
    /**
     * Public and static, so it keeps the estimate from the latest battery broadcast of any
     * instance; it stays empty until the first broadcast arrives.
     */
    public static String timeRemain = "";
    /**
     * Loaded from the asset font in init(); it is static, so it is shared by every instance of
     * this activity.
     */
    public static Typeface typefaceBattery;

    /**
     * The set built by this instance's most recent battery broadcast, for its own wave view only.
     */
    private AnimatorSet mAnimatorSet;
    /**
     * Holds the battery receiver registered by the latest onResume, so the next onResume or
     * onDestroy can unregister it.
     */
    private BroadcastReceiver broadcastReceiver;
    private BroadcastReceiver modeChangeReceiver;
    private IntentFilter modeChangeFilter;
    private SettingSaveCustom saveCapacity, saveTempUnit;
    private boolean isTempUnitC;
    /**
     * Static flag read from preferences in onCreate; onResume and onDestroy check it because on
     * the first run the activity finishes before any views are bound.
     */
    private static boolean isOpenFirst;
    private SharedPreferences saveOpenFisrt;
    /**
     * Created in onCreateOptionsMenu and restarted by its own onFinish; onDestroy cancels it to
     * end that loop.
     */
    private CountDownTimer downTimer;

    /**
     * Static helper built in init(); the mode tiles, the setting-change receiver and the gift
     * timer all call it. The battery receiver also uses it for the internet check.
     */
    private static FunctionMode functionMode;

    private PublicApp publicApp;
    private BatteryRemain batteryRemain;

    private PublisherInterstitialAd mPublisherInterstitialAd;
    NativeExpressAdView nativeExpressAdView;
    LayoutInflater inflater;
    AdView banner;

    private SharedPreferences saveInterAds, saveShortcut;
    private SharedPreferences.Editor editorSaveInterAds, editorSaveShortcut;
    /**
     * Count of how many times showInterAds has run, stored in preferences; every fourth value
     * triggers an interstitial.
     */
    int numberInterAds;
    ArrayList<More_Game> list = new ArrayList<>();
    ImageView imgIconRandomGame;
    TextView tvNameRandomGame, tvDevRandomGame;
    View view;
    LinearLayout lnRandomGame;

    InterstitialAd iad;

    public static final String ID_NATIVE_FB_REMOTE_CONFIG = "id_native_fb";

    FirebaseAnalytics analytics;
    FirebaseRemoteConfig remoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics = FirebaseAnalytics.getInstance(this);

        // open first
        saveOpenFisrt = getSharedPreferences(ClassConstant.KEY_FIRST, Context.MODE_PRIVATE);
        // The flag defaults to false, so a fresh install goes to IntroAct. This class only reads
        // the flag and never writes it.
        isOpenFirst = saveOpenFisrt.getBoolean(ClassConstant.KEY_FIRST, false);
        if (!isOpenFirst) {
            Intent intent = new Intent(this, IntroAct.class);
            startActivity(intent);
            // Finishing here leaves the layout uninflated and the bound views null, which is why
            // onResume and onDestroy skip their work while isOpenFirst is false.
            finish();
        } else {
            setContentView(R.layout.activity_main);

            // bind ButterKnife
            ButterKnife.bind(this);

            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(getString(R.string.app_name).toUpperCase());
            // init
            init();

            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            toggle.syncState();

            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);

            View headerview = navigationView.getHeaderView(0);

            // An error while loading the header ad is printed, and the rest of the setup still
            // goes ahead.
            try {
                Ads.initNative(getString(R.string.native_discovery),
                        headerview.findViewById(R.id.lnNative),
                        R.layout.native_gg_ad_content_small_main,
                        R.layout.native_gg_ad_app_install, MainActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This has to be set before the first battery broadcast reaches the receiver that
            // onResume registers, because that receiver writes to it.
            tvTimeRemainDrawer = navigationView.getHeaderView(0).findViewById(R.id.tvTimeRemainDrawer);


            // Service
            startService(new Intent(this, ServiceBattery.class));// service lấy thông tin pin
            // Three services are started on every normal launch. onResume stops
            // ServiceInterOutApp, and onDestroy starts it again.
            startService(new Intent(this, MyService.class));// service lockcharge

            // DANH CHO POPUP LOCK CHARGE
            startService(new Intent(this, KhoaManHinhService.class));

            // ads
            Ads.initBanner(getString(R.string.banner_bottom), (LinearLayout) findViewById(R.id.lnNative), MainActivity.this);// Ads banner

        }

    }

    /**
     * Reads the device's rated capacity in mAh through reflection on the PowerProfile class. If
     * any reflective step fails, it returns 0. Every call also saves the value, cut to an int, in
     * preferences.
     */
    public double getBatteryCapacity() {
        Object powerProfile = null;

        // PowerProfile is loaded by reflection. If the constructor fails, powerProfile stays
        // null, the invoke below throws, and the catch leaves the capacity at 0.
        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";
        double batteryCapacity = 0;

        try {
            powerProfile = Class.forName(POWER_PROFILE_CLASS)

                    .getConstructor(Context.class).newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // invoke returns an Object; the cast unboxes the Double. An exception here, including
            // a null powerProfile, leaves the value at 0.
            batteryCapacity = (Double) Class

                    .forName(POWER_PROFILE_CLASS)

                    .getMethod("getBatteryCapacity")

                    .invoke(powerProfile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // save batery Capa

        saveCapacity = new SettingSaveCustom(MainActivity.this, SettingSaveCustom.SAVE_CAPACITY_BATTERY);
        // This runs on every onResume, so the stored capacity is rewritten each time the screen
        // comes back.
        saveCapacity.saveCapacityBattery((int) batteryCapacity);

        return batteryCapacity;
    }

    /**
     * Called from onResume. The capacity is read once per registration and captured as a final
     * value, so every broadcast handled by this receiver uses the same capacity in its time
     * estimate.
     */
    private void getInformationBattery() {
        // capacity
        final double capacity = getBatteryCapacity();
        tvCapacity.setText((int) capacity + "mAh");

        // drop the receiver of an earlier resume before registering a new one
        if (broadcastReceiver != null) {
            // Without this step, each resume would add another receiver, and each battery
            // broadcast would then update the screen once per stacked receiver.
            unregisterReceiver(broadcastReceiver);
        }

        // register broadcast receiver
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //Check charging
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // Both CHARGING and FULL count as plugged in, so the charging icon stays visible
                // at 100% while the charger is connected.
                boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                        || status == BatteryManager.BATTERY_STATUS_FULL;
                if (isCharging) {
                    imgCharging.setVisibility(View.VISIBLE);
                } else {
                    imgCharging.setVisibility(View.INVISIBLE);
                }

                // Level
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // Level divided by scale, as a percentage. For example, level 150 with scale 200
                // gives 75.0. The value is cut to an int for display and for the estimate.
                final float percentBattery = (float) level / (float) scale * 100;

                // hien thi 100%
                String batterPercent = (int) percentBattery + "%";
                // Only the "%" sign is enlarged: for "75%", pos is 2 and the span covers index 2
                // to 3, at 50 density-independent pixels.
                SpannableString spannable = new SpannableString(batterPercent);
                AbsoluteSizeSpan word_size = new AbsoluteSizeSpan(50, true);
                int pos = batterPercent.indexOf("%");
                spannable.setSpan(word_size, pos, batterPercent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPerCentBattery.setText(spannable);

                ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> runningAppInforList = null;
                // If the call throws, the list stays null and the estimate below is given a
                // process count of 1.
                try {
                    runningAppInforList = am.getRunningAppProcesses();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (runningAppInforList != null) {
                    // The estimate takes the captured capacity, the whole percent, the current
                    // internet state and the number of running processes. The same string goes to
                    // both the drawer and the main screen.
                    timeRemain = batteryRemain.getBatteryRemaining((int) capacity, (int) percentBattery, functionMode.checkInternet(), runningAppInforList.size());
                } else {
                    timeRemain = batteryRemain.getBatteryRemaining((int) capacity, (int) percentBattery, functionMode.checkInternet(), 1);
                }

                tvTimeRemainDrawer.setText(timeRemain);
                tvRemainBattery.setText(timeRemain);

                // Khởi tạo Animation sóng di chuyển
                // Every broadcast ends the previous set, then builds and starts a new one.
                endWaveAnimation();
                // Start and end levels are equal, so the water level does not rise. It is set
                // straight to the ratio, for example 0.75 at 75%.
                initAnimation(wvBattery, percentBattery / 100, percentBattery / 100);
                Log.d("MainActivity", "1");
                if (mAnimatorSet != null) {
                    mAnimatorSet.start();
                    Log.d("MainActivity", "2");
                }

                //Voltage
                int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
                // The voltage extra is in millivolts and is rounded to two decimals. For example,
                // 4123 gives 4.123, then round(412.3) = 412, shown as "4.12V".
                float voltageNew = voltage / 1000.0f;
                tvVoltage.setText((float) (Math.round(voltageNew * 100)) / 100 + "V");

                // đổi đơn vị nhiệt độ
                saveTempUnit = new SettingSaveCustom(MainActivity.this, SettingSaveCustom.SAVE_TEMP_UNIT);
                isTempUnitC = saveTempUnit.getTempUnit();

                // The temperature extra is in tenths of a degree. For 312, Celsius uses integer
                // division and shows "31°C". Fahrenheit computes 31.2 * 1.8 + 32 = 88.16 and shows
                // "88°F".
                int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
                if (isTempUnitC) {
                    tvTemperature.setText(temperature / 10 + "\u00B0C");
                } else {
                    float tempF = temperature / 10.0f;
                    tempF = (float) (tempF * 1.8 + 32);
                    tvTemperature.setText((int) tempF + "\u00B0F");
                }

            }
        };

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state right away and the screen fills without waiting for a change.
        registerReceiver(broadcastReceiver, intentFilter);

    }

    public void init() {
        // set style typeface cho tieu de Wave
        typefaceBattery = Typeface.createFromAsset(getAssets(), "digital.ttf");
        tvPerCentBattery.setTypeface(typefaceBattery);


        // Khởi tạo Shape wave battery
        wvBattery.setBorder(ClassConstant.WIDTH_WAVEVIEW_BATTERY, ClassConstant.BORDER_WAVEVIEW_BATTERY);
        // WaveHelper wraps the same view; onResume starts it alongside the AnimatorSet built by
        // the receiver.
        waveHelper = new WaveHelper(wvBattery);
        wvBattery.setShapeType(WaveView.ShapeType.CIRCLE);
        setColorWaveBattery("#3aa14e", "#22d953");

        // on click
        lnRegime1.setOnClickListener(this);
        lnRegime2.setOnClickListener(this);
        lnRegime3.setOnClickListener(this);
        lnRegime4.setOnClickListener(this);
        btRegime1.setOnClickListener(this);
        btRegime2.setOnClickListener(this);
        btRegime3.setOnClickListener(this);
        btRegime4.setOnClickListener(this);
        btOptimization.setOnClickListener(this);
        btInstantCooling.setOnClickListener(this);
        btInstantRamBooster.setOnClickListener(this);
        btInstantVirus.setOnClickListener(this);
        btFeedback.setOnClickListener(this);

        // on click setting function
        lnModeWifi.setOnClickListener(this);
        lnModeData.setOnClickListener(this);
        lnModeBrightness.setOnClickListener(this);
        lnModeSound.setOnClickListener(this);
        lnModeVibrate.setOnClickListener(this);
        lnModeGPS.setOnClickListener(this);
        lnModeBluetooth.setOnClickListener(this);
        lnModePlane.setOnClickListener(this);
        lnModeWaitingTime.setOnClickListener(this);
        lnModeAutoRotate.setOnClickListener(this);
        lnModeAutoSync.setOnClickListener(this);

        // class
        publicApp = new PublicApp(MainActivity.this);
        functionMode = new FunctionMode(MainActivity.this);
        batteryRemain = new BatteryRemain(MainActivity.this);

        // short cut
        addShortcut();
    }

    /**
     * Sends the legacy launcher install-shortcut broadcast once. The preference flag records that
     * it was sent, so later launches skip it.
     */
    @SuppressLint("WrongConstant")
    private void addShortcut() {
        saveShortcut = getSharedPreferences(ClassConstant.SAVE_SHORT_CUT, Context.MODE_PRIVATE);
        editorSaveShortcut = saveShortcut.edit();
        Boolean isShortcut = saveShortcut.getBoolean(ClassConstant.SAVE_SHORT_CUT, false);

        if (!isShortcut) {
            Intent shortcutIntent = new Intent(Intent.ACTION_VIEW);
            shortcutIntent.setClassName(MainActivity.this, ShortcutAct.class.getName());
            Intent addIntent = new Intent();
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.optimization_shortcut));
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(MainActivity.this, R.drawable.ic_shortcut_2));
            addIntent.putExtra("duplicate", false);  //may it's already there so don't duplicate
            addIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            sendBroadcast(addIntent);

            isShortcut = true;
            // clear() removes every key in this preferences file before the flag is written;
            // commit() writes synchronously.
            editorSaveShortcut.clear();
            editorSaveShortcut.putBoolean(ClassConstant.SAVE_SHORT_CUT, isShortcut);
            editorSaveShortcut.commit();
        }
    }

    private boolean isAppInstalled = false;

    /**
     * The count starts at 1 when nothing is stored. Counts 1, 2 and 3 only increment; at 4, 8 and
     * so on, an ad is requested and shown 3 seconds later if it has loaded. The count is saved
     * after each call.
     */
    private void showInterAds() {
        saveInterAds = getSharedPreferences(ClassConstant.SAVE_INTER_ADS, Context.MODE_PRIVATE);
        editorSaveInterAds = saveInterAds.edit();
        numberInterAds = saveInterAds.getInt(ClassConstant.SAVE_INTER_ADS, 1);

        // show an interstitial every fourth time
        if (numberInterAds % 4 == 0) {
            initInterstitialAd();
            // The 3000 ms delay gives the request time to load. If the ad is still not loaded when
            // the timer ends, showInterstitial does nothing.
            new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    showInterstitial();
                }
            }.start();
        }

        numberInterAds = numberInterAds + 1;
        editorSaveInterAds.clear();
        editorSaveInterAds.putInt(ClassConstant.SAVE_INTER_ADS, numberInterAds);
        editorSaveInterAds.commit();
    }

    private void initInterstitialAd() {
        initInterstitialGg();
    }

    private void initInterstitialGg() {
        ggInterstitialAd = new InterstitialAd(MainActivity.this);
        ggInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_in_app));
        // Requesting again once an ad is closed means a later showInterstitial call can find a
        // fresh ad already loaded.
        ggInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        // Request new ad
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        ggInterstitialAd.loadAd(adRequest);
    }

    private void showInterstitial() {
        // The null check covers a back press before any interstitial has been created. An ad is
        // shown only once loading has finished.
        if (ggInterstitialAd != null) {
            if (ggInterstitialAd.isLoaded()) {
                ggInterstitialAd.show();
            }
        }
    }


    /**
     * Dispatches on view id. A tap on a mode tile passes true to the FunctionMode call, while
     * onResume, the receiver and the gift timer pass false to refresh the same tiles.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lnRegime1: {
                startActivity(new Intent(this, ModeAct.class));
                break;
            }
            case R.id.lnRegime2: {
                startActivity(new Intent(this, AdvanceSavingAct.class));
                break;
            }
            case R.id.lnRegime3: {
                startActivity(new Intent(this, EffectCoolerAct.class));
                break;
            }
            case R.id.lnRegime4: {
                startActivity(new Intent(MainActivity.this, ManHinhSacActivity.class));
                break;
            }
            case R.id.btRegime1: {
                startActivity(new Intent(this, ModeAct.class));
                break;
            }
            case R.id.btRegime2: {
                startActivity(new Intent(this, AdvanceSavingAct.class));
                break;
            }
            case R.id.btRegime3: {
                startActivity(new Intent(this, EffectCoolerAct.class));
                break;
            }
            case R.id.btRegime4: {
                startActivity(new Intent(MainActivity.this, ManHinhSacActivity.class));
                break;
            }
            case R.id.btOptimization: {
                startActivity(new Intent(MainActivity.this, OptimizeEffectAct.class));
                break;
            }
            // Each of these three buttons passes a fixed package name to
            // ClassAppManager.onClickApp.
            case R.id.btInstantCoolingMain: {
                ClassAppManager.onClickApp(MainActivity.this, "com.ibear.phonecooler.smartcooler");
                break;
            }
            case R.id.btInstantRamBoosterMain: {
                ClassAppManager.onClickApp(MainActivity.this, "com.ibear.ramoptimizer.booster");
                break;
            }
            case R.id.btInstantVirusMain: {
                ClassAppManager.onClickApp(MainActivity.this, "com.ibear.antivirus");
                break;
            }
            case R.id.btFeedbackMain: {
                publicApp.feedback();
                break;
            }
            case R.id.lnModeWifi: {
                functionMode.modeWifi(lnModeWifi, true);
                break;
            }
            case R.id.lnModeData: {
                functionMode.modeData(lnModeData, true);
                break;
            }
            case R.id.lnModeBrightness: {
                // Only brightness is wrapped, so an exception from that helper is printed and the
                // click is ignored.
                try {
                    functionMode.modeBrightness();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.lnModeSound: {
                // The two booleans say which tile was tapped: sound passes (true, false) and
                // vibrate passes (false, true). onResume passes (false, false) just to refresh
                // both.
                functionMode.modeSoundAndVibrate(lnModeSound, lnModeVibrate, true, false);
                break;
            }
            case R.id.lnModeVibrate: {
                functionMode.modeSoundAndVibrate(lnModeSound, lnModeVibrate, false, true);
                break;
            }
            case R.id.lnModeGPS: {
                functionMode.modeGPS(lnModeGPS, true);
                break;
            }
            case R.id.lnModeBluetooth: {
                functionMode.modeBlueTooth(lnModeBluetooth, true);
                break;
            }
            case R.id.lnModePlane: {
                functionMode.modeAirPlane(lnModePlane, true);
                break;
            }
            case R.id.lnModeWatingTime: {
                functionMode.modeWaitingTime(lnModeWaitingTime);
                break;
            }
            case R.id.lnModeAutoRotate: {
                functionMode.modeAutoRotate(lnModeAutoRotate, true);
                break;
            }
            case R.id.lnModeAutoSync: {
                functionMode.modeAutoSync(lnModeAutoSync, true);
                break;
            }
        }
    }

    /**
     * Sets the back and front wave colors, then applies the border again with the same constants
     * init() uses.
     */
    private void setColorWaveBattery(String behindWaveColor, String frontWaveColor) {
        wvBattery.setWaveColor(
                Color.parseColor(behindWaveColor),
                Color.parseColor(frontWaveColor));
        wvBattery.setBorder(ClassConstant.WIDTH_WAVEVIEW_BATTERY, ClassConstant.BORDER_WAVEVIEW_BATTERY);
    }

    /**
     * Builds, but does not start, three animators that drive WaveView properties by name, and
     * stores them in mAnimatorSet, replacing any earlier set. The caller must end the old set
     * first and start the new one afterwards, as the battery receiver does.
     */
    private void initAnimation(WaveView mWaveView, float progress1, float progress2) {
        List<Animator> animators = new ArrayList<Animator>();

        // horizontal animation.
        // wave waves infinitely.
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(
                mWaveView, "waveShiftRatio", 0f, 1f);
        // The shift goes from 0 to 1 over 4000 ms and repeats forever at a constant speed.
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(4000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animators.add(waveShiftAnim);

        // vertical animation.
        // water level moves from progress1 to progress2
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(
                mWaveView, "waterLevelRatio", progress1, progress2);
        // This is the one animator that does not repeat: it runs once for 3000 ms and slows down
        // as it ends.
        waterLevelAnim.setDuration(3000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        animators.add(waterLevelAnim);

        // amplitude animation.
        // wave grows big then grows small, repeatedly
        ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(
                mWaveView, "amplitudeRatio", 0.05f, 0.1f);
        // With REVERSE, the amplitude goes from 0.05 to 0.1 and back, 2000 ms each way, without
        // end.
        amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
        amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
        amplitudeAnim.setDuration(2000);
        amplitudeAnim.setInterpolator(new LinearInterpolator());
        animators.add(amplitudeAnim);

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animators);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //button game
        getMenuInflater().inflate(R.menu.menu_main, menu);

        //gift
        final MenuItem item = menu.findItem(R.id.action_fake_gift);

        // CountDownTimer keeps the duration it was built with. Each onFinish restarts the same
        // timer, so the loop repeats every 5000 ms. Setting giftTimerPeriod to 4000 only affects a
        // timer built by a later onCreateOptionsMenu call.
        downTimer = new CountDownTimer(giftTimerPeriod, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {

                // The gift item is shown only while the internet check reports a connection, and
                // it is rechecked on each timer cycle.
                if (!functionMode.checkInternet()) {
                    item.setVisible(false);
                } else {
                    item.setVisible(true);
                }

                giftTimerPeriod = 4000;

                try {
                    // Each cycle also refreshes the data and wifi tiles with false, so changes
                    // made outside the app show up within one period.
                    if (functionMode != null) {
                        functionMode.modeData(lnModeData, false);
                        functionMode.modeWifi(lnModeWifi, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                downTimer.start();

            }
        };

        downTimer.start();
        return true;
    }

    /**
     * Read only when the timer is built in onCreateOptionsMenu; 5000 ms for the first build.
     */
    private int giftTimerPeriod = 5000;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only these two menu ids are handled here; any other item goes to the superclass.
        if (id == R.id.action_moreGame) {
            startActivity(new Intent(this, RandomGameAct.class));
            return true;
        }

        if (id == R.id.action_fake_gift) {
            startActivity(new Intent(this, FakeGiftAct.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The set is null until the first battery broadcast builds one, so the check also covers
     * onPause before any broadcast.
     */
    public void endWaveAnimation() {
        if (mAnimatorSet != null) {
            mAnimatorSet.end();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The wave stops while the screen is hidden; onResume starts it again.
        endWaveAnimation();
    }

    /**
     * Registered from onResume. Each known action refreshes only its own tile. Any other action
     * reaching the receiver — of those registered, only the volume action — updates the sound and
     * vibrate tiles from the ring volume.
     */
    private void listenerModeChange() {

        // drop the receiver of an earlier resume before registering a new one
        if (modeChangeReceiver != null) {
            // Same reason as the battery receiver: without this, repeated resumes would stack
            // receivers.
            unregisterReceiver(modeChangeReceiver);
        }

        modeChangeReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                    functionMode.modeGPS(lnModeGPS, false);
                } else if (intent.getAction().matches(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    functionMode.modeBlueTooth(lnModeBluetooth, false);
                } else if (intent.getAction().matches(Intent.ACTION_AIRPLANE_MODE_CHANGED)) {
                    functionMode.modeAirPlane(lnModePlane, false);
                } else {
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
                    // A ring volume above zero makes the sound tile fully opaque and dims vibrate
                    // to 0.4. At zero, the two are swapped.
                    if (currentVolume != 0) {
                        lnModeSound.setAlpha(1f);
                        lnModeVibrate.setAlpha(0.4f);
                    } else {
                        lnModeSound.setAlpha(0.4f);
                        lnModeVibrate.setAlpha(1f);
                    }

                }

            }
        };

        // The volume action is given as a literal string; the other three actions use SDK
        // constants.
        modeChangeFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        modeChangeFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        modeChangeFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        modeChangeFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);

        registerReceiver(modeChangeReceiver, modeChangeFilter);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer is closed first; only a back press with the drawer shut leaves through
        // the close-app screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // show close app
            int isRated = ClassMySetting.getRateApp(this);
            // The close-app screen is started, and then an interstitial is shown only if one was
            // created earlier and has finished loading.
            showPopupCloseApp(isRated);
            showInterstitial();
        }
    }

    private void showPopupCloseApp(int isRate) {
        // A result of 0 from getRateApp picks the rate page or the ads page at random, 50/50. Any
        // other value always gives the ads page.
        if (isRate == 0) {
            final Random random = new Random();
            int r = random.nextInt(2);
            if (r == 0) {
                showAdsMyApp();
            } else {
                showRateApp();
            }
        } else {
            showAdsMyApp();
        }
    }

    /**
     * Starts CloseApp_RateApp with "close_app" set to 1. showAdsMyApp sends 0. These are the only
     * two values this class passes.
     */
    void showRateApp() {
        Intent i = new Intent(this, CloseApp_RateApp.class);
        i.putExtra("close_app", 1);
        startActivity(i);

    }

    void showAdsMyApp() {
        Intent i = new Intent(this, CloseApp_RateApp.class);
        i.putExtra("close_app", 0);
        startActivity(i);

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Any id, listed or not, still reaches the drawer close below, and the method returns
        // true.
        if (id == R.id.nav_setting) {
            Intent intent = new Intent(this, SettingAct.class);
            startActivity(intent);

        } else if (id == R.id.nav_battery_detail) {
            Intent intent = new Intent(this, InforBatteryDetailAct.class);
            startActivity(intent);

        } else if (id == R.id.nav_tip) {

            // The tip item reopens IntroAct without finishing this activity.
            Intent intent_tutorial = new Intent(MainActivity.this, IntroAct.class);
            startActivity(intent_tutorial);
        } else if (id == R.id.nav_discovery) {
            Intent intent_DiscoveryActivity = new Intent(MainActivity.this, DiscoveryActivity.class);
            startActivity(intent_DiscoveryActivity);

        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // neu la man first ko goi ham nay
        if (isOpenFirst) {
            //set bar do pin
            getInformationBattery();
            // A Tada animation on the percent text, running 1500 ms and repeated once, on every
            // resume.
            YoYo.with(Techniques.Tada)
                    .duration(1500)
                    .repeat(1)
                    .playOn(tvPerCentBattery);
            //Start waveview
            waveHelper.start();
            // Restarts whatever set the latest broadcast built, which onPause ended. It is null
            // until a broadcast has arrived.
            if (mAnimatorSet != null) {
                mAnimatorSet.start();
                Log.d("MainActivity", "2");
            }

            // Tile state is read again on each resume, so changes made in other apps while this
            // screen was hidden show up.
            functionMode.modeWifi(lnModeWifi, false);
            functionMode.modeData(lnModeData, false);
            functionMode.modeSoundAndVibrate(lnModeSound, lnModeVibrate, false, false);
            // dang ky listen
            listenerModeChange();
            functionMode.modeGPS(lnModeGPS, false);
            functionMode.modeBlueTooth(lnModeBluetooth, false);
            functionMode.modeAirPlane(lnModePlane, false);
            functionMode.modeAutoRotate(lnModeAutoRotate, false);
            functionMode.modeAutoSync(lnModeAutoSync, false);

        }

        try {
            // Stopped while this screen is in the foreground; onDestroy starts it again, so the
            // two calls form a pair.
            stopService(new Intent(this, ServiceInterOutApp.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Started again when the activity is destroyed, undoing the stop in onResume.
            startService(new Intent(this, ServiceInterOutApp.class));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cancelling ends the gift timer loop, because each onFinish would otherwise start the
        // timer again.
        if (downTimer != null) {
            downTimer.cancel();
        }
        // The receivers are registered only in onResume under the same flag, so this check matches
        // the one that created them.
        if (isOpenFirst) {
            if (broadcastReceiver != null)
                unregisterReceiver(broadcastReceiver);
            if (modeChangeReceiver != null)
                unregisterReceiver(modeChangeReceiver);
        }
    }

}
