/*
 * Inflates the fragment_home layout and leaves all other hooks empty, so it shows that layout
 * without data, listeners or message handling.
 */
package com.telrador.lotterynews.fragment;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.telrador.lotterynews.R;
import com.telrador.lotterynews.base.BaseFragment;

public class FindFragment extends BaseFragment {

    @Override
    protected View getMyView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_home, null);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setAdapter() {

    }

    @Override
    public void setMsg(Message msg) {
    }
}
