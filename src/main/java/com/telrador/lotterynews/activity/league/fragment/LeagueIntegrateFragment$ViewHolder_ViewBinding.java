package com.telrador.lotterynews.activity.league.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrador.lotterynews.R;

/**
 * Binds the four radio views of the header to the holder; findRequiredViewAsType throws if an id
 * is missing or has the wrong view type.
 */
public class LeagueIntegrateFragment$ViewHolder_ViewBinding<T extends LeagueIntegrateFragment.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LeagueIntegrateFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mRbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'mRbAll'", RadioButton.class);
    target.mRbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'mRbHome'", RadioButton.class);
    target.mRbGuest = Utils.findRequiredViewAsType(source, R.id.rb_guest, "field 'mRbGuest'", RadioButton.class);
    target.mRgSele = Utils.findRequiredViewAsType(source, R.id.rg_sele, "field 'mRgSele'", RadioGroup.class);
  }

  /**
   * May only be called once: a second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the references so the holder no longer keeps the header views.
    target.mRbAll = null;
    target.mRbHome = null;
    target.mRbGuest = null;
    target.mRgSele = null;

    this.target = null;
  }
}
