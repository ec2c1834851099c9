/*
 * Fills one row per expert analysis with its title, selling and original prices, lottery name,
 * issue number and stop time.
 */
package com.telrador.lotterynews.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.newhttp.dto.ExpertAnalyzeDto;
import com.telrador.lotterynews.util.WSUtil;

import java.util.List;

/**
 * 专家分析适配器
 */
public class ExpertAnalyzeAdapter extends BaseQuickAdapter<ExpertAnalyzeDto, BaseViewHolder> {
    public ExpertAnalyzeAdapter(int layoutResId, @Nullable List<ExpertAnalyzeDto> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertAnalyzeDto item) {
        helper.setText(R.id.tvTitle, item.getAnalyzeTitle());
        // The selling price is shown bare, while the original price on the next line carries the
        // 红豆 unit.
        helper.setText(R.id.tvSellingPrice, item.getSellingPrice() + "");
        helper.setText(R.id.tvOldPrice, item.getOriginalPrice() + "红豆");
        helper.setText(R.id.tvLottery, item.getLotteryName());
        helper.setText(R.id.tvIssueNumber, item.getIssueNumber() + "期");
        // substring(5, 16) keeps characters 5 through 15 of the stop time, so the string must be
        // at least 16 characters long or substring throws.
        helper.setText(R.id.tvStopTime, "截止时间  " + item.getStopTime().substring(5, 16));
        TextView tvOldPrice = (TextView) helper.getView(R.id.tvOldPrice);
        WSUtil.paintView(tvOldPrice);
    }
}
