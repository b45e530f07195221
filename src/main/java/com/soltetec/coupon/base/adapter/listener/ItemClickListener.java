package com.soltetec.coupon.base.adapter.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.soltetec.coupon.base.adapter.BaseAdapter2;

/**
 * Reports taps on the rows of a RecyclerView whose adapter is a BaseAdapter2. The position given to
 * onItemClick is the index in the adapter's data (the header is not counted); taps on the header or
 * the load-more footer are ignored. Touches are only watched, never consumed.
 */
public abstract class ItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    public abstract void onItemClick(BaseAdapter2 adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector == null || recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    dispatchTap(event);
                    return false;
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void dispatchTap(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null || !(recyclerView.getAdapter() instanceof BaseAdapter2)) {
            return;
        }
        BaseAdapter2 adapter = (BaseAdapter2) recyclerView.getAdapter();
        int adapterPosition = recyclerView.getChildAdapterPosition(child);
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int position = adapterPosition - adapter.getHeaderCount();
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        onItemClick(adapter, child, position);
    }
}
