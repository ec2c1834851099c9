/*
 * Drives the app's match screens under Robolectric. Each test builds MainActivity through main(),
 * taps views as a person would, follows the intents those taps start, and asserts on texts, item
 * counts and visibility. Several tests change what SERVER holds, such as match fields, raw replies
 * or data paths, and then trigger a refresh and wait for the list to show the change. The helpers
 * at the bottom find fragments, rows and texts. click() idles the main looper after every tap so
 * posted work has run before the next assertion.
 */
package com.telrador.lotterynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrador.lotterynews.activity.MainActivity;
import com.telrador.lotterynews.activity.home.MatchDetailActivity;
import com.telrador.lotterynews.fragment.AIFragment;
import com.telrador.lotterynews.fragment.FinishListMatchFragment;
import com.telrador.lotterynews.fragment.HomeNewFragment;
import com.telrador.lotterynews.fragment.JzForecastFragment;
import com.telrador.lotterynews.fragment.LiveMatchFragment;
import com.telrador.lotterynews.fragment.MatchFragment;
import com.telrador.lotterynews.fragment.QMFragment;
import com.telrador.lotterynews.util.DateUtils;
import com.telrador.lotterynews.util.LotteryCommConfig;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.lotterynews.web.WebEnum;
import com.telrador.lotterynews.web.WebUrl;
import com.telrador.service.dto.home.LiveMatchDto;
import com.telrador.service.dto.match.MatchOneItemDto;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Issue 10: home, today, the prediction hub, finished matches, match detail, purchased predictions, one league. */
public class MatchJobsTest extends AppRun {

    /**
     * Runs before every test. mLeagueDataList is static, so a league list loaded by an earlier
     * test would otherwise survive into the next, and leagueMatchesA015's size check would pass
     * without the home tab filling it.
     */
    @Before
    public void noCachedLeagues() {
        WSUtil.mLeagueDataList = null;
    }

    @Test
    public void homeTab() {
        MainActivity main = main();
        View home = frag(main, HomeNewFragment.class).getView();
        // the pop-up (page code A005, which needs a member): a person taps it and logs in
        assertTrue(waitFor(() -> popup() != null && popup().isShowing(), 5000));
        PopupWindow pop = popup();
        TextView jump = pop.getContentView().findViewById(R.id.btnJump);
        assertEquals("立即查看", jump.getText().toString());
        click(jump);
        assertFalse(pop.isShowing());
        // The jump tap is expected to have started the login screen, which next(main) yields.
        // logIn then fails unless that screen finishes with a user set.
        logIn(next(main), "13800000001", "abc123");
        // banner: the three enabled images; the first opens page code A013 (recharge)
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertTrue(waitFor(() -> pager.getAdapter().getCount() == 3 && pager.getChildCount() > 0, 5000));
        click(pager.getChildAt(0));
        assertTrue(started(main).getComponent().getClassName().endsWith("RechargeActivity"));
        // the third is a web page (content type EDITOR), opened with its title
        pager.setCurrentItem(2, false);
        Intent page = null;
        // If no child starts WebViewActivity, page stays null and the title assertion below throws
        // instead of failing cleanly.
        for (int i = 0; i < pager.getChildCount() && page == null; i++) {
            click(pager.getChildAt(i));
            Intent it = started(main);
            page = it != null && it.getComponent().getClassName().endsWith("WebViewActivity") ? it : null;
        }
        assertEquals("周末焦点战", ((WebEnum) page.getSerializableExtra(WebUrl.WEB_ENUM)).getTitle());
        // experts and their first matches
        assertTrue(waitFor(() -> "中超老炮".equals(text(home, R.id.tvExpert8)), 5000));
        assertEquals("老猫看球", text(home, R.id.tvExpert1));
        assertEquals("曼城", text(home, R.id.tvHomeName1));
        assertEquals("阿森纳", text(home, R.id.tvGuestName1));
        click(home.findViewById(R.id.llExpert2));
        Intent web = started(main);
        assertTrue(web.getComponent().getClassName().endsWith("WebNewViewActivity"));
        // endsWith checks only the path and id, so the assertion does not depend on the server's
        // base address.
        assertTrue(((WebEnum) web.getSerializableExtra(WebUrl.WEB_ENUM)).getUrl().endsWith("expert/experthome?id=e2"));
        // today's three matches and three news items
        assertEquals(3, count(home, R.id.rv_forecast_today));
        click(row(home, R.id.rv_forecast_today, 1));
        // Row 1 of today's list is match 1004. The tapped row passes its LiveMatchDto under the
        // "data" extra.
        assertEquals("1004", ((LiveMatchDto) started(main).getSerializableExtra("data")).getMatch_id());
        assertEquals(3, count(home, R.id.rv_notice));
        assertTrue(all(row(home, R.id.rv_notice, 0)).contains("国家德比前瞻"));
        click(row(home, R.id.rv_notice, 0));
        WebEnum article = (WebEnum) started(main).getSerializableExtra(WebUrl.WEB_ENUM);
        assertEquals("资讯详情", article.getTitle());
        assertTrue(article.getUrl().endsWith("/h5/news-106.html"));
        // shortcuts
        click(home.findViewById(R.id.ll_rmss));
        assertTrue(started(main).getComponent().getClassName().endsWith("LeagueMainActivity"));
        click(home.findViewById(R.id.ll_jcyc));
        // A missing "page" extra would read as the default -1 and fail. The prediction shortcut
        // must ask for page 1.
        assertEquals(1, started(main).getIntExtra("page", -1));
        click(home.findViewById(R.id.ll_vip));
        assertTrue(started(main).getComponent().getClassName().endsWith("OpenVIPActivity"));
        click(home.findViewById(R.id.ll_kjxx));
        // This shortcut switches MainActivity's own pager to item 2 instead of starting an
        // activity.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        // pull to refresh shows what the server holds now
        synchronized (SERVER) { // the stand-in answers under this lock
            // Marking 1004 with status 2 is what the refresh below must reflect: today's list
            // drops from three rows to two.
            SERVER.match("1004").addProperty("status", 2);
            SERVER.match("1004").addProperty("score", "1-0");
        }
        ((SmartRefreshLayout) home.findViewById(R.id.swpeRefreshLayout)).autoRefresh();
        assertTrue(waitFor(() -> count(home, R.id.rv_forecast_today) == 2, 5000));
    }

    @Test
    public void homePopupOncePerImageWhenServerSaysSo() {
        SERVER.homeWindow().addProperty("indexTime", true);
        main();
        assertTrue(waitFor(() -> popup() != null && popup().isShowing(), 5000));
        PopupWindow first = popup();
        click(first.getContentView().findViewById(R.id.ivClose));
        main();
        // settle() gives the second MainActivity a chance to create a popup before the identity
        // check, so the check cannot pass merely because nothing has run yet.
        settle();
        assertTrue(popup() == first);
        SERVER.homeWindow().addProperty("imgUrl", "{base}/files/img/window-new.png");
        main();
        assertTrue(waitFor(() -> popup() != first && popup().isShowing(), 5000));
    }

    @Test
    public void todayTab() {
        MainActivity main = main();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        View today = frag(main, JzForecastFragment.class).getView();
        assertEquals("今日", text(today, R.id.tvTitle));
        // each row gets its lottery number, handicap and ranks from the lottery-data server (1003 is live: not on sale)
        assertTrue(waitFor(() -> count(today, R.id.rv_forecast_today) == 3
                && all(row(today, R.id.rv_forecast_today, 1)).contains("-1球"), 8000));
        assertEquals("昨日命中", text(today, R.id.tv_sence_txt));
        assertEquals("3/5", text(today, R.id.tv_sence));
        View live = row(today, R.id.rv_forecast_today, 0), sale = row(today, R.id.rv_forecast_today, 1);
        // The live row hides its handicap as INVISIBLE, not GONE, so the view keeps its place in
        // the row layout.
        assertEquals(View.INVISIBLE, live.findViewById(R.id.tv_handicap).getVisibility());
        assertEquals("曼城", text(sale, R.id.tv_host_name));
        // The home rank must be a single digit in square brackets, for example "[3]".
        assertTrue(text(sale, R.id.tv_home_pm).matches("\\[\\d]"));
        assertEquals("+1球", text(row(today, R.id.rv_forecast_today, 2), R.id.tv_handicap));
        // load more: no second page, the rows stay; refresh: page one as the server has it now
        SmartRefreshLayout refresh = today.findViewById(R.id.swpeRefreshLayout);
        // With no second page, load-more must leave the three rows in place and keep the empty
        // view hidden.
        refresh.autoLoadmore();
        settle();
        assertEquals(3, count(today, R.id.rv_forecast_today));
        assertEquals(View.GONE, today.findViewById(R.id.tvEmpty).getVisibility());
        synchronized (SERVER) {
            SERVER.match("1003").addProperty("status", 2);
        }
        refresh.autoRefresh();
        // After 1003 gets status 2, the refresh leaves two rows. Row 1 is then 2004, which the
        // click below confirms.
        assertTrue(waitFor(() -> count(today, R.id.rv_forecast_today) == 2, 5000));
        click(row(today, R.id.rv_forecast_today, 1));
        assertEquals("2004", ((LiveMatchDto) started(main).getSerializableExtra("data")).getMatch_id());
        // the lottery feed has no rank for 2004's guest: the home rank is 2004's own, not the row's last one
        LiveMatchDto m = (LiveMatchDto) ((BaseQuickAdapter<?, ?>) ((RecyclerView) today.findViewById(R.id.rv_forecast_today)).getAdapter()).getItem(1);
        // The home field ends in 9 and the guest field is empty. The row must then show "[9]" as
        // its home rank and hide its guest rank, rather than reusing a rank left over from another
        // row.
        SERVER.data("/data/getJczqMatch", "[{\"lineId\":\"" + m.getMatch_week() + m.getMatch_sn() + "\",\"matchKey\":2004,\"home\":\"西甲9\",\"guest\":\"\"}]");
        refresh.autoRefresh();
        assertTrue(waitFor(() -> "[9]".equals(text(row(today, R.id.rv_forecast_today, 1), R.id.tv_home_pm)), 5000));
        assertEquals(View.INVISIBLE, row(today, R.id.rv_forecast_today, 1).findViewById(R.id.tv_guest_pm).getVisibility());
    }

    /** A proxy's error page from the lottery-data server: the today tab keeps its rows, and no thread of the app dies (a device ends the app then). */
    @Test
    public void todayTabLivesThroughABrokenLotteryReply() {
        // A one-element array lets the lambda handler record the throwable, because a lambda can
        // only capture effectively final locals.
        Throwable[] crash = {null};
        // The previous handler is restored in finally, so later tests keep it even when an
        // assertion here fails.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            // An HTML body is sent on a path whose reply the app parses as JSON.
            SERVER.replyRaw("/data/getJczqMatch", "<html>502 Bad Gateway</html>");
            MainActivity main = main();
            ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
            View today = frag(main, JzForecastFragment.class).getView();
            assertTrue(waitFor(() -> count(today, R.id.rv_forecast_today) == 3, 5000));
            // Here waitFor must return false: the test passes only if no uncaught exception is
            // reported within 2000 ms. The message prints the throwable when one is.
            assertFalse(String.valueOf(crash[0]), waitFor(() -> crash[0] != null, 2000));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void predictionHub() {
        MainActivity main = main();
        click(frag(main, HomeNewFragment.class).getView().findViewById(R.id.ll_jcyc));
        Activity hub = next(main);
        // The hub must open on page 1, as the shortcut's "page" extra asks.
        assertEquals(1, ((ViewPager) hub.findViewById(R.id.viewPager)).getCurrentItem());
        View results = frag((FragmentActivity) hub, FinishListMatchFragment.class).getView();
        // today: one finished match (2003) under the header statistics
        assertEquals(DateUtils.getCurrentDate(), text(results, R.id.tv_date));
        // Two items on today's date means the header plus one finished match. The non-empty ratio
        // label ensures the header is bound before its text is read.
        assertTrue(waitFor(() -> count(results, R.id.recycle) == 2 && text(results, R.id.tv_hit_ratio_txt).length() > 0, 5000));
        assertEquals("胜平负准确率", text(results, R.id.tv_hit_ratio_txt));
        // Today is the upper bound: the right arrow is disabled here and becomes enabled after one
        // step back. Yesterday shows six items.
        assertFalse(results.findViewById(R.id.tv_right).isEnabled());
        click(results.findViewById(R.id.tv_left));
        assertEquals(DateUtils.getOldDate(new java.util.Date(), -1), text(results, R.id.tv_date));
        assertTrue(waitFor(() -> count(results, R.id.recycle) == 6, 5000));
        assertTrue(results.findViewById(R.id.tv_right).isEnabled());
        // the date picker: the last 30 days up to today
        click(results.findViewById(R.id.tv_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // The max date may be up to one day (86400000 ms) before the current instant, so the check
        // does not depend on the exact time of day the picker uses.
        assertTrue(picker.getDatePicker().getMaxDate() >= day.getTimeInMillis() - 86400000L);
        day.add(Calendar.DAY_OF_MONTH, -30);
        assertTrue(picker.getDatePicker().getMinDate() <= day.getTimeInMillis());
        // Going back 30 days and then forward 28 leaves the picked day two days before today, the
        // same day as twoDaysAgo below.
        day.add(Calendar.DAY_OF_MONTH, 28);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        String twoDaysAgo = DateUtils.getOldDate(new java.util.Date(), -2);
        assertTrue(waitFor(() -> twoDaysAgo.equals(text(results, R.id.tv_date)) && count(results, R.id.recycle) == 4, 5000));
        // by kick-off; the AI's record per match: 3001 one play of two hit (2中1: 50%), 1001 both (100%)
        assertTrue(all(row(results, R.id.recycle, 1)).contains("50%"));
        // all() appends "|" after each visible TextView's text, so this substring pins the home
        // name, guest name and both scores in that order.
        assertTrue(all(row(results, R.id.recycle, 2)).contains("阿森纳|切尔西|2|1|"));
        assertTrue(all(row(results, R.id.recycle, 2)).contains("100%"));
        // the schedule: unfinished matches grouped by date (2, 3, 4, 2), groups collapse and expand
        tap(hub.findViewById(R.id.spring_indicator), "赛程安排");
        View schedule = frag((FragmentActivity) hub, MatchFragment.class).getView();
        // Fifteen items are 4 group headers plus 2 + 3 + 4 + 2 matches.
        assertTrue(waitFor(() -> count(schedule, R.id.recycle) == 15, 5000));
        List<String> heads = new ArrayList<>();
        BaseQuickAdapter<?, ?> groups = (BaseQuickAdapter<?, ?>) ((RecyclerView) schedule.findViewById(R.id.recycle)).getAdapter();
        // Each header precedes its group's matches, so headers sit at 0, 3 (0 + 1 + 2), 7 (3 + 1 +
        // 3) and 12 (7 + 1 + 4).
        for (int i = 0; i < 15; i++) {
            if (groups.getItem(i) instanceof MatchOneItemDto) heads.add(i + ":" + ((MatchOneItemDto) groups.getItem(i)).getCount());
        }
        assertEquals("[0:2, 3:3, 7:4, 12:2]", heads.toString());
        String d = DateUtils.getCurrentDate();
        // Characters 5 and 6 of the current date are taken as the month and those from 8 on as the
        // day. The first header must show them joined with 月 and 日.
        assertEquals(d.substring(5, 7) + "月" + d.substring(8) + "日", text(row(schedule, R.id.recycle, 0), R.id.tv_date));
        assertEquals("2", text(row(schedule, R.id.recycle, 0), R.id.tv_count));
        // Clicking the header at 3 collapses its three matches (15 - 3 = 12). A second click
        // expands them back to 15.
        click(row(schedule, R.id.recycle, 3));
        assertTrue(waitFor(() -> count(schedule, R.id.recycle) == 12, 2000));
        click(row(schedule, R.id.recycle, 3));
        assertTrue(waitFor(() -> count(schedule, R.id.recycle) == 15, 2000));
        // a match not started: its detail says so
        click(row(schedule, R.id.recycle, 2));
        MatchDetailActivity detail = next(hub);
        assertTrue(waitFor(() -> "未开赛".equals(text(detail.getWindow().getDecorView(), R.id.tvMatch)), 5000));
        assertEquals("曼城", text(detail.getWindow().getDecorView(), R.id.tvHome));
        // a refresh finds no match to come: the schedule empties
        SERVER.data("/data/listLiveMatch", "[]");
        ((SmartRefreshLayout) schedule.findViewById(R.id.swpeRefreshLayout)).autoRefresh();
        assertTrue(waitFor(() -> schedule.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE, 5000));
        assertEquals(0, count(schedule, R.id.recycle));
    }

    @Test
    public void finishedMatchesA004() {
        MainActivity main = main();
        LotteryCommConfig.addIntent(main, "A004");
        Activity done = next(main);
        View root = done.getWindow().getDecorView();
        assertEquals("完场列表", text(root, R.id.tvTitle));
        assertTrue(waitFor(() -> count(root, R.id.recycle) == 1, 5000));
        assertFalse(root.findViewById(R.id.tv_right).isEnabled());
        click(root.findViewById(R.id.tv_left));
        assertTrue(waitFor(() -> count(root, R.id.recycle) == 5, 5000));
        ((SmartRefreshLayout) root.findViewById(R.id.swpeRefreshLayout)).autoLoadmore();
        settle();
        assertEquals(5, count(root, R.id.recycle));
        click(root.findViewById(R.id.tv_right));
        assertTrue(waitFor(() -> count(root, R.id.recycle) == 1, 5000));
        assertFalse(root.findViewById(R.id.tv_right).isEnabled());
        // the lower bound: 30 days back, nothing finished then
        click(root.findViewById(R.id.tv_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -30);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        assertTrue(waitFor(() -> root.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE, 5000));
        assertFalse(root.findViewById(R.id.tv_left).isEnabled());
        assertEquals(0, count(root, R.id.recycle));
        // back to today; a finished match's detail shows its score
        click(root.findViewById(R.id.tv_date));
        // Confirming a freshly opened picker without choosing a day must bring back today's single
        // match, not the empty day 30 days back.
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE));
        assertTrue(waitFor(() -> count(root, R.id.recycle) == 1, 5000));
        click(row(root, R.id.recycle, 0));
        View detail = next(done).getWindow().getDecorView();
        // The finished match's detail must show the full-time score in tvMatch and the half-time
        // score in tvHalfMatch.
        assertTrue(waitFor(() -> "0:2".equals(text(detail, R.id.tvMatch)), 5000));
        assertEquals("(半场0:1)", text(detail, R.id.tvHalfMatch));
    }

    @Test
    public void matchDetail() {
        MainActivity main = main();
        click(row(frag(main, HomeNewFragment.class).getView(), R.id.rv_forecast_today, 0));
        // open() builds the activity from the started intent with setup(). The controller lets the
        // test drive pause, resume and destroy later.
        ActivityController<MatchDetailActivity> ctl = open(main);
        MatchDetailActivity detail = ctl.get();
        View root = detail.getWindow().getDecorView();
        // header of the live match 1003, and the live tab the server has a page for
        assertTrue(waitFor(() -> "0:1".equals(text(root, R.id.tvMatch)) && all(root.findViewById(R.id.spring_indicator)).contains("直播"), 5000));
        assertEquals("切尔西", text(root, R.id.tvHome));
        assertEquals("利物浦", text(root, R.id.tvGuest));
        assertEquals("(半场0:0)", text(root, R.id.tvHalfMatch));
        assertEquals("67'", text(root, R.id.tvTime));
        assertTrue(text(root, R.id.tvMatchTime).endsWith("19:30  英超"));
        // AI tab, logged out: asks to log in
        View ai = frag(detail, AIFragment.class).getView();
        assertEquals(View.VISIBLE, ai.findViewById(R.id.rl_login).getVisibility());
        click(ai.findViewById(R.id.btn_login));
        logIn(next(detail), "13800000001", "abc123");
        // After logging in, the detail is paused and resumed. The wait below then needs chart data
        // and both purchases recorded for member 10000108.
        ctl.pause().resume();
        // logged in: the locked predictions are bought (as the code does, card 10000108), then drawn
        BarChart chart = ai.findViewById(R.id.bar_chart);
        // Purchase keys join the match id and the play code with a dash, for example 1003-SPF.
        assertTrue(waitFor(() -> chart.getData() != null && SERVER.member("10000108").bought.containsKey("1003-SPF")
                && SERVER.member("10000108").bought.containsKey("1003-BTTS"), 8000));
        settle();
        // ys() reads the last data set's y values. A leading 0.0 comes before 55 + 22.5 + 22.5,
        // which sum to 100.
        assertEquals("[0.0, 55.0, 22.5, 22.5]", ys(chart));
        assertEquals("主负", chart.getXAxis().getValueFormatter().getFormattedValue(1, chart.getXAxis()));
        tap(ai, "两队均得分");
        // After switching the play, the values are 52 and 48, again after a leading 0.0 and again
        // summing to 100.
        assertEquals("[0.0, 52.0, 48.0]", ys(chart));
        assertEquals("否", chart.getXAxis().getValueFormatter().getFormattedValue(1, chart.getXAxis()));
        // analysis tab: header, chart and progress bars from the 胜平负 prediction
        View qm = frag(detail, QMFragment.class).getView();
        assertEquals(View.VISIBLE, qm.findViewById(R.id.ll_main).getVisibility());
        assertEquals("切尔西", text(qm, R.id.tv_home_name));
        assertEquals("0:1", text(qm, R.id.tv_result));
        assertEquals("[0.0, 55.0, 22.5, 22.5]", ys(qm.findViewById(R.id.bar_chart)));
        // Each progress bar's layout weight equals its percentage, so pb_1 gets 55 and pb_3 gets
        // 22.5.
        assertEquals(55f, ((LinearLayout.LayoutParams) qm.findViewById(R.id.pb_1).getLayoutParams()).weight, 0.01);
        assertEquals(22.5f, ((LinearLayout.LayoutParams) qm.findViewById(R.id.pb_3).getLayoutParams()).weight, 0.01);
        // its live page: 直播 opens the panel in place of the header, back closes it
        assertEquals(SERVER.url() + "/h5/live-1003.html", shadowOf((WebView) root.findViewById(R.id.wbLive)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tvLive).getVisibility());
        click(root.findViewById(R.id.tvLive));
        assertEquals(View.GONE, root.findViewById(R.id.ll_top).getVisibility());
        click(root.findViewById(R.id.ivBack));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_top).getVisibility());
        // Back closes only the live panel and restores the header. The activity must stay open.
        assertFalse(detail.isFinishing());
        WebView live = root.findViewById(R.id.wbLive);
        assertTrue(shadowOf(live).wasOnPauseCalled());
        // The WebView's shadow records lifecycle calls. Destroy is checked only after the
        // controller has run pause, stop and destroy.
        ctl.pause().stop().destroy();
        assertTrue(shadowOf(live).wasDestroyCalled());
    }

    @Test
    public void purchasedPredictionsA006() {
        MainActivity main = main();
        LotteryCommConfig.addIntent(main, "A006");
        logIn(next(main), "13900000108", "ai-0108");
        // the member looks at a match: its AI tab buys the predictions
        click(row(frag(main, HomeNewFragment.class).getView(), R.id.rv_forecast_today, 1));
        View ai = frag(next(main), AIFragment.class).getView();
        // The chart only gets data after the predictions are bought, so this wait ensures the
        // purchase exists before the list is opened.
        assertTrue(waitFor(() -> ((BarChart) ai.findViewById(R.id.bar_chart)).getData() != null, 8000));
        LotteryCommConfig.addIntent(main, "A006");
        FragmentActivity bought = next(main);
        assertEquals("已购预测", text(bought.getWindow().getDecorView(), R.id.tvTitle));
        List<View> tabs = new ArrayList<>();
        // Fragments are collected in the order the fragment manager holds them: the first is taken
        // as the open tab and the second as the finished tab.
        for (Fragment f : bought.getSupportFragmentManager().getFragments()) if (f instanceof LiveMatchFragment) tabs.add(f.getView());
        View open = tabs.get(0), finished = tabs.get(1);
        assertTrue(waitFor(() -> count(open, R.id.recycle) == 1, 5000));
        assertEquals("曼城", text(row(open, R.id.recycle, 0), R.id.tv_host_name));
        assertTrue(waitFor(() -> finished.findViewById(R.id.btn_goshop).getVisibility() == View.VISIBLE, 5000));
        assertEquals(0, count(finished, R.id.recycle));
        click(row(open, R.id.recycle, 0));
        Intent detail = started(bought);
        // The "myMatch" flag must travel with the detail intent when a row of the purchased list
        // is tapped.
        assertEquals("myMatch", detail.getStringExtra("flag"));
        // a refresh with no data object empties the list; a row of unknown status shows as not finished
        SmartRefreshLayout refresh = open.findViewById(R.id.swpeRefreshLayout);
        RecyclerView rows = open.findViewById(R.id.recycle);
        // A literal null as the data must empty the list and show the empty view, not keep the old
        // rows.
        SERVER.data("/data/getMyMatch", "null");
        refresh.autoRefresh();
        assertTrue(waitFor(() -> open.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE && rows.getChildCount() == 0, 5000));
        // This row has no status field. It must still be listed under the open tab, that is,
        // treated as not finished.
        SERVER.data("/data/getMyMatch", "[{\"match_id\":\"1005\",\"match_time_detail\":\"2026-01-02 21:00:00\",\"host_name\":\"阿森纳\"}]");
        refresh.autoRefresh();
        assertTrue(waitFor(() -> rows.getChildCount() == 1 && "阿森纳".equals(text(row(open, R.id.recycle, 0), R.id.tv_host_name)), 5000));
        // Go-shop closes the purchased list and switches MainActivity's pager to item 1.
        click(finished.findViewById(R.id.btn_goshop));
        assertTrue(bought.isFinishing());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void leagueMatchesA015() {
        MainActivity main = main();
        // The list was cleared in noCachedLeagues, so three entries prove the home tab loaded
        // them.
        assertEquals(3, WSUtil.mLeagueDataList.size()); // the home tab keeps the hot leagues
        LotteryCommConfig.addIntent(main, "A015");
        Activity league = next(main);
        View root = league.getWindow().getDecorView();
        assertTrue(waitFor(() -> count(root, R.id.rv_league) == 3 && count(root, R.id.recycle) == 6, 5000));
        assertEquals("英超", text(root, R.id.tvTitle));
        // The first league is selected on entry. Its button shows the name with a count in
        // brackets.
        assertEquals("英超(4)", text(row(root, R.id.rv_league, 0), R.id.btn_league_name));
        assertTrue(row(root, R.id.rv_league, 0).findViewById(R.id.btn_league_name).isSelected());
        click(row(root, R.id.rv_league, 2).findViewById(R.id.btn_league_name));
        // Choosing the third league replaces both the title and the match list, which then holds
        // four items.
        assertTrue(waitFor(() -> "欧冠".equals(text(root, R.id.tvTitle)) && count(root, R.id.recycle) == 4, 5000));
        assertTrue(all(row(root, R.id.recycle, 0)).contains("拜仁慕尼黑"));
        click(row(root, R.id.recycle, 0));
        assertEquals("4001", ((LiveMatchDto) started(league).getSerializableExtra("data")).getMatch_id());
    }

    // ---- helpers ----

    private static MainActivity main() {
        // setup() runs create, start and resume. The wait of up to 10000 ms for both home lists
        // means every test starts with the home tab loaded. Each call builds a new MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = frag(main, HomeNewFragment.class).getView();
        assertTrue(waitFor(() -> count(home, R.id.rv_forecast_today) == 3 && count(home, R.id.rv_notice) == 3, 10000));
        return main;
    }

    /** Logs in on the login screen as a person does. */
    private static void logIn(Activity login, String mobile, String pwd) {
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(pwd);
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        click(login.findViewById(R.id.btn_login));
        // The failure message carries the activity class and the latest toast text, so a rejected
        // login shows what the app reported.
        assertTrue(login.getClass().getSimpleName() + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                waitFor(() -> login.isFinishing() && UserUtil.getUser() != null, 5000));
    }

    /**
     * The cast is unchecked because the class comes by name from the started intent.
     * ClassNotFoundException is wrapped so callers need no throws clause. The intent is consumed
     * in the process.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> open(Activity from) {
        Intent intent = started(from);
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A tap, then what it posted runs (as time passes between a person's taps). */
    private static void click(View v) {
        // performClick runs the listener at once. Idling the main looper then runs whatever the
        // listener posted.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupWindow popup() {
        // Returns the most recent PopupWindow the application created, which may already be
        // dismissed, or null if none was made.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static Intent started(Activity from) {
        // Takes and removes the next intent started from this activity. If there is none, it falls
        // back to the application's intents, and returns null when both are empty.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Fragment> T frag(FragmentActivity activity, Class<T> cls) {
        // Searches only the activity's own fragment manager, not child fragment managers, and
        // returns the first instance of the class.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static int count(View root, int id) {
        // Counts adapter items, headers included, whether or not they are laid out on screen.
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    private static View row(View root, int id, int position) {
        RecyclerView rv = root.findViewById(id);
        // The wait's result is ignored. A position that never gets a view holder within 2000 ms
        // makes row() return null.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null, 2000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The visible texts under a view. */
    private static String all(View v) {
        // Walks the tree depth first. A view that is not VISIBLE, along with its whole subtree,
        // contributes nothing. For example, a row showing A, B and 2 yields "A|B|2|".
        if (v == null || v.getVisibility() != View.VISIBLE) return "";
        StringBuilder s = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s.append(all(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    /** Taps the view showing this text (or its clickable parent). */
    private static void tap(View root, String label) {
        // find() returns the first match in depth-first order, or null. The loop then climbs
        // parents until one is clickable, because labels are often plain TextViews inside a
        // clickable container.
        View v = find(root, label);
        while (!v.isClickable()) v = (View) v.getParent();
        click(v);
        settle();
    }

    private static View find(View v, String label) {
        // contentEquals compares character content, so spanned or styled text matches a plain
        // label.
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }

    private static String ys(BarChart chart) {
        List<Float> ys = new ArrayList<>();
        // Uses the last data set when a chart holds several, and lists its entries' y values in
        // entry order.
        for (Entry e : chart.getData().getDataSetByIndex(chart.getData().getDataSetCount() - 1).getValues()) ys.add(e.getY());
        return ys.toString();
    }
}
