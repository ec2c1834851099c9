/*
 * Signs a member in with phone number and password, and shows tappable links to the user and
 * privacy agreements. A tap on login validates the fields in order and calls the login service.
 * Its success reply in setMsg stores the token, phone and password, then fetches member info on a
 * main-looper handler; only that second success stores the user and closes the screen. The screen
 * also closes on a LoginEvent from the EventBus, and the phone field, password field and agreement
 * checkbox each get their own LoginTextWatcher built on the same views.
 */
package com.telrador.lotterynews.activity.my;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrador.lotterynews.R;
import com.telrador.lotterynews.base.BaseActivity;
import com.telrador.lotterynews.event.LoginEvent;
import com.telrador.lotterynews.util.LoginTextWatcher;
import com.telrador.lotterynews.util.SpUtil;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.lotterynews.web.WebEnum;
import com.telrador.lotterynews.web.WebUrl;
import com.telrador.lotterynews.web.WebViewActivity;
import com.telrador.service.dto.member.MemberInfoDto;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.UserInfoService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆Activity
 */

public class LoginActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.rlTitle)
    RelativeLayout mRlTitle;
    @BindView(R.id.tvLeft)
    TextView mTvLeft;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.rl_mobile)
    RelativeLayout mRlMobile;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.rl_pwd)
    RelativeLayout mRlPwd;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.tv_reset_pwd)
    TextView mTvResetPwd;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.cb)
    CheckBox mCb;
    @BindView(R.id.tv_bottom)
    TextView tv_bottom;

    @Override
    protected void init() {
        // Pan mode keeps the focused field visible above the keyboard without resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        EventBus.getDefault().register(this);
        mTvTitle.setText("登录");
        mIvBack.setImageResource(R.drawable.loginclose_icon);
        // A remembered phone is pre-filled and the password field made editable; otherwise the
        // password field starts non-editable.
        if (UserUtil.getMobile() != null) {
            mEtMobile.setText(UserUtil.getMobile());
            WSUtil.setEdittextYeseditadle(mEtPwd);
        } else
            WSUtil.setEdittextNoeditadle(mEtPwd);
        // Without LinkMovementMethod the ClickableSpans below would not respond to taps.
        tv_bottom.setMovementMethod(LinkMovementMethod.getInstance());
        Spanned spanned = Html.fromHtml("登录即同意<font color=\"#F9001a\">《用户协议》</font>及<font color=\"#F9001a\">《隐私协议》</font>");
        // Spans index the plain text left after the font tags are parsed, "登录即同意《用户协议》及《隐私协议》".
        // Indexes 5–10 hold 《用户协议》 and 12–17 hold 《隐私协议》, matching the exclusive ends 11 and 18.
        SpannableStringBuilder spannable = new SpannableStringBuilder(spanned);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override

            public void onClick(@NonNull View widget) {
                //点击事件处理
                LoginActivity.this.startActivity(new Intent(LoginActivity.this, AgreementActivity.class).putExtra("flag", "member"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去除超链接的下划线
            }
        };
        spannable.setSpan(clickableSpan,5 , 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan_yszc = new ClickableSpan() {
            @Override

            public void onClick(@NonNull View widget) {
                //点击事件处理
                WebEnum.EDITOR.setShowTitle(true);
                WebEnum.EDITOR.setTitle("隐私协议");
                WebEnum.EDITOR.setUrl("http://www.app-policy.example/privacy.html");
                LoginActivity.this.startActivity(new Intent(LoginActivity.this, WebViewActivity.class).putExtra(WebUrl.WEB_ENUM, WebEnum.EDITOR));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去除超链接的下划线
            }
        };
        spannable.setSpan(clickableSpan_yszc, 12,18,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_bottom.setText(spannable);
        mEtMobile.addTextChangedListener(new LoginTextWatcher(mEtMobile, mEtPwd, mBtnLogin, mCb));
        mEtPwd.addTextChangedListener(new LoginTextWatcher(mEtMobile, mEtPwd, mBtnLogin, mCb));
        // The checkbox starts from the stored "isLookLoginXy" flag, unchecked by default; a third
        // watcher instance listens for its check changes.
        mCb.setChecked(SpUtil.getBoolean(this, "isLookLoginXy", false));
        mCb.setOnCheckedChangeListener(new LoginTextWatcher(mEtMobile, mEtPwd, mBtnLogin, mCb));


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
        return R.layout.activity_login;
    }

    @Override
    public void setMsg(Message msg) {
        switch (msg.what) {
            case HandlerMsgParam.STATUS_SUCCESS:
                try {
                    // The token is read from the JSON reply; a parse failure is only logged, and
                    // the member-info request below still runs.
                    UserUtil.setToken(new JSONObject(msg.obj.toString()).getString("token"));
                    UserUtil.setMobile(mEtMobile.getText().toString());
                    UserUtil.setmLoginPwd(mEtPwd.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This second request uses the phone just stored. Its reply goes to this
                // main-looper handler rather than setMsg, and only its success closes the screen.
                UserInfoService.memberInfo(UserUtil.getMobile(), new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            case HandlerMsgParam.STATUS_SUCCESS:
                                showStrToast("登录成功");
                                try {
                                    // If the cast fails, the error is logged and the screen still
                                    // closes without a stored user.
                                    MemberInfoDto dto = (MemberInfoDto) msg
                                            .obj;
                                    UserUtil.setUser(dto);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                finish();
                                break;
                        }
                    }
                });

                break;
        }
    }

    @OnClick({R.id.ivBack,  R.id.btn_login, R.id.tv_reset_pwd, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Checks run in order and stop at the first failure: empty phone, phone not
                // exactly 11 characters, empty password, password under 6 characters, then an
                // unchecked agreement.
                if (TextUtils.isEmpty(mEtMobile.getText().toString())) {
                    showStrToast("请输入手机号");
                } else if (mEtMobile.getText().toString().length() != 11) {
                    showStrToast("请输入正确的手机号");
                } else if (TextUtils.isEmpty(mEtPwd.getText().toString())) {
                    showStrToast("请输入登录密码");
                } else if (mEtPwd.getText().toString().length() < 6) {
                    showStrToast("请输入至少6位密码");
                } else if (!mCb.isChecked()) {
                    showStrToast("请先勾选同意用户协议");
                } else {
                    // The login reply is handled by setMsg through messageHandler.
                    UserInfoService.login(mEtMobile.getText().toString(), mEtPwd.getText().toString(), messageHandler);
                    ShowProgressDialog("正在登录");
                }
                break;
            case R.id.tv_reset_pwd:
                startActivity(new Intent(LoginActivity.this, FindPwdActivity.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in init so the bus stops delivering events to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(LoginEvent messageEvent) {
        finish();
    }
}
