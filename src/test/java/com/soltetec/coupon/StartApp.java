/*
 * Boots the app the way the launcher does and reports what its first screen shows. start grants
 * the phone-state and storage permissions, builds SplashActivity from a launcher intent, and runs
 * the main looper for a second so the splash can start its next activity. It then builds
 * HomeActivity from that started intent and waits for the Find list to fill, going on even if that
 * wait times out. Finally it prints the visible texts of the tab bar, the window and any dialog
 * still showing, and draws the window into target/home.png.
 */
package com.soltetec.coupon;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltetec.coupon.ui.home.HomeActivity;
import com.soltetec.coupon.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (not a test; the default run skips it): the server stand-in, then the launcher's SplashActivity, which
 * opens Home; once Home has logged in and the Find tab shows its list, prints what is on screen and saves
 * target/home.png. Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("Server stand-in: " + server.baseUrl());
        // The user allows the phone-state and storage prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // A second of main-looper time lets the splash's timed work run, so getNextStartedActivity
        // below has the intent that opens Home; without it that call would find no started
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        try {
            await(() -> {
                RecyclerView list = (RecyclerView) home.findViewById(R.id.rv_item);   // the Find tab's, once logged in
                // The count must exceed one because position 0 of this list is the header row, so
                // a count of one means no coupon rows yet.
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
            });
        } catch (AssertionError e) {
            // The timeout is caught so the dump and the screenshot still run on whatever has
            // loaded.
            System.out.println("(the Find list did not fill in 5 s; showing what is there)");
        }
        // Half a second more of looper time lets posted layout and binding finish before the texts
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        System.out.println("Activity: " + home.getClass().getName());
        List<String> tabs = new ArrayList<>();
        texts(home.findViewById(R.id.tab), tabs);
        System.out.println("Tabs: " + tabs);
        print(home.getWindow().getDecorView());
        // ShadowDialog keeps every dialog shown so far, dismissed ones too, so only those still
        // showing are printed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("Dialog on top:");
                print(dialog.getWindow().getDecorView());
            }
        }

        View decor = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; at 360x640dp and xhdpi (2x) a
        // full-screen window gives 720x1280 pixels, and native graphics mode makes draw paint real
        // pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Collects the visible texts under root, then prints each on its own line with a two-space
     * indent.
     */
    private static void print(View root) {
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    /** The texts of the TextViews under view that are on screen (not hidden, not on an off-screen page). */
    private static void texts(View view, List<String> into) {
        // Either test failing prunes the whole subtree: isShown is false when the view or any
        // ancestor is not visible, and getGlobalVisibleRect is false when no part of it lies on
        // screen, as with a pager page scrolled aside.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty TextViews are skipped, and line breaks become spaces so each text prints as one
        // line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        // Children are walked depth-first in child order, so texts come out in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
