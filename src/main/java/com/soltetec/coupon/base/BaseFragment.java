/*
 * Base for presenter-backed fragments that mirrors BaseActivity. onCreateView runs initComponent,
 * caches the host activity, calls preLoad and inflates the layout. onViewCreated then binds views
 * and calls restoreFragmentState, initData, setListener and afterLoad in that order. onDestroyView
 * dismisses the loading dialog and clears the presenter's subscriptions.
 */
package com.soltetec.coupon.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.soltetec.coupon.utils.UiUtils;
import com.soltetec.coupon.widgets.LoadingProgressDialog;

import javax.inject.Inject;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements LoadingView2 {
    protected BaseActivity mActivity;
    protected @Inject P mPresenter;
    private LoadingProgressDialog loadingDia;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initComponent();
        // The cast throws ClassCastException if the host activity does not extend BaseActivity.
        mActivity = (BaseActivity) getActivity();
        preLoad();
        return inflater.inflate(getRootView(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        restoreFragmentState(savedInstanceState);
        // Unlike BaseActivity, data is initialized here before listeners are set.
        initData();
        setListener();
        afterLoad();
    }

    protected void afterLoad() {
    }

    @Override
    public void onDestroyView() {
        try {
            if (loadingDia != null) {
                loadingDia.dismiss();
            }
            loadingDia = null;
        } catch (Exception ignore) {
        }
        // This runs on each view teardown. The presenter's composite stays unsubscribed
        // afterwards, which matters if the view is later recreated.
        if (mPresenter != null) {
            mPresenter.clearSubscriptions();
        }
        super.onDestroyView();
    }

    @Override
    public void showLoading(String message) {
        try {
            if (loadingDia == null) {
                loadingDia = new LoadingProgressDialog(mActivity);
            }
            // Unlike the activity version, the message is updated on every call, and show is
            // skipped while the dialog is already visible.
            loadingDia.setMessage(message);
            if (!loadingDia.isShowing()) {
                loadingDia.show();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void hideLoading() {
        try {
            // This dismisses where BaseActivity hides. Called before onCreateView, mActivity is
            // still null, and the catch absorbs the resulting NullPointerException.
            if (!mActivity.isFinishing() && loadingDia != null && loadingDia.isShowing()) {
                loadingDia.dismiss();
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

    protected void preLoad() {
    }

    protected void restoreFragmentState(Bundle bundle) {
    }

    /**
     * This is a plain start with no transition options, unlike BaseActivity.goActivity.
     */
    protected void goActivity(Class<?> clazz){
        Intent intent = new Intent(mActivity,clazz);
        mActivity.startActivity(intent);
    }

    protected abstract void initComponent();

    protected abstract int getRootView();

    protected abstract void setListener();

    protected abstract void initData();
}
