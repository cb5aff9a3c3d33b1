/*
 * Drives MainActivity under Robolectric and checks its battery card, quick-toggle tiles,
 * navigation drawer, toolbar menu and Back key. It also checks what the screens they start show or
 * launch: the close prompt, shortcut result, discovery tabs, random game and gift. Most tests
 * build the screen with the shared main() helper, act on views by id, then read the intent the act
 * queued through the application shadow's getNextStartedActivity. That queue hands out one intent
 * per read, so each act is read right after it happens; a skipped read would leave an older intent
 * for the next assertion. Battery state enters through the battery(...) helper, and idle(...) lets
 * posted and delayed work run before values are read.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.CloseApp_RateApp;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.FakeGiftAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.InforBatteryDetailAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.Intro.IntroAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.MainActivity;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.RandomGameAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.SettingAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.ShortcutAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ClassConstant;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ClassMySetting;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.SettingSaveCustom;
import com.zalletor.batterysaver.batterydoctor.phonecooler.discovery.DiscoveryActivity;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The main screen, its tiles, drawer and menu, and the screens they open. */
public class MainScreenTest extends AppTest {
    /**
     * Package of the companion cooler app, used both for the expected store link and for the
     * launcher component COOLER + ".Main" that the test registers with the package manager.
     */
    private static final String COOLER = "com.ibear.phonecooler.smartcooler";

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Tiles show their state through alpha: 1 when on and 0.4 when off, as the toggle assertions
     * below expect.
     */
    private float alpha(Activity activity, int id) {
        return activity.findViewById(id).getAlpha();
    }

    /** Taps the view and returns the intent of the activity the tap started. */
    private Intent tap(Activity activity, int id) {
        // performClick runs the listener synchronously, so any started activity is already queued;
        // the result is null when the tap started nothing.
        activity.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Online sets a connected Wi-Fi network as the active one; offline sets null, which
     * ConnectivityManager reports as no active network.
     */
    private void online(Activity activity, boolean online) {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void batteryCard() throws Exception {
        // Level 57 is shown as "57%". The temperature extra is in tenths of a degree, so 312 shows
        // as 31 °C. The voltage is in millivolts, so 4123 shows as "4.12V".
        battery(57, 312, 4123, BatteryManager.BATTERY_STATUS_CHARGING);
        MainActivity main = main();
        assertEquals("57%", text(main, R.id.tvPercentBattery));
        // assertSame checks that the view uses the very typeface object held statically on
        // MainActivity, not an equal copy.
        assertSame(MainActivity.typefaceBattery, ((TextView) main.findViewById(R.id.tvPercentBattery)).getTypeface());
        assertEquals("31\u00B0C", text(main, R.id.tvTemperature));
        assertEquals("4.12V", text(main, R.id.tvVoltage));
        assertTrue(text(main, R.id.tvCapacity).endsWith("mAh"));
        // The remaining time has no padding, e.g. "12h0m", and the drawer header below must show
        // the same string.
        assertTrue(text(main, R.id.tvBatteryRemain).matches("\\d+h\\d+m"));
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals(text(main, R.id.tvBatteryRemain),
                ((TextView) header.findViewById(R.id.tvTimeRemainDrawer)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.imgCharging).getVisibility());
    }

    /** Fahrenheit keeps the tenths (31.2 C is 88.16 F); unplugging hides the charging icon. */
    @Test
    public void fahrenheitOnLaterBroadcast() throws Exception {
        battery(57, 312, 4123, BatteryManager.BATTERY_STATUS_CHARGING);
        MainActivity main = main();
        // Passing false selects Fahrenheit. Nothing redraws on saving, so the next battery()
        // broadcast is what makes the receiver read the new unit.
        new SettingSaveCustom(app, SettingSaveCustom.SAVE_TEMP_UNIT).saveTempUnit(false);
        battery(57, 312, 4123, BatteryManager.BATTERY_STATUS_DISCHARGING);
        idle(10);
        assertEquals("88\u00B0F", text(main, R.id.tvTemperature));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.imgCharging).getVisibility());
    }

    /** Each broadcast's wave animation ends the one before; a recreated screen restarts only its own. */
    @Test
    public void waveAnimation() throws Exception {
        // The controller is kept so the test can later pause, stop and destroy this exact
        // instance.
        ActivityController<MainActivity> screen = mainScreen();
        MainActivity main = screen.get();
        // No frames are drawn, as Robolectric would end the endless animations after one repeat,
        // so broadcasts are handed to the receiver directly.
        ShadowChoreographer.setPaused(true);
        // Picks the receiver registered for ACTION_BATTERY_CHANGED, with the last match winning.
        // If none is registered, receiver stays null and the first onReceive throws
        // NullPointerException.
        BroadcastReceiver receiver = null;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(Intent.ACTION_BATTERY_CHANGED)) {
                receiver = wrapper.getBroadcastReceiver();
            }
        }
        receiver.onReceive(main, batteryChanged(57, 312, 4123, BatteryManager.BATTERY_STATUS_CHARGING));
        // The field is read again after each broadcast because each broadcast replaces the
        // AnimatorSet it holds.
        AnimatorSet first = waves(main);
        receiver.onReceive(main, batteryChanged(58, 312, 4123, BatteryManager.BATTERY_STATUS_CHARGING));
        // The earlier set has to be stopped, not only dropped from the field, or it keeps running
        // alongside the new one.
        assertFalse("the earlier animation still runs", first.isRunning());
        AnimatorSet latest = waves(main);
        assertTrue(latest.isRunning());
        // Recreated, as on rotation. No sticky state: a device delivers it only after the resume.
        screen.pause().stop().destroy();
        // A fresh instance with the same intent gets no battery broadcast here, so any running set
        // could only belong to the destroyed screen.
        Robolectric.buildActivity(MainActivity.class, main.getIntent()).create().start().resume();
        assertFalse("the destroyed screen's animation restarted", latest.isRunning());
    }

    /**
     * Reads the private field by reflection; renaming mAnimatorSet makes getDeclaredField throw
     * NoSuchFieldException.
     */
    private static AnimatorSet waves(MainActivity main) throws Exception {
        Field field = MainActivity.class.getDeclaredField("mAnimatorSet");
        field.setAccessible(true);
        return (AnimatorSet) field.get(main);
    }

    @Test
    public void quickToggles() throws Exception {
        MainActivity main = main();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Each toggle reads the starting state first, so the test holds whichever initial state
        // the shadows give.
        boolean wifiOn = wifi.isWifiEnabled();
        main.findViewById(R.id.lnModeWifi).performClick();
        assertEquals(!wifiOn, wifi.isWifiEnabled());
        // For example, Wi-Fi that was on is now off, so the tile dims to 0.4.
        assertEquals(wifiOn ? 0.4f : 1f, alpha(main, R.id.lnModeWifi), 0);

        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        // Vibrate sets the ring volume to 0 and dims the sound tile; sound and vibrate exclude
        // each other.
        main.findViewById(R.id.lnModeVibrate).performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(0.4f, alpha(main, R.id.lnModeSound), 0);
        assertEquals(1f, alpha(main, R.id.lnModeVibrate), 0);
        main.findViewById(R.id.lnModeSound).performClick();
        // Sound restores the ring stream to its maximum volume.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_RING), audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(1f, alpha(main, R.id.lnModeSound), 0);
        assertEquals(0.4f, alpha(main, R.id.lnModeVibrate), 0);

        ContentResolver resolver = main.getContentResolver();
        int rotate = Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0);
        main.findViewById(R.id.lnModeAutoRotate).performClick();
        // 1 - rotate flips the setting between 0 and 1 whatever it started as.
        assertEquals(1 - rotate, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0));
        boolean sync = ContentResolver.getMasterSyncAutomatically();
        main.findViewById(R.id.lnModeAutoSync).performClick();
        assertEquals(!sync, ContentResolver.getMasterSyncAutomatically());
        assertEquals(sync ? 0.4f : 1f, alpha(main, R.id.lnModeAutoSync), 0);

        // Data, GPS and airplane mode are not switched in place; their tiles open the matching
        // system settings pages.
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, tap(main, R.id.lnModeData).getAction());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, tap(main, R.id.lnModeGPS).getAction());
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, tap(main, R.id.lnModePlane).getAction());

        main.findViewById(R.id.lnModeBrightness).performClick();
        ((DiscreteSeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.sbAdjustDialogBrightness)).setProgress(40);
        assertEquals(102, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));

        main.findViewById(R.id.lnModeWatingTime).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals(30000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT));

        boolean bluetoothOn = BluetoothAdapter.getDefaultAdapter().isEnabled();
        main.findViewById(R.id.lnModeBluetooth).performClick();
        assertEquals(!bluetoothOn, BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(bluetoothOn ? 0.4f : 1f, alpha(main, R.id.lnModeBluetooth), 0);
    }

    @Test
    public void drawer() throws Exception {
        MainActivity main = main();
        // Parallel arrays: the i-th drawer item must open the i-th activity class.
        int[] items = {R.id.nav_setting, R.id.nav_battery_detail, R.id.nav_tip, R.id.nav_discovery};
        Class<?>[] screens = {SettingAct.class, InforBatteryDetailAct.class, IntroAct.class, DiscoveryActivity.class};
        for (int i = 0; i < items.length; i++) {
            ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void toolbarMenu() throws Exception {
        MainActivity main = main();
        shadowOf(main).clickMenuItem(R.id.action_moreGame);
        next(RandomGameAct.class);

        // The gift item is taken from the toolbar's own menu, whose visibility the screen changes
        // with connectivity.
        MenuItem gift = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_fake_gift);
        online(main, false);
        // Advancing 5000 ms before each read lets any posted or delayed connectivity check run
        // before visibility is asserted.
        idle(5000);
        assertFalse(gift.isVisible());
        online(main, true);
        idle(5000);
        assertTrue(gift.isVisible());
        shadowOf(main).clickMenuItem(R.id.action_fake_gift);
        next(FakeGiftAct.class);
    }

    @Test
    public void closeApp() throws Exception {
        MainActivity main = main();
        // Back does not finish the main screen; it starts the close prompt with a "close_app" page
        // extra.
        main.onBackPressed();
        CloseApp_RateApp close = next(CloseApp_RateApp.class);
        int page = close.getIntent().getIntExtra("close_app", -1);
        // Before a rating is saved, either page may be chosen, so both 0 and 1 are accepted.
        assertTrue(page == 0 || page == 1);

        // Once rated, only the our-apps page is offered.
        ClassMySetting.putRateApp(app, 1);
        // Six presses make a stray pick of page 1 likely to show if the rated state were ignored.
        for (int i = 0; i < 6; i++) {
            main.onBackPressed();
            assertEquals(0, shadowOf(app).getNextStartedActivity().getIntExtra("close_app", -1));
        }
        // finishAffinity: Robolectric finishes only this screen, not MainActivity below it.
        close.findViewById(R.id.btExitCloseApp).performClick();
        assertTrue(close.isFinishing());
    }

    @Test
    public void shortcut() throws Exception {
        // Two launches, yet exactly one install-shortcut broadcast may be sent.
        main();
        main();
        List<Intent> shortcuts = new ArrayList<>();
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            // The launcher's install-shortcut action, matched by its literal string.
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(broadcast.getAction())) {
                shortcuts.add(broadcast);
            }
        }
        assertEquals(1, shortcuts.size());
        // The shortcut carries the intent it will open under EXTRA_SHORTCUT_INTENT.
        Intent open = shortcuts.get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(ShortcutAct.class.getName(), open.getComponent().getClassName());

        // Becoming visible runs the animations to their end, which swaps in the result panel.
        ShortcutAct shortcut = Robolectric.buildActivity(ShortcutAct.class, open).setup().get();
        assertEquals(View.INVISIBLE, shortcut.findViewById(R.id.frAnimShortcut).getVisibility());
        assertEquals(View.VISIBLE, shortcut.findViewById(R.id.lnContentShortcut).getVisibility());
        shortcut.findViewById(R.id.imgCloseShortcut).performClick();
        assertTrue(shortcut.isFinishing());
    }

    @Test
    public void companionAppsAndFeedback() throws Exception {
        MainActivity main = main();
        // With the cooler not installed, the button opens its store page.
        assertEquals("market://details?id=" + COOLER, tap(main, R.id.btInstantCoolingMain).getDataString());

        ComponentName launcher = new ComponentName(COOLER, COOLER + ".Main");
        // Registering a MAIN/LAUNCHER activity makes the package manager report the cooler as
        // launchable, so the same tap now starts that component directly.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        assertEquals(launcher, tap(main, R.id.btInstantCoolingMain).getComponent());

        // No mail app on this device: the chooser carries the developer's address.
        Intent mail = tap(main, R.id.btFeedbackMain);
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        // The chooser wraps the real send intent under EXTRA_INTENT, where the recipient list is
        // read.
        Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(ClassConstant.EMAIL_DEVELOPER, send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void randomGame() throws Exception {
        shadowOf(main()).clickMenuItem(R.id.action_moreGame);
        RandomGameAct game = next(RandomGameAct.class);
        // Some game name has to be filled in, whichever one is picked.
        assertNotEquals("", text(game, R.id.tvNameRandomGame));
        Intent open = tap(game, R.id.lnRandomGame);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString().contains("details?id="));
    }

    @Test
    public void discovery() throws Exception {
        ((NavigationView) main().findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_discovery, 0);
        DiscoveryActivity discovery = next(DiscoveryActivity.class);
        // idle(100) lets the tabs and grid populate before they are read.
        idle(100);
        TabLayout tabs = (TabLayout) discovery.findViewById(R.id.tabDiscovery);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Featured", tabs.getTabAt(0).getText());
        assertEquals("Apps", tabs.getTabAt(1).getText());
        assertEquals("Games", tabs.getTabAt(2).getText());
        // The first Featured tile, Music Player, is not installed and has no link of its own.
        GridView grid = (GridView) discovery.findViewById(R.id.grReaturedDiscovery);
        // getChildAt(0) is the first tile currently laid out in the grid.
        grid.getChildAt(0).findViewById(R.id.lnItemDiscovery).performClick();
        assertEquals("market://details?id=com.imuzicteam.musicplayer",
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void gift() throws Exception {
        MainActivity main = main();
        shadowOf(main).clickMenuItem(R.id.action_fake_gift);
        FakeGiftAct gift = next(FakeGiftAct.class);
        // Tapping the treasure finishes the gift screen and starts the random game screen, which
        // the following next(...) checks.
        gift.findViewById(R.id.imgTreasureFakeGift).performClick();
        assertTrue(gift.isFinishing());
        next(RandomGameAct.class);

        shadowOf(main).clickMenuItem(R.id.action_fake_gift);
        gift = next(FakeGiftAct.class);
        // Tapping the surrounding frame also closes the gift screen.
        gift.findViewById(R.id.rlFrameFakeGift).performClick();
        assertTrue(gift.isFinishing());
    }
}
