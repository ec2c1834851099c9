/*
 * Opens the screen named by a page-code string, and sends the user to the login screen instead
 * when that screen needs a signed-in user.
 */
package com.telrador.lotterynews.util;

import android.content.Context;
import android.content.Intent;

import com.telrador.lotterynews.activity.my.LoginActivity;
import com.telrador.lotterynews.enums.ActivityPageNO;
import com.telrador.lotterynews.event.MainEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取跳转对象Intent
 */
public class LotteryCommConfig {
    public static void addIntent(Context mContext, String content) {
        // A name with no matching page gives null, and the method then does nothing.
        ActivityPageNO pageCode = ActivityPageNO.getvalueByName(content);
        if (pageCode != null) {
            Intent intent = new Intent(mContext, pageCode.getClazz());
            // 下面几个页面需要跟随MainActivity跳转
            switch (pageCode) {
                case A000:
                case A001:
                case A002:
                case A003:
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    //  调整MainActivity的tab
                    EventBus.getDefault().post(new MainEvent(Integer.parseInt(pageCode.name().substring(3))));
                    break;
                default:
                    break;
            }
            // The MainEvent above has already been posted by the time this check may send the user
            // to LoginActivity instead.
            if (pageCode.isCheckLogin() && (!UserUtil.isLogin() || (UserUtil.getUser() == null))) {
                //  需要登录但未登录或无用户数据时，跳转到登录页面
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            } else {
                mContext.startActivity(intent);
            }
        }
    }
}
