/*
 * Dialog with a close icon and a create button: getRootView names the layout, setListener makes
 * this fragment the click listener of both bound views, and onClick closes the dialog on either,
 * the create button first opening CreatePacketDialogFragment on the host activity's fragment
 * manager.
 */
package com.soltetec.coupon.ui.remind;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.soltetec.coupon.R;
import com.soltetec.coupon.base.BaseDialogFragment;
import com.soltetec.coupon.ui.packet.CreatePacketDialogFragment;

/**
 * Shown after the voice packet has been grabbed: invites the user to create a voice packet of
 * their own, and its button opens CreatePacketDialogFragment.
 */
public class RemindCreateVoicePacketDialogFragment extends BaseDialogFragment
        implements View.OnClickListener {
    public static final String TAG = RemindCreateVoicePacketDialogFragment.class.getSimpleName();

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.btn_create)
    Button btnCreate;

    @Override
    protected int getRootView() {
        return R.layout.fragment_dialog_remind_create_voice_packet;
    }

    @Override
    protected void setListener() {
        ivClose.setOnClickListener(this);
        btnCreate.setOnClickListener(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Dropping the title bar has to happen before the window gets its content, which is why it
        // is done here on the freshly created dialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
            case R.id.btn_create:
                // The next dialog is shown before this one is dismissed; the allowing-state-loss
                // form does not throw if the activity has already saved its state.
                new CreatePacketDialogFragment().show(mActivity.getSupportFragmentManager(),
                        CreatePacketDialogFragment.TAG);
                dismissAllowingStateLoss();
                break;
        }
    }
}
