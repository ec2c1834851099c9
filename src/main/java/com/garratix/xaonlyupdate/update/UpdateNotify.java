/*
 * Shows download progress in a single notification with id 1, drawn with a custom RemoteViews
 * layout. The constructor posts it immediately, and setProcess updates its text and bar at most
 * once every 500 ms. setComplete or setError then set a final, auto-cancelling state; after
 * setComplete, tapping the notification opens the installer for the APK.
 */
package com.garratix.xaonlyupdate.update;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;

import com.garratix.xaonlyupdate.R;

import java.io.File;

@SuppressWarnings("deprecation")
public class UpdateNotify {
	Context context;
	NotificationManager manager;
	Notification notification;
	/**
	 * Elapsed-realtime of the last progress post; the start value 0 lets the first update through.
	 */
	private long mLastNotifyTime = 0;

	
	@SuppressLint("NewApi")
	public UpdateNotify(Context context) {
		this.context = context;
		manager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		// Channels exist only from Android O, and builders there need the channel id created just
		// above.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			NotificationChannel chan = new NotificationChannel("channel_id", "channel", NotificationManager.IMPORTANCE_LOW);
	        chan.setLightColor(Color.GREEN);
	        chan.enableLights(true);
	        chan.enableVibration(true);
	        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
	        manager.createNotificationChannel(chan);
		}
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
			Notification.Builder b = new Notification.Builder(context, "channel_id");
			notification = b.build();
		}else{
			notification = new Notification();
		}
		// 设定一个notification
		notification.icon = R.mipmap.logo;
		notification.tickerText = "更新通知";
		notification.contentView = new RemoteViews(context.getPackageName(),
				R.layout.layout_update_notify);

		Intent notificationIntent = new Intent();
		PendingIntent contentItent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);
		// setComplete later replaces this tap action with the install intent.
		notification.contentIntent = contentItent;
		// Every notify call here uses id 1, so each one replaces this notification.
		manager.notify(1, notification);
	}

	public void setProcess(int process) {
		long curTime = SystemClock.elapsedRealtime();
		// Example: posts at 1000 ms and 1600 ms go out and one at 1300 ms is dropped; a dropped
		// value is never re-sent, but setComplete fills the bar to 100.
		if (curTime - mLastNotifyTime > 500) {
			notification.contentView.setTextViewText(R.id.update_notify_text,
					"更新进度   " + process + "%");
			notification.contentView.setProgressBar(
					R.id.content_view_progress, 100, process, false);
			manager.notify(1, notification);
			mLastNotifyTime = curTime;
		}
	}

	/**
	 * 设置完成状态
	 */
	public void setComplete(String apkPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Above M means Android N and later, the same cut as installApk's FileProvider branch.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			Uri apkUri = FileProvider.getUriForFile(context, UpdateCommfun.getFileProviderAuthority(context), new File(apkPath));
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
		} else {
			intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		}
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, 0);
		notification.contentIntent = pIntent;
		// The notification is removed once tapped.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.contentView.setTextViewText(R.id.update_notify_text, "下载完成，请点击安装");
		notification.contentView.setProgressBar(R.id.content_view_progress, 100, 100, false);
		manager.notify(1, notification);
	}

	public void setError() {
		// The progress bar keeps the last value that was posted.
		notification.contentView.setTextViewText(R.id.update_notify_text, "下载过程中出现错误");
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		manager.notify(1, notification);
	}

}
