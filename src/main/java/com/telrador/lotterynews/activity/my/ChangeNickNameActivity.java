/*
 * Lets the signed-in user edit their nickname and submit it. init fills the field with the current
 * nickname, adds a NameLengthFilter of 16 and registers the activity as the field's TextWatcher.
 * Each edit is then passed through stringFilter and limitLength and written back if either changed
 * it. The right button runs check and sends the text with the card code to
 * UserInfoService.modifyNickname; setMsg shows a toast and closes the screen on success and
 * ignores every other reply.
 */
package com.telrador.lotterynews.activity.my;

import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrador.lotterynews.R;
import com.telrador.lotterynews.base.BaseActivity;
import com.telrador.lotterynews.util.NameLengthFilter;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.UserInfoService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ChangeNickNameActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.rlTitle)
    RelativeLayout mRlTitle;
    @BindView(R.id.et_nick_name)
    EditText mEtNickName;
    @BindView(R.id.tvLeft)
    TextView mTvLeft;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;

    @Override
    protected void init() {
        mTvTitle.setText("修改昵称");
        mIvBack.setVisibility(View.GONE);
        mTvLeft.setVisibility(View.VISIBLE);
        mTvRight.setVisibility(View.VISIBLE);
        mTvLeft.setText("取消");
        mTvRight.setText("完成");
        // The field is prefilled only when a nickname exists; otherwise it starts empty.
        if(UserUtil.getUser().getNickname() != null){
            mEtNickName.setText(UserUtil.getUser().getNickname());
        }

        InputFilter[] filter = { new NameLengthFilter(16) };
        mEtNickName.setFilters(filter);
        mEtNickName.addTextChangedListener(this);
    }

    @Override
    protected void setAdapter() {

    }

    @Override
    protected void initData() {
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_change_nick_name;
    }

    @Override
    public void setMsg(Message msg) {
        switch (msg.what) {
            case HandlerMsgParam.STATUS_SUCCESS:
                showStrToast("修改成功");
                finish();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tvLeft, R.id.tvRight , R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing fires the watcher too, and afterTextChanged sets the same hint for
                // empty text.
                mEtNickName.setText("");
                mEtNickName.setHint("请输入昵称");
                break;
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                if (check()) {
                    UserInfoService.modifyNickname(UserUtil.getUser().getCardCode(), mEtNickName.getText().toString(), messageHandler);
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field rather than s, strips disallowed characters, then cuts to six, e.g. "ab
        // c!defgh" becomes "abcdefgh" and then "abcdef".
        String text = mEtNickName.getText().toString();
        String str = stringFilter(text);
        String limitedText = limitLength(str);

        // Text is written back only when filtering changed it; setText runs this watcher again,
        // and that second pass finds nothing to change, which ends the loop. The cursor is then
        // put at the end.
        if (!text.equals(limitedText)) {
            mEtNickName.setText(limitedText);
            mEtNickName.setSelection(limitedText.length());
        }
    }
    @Override
    public void afterTextChanged(Editable s) {
        if(mEtNickName.getText().toString().length()== 0){
            mEtNickName.setHint("请输入昵称");
        }
    }

    /***
     * 限制最大长度6个字符
     */
    private String limitLength(String str) {
        // Counts chars, so six Latin letters or six CJK ideographs both fit; a seven-letter input
        // keeps its first six.
        int length = str.length();
        if (length > 6) {
            return str.substring(0, 6);
        }
        return str;
    }

    /**
     * 只允许字母和数字和汉字
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        // Matches any single character that is not an ASCII letter, digit or CJK ideograph in
        // U+4E00 to U+9FA5, and replaceAll removes each one, so spaces and punctuation disappear.
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("").trim();
    }

    /**
     * Returns true only for non-empty text of at most 16 chars; otherwise it toasts and returns
     * false, so no request is sent.
     */
    private boolean check() {
        boolean b = false;
        if (TextUtils.isEmpty(mEtNickName.getText().toString())) {
            showStrToast("请输入昵称");
        }else if(mEtNickName.getText().toString().length() > 16){
            showStrToast("您输入的昵称过长");
        }else {
            b = true;
        }

        return b;
    }
}
