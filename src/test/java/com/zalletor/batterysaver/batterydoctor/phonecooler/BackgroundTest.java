/*
 * Tests the app's reactions to system events inside Robolectric: a falling battery level, power
 * connected, screen off and the user unlocking, checking which screen opens or which notification
 * is posted. The screen tests set a sticky battery state, open the main screen, then run a service
 * through run, which builds it from the app's own start request, so a test fails if the app never
 * asked for that service. hourPassed back-dates the lock and charge gate, and idle(0) lets queued
 * broadcasts reach their receivers before the next assertion.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.widget.TextView;

import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.BatteryNotifiAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.MainActivity;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.SettingAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ClassMySetting;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ServiceBattery;
import com.zalletor.batterysaver.batterydoctor.phonecooler.LockChargeScreen.Charge.ManHinhSacActivity;
import com.zalletor.batterysaver.batterydoctor.phonecooler.LockChargeScreen.KhoaManHinhService;
import com.zalletor.batterysaver.batterydoctor.phonecooler.LockChargeScreen.Lock.KhoaManHinhActivity;
import com.zalletor.batterysaver.batterydoctor.phonecooler.popup.ug.MyService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPackageManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** What the app's services and receivers do from system broadcasts. */
public class BackgroundTest extends AppTest {
    /** ClassMySetting's preferences file, where its time gates keep their last times. */
    static final String GATES = "com.zalletor.smartcooler.phonecooler.cpucooler.master.utils.settings";
    /**
     * The cooler app whose store page the unlock reminder links to and whose installed presence
     * suppresses that reminder.
     */
    private static final String COOLER = "com.ibear.phonecooler.smartcooler";

    @Test
    public void lowBatteryPrompt() throws Exception {
        // At 31% the battery service starts nothing; the drop to 25% opens the prompt once, and
        // the further drop to 20% opens no second one.
        battery(31, 300, 3900, BatteryManager.BATTERY_STATUS_DISCHARGING);
        main();
        run(ServiceBattery.class);
        assertNull(shadowOf(app).getNextStartedActivity());

        battery(25, 300, 3700, BatteryManager.BATTERY_STATUS_DISCHARGING);
        // Lets the new sticky broadcast reach the receiver the service registered.
        idle(0);
        BatteryNotifiAct prompt = next(BatteryNotifiAct.class);
        battery(20, 300, 3600, BatteryManager.BATTERY_STATUS_DISCHARGING);
        idle(0);
        assertNull(shadowOf(app).getNextStartedActivity());

        // Yes opens the main screen and finishes the prompt.
        prompt.findViewById(R.id.btYesNotifiBattery).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void coolerReminder() throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        userPresent();
        // The reminder is posted under id 199, and its tap intent opens the cooler's store page.
        Notification reminder = shadowOf(manager).getNotification(199);
        assertEquals("https://play.google.com/store/apps/details?id=" + COOLER,
                shadowOf(reminder.contentIntent).getSavedIntent().getDataString());

        manager.cancelAll();
        // A second unlock right after the first posts no reminder.
        userPresent();
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void coolerReminderSkipsInstalledCooler() throws Exception {
        // With the cooler installed and launchable, unlocking posts nothing.
        installWithLauncher(app, COOLER);
        userPresent();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void chargingScreen() throws Exception {
        battery(40, 300, 4100, BatteryManager.BATTERY_STATUS_CHARGING);
        MainActivity main = main();
        // MyService registers for power-connected only when smart charge is saved as on, so here
        // it must already be on.
        run(MyService.class);
        // Back-dates the gate shared with the lock screen, so this connect counts as more than an
        // hour since either screen last opened.
        hourPassed();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        idle(0);
        ManHinhSacActivity charge = next(ManHinhSacActivity.class);
        assertEquals("40%", text(charge, R.id.tvPercentManHinhSac));
        assertEquals("Charging", text(charge, R.id.tvStateManHinhSac));
        // MainActivity saved the host's 1000 mAh: 6 h with data on, at 40%.
        assertEquals("Time left: 2h24m", text(charge, R.id.tvTimeLeftManHinhSac));
        charge.findViewById(R.id.tvCloseManHinhSac).performClick();
        assertTrue(charge.isFinishing());

        // The main screen's charge tile opens the charging screen directly, even though that
        // screen has just restarted the gate.
        main.findViewById(R.id.lnRegime4).performClick();
        next(ManHinhSacActivity.class);
    }

    @Test
    public void chargingScreenNeedsSmartCharge() throws Exception {
        battery(40, 300, 4100, BatteryManager.BATTERY_STATUS_CHARGING);
        MainActivity main = main();
        ServiceController<MyService> service = run(MyService.class);
        hourPassed();
        // Settings opens after hourPassed, so the gate stays passed for both connect broadcasts
        // below.
        SettingAct setting = open(main, R.id.nav_setting, SettingAct.class);

        // The first tap turns smart charge off and makes settings request MyService; started
        // consumes that request, and startCommand with id 2 delivers it to the running instance,
        // which then unregisters its receiver.
        setting.findViewById(R.id.swSmartChargeSetting).performClick();
        started(MyService.class);
        service.startCommand(0, 2);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        idle(0);
        assertNull(shadowOf(app).getNextStartedActivity());

        // The second tap turns it back on, and start id 3 makes the same instance register again.
        setting.findViewById(R.id.swSmartChargeSetting).performClick();
        started(MyService.class);
        service.startCommand(0, 3);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        idle(0);
        next(ManHinhSacActivity.class);
    }

    @Test
    public void lockScreen() throws Exception {
        battery(64, 300, 4000, BatteryManager.BATTERY_STATUS_DISCHARGING);
        main();
        run(KhoaManHinhService.class);
        // Back-dates the gate so the first screen-off opens the lock screen.
        hourPassed();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        KhoaManHinhActivity lock = next(KhoaManHinhActivity.class);
        SimpleDateFormat clock = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String time = text(lock, R.id.tvTimeKhoaManHinh);
        // The minute may have turned since the screen was made.
        assertTrue(time, time.equals(clock.format(new Date()))
                || time.equals(clock.format(new Date(System.currentTimeMillis() - 60000))));
        assertEquals("64%", text(lock, R.id.tvPercentKhoaManHinh));
        lock.findViewById(R.id.rlRootKhoaManHinh).performClick();
        assertTrue(lock.isFinishing());

        // The lock screen just restarted the hourly gate.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * The system's delivery of USER_PRESENT to the receiver the manifest declares for it (this
     * host registers no manifest receivers, so it is found and called as the system would).
     */
    private void userPresent() {
        // idle(0) runs the delivery queued on the main looper before returning.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle(0);
    }

    /** Runs the service as the system does for the app's last start request for it. */
    private <T extends android.app.Service> ServiceController<T> run(Class<T> type) {
        // Flags 0 and start id 1 make this the first start the instance sees; later calls in the
        // tests pass higher ids.
        return Robolectric.buildService(type, started(type)).create().startCommand(0, 1);
    }

    /** The app's next start request for the service, skipping requests for others. */
    private Intent started(Class<? extends android.app.Service> type) {
        Intent intent;
        // Drains the started-service queue in order, so requests for other services made earlier
        // are discarded; the assertion fails once the queue runs empty.
        do {
            intent = shadowOf(app).getNextStartedService();
            assertNotNull(type.getSimpleName() + " not started", intent);
        } while (!intent.getComponent().getClassName().equals(type.getName()));
        return intent;
    }

    /** The lock and charge screens last opened more than an hour ago. */
    private void hourPassed() {
        // Stores the last-open time one second further back than the gate length, so the next
        // check finds the gate passed.
        app.getSharedPreferences(GATES, 0).edit().putLong(ClassMySetting.KEY_OPEN_LOCKSCREEN,
                System.currentTimeMillis() - ClassMySetting.TIME_OPEN_LOCKSCREEN - 1000).commit();
    }

    /** An installed package with a launcher activity, as the device's package manager holds it. */
    static void installWithLauncher(Application app, String pkg) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        // Adds both the activity and a MAIN/LAUNCHER filter, so a launcher query for the package
        // finds it.
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }

    private static String text(android.app.Activity activity, int id) {
        // Reads a label's current text as a plain String for assertEquals.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
