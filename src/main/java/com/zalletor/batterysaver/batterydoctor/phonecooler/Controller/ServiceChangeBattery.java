/*
 * Keeps an ongoing notification showing battery percent, temperature and estimated time left,
 * refreshed on each battery-change broadcast. onStartCommand registers a receiver for
 * ACTION_BATTERY_CHANGED. Each broadcast reads the extras, rebuilds RemoteViews and works out the
 * remaining time through BatteryRemain, using the capacity from getBatteryCapacity. It then
 * reposts under ClassConstant.ID_NOTIFICATION, so the old notification is replaced. onDestroy
 * unregisters the receiver and removes the notification, and the last estimate also stays in the
 * static timeRemain.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Controller;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.MainActivity;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.OptimizeEffectAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.R;

import java.util.List;

public class ServiceChangeBattery extends Service {
	private IntentFilter filterChangeBattery;
	private BroadcastReceiver receiverChangeBattery;
	private NotificationManager notificationManager;
	private RemoteViews remoteViews;
	private int notification_id;
	private NotificationCompat.Builder builder;
	SettingSaveCustom saveTempUnit;
	/**
	 * Static, so it can be read without a reference to the service; it is empty until the first
	 * broadcast.
	 */
	public static String timeRemain = "";
	BatteryRemain batteryRemain;
	FunctionMode functionMode;
	boolean isIndicator;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d("listenerBattery", "start service");
		// drop the receiver of an earlier start before registering a new one
		if (receiverChangeBattery != null) {
			unregisterReceiver(receiverChangeBattery);
		}
		filterChangeBattery = new IntentFilter();
		filterChangeBattery.addAction(Intent.ACTION_BATTERY_CHANGED);

		// A fresh receiver is made on every start after the old one is dropped, so only one is
		// registered at a time.
		receiverChangeBattery = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				batteryRemain = new BatteryRemain(context);
				functionMode = new FunctionMode(context);
				int percentIntBattery = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
				int scaleBattery = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
				// Float division keeps the fraction before the cast below, so a level of 45 on a
				// scale of 100 gives 45.0 and the text "45%".
				float percentBattery = (((float) percentIntBattery / scaleBattery) * 100);
				String stringBattery = (int) percentBattery + "%";
				// Reread on every broadcast, so a changed unit shows on the next battery update.
				saveTempUnit = new SettingSaveCustom(context, SettingSaveCustom.SAVE_TEMP_UNIT);
				boolean isCTemp = saveTempUnit.getTempUnit();
				String stringTemp = "";
				// The extra is in tenths of a degree Celsius.
				int tempThero = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
				if (isCTemp) {
					// Integer division truncates, so 325 shows as 32°C.
					stringTemp = (tempThero / 10) + "\u00B0C";
				} else {
					// 325 becomes 32.5 * 1.8 + 32 = 90.5, shown truncated as 90°F.
					float fahrenheit = (float) (((float) tempThero / 10) * 1.8 + 32);
					stringTemp = (int) fahrenheit + "\u00B0F";
				}
				notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
				notification_id = ClassConstant.ID_NOTIFICATION;
				remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_power_indicator);
				remoteViews.setTextViewText(R.id.tvPercentBatteryNotifi, stringBattery);
				remoteViews.setTextViewText(R.id.tvTherometerNotifi, stringTemp);
				ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
				List<ActivityManager.RunningAppProcessInfo> listProcess = null;
				// Any exception leaves the list null, and the branch below handles that.
				try {
					listProcess = activityManager.getRunningAppProcesses();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (listProcess != null) {
					timeRemain = batteryRemain.getBatteryRemaining((int) getBatteryCapacity(),
							(int) percentBattery, functionMode.checkInternet(), listProcess.size());
				} else {
					// With no process list, a count of one process is passed instead.
					timeRemain = batteryRemain.getBatteryRemaining((int) getBatteryCapacity(),
							(int) percentBattery, functionMode.checkInternet(), 1);
				}
				remoteViews.setTextViewText(R.id.tvTimeRemainNotifi, timeRemain);

				Intent optimizeIntent = new Intent(context, OptimizeEffectAct.class);
				TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
				// Builds the back stack from OptimizeEffectAct's parent chain, so Back from it
				// lands on a parent rather than leaving the app.
				stackBuilder.addNextIntentWithParentStack(optimizeIntent);
				PendingIntent optimizePendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
				remoteViews.setOnClickPendingIntent(R.id.btOptimizationNotify, optimizePendingIntent);
				// The same pending intent serves both the button and the surrounding layout.
				remoteViews.setOnClickPendingIntent(R.id.lnOptimizeNotifi, optimizePendingIntent);

				Intent mainIntent = new Intent(context, MainActivity.class);
				PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mainIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				builder = new NotificationCompat.Builder(context);
				// setOngoing keeps the notification from being swiped away, and with
				// setAutoCancel(false) a tap does not remove it.
				builder.setSmallIcon(R.drawable.ic_notifi).setAutoCancel(false)
						.setCustomContentView(remoteViews).setColor(Color.parseColor("#f53165")).setContentIntent(pendingIntent).setPriority(NotificationCompat.PRIORITY_MAX).setOngoing(true);

				notificationManager.notify(notification_id, builder.build());
			}
		};
		registerReceiver(receiverChangeBattery, filterChangeBattery);
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("listenerBattery", "stop service");
		// Unregisters the receiver from the latest start, and the notification is then cancelled
		// by its fixed id.
		unregisterReceiver(receiverChangeBattery);
		notificationManager.cancel(ClassConstant.ID_NOTIFICATION);
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Reads the battery capacity through reflection on the hidden PowerProfile class and returns 0
	 * if any step throws.
	 */
	public double getBatteryCapacity() {
		Object mPowerProfile = null;
		double batteryCapacity = 0;
		final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";
		try {
			mPowerProfile = Class.forName(POWER_PROFILE_CLASS)
					.getConstructor(Context.class).newInstance(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// If construction failed, mPowerProfile is null, so the invoke below throws, the exception
		// is caught and 0 is returned.
		try {
			// The cast unboxes the Double that the reflected method returns.
			batteryCapacity = (double) Class
					.forName(POWER_PROFILE_CLASS)
					.getMethod("getBatteryCapacity")
					.invoke(mPowerProfile);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return batteryCapacity;
	}
}
