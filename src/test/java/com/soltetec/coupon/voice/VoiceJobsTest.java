/*
 * Robolectric tests for voice-password packets: creating them, claiming them by code and by voice,
 * the daily tongue-twister packet, and history with its shares. startHome sets a new device id and
 * the granted permissions, builds Home and waits for Find's list; openMenu then opens the packet
 * menu from Find's voice button. Dialogs are awaited by tag on the fragment manager that hosts
 * them, which may be Find, the menu, Home or a detail activity. Speech is simulated by setting the
 * recognizer's words on EventManagerFactory before a press and release of the record button. Other
 * devices are simulated by signed POST calls to the server, and WeChat shares are seen as activity
 * starts toward WeChat's package.
 */
package com.soltetec.coupon.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.speech.EventManagerFactory;
import com.google.gson.Gson;
import com.soltetec.coupon.AppTest;
import com.soltetec.coupon.R;
import com.soltetec.coupon.app.Constants;
import com.soltetec.coupon.app.UserSession;
import com.soltetec.coupon.model.domain.UserPacketDetail;
import com.soltetec.coupon.ui.find.FindFragment;
import com.soltetec.coupon.ui.home.HomeActivity;
import com.soltetec.coupon.ui.packet.CreatePacketDialogFragment;
import com.soltetec.coupon.ui.packet.GetUserPacketDialogFragment;
import com.soltetec.coupon.ui.packet.PacketDetailActivity;
import com.soltetec.coupon.ui.packet.PacketMenuDialogFragment;
import com.soltetec.coupon.ui.packet.PacketNotAvailableDialogFragment;
import com.soltetec.coupon.ui.remind.RemindCreateVoicePacketDialogFragment;
import com.soltetec.coupon.ui.share.ShareToTimelinePacketDialogFragment;
import com.soltetec.coupon.ui.share.ShareVoicePacketDialogFragment;
import com.soltetec.coupon.ui.share.ShareVoicePacketDialogFragment2;
import com.soltetec.coupon.ui.voice.UserVoicePacketDialogFragment;
import com.soltetec.coupon.ui.voice.VoicePacketDetailActivity;
import com.soltetec.coupon.ui.voice.VoicePacketDialogFragment;
import com.soltetec.coupon.utils.AesUtils;
import com.soltetec.coupon.utils.DeviceUtils2;
import com.soltetec.coupon.utils.MoneyUtils;
import com.soltetec.coupon.utils.SignUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** J22-J27: the voice-password packets, from Find's voice button on, against the server stand-in. */
public class VoiceJobsTest extends AppTest {

    /**
     * The permissions given together when a test skips the prompt. startHome(false) grants only
     * storage, so the voice button must request them.
     */
    private static final String[] VOICE_PERMISSIONS = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Both fields are set by startHome, so every test calls it first, directly or through
     * openMenu.
     */
    private HomeActivity home;
    private FindFragment find;

    /** J22: the voice button asks for the permissions, then query1.do opens the menu for the packet type. */
    @Test
    public void voiceButtonOpensPacketMenu() {
        // Without the voice permissions, the voice button asks for them instead of opening the
        // menu.
        startHome(false);
        find.getView().findViewById(R.id.iv_voice_packet).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);

        // The permissions are granted in the shadow application so later permission checks pass.
        // The result callback is then fed by hand, because Robolectric does not answer the request
        // itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);   // all PERMISSION_GRANTED
        // The menu is a child of Find.
        PacketMenuDialogFragment menu = awaitFragment(find, PacketMenuDialogFragment.TAG);
        // a new user's daily packet is type 1: the packet image is not dimmed
        assertEquals(1f, ((ImageView) menu.getView().findViewById(R.id.iv_packet)).getAlpha(), 0f);
    }

    /** J23: the typed password goes to add.do; the share dialog shows it and shares the picture to WeChat. */
    @Test
    public void createdPacketIsSharedToWeChat() {
        // WeChat must be installed before the share so the SDK turns the request into an activity
        // start.
        installWeChat();
        PacketMenuDialogFragment menu = openMenu();
        menu.getView().findViewById(R.id.btn_send).performClick();
        // The create dialog is a child of the menu.
        CreatePacketDialogFragment create = awaitFragment(menu, CreatePacketDialogFragment.TAG);
        ((EditText) create.getView().findViewById(R.id.et_words)).setText("风定藤停铜铃停藤");
        create.getView().findViewById(R.id.btn_create).performClick();

        // The share dialog that follows is on Home's own manager.
        ShareVoicePacketDialogFragment share = awaitFragment(home, ShareVoicePacketDialogFragment.TAG);
        // add.do stored the new code on the user as lastVoiceCode.
        assertNotNull(server.user(UserSession.getUserId()).get("lastVoiceCode"));
        assertEquals("风定藤停铜铃停藤", text(share.getView(), R.id.tv_word));
        new File(Constants.VOICE_SHARE_PIC_PATH).delete();   // made anew for this share
        share.getView().findViewById(R.id.btn_friend).performClick();
        SendMessageToWX.Req req = awaitWeChatRequest();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(Constants.VOICE_SHARE_PIC_PATH, ((WXImageObject) req.message.mediaObject).imagePath);
    }

    /** J24: preopen.do opens the speaking dialog; a code that can't be opened shows query2.do's detail instead. */
    @Test
    public void codeOpensFriendsPacketOrItsDetail() throws IOException {
        // The friend's packet is made from another device before this user's menu opens.
        String friendsCode = friendsPacket("红鲤鱼与绿鲤鱼与绿驴");
        PacketMenuDialogFragment menu = openMenu();
        // The user's own code is created by a signed call after openMenu, so UserSession already
        // holds this test's user.
        String ownCode = (String) call("voicepack/add.do", "uid", UserSession.getUserId(), "pwd", "炮兵并排北边跑步")
                .get("code");

        // Entering one's own code leads to the not-available dialog with its hint.
        PacketNotAvailableDialogFragment notAvailable = grabByCode(menu, ownCode, PacketNotAvailableDialogFragment.TAG);
        assertEquals("不能领取自己的口令红包", text(notAvailable.getView(), R.id.tv_hint));
        notAvailable.getView().findViewById(R.id.btn_check).performClick();
        // btn_check opens the detail, carrying the packet as a serializable extra whose code must
        // be this one.
        assertEquals(ownCode, detailOf(awaitStarted(VoicePacketDetailActivity.class)).getCode());

        // The friend's code leads to the speaking dialog, which shows the friend's words.
        UserVoicePacketDialogFragment voice = grabByCode(menu, friendsCode, UserVoicePacketDialogFragment.TAG);
        assertEquals("红鲤鱼与绿鲤鱼与绿驴", text(voice.getView(), R.id.tv_words));
    }

    /** J25: each attempt is reported; a poor match says so, the full match opens the packet through open.do. */
    @Test
    public void spokenPasswordOpensFriendsPacket() throws IOException {
        String code = friendsPacket("风动藤动铜铃动藤");
        UserVoicePacketDialogFragment voice = grabByCode(openMenu(), code, UserVoicePacketDialogFragment.TAG);
        // This is the server's live list, so the awaits below see its size grow as reports arrive.
        List<Map<String, String>> reports = server.reports("report/recognize.do");
        int before = reports.size();

        // Only half the password is spoken, which gives a poor match.
        speak(voice, "风动藤动");
        await(() -> reports.size() == before + 1);
        // The first attempt is reported with success "0".
        assertEquals("0", reports.get(before).get("success"));
        assertEquals("您说的口令不正确，再试一次吧~", ShadowToast.getTextOfLatestToast());

        speak(voice, "风动藤动铜铃动藤");
        Intent intent = awaitStarted(VoicePacketDetailActivity.class);
        // The second attempt is reported with success "1".
        assertEquals("1", reports.get(before + 1).get("success"));
        Map<String, Object> me = server.user(UserSession.getUserId());
        // A new user's balance equals this single claim.
        long amount = ((Number) me.get("balance")).longValue();   // a new user: all of it is this claim
        VoicePacketDetailActivity detail = Robolectric.buildActivity(VoicePacketDetailActivity.class, intent).setup().get();
        assertEquals(MoneyUtils.formatLongFenToYuan(amount), text(detail.getWindow().getDecorView(), R.id.tv_amount));
        // The first log row names the claimer by account followed by a fixed suffix.
        assertEquals(me.get("account") + "号小主", logRow(detail, R.id.tv_user));
    }

    /** J26: the tongue-twister spoken opens the daily packet; back from its amount the dialog invites to create one. */
    @Test
    public void tongueTwisterOpensDailyPacket() {
        PacketMenuDialogFragment menu = openMenu();
        menu.getView().findViewById(R.id.iv_packet).performClick();
        VoicePacketDialogFragment voice = awaitFragment(menu, VoicePacketDialogFragment.TAG);
        // Speaking the words the dialog shows makes the check pass.
        speak(voice, text(voice.getView(), R.id.tv_words));
        await(() -> "恭喜，验证通过！".equals(ShadowToast.getTextOfLatestToast()));
        // The detail opens 800 ms after the check passes; advancing the clock lets it start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));

        Intent intent = awaitStarted(PacketDetailActivity.class);
        // For a new user, the balance equals the daily packet's amount.
        int amount = ((Number) server.user(UserSession.getUserId()).get("balance")).intValue();
        PacketDetailActivity detail = Robolectric.buildActivity(PacketDetailActivity.class, intent).setup().get();
        assertEquals(MoneyUtils.formatFenToYuan(amount), text(detail.getWindow().getDecorView(), R.id.tv_amount));
        detail.findViewById(R.id.tv_back).performClick();
        // The detail's result code is forwarded to Home by hand; the reminder dialog follows it.
        shadowOf(home).receiveResult(intent, shadowOf(detail).getResultCode(), null);
        awaitFragment(home, RemindCreateVoicePacketDialogFragment.TAG);
    }

    /** J26: the dialog closed within 800 ms of the check passing opens no detail (and does not crash). */
    @Test
    public void closedAfterCheckOpensNoDetail() {
        PacketMenuDialogFragment menu = openMenu();
        menu.getView().findViewById(R.id.iv_packet).performClick();
        VoicePacketDialogFragment voice = awaitFragment(menu, VoicePacketDialogFragment.TAG);
        speak(voice, text(voice.getView(), R.id.tv_words));
        await(() -> "恭喜，验证通过！".equals(ShadowToast.getTextOfLatestToast()));
        // The queue of started activities is emptied so the final check sees only starts made
        // after the close.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the permission prompts started before
        }
        voice.getView().findViewById(R.id.iv_close).performClick();
        // The clock is advanced through the whole 800 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** J27: history shows the claim log and shares it; the detail's back event shares the packet to the timeline. */
    @Test
    public void historyShowsClaimLogAndShares() throws IOException {
        installWeChat();
        PacketMenuDialogFragment menu = openMenu();
        // This user's packet is created first. The claim by another device passes the code
        // encrypted with AesUtils, and the server answers with the claimed amount.
        String code = (String) call("voicepack/add.do", "uid", UserSession.getUserId(), "pwd", "老龙恼怒闹老农龙")
                .get("code");
        Map<String, Object> claim = call("voicepack/open.do", "uid", login("friend-" + System.nanoTime()),
                "code", AesUtils.encrypt(code));

        // The history button opens the detail of this user's packet.
        menu.getView().findViewById(R.id.btn_history).performClick();
        Intent intent = awaitStarted(VoicePacketDetailActivity.class);
        VoicePacketDetailActivity detail = Robolectric.buildActivity(VoicePacketDetailActivity.class, intent).setup().get();
        assertEquals("口令编号：" + code, text(detail.getWindow().getDecorView(), R.id.tv_code));
        // The first log row shows the friend's claim amount with the 元 suffix.
        assertEquals(MoneyUtils.formatLongFenToYuan(((Number) claim.get("amount")).longValue()) + "元",
                logRow(detail, R.id.tv_money));
        // The detail's share button opens the second voice-share dialog on the detail's own
        // manager.
        detail.getWindow().getDecorView().findViewById(R.id.btn_share).performClick();
        awaitFragment(detail, ShareVoicePacketDialogFragment2.TAG);

        // the same detail reached from the speaking dialog passes itself on when left
        intent.putExtra(VoicePacketDetailActivity.ENTRANCE_KEY, VoicePacketDetailActivity.ENTRANCE_FROM_DIALOG);
        // With the dialog entrance set, backing out of the detail makes the menu show the
        // timeline-share dialog.
        Robolectric.buildActivity(VoicePacketDetailActivity.class, intent).setup().get().onBackPressed();
        ShareToTimelinePacketDialogFragment timeline = awaitFragment(menu, ShareToTimelinePacketDialogFragment.TAG);
        timeline.getView().findViewById(R.id.btn_share).performClick();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, awaitWeChatRequest().scene);
    }

    // ---- set-up ----

    /** A friend (another device) logs in and creates a voice packet; returns its code. */
    private static String friendsPacket(String pwd) throws IOException {
        // The friend logs in with a fresh device id and creates the packet; the code comes from
        // add.do's data.
        return (String) call("voicepack/add.do", "uid", login("friend-" + System.nanoTime()), "pwd", pwd).get("code");
    }

    private static String login(String imei) throws IOException {
        // login.do answers with data.user.id, the new user's id.
        return (String) ((Map<?, ?>) call("user/login.do", "imei", imei).get("user")).get("id");
    }

    /** A signed request to the server as another copy of the app sends it; returns the envelope's data. */
    private static Map<String, Object> call(String path, String... keysAndValues) throws IOException {
        // A TreeMap orders the keys alphabetically. The signature is computed over the parameters
        // without sign, and sign then takes its sorted place in the query, for example code, sign,
        // uid.
        Map<String, String> params = new TreeMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        params.put("sign", SignUtils.sign(params));
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            query.append(query.length() == 0 ? "?" : "&").append(e.getKey()).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path + query).openConnection();
        // The parameters travel in the query string of a POST, with no body.
        connection.setRequestMethod("POST");
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            Map<?, ?> envelope = new Gson().fromJson(in, Map.class);
            // The envelope is the failure message, so a failed assert shows the server's answer.
            assertEquals(envelope.toString(), 0.0, envelope.get("code"));
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) envelope.get("data");
            return data;
        }
    }

    /** The menu's get button, then the code typed and confirmed; waits for the dialog that follows. */
    private <T extends Fragment> T grabByCode(PacketMenuDialogFragment menu, String code, String nextTag) {
        menu.getView().findViewById(R.id.btn_get).performClick();
        GetUserPacketDialogFragment get = awaitFragment(menu, GetUserPacketDialogFragment.TAG);
        ((EditText) get.getView().findViewById(R.id.et_code)).setText(code);
        get.getView().findViewById(R.id.btn_comfirm).performClick();
        // The dialog that follows the code entry is on Home's manager, not the menu's.
        return awaitFragment(home, nextTag);
    }

    /** Holds the record button while the recogniser stand-in hears these words. */
    private static void speak(Fragment voiceDialog, String words) {
        // Sets the words the recognizer reports for the next recording.
        EventManagerFactory.setSpeech(words);
        View button = voiceDialog.getView().findViewById(R.id.btn_record);
        // A press at (0, 0) starts recording and the release ends it; both events use time 0.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static Intent awaitStarted(Class<?> activity) {
        Intent[] started = new Intent[1];
        // Each poll pops one start, and starts of any other class are dropped until the wanted
        // class appears.
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && activity.getName().equals(started[0].getComponent().getClassName()));
        return started[0];
    }

    private static UserPacketDetail detailOf(Intent intent) {
        // The detail travels under the key "voice_packet_detail".
        return (UserPacketDetail) intent.getSerializableExtra("voice_packet_detail");
    }

    /** A text of the first claim-log row (the row after the header). */
    private static String logRow(VoicePacketDetailActivity detail, int id) {
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.rv_item);
        // Child 1 needs at least the header and one log row.
        await(() -> list.getChildCount() > 1);
        return text(list.getChildAt(1), id);
    }

    private PacketMenuDialogFragment openMenu() {
        // With startHome(true), the voice permissions are already granted, so the button opens the
        // menu without a prompt.
        startHome(true);
        find.getView().findViewById(R.id.iv_voice_packet).performClick();
        return awaitFragment(find, PacketMenuDialogFragment.TAG);
    }

    /** WeChat as an installed package (PLAN.md D6w): the SDK's requests become activity starts. */
    private static void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.versionCode = 1380;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Waits for the SDK's activity start to WeChat and decodes the request it carries. */
    private static SendMessageToWX.Req awaitWeChatRequest() {
        Intent[] sent = new Intent[1];
        // Starts toward any other package are popped and discarded.
        await(() -> (sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && "com.tencent.mm".equals(sent[0].getComponent().getPackageName()));
        return new SendMessageToWX.Req(sent[0].getExtras());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens Home as a new device (a fresh user on the server) and waits for Find's coupon list. */
    private void startHome(boolean grantVoicePermissions) {
        // A new nanoTime-based id makes a new device, and so a new user on the server.
        setStatic(DeviceUtils2.class, "deviceId", "voice-" + System.nanoTime());
        // the storage permission was given at the first start (Home copies the share pictures with it)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(grantVoicePermissions ? VOICE_PERMISSIONS
                : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The wait holds until Find is attached, has its view, and its list has an adapter.
        await(() -> findFragment() != null && findFragment().getView() != null
                && ((RecyclerView) findFragment().getView().findViewById(R.id.rv_item)).getAdapter() != null);
        find = findFragment();
    }

    private FindFragment findFragment() {
        // A null fragment list means nothing is attached yet, and the caller's wait goes on.
        if (home.getSupportFragmentManager().getFragments() == null) {
            return null;
        }
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) {
                return (FindFragment) f;
            }
        }
        return null;
    }

    private static <T extends Fragment> T awaitFragment(Fragment host, String tag) {
        return awaitFragment(host.getChildFragmentManager(), tag);
    }

    private static <T extends Fragment> T awaitFragment(FragmentActivity host, String tag) {
        return awaitFragment(host.getSupportFragmentManager(), tag);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T awaitFragment(FragmentManager fm, String tag) {
        // The wait needs both the fragment and its view, because tests click its views right away.
        await(() -> fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).getView() != null);
        return (T) fm.findFragmentByTag(tag);
    }

    /**
     * Reflective failures are rethrown as AssertionError so callers need no throws clause.
     */
    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

