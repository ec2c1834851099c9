/*
 * Robolectric tests that act as a person on the account screens, typing and clicking, then check
 * toasts, saved preferences, UserUtil and the records kept by SERVER. myTab builds MainActivity on
 * page 3 and keeps its controller in mainCtl. logIn passes through LoginActivity, then pauses and
 * resumes that controller so 我的 shows the new state. open clicks a view and takes the activity it
 * started through next. Started intents queue on the activity that started them, so the helpers
 * consume them in order and noneStarted drains leftovers. Server replies are awaited with waitFor
 * and a limit in milliseconds.
 */
package com.telrador.lotterynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garratix.xaonlyupdate.update.CheckUpdateDialog;
import com.telrador.lotterynews.activity.MainActivity;
import com.telrador.lotterynews.activity.my.AgreementActivity;
import com.telrador.lotterynews.activity.my.ChangeNickNameActivity;
import com.telrador.lotterynews.activity.my.FindPwdActivity;
import com.telrador.lotterynews.activity.my.LoginActivity;
import com.telrador.lotterynews.activity.my.RegisterActivity;
import com.telrador.lotterynews.activity.my.SettingsActivity;
import com.telrador.lotterynews.activity.my.UpdatePwdActivity;
import com.telrador.lotterynews.activity.my.UserInfoActivity;
import com.telrador.lotterynews.activity.my.VersionActivity;
import com.telrador.lotterynews.fragment.MyFragment;
import com.telrador.lotterynews.util.SpUtil;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.lotterynews.web.WebEnum;
import com.telrador.lotterynews.web.WebUrl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The account jobs (issue 8), driven through the real screens against the server stand-in. */
public class AccountJobsTest extends AppRun {

    /**
     * Set on each myTab call; logIn and logOut pause and resume it so MainActivity runs its resume
     * handling again before its name and balance texts are read.
     */
    private ActivityController<MainActivity> mainCtl;

    /** MainActivity on its 我的 tab. */
    private MainActivity myTab() {
        mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainCtl.get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3);
        settle();
        // A null screen rejects nothing, so the call only empties the started-activity queue;
        // later next(main) calls then see only what a click started.
        noneStarted(main, null); // the permission request of the start
        return main;
    }

    /** Clicks the view and returns the screen it opened. */
    private <T extends Activity> T open(Activity from, int id) {
        // click idles the main looper before and after, so the click's startActivity has run by
        // the time next reads the queue.
        click(from, id);
        T screen = next(from);
        // A click that opened nothing fails here rather than as a null screen later.
        assertNotNull(screen);
        return screen;
    }

    /** Consumes the started screens; none of them may be the given one. */
    private static void noneStarted(Activity a, Class<?> screen) {
        // Takes intents until the queue is empty; each passes when no screen is given, when it has
        // no component, or when its class name differs from the given screen's.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            assertTrue(screen == null || i.getComponent() == null || !i.getComponent().getClassName().equals(screen.getName()));
        }
    }

    /** Stands in for the system's media scanner, which a camera intent's file uri passes through (targetSdk 28). */
    public static class MediaScanner extends ContentProvider {
        /**
         * Answers every call with a Bundle whose EXTRA_STREAM is the file uri of the path in arg,
         * whatever the method name; changeAvatarFromGalleryAndCamera registers it under
         * MediaStore.AUTHORITY.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle(); // scan_file of the path in arg: the file's own uri
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        /**
         * onCreate reports a successful start so the provider stays registered; every other
         * operation answers null or zero.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * setText runs the field's text watchers at once, so enable states and input filters that hang
     * on them are settled when this returns.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** ButterKnife ignores a click until the main looper has run the re-enable it posted after the last one. */
    private static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        // The second idle runs what the click posted, so toasts and started intents exist when the
        // caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean toastIs(String text) {
        // False when no toast has been shown yet, since a string never equals null.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static String pref(String key) {
        // A null default makes a missing key read as null, which the failed-login and logout tests
        // assert.
        return SpUtil.getString(RuntimeEnvironment.getApplication(), key, null);
    }

    /** Fills the login form as a person does; returns whether the login button is then enabled. */
    private static boolean fillLogin(LoginActivity login, String mobile, String pwd, boolean agree) {
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_pwd, pwd);
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(agree);
        // Read right after the three inputs, so it reflects the form's own validation: a 10-digit
        // mobile, a 5-character password or an unticked box each leave the button disabled.
        return login.findViewById(R.id.btn_login).isEnabled();
    }

    private static void submitLogin(LoginActivity login, String mobile, String pwd) {
        // Asserting the enabled button first makes an invalid form fail here rather than as a
        // missing toast later.
        assertTrue(fillLogin(login, mobile, pwd, true));
        click(login, R.id.btn_login);
    }

    /** Logs in from 我的 through LoginActivity; returns the main screen (on 我的 again). */
    private MainActivity logIn(String mobile, String pwd) {
        MainActivity main = myTab();
        LoginActivity login = open(main, R.id.rl_user_info);
        submitLogin(login, mobile, pwd);
        // LoginActivity finishes itself on success; 8000 ms bounds the wait for the login reply.
        assertTrue("login finished", waitFor(login::isFinishing, 8000));
        // Pausing and resuming MainActivity makes it read the new login state, as a return from
        // LoginActivity would.
        mainCtl.pause().resume();
        noneStarted(main, null);
        return main;
    }

    /** Waits for the countdown of the get-code button, then reads the code the stand-in sent. */
    private static String smsCode(Activity a, int button, String mobile, String type) {
        TextView b = a.findViewById(button);
        // The button text turns to 重新发送( only once the code request succeeded and its countdown
        // began; during the countdown the button must be disabled.
        assertTrue(waitFor(() -> b.getText().toString().startsWith("重新发送("), 5000));
        assertFalse(b.isEnabled());
        // Asks SERVER for the code it recorded for this mobile and purpose, e.g. CPUSER_REGISTER;
        // the code is null when nothing was sent.
        return SERVER.smsCode(mobile, type);
    }

    private static void writeImage(File file) throws IOException {
        // Creates missing folders such as DCIM so the stream can open.
        file.getParentFile().mkdirs();
        // A solid 40 x 40 bitmap saved as JPEG at quality 90 is enough for the crop and upload
        // steps; the avatar test expects the uploaded copy to exceed 100 bytes.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void logIn() {
        // A successful login of 13800000001 stores mobile, password and a token over 10
        // characters, and caches the member with card code 10000101.
        MainActivity main = logIn("13800000001", "abc123");
        assertTrue(toastIs("登录成功"));
        assertTrue(UserUtil.isLogin());
        assertEquals("13800000001", pref("mobile"));
        assertEquals("abc123", pref("loginPwd"));
        assertTrue(pref("token").length() > 10);
        assertEquals("10000101", UserUtil.getUser().getCardCode());
        // The name arrives with a later member request, hence the wait; the balance is read once
        // the name shows.
        assertTrue(waitFor(() -> text(main, R.id.tv_name).equals("球迷小王"), 5000));
        assertEquals("120", text(main, R.id.tv_balance));
    }

    @Test
    public void logInRulesAndWrongPassword() {
        // Each fillLogin call rewrites all three inputs, so every line tests exactly one fault.
        LoginActivity login = open(myTab(), R.id.rl_user_info);
        assertFalse(fillLogin(login, "1380000000", "abc123", true));
        assertFalse(fillLogin(login, "13800000001", "abc12", true));
        assertFalse(fillLogin(login, "13800000001", "abc123", false));
        // A well-formed wrong password passes the form check and is refused by SERVER; the screen
        // stays and nothing is saved.
        submitLogin(login, "13800000001", "wrong1");
        assertTrue(waitFor(() -> toastIs("密码错误"), 5000));
        assertFalse(login.isFinishing());
        assertFalse(UserUtil.isLogin());
        assertNull(pref("token"));
        assertNull(pref("loginPwd"));
    }

    @Test
    public void registerWithSmsCode() {
        LoginActivity login = open(myTab(), R.id.rl_user_info);
        RegisterActivity reg = open(login, R.id.tv_register);
        type(reg, R.id.et_mobile, "13800000001");
        // A registered mobile is refused before any code is sent: the button is usable again and
        // SERVER holds no code for it.
        click(reg, R.id.btn_getcode);
        assertTrue(waitFor(() -> toastIs("手机号已注册"), 5000));
        assertTrue(reg.findViewById(R.id.btn_getcode).isEnabled());
        assertNull(SERVER.smsCode("13800000001", "CPUSER_REGISTER"));

        type(reg, R.id.et_mobile, "13700000009");
        click(reg, R.id.btn_getcode);
        String code = smsCode(reg, R.id.btn_getcode, "13700000009", "CPUSER_REGISTER");
        // Picks a code sure to differ from the sent one, 111111 when the sent code is 000000 and
        // 000000 otherwise, so the check must fail.
        type(reg, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        assertTrue(waitFor(() -> toastIs("验证码错误"), 5000));
        type(reg, R.id.et_code, code);
        // Typing the right code makes the app check it again and show the tick icon.
        assertTrue(waitFor(() -> reg.findViewById(R.id.iv_code_ok).getVisibility() == View.VISIBLE, 5000));
        type(reg, R.id.et_pwd, "pass99");
        ((CheckBox) reg.findViewById(R.id.cb)).setChecked(true);
        assertTrue(reg.findViewById(R.id.btn_ok).isEnabled());
        click(reg, R.id.btn_ok);
        // Registering logs in and closes both RegisterActivity and the LoginActivity beneath it.
        assertTrue(waitFor(() -> reg.isFinishing() && login.isFinishing(), 8000));
        assertTrue(SERVER.member("13700000009").passwordIs("pass99"));
        assertTrue(UserUtil.isLogin());
        assertEquals("13700000009", pref("mobile"));
        assertEquals("pass99", pref("loginPwd"));
        assertNotNull(pref("token"));
    }

    @Test
    public void resetForgottenPassword() {
        LoginActivity login = open(myTab(), R.id.rl_user_info);
        FindPwdActivity find = open(login, R.id.tv_reset_pwd);
        type(find, R.id.et_tel, "13800000001");
        click(find, R.id.tv_ckverify);
        type(find, R.id.et_verify, smsCode(find, R.id.tv_ckverify, "13800000001", "CPUSER_RESET_LOGINPWD"));
        assertTrue(waitFor(() -> find.findViewById(R.id.yzm_ok).getVisibility() == View.VISIBLE, 5000));
        type(find, R.id.et_newPwd, "newpw1");
        type(find, R.id.etNewPedAgain, "newpw2");
        // The button enables on filled fields alone; the two new passwords are compared on click.
        assertTrue(find.findViewById(R.id.btn_ok).isEnabled());
        click(find, R.id.btn_ok);
        // A mismatch is caught before any request, and the latest dialog is not left showing.
        assertTrue(toastIs("两次密码输入不一致,请重新输入"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(find, R.id.etNewPedAgain, "newpw1");
        click(find, R.id.btn_ok);
        assertTrue(waitFor(find::isFinishing, 5000));
        assertTrue(toastIs("重置密码成功"));
        assertTrue(SERVER.member("13800000001").passwordIs("newpw1"));

        // The login screen is still open beneath the finished reset page; the old password is now
        // refused and the new one logs in.
        submitLogin(login, "13800000001", "abc123");
        assertTrue(waitFor(() -> toastIs("密码错误"), 5000));
        submitLogin(login, "13800000001", "newpw1");
        assertTrue(waitFor(login::isFinishing, 5000));
        assertTrue(UserUtil.isLogin());
    }

    @Test
    public void profileShowsCachedThenServerMember() {
        MainActivity main = logIn("13800000001", "abc123");
        assertTrue(waitFor(() -> text(main, R.id.tv_name).equals("球迷小王"), 5000));
        // settle lets the main screen's requests end before the server nickname changes, so the
        // cached member keeps the old name.
        settle();
        SERVER.member("13800000001").nickname = "新昵称";
        click(main, R.id.rl_user_info);
        // UserInfoActivity is built from the intent the click started, with its own controller, so
        // its texts can be read after create alone.
        ActivityController<UserInfoActivity> ctl = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(main).getNextStartedActivity());
        // After create the texts come from the member cached by UserUtil: card code, mobile and
        // the old nickname.
        UserInfoActivity info = ctl.create().get();
        assertEquals("10000101", text(info, R.id.tvMemberId));
        assertEquals("13800000001", text(info, R.id.tvMobile));
        assertEquals("球迷小王", text(info, R.id.tvNickName));
        // start and resume fetch the member from SERVER, which replaces both the shown and the
        // cached nickname.
        ctl.start().resume();
        assertTrue(waitFor(() -> text(info, R.id.tvNickName).equals("新昵称"), 5000));
        assertEquals("新昵称", UserUtil.getUser().getNickname());
    }

    @Test
    public void changeAvatarFromGalleryAndCamera() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        UserInfoActivity info = open(logIn("13800000001", "abc123"), R.id.rl_user_info);
        ImageView head = info.findViewById(R.id.ivUserIcon);
        Drawable before = head.getDrawable();
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/pic.jpg");
        writeImage(picture);
        // small.jpg is written before the crop result arrives, as the crop screen never runs here
        // and its output must already exist.
        File cropped = new File(Environment.getExternalStorageDirectory(), "small.jpg");

        // gallery: pick -> crop -> upload -> modifyHeadUrl
        click(info, R.id.rlUserIcon);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tvHandsetAlbum).performClick();
        // Choosing the album dismisses the popup and starts a pick.
        assertFalse(popup.isShowing());
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the pick with the picture's file uri; the app then asks to crop that same uri.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(picture), crop.getData());
        writeImage(cropped);
        // The crop result starts the upload; SERVER stores the first head image as 1.jpg and sets
        // the member's headUrl to it.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertTrue(waitFor(() -> toastIs("头像修改成功"), 8000));
        String url = SERVER.member("13800000001").headUrl;
        assertEquals(SERVER.url() + "/files/head/1.jpg", url);
        assertTrue(SERVER.file(url).length > 100);
        // The image view gets a new drawable once the head loads from the new URL.
        assertTrue(waitFor(() -> head.getDrawable() != null && head.getDrawable() != before, 5000));

        // camera: the photo file is given to the camera, then cropped and uploaded the same way
        click(info, R.id.rlUserIcon);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvPhotograph).performClick();
        Intent capture = shadowOf(info).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera choice creates the photo file before starting the camera and passes its uri
        // as EXTRA_OUTPUT.
        File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertTrue(photo.exists());
        writeImage(photo);
        // A camera result carries no data; the app reads the file it handed out, then crops and
        // uploads it, so the second upload becomes 2.jpg.
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, null);
        crop = shadowOf(info).getNextStartedActivity();
        assertEquals(Uri.fromFile(photo), crop.getData());
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertTrue(waitFor(() -> url.replace("1.jpg", "2.jpg").equals(SERVER.member("13800000001").headUrl), 8000));

        // the upload file cannot be made (a folder holds its name): nothing is sent
        File upload = new File(Environment.getExternalStorageDirectory(), "croupPhoto.jpg");
        // Replacing the upload file with a folder of that name makes writing it fail; a further
        // crop result then leaves headUrl at 2.jpg.
        assertTrue(upload.delete() && new File(upload, "x").mkdirs());
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        settle();
        assertEquals(url.replace("1.jpg", "2.jpg"), SERVER.member("13800000001").headUrl);
    }

    @Test
    public void setNicknameOnce() {
        MainActivity main = logIn("13800000002", "abc123");
        UserInfoActivity info = open(main, R.id.rl_user_info);
        // Member 13800000002 has no nickname, so the mobile is shown in its place.
        assertEquals("13800000002", text(info, R.id.tvNickName));
        ChangeNickNameActivity nick = open(info, R.id.rlNickName);
        type(nick, R.id.et_nick_name, "a-b c球迷123456");
        // The field drops the hyphen and the space and keeps at most six characters, turning the
        // typed text into abc球迷1.
        assertEquals("abc球迷1", text(nick, R.id.et_nick_name));
        click(nick, R.id.tvRight);
        assertTrue(waitFor(nick::isFinishing, 5000));
        assertTrue(toastIs("修改成功"));
        assertEquals("abc球迷1", SERVER.member("13800000002").nickname);

        UserInfoActivity again = open(main, R.id.rl_user_info);
        assertTrue(waitFor(() -> text(again, R.id.tvNickName).equals("abc球迷1"), 5000));
        // Once set, the nickname row only toasts; noneStarted proves no new change screen opened.
        click(again, R.id.rlNickName);
        assertTrue(toastIs("昵称只能修改一次"));
        noneStarted(again, ChangeNickNameActivity.class);
    }

    @Test
    public void changePassword() {
        UserInfoActivity info = open(logIn("13800000001", "abc123"), R.id.rl_user_info);
        UpdatePwdActivity upd = open(info, R.id.rlUpdateLoginPwd);
        type(upd, R.id.et_old_Pwd, "wrong1");
        type(upd, R.id.et_new_pwd, "newpw1");
        type(upd, R.id.et_new_pwd_again, "newpw2");
        // The button enables on filled fields; the new passwords are compared on click, before any
        // request.
        assertTrue(upd.findViewById(R.id.btn_ok).isEnabled());
        click(upd, R.id.btn_ok);
        assertTrue(toastIs("两次密码输入不一致,请重新输入"));
        type(upd, R.id.et_new_pwd_again, "newpw1");
        click(upd, R.id.btn_ok);
        // With matching new passwords the request goes out and SERVER refuses the wrong old one;
        // the page stays open.
        assertTrue(waitFor(() -> toastIs("原密码错误"), 5000));
        assertFalse(upd.isFinishing());

        type(upd, R.id.et_old_Pwd, "abc123");
        click(upd, R.id.btn_ok);
        // The right old password changes it and ends the session: token cleared, profile closed,
        // and LoginActivity started from the change page.
        assertTrue(waitFor(upd::isFinishing, 5000));
        assertTrue(SERVER.member("13800000001").passwordIs("newpw1"));
        assertFalse(UserUtil.isLogin());
        assertNull(pref("token"));
        assertTrue(info.isFinishing());
        LoginActivity login = next(upd);
        assertEquals(LoginActivity.class, login.getClass());
    }

    @Test
    public void logOut() {
        MainActivity main = logIn("13800000001", "abc123");
        assertTrue(waitFor(() -> text(main, R.id.tv_name).equals("球迷小王"), 5000));
        UserInfoActivity info = open(main, R.id.rl_user_info);
        settle(); // the profile has loaded
        // The logout button clears token, password and cached member and opens LoginActivity with
        // the mobile still filled in.
        LoginActivity login = open(info, R.id.btnCanncelLogin);
        assertTrue(info.isFinishing());
        assertFalse(UserUtil.isLogin());
        assertNull(pref("token"));
        assertNull(pref("loginPwd"));
        assertNull(UserUtil.getUser());
        assertEquals("13800000001", text(login, R.id.et_mobile));
        click(login, R.id.ivBack);
        // Going back from the login screen and resuming MainActivity shows the logged-out label
        // and a zero balance.
        mainCtl.pause().resume();
        assertEquals("登录/注册", text(main, R.id.tv_name));
        assertEquals("0", text(main, R.id.tv_balance));
    }

    @Test
    public void settingsPages() {
        MainActivity main = logIn("13800000002", "abc123");
        RecyclerView menu = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyFragment)
                .findFirst().get().getView().findViewById(R.id.recycle);
        // Row 5 of the MyFragment menu opens SettingsActivity.
        menu.findViewHolderForAdapterPosition(5).itemView.performClick();
        SettingsActivity settings = next(main);
        VersionActivity about = open(settings, R.id.tvAbout);
        assertEquals("版本号 V1.0.0", text(about, R.id.tvVersionName));
        AgreementActivity member = open(settings, R.id.tv_yh);
        assertEquals("用户协议", text(member, R.id.tvTitle));
        // Both agreement pages load an HTML file from the app's assets into their web view.
        assertEquals("file:///android_asset/member1.html", shadowOf((WebView) member.findViewById(R.id.wv_agree)).getLastLoadedUrl());
        click(settings, R.id.tv_ys);
        // The privacy link starts a web screen whose WebEnum extra carries its title.
        WebEnum privacy = (WebEnum) shadowOf(settings).getNextStartedActivity().getSerializableExtra(WebUrl.WEB_ENUM);
        assertEquals("隐私协议", privacy.getTitle());
        click(settings, R.id.tvVersion);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof CheckUpdateDialog && ShadowDialog.getLatestDialog().isShowing(), 5000));

        // The recharge page reached from 我的 has its own agreement link, loading recharge1.html.
        AgreementActivity recharge = open(open(main, R.id.tv_recharge), R.id.tv_agreement);
        assertEquals("会员充值说明", text(recharge, R.id.tvTitle));
        assertEquals("file:///android_asset/recharge1.html", shadowOf((WebView) recharge.findViewById(R.id.wv_agree)).getLastLoadedUrl());
    }
}
