/*
 * Shows a dialog where the user enters a friend's six-character account to claim a red-packet
 * amount, and can also start a share. initComponent injects GetRewardPresenter through Dagger.
 * initData then picks the amount and texts from rewardType, inviteAccount and the logged-in user's
 * meta, so those setters have to be called before initData runs. The submit button validates the
 * input and calls the presenter, which answers through the GetRewardView callbacks. On success the
 * dialog may send the invite token, notifies OnRewardListener, closes itself and posts a
 * PacketItem on EventBus, while the share button fetches share data that is handed to
 * WXShareHelper.
 */
package com.soltetec.coupon.ui.reward;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.soltetec.coupon.R;
import com.soltetec.coupon.app.UserSession;
import com.soltetec.coupon.base.BaseDialogFragment;
import com.soltetec.coupon.di.component.DaggerGetRewardComponent;
import com.soltetec.coupon.di.RewardModule;
import com.soltetec.coupon.model.domain.Share;
import com.soltetec.coupon.model.event.PacketItem;
import com.soltetec.coupon.utils.MoneyUtils;
import com.soltetec.coupon.utils.UiUtils;
import com.soltetec.coupon.wxapi.WXShareHelper;

import org.greenrobot.eventbus.EventBus;

public class GetRewardDialogFragment extends BaseDialogFragment<GetRewardPresenter> implements View.OnClickListener, GetRewardView {

    @BindView(R.id.tv_money)
    TextView      tvMoney;
    @BindView(R.id.et_account)
    EditText      etAccount;
    @BindView(R.id.btn_submit)
    Button        btnSubmit;
    @BindView(R.id.btn_share)
    Button        btnShare;
    @BindView(R.id.tv_desc)
    TextView      tvDesc;
    @BindView(R.id.iv_close)
    ImageView     ivClose;
    private int      rewardType;   //奖励类型：TYPE_FIRST 或 TYPE_SECOND
    private int      rewardMoney;    //本次奖励的红包金额
    private String   inviteAccount;  //非空时，领取成功后作为 token 提交
    @BindView(R.id.tv_prefix)
    TextView      tvPrefix;
    @BindView(R.id.tv_suffix)
    TextView      tvSuffix;
    private boolean               autoFill;
    /**
     * TYPE_FIRST selects the meta's reward1 amount; any other value, including the unset default
     * 0, selects reward2.
     */
    public static final int       TYPE_FIRST  = 1;
    public static final int       TYPE_SECOND = 2;
    public static final   String  TAG         = GetRewardDialogFragment.class.getSimpleName();
    private               OnRewardListener rewardListener;

    @Override
    protected void initComponent() {
        // Builds the component with a RewardModule that wraps this fragment, then injects this
        // fragment so the presenter is in place before any click handler calls mPresenter.
        DaggerGetRewardComponent.builder()
                .setModule(new RewardModule(this))
                .build().inject(this);
    }

    @NonNull

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialogInit = super.onCreateDialog(savedInstanceState);
        // The transparent background leaves only the layout itself visible, without the default
        // dialog frame; requestFeature only takes effect before the dialog's content is set, which
        // the platform does after this method returns.
        dialogInit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogInit.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialogInit;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_dialog_get_reward;
    }

    @Override
    protected void setListener() {
        btnSubmit.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // If there is no logged-in user or no meta, rewardMoney keeps its current value, which is
        // 0 unless it was set earlier.
        if (UserSession.getLoginUser() != null
                && UserSession.getLoginUser().getMeta() != null) {
            if (rewardType == TYPE_FIRST) {
                rewardMoney = UserSession.getLoginUser().getMeta().getReward1();
            } else {
                rewardMoney = UserSession.getLoginUser().getMeta().getReward2();
            }
        }
        // The texts are applied in order, so for a TYPE_SECOND dialog with an invite account, the
        // block below replaces the description and prefix while the suffix and share-button text
        // set here remain.
        if (rewardType == TYPE_SECOND) {
            tvDesc.setText("下单后，填入好友的省一省账号，");
            tvPrefix.setText("可再得 ");
            tvSuffix.setText(" ！可领取多次哦！");
            btnShare.setText("推荐好友下载");
        }
        if (inviteAccount != null) {
            tvDesc.setText("填任意好友的账号，即可领红包！");
            tvPrefix.setText("并获得 ");
        }

        // The integer amount is formatted by MoneyUtils and followed by 元; the same unformatted
        // value is later passed to OnRewardListener.
        tvMoney.setText(MoneyUtils.formatFenToYuanOneDecimal(rewardMoney) + "元");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Touching outside the dialog cancels it, and the window is centred at 320 by 220 dp,
        // converted to pixels by UiUtils.dp2px.
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.animate_dialog);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.width = UiUtils.dp2px(320);
        wlp.height = UiUtils.dp2px(220);
        wlp.windowAnimations = R.style.AnimateDialogFare;
        window.setAttributes(wlp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                submitAccount();
                break;
            case R.id.btn_share:
                // The presenter also stores share type 3 in UserSession.shareType.
                mPresenter.fetchShare(3);
                break;
            case R.id.iv_close:
                // dismissAllowingStateLoss closes the dialog even after state has been saved,
                // where a plain dismiss would throw.
                dismissAllowingStateLoss();
                break;
        }
    }

    private void submitAccount() {
        // Trimming happens before the checks, so " 12345 " becomes "12345", fails the six-length
        // check and shows the length toast.
        String spenceAccount = etAccount.getText().toString().trim();
        // Checks run in this order: blank after trim, a length other than exactly 6, then equal to
        // the user's own account. Only a value passing all three is submitted. rewardType is sent as a
        // string, so TYPE_SECOND gives "2".
        if (TextUtils.isEmpty(spenceAccount)) {
            UiUtils.showToast("账户不能为空");
        } else if (spenceAccount.length() != 6) {
            UiUtils.showToast("账户长度必须为6位哦");
        } else if (UserSession.getLoginUser() != null && UserSession.getLoginUser().getUser() != null
                && spenceAccount.equals(UserSession.getLoginUser().getUser().getAccount())) {
            UiUtils.showToast("不能填您自己的账号哦");
        } else {
            // The loading indicator stays up until onRewardSuccess or onRewardError hides it; when
            // no user is logged in, the own-account check above is skipped and the value reaches
            // this call.
            showLoading("提交中...");
            mPresenter.submitReward(UserSession.getUserId(), spenceAccount,String.valueOf(rewardType));
        }
    }

    @Override
    public void onRewardSuccess() {
        // submitToken's request is not tracked in the presenter's subscriptions, so it can finish
        // after the dismissal below, and it then calls onTokenSuccess on this fragment.
        hideLoading();
        if(inviteAccount!=null) {
            mPresenter.submitToken(inviteAccount);
        }
        if(rewardListener!=null){
            rewardListener.onReward(rewardMoney);
        }
        dismissAllowingStateLoss();
        EventBus.getDefault().post(new PacketItem());
    }

    @Override
    public void onRewardError(String msg) {
        // Only the loading indicator is hidden; the typed account stays in the field, so the user
        // can submit again.
        hideLoading();
    }

    @Override
    public void showShare(Share share,int type) {
            // The type argument is not read here; each share goes to
            // WXShareHelper.SHARE_TO_SESSION with the fetched URL, icon, title and description.
            WXShareHelper
                    .getInstance()
                    .shareUrlToWX(WXShareHelper.SHARE_TO_SESSION,
                            share.getUrl(),
                            share.getIcon(),
                            share.getTitle(),
                            share.getDescribe());
    }

    @Override
    public void onShareFailed() {
        UiUtils.showToast("出错了请重试");
    }

    @Override
    public void onTokenSuccess() {

    }

    public void setAutoFill(boolean autoFill) {
        this.autoFill = autoFill;
    }

    /**
     * initData and submitAccount read this, so set it before they run.
     */
    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    /**
     * A non-null account changes the texts in initData and is sent as the token after a successful
     * reward, so it must be set before initData runs.
     */
    public void setInviteAccount(String inviteAccount) {
        this.inviteAccount = inviteAccount;
    }

    /**
     * Receives rewardMoney, the same integer shown in tvMoney, after the server has accepted the
     * reward.
     */
    public interface OnRewardListener{
        void onReward(int money);
    }

    public void setRewardListener(OnRewardListener listener){
        this.rewardListener=listener;
    }
}
