/*
 * Shows a service tab where the user can open a guide page, copy their own account, or copy a
 * service WeChat ID and then jump into WeChat. The base-class hooks supply the layout and attach
 * listeners to the three click targets, and onClick routes each one to a copy or launch helper.
 * The displayed texts are refreshed from UserSession each time the tab becomes visible. The copy
 * helpers read the same session at click time, so they use whoever is logged in at that moment.
 */
package com.soltetec.coupon.ui.service;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.soltetec.coupon.R;
import com.soltetec.coupon.app.UserSession;
import com.soltetec.coupon.base.BaseFragment;
import com.soltetec.coupon.ui.webview.WebViewActivity;
import com.soltetec.coupon.utils.UiUtils;

import java.util.List;

public class ServiceFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_user_guide)
    TextView tvUserGuide;
    @BindView(R.id.tv_copy_wx)
    TextView tvCopyWx;
    @BindView(R.id.tv_copy_account)
    TextView tvCopyAccount;
    @BindView(R.id.tv_wx_account)
    TextView tvWxAccount;
    @BindView(R.id.tv_account)
    TextView tvAccount;

    @Override
    protected int getRootView() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void setListener() {
        // tvWxAccount and tvAccount get no listener; they only show the text filled in by
        // setUserVisibleHint.
        tvUserGuide.setOnClickListener(this);
        tvCopyAccount.setOnClickListener(this);
        tvCopyWx.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view ID; any other view is ignored.
        switch (v.getId()) {
            case R.id.tv_user_guide:
                openUserGuide();
                break;

            case R.id.tv_copy_account:
                copyAccount();
                break;

            case R.id.tv_copy_wx:
                copyWeixinAndPrompt();
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every switch to visible, so a changed login shows up the next time the tab
        // appears. Each text is skipped when its session object is null, which leaves the previous
        // text in place.
        if (isVisibleToUser) {
            if (UserSession.getLoginUser() != null) {
                if (UserSession.getLoginUser().getMeta() != null) {
                    tvWxAccount.setText("我的微信号是：" + UserSession.getLoginUser().getMeta().getServiceWeixin());
                }
                if (UserSession.getLoginUser().getUser() != null) {
                    tvAccount.setText("您的账号是: " + UserSession.getLoginUser().getUser().getAccount());
                }
            }
        }
    }

    private void copyAccount() {
        // Both the login user and its user part must be present. Otherwise nothing is copied and
        // an error toast shows instead.
        if (UserSession.getLoginUser() != null && UserSession.getLoginUser().getUser() != null) {
            String account = UserSession.getLoginUser().getUser().getAccount();
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将账号放到系统剪贴板里。
            cm.setText(account);
            UiUtils.showToast("账号已经复制到剪贴板");
        } else {
            UiUtils.showToast("出错了，请稍后重试");
        }
    }

    // 复制微信号并提示打开微信
    private void copyWeixinAndPrompt() {
        // This built-in value is kept when there is no login user or no meta, so the copy and the
        // dialog still go ahead.
        String serviceWeixin = "12345";
        if (UserSession.getLoginUser() != null) {
            if (UserSession.getLoginUser().getMeta() != null) {
                serviceWeixin = UserSession.getLoginUser().getMeta().getServiceWeixin();
            }
        }
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将微信号放到系统剪贴板里。
        cm.setText(serviceWeixin);
        // The dialog appears only after the copy, so the ID is already on the clipboard whether
        // the user opens WeChat or cancels.
        new AlertDialog.Builder(mActivity)
                .setTitle("提示")
                .setMessage("复制成功！是否打开微信？")
                .setPositiveButton("打开微信", (dialog, which) -> {
                    openWeixin();
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void openWeixin() {
        // Checking the installed package first turns an absent app into a toast instead of a
        // failed activity start.
        if (isWeixinInstalled(mActivity)) {
            launchWeixin();
        } else {
            UiUtils.showToast("微信未安装");
        }
    }

    private void launchWeixin() {
        Intent intent = new Intent();
        // Names the app's launcher activity explicitly. With MAIN, LAUNCHER and NEW_TASK it starts
        // in its own task, as a tap on its home-screen icon would.
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        startActivity(intent);
    }

    private void openUserGuide() {
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        startActivity(intent);
    }

    /**
     * Walks every installed package looking for the name com.tencent.mm. A null list counts as not
     * installed, and the scan is linear in the number of packages.
     */
    public static boolean isWeixinInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
