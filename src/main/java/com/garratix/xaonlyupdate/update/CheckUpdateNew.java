/*
 * Drives an in-app update from the version check to the install. checkUpdate posts the serialized
 * request DTO, and every result comes back as a Message to UpdateHandler on the main looper. Codes
 * 1 to 4 come from HTTP replies and 7 to 9 from DownloadApkTask, and each code picks the next
 * step. A version reply may open a text, picture or web dialog, whose button, on a worker thread,
 * fetches a download URL, hands a page to the interface or opens the browser. The download reports
 * progress to a blocking force dialog or a notification, chosen by the coerce flag, and on
 * completion the APK is installed and the Activity finished.
 */
package com.garratix.xaonlyupdate.update;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garratix.xaonlyupdate.R;
import com.garratix.xaonlyupdate.dto.CheckUpdateDto;
import com.garratix.xaonlyupdate.dto.VersionUpdateDto;
import com.garratix.xaonlyupdate.http.Api;
import com.garratix.xaonlyupdate.http.UpdateHttpUtil;

import java.io.File;
import java.util.HashMap;

/**
 * Registers itself as the dismiss listener of each dialog it shows, so closing any of them
 * restores the window alpha and tells the interface.
 */
public class CheckUpdateNew implements DialogInterface.OnDismissListener {
	/**
	 * Must be an Activity, because installApk and setBackgroundAlpha cast it.
	 */
	private Context mContext;
	/** 是否提示 */
	private int mIsHint;
	/** 进度改变 */
	public static final int CHECKUPDATE_PROGRESSCHANGE = 7;
	/** 下载完成 */
	public static final int CHECKUPDATE_DOWNLOADCOMPLETE = 8;
	/** 文件下载错误 */
	public static final int CHECKUPDATE_DOWNLOADERROR = 9;

	/**
	 * Bound to the main looper, so replies posted from HTTP and download threads are handled on
	 * the UI thread.
	 */
	private final UpdateHandler mHandler;
	/**
	 * Read only by showWebDialog, which passes it to the dialog unchanged.
	 */
	private Object webMethod;
	/** 升级对话框 */
	public static CheckUpdateDialog mCheckUpdateDialog;
	/**
	 * Set only in dowloadOrJump, when the button is pressed; the handler's cases 3, 7, 8 and 9
	 * read its coerce flag.
	 */
	private VersionUpdateDto mVersionUpdateDto;
	/**
	 * Used only for non-coerce downloads; coerce downloads use mGarratixForceUpdate instead.
	 */
	private UpdateNotify mUpdateNotify;
	private UpdateForce mGarratixForceUpdate;
	CheckUpdateInterface mInterface;
	/**
	 * Written only in hint mode 2 and never reset here; being static, they are shared by all
	 * instances.
	 */
	public static boolean isMinVersionUpdate;
	public static boolean isVersionUpdate;

	public CheckUpdateNew(Context context, CheckUpdateDto updateDto) {
		mContext = context;
		mUpdateDto = updateDto;
		mHandler = new UpdateHandler(Looper.getMainLooper());
	}

	private DownloadApkTask mDownloadApkTask;
	private CheckUpdateDto mUpdateDto;

	/**
	 * 检查程序升级信息
	 *            是否提示检查结果
	 */
	public void checkUpdate(int isHint) {
		// Hint mode 0 shows every update and the "already latest" toast, 2 only records flags, and
		// other values skip mini-only updates and same-code replies.
		mIsHint = isHint;
		UpdateHttpUtil updateHttpUtil = new UpdateHttpUtil();
		String json = new Gson().toJson(this.mUpdateDto);
		// The handler treats what 1 as a VersionUpdateDto reply and what 2 as a text that is shown
		// only in hint mode 0.
		updateHttpUtil.post(Api.checkUpdate, json, mHandler, 1, 2, new TypeToken<VersionUpdateDto>(){}.getType());
		
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Undoes the 0.5 dimming set when the dialog was shown.
		setBackgroundAlpha(1f);
		if (mInterface != null)
			mInterface.onDismissUpdate();
	}

	private void installApk() {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		// 判断是否是AndroidN以及更高的版本
		File apkFile = new File(getApkPath());
		// If the file is missing, nothing is launched and the Activity stays open.
		if (apkFile.exists()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				// 7.0+及以上
				Uri apkUri = FileProvider.getUriForFile(mContext, UpdateCommfun.getFileProviderAuthority(mContext), apkFile);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
			} else {
				// 7.0系统以下
				intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
			}
			// The Activity is finished right after the installer is started.
			mContext.startActivity(intent);
			((Activity) mContext).finish();
		}
	}

	private void downloadApkShowNotify(String downUrl) {
		// Constructing UpdateNotify posts the notification at once, before the task sends any
		// progress.
		mUpdateNotify = new UpdateNotify(mContext);
		mDownloadApkTask = new DownloadApkTask(mContext, mHandler, downUrl, getApkPath());
		mDownloadApkTask.execute(100);
	}


	/**
	 * 获取apk路径
	 */
	private String getApkPath() {
		// The download, installApk and the notification all use this one path, so each new
		// download overwrites the previous file.
		return Environment.getExternalStorageDirectory() + "/" + mContext.getString(R.string.apk_name) + ".apk";
	}


	/**
	 * Handler,处理更新Msg
	 */
	class UpdateHandler extends Handler {

		public UpdateHandler(Looper looper) {
			super(looper);

		}

		@Override
		public void handleMessage(@NonNull Message msg) {
			super.handleMessage(msg);
			// The 4 code also carries the "download started" notice from DownloadApkTask, so it
			// appears as a toast too.
			switch (msg.what) {
			case 1:// 检查更新
				// Mode 2 shows nothing; it only records which kind of update exists, and only when
				// an interface is set.
				if (mIsHint == 2) {
					if (mInterface != null) {
						if (isMinVersionUpdate((VersionUpdateDto) msg.obj)) {
							isMinVersionUpdate = true;
						} else {
							isVersionUpdate = true;
						}
					}
				} else {
					// Example: installed code 12, server "12", mini versions 3 and 5 give a mini
					// update, which is shown only in mode 0; a server code of 13 is passed to
					// parseData in every mode except 2.
					if (mIsHint == 0 && isMinVersionUpdate((VersionUpdateDto) msg.obj)) {
						parseData(msg.obj);
					} else if (!isMinVersionUpdate((VersionUpdateDto) msg.obj))
						parseData(msg.obj);
				}
				break;
			case 2:// 已经是最新
				if (mIsHint == 0)
					showToast(msg.obj.toString());
				break;
			case CHECKUPDATE_PROGRESSCHANGE:// 进度改变
				// mVersionUpdateDto is always set here, because a download starts only after
				// dowloadOrJump stored it.
				if (mVersionUpdateDto.getCoerce()) {
					mGarratixForceUpdate.setProgress((Integer) msg.obj);
				} else {
					mUpdateNotify.setProcess((Integer) msg.obj);
				}
				break;
			case CHECKUPDATE_DOWNLOADCOMPLETE:// 下载完成
				showToast(msg.obj.toString());
				// Called after the download loop has ended, so cancel(false) only marks the task
				// as cancelled.
				releaseDownloadApkTask();
				if (mVersionUpdateDto.getCoerce()) {
					mGarratixForceUpdate.releaseDialog();
				} else {
					mUpdateNotify.setComplete(getApkPath());
				}
				// installApk finishes the Activity, so this call stays last.
				installApk();
				break;
			case CHECKUPDATE_DOWNLOADERROR:// 文件下载错误
				showToast(msg.obj.toString());
				// 强制更新时没有通知栏
				if (!mVersionUpdateDto.getCoerce()) {
					mUpdateNotify.setError();
				}
				releaseDownloadApkTask();
				break;
			case 4:// 网络出错或下载新版本错误
				showToast(msg.obj.toString());
				break;

			case 3://获取下载地址成功
				// Coerce updates use the blocking UpdateForce dialog and no notification;
				// otherwise the download runs behind a notification and the update dialog is
				// closed.
				String downUrl = msg.obj.toString();
				if (mVersionUpdateDto.getCoerce()) {
					startForceUpdate(downUrl);
				} else {
					downloadApkShowNotify(downUrl);
					// The field is static, so this closes the dialog most recently shown by any
					// instance.
					mCheckUpdateDialog.dismiss();
				}
				break;
			default:
				break;
			}
		}
	}
	
	
	private void parseData(Object object) {
		VersionUpdateDto versionUpdateDto = (VersionUpdateDto) object;
		// Outside mode 0, a reply whose code equals the installed one is dropped, for example
		// installed 12 and server "12"; a non-numeric code throws NumberFormatException.
		if (mIsHint != 0) {
			if (UpdateCommfun.getVersionCode(mContext) == Integer.parseInt(versionUpdateDto.getVersionCode())) {
				return;
			}
		}
		// Show types other than these three display nothing, and a null type throws
		// NullPointerException in the string switch.
		switch (versionUpdateDto.getShowType()) {
		case "text":
			showTextDialog(versionUpdateDto);
			break;
		case "picture":
			showImageDialog(versionUpdateDto);
			break;
		case "webUrl":
			showWebDialog(versionUpdateDto);
			break;

		default:
			break;
		}
	}
	

	
	private void showTextDialog(final VersionUpdateDto versionUpdateDto) {
		mCheckUpdateDialog = new CheckUpdateDialog(mContext, versionUpdateDto.getCoerce());
		mCheckUpdateDialog.setMessage(versionUpdateDto.getUpdateExplain());
		mCheckUpdateDialog.setTitle(versionUpdateDto.getUpdateTitle());
		mCheckUpdateDialog.setYesOnclickListener(versionUpdateDto.getButtonText(), new CheckUpdateDialog.onYesOnclickListener() {
			// 是否更新
			public void onYesClick() {
				// dowloadOrJump runs off the UI thread; its HTTP reply still returns through
				// mHandler on the main thread.
				Thread updateThread = new Thread(new Runnable() {

					@Override
					public void run() {
						dowloadOrJump(versionUpdateDto);
					}
				});
				updateThread.start();
			}
		});
		// Only the text dialog gets this second button; the picture and web dialogs have none.
		mCheckUpdateDialog.setNoOnclickListener("稍后", new CheckUpdateDialog.onNoOnclickListener() {
			public void onNoClick() {
				mCheckUpdateDialog.dismiss();
			}
		});
		mCheckUpdateDialog.show();
		mCheckUpdateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// For coerce updates, Back and Search are consumed so the dialog cannot be closed
				// with them; all other keys go on as usual.
				if (versionUpdateDto.getCoerce()) {
					if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
						return true;
					} else {
						return false;
					}
				}
				return false;
			}
		});

		// Halves the host window's opacity; onDismiss sets it back to 1.
		setBackgroundAlpha(0.5f);
		mCheckUpdateDialog.setOnDismissListener(this);
	}

	private void showImageDialog(final VersionUpdateDto versionUpdateDto) {
		mCheckUpdateDialog = new CheckUpdateDialog(mContext, versionUpdateDto.getCoerce());
		mCheckUpdateDialog.setPictureUrl(versionUpdateDto.getPictureUrl());
		mCheckUpdateDialog.setYesOnclickListener(versionUpdateDto.getButtonText(), new CheckUpdateDialog.onYesOnclickListener() {
			// 是否更新
			public void onYesClick() {
				Thread updateThread = new Thread(new Runnable() {

					@Override
					public void run() {
						dowloadOrJump(versionUpdateDto);
					}
				});
				updateThread.start();
			}
		});
		mCheckUpdateDialog.show();
		mCheckUpdateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (versionUpdateDto.getCoerce()) {
					if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
						return true;
					} else {
						return false;
					}
				}
				return false;
			}
		});
		setBackgroundAlpha(0.5f);
		mCheckUpdateDialog.setOnDismissListener(this);
	}

	private void showWebDialog(final VersionUpdateDto versionUpdateDto) {
		mCheckUpdateDialog = new CheckUpdateDialog(mContext, versionUpdateDto.getCoerce());
		// No button listener is set here, so what this dialog does is left to CheckUpdateDialog
		// and webMethod.
		mCheckUpdateDialog.setWebMethod(webMethod);
		mCheckUpdateDialog.setWebUrl(versionUpdateDto.getPageUrl());
		mCheckUpdateDialog.show();
		mCheckUpdateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (versionUpdateDto.getCoerce()) {
					if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
						return true;
					} else {
						return false;
					}
				}
				return false;
			}
		});
		setBackgroundAlpha(0.5f);
		mCheckUpdateDialog.setOnDismissListener(this);
	}

	private void dowloadOrJump(VersionUpdateDto versionUpdateDto) {
		// Stored before branching, because the later download messages read its coerce flag.
		mVersionUpdateDto = versionUpdateDto;
		switch (versionUpdateDto.getButtonSkipType()) {
		case "download":
			HashMap<String, String> params = new HashMap<>();
			params.put("downloadCode", versionUpdateDto.getDownloadCode());
			UpdateHttpUtil updateHttpUtil = new UpdateHttpUtil();
			String json = new Gson().toJson(params);
			// The handler expects what 3 with the URL string, or what 4 with an error text.
			updateHttpUtil.post(Api.getDownloadUrl, json, mHandler, 3, 4, String.class);
			break;
		case "jumpStation":
			// Without an interface, this button does nothing.
			if (mInterface != null) {
				mInterface.jumpStation(versionUpdateDto.getButtonSkipUrl());
			}
			break;
		case "browserJump":
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			intent.addCategory("android.intent.category.BROWSABLE");
			intent.setData(Uri.parse(versionUpdateDto.getButtonSkipUrl()));
			mContext.startActivity(intent);
			break;
		default:
			break;
		}
	}


	public void showToast(String str) {
		Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
	}

	public void setWebMethod(Object webMethod) {
		this.webMethod = webMethod;
	}

	protected void setBackgroundAlpha(float bgAlpha) {
		// An embedded child Activity dims its parent's window instead.
		Activity activity = (Activity) mContext;
		if (activity.getParent() != null) {
			activity = activity.getParent();
		}
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		activity.getWindow().setAttributes(lp);
	}
	
	public void setInterface(CheckUpdateInterface anInterface) {
		this.mInterface = anInterface;
	}
	
	
	private void releaseDownloadApkTask(){
		if(mDownloadApkTask != null){
			// cancel(false) does not interrupt a read that is in progress.
			mDownloadApkTask.cancel(false);
		}
	}
	
	private void startForceUpdate(String downUrl){
		mDownloadApkTask = new DownloadApkTask(mContext, mHandler, downUrl, getApkPath());
		// Unlike downloadApkShowNotify, this does not execute the task; it is handed to
		// UpdateForce.
		mGarratixForceUpdate = new UpdateForce(mContext, mDownloadApkTask);
		mGarratixForceUpdate.showDownloadDialog();
	}
	
	//当服务器版本与当前版本一致且本地的底部版本号小于服务器底部版本号时返回true
	public boolean isMinVersionUpdate(VersionUpdateDto versionUpdateDto) {
		// Example: installed 12, server "12", app mini 3 and server mini 5 give true; installed 13
		// gives false whatever the mini versions are.
		return UpdateCommfun.getVersionCode(mContext) == Integer.parseInt(versionUpdateDto.getVersionCode())
				&& mUpdateDto.getAppMiniVersion()<versionUpdateDto.getMiniVersion();
	}
}
