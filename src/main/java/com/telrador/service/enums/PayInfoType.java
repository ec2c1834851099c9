/*
 * Payment channels, each mapped to an icon id, a display name and the DTO class holding that
 * channel's payment details. Several constants share all three values, such as BOINGWX, WECHAT,
 * WFTWX and WFTWX_HC, so only the constant name tells them apart.
 */
package com.telrador.service.enums;

import com.telrador.service.dto.recharge.AlipayInfo;
import com.telrador.service.dto.recharge.BoingPayInfo;
import com.telrador.service.dto.recharge.SDPayInfo;

public enum PayInfoType {
    BOINGWX("wx", "微信", BoingPayInfo.class),
    WECHAT("wx", "微信", BoingPayInfo.class),
    SDALI("zfb", "支付宝", SDPayInfo.class),
    ALIPAY("zfb", "支付宝", SDPayInfo.class),
    WFTWX("wx", "微信", BoingPayInfo.class),
    UNION("union", "银联", AlipayInfo.class),
    FLASHOVER("ysf", "云闪付", AlipayInfo.class),
    GW_WX("wx", "微信", SDPayInfo.class),
    WFTWX_HC("wx", "微信", BoingPayInfo.class);


    private String imgId;//图标
    private String name;//名称
    private Class aClass;//详情类

    PayInfoType(String imgId, String name, Class aClass) {
        this.imgId = imgId;
        this.name = name;
        this.aClass = aClass;
    }

    public String getImgId() {
        return imgId;
    }

    /**
     * Setters change the single shared constant, so every later reader in the process sees the new
     * value.
     */
    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Class getaClass() {
        return aClass;
    }

    public void setaClass(Class aClass) {
        this.aClass = aClass;
    }

    /**
     * Scans values() comparing each constant name while ignoring case, so "alipay" yields ALIPAY;
     * an unknown name returns null rather than throwing as valueOf does, and a null name throws
     * NullPointerException.
     */
    public static PayInfoType getLotteryType(String name) {
        PayInfoType[] types = values();
        int length = types.length;

        PayInfoType type;
        for (int i = 0; i < length; ++i) {
            type = types[i];
            if (name.equalsIgnoreCase(type.name())) {
                return type;
            }
        }
        return null;
    }
}
