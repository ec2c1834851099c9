// Stand-in for the UnionPay plug-in's com.unionpay.UPPayAssistEx: starts the pay activity for a result. No payment is
// made here: the activity reports "cancel", unless a test has set another result with setTestResult.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
    public static final int REQUEST_CODE = 10;
    private static volatile String sResult = "cancel";

    /** Test hook: the pay_result the next payments report ("success", "fail", "cancel"); null restores "cancel". */
    public static void setTestResult(String result) {
        sResult = result == null ? "cancel" : result;
    }

    public static String getResult() {
        return sResult;
    }

    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
                                    String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
