package com.telrador.lotterynews.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrador.lotterynews.R;

/**
 * Binds the views of a UserInfoActivity to its fields and routes five clickable views to
 * onViewClicked; unbind() reverses all of it and may run only once.
 */
public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back icon so unbind() can detach its listener; the field name carries the view id
   * number.
   */
  private View view2131755266;

  private View view2131755336;

  private View view2131755342;

  private View view2131755344;

  private View view2131755345;

  /**
   * Every lookup is required, so a layout without any of these ids makes construction throw
   * instead of leaving a field null.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used both for the typed field and for the click listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    view2131755266 = view;
    // DebouncingOnClickListener drops clicks that come too fast after another, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share one handler; the activity tells them apart by the view passed
        // in.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are bound straight to their type in a single call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'mTvLeft'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", TextView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'mRlTitle'", RelativeLayout.class);
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'mIvUserIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlUserIcon, "field 'mRlUserIcon' and method 'onViewClicked'");
    target.mRlUserIcon = Utils.castView(view, R.id.rlUserIcon, "field 'mRlUserIcon'", RelativeLayout.class);
    view2131755336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMemberId = Utils.findRequiredViewAsType(source, R.id.tvMemberId, "field 'mTvMemberId'", TextView.class);
    target.mRlMemberId = Utils.findRequiredViewAsType(source, R.id.rlMemberId, "field 'mRlMemberId'", RelativeLayout.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'mTvMobile'", TextView.class);
    target.mRlMobile = Utils.findRequiredViewAsType(source, R.id.rlMobile, "field 'mRlMobile'", RelativeLayout.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'mTvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlNickName, "field 'mRlNickName' and method 'onViewClicked'");
    target.mRlNickName = Utils.castView(view, R.id.rlNickName, "field 'mRlNickName'", RelativeLayout.class);
    view2131755342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUpdateLoginPwd, "field 'mRlUpdateLoginPwd' and method 'onViewClicked'");
    target.mRlUpdateLoginPwd = Utils.castView(view, R.id.rlUpdateLoginPwd, "field 'mRlUpdateLoginPwd'", RelativeLayout.class);
    view2131755344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCanncelLogin, "field 'mBtnCanncelLogin' and method 'onViewClicked'");
    target.mBtnCanncelLogin = Utils.castView(view, R.id.btnCanncelLogin, "field 'mBtnCanncelLogin'", Button.class);
    view2131755345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run on the thread that owns the views; a second call throws because target was set to
   * null by the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the views be released with the layout even if the activity object
    // lives on.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvLeft = null;
    target.mTvRight = null;
    target.mRlTitle = null;
    target.mIvUserIcon = null;
    target.mRlUserIcon = null;
    target.mTvMemberId = null;
    target.mRlMemberId = null;
    target.mTvMobile = null;
    target.mRlMobile = null;
    target.mTvNickName = null;
    target.mRlNickName = null;
    target.mRlUpdateLoginPwd = null;
    target.mBtnCanncelLogin = null;

    // Listeners capture target, so they are removed from each view before the view references are
    // dropped.
    view2131755266.setOnClickListener(null);
    view2131755266 = null;
    view2131755336.setOnClickListener(null);
    view2131755336 = null;
    view2131755342.setOnClickListener(null);
    view2131755342 = null;
    view2131755344.setOnClickListener(null);
    view2131755344 = null;
    view2131755345.setOnClickListener(null);
    view2131755345 = null;

    // Cleared last; this is the marker that makes a second unbind() fail.
    this.target = null;
  }
}
