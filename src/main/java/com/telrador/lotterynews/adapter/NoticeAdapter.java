/*
 * Feeds a tabbed indicator pager: page i shows fragmentList element i, and its tab shows titles
 * element i in a freshly inflated text view.
 */
package com.telrador.lotterynews.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.telrador.lotterynews.R;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    Context context;
    List<Fragment> fragmentList;
    List<String> titles;

    public NoticeAdapter(FragmentManager fragmentManager, Context context, ArrayList<Fragment> fragmentList, List<String> titles) {
        super(fragmentManager);
        this.context = context;
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The count comes from the fragment list alone, so titles needs at least as many entries
        // or getViewForTab throws.
        return fragmentList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // convertView is never reused; a new tab view is inflated on each call and is not attached
        // to the container, since attachToRoot is false.
        View view = LayoutInflater.from(context).inflate(R.layout.pubilc_textview,container,false);
        TextView textView = (TextView) view.findViewById(R.id.tv);
        textView.setText(titles.get(position));
        return view;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragmentList.get(position);
    }
}
