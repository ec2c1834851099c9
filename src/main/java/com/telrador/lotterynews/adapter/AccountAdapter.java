/*
 * Binds each virtual-coin ledger entry to one list row: the order type's description and icon, the
 * remaining balance, the signed amount and the creation time. BaseQuickAdapter calls convert once
 * per visible row, and because rows are recycled, each branch below sets the same views so that
 * values from an earlier entry are overwritten.
 */
package com.telrador.lotterynews.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrador.lotterynews.R;
import com.telrador.service.dto.member.VirtualCoinBlotterDto;

import java.util.List;

/**
 * 账户明细适配器
 */
public class AccountAdapter extends BaseQuickAdapter<VirtualCoinBlotterDto, BaseViewHolder> {
    public AccountAdapter(int layoutResId, @Nullable List<VirtualCoinBlotterDto> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VirtualCoinBlotterDto item) {
        helper.setText(R.id.tvType, item.getOrderType().getDescription());
        helper.setText(R.id.tvBalance, "余额:" + item.getRemBalance() + "红豆");
        // An amount whose intValue() is above zero gets a leading plus sign, while zero and
        // negative values print as they are. So 20 shows as "+20红豆" and -20 as "-20红豆".
        helper.setText(R.id.tvPrice, item.getAmounts().intValue() > 0 ? "+" + item.getAmounts() + "红豆" : item.getAmounts() + "红豆");
        // The same positive test picks the colour: red for credits, and txt_importantcolor for
        // zero and debits.
        if (item.getAmounts().intValue() > 0) {
            helper.setTextColor(R.id.tvPrice, mContext.getResources().getColor(R.color.red));
        } else {
            helper.setTextColor(R.id.tvPrice, mContext.getResources().getColor(R.color.txt_importantcolor));
        }
        helper.setText(R.id.tvTime, item.getCreateTime());
        // The icon is chosen by the enum constant's name. Purchase, VIP, third-party and recharge
        // entries use buy_icon, activity gifts use give_icon and sign-in gifts use qian_icon. A
        // name not listed sets no image, so the row keeps the icon it last showed.
        switch (item.getOrderType().name()) {

            case "BUY_PREDICT":
                helper.setImageResource(R.id.rs_logo_img, R.drawable.buy_icon);
                break;

            case "THIRD_BUY_ANALYZE":
                helper.setImageResource(R.id.rs_logo_img, R.drawable.buy_icon);
                break;

            case "ACTIVITY_GIVE":
                helper.setImageResource(R.id.rs_logo_img, R.drawable.give_icon);
                break;

            case "SIGN_GIVE":
                helper.setImageResource(R.id.rs_logo_img, R.drawable.qian_icon);
                break;

            case "BUY_VIP":
                helper.setImageResource(R.id.rs_logo_img, R.drawable.buy_icon);
                break;

            case "THIRD_ORDER":
                helper.setImageResource(R.id.rs_logo_img, R.drawable.buy_icon);
                break;

            case "RECHARGE":
                helper.setImageResource(R.id.rs_logo_img, R.drawable.buy_icon);
                break;

            case "SIGN_GIVE_VIP":
                helper.setImageResource(R.id.rs_logo_img, R.drawable.qian_icon);
                break;

            case "ACTIVITY_GIVE_VIP":
                helper.setImageResource(R.id.rs_logo_img, R.drawable.give_icon);
                break;

            case "THIRD_BUY_PREDICT":
                helper.setImageResource(R.id.rs_logo_img, R.drawable.buy_icon);
                break;

        }
    }
}
