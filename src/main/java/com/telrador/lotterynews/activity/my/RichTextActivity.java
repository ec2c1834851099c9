/*
 * Shows one message in detail. The title bar gets a fixed heading, and the message title, time and
 * body are copied from the starting Intent's "title", "time" and "detail" string extras into three
 * text views. No network request is made: initData only closes the inherited progress dialog, and
 * the back arrow finishes the screen.
 */
package com.telrador.lotterynews.activity.my;

import android.content.Intent;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrador.lotterynews.R;
import com.telrador.lotterynews.base.BaseActivity;

/**
 * 消息富文本
 */
public class RichTextActivity extends BaseActivity {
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
    @BindView(R.id.tvTitle1)
    TextView mTvTitle1;
    @BindView(R.id.tvTime)
    TextView mTvTime;
    @BindView(R.id.tvDetail)
    TextView mTvDetail;

    @Override
    protected void init() {
        mTvTitle.setText("消息详情");
        Intent intent = getIntent();
        // Each extra is set only when present, so a caller that omits, say, "time" leaves that
        // view with whatever text the layout gives it rather than clearing it.
        if (intent != null) {
            if (intent.getStringExtra("title") != null)
                mTvTitle1.setText(intent.getStringExtra("title"));
            if (intent.getStringExtra("time") != null)
                mTvTime.setText(intent.getStringExtra("time"));
            if (intent.getStringExtra("detail") != null)
                mTvDetail.setText(intent.getStringExtra("detail"));
        }
    }

    @Override
    protected void setAdapter() {

    }

    @Override
    protected void initData() {
        //关闭转圈
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_rcich_text;
    }

    @Override
    public void setMsg(Message msg) {

    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }
}
