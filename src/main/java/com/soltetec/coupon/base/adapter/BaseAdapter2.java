package com.soltetec.coupon.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list the caller owns, with an optional header at position 0 and,
 * once setPageSize has been called, a load-more footer after the last row. The footer asks the
 * OnLoadMoreListener for the next page when it is bound (the list reached its last row), at most
 * once until loadMoreComplete or loadMoreFail re-arms it; loadMoreEnd stops it.
 */
public abstract class BaseAdapter2<T> extends RecyclerView.Adapter<ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 0x111;
    private static final int TYPE_FOOTER = 0x222;

    private static final String TEXT_LOADING = "加载中…";
    private static final String TEXT_FAIL = "加载失败，点击重试";
    private static final String TEXT_END = "没有更多了";

    protected List<T> mData;
    private View headerView;
    private TextView footerView;
    private RecyclerView recyclerView;

    private OnLoadMoreListener onLoadMoreListener;
    private int pageSize;
    private boolean loadMoreEnabled;
    private boolean loading;
    private boolean failed;
    private boolean ended;

    public BaseAdapter2(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract int getItemLayoutId();

    protected abstract void convert(ViewHolder holder, T item, int position);

    public List<T> getData() {
        return mData;
    }

    public void addHeaderView(View header) {
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        this.headerView = header;
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /**
     * Turns load-more on (again) for pages of pageSize rows and clears an earlier end.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        loadMoreEnabled = true;
        loading = false;
        failed = false;
        ended = false;
        updateFooter();
        notifyDataSetChanged();
    }

    /** The requested page has arrived; the next time the footer shows, the next page is asked for. */
    public void loadMoreComplete() {
        loading = false;
        failed = false;
        updateFooter();
    }

    /** There are no more pages; the footer says so and asks for nothing more. */
    public void loadMoreEnd() {
        loading = false;
        failed = false;
        ended = true;
        updateFooter();
    }

    /** The page failed; the footer offers a retry by tap, and showing it again retries too. */
    public void loadMoreFail() {
        loading = false;
        failed = true;
        updateFooter();
    }

    private boolean hasFooter() {
        return loadMoreEnabled && !mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + mData.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (hasFooter() && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new ViewHolder(headerView);
        }
        if (viewType == TYPE_FOOTER) {
            return new ViewHolder(createFooterView(parent));
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_HEADER) {
            return;
        }
        if (viewType == TYPE_FOOTER) {
            footerView = (TextView) holder.itemView;
            updateFooter();
            if (loadMoreEnabled && !loading && !ended) {
                requestLoadMore();
            }
            return;
        }
        int dataPosition = position - getHeaderCount();
        convert(holder, mData.get(dataPosition), dataPosition);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    private void requestLoadMore() {
        if (onLoadMoreListener == null) {
            return;
        }
        loading = true;
        failed = false;
        updateFooter();
        // Posted, so that the listener never changes the adapter while RecyclerView lays out.
        Runnable request = () -> {
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMoreRequested();
            }
        };
        if (recyclerView != null) {
            recyclerView.post(request);
        } else {
            request.run();
        }
    }

    private TextView createFooterView(ViewGroup parent) {
        footerView = new TextView(parent.getContext());
        footerView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density + 0.5f);
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setTextSize(13);
        footerView.setOnClickListener(v -> {
            if (failed && !loading && !ended) {
                requestLoadMore();
            }
        });
        updateFooter();
        return footerView;
    }

    private void updateFooter() {
        if (footerView == null) {
            return;
        }
        footerView.setText(ended ? TEXT_END : failed ? TEXT_FAIL : TEXT_LOADING);
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }
}
