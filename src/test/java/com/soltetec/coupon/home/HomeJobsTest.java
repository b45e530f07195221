/*
 * Drives the splash screen and HomeActivity under Robolectric and checks the home-screen
 * behaviours J1 to J7 against the `server` and `await` inherited from AppTest. Most tests start
 * Home through home(), which waits for the pager adapter because the tabs exist only once the
 * login reply has been handled. Timed behaviour, such as the splash delay and the clipboard
 * prompt, is driven by idling the main looper for exact durations, so assertions land just before
 * and just after each deadline. Two tests change the per-user map on the server, rebuild Home to
 * pick up the new values, and put the original values back at the end.
 */
package com.soltetec.coupon.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.soltetec.coupon.R;
import com.soltetec.coupon.AppTest;
import com.soltetec.coupon.app.Constants;
import com.soltetec.coupon.app.UserSession;
import com.soltetec.coupon.base.adapter.BaseAdapter2;
import com.soltetec.coupon.model.domain.SearchResult;
import com.soltetec.coupon.ui.find.FindFragment;
import com.soltetec.coupon.ui.home.HomeActivity;
import com.soltetec.coupon.ui.home.SearchHintDialogFragment;
import com.soltetec.coupon.ui.inviter.BindInviterDialogFragment;
import com.soltetec.coupon.ui.search.SearchFragment;
import com.soltetec.coupon.ui.service.ServiceFragment;
import com.soltetec.coupon.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class HomeJobsTest extends AppTest {

    /** J1: the splash opens Home 1 s after it starts (permission held) or after the permission answer (denied). */
    @Test
    public void splashOpensHomeAfterOneSecondWithOrWithoutPhonePermission() {
        // Because the permission is granted beforehand, the splash should request nothing, and its
        // one-second timer runs from setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The clock is read before setup so that the deadline is measured from the moment the
        // activity starts.
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Null shows that no permission request was made while the permission was already held.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertOpensHomeAfterOneSecond(splash, start);

        // In the second launch the permission is denied, so the splash has to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));   // Home waits for the answer:
        // After 5 s the next started activity is the permission request itself and not Home, so
        // the timer has not run while the answer is pending.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        // In the denied case the one-second delay is measured from the answer, not from setup.
        start = SystemClock.uptimeMillis();
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertOpensHomeAfterOneSecond(splash, start);

        ActivityController<SplashActivity> extra = Robolectric.buildActivity(SplashActivity.class);
        // This is set before setup so that it is already in place while the lifecycle runs.
        shadowOf(extra.get()).setIsTaskRoot(false);   // a second launch while the app's task exists
        extra.setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A splash that is not the task root finishes without ever starting Home, even after the
        // delay has passed.
        assertTrue(extra.get().isFinishing());
        assertNull(shadowOf(extra.get()).getNextStartedActivity());
    }

    /** J2: Home logs the device in, keeps the user in UserSession, builds the three tabs; invite-code dialog by flag. */
    @Test
    public void homeLogsInBuildsTabsAndAsksForInviteCode() {
        // Clearing the session first means the user in UserSession can come only from this Home's
        // login.
        UserSession.setLoginUser(null);
        HomeActivity home = home().get();
        Map<String, Object> user = server.user(UserSession.getUserId());
        assertEquals(ANDROID_ID, user.get("imei"));   // no IMEI, and the MAC is Android's placeholder
        assertEquals(user.get("account"), UserSession.getLoginUser().getUser().getAccount());
        // The adapter is set only after login, which home() waits for, so it is non-null here.
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) ((ViewPager) home.findViewById(R.id.pager)).getAdapter();
        assertEquals(3, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof FindFragment);
        assertTrue(adapter.getItem(1) instanceof SearchFragment);
        assertTrue(adapter.getItem(2) instanceof ServiceFragment);

        // The loop runs both the server's current flag and its opposite, so each branch of the
        // dialog choice is covered whatever the starting value; the original value is restored
        // afterwards for later tests.
        boolean mustInvite = (Boolean) user.get("inputInvite");
        for (boolean flag : new boolean[]{mustInvite, !mustInvite}) {
            user.put("inputInvite", flag);
            home = home().get();
            // The dialog is found by its tag on the activity's fragment manager, so the lookup is
            // non-null exactly when the flag is true.
            assertEquals(flag, home.getSupportFragmentManager().findFragmentByTag(BindInviterDialogFragment.TAG) != null);
        }
        user.put("inputInvite", mustInvite);
    }

    /** J3: a tapped tab moves the pager; a swiped pager moves the tab bar. */
    @Test
    public void tabBarAndPagerMoveTogether() {
        HomeActivity home = home().get();
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        ViewGroup tab = (ViewGroup) home.findViewById(R.id.tab);
        // Index 2 is the third tab, whose page is the ServiceFragment according to the adapter
        // order checked in J2.
        tab.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        // Moving the pager in code must also update the tab bar, so that only the matching child
        // is selected.
        pager.setCurrentItem(1);
        assertTrue(tab.getChildAt(1).isSelected());
        assertFalse(tab.getChildAt(2).isSelected());
    }

    /** J4: 25-50 clipboard characters open the search hint on return to Home; its button searches for them. */
    @Test
    public void clipboardTextOpensSearchHintWhoseButtonSearches() {
        ActivityController<HomeActivity> controller = home();
        HomeActivity home = controller.get();
        String text = "【淘宝】夏季新款纯棉短袖T恤男士宽松圆领半袖打底衫，复制本条";
        // The clipboard is read when Home comes back to the front, which hintAfterReturn simulates
        // with pause and resume.
        SearchHintDialogFragment dialog = hintAfterReturn(controller, text);
        TextView desc = (TextView) dialog.getView().findViewById(R.id.tv_desc);
        // The summary keeps the first 9 characters, then an ellipsis, then the last 2; for this
        // 30-character text that means characters 0 to 8, then ……, then characters 28 and 29.
        assertEquals(text.substring(0, 9) + "……" + text.substring(text.length() - 2), desc.getText().toString());
        // After reading the clipboard, Home leaves a clip whose text is empty.
        assertEquals("", clipboard().getPrimaryClip().getItemAt(0).getText().toString());

        // The list is the server's live record of search reports, so it grows as requests arrive;
        // before holds the count from just ahead of the tap.
        List<Map<String, String>> searches = server.reports("report/search.do");
        int before = searches.size();
        dialog.getView().findViewById(R.id.btn_go).performClick();
        await(() -> searches.size() > before);
        assertEquals(text, searches.get(searches.size() - 1).get("q"));
        assertEquals(UserSession.getUserId(), searches.get(searches.size() - 1).get("uid"));
        // The button also switches to page 1, the Search tab, and fills in its search box.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(text, ((EditText) searchView(home).findViewById(R.id.et_search)).getText().toString());
        RecyclerView list = (RecyclerView) searchView(home).findViewById(R.id.rv_item);
        // Results arrive asynchronously, so the adapter is polled until it holds exactly one
        // SearchResult with the expected title.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && "夏季新款纯棉短袖T恤男士宽松圆领半袖打底衫"
                .equals(((SearchResult) ((BaseAdapter2<?>) list.getAdapter()).getData().get(0)).getTitle()));
    }

    /** J4 rule: only 25 to 50 characters open the prompt. */
    @Test
    public void clipboardPromptOnlyForTwentyFiveToFiftyCharacters() {
        ActivityController<HomeActivity> controller = home();
        // fifty is exactly 50 characters, and appending one more gives a 51-character source from
        // which every tested length can be cut.
        String fifty = "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十";
        // 25 and 50 are the inclusive edges of the range, and 24 and 51 lie just outside it, so
        // both bounds are checked.
        for (int length : new int[]{24, 25, 50, 51}) {
            SearchHintDialogFragment dialog = hintAfterReturn(controller, (fifty + "多").substring(0, length));
            assertEquals(length + " characters", length >= 25 && length <= 50, dialog != null);
            if (dialog != null) {
                // Closing the prompt before the next round keeps a dialog opened in one round from
                // being counted in the next.
                dialog.getView().findViewById(R.id.iv_close).performClick();
            }
        }
    }

    /** J5: back resets results, then leaves the Search tab, then asks once and exits on a second press within 3 s. */
    @Test
    public void backResetsSearchThenGoesToFirstTabThenExitsOnSecondPress() {
        HomeActivity home = home().get();
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        // Page 1 is the Search tab.
        pager.setCurrentItem(1);
        View search = searchView(home);
        ((EditText) search.findViewById(R.id.et_search)).setText("耳机");
        // The search hides the fl_tips panel, and GONE confirms that results are showing before
        // back is tested.
        search.findViewById(R.id.btn_search).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.fl_tips).getVisibility());

        // The first back press only resets the search screen and stays on page 1.
        home.onBackPressed();
        assertEquals(View.VISIBLE, search.findViewById(R.id.fl_tips).getVisibility());
        assertEquals("", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        assertEquals(1, pager.getCurrentItem());
        // The second back press leaves Search for the first tab.
        home.onBackPressed();
        assertEquals(0, pager.getCurrentItem());

        // On the first tab, back shows the exit toast instead of finishing; the next press falls
        // inside the 3 s window because the looper clock has not moved.
        home.onBackPressed();
        assertEquals(home.getString(R.string.click_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** J6: with storage permission (held, or granted when asked) the two bundled pictures are copied out. */
    @Test
    public void sharePicturesCopiedWithStoragePermission() throws Exception {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // With the permission already held, Home copies the pictures without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        // The files are deleted first, so awaitPictures can only match files written by this Home.
        deletePictures();
        home();
        awaitPictures();

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permission);
        deletePictures();
        HomeActivity home = home().get();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{permission}, request.requestedPermissions);
        // Granting in the result callback is the second path that has to lead to the same copy.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        awaitPictures();
    }

    /** J7: the lucky-searcher bar shows by the income rule and hides on a tab change and on the Find list's scroll. */
    @Test
    public void luckySearcherBarShowsByIncomeRuleAndHidesOnTabChangeOrListScroll() {
        HomeActivity home = home().get();
        Map<String, Object> user = server.user(UserSession.getUserId());
        Object income = user.get("totalIncome");
        Object income2 = user.get("totalIncome2");
        // Each row is {totalIncome, totalIncome2, expected visibility}; the bar shows only for 501
        // with 399, while 500 with 399 and 501 with 400 keep it hidden, so the rows bracket both
        // limits.
        int[][] cases = {{500, 399, View.GONE}, {501, 400, View.GONE}, {501, 399, View.VISIBLE}};
        for (int[] c : cases) {
            user.put("totalIncome", c[0]);
            user.put("totalIncome2", c[1]);
            // A fresh Home is built so that each row's values come through a new login.
            home = home().get();
            assertEquals(c[0] + "/" + c[1], c[2], home.findViewById(R.id.ll_search_hint).getVisibility());
        }
        // At this point home is the last row's Home, where the bar is visible.
        assertTrue(((TextView) home.findViewById(R.id.tv_search_hint)).getText().toString().contains("号小主搜到了"));
        ((ViewGroup) home.findViewById(R.id.tab)).getChildAt(1).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.ll_search_hint).getVisibility());

        // The last row's values are still set, so this new Home starts with the bar visible again.
        home = home().get();
        RecyclerView list = (RecyclerView) pageView(home, 0).findViewById(R.id.rv_item);
        // The test waits for more than three items so that the list has content for the 400-pixel
        // scroll to move.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_search_hint).getVisibility());
        list.scrollBy(0, 400);
        assertEquals(View.GONE, home.findViewById(R.id.ll_search_hint).getVisibility());
        // The server's original income values are restored for later tests.
        user.put("totalIncome", income);
        user.put("totalIncome2", income2);
    }

    // ---- helpers ----

    /** Starts Home and waits until its login has built the tabs. */
    private ActivityController<HomeActivity> home() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        ViewPager pager = (ViewPager) controller.get().findViewById(R.id.pager);
        await(() -> pager.getAdapter() != null);
        return controller;
    }

    /**
     * Returns the view of the fragment that the adapter gives for the page; this is null if that
     * fragment has no view.
     */
    private static View pageView(HomeActivity home, int page) {
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    /**
     * Page 1 holds the SearchFragment, as checked in J2.
     */
    private static View searchView(HomeActivity home) {
        return pageView(home, 1);
    }

    /**
     * Idles until 1 ms before start + 1000, checks that nothing has started, then idles one more
     * millisecond and expects Home; for example, with start at 1000 and the clock at 1050, it
     * idles 949 ms to reach 1999, then moves to 2000.
     */
    private static void assertOpensHomeAfterOneSecond(SplashActivity splash, long start) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** Puts the text on the clipboard, leaves Home and comes back; the prompt, if any, after 500 ms. */
    private static SearchHintDialogFragment hintAfterReturn(ActivityController<HomeActivity> controller, String text) {
        // The label is null because only the text matters.
        clipboard().setPrimaryClip(ClipData.newPlainText(null, text));
        // Pausing and then resuming stands for leaving Home and coming back, which is when the
        // clipboard is checked.
        controller.pause().resume();
        // Idling moves the clock past the delay; the dialog is then found by its tag, or null is
        // returned if none was shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return (SearchHintDialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(SearchHintDialogFragment.TAG);
    }

    /**
     * delete returns false when a file is absent, and that result is ignored.
     */
    private static void deletePictures() {
        new File(Constants.BASE_SHARE_PIC_PATH).delete();
        new File(Constants.BASE_VOICE_SHARE_PIC_PATH).delete();
    }

    /**
     * Each file is compared byte for byte with its raw resource, polling because the copy may
     * finish after Home has started.
     */
    private static void awaitPictures() throws Exception {
        byte[] pic = raw(R.raw.share_pic);
        byte[] voicePic = raw(R.raw.share_voice_packet);
        await(() -> Arrays.equals(pic, read(Constants.BASE_SHARE_PIC_PATH))
                && Arrays.equals(voicePic, read(Constants.BASE_VOICE_SHARE_PIC_PATH)));
    }

    private static byte[] raw(int id) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(id)) {
            return in.readAllBytes();
        }
    }

    /**
     * Returns null when the file is missing or unreadable, so Arrays.equals stays false until the
     * file exists, instead of the wait failing.
     */
    private static byte[] read(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
