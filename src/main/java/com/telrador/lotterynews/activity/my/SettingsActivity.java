/*
 * System settings screen whose rows each start one action from a single click handler. Back
 * finishes; the about row opens VersionActivity; the version row runs an update check through
 * CheckUpdate; the user-agreement row opens AgreementActivity with flag "member"; the privacy row
 * opens WebViewActivity on a fixed page. It loads nothing itself, and initData only closes the
 * inherited progress dialog.
 */
package com.telrador.lotterynews.activity.my;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrador.lotterynews.R;
import com.telrador.lotterynews.base.BaseActivity;
import com.telrador.lotterynews.checkversion.CheckUpdate;
import com.telrador.lotterynews.web.WebEnum;
import com.telrador.lotterynews.web.WebUrl;
import com.telrador.lotterynews.web.WebViewActivity;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvLeft)
    TextView mTvLeft;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.rlTitle)
    RelativeLayout mRlTitle;
    @BindView(R.id.tvAbout)
    TextView mTvAbout;
    @BindView(R.id.tvVersion)
    TextView mTvVersion;
    @BindView(R.id.tv_yh)
    TextView tv_yh;
    @BindView(R.id.tv_ys)
    TextView tv_ys;
    @BindView(R.id.tel)
    TextView mTel;
    @Override
    protected void init() {
        mTvTitle.setText("系统设置");
    }

    @Override
    protected void setAdapter() {

    }

    @Override
    protected void initData() {
        //关闭转圈
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_setmanage;
    }

    @Override
    public void setMsg(Message msg) {

    }

    @OnClick({R.id.ivBack, R.id.tvAbout, R.id.tv_yh, R.id.tv_ys, R.id.tvVersion, R.id.tel})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvAbout:
                startActivity(new Intent(this, VersionActivity.class));
                break;
            case R.id.tvVersion:
                new CheckUpdate(this).checkUpdate(0);
                break;
            case R.id.tv_yh:
                startActivity(new Intent(this, AgreementActivity.class).putExtra("flag", "member"));
                break;
            case R.id.tv_ys:
                // WebEnum.EDITOR is an enum constant, so there is one instance per process.
                // Setting its title, URL and title flag changes it for every other user of EDITOR
                // too, and those values stay until something sets them again.
                WebEnum editor = WebEnum.EDITOR;
                editor.setShowTitle(true);
                editor.setTitle("隐私协议");
                editor.setUrl("http://www.appsite.example/privacy.html");
                startActivity(new Intent(this, WebViewActivity.class).putExtra(WebUrl.WEB_ENUM, editor));
                break;
            // The phone row (R.id.tel) is wired to this handler but has no case, so a tap on it
            // ends here and does nothing.
            default:
                break;
        }
    }
}
