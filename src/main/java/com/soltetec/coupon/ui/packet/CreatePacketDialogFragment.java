/*
 * Shows a dialog where the user enters a pass phrase for a new packet. The field's hint is
 * pre-filled with a phrase picked at random from a fixed list. Create sends the session user id to
 * CreatePacketPresenter together with either the typed phrase or, when the field is blank, that
 * same random phrase. A created packet arrives in showUserPacket, which opens
 * ShareVoicePacketDialogFragment for it and closes this dialog.
 */
package com.soltetec.coupon.ui.packet;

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
import com.soltetec.coupon.di.PacketListModule;
import com.soltetec.coupon.di.component.DaggerCreatePacketComponent;
import com.soltetec.coupon.model.domain.UserPacket;
import com.soltetec.coupon.ui.share.ShareVoicePacketDialogFragment;
import com.soltetec.coupon.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CreatePacketDialogFragment extends BaseDialogFragment<CreatePacketPresenter> implements View.OnClickListener, CreatePacketView {

    public static final String TAG = CreatePacketDialogFragment.class.getSimpleName();

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_words)
    EditText etWords;
    @BindView(R.id.btn_create)
    Button btnCreate;

    /**
     * Phrase chosen by fillRandomWords. It is shown as the hint and sent when Create is pressed on
     * an empty field, so the phrase the user sees is the one that gets used.
     */
    private String defaultWords;

    @Override
    protected void initComponent() {
        // Builds the injection graph around a PacketListModule holding this fragment, and inject
        // fills the presenter used by the click handler.
        DaggerCreatePacketComponent.builder()
                .setModule(new PacketListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_dialog_create_packet;
    }

    @Override
    protected void setListener() {
        ivClose.setOnClickListener(this);
        btnCreate.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        //弹出键盘
        UiUtils.postDelayed(() -> {
            // Runs 50 ms after initData so the dialog is showing before the keyboard is requested.
            // Flag 0 makes a plain request.
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etWords, 0);
        }, 50);
        //随机取口令
        fillRandomWords();
        // fillRandomWords has to run before this line, or the hint would be null.
        etWords.setHint(defaultWords);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The title feature is requested before the dialog has content, as requestFeature
        // requires.
        dialog.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        return dialog;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Close only dismisses; no request is sent and the keyboard is not hidden here.
                dismissAllowingStateLoss();
                break;
            case R.id.btn_create:
                //获取输入框口令
                String wordText = etWords.getText().toString().trim();
                // Trimmed input that is empty falls back to defaultWords. For example, typing only
                // spaces sends the hint phrase.
                if (TextUtils.isEmpty(wordText))
                    wordText = defaultWords;//用默认口令
                //请求创建红包
                mPresenter.createPacket(UserSession.getUserId(), wordText);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on each start: the dialog cancels on outside touch and is centred at 320 by 250
        // dp in pixels.
        getDialog().setCanceledOnTouchOutside(true);
        final Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.animate_dialog);
        final WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.width = UiUtils.dp2px(320);
        wlp.height = UiUtils.dp2px(250);
        window.setAttributes(wlp);
    }

    private void fillRandomWords() {
        List<String> words = new ArrayList<>();
        words.add("红鲤鱼与绿鲤鱼与绿驴");
        words.add("绿鲤鱼比红鲤鱼绿");
        words.add("门口吊刀刀倒吊着");
        words.add("安娜卡列尼娜的奶牛");
        words.add("班干部不敢管班干部");
        words.add("黑化肥发灰会挥发");
        words.add("发废话会花话费贵");
        words.add("回发废话会话费花");
        words.add("钓鱼要钓刀鱼钓不到");
        words.add("刀鱼要到岛上钓到");
        words.add("粉红凤凰换蜂花护发素");
        words.add("标兵怕碰炮兵炮碰兵");
        words.add("炮兵怕把标兵碰到");
        words.add("炮兵并排北边跑步");
        words.add("崔粗腿比崔腿粗的腿粗");
        words.add("你炖坏了我的炖冻豆腐");
        words.add("牛郎恋刘娘刘娘念牛郎");
        words.add("牛郎连连恋刘娘那");
        words.add("郎恋娘来娘恋郎那");
        words.add("板凳不让扁担绑在板凳上");
        words.add("风动藤动铜铃动藤");
        words.add("风定藤停铜铃停藤");
        words.add("老龙恼怒闹老农龙");

        // nextInt(size) returns 0 to size minus one. With the 23 phrases above that is 0 to 22, so
        // every entry can be picked and the index never runs past the list. A new list and a new
        // Random are built on each call.
        int index = new Random().nextInt(words.size());
        defaultWords = words.get(index);
    }

    @Override
    public void showLoadError() {
    }

    @Override
    public void showUserPacket(UserPacket userPacket) {
        //显示分享红包对话框
        ShareVoicePacketDialogFragment sharePacketDialogFragment = new ShareVoicePacketDialogFragment();
        // The share dialog is shown from the activity's fragment manager, not this dialog's, so it
        // stays after this dialog is dismissed right below.
        sharePacketDialogFragment.setUserPacket(userPacket);
        sharePacketDialogFragment.show(mActivity.getSupportFragmentManager(), ShareVoicePacketDialogFragment.TAG);
        dismissAllowingStateLoss();
    }
}
