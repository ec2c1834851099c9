/*
 * Shows a paged news list fetched as one string from the news endpoint. Pull-to-refresh reloads
 * page 0 and load-more asks for the next page. The page field is shared state: onRefresh and
 * onLoadmore set it, initData builds the URL from it, and the response callback reads it to decide
 * whether to replace or append, stepping it back when a later page fails. The adapter holds
 * dataList itself, so each response only changes that list and calls notifyDataSetChanged. Tapping
 * a row opens a web view on that item's link URL.
 */
package com.telrador.lotterynews.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.adapter.InformationListAdapter;
import com.telrador.lotterynews.base.BaseFragment;
import com.telrador.lotterynews.newhttp.dto.NewsDataListBean;
import com.telrador.lotterynews.web.WebEnum;
import com.telrador.lotterynews.web.WebUrl;
import com.telrador.lotterynews.web.WebViewActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import com.telrador.service.http.NoticeBannerHttpUtil;

import okhttp3.Call;

public class InfoNewsFragment extends BaseFragment implements OnRefreshLoadmoreListener, AdapterView.OnItemClickListener {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.swpeRefreshLayout)
    SmartRefreshLayout refreshLayout;

    private InformationListAdapter mAdapter;
    /**
     * The adapter is built on this same instance, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<NewsDataListBean.ResultBean> dataList = new ArrayList<NewsDataListBean.ResultBean>();
    /**
     * Pages start at 0, and only page 0 clears the list before adding results.
     */
    private int page = 0;//当前页码

    @Override
    protected View getMyView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_information_list, null);
    }

    @Override
    protected void initData() {
        // The current page goes straight into the query, so page 2 asks for page=2 with pageSize
        // set to mPageSize.
        String str = NoticeBannerHttpUtil.BANNERHEADURL + "/app/news/cyb/moreNews?usageChannel=3&page=" + page + "&pageSize=" + mPageSize;
        OkHttpUtils
                .get()
                .url(str)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Both indicators are finished on every outcome so neither spinner is left
                        // running, whichever gesture started the request. A failed later page is
                        // asked for again by the next load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        if (page > 0) page--;
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        //去开头结尾的双引号
                        String result = response.substring(1, response.length() - 1);
                        // The body is JSON written inside a JSON string, and these steps turn it
                        // back into plain JSON. Escaped newlines are first parked as $$. Then
                        // every quote is dropped and each remaining backslash becomes a quote, so
                        // {\"a\":\"x\"} turns into {"a":"x"}.
                        result = result.replace("\\\\n", "$$").replace("\"", "").replace("\\", "\"");
                        // An escaped quote inside a value came through as three quotes after the
                        // step above, so it is turned back into \". The parked $$ markers then
                        // become \n again.
                        result = result.replace("\"\"\"", "\\\"").replace("$$", "\\n");
                        Gson gson = new Gson();
                        NewsDataListBean bean;
                        try {
                            // Page 0 replaces the rows, so a refresh drops stale items. Any later
                            // page is appended after the rows already loaded.
                            switch (page) {
                                case 0:
                                    bean = gson.fromJson(result, NewsDataListBean.class);
                                    dataList.clear();
                                    dataList.addAll(bean.getResult());
                                    break;
                                default:
                                    bean = gson.fromJson(result, NewsDataListBean.class);
                                    dataList.addAll(bean.getResult());
                                    break;

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // A parse failure steps the page back, so the next load-more requests
                            // the same page again.
                            if (page > 0) page--;
                        }
                        // This also runs after a failed parse, so the list is redrawn with
                        // whatever dataList holds.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void setAdapter() {
        mAdapter = new InformationListAdapter(mActivity, dataList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }


    @Override
    protected void init() {
        mTvTitle.setText("看点");
    }

    @Override
    public void setMsg(Message msg) {

    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is raised before the request is built, because initData reads it to form the
        // URL.
        page++;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 0 makes the callback clear the list rather than append.
        page = 0;
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (dataList != null) {
            NewsDataListBean.ResultBean bean = dataList.get(i);
            // EDITOR is a single enum constant, so these setters change state that stays on it for
            // every later user of EDITOR.
            WebEnum webEnum = WebEnum.EDITOR;
            webEnum.setShowTitle(true);
            webEnum.setTitle("资讯详情");
            webEnum.setUrl(bean.getLinkUrl());
            startActivity(new Intent(mActivity, WebViewActivity.class).putExtra(WebUrl.WEB_ENUM, webEnum));
        }
    }
}
