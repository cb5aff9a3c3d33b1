/*
 * Checks the power modes kept in the Realm file "mymode.realm": the seeded Prolong, General, Sleep
 * and Custom, applying a mode from its dialog, editing, adding and deleting through EditModeAct,
 * and survival across a simulated process restart. The helpers follow the user's path. modes()
 * opens ModeAct from the regime tile of one shared MainActivity, edit() and add() go from that
 * list to EditModeAct, and save() or delete() act there. stored() reads Realm directly, so
 * assertions check what was written and not only what the list shows. Positions always refer to
 * the current list, so adding or deleting shifts which row an index means.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler;

import static android.provider.Settings.System.SCREEN_BRIGHTNESS;
import static android.provider.Settings.System.SCREEN_OFF_TIMEOUT;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.EditModeAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.MainActivity;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.ModeAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Model.ObjectMode;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The power modes kept in Realm, applied, edited, added and deleted. */
public class ModesTest extends AppTest {
    /**
     * JUnit makes a new test instance for each test method, so every test starts with no main
     * screen.
     */
    private MainActivity main;

    /** The mode list as a user opens it: regime 1 on the main screen (again after Back). */
    private ModeAct modes() throws Exception {
        // Reusing one main screen makes later opens of the list come from it, as after pressing
        // Back.
        if (main == null) {
            main = main();
        }
        main.findViewById(R.id.lnRegime1).performClick();
        ModeAct modes = next(ModeAct.class);
        // Rows must be bound before findViewHolderForAdapterPosition, which returns null for
        // unbound rows, and the caller would then throw NullPointerException.
        idle(100);
        return modes;
    }

    /** A view in a row of the list. */
    @SuppressWarnings("unchecked")
    private <V extends View> V row(ModeAct modes, int position, int id) {
        RecyclerView list = (RecyclerView) modes.findViewById(R.id.recMode);
        // The cast is unchecked; a wrong V only fails as ClassCastException at the caller.
        return (V) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String title(ModeAct modes, int position) {
        return this.<TextView>row(modes, position, R.id.tvTittleMode).getText().toString();
    }

    /** The pencil of a row. */
    private EditModeAct edit(int position) throws Exception {
        // Each call opens the list again from the main screen before tapping the pencil.
        row(modes(), position, R.id.imgEditMode).performClick();
        return next(EditModeAct.class);
    }

    /** Taps a toolbar menu item; false when the menu does not hold it. */
    private boolean menu(Activity screen, int toolbar, int item) {
        // Menu.performIdentifierAction returns false when no item has that id, which lets tests
        // assert that an action is absent.
        return ((Toolbar) screen.findViewById(toolbar)).getMenu().performIdentifierAction(item, 0);
    }

    /** The menu "+". */
    private EditModeAct add() throws Exception {
        // Wrapped in assertTrue so a missing "+" fails here rather than in next(...).
        assertTrue(menu(modes(), R.id.toolbarMode, R.id.action_add_mode));
        return next(EditModeAct.class);
    }

    private void save(EditModeAct edit, String title) {
        ((EditText) edit.findViewById(R.id.edtTittleEditMode)).setText(title);
        edit.findViewById(R.id.btSaveEditMode).performClick();
    }

    private void delete(EditModeAct edit) {
        assertTrue(menu(edit, R.id.toolbarEditMode, R.id.action_delete_mode));
    }

    /** The modes as Realm holds them. */
    private List<ObjectMode> stored() {
        // Opened by file name on each call, so it sees every write committed so far.
        return Realm.getInstance(new RealmConfiguration.Builder(app).name("mymode.realm").build())
                .where(ObjectMode.class).findAll();
    }

    private List<String> titles() {
        // Titles come in Realm's result order, which the assertions treat as the order the modes
        // were added.
        return stored().stream().map(ObjectMode::getTittle).collect(Collectors.toList());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void powerModes() throws Exception {
        // The device when the list is first opened: Custom copies it.
        ContentResolver resolver = app.getContentResolver();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        Settings.System.putInt(resolver, SCREEN_BRIGHTNESS, 102);
        Settings.System.putInt(resolver, SCREEN_OFF_TIMEOUT, 120000);
        audio.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
        wifi.setWifiEnabled(true);
        ContentResolver.setMasterSyncAutomatically(true);
        ModeAct modes = modes();
        // The four modes are seeded on first open of the list.
        assertEquals(asList("Prolong", "General", "Sleep", "Custom"), titles());
        assertEquals("Sleep", title(modes, 2));

        // The device is then moved to different values, so applying Custom has to write the
        // earlier ones back.
        Settings.System.putInt(resolver, SCREEN_BRIGHTNESS, 255);
        Settings.System.putInt(resolver, SCREEN_OFF_TIMEOUT, 15000);
        audio.setStreamVolume(AudioManager.STREAM_RING, 3, 0);
        wifi.setWifiEnabled(false);
        ContentResolver.setMasterSyncAutomatically(false);
        row(modes, 3, R.id.lnItemMode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Custom", text(dialog, R.id.tvTittleModeDialog));
        // Brightness 102 of 255 is shown as 40%.
        assertEquals("40%", text(dialog, R.id.tvBrightnessModeDialog));
        // 120000 ms is shown as "2 min", and ring volume 0 shows vibrate as "On".
        assertEquals("2 min", text(dialog, R.id.tvTimeOutModeDialog));
        assertEquals("On", text(dialog, R.id.tvVibrateModeDialog));
        dialog.findViewById(R.id.btApplyModeDialog).performClick();
        assertEquals(102, Settings.System.getInt(resolver, SCREEN_BRIGHTNESS));
        assertEquals(120000, Settings.System.getInt(resolver, SCREEN_OFF_TIMEOUT));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertTrue(wifi.isWifiEnabled());
        assertTrue(ContentResolver.getMasterSyncAutomatically());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // A successful apply sends the change-mode broadcast last.
        assertEquals("com.ibear.batterysaver.change_mode", sent.get(sent.size() - 1).getAction());
        idle(100);

        row(modes, 0, R.id.lnItemMode).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btApplyModeDialog).performClick();
        idle(100);
        // Prolong's 5 % brightness becomes 5 × 255 / 100 = 12 in integer arithmetic.
        assertEquals(5 * 255 / 100, Settings.System.getInt(resolver, SCREEN_BRIGHTNESS));
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_RING), audio.getStreamVolume(AudioManager.STREAM_RING));
        assertFalse(wifi.isWifiEnabled());
        // Only Prolong is flagged as selected once applied.
        assertEquals(asList(true, false, false, false),
                stored().stream().map(ObjectMode::isSelection).collect(Collectors.toList()));
        ImageView selected = row(modes, 0, R.id.imgSelectMode);
        // The selected row shows the ic_mode_enable drawable.
        assertEquals(R.drawable.ic_mode_enable, shadowOf(selected.getDrawable()).getCreatedFromResId());

        // Wi-Fi may not be changed: Sleep is not applied, the selection stays and the dialog says so.
        shadowOf(wifi).setAccessWifiStatePermission(false);
        row(modes, 2, R.id.lnItemMode).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btApplyModeDialog).performClick();
        assertEquals("Failure", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(asList(true, false, false, false),
                stored().stream().map(ObjectMode::isSelection).collect(Collectors.toList()));
    }

    @Test
    public void editAddDelete() throws Exception {
        EditModeAct edit = edit(3);
        // The Custom mode at position 3 offers no delete action.
        assertFalse(menu(edit, R.id.toolbarEditMode, R.id.action_delete_mode));
        // The stored Wi-Fi flag is read first, so after one tap the expected value is its
        // negation.
        boolean wifi = stored().get(3).isWifi();
        edit.findViewById(R.id.lnWifiEditMode).performClick();
        edit.findViewById(R.id.lnTimeOutEditMode).performClick();
        // The fifth choice: 5 minutes.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 4, 4);
        save(edit, "Work");
        assertTrue(edit.isFinishing());
        assertEquals(!wifi, stored().get(3).isWifi());
        // Five minutes is stored as 300000 ms.
        assertEquals(300000, stored().get(3).getTimeOut());
        // The reopened list shows the new title in the same row.
        assertEquals("Work", title(modes(), 3));

        // A new mode is appended after the existing ones.
        save(add(), "Trip");
        assertEquals(asList("Prolong", "General", "Sleep", "Work", "Trip"), titles());
        // Position 4 is now "Trip", so deleting it restores four modes.
        delete(edit(4));
        assertEquals(asList("Prolong", "General", "Sleep", "Work"), titles());
    }

    @Test
    public void emptyTitleRefused() throws Exception {
        EditModeAct edit = edit(3);
        // The clear icon empties the title field.
        edit.findViewById(R.id.imgClearTittleEditMode).performClick();
        edit.findViewById(R.id.btSaveEditMode).performClick();
        assertEquals("The name cannot be empty", ShadowToast.getTextOfLatestToast());
        // The refused save leaves the screen open and the stored title unchanged.
        assertFalse(edit.isFinishing());
        assertEquals("Custom", stored().get(3).getTittle());
    }

    @Test
    public void newModeAfterDeleteGetsFreshId() throws Exception {
        save(add(), "A");
        save(add(), "B");
        // Position 4 holds "A", so "B" moves up and "C" is added after it.
        delete(edit(4));
        save(add(), "C");
        assertEquals(asList("Prolong", "General", "Sleep", "Custom", "B", "C"), titles());
        // Six ids for six modes: the new mode must not reuse an id still in use.
        assertEquals(6, stored().stream().map(ObjectMode::getId).distinct().count());
    }

    @Test
    public void modesOutliveTheProcess() throws Exception {
        save(edit(3), "Work");
        // A new process: the stand-in's per-process caches go, the file stays.
        for (String name : new String[] {"INSTANCES", "FILES"}) {
            Field cache = Realm.class.getDeclaredField(name);
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        }
        assertEquals(asList("Prolong", "General", "Sleep", "Work"), titles());
        // Re-opening the list seeds nothing again.
        assertEquals("Work", title(modes(), 3));
        // Reopening left exactly four modes, so no second set was added.
        assertEquals(4, stored().size());
    }
}
