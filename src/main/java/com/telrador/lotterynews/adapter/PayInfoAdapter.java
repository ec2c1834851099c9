/*
 * Backs a ListView of recharge channels, one ChannelWeightDto per row, showing the channel's
 * display name, description, logo and a checked or unchecked mark. Rows follow the view-holder
 * pattern: a view is inflated once with its child views cached in its tag, and later getView calls
 * only rebind data.
 */
package com.telrador.lotterynews.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrador.lotterynews.R;
import com.telrador.service.dto.recharge.ChannelWeightDto;
import com.telrador.service.enums.PayInfoType;

import java.util.List;

public class PayInfoAdapter extends BaseAdapter {

    Context context;
    List<ChannelWeightDto> list;
    LayoutInflater mInflater;
    int[] drawable;

    public PayInfoAdapter(Context context,List<ChannelWeightDto> list,String pay) {
        this.context = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Ids are plain positions, so they are not stable when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parentView) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_payinfo, null);
            vh = new ViewHolder();
            vh.tv_pay = (TextView) convertView.findViewById(R.id.tv_pay);
            vh.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            vh.img_logo = (ImageView) convertView.findViewById(R.id.img_logo);
            vh.img_checked = (ImageView) convertView.findViewById(R.id.img_checked);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        ChannelWeightDto data = list.get(position);
        // The channel type is looked up from the recharge type code and must be non-null for the
        // calls below.
        PayInfoType type = PayInfoType.getLotteryType(data.getRechargeTypeCode());
        // One channel's name gets a recommended suffix. setName changes the looked-up type object
        // itself, so once renamed, its name no longer equals the plain literal and later binds of
        // that object do not append the suffix again.
        if(type.getName().equals("微信")){
            type.setName("微信(推荐)");
        }
        vh.tv_pay.setText(type.getName());
        vh.tv_desc.setText(data.getTypeDescribe());
        // The logo is found by name, imgId plus _icon, among the drawables. getIdentifier yields 0
        // for a missing name and getDrawable then throws, so each type needs a matching drawable.
        vh.img_logo.setImageDrawable(context.getResources().getDrawable(context.getResources().getIdentifier(type.getImgId()+"_icon", "drawable", context.getPackageName())));
        // Both branches set the mark, so a recycled row never keeps the previous row's state.
        if(data.isChecked()){
            vh.img_checked.setImageDrawable(context.getResources().getDrawable(R.drawable.recharge_checked));
        }else{
            vh.img_checked.setImageDrawable(context.getResources().getDrawable(R.drawable.recharge_unchecked));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_pay;
        TextView tv_desc;
        ImageView img_logo;
        ImageView img_checked;
    }
}
