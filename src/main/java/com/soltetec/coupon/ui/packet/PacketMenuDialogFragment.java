/*
 * Packet menu dialog with five controls. Close dismisses the dialog. The packet image loads a
 * packet, and showPacket opens VoicePacketDialogFragment for type 1 or dims the image for any
 * other type. Send opens CreatePacketDialogFragment. Get and history both call loadVoicePacket,
 * with TYPE_GET or TYPE_HISTORY, and showVoicePacket branches on that type. A history result with
 * a code loads a detail, which showPacketDetail opens in VoicePacketDetailActivity. The fragment
 * is registered on the default EventBus from initData until onDestroy and turns each
 * PacketDetailHolder event into a timeline share dialog.
 */
package com.soltetec.coupon.ui.packet;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.soltetec.coupon.R;
import com.soltetec.coupon.app.UserSession;
import com.soltetec.coupon.base.BaseDialogFragment;
import com.soltetec.coupon.di.component.PacketMenuDialogFragmentComponent;
import com.soltetec.coupon.di.PacketModule;
import com.soltetec.coupon.model.domain.Packet;
import com.soltetec.coupon.model.domain.UserPacketDetail;
import com.soltetec.coupon.model.domain.VoicePacket;
import com.soltetec.coupon.model.event.PacketDetailHolder;
import com.soltetec.coupon.ui.remind.RemindCreateVoicePacketDialogFragment;
import com.soltetec.coupon.ui.share.ShareToTimelinePacketDialogFragment;
import com.soltetec.coupon.ui.voice.VoicePacketDetailActivity;
import com.soltetec.coupon.ui.voice.VoicePacketDialogFragment;
import com.soltetec.coupon.utils.UiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PacketMenuDialogFragment extends BaseDialogFragment<PacketMenuPresenter>
        implements View.OnClickListener, PacketMenuView {
    public static final String TAG =
            PacketMenuDialogFragment.class.getSimpleName();
    /**
     * Passed to the presenter's loadVoicePacket as the list type: 0 for the get button, 1 for
     * history.
     */
    private static final int TYPE_GET = 0;
    private static final int TYPE_HISTORY = 1;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_packet)
    ImageView ivPacket;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.btn_get)
    Button btnGet;
    @BindView(R.id.btn_history)
    Button btnHistory;

    /**
     * Set through setPacketType. Any value but 1, including the default 0, dims the packet image
     * in initData.
     */
    private int packetType;

    @Override
    protected void initComponent() {
        // Injects this fragment through a component built around a PacketModule that wraps it.
        PacketMenuDialogFragmentComponent.builder()
                .packetMenuModule(new PacketModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_dialog_packet_menu;
    }

    @Override
    protected void initViews() {
        ivClose.setOnClickListener(this);
        ivPacket.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        btnGet.setOnClickListener(this);
        btnHistory.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // This registration is undone only in onDestroy, so events keep arriving for the
        // fragment's whole life.
        EventBus.getDefault().register(this);
        // An alpha of 0.15 marks the packet as unavailable; showPacket applies the same dim when a
        // loaded packet is not type 1.
        if (packetType != 1) {
            ivPacket.setAlpha(0.15f);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // make dialog itself transparent
        //noinspection ConstantConditions
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The no-title feature is requested right after creation, before any content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
            case R.id.iv_packet:
                mPresenter.loadPacket(UserSession.getUserId());
                break;
            case R.id.btn_send:
                // Shown on the child FragmentManager, so the create dialog is hosted by this menu.
                new CreatePacketDialogFragment().show(getChildFragmentManager(), CreatePacketDialogFragment.TAG);
                break;
            case R.id.btn_get:
                mPresenter.loadVoicePacket(UserSession.getUserId(), TYPE_GET);
                break;
            case R.id.btn_history:
                mPresenter.loadVoicePacket(UserSession.getUserId(), TYPE_HISTORY);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unlike the packet and hint dialogs, touching outside does not cancel this menu.
        this.getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.animate_dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The window is 320 by 290 dp: the 290 by 260 content plus 30 dp each way.
        lp.width = UiUtils.dp2px(290 + 30);
        lp.height = UiUtils.dp2px(260 + 30);
        window.setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showPacket(Packet data) {
        // Only type 1 opens the voice packet dialog. Any other type shows a toast and dims the
        // image, even when packetType was 1.
        if (data.getType() == 1) {
            VoicePacketDialogFragment voicePacketDialogFragment = new VoicePacketDialogFragment();
            // After verification, the reminder dialog is shown on the activity's support
            // FragmentManager, so it is hosted by the activity rather than by this menu.
            voicePacketDialogFragment.setOnVerifiedListener(() -> {
                DialogFragment remindCreateVoicePacketDialogFragment =
                        new RemindCreateVoicePacketDialogFragment();
                remindCreateVoicePacketDialogFragment.show(mActivity.getSupportFragmentManager(),
                        RemindCreateVoicePacketDialogFragment.TAG);
            });
            voicePacketDialogFragment.show(getChildFragmentManager(), VoicePacketDialogFragment.TAG);
        } else {
            UiUtils.showToast("红包还没包好，不如发个口令给好友吧~");
            ivPacket.setAlpha(0.15f);
        }
    }

    @Override
    public void showPacketError() {
    }

    @Override
    public void showVoicePacket(VoicePacket data, int type) {
        // Type 0 (TYPE_GET) checks enableVoicepack before opening GetUserPacketDialogFragment. Any
        // other value, including TYPE_HISTORY, takes the history branch.
        if (type == TYPE_GET) {
            if (data.isEnableVoicepack()) {
                DialogFragment packetListDialogFragment = new GetUserPacketDialogFragment();
                packetListDialogFragment.show(getChildFragmentManager(), GetUserPacketDialogFragment.TAG);
            } else {
                UiUtils.showToast("您今天太辛苦啦，休息一下，明天再战！");
            }
        } else {
            // A null or empty code means no packet has been sent yet; otherwise the detail is
            // loaded by code for the current user.
            if (!TextUtils.isEmpty(data.getCode())) {
                mPresenter.loadPacketDetail(UserSession.getUserId(), data.getCode());
            } else {
                UiUtils.showToast("您还没发过口令哦，快给好友发一个吧！");
            }
        }
    }

    @Override
    public void showVoicePacketError() {

    }

    @Override
    public void showPacketDetail(UserPacketDetail detail) {
        Intent intent = new Intent(mActivity, VoicePacketDetailActivity.class);
        // The detail is passed as an intent extra, so UserPacketDetail must be Parcelable or
        // Serializable.
        intent.putExtra("voice_packet_detail", detail);
        startActivity(intent);
    }

    @Override
    public void showDetailError() {
        UiUtils.showToast("出错了，请重试");
    }

    /**
     * EventBus delivers this on the posting thread because no thread mode is given. The share
     * dialog is shown with the holder's detail.
     */
    @Subscribe
    public void onShareVoicePacketEvent(PacketDetailHolder holder) {
        ShareToTimelinePacketDialogFragment shareToTimelinePacketDialogFragment =
                new ShareToTimelinePacketDialogFragment();
        shareToTimelinePacketDialogFragment.setPacketDetail(holder.getDetail());
        shareToTimelinePacketDialogFragment.show(getChildFragmentManager(),
                ShareToTimelinePacketDialogFragment.TAG);
    }

    /**
     * Takes effect only if it is called before initData runs, since the dim is applied there.
     */
    public void setPacketType(int packetType) {
        this.packetType = packetType;
    }
}
