/*
 * Tests the app's web screens, its page-code navigation, its update flow and its WeChat hooks
 * under Robolectric against the test server in SERVER. Most tests log in through the real login
 * screen first, then reach a web page, a main-screen tab or the settings screen. Through the
 * page's "appObj" bridge they check user info, navigation, payment and closing, or they follow the
 * update dialog through download and install. Helpers find and click views by visible text and
 * read the queue of started intents. Each started intent is taken off that queue, so helpers drain
 * it to keep later checks limited to new starts. The FileProvider root cache is cleared before
 * each test.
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
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garratix.xaonlyupdate.update.CheckUpdateDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrador.lotterynews.activity.MainActivity;
import com.telrador.lotterynews.activity.home.MatchDetailActivity;
import com.telrador.lotterynews.activity.my.LoginActivity;
import com.telrador.lotterynews.activity.my.RechargeActivity;
import com.telrador.lotterynews.activity.my.SettingsActivity;
import com.telrador.lotterynews.activity.my.WelcomeActivity;
import com.telrador.lotterynews.util.LotteryCommConfig;
import com.telrador.lotterynews.util.SpUtil;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.lotterynews.web.WebEnum;
import com.telrador.lotterynews.web.WebMethod;
import com.telrador.lotterynews.web.WebNewViewActivity;
import com.telrador.lotterynews.web.WebUrl;
import com.telrador.lotterynews.web.WebViewActivity;
import com.telrador.service.dto.home.LiveMatchDto;
import com.telrador.service.dto.recharge.ChannelWeightDto;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/** Web screens with the JS bridge, page codes, app update and WeChat registration. */
public class WebUpdateJobsTest extends AppRun {

    /** The support FileProvider caches its roots statically, and each test has its own external storage. */
    @Before
    public void freshFileProviderRoots() throws Exception {
        // Reading a private static field by reflection; if the library has no field of this name,
        // the before step throws and every test in the class errors.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Logs in through the login screen as a person does. */
    private static void logIn(String mobile) {
        // The password is fixed at "abc123", so only the mobile number picks the member.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("abc123");
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishes once login succeeds; waiting on that ensures the token is
        // stored before the caller goes on.
        assertTrue(waitFor(login::isFinishing, 5000));
    }

    /** Clicks the clickable view that holds the visible text. */
    private static void tap(View root, String text) {
        // Finds the first visible TextView with exactly this text, then climbs its parents until
        // one has a click listener, because rows often put the listener on a container rather than
        // on the text.
        View v = textView(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Depth-first search in child order: the view itself is tested first, then each child of a
     * ViewGroup in turn, and the first match wins; null means no match in this subtree.
     */
    private static View textView(View v, String text) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // The instanceof check in the loop condition ends the loop at once for a plain view, so
        // the cast is reached only for groups.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = textView(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String started(Activity from) {
        // Takes the next started intent off the queue and returns its class name, or null when
        // nothing was started.
        Intent i = shadowOf(from).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Forgets what was started so far (the main screen's permission request...). */
    private static void drain(Activity from) {
        // Each call removes one intent, so the loop ends once the queue is empty.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // dropped
        }
    }

    private static MainActivity mainOnTab(int tab) {
        // A freshly built main screen is shown on the requested tab; settling and draining leave
        // no pending work and no earlier starts behind.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        settle();
        drain(main);
        return main;
    }

    /** The My tab's "已解锁" row: a web page of the member's schemes. */
    private static WebViewActivity schemePage() {
        MainActivity main = mainOnTab(3);
        // The page's address is held in the static WebEnum and gets the server's address only once
        // the config reply arrives, so the row is tapped only after that.
        assertTrue(waitFor(() -> WebEnum.H5ZJSCHEME.getUrl().startsWith(SERVER.url()), 5000)); // the page's address, from the server
        tap(main.getWindow().getDecorView(), "已解锁");
        return next(main);
    }

    @Test
    public void aWebPageFromTheMyTabRunsTheJsBridge() {
        logIn("13800000001");
        WebViewActivity web = schemePage();
        WebView page = web.findViewById(R.id.web_view);
        // The member's card code is appended as a query parameter to the page address.
        assertEquals(SERVER.url() + "/h5/jc-scheme.html?cardCode=10000101", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, web.findViewById(R.id.rlTitle).getVisibility());

        // The page's bridge object is registered under the name "appObj" and is a WebMethod.
        WebMethod js = (WebMethod) shadowOf(page).getJavascriptInterface("appObj");
        JsonObject user = new JsonParser().parse(js.getUserInfoJson()).getAsJsonObject();
        assertEquals("10000101", user.get("cardCode").getAsString());
        assertEquals("13800000001", user.get("mobile").getAsString());
        assertEquals("JZHQ", user.get("channelCode").getAsString());
        // The version code reported to pages is "1"; the settings test's "versionCode" value of
        // "1" is treated as up to date.
        assertEquals("1", user.get("versionCode").getAsString());
        assertEquals(UserUtil.getToken(), user.get("token").getAsString());
        js.SharingLinks();
        View share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertNotNull(share.findViewById(R.id.tvWechatFriend));
        js.showStrToast("已复制链接");
        assertEquals("已复制链接", ShadowToast.getTextOfLatestToast());
        // goCathectic maps a short code to a screen: "VIPJL" opens the VIP history screen and "CZ"
        // opens recharge.
        js.goCathectic("VIPJL");
        assertEquals("com.telrador.lotterynews.activity.my.HisVipActivity", started(web));
        js.goCathectic("CZ");
        assertEquals(RechargeActivity.class.getName(), started(web));
        // gotoLogin starts the login screen only when the user is logged out.
        js.gotoLogin(); // logged in: stays
        assertNull(started(web));
        js.startWebViewActivity(SERVER.url() + "/h5/plan.html?id=7");
        WebViewActivity plan = next(web);
        // The address already holds a query, so the card code is joined with "&":
        // "...plan.html?id=7" becomes "...plan.html?id=7&cardCode=10000101".
        assertEquals(SERVER.url() + "/h5/plan.html?id=7&cardCode=10000101",
                shadowOf((WebView) plan.findViewById(R.id.web_view)).getLastLoadedUrl());

        // pay an order of the page with coins, after the confirm dialog; the page gets the order back
        js.payOrder("H5-0001", "30", "onPaid");
        // Paying first shows a confirm dialog with the amount; nothing is charged until yes is
        // clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("支付金额:30元", ((TextView) confirm.findViewById(R.id.dialog_message)).getText().toString());
        confirm.findViewById(R.id.dialog_yes).performClick();
        // The result goes back to the page as evaluated JavaScript that calls the callback name
        // given to payOrder, here onPaid, with the order data.
        assertTrue(waitFor(() -> shadowOf(page).getLastEvaluatedJavascript() != null, 5000));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().startsWith("javascript:onPaid({"));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("H5-0001"));
        // Paying 30 leaves this member 90 coins on the server.
        assertEquals(90, SERVER.member("13800000001").coins);

        // back goes back in the page first, then leaves it
        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
        // Two history entries let the page go back once: the first back goes back in the page.
        shadowOf(page).pushEntryToHistory(SERVER.url() + "/h5/jc-scheme-2.html"); // a link in the page
        // While the page can go back, the key is passed to goBack and the activity returns false
        // and stays open.
        assertFalse(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());
        // With no history left the key is handled without a further goBack, so the count stays at
        // 1.
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        // closePage finishes the page's own screen, and close on the second page's bridge does the
        // same for that screen.
        js.closePage();
        assertTrue(web.isFinishing());
        ((WebMethod) shadowOf((WebView) plan.findViewById(R.id.web_view)).getJavascriptInterface("appObj")).close();
        assertTrue(plan.isFinishing());
    }

    @Test
    public void payOrderCanBeCancelledPaysAnOrderOnceAndOffersRechargeWhenCoinsAreShort() {
        // This member starts with 3 coins, which sets the cases below: 2 can be paid, then only 1
        // coin is left.
        logIn("13800000002"); // 3 coins
        WebViewActivity web = schemePage();
        WebView page = web.findViewById(R.id.web_view);
        WebMethod js = (WebMethod) shadowOf(page).getJavascriptInterface("appObj");
        js.payOrder("H5-0002", "2", null);
        // Declining the confirm dialog charges nothing; the coins stay at 3.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_no).performClick();
        settle();
        assertEquals(3, SERVER.member("13800000002").coins);

        js.payOrder("H5-0002", "2", null);
        // With no callback name given, the result is sent to payResult; paying 2 of 3 coins leaves
        // 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        assertTrue(waitFor(() -> shadowOf(page).getLastEvaluatedJavascript() != null, 5000));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().startsWith("javascript:payResult({"));
        assertEquals(1, SERVER.member("13800000002").coins);
        // The same order number a second time is refused with a toast saying the order is paid,
        // even though the new amount of 1 would fit the 1 coin left.
        js.payOrder("H5-0002", "1", null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        assertTrue(waitFor(() -> "订单已支付".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // A new order of 1.5 exceeds the 1 coin left, so after confirming, a second,
        // short-of-balance dialog replaces the confirm dialog.
        js.payOrder("H5-0003", "1.5", null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_yes).performClick();
        // Waiting for the latest dialog to differ from the confirm dialog catches the balance
        // reply arriving off the test thread.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != confirm, 5000));
        Dialog shortOfCoins = ShadowDialog.getLatestDialog();
        assertEquals("账户余额不足", ((TextView) shortOfCoins.findViewById(R.id.dialog_message)).getText().toString());
        shortOfCoins.findViewById(R.id.dialog_yes).performClick();
        // Yes on the short-of-balance dialog opens recharge, and no coins are taken.
        RechargeActivity recharge = next(web);
        assertEquals(1, SERVER.member("13800000002").coins);
        recharge.finish(); // back on the page, whose UnionPay cashier calls back: the page closes
        // The WebViewClient treats the UnionPay cashier callback address as the end of payment and
        // finishes the page's screen.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://mcashier.95516.com/mobile/callback.action");
        assertTrue(web.isFinishing());
    }

    @Test
    public void privacyExpertAndLiveMatchPagesAreWebScreensToo() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tv_ys).performClick();
        WebViewActivity privacy = next(settings);
        assertEquals("隐私协议", ((TextView) privacy.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.rlTitle).getVisibility());
        WebView privacyView = privacy.findViewById(R.id.web_view);
        // Logged out, the card code is appended as the literal "false" rather than being left out.
        assertEquals("http://www.appsite.example/privacy.html?cardCode=false", shadowOf(privacyView).getLastLoadedUrl());
        WebMethod js = (WebMethod) shadowOf(privacyView).getJavascriptInterface("appObj");
        // The bridge reports an empty card code when logged out, unlike the "false" in the
        // address.
        assertEquals("", new JsonParser().parse(js.getUserInfoJson()).getAsJsonObject().get("cardCode").getAsString());
        js.gotoLogin(); // logged out: to the login screen
        assertEquals(LoginActivity.class.getName(), started(privacy));
        privacy.findViewById(R.id.ivBack).performClick();
        assertTrue(privacy.isFinishing());

        MainActivity main = mainOnTab(0);
        TextView expert = main.findViewById(R.id.tvExpert1);
        assertTrue(waitFor(() -> expert.getText().length() > 0, 5000));
        main.findViewById(R.id.llExpert1).performClick();
        WebNewViewActivity page = next(main);
        WebView view = page.findViewById(R.id.web_view);
        // The expert id is taken from the home page data, so only its form of word characters is
        // checked.
        assertTrue(shadowOf(view).getLastLoadedUrl().matches("http://expert-h5.example/expert/experthome\\?id=\\w+&cardCode=false"));
        assertNotNull(shadowOf(view).getJavascriptInterface("appObj"));
        // Firing onPageFinished for the first loaded page makes the go-back button visible;
        // clicking it finishes the screen.
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl()); // the first page: a way back
        assertEquals(View.VISIBLE, page.findViewById(R.id.btnGoBack).getVisibility());
        page.findViewById(R.id.btnGoBack).performClick();
        assertTrue(page.isFinishing());

        // The JSON has unquoted keys and single quotes, which Gson's lenient reading accepts; a
        // match_status of 1 marks the match as live.
        LiveMatchDto live = new Gson().fromJson("{match_id:'1003',match_status:1}", LiveMatchDto.class); // a live match
        MatchDetailActivity detail = Robolectric.buildActivity(MatchDetailActivity.class,
                new Intent(main, MatchDetailActivity.class).putExtra("data", live)).setup().get();
        ViewPager tabs = detail.findViewById(R.id.viewPager);
        // The live match's detail pager reaches three pages, and the third holds the live web
        // view.
        assertTrue(waitFor(() -> tabs.getAdapter().getCount() == 3, 5000));
        tabs.setCurrentItem(2);
        settle();
        WebView liveView = tabs.findViewById(R.id.web_view);
        // The live address carries the match id and then the card code, "false" when logged out.
        assertEquals(WebUrl.LIVE_URL + "?matchId=1003&cardCode=false", shadowOf(liveView).getLastLoadedUrl());
        assertNotNull(shadowOf(liveView).getJavascriptInterface("appObj"));
    }

    @Test
    public void aBannerPageCodeAsksToLogInFirstThenOpensItsScreen() {
        MainActivity main = mainOnTab(0);
        // The banner's first child is its ViewPager, and the test waits for its three pages from
        // the server.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3, 5000));
        // The first banner page carries code A013, which needs a login, so a logged-out tap opens
        // the login screen.
        pager.getChildAt(0).performClick(); // A013: recharge
        LoginActivity login = next(main);
        assertNotNull(login);
        logIn("13800000001");
        // After logging in, the same tap opens recharge directly.
        pager.getChildAt(0).performClick();
        assertEquals(RechargeActivity.class.getName(), started(main));
    }

    @Test
    public void pageCodesOpenTheirScreensAndTheMainCodesSwitchTabs() throws Exception {
        MainActivity main = mainOnTab(0);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // A002 is a main-screen code: it switches the pager to index 2 and restarts MainActivity
        // with CLEAR_TOP.
        LotteryCommConfig.addIntent(main, "A002");
        settle();
        assertEquals(2, pager.getCurrentItem());
        Intent tab = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tab.getComponent().getClassName());
        assertTrue((tab.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The manifest's singleTask launch mode sends that intent to the running MainActivity
        // instead of a new one.
        assertEquals("the running MainActivity takes it", ActivityInfo.LAUNCH_SINGLE_TASK,
                main.getPackageManager().getActivityInfo(tab.getComponent(), 0).launchMode);
        LotteryCommConfig.addIntent(main, "A010");
        assertEquals(SettingsActivity.class.getName(), started(main));
        LotteryCommConfig.addIntent(main, "A005");
        assertEquals(LoginActivity.class.getName(), started(main));
        // An unknown code starts nothing.
        LotteryCommConfig.addIntent(main, "A999");
        assertNull(started(main));
        logIn("13800000001");
        // Pairs of page code and the simple class name it must open once logged in; A005 opened
        // login before the login and now opens the VIP screen.
        String[] gated = {"A005", "OpenVIPActivity", "A006", "PurchasedForecastActivity", "A007", "FeedbackActivity",
                "A008", "ShareActivity", "A009", "NoticeActivity", "A011", "UserInfoActivity", "A012", "AccountDetailActivity",
                "A014", "HisVipActivity", "A004", "FinishListMatchActivity", "A015", "MatchByLeagueActivity"};
        // Steps by two over the pairs; for example i=0 checks that "A005" starts a class whose
        // name ends with ".OpenVIPActivity".
        for (int i = 0; i < gated.length; i += 2) {
            LotteryCommConfig.addIntent(main, gated[i]);
            assertTrue(gated[i], started(main).endsWith("." + gated[i + 1]));
        }
    }

    @Test
    public void aWhitelistedMemberGetsTheUpdateOnStartAndItsApkIsDownloadedAndInstalled() {
        logIn("13800000002");
        // With the agreement marked as accepted, the splash starts the main screen without a
        // dialog.
        SpUtil.putBoolean(RuntimeEnvironment.getApplication(), "isFrist", false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null, 5000));
        MainActivity main = next(welcome);
        drain(main);
        // The update check runs after start for this member, so its dialog appears on the main
        // screen.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof CheckUpdateDialog, 5000));
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.1.0", ((TextView) update.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, update.findViewById(R.id.ivClose).getVisibility());
        // A non-forced update shows the close button and hides the forced button.
        assertEquals(View.GONE, update.findViewById(R.id.btnCheckUpdateForce).getVisibility());
        update.findViewById(R.id.yes).performClick();

        // Download and install run in the background, so the install intent is awaited for up to
        // 10 s.
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 10000));
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is offered through the app's FileProvider under its "external" root; roots
        // cached from another test's storage would break this path, hence the cache clearing
        // before each test.
        assertEquals("content://com.telrador.lotterynews.fileprovider/external/lotterynews.apk", install.getData().toString());
        // Starting the installer finishes the main screen and dismisses the update dialog.
        assertTrue(main.isFinishing());
        assertFalse(update.isShowing());
        File apk = new File(android.os.Environment.getExternalStorageDirectory(), "lotterynews.apk");
        // The downloaded file holds the full 65536 bytes the server sends.
        assertEquals(65536, apk.length());
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The download notification uses id 1 and cancels itself when tapped.
        Notification n = shadowOf(nm).getNotification(1);
        assertNotNull(n);
        assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & Notification.FLAG_AUTO_CANCEL);
        // tapping it opens the installer, which may read the APK
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, shadowOf(n.contentIntent).getSavedIntent().getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Test
    public void aBrokenUpdateReplyIsToldAsANetworkError() {
        logIn("13800000002");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The three replies are an HTML proxy page, a reply with a null result and a reply with no
        // result; each must end in the same network-error toast.
        for (String reply : new String[]{"<html>502 Bad Gateway</html>", "{\"code\":\"0000\",\"result\":null}", "{\"code\":\"0000\"}"}) { // a proxy's page; a null result; none
            SERVER.replyRaw("/api/update/checkUpdate", reply);
            // Resetting the toasts stops the previous round's toast from satisfying this round's
            // wait.
            ShadowToast.reset();
            settings.findViewById(R.id.tvVersion).performClick();
            assertTrue(reply, waitFor(() -> "网络请求错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        }
    }

    @Test
    public void anApkSentWithoutItsLengthIsDownloadedAndInstalled() {
        logIn("13800000002");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The server then sends the APK without a Content-Length, yet the saved file must still
        // hold all 65536 bytes.
        SERVER.sendChunked(); // as a server that compresses or streams it
        settings.findViewById(R.id.tvVersion).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof CheckUpdateDialog, 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null, 10000));
        assertEquals("application/vnd.android.package-archive", shadowOf(settings).getNextStartedActivity().getType());
        assertEquals(65536, new File(android.os.Environment.getExternalStorageDirectory(), "lotterynews.apk").length());
    }

    @Test
    public void settingsSaysCurrentAndShowsForcedPictureWebAndBrowserForms() {
        logIn("13800000002");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // addProperty replaces an existing key, so each change below edits the server's current
        // version reply in place.
        SERVER.version().addProperty("versionCode", "1");
        settings.findViewById(R.id.tvVersion).performClick();
        assertTrue(waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // forced, as a picture: no way to close it; tapping it downloads with a progress dialog, then installs
        SERVER.version().addProperty("versionCode", "2");
        SERVER.version().addProperty("showType", "picture");
        SERVER.version().addProperty("pictureUrl", SERVER.url() + "/files/img/update.png");
        // coerce true makes the update forced, which hides the close button and the llCheck row.
        SERVER.version().addProperty("coerce", true);
        settings.findViewById(R.id.tvVersion).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof CheckUpdateDialog, 5000));
        Dialog forced = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, forced.findViewById(R.id.iv_image).getVisibility());
        assertEquals(View.GONE, forced.findViewById(R.id.ivClose).getVisibility());
        assertEquals(View.GONE, forced.findViewById(R.id.llCheck).getVisibility());
        // A full back key press, down then up, does not dismiss the forced dialog.
        forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(forced.isShowing());
        // Tapping the picture starts the download with a progress dialog, which is dismissed
        // before the installer starts.
        forced.findViewById(R.id.iv_image).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog, 5000));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null, 10000));
        assertFalse(progress.isShowing());
        assertEquals("application/vnd.android.package-archive", shadowOf(settings).getNextStartedActivity().getType());

        // a web page; a browser jump
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The webUrl form loads pageUrl into a WebView in the dialog, with the same "appObj"
        // bridge and without the text form's buttons.
        SERVER.version().addProperty("showType", "webUrl");
        SERVER.version().addProperty("pageUrl", SERVER.url() + "/h5/update.html");
        SERVER.version().addProperty("coerce", false);
        again.findViewById(R.id.tvVersion).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != forced && ShadowDialog.getLatestDialog() instanceof CheckUpdateDialog, 5000));
        WebView updatePage = ShadowDialog.getLatestDialog().findViewById(R.id.web_view);
        assertEquals(SERVER.url() + "/h5/update.html", shadowOf(updatePage).getLastLoadedUrl());
        assertNotNull(shadowOf(updatePage).getJavascriptInterface("appObj"));
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.yes).isShown()); // its buttons stand with the text form
        ShadowDialog.getLatestDialog().findViewById(R.id.ivClose).performClick();

        SERVER.version().addProperty("showType", "text");
        SERVER.version().addProperty("buttonSkipType", "browserJump");
        SERVER.version().addProperty("buttonSkipUrl", "https://www.example.com/app");
        again.findViewById(R.id.tvVersion).performClick();
        // The array lets the lambda keep the dialog it found, since a lambda cannot assign a local
        // variable.
        Dialog[] shown = new Dialog[1];
        assertTrue(waitFor(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0].findViewById(R.id.rlCheck) != null
                && shown[0].findViewById(R.id.rlCheck).getVisibility() == View.VISIBLE, 5000));
        // With buttonSkipType "browserJump" the yes button opens buttonSkipUrl through a view
        // intent instead of downloading.
        shown[0].findViewById(R.id.yes).performClick();
        assertTrue(waitFor(() -> shadowOf(again).peekNextStartedActivity() != null, 5000));
        Intent browser = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/app", browser.getDataString());
    }

    @Test
    public void onlyAWhitelistedMemberIsAskedToUpdate() {
        logIn("13800000001");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // This member is not on the update whitelist: the check neither shows a dialog nor adds a
        // toast.
        int toasts = ShadowToast.shownToastCount();
        settings.findViewById(R.id.tvVersion).performClick();
        settle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof CheckUpdateDialog);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void weChatRegistrationRunsOnItsBroadcastAndRechargeFindsNoWeChat() {
        Context app = RuntimeEnvironment.getApplication();
        // The broadcast triggers WeChat registration; under Robolectric the SDK rejects the app's
        // signature and logs that under its own tag.
        app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        settle();
        boolean tried = false;
        // The flag is combined with OR over every log entry, so any single matching entry sets it.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            tried |= item.msg.contains("register app failed for wechat app signature check failed");
        }
        assertTrue(tried);

        logIn("13800000001");
        MainActivity main = mainOnTab(3);
        main.findViewById(R.id.tv_recharge).performClick();
        RechargeActivity recharge = next(main);
        ListView pays = recharge.findViewById(R.id.paylist);
        // The recharge screen loads three pay channels from the server.
        assertTrue(waitFor(() -> pays.getAdapter() != null && pays.getAdapter().getCount() == 3, 5000));
        int wx = 0;
        // Finds the index of the "BOINGWX" channel; the loop assumes that channel is in the list.
        while (!"BOINGWX".equals(((ChannelWeightDto) pays.getAdapter().getItem(wx)).getRechargeTypeCode())) {
            wx++;
        }
        // performItemClick selects the channel as a tap would, so the recharge is routed to
        // WeChat.
        pays.performItemClick(pays.getChildAt(wx), wx, wx);
        ((EditText) recharge.findViewById(R.id.et_price)).setText("50");
        ((CheckBox) recharge.findViewById(R.id.cb_agreement)).setChecked(true);
        recharge.findViewById(R.id.tv_recharge).performClick();
        // Without WeChat installed the recharge stops with a toast, and the button stays enabled
        // for another try.
        assertEquals("您尚未安装微信程序,请先安装", ShadowToast.getTextOfLatestToast());
        assertTrue(recharge.findViewById(R.id.tv_recharge).isEnabled());
        settle();
        // Settling first lets any request still pending reach the server, so an empty order list
        // shows no order was created.
        assertTrue(SERVER.orders().isEmpty());
    }
}
