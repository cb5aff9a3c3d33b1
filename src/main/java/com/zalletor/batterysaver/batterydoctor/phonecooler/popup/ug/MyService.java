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
 * can open only while this service runs with smart charge on.
 */
public class MyService extends Service {
    private ManHinhSacReceiver receiverCharge;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start runs this, but the receiver is registered only once.
        if (receiverCharge == null
                && new SettingSaveCustom(this, SettingSaveCustom.SAVE_SMART_CHARGE).isSmartCharge()) {
            receiverCharge = new ManHinhSacReceiver();
            registerReceiver(receiverCharge, new IntentFilter(Intent.ACTION_POWER_CONNECTED));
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
