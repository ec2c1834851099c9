/*
 * Watches the fields of a password-recovery form and updates the controls after every edit. One
 * watcher is shared by several fields, and afterTextChanged tells which field changed by comparing
 * the new text with each field's current text. A full 11-character mobile number enables the
 * verification button. A 6-character code together with a full mobile number posts a
 * RegisterEvent. The OK button is enabled only when the check mark is visible and the mobile
 * number and both passwords are long enough.
 */
package com.telrador.lotterynews.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.telrador.lotterynews.event.RegisterEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 找回密码输入框TextWatcher
 */
public class FindPwdTextWatcher implements TextWatcher {
    EditText etCode, etMobile, etNewPwd, etNewPwdAgain;
    Button btnOk;
    ImageView ivCodeOk;
    Button tv_ckverify;


    /**
     * The arguments come in a different order than the fields; etCode is the sixth argument.
     */
    public FindPwdTextWatcher(EditText etMobile, EditText etNewPwd, EditText etNewPwdAgain, Button btnOk, ImageView ivCodeOk, EditText etCode, Button tv_ckverify) {
        this.etCode = etCode;
        this.etMobile = etMobile;
        this.etNewPwd = etNewPwd;
        this.etNewPwdAgain = etNewPwdAgain;
        this.btnOk = btnOk;
        this.ivCodeOk = ivCodeOk;
        this.tv_ckverify = tv_ckverify;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Matching by text means that if two fields hold the same text, every matching branch runs
        // for a single edit.
        if (s.toString().equals(etMobile.getText().toString())) {
            if (etMobile.getText().toString().length() == 11) {
                tv_ckverify.setEnabled(true);
                tv_ckverify.setSelected(true);
            } else {
                tv_ckverify.setEnabled(false);
                tv_ckverify.setSelected(false);
            }
        }
        //验证码输满6位且手机号11位时发送事件，否则隐藏对勾
        if (s.toString().equals(etCode.getText().toString())) {
            if (etCode.getText().toString().length() == 6 && etMobile.getText().toString().length() == 11) {
                EventBus.getDefault().post(new RegisterEvent());
            } else {
                // This class only hides the check mark and never makes it visible, yet its
                // visibility gates the OK button below.
                ivCodeOk.setVisibility(View.INVISIBLE);
            }
        }
        if (ivCodeOk.getVisibility() == View.VISIBLE && etMobile.getText().toString().length() == 11) {
            WSUtil.setEdittextYeseditadle(etNewPwd);
        } else {
            WSUtil.setEdittextYeseditadle(etNewPwd);
        }
        if (s.toString().equals(etNewPwd.getText().toString())) {
            if (s.toString().length() >= 6) {
                WSUtil.setEdittextYeseditadle(etNewPwd);
            } else {
                WSUtil.setEdittextYeseditadle(etNewPwd);
            }
        }
        if (s.toString().equals(etNewPwd.getText().toString())) {
            if (s.toString().length() >= 6) {
                WSUtil.setEdittextYeseditadle(etNewPwdAgain);
            } else {
                WSUtil.setEdittextYeseditadle(etNewPwdAgain);
            }
        }

        //判断输入所有限制状态达到能点击按钮的时候，确定按钮可点击
        if (ivCodeOk.getVisibility() == View.VISIBLE && etMobile.getText().toString().length() == 11 && etNewPwd.getText().toString().length() >= 6 && etNewPwdAgain.getText().toString().length() >= 6) {
            // The selected state is set together with enabled, as for the verify button, so
            // selector drawables can show the button's state.
            btnOk.setEnabled(true);
            btnOk.setSelected(true);
        } else {
            btnOk.setEnabled(false);
            btnOk.setSelected(false);
        }
    }
}
