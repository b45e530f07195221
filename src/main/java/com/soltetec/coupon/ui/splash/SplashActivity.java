/*
 * Shows a splash layout, makes sure the app may read phone state, then opens Home one second later
 * and finishes itself. onCreate and initData both check isTaskRoot, so a splash launched on top of
 * an existing task closes without scheduling anything. If the permission is already granted,
 * goHome runs at once. Otherwise the system prompt is shown, and onRequestPermissionsResult calls
 * goHome whether or not the user granted it. goHome only posts the delayed navigateToHome, which
 * leaves through goActivityandFinish.
 */
package com.soltetec.coupon.ui.splash;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.soltetec.coupon.R;
import com.soltetec.coupon.base.BaseActivity;
import com.soltetec.coupon.di.component.SplashActivityComponent;
import com.soltetec.coupon.di.SplashModule;
import com.soltetec.coupon.sys.ActivityStack;
import com.soltetec.coupon.ui.home.HomeActivity;
import com.soltetec.coupon.utils.UiUtils;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView {
    /**
     * Tags this screen's READ_PHONE_STATE request so onRequestPermissionsResult can tell its
     * answer apart from other requests.
     */
    private static final int PERMISSION_REQUEST_CODE = 10001;

    @Override
    protected int getRootView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            finish();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A splash that is not the task root is finished in onCreate and must not schedule Home.
        if (!isTaskRoot()) {
            return;
        }
        // The permission check uses the activity on top of ActivityStack as its context, not this
        // instance.
        if (ContextCompat.checkSelfPermission(ActivityStack.peek(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            goHome();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    protected void initComponent() {
        SplashActivityComponent.builder()
                .splashModule(new SplashModule(this))
                .build().inject(this);
    }

    @Override
    public void goHome() {
        // The 1000 ms delay keeps the splash on screen for one second before Home opens and the
        // splash is finished.
        UiUtils.postDelayed(this::navigateToHome, 1000L);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Continue regardless of whether the permission was granted
        if (requestCode == PERMISSION_REQUEST_CODE) {
            goHome();
        }
    }

    private void navigateToHome() {
        goActivityandFinish(HomeActivity.class);
    }

}
