/*
 * Lets the user edit a stored mode, or create a new one from a stored template, covering the
 * title, brightness percent, screen timeout and the vibrate, Wi-Fi and sync flags. init loads
 * every ObjectMode row from the Realm mode database into listMode, picks the row at the intent's
 * position and fills the views from it. Each row tap then changes objectModeCopy and its view.
 * Save writes the copy back, replacing the entry in edit mode or inserting it with a new id
 * otherwise, while the menu's delete removes the row by id. Brightness is written to the system
 * setting as the slider moves, and ServiceInterOutApp is stopped in onResume and started again in
 * onDestroy.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.FunctionMode;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Model.ObjectMode;
import com.zalletor.batterysaver.batterydoctor.phonecooler.R;
import com.zalletor.batterysaver.batterydoctor.phonecooler.popup.ServiceInterOutApp;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ClassConstant;

/**
 * Acts as its own click listener: init points all five setting rows, the clear icon and the save
 * button at this, and onClick dispatches by view id.
 */
public class EditModeAct extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.toolbarEditMode)
    Toolbar toolbar;
    @BindView(R.id.edtTittleEditMode)
    EditText edtTittle;
    @BindView(R.id.imgClearTittleEditMode)
    ImageView imgClearTittle;
    @BindView(R.id.lnBrightnessEditMode)
    LinearLayout lnBrightness;
    @BindView(R.id.tvBrightnessEditMode)
    TextView tvBrightness;
    @BindView(R.id.lnTimeOutEditMode)
    LinearLayout lnTimeOut;
    @BindView(R.id.tvTimeOutEditMode)
    TextView tvTimeOut;
    @BindView(R.id.lnVibrateEditMode)
    LinearLayout lnVibrate;
    @BindView(R.id.cbVibrateEditMode)
    AppCompatCheckBox cbVibrate;
    @BindView(R.id.lnWifiEditMode)
    LinearLayout lnWifi;
    @BindView(R.id.cbWifiEditMode)
    AppCompatCheckBox cbWifi;
    @BindView(R.id.lnSyncEditMode)
    LinearLayout lnSync;
    @BindView(R.id.cbSyncEditMode)
    AppCompatCheckBox cbSync;
    @BindView(R.id.btSaveEditMode)
    Button btSave;

    /**
     * Opened in init on the mode database and closed in onDestroy; the save and delete paths both
     * write through it.
     */
    private Realm myRealm;
    /**
     * True when the intent asks to edit an existing mode; false means the row at position only
     * serves as a template for a new one.
     */
    private boolean isEditMode;
    /**
     * An index into listMode, not a row id; it is the intent's value, or 3 when the extra is
     * absent.
     */
    private int position;
    private FunctionMode functionMode;
    /**
     * Kept in a field so the dialog's Apply and Close listeners can dismiss it.
     */
    private AlertDialog brightnessDialog;
    //list data
    private ArrayList<ObjectMode> listMode = new ArrayList<>();
    /**
     * objectMode is the stored row the screen opened with and supplies the initial view values;
     * objectModeCopy is what every edit changes and what save writes.
     */
    private ObjectMode objectMode, objectModeCopy;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.act_edit_mode);
        // Binding must come before the toolbar is set and before init, since both read the bound
        // view fields.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Runs after setSupportActionBar because init sets the action bar title.
        init();
    }

    private void init() {
        functionMode = new FunctionMode(this);
        lnBrightness.setOnClickListener(this);
        imgClearTittle.setOnClickListener(this);
        lnTimeOut.setOnClickListener(this);
        lnVibrate.setOnClickListener(this);
        lnWifi.setOnClickListener(this);
        lnSync.setOnClickListener(this);
        btSave.setOnClickListener(this);
        Intent intent = getIntent();
        isEditMode = intent.getBooleanExtra(ClassConstant.EDIT_MODE, false);
        position = intent.getIntExtra(ClassConstant.ID_EDIT_MODE, 3);
        if (isEditMode) {
            getSupportActionBar().setTitle(R.string.edit_mode);
        } else {
            getSupportActionBar().setTitle(R.string.add_mode);
        }
        //init data
        myRealm = Realm.getInstance(new RealmConfiguration.Builder(this).name(ClassConstant.DATABASE_NAME_MODE).build());
        // Rows are copied into an ArrayList so save can replace one by index and hand the whole
        // list back to Realm.
        RealmResults<ObjectMode> listObject = myRealm.where(ObjectMode.class).findAll();
        for (ObjectMode o : listObject) {
            listMode.add(o);
        }
        // A position past the last row makes ArrayList.get throw IndexOutOfBoundsException, so the
        // caller has to pass a valid index.
        objectMode = listMode.get(position);
        // work on a detached copy so changes are only stored on save
        objectModeCopy = new ObjectMode(objectMode.getId(), objectMode.getTittle(), objectMode.getDetail()
                , objectMode.getBrightness(), objectMode.getTimeOut(), objectMode.isVibrate(), objectMode.isWifi(), objectMode.isSync(), objectMode.isSelection());
        // In add mode the title starts as the generic custom label, while every other setting is
        // taken from the template row.
        if (!isEditMode) {
            edtTittle.setText(R.string.custom);
        } else {
            edtTittle.setText(objectMode.getTittle());
        }
        tvBrightness.setText(objectMode.getBrightness() + "%");
        // Integer division picks the unit: 30000 ms gives 0 minutes and shows 30 seconds, 120000
        // ms shows 2 minutes, and 90000 ms would show 1 minute because the remainder is dropped.
        if (objectMode.getTimeOut() / (60 * 1000) == 0) {
            tvTimeOut.setText(getString(R.string.timeout_sec, objectMode.getTimeOut() / 1000));
        } else {
            tvTimeOut.setText(getString(R.string.timeout_min, objectMode.getTimeOut() / (60 * 1000)));
        }
        cbVibrate.setChecked(objectMode.isVibrate());
        cbWifi.setChecked(objectMode.isWifi());
        cbSync.setChecked(objectMode.isSync());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only edit mode at index 4 or above gets a delete item, so rows 0 to 3 can never be
        // deleted from this screen.
        if (isEditMode && position >= 4) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.menu_delete_mode, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_delete_mode) {
            Toast.makeText(this, "success", Toast.LENGTH_SHORT).show();
            // Deletes by id rather than by index inside one write transaction; clear on the query
            // results removes every row with that id, and then the screen closes.
            myRealm.beginTransaction();
            RealmResults<ObjectMode> realmResults = myRealm.where(ObjectMode.class).equalTo("id", objectMode.getId()).findAll();
            realmResults.clear();
            myRealm.commitTransaction();
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // Each listed id maps to one handler; any other view that reaches this method is ignored.
        switch (view.getId()) {
            case R.id.imgClearTittleEditMode:
                edtTittle.setText("");
                break;
            case R.id.lnBrightnessEditMode:
                modeBrightness();
                break;
            case R.id.lnTimeOutEditMode:
                modeWaitingTime();
                break;
            case R.id.lnVibrateEditMode:
                modeVibrate();
                break;
            case R.id.lnWifiEditMode:
                modeWifi();
                break;
            case R.id.lnSyncEditMode:
                modeSync();
                break;
            case R.id.btSaveEditMode:
                saveStateChange();
                break;
        }
    }

    public void saveStateChange() {
        // A field that is empty or holds only spaces is rejected. The stored title is trimmed
        // afterwards. The screen stays open on rejection.
        if (edtTittle.getText().toString().trim().equals("")) {
            Toast.makeText(this, R.string.tittle_not_empty, Toast.LENGTH_SHORT).show();
        } else {
            objectModeCopy.setTittle(edtTittle.getText().toString().trim());
            // Only a new mode gets the user-created detail text, is left unselected and gets a
            // fresh id; an edited mode keeps its own values for these.
            if (!isEditMode) {
                objectModeCopy.setDetail(getString(R.string.user_create));
                objectModeCopy.setSelection(false);
                // A new mode gets the id after the last stored one, which is the highest, since
                // rows keep insertion order. With ids 0 to 3 and 5 stored the new id is 6; the
                // count of modes would give 5 again after a delete.
                objectModeCopy.setId(listMode.get(listMode.size() - 1).getId() + 1);
            }
            // The flags are read back from the checkboxes, so whatever each checkbox shows at save
            // time wins over the toggles made in modeVibrate, modeWifi and modeSync.
            if (cbVibrate.isChecked()) {
                objectModeCopy.setVibrate(true);
            } else {
                objectModeCopy.setVibrate(false);
            }
            if (cbWifi.isChecked()) {
                objectModeCopy.setWifi(true);
            } else {
                objectModeCopy.setWifi(false);
            }
            if (cbSync.isChecked()) {
                objectModeCopy.setSync(true);
            } else {
                objectModeCopy.setSync(false);
            }
            if (isEditMode) {
                myRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // The edited copy replaces the entry at position, and the whole list is
                        // passed to copyToRealmOrUpdate, which overwrites rows that already exist
                        // by their primary key.
                        listMode.set(position, objectModeCopy);
                        myRealm.copyToRealmOrUpdate(listMode);
                    }
                });
            } else {
                // A new mode is added as a new row with plain copyToRealm, between a manual begin
                // and commit.
                myRealm.beginTransaction();
                myRealm.copyToRealm(objectModeCopy);
                myRealm.commitTransaction();
            }
            finish();
        }
    }

    public void modeSync() {
        // Flips the flag on the copy first, then makes the checkbox match it; modeWifi and
        // modeVibrate follow the same pattern.
        objectModeCopy.setSync(!objectModeCopy.isSync());
        if (objectModeCopy.isSync()) {
            cbSync.setChecked(true);
        } else {
            cbSync.setChecked(false);
        }
    }

    public void modeWifi() {
        objectModeCopy.setWifi(!objectModeCopy.isWifi());
        if (objectModeCopy.isWifi()) {
            cbWifi.setChecked(true);
        } else {
            cbWifi.setChecked(false);
        }
    }

    public void modeVibrate() {
        objectModeCopy.setVibrate(!objectModeCopy.isVibrate());
        if (objectModeCopy.isVibrate()) {
            cbVibrate.setChecked(true);
        } else {
            cbVibrate.setChecked(false);
        }
    }

    public void modeWaitingTime() {
        // Labels and millisecond values are paired by index, so both arrays must keep the same
        // length and order; for example, index 2 shows the third label and stores 60000.
        final String[] listTime = {"15 giây", "30 giây", "1 phút", "2 phút", "5 phút", "10 phút", "30 phút"};
        final int[] listTimeToNumber = new int[]{15 * 1000, 30 * 1000, 1 * 60 * 1000, 2 * 60 * 1000, 5 * 60 * 1000, 10 * 60 * 1000, 30 * 60 * 1000};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.timeout_screen);
        builder.setIcon(R.drawable.ic_mode_timeout);
        final int currentTimeOut = objectModeCopy.getTimeOut();
        // A one-element array so the anonymous listener below can change it; it stays 0 when the
        // stored timeout matches no entry, which preselects the first item (15000 ms).
        final int[] pos = {0};
        if (currentTimeOut == listTimeToNumber[0]) {
            pos[0] = 0;
        } else if (currentTimeOut == listTimeToNumber[1]) {
            pos[0] = 1;
        } else if (currentTimeOut == listTimeToNumber[2]) {
            pos[0] = 2;
        } else if (currentTimeOut == listTimeToNumber[3]) {
            pos[0] = 3;
        } else if (currentTimeOut == listTimeToNumber[4]) {
            pos[0] = 4;
        } else if (currentTimeOut == listTimeToNumber[5]) {
            pos[0] = 5;
        } else if (currentTimeOut == listTimeToNumber[6]) {
            pos[0] = 6;
        }
        // Choosing an item updates the label and the copy at once and closes the dialog, with no
        // separate confirm step.
        builder.setSingleChoiceItems(listTime, pos[0], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                pos[0] = i;
                // Uses the same unit rule as init: 15000 and 30000 show seconds, and every other
                // entry shows whole minutes.
                if (listTimeToNumber[pos[0]] / (60 * 1000) == 0) {
                    tvTimeOut.setText(getString(R.string.timeout_sec, listTimeToNumber[pos[0]] / 1000));
                    objectModeCopy.setTimeOut(listTimeToNumber[pos[0]]);
                } else {
                    tvTimeOut.setText(getString(R.string.timeout_min, listTimeToNumber[pos[0]] / (60 * 1000)));
                    objectModeCopy.setTimeOut(listTimeToNumber[pos[0]]);
                }
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    // adjust brightness
    public void modeBrightness() {
        //khai báo dialog
        brightnessDialog = new AlertDialog.Builder(this).create();
        // Not cancelable, so back or an outside tap cannot close it; only Apply or Close dismiss
        // it, and each writes the system brightness again.
        brightnessDialog.setCancelable(false);
        //khởi tạo layout dialog
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dia_adjust_brightness, null);
        //init view
        TextView tvCloseDialogBrightness = (TextView) view.findViewById(R.id.tvCloseDialogBrightness);
        final TextView tvPercentDialogBrightness = (TextView) view.findViewById(R.id.tvPercentDialogBrightness);
        tvPercentDialogBrightness.setTypeface(MainActivity.typefaceBattery);
        DiscreteSeekBar sbBrightDialogBrightness = (DiscreteSeekBar) view.findViewById(R.id.sbAdjustDialogBrightness);
        final Button btApplyDialogBrightness = (Button) view.findViewById(R.id.btApplyDialogBrightness);
        // -1 marks that the slider has not moved yet, in which case Apply keeps the brightness the
        // dialog opened with.
        final int[] adjustBrightness = {-1};
        final int currentBrightness = objectModeCopy.getBrightness();
        String currentBrightness_tr = currentBrightness + "%";
        SpannableString spannable = new SpannableString(currentBrightness_tr);
        AbsoluteSizeSpan word_size = new AbsoluteSizeSpan(30, true);
        // The span starts at the percent sign and runs to the end, so only the % is drawn at 30
        // dp; for "75%" it covers index 2 to 3.
        int pos = currentBrightness_tr.indexOf("%");
        spannable.setSpan(word_size, pos, currentBrightness_tr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPercentDialogBrightness.setText(spannable);
        // The slider tops out at 100, matching the percent stored in the mode.
        sbBrightDialogBrightness.setMax(100);
        sbBrightDialogBrightness.setProgress(currentBrightness);
        sbBrightDialogBrightness.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Each move is stored and also written to the system brightness at once, so the
                // user sees the level live before applying.
                adjustBrightness[0] = value;
                String currentBrightness_tr = adjustBrightness[0] + "%";
                SpannableString spannable = new SpannableString(currentBrightness_tr);
                AbsoluteSizeSpan word_size = new AbsoluteSizeSpan(30, true);
                int pos = currentBrightness_tr.indexOf("%");
                spannable.setSpan(word_size, pos, currentBrightness_tr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPercentDialogBrightness.setText(spannable);
                // percent to system range 0..255
                Settings.System.putInt(getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS, adjustBrightness[0] * 255 / 100);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
            }
        });
        btApplyDialogBrightness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adjustBrightness[0] != -1) {
                    // Uses the same conversion as the live update: 50 percent gives 50 * 255 / 100
                    // = 127 after integer division, and 100 gives 255.
                    Settings.System.putInt(getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS, adjustBrightness[0] * 255 / 100);
                    tvBrightness.setText(adjustBrightness[0] + "%");
                    objectModeCopy.setBrightness(adjustBrightness[0]);
                } else {
                    // The slider never moved, so the opening brightness is written again and kept.
                    Settings.System.putInt(getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS, currentBrightness * 255 / 100);
                    tvBrightness.setText(currentBrightness + "%");
                    objectModeCopy.setBrightness(currentBrightness);
                }
                brightnessDialog.dismiss();
            }
        });
        tvCloseDialogBrightness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close undoes any live change by restoring the percent the dialog opened with, on
                // screen, in the copy and in the system setting.
                Settings.System.putInt(getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS, currentBrightness * 255 / 100);
                tvBrightness.setText(currentBrightness + "%");
                objectModeCopy.setBrightness(currentBrightness);
                brightnessDialog.dismiss();
            }
        });
        brightnessDialog.setView(view);
        brightnessDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Failures to stop or start the service are printed and ignored, so they never interrupt
        // the activity's lifecycle calls.
        try {
            // The service stays stopped while this screen is in front and is started again in
            // onDestroy.
            stopService(new Intent(this, ServiceInterOutApp.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            startService(new Intent(this, ServiceInterOutApp.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closes the Realm instance opened in init; nothing may use myRealm after this.
        myRealm.close();
    }
}
