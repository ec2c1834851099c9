/*
 * Registers a new account by phone number: the user requests an SMS code, the code is checked,
 * then the account is created with the entered password and logged in automatically. Four
 * RegisterTextWatcher instances watch the mobile, password and code fields and the agreement
 * checkbox, and code checking starts whenever a RegisterEvent arrives on the main thread. Service
 * replies and countdown ticks both pass through messageHandler into setMsg, where isCheckVal, the
 * code-ok icon and the get-code button carry the state from step to step. onDestroy unregisters
 * from EventBus and interrupts the countdown thread.
 */
package com.telrador.lotterynews.activity.my;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrador.lotterynews.R;
import com.telrador.lotterynews.base.BaseActivity;
import com.telrador.lotterynews.event.LoginEvent;
import com.telrador.lotterynews.event.RegisterEvent;
import com.telrador.lotterynews.util.RegisterTextWatcher;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.UserInfoService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvLeft)
    TextView mTvLeft;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.rlTitle)
    RelativeLayout mRlTitle;
    @BindView(R.id.iv_code_ok)
    ImageView mIvCodeOk;
    @BindView(R.id.rl_code)
    RelativeLayout mRlCode;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.cb)
    CheckBox mCb;
    @BindView(R.id.ll_focusable)
    LinearLayout mLlFocusable;
    @BindView(R.id.rl_mobile)
    RelativeLayout mRlMobile;
    @BindView(R.id.rl_pwd)
    RelativeLayout mRlPwd;
    @BindView(R.id.btn_getcode)
    Button mBtnGetcode;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_code)
    EditText mEtCode;


    /**
     * From this start value RequestCodeTask sends 60 ticks, from 59 down to 0, one second apart.
     */
    public static final int WAIT_TIME_SECONDS = 59;//倒计时时间

    /**
     * Set once the SMS code passes; from then on, countdown ticks make the button read as verified
     * instead of showing seconds.
     */
    private boolean isCheckVal; //是否已经验证

    private boolean isCountDownOver = true;  //是否倒计时结束

    /**
     * Started only after a successful SMS send, and kept so that onDestroy can interrupt it.
     */
    private Thread mCountDown; //倒计时线程

    @Override
    protected void init() {
        mTvTitle.setText("注册");

        //注册界面文本监听 判断是否符合注册规范
        mEtCode.addTextChangedListener(
                new RegisterTextWatcher(mEtMobile, mEtPwd, mEtCode, mBtnOk, mBtnGetcode, mIvCodeOk, mCb)
        );
        mEtPwd.addTextChangedListener(
                new RegisterTextWatcher(mEtMobile, mEtPwd, mEtCode, mBtnOk, mBtnGetcode, mIvCodeOk, mCb)
        );
        mEtMobile.addTextChangedListener(
                new RegisterTextWatcher(mEtMobile, mEtPwd, mEtCode, mBtnOk, mBtnGetcode, mIvCodeOk, mCb)
        );
        mCb.setOnCheckedChangeListener(
                new RegisterTextWatcher(mEtMobile, mEtPwd, mEtCode, mBtnOk, mBtnGetcode, mIvCodeOk, mCb)
        );
        //设置EditText可编辑
        WSUtil.setEdittextYeseditadle(mEtPwd);
        WSUtil.setEdittextYeseditadle(mEtCode);

        //注册一个EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setAdapter() {

    }

    @Override
    protected void initData() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    public void setMsg(Message msg) {
        switch (msg.what) {
            case 1:// 倒计时
                // Tick value posted by RequestCodeTask as an Integer and read back through its
                // text.
                int count = Integer.parseInt(msg.obj.toString());
                // While count is above zero the button stays disabled and shows the seconds left,
                // for example count 12 shows the resend label with 12; at 0 it is enabled again
                // for a new request unless the code was already verified.
                if (count > 0) {
                    if (mBtnGetcode.isEnabled()) {
                        mBtnGetcode.setEnabled(false);
                    }
                    if (isCheckVal) {
                        mBtnGetcode.setText("验证已通过");
                        mBtnGetcode.setEnabled(false);
                        mBtnGetcode.setSelected(false);
                    } else {
                        mBtnGetcode.setText("重新发送" + "(" + count + ")" + "秒");
                        mBtnGetcode.setEnabled(false);
                        mBtnGetcode.setSelected(false);
                    }
                    isCountDownOver = false;
                } else {
                    if (isCheckVal) {
                        mBtnGetcode.setText("验证已通过");
                        mBtnGetcode.setEnabled(false);
                        mBtnGetcode.setSelected(false);
                    } else {
                        mBtnGetcode.setEnabled(true);
                        mBtnGetcode.setSelected(true);
                        mBtnGetcode.setText("获取验证码");
                        isCountDownOver = true;
                    }
                }
                break;
            case HandlerMsgParam.STATUS_SENDSMS_SUCCESS://检测手机号是否被注册
                // Only the reply "0000" starts the countdown; any other reply is treated as an
                // already registered number, and the button is enabled again at once.
                if (((String) msg.obj).equals("0000")) {
                    WSUtil.setEdittextYeseditadle(mEtCode);//验证码可输入
                    (mCountDown = new Thread(new RequestCodeTask(WAIT_TIME_SECONDS))).start();//倒计时开始
                } else {
                    WSUtil.setEdittextYeseditadle(mEtCode);//验证码可输入
                    showStrToast("手机号已注册");
                    mBtnGetcode.setEnabled(true);//不用倒计时
                    mBtnGetcode.setSelected(true);
                }
                break;
            case HandlerMsgParam.STATUS_CHECKSMS_SUCCESS://验证验证码是否通过
                showStrToast("验证码校验成功");
                WSUtil.setEdittextYeseditadle(mEtPwd);
                // Once the code passes, the mobile and code fields are locked so the verified pair
                // cannot change, and the password field is opened.
                WSUtil.setEdittextNoeditadle(mEtMobile);
                WSUtil.setEdittextNoeditadle(mEtCode);

                mBtnGetcode.setEnabled(false);
                mBtnGetcode.setSelected(false);
                mIvCodeOk.setVisibility(View.VISIBLE);
                isCheckVal = true;
                // Re-checks the submit button now that the code-ok icon is visible.
                refreshBtn();
                break;
            case HandlerMsgParam.STATUS_REGISTER_SUCCESS://注册
                showStrToast("注册成功");
                ShowProgressDialog("正在登录");
                // Logs in with the same mobile and password typed for registration; that reply
                // comes back as STATUS_SUCCESS.
                UserInfoService.login(mEtMobile.getText().toString(), mEtPwd.getText().toString(), messageHandler);
                break;
            case HandlerMsgParam.STATUS_SUCCESS://注册成功后自动登录
                showStrToast("登录成功");
                EventBus.getDefault().post(new LoginEvent());
                try {
                    // The reply text is parsed as JSON and its token field is stored; if parsing
                    // fails, the stack trace is printed, mobile and password are not cached, and
                    // the screen still closes.
                    UserUtil.setToken((new JSONObject(msg.obj.toString()).getString("token")));
                    //缓存登录的用户信息
                    UserUtil.setMobile(mEtMobile.getText().toString());
                    UserUtil.setmLoginPwd(mEtPwd.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finish();
                break;
        }
    }

    private void refreshBtn() {
        // Submit is enabled only when all of these hold: code verified (icon visible), mobile
        // exactly 11 characters, password at least 6 characters, agreement checked. Example: a
        // 10-character number keeps it disabled.
        if (mIvCodeOk.getVisibility() == View.VISIBLE && mEtMobile.getText().toString().length() == 11 && mEtPwd.getText().toString().length() >= 6 && mCb.isChecked()) {
            mBtnOk.setEnabled(true);
            mBtnOk.setSelected(true);
        } else {
            mBtnOk.setEnabled(false);
            mBtnOk.setSelected(false);
        }
    }

    @OnClick({R.id.ivBack, R.id.btn_ok, R.id.btn_getcode, R.id.tv_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack://返回按钮
                finish();
                break;
            case R.id.btn_ok://注册按钮
                ShowProgressDialog("正在注册");
                UserInfoService.register(mEtMobile.getText().toString(), mEtPwd.getText().toString(), messageHandler);
                break;
            case R.id.btn_getcode://获取验证码
                // The purpose string CPUSER_REGISTER is sent with the code request, and checkSms
                // sends the same value when the code is checked.
                UserInfoService.sendSms(mEtMobile.getText().toString(), "CPUSER_REGISTER", messageHandler);
                ShowProgressDialog("获取验证码");
                break;
            case R.id.tv_hint://会员协议
                startActivity(new Intent(this, AgreementActivity.class).putExtra("flag", "member"));
                break;
        }
    }

    /**
     * 此线程为发送短信验证码倒计时线程
     */

    class RequestCodeTask implements Runnable {

        RequestCodeTask(int cnt) {
            count = cnt;
        }

        private int count = 0;

        @Override
        public void run() {
            try {
                // The do-while sends before it tests: with count 59 it sends 59, tests 59 > 0 and
                // decrements, and so on until it sends 0, tests 0 > 0 and stops, giving 60
                // messages in all.
                do {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = count;
                    messageHandler.sendMessage(message);
                    Thread.sleep(1000);
                } while (count-- > 0);
            } catch (Exception e) {
                // An interrupt during sleep, such as the one from onDestroy, ends the loop and
                // posts an empty message with what 2.
                messageHandler.sendEmptyMessage(2);

            }
        }
    }

    //EventBus验证验证码
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkSms(RegisterEvent messageEvent) {
        // Sends the current mobile and code text for checking; success comes back as
        // STATUS_CHECKSMS_SUCCESS.
        UserInfoService.checkSms(mEtMobile.getText().toString(), "CPUSER_REGISTER", mEtCode.getText().toString(), messageHandler);

    }

    @Override
    protected void onDestroy() {
        // Unregisters the event subscription and interrupts any running countdown, which ends it
        // through the exception path in RequestCodeTask.
        super.onDestroy();
        //注销EventBus
        EventBus.getDefault().unregister(this);
        //停止倒计时
        if (mCountDown != null)
            mCountDown.interrupt();
    }
}
