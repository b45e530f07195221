/*
 * Robolectric tests that drive the app's WeChat share flows, the promotion page, push
 * notifications and the share-picture loader, checking results against the server object inherited
 * from AppTest. Before each test a new device id and a new default EventBus are set, and a WeChat
 * package the SDK accepts is installed. startHome runs Splash and then Home for a new user,
 * optionally with server flags. A share is seen as an activity start toward WeChat's package and
 * decoded into a SendMessageToWX.Req. The QR code inside the share picture is read back by
 * comparing the picture against the base picture. WeChat's reply is sent through the SDK's
 * MMessageActV2 into WXEntryActivity, and server effects are read from its reports and user
 * records.
 */
package com.soltetec.coupon.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.soltetec.coupon.AppTest;
import com.soltetec.coupon.R;
import com.soltetec.coupon.app.Constants;
import com.soltetec.coupon.app.UserSession;
import com.soltetec.coupon.base.LoadingView2;
import com.soltetec.coupon.model.domain.PushMessage;
import com.soltetec.coupon.sys.AsyncLoader;
import com.soltetec.coupon.sys.receiver.MyPushReceiver;
import com.soltetec.coupon.ui.home.HomeActivity;
import com.soltetec.coupon.ui.packet.PacketDetailActivity;
import com.soltetec.coupon.ui.packet.PacketDialogFragment;
import com.soltetec.coupon.ui.promotion.PromotionActivity;
import com.soltetec.coupon.ui.share.ShareDialogFragment;
import com.soltetec.coupon.ui.share.ShareNewDialogFragment;
import com.soltetec.coupon.ui.splash.SplashActivity;
import com.soltetec.coupon.utils.DeviceUtils2;
import com.soltetec.coupon.utils.MoneyUtils;
import com.soltetec.coupon.utils.SignUtils;
import com.soltetec.coupon.wxapi.WXEntryActivity;
import com.soltetec.coupon.wxapi.WXShareHelper;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

/** J12, J13, J18, J29, J30: shares to WeChat, WeChat's answer, promotion, push. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // share pictures are drawn for real, so their QR code can be read
public class ShareJobsTest extends AppTest {

    /**
     * The application of the current test; answerFromWeChat uses its package name as the target of
     * WeChat's reply.
     */
    private Application app;

    /**
     * Runs before each test. It resets the statics so the app sees a new device and the server
     * makes a new user. It installs a WeChat package carrying the signature the SDK checks, and
     * grants the phone-state and storage permissions up front so no permission prompt stops the
     * flows.
     */
    @Before
    public void freshDeviceWithWeChat() throws ReflectiveOperationException {
        app = RuntimeEnvironment.getApplication();
        // The random id keeps each test's user apart on the server, so startHome's uidOfImei
        // lookup finds only the user this test made.
        resetStatics("share-" + UUID.randomUUID());   // a fresh device id makes a fresh user
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.versionCode = 2000;
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        // WeChat's own certificate, which the SDK checks where the app asks it to (WXEntryActivity).
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        // getDeclaredField with setAccessible reads the field whatever its access modifier.
        certificate.setAccessible(true);
        // This signature becomes the package's only one, so the SDK's check of the installed
        // package against its expected certificate matches.
        weChat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        // With the package installed, the package manager reports WeChat as present, and the share
        // requests become activity starts this test can poll.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Runs after each test and clears the device id and the default bus, so the next test's
     * application inherits neither.
     */
    @After
    public void forgetDevice() throws ReflectiveOperationException {
        resetStatics(null);
    }

    /**
     * The device id DeviceUtils2 keeps in a static, and EventBus's default bus: the screens of
     * earlier tests stay subscribed to it, so each test (a fresh application) gets a fresh one.
     */
    private static void resetStatics(String deviceId) throws ReflectiveOperationException {
        Field id = DeviceUtils2.class.getDeclaredField("deviceId");
        id.setAccessible(true);
        // The app reads the device id from this static, so the value set here decides which
        // device, and so which user, the server sees.
        id.set(null, deviceId);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With defaultInstance null, EventBus.getDefault() builds a new bus on its next call,
        // which drops the subscribers left by earlier tests' screens.
        bus.set(null, null);
    }

    /** J12: after a packet, the type-1 dialog sends the share picture to the timeline; WeChat's yes is reported. */
    @Test
    public void shareAfterPacketGoesToTimelineAndIsReported() throws Exception {
        // The flag pair applies only to the user created inside startHome; the previous flags are
        // restored afterwards.
        HomeActivity home = startHome("inputInvite", false);
        String uid = UserSession.getUserId();
        tap(home.findViewById(R.id.ll_packet));
        // The packet dialog is a child of one of Home's pages, so findFragment searches the pages'
        // child managers rather than Home's own manager.
        Fragment packetDialog = awaitValue(() -> findFragment(home, PacketDialogFragment.TAG));
        packetDialog.getView().findViewById(R.id.iv_open).performClick();
        // started() pops the start from the queue, so later calls to it see only newer starts.
        Intent detail = started(home);
        assertEquals(PacketDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is built and left with a back press. Its result is then handed to Home by
        // hand, because separately built Robolectric activities do not pass results to each other.
        Robolectric.buildActivity(PacketDetailActivity.class, detail).setup().get().onBackPressed();
        shadowOf(home).receiveResult(detail, Activity.RESULT_OK, null);

        Fragment dialog = awaitValue(() -> findFragment(home, ShareDialogFragment.TAG));
        dialog.getView().findViewById(R.id.btn_go).performClick();
        // A type-1 share goes to the timeline scene and carries this user's QR picture.
        assertSharedPicture(sentToWeChat(home), SendMessageToWX.Req.WXSceneTimeline, uid);
        answerFromWeChat(BaseResp.ErrCode.ERR_OK);
        // The wait needs two things: exactly one report of type "1" for this user, and the share
        // dialog gone.
        await(() -> shareReports(uid).equals(List.of("1")) && findFragment(home, ShareDialogFragment.TAG) == null);
    }

    /** J12, type 2: a packet that must be shared goes to a friend; WeChat's no closes the dialog, its yes confirms the packet. */
    @Test
    public void packetShareIsConfirmedOnlyWhenWeChatSaysYes() throws Exception {
        HomeActivity home = startHome("inputInvite", false);
        String uid = UserSession.getUserId();
        tap(home.findViewById(R.id.ll_packet));
        Fragment packetDialog = awaitValue(() -> findFragment(home, PacketDialogFragment.TAG));
        // After another device gives this user's account as its invite code, the packet becomes
        // one that must be shared, and the server gives the user a rewardToken.
        friendGivesInviteCode((String) server.user(uid).get("account"));   // the packet becomes one to share
        // The token is captured before any share so each answer can be compared against it.
        String token = (String) server.user(uid).get("rewardToken");

        // The cancel comes first because the yes clears the token; after the yes, a cancel could
        // no longer show that the token is kept.
        for (int answer : new int[]{BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_OK}) {
            packetDialog.getView().findViewById(R.id.iv_open).performClick();
            // In this flow the share dialog is a child of the packet dialog, not of a Home page.
            Fragment dialog = awaitValue(() -> packetDialog.getChildFragmentManager().findFragmentByTag(ShareDialogFragment.TAG));
            dialog.getView().findViewById(R.id.btn_go).performClick();
            assertSharedPicture(sentToWeChat(home), SendMessageToWX.Req.WXSceneSession, uid);
            answerFromWeChat(answer);
            // Both answers close the share dialog.
            await(() -> packetDialog.getChildFragmentManager().findFragmentByTag(ShareDialogFragment.TAG) == null);
            // Trace of the expected value: after ERR_USER_CANCEL the token is unchanged, and after
            // ERR_OK it is null, meaning the packet was confirmed.
            assertEquals(answer == BaseResp.ErrCode.ERR_OK ? null : token, server.user(uid).get("rewardToken"));
        }
        // settle gives late requests time to land, so the empty-report check does not pass only
        // because a report had not yet arrived.
        settle();
        // Type-2 packet shares are confirmed through the token and send no share report at all.
        assertEquals(List.of(), shareReports(uid));
    }

    /** J29 (with J12 type 3): WeChat's answers to the QR share from tv_share; only a yes is reported. */
    @Test
    public void weChatAnswersDecideWhetherTheShareIsReported() throws Exception {
        HomeActivity home = startHome();
        String uid = UserSession.getUserId();
        // tv_share sends straight to a friend, with no dialog in between.
        tap(home.findViewById(R.id.tv_share));
        assertSharedPicture(sentToWeChat(home), SendMessageToWX.Req.WXSceneSession, uid);

        // Each row pairs a WeChat error code with the toast WXEntryActivity is expected to show.
        // All three answers are sent for the one share.
        Object[][] answers = {{BaseResp.ErrCode.ERR_USER_CANCEL, "分享取消"},
                {BaseResp.ErrCode.ERR_SENT_FAILED, "分享失败"}, {BaseResp.ErrCode.ERR_OK, "分享成功"}};
        for (Object[] answer : answers) {
            WXEntryActivity entry = answerFromWeChat((Integer) answer[0]);
            // WXEntryActivity finishes itself after handling each of the three answers.
            assertTrue(entry.isFinishing());
            assertEquals(answer[1], ShadowToast.getTextOfLatestToast());
        }
        // The test first waits for any report and then settles, so the final check proves that
        // only one report came, for the yes, and that it has type "3".
        await(() -> !shareReports(uid).isEmpty());
        settle();
        assertEquals(List.of("3"), shareReports(uid));
    }

    /** J13: invite friends sends the share picture to a friend or to the timeline, reported as such. */
    @Test
    public void inviteFriendsSharesToFriendOrTimeline() throws Exception {
        HomeActivity home = startHome();
        String uid = UserSession.getUserId();
        // Each row holds a button id and the scene that button must share to.
        int[][] buttons = {{R.id.btn_friend, SendMessageToWX.Req.WXSceneSession}, {R.id.btn_friend_circle, SendMessageToWX.Req.WXSceneTimeline}};
        for (int[] button : buttons) {
            // The invite dialog is opened anew for each button.
            tap(home.findViewById(R.id.btn_invite));
            Fragment dialog = awaitValue(() -> findFragment(home, ShareNewDialogFragment.TAG));
            dialog.getView().findViewById(button[0]).performClick();
            assertSharedPicture(sentToWeChat(home), button[1], uid);
            answerFromWeChat(BaseResp.ErrCode.ERR_OK);
        }
        // Reports arrive in button order: the friend share is reported as "3" and the timeline
        // share as "1".
        await(() -> shareReports(uid).equals(List.of("3", "1")));
    }

    /** J18: an agency user's promotion page: commissions and invite code, messages page by page, the invite share. */
    @Test
    public void promotionShowsCommissionsAndMessagesAndSharesInvite() throws Exception {
        // With enableAgency set, the new user is an agency user who can reach the promotion page.
        HomeActivity home = startHome("enableAgency", true);
        String uid = UserSession.getUserId();
        // Twelve messages, more than one ten-row page. Type cycles 1..3, status cycles 1..4 and
        // commission runs 100..111; for example, i = 5 gives friend5, type 3, status 2, commission
        // 105.
        for (int i = 0; i < 12; i++) {
            server.addAgencyMessage(uid, Map.of("acc", "friend" + i, "type", 1 + i % 3, "status", 1 + i % 4, "commission", 100 + i));
        }
        tap(home.findViewById(R.id.iv_make_money));
        PromotionActivity promotion = Robolectric.buildActivity(PromotionActivity.class, started(home)).setup().get();
        RecyclerView list = (RecyclerView) promotion.findViewById(R.id.rv_item);
        // The expected commissions come from the server's own agency/my.do answer, fetched with a
        // signed call like the app makes.
        Map<?, ?> info = call("agency/my.do", "uid", uid);
        await(() -> list.getAdapter().getItemCount() == 1 + 10 + 1);   // header, a page, the load-more footer
        // Commissions are held in fen; the page shows formatFenToYuan's result followed by the 元
        // suffix.
        assertEquals(MoneyUtils.formatFenToYuan(((Number) info.get("commission1")).intValue()) + "元", text(promotion, R.id.tv_commission1));
        assertEquals(MoneyUtils.formatFenToYuan(((Number) info.get("commission2")).intValue()) + "元", text(promotion, R.id.tv_commission2));
        assertEquals(MoneyUtils.formatFenToYuan(((Number) info.get("commission3")).intValue()) + "元", text(promotion, R.id.tv_commission3));
        // The invite code shown is the user's account.
        assertEquals(server.user(uid).get("account"), text(promotion, R.id.tv_invite_code));

        // Scrolling to the footer makes the list ask for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Each poll advances the main-looper clock by 20 ms so the load-more callback runs.
        // awaitValue waits for a non-null value, so false is mapped to null.
        awaitValue(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // After the second page there are 1 + 12 + 1 = 14 items, and the footer remains.
            return list.getAdapter().getItemCount() == 1 + 12 + 1 ? true : null;
        });
        // Position 12 holds the twelfth message, the last one. findViewHolderForAdapterPosition
        // only returns bound rows, so the list is scrolled and idled first.
        list.scrollToPosition(12);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // With newest first, friend0, added first, is the last row.
        assertEquals("friend0", text(list.findViewHolderForAdapterPosition(12).itemView, R.id.tv_user));   // the oldest, last
        // With records present, the no-record hint stays hidden.
        assertEquals(View.GONE, promotion.findViewById(R.id.tv_hint).getVisibility());

        // The list is scrolled back to the top so the top rows are laid out again before
        // btn_invite is looked up.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        promotion.findViewById(R.id.btn_invite).performClick();
        assertSharedPicture(sentToWeChat(promotion), SendMessageToWX.Req.WXSceneSession, uid);
    }

    /** J18: an agency user without records sees the no-record hint. */
    @Test
    public void promotionWithoutRecordsShowsHint() throws Exception {
        HomeActivity home = startHome("enableAgency", true);
        tap(home.findViewById(R.id.iv_make_money));
        PromotionActivity promotion = Robolectric.buildActivity(PromotionActivity.class, started(home)).setup().get();
        // With no records, the hint becomes visible once the empty first page arrives.
        await(() -> promotion.findViewById(R.id.tv_hint).getVisibility() == View.VISIBLE);
    }

    /** J30: a pushed message becomes a notification that opens the app; a broadcast without extras is ignored. */
    @Test
    public void pushedMessageShowsNotificationThatOpensApp() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // This broadcast carries no PUSH_MESSAGE_KEY extra, and it must post no notification.
        app.sendBroadcast(new Intent(app, MyPushReceiver.class));
        // Idling runs the broadcast's delivery on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).size());

        // Of the three fields, the asserts below show the notification uses the title and the
        // content, not the description.
        PushMessage message = new Gson().fromJson(
                "{\"title\":\"今日红包\",\"description\":\"红包到账\",\"content\":\"快来领取今天的红包\"}", PushMessage.class);
        app.sendBroadcast(new Intent(app, MyPushReceiver.class).putExtra(MyPushReceiver.PUSH_MESSAGE_KEY, message));
        shadowOf(Looper.getMainLooper()).idle();
        // The extra-less broadcast posted nothing, so index 0 is the only notification.
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("今日红包", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("快来领取今天的红包", shown.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent reads the intent held inside the notification's PendingIntent.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        // The notification opens Splash, which then goes on to Home.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, opens).setup().get();
        assertEquals(HomeActivity.class.getName(), started(splash).getComponent().getClassName());
    }

    /** WXShareHelper's image-by-address form: WeChat gets the downloaded picture itself, not the address as a file path. */
    @Test
    public void imageByAddressGoesToWeChatAsItsData() throws Exception {
        // The test downloads the same picture itself first, so it knows the width the sent bytes
        // must decode to.
        String address = server.baseUrl() + "img/share_icon_1.png";   // the stand-in answers its placeholder picture
        Bitmap icon;
        try (InputStream in = new URL(address).openStream()) {
            icon = BitmapFactory.decodeStream(in);
        }
        WXShareHelper.getInstance().shareImageToWX(WXShareHelper.SHARE_TO_SESSION, 3, 0, address, "title", "text");   // 3: by address
        // The helper downloads the picture before asking WeChat, so the start is polled for rather
        // than expected at once.
        Intent intent = awaitValue(() -> shadowOf(app).getNextStartedActivity());
        WXImageObject image = (WXImageObject) new SendMessageToWX.Req(intent.getExtras()).message.mediaObject;
        // No path is sent; the picture travels only as bytes in imageData.
        assertNull(image.imagePath);
        Bitmap sent = BitmapFactory.decodeByteArray(image.imageData, 0, image.imageData.length);
        // A matching width shows the sent bytes decode to the downloaded picture.
        assertEquals(icon.getWidth(), sent.getWidth());
    }

    /** The loader behind the share pictures: a task that throws still delivers (no result) and hides the loading view. */
    @Test
    public void loaderWhoseTaskThrowsStillDeliversAndHidesLoading() {
        List<String> calls = new ArrayList<>();
        // The view records each callback it receives, in order.
        LoadingView2 view = new LoadingView2() {
            @Override public void showLoading(String message) { calls.add("show"); }
            @Override public void hideLoading() { calls.add("hide"); }
            @Override public void showError(String message) { calls.add("error"); }
            @Override public void showNetError() { calls.add("net"); }
        };
        new AsyncLoader<String>(view) {
            @Override protected String doInBackground() { throw new IllegalStateException("no base picture"); }
            @Override protected void onResult(String result) { calls.add("result " + result); }
        }.load();
        // "hide" is the last call expected, so once it appears the loader has finished.
        await(() -> calls.contains("hide"));
        // The expected order is show before the task, then onResult with null because the task
        // threw, then hide, with no error or net-error callback.
        assertEquals(List.of("show", "result null", "hide"), calls);
    }

    // ---- helpers ----

    /** Splash, then Home as a new user (with the given server flags), until Find shows its header. */
    private HomeActivity startHome(Object... userFlags) {
        // Splash runs first, and the intent it starts toward Home is reused, so Home starts the
        // way it does after Splash.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent toHome = started(splash);
        // The current flags are copied so the finally block can restore them; the given flags then
        // affect only the user made here.
        Map<String, Object> before = new LinkedHashMap<>(server.newUserFlags());
        // Arguments come in key, value pairs, for example ("enableAgency", true); an odd count
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < userFlags.length; i += 2) {
            server.newUserFlags().put((String) userFlags[i], userFlags[i + 1]);
        }
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
            String imei = DeviceUtils2.getDeviceId();
            // The wait holds until the server has a user for this device id, the session holds
            // that same user id, and Find's tv_share exists.
            await(() -> server.uidOfImei(imei) != null && server.uidOfImei(imei).equals(UserSession.getUserId())
                    && home.findViewById(R.id.tv_share) != null);
            return home;
        } finally {
            // The flags are restored even when the wait fails.
            server.newUserFlags().clear();
            server.newUserFlags().putAll(before);
        }
    }

    /** A tap on a Find view, no sooner than Find takes a second tap (UiUtils.isFastClick: 500 ms). */
    private static void tap(View view) throws InterruptedException {
        // This is a real sleep: 510 ms clears the 500 ms window with 10 ms to spare.
        Thread.sleep(510);
        view.performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The search checks each page fragment's child manager and returns the first match. Null
     * entries in the page list are skipped. It returns null when nothing matches, which keeps
     * awaitValue polling.
     */
    private static Fragment findFragment(HomeActivity home, String tag) {
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            Fragment found = page == null ? null : page.getChildFragmentManager().findFragmentByTag(tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The types of this user's share reports, oldest first. */
    private static List<String> shareReports(String uid) {
        List<String> types = new ArrayList<>();
        // The server's reports are walked while holding the server object's lock, which keeps the
        // read consistent with any code that synchronizes on that same object.
        synchronized (server) {
            for (Map<String, String> report : server.reports("report/share.do")) {
                if (uid.equals(report.get("uid"))) {
                    types.add(report.get("type"));
                }
            }
        }
        return types;
    }

    /** Lets requests still under way reach the server before a test says none came. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of idling plus 10 ms sleeps give about 300 ms of wall time for background
        // requests, and main-looper callbacks run on each round.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The next activity started from this one, the clock running on (some are started after a delay). */
    private static Intent started(Activity activity) {
        // Each poll advances the clock by 100 ms so delayed starts happen. getNextStartedActivity
        // pops the start, so each start is returned only once.
        return awaitValue(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(activity).getNextStartedActivity();
        });
    }

    /** The request the app handed to WeChat: the SDK starts WeChat's entry activity with it. */
    private static SendMessageToWX.Req sentToWeChat(Activity activity) {
        Intent intent = started(activity);
        // The package check proves this start is the SDK handing the request to WeChat, not some
        // other activity.
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        // The Req(Bundle) constructor decodes the request from the start's extras.
        return new SendMessageToWX.Req(intent.getExtras());
    }

    /** The request shares, to this scene, the share picture with the QR code of this user's share address. */
    private static void assertSharedPicture(SendMessageToWX.Req req, int scene, String uid) throws Exception {
        assertEquals(scene, req.scene);
        // The share picture is passed to WeChat as a file path, and it must be the app's fixed
        // share-picture path.
        String picture = ((WXImageObject) req.message.mediaObject).imagePath;
        assertEquals(Constants.SHARE_PIC_PATH, picture);
        // The QR text must contain this user's account, which is how the share address names the
        // user.
        assertTrue(qrIn(picture).contains((String) server.user(uid).get("account")));
    }

    /** WeChat's answer as WeChat sends it, to the app's WXEntryActivity. */
    private WXEntryActivity answerFromWeChat(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + Constants.WX_APP_ID;
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // send() only starts the activity, so the started intent is taken from the application's
        // queue.
        Intent answer = shadowOf(app).getNextStartedActivity();
        answer.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
    }

    /** Another user, on another phone, gives this account as their invite code. */
    private static void friendGivesInviteCode(String account) throws Exception {
        // A new device id makes the server create a separate user, the friend.
        String imei = "friend-" + UUID.randomUUID();
        call("user/login.do", "imei", imei);
        call("user/myinviter.do", "uid", server.uidOfImei(imei), "code", account);
    }

    /** A signed call to the server, as the app makes them; the answer's data. */
    private static Map<?, ?> call(String path, String... keysAndValues) throws Exception {
        // A LinkedHashMap keeps insertion order, so the query lists the parameters as given, with
        // sign last. The signature is computed over the parameters before sign is added.
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        params.put("sign", SignUtils.sign(params));
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Values are URL-encoded in UTF-8 so Chinese or symbol values survive in the query.
            query.append(query.length() == 0 ? "?" : "&").append(param.getKey()).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        try (InputStream in = new URL(server.baseUrl() + path + query).openStream()) {
            Map<?, ?> answer = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
            // Gson parses JSON numbers as Double when reading into a Map, so a success code of 0
            // compares equal to 0.0.
            assertEquals(0.0, answer.get("code"));
            return (Map<?, ?>) answer.get("data");
        }
    }

    /** The text of the QR code the app drew over the base share picture (printed in black and white). */
    private static String qrIn(String path) throws Exception {
        // The method finds the box of pixels that differ from the base picture, which is where the
        // QR code was drawn. It copies that box onto a white canvas as black and white, with a
        // margin, and decodes it. Both pictures are read from files at fixed paths, and the base
        // picture must be at least as large as the share picture.
        Bitmap picture = BitmapFactory.decodeFile(path);
        Bitmap base = BitmapFactory.decodeFile(Constants.BASE_SHARE_PIC_PATH);
        int w = picture.getWidth();
        int h = picture.getHeight();
        int[] pic = new int[w * h];
        int[] back = new int[w * h];
        picture.getPixels(pic, 0, w, 0, 0, w, h);
        base.getPixels(back, 0, w, 0, 0, w, h);
        // Left and top start at their largest values and right and bottom at -1, so the first
        // differing pixel sets all four.
        int left = w, top = h, right = -1, bottom = -1;
        for (int i = 0; i < pic.length; i++) {
            if (pic[i] != back[i]) {
                // i % w gives the column and i / w gives the row; for example, with w = 720, i =
                // 1450 gives x = 10 and y = 2.
                left = Math.min(left, i % w);
                right = Math.max(right, i % w);
                top = Math.min(top, i / w);
                bottom = Math.max(bottom, i / w);
            }
        }
        // A 20-pixel white quiet zone surrounds the code so the reader can find its finder
        // patterns.
        int margin = 20;
        // cw is the canvas width, the box width plus a margin on each side; the canvas height is
        // built the same way.
        int cw = right - left + 1 + 2 * margin;
        int[] drawn = new int[cw * (bottom - top + 1 + 2 * margin)];
        Arrays.fill(drawn, 0xffffffff);
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x++) {
                int c = pic[y * w + x];
                // This is BT.601 luma with weights in thousandths. For example, pure red (255, 0,
                // 0) gives 299 * 255 / 1000 = 76, below 128, so it becomes black.
                int luminance = (299 * (c >> 16 & 0xff) + 587 * (c >> 8 & 0xff) + 114 * (c & 0xff)) / 1000;
                // Offsets move box pixel (left, top) to canvas pixel (margin, margin).
                drawn[(y - top + margin) * cw + x - left + margin] = luminance < 128 ? 0xff000000 : 0xffffffff;
            }
        }
        // The height is recovered as drawn.length / cw.
        RGBLuminanceSource source = new RGBLuminanceSource(cw, drawn.length / cw, drawn);
        // decode throws when no code is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /**
     * Each poll stores its value in a one-slot array, so the non-null value that ended the wait is
     * returned without calling the supplier again.
     */
    private static <T> T awaitValue(Supplier<T> value) {
        Object[] held = new Object[1];
        await(() -> (held[0] = value.get()) != null);
        @SuppressWarnings("unchecked") T found = (T) held[0];
        return found;
    }
}
