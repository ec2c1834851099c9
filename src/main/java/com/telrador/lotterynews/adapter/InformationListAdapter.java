/*
 * Adapts the hot-news list for a BaseAdapter-backed list view. Rows whose position is a multiple
 * of three show the rlNews group of item_hot_news, and the others show rlNews1. Each getView call
 * inflates a fresh row, collects the matching views into a holder, fills in the title, date, visit
 * count and cover image, and returns the row.
 */
package com.telrador.lotterynews.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.newhttp.dto.NewsDataListBean;

import java.util.List;

/**
 * 资讯列表-热门资讯适配器
 */
public class InformationListAdapter extends BaseAdapter {
    /**
     * Kept by reference from the constructor. It may be null, which getCount reports as zero rows.
     */
    List<NewsDataListBean.ResultBean> dataList;
    Context context;

    public InformationListAdapter(Context context, List<NewsDataListBean.ResultBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public NewsDataListBean.ResultBean getItem(int position) {
        // Throws if dataList is null or the position is out of range.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        NewsDataListBean.ResultBean data = getItem(position);
        informationListViewHolder mViewHolde;
        mViewHolde = new informationListViewHolder();
        // The passed-in row view is not reused: a new item_hot_news view is inflated on every
        // call, and the holder is stored as its tag afterwards.
        contentView = View.inflate(context, R.layout.item_hot_news, null);
        //判断加载不同的布局样式
        if (position % 3 == 0) {
            contentView.findViewById(R.id.rlNews).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.rlNews1).setVisibility(View.GONE);
            mViewHolde.tvTitle = (TextView) (contentView.findViewById(R.id.newsTitle));
            mViewHolde.tvTime = (TextView) (contentView.findViewById(R.id.newsTime));
            mViewHolde.tvNewsVisitors = (TextView) (contentView.findViewById(R.id.newsVisitors));
            mViewHolde.ivNewsImage = (ImageView) (contentView.findViewById(R.id.newsImage));
        } else {
            contentView.findViewById(R.id.rlNews).setVisibility(View.GONE);
            contentView.findViewById(R.id.rlNews1).setVisibility(View.VISIBLE);
            mViewHolde.tvTitle = (TextView) (contentView.findViewById(R.id.newsTitle1));
            mViewHolde.tvTime = (TextView) (contentView.findViewById(R.id.newsTime1));
            mViewHolde.tvNewsVisitors = (TextView) (contentView.findViewById(R.id.newsVisitors1));
            mViewHolde.ivNewsImage = (ImageView) (contentView.findViewById(R.id.newsImage1));
        }
        contentView.setTag(mViewHolde);
        mViewHolde.tvTitle.setText(data.getTitle());
        // The first 10 characters of the news time are shown, so a shorter string makes substring
        // throw.
        mViewHolde.tvTime.setText(data.getNewsTime().substring(0, 10));
        mViewHolde.tvNewsVisitors.setText(data.getVisitNum() + "");
        Glide.with(context).load(data.getTitleImgUrl()).into(mViewHolde.ivNewsImage);
        return contentView;
    }

    /**
     * Holds references to the four views of whichever layout group the row uses.
     */
    static class informationListViewHolder {
        private TextView tvTitle;//新闻标题
        private TextView tvTime; //时间
        private TextView tvNewsVisitors; //访问量
        private ImageView ivNewsImage; //图片
    }

}
