package com.soltetec.coupon.base.adapter.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for buttons: the view is dimmed while pressed. Returns false, so the view's own
 * click handling still runs.
 */
public class ButtonTouchListener implements View.OnTouchListener {

    private static final float PRESSED_ALPHA = 0.6f;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(PRESSED_ALPHA);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1f);
                break;
            default:
                break;
        }
        return false;
    }
}
