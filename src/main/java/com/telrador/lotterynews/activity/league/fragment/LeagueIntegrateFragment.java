/*
 * Shows a league's standings, either as grouped rows or as a flat list with an all/home/away
 * filter header. getInstance stores the league in the arguments; getAdapter reads it back, builds
 * both adapters over two shared lists and wires up the filter buttons. getServiceData first
 * requests base info, whose answer reaches setData as 232 or 236. Either branch then requests the
 * standings, which come back as STATUS_SUCCESS or STATUS_FAIL, as filter requests also do. On
 * success the response's rettype picks the adapter, and the matching list is refilled in place.
 */
package com.telrador.lotterynews.activity.league.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.activity.league.adapter.LeagueIntegrateAdapter;
import com.telrador.lotterynews.activity.league.adapter.LeagueIntegrateArrayAdapter;
import com.telrador.lotterynews.activity.league.dto.LeagueDto;
import com.telrador.lotterynews.activity.league.dto.LeagueIntegrateBaseArrayDto;
import com.telrador.lotterynews.activity.league.dto.LeagueIntegrateBaseDto;
import com.telrador.lotterynews.activity.league.dto.LeagueIntegrateDto;
import com.telrador.lotterynews.activity.league.dto.LeagueIntegrateOneItemDto;
import com.telrador.lotterynews.base.BaseRecycleFragment;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class LeagueIntegrateFragment extends BaseRecycleFragment {
    /**
     * Set only in getAdapter, so getAdapter must run before getServiceData or any setData branch
     * that reads it.
     */
    private LeagueDto mdto;
    /**
     * Rows for the grouped adapter: one LeagueIntegrateOneItemDto per sort key, holding that
     * group's rows as sub-items.
     */
    private List<MultiItemEntity> mDataList = new ArrayList<>();
    /**
     * Rows for the flat adapter. Each adapter keeps its own list object, so setData clears and
     * refills these lists rather than replacing them.
     */
    private List<LeagueIntegrateDto> mArrayDataList = new ArrayList<>();
    /**
     * Both adapters are built once in getAdapter, and setData swaps between them according to each
     * response's rettype.
     */
    private LeagueIntegrateAdapter mObjectAdapter;
    private LeagueIntegrateArrayAdapter mArrayAdapter;

    @Override
    protected RecyclerView.LayoutManager getlayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        mView.findViewById(R.id.main).setBackgroundColor(Color.parseColor("#232728"));
        // Load-more is turned off; nothing here requests further pages.
        mSwpeRefreshLayout.setEnableLoadmore(false);
        mdto = (LeagueDto) getArguments().getSerializable("leagueDto");
        mObjectAdapter = new LeagueIntegrateAdapter(mDataList);
        mArrayAdapter = new LeagueIntegrateArrayAdapter(R.layout.item_child_league_integrate, mArrayDataList);
        // The header holding the all/home/away radio group is inflated without a parent and
        // attached only to the flat adapter below.
        View headView = LayoutInflater.from(mActivity).inflate(R.layout.head_league_integrate, null);
        ViewHolder headHolder = new ViewHolder(headView);
        headHolder.mRgSele.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case highlights only the checked button and then requests the standings
                // again with vtype all, home or away. The answer comes back through setData as
                // STATUS_SUCCESS or STATUS_FAIL. The T parameter carries the current time, so no
                // two request URLs match. These requests use the iscup passed in, not the one from
                // the base-info response.
                switch (checkedId) {
                    case R.id.rb_all:
                        headHolder.mRbAll.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_16dp_ffe000_left));
                        headHolder.mRbHome.setBackgroundColor(0);
                        headHolder.mRbGuest.setBackgroundColor(0);
                        headHolder.mRbAll.setTextColor(Color.parseColor("#000000"));
                        headHolder.mRbHome.setTextColor(Color.parseColor("#828282"));
                        headHolder.mRbGuest.setTextColor(Color.parseColor("#828282"));
                        HttpUtil.getLeagueData((WSUtil.LEAGUE_URL + "integrate?T=" + System.currentTimeMillis() + "&leagueid=" + mdto.getLeagueid() + "&iscup=" + mdto.getIscup() + "&vtype=all"), messageHandler, HandlerMsgParam.STATUS_SUCCESS, HandlerMsgParam.STATUS_FAIL);
                        break;
                    case R.id.rb_home:
                        headHolder.mRbAll.setBackgroundColor(0);
                        headHolder.mRbHome.setBackgroundColor(Color.parseColor("#ffe000"));
                        headHolder.mRbGuest.setBackgroundColor(0);
                        headHolder.mRbAll.setTextColor(Color.parseColor("#828282"));
                        headHolder.mRbHome.setTextColor(Color.parseColor("#000000"));
                        headHolder.mRbGuest.setTextColor(Color.parseColor("#828282"));
                        HttpUtil.getLeagueData(WSUtil.LEAGUE_URL + "integrate?T=" + System.currentTimeMillis() + "&leagueid=" + mdto.getLeagueid() + "&iscup=" + mdto.getIscup() + "&vtype=home", messageHandler, HandlerMsgParam.STATUS_SUCCESS, HandlerMsgParam.STATUS_FAIL);
                        break;
                    case R.id.rb_guest:
                        headHolder.mRbAll.setBackgroundColor(0);
                        headHolder.mRbHome.setBackgroundColor(0);
                        headHolder.mRbGuest.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_16dp_ffe000_right));
                        headHolder.mRbAll.setTextColor(Color.parseColor("#828282"));
                        headHolder.mRbHome.setTextColor(Color.parseColor("#828282"));
                        headHolder.mRbGuest.setTextColor(Color.parseColor("#000000"));
                        HttpUtil.getLeagueData(WSUtil.LEAGUE_URL + "integrate?T=" + System.currentTimeMillis() + "&leagueid=" + mdto.getLeagueid() + "&iscup=" + mdto.getIscup() + "&vtype=away", messageHandler, HandlerMsgParam.STATUS_SUCCESS, HandlerMsgParam.STATUS_FAIL);
                        break;
                }
            }
        });
        mArrayAdapter.addHeaderView(headView);
        // The starting adapter follows the passed iscup: "1" gives the grouped adapter, and
        // anything else gives the flat one with the header. setData may swap it once a response
        // states its rettype.
        return mdto.getIscup().equals("1") ? mObjectAdapter : mArrayAdapter;
    }

    /**
     * Binds the header's three buttons and their group through ButterKnife. One holder is made per
     * getAdapter call and captured by the listener.
     */
    static class ViewHolder {
        @BindView(R.id.rb_all)
        RadioButton mRbAll;
        @BindView(R.id.rb_home)
        RadioButton mRbHome;
        @BindView(R.id.rb_guest)
        RadioButton mRbGuest;
        @BindView(R.id.rg_sele)
        RadioGroup mRgSele;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The league goes into the argument Bundle, which survives fragment re-creation, so getAdapter
     * can read it back under the same key.
     */
    public static LeagueIntegrateFragment getInstance(LeagueDto leagueDto) {
        LeagueIntegrateFragment sf = new LeagueIntegrateFragment();
        Bundle b = new Bundle();
        b.putSerializable("leagueDto", leagueDto);
        sf.setArguments(b);
        return sf;
    }

    @Override
    public void getServiceData() {
        // Loads base info first, with its own result codes 232 and 236, so that setData can
        // request the standings with whichever iscup it gets.
        HttpUtil.getLeagueData(WSUtil.LEAGUE_URL + "baseinfo?T=" + System.currentTimeMillis() + "&leagueid=" + mdto.getLeagueid(), messageHandler, 232, 236);
    }

    @Override
    protected void setData(Message msg) {
        switch (msg.what) {
            case HandlerMsgParam.STATUS_SUCCESS:
                if (!WSUtil.isEmptyData(msg.obj.toString())) {
                    // The response's rettype decides the layout, not the passed iscup: "object"
                    // means grouped standings, and any other value means a flat array.
                    if (((JsonElement) msg.obj).getAsJsonObject().get("rettype").getAsString().equals("object")) {
                        mAdapter = mObjectAdapter;
                        // Setting the adapter again makes the RecyclerView show the adapter that
                        // matches this response, even if getAdapter chose the other one.
                        mRecycle.setAdapter(mAdapter);
                        LeagueIntegrateBaseDto integrateBaseDto = new Gson().fromJson((JsonElement) msg.obj, LeagueIntegrateBaseDto.class);
                        mDataList.clear();
                        // Groups are built in sort order. For example, sort ["A","B"] with values
                        // {"A":[r1,r2],"B":[r3]} gives group A holding r1 and r2, then group B
                        // holding r3. Every key in sort must be present in values.
                        for (String s : integrateBaseDto.getSort()) {
                            LeagueIntegrateOneItemDto leagueIntegrateOneItemDto = new LeagueIntegrateOneItemDto(s);
                            for (LeagueIntegrateDto leagueIntegrateDto : integrateBaseDto.getValues().get(s)) {
                                leagueIntegrateOneItemDto.addSubItem(leagueIntegrateDto);
                            }
                            mDataList.add(leagueIntegrateOneItemDto);
                        }
                    } else {
                        mAdapter = mArrayAdapter;
                        mRecycle.setAdapter(mAdapter);
                        mArrayDataList.clear();
                        LeagueIntegrateBaseArrayDto integrateBaseArrayDto = new Gson().fromJson((JsonElement) msg.obj, LeagueIntegrateBaseArrayDto.class);
                        mArrayDataList.addAll(integrateBaseArrayDto.getValues());
                    }
                } else {
                    // Both lists are cleared, as on 201, so no earlier filter's rows stay under the
                    // empty view.
                    mTvEmpty.setVisibility(View.VISIBLE);
                    mDataList.clear();
                    mArrayDataList.clear();
                }
                mAdapter.notifyDataSetChanged();
                // expandAll opens every group so its rows show without a tap; the flat list has no
                // groups to open.
                mAdapter.expandAll();
                break;
            case HandlerMsgParam.STATUS_FAIL:
                // A failure clears both lists, since either adapter may be the one showing, and
                // keeps the current adapter in place.
                mTvEmpty.setVisibility(View.VISIBLE);
                mDataList.clear();
                mArrayDataList.clear();
                mAdapter.notifyDataSetChanged();
                break;
            // The base-info JSON must carry an iscup value readable as a string, because it is
            // read straight from the object.
            case 232:
                // base info loaded: request the standings with the cup flag from the response
                HttpUtil.getLeagueData(WSUtil.LEAGUE_URL + "integrate?T=" + System.currentTimeMillis() + "&leagueid=" + mdto.getLeagueid() + "&iscup=" + ((JsonElement) msg.obj).getAsJsonObject().get("iscup").getAsString() + "&vtype=all", messageHandler, HandlerMsgParam.STATUS_SUCCESS, HandlerMsgParam.STATUS_FAIL);
                break;
            case 236:
                // base info failed: fall back to the cup flag passed in
                HttpUtil.getLeagueData(WSUtil.LEAGUE_URL + "integrate?T=" + System.currentTimeMillis() + "&leagueid=" + mdto.getLeagueid() + "&iscup=" + mdto.getIscup() + "&vtype=all", messageHandler, HandlerMsgParam.STATUS_SUCCESS, HandlerMsgParam.STATUS_FAIL);
                break;
        }
    }
}
