/*
 * Both children are added centred in the same spot, so only their visibility decides which one
 * shows; showLoading and showFail also make the view itself visible, so either undoes hide, and
 * hide leaves the children as they were.
 */
package com.soltetec.coupon.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Full-area state view for a screen's first load: showLoading() shows a spinner, showFail() shows
 * "加载失败，点击重试" (a tap calls the ReloadListener and switches back to loading), hide() removes
 * the view (GONE). Its children are built in code.
 */
public class LoadingView extends RelativeLayout {

    private ProgressBar progressBar;
    private TextView failText;
    private ReloadListener reloadListener;

    public LoadingView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Used when inflated from a layout; like the other constructors it builds the children through
     * init.
     */
    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        progressBar = new ProgressBar(context);
        LayoutParams progressParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressParams.addRule(CENTER_IN_PARENT);
        addView(progressBar, progressParams);

        failText = new TextView(context);
        failText.setText("加载失败，点击重试");
        failText.setTextColor(Color.GRAY);
        failText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        failText.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        failText.setPadding(padding, padding, padding, padding);
        // Hidden at first, so a new view shows the spinner until showFail is called.
        failText.setVisibility(GONE);
        failText.setOnClickListener(v -> {
            // Without a listener a tap leaves the fail text up; with one the spinner is shown
            // before onReload runs, so a showFail or hide made inside onReload is not overwritten.
            if (reloadListener != null) {
                showLoading();
                reloadListener.onReload();
            }
        });
        LayoutParams failParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        failParams.addRule(CENTER_IN_PARENT);
        addView(failText, failParams);

        // Swallows touches while shown, so the content under it cannot be used meanwhile.
        setClickable(true);
    }

    /**
     * May be set at any time; the retry tap reads it when it happens, and null turns retry off.
     */
    public void setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public void showLoading() {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        failText.setVisibility(View.GONE);
    }

    public void showFail() {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        failText.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // Children keep their visibility; the next showLoading or showFail sets both again.
        setVisibility(View.GONE);
    }

    public interface ReloadListener {
        void onReload();
    }
}
