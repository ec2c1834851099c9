/*
 * Shows one of two bundled HTML pages in a WebView, chosen by the "flag" string extra that init
 * reads. initData dismisses the progress dialog, then for "recharge" or "member" sets the matching
 * title and loads the asset page; any other flag leaves the title and WebView as they are. The
 * screen sends no requests, so setAdapter and setMsg do nothing.
 */
package com.telrador.lotterynews.activity.my;

import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telrador.lotterynews.R;
import com.telrador.lotterynews.base.BaseActivity;

public class AgreementActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    String tClass;
    @BindView(R.id.wv_agree)
    WebView wv_agree;

    @Override
    protected void init() {
        tClass = getIntent().getStringExtra("flag");
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setAdapter() {

    }

    @Override
    protected void initData() {

        if(progressDialog!=null){
            progressDialog.dismiss();
        }
        // The match is exact and case-sensitive, e.g. "Recharge" takes neither branch.
        if (tClass.equals("recharge")){
            mTvTitle.setText("会员充值说明");
            wv_agree.loadUrl("file:///android_asset/recharge1.html");
        }else if(tClass.equals("member")){
            mTvTitle.setText("用户协议");
            wv_agree.loadUrl("file:///android_asset/member1.html");
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_agreement;
    }

    @Override
    public void setMsg(Message msg) {

    }

}
