/*
 * Binds each notice's title, body and release day, and shows a red spot while SpUtil holds true
 * under the notice's id.
 */
package com.telrador.lotterynews.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.util.SpUtil;
import com.telrador.service.dto.AppNotice;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<AppNotice,BaseViewHolder> {
    public NewsAdapter(int layoutResId, @Nullable List<AppNotice> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppNotice item) {
        helper.setText(R.id.tvTitle,item.getTitle());
        helper.setText(R.id.tvDetail,item.getContent());
        // Only the first 10 characters of the release time are shown, so it must have at least 10.
        helper.setText(R.id.tvTime,item.getReleaseTime().substring(0,10));

        // The stored flag defaults to true, so a notice keeps its spot until false is saved under
        // its id; getId must be non-null for toString.
        if(SpUtil.getBoolean(mContext,item.getId().toString(),true)){
            helper.setVisible(R.id.ivRedSpot,true);
        }else{
            helper.setVisible(R.id.ivRedSpot,false);
        }
    }
}
