/*
 * Holds app-wide static state, such as paging defaults, loaded app config, a hot-league list,
 * share text, a league URL and display flags, beside unrelated static helpers. The helpers test
 * for empty responses, detect installed apps, turn a parameter map into DES-encoded JSON, apply
 * fonts and strike-through, toggle whether an EditText can be edited and append a card code to H5
 * URLs. getDeviceId builds an identifier once and keeps it in SpUtil so later calls return the
 * same value.
 */
package com.telrador.lotterynews.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrador.lotterynews.MyApplication;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.newhttp.DES;
import com.telrador.service.dto.home.HotLeagueDto;
import com.telrador.service.dto.newhome.AppConfigInfo;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONObject;

public class WSUtil {

	public final static int NORMALPAGE = 1;
	public static int NORMALPAGESIZE = 15;

    /**同步微信微投注的生成包名*/
    public static String TBZ_PACKAGE_NAME = "com.garratix_1712.lottery";
	public static AppConfigInfo appConfigInfo;
	public static boolean jzycFlag;

    public static List<HotLeagueDto> mLeagueDataList;//热门联赛
    public static String  shareTitle;
    public static String  shareContent;
    /**点击币跳转联赛动态：联赛地址 */
    public static String LEAGUE_URL = "https://ews.500.com/library/zq/";
    /**是否显示同步微信微投注 默认显示 */
    public static boolean isShowTbz = true;

    /**判断是否空数据*/
	public static boolean isEmptyData(String data){
		// Treats null, an empty string and the literal texts "null", "[]" and "{}" as empty, so "[
		// ]" with a space counts as data.
		if(TextUtils.isEmpty(data) || data==null||data.equals("null")||data.equals("[]")||data.equals("")||data.equals("{}")){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * 判断是否安装微信
	 *
	 * @param
	 * @return 判断 微信客户端是否存在的依据
	 */
	public static boolean isWeixinAvilible(Context context) {
		final PackageManager packageManager = context.getPackageManager();
		// Walks every installed package and compares each name with WeChat's package name,
		// returning on the first match.
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (pn.equals("com.tencent.mm")) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * 封装参数方法，最后将参数转成json串*/
	public static String MapToJson(Map<String, Object> map) {
		// Copies every map entry into a JSONObject, prints the plain JSON, then returns it
		// encrypted by DES.EncodeCBC; the try covers the whole loop, so one failing put drops that
		// entry and all remaining entries.
		JSONObject jsonObject = new JSONObject();
		try {
			Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, Object> e = it.next();
				jsonObject.put(e.getKey().toString(), e.getValue());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println(jsonObject.toString());
		return DES.EncodeCBC(jsonObject.toString());

	}
	/***验证设置字体状态*/
	public static void setTypeface(Context context,TextView[] tvs){
		// Loads black.otf from assets on every call and applies the same Typeface to each view in
		// the array.
		Typeface typeFace =Typeface.createFromAsset(context.getAssets(), "black.otf");
		for(int i=0;i<tvs.length;i++){
		tvs[i].setTypeface(typeFace);
		}
	}
	/***设置删除线*/
	public static void paintView(TextView text) {
			// The last setFlags replaces the whole flag set with strike-through plus anti-alias,
			// dropping any other paint flags.
			text.getPaint().setAntiAlias(true);
		//加删除线
			text.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		//删除线并抗锯齿
			text.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
	}
	/**验证设置字体状态*/
	public static void setTypeface(Context context,TextView tv){
		Typeface typeFace =Typeface.createFromAsset(context.getAssets(), "black.otf");
		tv.setTypeface(typeFace);
	}

	/**
	 * 禁止editText的焦点和输入属性
	 *
	 * @param editText
	 */
	public static void setEdittextNoeditadle(EditText editText) {
		editText.setFocusableInTouchMode(false);
		editText.setFocusable(false);
	}

	/**
	 * 允许EditText的输入和属性
	 *
	 * @param editText
	 */
	public static void setEdittextYeseditadle(EditText editText) {
		editText.setFocusableInTouchMode(true);
	}
	/**获取焦点时改变背景
	 *
	 * @param map*/
	public static void setInputBackgroud(HashMap<RelativeLayout, EditText> map){
			Iterator<Map.Entry<RelativeLayout, EditText>> iter = map.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<RelativeLayout, EditText> entry = iter.next();
				final RelativeLayout key = entry.getKey();
				final EditText val = entry.getValue();
				val.setOnFocusChangeListener(new View.OnFocusChangeListener() {//焦点
					@Override
					public void onFocusChange(View view, boolean b) {
						if (b) {
							key.setBackgroundResource(R.drawable.shape_corner_input);
						} else {
							key.setBackgroundResource(R.drawable.shape_cornerw);
						}

					}
				});
			}

	}
	/**
	 * 如果wap传过来的url地址里有参数，那么用 “&” 连接
	 */
	public static String getH5Url(String url){
		if(url.indexOf("?")>1 || url.indexOf("\\?")>0){
			url += "&cardCode=" + (UserUtil.isLogin()&&UserUtil.getUser()!=null&&UserUtil.getUser().getCardCode()!=null?UserUtil.getUser().getCardCode():"false");
		}else{
			url += "?cardCode=" + (UserUtil.isLogin()&&UserUtil.getUser()!=null&&UserUtil.getUser().getCardCode()!=null?UserUtil.getUser().getCardCode():"false");
		}
		return url;
	}
	/**
	 * 判断APP是否安装
	 * @param context
	 * @param packageName 包名
	 * @return true:安装；false：没有安装
	 */
	public static boolean isApkInstalled(Context context,String packageName) {
		boolean installed = false ;
		if(!TextUtils.isEmpty(packageName)) {
			try {
				// Succeeds only when the package is known to the package manager; a missing
				// package throws NameNotFoundException, leaving installed false.
				context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
				installed = true;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return installed;
	}

	/**
	 * 功能：判断手机中是否安装支付宝
	 * @param ctx
	 * @return 是否安装支付宝
	 */
	public static boolean checkAliPayInstalled(Context ctx) {
		// Asks whether any activity can handle the alipays scheme rather than looking up a package
		// name.
		Uri uri = Uri.parse("alipays://platformapi/startApp");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		ComponentName componentName = intent.resolveActivity(ctx.getPackageManager());
		return componentName != null;
	}

	public static String getDeviceId(){
		String device_id = "";
		try {
			// A stored id wins, so the value stays stable across calls and restarts.
			if (!TextUtils.isEmpty(SpUtil.getString(MyApplication.instance,"deviceId",""))){
				return SpUtil.getString(MyApplication.instance,"deviceId","");
			}
			List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface nif : all) {
				// Uses only the wlan0 interface, formatting its MAC bytes as colon-separated
				// uppercase hex, so bytes 0x0A and 0x1B give "0A:1B" once the trailing colon is
				// cut.
				if (!nif.getName().equalsIgnoreCase("wlan0")) {
					continue;
				}

				byte[] macBytes = nif.getHardwareAddress();
				if (macBytes == null) {
					continue;
				}

				StringBuilder res1 = new StringBuilder();
				for (byte b : macBytes) {
					res1.append(String.format("%02X:",b));
				}

				if (res1.length() > 0) {
					res1.deleteCharAt(res1.length() - 1);
				}
				device_id=res1.toString();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Falls back to a random UUID when no usable MAC was found, and the result is saved so the
		// same value returns later.
		if (TextUtils.isEmpty(device_id)){
			String uuid = UUID.randomUUID().toString();
			if (!TextUtils.isEmpty(uuid)) {
				device_id = uuid;
			} else {
				device_id = System.currentTimeMillis() + "";
			}
		}
		SpUtil.putString(MyApplication.instance, "deviceId", device_id);
		return device_id;
	}

    public static int getLeagueNameBgId(Context context) {
        // nextInt(5) yields 0 to 4, indexing one of the five background shapes at random.
        int type = new Random().nextInt(5);
        int[] bgids = {R.drawable.shape_4dp_00b7ee,
                R.drawable.shape_4dp_5d6aae,
                R.drawable.shape_4dp_22ac38,
                R.drawable.shape_4dp_ae5da1,
                R.drawable.shape_4dp_f29b76};
        return bgids[type];
    }
}
