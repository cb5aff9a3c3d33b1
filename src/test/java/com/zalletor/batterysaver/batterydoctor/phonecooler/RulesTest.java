/*
 * Checks the app's rules without driving a screen: BatteryRemain's time estimates,
 * ClassMySetting's time gates, SettingSaveCustom's defaults, ClassHelper's device name and
 * ClassAppManager's choice of what to open. Each gate compares a saved timestamp with the current
 * time. Gate tests plant that timestamp with ago(...) in BackgroundTest.GATES and then ask the
 * gate, so each answer depends only on how long ago the time lies.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.BatteryRemain;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ClassAppManager;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ClassHelper;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ClassMySetting;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.SettingSaveCustom;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;

/** The rules the app rests on: time budgets, time gates, saved defaults, device name, app links. */
public class RulesTest extends AppTest {
    /**
     * One hour in milliseconds.
     */
    private static final long HOUR = 3600000;
    /**
     * Built with a null context; the estimate methods called here return without using one.
     */
    private final BatteryRemain remain = new BatteryRemain(null);

    @Test
    public void budgetByCapacityBandAndData() {
        // Bands at full charge without data: below 2000 mAh gives 8 h, 2000 to 3299 gives 12 h,
        // and 3300 or more gives 15 h.
        assertEquals("8h0m", remain.getBatteryRemaining(1999, 100, false, 0));
        assertEquals("12h0m", remain.getBatteryRemaining(2000, 100, false, 0));
        assertEquals("12h0m", remain.getBatteryRemaining(3299, 100, false, 0));
        assertEquals("15h0m", remain.getBatteryRemaining(3300, 100, false, 0));
        // Mobile data costs 2 h, so 15 h becomes 13 h.
        assertEquals("13h0m", remain.getBatteryRemaining(3300, 100, true, 0));
        // Half charge halves the budget: 13 h × 50 % = 6.5 h, shown as "6h30m".
        assertEquals("6h30m", remain.getBatteryRemaining(3300, 50, true, 0));
    }

    @Test
    public void runningAppPenalties() {
        // From the 12 h budget of 3000 mAh: up to 4 running apps cost nothing, 5 cost 10 min, 10
        // cost 30 min, 20 cost 45 min and 30 cost 1 h.
        assertEquals("12h0m", remain.getBatteryRemaining(3000, 100, false, 4));
        assertEquals("11h50m", remain.getBatteryRemaining(3000, 100, false, 5));
        assertEquals("11h30m", remain.getBatteryRemaining(3000, 100, false, 10));
        assertEquals("11h15m", remain.getBatteryRemaining(3000, 100, false, 20));
        assertEquals("11h0m", remain.getBatteryRemaining(3000, 100, false, 30));
    }

    @Test
    public void modePenaltiesDownToZero() {
        // From the same 12 h: 3G calls cost 4 h, Wi-Fi costs 2 h and movies cost 5 h.
        assertEquals("8h0m", remain.getBatteryRemaining3Mode(3000, 100, false, 0, BatteryRemain.MODE_3G_CALL_TIME));
        assertEquals("10h0m", remain.getBatteryRemaining3Mode(3000, 100, false, 0, BatteryRemain.MODE_WIFI));
        assertEquals("7h0m", remain.getBatteryRemaining3Mode(3000, 100, false, 0, BatteryRemain.MODE_MOVIES));
        // 8 h - 2 h data - 1 h for 30 apps - 5 h of video leaves nothing.
        assertEquals("0h0m", remain.getBatteryRemaining3Mode(1999, 100, true, 30, BatteryRemain.MODE_MOVIES));
    }

    @Test
    public void lockscreenGateOpensAfterAnHour() {
        // Two immediate calls both answer false, so asking does not open the gate by itself.
        assertFalse(ClassMySetting.isOpenLockscreen(app));
        assertFalse(ClassMySetting.isOpenLockscreen(app));
        // One hour and one second after the saved time, the gate opens.
        ago(ClassMySetting.KEY_OPEN_LOCKSCREEN, HOUR + 1000);
        assertTrue(ClassMySetting.isOpenLockscreen(app));
    }

    @Test
    public void reminderGateHoldsADay() {
        assertFalse(ClassMySetting.isReminder(app));
        // True at 23 h and false at 25 h, so the gate answers true only within a day of the saved
        // time.
        ago("reminder", 23 * HOUR);
        assertTrue(ClassMySetting.isReminder(app));
        ago("reminder", 25 * HOUR);
        assertFalse(ClassMySetting.isReminder(app));
    }

    @Test
    public void batteryPromptGateHoldsThreeHours() {
        // One minute either side of three hours: true inside the window, false past it.
        ago("notification_battery", 3 * HOUR - 60000);
        assertTrue(ClassMySetting.isNotificationBattery(app));
        ago("notification_battery", 3 * HOUR + 60000);
        assertFalse(ClassMySetting.isNotificationBattery(app));
    }

    @Test
    public void droppedGateHoldsThreeMinutes() {
        // 170 s gives true and 190 s gives false, with the limit in between at three minutes (180
        // s).
        ago("dropped", 170000);
        assertTrue(ClassMySetting.isDropped(app));
        ago("dropped", 190000);
        assertFalse(ClassMySetting.isDropped(app));
    }

    @Test
    public void settingDefaults() {
        // With nothing saved, capacity is 3000, smart charge on, power indicator off, Wi-Fi screen
        // off, and the temperature unit true (Celsius; MainScreenTest saves false for Fahrenheit).
        assertEquals(3000, new SettingSaveCustom(app, SettingSaveCustom.SAVE_CAPACITY_BATTERY).getCapacityBattery());
        assertTrue(new SettingSaveCustom(app, SettingSaveCustom.SAVE_SMART_CHARGE).isSmartCharge());
        assertFalse(new SettingSaveCustom(app, SettingSaveCustom.SAVE_POWER_INDICATOR).isPowerIndicator());
        assertFalse(new SettingSaveCustom(app, SettingSaveCustom.SAVE_WIFI_SCREEN).isWifiScreen());
        assertTrue(new SettingSaveCustom(app, SettingSaveCustom.SAVE_TEMP_UNIT).getTempUnit());
    }

    @Test
    public void deviceNameNamesTheMakerOnce() {
        // The maker's name is capitalized and put before the model, unless the model already
        // starts with it.
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SM-G930F");
        assertEquals("Samsung SM-G930F", ClassHelper.getDeviceName());
        ShadowBuild.setModel("samsung Galaxy");
        assertEquals("Samsung Galaxy", ClassHelper.getDeviceName());
        // An empty string comes back empty.
        assertEquals("", ClassHelper.capitalize(""));
    }

    @Test
    public void appManagerOpensInstalledApp() {
        // Registers a launcher activity named package + ".Main", so the app counts as installed.
        BackgroundTest.installWithLauncher(app, "com.example.cooler");
        ClassAppManager.onClickApp(app, "com.example.cooler");
        assertEquals("com.example.cooler.Main",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appManagerStorePageOrLink() {
        // Called from a screen, as the app's callers do.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ClassAppManager.onClickApp(screen, "com.example.cooler");
        // A package that is not installed opens its market store link.
        assertEquals("market://details?id=com.example.cooler", shadowOf(app).getNextStartedActivity().getDataString());
        // callPlayStore opens the given URL unchanged.
        ClassAppManager.callPlayStore(screen, "https://example.com/game");
        assertEquals("https://example.com/game", shadowOf(app).getNextStartedActivity().getDataString());

        // No store app: the market link finds no activity, so the web page opens.
        String web = "https://play.google.com/store/apps/details?id=com.example.cooler";
        // Only the web URL resolves to an activity. checkActivities(true) makes starting an
        // unresolved intent throw, so onClickApp has to fall back to the web page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        shadowOf(app).checkActivities(true);
        ClassAppManager.onClickApp(screen, "com.example.cooler");
        assertEquals(web, shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** The gate's last time, the given time ago. */
    private void ago(String key, long millis) {
        // commit() writes synchronously, so the gate asked on the next line already sees this
        // time.
        app.getSharedPreferences(BackgroundTest.GATES, 0).edit()
                .putLong(key, System.currentTimeMillis() - millis).commit();
    }
}
