/*
 * RelativeLayout base for custom views. Each constructor inflates the subclass's layout into this
 * view, binds it with ButterKnife and passes it to onViewInflated.
 */
package com.soltetec.coupon.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

/**
 * 自定义View
 */
public abstract class BaseCustomView extends RelativeLayout {

    private static final String resAutoNamespace = "http://schemas.android.com/apk/res-auto";

    public BaseCustomView(Context context) {
        super(context);
        initView(context);
    }

    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads XML attributes. readAttributes runs before initView, so
        // values it stores are ready in onViewInflated. The TypedArray is recycled afterwards.
        TypedArray a = context.obtainStyledAttributes(attrs, getStyleable());
        readAttributes(a);
        initView(context);
        a.recycle();
    }

    /**
     * This path reads no attributes, so neither getStyleable nor readAttributes is called.
     */
    public BaseCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(getContext(), getLayout(), this);
        ButterKnife.bind(this, view);
        onViewInflated(context, view);
    }

    protected abstract void onViewInflated(Context context, View view);

    protected abstract void readAttributes(TypedArray a);

    protected abstract int getLayout();

    protected abstract int[] getStyleable();
}
