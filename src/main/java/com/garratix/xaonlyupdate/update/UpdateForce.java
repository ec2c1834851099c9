package com.garratix.xaonlyupdate.update;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Forced update: a modal progress dialog that cannot be dismissed while the APK downloads.
 * CheckUpdateNew feeds it the task's progress (0-100) and releases it when the download is done.
 */
public class UpdateForce {
    private final Context mContext;
    private final DownloadApkTask mTask;
    private ProgressDialog mDialog;

    public UpdateForce(Context context, DownloadApkTask task) {
        mContext = context;
        mTask = task;
    }

    /** Shows the dialog and starts the download. */
    public void showDownloadDialog() {
        mDialog = new ProgressDialog(mContext);
        mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mDialog.setTitle("版本更新");
        mDialog.setMessage("正在下载新版本，请稍候…");
        mDialog.setMax(100);
        // Neither back nor an outside touch closes it, so the download cannot be skipped.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        mTask.execute(100);
    }

    /**
     * Does nothing before showDownloadDialog or after releaseDialog.
     */
    public void setProgress(int progress) {
        if (mDialog != null) {
            mDialog.setProgress(progress);
        }
    }

    public void releaseDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared even when not showing, so later progress calls are ignored and the next show
        // builds a new dialog.
        mDialog = null;
    }
}
