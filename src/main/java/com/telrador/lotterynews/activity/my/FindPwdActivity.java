/*
 * Lets a user reset the login password by phone. Tapping the code button asks the service to send
 * an SMS, and a successful send starts a background countdown thread whose per-second messages
 * drive the button's label. A RegisterEvent on the bus triggers server-side code verification, and
 * the confirm button submits the new password once both entries match. Service replies and
 * countdown ticks all arrive through messageHandler into setMsg, while isCheckVal, set after
 * verification, changes how later ticks label the button.
 */
package com.telrador.lotterynews.activity.my;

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
import com.telrador.lotterynews.event.RegisterEvent;
import com.telrador.lotterynews.util.FindPwdTextWatcher;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.UserInfoService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找回密码
 */

public class FindPwdActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.rlTel)
    RelativeLayout rlTel;
    @BindView(R.id.et_tel)
    EditText et_tel;
    @BindView(R.id.rlVerificationCode)
    RelativeLayout rlVerificationCode;
    @BindView(R.id.et_verify)
    EditText et_verify;
    @BindView(R.id.tv_ckverify)
    Button tv_ckverify;
    @BindView(R.id.rlSetNewPwd)
    RelativeLayout rlNewPwd;
    @BindView(R.id.et_newPwd)
    EditText et_newPwd;
    @BindView(R.id.rlNewPedAgain)
    RelativeLayout rlNewPwdAgain;
    @BindView(R.id.etNewPedAgain)
    EditText etNewPwdAgain;
    @BindView(R.id.yzm_ok)
    ImageView ivCodeOk;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    /**
     * Set false while ticks with a positive count arrive, and set back to true when a zero tick
     * arrives before verification; it starts true because no countdown is running yet.
     */
    private boolean isCountDownOver = true;
    /**
     * Becomes true once the server confirms the SMS code; from then on every countdown tick shows
     * the verified label and keeps the button disabled.
     */
    private boolean isCheckVal;
    /**
     * Kept so onDestroy can interrupt the countdown thread.
     */
    private Thread mCountDown;
    /**
     * Starting count for RequestCodeTask; because the loop posts every value from this down to
     * zero, the button counts 59 to 0 over roughly 60 seconds.
     */
    public static final int WAIT_TIME_SECONDS = 59;


    @Override
    protected void init() {
        mTvTitle.setText("忘记密码");
        // Each input gets its own watcher built on the same set of views, so an edit in any of the
        // four fields runs it against the whole form.
        et_tel.addTextChangedListener(new FindPwdTextWatcher(et_tel, et_newPwd, etNewPwdAgain, btnOk, ivCodeOk, et_verify, tv_ckverify));
        et_verify.addTextChangedListener(new FindPwdTextWatcher(et_tel, et_newPwd, etNewPwdAgain, btnOk, ivCodeOk, et_verify, tv_ckverify));
        et_newPwd.addTextChangedListener(new FindPwdTextWatcher(et_tel, et_newPwd, etNewPwdAgain, btnOk, ivCodeOk, et_verify, tv_ckverify));
        etNewPwdAgain.addTextChangedListener(new FindPwdTextWatcher(et_tel, et_newPwd, etNewPwdAgain, btnOk, ivCodeOk, et_verify, tv_ckverify));
        WSUtil.setEdittextYeseditadle(et_verify);
        WSUtil.setEdittextYeseditadle(et_newPwd);
        WSUtil.setEdittextYeseditadle(etNewPwdAgain);
        // Pairs with the unregister in onDestroy; registration lets checkSms receive
        // RegisterEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setAdapter() {

    }

    @Override
    protected void initData() {
        if (progressDialog != null)
            progressDialog.dismiss();

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_find_password;
    }

    @Override
    public void setMsg(Message msg) {
        switch (msg.what) {
            case HandlerMsgParam.STATUS_SUCCESS:
                // Only a result of "0000" closes the screen with the success toast; any other
                // result keeps the user here to correct the phone or code.
                if (msg.obj.toString().equals("0000")) {
                    showStrToast("重置密码成功");
                    FindPwdActivity.this.finish();
                } else {
                    showStrToast("手机或验证码有误");
                }
                break;
            case HandlerMsgParam.STATUS_FAIL:
                showStrToast(msg.obj.toString());
                break;
            // Countdown tick posted by RequestCodeTask each second, with the remaining seconds in
            // obj. For example, obj 42 shows "重新发送(42)秒" with the button disabled, while obj 0
            // re-enables it as "获取验证码" unless the code was already verified.
            case 1:
                int count = Integer.parseInt(msg.obj.toString());
                if (count > 0) {
                    if (tv_ckverify.isEnabled())
                        tv_ckverify.setEnabled(false);
                    if (isCheckVal) {
                        tv_ckverify.setText("验证已通过");
                        tv_ckverify.setEnabled(false);
                        tv_ckverify.setSelected(false);
                    } else {
                        tv_ckverify.setText("重新发送(" + count + ")秒");
                        tv_ckverify.setEnabled(false);
                        tv_ckverify.setSelected(false);

                    }
                    isCountDownOver = false;
                } else {
                    if (isCheckVal) {
                        tv_ckverify.setText("验证已通过");
                        tv_ckverify.setEnabled(false);
                        tv_ckverify.setSelected(false);
                    } else {
                        tv_ckverify.setEnabled(true);
                        tv_ckverify.setSelected(true);
                        tv_ckverify.setText("获取验证码");
                        isCountDownOver = true;
                    }
                }
                break;
            case HandlerMsgParam.STATUS_CHECKSMS_SUCCESS:
                showStrToast("验证码校验成功");
                // After verification the phone and code fields are frozen, so the verified pair
                // cannot change before the reset request, which sends only the phone and new
                // password.
                WSUtil.setEdittextYeseditadle(et_newPwd);
                WSUtil.setEdittextNoeditadle(et_tel);
                WSUtil.setEdittextNoeditadle(et_verify);
                tv_ckverify.setEnabled(false);
                tv_ckverify.setSelected(false);
                ivCodeOk.setVisibility(View.VISIBLE);
                isCheckVal = true;
                break;
            case HandlerMsgParam.STATUS_SENDSMS_SUCCESS://发送验证码
                // A countdown thread starts only on a "0000" send result; otherwise the button is
                // re-enabled at once so the user can retry.
                if (((String) msg.obj).equals("0000")) {
                    WSUtil.setEdittextYeseditadle(et_verify);
                    (mCountDown = new Thread(new RequestCodeTask(WAIT_TIME_SECONDS))).start();
                } else {
                    WSUtil.setEdittextYeseditadle(et_verify);
                    showStrToast("手机号有误");
                    tv_ckverify.setEnabled(true);
                    tv_ckverify.setSelected(true);
                }
                break;
        }
    }

    @OnClick({R.id.tv_ckverify, R.id.btn_ok, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ckverify:
                // The purpose string marks this code as a login-password reset; checkSms sends the
                // same string when verifying.
                UserInfoService.sendSms(et_tel.getText().toString(), "CPUSER_RESET_LOGINPWD", FindPwdActivity.this.messageHandler);
                ShowProgressDialog("获取验证码");
                break;
            case R.id.btn_ok:
                ShowProgressDialog("正在重置");
                // The dialog is shown first and dismissed here on a mismatch, so the reset request
                // goes out only when both password entries are equal.
                if (!et_newPwd.getText().toString().equals(etNewPwdAgain.getText().toString())) {
                    progressDialog.dismiss();
                    showStrToast("两次密码输入不一致,请重新输入");
                } else {
                    UserInfoService.resetMemberPwd(et_tel.getText().toString(), et_newPwd.getText().toString(), FindPwdActivity.this.messageHandler);
                }
                break;
            case R.id.ivBack:
                FindPwdActivity.this.finish();
                break;
        }
    }

    /**
     * Runs on its own thread and never touches views; it only posts what=1 messages so that setMsg
     * updates the button on the UI thread.
     */
    class RequestCodeTask implements Runnable {
        private int count = 0;

        RequestCodeTask(int cnt) {
            this.count = cnt;
        }

        @Override
        public void run() {
            try {
                // The do-while posts before decrementing: starting at 59 it posts 59, 58 … 0
                // (sixty messages), then count becomes -1 and the loop ends.
                do {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = count;
                    messageHandler.sendMessage(message);
                    Thread.sleep(1000);
                } while (count-- > 0);
            } catch (Exception e) {
                messageHandler.sendEmptyMessage(2);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkSms(RegisterEvent messageEvent) {
        UserInfoService.checkSms(et_tel.getText().toString(), "CPUSER_RESET_LOGINPWD", et_verify.getText().toString(), FindPwdActivity.this.messageHandler);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Interrupting ends the countdown loop, so its thread stops posting ticks.
        if (mCountDown != null)
            mCountDown.interrupt();
    }
}
