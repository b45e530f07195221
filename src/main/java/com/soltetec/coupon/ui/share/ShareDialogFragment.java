/*
 * Shows a share prompt whose text and button depend on a caller-set type (2 sends to a friend, 1
 * posts to the timeline), then shares a generated picture. The button asks the presenter for share
 * data, and getShareSucceed checks the storage permission before saveAndShare draws a QR code of
 * the share URL onto a base picture, writes it to a file and hands it to WeChat. Closing is driven
 * by EventBus result events. For type 2 the presenter first confirms the share code, and
 * confirmShareSucceed then closes the dialog.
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
import android.widget.TextView;

import butterknife.BindView;

import com.soltetec.coupon.R;
import com.soltetec.coupon.app.Constants;
import com.soltetec.coupon.app.UserSession;
import com.soltetec.coupon.base.BaseDialogFragment;
import com.soltetec.coupon.di.component.ShareDialogFragmentComponent;
import com.soltetec.coupon.di.ShareModule;
import com.soltetec.coupon.model.domain.Share;
import com.soltetec.coupon.model.event.PacketStatus;
import com.soltetec.coupon.model.event.PacketSummary;
import com.soltetec.coupon.sys.AsyncLoader;
import com.soltetec.coupon.utils.BitmapUtils;
import com.soltetec.coupon.utils.QrCodeUtils;
import com.soltetec.coupon.utils.ShareUtils;
import com.soltetec.coupon.utils.UiUtils;

import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description: 分享到微信或朋友圈转发拆红包
 */
public class ShareDialogFragment extends BaseDialogFragment<SharePresenter> implements View.OnClickListener, ShareView {

    public static final String TAG = ShareDialogFragment.class.getSimpleName();

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.btn_go)
    Button btnGo;

    private Share share;
    private int shareType;      // 1, 朋友圈; 2, 分享给好友
    /**
     * Set by the caller through setShareCode and passed to the presenter's confirmShare after a
     * type-2 share succeeds.
     */
    private String shareCode;

    @Override
    protected int getRootView() {
        return R.layout.fragment_dialog_share;
    }

    @Override
    protected void initComponent() {
        ShareDialogFragmentComponent.builder()
                .shareModule(new ShareModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void setListener() {
        ivClose.setOnClickListener(this);
        btnGo.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroyView. EventBus throws if a subscriber that
        // is already registered registers again, so these two calls must stay paired. A type other
        // than 1 or 2 keeps the layout's own text.
        EventBus.getDefault().register(this);
        if (shareType == 2) {
            tvDesc.setText("分享给任意好友，即可领此红包！");
            btnGo.setText("立即分享");
        } else if (shareType == 1) {
            tvDesc.setText("恭喜！快晒一下吧\n(如果有人下载，你可得佣金哦~)");
            btnGo.setText("分享到朋友圈");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // 隐藏dialog的title
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestFeature must run before the dialog's content is set, which happens after this
        // method returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;

            case R.id.btn_go:
                // The stored type is sent. If setShareType was never called, it is still 0.
                mPresenter.shareToType(shareType);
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
        // The 320 by 190 dp size is converted to pixels for the current screen density.
        wlp.width = UiUtils.dp2px(320);
        wlp.height = UiUtils.dp2px(190);
        // setAttributes applies this value after the earlier setWindowAnimations call, so this
        // style is the one the window ends with.
        wlp.windowAnimations = R.style.AnimateDialogFare;
        //设置显示位置
        window.setAttributes(wlp);
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    @Override
    public void getShareSucceed(Share share, int shareTypeServer) {
        // The dialog's own type is kept and stored in UserSession; the server's type argument is
        // not used here.
        UserSession.shareType = shareType;
        this.share = share;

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
            // An empty result array, as when the request is interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveAndShare();
            } else {
                UiUtils.showToast("未获取文件读取权限！");
            }
        }
    }

    /**
     * Builds the share picture off the main thread, then shares it in onResult. The dialog is
     * closed by WeChat's answer.
     */
    private void saveAndShare() {
        new AsyncLoader<Boolean>() {

            @Override
            protected Boolean doInBackground() {
                try {
                    // The URL becomes an 80 by 80 QR code. A null share throws inside the try, is
                    // logged, and yields false.
                    Bitmap qrCodeBitmap = QrCodeUtils.createQrCode(share.getUrl(), 80, 80, null, null);
                    Bitmap baseBitmap = BitmapFactory.decodeFile(Constants.BASE_SHARE_PIC_PATH);
                    // try-with-resources closes the output file even when drawing or compressing
                    // fails. The returned value is whether compress wrote the PNG.
                    try (FileOutputStream out = new FileOutputStream(Constants.SHARE_PIC_PATH)) {
                        return BitmapUtils.drawCenteredOverlay(baseBitmap, qrCodeBitmap).compress(Bitmap.CompressFormat.PNG, 100,
                                out);
                    }
                } catch (Exception e) {
                    // A failure is logged, and onResult then shares nothing.
                    e.printStackTrace();
                    return false;
                }
            }


            @Override
            protected void onResult(Boolean written) {
                if (!written) {
                    getShareFail();
                    return;
                }
                // Type 2 goes to a friend, type 1 to the timeline. The dialog stays open, and
                // registered, until WeChat's answer arrives in the event handlers below.
                if (shareType == 2) {
                    ShareUtils.ShareHelper.shareToFriend(mActivity, R.string.share_str, Constants.SHARE_PIC_PATH);
                } else {
                    ShareUtils.ShareHelper.shareToTimeline(mActivity, R.string.share_str, Constants.SHARE_PIC_PATH);
                }
            }

        }.load();
    }

    @Override
    public void getShareFail() {
        // Serves both a presenter failure and a failed picture write. The dialog stays open, so
        // the user can press the button again.
        UiUtils.showToast("出错了请重试");
    }

    @Override
    public void confirmShareSucceed() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is destroyed stops events from reaching a fragment that
        // has no views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onShareSucceedEvent(PacketStatus event) {
        if (shareType == 2) {
            // Type 2 needs the server to confirm shareCode before the dialog closes, and
            // confirmShareSucceed does the closing. Any other type closes at once.
            mPresenter.confirmShare(shareCode);
        } else {
            dismissAllowingStateLoss();
        }
    }

    @Subscribe
    public void onShareFailEvent(PacketSummary event) {
        // A PacketSummary event closes the dialog with no confirmation call.
        dismissAllowingStateLoss();
    }
}
