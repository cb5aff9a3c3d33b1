/*
 * Shared keys, intent action names, timing values and URL prefixes used across the app; every
 * field is static final, and the border color is parsed once when the class loads.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Controller;

import android.graphics.Color;

public class ClassConstant {

    public static final String APP_PACKAGE_NAME = "com.ibear.batterysaver";
    public static final int ID_NOTIFICATION = 87654 ;
    public static final String SAVE_INTER_ADS = "save inter ads";
    public static final int WIDTH_WAVEVIEW_BATTERY = 6;
    /**
     * Parsed during class initialisation; "#ffffff" gives opaque white as an ARGB int.
     */
    public static final int BORDER_WAVEVIEW_BATTERY = Color.parseColor("#ffffff");
    /**
     * Prefix only: a package id must be appended, as callPlayStore's web fallback does with the
     * same text.
     */
    public static final String PLAY_STORE_APP_URL = "https://play.google.com/store/apps/details?id=";
    public static final String PLAY_STORE_DEV_URL = "https://play.google.com/store/apps/developer?id=";
    public static final String OBJECT_NATIVE = "obiect_native";
    public static final String COOLER_MODE = "cooler mode";
    public static final String EDIT_MODE = "edit mode";
    public static final String ID_EDIT_MODE = "id edit mode";
    public static final String DATABASE_NAME_MODE = "mymode.realm";
    public static final String GET_COUNTRY_CODE = "http://ip-api.com/json";
    /**
     * Built by appending a suffix to APP_PACKAGE_NAME, giving
     * "com.ibear.batterysaver.change_mode", so the action name changes if that constant is edited.
     */
    public static final String BROADCAST_CHANGE_MODE = APP_PACKAGE_NAME +".change_mode";
    /**
     * 3*60*1000 = 180,000 ms; the product is computed in int and widened to long, which is exact
     * at this size. ClassMySetting.isDropped compares elapsed time against it.
     */
    public static final long THREE_MINUTE_TO_MILI = 3*60*1000;
    public static final String SAVE_TIME_COOLER_PHONE = "save time cooler phone" ;
    public static final String SAVE_TIME_OPTIMIZE_PHONE = "save time optimize phone" ;
    public static final String EMAIL_DEVELOPER = "support@appmaker.example";
    public static final String BROADCASE_SELECTION_ALL_ADVANCESAVING
            = APP_PACKAGE_NAME +".selection_all_advance" ;
    public static final String ID_SELECTION_ALL_ADVANCESAVING = "id selection all";
    public static final String ID_POWER_INDICATOR = "id indicator";
    public static final String LINK_POLICY_IBEAR = "https://privacy.appmaker.example/";
    public static final String KEY_FIRST = "first";
    public static final String EXPRESS_APP = "Battery saver";
    public static final String SAVE_SHORT_CUT = "save short cut" ;

}
