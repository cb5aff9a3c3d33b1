package com.zalletor.batterysaver.batterydoctor.phonecooler.Controller;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.MainActivity;
import com.zalletor.batterysaver.batterydoctor.phonecooler.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Quick settings behind the main screen's tiles. Each modeX(tile, isClick) changes its setting
 * (or opens the system page for settings an app cannot change) when isClick is true, then shows
 * the current state on the tile: alpha 1 when on, 0.4 when off. Only the dialogs need an activity
 * context; the rest also work from a service or receiver.
 */
public class FunctionMode {
    private Context context;
    private AlertDialog brightnessDialog;

    public FunctionMode(Context context) {
        this.context = context;
    }

    public boolean checkInternet() {
        return ClassHelper.isConnectedInternet(context);
    }

    private void showState(View tile, boolean isOn) {
        tile.setAlpha(isOn ? 1f : 0.4f);
    }

    private void openSystemPage(String action) {
        Intent intent = new Intent(action);
        // Starting an activity from outside an activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void modeWifi(View tile, boolean isClick) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        boolean isOn = wifiManager.isWifiEnabled();
        // Wi-Fi switches on or off in the background, so the tile shows the requested state once
        // the request is accepted.
        if (isClick && wifiManager.setWifiEnabled(!isOn)) {
            isOn = !isOn;
        }
        showState(tile, isOn);
    }

    /**
     * Apps cannot switch mobile data, so a tap opens the system's data settings. An unknown state
     * (null) shows as off.
     */
    public void modeData(View tile, boolean isClick) {
        if (isClick) {
            openSystemPage(Settings.ACTION_DATA_ROAMING_SETTINGS);
        }
        Boolean isEnabled = ClassHelper.isMobileDataEnabled(context);
        showState(tile, isEnabled != null && isEnabled);
    }

    public void modeGPS(View tile, boolean isClick) {
        if (isClick) {
            openSystemPage(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        showState(tile, locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
    }

    /**
     * A device without Bluetooth shows the tile off. Like Wi-Fi, the change finishes in the
     * background; MainActivity's receiver refreshes the tile when it does.
     */
    public void modeBlueTooth(View tile, boolean isClick) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            showState(tile, false);
            return;
        }
        boolean isOn = adapter.isEnabled();
        if (isClick && (isOn ? adapter.disable() : adapter.enable())) {
            isOn = !isOn;
        }
        showState(tile, isOn);
    }

    public void modeAirPlane(View tile, boolean isClick) {
        if (isClick) {
            openSystemPage(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
        }
        showState(tile, Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0);
    }

    public void modeAutoRotate(View tile, boolean isClick) {
        ContentResolver resolver = context.getContentResolver();
        boolean isOn = Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        if (isClick) {
            isOn = !isOn;
            Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, isOn ? 1 : 0);
        }
        showState(tile, isOn);
    }

    /**
     * This is the device-wide sync switch, for all accounts.
     */
    public void modeAutoSync(View tile, boolean isClick) {
        if (isClick) {
            ContentResolver.setMasterSyncAutomatically(!ContentResolver.getMasterSyncAutomatically());
        }
        showState(tile, ContentResolver.getMasterSyncAutomatically());
    }

    /**
     * Sound sets the ring volume to its maximum and vibrate sets it to 0. As in MainActivity's
     * volume receiver, a ring volume above 0 lights the sound tile and dims vibrate, and 0 does
     * the reverse.
     */
    public void modeSoundAndVibrate(View sound, View vibrate, boolean clickSound, boolean clickVibrate) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (clickSound) {
            audioManager.setStreamVolume(AudioManager.STREAM_RING,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_RING), AudioManager.FLAG_VIBRATE);
        } else if (clickVibrate) {
            audioManager.setStreamVolume(AudioManager.STREAM_RING, 0, AudioManager.FLAG_VIBRATE);
        }
        boolean isSound = audioManager.getStreamVolume(AudioManager.STREAM_RING) != 0;
        showState(sound, isSound);
        showState(vibrate, !isSound);
    }

    /**
     * Opens the brightness dialog on the system brightness (0 to 255, shown as percent). The slider
     * writes each value at once as a preview; Apply keeps it and Close restores the brightness the
     * dialog opened with.
     */
    public void modeBrightness() {
        final ContentResolver resolver = context.getContentResolver();
        final int openBrightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255);
        brightnessDialog = new AlertDialog.Builder(context).create();
        brightnessDialog.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dia_adjust_brightness, null);
        TextView tvCloseDialogBrightness = (TextView) view.findViewById(R.id.tvCloseDialogBrightness);
        final TextView tvPercentDialogBrightness = (TextView) view.findViewById(R.id.tvPercentDialogBrightness);
        tvPercentDialogBrightness.setTypeface(MainActivity.typefaceBattery);
        DiscreteSeekBar sbAdjustDialogBrightness = (DiscreteSeekBar) view.findViewById(R.id.sbAdjustDialogBrightness);
        Button btApplyDialogBrightness = (Button) view.findViewById(R.id.btApplyDialogBrightness);
        int percent = openBrightness * 100 / 255;
        showPercent(tvPercentDialogBrightness, percent);
        sbAdjustDialogBrightness.setMax(100);
        sbAdjustDialogBrightness.setProgress(percent);
        sbAdjustDialogBrightness.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                showPercent(tvPercentDialogBrightness, value);
                // percent to system range 0..255
                Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, value * 255 / 100);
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
                brightnessDialog.dismiss();
            }
        });
        tvCloseDialogBrightness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, openBrightness);
                brightnessDialog.dismiss();
            }
        });
        brightnessDialog.setView(view);
        brightnessDialog.show();
    }

    // The "%" sign is drawn at 30dip, as in EditModeAct's dialog.
    private void showPercent(TextView textView, int percent) {
        String text = percent + "%";
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new AbsoluteSizeSpan(30, true), text.indexOf("%"), text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * Single-choice dialog of screen timeouts, with the current one checked (none when it is not
     * in the list). A pick is written at once and closes the dialog. The timeout tile has no off
     * state, so its alpha is left as it is.
     */
    public void modeWaitingTime(View tile) {
        // Labels and millisecond values are paired by index.
        final String[] listTime = {"15 seconds", "30 seconds", "1 minute", "2 minutes", "5 minutes", "10 minutes", "30 minutes"};
        final int[] listTimeToNumber = {15 * 1000, 30 * 1000, 60 * 1000, 2 * 60 * 1000, 5 * 60 * 1000, 10 * 60 * 1000, 30 * 60 * 1000};
        int currentTimeOut = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0);
        int checked = -1;
        for (int i = 0; i < listTimeToNumber.length; i++) {
            if (listTimeToNumber[i] == currentTimeOut) {
                checked = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.timeout_screen);
        builder.setIcon(R.drawable.ic_mode_timeout);
        builder.setSingleChoiceItems(listTime, checked, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, listTimeToNumber[i]);
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }
}
