/*
 * Shows a hint text and a check button over a transparent dialog. The caller sets the hint and a
 * UserPacketDetail before showing it. initData puts the hint into tvHint. The check button opens
 * VoicePacketDetailActivity with the detail and then dismisses the dialog.
 */
package com.soltetec.coupon.ui.packet;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.soltetec.coupon.R;
import com.soltetec.coupon.base.BaseDialogFragment;
import com.soltetec.coupon.model.domain.UserPacketDetail;
import com.soltetec.coupon.ui.voice.VoicePacketDetailActivity;
import com.soltetec.coupon.utils.UiUtils;

/**
 * Hint dialog with a button that opens the voice packet detail. It has no presenter, so
 * initComponent does nothing.
 */
public class PacketNotAvailableDialogFragment extends BaseDialogFragment
        implements View.OnClickListener {
    public static final String TAG =
            PacketNotAvailableDialogFragment.class.getSimpleName();
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.btn_check)
    Button btnCheck;

    /**
     * Null until setHintText is called, in which case initData leaves the text view empty.
     */
    private String hintText;
    private UserPacketDetail packetDetail;

    @Override
    protected void initComponent() {

    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_dialog_packet_not_available;
    }

    @Override
    protected void initViews() {
        ivClose.setOnClickListener(this);
        btnCheck.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tvHint.setText(hintText);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // make dialog itself transparent
        //noinspection ConstantConditions
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
            // A click from a view with id btn_cancel dismisses the dialog the same way as the
            // close image.
            case R.id.btn_cancel:
                dismissAllowingStateLoss();
                break;
            case R.id.btn_check:
                Intent intent = new Intent(mActivity, VoicePacketDetailActivity.class);
                // packetDetail is passed as is and is null if setPacketDetail was never called.
                intent.putExtra("voice_packet_detail", packetDetail);
                startActivity(intent);
                // The dialog is dismissed after the activity starts, so the hint does not stay
                // behind the detail screen.
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tapping outside the window cancels this hint dialog.
        this.getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.animate_dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = UiUtils.dp2px(290 + 30);
        // The window is 320 by 190 dp: the 290 by 160 content plus 30 dp each way.
        lp.height = UiUtils.dp2px(160 + 30);
        window.setAttributes(lp);
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setPacketDetail(UserPacketDetail packetDetail) {
        this.packetDetail = packetDetail;
    }
}
