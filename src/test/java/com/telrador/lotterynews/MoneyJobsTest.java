/*
 * Robolectric tests that drive the app as a user would, from the 我的 tab of MainActivity: the
 * member card, the coins ledger, recharge through each payment channel, VIP plans and their
 * history, daily sign-in and the one-day-VIP offer. Every test first calls openMy, which fills the
 * shared main and my fields that logIn, openRecharge, openVip and closeOnMain then rely on.
 * Actions go through click, which asserts the view is enabled and drains the main looper, and
 * waits go through until, which polls a condition. Each result is checked twice: on screen text
 * and in SERVER's member and order records, which the tests also reshape through SERVER.data and
 * SERVER.markPaid.
 */
package com.telrador.lotterynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrador.lotterynews.activity.MainActivity;
import com.telrador.lotterynews.activity.my.AccountDetailActivity;
import com.telrador.lotterynews.activity.my.HisVipActivity;
import com.telrador.lotterynews.activity.my.LoginActivity;
import com.telrador.lotterynews.activity.my.OpenVIPActivity;
import com.telrador.lotterynews.activity.my.RechargeActivity;
import com.telrador.lotterynews.fragment.MyFragment;
import com.telrador.lotterynews.util.OpenVipDialog;
import com.telrador.lotterynews.util.SignInDialog;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.lotterynews.util.VipOneDayDialog;
import com.telrador.lotterynews.web.WebEnum;
import com.telrador.lotterynews.web.WebUrl;
import com.telrador.lotterynews.web.WebViewActivity;
import com.telrador.service.dto.recharge.ChannelWeightDto;
import com.unionpay.UPPayAssistEx;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import standin.StandInServer.Member;
import standin.StandInServer.Order;

/** Member card, coins ledger, recharge, VIP plans and history, daily sign-in and the one-day-VIP offer, from 我的. */
public class MoneyJobsTest extends AppRun {
    /**
     * Controller built by openMy; logIn and closeOnMain pause and resume it to replay the
     * lifecycle of a return to the main screen.
     */
    private ActivityController<MainActivity> main;
    /**
     * Root view of MyFragment, holding the member card; it stays null until openMy runs, so every
     * card lookup depends on that call.
     */
    private View my;

    /**
     * Clears the UnionPay plug-in result after each test, so the "success" set in the
     * Alipay/UnionPay test cannot leak into another test; with null, a return from the plug-in
     * ends in 支付失败.
     */
    @After
    public void plugInCancelsAgain() {
        UPPayAssistEx.setTestResult(null);
    }

    @Test
    public void memberCardShowsTheMemberAndLeadsToLoginWhenLoggedOut() {
        openMy();
        assertEquals("登录/注册", text(my, R.id.tv_name));
        assertEquals("0", text(my, R.id.tv_balance));
        // The shadow of the avatar drawable records the resource it was built from, so this proves
        // the default avatar without comparing bitmaps.
        assertEquals(R.drawable.default_avatar, shadowOf(((android.widget.ImageView) my.findViewById(R.id.iv_head_icon)).getDrawable()).getCreatedFromResId());
        // Each assertStarted pops the next started intent, so each of the four entries must start
        // its own LoginActivity.
        for (int id : new int[]{R.id.tv_balance, R.id.rlBalance, R.id.tv_recharge, R.id.tv_signin}) {
            click(my.findViewById(id));
            assertStarted(LoginActivity.class, main.get());
        }
        click(row(my.findViewById(R.id.recycle), 0)); // 开通VIP
        assertStarted(LoginActivity.class, main.get());

        logIn("13800000002", "abc123");
        assertEquals("13800000002", text(my, R.id.tv_name)); // no nickname: the mobile
        // Index 2 of getCompoundDrawables is the right-hand drawable, where the VIP badge sits.
        assertNotNull("VIP badge", ((TextView) my.findViewById(R.id.tv_name)).getCompoundDrawables()[2]);
        assertEquals("3", text(my, R.id.tv_balance));
        click(my.findViewById(R.id.tv_recharge));
        assertStarted(RechargeActivity.class, main.get());
    }

    @Test
    public void coinsLedgerPagesTheMovementsWithRefreshAndLoadMore() {
        openMy();
        logIn("13900000108", "ai-0108");
        click(my.findViewById(R.id.tv_balance));
        // This ledger screen opens before any movement exists, so the empty text is the expected
        // state.
        AccountDetailActivity none = next(main.get());
        until("empty text", () -> none.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE);

        click(my.findViewById(R.id.tv_signin)); // +1 coin
        until("signed", () -> "签到成功，获得1红豆".equals(ShadowToast.getTextOfLatestToast()));
        // The sign-in calendar was not started for a result, so the main screen is only paused and
        // resumed.
        closeOnMain(next(main.get()), false);
        OpenVIPActivity vip = openVip();
        // One sign-in plus 16 purchases gives 17 movements, which makes the first page of 15 full
        // and leaves 2 for the second.
        for (int i = 1; i <= 16; i++) {
            buy(vip, 1, "13900000108");
        }
        click(my.findViewById(R.id.rlBalance));
        AccountDetailActivity ledger = next(main.get());
        RecyclerView list = ledger.findViewById(R.id.recycle);
        // The ledger pages 15 rows at a time, newest first: load-more adds the remaining 2, giving
        // 17, and refresh drops back to 15.
        until("first page", () -> list.getAdapter().getItemCount() == 15);
        View newest = row(list, 0);
        assertEquals("购买VIP", text(newest, R.id.tvType));
        assertEquals("-28红豆", text(newest, R.id.tvPrice));
        assertEquals("余额:99553红豆", text(newest, R.id.tvBalance)); // 100000 + 1 - 16 * 28
        // SERVER's ledger lists the newest movement at index 0, matching the top row.
        assertEquals(SERVER.member("13900000108").ledger.get(0).get("createTime").getAsString(), text(newest, R.id.tvTime));
        assertEquals(View.GONE, ledger.findViewById(R.id.tvEmpty).getVisibility());

        SmartRefreshLayout pull = ledger.findViewById(R.id.swpeRefreshLayout);
        pull.autoLoadmore();
        until("second page", () -> list.getAdapter().getItemCount() == 17);
        View oldest = row(list, 16);
        assertEquals("签到赠送虚拟币", text(oldest, R.id.tvType));
        assertEquals("+1红豆", text(oldest, R.id.tvPrice));
        // Income rows such as the +1 sign-in coin are drawn in the app's red colour.
        assertEquals(ledger.getResources().getColor(R.color.red), ((TextView) oldest.findViewById(R.id.tvPrice)).getCurrentTextColor());
        pull.autoRefresh();
        until("first page again", () -> list.getAdapter().getItemCount() == 15);
        SERVER.data("/member/blotter", "null"); // a later page comes back with no data object
        pull.autoLoadmore();
        // No count can be awaited when nothing changes, so settle lets the load-more finish before
        // asserting that the 15 rows are kept.
        settle();
        assertEquals(15, list.getAdapter().getItemCount());
    }

    @Test
    public void rechargePlacesAnOrderAndTakesThePayPathOfItsChannel() {
        openMy();
        logIn("13800000001", "abc123");
        RechargeActivity r = openRecharge();
        assertEquals("120红豆", text(root(r), R.id.tv_balance));
        assertEquals("充值任意金额享受9.0折", text(root(r), R.id.tvDiscount));
        ListView channels = r.findViewById(R.id.paylist);
        // SERVER offers four channels; the app keeps only the three it knows and checks the first
        // one, WeChat.
        assertEquals("the unknown JDPAY channel is dropped", 3, channels.getAdapter().getCount());
        assertEquals("微信(推荐)", text(channels.getAdapter().getView(0, null, channels), R.id.tv_pay));
        assertEquals("银联", text(channels.getAdapter().getView(1, null, channels), R.id.tv_pay));
        assertEquals("支付宝", text(channels.getAdapter().getView(2, null, channels), R.id.tv_pay));
        assertTrue(((ChannelWeightDto) channels.getAdapter().getItem(0)).isChecked());
        assertFalse(((ChannelWeightDto) channels.getAdapter().getItem(2)).isChecked());
        // tv_y1 stays empty because the default tiers carry no extra text.
        assertEquals("100红豆", text(root(r), R.id.tv_p1)); // no tiers of its own: the six defaults
        assertEquals("", text(root(r), R.id.tv_y1));
        assertEquals("10000红豆", text(root(r), R.id.tv_p6));
        // 100 coins at the 9.0 discount: 100 × 0.9 = 90.0.
        assertEquals("实际支付:￥ 90.0", text(root(r), R.id.tv_price));
        // performItemClick uses list positions: 0 is WeChat, 1 is UnionPay, 2 is Alipay.
        channels.performItemClick(null, 2, 2); // Alipay's own tiers
        assertEquals("10红豆", text(root(r), R.id.tv_p1));
        assertEquals("500红豆", text(root(r), R.id.tv_p6));
        // Picking the fourth tier of Alipay's list fills the amount field with 100.
        click(r.findViewById(R.id.rl_4));
        assertEquals("100", text(root(r), R.id.et_price));

        channels.performItemClick(null, 1, 1); // UnionPay: the plug-in
        ((TextView) r.findViewById(R.id.et_price)).setText("50");
        // The price follows the typed amount: 50 × 0.9 = 45.0, which the order then carries as its
        // cost.
        assertEquals("实际支付:￥ 45.0", text(root(r), R.id.tv_price));
        ((CheckBox) r.findViewById(R.id.cb_agreement)).setChecked(true);
        click(r.findViewById(R.id.tv_recharge));
        until("order placed", () -> SERVER.orders().size() == 1);
        Order o = SERVER.orders().get(0);
        assertEquals("UNION", o.channel);
        assertEquals(50, o.coins);
        assertEquals(45.0, o.cost, 0.001);
        // The plug-in is started from the recharge screen with the order number as its "tn" extra.
        Activity plugIn = next(r);
        assertEquals(o.orderNo, plugIn.getIntent().getStringExtra("tn"));
        back(r, plugIn);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // After a failed payment the recharge button is enabled again, so another try is possible.
        assertTrue(r.findViewById(R.id.tv_recharge).isEnabled());

        // With the WeChat package present, the scan path opens the web cashier instead of the
        // not-installed toast seen in the refusal test.
        install("com.tencent.mm"); // WeChat scanning: the web cashier page
        channels.performItemClick(null, 0, 0);
        click(r.findViewById(R.id.tv_recharge));
        until("second order", () -> SERVER.orders().size() == 2);
        WebViewActivity cashier = next(r);
        String page = ((WebEnum) cashier.getIntent().getSerializableExtra(WebUrl.WEB_ENUM)).getUrl();
        // The cashier page is SERVER's /pay/ path for the second order, with its parameters after
        // ?params=.
        assertTrue(page, page.startsWith(SERVER.url() + "/pay/" + SERVER.orders().get(1).orderNo + "?params=("));
        click(cashier.findViewById(R.id.ivBack));
        back(r, cashier);
        // Leaving the cashier makes the app query the order, which is still unpaid, and close the
        // recharge screen; coins stay at 120.
        until("order queried", () -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(r.isFinishing());
        assertEquals(120, SERVER.member("13800000001").coins);
    }

    @Test
    public void rechargeThroughAlipayAndAPaidUnionPayOrder() {
        openMy();
        logIn("13800000001", "abc123");
        RechargeActivity r = openRecharge();
        ListView channels = r.findViewById(R.id.paylist);
        channels.performItemClick(null, 2, 2);
        ((CheckBox) r.findViewById(R.id.cb_agreement)).setChecked(true);
        click(r.findViewById(R.id.tv_recharge));
        // Without an Alipay app the screen refuses and re-enables the button, so the user can pick
        // another channel.
        until("no Alipay", () -> "您尚未安装支付宝，请先安装".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("another channel can be tried", r.findViewById(R.id.tv_recharge).isEnabled());
        r.finish();

        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.applicationInfo = new ApplicationInfo();
        alipay.activityInfo.packageName = alipay.activityInfo.applicationInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "com.eg.android.AlipayGphone.SchemeActivity";
        shadowOf(r.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        r = openRecharge();
        ((ListView) r.findViewById(R.id.paylist)).performItemClick(null, 2, 2);
        ((CheckBox) r.findViewById(R.id.cb_agreement)).setChecked(true);
        click(r.findViewById(R.id.tv_recharge));
        until("Alipay dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && "正在为您跳转到支付宝支付!".equals(text(ShadowDialog.getLatestDialog(), R.id.dialog_message)));
        // Only two recharge clicks have been made so far, and each left an order.
        assertEquals(2, SERVER.orders().size());
        // Confirming payment in this dialog makes the app query the order; it is unpaid, so the
        // screen closes with 订单未支付.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes)); // 支付完成
        until("order queried", () -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(r.isFinishing());

        UPPayAssistEx.setTestResult("success");
        RechargeActivity again = openRecharge();
        ((ListView) again.findViewById(R.id.paylist)).performItemClick(null, 1, 1);
        ((TextView) again.findViewById(R.id.et_price)).setText("50");
        ((CheckBox) again.findViewById(R.id.cb_agreement)).setChecked(true);
        click(again.findViewById(R.id.tv_recharge));
        until("order placed", () -> SERVER.orders().size() == 3);
        Activity plugIn = next(again);
        // The order is marked paid on SERVER before the plug-in returns, so the query after the
        // return finds it paid.
        SERVER.markPaid(SERVER.orders().get(2).orderNo); // paid in the plug-in
        back(again, plugIn);
        until("paid", () -> "充值成功，获得50红豆".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(again.isFinishing());
        // 120 coins plus the 50 bought gives 170.
        assertEquals(170, SERVER.member("13800000001").coins);
    }

    @Test
    public void rechargeRefusesAsTheCodeSaysAndAsksBeforeItIsAbandoned() {
        openMy();
        logIn("13800000001", "abc123");
        RechargeActivity r = openRecharge();
        click(r.findViewById(R.id.tv_recharge));
        // The agreement is checked before anything else, so an unchecked box refuses at once.
        assertEquals("请勾选同意《会员充值说明》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) r.findViewById(R.id.cb_agreement)).setChecked(true);
        click(r.findViewById(R.id.tv_recharge)); // WeChat scanning is checked first
        assertEquals("您尚未安装微信程序,请先安装", ShadowToast.getTextOfLatestToast());
        ((ListView) r.findViewById(R.id.paylist)).performItemClick(null, 1, 1);
        ((TextView) r.findViewById(R.id.et_price)).setText("9");
        click(r.findViewById(R.id.tv_recharge));
        // The minimum is 10 per recharge, so 9 is refused before any order is placed, as the order
        // count of 0 confirms.
        assertEquals("单笔充值金额不能少于10元", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(0, SERVER.orders().size());
        assertTrue(r.findViewById(R.id.tv_recharge).isEnabled());

        click(r.findViewById(R.id.ivBack));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定放弃充值吗？", text(ask, R.id.dialog_message));
        click(ask.findViewById(R.id.dialog_no));
        // Answering no closes the question and keeps the recharge screen open.
        assertFalse(ask.isShowing());
        assertFalse(r.isFinishing());
        // The hardware back key asks the same question as the back arrow.
        r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes));
        assertTrue(r.isFinishing());

        SERVER.data("/member/rechargeType", "[{\"rechargeTypeCode\":\"JDPAY\"}]"); // only a channel this version doesn't know: none to choose
        RechargeActivity none = openRecharge();
        ((CheckBox) none.findViewById(R.id.cb_agreement)).setChecked(true);
        click(none.findViewById(R.id.tv_recharge));
        // With every offered channel dropped, the list is empty and the recharge refuses with this
        // toast.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertTrue(none.findViewById(R.id.tv_recharge).isEnabled());
    }

    @Test
    public void vipPlansAreBoughtAndRenewedWithCoins() {
        openMy();
        logIn("13800000001", "abc123");
        OpenVIPActivity vip = openVip();
        RecyclerView plans = vip.findViewById(R.id.recycle);
        assertEquals("球迷小王", text(root(vip), R.id.tvUname));
        assertEquals("加入会员，畅想赛事预测", text(root(vip), R.id.tvVipTime));
        View week = row(plans, 1);
        assertEquals("7天", text(week, R.id.tvDuration));
        // A first purchase of the 7-day plan costs 30 coins; once the member is VIP it renews at
        // 28.
        assertEquals("30红豆", text(week, R.id.tvRenewals));
        assertEquals("开通", text(week, R.id.tvSubmit));
        click(week.findViewById(R.id.tvSubmit));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("30红豆", text(pay, R.id.tvPrice));
        assertEquals("120红豆", text(pay, R.id.tvBalance));
        assertEquals("开通会员", text(pay, R.id.tvPayType));
        click(pay.findViewById(R.id.btnSubmit));
        Member m = SERVER.member("13800000001");
        // After paying: 120 − 30 = 90 coins, and the button on row 1 turns from 开通 to 续期.
        until("renewal shown", () -> m.coins == 90 && "续期".equals(text(row(plans, 1), R.id.tvSubmit)));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LocalDate.now().plusDays(7), m.vipEnd.toLocalDate());
        assertEquals("您的会员将于 " + m.vipEnd.toLocalDate() + " 到期", text(root(vip), R.id.tvVipTime));
        assertNotNull("VIP badge", ((TextView) vip.findViewById(R.id.tvUname)).getCompoundDrawables()[2]);
        assertEquals("28红豆", text(row(plans, 1), R.id.tvRenewals));
        // For a renewal the plan row also shows tvPrice.
        assertEquals(View.VISIBLE, row(plans, 1).findViewById(R.id.tvPrice).getVisibility());

        buy(vip, 0, "13800000001"); // the one-day plan, once only
        // The one-day plan can be bought once only, so its row leaves the list and 3 plans remain.
        until("one-day plan gone", () -> plans.getAdapter().getItemCount() == 3);
        assertEquals(85, m.coins);
        // The one-day plan costs 5 coins (90 → 85) and adds a day to the 7 days already bought, so
        // the VIP end is 8 days ahead.
        assertEquals(LocalDate.now().plusDays(8), m.vipEnd.toLocalDate());

        // With the one-day row gone, the 90-day plan has moved to position 2.
        click(row(plans, 2).findViewById(R.id.tvSubmit)); // 90 days: 238 coins
        assertEquals("238红豆", text(ShadowDialog.getLatestDialog(), R.id.tvPrice));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit));
        until("refused", () -> "红豆余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        // 238 exceeds the balance of 85, so the purchase is refused and no coins are taken.
        assertEquals(85, m.coins);
        click(row(plans, 2).findViewById(R.id.tvSubmit));
        // The recharge link inside the pay dialog opens RechargeActivity from the VIP screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvRecharge));
        assertStarted(RechargeActivity.class, vip);
    }

    @Test
    public void vipHistoryListsThePurchasesPaged() {
        openMy();
        logIn("13900000108", "ai-0108");
        OpenVIPActivity vip = openVip();
        for (int i = 1; i <= 16; i++) {
            buy(vip, 1, "13900000108");
        }
        click(vip.findViewById(R.id.tvRight));
        HisVipActivity his = next(vip);
        RecyclerView list = his.findViewById(R.id.recycle);
        // 16 purchases make 16 records; the first page holds 15 and load-more adds the last one.
        until("first page", () -> list.getAdapter().getItemCount() == 15);
        View newest = row(list, 0);
        assertEquals("红豆购买", text(newest, R.id.tvType));
        assertEquals("+7天", text(newest, R.id.tvAddTime));
        // The newest record is at index 0 of SERVER's list and at the top of the screen.
        assertEquals(SERVER.member("13900000108").vipRecords.get(0).get("createTime").getAsString(), text(newest, R.id.tvCreateTime));
        SmartRefreshLayout pull = his.findViewById(R.id.swpeRefreshLayout);
        pull.autoLoadmore();
        until("second page", () -> list.getAdapter().getItemCount() == 16);
        pull.autoRefresh();
        until("first page again", () -> list.getAdapter().getItemCount() == 15);
        SERVER.data("/member/vipRecord", "null"); // the records come back with no data object
        pull.autoRefresh();
        // A refresh that returns no data object clears the list and shows the empty text.
        until("emptied", () -> his.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE && list.getChildCount() == 0);
    }

    @Test
    public void dailySignInGivesTheDaysRewardAndShowsTheCalendar() {
        openMy();
        logIn("13800000004", "abc123"); // signed the last 3 days: day 4 gives 1 day of VIP
        until("not signed today", () -> "签到有礼".equals(text(my, R.id.tv_signin)));
        // until can see the sign-in text before the rest of the card's sign-in state has arrived,
        // so settle lets that finish first.
        settle(); // the card's own sign-in state has come
        assertNull(((TextView) my.findViewById(R.id.tv_name)).getCompoundDrawables()[2]);
        click(my.findViewById(R.id.tv_signin));
        until("reward", () -> "签到成功，获得1天VIP特权".equals(ShadowToast.getTextOfLatestToast()));
        SignInDialog calendar = next(main.get());
        RecyclerView days = calendar.findViewById(R.id.recycle);
        // Seven rows, one per day rule; with a streak of 4, rows 0 to 3 carry the marked ll_bd
        // view.
        until("streak marked", () -> days.getAdapter().getItemCount() == 7 && row(days, 3).findViewById(R.id.ll_bd).getVisibility() == View.VISIBLE);
        for (int i = 0; i < 7; i++) {
            assertEquals("day " + (i + 1), i < 4 ? View.VISIBLE : View.GONE, row(days, i).findViewById(R.id.ll_bd).getVisibility());
        }
        assertEquals("4", text(row(days, 3), R.id.tvNum));
        assertEquals("1天VIP", text(row(days, 3), R.id.tvRedBeans));
        // Day 3 gives 3 coins, while day 4 gives 1 day of VIP.
        assertEquals("3红豆", text(row(days, 2), R.id.tvRedBeans));
        until("streak on the card", () -> "已连签4天".equals(text(my, R.id.tv_signin))
                && ((TextView) my.findViewById(R.id.tv_name)).getCompoundDrawables()[2] != null);
        // The button stays enabled after signing, since a second tap opens the calendar again.
        assertTrue(my.findViewById(R.id.tv_signin).isEnabled());
        Member m = SERVER.member("13800000004");
        assertTrue(m.isVip());
        // SERVER now records today as the last sign-in and the member as VIP.
        assertEquals(LocalDate.now(), m.lastSign);
        click(calendar.findViewById(R.id.imgClose));
        closeOnMain(calendar, false);

        // A streak of 9 is more than the 7 day rules, so all 7 rows are marked.
        SERVER.data("/member/signDays", "\"9\""); // a streak past the 7 rules marks them all
        click(my.findViewById(R.id.tv_signin)); // again today: the calendar only
        SignInDialog again = next(main.get());
        RecyclerView all = again.findViewById(R.id.recycle);
        until("all marked", () -> all.getAdapter().getItemCount() == 7 && row(all, 6).findViewById(R.id.ll_bd).getVisibility() == View.VISIBLE);
        click(again.findViewById(R.id.imgClose));
        closeOnMain(again, true);
        settle();
        // Signing again on the same day changes nothing on SERVER: the streak stays 4 and the
        // ledger keeps its one movement.
        assertEquals(4, m.signStreak);
        assertEquals(1, m.ledger.size());
        assertFalse("no one-day offer below 5 coins", ShadowDialog.getLatestDialog() instanceof VipOneDayDialog);
    }

    @Test
    public void oneDayVipOfferFollowsTheCalendarAndOpensThePlans() {
        openMy();
        logIn("13800000001", "abc123");
        click(my.findViewById(R.id.tv_signin));
        until("reward", () -> "签到成功，获得1红豆".equals(ShadowToast.getTextOfLatestToast()));
        SignInDialog first = next(main.get());
        click(first.findViewById(R.id.imgClose));
        // The first calendar is closed without a result, so no offer follows it.
        closeOnMain(first, false);
        until("signed", () -> "已连签1天".equals(text(my, R.id.tv_signin)));
        click(my.findViewById(R.id.tv_signin));
        SignInDialog calendar = next(main.get());
        click(calendar.findViewById(R.id.imgClose));
        // The second calendar is closed with a result; with 121 coins the main screen then shows
        // the one-day offer.
        closeOnMain(calendar, true);
        until("offer", () -> ShadowDialog.getLatestDialog() instanceof VipOneDayDialog && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnVip));
        OpenVIPActivity vip = next(main.get());
        // The plans reached from the offer still include the one-day plan, so 4 rows show with it
        // at the top.
        until("plans with the one-day plan", () -> vip.<RecyclerView>findViewById(R.id.recycle).getAdapter().getItemCount() == 4);
        assertEquals("1天", text(row(vip.findViewById(R.id.recycle), 0), R.id.tvDuration));
    }

    // ---- helpers: the way a person goes ----

    private void openMy() {
        // setup takes MainActivity through create, start and resume to a visible state; tab index
        // 3 is 我的.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity.tabLayout.getTabAt(3).select();
        // The fragment is added and inflated after the tab switch, so the test waits for both
        // before storing its view.
        until("我的", () -> myFragment() != null && myFragment().getView() != null);
        my = myFragment().getView();
    }

    /**
     * Scans the fragment manager's list and returns null until MyFragment is added, which lets
     * until poll it.
     */
    private MyFragment myFragment() {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return (MyFragment) f;
            }
        }
        return null;
    }

    /** Through LoginActivity from the card, then back on 我的. */
    private void logIn(String mobile, String pwd) {
        // Tapping the card while logged out starts LoginActivity; the login form is filled and cb
        // is checked before submitting.
        click(my.findViewById(R.id.rl_user_info));
        LoginActivity login = next(main.get());
        ((TextView) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((TextView) login.findViewById(R.id.et_pwd)).setText(pwd);
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        click(login.findViewById(R.id.btn_login));
        until("logged in", login::isFinishing);
        // Pausing and resuming main replays a return from LoginActivity; the test then waits until
        // UserUtil holds this mobile and the card no longer shows the logged-out name.
        main.pause().resume();
        until("card of the member", () -> UserUtil.getUser() != null && mobile.equals(UserUtil.getUser().getMobile())
                && !"登录/注册".equals(text(my, R.id.tv_name)));
    }

    private RechargeActivity openRecharge() {
        click(my.findViewById(R.id.tv_recharge));
        RechargeActivity r = next(main.get());
        // The screen counts as ready once the channel list has an adapter, the discount is visible
        // and the balance text ends in 红豆.
        until("recharge screen", () -> ((ListView) r.findViewById(R.id.paylist)).getAdapter() != null
                && r.findViewById(R.id.tvDiscount).getVisibility() == View.VISIBLE && text(root(r), R.id.tv_balance).endsWith("红豆"));
        settle(); // the minimum
        return r;
    }

    private OpenVIPActivity openVip() {
        // Row 0 of the card's menu is 开通VIP; the wait ends once plans are listed and the member
        // name is filled.
        click(row(my.findViewById(R.id.recycle), 0)); // 开通VIP
        OpenVIPActivity vip = next(main.get());
        until("plans", () -> vip.<RecyclerView>findViewById(R.id.recycle).getAdapter().getItemCount() > 0
                && text(root(vip), R.id.tvUname).length() > 0);
        return vip;
    }

    /** Buys the plan of this row with coins: its button, then 确认支付. */
    private static void buy(OpenVIPActivity vip, int plan, String mobile) {
        // Completion is judged by SERVER's VIP record count growing by one, read again on each
        // poll, rather than by screen text, so repeated buys of one plan each wait for their own
        // record.
        int before = SERVER.member(mobile).vipRecords.size();
        click(row(vip.findViewById(R.id.recycle), plan).findViewById(R.id.tvSubmit));
        Dialog pay = ShadowDialog.getLatestDialog();
        // Any other dialog here means the plan button did not open the coin payment dialog.
        assertTrue(pay instanceof OpenVipDialog);
        click(pay.findViewById(R.id.btnSubmit));
        until("bought", () -> SERVER.member(mobile).vipRecords.size() == before + 1);
    }

    private static void install(String pkg) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = pkg;
        // Registers the package with the shadow package manager, so the app's checks for that
        // package find it installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    /** The child screen is done: its result goes back to the screen that started it. */
    private static void back(Activity parent, Activity child) {
        // A result is only delivered for a child that has called finish.
        assertTrue(child.isFinishing());
        // The child's starting intent identifies the request, and its result code and intent are
        // handed to the parent; idling afterwards runs whatever the parent posts from
        // onActivityResult.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A screen over the main one is done: the main screen gets its result (when it asked for one) and comes back. */
    private void closeOnMain(Activity child, boolean forResult) {
        // Pause, then the result, then resume follows the order Android uses when a screen started
        // for a result returns.
        main.pause();
        if (forResult) {
            back(main.get(), child);
        }
        main.resume();
    }

    private static void assertStarted(Class<?> cls, Activity from) {
        // getNextStartedActivity pops the intent, so each call checks a different start and fails
        // on null when none is left.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(cls.getSimpleName() + " started", started);
        assertEquals(cls.getName(), started.getComponent().getClassName());
    }

    private static void click(View v) {
        // performClick runs the listener even on a disabled view, so the enabled state is asserted
        // first; a true return means a listener ran.
        assertTrue("enabled", v.isEnabled());
        assertTrue(v.performClick());
        // Idling the main looper runs the work the click posted before the caller looks at the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (main looper run, frames drawn) until done holds. */
    private static void until(String what, BooleanSupplier done) {
        // Each poll moves the main looper clock on by 20 ms and then checks done; waitFor receives
        // 15000 as its bound, and the test fails with the given message if done never holds.
        assertTrue(what, waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return done.getAsBoolean();
        }, 15000));
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView only binds holders for rows near the screen, so the list is scrolled
        // first and the holder awaited, since it is null until bound.
        list.scrollToPosition(position);
        until("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View root(Activity a) {
        // The decor view covers the whole window, so ids are found there whether or not they sit
        // in the content view.
        return a.getWindow().getDecorView();
    }

    private static String text(Dialog d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // Casts to TextView; an id missing from the tree fails the test with a
        // NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
