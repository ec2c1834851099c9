/*
 * Hosts the app's four main screens in a view pager driven by a bottom TabLayout, with one tab per
 * MainEnum entry whose name and icon come from the enum. setAdapter builds the fragment list and
 * adapter before the tabs, because initTab reads tabIndicators, which initContent fills. The
 * activity publishes itself and its TabLayout through static fields so that hideTab and other
 * classes can reach them. It subscribes to EventBus so that a MainEvent can switch pages, and it
 * fetches the share text into WSUtil through its message handler.
 */
package com.telrador.lotterynews.activity;

import android.Manifest;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.telrador.lotterynews.R;
import com.telrador.lotterynews.base.BaseFragmentActivity;
import com.telrador.lotterynews.checkversion.CheckUpdate;
import com.telrador.lotterynews.enums.MainEnum;
import com.telrador.lotterynews.event.MainEvent;
import com.telrador.lotterynews.fragment.HomeNewFragment;
import com.telrador.lotterynews.fragment.InfoNewsFragment;
import com.telrador.lotterynews.fragment.JzForecastFragment;
import com.telrador.lotterynews.fragment.MyFragment;
import com.telrador.lotterynews.util.NoScrollViewPager;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.UserInfoService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MainActivity extends BaseFragmentActivity {
    private HomeNewFragment mHomeFragment = new HomeNewFragment();
    private JzForecastFragment mMatchFragment = new JzForecastFragment();
    private InfoNewsFragment mFindFragment = new InfoNewsFragment();
    private MyFragment mMyFragment = new MyFragment();

    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    /**
     * Static copy of mTabLayout so the static hideTab can reach it; it is set in init and cleared
     * in onDestroy.
     */
    public static TabLayout tabLayout;

    private List<MainEnum> tabIndicators;
    private List<Fragment> tabFragments = new ArrayList<>();
    private ContentPagerAdapter contentAdapter;

    private FragmentManager mFm;
    private long firstTime = 0;
    /**
     * When true, the next key-up goes straight to the default handling and the flag is reset,
     * which skips the double-press exit check once.
     */
    public static boolean isWeb = false;
    public static MainActivity _instance;

    @Override
    protected void init() {
        _instance = this;
        tabLayout = mTabLayout;
        // Paired with unregister in onDestroy, so the bus stops delivering MainEvent to this
        // instance once it is destroyed.
        EventBus.getDefault().register(this);
        new CheckUpdate(MainActivity.this).checkUpdate(1);
    }

    @Override
    protected void setAdapter() {
        initContent();
        initTab();

        // Requests the permissions listed on initPermissions through the PermissionsDispatcher
        // companion class; initPermissions itself runs only once they are granted.
        MainActivityPermissionsDispatcher.initPermissionsWithPermissionCheck(MainActivity.this);
    }

    @Override
    protected void initData() {
        // The reply arrives in setMsg through messageHandler as STATUS_COMM_SUCCESS.
        UserInfoService.commonSetValue("share", "shareContent", messageHandler);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void setMsg(Message msg) {
        switch (msg.what) {
            case HandlerMsgParam.STATUS_COMM_SUCCESS:
                try {
                    // The reply is read as "title|content", and the pipe is escaped because split
                    // takes a regex. For "A|B", shareTitle becomes A and shareContent becomes B. A
                    // reply without a pipe throws on ar[1], which the catch logs, and shareTitle
                    // is already set by then.
                    String[] ar = msg.obj.toString().split("\\|");
                    WSUtil.shareTitle = ar[0];
                    WSUtil.shareContent = ar[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void initContent() {
        // The enum order decides both the tab order and getCount, so it must line up with the four
        // fragments added below in the same order.
        tabIndicators = Arrays.asList(MainEnum.values());
        tabFragments.add(mHomeFragment);
        tabFragments.add(mMatchFragment);
        tabFragments.add(mFindFragment);
        tabFragments.add(mMyFragment);
        mFm = getSupportFragmentManager();
        contentAdapter = new ContentPagerAdapter(mFm);
        mViewPager.setAdapter(contentAdapter);
    }

    private void initTab() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setSelectedTabIndicatorHeight(0);

        ViewCompat.setElevation(mTabLayout, 10f);

        // setupWithViewPager creates one tab per adapter page from getPageTitle; the loop then
        // gives each tab the custom item_main view with the enum's name and icon.
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < tabIndicators.size(); i++) {
            TabLayout.Tab itemTab = mTabLayout.getTabAt(i);
            if (itemTab != null) {
                itemTab.setCustomView(R.layout.item_main);
                TextView itemTv = (TextView) itemTab.getCustomView().findViewById(R.id.tv);
                ImageView itemIv = (ImageView) itemTab.getCustomView().findViewById(R.id.iv);
                itemTv.setText(tabIndicators.get(i).getName());
                itemIv.setImageResource(tabIndicators.get(i).getDrawableId());
            }
        }
        // Marks the first tab's custom view as selected so that its selected-state look shows
        // before any tab change.
        mTabLayout.getTabAt(0).getCustomView().setSelected(true);
    }

    /**
     * Has no body; the annotation only names the permissions that the dispatcher requests from
     * setAdapter.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INSTALL_PACKAGES})
    void initPermissions() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can call initPermissions when the request is
        // granted.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean isBool = true;
        if (isWeb) {
            isWeb = false;
            isBool = super.onKeyUp(keyCode, event);
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;
                    return isBool;
                } else {
                    this.finish();
                }
            }
            isBool = super.onKeyUp(keyCode, event);
        }
        return isBool;
    }

    /**
     * Runs on the main thread, so an event posted from any thread can still change the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void replace(MainEvent messageEvent) {
        mViewPager.setCurrentItem(messageEvent.getPage());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clears the statics only while they still belong to this instance, so a newer
        // MainActivity created earlier is not cut off from hideTab.
        if (_instance == this) {
            _instance = null;
            tabLayout = null;
        }
        super.onDestroy();
    }

    /**
     * Serves the prebuilt fragments from tabFragments. Pages that leave the pager are hidden
     * instead of detached and are shown again when re-instantiated, so each fragment keeps its
     * view.
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabIndicators.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabIndicators.get(position).getName();
        }

        @Override
        public Fragment instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // commitAllowingStateLoss lets the transaction run even after the activity state has
            // been saved, but the change can then be lost when that state is restored.
            mFm.beginTransaction().show(fragment).commitAllowingStateLoss();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Does not call super.destroyItem, so the fragment stays attached and is only hidden.
            Fragment fragment = tabFragments.get(position);
            mFm.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        mViewPager.getCurrentItem();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing before init has stored the TabLayout, or after onDestroy has cleared it.
     */
    public static void hideTab(boolean isHide) {
        if (tabLayout != null) {
            if (isHide) {
                tabLayout.setVisibility(View.GONE);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
