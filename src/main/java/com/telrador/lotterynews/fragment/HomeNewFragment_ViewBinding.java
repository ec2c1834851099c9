package com.telrador.lotterynews.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrador.lotterynews.R;
import com.youth.banner.Banner;

/**
 * Binds the fragment's layout views to fields on the target and routes clicks to onViewClicked or
 * onViewClickedTwo. The constructor must run on the UI thread once the fragment's view exists.
 * unbind undoes every field assignment and listener registration that the constructor made.
 */
public class HomeNewFragment_ViewBinding<T extends HomeNewFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind sets this to null. The null value is also how unbind detects
   * that it has already run.
   */
  protected T target;

  /**
   * Each *View field keeps a reference to a view that received a click listener, so unbind can
   * detach exactly those listeners. Views that are only assigned to the target and get no listener
   * have no such field.
   */
  private View llRmssView;

  private View llJcycView;

  private View llKjxxView;

  private View llExpert1View;

  private View llExpert2View;

  private View llExpert3View;

  private View llExpert4View;

  private View llMatch1View;

  private View llMatch2View;

  private View tvAllExpertView;

  private View tvAllSzcView;

  private View tvAllQmkdView;

  private View mLlMatch3View;

  private View mLlExpert5View;

  private View mLlExpert6View;

  private View mLlExpert7View;

  private View mLlExpert8View;

  private View mRlDownorupView;

  private View llVipView;

  /**
   * Every lookup uses a findRequired* call, so a missing id or a view of the wrong type fails here
   * with the quoted field name instead of leaving a null field. Because of this, every id bound
   * below must exist in any layout this fragment inflates.
   */
  @UiThread
  public HomeNewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mSwpeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swpeRefreshLayout, "field 'mSwpeRefreshLayout'", SmartRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    target.mRvForecastToday = Utils.findRequiredViewAsType(source, R.id.rv_forecast_today, "field 'mRvForecastToday'", RecyclerView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'listView'", RecyclerView.class);
    // A single local is reused for each clickable view. The view's reference is copied into its
    // own *View field before the next lookup overwrites the local.
    View view;
    // The description names both the field and the click method, so a failure message points at
    // both bindings.
    view = Utils.findRequiredView(source, R.id.ll_rmss, "field 'll_rmss' and method 'onViewClicked'");
    target.ll_rmss = Utils.castView(view, R.id.ll_rmss, "field 'll_rmss'", LinearLayout.class);
    llRmssView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one from any debounced
    // listener is still being handled. Rapid taps therefore reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jcyc, "field 'll_jcyc' and method 'onViewClicked'");
    target.ll_jcyc = Utils.castView(view, R.id.ll_jcyc, "field 'll_jcyc'", LinearLayout.class);
    llJcycView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kjxx, "field 'll_kjxx' and method 'onViewClicked'");
    target.ll_kjxx = Utils.castView(view, R.id.ll_kjxx, "field 'll_kjxx'", LinearLayout.class);
    llKjxxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llExpert1, "field 'llExpert1' and method 'onViewClicked'");
    target.llExpert1 = Utils.castView(view, R.id.llExpert1, "field 'llExpert1'", LinearLayout.class);
    llExpert1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llExpert2, "field 'llExpert2' and method 'onViewClicked'");
    target.llExpert2 = Utils.castView(view, R.id.llExpert2, "field 'llExpert2'", LinearLayout.class);
    llExpert2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llExpert3, "field 'llExpert3' and method 'onViewClicked'");
    target.llExpert3 = Utils.castView(view, R.id.llExpert3, "field 'llExpert3'", LinearLayout.class);
    llExpert3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llExpert4, "field 'llExpert4' and method 'onViewClicked'");
    target.llExpert4 = Utils.castView(view, R.id.llExpert4, "field 'llExpert4'", LinearLayout.class);
    llExpert4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMatch1, "field 'llMatch1' and method 'onViewClicked'");
    target.llMatch1 = Utils.castView(view, R.id.llMatch1, "field 'llMatch1'", LinearLayout.class);
    llMatch1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMatch2, "field 'llMatch2' and method 'onViewClicked'");
    target.llMatch2 = Utils.castView(view, R.id.llMatch2, "field 'llMatch2'", LinearLayout.class);
    llMatch2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMatch1 = Utils.findRequiredViewAsType(source, R.id.tvMatch1, "field 'tvMatch1'", TextView.class);
    target.tvMatch2 = Utils.findRequiredViewAsType(source, R.id.tvMatch2, "field 'tvMatch2'", TextView.class);
    target.tvMatch3 = Utils.findRequiredViewAsType(source, R.id.tvMatch3, "field 'tvMatch3'", TextView.class);
    target.tvHomeName1 = Utils.findRequiredViewAsType(source, R.id.tvHomeName1, "field 'tvHomeName1'", TextView.class);
    target.tvHomeName2 = Utils.findRequiredViewAsType(source, R.id.tvHomeName2, "field 'tvHomeName2'", TextView.class);
    target.tvHomeName3 = Utils.findRequiredViewAsType(source, R.id.tvHomeName3, "field 'tvHomeName3'", TextView.class);
    target.tvGuestName1 = Utils.findRequiredViewAsType(source, R.id.tvGuestName1, "field 'tvGuestName1'", TextView.class);
    target.tvGuestName2 = Utils.findRequiredViewAsType(source, R.id.tvGuestName2, "field 'tvGuestName2'", TextView.class);
    target.tvGuestName3 = Utils.findRequiredViewAsType(source, R.id.tvGuestName3, "field 'tvGuestName3'", TextView.class);
    target.tvHomeBF1 = Utils.findRequiredViewAsType(source, R.id.tvHomeBF1, "field 'tvHomeBF1'", TextView.class);
    target.tvGuestBF1 = Utils.findRequiredViewAsType(source, R.id.tvGuestBF1, "field 'tvGuestBF1'", TextView.class);
    target.tvHomeBF2 = Utils.findRequiredViewAsType(source, R.id.tvHomeBF2, "field 'tvHomeBF2'", TextView.class);
    target.tvGuestBF2 = Utils.findRequiredViewAsType(source, R.id.tvGuestBF2, "field 'tvGuestBF2'", TextView.class);
    target.imgHome1 = Utils.findRequiredViewAsType(source, R.id.imgHome1, "field 'imgHome1'", ImageView.class);
    target.imgHome2 = Utils.findRequiredViewAsType(source, R.id.imgHome2, "field 'imgHome2'", ImageView.class);
    target.imgHome3 = Utils.findRequiredViewAsType(source, R.id.imgHome3, "field 'imgHome3'", ImageView.class);
    target.imgGuest1 = Utils.findRequiredViewAsType(source, R.id.imgGuest1, "field 'imgGuest1'", ImageView.class);
    target.imgGuest2 = Utils.findRequiredViewAsType(source, R.id.imgGuest2, "field 'imgGuest2'", ImageView.class);
    target.imgGuest3 = Utils.findRequiredViewAsType(source, R.id.imgGuest3, "field 'imgGuest3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvAllExpert, "field 'tvAllExpert' and method 'onViewClicked'");
    // The field name starts with tv, but the cast is to ImageView. The view in the layout must
    // really be an ImageView, or this cast throws.
    target.tvAllExpert = Utils.castView(view, R.id.tvAllExpert, "field 'tvAllExpert'", ImageView.class);
    tvAllExpertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAllSzc, "field 'tvAllSzc' and method 'onViewClicked'");
    target.tvAllSzc = Utils.castView(view, R.id.tvAllSzc, "field 'tvAllSzc'", ImageView.class);
    tvAllSzcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the expert 5 to 8 and rl_downorup views send clicks to onViewClickedTwo, not
    // onViewClicked. Any change to which handler a view uses has to stay consistent with the id
    // checks inside those methods.
    view = Utils.findRequiredView(source, R.id.tvAllQmkd, "field 'tvAllQmkd' and method 'onViewClickedTwo'");
    target.tvAllQmkd = Utils.castView(view, R.id.tvAllQmkd, "field 'tvAllQmkd'", ImageView.class);
    tvAllQmkdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedTwo(p0);
      }
    });
    target.imgExpert1 = Utils.findRequiredViewAsType(source, R.id.imgExpert1, "field 'imgExpert1'", ImageView.class);
    target.tvExpert1 = Utils.findRequiredViewAsType(source, R.id.tvExpert1, "field 'tvExpert1'", TextView.class);
    target.imgExpert2 = Utils.findRequiredViewAsType(source, R.id.imgExpert2, "field 'imgExpert2'", ImageView.class);
    target.tvExpert2 = Utils.findRequiredViewAsType(source, R.id.tvExpert2, "field 'tvExpert2'", TextView.class);
    target.imgExpert3 = Utils.findRequiredViewAsType(source, R.id.imgExpert3, "field 'imgExpert3'", ImageView.class);
    target.tvExpert3 = Utils.findRequiredViewAsType(source, R.id.tvExpert3, "field 'tvExpert3'", TextView.class);
    target.imgExpert4 = Utils.findRequiredViewAsType(source, R.id.imgExpert4, "field 'imgExpert4'", ImageView.class);
    target.tvExpert4 = Utils.findRequiredViewAsType(source, R.id.tvExpert4, "field 'tvExpert4'", TextView.class);
    target.tvState1 = Utils.findRequiredViewAsType(source, R.id.tvState1, "field 'tvState1'", TextView.class);
    target.tvState2 = Utils.findRequiredViewAsType(source, R.id.tvState2, "field 'tvState2'", TextView.class);
    target.tvState3 = Utils.findRequiredViewAsType(source, R.id.tvState3, "field 'tvState3'", TextView.class);
    target.tvState4 = Utils.findRequiredViewAsType(source, R.id.tvState4, "field 'tvState4'", TextView.class);
    // The field names carry an m prefix but the ids do not, so this maps id tvHomeBF3 to field
    // mTvHomeBF3. Renaming either side breaks only the side that was renamed.
    target.mTvHomeBF3 = Utils.findRequiredViewAsType(source, R.id.tvHomeBF3, "field 'mTvHomeBF3'", TextView.class);
    target.mTvGuestBF3 = Utils.findRequiredViewAsType(source, R.id.tvGuestBF3, "field 'mTvGuestBF3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llMatch3, "field 'mLlMatch3' and method 'onViewClicked'");
    target.mLlMatch3 = Utils.castView(view, R.id.llMatch3, "field 'mLlMatch3'", LinearLayout.class);
    mLlMatch3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llMatch is bound as a plain field with no click listener. Only llMatch1 to llMatch3 respond
    // to taps.
    target.mLlMatch = Utils.findRequiredViewAsType(source, R.id.llMatch, "field 'mLlMatch'", LinearLayout.class);
    target.mImgExpert5 = Utils.findRequiredViewAsType(source, R.id.imgExpert5, "field 'mImgExpert5'", ImageView.class);
    target.mTvExpert5 = Utils.findRequiredViewAsType(source, R.id.tvExpert5, "field 'mTvExpert5'", TextView.class);
    target.mTvState5 = Utils.findRequiredViewAsType(source, R.id.tvState5, "field 'mTvState5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llExpert5, "field 'mLlExpert5' and method 'onViewClickedTwo'");
    target.mLlExpert5 = Utils.castView(view, R.id.llExpert5, "field 'mLlExpert5'", LinearLayout.class);
    mLlExpert5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedTwo(p0);
      }
    });
    target.mImgExpert6 = Utils.findRequiredViewAsType(source, R.id.imgExpert6, "field 'mImgExpert6'", ImageView.class);
    target.mTvExpert6 = Utils.findRequiredViewAsType(source, R.id.tvExpert6, "field 'mTvExpert6'", TextView.class);
    target.mTvState6 = Utils.findRequiredViewAsType(source, R.id.tvState6, "field 'mTvState6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llExpert6, "field 'mLlExpert6' and method 'onViewClickedTwo'");
    target.mLlExpert6 = Utils.castView(view, R.id.llExpert6, "field 'mLlExpert6'", LinearLayout.class);
    mLlExpert6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedTwo(p0);
      }
    });
    target.mImgExpert7 = Utils.findRequiredViewAsType(source, R.id.imgExpert7, "field 'mImgExpert7'", ImageView.class);
    target.mTvExpert7 = Utils.findRequiredViewAsType(source, R.id.tvExpert7, "field 'mTvExpert7'", TextView.class);
    target.mTvState7 = Utils.findRequiredViewAsType(source, R.id.tvState7, "field 'mTvState7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llExpert7, "field 'mLlExpert7' and method 'onViewClickedTwo'");
    target.mLlExpert7 = Utils.castView(view, R.id.llExpert7, "field 'mLlExpert7'", LinearLayout.class);
    mLlExpert7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedTwo(p0);
      }
    });
    target.mImgExpert8 = Utils.findRequiredViewAsType(source, R.id.imgExpert8, "field 'mImgExpert8'", ImageView.class);
    target.mTvExpert8 = Utils.findRequiredViewAsType(source, R.id.tvExpert8, "field 'mTvExpert8'", TextView.class);
    target.mTvState8 = Utils.findRequiredViewAsType(source, R.id.tvState8, "field 'mTvState8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llExpert8, "field 'mLlExpert8' and method 'onViewClickedTwo'");
    target.mLlExpert8 = Utils.castView(view, R.id.llExpert8, "field 'mLlExpert8'", LinearLayout.class);
    mLlExpert8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedTwo(p0);
      }
    });
    target.mLlTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'mLlTwo'", LinearLayout.class);
    target.mIcDownorup = Utils.findRequiredViewAsType(source, R.id.ic_downorup, "field 'mIcDownorup'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_downorup, "field 'mRlDownorup' and method 'onViewClickedTwo'");
    target.mRlDownorup = Utils.castView(view, R.id.rl_downorup, "field 'mRlDownorup'", RelativeLayout.class);
    mRlDownorupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedTwo(p0);
      }
    });
    target.mLlExpert = Utils.findRequiredViewAsType(source, R.id.llExpert, "field 'mLlExpert'", LinearLayout.class);
    // ll_vip gets a click handler but is never assigned to a field on the target. That is why
    // unbind has no matching field to clear, only the listener to remove.
    view = Utils.findRequiredView(source, R.id.ll_vip, "method 'onViewClicked'");
    llVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears each bound field and detaches each listener so the fragment holds no views after its
   * view is destroyed. This must be called exactly once for each binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the null check. This lets the calls below use it even
    // though this.target is cleared only at the end.
    T target = this.target;
    // A second call lands here because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The order matches the constructor so that every field assigned there is set back to null. A
    // field added to the constructor must also be added here, or it keeps its view alive.
    target.mBanner = null;
    target.mScrollView = null;
    target.mSwpeRefreshLayout = null;
    target.mTvEmpty = null;
    target.mRvForecastToday = null;
    target.listView = null;
    target.ll_rmss = null;
    target.ll_jcyc = null;
    target.ll_kjxx = null;
    target.llExpert1 = null;
    target.llExpert2 = null;
    target.llExpert3 = null;
    target.llExpert4 = null;
    target.llMatch1 = null;
    target.llMatch2 = null;
    target.tvMatch1 = null;
    target.tvMatch2 = null;
    target.tvMatch3 = null;
    target.tvHomeName1 = null;
    target.tvHomeName2 = null;
    target.tvHomeName3 = null;
    target.tvGuestName1 = null;
    target.tvGuestName2 = null;
    target.tvGuestName3 = null;
    target.tvHomeBF1 = null;
    target.tvGuestBF1 = null;
    target.tvHomeBF2 = null;
    target.tvGuestBF2 = null;
    target.imgHome1 = null;
    target.imgHome2 = null;
    target.imgHome3 = null;
    target.imgGuest1 = null;
    target.imgGuest2 = null;
    target.imgGuest3 = null;
    target.tvAllExpert = null;
    target.tvAllSzc = null;
    target.tvAllQmkd = null;
    target.imgExpert1 = null;
    target.tvExpert1 = null;
    target.imgExpert2 = null;
    target.tvExpert2 = null;
    target.imgExpert3 = null;
    target.tvExpert3 = null;
    target.imgExpert4 = null;
    target.tvExpert4 = null;
    target.tvState1 = null;
    target.tvState2 = null;
    target.tvState3 = null;
    target.tvState4 = null;
    target.mTvHomeBF3 = null;
    target.mTvGuestBF3 = null;
    target.mLlMatch3 = null;
    target.mLlMatch = null;
    target.mImgExpert5 = null;
    target.mTvExpert5 = null;
    target.mTvState5 = null;
    target.mLlExpert5 = null;
    target.mImgExpert6 = null;
    target.mTvExpert6 = null;
    target.mTvState6 = null;
    target.mLlExpert6 = null;
    target.mImgExpert7 = null;
    target.mTvExpert7 = null;
    target.mTvState7 = null;
    target.mLlExpert7 = null;
    target.mImgExpert8 = null;
    target.mTvExpert8 = null;
    target.mTvState8 = null;
    target.mLlExpert8 = null;
    target.mLlTwo = null;
    target.mIcDownorup = null;
    target.mRlDownorup = null;
    target.mLlExpert = null;

    // Removing each listener breaks the view-to-listener-to-target chain, which would otherwise
    // keep the fragment reachable from the detached views. Each *View field is non-null here
    // because the constructor either set it or threw.
    llRmssView.setOnClickListener(null);
    llRmssView = null;
    llJcycView.setOnClickListener(null);
    llJcycView = null;
    llKjxxView.setOnClickListener(null);
    llKjxxView = null;
    llExpert1View.setOnClickListener(null);
    llExpert1View = null;
    llExpert2View.setOnClickListener(null);
    llExpert2View = null;
    llExpert3View.setOnClickListener(null);
    llExpert3View = null;
    llExpert4View.setOnClickListener(null);
    llExpert4View = null;
    llMatch1View.setOnClickListener(null);
    llMatch1View = null;
    llMatch2View.setOnClickListener(null);
    llMatch2View = null;
    tvAllExpertView.setOnClickListener(null);
    tvAllExpertView = null;
    tvAllSzcView.setOnClickListener(null);
    tvAllSzcView = null;
    tvAllQmkdView.setOnClickListener(null);
    tvAllQmkdView = null;
    mLlMatch3View.setOnClickListener(null);
    mLlMatch3View = null;
    mLlExpert5View.setOnClickListener(null);
    mLlExpert5View = null;
    mLlExpert6View.setOnClickListener(null);
    mLlExpert6View = null;
    mLlExpert7View.setOnClickListener(null);
    mLlExpert7View = null;
    mLlExpert8View.setOnClickListener(null);
    mLlExpert8View = null;
    mRlDownorupView.setOnClickListener(null);
    mRlDownorupView = null;
    llVipView.setOnClickListener(null);
    llVipView = null;

    // Cleared last so that a repeated call fails the check above rather than running these steps a
    // second time.
    this.target = null;
  }
}
