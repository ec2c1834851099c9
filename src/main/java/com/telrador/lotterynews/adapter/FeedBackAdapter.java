/*
 * Shows each member feedback entry with the text the member sent and either the platform's reply
 * or a waiting message.
 */
package com.telrador.lotterynews.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrador.lotterynews.R;
import com.telrador.service.dto.member.MemberFeedback;

import java.util.List;

/**
 * 意见反馈适配器
 */
public class FeedBackAdapter extends BaseQuickAdapter<MemberFeedback, BaseViewHolder> {

    public FeedBackAdapter(int layoutResId, @Nullable List<MemberFeedback> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberFeedback item) {
        helper.setText(R.id.tv_name, item.getFeedbackContent());
        // A null or empty reply shows the fixed wait notice. Both branches set tv_res, so a
        // recycled row never keeps an earlier entry's reply.
        if (TextUtils.isEmpty(item.getReplyContent())) {
            helper.setText(R.id.tv_res, "平台会尽快回复您,请您耐心等待。");
        } else {
            helper.setText(R.id.tv_res, item.getReplyContent());
        }

    }
}
