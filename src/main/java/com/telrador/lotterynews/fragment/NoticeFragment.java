/*
 * Lists notices in a pull-to-refresh RecyclerView, taking them either from a server request or
 * from a JSON list kept in SharedPreferences, chosen by the integer passed to newInstance. init
 * reads that integer before initData calls getServiceData. The server path answers later through
 * messageHandler into setMsg, while the local path fills the list at once. mDataList is the one
 * list shared with NewsAdapter, so every refill clears and re-adds in place and then notifies the
 * adapter. Tapping a row stores false under the notice's id and opens a screen chosen by the
 * notice type; cleanRedNum stores the same for all rows.
 */
package com.telrador.lotterynews.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.activity.my.RichTextActivity;
import com.telrador.lotterynews.adapter.NewsAdapter;
import com.telrador.lotterynews.base.BaseFragment;
import com.telrador.lotterynews.util.LotteryCommConfig;
import com.telrador.lotterynews.util.RecyclerViewUtil;
import com.telrador.lotterynews.util.SpUtil;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.lotterynews.web.WebEnum;
import com.telrador.lotterynews.web.WebUrl;
import com.telrador.lotterynews.web.WebViewActivity;
import com.telrador.service.dto.AppNotice;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.NoticeBannerHttpUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class NoticeFragment extends BaseFragment implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.swpeRefreshLayout)
    SmartRefreshLayout mSwpeRefreshLayout;
    @BindView(R.id.main)
    RelativeLayout mMain;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    /**
     * Source selector read from the arguments in init: 0 requests notices from the server, 1 loads
     * the locally stored list, and any other value makes getServiceData do nothing.
     */
    private int mItem;
    private NewsAdapter mAdapter;

    /**
     * Stores item under the "item" key that init reads back, so the fragment has to be created
     * through this method for init to find its arguments.
     */
    public static NoticeFragment newInstance(int item) {
        NoticeFragment fragment = new NoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("item", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Backing list handed to NewsAdapter by reference; it is cleared and refilled in place rather
     * than replaced, so the adapter keeps seeing the same list.
     */
    private List<AppNotice> mDataList = new ArrayList<>();

    @Override
    protected View getMyView(LayoutInflater inflater) {

        return inflater.inflate(R.layout.public_recycleview_match, null);
    }

    @Override
    protected void initData() {
        // Each load starts from the first page; the page number itself is not put into the request
        // parameters built in getServiceData.
        mPage = 1;
        getServiceData();
    }

    @Override
    protected void setAdapter() {
        mAdapter = new NewsAdapter(R.layout.item_news, mDataList);
        new RecyclerViewUtil(mRecycle).setLinearLayoutManager(LinearLayout.VERTICAL).setAdapter(mAdapter, true);
        // Load-more is switched off here, so onLoadmore runs only if it is enabled elsewhere;
        // pull-to-refresh goes through onRefresh.
        mSwpeRefreshLayout.setEnableLoadmore(false);
        mSwpeRefreshLayout.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void init() {
        mItem = getArguments().getInt("item");
    }


    @Override
    public void setMsg(Message msg) {
        // Replies can arrive after the host activity starts finishing, so views are only touched
        // while it is still alive. msg.obj must be non-null, because its string form is read for
        // every reply.
        if (!mActivity.isFinishing()) {
            mSwpeRefreshLayout.finishRefresh();
            // A reply whose text equals this fixed no-record message empties the list and shows
            // the empty label whatever msg.what is.
            if (msg.obj.toString().equals("没有查询到记录")) {
                mTvEmpty.setVisibility(View.VISIBLE);
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
            } else {
                mTvEmpty.setVisibility(View.GONE);
                // Only STATUS_SUCCESS changes the list; any other code, such as STATUS_FAIL, hides
                // the empty label and leaves the previous rows in place.
                switch (msg.what) {
                    case HandlerMsgParam.STATUS_SUCCESS:
                        mDataList.clear();
                        // When WSUtil reports the payload as empty, the list stays cleared and the
                        // empty label shows; otherwise msg.obj is cast to a collection of
                        // AppNotice, matching the TypeToken sent with the request.
                        if (WSUtil.isEmptyData(msg.obj.toString())) {
                            mTvEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mDataList.addAll((Collection<? extends AppNotice>) msg.obj);
                        }
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }

        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        mPage = mPage + 1;
        getServiceData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPage = 1;
        getServiceData();
    }

    private void getServiceData() {
        switch (mItem) {
            case 0:
                // The parameter map is sent empty; the TypeToken tells the HTTP helper to parse
                // the reply as a list of AppNotice, which setMsg later casts back. Success and
                // failure return on messageHandler with the two status codes passed here.
                Map<String, String> map = new TreeMap<>();
                Type type = new TypeToken<List<AppNotice>>() {
                }.getType();
                NoticeBannerHttpUtil.post("/app/inform/byChannel", HandlerMsgParam.STATUS_SUCCESS, HandlerMsgParam.STATUS_FAIL, map, messageHandler, type);
                break;
            case 1:
                //本地保存的通知列表
                mSwpeRefreshLayout.finishRefresh();
                // No request is made on this path, so the refresh spinner is stopped at once
                // before the list is rebuilt.
                mDataList.clear();
                String content = SpUtil.getString(mActivity, "NoticeListBean", null);
                // With no stored list the rows stay cleared and the empty label shows.
                if (content == null) {
                    mAdapter.notifyDataSetChanged();
                    mTvEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                mDataList.addAll(new Gson().fromJson(content, new TypeToken<List<AppNotice>>() {
                }.getType()));
                // Reversing shows the last entry of the stored JSON array first: a stored [A, B,
                // C] is listed as C, B, A.
                Collections.reverse(mDataList);
                mTvEmpty.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The flag is keyed by the string form of the notice id, the same key cleanRedNum writes,
        // so both mark a notice the same way.
        if (mDataList != null && mDataList.get(position) != null) {
            AppNotice appNotice = mDataList.get(position);
            SpUtil.putBoolean(getActivity(), appNotice.getId().toString(), false);
            if (appNotice.getType() != null) {
                // APP passes the thumbnail code to LotteryCommConfig, H5PAGE and EDITOR open
                // WebViewActivity with the enum constant carrying title and URL as the WEB_ENUM
                // extra, and TEXT opens RichTextActivity with title, release time and content.
                switch (appNotice.getType()) {
                    case APP:
                        LotteryCommConfig.addIntent(mActivity, appNotice.getThumbnailCode());
                        break;
                    case H5PAGE:
                        WebEnum h5page  = WebEnum.H5PAGE;
                        h5page.setTitle(appNotice.getTitle());
                        h5page.setUrl(appNotice.getLinkUrl());
                        startActivity(new Intent(mActivity, WebViewActivity.class).putExtra(WebUrl.WEB_ENUM, h5page));
                        break;
                    case EDITOR:
                        WebEnum webEnum = WebEnum.EDITOR;
                        webEnum.setUrl(appNotice.getLinkUrl());
                        webEnum.setTitle(appNotice.getTitle());
                        startActivity(new Intent(mActivity, WebViewActivity.class).putExtra(WebUrl.WEB_ENUM, webEnum));
                        break;
                    case TEXT:
                        startActivity(new Intent(getActivity(), RichTextActivity.class).putExtra("title", appNotice.getTitle())
                                .putExtra("time", appNotice.getReleaseTime())
                                .putExtra("detail", appNotice.getContent()));
                        break;
                }
                // Rows are rebound after any typed notice is opened, so the adapter picks up the
                // changed flag; a notice with a null type gets its flag written but no rebind.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Writes false under each loaded notice's id, the same per-notice flag onItemClick writes, so
     * only notices currently in mDataList are affected.
     */
    public void cleanRedNum() {
        if (mDataList != null)
            for (AppNotice resultBean : mDataList) {
                SpUtil.putBoolean(getActivity(), resultBean.getId().toString(), false);
            }
    }

}
