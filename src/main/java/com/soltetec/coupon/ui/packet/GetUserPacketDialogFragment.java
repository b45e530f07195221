/*
 * Shows a dialog where the user enters a packet code number and asks PacketDetailPresenter to load
 * that packet for the session user. The answer comes back through the view callbacks. A found
 * packet opens UserVoicePacketDialogFragment, and an unknown code gives a toast. An unavailable
 * packet starts a second request for its detail, and that answer opens
 * PacketNotAvailableDialogFragment with the stored message as hint. The requested code and the
 * message are kept in fields between those two steps, and opening another dialog also dismisses
 * this one.
 */
package com.soltetec.coupon.ui.packet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.soltetec.coupon.R;
import com.soltetec.coupon.app.UserSession;
import com.soltetec.coupon.base.BaseDialogFragment;
import com.soltetec.coupon.di.PacketModule2;
import com.soltetec.coupon.di.component.DaggerGetUserPacketComponent;
import com.soltetec.coupon.model.domain.UserPacket;
import com.soltetec.coupon.model.domain.UserPacketDetail;
import com.soltetec.coupon.ui.voice.UserVoicePacketDialogFragment;
import com.soltetec.coupon.utils.UiUtils;

public class GetUserPacketDialogFragment extends BaseDialogFragment<PacketDetailPresenter> implements View.OnClickListener, PacketDetailView {


    public static final String TAG = GetUserPacketDialogFragment.class.getSimpleName();

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_comfirm)
    Button btnComfirm;

    /**
     * Message stored by showPacketUnavailable and read later by showUserPacketDetail.
     */
    private String hintText;
    /**
     * Code of the last submitted request. It is set before loadUserPacket so that later callbacks
     * use it rather than whatever the field holds at that point.
     */
    private String requestedCode;

    @Override
    protected void initComponent() {
        // Builds the injection graph around a PacketModule2 holding this fragment, and inject
        // fills the presenter used by the confirm handler.
        DaggerGetUserPacketComponent.builder()
                .setModule(new PacketModule2(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_dialog_get_user_packet;
    }

    @Override
    protected void setListener() {
        ivClose.setOnClickListener(this);
        btnComfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Waits 50 ms so the dialog is showing when the keyboard is requested.
        UiUtils.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etCode, 0);
        }, 50);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            // The close icon and the cancel button share one case, and both only dismiss.
            case R.id.btn_cancel:
                dismissAllowingStateLoss();
                break;
            case R.id.btn_comfirm:
                String words = etCode.getText().toString().trim();
                // Trimmed empty input shows a toast and sends nothing, so requestedCode keeps its
                // previous value.
                if (TextUtils.isEmpty(words)) {
                    UiUtils.showToast("口令编号不能为空");
                    break;
                }
                //加载口令红包
                requestedCode = words;
                mPresenter.loadUserPacket(UserSession.getUserId(), words);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(true);
        final Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.animate_dialog);
        final WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.width = UiUtils.dp2px(320);
        // Centred at 320 by 280 dp, converted by dp2px, with the shared dialog animation. It is
        // set in onStart, when the dialog's window is available.
        wlp.height = UiUtils.dp2px(280);
        window.setAttributes(wlp);
    }

    /**
     * 显示口令红包
     */
    @Override
    public void showUserPacket(UserPacket userPacket) {
        UserVoicePacketDialogFragment userVoicePacketDialogFragment = new UserVoicePacketDialogFragment();
        userVoicePacketDialogFragment.setUserPacket(userPacket);
        // The next dialog is shown through the activity's fragment manager before this one is
        // dismissed, so it does not go away with this dialog.
        userVoicePacketDialogFragment.show(mActivity.getSupportFragmentManager(), UserVoicePacketDialogFragment.TAG);
        dismissAllowingStateLoss();
    }

    @Override
    public void showPacketUnavailable(String message) {
        // Kept for the hint in the not-available dialog (the argument is the server's message).
        hintText = message;
        // The detail is that of the code requested, even if the field was edited since.
        mPresenter.loadUserPacketDetail(UserSession.getUserId(), requestedCode);

    }

    /**
     * 显示口令红包详情
     */
    @Override
    public void showUserPacketDetail(UserPacketDetail packet) {
        PacketNotAvailableDialogFragment packetNotAvailableDialogFragment = new PacketNotAvailableDialogFragment();
        // hintText is set only in showPacketUnavailable; it is null if the detail arrives without
        // that call.
        packetNotAvailableDialogFragment.setHintText(hintText);
        packetNotAvailableDialogFragment.setPacketDetail(packet);
        // Shown from the activity's fragment manager, so it remains after this dialog is dismissed
        // below.
        packetNotAvailableDialogFragment.show(mActivity.getSupportFragmentManager(), PacketNotAvailableDialogFragment.TAG);
        dismissAllowingStateLoss();
    }

    @Override
    public void showLoadError() {
        // The fixed text says the code number does not exist, and the dialog stays open for
        // another entry.
        UiUtils.showToast("您输入的口令编号不存在");
    }
}
