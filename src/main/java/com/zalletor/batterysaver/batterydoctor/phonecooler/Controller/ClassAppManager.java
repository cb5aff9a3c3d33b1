/*
 * Opens another app by package id, or sends the user to its store listing when the app is absent.
 * onClickApp is the entry point: it asks isAppInstalled, then hands off to openApp or
 * callPlayStore. None of the methods keep state, so each call queries the PackageManager again
 * through the given Context.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Controller;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class ClassAppManager {

    public static final String APP_PACKAGE_NAME = "com.ibear.batterysaver";
    public static final String RAM_PACKAGE = "com.ibear.ramoptimizer.booster";
    public static final String PHONE_COOLER_PACKAGE = "com.ibear.phonecooler.smartcooler";
    public static final String BATTERY_PACKAGE = "com.zalletor.batterysaver.batterydoctor.phonecooler";
    public static final String APP_LOCK_PACKAGE = "com.zalletor.phonesecurity.applock";
    public static final String VIRUS_PACKAGE = "com.ibear.antivirus";
    public static final String VOLUME_BOOSTER ="com.zalletor.volume.booster.equalizer";
    public static final String PHONE_COOLER_PRO ="com.zalletor.smartcooler.phonecooler.cpucooler.master.pro.noads";

    public static final String PHONE_COOLER_FREE_ADS_PACKAGE = "com.zalletor.antivirus.viruscleaner.phonesecurity.booster.noads.pro" ;

    /**
     * The boolean from openApp is dropped here, so an installed package with no launcher activity
     * leads to neither a launch nor a store visit.
     */
    public static void onClickApp(Context mContext, String packageName){
        if (isAppInstalled(mContext,packageName)){
            openApp(mContext,packageName);
        }else {
            callPlayStore(mContext,packageName);
        }
    }

    /**
     * Presence is detected by whether getPackageInfo throws NameNotFoundException. Any package
     * known to the PackageManager counts as installed, whether or not it can be launched.
     */
    public static boolean isAppInstalled(Context mContext, String packageName) {
        PackageManager pm = mContext.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed ;
    }

    public static boolean openApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        try {
            Intent i = manager.getLaunchIntentForPackage(packageName);
            // getLaunchIntentForPackage yields null when the package has no launcher activity, so
            // false reports that nothing was started.
            if (i == null) {
                return false;
            }
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(i);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void callPlayStore(Context mContext, String packageName) {
        if(packageName.contains("https://")) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(packageName)));
        } else {
            try {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                        + packageName)));
            } catch (ActivityNotFoundException anfe) {
                // Reached only when no activity handles the market scheme; the same id is then
                // opened as a web page, and a failure here is not caught.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }

}
