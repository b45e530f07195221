/*
 * Offers two share buttons, friend and timeline, and shares a generated picture. Each button asks
 * the presenter for share data with a fixed type, 3 or 1. getShareSucceed stores the share and the
 * server's type and checks the storage permission, then saveAndShare builds the picture off the
 * main thread and hands it to WeChat. Unlike ShareDialogFragment, this dialog registers for no
 * events and closes as soon as the share screen is opened.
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
import com.soltetec.coupon.di.component.ShareNewDialogFragmentComponent;
import com.soltetec.coupon.di.ShareModule;
import com.soltetec.coupon.model.domain.Share;
import com.soltetec.coupon.sys.AsyncLoader;
import com.soltetec.coupon.utils.BitmapUtils;
import com.soltetec.coupon.utils.QrCodeUtils;
import com.soltetec.coupon.utils.ShareUtils;
import com.soltetec.coupon.utils.UiUtils;

import java.io.FileOutputStream;

public class ShareNewDialogFragment extends BaseDialogFragment<SharePresenter> implements View.OnClickListener, ShareView {

    public static final String TAG = ShareNewDialogFragment.class.getSimpleName();

    @BindView(R.id.btn_friend_circle)
    Button btnFriendCircle;
    @BindView(R.id.btn_friend)
    Button btnFriend;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Set from the server's type in getShareSucceed, not from the button pressed. A value of 3
     * picks a friend share; any other value picks the timeline.
     */
    private int shareType;      // 1, 朋友圈; 3, 微信好友
    private Share share;

    @Override
    protected int getRootView() {
        return R.layout.fragment_dialog_share_new;
    }

    @Override
    protected void initComponent() {
        ShareNewDialogFragmentComponent.builder()
                .shareModule(new ShareModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void setListener() {
        ivClose.setOnClickListener(this);
        btnFriend.setOnClickListener(this);
        btnFriendCircle.setOnClickListener(this);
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

            case R.id.btn_friend:
                // A friend share is type 3 here, where ShareDialogFragment uses 2.
                mPresenter.shareToType(3);
                break;

            case R.id.btn_friend_circle:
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
        // No windowAnimations assignment follows, so the animate_dialog style set above is the one
        // that stays.
        wlp.height = UiUtils.dp2px(190);
        //设置显示位置
        window.setAttributes(wlp);
    }

    @Override
    public void getShareSucceed(Share share, int shareTypeServer) {
        this.share = share;
        // The server's type, not the button, decides the target in onResult.
        this.shareType = shareTypeServer;

        if (ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 申请SD卡读取权限
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else {
            saveAndShare();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveAndShare();
            } else {
                UiUtils.showToast("未获取文件读取权限！");
            }
        }
    }

    private void saveAndShare() {
        new AsyncLoader<Boolean>() {

            @Override
            protected Boolean doInBackground() {
                try {
                    // The URL becomes an 80 by 80 QR code drawn centred on the base picture.
                    // A failure is logged, and onResult then shares nothing.
                    Bitmap qrCodeBitmap = QrCodeUtils.createQrCode(share.getUrl(), 80, 80, null, null);
                    Bitmap baseBitmap = BitmapFactory.decodeFile(Constants.BASE_SHARE_PIC_PATH);
                    // Writes to the same SHARE_PIC_PATH as ShareDialogFragment, so the latest
                    // share replaces that file.
                    try (FileOutputStream out = new FileOutputStream(Constants.SHARE_PIC_PATH)) {
                        return BitmapUtils.drawCenteredOverlay(baseBitmap, qrCodeBitmap).compress(Bitmap.CompressFormat.PNG, 100,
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
                if (shareType == 3) {
                    ShareUtils.ShareHelper.shareToFriend(mActivity, R.string.share_str, Constants.SHARE_PIC_PATH);
                } else {
                    ShareUtils.ShareHelper.shareToTimeline(mActivity, R.string.share_str, Constants.SHARE_PIC_PATH);
                }
                // Closes right after the hand-off, without waiting for WeChat's answer.
                dismissAllowingStateLoss();
            }

        }.load();
    }

    /**
     * A presenter failure does nothing here, and the dialog stays open.
     */
    @Override
    public void getShareFail() {

    }

    /**
     * This dialog never calls confirmShare, so nothing needs to happen here.
     */
    @Override
    public void confirmShareSucceed() {

    }
}
