/*
 * Exercises the Find tab of the home screen against the test server. The tests cover paging the
 * coupon list to its end, pull to refresh, the fail view and its retry after the network drops,
 * opening and reporting a tapped coupon and a paid order, the header's entries, the withdraw hint
 * and the phone-fee dialog. Each test first calls TabsTest.startApp, which sets home, controller
 * and uid, then reaches the tab through page and list and reads the rows through coupons. Changes
 * made with server.user(uid) reach the app only on its next request, so a pull to refresh or a
 * restart follows each one.
 */
package com.soltetec.coupon.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.soltetec.coupon.R;
import com.soltetec.coupon.app.UserSession;
import com.soltetec.coupon.base.adapter.BaseAdapter2;
import com.soltetec.coupon.model.domain.Coupon;
import com.soltetec.coupon.ui.fare.FareDialogFragment;
import com.soltetec.coupon.ui.find.FindFragment;
import com.soltetec.coupon.ui.home.HomeActivity;
import com.soltetec.coupon.ui.search.SearchFragment;
import com.soltetec.coupon.ui.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every test here needs startApp first, since page, list and tab read the home field it sets.
 */
public class FindTest extends TabsTest {

    /** J8: header and first page, more pages by the last id to the end of the catalogue, pull to refresh. */
    @Test
    public void couponListPagesToTheEndAndRefreshes() {
        startApp();
        RecyclerView list = list();
        List<Coupon> shown = coupons(list);
        List<Object> ids = new ArrayList<>();
        // Gson reads numbers in an Object map as Double, so each id becomes an Integer before the
        // list is compared with the ids taken from the adapter.
        for (Map<String, Object> c : catalogue()) {
            ids.add(((Number) c.get("id")).intValue());
        }
        // The first page holds the first 20 catalogue entries, in catalogue order.
        assertEquals(ids.subList(0, 20), ids(shown));
        View header = list.getLayoutManager().findViewByPosition(0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.ll_packet).getVisibility());
        assertFalse(((TextView) header.findViewById(R.id.tv_title)).getText().toString().isEmpty());

        // Each poll scrolls further down, which makes the list load the next page; polling stops
        // once the last child is the end-of-list footer text.
        await(() -> {
            list.scrollBy(0, 5000);
            View last = list.getChildAt(list.getChildCount() - 1);
            return last instanceof TextView && "没有更多了".equals(((TextView) last).getText().toString());
        });
        // shown is read again after paging, and it must now hold every catalogue id in order, so
        // no page was repeated or skipped.
        assertEquals(ids, ids(shown));

        // The new balance is only in the server's next response, so the header keeps the old value
        // until the refresh below.
        server.user(uid).put("balance", 1234);
        // The list goes back to its top first, because a SwipeRefreshLayout starts a refresh only
        // when its child cannot scroll further up.
        list.scrollBy(0, -100000);
        SwipeRefreshLayout srl = (SwipeRefreshLayout) page().findViewById(R.id.srl);
        pull(srl);
        TextView balance = (TextView) header.findViewById(R.id.tv_balance);
        // The refresh brings the list back to one page of 20, and 1234 fen shows as 12.34.
        await(() -> shown.size() == 20 && balance.getText().toString().equals("12.34"));
        assertFalse(srl.isRefreshing());
    }

    /** J8 error path: the fail view when the server can't be reached; its retry logs in first when there is no session. */
    @Test
    public void failViewRetryLogsInFirstThenLoads() throws IOException {
        // Port 0 makes the system pick a free port; closing the socket at once leaves that number
        // free for the Network relay to bind.
        ServerSocket free = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        int port = free.getLocalPort();
        free.close();
        // Set before startApp, so the app's requests go to the relay port and not straight to the
        // server.
        System.setProperty("api.base.url", "http://127.0.0.1:" + port + "/");
        Network network = new Network(port);
        startApp();
        list();
        // With the relay closed, the pull's request fails, and the fail text (second child of the
        // loading view) should turn visible.
        network.close();   // from here on nothing answers at the app's server address
        pull((SwipeRefreshLayout) page().findViewById(R.id.srl));
        ViewGroup loading = (ViewGroup) page().findViewById(R.id.loading);
        TextView failText = (TextView) loading.getChildAt(1);
        await(() -> failText.getVisibility() == View.VISIBLE);

        // A new relay on the same port restores the route, and try-with-resources closes it when
        // the test ends.
        try (Network back = new Network(port)) {
            // With no logged-in user, the retry has to log in before it loads, which the uid check
            // below confirms.
            UserSession.setLoginUser(null);
            click(failText);
            await(() -> loading.getVisibility() == View.GONE);
            assertEquals(uid, UserSession.getUserId());
            // 20 rows is one full first page.
            assertEquals(20, coupons(list()).size());
        }
    }

    /** J9: a tapped coupon opens its page and its click is reported; a paid order goes to report/pay.do. */
    @Test
    public void tappedCouponOpensItsPageAndIsReported() {
        startApp();
        RecyclerView list = list();
        // Position 1 is the first coupon row, since position 0 is the header.
        View row = list.getLayoutManager().findViewByPosition(1);
        String rowTitle = ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
        // The tap goes through the list's own touch handling at the row's centre, as a finger
        // would send it.
        touch(list, row);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The coupon is found by matching the started intent's URI against each aliClick, not by
        // its row position.
        Coupon opened = coupons(list).stream().filter(c -> c.getAliClick().equals(page.getDataString())).findFirst().get();
        assertEquals(rowTitle, opened.getDTitle());
        String id = String.valueOf(opened.getId());
        // The click report is sent in the background, so it is awaited; its ids field carries just
        // this coupon's id.
        await(() -> server.reports("report/clickcoupon.do").stream()
                .anyMatch(r -> uid.equals(r.get("uid")) && id.equals(r.get("ids"))));

        // A pay result with one order number, handed straight to the tab's trade callback.
        AlibcTradeResult paid = new AlibcTradeResult();
        paid.resultType = AlibcResultType.TYPEPAY;
        paid.payResult.paySuccessOrders.add("123");
        tab(FindFragment.class).onTradeSuccess(paid);
        // The pay report ties the order to the coupon opened last: its id as cid, its title and
        // its price.
        await(() -> server.reports("report/pay.do").stream().anyMatch(r -> uid.equals(r.get("uid"))
                && id.equals(r.get("cid")) && "123".equals(r.get("order")) && opened.getTitle().equals(r.get("title"))
                && String.valueOf(opened.getPrice()).equals(r.get("price"))));
    }

    /** J16: user guide, back to top (the floating packet button follows the header), search bar. */
    @Test
    public void headerEntries() {
        startApp();
        RecyclerView list = list();
        View header = list.getLayoutManager().findViewByPosition(0);
        click(header.findViewById(R.id.tv_user_guide));
        assertEquals(WebViewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        View packet = page().findViewById(R.id.iv_packet);
        View top = page().findViewById(R.id.iv_top);
        // 2000 px of scroll takes the header out of view, which must bring up both the floating
        // packet button and the back-to-top button.
        list.scrollBy(0, 2000);
        assertEquals(View.VISIBLE, packet.getVisibility());
        assertEquals(View.VISIBLE, top.getVisibility());
        click(top);
        // Back to top may take several frames, so the first visible position is awaited; once the
        // header is back, the floating packet hides.
        await(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 0);
        assertEquals(View.GONE, packet.getVisibility());

        list.scrollBy(0, 2000);
        // The search bar moves the pager to page 1, the Search tab, rather than opening a new
        // screen.
        click(page().findViewById(R.id.rl_search));
        assertEquals(1, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
    }

    /** J16 rule: the withdraw hint congratulates only above 2000 fen (balance as of the last app start). */
    @Test
    public void withdrawHintFollowsTheBalance() {
        startApp();
        // 2000 fen is not above the limit, so it still gets the requirement hint; 2001 is the
        // first value that gets the congratulation.
        assertEquals("收入达到20元才能提现哦（可提现到支付宝或微信红包）", withdrawHintAfterRestart(2000));
        assertEquals("恭喜！ 请联系客服帮您提现哈~", withdrawHintAfterRestart(2001));
    }

    /**
     * Sets the balance on the server, replaces the running Home with a fresh one so its login
     * loads the new user, waits until the session holds that balance, then taps the header's
     * withdraw icon and returns the message of the newest dialog.
     */
    private String withdrawHintAfterRestart(int balance) {
        server.user(uid).put("balance", balance);
        // The old Home is torn down first so that tab and list, which go through the home field,
        // find only the new activity's views.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        await(() -> UserSession.getLoginUser().getUser().getBalance() == balance);
        click(list().getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_withdraw));
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** J15: the phone-fee dialog (header entry, Search tab entry) shows the balance; recharge needs 1000 fen. */
    @Test
    public void phoneFeeDialogShowsBalanceAndRechargeRule() {
        startApp();
        RecyclerView list = list();
        // 999 fen is one short of the 1000 fen needed to recharge, and shows as 9.99.
        server.user(uid).put("balance2", 999);
        pull((SwipeRefreshLayout) page().findViewById(R.id.srl));
        await(() -> UserSession.getLoginUser().getUser().getBalance2() == 999);
        click(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_check_fee));
        // The dialog fragment lives in the Find tab's child fragment manager, so it is looked up
        // there.
        View fare = fareDialog(tab(FindFragment.class));
        assertEquals("9.99", ((TextView) fare.findViewById(R.id.tv_money)).getText().toString());
        click(fare.findViewById(R.id.btn_recharge));
        assertEquals("您还没赚够10元，不能充值哦~", ShadowToast.getTextOfLatestToast());
        // The dialog is closed before the next step, which opens it again from the Search tab.
        click(fare.findViewById(R.id.btn_gotcha));

        server.user(uid).put("balance2", 1000);
        pull((SwipeRefreshLayout) page().findViewById(R.id.srl));
        await(() -> UserSession.getLoginUser().getUser().getBalance2() == 1000);
        selectTab(1);
        // An entry without a coupon makes the Search tab show its fee link, the second way into
        // this dialog.
        searchFor((String) firstEntry(false).get("title"));   // a result without a coupon shows the fee link
        View link = tab(SearchFragment.class).getView().findViewById(R.id.tv_get_money);
        await(() -> link.isShown());
        click(link);
        fare = fareDialog(tab(SearchFragment.class));
        // 1000 fen shows as 10 with no decimals, and it meets the limit, so recharge now gives the
        // success toast.
        assertEquals("10", ((TextView) fare.findViewById(R.id.tv_money)).getText().toString());
        click(fare.findViewById(R.id.btn_recharge));
        assertEquals("恭喜，请联系客服为您充值~", ShadowToast.getTextOfLatestToast());
    }

    private static View fareDialog(Fragment host) {
        // Looks the dialog up by FareDialogFragment.TAG; a missing fragment fails here with a
        // NullPointerException rather than an assertion.
        DialogFragment fare = (DialogFragment) host.getChildFragmentManager().findFragmentByTag(FareDialogFragment.TAG);
        assertTrue(fare.getDialog().isShowing());
        return fare.getView();
    }

    private View page() {
        return tab(FindFragment.class).getView();
    }

    /** The Find tab's list, once its first page is there. */
    private RecyclerView list() {
        // Waiting for the adapter makes sure the first page has been bound before any caller reads
        // rows.
        RecyclerView list = (RecyclerView) page().findViewById(R.id.rv_item);
        await(() -> list.getAdapter() != null);
        return list;
    }

    @SuppressWarnings("unchecked")
    private static List<Coupon> coupons(RecyclerView list) {
        return ((BaseAdapter2<Coupon>) list.getAdapter()).getData();
    }

    private static List<Object> ids(List<Coupon> coupons) {
        List<Object> ids = new ArrayList<>();
        for (Coupon c : coupons) {
            ids.add(c.getId());
        }
        return ids;
    }

    /** The way to the stand-in through a port of its own; closed, nothing answers there and its connections end. */
    private static final class Network implements Closeable {
        /**
         * open records every accepted and outgoing socket so that close can end them; a
         * copy-on-write list lets the accept thread add while close iterates on the test thread.
         */
        private final ServerSocket socket;
        private final List<Socket> open = new CopyOnWriteArrayList<>();

        Network(int port) throws IOException {
            socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
            // The relay forwards to whatever port the test server's base URL names.
            int target = URI.create(server.baseUrl()).getPort();
            run(() -> {
                // Each accepted connection gets its own connection to the server and two daemon
                // threads, one per direction; the loop ends when accept throws after close, and
                // run swallows that.
                while (true) {
                    Socket in = socket.accept();
                    Socket out = new Socket("127.0.0.1", target);
                    open.add(in);
                    open.add(out);
                    run(() -> in.getInputStream().transferTo(out.getOutputStream()));
                    run(() -> out.getInputStream().transferTo(in.getOutputStream()));
                }
            });
        }

        @Override
        public void close() throws IOException {
            // The listening socket closes first so no new connection slips in; closing the
            // recorded sockets then breaks the copy threads out of transferTo.
            socket.close();
            for (Socket s : open) {
                s.close();
            }
        }
    }

    /**
     * Lets the relay's lambdas throw IOException, which Runnable does not allow.
     */
    private interface Io {
        void run() throws IOException;
    }

    /**
     * A daemon thread, so threads still blocked on sockets do not keep the JVM alive; an
     * IOException is taken to mean the socket was closed and just ends the thread.
     */
    private static void run(Io io) {
        Thread thread = new Thread(() -> {
            try {
                io.run();
            } catch (IOException ignored) {
                // closed
            }
        });
        thread.setDaemon(true);
        thread.start();
    }
}
