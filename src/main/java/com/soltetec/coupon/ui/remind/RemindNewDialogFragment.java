package com.soltetec.coupon.ui.remind;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.soltetec.coupon.R;
import com.soltetec.coupon.base.BaseDialogFragment;

/**
 * Tells the user there is no packet to grab: by default no new packet has come yet, and with
 * STATE_RECEIVED the packet has already been received.
 */
public class RemindNewDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    public static final String TAG = RemindNewDialogFragment.class.getSimpleName();
    public static final int STATE_RECEIVED = 1;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    private int state;

    @Override
    protected int getRootView() {
        return R.layout.fragment_dialog_remind_new;
    }

    @Override
    protected void setListener() {
        ivClose.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (state == STATE_RECEIVED) {
            tvHint.setText("红包已经领过啦，明天再来吧~");
        } else {
            tvHint.setText("新红包还没到哦，过一会再来吧~");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
    }

    /**
     * Call before the dialog is shown; initData reads it.
     */
    public void setState(int state) {
        this.state = state;
    }
}
