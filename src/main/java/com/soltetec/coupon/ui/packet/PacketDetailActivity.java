/*
 * Shows a packet amount taken from the launching Intent, formatted by MoneyUtils.formatFenToYuan.
 * It returns RESULT_OK with a fade transition when the user leaves through the back key or the
 * back label.
 */
package com.soltetec.coupon.ui.packet;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.soltetec.coupon.R;
import com.soltetec.coupon.base.BaseActivity;
import com.soltetec.coupon.di.PacketListModule2;
import com.soltetec.coupon.di.component.DaggerPacketDetailComponent;
import com.soltetec.coupon.utils.MoneyUtils;

public class PacketDetailActivity extends BaseActivity<PacketDetailActivityPresenter> implements PacketDetailActivityView {

    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_back)
    TextView tvBack;

    /**
     * Read from the amount extra, and 0 when the Intent has none.
     */
    private int amount;

    @Override
    protected void initComponent() {
        // Builds the injection graph around a PacketListModule2 holding this activity.
        DaggerPacketDetailComponent.builder()
                .setModule(new PacketListModule2(this))
                .build().inject(this);
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_packet_detail;
    }

    @Override
    protected void setListener() {
        // The back label goes through onBackPressed so it gets the same result and animation as
        // the system back key.
        tvBack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        amount = intent.getIntExtra("amount", 0);
        tvAmount.setText(MoneyUtils.formatFenToYuan(amount));
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
        // 淡入淡出动画
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


}
