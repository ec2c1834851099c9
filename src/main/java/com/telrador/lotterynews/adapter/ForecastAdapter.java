/*
 * Builds one row per match prediction: play name, bold probability, hot count and an unlock
 * prompt. Once the item's predictionInfo JSON is present, it also adds a grid of betting options
 * decoded from it. Options are inflated from item_option and packed into horizontal rows of up to
 * three inside llForecast, and when the match status is 2 each option is restyled by whether it
 * hit. Without predictionInfo the grid is hidden and the unlock block llDeblocking is shown
 * instead. Taps on tvDeb are passed to the adapter's child-click listener.
 */
package com.telrador.lotterynews.adapter;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.service.dto.match.MatchPredictDto;
import com.telrador.service.dto.match.PredictionInfo;

import java.util.List;

/**
 * 预测适配器
 */
public class ForecastAdapter extends BaseQuickAdapter<MatchPredictDto, BaseViewHolder> {
    public ForecastAdapter(int layoutResId, @Nullable List<MatchPredictDto> data) {
        super(layoutResId, data);
    }

    @TargetApi(23)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void convert(BaseViewHolder helper, MatchPredictDto item) {
        helper.setText(R.id.tvPlay, item.getPlayName());
        helper.setText(R.id.tvPorecast, Html.fromHtml("预测概率<b>" + item.getProbability() + "%</b>"));
        helper.setText(R.id.tvNumber, item.getHotNum() + "");
        // Logged-in members with a non-empty VIP end time who are not expired see a view prompt.
        // Everyone else sees the red-bean price needed to unlock.
        if (UserUtil.isLogin() && !TextUtils.isEmpty(UserUtil.getUser().getVIPEndTime()) && !UserUtil.getUser().getExpired()) {
            helper.setText(R.id.tvDeb, "会员点击查看");
        } else {
            helper.setText(R.id.tvDeb, item.getAmount() + "红豆解锁预测");
        }
        LinearLayout llForecast = helper.getView(R.id.llForecast);
        // Holders are recycled, so options added for an earlier item must be cleared before this
        // item's grid is built.
        llForecast.removeAllViews();
        if (!TextUtils.isEmpty(item.getPredictionInfo())) {
            // setGone takes a visible flag, so here llDeblocking is hidden and llForecast is
            // shown.
            helper.setGone(R.id.llDeblocking, false);
            helper.setGone(R.id.llForecast, true);
            Gson gson = new Gson();
            List<PredictionInfo> list = gson.fromJson(item.getPredictionInfo(), new TypeToken<List<PredictionInfo>>() {
            }.getType());
            int nums = 0;
            LinearLayout llres = new LinearLayout(mContext);
            llres.setOrientation(LinearLayout.HORIZONTAL);
            llres.setGravity(Gravity.CENTER);
            // nums counts the options already placed. When it reaches 3, 6 and so on, the filled
            // row is attached and a new one is started. Seven options give rows of 3, 3 and 1,
            // with the last row added after the loop.
            for (PredictionInfo pItem : list) {
                // 每行最多放三个选项
                if (nums > 0 && nums % 3 == 0) {
                    llForecast.addView(llres);
                    llres = new LinearLayout(mContext);
                    llres.setGravity(Gravity.CENTER);
                    llres.setOrientation(LinearLayout.HORIZONTAL);
                }
                RelativeLayout view = (RelativeLayout) ((LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE)).inflate(
                        R.layout.item_option, null);
                TextView tv_option = (TextView) view.findViewById(R.id.tv_option);
                tv_option.setText(pItem.getName());
                TextView tv_odd = (TextView) view.findViewById(R.id.tv_odd);
                tv_odd.setText("赔率" + pItem.getOdd());
                TextView tvPre = (TextView) view.findViewById(R.id.tvPre);
                tvPre.setVisibility(View.GONE);
                TextView tvHit = (TextView) view.findViewById(R.id.tvHit);
                tvHit.setVisibility(View.GONE);
                // Only options with is_pre equal to 1 get the 主推 tag.
                if (pItem.getIs_pre() == 1) {
                    tvPre.setVisibility(View.VISIBLE);
                    tvPre.setText("主推");
                } else {
                    tvPre.setVisibility(View.GONE);
                }
                // Status 2 switches on result styling. A hit option gets the dfa969 background,
                // white text and the tvHit badge, with tvPre hidden. A missed option gets the
                // common background and black text.
                if (item.getMatchStatus() == 2) {
                    if (pItem.getHit() == 1) {
                        tvPre.setVisibility(View.GONE);
                        tvHit.setVisibility(View.VISIBLE);
                        view.setBackground(mContext.getResources().getDrawable(R.drawable.shape_4dp_dfa969));
                        tvPre.setBackground(mContext.getResources().getDrawable(R.drawable.shape_ban_4dp_matchred));
                        tvHit.setBackground(mContext.getResources().getDrawable(R.drawable.shape_ban_4dp_matchred));
                        tv_option.setTextColor(mContext.getResources().getColor(R.color.white));
                        tvPre.setTextColor(mContext.getResources().getColor(R.color.white));
                        tvHit.setTextColor(mContext.getResources().getColor(R.color.white));
                        tv_odd.setTextColor(mContext.getResources().getColor(R.color.white));
                        tvPre.setText("命中");
                    } else {
                        view.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner_4dp_comm));
                        tvPre.setBackground(mContext.getResources().getDrawable(R.drawable.shape_ban_4dp_matchred));
                        tvHit.setVisibility(View.GONE);
                        tv_option.setTextColor(mContext.getResources().getColor(R.color.black));
                        tvPre.setTextColor(mContext.getResources().getColor(R.color.white));
                        tvHit.setTextColor(mContext.getResources().getColor(R.color.black));
                        tv_odd.setTextColor(mContext.getResources().getColor(R.color.black));
                    }
                }
                // Each option cell takes its width and height from the win_width and win_height
                // dimensions, and the margins that follow are raw pixel values.
                LinearLayout.LayoutParams topContentTextView_lp = new LinearLayout.LayoutParams(
                        mContext.getResources().getDimensionPixelSize(R.dimen.win_width), mContext.getResources()
                        .getDimensionPixelSize(R.dimen.win_height));
                topContentTextView_lp.setMargins(10, 10, 10, 15);
                llres.addView(view, topContentTextView_lp);
                nums++;
            }
            // The last row is attached here whether or not it is full, so an empty option list
            // still adds one empty row.
            llForecast.addView(llres);
        } else {
            helper.setGone(R.id.llDeblocking, true);
            helper.setGone(R.id.llForecast, false);
        }
        // Registering tvDeb lets the list's item-child click listener react to this row's unlock
        // prompt.
        helper.addOnClickListener(R.id.tvDeb);
    }
}
