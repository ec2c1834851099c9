package com.telrador.lotterynews.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telrador.lotterynews.util.WSUtil;
import com.telrador.service.http.HandlerMsgParam;

/**
 * Template of every screen: content view from getContentViewId, ButterKnife binding, a loading
 * dialog (closed by the first reply or by initData), then init, setAdapter and initData. Replies
 * of the service layer arrive on messageHandler (main looper) and are handed to setMsg.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** Shown while the screen loads; subclasses dismiss it in initData when they load nothing. */
    protected ProgressDialog progressDialog;
    /** One-based page of paged lists. */
    protected int mPage = 1;
    protected int mPageSize = WSUtil.NORMALPAGESIZE;
    private Unbinder mUnbinder;
    /**
     * Set by showStrToast while setMsg runs, so the generic failure toast is skipped when the
     * screen has already reported.
     */
    private boolean mToasted;

    protected Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Replies that arrive after onDestroy would meet unbound (null) views.
            if (mUnbinder != null) {
                // Reset before each reply so an earlier toast does not suppress this one.
                mToasted = false;
                setMsg(msg);
                // A failure (201) the screen does not report itself shows the server's message.
                if (msg.what == HandlerMsgParam.STATUS_FAIL && !mToasted && msg.obj instanceof String) {
                    showStrToast((String) msg.obj);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        mUnbinder = ButterKnife.bind(this);
        // Shown before initData so a request started there is covered; the first reply on
        // messageHandler closes it.
        ShowProgressDialog("加载中...");
        init();
        setAdapter();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Drops queued replies; a request still running can post later, and the mUnbinder check
        // stops that reply.
        messageHandler.removeCallbacksAndMessages(null);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Null marks the views as unbound for messageHandler.
            mUnbinder = null;
        }
        super.onDestroy();
    }

    public void ShowProgressDialog(String message) {
        // Nothing is shown once the screen is closing.
        if (isFinishing()) {
            return;
        }
        // One dialog per screen is reused; a second call only changes the message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void showStrToast(String str) {
        mToasted = true;
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    /** Dims the window behind a dialog or popup (1f restores it). */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    protected abstract void init();

    protected abstract void setAdapter();

    protected abstract void initData();

    public abstract int getContentViewId();

    public abstract void setMsg(Message msg);
}
