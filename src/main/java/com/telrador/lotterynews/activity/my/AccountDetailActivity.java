/*
 * Shows the signed-in member's balance ledger as a paged list with pull-to-refresh and load-more.
 * setAdapter connects an AccountAdapter to vList, the one list it shares with setMsg, and
 * registers the activity for both gestures. initData, onRefresh and onLoadmore each ask
 * UserInfoService.blotter for page mPage of size mPageSize for the user's card code, passing
 * messageHandler. setMsg reads the reply by its what code: page 1 replaces vList, later pages
 * append to it, and the adapter is then told to redraw.
 */
package com.telrador.lotterynews.activity.my;

import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.adapter.AccountAdapter;
import com.telrador.lotterynews.base.BaseActivity;
import com.telrador.lotterynews.util.RecyclerViewUtil;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.service.dto.member.VirtualCoinBlotterDto;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.UserInfoService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AccountDetailActivity extends BaseActivity implements OnRefreshLoadmoreListener{

	@BindView(R.id.ivBack)
	ImageView mIvBack;
	@BindView(R.id.tvTitle)
	TextView mTvTitle;
	@BindView(R.id.recycle)
	RecyclerView mRecycle;
	@BindView(R.id.swpeRefreshLayout)
	SmartRefreshLayout mSwpeRefreshLayout;
	@BindView(R.id.tvEmpty)
	TextView mTvEmpty;

	AccountAdapter mAdapter;
	/**
	 * Handed to the adapter at construction and afterwards only cleared or appended to in place,
	 * never replaced.
	 */
	List<VirtualCoinBlotterDto> vList = new ArrayList<>();

	@Override
	protected void init() {
		mTvTitle.setText("余额流水");
	}

	@Override
	protected void setAdapter() {
        mAdapter = new AccountAdapter(R.layout.item_account,vList);
        new RecyclerViewUtil(mRecycle).setLinearLayoutManager(RecyclerView.VERTICAL).setAdapter(mAdapter,false);
		mSwpeRefreshLayout.setOnRefreshListener(this);
		mSwpeRefreshLayout.setOnLoadmoreListener(this);
	}

	@Override
	protected void initData() {
		UserInfoService.blotter(UserUtil.getUser().getCardCode(),mPage,mPageSize,messageHandler);
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_account_detail;
	}

	@Override
	public void setMsg(Message msg) {
		// Both indicators are stopped on every reply, whatever its status, since either gesture
		// may have started the request.
		mSwpeRefreshLayout.finishRefresh();
		mSwpeRefreshLayout.finishLoadmore();
		switch (msg.what) {
			case HandlerMsgParam.STATUS_SUCCESS:
				// mPage still holds the page that was requested, so it tells a fresh first page
				// from a continuation.
				switch (mPage) {
					case 1:
						// Old rows are dropped before any new ones, and the empty text is hidden
						// first so it shows again only when the reply has no rows.
						vList.clear();
						mTvEmpty.setVisibility(View.GONE);
						if (msg.obj == null) {
							mTvEmpty.setVisibility(View.VISIBLE);
						} else {
							// Emptiness is judged on the payload's string form; only a non-empty
							// payload is cast to a collection of blotter entries and added.
							if (!WSUtil.isEmptyData(msg.obj.toString())) {
								vList.addAll((Collection<VirtualCoinBlotterDto>) msg.obj);
							}else{
								mTvEmpty.setVisibility(View.VISIBLE);
							}
						}
						break;
					default:
						// A later page with no data object or an empty one adds nothing.
						if (msg.obj != null && !WSUtil.isEmptyData(msg.obj.toString())) {
							vList.addAll((Collection<VirtualCoinBlotterDto>) msg.obj);
						}
						break;
				}
				// Runs once after either branch, even when nothing was added.
				mAdapter.notifyDataSetChanged();
				break;
			// A 201 reply only shows the empty-state text on page 1; on later pages the list is
			// left as it is and the page goes back, so the next load-more asks for it again.
			case HandlerMsgParam.STATUS_FAIL:
				if(mPage == 1){
					mTvEmpty.setVisibility(View.VISIBLE);
				}else{
					mPage--;
				}
				break;
		}
	}

	@OnClick({R.id.ivBack })
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ivBack:
				finish();
				break;
		}
	}

	@Override
	public void onLoadmore(RefreshLayout refreshlayout) {
		// The page is advanced before the request; a failed load (201) takes it back in setMsg.
		mPage++;
		getServiceData();
	}

	/**
	 * Same request as initData, reused by refresh and load-more after they set mPage.
	 */
	private void getServiceData() {
		UserInfoService.blotter(UserUtil.getUser().getCardCode(),mPage,mPageSize,messageHandler);
	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		// Resetting to 1 sends the reply down setMsg's page-1 branch, e.g. after pages 1 to 3 were
		// loaded a pull leaves only the fresh page 1.
		mPage = 1;
		getServiceData();
	}
}
