/*
 * Modal dialog whose white, padded row of spinner and message text is built in the constructor;
 * setMessage changes the text at any time afterwards, and the text starts empty.
 */
package com.soltetec.coupon.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small modal dialog with a spinner and a message, built in code.
 */
public class LoadingProgressDialog extends Dialog {

    private final TextView messageView;

    public LoadingProgressDialog(Context context) {
        super(context);
        // The title feature has to be requested before setContentView below, or the request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 16 dp in pixels for this screen, cut to int: at density 2.0 it is 32 px, also used as
        // the gap before the message.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);

        ProgressBar progressBar = new ProgressBar(context);
        content.addView(progressBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.leftMargin = padding;
        content.addView(messageView, messageParams);

        setContentView(content);
        if (getWindow() != null) {
            // A transparent window background leaves only the white content box visible instead of
            // the dialog's default frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Needs no null check: messageView is set in the constructor.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }
}
