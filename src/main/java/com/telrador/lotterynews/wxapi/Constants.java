/*
 * Holds the app ID that AppRegister passes to registerApp.
 */
package com.telrador.lotterynews.wxapi;

public class Constants {

	// 微信开放平台的 APP_ID
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";

}
