/*
 * Shows the matches of a league's current stage, using two requests. getServiceData asks for the
 * stage progress, whose answer arrives in setData as 232, or 236 on failure. The 232 branch takes
 * the stage at curr_choice and requests its matches, which come back as STATUS_SUCCESS or
 * STATUS_FAIL. On success the response's rettype chooses between grouped rows built from sort and
 * a flat list, and each time a new adapter is set over the matching shared list. getAdapter must
 * run first, because only it reads the league from the arguments.
 */
package com.telrador.lotterynews.activity.league.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.activity.league.adapter.LeagueMatchAdapter;
import com.telrador.lotterynews.activity.league.adapter.LeagueMatchArrayAdapter;
import com.telrador.lotterynews.activity.league.dto.LeagueDto;
import com.telrador.lotterynews.activity.league.dto.LeagueMatchBaseDto;
import com.telrador.lotterynews.activity.league.dto.LeagueMatchDto;
import com.telrador.lotterynews.activity.league.dto.LeagueMatchOneItemDto;
import com.telrador.lotterynews.activity.league.dto.LeagueProgressDto;
import com.telrador.lotterynews.base.BaseRecycleFragment;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeagueMatchFragment extends BaseRecycleFragment {
    private LeagueDto mdto;
    /**
     * Grouped rows, one LeagueMatchOneItemDto per sort key. Every grouped adapter this fragment
     * creates shares this list.
     */
    private List<MultiItemEntity> mDataList = new ArrayList<>();
    /**
     * Flat match rows, refilled in place because every flat adapter is built over this same list.
     */
    private List<LeagueMatchDto> mArrayDataList = new ArrayList<>();
    @Override
    protected RecyclerView.LayoutManager getlayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        mView.findViewById(R.id.main).setBackgroundColor(Color.parseColor("#232728"));
        mSwpeRefreshLayout.setEnableLoadmore(false);
        mdto = (LeagueDto) getArguments().getSerializable("leagueDto");
        // The starting adapter follows the passed iscup ("1" means grouped). setData later builds
        // a fresh adapter of whatever type the response's rettype names.
        return mdto.getIscup().equals("1") ? new LeagueMatchAdapter(mDataList) : new LeagueMatchArrayAdapter(R.layout.item_league_match, mArrayDataList);
    }

    public static LeagueMatchFragment getInstance(LeagueDto leagueDto) {
        LeagueMatchFragment sf = new LeagueMatchFragment();
        Bundle b = new Bundle();
        b.putSerializable("leagueDto", leagueDto);
        sf.setArguments(b);
        return sf;
    }

    @Override
    public void getServiceData() {
        // Loads the stage progress first, with result codes 232 and 236. This reads mdto, which is
        // set in getAdapter.
        HttpUtil.getLeagueData(WSUtil.LEAGUE_URL + "progress?T=" + System.currentTimeMillis() + "&leagueid=" + mdto.getLeagueid(), messageHandler, 232, 236);
    }

    @Override
    protected void setData(Message msg) {
        switch (msg.what) {
            case HandlerMsgParam.STATUS_SUCCESS:
                if (!WSUtil.isEmptyData(msg.obj.toString())) {
                    LeagueMatchBaseDto leagueMatchBaseDto = new Gson().fromJson((JsonElement) msg.obj, LeagueMatchBaseDto.class);
                    // Gson leaves the untyped values field as generic maps and lists. It is
                    // therefore written back to JSON and parsed again with a TypeToken to get
                    // LeagueMatchDto objects.
                    String json = new Gson().toJson(leagueMatchBaseDto.getValues());
                    if (leagueMatchBaseDto.getRettype().equals("object")) {
                        mAdapter = new LeagueMatchAdapter(mDataList);
                        mRecycle.setAdapter(mAdapter);
                        mDataList.clear();
                        // The anonymous TypeToken subclass keeps the full generic map type that
                        // Gson needs.
                        HashMap<String,ArrayList<LeagueMatchDto>> map = new Gson().fromJson(json, new TypeToken<HashMap<String,ArrayList<LeagueMatchDto>>>() {}.getType());
                        // Groups follow sort order, and each key in sort must have a list in the
                        // map. For example, sort ["R1"] with {"R1":[m1,m2]} gives one group
                        // holding m1 and m2.
                        for(String s : leagueMatchBaseDto.getSort()){
                            LeagueMatchOneItemDto leagueMatchOneItemDto = new LeagueMatchOneItemDto(s);
                            for (LeagueMatchDto leagueMatchDto : map.get(s)) {
                                leagueMatchOneItemDto.addSubItem(leagueMatchDto);
                            }
                            mDataList.add(leagueMatchOneItemDto);
                        }
                    } else {
                        mAdapter = new LeagueMatchArrayAdapter(R.layout.item_league_match, mArrayDataList);
                        mRecycle.setAdapter(mAdapter);
                        mArrayDataList.clear();
                        // For any rettype other than "object", values must be a JSON array of
                        // matches.
                        mArrayDataList.addAll(new Gson().fromJson(json,new TypeToken<ArrayList<LeagueMatchDto>>() {}.getType()));
                    }
                } else {
                    mTvEmpty.setVisibility(View.VISIBLE);
                    mDataList.clear();
                    mArrayDataList.clear();
                }
                // In the empty case mAdapter is whichever adapter was set last, now with no rows.
                mAdapter.notifyDataSetChanged();
                // expandAll opens the groups so matches show at once; on the flat adapter there is
                // nothing to open.
                mAdapter.expandAll();
                break;
            case HandlerMsgParam.STATUS_FAIL:
                mTvEmpty.setVisibility(View.VISIBLE);
                // Both lists are cleared, as either adapter may be the one showing.
                mDataList.clear();
                mArrayDataList.clear();
                mAdapter.notifyDataSetChanged();
                break;
            case 232:
                // progress loaded: request the matches of the currently selected stage
                if(!WSUtil.isEmptyData(msg.obj.toString())){
                    // The empty view is hidden up front and shown again on each early exit below.
                    mTvEmpty.setVisibility(View.GONE);
                    LeagueProgressDto progressDto = new Gson().fromJson(msg.obj.toString(),LeagueProgressDto.class);
                    // A missing or empty choice_list leaves only the empty view and sends no
                    // further request.
                    if(progressDto.getChoice_list()==null||progressDto.getChoice_list().size()==0) {
                        mTvEmpty.setVisibility(View.VISIBLE);
                        return;
                    }
                    // curr_choice picks the stage whose ids drive the switch request; with three
                    // stages and curr_choice 1, the second stage is used.
                    LeagueProgressDto.ChoiceListBean choiceListBean = progressDto.getChoice_list().get( progressDto.getCurr_choice());
                    if(choiceListBean==null){
                        mTvEmpty.setVisibility(View.VISIBLE);
                        return;
                    }
                    // The switch response returns as STATUS_SUCCESS or STATUS_FAIL, so it lands in
                    // the branches above.
                    HttpUtil.getLeagueData(WSUtil.LEAGUE_URL + "switch?T=" + System.currentTimeMillis() + "&stageid=" +choiceListBean .getStageid()+ "&switchid=" + choiceListBean.getSwitchid()+"&roundtype=" + progressDto .getRoundtype(), messageHandler, HandlerMsgParam.STATUS_SUCCESS, HandlerMsgParam.STATUS_FAIL);
                }else{
                    mTvEmpty.setVisibility(View.VISIBLE);
                }
                break;
            // When progress fails, the empty view is shown and no match request is made.
            case 236:mTvEmpty.setVisibility(View.VISIBLE);
                break;
        }
    }
}
