/*
 * Runs a screen where a member picks a recharge amount and a payment channel, requests a recharge
 * order, passes the returned payment data to a web page, the UnionPay plugin or the Alipay app,
 * and then queries the order's result. initData sends four requests, and every reply comes back
 * through setMsg, sorted by msg.what: recharge activity, channel list, minimum amount and member
 * info. The selected channel (checkPayInfo and payType) supplies the six quick-pick amounts
 * through initPrice. An optional RECHARGE_RESIDENT activity multiplies the entered amount by its
 * description to get the price that is shown and sent. queryRecharge can only run after a recharge
 * reply has filled mRecDto.
 */
package com.telrador.lotterynews.activity.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telrador.service.http.HandlerMsgParam;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.adapter.PayInfoAdapter;
import com.telrador.lotterynews.base.BaseActivity;
import com.telrador.lotterynews.checkversion.GarratixCommFun;
import com.telrador.lotterynews.util.MyDialog;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.lotterynews.util.ViewUtil;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.lotterynews.web.WebEnum;
import com.telrador.lotterynews.web.WebStting;
import com.telrador.lotterynews.web.WebUrl;
import com.telrador.lotterynews.web.WebViewActivity;
import com.telrador.service.dto.member.MemberInfoDto;
import com.telrador.service.dto.recharge.ActivityDto;
import com.telrador.service.dto.recharge.ChannelWeightDto;
import com.telrador.service.dto.recharge.FinanceScanPageDto;
import com.telrador.service.dto.recharge.PaySuccessInfo;
import com.telrador.service.dto.recharge.RechargeDto;
import com.telrador.service.dto.recharge.RechargeHandselDto;
import com.telrador.service.enums.PayInfoType;
import com.telrador.service.http.RechargeService;
import com.telrador.service.http.UserInfoService;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

//选择充值类型
public class RechargeActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.paylist)
    ListView paylist;
    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;
    @BindView(R.id.wv_webview)
    WebView wv_webview;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;       //充值折扣

    /**
     * Quick-pick amounts in tile order, where index i matches tile rl_(i+1). The defaults below
     * are replaced by initPrice once a channel is selected. The watcher and the click handler
     * index the six tile views by this list's positions, so it must hold exactly six amounts.
     */
    List<Integer> listPrice;
    /**
     * Amount labels of the six tiles, filled in init in tile order so that index i matches
     * listPrice index i.
     */
    List<TextView> tv_pList;
    List<TextView> tv_yList;
    List<RelativeLayout> llList;
    PayInfoAdapter adapter;
    /**
     * Channels from the server, reversed and filtered in setMsg. The adapter shows this list, so
     * the checked flags set here drive the highlighted row.
     */
    List<ChannelWeightDto> channelList;
    /**
     * Derived from the selected channel's type code. Its name is sent with the recharge and query
     * requests and is compared against WeChat-based types in checkMoneyAvail.
     */
    PayInfoType payType;
    /**
     * Currently selected channel. Its handsel list supplies the tier amounts read by initPrice.
     */
    ChannelWeightDto checkPayInfo;
    double minPrice;                    //充值最小金额
    ActivityDto aDto;                   //充值活动

    /**
     * Last recharge reply. queryRecharge reads its order number, and openZfb reads its result and
     * html flag.
     */
    private RechargeDto mRecDto;
    /**
     * Passed unchanged as the mode argument to the UnionPay plugin.
     */
    private final String mMode = "00";

    @Override
    public int getContentViewId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void setAdapter() {

    }

    @Override
    protected void init() {
        // Applies the shared WebView settings to the hidden WebView that openZfb later uses to
        // load Alipay pages.
        WebStting.webStting(wv_webview.getSettings(), wv_webview);
        listPrice = new ArrayList<>();

        listPrice.add(50);
        listPrice.add(100);
        listPrice.add(300);
        listPrice.add(500);
        listPrice.add(1000);
        listPrice.add(3000);
        mTvTitle.setText("充红豆");

        tv_pList = new ArrayList<>();
        tv_yList = new ArrayList<>();
        llList = new ArrayList<>();
        // Starts on the first default tier. setText fires no watcher here because the watcher is
        // attached further down.
        et_price.setText("50");
        ViewUtil vu = new ViewUtil(this);
        // Tiles are found by resource name, for example i = 3 gives ids tv_p3, tv_y3 and rl_3, so
        // each list ends up in tier order with six entries.
        for (int i = 1; i < 7; i++) {
            tv_pList.add(vu
                    .textView(getResources().getIdentifier("tv_p" + i, "id", getPackageName())));
        }
        for (int i = 1; i < 7; i++) {
            tv_yList.add(vu
                    .textView(getResources().getIdentifier("tv_y" + i, "id", getPackageName())));
        }
        for (int i = 1; i < 7; i++) {
            llList.add(vu
                    .relativeLayout(getResources().getIdentifier("rl_" + i, "id", getPackageName())));
        }
        // The number-only keyboard keeps the text to digits, so Integer.parseInt below only fails
        // when a value exceeds the int range.
        et_price.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_price.addTextChangedListener(new TextWatcher() {

            // On every edit, highlights the tile whose amount equals the text and clears the
            // others, then recomputes the payable price. Example: text 300 with description 0.9
            // shows 300 × 0.9 = 270.0, while with no activity it shows 300.
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    for (int z = 0; z < listPrice.size(); z++) {
                        if (Integer.parseInt(charSequence.toString()) == listPrice.get(z)) {
                            llList.get(z).setBackground(getResources().getDrawable(R.drawable.shape_corner_4dp_red));
                            tv_pList.get(z).setTextColor(getResources().getColor(R.color.red));
                        } else {
                            llList.get(z).setBackground(getResources().getDrawable(R.drawable.shape_corner_4dp_whitered));
                            tv_pList.get(z).setTextColor(getResources().getColor(R.color.txt_importantcolor));
                        }
                    }
                    //如果有充值活动虚拟币打折
                    if (aDto != null && aDto.getActivityChannel().name().equals("RECHARGE_RESIDENT")) {
                        tv_price.setText("实际支付:￥ " + new BigDecimal(charSequence.toString()).multiply(new BigDecimal(aDto.getDescription())));
                    } else {
                        tv_price.setText("实际支付:￥" + Integer.parseInt(charSequence.toString()));
                    }
                } else {
                    tv_price.setText("实际支付:￥0");
                }
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    // setText places the cursor at the start, so it is moved to the end to let
                    // typed digits append.
                    et_price.setSelection(charSequence.toString().length());//将光标移动最后一个字符后面
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                          int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Selecting a row clears every checked flag, then records the channel and its payType and
        // reloads the tiers through initPrice. initPrice also resets the amount to the first tier.
        // The adapter is then refreshed to redraw the single checked row.
        paylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                for (int n = 0; n < channelList.size(); n++) {
                    channelList.get(n).setChecked(false);
                }
                checkPayInfo = channelList.get(i);
                payType = PayInfoType.getLotteryType(checkPayInfo.getRechargeTypeCode());
                initPrice();
                channelList.get(i).setChecked(true);
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Returns true only when the view's id matches one of the six tiles in llList.
     */
    private boolean checkCilck(View v) {
        for (RelativeLayout r : llList) {
            if (v.getId() == r.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tile taps set the amount and highlight, while other ids go to back, agreement or recharge.
     * setText on the amount also fires the watcher above, so the highlight and price are computed
     * there as well and then set again here.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.ivBack, R.id.tv_recharge, R.id.tv_agreement, R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4, R.id.rl_5, R.id.rl_6})
    public void onViewClicked(View view) {
        if (checkCilck(view)) {
            for (int i = 0; i < llList.size(); i++) {
                RelativeLayout l = llList.get(i);
                if (view.getId() == l.getId()) {
                    et_price.setText(String.valueOf(listPrice.get(i)));
                    l.setBackground(getResources().getDrawable(R.drawable.shape_corner_4dp_red));
                    tv_pList.get(i).setTextColor(getResources().getColor(R.color.red));
                    if (aDto != null && aDto.getActivityChannel().name().equals("RECHARGE_RESIDENT")) {
                        tv_price.setText("实际支付:￥ " + new BigDecimal(aDto.getDescription()).multiply(new BigDecimal(listPrice.get(i).intValue())));
                    } else {
                        tv_price.setText("实际支付:￥" + String.valueOf(listPrice.get(i)));
                    }
                } else {
                    tv_pList.get(i)
                            .setTextColor(getResources().getColor(R.color.txt_importantcolor));
                    l.setBackground(getResources().getDrawable(R.drawable.shape_corner_4dp_whitered));
                }
            }
        } else {
            switch (view.getId()) {
                case R.id.ivBack:
                    onBackClick();
                    break;
                case R.id.tv_agreement:
                    startActivity(new Intent(this, AgreementActivity.class).putExtra("flag", "recharge"));
                    break;
                case R.id.tv_recharge:
                    // Disabled to block repeated taps while a request is pending. It is re-enabled
                    // by checkMoneyAvail failures, message 201 or 232, a returned activity result,
                    // or openZfb finding no Alipay app.
                    tv_recharge.setEnabled(false);
                    // When validation passes, the price sent is the discounted amount and the raw
                    // amount goes separately. Example: 500 entered with description 0.8 sends
                    // price 400.0 and amount 500.0.
                    if (checkMoneyAvail()) {
                        BigDecimal price;
                        if (aDto != null && aDto.getActivityChannel().name().equals("RECHARGE_RESIDENT")) {
                            price = new BigDecimal(et_price.getText().toString()).multiply(new BigDecimal(aDto.getDescription()));
                        } else {
                            price = new BigDecimal(et_price.getText().toString());
                        }
                        // No request is sent when there is no stored user or the card code is
                        // empty.
                        if (UserUtil.getUser() != null && !TextUtils.isEmpty(UserUtil.getUser().getCardCode())) {
                            UserInfoService.recharge(UserUtil.getUser().getCardCode(),
                                    payType.name(), price.doubleValue(),
                                    Double.parseDouble(et_price.getText().toString()),
                                    checkPayInfo.getRechargeTypeCode(), messageHandler,
                                    GarratixCommFun.getVersionCode());
                        }
                    }
                    break;
            }
        }

    }

    //设置窗口背景透明度
    @Override
    public void setBackgroundAlpha(float bgAlpha) {
        // Sets the window's alpha and dim flag. The dialogs call this with 0.5 while open and with
        // 1 when dismissed.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.getWindow().setAttributes(lp);
    }

    @Override
    protected void initData() {
        // The four requests are not ordered, so each setMsg branch must cope with the others not
        // having arrived yet.
        RechargeService.rechargeActivity(messageHandler);
        RechargeService.getAppRechargeChannel(messageHandler);
        UserInfoService.commonSetValue("recharge", "minCost", messageHandler);
        UserInfoService.memberInfo(UserUtil.getMobile(), messageHandler);
    }

    @Override
    public void setMsg(Message msg) {
        // Each reply type is chosen by msg.what, and msg.obj holds the payload cast to that
        // reply's type.
        switch (msg.what) {
            case HandlerMsgParam.STATUS_SUCCESS:
                // Updates the stored user, which the recharge tap later reads for its card code,
                // and shows the balance.
                MemberInfoDto dto = (MemberInfoDto) msg.obj;
                UserUtil.setUser(dto);
                tv_balance.setText(dto.getVirtualCoin() + "红豆");
                break;
            case HandlerMsgParam.STATUS_FAIL:
                tv_recharge.setEnabled(true);
                break;
            case HandlerMsgParam.STATUS_COMM_SUCCESS:
                tv_recharge.setEnabled(true);
                // Until this reply arrives minPrice stays 0, so the minimum check in
                // checkMoneyAvail accepts any amount.
                minPrice = Double.parseDouble(msg.obj.toString());
                break;
            case HandlerMsgParam.STATUS_RECHARGE_SUCCESS:
                // The stored reply is kept for queryRecharge and openZfb, then routed by the
                // channel's pull method and type code.
                mRecDto = (RechargeDto) msg.obj;

                switch (mRecDto.getChannel().getPullMethod().name()) {
                    case "SCANNING":
                        // A scanning reply carries JSON that getParams turns into a page URL,
                        // which opens in the web activity as a URL, not as HTML.
                        startWebViewActivity(getParams(mRecDto), false);
                        break;
                    case "CERTIFICATE":
                        switch (mRecDto.getChannel().getRechargeTypeCode()) {
                            case "UNION":
                                // For UnionPay the reply's result is handed to the plugin as its
                                // transaction number, and the plugin's outcome comes back to
                                // onActivityResult.
                                doStartUnionPayPlugin(this, mRecDto.getResult(), mMode);
                                break;
                            case "WECHAT":
                                break;
                            case "ALIPAY":
                                break;
                            default:
                                break;

                        }
                        break;
                    case "H5":
                        // An H5 Alipay reply is flagged as HTML so that openZfb renders the markup
                        // instead of loading it as a URL. Other H5 types pass the markup to the
                        // web activity with isHtml true.
                        if (mRecDto.getChannel().getRechargeTypeCode().equals("ALIPAY")) {
                            mRecDto.setHtml(true);
                            openZfb();
                        } else {
                            startWebViewActivity(mRecDto.getResult(), true);
                        }
                        break;
                    case "URL":
                        switch (mRecDto.getChannel().getRechargeTypeCode()) {
                            //  支付宝
                            case "ALIPAY":
                                openZfb();
                                break;
                            //  微信
                            case "WECHAT":
                                break;
                            //  银联
                            case "UNION":
                                // UnionPay and FLASHOVER URL replies open their result URL in the
                                // web activity, whose return triggers queryRecharge through
                                // request code 1.
                                startWebViewActivity(mRecDto.getResult(), false);
                                break;
                            case "FLASHOVER":
                                startWebViewActivity(mRecDto.getResult(), false);
                                break;
                        }

                        break;
                }
                break;
            case HandlerMsgParam.STATUS_RECHARGECHANNEL_SUCCESS:
                // The server list is copied into a new list before it is reversed and filtered.
                // Example: [A, B, C] becomes [C, B, A].
                List<ChannelWeightDto> list = (List<ChannelWeightDto>) msg.obj;
                channelList = new ArrayList<ChannelWeightDto>();
                for (ChannelWeightDto item : list) {
                    channelList.add(item);
                }
                Collections.reverse(channelList);
                // Walks backwards so that removing index i does not shift the entries still to be
                // checked. Channels whose type code PayInfoType cannot map are dropped.
                for (int i = channelList.size() - 1; i >= 0; i--) {
                    if (PayInfoType
                            .getLotteryType(channelList.get(i).getRechargeTypeCode()) == null) {
                        channelList.remove(i);
                    }
                }
                // On the first list the first usable channel becomes the selection. If payType is
                // already set, the matching row is re-checked by comparing type code to payType's
                // name.
                if (payType == null && channelList != null && channelList.size() > 0) {
                    channelList.get(0).setChecked(true);
                    checkPayInfo = channelList.get(0);
                    payType = PayInfoType
                            .getLotteryType(channelList.get(0).getRechargeTypeCode());
                }else {
                    for (int i = 0; i < channelList.size(); i++) {
                        if (channelList.get(i).getRechargeTypeCode().equals(payType.name())) {
                            channelList.get(i).setChecked(true);
                            break;
                        }
                    }
                }
                // A fresh adapter is built over the filtered list each time this reply arrives.
                adapter = new PayInfoAdapter(this, channelList, null);
                paylist.setAdapter(adapter);
                // With no usable channel nothing is checked and the default tiers stay.
                if (checkPayInfo != null) {
                    initPrice();
                }
                break;
            case HandlerMsgParam.STATUS_QUERYRECHARGE_SUCCESS:
                // The query reply's message is shown as a toast, and the screen then closes.
                PaySuccessInfo payInfo = (PaySuccessInfo) msg.obj;
                showStrToast(payInfo.getMessage());
                finish();
                break;
            case HandlerMsgParam.STATUS_RECHARGEACTIVITY_SUCCESS:         //充值活动类型
                // The activity is applied only when WSUtil does not report the payload empty,
                // otherwise aDto keeps its previous value.
                if (!WSUtil.isEmptyData(msg.obj.toString())) {
                    aDto = (ActivityDto) msg.obj;
                    if (aDto != null && aDto.getActivityChannel().name().equals("RECHARGE_RESIDENT")) {
                        //显示充值活动提示
                        tvDiscount.setVisibility(View.VISIBLE);
                        // The description is shown as a tenths discount, for example 0.85 × 10 =
                        // 8.5. The current amount is then repriced, so 100 becomes 85.00.
                        tvDiscount.setText("充值任意金额享受" + Double.parseDouble(aDto.getDescription()) * 10 + "折");
                        //重置输入的充值金额
                        if (!TextUtils.isEmpty(et_price.getText().toString())) {
                            tv_price.setText("实际支付:￥ " + new BigDecimal(et_price.getText().toString()).multiply(new BigDecimal(aDto.getDescription())));
                        }
                    } else {
                        if (!TextUtils.isEmpty(et_price.getText().toString())){
                            tv_price.setText("实际支付:￥" + et_price.getText().toString());
                        }
                        tvDiscount.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the tiers from the selected channel's handsel recharge values, truncated to int.
     * The channel must give at least six entries because all six labels are filled by position.
     * The amount is then reset to the first tier, which fires the watcher to update the highlight
     * and price.
     */
    private void initPrice() {
        listPrice = new ArrayList<>();
        for (RechargeHandselDto rem : checkPayInfo.getHandselList()) {
            listPrice.add(rem.getRecharge().intValue());

        }
        for (int i = 0; i < tv_pList.size(); i++) {
            tv_pList.get(i).setText(String.valueOf(listPrice.get(i)) + "红豆");
        }
        et_price.setText(String.valueOf(listPrice.get(0)));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key goes through the same confirmation as the title-bar back icon and
        // is consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void onBackClick() {
        // An empty amount closes the screen at once. Because init fills in 50, the confirmation
        // dialog usually appears.
        if (TextUtils.isEmpty(et_price.getText().toString())) {
            finish();
        } else {
            // Dims the window behind the dialog, and the dismiss listener restores full alpha.
            setBackgroundAlpha(0.5f);
            final MyDialog myDialog = new MyDialog(RechargeActivity.this);
            myDialog.setTitle("提示");
            myDialog.setMessage("确定放弃充值吗？");
            myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    // The dim flag is cleared before closing, since the dismiss listener may not
                    // run before finish.
                    RechargeActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    finish();
                }
            });
            myDialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    myDialog.dismiss();
                }
            });
            myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface iDialog) {
                    setBackgroundAlpha(1f);
                }
            });
            myDialog.show();
        }
    }

    /*
     * 检查参数是否有效
     */
    private boolean checkMoneyAvail() {
        // The checks run in order: agreement, empty amount, a channel chosen, WeChat installed for
        // WeChat-based types, then minimum amount. Each failure re-enables the button itself because
        // the caller does not.
        if (!cb_agreement.isChecked()) {
            showStrToast("请勾选同意《会员充值说明》");
            tv_recharge.setEnabled(true);
            return false;
        }
        if (TextUtils.isEmpty(et_price.getText().toString())) {
            showStrToast("充值金额不能为空");
            tv_recharge.setEnabled(true);
            return false;
        }
        if (payType == null) {
            showStrToast("请选择支付方式");
            tv_recharge.setEnabled(true);
            return false;
        }
        if (payType.name().equals("WFTWX") || payType.name().equals("BOINGWX")) {
            if (!WSUtil.isWeixinAvilible(this)) {
                tv_recharge.setEnabled(true);
                showStrToast("您尚未安装微信程序,请先安装");
                return false;
            }
        }
        // The amount is compared against the server minimum as an int, so an amount past the int
        // range makes parseInt throw.
        if (Integer.parseInt(et_price.getText().toString()) < minPrice) {
            showStrToast("单笔充值金额不能少于10元");
            tv_recharge.setEnabled(true);
            return false;
        }
        return true;
    }

    /**
     * Request code 1 is the web activity started by startWebViewActivity, so its return queries
     * the order. Result data carrying pay_result is read next, and success shows progress and
     * queries the order as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            queryRecharge();
        }
        if (data != null) {
            tv_recharge.setEnabled(true);
            Bundle bundle = data.getExtras();
            // Only success, fail and cancel are acted on, and fail and cancel show the same toast.
            String str = bundle.getString("pay_result");
            if (str.equalsIgnoreCase("success")) {
                ShowProgressDialog("正在充值");
                queryRecharge();
            } else if (str.equalsIgnoreCase("fail")) {
                showStrToast("支付失败");
            } else if (str.equalsIgnoreCase("cancel")) {
                showStrToast("支付失败");
            }
        }

    }

    /**
     * Needs a prior recharge reply in mRecDto and a non-null payType, because both supply the
     * query's order number and type.
     */
    private void queryRecharge() {
        UserInfoService.queryRecharge(mRecDto.getOrder().getOrderNo(), payType.name(), messageHandler);
    }

    /**
     * If the Alipay app is missing, the button is re-enabled and a toast is shown. With a null
     * result an error toast is shown instead. Otherwise the result is either launched directly as
     * an Alipay deep link or loaded in the hidden WebView, and then showDia asks the user to
     * confirm payment.
     */
    private void openZfb() {
        Intent thisintent;
        if (WSUtil.checkAliPayInstalled(this)) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (mRecDto.getResult() != null) {
                ShowProgressDialog("正在打开支付宝...");
                // A result that is itself a deep link opens the Alipay app through ACTION_VIEW
                // with no page load.
                if (mRecDto.getResult().contains("alipays://platformapi")) {
                    thisintent = new Intent(Intent.ACTION_VIEW, Uri.parse(mRecDto.getResult()));
                    startActivity(thisintent);
                    showDia("支付宝");
                } else {
                    // The hidden WebView follows redirects itself and hands off to Alipay once a
                    // navigation reaches a deep link.
                    wv_webview.setWebViewClient(new WebViewClient() {
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            if (url.contains("alipays://platformapi")) {
                                System.out.println(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } else {
                                view.loadUrl(url);
                            }
                            // Both branches have handled the URL, so the WebView does not load it
                            // again.
                            return true;
                        }
                    });
                    // The html flag set in the H5 branch chooses between rendering the result as
                    // markup and loading it as a URL.
                    if (mRecDto.isHtml()) {
                        wv_webview.loadDataWithBaseURL(null, mRecDto.getResult(), "text/html", "UTF-8", null);
                    } else {
                        wv_webview.loadUrl(mRecDto.getResult());
                    }
                    showDia("支付宝");
                }
            } else {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(
                        RechargeActivity.this,
                        "充值异常,请联系管理员或选择其他充值方式", Toast.LENGTH_SHORT).show();
            }
        } else {
            tv_recharge.setEnabled(true);
            Toast.makeText(RechargeActivity.this, "您尚未安装支付宝，请先安装", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes any progress dialog and dims the window, then shows a dialog in which the confirm
     * button shows progress and queries the order. The cancel button closes the screen, and every
     * dismiss restores the window alpha.
     */
    public void showDia(String name) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        setBackgroundAlpha(0.5f);
        final MyDialog dialog = new MyDialog(this);
        dialog.setTitle("提示");
        dialog.setMessage("正在为您跳转到" + name + "支付!");
        dialog.setYesOnclickListener("支付完成", new MyDialog.onYesOnclickListener() {
            public void onYesClick() {
                ShowProgressDialog("获取支付结果中...");
                dialog.cancel();
                queryRecharge();
            }
        });
        dialog.setNoOnclickListener("取消支付", new MyDialog.onNoOnclickListener() {
            public void onNoClick() {
                dialog.cancel();
                finish();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(1f);
            }
        });
        dialog.show();
    }

    private void startWebViewActivity(String params, boolean isHtml) {
        Intent intent = new Intent();
        intent.setClass(this, WebViewActivity.class);
        // H5PAGE is a single shared enum constant, so setUrl changes it for every later user of
        // that constant.
        WebEnum h5Page = WebEnum.H5PAGE;
        h5Page.setUrl(params);
        intent.putExtra(WebUrl.WEB_ENUM, h5Page);
        intent.putExtra("isHtml", isHtml);
        // Request code 1 makes onActivityResult query the order when this page returns.
        startActivityForResult(intent, 1);
    }
//    调起银联支付
    public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
        // The UnionPay SDK starts the payment from the given transaction number and mode, and its
        // result returns through onActivityResult.
        UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn, mode);
    }

    /**
     * Builds the scanning page URL from the JSON result and the order. Example: cost 100 and type
     * X give {"payUrl":…,"rechargeCost":100.0,"rechargeType":"X"}.
     */
    private String getParams(RechargeDto recDto) {
        FinanceScanPageDto fdto = new Gson().fromJson(recDto.getResult(), FinanceScanPageDto.class);
        double rechargeCost = recDto.getOrder().getRechargeCost().doubleValue();
        String payUrl = fdto.getPayUrl();
        String rechargeType = recDto.getChannel().getRechargeTypeCode();
        // TreeMap orders the keys alphabetically, so the JSON always lists payUrl, rechargeCost,
        // rechargeType. Its payUrl entry holds the page's QR code value, not its pay URL.
        Map<String, Object> map = new TreeMap<>();
        map.put("rechargeCost", rechargeCost);
        map.put("payUrl", fdto.getqRCode());
        map.put("rechargeType", rechargeType);
        String gString = new Gson().toJson(map);
        // The outer braces are stripped before URL-encoding, and the result is wrapped in
        // parentheses after the params query key.
        gString = gString.replace("{", "").replace("}", "");
        try {
            gString = URLEncoder.encode(gString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Encoding failure only prints the trace, and the unencoded text is then appended.
        gString = payUrl + "?params=(" + gString + ")";
        return gString;
    }
}
