package com.zalletor.batterysaver.batterydoctor.phonecooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;

import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Base of the tests: the app as Robolectric hosts it, with what a device would hold (a sticky
 * battery broadcast, time passing on the main looper) and the way a user moves between screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected Application app;

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** The device's sticky battery state: level of 100, temperature in tenths of a degree C, mV. */
    protected void battery(int level, int temperature, int voltage, int status) {
        app.sendStickyBroadcast(batteryChanged(level, temperature, voltage, status));
    }

    /** The broadcast of that state. */
    protected static Intent batteryChanged(int level, int temperature, int voltage, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, voltage)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD);
    }

    /** Lets the main looper run timers and posted work for the given time. */
    protected void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The launcher's tap: the MAIN/LAUNCHER activity of the manifest. */
    protected Activity launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** The next activity the app started, opened as the system would; it must be of the type. */
    protected <T extends Activity> T next(Class<T> type) {
        return nextScreen(type).get();
    }

    /** The same, as the controller through which the system drives it. */
    protected <T extends Activity> ActivityController<T> nextScreen(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Taps a drawer item of the main screen and opens the screen it starts. */
    protected <T extends Activity> T open(MainActivity main, int item, Class<T> type) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return next(type);
    }

    /** The main screen as a returning user reaches it: the splash, then its 3 s timer. */
    protected MainActivity main() throws Exception {
        return mainScreen().get();
    }

    protected ActivityController<MainActivity> mainScreen() throws Exception {
        app.getSharedPreferences("first", 0).edit().putBoolean("first", true).commit();
        launch();
        idle(3000);
        return nextScreen(MainActivity.class);
    }
}
