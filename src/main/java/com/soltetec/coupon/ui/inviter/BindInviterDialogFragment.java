/*
 * Shows a small centred dialog where the user types an invite code and submits it for the
 * logged-in user. A Dagger component supplies the BindInviterPresenter. A verify click goes
 * through submitInviteCode to the presenter, which answers through onBindSuccess or
 * showInviteError. Each of those ends the loading state that submitInviteCode started. Success
 * also clears the session user's inputInvite flag and closes the dialog, while an error leaves it
 * open for another try.
 */
package com.soltetec.coupon.ui.inviter;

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
import com.soltetec.coupon.di.InviterModule;
import com.soltetec.coupon.di.component.DaggerBindInviterComponent;
import com.soltetec.coupon.utils.UiUtils;

/**
 * 提交邀请码对话框
 */
public class BindInviterDialogFragment extends BaseDialogFragment<BindInviterPresenter> implements View.OnClickListener, BindInviterView {

    public static final String TAG = BindInviterDialogFragment.class.getSimpleName();

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_verify)
    Button btnVerify;

    @Override
    protected void initComponent() {
        // Builds the injection graph around an InviterModule holding this fragment, and inject
        // fills the presenter that submitInviteCode calls.
        DaggerBindInviterComponent.builder()
                .setModule(new InviterModule(this))
                .build()
                .inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent background lets the layout's own shape show instead of the default dialog
        // frame. The no-title feature must be requested here, before the dialog gets its content
        // view, because requestFeature throws once content has been added.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_dialog_bind_inviter;
    }

    @Override
    protected void setListener() {
        ivClose.setOnClickListener(this);
        etPhone.setOnClickListener(this);
        btnVerify.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Waits 100 ms so the dialog window is showing before the keyboard is requested.
        // SHOW_IMPLICIT marks this as a non-explicit request.
        UiUtils.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etPhone, InputMethodManager.SHOW_IMPLICIT);
        }, 100);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done on every start, once the window exists: touching outside cancels, the shared dialog
        // animation is set, and the window is centred at 320 by 200 dp, converted to pixels by
        // UiUtils.dp2px.
        getDialog().setCanceledOnTouchOutside(true);
        final Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.animate_dialog);
        final WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.width = UiUtils.dp2px(320);
        wlp.height = UiUtils.dp2px(200);
        window.setAttributes(wlp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_verify:
                submitInviteCode();
                break;
            case R.id.iv_close:
                // The keyboard is hidden before dismissing so it does not stay up over the
                // activity once the dialog is gone.
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etPhone.getWindowToken(), 0);
                dismissAllowingStateLoss();
                break;
        }
    }

    private void submitInviteCode() {
        // Input is trimmed, so a field holding only spaces counts as empty and no request is sent.
        String text = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            UiUtils.showToast("请输入邀请码");
            return;
        }
        // The indicator stays up until onBindSuccess or showInviteError hides it.
        showLoading("提交中...");
        mPresenter.bindInviter(UserSession.getUserId(), text);
    }

    @Override
    public void onBindSuccess() {
        // All of this runs one second after success, so the loading indicator stays visible until
        // the toast, the session update and the dismissal.
        UiUtils.postDelayed(() -> {
            UiUtils.showToast("恭喜，到首页可以抢红包哦~");
            //更新UserSession
            UserSession.getLoginUser().getUser().setInputInvite(false);
            hideLoading();
            dismissAllowingStateLoss();
        }, 1000);
    }

    @Override
    public void showInviteError(String msg) {
        // The msg argument is not shown; every failure gives the same fixed toast.
        hideLoading();
        UiUtils.showToast("邀请码有误，请正确填写~");
    }
}
