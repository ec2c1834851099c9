/*
 * Defines the entries of a menu, each with a label, the Activity class it opens and a drawable
 * resource id for its icon. The setters overwrite a shared constant's fields in place, so a change
 * is visible everywhere that constant is used.
 */
package com.telrador.lotterynews.enums;

import com.telrador.lotterynews.R;
import com.telrador.lotterynews.activity.my.FeedbackActivity;
import com.telrador.lotterynews.activity.my.NoticeActivity;
import com.telrador.lotterynews.activity.my.OpenVIPActivity;
import com.telrador.lotterynews.activity.my.SettingsActivity;
import com.telrador.lotterynews.web.WebViewActivity;

public enum MyEnum {
    OPENVIP("开通VIP", OpenVIPActivity.class, R.drawable.openvip_icon),
    /**
     * PURCHASEDSCHEME and SHARE both open WebViewActivity, so code that must tell them apart has
     * to check the constant, not the class.
     */
    PURCHASEDSCHEME("已解锁", WebViewActivity.class, R.drawable.purechase_icon),
    FEEDBACK("意见反馈", FeedbackActivity.class, R.drawable.feedback_icon),
    SHARE("隐私协议", WebViewActivity.class, R.drawable.shape_icon),
    NOTICE("消息", NoticeActivity.class, R.drawable.notice_icon),
    SET("设置", SettingsActivity.class, R.drawable.set_icon);

    private String mName;
    private Class<?> mClazz;

    private int imgId;

    MyEnum(String name, Class<?> clazz, int imgId) {
        mName = name;
        mClazz = clazz;
        this.imgId = imgId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public Class<?> getClazz() {
        return mClazz;
    }

    public void setClazz(Class<?> clazz) {
        mClazz = clazz;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
