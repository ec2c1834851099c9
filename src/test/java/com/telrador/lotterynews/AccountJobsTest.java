package com.telrador.lotterynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telrador.lotterynews.activity.MainActivity;
import com.telrador.lotterynews.activity.my.LoginActivity;
import com.telrador.lotterynews.util.SpUtil;
import com.telrador.lotterynews.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The account jobs (issue 8), driven through the real screens against the server stand-in. */
public class AccountJobsTest extends AppRun {

    private ActivityController<MainActivity> mainCtl;

    @Before
    public void loggedOut() {
        UserUtil.cancleLogin();
        UserUtil.setMobile(null);
    }

    /** MainActivity on its 我的 tab. */
    private MainActivity myTab() {
        mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainCtl.get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3);
        settle();
        return main;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static String pref(String key) {
        return SpUtil.getString(RuntimeEnvironment.getApplication(), key, null);
    }

    /** Fills the login form as a person does; returns whether the login button is then enabled. */
    private static boolean fillLogin(LoginActivity login, String mobile, String pwd, boolean agree) {
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_pwd, pwd);
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(agree);
        return login.findViewById(R.id.btn_login).isEnabled();
    }

    /** Logs in from 我的 through LoginActivity; returns the main screen. */
    private MainActivity logIn(String mobile, String pwd) {
        MainActivity main = myTab();
        click(main, R.id.rl_user_info);
        LoginActivity login = next(main);
        assertTrue(fillLogin(login, mobile, pwd, true));
        click(login, R.id.btn_login);
        assertTrue("login finished", waitFor(login::isFinishing, 8000));
        return main;
    }

    @Test
    public void logIn() {
        MainActivity main = logIn("13800000001", "abc123");
        assertTrue(toastIs("登录成功"));
        assertTrue(UserUtil.isLogin());
        assertEquals("13800000001", pref("mobile"));
        assertEquals("abc123", pref("loginPwd"));
        assertTrue(SERVER.member("13800000001") != null && pref("token").length() > 10);
        assertEquals("10000101", UserUtil.getUser().getCardCode());
        // back on 我的: the member card
        mainCtl.pause().resume();
        assertTrue(waitFor(() -> text(main, R.id.tv_name).equals("球迷小王"), 5000));
        assertEquals("120", text(main, R.id.tv_balance));
    }

    @Test
    public void logInRules() {
        MainActivity main = myTab();
        click(main, R.id.rl_user_info);
        LoginActivity login = next(main);
        assertFalse(fillLogin(login, "1380000000", "abc123", true));
        assertFalse(fillLogin(login, "13800000001", "abc12", true));
        assertFalse(fillLogin(login, "13800000001", "abc123", false));
        assertTrue(fillLogin(login, "13800000001", "wrong1", true));
        click(login, R.id.btn_login);
        assertTrue(waitFor(() -> toastIs("密码错误"), 5000));
        assertFalse(login.isFinishing());
        assertFalse(UserUtil.isLogin());
        assertNull(pref("token"));
        assertNull(pref("loginPwd"));
    }
}
