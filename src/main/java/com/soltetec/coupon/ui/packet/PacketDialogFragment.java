/*
 * Dialog that lets the user open a packet. Tapping the open image does one of two things: a
 * logged-in user with a positive balance and no bound phone is shown BindPhoneDialogFragment, and
 * everyone else triggers a packet load through the presenter. showPacket then offers sharing for
 * type-3 packets and asks for the status of any other type. showStatus starts PacketDetailActivity
 * after a delay. When that activity returns RESULT_OK for request 101, the dialog notifies the
 * listener (only for packetType 1) and dismisses itself. packetType is set only by setPacketData,
 * so it must be called before the dialog is used.
 */
package com.soltetec.coupon.ui.packet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.soltetec.coupon.R;
import com.soltetec.coupon.app.UserSession;
import com.soltetec.coupon.base.BaseDialogFragment;
import com.soltetec.coupon.di.component.PacketDialogFragmentComponent;
import com.soltetec.coupon.di.PacketDetailModule;
import com.soltetec.coupon.model.domain.Packet;
import com.soltetec.coupon.ui.bind.BindPhoneDialogFragment;
import com.soltetec.coupon.ui.share.ShareDialogFragment;
import com.soltetec.coupon.utils.UiUtils;

public class PacketDialogFragment extends BaseDialogFragment<PacketDialogPresenter>
        implements View.OnClickListener, PacketDialogView {
    public static final String TAG = PacketDialogFragment.class.getSimpleName();
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_open)
    ImageView ivOpen;

    private Packet packet;
    /**
     * Copied from the packet given to setPacketData; it stays 0 if that is never called, and
     * showPacket does not update it.
     */
    private int packetType;
    /**
     * Optional; when it is null, a successful open only dismisses the dialog.
     */
    private OnOpenPacketSucceedListener listener;

    @Override
    protected void initComponent() {
        // Injects this fragment through a component built around a PacketDetailModule that wraps
        // it.
        PacketDialogFragmentComponent.builder()
                .packetDetailModule(new PacketDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_dialog_packet;
    }

    @Override
    protected void initViews() {
        ivClose.setOnClickListener(this);
        ivOpen.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Tapping outside cancels this dialog, unlike PacketMenuDialogFragment.
        this.getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.animate_dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Adds 20 dp to each content dimension, so the window is 298 by 410 dp before dp2px
        // converts it to pixels.
        lp.width = UiUtils.dp2px(278 + 20);
        lp.height = UiUtils.dp2px(390 + 20);
        window.setAttributes(lp);
    }

    public void setListener(OnOpenPacketSucceedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // dismissAllowingStateLoss lets the dismiss go through even after the fragment's
                // state has been saved.
                dismissAllowingStateLoss();
                break;
            case R.id.iv_open:
                onOpenButtonClick();
                break;
        }
    }

    /**
     * getLoginUser() is read up to four times. If the login user or its user is null, the bind
     * check is skipped and the packet is loaded.
     */
    private void onOpenButtonClick() {
        // users with a balance but no bound phone must bind one first
        if (UserSession.getLoginUser() != null
                && UserSession.getLoginUser().getUser() != null
                && !UserSession.getLoginUser().getUser().isHasPhone()
                && UserSession.getLoginUser().getUser().getBalance() > 0) {
            new BindPhoneDialogFragment().show(getChildFragmentManager(), BindPhoneDialogFragment.TAG);
        } else {
            mPresenter.loadPacket(UserSession.getUserId());
        }
    }
    @Override
    public void showStatus(Integer status) {
        // The detail screen opens after an 800 ms delay with status as the "amount" extra, unless
        // the dialog was closed by then. Request code 101 must match the check in onActivityResult.
        UiUtils.postDelayed(() -> {
            if (!isAdded()) {
                return;
            }
            Intent intent = new Intent(mActivity, PacketDetailActivity.class);
            intent.putExtra("amount",status);
            startActivityForResult(intent, 101);
            mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }, 800);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled detail screen, or a result for another request code,
        // leaves the dialog open.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            // Only type-1 packets notify the listener, but the dialog is dismissed for every type.
            if (packetType == 1 && listener != null) {
                listener.onOpenPacketSucceed();
            }
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //noinspection ConstantConditions
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void showStatusError() {
        UiUtils.showToast("出错了，请点击重试");
    }

    @Override
    public void showPacket(Packet packet) {
        // Replaces the packet given by setPacketData but leaves packetType unchanged.
        this.packet = packet;
        showPacketAction(this.packet);
    }

    @Override
    public void showPacketError() {
        UiUtils.showToast("出错了，请点击重试");
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showDetailError() {
        UiUtils.showToast("出错了，请点击重试");
    }

    private void showPacketAction(Packet packet) {
        // Type-3 packets are not opened. A ShareDialogFragment with share type 2 and the packet
        // token as its code is shown instead. Any other type asks the presenter for its status
        // using the token and the current user id.
        if (packet.getType() == 3) {
            ShareDialogFragment dialogFragment = new ShareDialogFragment();
            dialogFragment.setShareType(2);
            dialogFragment.setShareCode(packet.getToken());
            dialogFragment.show(getChildFragmentManager(), ShareDialogFragment.TAG);
        } else {
            mPresenter.loadPacketStatus(packet.getToken(), UserSession.getUserId());
        }
    }

    public void setPacketData(Packet packet) {
        this.packet = packet;
        // The packet must not be null, because getType is called on it directly.
        packetType = packet.getType();
    }

    /**
     * Implemented by the host to learn that a type-1 packet was opened and its detail screen
     * returned RESULT_OK.
     */
    public interface OnOpenPacketSucceedListener {
        void onOpenPacketSucceed();
    }
}
