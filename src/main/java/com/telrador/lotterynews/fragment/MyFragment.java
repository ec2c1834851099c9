/*
 * Shows the signed-in member's profile, balance and daily sign-in state, plus a fixed menu built
 * from MyEnum, with every server reply handled by setMsg through messageHandler. On start it
 * either asks for member info or shows logged-out placeholders. A member-info reply stores the
 * user, redraws the header and then asks for today's sign-in state, which sets isFlag and the
 * sign-in label. Tapping sign-in either signs in, which re-fetches member info, or opens the
 * sign-in dialog; a 201 result from that dialog leads to a one-day-VIP check that may show an
 * offer. Each resume also refreshes the two scheme page URLs that menu and web screens read from
 * WebUrl and WebEnum.
 */
package com.telrador.lotterynews.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.activity.my.AccountDetailActivity;
import com.telrador.lotterynews.activity.my.LoginActivity;
import com.telrador.lotterynews.activity.my.OpenVIPActivity;
import com.telrador.lotterynews.activity.my.RechargeActivity;
import com.telrador.lotterynews.activity.my.SettingsActivity;
import com.telrador.lotterynews.activity.my.UserInfoActivity;
import com.telrador.lotterynews.adapter.MyAdapter;
import com.telrador.lotterynews.base.BaseFragment;
import com.telrador.lotterynews.enums.MyEnum;
import com.telrador.lotterynews.util.GlideUtil;
import com.telrador.lotterynews.util.RecyclerViewUtil;
import com.telrador.lotterynews.util.SignInDialog;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.lotterynews.util.VipOneDayDialog;
import com.telrador.lotterynews.web.WebEnum;
import com.telrador.lotterynews.web.WebUrl;
import com.telrador.lotterynews.web.WebViewActivity;
import com.telrador.service.dto.member.MemberInfoDto;
import com.telrador.service.dto.member.SignInfo;
import com.telrador.service.dto.member.SignRule;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.UserInfoService;

import java.util.Arrays;
import java.util.List;

/**
 * 我的界面
 */
public class MyFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_head_icon)
    ImageView mIvHeadIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.rl_user_info)
    RelativeLayout mRlUserInfo;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_recharge)
    TextView mTvRecharge;
    @BindView(R.id.tv_signin)
    TextView mTvSignin;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.main)
    RelativeLayout mMain;
    @BindView(R.id.swpeRefreshLayout)
    SmartRefreshLayout mSwpeRefreshLayout;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;

    private MyAdapter mAdapter;
    Unbinder unbinder;
    /**
     * All MyEnum constants in declaration order, so a list position maps straight to its constant
     * in onItemClick.
     */
    private List<MyEnum> mMyEnums;
    private boolean isFlag;//是否为已签到

    @Override
    protected View getMyView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_my, null);
    }

    @Override
    protected void initData() {
        // The sign-in label starts enabled; a tap disables it until the sign-in state reply
        // enables it again.
        mTvSignin.setEnabled(true);
        if (UserUtil.isLogin()){
            getServiceData();

        }else {
            setNoLoginData();
        }
    }

    /**
     * 接口请求数据
     */
    private void getServiceData() {
        UserInfoService.memberInfo(UserUtil.getMobile(), messageHandler);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The last argument is the message code of the reply, so these two answers arrive in
        // setMsg as 224 and 226 and are applied on every resume.
        UserInfoService.commonSetValue("jc_scheme", "predict", messageHandler, 224);
        UserInfoService.commonSetValue("number_scheme", "predict", messageHandler, 226);
    }

    private void setData() {
        MemberInfoDto user = UserUtil.getUser();
        if (user != null) {
            // The sign-in state is re-checked after every member-info reply, so a successful
            // sign-in updates the label through this chain.
            UserInfoService.isSignInToday(UserUtil.getUser().getCardCode(), messageHandler);
            String headUrl = user.getHeadUrl();
            if (headUrl != null) {
                GlideUtil.getInstance().loadCircleImg(headUrl, mIvHeadIcon);
            } else {
                mIvHeadIcon.setImageResource(R.drawable.default_avatar);
            }

            // A member without a nickname is shown by mobile number.
            mTvName.setText(user.getNickname() == null ? user.getMobile() : user.getNickname());
            // The VIP badge shows only when a VIP end time is set and the membership is not
            // expired.
            if (TextUtils.isEmpty(user.getVIPEndTime()) || user.getExpired()) {
                mTvName.setCompoundDrawables(null, null, null, null);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.isvip_icon);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its intrinsic minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvName.setCompoundDrawables(null, null, drawable, null);
            }
            mTvBalance.setText(user.getVirtualCoin() + "");
        }
    }

    private void setNoLoginData() {
        mTvName.setCompoundDrawables(null, null, null, null);
        mIvHeadIcon.setImageResource(R.drawable.default_avatar);
        mTvName.setText("登录/注册");
        mTvSignin.setText("签到有礼");
        mTvBalance.setText("0");
    }

    @Override
    protected void setAdapter() {
        mSwpeRefreshLayout.setEnableLoadmore(false);
        mSwpeRefreshLayout.setEnableRefresh(false);
        // Arrays.asList gives a fixed-size list over the enum values; the menu never changes at
        // run time.
        mMyEnums = Arrays.asList(MyEnum.values());
        mAdapter = new MyAdapter(R.layout.item_my, mMyEnums);
        mAdapter.setOnItemClickListener(this);
        new RecyclerViewUtil(mRecycle).setLinearLayoutManager(OrientationHelper.VERTICAL).setAdapter(mAdapter, false);
    }

    @Override
    protected void init() {


    }

    @Override
    public void setMsg(Message msg) {
        switch (msg.what) {
            case HandlerMsgParam.STATUS_SUCCESS:
                MemberInfoDto dto = (MemberInfoDto) msg.obj;
                // The reply is stored globally before setData, which reads the user back through
                // UserUtil.
                UserUtil.setUser(dto);
                setData();
                break;
            case HandlerMsgParam.STATUS_ISSINGIN_SUCCESS:
                try {
                    SignInfo signInfo = (SignInfo) msg.obj;
                    // A sign-in flag other than "true" counts as not signed in; the label then
                    // offers the sign-in reward.
                    if (signInfo.getIsSign().equals("true")) {
                        isFlag = true;
                        mTvSignin.setText("已连签" + signInfo.getSingDays() + "天");
                        mTvSignin.setEnabled(true);
                    } else {
                        mTvSignin.setText("签到有礼");
                        mTvSignin.setEnabled(true);
                        isFlag = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure reading the reply, such as a missing flag, re-enables the label
                    // and treats the user as not signed in, so the next tap tries to sign in.
                    if (mTvSignin!=null)
                        mTvSignin.setEnabled(true);
                    isFlag = false;
                }
                break;
            case HandlerMsgParam.STATUS_SINGIN_SUCCESS:
                SignRule sign = (SignRule) msg.obj;
                // The reward type's ordinal picks the message: 0 means days of VIP, and any other
                // type means red beans.
                if (sign.getGiveType().ordinal() == 0) {
                    showStrToast("签到成功，获得" + sign.getGiveCount() + "天VIP特权");
                } else
                    showStrToast("签到成功，获得" + sign.getGiveCount() + "红豆");
                // Fetching member info again refreshes the balance, and through setData the
                // sign-in label and isFlag.
                getServiceData();
                startActivity(new Intent(mActivity, SignInDialog.class));
                break;
            case 224:
                try {
                    // Both the static URL and the enum entry are updated, so screens that read
                    // either one see the new address.
                    WebUrl.H5ZJSCHEMEURL = msg.obj.toString();
                    WebEnum.H5ZJSCHEME.setUrl(msg.obj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 226:
                try {
                    WebUrl.H5SZCSCHEMEURL = msg.obj.toString();
                    WebEnum.H5SZCSCHEME.setUrl(msg.obj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 230:
                // The offer dialog shows only when the reply is "0" and the user has at least 5
                // coins; any other reply does nothing.
                if (msg.obj.toString().equals("0") && UserUtil.getUser().getVirtualCoin().intValue() >= 5) {
                    // The screen is dimmed while the dialog is open and restored to full opacity
                    // by the dismiss listener, whichever way it closes.
                    setBackgroundAlpha(0.5f);
                    final VipOneDayDialog dayDialog = new VipOneDayDialog(mActivity);
                    dayDialog.setNoOnclickListener("", new VipOneDayDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            dayDialog.dismiss();
                        }
                    });
                    dayDialog.setYesOnclickListener("", new VipOneDayDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            startActivity(new Intent(mActivity, OpenVIPActivity.class));
                        }
                    });
                    dayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            setBackgroundAlpha(1f);
                        }
                    });
                    dayDialog.show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 201: the request code marks the sign-in dialog opened when already
        // signed in, and the result code is what it returns to ask for the one-day VIP check,
        // answered as message 230.
        if (requestCode == 201 && resultCode == 201) {
            UserInfoService.hasOpenOneDayVip(UserUtil.getUser().getCardCode(), messageHandler);
        }
    }

    @OnClick({R.id.tv_balance, R.id.tv_recharge, R.id.rl_user_info, R.id.tv_signin, R.id.rlBalance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_balance:
                if (UserUtil.isLogin()) {
                    startActivity(new Intent(mActivity, AccountDetailActivity.class));
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;
            case R.id.tv_recharge:
                if (UserUtil.isLogin()) {
                    startActivity(new Intent(mActivity, RechargeActivity.class));
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;
            case R.id.rl_user_info:
                if (UserUtil.isLogin()) {
                    startActivity(new Intent(mActivity, UserInfoActivity.class));
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;
            case R.id.tv_signin:
                // Disabling first blocks repeated taps while a sign-in request is running; the
                // sign-in state reply enables the label again.
                mTvSignin.setEnabled(false);
                if (UserUtil.isLogin()) {
                    // Already signed in today: no request is sent; the dialog opens for a result
                    // handled in onActivityResult.
                    if (isFlag) {
                        mTvSignin.setEnabled(true);
                        startActivityForResult(new Intent(mActivity, SignInDialog.class), 201);
                    } else {
                        UserInfoService.signIn(UserUtil.getUser().getCardCode(), messageHandler);
                    }
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;
            case R.id.rlBalance:
                if (UserUtil.isLogin()) {
                    startActivity(new Intent(mActivity, AccountDetailActivity.class));
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Class<?> clazz = mMyEnums.get(position).getClazz();
        // Settings and any entry whose name contains "EXPERTPROGRAMME" open without login; every
        // other entry requires a logged-in user.
        if (clazz.equals(SettingsActivity.class) || mMyEnums.get(position).name().contains("EXPERTPROGRAMME")) {
            Intent intent = new Intent(mActivity, clazz);
            // Web entries need a page choice: the purchased-scheme entry opens the scheme URL
            // refreshed on resume, and any other web entry opens the share page.
            if (clazz.equals(WebViewActivity.class)) {
                switch (mMyEnums.get(position)) {
                    case PURCHASEDSCHEME:
                        intent.putExtra(WebUrl.WEB_ENUM,WebEnum.H5ZJSCHEME);
                        break;
                    default:
                        intent.putExtra(WebUrl.WEB_ENUM, WebEnum.SHARE);
                        break;
                }
            }
            startActivity(intent);
        } else {
            // Logged-out users are sent to the login screen instead of the chosen entry.
            if (UserUtil.isLogin()) {
                Intent intent = new Intent(mActivity, clazz);
                if (clazz.equals(WebViewActivity.class)) {
                    switch (mMyEnums.get(position)) {
                        case PURCHASEDSCHEME:
                            intent.putExtra(WebUrl.WEB_ENUM, WebEnum.H5ZJSCHEME);
                            break;
                        default:
                            intent.putExtra(WebUrl.WEB_ENUM, WebEnum.SHARE);
                            break;
                    }
                }
                startActivity(intent);
            } else {
                startActivity(new Intent(mActivity, LoginActivity.class));
            }
        }
    }
}
