package com.bumptech.glide.request.b;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;

/**
 * R is the resource type delivered, with its animation, by a(R, animation).
 */
public interface m<R> extends LifecycleListener {
    public static final int a = Integer.MIN_VALUE;

    Request b_();

    void a(SizeReadyCallback sizeReadyCallback);

    void b(Drawable drawable);

    void a(Exception e, Drawable drawable);

    void a(Drawable drawable);

    void a(R resource, GlideAnimation<? super R> animation);

    void a(Request request);
}
