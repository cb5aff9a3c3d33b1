package com.zalletor.batterysaver.batterydoctor.phonecooler.popup.ug;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.SettingSaveCustom;
import com.zalletor.batterysaver.batterydoctor.phonecooler.LockChargeScreen.Charge.ManHinhSacReceiver;

/**
 * Power-connected broadcasts reach only receivers registered at runtime, so the charging screen
 * can open only while this service runs with smart charge on. Every start follows the saved
 * smart-charge value: on registers the receiver once, off unregisters it.
 */
public class MyService extends Service {
    private ManHinhSacReceiver receiverCharge;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean smartCharge = new SettingSaveCustom(this, SettingSaveCustom.SAVE_SMART_CHARGE).isSmartCharge();
        if (smartCharge && receiverCharge == null) {
            receiverCharge = new ManHinhSacReceiver();
            registerReceiver(receiverCharge, new IntentFilter(Intent.ACTION_POWER_CONNECTED));
        } else if (!smartCharge && receiverCharge != null) {
            unregisterReceiver(receiverCharge);
            receiverCharge = null;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiverCharge != null) {
            unregisterReceiver(receiverCharge);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
