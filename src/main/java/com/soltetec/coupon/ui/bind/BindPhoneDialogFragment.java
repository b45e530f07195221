/*
 * Shows a small centered dialog where the user enters a phone number to bind to their account.
 * Dagger injects a BindPhonePresenter in initComponent. verifyPhone checks the input locally and
 * only then asks the presenter to send it. The presenter calls onVerifySuccess back, which marks
 * the session user as having a phone and closes the dialog, while the close icon dismisses without
 * any request.
 */
package com.soltetec.coupon.ui.bind;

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
import com.soltetec.coupon.di.component.DaggerBindPhoneComponent;
import com.soltetec.coupon.di.BindModule;
import com.soltetec.coupon.utils.PhoneUtils;
import com.soltetec.coupon.utils.UiUtils;

public class BindPhoneDialogFragment extends BaseDialogFragment<BindPhonePresenter> implements View.OnClickListener, BindPhoneView {

    public static final String TAG = BindPhoneDialogFragment.class.getSimpleName();

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_verify)
    Button btnVerify;

    @Override
    protected void initComponent() {
        // BindModule is built around this fragment; inject(this) then supplies the presenter that
        // verifyPhone calls.
        DaggerBindPhoneComponent.builder()
                .setModule(new BindModule(this))
                .build()
                .inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog =  super.onCreateDialog(savedInstanceState);
        //去掉标题栏
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        // requestFeature must run before the dialog's content is set, which is why it is done here
        // rather than after the view exists.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    protected int getRootView() { return R.layout.fragment_dialog_bind_phone; }

    @Override
    protected void setListener() {
        ivClose.setOnClickListener(this);
        etPhone.setOnClickListener(this);
        btnVerify.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The keyboard request runs 100 ms later through UiUtils.postDelayed instead of during
        // initData; SHOW_IMPLICIT makes it a non-forced request.
        UiUtils.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etPhone, InputMethodManager.SHOW_IMPLICIT);
        }, 100);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(true);

        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.animate_dialog);
        //设置大小和方向
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;

        // Size is fixed at 320 by 200 dp, converted to pixels for the device and reapplied on
        // every onStart.
        params.width = UiUtils.dp2px(320);
        params.height = UiUtils.dp2px(200);

        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                InputMethodManager im = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before dismissing, while the edit field still has a
                // window token to pass.
                im.hideSoftInputFromWindow(etPhone.getWindowToken(), 0);
                // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws
                // after the host has saved its state.
                this.dismissAllowingStateLoss();
                break;
            case R.id.btn_verify:
                verifyPhone();
                break;
            default:
                break;
        }
    }

    private void verifyPhone() {
        String phone = etPhone.getText().toString().trim();

        // The trimmed number must be non-empty and pass PhoneUtils.isValidPhone before any request
        // is made; each failure only shows a toast.
        if (TextUtils.isEmpty(phone)) {
            UiUtils.showToast("请输入电话号码");
        } else if (!PhoneUtils.isValidPhone(phone)) {
            UiUtils.showToast("请输入正确的电话号码");
        } else {
            // The loading view is shown before the request; onVerifySuccess or a failure hides it.
            showLoading("验证中...");
            mPresenter.bindPhone(UserSession.getUserId(), phone);
        }
    }

    @Override
    public void onVerifySuccess() {
        // Everything waits 2000 ms, so the loading view stays up for two seconds after success
        // before the toast, the hasPhone update and the dismiss.
        UiUtils.postDelayed(() -> {
            UiUtils.showToast("验证成功，可以抢红包啦~");
            UserSession.getLoginUser().getUser().setHasPhone(true);
            hideLoading();
            this.dismissAllowingStateLoss();
        }, 2000);
    }
}
