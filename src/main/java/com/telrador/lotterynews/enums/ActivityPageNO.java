/*
 * Maps page codes A000 to A016 to the Activity class to open, a display title and a flag for
 * whether the page needs a login check. Each constant is one shared instance, and the public
 * setters change its fields in place, so a change made anywhere is seen by every later reader of
 * that constant. getvalueByName turns a code string back into its constant.
 */
package com.telrador.lotterynews.enums;

import com.telrador.lotterynews.activity.MainActivity;
import com.telrador.lotterynews.activity.home.FinishListMatchActivity;
import com.telrador.lotterynews.activity.home.MatchByLeagueActivity;
import com.telrador.lotterynews.activity.home.MatchDetailActivity;
import com.telrador.lotterynews.activity.my.AccountDetailActivity;
import com.telrador.lotterynews.activity.my.FeedbackActivity;
import com.telrador.lotterynews.activity.my.HisVipActivity;
import com.telrador.lotterynews.activity.my.NoticeActivity;
import com.telrador.lotterynews.activity.my.OpenVIPActivity;
import com.telrador.lotterynews.activity.my.PurchasedForecastActivity;
import com.telrador.lotterynews.activity.my.RechargeActivity;
import com.telrador.lotterynews.activity.my.SettingsActivity;
import com.telrador.lotterynews.activity.my.ShareActivity;
import com.telrador.lotterynews.activity.my.UserInfoActivity;

/**
 * @Description：页面枚举
 */
public enum ActivityPageNO {
    /**
     * A000 to A003 all open MainActivity and differ only in title and constant name, so the class
     * alone cannot tell these four pages apart.
     */
    A000(MainActivity.class, "首页", false),
    A001(MainActivity.class, "比赛", false),
    A002(MainActivity.class, "发现", false),
    A003(MainActivity.class, "我的", false),
    A004(FinishListMatchActivity.class, "完场列表", false),
    A005(OpenVIPActivity.class, "开通VIP", true),
    A006(PurchasedForecastActivity.class, "已购预测", true),
    A007(FeedbackActivity.class, "意见反馈", true),
    A008(ShareActivity.class, "分享app", true),
    A009(NoticeActivity.class, "消息", true),
    A010(SettingsActivity.class, "设置", false),
    A011(UserInfoActivity.class, "个人中心", true),
    A012(AccountDetailActivity.class, "账户流水", true),
    A013(RechargeActivity.class, "充值", true),
    A014(HisVipActivity.class, "VIP记录", true),
    A015(MatchByLeagueActivity.class, "联赛赛事列表", false),
    A016(MatchDetailActivity.class, "赛事详情", false);

    /**
     * 跳转的页面
     */
    Class<?> clazz;
    /**
     * 页面標題
     */
    String title;
    /**
     * 判斷是否登錄
     */
    boolean isCheckLogin;

    /**
     * Stores the three values as given; the constants passing true as the third argument are the
     * ones flagged for a login check.
     */
    ActivityPageNO(Class<?> clazz, String title, boolean isCheckLogin) {
        this.clazz = clazz;
        this.title = title;
        this.isCheckLogin = isCheckLogin;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    /**
     * Replaces the target class of this constant for the whole process, not just for the caller.
     */
    public void setClazz(Class<?> clazz) {
        this.clazz = clazz;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheckLogin() {
        return isCheckLogin;
    }

    public void setCheckLogin(boolean checkLogin) {
        isCheckLogin = checkLogin;
    }


    /**
     * 通过名称获取数据的方法
     */
    public static ActivityPageNO getvalueByName(String name) {
        // Compares against name(), so the match is exact and case sensitive: "A005" returns A005,
        // while "a005" matches nothing.
        for (ActivityPageNO val : ActivityPageNO.values()) {
            if (val.name().equals(name)) {
                return val;
            }
        }
        // Reached for any unknown or null name, so callers must handle a null result.
        return null;
    }
}
