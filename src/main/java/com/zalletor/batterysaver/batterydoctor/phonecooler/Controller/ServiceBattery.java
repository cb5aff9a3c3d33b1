package com.zalletor.batterysaver.batterydoctor.phonecooler.Controller;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * Keeps ReceiverBattery registered for battery changes while it runs, so the low-battery screen
 * can come up without any screen of the app open.
 */
public class ServiceBattery extends Service {
    private ReceiverBattery receiverBattery;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // MainActivity starts this service on every create, so the receiver is registered once.
        if (receiverBattery == null) {
            receiverBattery = new ReceiverBattery();
            registerReceiver(receiverBattery, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiverBattery != null) {
            unregisterReceiver(receiverBattery);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
