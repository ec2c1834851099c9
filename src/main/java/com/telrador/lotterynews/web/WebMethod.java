/*
 * Exposes native actions to page JavaScript in a WebView: toasts, sharing, closing the activity,
 * and opening the login, VIP-record and recharge screens. It also returns user info as JSON, opens
 * a further web page and pays orders. Methods marked @JavascriptInterface are invoked by the
 * WebView on a background thread, so window changes and script calls back into the page go through
 * runOnUiThread. payOrder chains a confirm dialog, a member-info request, a balance check and a
 * payment request, then calls a page function with the resulting order.
 */
package com.telrador.lotterynews.web;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telrador.lotterynews.activity.my.HisVipActivity;
import com.telrador.lotterynews.activity.my.LoginActivity;
import com.telrador.lotterynews.activity.my.RechargeActivity;
import com.telrador.lotterynews.checkversion.GarratixCommFun;
import com.telrador.lotterynews.util.MyDialog;
import com.telrador.lotterynews.util.SharePopupWindow;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.service.dto.member.JzhqOrderDto;
import com.telrador.service.dto.member.MemberInfoDto;
import com.telrador.service.dto.member.UserInfoJson;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.UserInfoService;

import java.math.BigDecimal;

import cn.sharesdk.framework.Platform;

public class WebMethod {

    /**
     * The hosting activity, used for toasts, dialogs, starting screens, finishing and its window
     * attributes.
     */
    private Activity mContext;
    /**
     * The page that receives the payment result script in payOrder.
     */
    private WebView webView;

    public WebMethod(Activity mContext,WebView webView) {
        this.mContext = mContext;
        this.webView=webView;
    }

    /**
     * H5请求提示
     */
    @JavascriptInterface
    public void showStrToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * 进行分享
     */
    @JavascriptInterface
    public void SharingLinks() {
        // The shared link ends with the current user's card code, so a user object must be
        // available.
        new SharePopupWindow(mContext).showSharePop(WSUtil.shareTitle, WSUtil.shareContent, WebUrl.SHARE_URL+ UserUtil.getUser().getCardCode(), Platform.SHARE_WEBPAGE);
    }

    /**
     * 登陆 VIP记录 充值
     * @param type 请求类型  DL:登录 VIPJL:VIP记录  CZ:充值
     */
    @JavascriptInterface
    public void goCathectic(String type){
        // An unknown code does nothing, and a null type throws NullPointerException, as any string
        // switch does.
        switch (type){
            case "DL"://跳转登陆
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case "VIPJL"://跳转vip记录
                mContext.startActivity(new Intent(mContext, HisVipActivity.class));
                break;
            case "CZ"://跳转充值
                mContext.startActivity(new Intent(mContext, RechargeActivity.class));
                break;
        }
    }

    /**
     * 关闭
     */
    @JavascriptInterface
    public void closePage() {
      mContext.finish();
    }


    /**
     * 未登录时跳转登录
     */
    @JavascriptInterface
    public void gotoLogin() {
        if (!UserUtil.isLogin()) { mContext.startActivity(new Intent(mContext, LoginActivity.class)); }
    }

    /**
     * 获取用户信息
     * @return 用户信息JSON
     */
    @JavascriptInterface
    public String getUserInfoJson() {
        UserInfoJson userInfoJson = new UserInfoJson();
        //版本号
        userInfoJson.setVersionCode("" + GarratixCommFun.getVersionCode());
        //终端信息
        userInfoJson.setChannelCode("JZHQ");
        // When logged out, the three fields are empty strings rather than null, so they still
        // appear in the JSON.
        if (UserUtil.isLogin()) {
            userInfoJson.setCardCode(UserUtil.getUser().getCardCode());
            userInfoJson.setMobile(UserUtil.getUser().getMobile());
            userInfoJson.setToken(UserUtil.getToken());
        } else {
             userInfoJson.setCardCode("");
             userInfoJson.setMobile("");
             userInfoJson.setToken("");
        }

        return new Gson().toJson(userInfoJson);
    }



    /**
     * 关闭当前页
     */
    @JavascriptInterface
    public void close() {
        mContext.finish();
    }


    @JavascriptInterface
    public void startWebViewActivity(String url){
        // The URL is written onto the shared enum constant, which the intent then carries. The new
        // activity reads the URL back from that constant in its init.
        WebEnum.H5ZJSCWEB.setUrl(url);
        mContext.startActivity(new Intent(mContext,WebViewActivity.class)
                .putExtra(WebUrl.WEB_ENUM,WebEnum.H5ZJSCWEB));
    }

    /**
     * Asks the user to confirm paying cost. On confirmation it loads the member's virtual coin
     * balance and, if that covers cost, submits the payment for orderNo. On success (what 230) it
     * calls the page function named by method, or payResult when method is empty, with the order
     * as JSON, as in javascript:payResult({...}). cost must be a decimal string, because new
     * BigDecimal throws NumberFormatException otherwise. KITKAT is required for
     * evaluateJavascript.
     */
    @JavascriptInterface
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void payOrder(String orderNo,String cost ,String method) {
        MyDialog myDialog =new MyDialog(mContext);
        myDialog.setTitle("支付确认");
        myDialog.setMessage("支付金额:"+cost+"元");
        myDialog.setYesOnclickListener("确认支付", new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Dismissing fires the dismiss listener below, which restores the window alpha
                // before the request starts.
                myDialog.dismiss();
                // Each response Handler is bound to the looper of the thread that creates it.
                UserInfoService.memberInfo(UserUtil.getMobile(),new Handler(Looper.myLooper()){
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == HandlerMsgParam.STATUS_SUCCESS){
                          MemberInfoDto  memberInfoDto=(MemberInfoDto)msg.obj;
                            // Balance and cost are compared as decimals. A balance of 10.00
                            // against a cost of 9.5 gives 1 and pays, while a balance of 5 gives
                            // -1 and opens the low-balance dialog. Equal amounts count as enough.
                            if (new BigDecimal(memberInfoDto.getVirtualCoin()).compareTo(new BigDecimal(cost)) >= 0){
                                UserInfoService.thirdPayment(orderNo, new BigDecimal(cost), new Handler(Looper.myLooper()) {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        super.handleMessage(msg);
                                        if (msg.what == 230) {
                                            JzhqOrderDto orderDto = ((JzhqOrderDto) msg.obj);
                                            // evaluateJavascript must run on the UI thread, so the
                                            // call is posted there.
                                            mContext.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        String result = "javascript:" +(TextUtils.isEmpty(method)?"payResult":method)+ "(" + new Gson().toJson(orderDto) + ")";
                                                        webView.evaluateJavascript(result, new ValueCallback<String>() {
                                                            @Override
                                                            public void onReceiveValue(String value) {
                                                                Log.i("info", value);
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });

                                        } else {
                                            Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                            }else{
                                // Offers to recharge or to postpone. Both buttons dismiss the
                                // dialog, so its dismiss listener undoes the dimming either way.
                                MyDialog myDialog=new MyDialog(mContext);
                                myDialog.setTitle("提示");
                                myDialog.setMessage("账户余额不足");
                                myDialog.setYesOnclickListener("充值", new MyDialog.onYesOnclickListener() {
                                    @Override
                                    public void onYesClick() {
                                        mContext.startActivity(new Intent(mContext, RechargeActivity.class));
                                        myDialog.dismiss();
                                    }
                                });
                                myDialog.setNoOnclickListener("下次再说", new MyDialog.onNoOnclickListener() {
                                    @Override
                                    public void onNoClick() {
                                        myDialog.dismiss();
                                    }
                                });
                                myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        mContext.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                backgroundAlpha(1f, 1f);
                                            }
                                        });
                                    }
                                });
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        backgroundAlpha(0.5f, 0.7f);
                                    }
                                });
                                myDialog.show();
                            }
                        } else if (msg.obj != null) {
                            Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
        myDialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
             myDialog.dismiss();
            }
        });
        // Every way the confirm dialog closes, including the yes button, ends here and brings the
        // window back to full opacity.
        myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        backgroundAlpha(1f, 1f);
                    }
                });
            }
        });
        // Dims the activity window while the dialog is showing.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                backgroundAlpha(0.5f, 0.7f);
            }
        });
        myDialog.show();
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha, float dimAmount) {
        // Sets the alpha of the whole activity window, so 0.5 makes it half transparent and 1
        // restores it. It changes window attributes, which is why callers wrap it in
        // runOnUiThread.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }

}
