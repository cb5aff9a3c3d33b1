/*
 * Estimates remaining battery time as a string such as "4h45m". Both methods pick a full-charge
 * budget in milliseconds from capacity (8, 12 or 15 hours for under 2000, 2000 to 3299, and 3300
 * or more), subtract 2 hours when Wi-Fi or 3G is on and a penalty that grows with the number of
 * running apps, and getBatteryRemaining3Mode subtracts a further per-mode amount. The result is
 * the budget times the battery percent over 100. Each call overwrites timeMax and timeRemain, so
 * they hold the last call's values.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Controller;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.TimeUnit;

public class BatteryRemain {

    public static final int MODE_3G_CALL_TIME = 1;
    public static final int TIME_3G_CALL_TIME = 14400000;
    public static final int MODE_WIFI = 2;
    public static final int TIME_WIFI_3G = 7200000;
    public static final int TIME_WIFI = 7200000;
    public static final int MODE_MOVIES = 3;
    public static final int TIME_MOVIES = 18000000;
    /**
     * The app-count penalties are 10, 30, 45 and 60 minutes; this first one applies to 5 to 9
     * apps, and fewer than 5 apps cost nothing.
     */
    public static final int APP_RUNNING_0 = 600000;
    public static final int APP_RUNNING_10 = 1800000;
    public static final int APP_RUNNING_20 = 2700000;
    public static final int APP_RUNNING_30 = 3600000;

    /**
     * The 12-hour starting value is only seen before the first call, since both methods always
     * reassign timeMax.
     */
    private long timeMax = 43200000, timeRemain = timeMax;
    private Context context;
    public BatteryRemain(Context context){
        this.context= context;
    }

    public static final int TIME_REMAINING_MAX_1 = 28800000;// 8h
    public static final int TIME_REMAINING_MAX_2 = 43200000; // 12 h
    public static final int TIME_REMAINING_MAX_3 = 54000000; // 15h

    /**
     * Example: capacity 3000, 50 percent, Wi-Fi on, 12 apps gives 43200000 - 7200000 - 1800000 =
     * 34200000 ms, and half of that is 17100000 ms, returned as "4h45m".
     */
    public String getBatteryRemaining(int capacity, int percentBattery, boolean isWifiOr3G, int numberAppRunning){
        if (capacity < 2000){
            if (isWifiOr3G){
                timeMax = TIME_REMAINING_MAX_1 - TIME_WIFI_3G;
            }else {
                timeMax = TIME_REMAINING_MAX_1;
            }
        }else if (capacity >= 2000 && capacity < 3300){
            if (isWifiOr3G) {
                timeMax = TIME_REMAINING_MAX_2 - TIME_WIFI_3G;
            }else {
                timeMax = TIME_REMAINING_MAX_2;
            }
        }else {
            if (isWifiOr3G) {
                timeMax = TIME_REMAINING_MAX_3 - TIME_WIFI_3G;
            }else {
                timeMax = TIME_REMAINING_MAX_3;
            }
        }
        if (numberAppRunning < 10 && numberAppRunning >= 5){
            timeMax = timeMax - APP_RUNNING_0;
        }else if (numberAppRunning >= 10 && numberAppRunning < 20){
            timeMax = timeMax - APP_RUNNING_10;
        }else if (numberAppRunning >= 20 && numberAppRunning < 30){
            timeMax = timeMax - APP_RUNNING_20;
        }else if (numberAppRunning >= 30){
            timeMax = timeMax - APP_RUNNING_30;
        }
        // timeMax is a long, so the product cannot overflow int; abs makes a negative product,
        // from a negative percent, positive.
        timeRemain = Math.abs((percentBattery * timeMax) / 100);
        long hours = TimeUnit.MILLISECONDS.toHours(timeRemain);
        // Minutes are what is left after whole hours, and leftover seconds are dropped, so
        // 17100000 ms becomes 4 hours and 45 minutes.
        long minutes = TimeUnit.MILLISECONDS.toMinutes( timeRemain - TimeUnit.HOURS.toMillis(hours));
        Log.d("BatteryRemain","capacity:"+capacity+"-percent:"+percentBattery+"-time remain:"+timeRemain + "-time max:"+timeMax);
        return hours + "h" + minutes + "m";
    }

    /**
     * Same budget as getBatteryRemaining, then reduced by the chosen mode; e.g. capacity 4000,
     * Wi-Fi off, 3 apps, movies, 100 percent gives 54000000 - 18000000 = 36000000 ms, returned as
     * "10h0m".
     */
    public String getBatteryRemaining3Mode(int capacity, int percentBattery, boolean isWifiOr3G, int numberAppRunning, int mode){
        if (capacity < 2000){
            if (isWifiOr3G){
                timeMax = TIME_REMAINING_MAX_1 - TIME_WIFI_3G;
            }else {
                timeMax = TIME_REMAINING_MAX_1;
            }
        }else if (capacity >= 2000 && capacity < 3300){
            if (isWifiOr3G) {
                timeMax = TIME_REMAINING_MAX_2 - TIME_WIFI_3G;
            }else {
                timeMax = TIME_REMAINING_MAX_2;
            }
        }else {
            if (isWifiOr3G) {
                timeMax = TIME_REMAINING_MAX_3 - TIME_WIFI_3G;
            }else {
                timeMax = TIME_REMAINING_MAX_3;
            }
        }
        if (numberAppRunning < 10 && numberAppRunning >= 5){
            timeMax = timeMax - APP_RUNNING_0;
        }else if (numberAppRunning >= 10 && numberAppRunning < 20){
            timeMax = timeMax - APP_RUNNING_10;
        }else if (numberAppRunning >= 20 && numberAppRunning < 30){
            timeMax = timeMax - APP_RUNNING_20;
        }else if (numberAppRunning >= 30){
            timeMax = timeMax - APP_RUNNING_30;
        }
        // Any mode value other than these three subtracts nothing. The smallest budget these
        // constants allow is 0 (under 2000, Wi-Fi or 3G on, 30 or more apps, movies), which
        // returns "0h0m".
        if (mode == MODE_3G_CALL_TIME){
            timeMax = timeMax - TIME_3G_CALL_TIME;
        }else if (mode == MODE_WIFI){
            timeMax = timeMax - TIME_WIFI;
        }else if (mode == MODE_MOVIES){
            timeMax = timeMax - TIME_MOVIES;
        }
        timeRemain = Math.abs((percentBattery * timeMax) / 100);
        long hours = TimeUnit.MILLISECONDS.toHours(timeRemain);
        long minutes = TimeUnit.MILLISECONDS.toMinutes( timeRemain - TimeUnit.HOURS.toMillis(hours));
        Log.d("BatteryRemain","capacity:"+capacity+"-percent:"+percentBattery+"-time remain:"+timeRemain + "-time max:"+timeMax);
        return hours + "h" + minutes + "m";
    }
}
