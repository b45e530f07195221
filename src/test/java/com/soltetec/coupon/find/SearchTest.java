/*
 * Exercises the Search tab: keyword search by button and by keyboard action, the empty-keyword
 * toast, the no-result view, the hint for an item without a coupon, and what follows tapping a
 * result or paying an order. The expected results come from the bundled catalogue through
 * catalogue and firstEntry, while the app's reports are awaited on the server through
 * server.reports. searchAndTap runs a search that must give exactly one row and taps it, and
 * awaitClickReport and the pay check share price, which takes a reported price to be orgPrice
 * minus quanPrice in fen.
 */
package com.soltetec.coupon.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.soltetec.coupon.R;
import com.soltetec.coupon.base.adapter.BaseAdapter2;
import com.soltetec.coupon.model.domain.SearchResult;
import com.soltetec.coupon.ui.search.SearchFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchTest extends TabsTest {

    /** J19: results (button or keyboard), empty keyword message, no-result view, no-discount hint, search report. */
    @Test
    public void keywordSearchShowsResultsAndHints() {
        startApp();
        selectTab(1);
        View page = tab(SearchFragment.class).getView();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_item);
        // A keyword of spaces counts as empty and only brings the toast, so no results are
        // expected.
        searchFor("  ");
        assertEquals("请输入您要搜索的内容", ShadowToast.getTextOfLatestToast());

        searchFor("家用");
        List<String> expected = new ArrayList<>();
        // Expected: every catalogue title containing the keyword, in catalogue order.
        for (Map<String, Object> c : catalogue()) {
            if (((String) c.get("title")).contains("家用")) {
                expected.add((String) c.get("title"));
            }
        }
        // titles gives an empty list while no adapter is set, so this wait cannot fail on a null
        // adapter.
        await(() -> titles(list).equals(expected));
        assertEquals(View.GONE, page.findViewById(R.id.ll_no_discount_hint).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.fl_no_result).getVisibility());
        await(() -> server.reports("report/search.do").stream()
                .anyMatch(r -> uid.equals(r.get("uid")) && "家用".equals(r.get("q"))));

        EditText field = (EditText) page.findViewById(R.id.et_search);
        field.setText("没有这样的商品");
        // The keyboard's search action is the second way to start a search, besides the button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> page.findViewById(R.id.fl_no_result).getVisibility() == View.VISIBLE);
        // A keyword with no match leaves the adapter empty and shows the no-result view.
        assertEquals(0, list.getAdapter().getItemCount());

        // The first entry without a coupon finds only itself, and brings the no-discount hint and
        // the earned-fee link.
        String title = (String) firstEntry(false).get("title");
        searchFor(title);
        await(() -> titles(list).equals(List.of(title)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_no_discount_hint).getVisibility());
        assertEquals(server.meta().get("searchNotFound"), ((TextView) page.findViewById(R.id.tv_no_discount)).getText().toString());
        // balance2 is in fen and integer division drops the rest, so 1234 fen would show as 12.
        int earned = ((Number) server.user(uid).get("balance2")).intValue() / 100;
        assertEquals("已赚话费：" + earned + "元", ((TextView) page.findViewById(R.id.tv_get_money)).getText().toString());
    }

    /** J20: a result opens the item (no coupon) or its coupon page, the click goes to report/clickcoupon2.do, a paid order to report/pay.do. */
    @Test
    public void tappedResultOpensItsPageAndIsReported() {
        startApp();
        selectTab(1);
        RecyclerView list = (RecyclerView) tab(SearchFragment.class).getView().findViewById(R.id.rv_item);
        Map<String, Object> plain = firstEntry(false);
        SearchResult item = searchAndTap(list, plain);
        // A result without a coupon opens the item page, whose URI carries the result's num_iid as
        // its id parameter.
        assertEquals(item.getNum_iid(), shadowOf(home).getNextStartedActivity().getData().getQueryParameter("id"));
        awaitClickReport(plain);

        // 9.90 yuan: 989.99994 fen as a float, so the reported price shows whether it is rounded.
        Map<String, Object> withCoupon = catalogue().stream().filter(c -> ((Number) c.get("orgPrice")).intValue() == 990)
                .findFirst().get();
        // A result with a coupon opens its aliClick URL instead of the item page.
        searchAndTap(list, withCoupon);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(withCoupon.get("aliClick"), page.getDataString());
        awaitClickReport(withCoupon);

        // The pay result is handed to the Search tab, and its report must carry the title and
        // price of the result tapped last.
        AlibcTradeResult paid = new AlibcTradeResult();
        paid.resultType = AlibcResultType.TYPEPAY;
        paid.payResult.paySuccessOrders.add("123");
        tab(SearchFragment.class).onTradeSuccess(paid);
        await(() -> server.reports("report/pay.do").stream().anyMatch(r -> uid.equals(r.get("uid"))
                && "123".equals(r.get("order")) && withCoupon.get("title").equals(r.get("title"))
                && String.valueOf(price(withCoupon)).equals(r.get("price"))));
    }

    /** Searches the entry's title and taps its one result. */
    private SearchResult searchAndTap(RecyclerView list, Map<String, Object> entry) {
        // The wait needs exactly one laid-out row with a height, so touch below has a real centre
        // to hit.
        searchFor((String) entry.get("title"));
        await(() -> titles(list).equals(List.of(entry.get("title"))) && list.getChildCount() == 1
                && list.getChildAt(0).getHeight() > 0);
        touch(list, list.getChildAt(0));
        // The tapped row's data, read from the adapter after the tap.
        return results(list).get(0);
    }

    /** The click report: the keyword, the entry and its price after the coupon, in fen. */
    private void awaitClickReport(Map<String, Object> entry) {
        // q and title must both equal the entry's title, because searchAndTap searches by that
        // title.
        await(() -> server.reports("report/clickcoupon2.do").stream().anyMatch(r -> uid.equals(r.get("uid"))
                && entry.get("title").equals(r.get("q")) && entry.get("title").equals(r.get("title"))
                && String.valueOf(price(entry)).equals(r.get("price"))));
    }

    private static int price(Map<String, Object> entry) {
        // Both numbers go to int before subtracting; an orgPrice of 990 and a quanPrice of 100
        // would give 890 fen.
        return ((Number) entry.get("orgPrice")).intValue() - ((Number) entry.get("quanPrice")).intValue();
    }

    @SuppressWarnings("unchecked")
    private static List<SearchResult> results(RecyclerView list) {
        return ((BaseAdapter2<SearchResult>) list.getAdapter()).getData();
    }

    /**
     * Titles of the current results, or an empty list before an adapter is set.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        if (list.getAdapter() != null) {
            for (SearchResult r : results(list)) {
                titles.add(r.getTitle());
            }
        }
        return titles;
    }
}
