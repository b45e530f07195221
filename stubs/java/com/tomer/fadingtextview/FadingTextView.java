// Stand-in for FadingTextView (com.tomer.fadingtextview): a TextView that shows its texts in turn, each for the
// timeout, going back to the first after the last. It cycles only while attached to a window and only when it has
// more than one text and a timeout above zero; with no texts it is a plain TextView.
package com.tomer.fadingtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FadingTextView extends TextView {

    private static final int DEFAULT_TIMEOUT = 5000;

    private String[] texts;
    private int position;
    private int timeout = DEFAULT_TIMEOUT;
    private boolean attached;

    private final Runnable showNext = new Runnable() {
        @Override
        public void run() {
            position = (position + 1) % texts.length;
            setText(texts[position]);
            postDelayed(this, timeout);
        }
    };

    public FadingTextView(Context context) {
        super(context);
    }

    public FadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the first of the texts now and the others in turn after it. */
    public void setTexts(String[] texts) {
        this.texts = texts;
        position = 0;
        if (texts != null && texts.length > 0) {
            setText(texts[0]);
        }
        restartCycle();
    }

    /** How long each text stays, in milliseconds. */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
        restartCycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        restartCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        removeCallbacks(showNext);
        super.onDetachedFromWindow();
    }

    private void restartCycle() {
        removeCallbacks(showNext);
        if (attached && timeout > 0 && texts != null && texts.length > 1) {
            postDelayed(showNext, timeout);
        }
    }
}
