/*
 * Renders each MyEnum entry as one text row: its name, with the enum's image resource drawn to the
 * left of the text.
 */
package com.telrador.lotterynews.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.enums.MyEnum;

import java.util.List;

public class MyAdapter extends BaseQuickAdapter<MyEnum,BaseViewHolder> {
    public MyAdapter(int layoutResId, @Nullable List<MyEnum> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyEnum item) {

        helper.setText(R.id.tv,item.getName());
        TextView tv = helper.getView(R.id.tv);
        Drawable drawable = mContext.getResources().getDrawable(item.getImgId());
        // Bounds are set to the drawable's minimum size because setCompoundDrawables draws with
        // whatever bounds it is given.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }
}
