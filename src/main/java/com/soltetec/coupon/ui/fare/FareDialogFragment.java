/*
 * Shows a centered dialog with the logged-in user's balance, a recharge button, a confirm button
 * and a close icon. getRootView, setListener and initData override hooks of BaseDialogFragment,
 * while onCreateDialog strips the title and the background, and onStart sizes and animates the
 * window.
 */
package com.soltetec.coupon.ui.fare;

import android.app.Dialog;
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
import com.soltetec.coupon.app.UserSession;
import com.soltetec.coupon.base.BaseDialogFragment;
import com.soltetec.coupon.utils.MoneyUtils;
import com.soltetec.coupon.utils.UiUtils;

public class FareDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    public static final String TAG = FareDialogFragment.class.getSimpleName();

    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.btn_gotcha)
    Button btnGotcha;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    private boolean showBalance;

    @Override
    protected void initViews() {

    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_dialog_fare;
    }

    @Override
    protected void setListener() {
        btnRecharge.setOnClickListener(this);
        btnGotcha.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Either the session's login response or its user may be null; in that case tvMoney keeps
        // the text from the layout.
        if (UserSession.getLoginUser() != null && UserSession.getLoginUser().getUser() != null) {
            tvMoney.setText(MoneyUtils.formatFenToYuan(UserSession.getLoginUser().getUser().getBalance2()));
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The transparent background leaves only the inflated layout visible. The title feature
        // must be requested before the dialog's content is set, which is why both steps happen
        // here rather than in onStart.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 去掉Dialog的标题
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_recharge: // 充值
                if (UserSession.getLoginUser() != null && UserSession.getLoginUser().getUser() != null) {
                    // The balance is read again from the session on each tap, not from tvMoney:
                    // 999 gives the not-enough toast, 1000 gives the contact-support toast, and
                    // with no user nothing happens.
                    if (UserSession.getLoginUser().getUser().getBalance2() >= 1000) {// 至少有10块才能充值
                        UiUtils.showToast("恭喜，请联系客服为您充值~");
                    } else {
                        UiUtils.showToast("您还没赚够10元，不能充值哦~");
                    }
                }
                break;
            case R.id.btn_gotcha: // 好的
            // Both cases fall through to one dismissal. The state-loss variant does not throw if
            // the tap lands after the host has saved its state.
            case R.id.iv_close: // 关闭
                dismissAllowingStateLoss();
                break;
            default:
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
        // 320x210 dp is converted to pixels for the current density. The changed params take
        // effect only once they are passed back to setAttributes.
        params.width = UiUtils.dp2px(320);
        params.height = UiUtils.dp2px(210);
        if (showBalance) {
        }
        window.setAttributes(params);
    }

    public void setShowBalance(boolean showBalance) {
        this.showBalance = showBalance;
    }
}
