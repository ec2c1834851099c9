package com.telrador.lotterynews.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.telrador.lotterynews.R;

public class QMFragment_ViewBinding<T extends QMFragment> implements Unbinder {
  protected T target;

  @UiThread
  public QMFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids, or holding a view of another
    // type, fails here rather than later.
    target.mTvHomeName = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'mTvHomeName'", TextView.class);
    target.mIvHomeLogo = Utils.findRequiredViewAsType(source, R.id.iv_home_logo, "field 'mIvHomeLogo'", ImageView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvGuestName = Utils.findRequiredViewAsType(source, R.id.tv_guest_name, "field 'mTvGuestName'", TextView.class);
    target.mIvGuestLogo = Utils.findRequiredViewAsType(source, R.id.iv_guest_logo, "field 'mIvGuestLogo'", ImageView.class);
    target.mPb1 = Utils.findRequiredViewAsType(source, R.id.pb_1, "field 'mPb1'", QMUIProgressBar.class);
    target.mPb2 = Utils.findRequiredViewAsType(source, R.id.pb_2, "field 'mPb2'", QMUIProgressBar.class);
    target.mPb3 = Utils.findRequiredViewAsType(source, R.id.pb_3, "field 'mPb3'", QMUIProgressBar.class);
    target.mPb4 = Utils.findRequiredViewAsType(source, R.id.pb_4, "field 'mPb4'", QMUIProgressBar.class);
    target.mPb5 = Utils.findRequiredViewAsType(source, R.id.pb_5, "field 'mPb5'", QMUIProgressBar.class);
    target.mPb6 = Utils.findRequiredViewAsType(source, R.id.pb_6, "field 'mPb6'", QMUIProgressBar.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'mBarChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The view fields are nulled so the fragment no longer holds the destroyed view tree. Any use
    // of them after this point sees null.
    target.mTvHomeName = null;
    target.mIvHomeLogo = null;
    target.mTvResult = null;
    target.mTvGuestName = null;
    target.mIvGuestLogo = null;
    target.mPb1 = null;
    target.mPb2 = null;
    target.mPb3 = null;
    target.mPb4 = null;
    target.mPb5 = null;
    target.mPb6 = null;
    target.mBarChart = null;

    this.target = null;
  }
}
