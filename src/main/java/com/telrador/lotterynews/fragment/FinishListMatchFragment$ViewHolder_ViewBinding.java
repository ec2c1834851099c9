package com.telrador.lotterynews.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrador.lotterynews.R;

/**
 * Binding for the header holder. Fields are filled once on construction and set to null on unbind.
 */
public class FinishListMatchFragment$ViewHolder_ViewBinding<T extends FinishListMatchFragment.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FinishListMatchFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the header or the view has another
    // type.
    target.mTvHitRatioTxt = Utils.findRequiredViewAsType(source, R.id.tv_hit_ratio_txt, "field 'mTvHitRatioTxt'", TextView.class);
    target.mTvHitRatio = Utils.findRequiredViewAsType(source, R.id.tv_hit_ratio, "field 'mTvHitRatio'", TextView.class);
    target.mTvEarningsRateTxt = Utils.findRequiredViewAsType(source, R.id.tv_earnings_rate_txt, "field 'mTvEarningsRateTxt'", TextView.class);
    target.mTvEarningsRate = Utils.findRequiredViewAsType(source, R.id.tv_earnings_rate, "field 'mTvEarningsRate'", TextView.class);
    target.mLlYesterdayRecord = Utils.findRequiredViewAsType(source, R.id.ll_yesterday_record, "field 'mLlYesterdayRecord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvHitRatioTxt = null;
    target.mTvHitRatio = null;
    target.mTvEarningsRateTxt = null;
    target.mTvEarningsRate = null;
    target.mLlYesterdayRecord = null;

    this.target = null;
  }
}
