/*
 * Drives the app's start screens under Robolectric, through the same UI and shared state a user
 * would touch. The tests cover the first-launch agreement dialog and its two links, accepting or
 * declining it, the splash screen's silent re-login and config fetch, and cancelling its timer.
 * The main screen's tabs, its permission request and its double-back exit are covered too. Each
 * test starts the real activities, acts on their views or dialogs, then checks started intents,
 * stored preferences, static fields in UserUtil and WSUtil, and toasts. Work that finishes off the
 * test thread is awaited with waitFor and a time limit in milliseconds.
 */
package com.telrador.lotterynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.telrador.lotterynews.activity.MainActivity;
import com.telrador.lotterynews.activity.my.AgreementActivity;
import com.telrador.lotterynews.activity.my.WelcomeActivity;
import com.telrador.lotterynews.event.MainEvent;
import com.telrador.lotterynews.util.SpUtil;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.lotterynews.web.WebEnum;
import com.telrador.lotterynews.web.WebUrl;
import com.telrador.lotterynews.web.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The jobs of the start: the splash with its agreement, silent re-login, app config, the main screen. */
public class StartJobsTest extends AppRun {

    /**
     * Takes the dialog's view by id as a TextView; a view of another type makes the cast throw.
     */
    private static TextView text(android.app.Dialog dialog, int id) {
        return (TextView) dialog.findViewById(id);
    }

    @Test
    public void firstLaunchShowsTheAgreementAndAgreeingOpensTheMainScreen() {
        // setup() runs the full create, start and resume cycle, so on a first launch the agreement
        // dialog is already showing when the next line reads it.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("用户协议及隐私协议", text(dialog, R.id.dialog_title).getText().toString());

        TextView message = text(dialog, R.id.dialog_message);
        Spanned spanned = (Spanned) message.getText();
        ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // getSpans does not promise text order, so the spans are sorted by start offset; after
        // this spans[0] is the first link in the message and spans[1] the second.
        Arrays.sort(spans, (a, b) -> spanned.getSpanStart(a) - spanned.getSpanStart(b));
        assertEquals("《用户协议》", spanned.subSequence(spanned.getSpanStart(spans[0]), spanned.getSpanEnd(spans[0])).toString());
        assertEquals("《隐私协议》", spanned.subSequence(spanned.getSpanStart(spans[1]), spanned.getSpanEnd(spans[1])).toString());
        // The first link opens the agreement screen, which loads a bundled asset page into its
        // WebView.
        spans[0].onClick(message);
        AgreementActivity agreement = next(welcome);
        assertEquals("file:///android_asset/member1.html", shadowOf((WebView) agreement.findViewById(R.id.wv_agree)).getLastLoadedUrl());
        // The second link does not open a dedicated screen: it starts the generic WebViewActivity
        // and passes a WebEnum extra whose title names the page.
        spans[1].onClick(message);
        Intent privacy = shadowOf(welcome).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        WebEnum page = (WebEnum) privacy.getSerializableExtra(WebUrl.WEB_ENUM);
        assertEquals("隐私协议", page.getTitle());

        dialog.findViewById(R.id.dialog_yes).performClick();
        assertFalse(dialog.isShowing());
        // Accepting stores false under "isFrist"; reading it with a default of true shows that the
        // key was written and is not simply absent.
        assertFalse(SpUtil.getBoolean(welcome, "isFrist", true));
        // the splash timer (a real 2 s timer) opens the main screen
        assertTrue(waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null, 5000));
        // getNextStartedActivity also removes the intent from the queue, unlike the peek in the
        // wait above.
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void decliningTheAgreementClosesTheAppAndAsksAgainNextLaunch() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Declining finishes the splash without writing the flag, so the flag still reads as its
        // default of true.
        dialog.findViewById(R.id.dialog_no).performClick();
        assertTrue(welcome.isFinishing());
        assertTrue(SpUtil.getBoolean(welcome, "isFrist", true));
        // The condition is never true, so this only lets 2.5 s pass, longer than the 2 s splash
        // timer, which proves no timer was left running to start the main screen.
        waitFor(() -> false, 2500);
        assertNull(shadowOf(welcome).getNextStartedActivity());

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        android.app.Dialog again = ShadowDialog.getLatestDialog();
        // Comparing with the earlier instance proves the second launch built and showed a new
        // dialog.
        assertTrue(again != dialog && again.isShowing());
    }

    @Test
    public void theSplashLogsInSilentlyWithTheStoredPasswordAndClearsAWrongOne() {
        // Marking the agreement as accepted skips the dialog, so the splash goes straight to its
        // background login.
        SpUtil.putBoolean(RuntimeEnvironment.getApplication(), "isFrist", false);
        UserUtil.setMobile("13800000001");
        UserUtil.setmLoginPwd("abc123");
        // A known bad token lets the wait below notice when the login reply has replaced it.
        UserUtil.setToken("stale");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertTrue(waitFor(() -> !"stale".equals(UserUtil.getToken()), 5000));
        assertNotNull(UserUtil.getToken());
        // The new token is kept both in UserUtil and in the "token" preference.
        assertEquals(UserUtil.getToken(), SpUtil.getString(RuntimeEnvironment.getApplication(), "token", null));
        assertTrue(UserUtil.isLogin());

        // A password the server rejects: after the failed login both the stored token and the
        // stored password are removed.
        UserUtil.setmLoginPwd("wrong-password");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertTrue(waitFor(() -> !UserUtil.isLogin(), 5000));
        assertNull(SpUtil.getString(RuntimeEnvironment.getApplication(), "token", null));
        assertNull(SpUtil.getString(RuntimeEnvironment.getApplication(), "loginPwd", null));
    }

    @Test
    public void backOnTheSplashStopsItsTimer() {
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Threads are recorded before accepting, so the timer's thread is the one new thread whose
        // name starts with "Timer-", the prefix java.util.Timer gives its threads.
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick(); // the timer starts
        // get() throws if no such thread started, which fails the test.
        Thread timer = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && t.getName().startsWith("Timer-")).findFirst().get();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // A Timer's thread ends only once the timer is cancelled, so it dying within 3 s shows
        // that back or destroy stopped it.
        assertTrue(waitFor(() -> !timer.isAlive(), 3000));
    }

    @Test
    public void theSplashStoresTheAppConfig() {
        // appConfigInfo is static and may hold an earlier test's value; clearing it makes a
        // non-null value proof of this launch's fetch.
        WSUtil.appConfigInfo = null;
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertTrue(waitFor(() -> WSUtil.appConfigInfo != null, 5000));
        assertNotNull(WSUtil.appConfigInfo.getHomePageConfigs());
    }

    @Test
    public void theMainScreenShowsFourTabsOverTheirPagesAndSwitchesThem() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout);
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        String[] names = {"首页", "今日", "看点", "我的"};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv)).getText().toString());
        }
        // The selected state is set on each tab's custom view, so the first tab's view reflects
        // the starting page 0.
        assertTrue(tabs.getTabAt(0).getCustomView().isSelected());
        assertEquals(0, pager.getCurrentItem());
        // The main screen asks for permissions when it starts, and the requested set includes the
        // camera.
        assertTrue(shadowOf(main).getLastRequestedPermission().requestedPermissions.length > 0);
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));

        // the share text comes from commonSetValue
        assertTrue(waitFor(() -> WSUtil.shareTitle != null && WSUtil.shareContent != null, 5000));

        // Selecting a tab moves the pager to the same index, here 2.
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        // A MainEvent carrying an index moves the pager and marks that tab's view as selected, so
        // other screens can switch tabs this way.
        EventBus.getDefault().post(new MainEvent(3));
        assertEquals(3, pager.getCurrentItem());
        assertTrue(tabs.getTabAt(3).getCustomView().isSelected());
        // the home page shows the stand-in's experts
        assertTrue(waitFor(() -> findText(main.getWindow().getDecorView(), "老猫看球") != null, 5000));

        // The first back press only shows a toast and keeps the screen open.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press straight after the first finishes the screen.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
