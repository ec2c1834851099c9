/*
 * Shows the prediction list for one match, with the match id and a mode flag passed in through
 * getInstance's arguments. A logged-out user gets the predictions requested directly with no card
 * code. A logged-in user has member info fetched first, and that reply stores the user and then
 * requests predictions for the user's card code. In "myMatch" mode that reply also adds a footer
 * whose button switches to the full list. Tapping a row's tvDeb sends an unlock request and a
 * purchase: at once for a VIP, otherwise after a payment dialog. A purchase reply reruns initData,
 * so the list reloads.
 */
package com.telrador.lotterynews.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.activity.my.LoginActivity;
import com.telrador.lotterynews.activity.my.OpenVIPActivity;
import com.telrador.lotterynews.adapter.ForecastAdapter;
import com.telrador.lotterynews.base.BaseFragment;
import com.telrador.lotterynews.event.MatchEvent;
import com.telrador.lotterynews.util.OpenVipDialog;
import com.telrador.lotterynews.util.RecyclerViewUtil;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.service.dto.match.MatchPredictDto;
import com.telrador.service.dto.member.MemberInfoDto;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.HttpDataService;
import com.telrador.service.http.UserInfoService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ForecastFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    ForecastAdapter mAdapter;
    @BindView(R.id.tvOpenVIP)
    TextView tvOpenVIP;
    private String matchId;
    private List<MatchPredictDto> mList = new ArrayList<>();
    /**
     * Holds the mode from the arguments, such as "matchend" or "myMatch". Tapping the query footer
     * clears it, so later member-info replies take the plain ownMatchPredict path.
     */
    private String flag;
    @BindView(R.id.swpeRefreshLayout)
    SmartRefreshLayout mSwpeRefreshLayout;
    TextView tvQuery;

    @Override
    protected View getMyView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_forecast, null);
    }

    @Override
    protected void initData() {
        // Without a login, the predictions are requested with a null card code and no member-info
        // round trip.
        if (!UserUtil.isLogin()) {
            if (!TextUtils.isEmpty(flag) && flag.equals("matchend")) {
                tvOpenVIP.setVisibility(View.GONE);
            } else {
                tvOpenVIP.setVisibility(View.VISIBLE);
            }
            HttpDataService.ownMatchPredict(matchId, null, messageHandler);
        } else {
            UserInfoService.memberInfo(UserUtil.getMobile(), messageHandler);
        }
    }

    @Override
    protected void init() {
        // Arguments are set only by getInstance; built any other way, getArguments() returns null
        // and this line throws.
        matchId = getArguments().getString("matchId");
        flag = getArguments().getString("flag");
    }

    @OnClick({
            R.id.tvOpenVIP
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvOpenVIP:
                if (UserUtil.isLogin()) {
                    startActivity(new Intent(mActivity, OpenVIPActivity.class));
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    public static ForecastFragment getInstance(String matchId, String flag) {
        ForecastFragment fragment = new ForecastFragment();
        Bundle bundle = new Bundle();
        bundle.putString("matchId", matchId);
        bundle.putString("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void setAdapter() {
        // Refresh and load-more are both off, so the list changes only through initData and the
        // replies handled in setMsg.
        mSwpeRefreshLayout.setEnableLoadmore(false);
        mSwpeRefreshLayout.setEnableRefresh(false);
        mAdapter = new ForecastAdapter(R.layout.item_forecast, mList);
        mAdapter.setOnItemChildClickListener(this);
        new RecyclerViewUtil(mRecycle).setLinearLayoutManager(RecyclerView.VERTICAL)
                .setAdapter(mAdapter, false);
        mAdapter.removeAllFooterView();
    }


    @Override
    public void setMsg(Message msg) {
        switch (msg.what) {
            case HandlerMsgParam.STATUS_SUCCESS:
                // In this fragment a STATUS_SUCCESS reply is taken to be the member-info reply,
                // and it is cast to MemberInfoDto.
                MemberInfoDto dto = (MemberInfoDto) msg.obj;
                UserUtil.setUser(dto);
                if (!TextUtils.isEmpty(flag) && flag.equals("myMatch")) {
                    tvOpenVIP.setVisibility(View.GONE);
                    //显示查询预测结果的布局，如果已经登录就显示
                    View inflate = View.inflate(mActivity, R.layout.layout_buymatchres, null);
                    tvQuery = (TextView) inflate.findViewById(R.id.tvQuery);
                    tvQuery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing flag and removing the footer before the request means the
                            // footer is not rebuilt, because later member-info replies skip the
                            // "myMatch" branch.
                            flag = "";
                            mAdapter.removeAllFooterView();
                            HttpDataService.ownMatchPredict(matchId, UserUtil.getUser().getCardCode(), messageHandler);
                        }
                    });
                    mAdapter.addFooterView(inflate);
                    // Uses the card code from this reply; the footer's click handler reads it
                    // later from UserUtil instead.
                    HttpDataService.myMatchPredict(matchId, dto.getCardCode(), messageHandler);
                } else {
                    if (!TextUtils.isEmpty(flag) && flag.equals("matchend")) {
                        tvOpenVIP.setVisibility(View.GONE);
                    } else {
                        if (!TextUtils.isEmpty(UserUtil.getUser().getVIPEndTime()) && !UserUtil.getUser().getExpired()) {
                            tvOpenVIP.setVisibility(View.GONE);
                        } else {
                            tvOpenVIP.setVisibility(View.GONE);
                        }
                    }
                    HttpDataService.ownMatchPredict(matchId, dto.getCardCode(), messageHandler);
                }
                break;
            case HandlerMsgParam.STATUS_BUYPRE_SUCCESS:
                // A completed purchase reruns initData, which re-fetches member info when logged
                // in and then reloads the predictions, so an unlocked item shows in the list.
                initData();
                break;
            case HandlerMsgParam.STATUS_OWNPREDIC_SUCCESS:
                mList.clear();
                // The reply's toString() is tested for emptiness; an empty reply leaves the list
                // cleared and shows the empty text.
                if (TextUtils.isEmpty(msg.obj.toString())) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                } else {
                    if (tvEmpty != null) {
                        tvEmpty.setVisibility(View.GONE);
                    }
                    mList.addAll((Collection<? extends MatchPredictDto>) msg.obj);
                    // Posts the new row count on the default EventBus so subscribers elsewhere can
                    // show it; this is not posted for an empty reply.
                    EventBus.getDefault().post(new MatchEvent(mList.size()));
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.tvDeb:
                if (UserUtil.isLogin()) {
                    // Every logged-in tap sends the unlock request first, whether or not a payment
                    // follows.
                    UserInfoService.createPredictUnlock(UserUtil.getUser().getCardCode(), mList.get(position).getMatchId(), mList.get(position).getPlayCode(), messageHandler);
                    // A user counts as VIP when the VIP end time is non-empty and not expired;
                    // such a user buys at once with no dialog.
                    if (!TextUtils.isEmpty(UserUtil.getUser().getVIPEndTime()) && !UserUtil.getUser().getExpired()) {
                        UserInfoService.buyPredict(UserUtil.getUser().getCardCode(), mList.get(position).getPredictionId(), messageHandler);
                    } else {
                        // Dims the screen while the dialog is open; the dismiss listener restores
                        // full alpha, including on outside cancel.
                        setBackgroundAlpha(0.5f);
                        final OpenVipDialog vipDialog = new OpenVipDialog(getContext(), mList.get(position).getAmount());
                        vipDialog.setTitle("支付");
                        vipDialog.setPaytype("预测赛事");
                        vipDialog.setYesOnclickListener("确认支付", new OpenVipDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                // Reads mList at confirm time using the captured position, so it
                                // uses whatever row sits at that index then.
                                UserInfoService.buyPredict(UserUtil.getUser().getCardCode(), mList.get(position).getPredictionId(), messageHandler);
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
                    }
                } else {
                    //去登陆
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }

                break;
        }
    }

}
