package com.telrador.lotterynews.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * 登录输入框TextWatcher: the password field opens once the mobile has 11 digits; the login button
 * is enabled when mobile (11), password (at least 6) and the agreement box are all fine. Ticking
 * the box is remembered (prefs "isLookLoginXy").
 */
public class LoginTextWatcher implements TextWatcher, CompoundButton.OnCheckedChangeListener {
    private final EditText etMobile, etPwd;
    private final Button btnLogin;
    private final CheckBox cb;

    public LoginTextWatcher(EditText etMobile, EditText etPwd, Button btnLogin, CheckBox cb) {
        this.etMobile = etMobile;
        this.etPwd = etPwd;
        this.btnLogin = btnLogin;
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
        // Only the length is checked here, not whether the characters are digits.
        if (etMobile.getText().length() == 11) {
            WSUtil.setEdittextYeseditadle(etPwd);
        } else {
            WSUtil.setEdittextNoeditadle(etPwd);
        }
        // Rechecked on every edit this watcher sees, so the button also follows changes to the
        // password.
        refresh();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The box state is saved before the check, so the stored value follows the box even while
        // the fields are incomplete.
        SpUtil.putBoolean(buttonView.getContext(), "isLookLoginXy", isChecked);
        refresh();
    }

    private void refresh() {
        // The password check counts length only: 6 or more characters of any kind.
        boolean ok = etMobile.getText().length() == 11 && etPwd.getText().length() >= 6 && cb.isChecked();
        btnLogin.setEnabled(ok);
        // Selected is always kept equal to enabled.
        btnLogin.setSelected(ok);
    }
}
