package com.bumptech.glide.request.b;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.b_2;

/**
 * R is the resource type delivered, with its animation, by a(R, animation).
 */
public interface m<R> extends com.bumptech.glide.d.h {
    public static final int a = Integer.MIN_VALUE;

    b_2 b_();

    void a(k sizeReadyCallback);

    void b(Drawable drawable);

    void a(Exception e, Drawable drawable);

    void a(Drawable drawable);

    void a(R resource, com.bumptech.glide.request.a.c<? super R> animation);

    void a(b_2 request);
}
