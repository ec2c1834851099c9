/*
 * Collects a star rating and written feedback and submits them for the signed-in user. init shows
 * the history button and keeps the rating at one star or more. initData focuses the text field and
 * attaches a watcher that enables submit from ten characters on, strips disallowed characters and
 * updates the count. Submit sends the text and rating with the card code to
 * UserInfoService.createFeedback. setMsg clears the field, toasts and closes on success and
 * ignores other replies, and the history button opens FeedBackResActivity.
 */
package com.telrador.lotterynews.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrador.lotterynews.R;
import com.telrador.lotterynews.base.BaseActivity;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.UserInfoService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.etFeedback)
    EditText etFeedback;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.btnOk)
    Button btnOk;
    @BindView(R.id.tvRight)
    TextView tvRight;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void init() {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setBackground(getResources().getDrawable(R.drawable.feed_icon));
        mTvTitle.setText("意见反馈");

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // A value below one star is pushed back to 1, e.g. 0.5 becomes 1, so the rating
                // sent is at least 1; the nested change to 1 passes this check and stops.
                if(v < 1){
                    ratingBar.setRating(1);
                }
            }
        });
    }

    @Override
    protected void setAdapter() {

    }

    @Override
    protected void initData() {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // Focus is requested so the field is ready for typing when the screen opens.
        etFeedback.setFocusableInTouchMode(true);
        etFeedback.requestFocus();
        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {

                //输入满10个字才可提交
                if (etFeedback.getText().toString().length()>=10){
                    // Re-evaluated on every edit, e.g. nine chars keep it disabled and the tenth
                    // enables it; both branches set the same text color, and only the background
                    // differs.
                    btnOk.setEnabled(true);
                    btnOk.setBackgroundResource(R.drawable.shape_btnred_bg);
                    btnOk.setTextColor(Color.parseColor("#b77008"));
                }else {
                    btnOk.setEnabled(false);
                    btnOk.setBackgroundResource(R.drawable.shape_btnfontred_bg);
                    btnOk.setTextColor(Color.parseColor("#b77008"));
                }

                //特殊符号处理
                String text = etFeedback.getText().toString();
                String str = stringFilter(text);
                // When the filter removed something, setText runs this watcher again; the second
                // pass finds the text already filtered and stops, and the cursor is moved to the
                // end.
                if (!text.equals(str)) {
                    etFeedback.setText(str);
                    etFeedback.setSelection(str.length());
                }
                //显示输入字数
                tvNumber.setText(etFeedback.getText().toString().length() + "/200字");
            }
        });


    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void setMsg(Message msg) {

        switch (msg.what) {
            case HandlerMsgParam.STATUS_SUCCESS:
                etFeedback.setText("");
                btnOk.setEnabled(false);
                showStrToast("提交成功");
                finish();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ivBack, R.id.btnOk,R.id.tvRight })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnOk:
                // Sends the field text as shown and the current rating, which the listener keeps
                // at one or more.
                UserInfoService.createFeedback(UserUtil.getUser().getCardCode(),etFeedback.getText().toString(),
                        ratingBar.getRating(),messageHandler);
                break;
            case R.id.tvRight:
                startActivity(new Intent(this, FeedBackResActivity.class));
                break;
        }
    }

    public String stringFilter(String str) throws PatternSyntaxException {


        // Drops each character outside the allowed set of letters, digits, CJK ideographs and the
        // listed ASCII and full-width punctuation, then trims, e.g. spaces and line breaks are
        // removed, so "hi there" becomes "hithere".
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("").trim();
    }
}
