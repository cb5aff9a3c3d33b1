/*
 * Shows a low-battery screen once when a battery broadcast reports 30 percent or less. onReceive
 * works out the percentage from the intent's level and scale extras. It then checks and sets a
 * flag kept by ClassMySetting, and only after that starts BatteryNotifiAct as a new task. The
 * private notification method builds a status-bar notification whose tap opens MainActivity.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Controller;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.ads.NativeExpressAdView;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.BatteryNotifiAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.MainActivity;
import com.zalletor.batterysaver.batterydoctor.phonecooler.R;

public class ReceiverBattery extends BroadcastReceiver {
	public static NativeExpressAdView adView;

	@Override
	public void onReceive(Context mycontext, Intent batteryStatus) {
		// Stays -1 when either extra is missing or the scale is not positive, and -1 also passes
		// the 30 percent test below.
		int level = -1;
		int rawlevel = batteryStatus.getIntExtra("level", -1);
		int scale = batteryStatus.getIntExtra("scale", -1);

		if (rawlevel >= 0 && scale > 0) {
			// Integer division truncates: a raw level of 45 on a scale of 150 gives 4500 / 150 =
			// 30, which still qualifies.
			level = (rawlevel * 100) / scale;
		}
		Log.d("showdialog", "showed");
		if (!ClassMySetting.isNotificationBattery(mycontext) && level <= 30) {
			// The flag is written before the start is tried, so a start that throws still counts
			// as done.
			ClassMySetting.putNotificationBattery(mycontext);
			try {
				Intent notifiBattery = new Intent(mycontext, BatteryNotifiAct.class);
				// NEW_TASK is required because a receiver's context is not an activity.
				notifiBattery.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mycontext.startActivity(notifiBattery);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}


	}

	private void notification(Context context) {

		Intent intent = new Intent(context, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// FLAG_ONE_SHOT lets this pending intent fire only once.
		PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
		mBuilder.setContentTitle(context.getString(R.string.battery_saver_noti_tittle));
		mBuilder.setContentText(context.getString(R.string.battery_saver_noti_content));
		mBuilder.setAutoCancel(true);
		// From Lollipop on the notification is tinted and gets its own small icon, while older
		// releases reuse the large-icon drawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mBuilder.setColor(Color.parseColor("#11a40c"));
			mBuilder.setSmallIcon(R.drawable.ic_notification_battery);
		} else {
			mBuilder.setSmallIcon(R.drawable.ic_more_battery_saver);
		}
		mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_more_battery_saver));
		mBuilder.setContentIntent(pi);
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting again under id 201 replaces any earlier notification with that id.
		mNotificationManager.notify(201, mBuilder.build());

	}
}
