/*
 * Shares a packet picture to the WeChat timeline. The button asks the presenter for share data
 * with type 1, and getShareSucceed checks the storage permission. saveAndShare then draws the
 * share URL's QR code plus the packet's pwd and code onto a base picture. The packet comes from
 * setPacketDetail, which must be called before the share starts, and the dialog closes once the
 * picture is handed off.
 */
package com.soltetec.coupon.ui.share;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.soltetec.coupon.R;
import com.soltetec.coupon.app.Constants;
import com.soltetec.coupon.base.BaseDialogFragment;
import com.soltetec.coupon.di.ShareModule;
import com.soltetec.coupon.di.component.ShareTimelinePacketDialogFragmentComponent;
import com.soltetec.coupon.model.domain.Share;
import com.soltetec.coupon.model.domain.UserPacketDetail;
import com.soltetec.coupon.sys.AsyncLoader;
import com.soltetec.coupon.utils.BitmapUtils;
import com.soltetec.coupon.utils.QrCodeUtils;
import com.soltetec.coupon.utils.ShareUtils;
import com.soltetec.coupon.utils.UiUtils;

import java.io.FileOutputStream;

public class ShareToTimelinePacketDialogFragment extends BaseDialogFragment<SharePresenter> implements View.OnClickListener, ShareView {

    public static final String TAG = ShareToTimelinePacketDialogFragment.class.getSimpleName();

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.btn_share)
    Button btnShare;

    private Share share;
    /**
     * Set through setPacketDetail. If it is still null when the picture is drawn, the exception is
     * caught and only an error toast shows.
     */
    private UserPacketDetail packetDetail;

    @Override
    protected int getRootView() {
        return R.layout.fragment_dialog_share_timeline;
    }

    @Override
    protected void initComponent() {
        ShareTimelinePacketDialogFragmentComponent.builder()
                .shareModule(new ShareModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void setListener() {
        ivClose.setOnClickListener(this);
        btnShare.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // 隐藏dialog的title
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;

            case R.id.btn_share:
                // Only the timeline is offered, so the type is fixed at 1.
                mPresenter.shareToType(1);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置dialog的width和height
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.animate_dialog);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // 此处可以设置dialog显示的位置
        wlp.gravity = Gravity.CENTER;
        wlp.width = UiUtils.dp2px(320);
        wlp.height = UiUtils.dp2px(190);
        //设置显示位置
        window.setAttributes(wlp);
    }

    @Override
    public void getShareSucceed(Share share, int shareType) {
        // The server's type argument is not used; onResult only ever shares to the timeline.
        this.share = share;

        if (ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 申请SD卡读取权限
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else {
            saveAndShare();
        }
    }

    /**
     * A presenter failure does nothing here, and the dialog stays open.
     */
    @Override
    public void getShareFail() {

    }

    @Override
    public void confirmShareSucceed() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {
            // An empty result array counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveAndShare();
            } else {
                UiUtils.showToast("未获取文件读取权限！");
            }
        }
    }

    // 生成带口令和红包码的分享图片并分享到朋友圈
    private void saveAndShare() {
        new AsyncLoader<Boolean>() {

            @Override
            protected Boolean doInBackground() {
                try {
                    Bitmap qrCodeBitmap = QrCodeUtils.createQrCode(share.getUrl(), 80, 80, null, null);
                    // Uses the voice base picture and VOICE_SHARE_PIC_PATH, separate from
                    // SHARE_PIC_PATH, so this output does not overwrite the other dialogs' file.
                    Bitmap baseBitmap = BitmapFactory.decodeFile(Constants.BASE_VOICE_SHARE_PIC_PATH);
                    // The QR code plus the packet's pwd and code are drawn onto the base picture.
                    // A failure is logged, and onResult then shares nothing.
                    try (FileOutputStream out = new FileOutputStream(Constants.VOICE_SHARE_PIC_PATH)) {
                        return BitmapUtils.drawOverlayWithText(baseBitmap, qrCodeBitmap, packetDetail.getPwd(), packetDetail.getCode()).compress(Bitmap.CompressFormat.PNG, 100,
                                out);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }


            @Override
            protected void onResult(Boolean written) {
                if (!written) {
                    UiUtils.showToast("出错了请重试");
                    return;
                }
                // The dialog closes right after the picture is handed off, without waiting for the
                // share's outcome.
                ShareUtils.ShareHelper.shareToTimeline(mActivity, R.string.share_str, Constants.VOICE_SHARE_PIC_PATH);
                dismissAllowingStateLoss();
            }

        }.load();
    }

    public void setPacketDetail(UserPacketDetail bean) {
        this.packetDetail = bean;
    }

}
