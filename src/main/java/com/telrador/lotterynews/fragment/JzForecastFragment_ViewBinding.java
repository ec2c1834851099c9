package com.telrador.lotterynews.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrador.lotterynews.R;

/**
 * Binds views by id into the fragment and wires the yesterday-record click; unbind clears them
 * all.
 */
public class JzForecastFragment_ViewBinding<T extends JzForecastFragment> implements Unbinder {
  protected T target;

  private View llYesterdayRecordView;

  /**
   * Every lookup is required, so the layout must contain each id, even the views the fragment
   * hides.
   */
  @UiThread
  public JzForecastFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mSwpeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swpeRefreshLayout, "field 'mSwpeRefreshLayout'", SmartRefreshLayout.class);
    target.mTvSence = Utils.findRequiredViewAsType(source, R.id.tv_sence, "field 'mTvSence'", TextView.class);
    target.mTvSenceTxt = Utils.findRequiredViewAsType(source, R.id.tv_sence_txt, "field 'mTvSenceTxt'", TextView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    target.mTvHitRatio = Utils.findRequiredViewAsType(source, R.id.tv_hit_ratio, "field 'mTvHitRatio'", TextView.class);
    target.mTvHitRatioTxt = Utils.findRequiredViewAsType(source, R.id.tv_hit_ratio_txt, "field 'mTvHitRatioTxt'", TextView.class);
    target.mTvEarningsRate = Utils.findRequiredViewAsType(source, R.id.tv_earnings_rate, "field 'mTvEarningsRate'", TextView.class);
    target.mTvEarningsRateTxt = Utils.findRequiredViewAsType(source, R.id.tv_earnings_rate_txt, "field 'mTvEarningsRateTxt'", TextView.class);
    // One view lookup serves both the field and the click handler, so the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_yesterday_record, "field 'mLlYesterdayRecord' and method 'onViewClicked'");
    target.mLlYesterdayRecord = Utils.castView(view, R.id.ll_yesterday_record, "field 'mLlYesterdayRecord'", LinearLayout.class);
    llYesterdayRecordView = view;
    // Debouncing drops repeated taps that arrive too quickly, so a double tap does not open the
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvForecastToday = Utils.findRequiredViewAsType(source, R.id.rv_forecast_today, "field 'mRvForecastToday'", RecyclerView.class);
    target.mTvYesterdayRecord = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_record, "field 'mTvYesterdayRecord'", TextView.class);
    target.mTvTodyForecast = Utils.findRequiredViewAsType(source, R.id.tv_tody_forecast, "field 'mTvTodyForecast'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScrollView = null;
    target.mSwpeRefreshLayout = null;
    target.mTvSence = null;
    target.mTvSenceTxt = null;
    target.mTvEmpty = null;
    target.mTvHitRatio = null;
    target.mTvHitRatioTxt = null;
    target.mTvEarningsRate = null;
    target.mTvEarningsRateTxt = null;
    target.mLlYesterdayRecord = null;
    target.mRvForecastToday = null;
    target.mTvYesterdayRecord = null;
    target.mTvTodyForecast = null;
    target.mTvTitle = null;

    // The listener is removed before the reference is dropped, so the detached view no longer
    // calls back into the fragment.
    llYesterdayRecordView.setOnClickListener(null);
    llYesterdayRecordView = null;

    this.target = null;
  }
}
