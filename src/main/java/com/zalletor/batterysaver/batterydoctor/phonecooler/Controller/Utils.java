package com.zalletor.batterysaver.batterydoctor.phonecooler.Controller;

import android.content.Context;
import android.content.pm.PackageManager;

import com.jaredrummler.android.processes.models.AndroidAppProcess;

public class Utils {
    /**
     * The app's label from the package manager, or the package name when it is not installed.
     */
    public static String getName(Context context, AndroidAppProcess process) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationInfo(process.getPackageName(), 0).loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return process.getPackageName();
        }
    }
}
