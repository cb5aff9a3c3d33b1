package com.zalletor.batterysaver.batterydoctor.phonecooler.Controller;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Each key names its own preferences file, which holds one value stored under that same key.
 */
public class SettingSaveCustom {
	private Context context;
	private SharedPreferences saveTempUnit, saveWifi, saveIndicator, saveSmartCharge, saveCapacity;
	private SharedPreferences.Editor editorTempUnit, editorWifi, editorIndicator, editorSmartCharge, editorCapacity;
	public static final String SAVE_TEMP_UNIT = "save temperature unit";
	public static final String SAVE_WIFI_SCREEN = "save wifi screen";
	public static final String SAVE_POWER_INDICATOR = "save power indicator";
	public static final String SAVE_SMART_CHARGE = "save smart charge";
	public static final String SAVE_CAPACITY_BATTERY = "save battery capacity";

	/**
	 * Only the pair for the given key is set up. Calling the other getters or savers throws
	 * NullPointerException, and an unknown key sets up nothing.
	 */
	public SettingSaveCustom(Context context, String key) {
		this.context = context;
		if (key.equals(SAVE_TEMP_UNIT)) {
			// Mode 0 is MODE_PRIVATE.
			saveTempUnit = context.getSharedPreferences(SAVE_TEMP_UNIT, 0);
			editorTempUnit = saveTempUnit.edit();
		} else if (key.equals(SAVE_WIFI_SCREEN)) {
			saveWifi = context.getSharedPreferences(SAVE_WIFI_SCREEN, 0);
			editorWifi = saveWifi.edit();
		} else if (key.equals(SAVE_POWER_INDICATOR)) {
			saveIndicator = context.getSharedPreferences(SAVE_POWER_INDICATOR, 0);
			editorIndicator = saveIndicator.edit();
		} else if (key.equals(SAVE_SMART_CHARGE)) {
			saveSmartCharge = context.getSharedPreferences(SAVE_SMART_CHARGE, 0);
			editorSmartCharge = saveSmartCharge.edit();
		} else if (key.equals(SAVE_CAPACITY_BATTERY)) {
			saveCapacity = context.getSharedPreferences(SAVE_CAPACITY_BATTERY, 0);
			editorCapacity = saveCapacity.edit();
		}
	}

	public int getCapacityBattery() {
		// Defaults to 3000 when nothing has been saved.
		return saveCapacity.getInt(SAVE_CAPACITY_BATTERY, 3000);
	}

	public void saveCapacityBattery(int capacity) {
		// Clearing first leaves the file holding only the new value; commit writes synchronously.
		editorCapacity.clear();
		editorCapacity.putInt(SAVE_CAPACITY_BATTERY, capacity);
		editorCapacity.commit();
	}

	public boolean isPowerIndicator() {
		return saveIndicator.getBoolean(SAVE_POWER_INDICATOR, false);
	}

	public void savePowerIndicator(boolean isPowerIndi) {
		editorIndicator.clear();
		editorIndicator.putBoolean(SAVE_POWER_INDICATOR, isPowerIndi);
		editorIndicator.commit();
	}

	public boolean isSmartCharge() {
		// Defaults to true, so this is on until it is saved as off.
		return saveSmartCharge.getBoolean(SAVE_SMART_CHARGE, true);
	}

	public void saveSmartCharge(boolean isSmartCharge) {
		editorSmartCharge.clear();
		editorSmartCharge.putBoolean(SAVE_SMART_CHARGE, isSmartCharge);
		editorSmartCharge.commit();
	}

	public boolean isWifiScreen() {
		return saveWifi.getBoolean(SAVE_WIFI_SCREEN, false);
	}

	public void saveWifiScreen(boolean isWifi) {
		editorWifi.clear();
		editorWifi.putBoolean(SAVE_WIFI_SCREEN, isWifi);
		editorWifi.commit();
	}

	public boolean getTempUnit() {
		// true means Celsius, as ServiceChangeBattery reads it; Celsius is the default.
		return saveTempUnit.getBoolean(SAVE_TEMP_UNIT, true);
	}

	public void saveTempUnit(boolean isCec) {
		editorTempUnit.clear();
		editorTempUnit.putBoolean(SAVE_TEMP_UNIT, isCec);
		editorTempUnit.commit();
	}


}
