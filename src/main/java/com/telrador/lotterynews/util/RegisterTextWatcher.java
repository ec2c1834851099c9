package com.telrador.lotterynews.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.telrador.lotterynews.event.RegisterEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册输入框TextWatcher (like FindPwdTextWatcher): the get-code button follows an 11-digit
 * mobile; a 6-digit code with an 11-digit mobile posts RegisterEvent (the screen checks it with
 * the server and shows ivCodeOk), otherwise the tick is hidden; the register button needs the
 * tick, the mobile, a password of at least 6 and the agreement box.
 */
public class RegisterTextWatcher implements TextWatcher, CompoundButton.OnCheckedChangeListener {
    private final EditText etMobile, etPwd, etCode;
    private final Button btnOk, btnGetcode;
    private final ImageView ivCodeOk;
    private final CheckBox cb;

    public RegisterTextWatcher(EditText etMobile, EditText etPwd, EditText etCode, Button btnOk, Button btnGetcode, ImageView ivCodeOk, CheckBox cb) {
        this.etMobile = etMobile;
        this.etPwd = etPwd;
        this.etCode = etCode;
        this.btnOk = btnOk;
        this.btnGetcode = btnGetcode;
        this.ivCodeOk = ivCodeOk;
        this.cb = cb;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Which field changed is found by matching text, as in FindPwdTextWatcher.
        if (text.equals(etMobile.getText().toString()) && ivCodeOk.getVisibility() != View.VISIBLE) {
            boolean mobileOk = etMobile.getText().length() == 11;
            btnGetcode.setEnabled(mobileOk);
            btnGetcode.setSelected(mobileOk);
        }
        // Both branches can run when two fields hold the same text, for example when both are
        // empty.
        if (text.equals(etCode.getText().toString())) {
            if (etCode.getText().length() == 6 && etMobile.getText().length() == 11) {
                // It posts only while the tick is hidden, so a verified code is not sent again on
                // each edit.
                if (ivCodeOk.getVisibility() != View.VISIBLE) {
                    EventBus.getDefault().post(new RegisterEvent());
                }
            } else {
                // Any other state of code or mobile hides the tick again, which also disables the
                // register button.
                ivCodeOk.setVisibility(View.INVISIBLE);
            }
        }
        refresh();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The agreement box is only read in refresh. Unlike the login screen, its state is not
        // stored.
        refresh();
    }

    /**
     * The tick is the only sign of a verified code; it is shown elsewhere, after the server check.
     */
    private void refresh() {
        boolean ok = ivCodeOk.getVisibility() == View.VISIBLE && etMobile.getText().length() == 11
                && etPwd.getText().length() >= 6 && cb.isChecked();
        btnOk.setEnabled(ok);
        btnOk.setSelected(ok);
    }
}
