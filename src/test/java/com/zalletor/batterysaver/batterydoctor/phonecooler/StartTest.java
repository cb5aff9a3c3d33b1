/*
 * Walks through the app's launch path, the tips screen from the drawer, the remote-config defaults
 * and the ad slots when no ad loads. The first launch in a test opens the intro, whose Skip leads
 * to the main screen, while a second launch waits on the splash for exactly 3 s. The ad test
 * closes the more-games screen and runs the out-of-app interstitial service that closing starts,
 * once with the app in front and once with it in the background. Time moves only when the test
 * idles or runs one main-looper task, so each assertion falls on a known side of a delay.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.Intro.IntroAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.MainActivity;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.RandomGameAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Config.ClassRemoteConfigs;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Config.ClassRemoteKey;
import com.zalletor.batterysaver.batterydoctor.phonecooler.popup.ServiceInterOutApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** The start, the tips, the remote settings and the empty ad slots. */
public class StartTest extends AppTest {

    @Test
    public void start() throws Exception {
        launch();
        IntroAct intro = next(IntroAct.class);
        // Skip is visible on the launch intro, unlike the tips intro below. Clicking it finishes
        // the intro and opens the main screen.
        View skip = intro.findViewById(R.id.tvSkip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        assertTrue(intro.isFinishing());
        next(MainActivity.class);

        // A later start shows the splash for 3 s before the main screen.
        launch();
        // At 2900 ms the splash is still waiting; 100 ms more, 3000 in all, opens the main screen.
        idle(2900);
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(100);
        next(MainActivity.class);
    }

    @Test
    public void tips() throws Exception {
        ((NavigationView) main().findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_tip, 0);
        IntroAct tips = next(IntroAct.class);
        // Opened as tips, the intro hides Skip and pages through five tips, each with a tab; the
        // home button finishes it.
        assertEquals(View.GONE, tips.findViewById(R.id.tvSkip).getVisibility());
        assertEquals(5, ((ViewPager) tips.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(5, ((TabLayout) tips.findViewById(R.id.tab_layout)).getTabCount());
        shadowOf(tips).clickMenuItem(android.R.id.home);
        assertTrue(tips.isFinishing());
    }

    @Test
    public void remoteSettings() throws Exception {
        launch();
        idle(100); // the fetch fails here, so the defaults stay
        // TURN_ON_LOCK_CHARGE reads true from those defaults.
        assertTrue(ClassRemoteConfigs.getInstance().getConfig()
                .getBoolean(ClassRemoteKey.TURN_ON_LOCK_CHARGE));
    }

    @Test
    public void ads() throws Exception {
        shadowOf(main()).clickMenuItem(R.id.action_moreGame);
        // The more-games menu item only requests RandomGameAct, so the test builds the screen from
        // that intent.
        ActivityController<RandomGameAct> game = Robolectric.buildActivity(
                RandomGameAct.class, shadowOf(app).getNextStartedActivity()).setup();
        idle(100);
        LinearLayout slot = (LinearLayout) game.get().findViewById(R.id.lnNative);
        // With no ad loaded, the native slot stays hidden and holds no children.
        assertEquals(View.GONE, slot.getVisibility());
        assertEquals(0, slot.getChildCount());

        // Closing the screen starts the out-of-app interstitial. MainActivity is in front when
        // the 10 s delay ends, so the service stops there without asking for an ad.
        shadowOf(app).clearStartedServices();
        game.pause().stop().destroy();
        // The queue was cleared just before the screen closed, so this entry is the service the
        // closing requested.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ServiceInterOutApp.class.getName(), started.getComponent().getClassName());
        ServiceInterOutApp service = Robolectric.buildService(ServiceInterOutApp.class, started)
                .create().startCommand(0, 1).get();
        // At 9999 ms the delay has not yet run. runOneTask then runs the delayed task, and the
        // service stops itself.
        idle(9999);
        assertFalse(shadowOf(service).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue("waited for an ad", shadowOf(service).isStoppedBySelf());

        // With no screen of the app in front, it asks for the ad, which fails here, then stops.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), null);
        // A single process of this app marked cached is what the service sees as no screen of the
        // app being in front.
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(background));
        service = Robolectric.buildService(ServiceInterOutApp.class, started).create().startCommand(0, 1).get();
        idle(9999);
        shadowOf(Looper.getMainLooper()).runOneTask();
        // After the delay the service has requested the ad and is waiting. idle(0) then delivers
        // the failed answer, and the service stops.
        assertFalse("stopped before the ad answered", shadowOf(service).isStoppedBySelf());
        idle(0);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
