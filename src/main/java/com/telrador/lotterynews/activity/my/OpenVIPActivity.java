/*
 * Lets a member buy or renew VIP by listing the VIP rules, showing the member's avatar, name and
 * expiry, and opening a payment dialog when a rule's submit button is tapped. initData sends two
 * requests, rules and member info, whose replies reach setMsg through messageHandler; the rules
 * reply triggers a follow-up check whose reply, what 230, may drop the first rule before the list
 * is redrawn. The member info reply fills user, which both the header and the price choice in
 * onItemChildClick read, so a tap on a rule relies on that reply having arrived. A successful
 * payment reruns initData to refresh everything.
 */
package com.telrador.lotterynews.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.adapter.VipRuleAdapter;
import com.telrador.lotterynews.base.BaseActivity;
import com.telrador.lotterynews.util.GlideUtil;
import com.telrador.lotterynews.util.OpenVipDialog;
import com.telrador.lotterynews.util.RecyclerViewUtil;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.service.dto.member.MemberInfoDto;
import com.telrador.service.dto.recharge.VipRuleDto;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.RechargeService;
import com.telrador.service.http.UserInfoService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 开通VIP界面
 */
public class OpenVIPActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.iv_head_icon)
    ImageView iv_head_icon;
    @BindView(R.id.tvUname)
    TextView tvUname;
    @BindView(R.id.tvVipTime)
    TextView tvVipTime;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.swpeRefreshLayout)
    SmartRefreshLayout mSwpeRefreshLayout;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    /**
     * Set only by the member info reply in setMsg; null until then.
     */
    MemberInfoDto user;
    VipRuleAdapter mAdapter;
    /**
     * List handed to the adapter in setAdapter; setMsg refills it, and the redraw happens in the
     * 230 branch.
     */
    List<VipRuleDto> vipList = new ArrayList<>();

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void init() {
        mTvTitle.setText("VIP开通");
        tvRight.setVisibility(View.VISIBLE);
        // The right title button becomes the VIP history icon; tapping it opens HisVipActivity.
        tvRight.setBackground(getResources().getDrawable(R.drawable.viphis_icon));
    }

    @Override
    protected void setAdapter() {
        // The list is a fixed set of rules, so both pull gestures are turned off.
        mSwpeRefreshLayout.setEnableLoadmore(false);//禁止加载更多
        mSwpeRefreshLayout.setEnableRefresh(false);//禁止下刷新

        mAdapter = new VipRuleAdapter(R.layout.item_viprule, vipList);
        mAdapter.setOnItemChildClickListener(this);
        //初始化RecycleView
        new RecyclerViewUtil(mRecycle).setLinearLayoutManager(LinearLayoutManager.VERTICAL).setAdapter(mAdapter, false);
    }

    @Override
    protected void initData() {
        // Both requests report back through messageHandler into setMsg.
        RechargeService.getVipRuleList(messageHandler);
        UserInfoService.memberInfo(UserUtil.getUser().getMobile(), messageHandler);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_open_vip;
    }

    @Override
    public void setMsg(Message msg) {
        switch (msg.what) {
            case HandlerMsgParam.STATUS_SUCCESS://获取用户信息
                user = (MemberInfoDto) msg.obj;
                // Stores the fresh member in UserUtil so later reads, such as the card code used
                // for the follow-up check, see current data.
                UserUtil.setUser(user);
                initMemberInfo();
                break;
            case HandlerMsgParam.STATUS_FAIL:
                showStrToast(msg.obj.toString());
                break;
            case HandlerMsgParam.STATUS_VIPRULE_SUCCESS://获取开通VIP规则列表
                vipList.clear();
                // Rules are added only when WSUtil.isEmptyData says the reply's text is not empty;
                // otherwise the list stays cleared.
                if (!WSUtil.isEmptyData(msg.obj.toString())) {
                    vipList.addAll((Collection<? extends VipRuleDto>) msg.obj);
                }
                // The list is not redrawn here; this follow-up request sends the member's card
                // code, and the 230 branch does the redraw.
                UserInfoService.hasOpenOneDayVip(UserUtil.getUser().getCardCode(), messageHandler);
                break;
            case 230://获取注册优惠购买是否成功判断
                // Any reply other than "0" removes the first rule, so for example a reply of "1"
                // leaves rules 2 to n on screen, while "0" keeps them all.
                if (!msg.obj.toString().equals("0")) {
                    vipList.remove(0);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case HandlerMsgParam.STATUS_OPENVIP_SUCCESS://开通VIP结果
                showStrToast("支付成功");
                // Reloads the rules and the member info so the new expiry date and prices appear.
                initData();
                break;
        }
    }

    private void initMemberInfo() {
        //用户头像
        String headUrl = user.getHeadUrl();
        // Only a null URL falls back to the default avatar; any other value, empty text included,
        // goes to Glide.
        if (headUrl != null) {
            GlideUtil.getInstance().loadCircleImg(headUrl, iv_head_icon);
        } else {
            iv_head_icon.setImageResource(R.drawable.default_head);
        }
        //用户名
        if (TextUtils.isEmpty(user.getNickname())) {
            tvUname.setText(user.getMobile());
        } else {
            tvUname.setText(user.getNickname());
        }
        // A member counts as active only when an end time is present and getExpired is false; the
        // same test decides the text here, the VIP badge below, the dialog label and the price in
        // onItemChildClick.
        if (TextUtils.isEmpty(user.getVIPEndTime()) || user.getExpired()) {
            tvVipTime.setText("加入会员，畅想赛事预测");
        } else {
            // Shows only the first ten characters of the end time in red, so the stored string
            // must be at least ten characters long.
            String res = "您的会员将于<font color=\"#F9001A\"> " + user.getVIPEndTime().substring(0, 10) + " </font> 到期";
            tvVipTime.setText(Html.fromHtml(res));
        }
        //是否显示VIP标记
        if (!TextUtils.isEmpty(user.getVIPEndTime()) && !user.getExpired()) {
            Drawable drawable = getResources().getDrawable(R.drawable.isvip_icon);
            // setCompoundDrawables needs explicit bounds, so the badge is sized to its minimum
            // width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUname.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = null;
            // Passing null removes any badge left over from an earlier active state.
            tvUname.setCompoundDrawables(null, null, drawable, null);
        }


    }

    @OnClick({R.id.ivBack, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvRight://会员记录界面
                Intent intent = new Intent(this, HisVipActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                //支付弹出框
                setBackgroundAlpha(0.5f);
                Integer price;
                // A rule with duration 1 always costs its renewal price; any other duration costs
                // the full price for a member with no end time or an expired one, and the renewal
                // price for an active member. Example: an active member picking a rule with
                // duration 30 pays getRenewals.
                if (vipList.get(position).getDuration() == 1) {
                    price = vipList.get(position).getRenewals();
                } else {
                    if (TextUtils.isEmpty(user.getVIPEndTime()) || user.getExpired()) {
                        price = vipList.get(position).getPrice();
                    } else {
                        price = vipList.get(position).getRenewals();
                    }
                }

                final OpenVipDialog vipDialog = new OpenVipDialog(OpenVIPActivity.this, price);
                //续期会员还是开通会员
                if (TextUtils.isEmpty(user.getVIPEndTime()) || user.getExpired()) {
                    vipDialog.setPaytype("开通会员");
                } else {
                    vipDialog.setPaytype("续期会员");
                }

                vipDialog.setYesOnclickListener("确认支付", new OpenVipDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // position is the tapped row; the request sends the member's card code and
                        // that rule's id, and success comes back to setMsg as
                        // STATUS_OPENVIP_SUCCESS.
                        UserInfoService.openVip(user.getCardCode(), vipList.get(position).getId(), messageHandler);
                        vipDialog.dismiss();
                    }
                });
                vipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        setBackgroundAlpha(1f);
                    }
                });
                vipDialog.show();
                break;
        }
    }
}
