// Stand-in for the UnionPay plug-in's com.unionpay.uppay.PayActivity: returns at once with extra "pay_result"
// (UPPayAssistEx.getResult(), "cancel" unless a test set it).
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", UPPayAssistEx.getResult()));
        finish();
    }
}
