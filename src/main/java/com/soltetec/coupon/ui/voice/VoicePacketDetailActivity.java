/*
 * Screen showing a packet's password details and the log of who claimed it. initData reads the
 * UserPacketDetail passed under "voice_packet_detail" and an entrance flag. It sets up the list
 * with one-pixel dividers and adds a header that carries the code, the password, the amount and a
 * share button. The share button opens ShareVoicePacketDialogFragment2 for this detail. If the
 * screen was opened from the voice dialog, pressing back also posts the detail on EventBus.
 */
package com.soltetec.coupon.ui.voice;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.soltetec.coupon.R;
import com.soltetec.coupon.base.BaseActivity;
import com.soltetec.coupon.base.adapter.BaseAdapter2;
import com.soltetec.coupon.base.adapter.ViewHolder;
import com.soltetec.coupon.base.adapter.decoration.DividerDecoration;
import com.soltetec.coupon.base.adapter.listener.ButtonTouchListener;
import com.soltetec.coupon.model.domain.UserPacketDetail;
import com.soltetec.coupon.model.event.PacketDetailHolder;
import com.soltetec.coupon.ui.share.ShareVoicePacketDialogFragment2;
import com.soltetec.coupon.utils.DateUtils;
import com.soltetec.coupon.utils.MoneyUtils;
import com.soltetec.coupon.utils.UiUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class VoicePacketDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Entrance value set by UserVoicePacketDialogFragment. Any other value, including the default
     * 0 from a missing extra, skips the EventBus post on back.
     */
    public static final int ENTRANCE_FROM_DIALOG = 1;

    @BindView(R.id.tv_back)
    TextView tvBack;

    @BindView(R.id.rv_item)
    RecyclerView rvItem;

    public static final String ENTRANCE_KEY = "entrance";
    private UserPacketDetail packetDetail;

    private TextView codeView;
    private TextView wordView;
    private TextView amountView;
    private Button shareButton;
    private LogsAdapter logsAdapter;
    private int entrance;

    @Override
    protected void initComponent() {
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_voice_packet_detail;
    }

    @Override
    protected void setListener() {
        tvBack.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extra must be present, because packetDetail is dereferenced below for its logs,
        // code, password and amount.
        packetDetail = (UserPacketDetail) getIntent().getSerializableExtra("voice_packet_detail");
        entrance = getIntent().getIntExtra(ENTRANCE_KEY, 0);
        rvItem.setLayoutManager(new LinearLayoutManager(this));
        rvItem.addItemDecoration(new DividerDecoration.Builder(this)
                .size(1).color(getResources().getColor(R.color.background)).build());

        logsAdapter = new LogsAdapter(packetDetail.getLogs());
        rvItem.setAdapter(logsAdapter);

        // The header is a separately inflated layout, so its views are looked up by hand instead
        // of through ButterKnife. It is added to the adapter after the adapter is set on the list.
        View headerView = UiUtils.inflate(R.layout.header_user_voice_packet);
        codeView = headerView.findViewById(R.id.tv_code);
        wordView = headerView.findViewById(R.id.tv_word);
        amountView = headerView.findViewById(R.id.tv_amount);
        shareButton = headerView.findViewById(R.id.btn_share);
        shareButton.setOnTouchListener(new ButtonTouchListener());
        shareButton.setOnClickListener(this);

        codeView.setText("口令编号：" + packetDetail.getCode());
        wordView.setText(packetDetail.getPwd());
        amountView.setText(MoneyUtils.formatLongFenToYuan(packetDetail.getAmount()));

        logsAdapter.addHeaderView(headerView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.btn_share:
                ShareVoicePacketDialogFragment2 dialogFragment = new ShareVoicePacketDialogFragment2();
                dialogFragment.setUserPacketDetail(packetDetail);
                dialogFragment.show(getSupportFragmentManager(), ShareVoicePacketDialogFragment2.TAG);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The post happens after super.onBackPressed has handled the back press, and it carries
        // the detail object read from the intent.
        if (entrance == ENTRANCE_FROM_DIALOG) {
            EventBus.getDefault().post(new PacketDetailHolder(packetDetail));
        }
    }

    /**
     * Binds each log entry to a row: the account with a fixed suffix, the time formatted from a
     * numeric string, and the amount formatted through MoneyUtils with a unit suffix.
     */
    public static class LogsAdapter extends BaseAdapter2<UserPacketDetail.LogsBean> {
        public LogsAdapter(List<UserPacketDetail.LogsBean> data) {
            super(data);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.rv_item_user_packet;
        }

        @Override
        protected void convert(ViewHolder holder, UserPacketDetail.LogsBean logsBean, int position) {
            holder.setText(R.id.tv_user, logsBean.getAccount() + "号小主");
            // The time arrives as a string and is parsed with Long.valueOf, so a non-numeric value
            // throws NumberFormatException.
            holder.setText(R.id.tv_time, DateUtils.formatDateTime(Long.valueOf(logsBean.getTime())));
            holder.setText(R.id.tv_money, MoneyUtils.formatLongFenToYuan(logsBean.getAmount()) + "元");
        }
    }
}
