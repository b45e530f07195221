/*
 * Runs the coupon search screen. A typed keyword goes to SearchPresenter, and the result comes
 * back through getDataSucceed or getDataFail, which fill the list through the inner adapter.
 * Tapping a row opens either the item detail page or the coupon link in the Alibaba trade SDK. The
 * row is kept in currItem so a later payment callback can report the order with its price in fen.
 * Each search and each tap is also recorded through the presenter, and the click record reuses the
 * keyword field set by searchCoupon.
 */
package com.soltetec.coupon.ui.search;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.soltetec.coupon.R;
import com.soltetec.coupon.base.BaseFragment;
import com.soltetec.coupon.base.adapter.BaseAdapter2;
import com.soltetec.coupon.base.adapter.ViewHolder;
import com.soltetec.coupon.base.adapter.decoration.DividerDecoration;
import com.soltetec.coupon.base.adapter.listener.ItemClickListener;
import com.soltetec.coupon.app.UserSession;
import com.soltetec.coupon.di.component.SearchFragmentComponent;
import com.soltetec.coupon.di.SearchModule;
import com.soltetec.coupon.model.domain.SearchResult;
import com.soltetec.coupon.ui.fare.FareDialogFragment;
import com.soltetec.coupon.utils.MoneyUtils;
import com.soltetec.coupon.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFragment extends BaseFragment<SearchPresenter> implements AlibcTradeCallback, SearchView {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.fl_tips)
    FrameLayout flTips;
    /**
     * Shared by both trade pages; it asks the SDK to open them with OpenType.Native.
     */
    private AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Native, false);
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    //淘客信息
    private AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("YOUR_TAOKE_PID", "", "");
    @BindView(R.id.fl_no_result)
    FrameLayout flNoResult;
    @BindView(R.id.ll_no_discount_hint)
    LinearLayout llNoDiscountHint;
    @BindView(R.id.tv_no_discount)
    TextView tvNoDiscount;
    @BindView(R.id.tv_get_money)
    TextView tvGetMoney;
    private SearchResultAdapter searchResultAdapter;
    /**
     * The one list the adapter holds. getDataSucceed refills it in place, so the adapter, created
     * once, sees new rows after notifyDataSetChanged.
     */
    private List<SearchResult> mData = new ArrayList<>();
    /**
     * The last tapped row. Both payment callbacks read it when the SDK calls back later, so the
     * click listener sets it before any page is opened.
     */
    private SearchResult currItem;
    /**
     * Trimmed text of the last search, sent again with every click record.
     */
    private String keyword;

    @Override
    protected void initComponent() {
        // Builds the search component around a module that wraps this fragment, then injects
        // mPresenter, which every later request depends on.
        SearchFragmentComponent.builder().searchModule(new SearchModule(this)).build().inject(this);
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_search;
    }

    @Override
    protected void setListener() {
        // The button and the keyboard's search action below both go through searchCoupon, so empty
        // input is rejected in one place.
        btnSearch.setOnClickListener(view -> {
            searchCoupon();
        });

        ivClear.setOnClickListener(view -> {
            etSearch.setText(null);
        });

        // A row with getIsCoupon 0 opens the detail page with taoke parameters; any other value
        // opens the coupon link.
        rvItem.addOnItemTouchListener(new ItemClickListener() {
            @Override
            public void onItemClick(BaseAdapter2 adapter, View view, int position) {
                SearchResult item = (SearchResult) adapter.getData().get(position);
                currItem = item;
                if (item.getIsCoupon() == 0){
                    openItemDetailWithoutCoupon(item);
                } else {
                    openCoupon(item);
                }
            }
        });

        // Touching the list hides the keyboard. Returning false lets the RecyclerView still scroll
        // and receive the touch.
        rvItem.setOnTouchListener((View v, MotionEvent event) -> {
            hideSoftInput();
            return false;
        });

        etSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            boolean handled = false;
            // Only the IME search action is consumed; other actions return false and get the
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchCoupon();
                handled = true;
            }
            return handled;
        });

        // Opens the fare dialog as a child fragment, so it belongs to this fragment's manager.
        tvGetMoney.setOnClickListener(v -> {
            new FareDialogFragment().show(getChildFragmentManager(), FareDialogFragment.TAG);
        });
    }

    /**
     * Detail-page path. It passes the taoke parameters and its own inline callback, so its payment
     * report uses cid 888888 instead of the fragment-level callback's value.
     */
    private void openItemDetailWithoutCoupon(SearchResult item) {
        AlibcTrade.show(mActivity, new AlibcDetailPage(item.getNum_iid()), alibcShowParams, alibcTaokeParams, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                // A cart result does nothing; only a pay result sends a report.
                if (alibcTradeResult.resultType.equals(AlibcResultType.TYPECART)) {
                    //加入购物车成功回调
                } else if (alibcTradeResult.resultType.equals(AlibcResultType.TYPEPAY)) {
                    // Price in fen: "20.00" yuan becomes 2000, minus a 500 discount gives 1500.
                    // It is rounded to whole fen. A null or malformed price string throws here.
                    int realPrice = Math.round(Float.parseFloat(currItem.getZk_final_price()) * 100) - currItem.getDiscount();
                    // Only the first successful order id is sent, or an empty string when the list
                    // is empty.
                    mPresenter.reportOrder(UserSession.getUserId(), 888888,
                            alibcTradeResult.payResult.paySuccessOrders.size() > 0 ? String.valueOf(alibcTradeResult.payResult.paySuccessOrders.get(0)) : "",
                            currItem.getTitle(), currItem.getPict_url(), realPrice);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });

        // The click is recorded as soon as the page is opened, not when the trade ends, so a tap
        // is counted even without a purchase.
        updateItemClick(item);
    }

    private void openCoupon(SearchResult item) {
        // Coupon path: no taoke parameters, and this fragment is the callback, so a payment lands
        // in onTradeSuccess further down.
        AlibcTrade.show(mActivity, new AlibcPage(item.getCoupon_click_url()), alibcShowParams, null, null, this);

        updateItemClick(item);
    }

    private void updateItemClick(SearchResult item) {
        // Same fen calculation as the list row: yuan string times 100, rounded, minus the
        // discount in fen.
        int realPrice = Math.round(Float.parseFloat(item.getZk_final_price()) * 100) - item.getDiscount();
        // Keys are the request field names. price is the after-discount value in fen, and discount
        // is the raw fen value.
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserSession.getUserId());
        map.put("q", keyword);
        map.put("price", String.valueOf(realPrice));
        map.put("discount", String.valueOf(item.getDiscount()));
        map.put("coupon_click_url", item.getCoupon_click_url());
        map.put("pict_url", item.getPict_url());
        map.put("title", item.getTitle());
        mPresenter.recordClick(map);
    }

    private void searchCoupon() {
        // Trimming means input made only of spaces counts as empty and shows the toast instead of
        // searching.
        keyword = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            UiUtils.showToast("请输入您要搜索的内容");
        } else {
            // The loading indicator is closed later by getDataSucceed or getDataFail. The tips
            // panel is hidden to make room for results.
            showLoading("加载中...");
            flTips.setVisibility(View.GONE);
            mPresenter.searchCoupons(keyword);
            // The search record is a separate request; its outcome never touches the list.
            mPresenter.recordSearch(UserSession.getUserId(), keyword);
        }
    }

    /**
     * Returns the screen to its first state (empty field, tips shown, result panels hidden) and
     * raises the keyboard. Any exception, for instance from fields left null by unbinding, is
     * swallowed, so it can be called at any point.
     */
    public void reset(){
        try {
            etSearch.setText(null);
            flTips.setVisibility(View.VISIBLE);
            flNoResult.setVisibility(View.GONE);
            llNoDiscountHint.setVisibility(View.GONE);
            showSoftInput();
        } catch (Exception ignored){}
    }

    /**
     * Lets other screens start a search. While the views are unbound (etSearch null), the call is
     * dropped, not queued.
     */
    public void search(String keyword) {
        if (etSearch != null){
            etSearch.setText(keyword);
            searchCoupon();
        }
    }

    /**
     * Also returns true when the views are unbound, so an unbound fragment counts as showing its
     * tips.
     */
    public boolean getTipsVisibility(){
        return flTips == null || flTips.getVisibility() == View.VISIBLE;
    }

    public void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etSearch, 0);
    }

    private void hideSoftInput() {
        // The null check skips the call once the view fields have been cleared.
        if (etSearch != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
    }

    @Override
    protected void initData() {
        // Vertical list with a divider of size 1 drawn in the background color.
        rvItem.setLayoutManager(new LinearLayoutManager(mActivity));
        rvItem.addItemDecoration(
                new DividerDecoration.Builder(mActivity).size(1).color(getResources().getColor(R.color.background)).build());
    }

    @Override
    public void getDataSucceed(List<SearchResult> list) {
        hideLoading();

        mData.clear();
        mData.addAll(list);
        if (searchResultAdapter == null) {
            searchResultAdapter = new SearchResultAdapter(this.mData);
            rvItem.setAdapter(searchResultAdapter);
        } else {
            searchResultAdapter.notifyDataSetChanged();
        }

        // The no-discount hint depends only on the first row. If that row has no coupon, the hint
        // shows the session's not-found text and earned balance (fen shown as whole yuan), and
        // each part is skipped when the session lacks its data. An empty list leaves the hint as
        // it was.
        if (mData.size() > 0) {
            if (mData.get(0).getIsCoupon() == 0) {
                llNoDiscountHint.setVisibility(View.VISIBLE);
                if (UserSession.getLoginUser() != null && UserSession.getLoginUser().getMeta() != null){
                    tvNoDiscount.setText(UserSession.getLoginUser().getMeta().getSearchNotFound());
                }
                if (UserSession.getLoginUser() != null && UserSession.getLoginUser().getUser() != null){
                    int balance2 = UserSession.getLoginUser().getUser().getBalance2();
                    tvGetMoney.setText("已赚话费：" + MoneyUtils.formatFenToYuanInteger(balance2) + "元");
                }
            } else {
                llNoDiscountHint.setVisibility(View.GONE);
            }
        }
        // Jumps back to the top so a new search does not open partway down the list.
        rvItem.scrollToPosition(0);
        // An empty result shows the no-result panel; any rows hide it.
        flNoResult.setVisibility(list.size() == 0 ? View.VISIBLE:View.GONE);
    }

    @Override
    public void getDataFail() {
        hideLoading();
    }

    @Override
    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
        if (alibcTradeResult.resultType.equals(AlibcResultType.TYPECART)) {
            //加入购物车成功回调
        } else if (alibcTradeResult.resultType.equals(AlibcResultType.TYPEPAY)) {
            int realPrice = Math.round(Float.parseFloat(currItem.getZk_final_price()) * 100) - currItem.getDiscount();
            mPresenter.reportOrder(UserSession.getUserId(), 99999,
                    alibcTradeResult.payResult.paySuccessOrders.size() > 0 ? String.valueOf(alibcTradeResult.payResult.paySuccessOrders.get(0)) : "",
                    currItem.getTitle(), currItem.getPict_url(), realPrice);
        }
    }


    @Override
    public void onFailure(int code, String msg) {

    }

    /**
     * Binds each SearchResult into a rv_item_notification row. It is given mData itself, so the
     * fragment's refills change what it shows.
     */
    public class SearchResultAdapter extends BaseAdapter2<SearchResult> {

        public SearchResultAdapter(List<SearchResult> data) {
            super(data);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.rv_item_notification;
        }

        @Override
        protected void convert(ViewHolder viewHolder, SearchResult searchResult, int position) {
            int realPrice = Math.round(Float.parseFloat(searchResult.getZk_final_price()) * 100) - searchResult.getDiscount();
            viewHolder.setText(R.id.tv_title, searchResult.getTitle())
                    .setText(R.id.tv_real_price, MoneyUtils.formatFenToYuanOneDecimal(realPrice))
                    .setText(R.id.tv_ori_price, "￥" + searchResult.getZk_final_price())
                    .setImageResource(R.id.iv_type, "1".equals(searchResult.getUser_type()) ? R.mipmap.ic_tm : R.mipmap.ic_tb);

            // Rows are recycled, so each branch sets every toggled view in both directions. If one
            // setVisible were dropped, a coupon row reusing a no-coupon holder would keep those
            // views hidden.
            if (searchResult.getIsCoupon() == 0){
                viewHolder.setText(R.id.tv_coupon, "无优惠券");
                viewHolder.setGone(R.id.iv_type);
                viewHolder.setGone(R.id.iv_tag);
                viewHolder.setGone(R.id.tv_y);
                viewHolder.setGone(R.id.tv_real_price);
                viewHolder.setGone(R.id.tv_coupon);
                viewHolder.setVisible(R.id.iv_one_dollor);
            } else {
                // The discount in fen is shown as whole yuan.
                viewHolder.setText(R.id.tv_coupon, "立省" + MoneyUtils.formatFenToYuanInteger(searchResult.getDiscount()) + "元");
                viewHolder.setVisible(R.id.iv_type);
                viewHolder.setGone(R.id.iv_one_dollor);
                viewHolder.setVisible(R.id.iv_tag);
                viewHolder.setVisible(R.id.tv_y);
                viewHolder.setVisible(R.id.tv_coupon);
                viewHolder.setVisible(R.id.tv_real_price);
            }


            // Loads the picture at the size given by the goods dimension resources.
            viewHolder.loadImage(R.id.iv_goods, searchResult.getPict_url(), R.dimen.width_goods, R.dimen.height_goods);
        }

    }
}
