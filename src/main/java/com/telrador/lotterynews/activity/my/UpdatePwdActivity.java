/*
 * Change-password screen: the user enters the old password and then the new one twice. The OK
 * button checks locally that the two new entries match before calling
 * UserInfoService.updateMemberPwd with the stored mobile number. On a STATUS_SUCCESS reply, setMsg
 * logs the user out, posts a UserInfoEvent, opens LoginActivity and finishes, so a successful
 * change forces a fresh login. Any other reply code is ignored here.
 */
package com.telrador.lotterynews.activity.my;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrador.lotterynews.R;
import com.telrador.lotterynews.base.BaseActivity;
import com.telrador.lotterynews.event.UserInfoEvent;
import com.telrador.lotterynews.util.UpdatePwdTextWatcher;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.UserInfoService;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改密码
 */
public class UpdatePwdActivity extends BaseActivity {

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
    @BindView(R.id.et_old_Pwd)
    EditText mEtOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.tvNewPayPwdAgain)
    TextView mTvNewPayPwdAgain;
    @BindView(R.id.et_new_pwd_again)
    EditText mEtNewPwdAgain;
    @BindView(R.id.btn_ok)
    Button mBtnOk;

    @Override
    protected void init() {
        mTvTitle.setText("修改密码");
        WSUtil. setEdittextNoeditadle(mEtNewPwd);
        WSUtil. setEdittextNoeditadle(mEtNewPwdAgain);
        // Each field gets its own UpdatePwdTextWatcher holding all three fields and the OK button,
        // so an edit in any field lets the watcher see the whole form, not just the field that
        // changed.
        mEtOldPwd.addTextChangedListener(new UpdatePwdTextWatcher(mEtOldPwd, mEtNewPwd, mEtNewPwdAgain, mBtnOk));
        mEtNewPwd.addTextChangedListener(new UpdatePwdTextWatcher(mEtOldPwd, mEtNewPwd, mEtNewPwdAgain, mBtnOk));
        mEtNewPwdAgain.addTextChangedListener(new UpdatePwdTextWatcher(mEtOldPwd, mEtNewPwd, mEtNewPwdAgain, mBtnOk));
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
        return R.layout.activity_update_pwd;
    }

    @Override
    public void setMsg(Message msg) {
        switch (msg.what){
            case HandlerMsgParam.STATUS_SUCCESS:
                showStrToast("修改成功,请登录");
                UserUtil.cancleLogin();
                // UserInfoActivity subscribes to UserInfoEvent and finishes on it, so the profile
                // screen that opened this one closes instead of showing a logged-out user.
                EventBus.getDefault().post(new UserInfoEvent());
                startActivity(new Intent(this,LoginActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ivBack, R.id.btn_ok})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btn_ok:
                //修改密码
                if (!mEtNewPwd.getText().toString().equals(mEtNewPwdAgain.getText().toString())){
                    showStrToast("两次密码输入不一致,请重新输入");
                }else {
                    UserInfoService.updateMemberPwd(UserUtil.getMobile(),mEtOldPwd.getText().toString(),mEtNewPwd.getText().toString(),messageHandler);
                }
                break;
            default:
                break;
        }
    }
}
