/*
 * Binds each VIP plan to a list row, choosing the amounts shown from the plan's duration and from
 * whether the current user in UserUtil holds an unexpired VIP end time. The submit label follows
 * the same user check, and taps on it go to the host's child-click listener.
 */
package com.telrador.lotterynews.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.service.dto.recharge.VipRuleDto;

import java.util.List;

public class VipRuleAdapter extends BaseQuickAdapter<VipRuleDto, BaseViewHolder> {


    public VipRuleAdapter(int layoutResId, @Nullable List<VipRuleDto> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipRuleDto item) {
        helper.setText(R.id.tvDuration, "" + item.getDuration() + "天");
        // A one-day plan always shows its renewal amount with the second label hidden, whatever
        // the user's status; getDuration() must not be null, since intValue() is called on it.
        if (item.getDuration().intValue() == 1) {
            helper.setText(R.id.tvRenewals, "" + item.getRenewals() + "红豆");
            helper.setText(R.id.tvPrice, "" + item.getRenewals() + "红豆");
            helper.setVisible(R.id.tvPrice, false);
            TextView textView = (TextView) helper.getView(R.id.tvPrice);
            // OR-ing the strike-through flag is idempotent, so re-binding a recycled row never
            // clears it.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (!TextUtils.isEmpty(UserUtil.getUser().getVIPEndTime()) && !UserUtil.getUser().getExpired()) {
            helper.setText(R.id.tvRenewals, "" + item.getRenewals() + "红豆");
            helper.setText(R.id.tvPrice, "" + item.getPrice() + "红豆");
            helper.setVisible(R.id.tvPrice, true);
            TextView textView = (TextView) helper.getView(R.id.tvPrice);
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // Anyone else pays the regular price, so both labels carry it and the duplicate is
            // hidden.
            helper.setText(R.id.tvRenewals, "" + item.getPrice() + "红豆");
            helper.setText(R.id.tvPrice, "" + item.getPrice() + "红豆");
            helper.setVisible(R.id.tvPrice, false);
            TextView textView = (TextView) helper.getView(R.id.tvPrice);
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        if (!TextUtils.isEmpty(UserUtil.getUser().getVIPEndTime()) && !UserUtil.getUser().getExpired()) {
            helper.setText(R.id.tvSubmit, "续期");
        } else {
            helper.setText(R.id.tvSubmit, "开通");
        }

        // Registers tvSubmit so its taps reach the OnItemChildClickListener instead of the row
        // click.
        helper.addOnClickListener(R.id.tvSubmit);

    }
}
