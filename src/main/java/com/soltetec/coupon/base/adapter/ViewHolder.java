/*
 * Every setter and loadImage go through getView, which searches itemView for an id once and then
 * answers from the cache, so rebinding a recycled row repeats no searches. getView's cast is
 * unchecked, so the type the caller assigns to must match the real view, or a ClassCastException
 * is thrown at that assignment.
 */
package com.soltetec.coupon.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetec.coupon.utils.glide.GlideUtils;

/**
 * Row holder for BaseAdapter2 that caches the views it looks up; the setters return the holder so
 * calls can be chained.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id. An id not found stores null, and null reads as a miss, so that id is
     * searched again on each call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView textView = getView(viewId);
        textView.setTextColor(color);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    public ViewHolder setVisible(int viewId) {
        getView(viewId).setVisibility(View.VISIBLE);
        return this;
    }

    public ViewHolder setGone(int viewId) {
        getView(viewId).setVisibility(View.GONE);
        return this;
    }

    /**
     * Loads url into the ImageView, sized by the two dimension resources.
     */
    public void loadImage(int viewId, String url, int widthDimenRes, int heightDimenRes) {
        // Returns nothing, so it can only come last in a chain of setter calls.
        ImageView imageView = getView(viewId);
        GlideUtils.loadUrlDimenRes(url, widthDimenRes, heightDimenRes, imageView);
    }
}
