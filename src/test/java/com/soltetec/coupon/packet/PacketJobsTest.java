/*
 * Drives Home's Find tab and the packet, reward, invite-code and phone dialogs under Robolectric,
 * checking each step against the per-user maps of the inherited `server`. Each test first calls
 * startHome, which sets a new device ID through reflection so that the login is for a new user. It
 * applies the requested new-user flags for that login only and records the uid and FindFragment
 * that the other helpers read. The fields homeController, home, find and uid hold this shared
 * state, and closeHome tears Home down before each new start and after each test. Dialogs are
 * looked up by tag once they have a view, and awaitTimed moves the looper clock so that timed
 * posts run.
 */
package com.soltetec.coupon.packet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.soltetec.coupon.AppTest;
import com.soltetec.coupon.R;
import com.soltetec.coupon.app.UserSession;
import com.soltetec.coupon.ui.bind.BindPhoneDialogFragment;
import com.soltetec.coupon.ui.find.FindFragment;
import com.soltetec.coupon.ui.home.HomeActivity;
import com.soltetec.coupon.ui.inviter.BindInviterDialogFragment;
import com.soltetec.coupon.ui.packet.PacketDetailActivity;
import com.soltetec.coupon.ui.packet.PacketDialogFragment;
import com.soltetec.coupon.ui.remind.RemindDialogFragment;
import com.soltetec.coupon.ui.reward.GetRewardDialogFragment;
import com.soltetec.coupon.ui.share.ShareDialogFragment;
import com.soltetec.coupon.utils.DeviceUtils2;
import com.soltetec.coupon.utils.MoneyUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/** Jobs J10, J11, J14, J17 and J28: red packets, reward, invite code and phone, reached from Home's Find tab. */
public class PacketJobsTest extends AppTest {
    /**
     * Set by startHome and cleared by closeHome; null means no Home is running.
     */
    private ActivityController<HomeActivity> homeController;
    private HomeActivity home;
    private FindFragment find;
    /**
     * The server user id for the device chosen in the last startHome.
     */
    private String uid;

    /** J10: the packet row opens the dialog, open shows the amount, back asks to share; type 2 and 4 then show. */
    @Test
    public void dailyPacketOpensShowsAmountThenAsksToShare() throws Exception {
        // With inputInvite false, the packet row opens the packet dialog rather than the
        // invite-code one that J17 gets with the flag set.
        startHome("inputInvite", false);
        tapFind(R.id.ll_packet);
        PacketDialogFragment dialog = await(find.getChildFragmentManager(), PacketDialogFragment.TAG);
        dialog.getView().findViewById(R.id.iv_open).performClick();
        // The server sets packetOpenedDay once the open request arrives, so it marks the open as
        // done.
        await(() -> server.user(uid).get("packetOpenedDay") != null);
        int amount = (Integer) server.user(uid).get("balance");   // a new user starts at 0
        // Home is paused and stopped as it would be behind PacketDetailActivity; restart and
        // resume bring it back later.
        homeController.pause().stop();
        Intent started = awaitDetailStarted();
        showDetailAndGoBack(started, amount);
        // The result is delivered before Home resumes, the same order as a real return.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, null);
        homeController.restart().resume();
        await(find.getChildFragmentManager(), ShareDialogFragment.TAG);
        assertNull(find.getChildFragmentManager().findFragmentByTag(PacketDialogFragment.TAG));
        await(() -> header(R.id.tv_count_down).getVisibility() == View.VISIBLE);   // type 2 now

        server.user(uid).put("message", "今日红包已发完");
        tapFind(R.id.ll_packet);
        // The toast comes straight from the tap; the message row appears once the header has
        // refreshed.
        assertEquals("亲~红包还没包好，您先逛逛呗~", ShadowToast.getTextOfLatestToast());
        await(() -> header(R.id.ll_msg).getVisibility() == View.VISIBLE);
        assertEquals("今日红包已发完", ((TextView) header(R.id.tv_msg)).getText().toString());
        // The header replaces the packet row with the message row.
        assertEquals(View.GONE, header(R.id.ll_packet).getVisibility());
    }

    /** J11: the centre packet opens through open3.do; again too soon gives the too-frequent message. */
    @Test
    public void centrePacketShowsAmountAndRefusesTooFrequentOpens() throws Exception {
        startHome();
        tapFind(R.id.iv_packet_center);
        // centreOpenedAt marks the server-side open of the centre packet.
        await(() -> server.user(uid).get("centreOpenedAt") != null);
        Intent started = awaitDetailStarted();
        showDetailAndGoBack(started, (Integer) server.user(uid).get("balance"));   // a new user starts at 0
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, null);
        // Right after the return, the invite row is shown and the new-packet row is hidden; 10 s
        // of looper time brings the new-packet row back.
        assertEquals(View.VISIBLE, header(R.id.rl_invite_friends).getVisibility());
        assertEquals(View.GONE, header(R.id.ll_packet_new).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, header(R.id.ll_packet_new).getVisibility());

        // A second tap straight away is refused with the too-frequent toast and starts no detail
        // screen.
        tapFind(R.id.iv_packet_center);
        await(() -> "您抢得太频繁啦，过一会再来吧~".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(startedDetail());
    }

    /** J14: the account rules, then a good account is linked, the reward token confirmed and the amount shown. */
    @Test
    public void rewardLinksAccountConfirmsTokenAndShowsAmount() throws Exception {
        // This first start, with enableReward false, only checks that the entry is hidden and
        // provides an account for later use.
        startHome("enableReward", false);
        assertEquals(View.GONE, header(R.id.iv_get_money).getVisibility());   // the reward entry is for reward users
        // This user's account later serves as a valid account that differs from the second user's
        // own.
        String friendAccount = (String) server.user(uid).get("account");
        // A second new device gives a new user, with enableReward no longer overridden.
        startHome("inputInvite", false);
        assertEquals(View.VISIBLE, header(R.id.iv_get_money).getVisibility());
        Map<String, Object> user = server.user(uid);
        user.put("rewardToken", user.get("packetToken"));   // a reward packet on a token issued to this user
        tapFind(R.id.ll_packet);
        GetRewardDialogFragment dialog = await(find.getChildFragmentManager(), GetRewardDialogFragment.TAG);

        // Each pair is an input and its expected toast: empty, five characters where six are
        // required, and the user's own account; linkedFirst stays null, so none of them got
        // linked.
        String[][] refused = {{"", "账户不能为空"}, {"12345", "账户长度必须为6位哦"},
                {(String) user.get("account"), "不能填您自己的账号哦"}};
        for (String[] input : refused) {
            ((TextView) dialog.getView().findViewById(R.id.et_account)).setText(input[0]);
            dialog.getView().findViewById(R.id.btn_submit).performClick();
            assertEquals(input[1], ShadowToast.getTextOfLatestToast());
        }
        assertNull(user.get("linkedFirst"));

        ((TextView) dialog.getView().findViewById(R.id.et_account)).setText(friendAccount);
        dialog.getView().findViewById(R.id.btn_submit).performClick();
        RemindDialogFragment remind = await(find.getChildFragmentManager(), RemindDialogFragment.TAG);
        assertEquals(friendAccount, user.get("linkedFirst"));
        // reward1 is in fen and is shown in yuan with one decimal plus the unit.
        int reward = (Integer) server.meta().get("reward1");
        assertEquals(MoneyUtils.formatFenToYuanOneDecimal(reward) + "元",
                ((TextView) remind.getView().findViewById(R.id.tv_money)).getText().toString());
        // The reward dialog has closed by the time the remind dialog shows.
        assertNull(find.getChildFragmentManager().findFragmentByTag(GetRewardDialogFragment.TAG));
        await(() -> user.get("rewardToken") == null);   // redpack/share.do confirmed the token
        // The header's balance must come to match the server balance after the reward.
        String balance = MoneyUtils.format((Integer) user.get("balance"));
        await(() -> ((TextView) header(R.id.tv_balance)).getText().toString().equals(balance));
    }

    /** J17: the invite-code dialog after login and from the packet row; unknown code refused, a real one bound. */
    @Test
    public void inviterCodeIsAskedRefusedThenBound() throws Exception {
        // The first start only creates a user whose account then serves as a real invite code; the
        // second start is the user under test.
        startHome();
        String inviterAccount = (String) server.user(uid).get("account");
        startHome();
        BindInviterDialogFragment dialog = await(home.getSupportFragmentManager(), BindInviterDialogFragment.TAG);
        ((TextView) dialog.getView().findViewById(R.id.et_phone)).setText("000000");
        dialog.getView().findViewById(R.id.btn_verify).performClick();
        await(() -> "邀请码有误，请正确填写~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, server.user(uid).get("inputInvite"));
        // Closing the dialog leaves the flag set, so the packet row asks for the code again.
        dialog.getView().findViewById(R.id.iv_close).performClick();

        tapFind(R.id.ll_packet);
        BindInviterDialogFragment again = await(find.getChildFragmentManager(), BindInviterDialogFragment.TAG);
        ((TextView) again.getView().findViewById(R.id.et_phone)).setText(inviterAccount);
        again.getView().findViewById(R.id.btn_verify).performClick();
        // awaitTimed is used so that any delayed close can run.
        awaitTimed(() -> !again.isAdded());
        assertEquals(inviterAccount, server.user(uid).get("inviter"));
        // The session's user is updated as well as the server's.
        assertFalse(UserSession.getLoginUser().getUser().isInputInvite());
        assertEquals("恭喜，到首页可以抢红包哦~", ShadowToast.getTextOfLatestToast());
    }

    /** J28 (and J10's rule): with a balance and no phone, opening asks for a phone; invalid refused, valid stored. */
    @Test
    public void bindPhoneComesFirstThenStoresValidNumber() throws Exception {
        // A balance of 500 with no phone makes the open ask for a phone first.
        startHome("inputInvite", false, "balance", 500);
        tapFind(R.id.ll_packet);
        PacketDialogFragment packetDialog = await(find.getChildFragmentManager(), PacketDialogFragment.TAG);
        packetDialog.getView().findViewById(R.id.iv_open).performClick();
        // The phone dialog is a child of the packet dialog, not of FindFragment.
        BindPhoneDialogFragment dialog = await(packetDialog.getChildFragmentManager(), BindPhoneDialogFragment.TAG);
        assertNotNull(server.user(uid).get("packetToken"));   // not opened

        ((TextView) dialog.getView().findViewById(R.id.et_phone)).setText("1380013");
        dialog.getView().findViewById(R.id.btn_verify).performClick();
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());

        ((TextView) dialog.getView().findViewById(R.id.et_phone)).setText("13800138000");
        dialog.getView().findViewById(R.id.btn_verify).performClick();
        awaitTimed(() -> !dialog.isAdded());
        assertEquals("13800138000", server.user(uid).get("phone"));
        assertEquals(true, server.user(uid).get("hasPhone"));
        assertTrue(UserSession.getLoginUser().getUser().isHasPhone());
    }

    /**
     * Runs after each test, and startHome also calls it, so any earlier Home is destroyed before a
     * new one starts.
     */
    @After
    public void closeHome() throws Exception {
        if (homeController != null) {
            homeController.pause().stop().destroy();
            homeController = null;
        }
    }

    /**
     * set(null, ...) works on this field because it is static.
     */
    private static Field deviceId() throws NoSuchFieldException {
        Field field = DeviceUtils2.class.getDeclaredField("deviceId");
        field.setAccessible(true);
        return field;
    }

    /**
     * Starts Home on a fresh device and waits for its login and the Find list's header. The new user
     * starts with the given key/value pairs (the server's new-user flags, restored afterwards).
     */
    private void startHome(Object... userState) throws Exception {
        closeHome();
        // A random imei for each start makes the server see a new device and create a new user.
        String imei = "packet-" + UUID.randomUUID();
        deviceId().set(null, imei);
        Map<String, Object> flags = server.newUserFlags();
        // A copy is kept so that the finally block can restore the shared flag map even if the
        // login fails.
        Map<String, Object> saved = new HashMap<>(flags);
        // userState must have an even length, with a key at i and its value at i + 1.
        for (int i = 0; i < userState.length; i += 2) {
            flags.put((String) userState[i], userState[i + 1]);
        }
        try {
            homeController = Robolectric.buildActivity(HomeActivity.class).setup();
            home = homeController.get();
            // The login is complete once the server knows this imei and the session holds the same
            // uid.
            await(() -> server.uidOfImei(imei) != null && server.uidOfImei(imei).equals(UserSession.getUserId()));
        } finally {
            flags.clear();
            flags.putAll(saved);
        }
        uid = server.uidOfImei(imei);
        // The first fragment in Home's manager is the FindFragment.
        find = (FindFragment) home.getSupportFragmentManager().getFragments().get(0);
        // The packet row exists only once the Find list has built its header.
        await(() -> find.getView() != null && find.getView().findViewById(R.id.ll_packet) != null);
    }

    private View header(int id) {
        return find.getView().findViewById(id);
    }

    /** Taps a view of Find's header, after the half second FindFragment wants between taps. */
    private void tapFind(int id) throws InterruptedException {
        Thread.sleep(500);
        header(id).performClick();
    }

    @SuppressWarnings("unchecked")
    private static <T extends DialogFragment> T await(FragmentManager manager, String tag) {
        // A view is required as well, so callers can read the dialog's widgets at once.
        await(() -> manager.findFragmentByTag(tag) != null && manager.findFragmentByTag(tag).getView() != null);
        return (T) manager.findFragmentByTag(tag);
    }

    /** PacketDetailActivity as Home started it for a result, running the timed posts meanwhile. */
    private Intent awaitDetailStarted() {
        // The one-element array lets the lambda hand back the intent it found.
        Intent[] started = new Intent[1];
        awaitTimed(() -> (started[0] = startedDetail()) != null);
        return started[0];
    }

    /** The next PacketDetailActivity Home started for a result (other starts are passed over), or null. */
    private Intent startedDetail() {
        ShadowActivity.IntentForResult next;
        // Each call consumes one entry, so any intents before the detail one are used up and not
        // seen by later calls.
        while ((next = shadowOf(home).getNextStartedActivityForResult()) != null) {
            if (next.intent.getComponent() != null
                    && next.intent.getComponent().getClassName().equals(PacketDetailActivity.class.getName())) {
                return next.intent;
            }
        }
        return null;
    }

    /** Like await, moving the main looper's clock on 100 ms a round so that timed posts run. */
    private static void awaitTimed(BooleanSupplier condition) {
        await(() -> {
            // Each poll moves the clock on by 100 ms before testing the condition.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Shows PacketDetailActivity as started, checks the amount and goes back. */
    private void showDetailAndGoBack(Intent intent, int amount) {
        // The detail is built with Home's own intent, so it shows the amount Home passed to it.
        PacketDetailActivity detail = Robolectric.buildActivity(PacketDetailActivity.class, intent).setup().get();
        assertEquals(MoneyUtils.formatFenToYuan(amount),
                ((TextView) detail.findViewById(R.id.tv_amount)).getText().toString());
        detail.findViewById(R.id.tv_back).performClick();
        assertTrue(detail.isFinishing());
        // This RESULT_OK is what the tests then pass back to Home through receiveResult.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }
}
