/*
 * Lists past VIP grants; each row shows where the grant came from, when it was created and how
 * many days it added.
 */
package com.telrador.lotterynews.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrador.lotterynews.R;
import com.telrador.service.dto.member.BuyVipOrderAppDto;

import java.util.List;

/**
 * 历史vip适配器
 */
public class HisVipAdapter extends BaseQuickAdapter<BuyVipOrderAppDto, BaseViewHolder> {
    public HisVipAdapter(int layoutResId, @Nullable List<BuyVipOrderAppDto> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyVipOrderAppDto item) {
        helper.setText(R.id.tvType, item.getSource());
        helper.setText(R.id.tvCreateTime, item.getCreateTime());
        // vipDays is shown with a plus sign and the 天 unit, so 30 becomes +30天.
        helper.setText(R.id.tvAddTime, "+" + item.getVipDays() + "天");
    }
}
