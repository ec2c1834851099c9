/*
 * Downloads the APK on the AsyncTask worker thread and reports only through Messages to the given
 * Handler. It sends what 4 at the start, CHECKUPDATE_PROGRESSCHANGE with rising even percentages,
 * then either CHECKUPDATE_DOWNLOADCOMPLETE or CHECKUPDATE_DOWNLOADERROR. The body is written
 * straight to apkPath, replacing any earlier file.
 */
package com.garratix.xaonlyupdate.update;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 
 *Title：DownloadApkTask
 *Description:异步任务下载apk
 * 
 */
public class DownloadApkTask extends AsyncTask<Integer, Integer, String> {
	private Context context;
	private Handler handler;
	private String downUrl;
	private String apkPath;

	public DownloadApkTask(Context context, Handler handler, String downUrl, String apkPath) {
		this.context = context;
		this.handler = handler;
		this.downUrl = downUrl;
		this.apkPath = apkPath;
	}

	/**
	 * A null handler lets the download run without reporting anything.
	 */
	private void sendMsgToMainHandler(int msgId, Object msgstr) {
		if (handler != null) {
			Message msg = new Message();
			msg.what = msgId;
			msg.obj = msgstr;
			handler.sendMessage(msg);
		}
	}

	@Override
	protected String doInBackground(Integer... params) {
		int process = 0, nowProcess = 0;
		HttpURLConnection conn = null;
		OutputStream output = null;
		try {
			// CheckUpdateNew shows what 4 as a plain toast, the same path it uses for network
			// errors.
			sendMsgToMainHandler(4, "开始下载更新，请到通知栏查看进度！");
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			URL url = new URL(downUrl);
			conn = (HttpURLConnection) url
					.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(10000);
			// -1 when the server sends no length; the completion check below accepts that case.
			long lRemoteSize = conn.getContentLength();
			InputStream input = conn.getInputStream();
			File f = new File(apkPath);
			output = new FileOutputStream(f);
			long nowlen = 0;
			int len;
			byte[] bs = new byte[8 * 1024];
			while ((len = input.read(bs)) != -1) {
				output.write(bs, 0, len);
				nowlen += len;
				// percent of the length sent; none while the length is unknown (-1: chunked or compressed)
				nowProcess = (int) (nowlen * 100 / lRemoteSize);
				// A value is sent only when it rises and is even. For a 400 KB file, reaching 2%
				// sends 2, a jump to 3% is skipped and 4% is sent.
				if (nowProcess > process) {
					process = nowProcess;
					if (process % 2 == 0) {
						sendMsgToMainHandler(CheckUpdateNew.CHECKUPDATE_PROGRESSCHANGE, process);
					}
				}
			}
			conn.disconnect();
			// The download counts as complete when every announced byte arrived or the length was
			// unknown; a short body is reported as an error.
			if (lRemoteSize == nowlen || lRemoteSize < 0) {
				sendMsgToMainHandler(CheckUpdateNew.CHECKUPDATE_DOWNLOADCOMPLETE, "下载完成，请查看通知栏！");
			} else {
				sendMsgToMainHandler(CheckUpdateNew.CHECKUPDATE_DOWNLOADERROR, "下载过程中出现错误！");
			}
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Every failure closes what was opened and sends one error message; the return value
			// is always null.
			if (conn != null) conn.disconnect();
			try { if (output != null) output.close(); } catch (Exception ignored) { }
			sendMsgToMainHandler(CheckUpdateNew.CHECKUPDATE_DOWNLOADERROR, "下载过程中出现错误！");
		}
		return null;
	}
}
