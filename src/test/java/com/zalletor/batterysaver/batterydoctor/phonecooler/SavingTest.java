/*
 * Drives the advanced-saving, phone-cooler and optimize screens from main-screen buttons and
 * checks the result screen each one ends on. Helpers open a screen by clicking a main-screen
 * button and taking the activity it started. Other helpers read texts, drawable resource ids and
 * the "cooler mode" extra, register packages with Robolectric's package manager, and build
 * AndroidAppProcess objects from parcels to hand to advanced saving. Timings are checked by moving
 * the main looper on with idle, in milliseconds. Before a screen opens, scannedAgo can seed the
 * last-scan time in shared preferences, which decides whether the scan runs again.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Parcel;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.AdvanceSavingAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.BoostAdvanceAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.EffectCoolerAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.MainActivity;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.OptimizeAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.OptimizeEffectAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ClassMySetting;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ProcessListAdvanceSavingAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

/** Advanced saving, the phone cooler and optimize scans, and their result screen. */
public class SavingTest extends AppTest {
    /**
     * Each string is both the name of a preferences file and the key of the long inside it that
     * holds the last scan's time, as scannedAgo writes them. The tests show that a time two
     * minutes old skips the scan and one four minutes old does not.
     */
    private static final String COOLER = "save time cooler phone";
    private static final String OPTIMIZE = "save time optimize phone";

    /** The screen a main-screen button opens. */
    private <T extends Activity> T open(int button, Class<T> type) throws Exception {
        main().findViewById(button).performClick();
        return next(type);
    }

    /**
     * Fails with ClassCastException if id names a view that is not a TextView, and with
     * NullPointerException if the screen has no view with that id.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int image(Activity screen, int id) {
        // Robolectric's drawable shadow reports the resource id the drawable was created from, so
        // results are compared with R.drawable ids rather than pixels.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int coolerMode(Activity screen) {
        // Reads the int extra of the intent that started the screen, 0 when absent. The tests
        // expect 1 after the cooler, 3 after a full optimize scan, 4 when that scan is skipped and
        // 5 after advanced saving.
        return screen.getIntent().getIntExtra("cooler mode", 0);
    }

    private void install(String packageName, String label) {
        // Only the package name and a plain label are set. The label is what the boost screen
        // shows, as in "Closing Mail", and installPackage makes the entry visible through the
        // app's package manager.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Advanced saving, handed the running processes of these packages. */
    private AdvanceSavingAct saving(String... packages) throws Exception {
        // The device's own process scan (empty on this host) ends before the list is handed over.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AdvanceSavingAct saving = open(R.id.lnRegime2, AdvanceSavingAct.class);
        // Runs the screen's pending work first, so the empty result of its own scan is handled
        // before onComplete receives the list built below.
        idle(100);
        List<AndroidAppProcess> processes = new ArrayList<>();
        for (String name : packages) {
            // Fields are written in the order the AndroidAppProcess parcel constructor reads them:
            // process name, pid, a zero foreground byte and uid. Counting by index, the first
            // entry gets pid 1000 and uid 10000, and the second gets 1001 and 10001.
            Parcel parcel = Parcel.obtain();
            parcel.writeString(name);
            parcel.writeInt(1000 + processes.size());
            parcel.writeByte((byte) 0);
            parcel.writeInt(10000 + processes.size());
            // Rewinds to the start of the written data; without it createFromParcel would begin
            // reading past what was written.
            parcel.setDataPosition(0);
            processes.add(AndroidAppProcess.CREATOR.createFromParcel(parcel));
        }
        // Calls the screen's completion method directly with the built list, which is what the
        // running-app count and rows come from; idle(100) then lets the views update.
        saving.onComplete(processes);
        idle(100);
        return saving;
    }

    /** Opens a scan screen whose last scan was saved the given time ago. */
    private <T extends Activity> T scannedAgo(String key, long millis, int button, Class<T> type) throws Exception {
        // commit writes synchronously, so the time is stored before the screen opens and reads it;
        // mode 0 is Context.MODE_PRIVATE. A millis of 120000 stores a time two minutes before now,
        // and 240000 stores one four minutes before.
        app.getSharedPreferences(key, 0).edit()
                .putLong(key, Calendar.getInstance().getTimeInMillis() - millis).commit();
        return open(button, type);
    }

    @Test
    public void advancedSaving() throws Exception {
        // Both packages are installed so they have labels. The screen then counts 2 running apps
        // and marks both rows in processCheck, a static array read from the adapter class rather
        // than from the screen.
        install("com.example.mail", "Mail");
        install("com.example.maps", "Maps");
        AdvanceSavingAct saving = saving("com.example.mail", "com.example.maps");
        assertEquals("2", text(saving, R.id.tvNumberAppRunningAdvanceSaving));
        assertArrayEquals(new boolean[] {true, true}, ProcessListAdvanceSavingAdapter.processCheck);
        // The select-all checkbox clears every row, so the boost button only shows a toast and
        // starts no screen. A second click checks both rows again.
        saving.findViewById(R.id.cbSelectAdvanceSaving).performClick();
        idle(100);
        assertArrayEquals(new boolean[] {false, false}, ProcessListAdvanceSavingAdapter.processCheck);
        saving.findViewById(R.id.btBoostAdvanceSaving).performClick();
        assertEquals("No app selected", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        saving.findViewById(R.id.cbSelectAdvanceSaving).performClick();
        idle(100);
        assertArrayEquals(new boolean[] {true, true}, ProcessListAdvanceSavingAdapter.processCheck);

        saving.findViewById(R.id.btBoostAdvanceSaving).performClick();
        // The boost screen names the app being closed and counts the apps still to close, that one
        // included, so it starts at "2 left" with Mail.
        BoostAdvanceAct boost = next(BoostAdvanceAct.class);
        assertEquals("Closing Mail", text(boost, R.id.tvAppNameBoostAdvance));
        assertEquals("2 left", text(boost, R.id.tvLeftBoostAdvance));
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // After about 500 ms the screen has closed the app through killBackgroundProcesses, whose
        // package Robolectric's shadow records, and has moved the label on to the next app.
        idle(500);
        assertEquals("com.example.mail", shadowOf(manager).getBackgroundPackage());
        assertEquals("Closing Maps", text(boost, R.id.tvAppNameBoostAdvance));
        idle(500);
        assertEquals("com.example.maps", shadowOf(manager).getBackgroundPackage());
        // After the last app, the result screen opens with cooler mode 5 and the done check mark.
        OptimizeAct result = next(OptimizeAct.class);
        assertEquals(5, coolerMode(result));
        assertEquals("Background apps closed", text(result, R.id.tvOptimize1));
        assertEquals(R.drawable.ic_check_done, image(result, R.id.imgOptimize));
    }

    @Test
    public void runningListDropsRepeatsKeptAndOwnPackages() throws Exception {
        install("com.example.mail", "Mail");
        install("com.example.mail.lite", "Mail");
        // Of these five processes, only com.example.mail and com.example.maps are kept.
        // com.example.mail.lite shares the label Mail, and the app's own package and
        // com.android.systemui are left out; com.example.maps stays even though it was never
        // installed.
        AdvanceSavingAct saving = saving("com.example.mail", "com.android.systemui",
                "com.example.mail.lite", app.getPackageName(), "com.example.maps");
        assertEquals("2", text(saving, R.id.tvNumberAppRunningAdvanceSaving));
        saving.findViewById(R.id.btBoostAdvanceSaving).performClick();
        // listAppToBoost is a static list, read after the boost click, and it keeps the order in
        // which the processes were handed over.
        assertEquals(asList("com.example.mail", "com.example.maps"), AdvanceSavingAct.listAppToBoost.stream()
                .map(AndroidAppProcess::getPackageName).collect(Collectors.toList()));
    }

    @Test
    public void phoneCooler() throws Exception {
        EffectCoolerAct cooler = open(R.id.lnRegime3, EffectCoolerAct.class);
        // With no stored scan time the scan runs: its text changes after 7 s, and the result opens
        // 3 s after that, 10 s in all.
        assertEquals("Checking battery temperature...", text(cooler, R.id.tvScanCpuEffect));
        idle(7000);
        assertEquals("Temperature lowered", text(cooler, R.id.tvScanCpuEffect));
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(3000);
        OptimizeAct result = next(OptimizeAct.class);
        assertEquals(1, coolerMode(result));
        String shown = text(result, R.id.tvOptimize1);
        // The drop varies, so only its form is checked: one decimal from 1.0 to 3.4. For example,
        // "2.7" and "3.4" match but "3.5" does not.
        assertTrue(shown, shown.matches("Temperature dropped by ([12]\\.\\d|3\\.[0-4]) °C"));
        assertEquals(R.drawable.ic_cpu_cool_down_snow, image(result, R.id.imgOptimize));
    }

    @Test
    public void coolerSkipsScanWithinThreeMinutes() throws Exception {
        // With a scan two minutes ago, the screen opens already showing the end text and reaches
        // the result after only the 3 s wait.
        EffectCoolerAct cooler = scannedAgo(COOLER, 120000, R.id.lnRegime3, EffectCoolerAct.class);
        assertEquals("Temperature lowered", text(cooler, R.id.tvScanCpuEffect));
        idle(3000);
        assertEquals(1, coolerMode(next(OptimizeAct.class)));
    }

    @Test
    public void coolerScansAfterThreeMinutes() throws Exception {
        // With a scan four minutes ago, the scan runs again, so no result has opened 3 s later.
        EffectCoolerAct cooler = scannedAgo(COOLER, 240000, R.id.lnRegime3, EffectCoolerAct.class);
        assertEquals("Checking battery temperature...", text(cooler, R.id.tvScanCpuEffect));
        idle(3000);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void optimize() throws Exception {
        // The battery is at 50% and discharging. The result text may take either form checked
        // below, the second built from the static MainActivity.timeRemain.
        battery(50, 300, 4000, BatteryManager.BATTERY_STATUS_DISCHARGING);
        OptimizeEffectAct scan = open(R.id.btOptimization, OptimizeEffectAct.class);
        assertEquals("Scanning...", text(scan, R.id.tvEffectOptimize));
        // The full optimize scan takes 10 s and ends on the result with cooler mode 3.
        idle(10000);
        OptimizeAct result = next(OptimizeAct.class);
        assertEquals(3, coolerMode(result));
        String shown = text(result, R.id.tvOptimize1);
        assertTrue(shown, shown.equals("Your battery is optimized")
                || shown.equals("Battery time left: " + MainActivity.timeRemain));
        assertEquals(R.drawable.ic_check_done, image(result, R.id.imgOptimize));
    }

    @Test
    public void optimizeSkipsScanWithinThreeMinutes() throws Exception {
        // Within three minutes the scan is skipped, and the result opens after 3 s with mode 4
        // rather than the 3 of a full scan.
        scannedAgo(OPTIMIZE, 120000, R.id.btOptimization, OptimizeEffectAct.class);
        idle(3000);
        assertEquals(4, coolerMode(next(OptimizeAct.class)));
    }

    @Test
    public void optimizeScansAfterThreeMinutes() throws Exception {
        scannedAgo(OPTIMIZE, 240000, R.id.btOptimization, OptimizeEffectAct.class);
        // After four minutes the full scan runs: nothing has opened at 3 s, and the mode-3 result
        // appears once 10 s have passed.
        idle(3000);
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(7000);
        assertEquals(3, coolerMode(next(OptimizeAct.class)));
    }

    @Test
    public void resultScreen() throws Exception {
        // No scan time is stored, so the full 10 s cooler run leads to the result screen.
        open(R.id.lnRegime3, EffectCoolerAct.class);
        idle(10000);
        OptimizeAct result = next(OptimizeAct.class);
        // Rating opens the store page for this app and stores the rate flag as 1 through
        // ClassMySetting.
        result.findViewById(R.id.rlRateApp).performClick();
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals(1, ClassMySetting.getRateApp(app));
        result.findViewById(R.id.btAdjustBrightness).performClick();
        // The brightness button shows a dialog that holds the brightness seek bar.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.sbAdjustDialogBrightness));
        // Each promoted-app button opens the store page of the package at the same index in apps.
        int[] buttons = {R.id.btInstantCooling, R.id.btInstantRamBooster, R.id.btInstantVirus};
        String[] apps = {"com.ibear.phonecooler.smartcooler", "com.ibear.ramoptimizer.booster", "com.ibear.antivirus"};
        for (int i = 0; i < buttons.length; i++) {
            result.findViewById(buttons[i]).performClick();
            assertEquals("market://details?id=" + apps[i], shadowOf(app).getNextStartedActivity().getDataString());
        }
        // No mail app here: a chooser for a message to the developer.
        result.findViewById(R.id.btFeedback).performClick();
        // The chooser carries the mail intent in EXTRA_INTENT, and that intent's EXTRA_EMAIL holds
        // the single recipient.
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {"support@appmaker.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
