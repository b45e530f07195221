/*
 * Common base for the app's activities. onCreate runs a fixed template: no title bar, subclass
 * setup, registration in ActivityStack, layout, view binding, listeners, then data. onDestroy
 * undoes it by dismissing the loading dialog, clearing the presenter's subscriptions and
 * unregistering. It also lazily builds a loading dialog, toasts errors, reports page start and end
 * to two statistics services, and pins the font scale to the default.
 */
package com.soltetec.coupon.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.soltetec.coupon.R;
import com.soltetec.coupon.sys.ActivityStack;
import com.soltetec.coupon.ui.home.HomeActivity;
import com.soltetec.coupon.ui.splash.SplashActivity;
import com.soltetec.coupon.utils.UiUtils;
import com.soltetec.coupon.widgets.LoadingProgressDialog;
import com.tendcloud.tenddata.TCAgent;

import javax.inject.Inject;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements LoadingView2 {
    protected Context mContext;
    protected @Inject P mPresenter;
    private LoadingProgressDialog loadingDia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is added, so this precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Subclass setup runs before the layout is set, so setListener and initData can rely on
        // whatever it prepares.
        initComponent();
        mContext = this;
        ActivityStack.push(this);
        setContentView(getRootView());
        // Binding needs the inflated layout, so it must follow setContentView.
        ButterKnife.bind(this);
        setListener();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed rather than hidden so its window does not outlive the activity.
        if (loadingDia != null) {
            loadingDia.dismiss();
        }
        loadingDia = null;
        if (mPresenter != null) {
            mPresenter.clearSubscriptions();
        }
        super.onDestroy();

        // Removal happens only after super.onDestroy, so during the base teardown this activity
        // still counts as present in ActivityStack.
        ActivityStack.remove(this);
    }

    public void showLoading() {
        showLoading("加载中…");
    }

    @Override
    public void showLoading(String message) {
        try {
            if (loadingDia == null) {
                loadingDia = new LoadingProgressDialog(this);
                loadingDia.setMessage(message);
                loadingDia.setCancelable(true);
                loadingDia.setCanceledOnTouchOutside(false);
            }
            loadingDia.show();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void hideLoading() {
        try {
            // hide keeps the dialog for reuse by the next showLoading; the isFinishing check
            // leaves a closing activity's dialog alone.
            if (!isFinishing() && loadingDia != null && loadingDia.isShowing()) {
                loadingDia.hide();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void showError(String message) {
        UiUtils.showToast(message);
    }

    @Override
    public void showNetError() {
        UiUtils.showToast("网络链接异常，请稍后重试");
    }

    protected void goActivity(Class<?> clazz) {
        // Starts the target with an options bundle built by makeSceneTransitionAnimation for this
        // activity.
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(this);
        ActivityCompat.startActivity(BaseActivity.this, new Intent(BaseActivity.this, clazz),
                compat.toBundle());
    }

    /**
     * Starts the target with a custom fade animation, then finishes this activity so it leaves the
     * back stack.
     */
    protected void goActivityandFinish(Class<?> clazz) {
        startActivity(new Intent(BaseActivity.this, clazz));
        overridePendingTransition(R.anim.fade_scanle_in, R.anim.fade_scanle_out);
        finish();
    }

    protected void goActivity(Intent intent) {
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(this);
        ActivityCompat.startActivity(this, intent, compat.toBundle());
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        TCAgent.onPageStart(this, getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        TCAgent.onPageEnd(this, getClass().getSimpleName());
    }

    protected void startApp() {
        // The splash screen is launched only when no HomeActivity is registered in ActivityStack.
        if (!ActivityStack.hasActivity(HomeActivity.class)) {
            startActivity(new Intent(this, SplashActivity.class));
        }
    }

    /**
     * Because super is not called, the framework saves no view or fragment state for this activity
     * either.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Instance state is deliberately not saved
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any non-default font scale calls getResources, which resets it; the framework then
        // handles the change as usual.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // For example, a system font scale of 1.3 is replaced so text renders at 1.0.
        // setToDefaults resets the whole Configuration, not only fontScale.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * These are template hooks called from onCreate in this order: initComponent, getRootView (a
     * layout resource id), setListener, initData.
     */
    protected abstract void initComponent();

    protected abstract int getRootView();

    protected abstract void setListener();

    protected abstract void initData(Bundle savedInstanceState);
}
