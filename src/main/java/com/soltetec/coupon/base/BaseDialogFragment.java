/*
 * Hooks subclass steps into the fragment lifecycle. initComponent runs before inflation, so a
 * subclass that injects there has mPresenter set before any view step uses it. The host activity
 * is cast to BaseActivity in onCreateView, so any other host throws ClassCastException. Tearing
 * down the view dismisses the loading dialog and clears the presenter's subscriptions.
 */
package com.soltetec.coupon.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.soltetec.coupon.utils.UiUtils;
import com.soltetec.coupon.widgets.LoadingProgressDialog;

import javax.inject.Inject;

/**
 * Dialog base with BaseFragment's shape: presenter injection, layout, view binding, then the
 * views, data and listener steps, and the loading dialog of LoadingView2.
 */
public abstract class BaseDialogFragment<P extends BasePresenter> extends DialogFragment implements LoadingView2 {
    protected BaseActivity mActivity;
    protected @Inject P mPresenter;
    /**
     * Created by the first showLoading and reused after that; it is nulled in onDestroyView, so a
     * recreated view builds a fresh one.
     */
    private LoadingProgressDialog loadingDia;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initComponent();
        mActivity = (BaseActivity) getActivity();
        return inflater.inflate(getRootView(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so that initViews, initData and setListener all see the bound
        // fields.
        ButterKnife.bind(this, view);
        initViews();
        initData();
        setListener();
    }

    @Override
    public void onDestroyView() {
        if (loadingDia != null) {
            loadingDia.dismiss();
        }
        loadingDia = null;
        if (mPresenter != null) {
            // This runs before super.onDestroyView, while the view still exists; a presenter never
            // injected is skipped.
            mPresenter.clearSubscriptions();
        }
        super.onDestroyView();
    }

    @Override
    public void showLoading(String message) {
        if (loadingDia == null) {
            loadingDia = new LoadingProgressDialog(mActivity);
        }
        loadingDia.setMessage(message);
        // A call while the dialog is already up only swaps its message.
        if (!loadingDia.isShowing()) {
            loadingDia.show();
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading never ran or the dialog is already hidden.
        if (loadingDia != null && loadingDia.isShowing()) {
            loadingDia.dismiss();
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

    /**
     * Overridden to inject mPresenter; the default leaves it null, which onDestroyView tolerates.
     */
    protected void initComponent() {
    }

    /**
     * Layout resource id that onCreateView inflates, without attaching it to the container.
     */
    protected abstract int getRootView();

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void setListener() {
    }
}
