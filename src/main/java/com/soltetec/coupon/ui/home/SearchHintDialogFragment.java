/*
 * Centered dialog that shows a shortened form of a clipboard text and offers to search for it. The
 * caller must call setHintText before the dialog is shown, because initViews reads hintText to
 * build the shortened text. Tapping the go button passes the full text to the listener and
 * dismisses the dialog. Tapping close, or touching outside the dialog, only dismisses it.
 */
package com.soltetec.coupon.ui.home;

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
import com.soltetec.coupon.base.BaseDialogFragment;
import com.soltetec.coupon.utils.UiUtils;

public class SearchHintDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = SearchHintDialogFragment.class.getSimpleName();

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.btn_go)
    Button   btnGo;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Full, unshortened text; it is passed unchanged to the listener, while the dialog shows only
     * a shortened form.
     */
    private String hintText;

    private OnHintClickListener hintClickListener;

    @Override
    protected void initData() {
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_dialog_search_hint;
    }

    @Override
    protected void setListener() {
        ivClose.setOnClickListener(this);
        btnGo.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Keeps the first 9 characters and the last two. For a 30-character text that is indices
        // 0–8, then 28–29. The text must have at least 9 characters; the caller only passes 25–50.
        String ellipsizeHint = hintText.substring(0, 9) + "……" + hintText.substring(hintText.length() - 2, hintText.length());
        tvDesc.setText(ellipsizeHint);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 弹框背景透明
        // Requested while the dialog is being created, before its content is set, as
        // Window.requestFeature requires.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);  // 去掉标题栏
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_close:

                // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
                // state has been saved.
                dismissAllowingStateLoss();
                break;

            case R.id.btn_go:
                // With no listener set, the go button does nothing and the dialog stays open.
                if (hintClickListener != null) {
                    hintClickListener.onHintClick(hintText);
                    dismissAllowingStateLoss();
                }
                break;

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied in onStart because the dialog and its window exist by then.
        getDialog().setCanceledOnTouchOutside(true);  // 可以控制空白区域点击消失
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.animate_dialog);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Fixed 320 by 190 dp size, converted to pixels for the current screen density.
        params.width = UiUtils.dp2px(320);
        params.height = UiUtils.dp2px(190);
        window.setAttributes(params);

    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setHintClickListener(OnHintClickListener hintClickListener) {
        this.hintClickListener = hintClickListener;
    }

    public interface OnHintClickListener {

        void onHintClick(String hint);
    }
}
