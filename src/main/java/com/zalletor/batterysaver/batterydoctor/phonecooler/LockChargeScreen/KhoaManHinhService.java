package com.zalletor.batterysaver.batterydoctor.phonecooler.LockChargeScreen;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.zalletor.batterysaver.batterydoctor.phonecooler.LockChargeScreen.Lock.KhoaManHinhReceiver;

/**
 * Screen-off broadcasts reach only receivers registered at runtime, so the lock screen can open
 * only while this service runs.
 */
public class KhoaManHinhService extends Service {
    private KhoaManHinhReceiver receiverLock;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start runs this, but the receiver is registered only once.
        if (receiverLock == null) {
            receiverLock = new KhoaManHinhReceiver();
            registerReceiver(receiverLock, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiverLock != null) {
            unregisterReceiver(receiverLock);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
