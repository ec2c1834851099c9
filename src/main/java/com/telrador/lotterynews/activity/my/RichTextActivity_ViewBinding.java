package com.telrador.lotterynews.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrador.lotterynews.R;

/**
 * Binds RichTextActivity's views. findRequiredView throws when an id is absent, so every id here
 * must exist in activity_rcich_text.
 */
public class RichTextActivity_ViewBinding<T extends RichTextActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  @UiThread
  public RichTextActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    // Kept so that unbind can detach the click listener.
    ivBackView = view;
    // The debouncing listener drops further clicks until the first is handled, so a fast double
    // tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'mTvLeft'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", TextView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'mRlTitle'", RelativeLayout.class);
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'mTvTitle1'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'mTvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is an error. The nulled target at the end marks the binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvLeft = null;
    target.mTvRight = null;
    target.mRlTitle = null;
    target.mTvTitle1 = null;
    target.mTvTime = null;
    target.mTvDetail = null;

    // Detaching the listener stops the view from keeping the activity reachable through the
    // anonymous class.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
