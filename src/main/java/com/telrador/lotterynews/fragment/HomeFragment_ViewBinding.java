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

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * The row view is kept here so that unbind can detach its click listener. Clearing the target's
   * field alone would leave the listener in place.
   */
  private View viewLlYesterdayRecord;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type. The quoted
    // field name is used in that error message.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mSwpeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swpeRefreshLayout, "field 'mSwpeRefreshLayout'", SmartRefreshLayout.class);
    target.mTvSence = Utils.findRequiredViewAsType(source, R.id.tv_sence, "field 'mTvSence'", TextView.class);
    target.mTvSenceTxt = Utils.findRequiredViewAsType(source, R.id.tv_sence_txt, "field 'mTvSenceTxt'", TextView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    target.mTvHitRatio = Utils.findRequiredViewAsType(source, R.id.tv_hit_ratio, "field 'mTvHitRatio'", TextView.class);
    target.mTvHitRatioTxt = Utils.findRequiredViewAsType(source, R.id.tv_hit_ratio_txt, "field 'mTvHitRatioTxt'", TextView.class);
    target.mTvEarningsRate = Utils.findRequiredViewAsType(source, R.id.tv_earnings_rate, "field 'mTvEarningsRate'", TextView.class);
    target.mTvEarningsRateTxt = Utils.findRequiredViewAsType(source, R.id.tv_earnings_rate_txt, "field 'mTvEarningsRateTxt'", TextView.class);
    View view;
    // The yesterday record row is looked up once and then used twice: once for the field cast and
    // once for the click listener.
    view = Utils.findRequiredView(source, R.id.ll_yesterday_record, "field 'mLlYesterdayRecord' and method 'onViewClicked'");
    target.mLlYesterdayRecord = Utils.castView(view, R.id.ll_yesterday_record, "field 'mLlYesterdayRecord'", LinearLayout.class);
    viewLlYesterdayRecord = view;
    // The debouncing listener drops rapid repeated taps, so a double tap opens
    // FinishListMatchActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRvForecastToday = Utils.findRequiredViewAsType(source, R.id.rv_forecast_today, "field 'mRvForecastToday'", RecyclerView.class);
    target.mTvLeagueName = Utils.findRequiredViewAsType(source, R.id.tv_league_name, "field 'mTvLeagueName'", TextView.class);
    target.mTvYesterdayRecord = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_record, "field 'mTvYesterdayRecord'", TextView.class);
    target.mTvTodyForecast = Utils.findRequiredViewAsType(source, R.id.tv_tody_forecast, "field 'mTvTodyForecast'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is nulled so that the fragment holds no views after its layout is torn
    // down. Fragment code must not touch these fields after unbind.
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
    target.mTvLeagueName = null;
    target.mTvYesterdayRecord = null;
    target.mTvTodyForecast = null;

    viewLlYesterdayRecord.setOnClickListener(null);
    viewLlYesterdayRecord = null;

    this.target = null;
  }
}
