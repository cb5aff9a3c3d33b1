/*
 * Turns Wi-Fi on when the screen turns on and off when it turns off, for as long as the service
 * runs. onStartCommand registers a receiver for both screen actions, and onDestroy unregisters it.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Controller;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

public class ServiceTurnOnOffWifiScreen extends Service {
	IntentFilter filterWifiScreen;
	BroadcastReceiver receiverWifiScreen;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// drop the receiver of an earlier start before registering a new one
		if (receiverWifiScreen != null) {
			unregisterReceiver(receiverWifiScreen);
		}
		filterWifiScreen = new IntentFilter();
		// Screen on and off broadcasts reach only receivers registered at runtime, which is why
		// the receiver is registered from this service.
		filterWifiScreen.addAction(Intent.ACTION_SCREEN_OFF);
		filterWifiScreen.addAction(Intent.ACTION_SCREEN_ON);

		receiverWifiScreen = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				WifiManager wifiManager = (WifiManager) context.getSystemService(WIFI_SERVICE);
				// The filter admits only these two actions, so one of the branches always runs.
				if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
					// This changes the device-wide Wi-Fi state, not only this app's.
					wifiManager.setWifiEnabled(true);
					Log.d("wifiscreen", "on");
				} else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
					wifiManager.setWifiEnabled(false);
					Log.d("wifiscreen", "off");
				}
			}
		};
		registerReceiver(receiverWifiScreen, filterWifiScreen);
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiverWifiScreen);
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
