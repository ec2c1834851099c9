/*
 * Launches the app as its host would and walks its start-up screens without assertions: the
 * launcher activity is looked up through the package manager, then a loop checks every 200 ms for
 * a newly shown dialog to agree to and for a newly started activity to follow. The dialog last
 * answered is remembered so a dialog still on screen is not clicked twice. The loop ends at
 * MainActivity or fails after 30 seconds.
 */
package com.telrador.lotterynews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Not a test: starts the app as its host does. The server stand-in is up and the setting points the app at it;
 * the manifest's MAIN/LAUNCHER activity is launched and the app runs (main looper idled, HTTP answers and timers
 * waited for in real time) until the main screen shows. Each screen that comes to the front is printed (activity
 * name and visible texts) and saved as target/screens/N-Name.png. Run: mvn -q test -Dtest=LaunchApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppRun {

    /**
     * Numbers the screenshots in the order screens appear, so the launcher screen is saved as
     * 1-Name.png.
     */
    private int shot;

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        // The first activity matching MAIN and LAUNCHER in this package is the one started.
        String name = found.get(0).activityInfo.name;
        System.out.println("server stand-in: " + SERVER.url());
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // setClassName makes the launcher intent explicit; setup then takes the activity through
        // create, start and resume.
        Activity current = Robolectric.buildActivity(cls, launcher.setClassName(app, name)).setup().get();
        show(current);
        Dialog answered = null;
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            // A condition that is never true turns waitFor into a plain 200 ms wait.
            waitFor(() -> false, 200);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != answered && dialog.isShowing()) {
                // a person reads the dialog and agrees
                answered = dialog;
                System.out.println("dialog on " + current.getClass().getSimpleName() + ":");
                dump(dialog.getWindow().getDecorView(), 1);
                // Only a view showing 同意 is clicked; a dialog without it is printed and left
                // showing.
                View yes = findText(dialog.getWindow().getDecorView(), "同意");
                if (yes != null) {
                    System.out.println("  -> 同意");
                    yes.performClick();
                }
            }
            Activity next = next(current);
            if (next != null) {
                current = next;
                // Gives the new screen 3 seconds to load before it is printed and drawn.
                waitFor(() -> false, 3000);
                show(current);
                if (current.getClass().getSimpleName().equals("MainActivity")) {
                    return;
                }
            }
        }
        throw new AssertionError("the main screen did not show");
    }

    private void show(Activity activity) throws Exception {
        System.out.println("== screen: " + activity.getClass().getName());
        View decor = activity.getWindow().getDecorView();
        dump(decor, 1);
        // Math.max keeps each side at least 1 pixel, as Bitmap.createBitmap rejects a zero width
        // or height, which an unmeasured decor view has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + (++shot) + "-" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("   saved " + out.getPath());
    }

    private static void dump(View v, int depth) {
        // Hidden and gone views are skipped along with all their children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            StringBuilder line = new StringBuilder();
            // Two spaces per level: show starts at depth 1, so the decor's direct children print
            // with four spaces.
            for (int i = 0; i < depth; i++) {
                line.append("  ");
            }
            System.out.println(line.append(((TextView) v).getText()));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), depth + 1);
            }
        }
    }

}
