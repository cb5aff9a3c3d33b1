/*
 * Settings screen that shows four stored on/off preferences as switches and starts or stops
 * background services to match them. onCreate binds the views, then init reads each preference
 * through its own SettingSaveCustom store, sets the matching switch and registers this activity as
 * the click listener for every row and switch. onClick routes each tap by view id. Each switch
 * handler flips its flag, saves it, reads it back and sets the switch from the stored value before
 * acting on the matching service. ServiceInterOutApp is stopped while the screen is resumed and
 * started again when the screen is destroyed.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.Intro.IntroAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.Ads;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.PublicApp;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ServiceChangeBattery;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ServiceTurnOnOffWifiScreen;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.SettingSaveCustom;
import com.zalletor.batterysaver.batterydoctor.phonecooler.R;
import com.zalletor.batterysaver.batterydoctor.phonecooler.popup.ServiceInterOutApp;
import com.zalletor.batterysaver.batterydoctor.phonecooler.popup.ug.MyService;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ClassConstant;

/**
 * Registered as the single click listener for the four rows and four switches, so every tap
 * arrives in onClick.
 */
public class SettingAct extends AppCompatActivity implements View.OnClickListener{
    @BindView(R.id.toolbarSetting)
    Toolbar toolbar;

    @BindView(R.id.lnFeedbackSetting)
    LinearLayout lnFeedback;
    @BindView(R.id.lnTipsSetting)
    LinearLayout lnTips;
    @BindView(R.id.lnAboutSetting)
    LinearLayout lnAbout;
    @BindView(R.id.lnCreateShortcutSetting)
    LinearLayout lnCrreateShortcut;
    @BindView(R.id.swWifiSetting)
    SwitchCompat swWifi;
    @BindView(R.id.swTemperatureSetting)
    SwitchCompat swTemperature;
    @BindView(R.id.swPowerIndicatorSetting)
    SwitchCompat swPower;
    @BindView(R.id.swSmartChargeSetting)
    SwitchCompat swSmartCharge;

    @BindView(R.id.tvTemperatureUnit)
    TextView tvTempUnit;

    private PublisherAdView adViewBannerDouble;
    private LinearLayout lnBannerDouble;

    AdView banner;


    /**
     * Four stores, each built with a different SettingSaveCustom key; each is used only with the
     * getter and saver for its own setting.
     */
    private SettingSaveCustom saveTempUnit;
    private SettingSaveCustom saveWifiScreen;
    private SettingSaveCustom saveIndicator;
    private SettingSaveCustom saveSmartCharge;

    private PublicApp publicApp;

    boolean isTempUnitC;  // true = C, false = F
    boolean isWifiScreen;
    boolean isIndicator;
    boolean isSmartCharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Config
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.act_setting);
        // Fills the @BindView fields, which the toolbar setup and init both read, so this call
        // must come first.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.action_settings);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // init sets the switch states from storage and only then attaches the click listeners, so
        // onClick never runs against flags that were not read yet.
        init();

        // The banner ad goes into the lnNative container of act_setting.
        Ads.initBanner(getString(R.string.banner_bottom), (LinearLayout) findViewById(R.id.lnNative), SettingAct.this);
    }

    private void init() {
        //init obj
        publicApp = new PublicApp(this);
        //init data
        saveTempUnit = new SettingSaveCustom(this, SettingSaveCustom.SAVE_TEMP_UNIT);
        isTempUnitC = saveTempUnit.getTempUnit();
        // Checked means Celsius: a stored true turns the switch on and shows the C unit string,
        // and false turns it off and shows the F string.
        if(isTempUnitC == true) {
            swTemperature.setChecked(isTempUnitC);
            tvTempUnit.setText(R.string.temp_unit_C);
        } else {
            swTemperature.setChecked(isTempUnitC);
            tvTempUnit.setText(R.string.temp_unit_F);
        }
        saveWifiScreen = new SettingSaveCustom(this, SettingSaveCustom.SAVE_WIFI_SCREEN);
        isWifiScreen = saveWifiScreen.isWifiScreen();
        swWifi.setChecked(isWifiScreen);
        saveIndicator = new SettingSaveCustom(this, SettingSaveCustom.SAVE_POWER_INDICATOR);
        isIndicator = saveIndicator.isPowerIndicator();
        swPower.setChecked(isIndicator);
        saveSmartCharge = new SettingSaveCustom(this, SettingSaveCustom.SAVE_SMART_CHARGE);
        isSmartCharge = saveSmartCharge.isSmartCharge();
        swSmartCharge.setChecked(isSmartCharge);

        //init listen
        lnFeedback.setOnClickListener(this);
        lnTips.setOnClickListener(this);
        lnAbout.setOnClickListener(this);
        lnCrreateShortcut.setOnClickListener(this);
        swPower.setOnClickListener(this);
        swTemperature.setOnClickListener(this);
        swWifi.setOnClickListener(this);
        swSmartCharge.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Only these eight ids are handled, and any other view routed here does nothing. Row ids
        // open a screen or run an action, and switch ids go to the handlers that save and apply
        // the setting.
        switch (view.getId()) {
            case R.id.lnFeedbackSetting:
                publicApp.feedback();
                break;
            case R.id.lnTipsSetting:
                startActivity(new Intent(this, IntroAct.class));
                break;
            case R.id.lnAboutSetting:
                startActivity(new Intent(this, AboutAct.class));
                break;
            case R.id.lnCreateShortcutSetting:
                addShortcut();
                break;
            case R.id.swWifiSetting:
                changeWifiScreen();
                break;
            case R.id.swTemperatureSetting:
                changeTempUnit();
                break;
            case R.id.swPowerIndicatorSetting:
                changPowerIndicator();
                break;
            case R.id.swSmartChargeSetting:
                changeSmartCharge();
                break;
        }
    }


    /**
     * Asks the launcher to add a home-screen icon that opens ShortcutAct. sendBroadcast returns no
     * result, so the success toast is shown first and does not depend on whether a launcher took
     * the request.
     */
    private void addShortcut() {
        Toast.makeText(this, R.string.success_shortcut, Toast.LENGTH_SHORT).show();
        // The shortcut's target intent names ShortcutAct by class name within this package.
        Intent shortcutIntent = new Intent(Intent.ACTION_VIEW);
        shortcutIntent.setClassName(this, ShortcutAct.class.getName());
        final Intent addIntent = new Intent();
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.optimization_shortcut));
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_shortcut_2));
        // Passed as false to ask the launcher not to add a second copy when the icon already
        // exists.
        addIntent.putExtra("duplicate", false);
        addIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        sendBroadcast(addIntent);
    }

    private void changeSmartCharge() {
        // Flip, save, then re-read, so the switch matches the stored value and not just the local
        // toggle. MyService is started again so it follows the saved value.
        isSmartCharge = !isSmartCharge;
        saveSmartCharge.saveSmartCharge(isSmartCharge);
        isSmartCharge = saveSmartCharge.isSmartCharge();
        swSmartCharge.setChecked(isSmartCharge);
        startService(new Intent(this, MyService.class));
    }

    /**
     * Uses the same flip, save and re-read order as the other switches. SwitchCompat has already
     * toggled itself when the click arrives, and setChecked then pins it to the stored value. For
     * example, with false stored, a tap makes the flag true, saves it, reads back true, leaves the
     * switch on and starts the service.
     */
    private void changPowerIndicator() {
        isIndicator = !isIndicator;
        saveIndicator.savePowerIndicator(isIndicator);
        isIndicator = saveIndicator.isPowerIndicator();
        swPower.setChecked(isIndicator);

        if(isIndicator == true) {
            Intent intent = new Intent(SettingAct.this, ServiceChangeBattery.class);
            // ServiceChangeBattery gets the new flag as an extra under ID_POWER_INDICATOR; turning
            // the setting off stops the service instead of sending false.
            intent.putExtra(ClassConstant.ID_POWER_INDICATOR, isIndicator);
            startService(intent);
        } else {
            Intent intent = new Intent(SettingAct.this, ServiceChangeBattery.class);
            stopService(intent);
        }


    }

    /**
     * Turning the setting on starts ServiceTurnOnOffWifiScreen and turning it off stops it. The
     * value read back from storage, not the local flip, decides which.
     */
    private void changeWifiScreen() {
        isWifiScreen = !isWifiScreen;
        saveWifiScreen.saveWifiScreen(isWifiScreen);
        isWifiScreen = saveWifiScreen.isWifiScreen();
        swWifi.setChecked(isWifiScreen);

        if(isWifiScreen == true) {
            Intent intent = new Intent(this, ServiceTurnOnOffWifiScreen.class);
            startService(intent);
        } else {
            Intent intent = new Intent(this, ServiceTurnOnOffWifiScreen.class);
            stopService(intent);
        }
    }

    /**
     * Flips between Celsius (true) and Fahrenheit (false), saves, reads back and refreshes both
     * the switch and the unit label, so the label always matches storage.
     */
    private void changeTempUnit() {
        isTempUnitC = !isTempUnitC;
        saveTempUnit.saveTempUnit(isTempUnitC);
        isTempUnitC = saveTempUnit.getTempUnit();
        if(isTempUnitC == true) {
            swTemperature.setChecked(isTempUnitC);
            tvTempUnit.setText(R.string.temp_unit_C);
        } else {
            swTemperature.setChecked(isTempUnitC);
            tvTempUnit.setText(R.string.temp_unit_F);
        }
    }

    @Override
    protected void onResume() {
        // ServiceInterOutApp is stopped while this screen is in front. Exceptions from stopService
        // are logged and ignored, so the screen still resumes.
        super.onResume();
        try {
            stopService(new Intent(this, ServiceInterOutApp.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Starts ServiceInterOutApp again when the screen is destroyed, reversing onResume; a
        // failure here is only logged.
        super.onDestroy();
        try {
            startService(new Intent(this, ServiceInterOutApp.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
