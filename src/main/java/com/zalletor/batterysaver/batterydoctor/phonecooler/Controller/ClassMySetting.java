/*
 * Persists small flags and timestamps in one private SharedPreferences file named by SETTINGS.
 * Several pairs follow one pattern: a put method stores System.currentTimeMillis() through
 * commit(), and the matching is method compares the elapsed time against a fixed window, so each
 * put restarts the window. Every put returns commit()'s result, which is false if the write
 * failed. Other pairs simply store and read a boolean or int with a default.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Controller;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassMySetting {

    private static final String SETTINGS = "com.zalletor.smartcooler.phonecooler.cpucooler.master.utils.settings";

    public static final String KEY_OPEN_LOCKSCREEN = "open_lockscreen";
    public static final String KEY_OPEN_ADS_LOCKSCREEN = "open_ads_lockscreen";
    /**
     * 3,600,000 ms is one hour; isOpenLockscreen uses it as the minimum gap.
     */
    public static final int TIME_OPEN_LOCKSCREEN = 3600000;
    public static final int TIME_OPEN_ADS_LOCKSCREEN = 3600000;
    public static final String KEY_RATE_APP = "rate_app";
    private static final String KEY_FIST_OPEN = "first_open";
    private static final String KEY_TEMPERATURE_UNIT = "temperature_unit";
    private static final String KEY_REMINDER = "reminder";
    private static final String KEY_DROPPED = "dropped";
    private static final String KEY_NOTIFICATION_BATTERY = "notification_battery";

    private static final String KEY_RESTART_SERVICE = "restart_service";
    public static final String KEY_ID_ADS_LOCKSCREEN = "id_ads_lockscreen";

    public static boolean putOpenLockscreen(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(KEY_OPEN_LOCKSCREEN, System.currentTimeMillis());
        return editor.commit();
    }


    /**
     * The first call finds no stored time, seeds it with now and returns false. Later calls return
     * true once strictly more than an hour has passed: stored at 1,000 ms and now 3,601,001 gives
     * a gap of 3,600,001 and true. This method never refreshes the stored time itself, so it keeps
     * returning true until putOpenLockscreen is called.
     */
    public static boolean isOpenLockscreen(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        long before = preferences.getLong(KEY_OPEN_LOCKSCREEN, 0);
        if (before == 0) {
            putOpenLockscreen(context);
            return false;
        }
        long now = System.currentTimeMillis();
        if ((now - before) > TIME_OPEN_LOCKSCREEN) {
            return true;
        } else
            return false;
    }

    /**
     * Defaults to 0 when nothing has been stored.
     */
    public static int getRateApp(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        return preferences.getInt(KEY_RATE_APP, 0);
    }

    public static boolean putRateApp(Context context, int isRate) {
        SharedPreferences preferences = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_RATE_APP, isRate);
        return editor.commit();
    }

    /**
     * Defaults to true, so a fresh install reports a first open until putFirstOpen(context, false)
     * is stored.
     */
    public static boolean isFirstOpen(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_FIST_OPEN, true);
    }

    public static boolean putFirstOpen(Context context, boolean firstOpen) {
        SharedPreferences preferences = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_FIST_OPEN, firstOpen);
        return editor.commit();
    }

    /**
     * Defaults to true, meaning Celsius, until putCelsius stores false.
     */
    public static boolean isCelsius(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_TEMPERATURE_UNIT, true);
    }

    public static boolean putCelsius(Context context, boolean celsius) {
        SharedPreferences preferences = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_TEMPERATURE_UNIT, celsius);
        return editor.commit();
    }

    /**
     * True while less than a day (86,400,000 ms, which still fits in int) has passed since
     * putReminder. With no stored time, lastTime is 0, the gap equals the current epoch time, and
     * the result is false.
     */
    public static boolean isReminder(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SETTINGS,Context.MODE_PRIVATE);
        long lastTime = preferences.getLong(KEY_REMINDER , 0);
        long currentTime = System.currentTimeMillis();
        return (currentTime - lastTime) < (24*3600*1000);
    }

    public static boolean putReminder(Context mContext){
        SharedPreferences preferences = mContext.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(KEY_REMINDER, System.currentTimeMillis());
        return editor.commit();
    }

    public static boolean isDropped(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SETTINGS,Context.MODE_PRIVATE);
        long lastTime = preferences.getLong(KEY_DROPPED , 0);
        long currentTime = System.currentTimeMillis();
        // Three-minute window from ClassConstant: a putDropped at time t makes this true until t +
        // 180,000 ms. With nothing stored it is false.
        return (currentTime - lastTime) < ClassConstant.THREE_MINUTE_TO_MILI;
    }

    public static boolean putDropped(Context mContext){
        SharedPreferences preferences = mContext.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(KEY_DROPPED, System.currentTimeMillis());
        return editor.commit();
    }

    public static boolean isNotificationBattery(Context mContext){
        SharedPreferences preferences = mContext.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        long lastTime = preferences.getLong(KEY_NOTIFICATION_BATTERY , 0);
        long currentTime = System.currentTimeMillis();
        // Three-hour window of 10,800,000 ms; as with the others, a missing timestamp counts as 0
        // and gives false.
        return (currentTime - lastTime) < (3*3600*1000);
    }

    public static boolean putNotificationBattery(Context mContext){
        SharedPreferences preferences = mContext.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(KEY_NOTIFICATION_BATTERY, System.currentTimeMillis());
        return editor.commit();
    }

    /**
     * Compares the current time with a fixed date parsed in dd/MM/yyyy form under the device's
     * default locale. It returns true once the start of that day has passed, and false if parsing
     * throws.
     */
    public static boolean isPublishBatterySaver() {
        try {
            String strDate = "25/06/2017" ;
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            Date mDate = sdf.parse(strDate);
            if (System.currentTimeMillis() > mDate.getTime()){
                return true ;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

}
