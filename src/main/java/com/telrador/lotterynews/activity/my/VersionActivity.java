/*
 * init fills the title, icon, label and version name from the PackageManager. setAdapter and
 * setMsg are empty because the screen never makes a request. initData exists only to close the
 * loading dialog that BaseActivity opens.
 */
package com.telrador.lotterynews.activity.my;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrador.lotterynews.R;
import com.telrador.lotterynews.base.BaseActivity;

/**
 * 关于我们: the app's icon, name and version name (from the PackageManager). Opened from
 * SettingsActivity's "tvAbout" row; nothing is loaded from a server.
 */
public class VersionActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.ivLogo)
    ImageView mIvLogo;
    @BindView(R.id.tvAppName)
    TextView mTvAppName;
    @BindView(R.id.tvVersionName)
    TextView mTvVersionName;

    @Override
    protected void init() {
        mTvTitle.setText("关于我们");
        PackageManager pm = getPackageManager();
        ApplicationInfo info = getApplicationInfo();
        mIvLogo.setImageDrawable(info.loadIcon(pm));
        mTvAppName.setText(info.loadLabel(pm));
        String versionName;
        try {
            versionName = pm.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the version cannot be read, the label ends at "版本号 V". A version name of
            // "1.2.0" gives "版本号 V1.2.0".
            versionName = null;
        }
        mTvVersionName.setText("版本号 V" + (versionName == null ? "" : versionName));
    }

    @Override
    protected void setAdapter() {

    }

    @Override
    protected void initData() {
        // BaseActivity shows the loading dialog in onCreate before initData runs. No reply will
        // ever reach messageHandler to close it, so without this it would stay on screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_version;
    }

    @Override
    public void setMsg(Message msg) {

    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }
}
