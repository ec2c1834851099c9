/*
 * Robolectric tests for the league database, news, messages, feedback and sharing screens, each
 * starting from MainActivity on a bottom tab and following the screens a person's taps open
 * through next. Lists are read by laying out a RecyclerView at a fixed size so its rows bind, then
 * joining row texts with spaces; fragments are found by class and an int argument. Server answers
 * are awaited with waitFor, and SERVER is reprogrammed mid-test to send empty or broken replies.
 * The page size and the log are static state, reset around each test.
 */
package com.telrador.lotterynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrador.lotterynews.activity.MainActivity;
import com.telrador.lotterynews.activity.league.LeagueDetailActivity;
import com.telrador.lotterynews.activity.league.LeagueMainActivity;
import com.telrador.lotterynews.activity.league.fragment.LeagueFragment;
import com.telrador.lotterynews.activity.league.fragment.LeagueIntegrateFragment;
import com.telrador.lotterynews.activity.league.fragment.LeagueMatchFragment;
import com.telrador.lotterynews.activity.my.FeedBackResActivity;
import com.telrador.lotterynews.activity.my.FeedbackActivity;
import com.telrador.lotterynews.activity.my.LoginActivity;
import com.telrador.lotterynews.activity.my.NoticeActivity;
import com.telrador.lotterynews.activity.my.OpenVIPActivity;
import com.telrador.lotterynews.activity.my.RichTextActivity;
import com.telrador.lotterynews.activity.my.ShareActivity;
import com.telrador.lotterynews.fragment.InfoNewsFragment;
import com.telrador.lotterynews.fragment.MyFragment;
import com.telrador.lotterynews.fragment.NoticeFragment;
import com.telrador.lotterynews.util.SpUtil;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.lotterynews.web.WebMethod;
import com.telrador.lotterynews.web.WebUrl;
import com.telrador.lotterynews.web.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** League database, news, messages, feedback and sharing (issue 11), driven through the real screens. */
public class LeagueNewsJobsTest extends AppRun {

    /**
     * Mobile of the member the tests log in as, with password abc123; also the key of its SERVER
     * records.
     */
    private static final String ME = "13800000001";

    @Before
    public void clearLog() {
        // logged reads these logs, so lines left by an earlier test could satisfy it.
        ShadowLog.clear();
    }

    @After
    public void pageSize() {
        // The page size is a static field that outlives a test; newsPagesAndArticle lowers it to
        // 4, and this puts 15 back.
        WSUtil.NORMALPAGESIZE = 15;
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The main screen with bottom tab n tapped. */
    private static MainActivity main(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        // settle lets the selected tab's fragment load its first data before anything is read.
        settle();
        return main;
    }

    /** Taps a row of 我的; logged out, that opens LoginActivity: the member logs in there and taps the row again. */
    private static <T extends Activity> T fromMy(MainActivity main, String row) {
        View menu = frag(main, MyFragment.class, null, 0).getView().findViewById(R.id.recycle);
        tap(menu, row);
        // Only when logged out does the tap open LoginActivity; its fields are filled and the
        // button clicked directly, and the row is tapped again once that screen finishes.
        if (!UserUtil.isLogin()) {
            LoginActivity login = next(main);
            ((EditText) login.findViewById(R.id.et_mobile)).setText(ME);
            ((EditText) login.findViewById(R.id.et_pwd)).setText("abc123");
            ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
            login.findViewById(R.id.btn_login).performClick();
            assertTrue(waitFor(login::isFinishing, 10000));
            tap(menu, row);
        }
        // Returns the screen opened by the last tap, the row's own page.
        return next(main);
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F frag(FragmentActivity a, Class<F> cls, String arg, int value) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f) && (arg == null || f.getArguments().getInt(arg) == value)) return (F) f;
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recycle);
    }

    /** The row at this adapter position, after laying the list out as on the screen. */
    private static View row(RecyclerView rv, int pos) {
        // An unlaid-out RecyclerView binds no rows, so findViewHolderForAdapterPosition would give
        // null; measuring exactly 720 x 6000 and laying it out binds every row that fits in that
        // height.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 6000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    private static String text(View v, int... ids) {
        StringBuilder s = new StringBuilder();
        // Joins the texts of the ids in order with single spaces, e.g. standing gives 阿森纳 1 1/0/0
        // 2/1 3.
        for (int id : ids) s.append(s.length() > 0 ? " " : "").append(((TextView) v.findViewById(id)).getText());
        return s.toString();
    }

    private static String text(Activity a, int id) {
        // The decor view spans the whole window, so ids in the title bar and the content are both
        // found.
        return text(a.getWindow().getDecorView(), id);
    }

    /** A person taps the text: the first view showing it, or its nearest clickable parent. */
    private static void tap(View root, String text) {
        // A RecyclerView is laid out first, since unbound rows hold no text to find.
        if (root instanceof RecyclerView) row((RecyclerView) root, 0);
        View v = find(root, text);
        assertNotNull("no " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    private static View find(View v, String text) {
        // Depth-first, so the first view in child order showing exactly this text wins;
        // contentEquals compares styled text by its characters.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static String standing(View row) {
        return text(row, R.id.tv_match_name, R.id.tv_s, R.id.tv_spf, R.id.tv_js, R.id.tv_jf);
    }

    private static String fixture(View row) {
        return text(row, R.id.tv_home_name, R.id.tv_vs, R.id.tv_guest_name);
    }

    private static String loaded(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    private static boolean logged(String text) {
        // True when any line logged under the share library's tag contains the text; the share
        // tests look for failure lines.
        return ShadowLog.getLogsForTag("ShareSDK").stream().anyMatch(l -> l.msg.contains(text));
    }

    /**
     * A visible red spot marks an unread message.
     */
    private static boolean redDot(RecyclerView rv, int pos) {
        return row(rv, pos).findViewById(R.id.ivRedSpot).getVisibility() == View.VISIBLE;
    }

    private static LeagueDetailActivity openLeague(LeagueMainActivity leagues, RecyclerView list, int pos) {
        // Clicking the row starts LeagueDetailActivity; settle lets its tabs load.
        row(list, pos).performClick();
        LeagueDetailActivity detail = next(leagues);
        settle();
        return detail;
    }

    @Test
    public void leagueDatabaseFromHome() {
        MainActivity main = main(0);
        main.findViewById(R.id.ll_rmss).performClick();
        LeagueMainActivity leagues = next(main);
        assertEquals("资料库", text(leagues, R.id.tvTitle));
        RecyclerView hot = list(frag(leagues, LeagueFragment.class, "area", 0));
        // The hot list (area 0) holds 3 leagues once loaded, the cup at row 2.
        assertTrue(waitFor(() -> count(hot) == 3, 5000));
        assertEquals("欧洲冠军联赛", text(row(hot, 2), R.id.tv_league_name));

        // Tapping 欧洲 in the tab strip shows area 1, whose rows are countries.
        tap(leagues.findViewById(R.id.spring_indicator), "欧洲");
        RecyclerView europe = list(frag(leagues, LeagueFragment.class, "area", 1));
        assertTrue(waitFor(() -> count(europe) == 2, 5000));
        assertEquals("英格兰 1个赛事", text(row(europe, 0), R.id.tv_league_name, R.id.tv_right));
        row(europe, 0).performClick(); // the country opens to its leagues
        // Expanding the first country inserts its one league below it, so 2 rows become 3 and the
        // league is row 1.
        assertEquals(3, count(europe));
        assertEquals("英格兰超级联赛", text(row(europe, 1), R.id.tv_league_name));
        LeagueDetailActivity detail = openLeague(leagues, europe, 1);
        assertEquals("英格兰超级联赛", text(detail, R.id.tvTitle));

        // standings from the two finished matches (the live one does not count): header + 4 teams
        RecyclerView table = list(frag(detail, LeagueIntegrateFragment.class, null, 0));
        assertTrue(waitFor(() -> count(table) == 5, 5000));
        assertEquals("阿森纳 1 1/0/0 2/1 3", standing(row(table, 1)));
        assertEquals("曼城 1 0/1/0 1/1 1", standing(row(table, 3)));
        // The home button reloads the table with home matches only, and 曼城 falls to the last row
        // with zeros.
        row(table, 0).findViewById(R.id.rb_home).performClick();
        assertTrue(waitFor(() -> standing(row(table, 4)).equals("曼城 0 0/0/0 0/0 0"), 5000));
        assertEquals("利物浦 1 0/1/0 1/1 1", standing(row(table, 2)));
        SERVER.data("/library/zq/integrate", "null"); // no away standings: the list empties
        row(table, 0).findViewById(R.id.rb_guest).performClick();
        // Only the header row is left.
        assertTrue(waitFor(() -> count(table) == 1, 5000));

        // fixtures of the current round (2: one match live, one to come)
        detail.findViewById(R.id.rb_sc).performClick();
        RecyclerView fixtures = list(frag(detail, LeagueMatchFragment.class, null, 0));
        assertTrue(waitFor(() -> count(fixtures) == 2, 5000));
        assertEquals("切尔西 vs 利物浦", fixture(row(fixtures, 0)));
        assertEquals("曼城 vs 阿森纳", fixture(row(fixtures, 1)));
    }

    /** A cup's standings and fixtures come as objects: grouped under their group names. */
    @Test
    public void cupStandingsAndFixturesAreGrouped() {
        MainActivity main = main(0);
        main.findViewById(R.id.ll_rmss).performClick();
        LeagueMainActivity leagues = next(main);
        RecyclerView hot = list(frag(leagues, LeagueFragment.class, "area", 0));
        assertTrue(waitFor(() -> count(hot) == 3, 5000));
        LeagueDetailActivity detail = openLeague(leagues, hot, 2);
        assertEquals("欧洲冠军联赛", text(detail, R.id.tvTitle));
        RecyclerView table = list(frag(detail, LeagueIntegrateFragment.class, null, 0));
        // Two groups of two teams, each under its header row, give 6 rows; the 4 fixture rows are
        // two headers with one match each.
        assertTrue(waitFor(() -> count(table) == 6, 5000));
        assertEquals("A组", text(row(table, 0), R.id.tv_title));
        assertEquals("拜仁慕尼黑 1 1/0/0 2/0 3", standing(row(table, 1)));
        assertEquals("B组", text(row(table, 3), R.id.tv_title));
        assertEquals("多特蒙德 1 1/0/0 3/2 3", standing(row(table, 4)));
        RecyclerView fixtures = list(frag(detail, LeagueMatchFragment.class, null, 0));
        assertTrue(waitFor(() -> count(fixtures) == 4, 5000));
        assertEquals("A组", text(row(fixtures, 0), R.id.tv_title));
        assertEquals("国际米兰 vs 拜仁慕尼黑", fixture(row(fixtures, 1)));
        assertEquals("B组", text(row(fixtures, 2), R.id.tv_title));
        assertEquals("多特蒙德 vs 巴黎圣日耳曼", fixture(row(fixtures, 3)));
    }

    /** A proxy's error page instead of the league list: the list is shown empty. */
    @Test
    public void aBrokenLeagueListReplyShowsAnEmptyList() {
        // Set before the screen opens, so the first league request already gets HTML instead of
        // JSON.
        SERVER.replyRaw("/library/zq/leaguelist", "<html>502 Bad Gateway</html>");
        MainActivity main = main(0);
        main.findViewById(R.id.ll_rmss).performClick();
        LeagueMainActivity leagues = next(main);
        View empty = frag(leagues, LeagueFragment.class, "area", 0).getView().findViewById(R.id.tvEmpty);
        assertTrue(waitFor(() -> empty.getVisibility() == View.VISIBLE, 5000));
    }

    @Test
    public void newsPagesAndArticle() {
        WSUtil.NORMALPAGESIZE = 4; // the 7 news in pages of 4
        MainActivity main = main(2);
        InfoNewsFragment news = frag(main, InfoNewsFragment.class, null, 0);
        ListView list = news.getView().findViewById(R.id.listView);
        SmartRefreshLayout refresh = news.getView().findViewById(R.id.swpeRefreshLayout);
        assertEquals("看点", text(news.getView(), R.id.tvTitle));
        // First page: 4 of the 7 news.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 4, 5000));
        refresh.autoLoadmore();
        // Loading more brings the last 3, a short page.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 7, 5000));
        assertEquals("新赛季转会窗回顾", text(list.getAdapter().getView(6, null, list), R.id.newsTitle));
        refresh.autoRefresh();
        // Refreshing starts over from the first page, so the count falls back to 4.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 4, 5000));
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("国家德比前瞻：皇马主场力争三分", text(first, R.id.newsTitle));
        // The first item opens in WebViewActivity; with nobody logged in its URL carries
        // cardCode=false.
        list.performItemClick(first, 0, 0);
        WebViewActivity article = next(main);
        assertEquals("资讯详情", text(article, R.id.tvTitle));
        assertEquals(SERVER.url() + "/h5/news-106.html?cardCode=false", loaded(article));
    }

    @Test
    public void messagesOpenByTypeAndAreMarkedRead() {
        // Preloads two personal messages into the preference the messages screen reads: type APP
        // with page code A005, and type H5PAGE with a link.
        SpUtil.putString(app(), "NoticeListBean", "[{\"id\":11,\"title\":\"会员到期提醒\",\"content\":\"续费享优惠\",\"releaseTime\":\"2026-03-01 10:00:00\","
                + "\"type\":\"APP\",\"thumbnailCode\":\"A005\"},{\"id\":12,\"title\":\"活动页\",\"content\":\"点击查看\",\"releaseTime\":\"2026-03-02 10:00:00\","
                + "\"type\":\"H5PAGE\",\"linkUrl\":\"" + SERVER.url() + "/h5/act.html\"}]");
        MainActivity main = main(3);
        NoticeActivity notices = fromMy(main, "消息");
        assertEquals("我的消息", text(notices, R.id.tvTitle));
        RecyclerView system = list(frag(notices, NoticeFragment.class, "item", 0));
        // The system list comes from SERVER: 3 messages, rows 0 and 2 unread.
        assertTrue(waitFor(() -> count(system) == 3, 5000));
        assertEquals("系统维护通知", text(row(system, 0), R.id.tvTitle));
        assertTrue(redDot(system, 0) && redDot(system, 2));

        row(system, 0).performClick(); // TEXT: the text page
        RichTextActivity rich = next(notices);
        assertEquals("本周四凌晨2点至4点进行系统维护，期间暂停充值。", text(rich, R.id.tvDetail));
        assertEquals("系统维护通知", text(rich, R.id.tvTitle1));
        assertFalse(redDot(system, 0));
        // Opening a message stores false under its id; a missing key reads as true, meaning
        // unread.
        assertFalse(SpUtil.getBoolean(app(), "3", true));
        row(system, 2).performClick(); // EDITOR: the web page
        WebViewActivity web = next(notices);
        // The EDITOR message opens a web page whose URL carries the logged-in member's card code.
        assertEquals("欢迎使用竞猜头条", text(web, R.id.tvTitle));
        assertEquals(SERVER.url() + "/h5/notice-1.html?cardCode=10000101", loaded(web));

        tap(notices.findViewById(R.id.spring_indicator), "个人消息");
        RecyclerView personal = list(frag(notices, NoticeFragment.class, "item", 1));
        // The personal tab shows the two preloaded messages, newest first.
        assertEquals(2, count(personal));
        // substring(5) drops the first five characters of the time before comparing.
        assertEquals("活动页 03-02", text(row(personal, 0), R.id.tvTitle) + " " + text(row(personal, 0), R.id.tvTime).substring(5));
        row(personal, 1).performClick(); // APP: its page code (A005, 开通VIP)
        assertTrue(next(notices) instanceof OpenVIPActivity);
        assertFalse(SpUtil.getBoolean(app(), "11", true));
        // Only the opened message is marked; the other stays unread.
        assertTrue(redDot(personal, 0));

        notices.findViewById(R.id.ivBack).performClick(); // leaving marks the shown tab's notices read
        settle();
        // Message 12 of the shown personal tab is now read, while message 2 of the system tab, not
        // on screen, stays unread.
        assertFalse(SpUtil.getBoolean(app(), "12", true));
        assertTrue(SpUtil.getBoolean(app(), "2", true));
    }

    @Test
    public void feedbackSentAndItsReplies() {
        MainActivity main = main(3);
        FeedbackActivity feedback = fromMy(main, "意见反馈");
        EditText et = feedback.findViewById(R.id.etFeedback);
        View ok = feedback.findViewById(R.id.btnOk);
        et.setText("希望增加中超");
        // This six-character text leaves the button disabled.
        assertFalse(ok.isEnabled());
        et.setText("希望增加 中超\n联赛的数据😀");
        // The field strips the spaces, the line break and the emoji, leaving 11 of the 200
        // characters allowed.
        assertEquals("希望增加中超联赛的数据", et.getText().toString());
        assertEquals("11/200字", text(feedback, R.id.tvNumber));
        assertTrue(ok.isEnabled());
        RatingBar stars = feedback.findViewById(R.id.ratingBar);
        stars.setRating(0); // at least one star
        ok.performClick();
        assertTrue(waitFor(feedback::isFinishing, 5000));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = SERVER.member(ME).feedback.get(0);
        assertEquals("希望增加中超联赛的数据", sent.get("feedbackContent").getAsString());
        // The zero rating is sent as 1.
        assertEquals(1, sent.get("fkscore").getAsInt());

        feedback = fromMy(main, "意见反馈");
        // tvRight of the feedback page opens the history.
        feedback.findViewById(R.id.tvRight).performClick();
        FeedBackResActivity replies = next(feedback);
        assertEquals("历史反馈", text(replies, R.id.tvTitle));
        RecyclerView rv = replies.findViewById(R.id.recycle);
        assertTrue(waitFor(() -> count(rv) == 1, 5000));
        // With no reply yet, the item shows the default waiting text.
        assertEquals("希望增加中超联赛的数据 平台会尽快回复您,请您耐心等待。", text(row(rv, 0), R.id.tv_name, R.id.tv_res));
        // SERVER records a reply to the feedback; a refresh shows it in place of the waiting text.
        SERVER.replyFeedback(ME, "感谢建议，下个版本加入");
        ((SmartRefreshLayout) replies.findViewById(R.id.swpeRefreshLayout)).autoRefresh();
        assertTrue(waitFor(() -> text(row(rv, 0), R.id.tv_res).equals("感谢建议，下个版本加入"), 5000));
        SERVER.data("/member/getFeedbackList", "null"); // a later page answered with no data
        ((SmartRefreshLayout) replies.findViewById(R.id.swpeRefreshLayout)).autoLoadmore();
        settle();
        // The null page adds nothing and the one row stays.
        assertEquals(1, count(rv));
    }

    @Test
    public void shareFromPageCodeAndFromWebPage() throws Exception {
        // One personal message of type APP with page code A008, which opens ShareActivity.
        SpUtil.putString(app(), "NoticeListBean", "[{\"id\":21,\"title\":\"邀请好友\",\"content\":\"分享给好友\",\"releaseTime\":\"2026-03-01 10:00:00\","
                + "\"type\":\"APP\",\"thumbnailCode\":\"A008\"}]");
        MainActivity main = main(3);
        NoticeActivity notices = fromMy(main, "消息");
        tap(notices.findViewById(R.id.spring_indicator), "个人消息");
        row(list(frag(notices, NoticeFragment.class, "item", 1)), 0).performClick();
        ShareActivity share = next(notices);
        // shareTitle is private; reading it by reflection tells when the share text has arrived,
        // before a target is tapped.
        java.lang.reflect.Field title = ShareActivity.class.getDeclaredField("shareTitle");
        title.setAccessible(true);
        assertTrue(waitFor(() -> {
            try {
                return title.get(share) != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }, 5000));
        share.findViewById(R.id.imgwxpyq).performClick();
        settle();
        // The moments target fails on this device, and the failure is logged with the title and
        // link.
        assertTrue(logged("share \"竞猜头条\" www.baidu.com to WechatMoments failed"));

        // a web page's JS asks for the share popup (the share text came with the main screen)
        WebViewActivity page = fromMy(main, "隐私协议");
        ((WebMethod) shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("appObj")).SharingLinks();
        // The direct SharingLinks call on the page's appObj interface makes the same request the
        // page's script would, opening the share popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tvWechatFriend).performClick();
        settle();
        assertFalse(popup.isShowing());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast()); // no WeChat client on this device
        // From the web page the link is WebUrl.SHARE_URL followed by the member's card code
        // 10000101.
        assertTrue(logged("share \"竞猜头条\" " + WebUrl.SHARE_URL + "10000101 to Wechat failed"));
        ((WebMethod) shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("appObj")).SharingLinks();
        // A second request reopens the popup for the other target, which fails and logs the same
        // way.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvMicroblog).performClick();
        settle();
        assertTrue(logged("share \"竞猜头条\" " + WebUrl.SHARE_URL + "10000101 to SinaWeibo failed"));
    }
}
