package com.telrador.lotterynews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.function.BooleanSupplier;

import com.telrador.lotterynews.util.UserUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import standin.StandInServer;

/**
 * Runs the app under Robolectric against the server stand-in: the setting {@code lottery.server} is set before
 * the application starts, and every test begins with the stand-in's seed state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppRun {

    /**
     * Static so one server serves every test class in the JVM; it is started only once.
     */
    protected static StandInServer SERVER;

    /** Runs before Robolectric creates the application, whose onCreate reads the setting. */
    @BeforeClass
    public static void serverUp() {
        if (SERVER == null) {
            SERVER = StandInServer.start();
        }
        // Set on every class even when the server is already up, as the application reads it in
        // onCreate.
        System.setProperty("lottery.server", SERVER.url());
    }

    @Before
    public void freshServer() throws Exception {
        // Back to the seed state: members, passwords and codes changed by earlier tests are gone.
        SERVER.reset();
        // ButterKnife ignores clicks until a runnable it posted has run; a test that ended right after a click
        // would leave the next one with dead clicks
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        // The field is static, so one value governs every ButterKnife click.
        enabled.setAccessible(true);
        enabled.set(null, true);
        // the app keeps the session in static fields, which outlive one test's application
        UserUtil.cancleLogin();
        // Clears the remembered mobile, which logout keeps.
        UserUtil.setMobile(null);
    }

    /**
     * Lets the test's own HTTP calls answer within it, then closes its windows and EventBus subscriptions: Robolectric
     * keeps the screens of a test, which would otherwise be laid out and get events in the next one.
     */
    @After
    public void closeScreens() throws Exception {
        okhttp3.Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Waits at most 5 s; a call still running after that is not waited for.
        waitFor(() -> calls.runningCallsCount() == 0, 5000);
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object windows = global.getMethod("getInstance").invoke(null);
        // Every root window is removed by name; true asks for removal at once rather than a posted
        // one.
        for (String name : (String[]) global.getMethod("getViewRootNames").invoke(windows)) {
            View root = (View) global.getMethod("getRootView", String.class).invoke(windows, name);
            global.getMethod("removeView", View.class, boolean.class).invoke(windows, root, true);
        }
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the default instance cleared, the next EventBus.getDefault() builds a new bus with
        // no subscribers.
        bus.set(null, null);
    }

    /** Idles the main looper (HTTP answers and timers post to it) until the condition holds, in real time. */
    protected static boolean waitFor(BooleanSupplier done, long millis) {
        long realEnd = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // Checked after each idle, so a condition that already holds returns true without
            // sleeping.
            if (done.getAsBoolean()) {
                return true;
            }
            // The deadline is tested after the condition, so work done by the last idle still
            // counts.
            if (System.currentTimeMillis() > realEnd) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as failed.
                return false;
            }
        }
    }

    protected static void settle() {
        // The condition never holds, so this always runs posted work for the full 600 ms of real
        // time.
        waitFor(() -> false, 600);
    }

    /**
     * Starts the screen that {@code from} (or the application) asked for next, as the system would, waiting for the
     * reply that opens it; intents that name no screen of the app (a permission request, a browser) are passed over.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] found = new Intent[1];
        if (!waitFor(() -> (found[0] = startedScreen(from)) != null, 5000)) {
            // null when no screen was started within 5 s.
            return null;
        }
        try {
            Class<T> cls = (Class<T>) Class.forName(found[0].getComponent().getClassName());
            return Robolectric.buildActivity(cls, found[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Intent startedScreen(Activity from) {
        Intent intent;
        // The activity's queue is read first, then the application's; intents with no component
        // are consumed and dropped.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null
                || (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null) {
                return intent;
            }
        }
        return null;
    }

    /** The visible text view under {@code v} whose text is {@code text}, or null. */
    protected static View findText(View v, String text) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
