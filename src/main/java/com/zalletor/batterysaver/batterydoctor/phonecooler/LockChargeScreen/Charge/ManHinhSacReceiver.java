/*
 * Starts ManHinhSacActivity when this receiver gets a broadcast. It does so only if
 * ClassMySetting.isOpenLockscreen is true and the remote config's TURN_ON_LOCK_CHARGE flag is
 * true. The incoming intent's contents are not read.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.LockChargeScreen.Charge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalletor.batterysaver.batterydoctor.phonecooler.Config.ClassRemoteConfigs;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ClassMySetting;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Config.ClassRemoteKey;

public class ManHinhSacReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The && short-circuits, so the remote config is read only after the local setting
            // passes.
            if (ClassMySetting.isOpenLockscreen(context) && ClassRemoteConfigs.getInstance().getConfig().getBoolean(ClassRemoteKey.TURN_ON_LOCK_CHARGE)) {
                Intent chargeIntent = new Intent(context, ManHinhSacActivity.class);
                // The receiver's context is not an activity, so this flag is needed for
                // startActivity to open a screen from it.
                chargeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chargeIntent);
            }
        } catch (Exception e) {
            // Any exception from the checks or the launch is logged here rather than thrown out of
            // onReceive.
            e.printStackTrace();
        }

    }
}
