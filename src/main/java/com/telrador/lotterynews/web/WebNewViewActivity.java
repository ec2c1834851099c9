/*
 * Shows one WebEnum page in a WebView, either by loading its URL or, when the intent's isHtml flag
 * is set, by rendering its stored text as HTML. init reads the enum and the flag from the intent,
 * configures the view, installs WebMethod as the page's appObj bridge and sets the title bar.
 * initData relies on those fields and then loads the content. The back key steps back through page
 * history before the activity is left.
 */
package com.telrador.lotterynews.web;

import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrador.lotterynews.R;
import com.telrador.lotterynews.base.BaseActivity;
import com.telrador.lotterynews.util.WSUtil;

public class WebNewViewActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvLeft)
    TextView mTvLeft;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.rlTitle)
    RelativeLayout mRlTitle;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.btnGoBack)
    Button btnGoBack;

    private WebEnum mWebEnum;
    private boolean mIsHtml;

    @Override
    protected void setAdapter() {


    }

    @Override
    protected void initData() {
        // Closes the base class progress dialog, if one exists, before loading.
        if (progressDialog != null) progressDialog.dismiss();
        if (!mIsHtml){
            mWebView.loadUrl(WSUtil.getH5Url(mWebEnum.getUrl()));
        }else{
            // In this case the enum's url holds the HTML markup itself. With a null base URL,
            // relative links resolve against about:blank.
            mWebView.loadDataWithBaseURL(null,mWebEnum.getUrl(), "text/html", "UTF-8",null);
        }

    }

    @Override
    public void setMsg(Message msg) {

    }

    @Override
    protected void init() {
        mWebEnum = (WebEnum) getIntent().getSerializableExtra(WebUrl.WEB_ENUM);
        mIsHtml = getIntent().getBooleanExtra("isHtml", false);
        WebStting.webStting(mWebView.getSettings(), mWebView, mWebEnum.getUrl(),btnGoBack);
        mWebView.addJavascriptInterface(new WebMethod(this, mWebView), "appObj");
        mRlTitle.setVisibility(mWebEnum.isShowTitle()?View.VISIBLE:View.GONE);
        mTvTitle.setText(mWebEnum.getTitle());
        btnGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebNewViewActivity.this.finish();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_web_view;
    }



    @OnClick(R.id.tvRight)
    public void onViewClicked() {

        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

            Log.e("WebViewActivity", "keyCode:" + keyCode);
            // When there is history, the press goes back one page and returns without calling
            // super, so the activity stays open. Without history it falls through to the default
            // handling.
            if(keyCode == KeyEvent.KEYCODE_BACK) {
                if (mWebView.canGoBack()) {
                    // 返回键退回
                    mWebView.goBack();
                    return false;
                }

            }

        return super.onKeyDown(keyCode, event);

    }
}
