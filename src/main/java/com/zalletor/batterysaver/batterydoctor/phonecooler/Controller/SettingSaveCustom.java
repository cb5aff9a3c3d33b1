/*
 * Stores five user settings, each in its own private SharedPreferences file named after its key
 * constant. The constructor opens only the file for the key it is given, so an instance supports
 * just that setting's getter and setter. The other settings' fields stay null. Each save clears
 * its file, writes the one value and commits.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Controller;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingSaveCustom {
	private Context context;
	private SharedPreferences prefsTempUnit, prefsWifi, prefsIndicator, prefsSmartCharge, prefsCapacity;
	private SharedPreferences.Editor editorTempUnit, editorWifi, editorIndicator, editorSmartCharge, editorCapacity;
	public static final String SAVE_TEMP_UNIT = "save temperature unit";
	public static final String SAVE_WIFI_SCREEN = "save wifi screen";
	public static final String SAVE_POWER_INDICATOR = "save power indicator";
	public static final String SAVE_SMART_CHARGE = "save smart charge";
	public static final String SAVE_CAPACITY_BATTERY = "save battery capacity";

	/**
	 * An unknown key opens no file, leaving every preference and editor field null.
	 */
	public SettingSaveCustom(Context context, String key) {
		this.context = context;
		if (key.equals(SAVE_TEMP_UNIT)) {
			prefsTempUnit = context.getSharedPreferences(SAVE_TEMP_UNIT, Context.MODE_PRIVATE);
			editorTempUnit = prefsTempUnit.edit();
		} else if (key.equals(SAVE_WIFI_SCREEN)) {
			prefsWifi = context.getSharedPreferences(SAVE_WIFI_SCREEN, Context.MODE_PRIVATE);
			editorWifi = prefsWifi.edit();
		} else if (key.equals(SAVE_POWER_INDICATOR)) {
			prefsIndicator = context.getSharedPreferences(SAVE_POWER_INDICATOR, Context.MODE_PRIVATE);
			editorIndicator = prefsIndicator.edit();
		} else if (key.equals(SAVE_SMART_CHARGE)) {
			prefsSmartCharge = context.getSharedPreferences(SAVE_SMART_CHARGE, Context.MODE_PRIVATE);
			editorSmartCharge = prefsSmartCharge.edit();
		} else if (key.equals(SAVE_CAPACITY_BATTERY)) {
			prefsCapacity = context.getSharedPreferences(SAVE_CAPACITY_BATTERY, Context.MODE_PRIVATE);
			editorCapacity = prefsCapacity.edit();
		}
	}

	public int getCapacityBattery() {
		// Returns 3000 until a capacity has been saved.
		return prefsCapacity.getInt(SAVE_CAPACITY_BATTERY, 3000);
	}

	public void saveCapacityBattery(int capacity) {
		// Clearing first makes the single key written below the file's only entry.
		editorCapacity.clear();
		editorCapacity.putInt(SAVE_CAPACITY_BATTERY, capacity);
		// commit writes to disk synchronously before returning.
		editorCapacity.commit();
	}

	public boolean isPowerIndicator() {
		// Defaults to off when never saved.
		return prefsIndicator.getBoolean(SAVE_POWER_INDICATOR, false);
	}

	public void savePowerIndicator(boolean isPowerIndi) {
		editorIndicator.clear();
		editorIndicator.putBoolean(SAVE_POWER_INDICATOR, isPowerIndi);
		editorIndicator.commit();
	}

	public boolean isSmartCharge() {
		// Defaults to on when never saved, unlike the indicator and Wi-Fi settings.
		return prefsSmartCharge.getBoolean(SAVE_SMART_CHARGE, true);
	}

	public void saveSmartCharge(boolean isSmartCharge) {
		editorSmartCharge.clear();
		editorSmartCharge.putBoolean(SAVE_SMART_CHARGE, isSmartCharge);
		editorSmartCharge.commit();
	}

	public boolean isWifiScreen() {
		return prefsWifi.getBoolean(SAVE_WIFI_SCREEN, false);
	}

	public void saveWifiScreen(boolean isWifi) {
		editorWifi.clear();
		editorWifi.putBoolean(SAVE_WIFI_SCREEN, isWifi);
		editorWifi.commit();
	}

	/**
	 * True means Celsius, matching saveTempUnit's parameter and how ServiceChangeBattery reads it,
	 * and an unsaved value counts as Celsius.
	 */
	public boolean getTempUnit() {
		return prefsTempUnit.getBoolean(SAVE_TEMP_UNIT, true);
	}

	public void saveTempUnit(boolean isCelsius) {
		editorTempUnit.clear();
		editorTempUnit.putBoolean(SAVE_TEMP_UNIT, isCelsius);
		editorTempUnit.commit();
	}


}
