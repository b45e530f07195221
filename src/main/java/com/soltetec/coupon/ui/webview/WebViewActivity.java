package com.soltetec.coupon.ui.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.soltetec.coupon.R;
import com.soltetec.coupon.base.BaseActivity;

/**
 * Shows the user guide page. Callers start it with no extras. Back goes back in the page history
 * first and closes the screen when there is none.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Address of the user guide (placeholder).
     */
    public static final String USER_GUIDE_URL = "https://guide.sample.example/";

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void initComponent() {
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_webview;
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("使用指南");
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        // The page's own title replaces the default one once it is known.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (tvTitle != null && title != null && !title.isEmpty()) {
                    tvTitle.setText(title);
                }
            }
        });
        mWebView.loadUrl(USER_GUIDE_URL);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The view is detached before it is destroyed so it no longer holds this window.
        if (mWebView != null) {
            llRoot.removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
