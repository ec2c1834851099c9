/*
 * Hosts a WebEnum page inside a Fragment with the title bar hidden, using the same layout and
 * WebView setup as WebViewActivity. The static currentWebView holds the view of the fragment whose
 * init ran most recently. The static clickBack uses it so a caller can route the back key into
 * that page's history, and it reports the outcome through MainActivity.isWeb.
 */
package com.telrador.lotterynews.web;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.telrador.lotterynews.R;
import com.telrador.lotterynews.activity.MainActivity;
import com.telrador.lotterynews.base.BaseFragment;
import com.telrador.lotterynews.util.WSUtil;

public class WebViewFragment extends BaseFragment {

    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvLeft)
    TextView mTvLeft;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.rlTitle)
    RelativeLayout mRlTitle;
    @BindView(R.id.web_view)
    public WebView mWebView;
    public static WebView currentWebView;
    Unbinder unbinder;

    private WebEnum mWebEnum;

    /**
     * Stores the WebEnum in the fragment arguments, where init reads it back under
     * WebUrl.WEB_ENUM.
     */
    public static WebViewFragment getInstance(WebEnum webEnum) {
        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(WebUrl.WEB_ENUM, webEnum);
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    @Override
    protected void init() {
        mRlTitle.setVisibility(View.GONE);
        mWebEnum = (WebEnum) getArguments().getSerializable(WebUrl.WEB_ENUM);
        mWebView.addJavascriptInterface(new WebMethod(mActivity, mWebView), "appObj");
        WebStting.webStting(mWebView.getSettings(), mWebView);
        currentWebView = mWebView;
    }

    @Override
    protected void setAdapter() {

    }

    @Override
    protected View getMyView(LayoutInflater layoutInflater) {
        // Inflates with a null parent, so the layout's root layout parameters are not applied from
        // a container.
        return layoutInflater.inflate(R.layout.activity_web_view, null);
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(WSUtil.getH5Url(mWebEnum.getUrl()));
    }

    @Override
    public void setMsg(Message msg) {

    }


    @Override
    public void onDestroyView() {
        // Clears the static reference only if it still points to this view, so a WebView
        // registered later by another fragment is kept.
        if (currentWebView == mWebView) {
            currentWebView = null;
        }
        super.onDestroyView();
    }

    public static boolean clickBack(int keyCode, KeyEvent event) {
        // Steps back one page only for the back key when a registered view has history. isWeb is
        // true after stepping back and false otherwise, for example on an empty history or another
        // key. The method returns true in every case.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && currentWebView != null && (currentWebView.canGoBack() == true)) {
            MainActivity.isWeb = true;
            currentWebView.goBack();//返回上一页面
        } else {
            MainActivity.isWeb = false;
        }
        return true;
    }

}
