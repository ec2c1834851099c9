/*
 * An activity that shows the daily sign-in reward rules in a four-column grid and marks as many of
 * them as the user's current streak. Loading is two chained requests that both reply to the shared
 * messageHandler. initData asks for the rules, setMsg parses the JSON list into mList and then
 * requests the user's consecutive days, and that second reply marks rules signed and refreshes the
 * grid. The close icon finishes the activity with result code 201.
 */
package com.telrador.lotterynews.util;

import android.annotation.SuppressLint;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.adapter.SignAdapter;
import com.telrador.lotterynews.base.BaseActivity;
import com.telrador.service.dto.member.SignRule;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.UserInfoService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressLint("HandlerLeak")
public class SignInDialog extends BaseActivity {
	@BindView(R.id.img_left)
	ImageView img_left;
	@BindView(R.id.tvSign)
	TextView tvSign;
	@BindView(R.id.imgClose)
	ImageView imgClose;

	@BindView(R.id.recycle)
	RecyclerView mRecycle;
	SignAdapter mAdapter;
	/**
	 * The adapter holds this same list, so the grid is updated by changing it in place and then
	 * notifying.
	 */
	List<SignRule> mList= new ArrayList<>();

	@Override
	protected void init() {
		img_left.bringToFront();
	}

	@Override
	protected void setAdapter() {
		mAdapter = new SignAdapter(R.layout.item_sign,mList);
		// Four rules per row.
		mRecycle.setLayoutManager(new GridLayoutManager(this, 4));
		mRecycle.setAdapter(
				mAdapter
		);
	}

	@Override
	protected void initData() {
		// The rule list comes back as STATUS_COMM_SUCCESS in setMsg.
		UserInfoService.commonSetValue("sign","signRule",messageHandler	);
	}

	public void setService() {
		UserInfoService.signDays(UserUtil.getUser().getCardCode(),messageHandler);
	}

	@OnClick({ R.id.imgClose })
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.imgClose:
				  setResult(201);
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_sign_dialog;
	}

	@Override
	public void setMsg(Message msg) {
		switch (msg.what) {
			case HandlerMsgParam.STATUS_SIGNDAY_SUCCESS:
				//连续登陆的数据
				int day = Integer.parseInt(msg.obj.toString());
				// msg.obj must be an integer string, and anything else throws a
				// NumberFormatException that this branch does not catch.
				setSignRes(day);
				// Only this branch notifies the adapter, so the rules loaded earlier first appear
				// here together with their signed marks.
				mAdapter.notifyDataSetChanged();
				break;
			case HandlerMsgParam.STATUS_COMM_SUCCESS:
				// Clearing first means a repeated reply replaces the rules instead of adding to
				// them. If parsing fails, the list stays empty and the sign-day request is
				// skipped.
				try {	mList.clear();
					//签到规则
					msg.obj.toString();
					mList.addAll(
							(Collection<SignRule>) new Gson().fromJson(msg.obj.toString(),new TypeToken<List<SignRule>>(){}.getType())
					);
					// The streak is requested only after the rules are in place, so setSignRes has
					// items to mark.
					setService();
				}catch (Exception e){
					e.printStackTrace();
				}
				break;
			default:
				break;
		}

	}

	/**
	 * Marks the first signRes rules as signed; a streak longer than the rule list marks them all.
	 */
	public void setSignRes(int  signRes){
		// For example, a streak of 3 with 7 rules marks indexes 0 to 2, and zero or a negative
		// streak marks none. Flags already set to true are never reset here.
		for(int i =0;i<signRes && i<mList.size();i++)
		{
			mList.get(i).setSign(true);
		}
	}
}
