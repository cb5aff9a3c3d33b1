/*
 * Posts, once, a notification suggesting another app when that app is not installed. onReceive
 * checks and sets a reminder flag in ClassMySetting, then asks the package manager for that app's
 * launch intent. If there is none, it builds a notification whose tap opens the app's Play Store
 * page. If the app is installed, the flag is still set and nothing is shown.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Controller;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.zalletor.batterysaver.batterydoctor.phonecooler.R;

public class ReceiverOpenApp extends BroadcastReceiver {
	@Override
	public void onReceive(Context mycontext, Intent intent) {

		if (!ClassMySetting.isReminder(mycontext)) {
			// The flag is set before the install check, so later broadcasts skip this whole branch
			// either way.
			ClassMySetting.putReminder(mycontext);
			Intent launchIntent = mycontext.getPackageManager().getLaunchIntentForPackage("com.ibear.phonecooler.smartcooler");
			// A null launch intent means no launchable activity exists for that package on this
			// device.
			if (launchIntent == null) {
				Intent storeIntent = new Intent(Intent.ACTION_VIEW);
				storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.ibear.phonecooler.smartcooler"));
				storeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// FLAG_ONE_SHOT lets the store pending intent fire only once.
				PendingIntent pi = PendingIntent.getActivity(mycontext, 0, storeIntent, PendingIntent.FLAG_ONE_SHOT);
				NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mycontext);
				mBuilder.setContentTitle(mycontext.getString(R.string.app_name_phone_cooler_noti));
				mBuilder.setContentText(mycontext.getString(R.string.app_name_phone_cooler_noti_content));
				mBuilder.setAutoCancel(true);
				// The tint and this small icon apply from Lollipop on, and older releases get the
				// other icon.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					mBuilder.setColor(Color.parseColor("#11a40c"));
					mBuilder.setSmallIcon(R.drawable.ic_home_tips);
				} else {
					mBuilder.setSmallIcon(R.drawable.ic_smart_cooler);
				}
				mBuilder.setLargeIcon(BitmapFactory.decodeResource(mycontext.getResources(), R.drawable.ic_smart_cooler));
				mBuilder.setContentIntent(pi);
				NotificationManager mNotificationManager = (NotificationManager) mycontext
						.getSystemService(Context.NOTIFICATION_SERVICE);
				// Posting again under id 199 replaces an earlier notification with that id.
				mNotificationManager.notify(199, mBuilder.build());
			}


		}


	}


}
