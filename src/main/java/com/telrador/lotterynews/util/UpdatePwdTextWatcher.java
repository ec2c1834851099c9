/*
 * Controls a change-password form. After each edit it unlocks the next field and enables the
 * confirm button once the entries are at least six characters long, and it finds the edited field
 * by comparing the edited text with each field's text.
 */
package com.telrador.lotterynews.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

public class UpdatePwdTextWatcher implements TextWatcher {


	EditText etOldPwd,etNewPwd,etNewPwdAgain;
	Button btnOk;
	public UpdatePwdTextWatcher(EditText etOldPwd, EditText etNewPwd, EditText etNewPwdAgain, Button btnOk) {
		this.etOldPwd= etOldPwd;
		this.etNewPwd= etNewPwd;
		this.etNewPwdAgain= etNewPwdAgain;
		this.btnOk= btnOk;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// If the old password has 6 or more characters the new field becomes editable, and if it
		// is shorter the new field is locked again. If two fields hold the same text, both
		// branches run on one edit.
		if (s.toString().equals(etOldPwd.getText().toString())) {
			if (s.toString().length() >= 6) {
				WSUtil.setEdittextYeseditadle(etNewPwd);
			} else {
				WSUtil.setEdittextNoeditadle(etNewPwd);
			}
		}
		if (s.toString().equals(etNewPwd.getText().toString())) {
			if (s.toString().length() >= 6) {
				WSUtil.setEdittextYeseditadle(etNewPwdAgain);
			} else {
				WSUtil.setEdittextNoeditadle(etNewPwdAgain);
			}
		}
		// The button depends only on the three lengths. For example, lengths 6, 8 and 8 enable it,
		// while 6, 8 and 5 disable it.
		if (etOldPwd.getText().toString().length() >= 6
				&& etNewPwd.getText().toString().length() >= 6
				&& etNewPwdAgain.getText().toString().length() >= 6) {
			btnOk.setEnabled(true);
			btnOk.setSelected(true);
		} else {
			btnOk.setEnabled(false);
			btnOk.setSelected(false);
		}
	}
}
