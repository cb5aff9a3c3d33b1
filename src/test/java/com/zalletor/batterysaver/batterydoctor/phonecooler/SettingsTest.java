/*
 * Checks the battery-details screen, the settings screen and About, each opened with a drawer item
 * id, along with the two services the settings switches start. Each switch click is checked
 * through the SettingSaveCustom preference it writes. The feedback, tips, shortcut and privacy
 * links are checked through the intents and broadcasts Robolectric records. Robolectric records a
 * service start but does not run the service, so service() takes the request from that queue and
 * the test builds the service from it; activity() does the same for activities. Both helpers
 * consume the entries they skip, so their calls must follow the order of the app's requests.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.AboutAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.InforBatteryDetailAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.Intro.IntroAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.MainActivity;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.OptimizeEffectAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.SettingAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.ShortcutAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ClassConstant;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ServiceChangeBattery;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ServiceTurnOnOffWifiScreen;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.SettingSaveCustom;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Battery details, the settings screen, About, and the services its switches run. */
public class SettingsTest extends AppTest {

    @Test
    public void batteryDetails() throws Exception {
        // Level 50, temperature 315 and voltage 3876 show as 31°C (tenths of a degree, with the
        // half dropped) and 3.88V (millivolts shown to two decimals).
        battery(50, 315, 3876, BatteryManager.BATTERY_STATUS_DISCHARGING);
        MainActivity main = main();
        InforBatteryDetailAct detail = open(main, R.id.nav_battery_detail, InforBatteryDetailAct.class);
        assertEquals("31°C", text(detail, R.id.tvDetailTemperature));
        assertEquals("3.88V", text(detail, R.id.tvDetailVoltage));
        // The host's PowerProfile reads 1000 mAh: the under-2000 band, 8 h less 2 h for data.
        assertEquals("1000mAh", text(detail, R.id.tvDetailCapacity));
        assertEquals("Good", text(detail, R.id.tvDetailHealthStatus));
        assertEquals("1h0m", text(detail, R.id.tvDetailTimeCall));
        assertEquals("0h30m", text(detail, R.id.tvDetailVideoReview));
        assertEquals("2h0m", text(detail, R.id.tvWifiDetailBattery));

        // registerReceiver with a null receiver returns the current sticky battery intent.
        // Re-sending that intent with overheat health updates the open screen once idle(0) runs
        // its receiver.
        Intent overheat = app.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        app.sendStickyBroadcast(overheat.putExtra(BatteryManager.EXTRA_HEALTH,
                BatteryManager.BATTERY_HEALTH_OVERHEAT));
        idle(0);
        assertEquals("Overheat", text(detail, R.id.tvDetailHealthStatus));

        // The screen is reopened to read the new unit, and the same reading then shows as 88°F.
        new SettingSaveCustom(app, SettingSaveCustom.SAVE_TEMP_UNIT).saveTempUnit(false);
        detail = open(main, R.id.nav_battery_detail, InforBatteryDetailAct.class);
        assertEquals("88°F", text(detail, R.id.tvDetailTemperature));
    }

    @Test
    public void settings() throws Exception {
        SettingAct setting = open(main(), R.id.nav_setting, SettingAct.class);
        // One click on each switch flips its saved preference: the temperature switch to
        // Fahrenheit (getTempUnit false), and smart charge to off.
        setting.findViewById(R.id.swTemperatureSetting).performClick();
        assertEquals(app.getString(R.string.temp_unit_F), text(setting, R.id.tvTemperatureUnit));
        assertFalse(new SettingSaveCustom(app, SettingSaveCustom.SAVE_TEMP_UNIT).getTempUnit());
        setting.findViewById(R.id.swSmartChargeSetting).performClick();
        assertFalse(new SettingSaveCustom(app, SettingSaveCustom.SAVE_SMART_CHARGE).isSmartCharge());

        // No mail app here, so the feedback mail goes through a chooser.
        setting.findViewById(R.id.lnFeedbackSetting).performClick();
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(ClassConstant.EMAIL_DEVELOPER, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        setting.findViewById(R.id.lnTipsSetting).performClick();
        assertEquals(IntroAct.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        setting.findViewById(R.id.lnCreateShortcutSetting).performClick();
        // The shortcut request goes out as a broadcast and is the last one recorded. Its
        // EXTRA_SHORTCUT_INTENT opens ShortcutAct.
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Intent shortcut = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals(ShortcutAct.class.getName(), ((Intent) shortcut.getParcelableExtra(
                Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());
        assertEquals(app.getString(R.string.success_shortcut), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void about() throws Exception {
        SettingAct setting = open(main(), R.id.nav_setting, SettingAct.class);
        setting.findViewById(R.id.lnAboutSetting).performClick();
        // The privacy-policy link opens an ACTION_VIEW intent on an https address, for a browser
        // to handle.
        next(AboutAct.class).findViewById(R.id.tvPrivacyPolicy).performClick();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https", browser.getData().getScheme());
    }

    @Test
    public void powerIndicator() throws Exception {
        // Level 37 and temperature 312 give the "37%" and "31°C" read back from the notification.
        battery(37, 312, 4000, BatteryManager.BATTERY_STATUS_DISCHARGING);
        SettingAct setting = open(main(), R.id.nav_setting, SettingAct.class);
        setting.findViewById(R.id.swPowerIndicatorSetting).performClick();
        assertTrue(new SettingSaveCustom(app, SettingSaveCustom.SAVE_POWER_INDICATOR).isPowerIndicator());
        // The switch requests ServiceChangeBattery; the test builds the service from that request
        // and delivers one start command.
        ServiceController<ServiceChangeBattery> service = Robolectric.buildService(
                ServiceChangeBattery.class, service(true, ServiceChangeBattery.class)).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts its notification under id 87654 with the ongoing flag set.
        Notification notification = shadowOf(manager).getNotification(87654);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // contentView is a RemoteViews, and applying it into a FrameLayout inflates real views
        // whose texts and click handlers the test can use.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        // The remaining time works out as 360 min × 0.37 = 133.2 min, shown as 2h13m.
        assertEquals("37%", text(view, R.id.tvPercentBatteryNotifi));
        assertEquals("31°C", text(view, R.id.tvTherometerNotifi));
        // 1000 mAh with data on: 6 h at 37%.
        assertEquals("2h13m", text(view, R.id.tvTimeRemainNotifi));
        // The notification's optimize button starts the optimize scan screen, and activity() skips
        // any parent screens started along with it.
        view.findViewById(R.id.btOptimizationNotify).performClick();
        assertNotNull(activity(OptimizeEffectAct.class));

        // Turning the switch off requests a stop, and destroying the service then removes
        // notification 87654.
        setting.findViewById(R.id.swPowerIndicatorSetting).performClick();
        service(false, ServiceChangeBattery.class);
        service.destroy();
        assertNull(shadowOf(manager).getNotification(87654));
    }

    @Test
    public void wifiFollowsScreen() throws Exception {
        SettingAct setting = open(main(), R.id.nav_setting, SettingAct.class);
        // The wifi switch saves its preference and requests ServiceTurnOnOffWifiScreen. The
        // service is given two start commands, so the check after its destroy also covers a second
        // start.
        setting.findViewById(R.id.swWifiSetting).performClick();
        assertTrue(new SettingSaveCustom(app, SettingSaveCustom.SAVE_WIFI_SCREEN).isWifiScreen());
        ServiceController<ServiceTurnOnOffWifiScreen> service = Robolectric.buildService(ServiceTurnOnOffWifiScreen.class,
                service(true, ServiceTurnOnOffWifiScreen.class)).create().startCommand(0, 1).startCommand(0, 2);

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // While the service runs, screen off turns wifi off and screen on turns it back on.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        assertFalse(wifi.isWifiEnabled());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle(0);
        assertTrue(wifi.isWifiEnabled());

        setting.findViewById(R.id.swWifiSetting).performClick();
        service(false, ServiceTurnOnOffWifiScreen.class);
        service.destroy();
        // Neither start leaves a receiver behind.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        assertTrue(wifi.isWifiEnabled());
    }

    /** The app's next start (or stop) request for the service, skipping requests for others. */
    private Intent service(boolean start, Class<?> type) {
        Intent intent;
        do {
            // Each pass takes one entry from Robolectric's started or stopped queue. Once the
            // queue runs dry, the null check fails the test with a message instead of a
            // NullPointerException on getComponent.
            intent = start ? shadowOf(app).getNextStartedService() : shadowOf(app).getNextStoppedService();
            assertNotNull(type.getSimpleName() + (start ? " not started" : " not stopped"), intent);
        } while (!intent.getComponent().getClassName().equals(type.getName()));
        return intent;
    }

    /** The app's next start of the activity, skipping the parent screens started with it. */
    private Intent activity(Class<?> type) {
        Intent intent;
        do {
            // Returns null when the queue empties without a match; the entries it skips are
            // consumed.
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && !intent.getComponent().getClassName().equals(type.getName()));
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Used for notification views, which have no activity to search.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
