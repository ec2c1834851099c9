/*
 * Splash screen that runs first. It logs in again in the background when a mobile number and
 * password are stored, and requests the app's base configuration. On first launch it shows a modal
 * agreement dialog with two tappable document links. Once the user agrees, or on any later launch,
 * it starts a two-second timer whose message opens MainActivity and closes this screen. Login,
 * config and timer results all return as message codes handled in setMsg.
 */
package com.telrador.lotterynews.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.google.gson.JsonParser;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.activity.MainActivity;
import com.telrador.lotterynews.base.BaseActivity;
import com.telrador.lotterynews.util.MyDialog;
import com.telrador.lotterynews.util.SpUtil;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.lotterynews.web.WebEnum;
import com.telrador.lotterynews.web.WebUrl;
import com.telrador.lotterynews.web.WebViewActivity;
import com.telrador.service.dto.newhome.AppConfigInfo;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.HttpDataService;
import com.telrador.service.http.UserInfoService;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity {
    private Timer timer;
    private InputStream is;
    private HttpURLConnection conn;
    private URL url;
    private MyDialog mFristDialog;

    @Override
    protected void init() {
        login();
        initTabMainInfo();
    }

    /**
     * 获取开关信息
     */
    private void initTabMainInfo() {
        new HttpDataService().getAppBaseConfig(messageHandler);
    }

    private void login() {
        // Both the stored mobile number and password must be non-empty; otherwise no login request
        // is sent and the stored token is left untouched.
        if (!TextUtils.isEmpty(UserUtil.getMobile()) && !TextUtils.isEmpty(UserUtil.getmLoginPwd())) {
            UserInfoService.login(UserUtil.getMobile(), UserUtil.getmLoginPwd(), messageHandler);
        }
    }

    @Override
    protected void setAdapter() {

    }

    /**
     * 创建一个定时器
     */
    private void initTimer(final int what) {
        // Cancels any earlier timer first, so repeated calls replace the schedule instead of
        // running two timers.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = what;
                messageHandler.sendMessage(msg);
            }
        };
        // First tick after 2000 ms, then every 2000 ms. Handling code 1 in setMsg cancels the
        // timer, so in practice it navigates once.
        timer.schedule(timerTask, 2 * 1000, 2 * 1000);
    }

    @Override
    protected void initData() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The flag defaults to true when nothing is stored, so a fresh install shows the dialog.
        // It becomes false only when the user taps agree, so declining shows the dialog again on
        // the next launch.
        if (SpUtil.getBoolean(this, "isFrist", true)) {
            // Skips building a second dialog if initData runs again while one is already showing.
            if (mFristDialog == null || !mFristDialog.isShowing()) {
                mFristDialog = new MyDialog(this);
                mFristDialog.setTitle("用户协议及隐私协议");
                Spanned message = Html.fromHtml("感谢您下载并使用我们！我们非常重视您的个人信息和隐私保护。为了更好的保障您的权益，请您认真阅读" + "<font color=\"#478CFD\">" + "《用户协议》" + "</font>" + "和" + "<font color=\"#478CFD\">" + "《隐私协议》" + "</font>" + "的全部内容，同意并接受全部条款后开始使用我们的产品和服务");
                SpannableStringBuilder spannable = new SpannableStringBuilder(message);
                spannable.setSpan(new ClickableSpan() {
                                      @Override
                                      public void onClick(@NonNull View widget) {
                                          startActivity(new Intent(WelcomeActivity.this, AgreementActivity.class).putExtra("flag", "member"));
                                      }

                                      @Override
                                      public void updateDrawState(TextPaint ds) {
                                          ds.setUnderlineText(false);
                                      }
                                  }
                        , 47, 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ClickableSpan() {
                                      @Override
                                      public void onClick(@NonNull View widget) {
                                          // EDITOR is an enum constant, and enum constants are
                                          // single shared instances, so these setters change the
                                          // value every other user of EDITOR sees.
                                          WebEnum webEnum = WebEnum.EDITOR;
                                          webEnum.setShowTitle(true);
                                          webEnum.setTitle("隐私协议");
                                          webEnum.setUrl("http://www.privacy-site.example/privacy.html");
                                          startActivity(new Intent(WelcomeActivity.this, WebViewActivity.class).putExtra(WebUrl.WEB_ENUM, webEnum));
                                      }

                                      @Override
                                      public void updateDrawState(TextPaint ds) {
                                          ds.setUnderlineText(false);
                                      }
                                  }
                        , 54, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mFristDialog.setMessage(spannable);
                mFristDialog.setYesOnclickListener("同意", new MyDialog.onYesOnclickListener() {

                    @Override
                    public void onYesClick() {
                        // Persisting false before starting the timer makes later launches go
                        // straight to the else branch.
                        SpUtil.putBoolean(WelcomeActivity.this, "isFrist", false);
                        mFristDialog.dismiss();
                        initTimer(1);
                    }
                });
                mFristDialog.setNoOnclickListener("暂不使用", new MyDialog.onNoOnclickListener() {

                    @Override
                    public void onNoClick() {
                        mFristDialog.dismiss();
                        // Declining closes the splash without saving the flag or starting the
                        // timer, so the app does not proceed.
                        finish();
                    }
                });
                mFristDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface p0) {
                        // Restores full opacity on every dismissal, whichever button caused it,
                        // undoing the dimming applied before show.
                        setBackgroundAlpha(1f);
                    }
                });
                setBackgroundAlpha(0.7f);
                // With cancel disabled, the back key cannot close the dialog, so the user has to
                // choose one of the two buttons.
                mFristDialog.setCancelable(false);
                mFristDialog.show();
            }
        } else {
            initTimer(1);

        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void setMsg(Message msg) {
        switch (msg.what) {
            case 1:
                // Stops the repeating timer before leaving, so it cannot deliver code 1 again and
                // open MainActivity a second time.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case HandlerMsgParam.STATUS_SUCCESS:
                // Expects msg.obj's string form to be a JSON object with a string "token" field.
                // If the field is missing, get returns null and getAsString throws.
                String token = new JsonParser().parse(msg.obj.toString()).getAsJsonObject().get("token").getAsString();
                UserUtil.setToken(token);
                break;
            case HandlerMsgParam.STATUS_FAIL:
                // A failed automatic login clears the saved login state instead of keeping stale
                // credentials.
                UserUtil.cancleLogin();
                break;
            case HandlerMsgParam.STATUS_BUYPRE_SUCCESS:
                try {
                    // A payload that is not an AppConfigInfo causes a ClassCastException, which is
                    // caught below and leaves the shared config null.
                    WSUtil.appConfigInfo = (AppConfigInfo) msg.obj;
                } catch (Exception e) {
                    WSUtil.appConfigInfo = null;
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a timer still running (back pressed on the splash), so its thread ends with the activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Cancels a dialog still on screen when the activity is destroyed, for example on
        // rotation, so the window is not left attached to a dead activity.
        if (mFristDialog != null && mFristDialog.isShowing()) {
            mFristDialog.cancel();
        }
    }
}
