/*
 * Dialog that shows a reward amount and offers a share; a SharePresenter over the ShareReportApi
 * service does the request and answers through the ShareView callbacks. A fetched share goes to
 * WXShareHelper and closes the dialog, a failure only shows a toast so the user can tap again, and
 * a confirmed share needs nothing here.
 */
package com.soltetec.coupon.ui.remind;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.soltetec.coupon.R;
import com.soltetec.coupon.base.BaseDialogFragment;
import com.soltetec.coupon.model.api.ShareReportApi;
import com.soltetec.coupon.model.domain.Share;
import com.soltetec.coupon.net.ApiClient;
import com.soltetec.coupon.ui.share.SharePresenter;
import com.soltetec.coupon.ui.share.ShareView;
import com.soltetec.coupon.utils.MoneyUtils;
import com.soltetec.coupon.utils.UiUtils;
import com.soltetec.coupon.wxapi.WXShareHelper;

/**
 * Shows the amount a reward just brought. The share button fetches the share of type 3
 * (user/social.do) and sends it to a WeChat chat as a link.
 */
public class RemindDialogFragment extends BaseDialogFragment<SharePresenter>
        implements View.OnClickListener, ShareView {
    public static final String TAG = RemindDialogFragment.class.getSimpleName();

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_share)
    Button btnShare;

    /**
     * In fen; stays 0 when setAmount is never called, which shows as "0.0元".
     */
    private int amount;

    @Override
    protected void initComponent() {
        // ApiClient reads the api.base.url property at this point and reuses its Retrofit unless
        // that address changed, so the service follows the address set now.
        mPresenter = new SharePresenter(this, ApiClient.createService(ShareReportApi.class));
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_dialog_remind;
    }

    @Override
    protected void setListener() {
        ivClose.setOnClickListener(this);
        btnShare.setOnClickListener(this);
    }

    /**
     * The amount is in fen and shown the way GetRewardDialogFragment shows it.
     */
    @Override
    protected void initData() {
        // Rounded half up to one decimal: 1990 fen gives "19.9元", 1999 gives "20.0元".
        tvMoney.setText(MoneyUtils.formatFenToYuanOneDecimal(amount) + "元");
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
        switch (v.getId()) {
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
            case R.id.btn_share:
                // Share type 3; the shareType handed back to getShareSucceed is not used.
                mPresenter.shareToType(3);
                break;
        }
    }

    @Override
    public void getShareSucceed(Share data, int shareType) {
        // SHARE_TO_SESSION targets a WeChat chat; the share's url, icon, title and describe fill
        // the link message.
        WXShareHelper.getInstance().shareUrlToWX(WXShareHelper.SHARE_TO_SESSION,
                data.getUrl(), data.getIcon(), data.getTitle(), data.getDescribe());
        dismissAllowingStateLoss();
    }

    @Override
    public void getShareFail() {
        UiUtils.showToast("出错了请重试");
    }

    @Override
    public void confirmShareSucceed() {
    }

    /**
     * Call before the dialog is shown; initData reads it.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }
}
