package app.mellelin.writegreek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper: starts the app as its launcher does, waits on the main looper, reads and shoots the screen. */
public final class Screens {

    /** The MainActivity that launch() started, to pause, stop and resume it. */
    public static ActivityController<MainActivity> mainController;

    /** SplashActivity, then the MainActivity it starts, with the lessons shown. */
    public static MainActivity launch() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The array lets the lambda keep the intent it found.
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // Starting MainActivity with that same intent reproduces the hand-over from
        // SplashActivity.
        mainController = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        MainActivity main = mainController.get();
        waitFor(() -> main.findViewById(R.id.groups_rv) != null && ((ViewGroup) main.findViewById(R.id.groups_rv)).getChildCount() > 0);
        return main;
    }

    /** Runs the main looper (Room and AsyncTask work on real threads) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds: 10 s of looper time and at least 5 s of real sleep before giving up.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // The real sleep gives background threads time, since idling the looper does not wait
            // for them.
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting");
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The row at this adapter position, scrolled into view. */
    public static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        waitFor(() -> (holder[0] = list.findViewHolderForAdapterPosition(position)) != null);
        return holder[0].itemView;
    }

    /** The toolbar's navigation button (drawer or up). */
    public static View navigationButton(Toolbar toolbar) {
        // Takes the first ImageButton child; the toolbar must have one.
        for (int i = 0; ; i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
    }

    /** The screen the nav host shows. */
    public static Fragment current(MainActivity main) {
        // Requires the nav host to be the primary navigation fragment; its first child is the
        // screen shown.
        List<Fragment> fragments = main.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments();
        assertNotNull(fragments);
        return fragments.get(0);
    }

    /** Every text on screen, depth first. */
    public static void texts(View view, StringBuilder out) {
        // A hidden or gone view's whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Idles while drawing frames, as a screen does, so scroll-driven animations (the drawer) run. */
    public static void frames(Activity activity, long millis) {
        View decor = activity.getWindow().getDecorView();
        // The decor must be laid out: createBitmap throws on a zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // 16 ms steps approximate 60 frames per second; 1000 ms draws 63 frames.
        for (long t = 0; t < millis; t += 16) {
            idle(16);
            decor.draw(canvas);
        }
    }

    public static void screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target directory must already exist.
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
