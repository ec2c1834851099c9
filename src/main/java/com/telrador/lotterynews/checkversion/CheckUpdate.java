/*
 * Starts the app-update check, but only for logged-in whitelisted users. It fills a CheckUpdateDto
 * with fixed channel and device values, the subversion string resource, a minimum version of 1 and
 * the current version code, adding card code and mobile when both are known. The DTO goes to
 * CheckUpdateNew with a WebMethod and the callback from setInterface, so setInterface must be
 * called before checkUpdate for that callback to be used.
 */
package com.telrador.lotterynews.checkversion;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.garratix.xaonlyupdate.dto.CheckUpdateDto;
import com.garratix.xaonlyupdate.update.CheckUpdateInterface;
import com.garratix.xaonlyupdate.update.CheckUpdateNew;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.lotterynews.web.WebMethod;

/**
 * 检查版本更新入口
 */
@SuppressLint("HandlerLeak")
public class CheckUpdate {

    private Activity context;
    CheckUpdateInterface mInterface;

    public CheckUpdate(Activity context) {
        this.context = context;
    }

    /**
     * 检查更新入口，仅白名单用户执行
     */
    public void checkUpdate(int btType) {

        // getWhitelist returns a Boolean, so it is null-checked before being unboxed in the last
        // test.
        if (UserUtil.isLogin() && UserUtil.getUser() != null && UserUtil.getUser().getWhitelist() != null && UserUtil.getUser().getWhitelist()) {
            CheckUpdateDto checkUpdateDto = new CheckUpdateDto();
            checkUpdateDto.setChannelCode("JZHQ");
            checkUpdateDto.setAppDeviceType("ANDROID");
            checkUpdateDto.setAppSubversionCode(context.getResources().getString(R.string.subversion));
            checkUpdateDto.setAppMiniVersion(1);
            checkUpdateDto.setAppVersionCode(GarratixCommFun.getVersionCode() + "");
            // Card code and mobile are sent only when both are present.
            if (UserUtil.isLogin() && UserUtil.getUser() != null && UserUtil.getUser().getCardCode() != null && UserUtil.getUser().getMobile() != null) {
                checkUpdateDto.setKeyCode("");
                checkUpdateDto.setCardCode(UserUtil.getUser().getCardCode());
                checkUpdateDto.setMobile(UserUtil.getUser().getMobile());
            }

            CheckUpdateNew mCheckUpdate = new CheckUpdateNew(context, checkUpdateDto);
            mCheckUpdate.setWebMethod(new WebMethod(context, null));
            mCheckUpdate.setInterface(mInterface);
            mCheckUpdate.checkUpdate(btType);
        }

    }

    public void setInterface(CheckUpdateInterface anInterface) {
        mInterface = anInterface;
    }
}
