/*
 * Applies one shared WebView configuration and installs clients that react to navigation. Both
 * webStting overloads set identical settings, focus, scroll bar and chrome client, then attach a
 * WebViewClient that hands certain URLs to other apps or closes the hosting Activity. They differ
 * only in onPageFinished: the first shows or hides the MainActivity tab bar, and the second
 * toggles a supplied back button. JavaScript is enabled last, after both clients are in place. The
 * WebView's context must be an Activity, because both overloads cast it and later call finish and
 * startActivity on it.
 */
package com.telrador.lotterynews.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.telrador.lotterynews.activity.MainActivity;

public class WebStting {

    /**
     * Configures a WebView hosted either in MainActivity or in another Activity; onPageFinished
     * branches on which one hosts it.
     */
    public static void webStting(final WebSettings settings, WebView webView) {
        // Throws ClassCastException if the view was built with a non-Activity context; the
        // captured Activity is later finished or used to launch intents by the client below.
        final Activity context = (Activity) webView.getContext();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setBlockNetworkImage(false);// 解决图片不显示
        settings.setAllowFileAccess(true); // 设置可以访问文件
        settings.setBuiltInZoomControls(false); // 不使用内置缩放控件
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);/// 不主动加载缓存
        settings.setDomStorageEnabled(true); // 设置本地存储
        settings.setGeolocationEnabled(true);
        settings.setTextZoom(100);///避免h5界面加载数据之后字体变大
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);//一种算法设置，解决高宽不能自适应问题
        settings.setLoadWithOverviewMode(true);// 一种算法设置，解决高宽不能自适应问题
        settings.setSavePassword(true); // 保存密码
        settings.setSaveFormData(true); // 保存表单数据


        webView.requestFocus(); // 获取焦点（页面上对有触发事件如click ,就需要获得焦点，这里是设置焦点）

        // 隐藏滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.goBackOrForward(1);// 前进后退
        webView.setWebChromeClient(new WebChromeClient() {
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("WebSetting", url);
                // Uses contains rather than equals, so either cashier callback address followed by
                // any query string matches; reaching it closes the hosting Activity.
                if (url.contains("https://mcashier.95516.com/mobile/callback.action") || url.contains("https://mcashiermd.95516.com/mobile/callback.action")) {
                    context.finish();
                } else if (url.contains("alipays://platformapi")) {
                    System.out.println(url);
                    // Opens the alipays link with an ACTION_VIEW intent and then closes this
                    // Activity.
                    Intent intent = new Intent(
                            Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                    context.finish();
                } else if (url.contains("upwrp://uppayservice")) {
                    // A failed launch, such as no app registered for the upwrp scheme, is only
                    // printed, and the Activity stays open.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Always false, so the WebView still loads every URL itself, including ones just
                // handed to another app or whose Activity is finishing.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("WebStting", url);
                // Comparing classes with equals means only an exact MainActivity host takes this
                // branch; a subclass of MainActivity falls to the else branch.
                if (view.getContext().getClass().equals(MainActivity.class)) {
                    // The tab bar is shown only on pages whose URL contains FIND_URL, for example
                    // FIND_URL plus a query string, and hidden on every other page.
                    if (url.contains(WebUrl.FIND_URL)) {
                        MainActivity.hideTab(false);
                    } else {
                        MainActivity.hideTab(true);
                    }
                } else {
                    // In any other Activity, the static tab bar is restored if it was left GONE;
                    // this is skipped while the static field is null.
                    if (MainActivity.tabLayout != null) {
                        if (MainActivity.tabLayout.getVisibility() == View.GONE) {
                            MainActivity.hideTab(false);
                        }
                    }
                }
            }
        });
        // 支持javascript
        settings.setJavaScriptEnabled(true);
    }

    /**
     * Same configuration as above, but beginUrl and btnGoBack drive onPageFinished instead of the
     * MainActivity tab bar.
     */
    public static void webStting(final WebSettings settings, WebView webView, final String beginUrl, final Button btnGoBack) {
        final Activity context = (Activity) webView.getContext();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setBlockNetworkImage(false);// 解决图片不显示
        settings.setAllowFileAccess(true); // 设置可以访问文件
        settings.setBuiltInZoomControls(false); // 不使用内置缩放控件
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);/// 不主动加载缓存
        settings.setDomStorageEnabled(true); // 设置本地存储
        settings.setGeolocationEnabled(true);
        settings.setTextZoom(100);///避免h5界面加载数据之后字体变大
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);//一种算法设置，解决高宽不能自适应问题
        settings.setLoadWithOverviewMode(true);// 一种算法设置，解决高宽不能自适应问题
        settings.setSavePassword(true); // 保存密码
        settings.setSaveFormData(true); // 保存表单数据

        webView.requestFocus(); // 获取焦点（页面上对有触发事件如click ,就需要获得焦点，这里是设置焦点）

        // 隐藏滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.goBackOrForward(1);// 前进后退
        webView.setWebChromeClient(new WebChromeClient() {
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("WebSetting", url);
                if (url.contains("https://mcashier.95516.com/mobile/callback.action") || url.contains("https://mcashiermd.95516.com/mobile/callback.action")) {
                    context.finish();
                } else if (url.contains("alipays://platformapi")) {
                    System.out.println(url);
                    Intent intent = new Intent(
                            Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                    context.finish();
                } else if (url.contains("upwrp://uppayservice")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("WebStting", url);
                // The button shows on any page whose URL contains beginUrl and hides once
                // navigation leaves it; for example, with beginUrl "/pay", a finished "…/pay?id=1"
                // shows it.
                if (url.contains(beginUrl)) {
                    btnGoBack.setVisibility(View.VISIBLE);
                } else {
                    btnGoBack.setVisibility(View.GONE);
                }
            }
        });
        // 支持javascript
        settings.setJavaScriptEnabled(true);
    }

    /**
     * Returns false only for that exact installer address; any other string, even the same address
     * with extra query text, returns true, and a null url throws NullPointerException.
     */
    private static boolean urlCanLoad(String url) {
        if (url.equals("https://youhui.95516.com/app/app/software/unionpay-wallet-v2.apk")) {
            return false;
        }
        return true;
    }
}
