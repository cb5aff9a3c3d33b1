/*
 * Static helpers for device-level chores: muting the music stream, building a feedback e-mail,
 * describing the device, checking and toggling network state, choosing a random ad color and
 * tinting the status bar. Each method takes the Context or Activity it needs and holds no state
 * between calls. createEmailIntent relies on getDeviceName, which relies on capitalize, while
 * turnOffWifi and turnOnWifi decide through isWifiConnected. The network checks read only the
 * active network, so a connection that is up but not active is not reported.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.zalletor.batterysaver.batterydoctor.phonecooler.R;
import com.zalletor.batterysaver.batterydoctor.phonecooler.discovery.MoreGame1;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ClassHelper {
    /**
     * Exceptions from the AudioManager lookup or call are printed and ignored, so callers get no
     * signal that unmuting failed.
     */
    public static void unMuteSound(Context mContext) {
        try {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as unMuteSound with the mute flag set to true; failures are likewise only
     * printed.
     */
    public static void muteSound(Context mContext) {
        try {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isPriorityFacebook(Context context) {
        return false;
    }

    /**
     * Starts whatever createEmailIntent returns, so either a mailto handler or a chooser opens.
     */
    public static void feedback(Context mContext) {
        mContext.startActivity(createEmailIntent(mContext));
    }

    /**
     * The body carries the device name, API level, OS release and app version, and ends with
     * "Content : " so the user types below the prefilled block. A mailto URI is tried first. Only
     * if no activity resolves it is a plain-text ACTION_SEND with the same address, subject and
     * body wrapped in a chooser.
     */
    public static Intent createEmailIntent(Context context) {

        String toEmail = ClassConstant.EMAIL_DEVELOPER;
        String versionOS = Build.VERSION.RELEASE;
        int SDK_INT = Build.VERSION.SDK_INT;
        String mUsername = "customer";
        String mPhone = getDeviceName();
        String content = "";

        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String mAppVersion = packageInfo.versionName;

        // Info in email
        {
            content += "--------------------";
            content += "\nApp information:";
            content += "\n";
            content += "\nPhone name :" + mPhone;
            content += "\nAPI Level: " + SDK_INT;
            content += "\nVersion: " + versionOS;
            content += "\nApp version: " + mAppVersion;
            content += "\nUsername: " + mUsername;
            content += "\n--------------------";
            content += "\n";
            content += "\nContent : ";
        }
        String mSubject = "FeedBack from Android";

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // Each part goes through Uri.encode so spaces, newlines and "?" or "&" in the body cannot
        // break the query string of the mailto URI.
        String uriText = "mailto:" + Uri.encode(toEmail) +
                "?subject=" + Uri.encode(mSubject) +
                "&body=" + Uri.encode(content);
        Uri uri = Uri.parse(uriText);

        intent.setData(uri);

        // queryIntentActivities lists every activity able to take the SENDTO intent; an empty list
        // triggers the fallback below.
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);

        if (resolveInfos.isEmpty()) {
            // no email app handles SENDTO, fall back to a plain send chooser
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");

            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{toEmail});
            intent.putExtra(Intent.EXTRA_SUBJECT, mSubject);
            intent.putExtra(Intent.EXTRA_TEXT, content);
            intent = Intent.createChooser(intent, "send gmail for developer");
        }

        return intent;
    }

    /**
     * Avoids repeating the maker's name: manufacturer "abc" with model "Z10" gives "Abc Z10", and
     * model "abc Z10" also gives "Abc Z10". The startsWith test is case-sensitive.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Null or empty input gives "", and only the first character is touched: "phone x" becomes
     * "Phone x", and a string already starting upper case is returned unchanged.
     */
    public static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Builds a new fixed list on each call; the Context argument is not read. Most entries have an
     * empty second string and only a package id, while one carries a full https store link, the
     * form callPlayStore opens directly.
     */
    public static ArrayList<MoreGame1> getMoreGame(Context mContext){
        ArrayList<MoreGame1> mMoreGame1s = new ArrayList<>();

        mMoreGame1s.add(new MoreGame1("Dragon Goku", "", "com.dragonboy.fighter", R.drawable.exit_dragonball,"Action"));
        mMoreGame1s.add(new MoreGame1("Egg Shooting", "", "com.eggshoot.bubbleshoot", R.drawable.exit_egg_shooting,""));
        mMoreGame1s.add(new MoreGame1("Block Classic", "https://play.google.com/store/apps/details?id=com.ziky.blockpuzzle.jewel.blockgame.classic&referrer=utm_source%3Dother_source%26utm_medium%3Dmore_games%26utm_campaign%3Dantivirus",
                "com.ziky.blockpuzzle.jewel.blockgame.classic", R.drawable.exit_block_classic,""));
        mMoreGame1s.add(new MoreGame1("Cup on Head Run", "", "com.zikysoft.cuponheadrun", R.drawable.exit_cuphead,"Adventure"));
        mMoreGame1s.add(new MoreGame1("Block breaker", "", "com.ballsofkid.brickbreaker", R.drawable.exit_block_breaker,"Adventure"));
        mMoreGame1s.add(new MoreGame1("Block Puzzle", "", "com.ziky.blockpuzzle.jewel.blockblack.blockgame", R.drawable.exit_block_jewel,"Adventure"));
        mMoreGame1s.add(new MoreGame1("Fruit Blast Mania", "", "com.ziky.fruitsplash.match3", R.drawable.exit_fruit_mania,"Adventure"));
        mMoreGame1s.add(new MoreGame1("Mp3 Player 2018", "","com.imuzicteam.musicplayer", R.drawable.exit_imuzic_player,"Adventure"));

        return mMoreGame1s;
    }

    /**
     * Returns a color resource id, not a resolved color, so a caller needs to resolve it, for
     * example with ContextCompat.getColor. A fresh Random picks one of the ten entries uniformly
     * on each call.
     */
    public static int getColorNativeAds(Context context) {
        int[] arrColor = {R.color.blue_native, R.color.purple_native, R.color.green_native, R.color.orange_native, R.color.red_native,
                R.color.darkblue_native, R.color.darkpurple_native, R.color.darkgreen_native, R.color.darkorange_native, R.color.darkred_native};
        int choose = new Random().nextInt(arrColor.length);
        return arrColor[choose];
    }

    /**
     * Returns true when the active network is Wi-Fi or mobile and connected. If the lookup throws,
     * both flags stay false and so does the result. Active networks of any other type also give
     * false.
     */
    public static boolean isConnectedInternet(Context mContext) {
        boolean result = false;
        boolean wifi = false;
        boolean mobile = false;
        ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            if (connManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI) {
                if (connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isConnected()) {
                    wifi = true;
                } else {
                    wifi = false;
                }
            }
            if (connManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_MOBILE) {
                if (connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isConnected()) {
                    mobile = true;
                } else {
                    mobile = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("ClassHelper", (wifi || mobile) + "");
        if (wifi || mobile) return true;
        return result;
    }

    /**
     * True only for an active, connected Wi-Fi network. With another active type the method falls
     * through to false, and exceptions are printed and also give false.
     */
    public static boolean isWifiConnected(Context mContext) {
        boolean wifi = false;
        ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            if (connManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI) {
                if (connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isConnected()) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wifi;
    }

    /**
     * Same pattern as isWifiConnected, but for the mobile network type.
     */
    public static boolean is3GConnected(Context mContext) {
        ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            if (connManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_MOBILE) {
                if (connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isConnected()) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Calls ConnectivityManager's hidden getMobileDataEnabled method by reflection, so the answer
     * reflects the mobile data switch rather than whether a mobile link is up. It returns null,
     * not false, if the method is missing or the call fails, so callers that unbox the result need
     * a null check.
     */
    public static Boolean isMobileDataEnabled(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        Boolean isEnabled = null;
        try {
            Class<?> c = Class.forName(cm.getClass().getName());
            Method m = c.getDeclaredMethod("getMobileDataEnabled");
            m.setAccessible(true);
            isEnabled = (Boolean) m.invoke(cm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEnabled;
    }

    /**
     * Disables Wi-Fi only when it is the connected active network; Wi-Fi that is on but not
     * connected is left alone.
     */
    public static void turnOffWifi(Context context){
        if(isWifiConnected(context)) {
            ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        }
    }

    /**
     * Because the test is "not connected", this also calls setWifiEnabled(true) when Wi-Fi is on
     * but not connected, or when another network is active.
     */
    public static void turnOnWifi(Context context){
        if(!isWifiConnected(context)) {
            ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        }
    }

    /**
     * On versions before Lollipop the call does nothing, since setStatusBarColor does not exist
     * there. The color argument is a resource id, resolved with ContextCompat.getColor.
     */
    public static void setColorStatusBar(Activity mActivity, @ColorRes int color){

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = mActivity.getWindow();
            // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // FLAG_TRANSLUCENT_STATUS cleared, so both flag changes come before it.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(mActivity,color));
        }
    }
}
