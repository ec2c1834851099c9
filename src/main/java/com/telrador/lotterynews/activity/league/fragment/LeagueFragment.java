/*
 * getInstance stores the region in the arguments. getAdapter reads it and picks the flat league
 * adapter or the country adapter. getServiceData requests the list for that region. setData parses
 * the JSON array into whichever of the two lists the region uses and refreshes the adapter.
 * onItemClick opens only the entries that are leagues.
 */
package com.telrador.lotterynews.activity.league.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.activity.league.LeagueDetailActivity;
import com.telrador.lotterynews.activity.league.adapter.CountryMatchAdapter;
import com.telrador.lotterynews.activity.league.adapter.LeagueAdapter;
import com.telrador.lotterynews.activity.league.dto.CountryLeagueDto;
import com.telrador.lotterynews.activity.league.dto.LeagueDto;
import com.telrador.lotterynews.base.BaseRecycleFragment;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * League list of one region of LeagueMainActivity: 0 热门 (a flat list of leagues), 1-5
 * 欧洲/亚洲/美洲/非洲/国际 (countries that open to their leagues). Data from the league site:
 * GET LEAGUE_URL + "leaguelist?T=&lt;ms&gt;&amp;area=&lt;n&gt;", whose "data" is an array of
 * LeagueDto (area 0) or of CountryLeagueDto with their "leaguelist" (areas 1-5). A league row
 * opens LeagueDetailActivity with the "leagueDto" extra.
 */
public class LeagueFragment extends BaseRecycleFragment {
    /**
     * Only one of the two lists is filled per fragment: mLeagueList for region 0, mCountryList for
     * the others.
     */
    private int mArea;
    private final List<LeagueDto> mLeagueList = new ArrayList<>();
    private final List<MultiItemEntity> mCountryList = new ArrayList<>();

    public static LeagueFragment getInstance(int area) {
        LeagueFragment fragment = new LeagueFragment();
        Bundle b = new Bundle();
        b.putInt("area", area);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected View getMyView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_league, null);
    }

    @Override
    protected RecyclerView.LayoutManager getlayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // mArea is assigned only here, and getServiceData and setData read it afterwards.
        mArea = getArguments().getInt("area");
        // Load-more is turned off because the league list comes back as one unpaged reply.
        mSwpeRefreshLayout.setEnableLoadmore(false);
        return mArea == 0 ? new LeagueAdapter(R.layout.item_league, mLeagueList) : new CountryMatchAdapter(mCountryList);
    }

    /** League lists hardly change: loaded once, again only by pull-to-refresh. */
    @Override
    protected void initData() {
        // BaseFragment calls initData again on resume and whenever the fragment is shown again.
        // Checking that both lists are empty keeps those calls from reloading data that is already
        // present.
        if (mLeagueList.isEmpty() && mCountryList.isEmpty()) {
            super.initData();
        }
    }

    @Override
    public void getServiceData() {
        // T carries the current milliseconds, so every request URL is different.
        HttpUtil.getLeagueData(WSUtil.LEAGUE_URL + "leaguelist?T=" + System.currentTimeMillis() + "&area=" + mArea, messageHandler, HandlerMsgParam.STATUS_SUCCESS, HandlerMsgParam.STATUS_FAIL);
    }

    @Override
    protected void setData(Message msg) {
        // Only a success whose object is a JSON array is parsed. Any other reply leaves the
        // earlier lists as they are.
        if (msg.what == HandlerMsgParam.STATUS_SUCCESS && msg.obj instanceof JsonElement && ((JsonElement) msg.obj).isJsonArray()) {
            Gson gson = new Gson();
            if (mArea == 0) {
                mLeagueList.clear();
                mLeagueList.addAll(gson.<List<LeagueDto>>fromJson((JsonElement) msg.obj, new TypeToken<List<LeagueDto>>() {}.getType()));
            } else {
                mCountryList.clear();
                List<CountryLeagueDto> countries = gson.fromJson((JsonElement) msg.obj, new TypeToken<List<CountryLeagueDto>>() {}.getType());
                for (CountryLeagueDto country : countries) {
                    // The adapter expands getSubItems, not the parsed leaguelist.
                    if (country.getLeaguelist() == null) {
                        // A missing league list becomes an empty one, so the loop below cannot
                        // fail and the country still shows, just with no leagues under it.
                        country.setLeaguelist(new ArrayList<LeagueDto>());
                    }
                    for (LeagueDto league : country.getLeaguelist()) {
                        country.addSubItem(league);
                    }
                    mCountryList.add(country);
                }
            }
        }
        // The empty view is shown only when neither list holds anything. For example, a failed
        // refresh after a good load keeps the old rows on screen.
        if (mLeagueList.isEmpty() && mCountryList.isEmpty()) {
            mTvEmpty.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
    }

    /** Country rows expand by their own click listener; only league rows arrive here. */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the list the adapter was built on. In the country list an entry may not
        // be a league, hence the type check.
        Object item = mArea == 0 ? mLeagueList.get(position) : mCountryList.get(position);
        if (item instanceof LeagueDto) {
            startActivity(new Intent(mActivity, LeagueDetailActivity.class).putExtra("leagueDto", (LeagueDto) item));
        }
    }
}
