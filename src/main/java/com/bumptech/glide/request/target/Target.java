/*
 * Contract for the place a load delivers to: it reports its size through a callback instead of a
 * return value, hears when a load starts, fails, is cleared or delivers a resource with an
 * animation, and keeps the Request driving it.
 */
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;

/**
 * R is the resource type delivered, with its animation, by onResourceReady(R, animation).
 */
public interface Target<R> extends LifecycleListener {
    public static final int SIZE_ORIGINAL = Integer.MIN_VALUE;

    Request getRequest();

    void getSize(SizeReadyCallback sizeReadyCallback);

    void onLoadCleared(Drawable drawable);

    void onLoadFailed(Exception e, Drawable drawable);

    void onLoadStarted(Drawable drawable);

    void onResourceReady(R resource, GlideAnimation<? super R> animation);

    void setRequest(Request request);
}
