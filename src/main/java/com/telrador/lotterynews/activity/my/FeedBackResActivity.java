/*
 * Lists the signed-in member's past feedback with pull-to-refresh and load-more, using the same
 * paging scheme as the balance ledger screen. Requests go through UserInfoService.getFeedbackList
 * with the card code, mPage and mPageSize. setMsg rebuilds vList on page 1, appends on later
 * pages, then notifies the FeedBackAdapter. It reuses the ledger's activity_account_detail layout,
 * so it binds the same view ids.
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
import com.telrador.lotterynews.adapter.FeedBackAdapter;
import com.telrador.lotterynews.base.BaseActivity;
import com.telrador.lotterynews.util.RecyclerViewUtil;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.service.dto.member.MemberFeedback;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.UserInfoService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FeedBackResActivity extends BaseActivity implements OnRefreshLoadmoreListener {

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

	FeedBackAdapter mAdapter;
	/**
	 * Handed to the adapter and afterwards changed only in place by setMsg.
	 */
	List<MemberFeedback> vList = new ArrayList<>();

	@Override
	protected void init() {
		mTvTitle.setText("历史反馈");
	}

	@Override
	protected void setAdapter() {
		mAdapter = new FeedBackAdapter(R.layout.layout_feedback_hislist_item,vList);
		new RecyclerViewUtil(mRecycle).setLinearLayoutManager(RecyclerView.VERTICAL).setAdapter(mAdapter,false);
		mSwpeRefreshLayout.setOnRefreshListener(this);
		mSwpeRefreshLayout.setOnLoadmoreListener(this);
	}

	@Override
	protected void initData() {
		UserInfoService.getFeedbackList(UserUtil.getUser().getCardCode(),mPage,mPageSize,messageHandler);
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_account_detail;
	}

	@Override
	public void setMsg(Message msg) {
		// Stops both indicators on any reply, so neither gesture is left spinning.
		mSwpeRefreshLayout.finishRefresh();
		mSwpeRefreshLayout.finishLoadmore();
		switch (msg.what) {
			case HandlerMsgParam.STATUS_SUCCESS:
				switch (mPage) {
					case 1:
						// Cleared before the payload is checked, so a page-1 reply with no rows
						// empties the list and shows the empty text.
						vList.clear();
						mTvEmpty.setVisibility(View.GONE);
						if (msg.obj == null) {
							mTvEmpty.setVisibility(View.VISIBLE);
						} else {
							// The payload's string form decides emptiness; a non-empty one is cast
							// to a collection of MemberFeedback and added.
							if (!WSUtil.isEmptyData(msg.obj.toString())) {
								vList.addAll((Collection<MemberFeedback>) msg.obj);
							}else{
								mTvEmpty.setVisibility(View.VISIBLE);
							}
						}
						break;
					default:
						// A later page with no data (null or empty) leaves the list as it is.
						if (msg.obj != null && !WSUtil.isEmptyData(msg.obj.toString())) {
							vList.addAll((Collection<MemberFeedback>) msg.obj);
						}
						break;
				}
				mAdapter.notifyDataSetChanged();
				break;
			default:
				// Any reply other than 200 leaves the list unchanged; a failed later page is asked
				// for again by the next pull.
				if (mPage > 1) {
					// E.g. load-more moves from 2 to 3; a failed reply returns it to 2, so the
					// next load-more asks for 3 again. Page 1 is never decremented.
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
		// Incremented before the request; a failed load steps it back in setMsg.
		mPage++;
		getServiceData();
	}

	private void getServiceData() {
		UserInfoService.getFeedbackList(UserUtil.getUser().getCardCode(),mPage,mPageSize,messageHandler);
	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		// Back to page 1 so the reply replaces the rows rather than appending.
		mPage = 1;
		getServiceData();
	}
}
