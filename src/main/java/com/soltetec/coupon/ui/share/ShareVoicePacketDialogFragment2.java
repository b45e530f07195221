/*
 * Shows a centered dialog for sharing a packet detail to a friend or the timeline. A tap asks
 * SharePresenter for that channel's share data; getShareSucceed keeps the result and channel,
 * requests storage permission if missing, and saveAndShareImage then builds the share picture from
 * the URL's QR code and the detail's pwd and code, writes it to VOICE_SHARE_PIC_PATH and hands it
 * to the matching share helper. Unlike ShareVoicePacketDialogFragment it shows no text field, so
 * userPacketDetail is only read while building the image.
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

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.soltetec.coupon.R;
import com.soltetec.coupon.app.Constants;
import com.soltetec.coupon.base.BaseDialogFragment;
import com.soltetec.coupon.di.component.ShareVoicePacketDialogFragment2Component;
import com.soltetec.coupon.di.ShareModule;
import com.soltetec.coupon.model.domain.Share;
import com.soltetec.coupon.model.domain.UserPacketDetail;
import com.soltetec.coupon.sys.AsyncLoader;
import com.soltetec.coupon.utils.BitmapUtils;
import com.soltetec.coupon.utils.QrCodeUtils;
import com.soltetec.coupon.utils.ShareUtils;
import com.soltetec.coupon.utils.UiUtils;

import java.io.FileOutputStream;

public class ShareVoicePacketDialogFragment2 extends BaseDialogFragment<SharePresenter> implements View.OnClickListener, ShareView {
    public static final String TAG = ShareVoicePacketDialogFragment2.class.getSimpleName();
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.btn_friend)
    Button btnFriend;
    @BindView(R.id.btn_friend_circle)
    Button btnFriendCircle;


    private UserPacketDetail userPacketDetail;
    /**
     * Stored by getShareSucceed so the share can continue after the permission prompt.
     */
    private Share share;
    private int shareType;

    @Override
    protected void initComponent() {
        // The fragment itself goes to ShareModule; it implements ShareView, the type
        // SharePresenter's constructor takes.
        ShareVoicePacketDialogFragment2Component.builder().shareModule(new ShareModule(this)).build().inject(this);
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_dialog_share_new;
    }

    @Override
    protected void initViews() {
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
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestFeature has to run before the dialog's content view is set, so it is done here
        // rather than in onStart.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_friend:
                // 3 selects the friend path and 1 the timeline path; onResult sends any value
                // other than 3 to the timeline.
                mPresenter.shareToType(3);
                break;
            case R.id.btn_friend_circle:
                mPresenter.shareToType(1);
                break;
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.animate_dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = UiUtils.dp2px(320);
        params.height = UiUtils.dp2px(190);
        window.setAttributes(params);
    }

    @Override
    public void getShareSucceed(Share data, int shareType) {
        this.share = data;
        this.shareType = shareType;

        // 动态获取权限
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 100 is the one onRequestPermissionsResult checks before resuming the
            // share.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else {
            saveAndShareImage();
        }

    }

    @Override
    public void getShareFail() {
    }

    @Override
    public void confirmShareSucceed() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {
            // An empty results array, as after an interrupted request, counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveAndShareImage();
            } else {
                UiUtils.showToast("未获取文件读取权限！");
            }
        }
    }

    // 生成带二维码的分享图片后分享到所选渠道
    private void saveAndShareImage() {
        new AsyncLoader<Boolean>() {

            @Override
            protected Boolean doInBackground() {
                try {
                    Bitmap bitmap = QrCodeUtils.createQrCode(share.getUrl(), 80, 80, null, null);
                    // The output path is the same VOICE_SHARE_PIC_PATH that
                    // ShareVoicePacketDialogFragment writes, so each share overwrites the previous
                    // picture; try-with-resources closes it even on failure.
                    try (FileOutputStream out = new FileOutputStream(Constants.VOICE_SHARE_PIC_PATH)) {
                        // The decoded base picture, QR bitmap, pwd and code go to
                        // drawOverlayWithText, and the bitmap it returns is compressed to PNG; PNG
                        // ignores the quality value, and compress's boolean becomes the result.
                        return BitmapUtils.drawOverlayWithText(BitmapFactory.decodeFile(Constants.BASE_VOICE_SHARE_PIC_PATH),
                                bitmap,
                                userPacketDetail.getPwd(),
                                userPacketDetail.getCode())
                                .compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                } catch (Exception e) {
                    // Any exception while building the image is caught here; onResult then
                    // shares nothing.
                    ThrowableExtension.printStackTrace(e);
                    return false;
                }
            }

            @Override
            protected void onResult(Boolean written) {
                // A false result from compress lands here too, so both failure kinds show the
                // retry toast.
                if (!written) {
                    UiUtils.showToast("出错了请重试");
                    return;
                }
                if (shareType == 3) {
                    ShareUtils.ShareHelper.shareToFriend(mActivity, R.string.share_str, Constants.VOICE_SHARE_PIC_PATH);
                } else {
                    ShareUtils.ShareHelper.shareToTimeline(mActivity, R.string.share_str, Constants.VOICE_SHARE_PIC_PATH);
                }
                // The dialog closes only after the share helper has been called.
                dismissAllowingStateLoss();
            }
        }.load();
    }

    /**
     * Call before the user can tap a share button, since the image builder reads the detail
     * directly without a null check.
     */
    public void setUserPacketDetail(UserPacketDetail userPacketDetail) {
        this.userPacketDetail = userPacketDetail;
    }


}
