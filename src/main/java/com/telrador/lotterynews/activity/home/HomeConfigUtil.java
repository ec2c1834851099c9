/*
 * Applies the home page configuration held in WSUtil.appConfigInfo to an inflated home layout,
 * showing or hiding sections by module code. The constructor takes the root view that holds those
 * sections, and initAppConfig looks each section up by id, so the layout must exist first. Codes
 * YMLS, WV1 and WV2 are matched but change nothing, and codes not listed fall through untouched.
 */
package com.telrador.lotterynews.activity.home;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telrador.lotterynews.R;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.lotterynews.web.WebMethod;
import com.telrador.lotterynews.web.WebStting;
import com.telrador.service.dto.newhome.HomePageConfig;

public class HomeConfigUtil {

    /**
     * Holds the root view of the home layout, despite the field's name; every findViewById call
     * runs on it.
     */
    private View activity;

    public HomeConfigUtil(View context) {
        activity = context;
    }

    public void initAppConfig() {
        // With no config list, each section keeps the visibility set in its layout.
        if (WSUtil.appConfigInfo.getHomePageConfigs() != null) {
            for (HomePageConfig homePageConfig : WSUtil.appConfigInfo.getHomePageConfigs()) {
                switch (homePageConfig.getModuleCode()) {
                    case "LBT":
                        if (homePageConfig.getOpening()) {
                            activity.findViewById(R.id.banner).setVisibility(View.VISIBLE);
                        } else {
                            activity.findViewById(R.id.banner).setVisibility(View.GONE);
                        }
                        break;
                    case "YMLS":
                        break;
                    case "WV1":
                        break;
                    case "JRYC":
                        // Also stored in WSUtil.jzycFlag, so other code can read whether this
                        // section is enabled.
                        WSUtil.jzycFlag = homePageConfig.getOpening();
                        if (homePageConfig.getOpening()) {
                            activity.findViewById(R.id.rlJryc).setVisibility(View.VISIBLE);
                        } else {
                            activity.findViewById(R.id.rlJryc).setVisibility(View.GONE);
                        }
                        break;
                    case "ZRZJ":
                        if (homePageConfig.getOpening()) {
                            activity.findViewById(R.id.ll_yesterday_record).setVisibility(View.VISIBLE);
                        } else {
                            activity.findViewById(R.id.ll_yesterday_record).setVisibility(View.GONE);
                        }
                        break;
                    case "WV2":
                        break;
                    case "WV3":
                        WebView wv3 = (WebView) activity.findViewById(R.id.web_view3);
                        // The third web section is shown only when it is enabled and has a
                        // positive height. setViewInfo runs before loadUrl so that the JavaScript
                        // bridge and the client are in place when the page starts loading.
                        if (homePageConfig.getOpening() && homePageConfig.getModuleHeight() > 0) {
                            setViewInfo(wv3, homePageConfig.getModuleHeight());
                            activity.findViewById(R.id.vw3).setVisibility(View.VISIBLE);
                            wv3.loadUrl(homePageConfig.getSkipUrl());
                        } else {
                            activity.findViewById(R.id.vw3).setVisibility(View.GONE);
                            wv3.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
    }

    /**
     * The WebView keeps its current visibility until the page finishes loading, and then the
     * client makes it visible. The cast of getContext requires the WebView to have been created
     * with an Activity context.
     */
    private void setViewInfo(WebView view, int height) {
        WebStting.webStting(view.getSettings(), view);
        //使用addJavascriptInterface注入appObj对象，JS中以第二个参数名作为实例使用
        view.addJavascriptInterface(new WebMethod((Activity) view.getContext(), view), "appObj");
        view.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                view.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }
        });
    }
}
