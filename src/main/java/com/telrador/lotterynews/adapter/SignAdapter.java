/*
 * Binds one sign-in reward rule per cell: the day number, a VIP or red-bean reward with icon and
 * text, and an ll_bd layout shown for rules already signed.
 */
package com.telrador.lotterynews.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrador.lotterynews.R;
import com.telrador.service.dto.member.SignRule;

import java.util.List;

public class SignAdapter extends BaseQuickAdapter<SignRule,BaseViewHolder> {
    public SignAdapter(int layoutResId, @Nullable List<SignRule> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignRule item) {
        helper.setText(R.id.tvNum,""+item.getDays());
        // Gift type ordinal 0 is the VIP reward, shown as the count plus 天VIP; every other ordinal
        // is treated as red beans.
        if(item.getGiveType().ordinal()==0){
            helper.setImageDrawable(R.id.imgRedBeans,mContext.getResources().getDrawable(R.drawable.vipsign_icon));
            helper.setText(R.id.tvRedBeans,item.getGiveCount()+"天VIP");
        }else{
            // Red-bean icons are found by name and capped at 4. A count of 2 uses redbeans_2_icon
            // and 5 uses redbeans_4_icon, while the text keeps the real count, 5红豆.
            if(item.getGiveCount()>3){
                helper.setImageDrawable(R.id.imgRedBeans,mContext.getResources().getDrawable(mContext.getResources().getIdentifier("redbeans_"+"4"+"_icon", "drawable", mContext.getPackageName())));
            }else{
                helper.setImageDrawable(R.id.imgRedBeans,mContext.getResources().getDrawable(mContext.getResources().getIdentifier("redbeans_"+item.getGiveCount()+"_icon", "drawable", mContext.getPackageName())));
            }
            helper.setText(R.id.tvRedBeans,item.getGiveCount()+"红豆");
        }
        // A null sign flag counts as not signed; setGone takes a visible flag, so ll_bd shows only
        // for TRUE.
        if(item.getSign()!=null&&item.getSign()){
            helper.setGone(R.id.ll_bd,true);
        }else{
            helper.setGone(R.id.ll_bd,false);
        }
    }
}
