package com.telrador.lotterynews.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telrador.lotterynews.util.WSUtil;

/**
 * Fragment template: mView from getMyView, ButterKnife binding (undone when the view goes), then
 * init, setAdapter and initData. initData runs again when the fragment is shown again (after
 * being hidden, or when its screen comes back to the front); hideView runs when it is hidden.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected View mView;
    protected ProgressDialog progressDialog;
    protected int mPage = 1;
    protected int mPageSize = WSUtil.NORMALPAGESIZE;
    private Unbinder mUnbinder;
    /**
     * False until the first onResume after the view is made, so that resume does not repeat the
     * initData of onCreateView.
     */
    private boolean mResumedOnce;

    protected Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Replies that arrive after the view is gone would meet unbound (null) views.
            if (mUnbinder != null) {
                // Unlike BaseActivity, there is no automatic failure toast; setMsg must report
                // failures itself.
                setMsg(msg);
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not an Activity.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = getMyView(inflater);
        mUnbinder = ButterKnife.bind(this, mView);
        // Reset with each new view, since onCreateView has just loaded.
        mResumedOnce = false;
        init();
        setAdapter();
        initData();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden fragments and ones not marked visible in a pager are skipped; they load when
        // shown.
        if (mResumedOnce && mUnbinder != null && !isHidden() && getUserVisibleHint()) {
            initData();
        }
        mResumedOnce = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            hideView();
        } else if (mUnbinder != null) {
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        // Pending replies for the old view are dropped.
        messageHandler.removeCallbacksAndMessages(null);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    /** Called when the fragment is hidden; the counterpart of what initData starts. */
    protected void hideView() {
    }

    public void ShowProgressDialog(String message) {
        // No dialog before onAttach or while the host is closing.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mActivity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void showStrToast(String str) {
        Toast.makeText(mActivity, str, Toast.LENGTH_SHORT).show();
    }

    /** Dims the host window behind a dialog or popup (1f restores it). */
    public void setBackgroundAlpha(float bgAlpha) {
        // Needs an attached fragment, because mActivity is null before onAttach.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);
    }

    protected abstract View getMyView(LayoutInflater inflater);

    protected abstract void init();

    protected abstract void setAdapter();

    protected abstract void initData();

    public abstract void setMsg(Message msg);
}
