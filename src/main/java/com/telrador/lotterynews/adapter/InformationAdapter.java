/*
 * Binds news items to RecyclerView rows, switching between two layout groups inside the same item
 * view: every third row uses rlNews and the rest use rlNews1. The chosen group's title, date,
 * visit count and cover image are filled, with the image loaded through GlideUtil.
 */
package com.telrador.lotterynews.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.newhttp.dto.NewsDataListBean;
import com.telrador.lotterynews.util.GlideUtil;

import java.util.List;

/**
 * 资讯列表-头部资讯适配器
 */

public class InformationAdapter extends BaseQuickAdapter<NewsDataListBean.ResultBean, BaseViewHolder> {
    public InformationAdapter(int layoutResId, @Nullable List<NewsDataListBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewsDataListBean.ResultBean resultBean) {
        TextView newsTitle = baseViewHolder.getView(R.id.newsTitle);
        TextView newsTime = baseViewHolder.getView(R.id.newsTime);
        TextView newsVisitors = baseViewHolder.getView(R.id.newsVisitors);
        ImageView newsImage = baseViewHolder.getView(R.id.newsImage);
        // The layout position is the holder's place in the RecyclerView, not an index into the
        // data list, and it alone decides which style is used.
        int layoutPosition = baseViewHolder.getLayoutPosition();
        //判断加载不同的布局样式
        TextView newsTitle2;
        TextView newsTime2;
        TextView newsVisitors2;
        ImageView newsImage2;
        // Positions 0, 3, 6 and so on show rlNews and hide rlNews1, while positions 1, 2, 4 and 5
        // do the reverse. The matching set of views is then picked up for filling.
        if (layoutPosition % 3 == 0) {
            baseViewHolder.setGone(R.id.rlNews, true);
            baseViewHolder.setGone(R.id.rlNews1, false);
            newsTitle2 = baseViewHolder.getView(R.id.newsTitle);
            newsTime2 = baseViewHolder.getView(R.id.newsTime);
            newsVisitors2 = baseViewHolder.getView(R.id.newsVisitors);
            newsImage2 = baseViewHolder.getView(R.id.newsImage);
        } else {
            baseViewHolder.setGone(R.id.rlNews, false);
            baseViewHolder.setGone(R.id.rlNews1, true);
            newsTitle2 = baseViewHolder.getView(R.id.newsTitle1);
            newsTime2 = baseViewHolder.getView(R.id.newsTime1);
            newsVisitors2 = baseViewHolder.getView(R.id.newsVisitors1);
            newsImage2 = baseViewHolder.getView(R.id.newsImage1);
        }
        newsTitle2.setText(resultBean.getTitle());
        // Only the first 10 characters of the news time are shown, so the time string must be at
        // least that long.
        newsTime2.setText(resultBean.getNewsTime().substring(0, 10));
        newsVisitors2.setText(resultBean.getVisitNum() + "");
        GlideUtil.getInstance().loadNormalImg(resultBean.getTitleImgUrl(), newsImage2);
    }
}
