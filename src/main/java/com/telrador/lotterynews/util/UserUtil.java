/*
 * Keeps the signed-in member's token, member id, profile, mobile number and login password in
 * static fields, each backed by an SpUtil preference under a fixed key. Getters fill their field
 * from preferences on first use and then return the cached value, while setters write both the
 * field and the preference. setToken also hands the token to HttpUtil and raises the login flag,
 * which lives only in memory. cancleLogin clears token, profile and password and lowers the flag.
 */
package com.telrador.lotterynews.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telrador.lotterynews.Jpush.JpushUtil;
import com.telrador.lotterynews.MyApplication;
import com.telrador.service.dto.member.MemberInfoDto;
import com.telrador.service.http.HttpUtil;

import java.util.TreeSet;

public class UserUtil {
	private static MemberInfoDto user;
    private static Long mMemberId;
	/**是否已登录*/
	private static boolean mIsLogin;
	
	private static String mToken;
	
	private static String mobile;

    private static String mLoginPwd;

    public static String getToken(){
		if(mToken==null){
			mToken=SpUtil.getString(MyApplication.instance, "token", null);
		}
		return mToken;
	}
	public static void setToken(String token){
		mToken=token;
        SpUtil.putString(MyApplication.instance, "token", token);
        HttpUtil.setToken(getToken());
        // Any token, null included, raises the flag here, so cancleLogin must call setLogin(false)
        // after setToken(null) or the user would still read as logged in.
        setLogin(true);
	}

    public static Long getMemberId() {
        if (mMemberId == null) {
            mMemberId = SpUtil.getLong(MyApplication.instance, "memberId", null);
        }
        return mMemberId;
    }

    public static void setMemberId(Long memberId) {
        mMemberId = memberId;
        SpUtil.putLong(MyApplication.instance, "memberId", memberId);
    }

	/**
	 * Not restored from preferences, so after a process restart this reads false until setToken
	 * runs again, even when a token is stored.
	 */
	public static boolean isLogin() {
		return mIsLogin;
	}
	
	public static void setLogin(boolean mIsLogin) {
		UserUtil.mIsLogin = mIsLogin;
    }
    public static MemberInfoDto getUser() {
        if (user == null) {
            // With nothing stored Gson returns null, so the field stays null and preferences are
            // read again on the next call.
            user = new Gson().fromJson(SpUtil.getString(MyApplication.instance, "userInfo", null), MemberInfoDto.class);
        }
        return user;
    }
    public static void setUser(MemberInfoDto user) {
        UserUtil.user = user;
        SpUtil.putString(MyApplication.instance, "userInfo", new Gson().toJson(user));
        // Clearing the user resets the stored setTags flag, while a real user re-registers push
        // tags with an empty set.
        if (user == null) {
            SpUtil.putBoolean(MyApplication.instance, "setTags", false);
        } else {
            //设置推送标签
            JpushUtil.setTags(MyApplication.instance,new TreeSet<>());
        }
    }
    public static String getMobile() {
        if (mobile == null) {
            mobile = SpUtil.getString(MyApplication.instance, "mobile",null);
        }
        return mobile;
    }
    public static void setMobile(String mobile) {
         SpUtil.putString(MyApplication.instance, "mobile",mobile);
          UserUtil.mobile=mobile;
    }

    public static String getmLoginPwd() {
        // Uses isEmpty rather than a null check, so a cached empty string also triggers a re-read
        // from preferences.
        if(TextUtils.isEmpty(mLoginPwd)){
            mLoginPwd= SpUtil.getString(MyApplication.instance, "loginPwd",null);
        }
        return mLoginPwd;
    }

    public static void setmLoginPwd(String mLoginPwd) {
        SpUtil.putString(MyApplication.instance, "loginPwd",mLoginPwd);
        UserUtil.mLoginPwd = mLoginPwd;
    }

    /**
     * 退出登录
     */
    public static void cancleLogin() {
        setToken(null);
        setUser(null);
        setLogin(false);
        setmLoginPwd(null);
    }
}
