/*
 * Shows the user's commission amounts and invite code in a list header, followed by a paged list
 * of commission messages, and lets the user share an invite picture. initData sets up the list and
 * asks the presenter only for the info. showInfo fills the header and then requests the list with
 * pageNo, and each page shown in showList advances pageNo for the load-more listener. The invite
 * button asks the presenter for share data. showShare keeps it in the share field, and once
 * storage write permission is held or granted, shareImage builds and shares the picture. A failed
 * info or first-page load shows the loading view's failure state, and its reload starts again from
 * loadInfo.
 */
package com.soltetec.coupon.ui.promotion;

import android.Manifest.permission;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.soltetec.coupon.R;
import com.soltetec.coupon.app.Constants;
import com.soltetec.coupon.app.UserSession;
import com.soltetec.coupon.base.BaseActivity;
import com.soltetec.coupon.base.adapter.BaseAdapter2;
import com.soltetec.coupon.base.adapter.ViewHolder;
import com.soltetec.coupon.base.adapter.decoration.DividerDecoration;
import com.soltetec.coupon.base.adapter.listener.ButtonTouchListener;
import com.soltetec.coupon.di.component.PromotionActivityComponent;
import com.soltetec.coupon.di.PromotionModule;
import com.soltetec.coupon.model.domain.AgencyInfo;
import com.soltetec.coupon.model.domain.AgencyMessage;
import com.soltetec.coupon.model.domain.Share;
import com.soltetec.coupon.sys.AsyncLoader;
import com.soltetec.coupon.utils.BitmapUtils;
import com.soltetec.coupon.utils.DateUtils;
import com.soltetec.coupon.utils.MoneyUtils;
import com.soltetec.coupon.utils.QrCodeUtils;
import com.soltetec.coupon.utils.ShareUtils;
import com.soltetec.coupon.utils.UiUtils;
import com.soltetec.coupon.widgets.LoadingView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the PromotionView the presenter calls back into, and as the click handler for both the
 * back arrow and the header's invite button.
 */
public class PromotionActivity extends BaseActivity<PromotionPresenter> implements View.OnClickListener, PromotionView
{
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.rv_item) RecyclerView rvItem;
    @BindView(R.id.loading) LoadingView loading;
    @BindView(R.id.tv_hint) TextView tvHint;
    /**
     * Holds the items list as its rows and carries the header built in initHeader.
     */
    private PromotionAdapter adapter;
    /**
     * The activity owns this list and hands it to the adapter, so showList changes the rows by
     * editing this list and then notifying the adapter.
     */
    private List<AgencyMessage> items = new ArrayList<>();
    /**
     * Next page to request: it starts at 1 and grows by one after each page is shown, so the
     * load-more listener asks for the page after the last one received.
     */
    private int pageNo = 1;
    private TextView tvCommission1;
    private TextView tvCommission2;
    private TextView tvCommission3;
    private TextView tvInviteCode;
    private Button btnInvite;
    /**
     * Set by showShare before shareImage runs; the background work in shareImage reads its URL.
     */
    private Share share;

    @Override protected void initComponent()
    {
        // The module wraps this activity, and inject fills this activity's members, including the
        // presenter used as mPresenter.
        PromotionActivityComponent.builder()
            .promotionModule(new PromotionModule(this))
            .build().inject(this);
    }

    @Override protected int getRootView()
    {
        return R.layout.activity_promotion;
    }

    @Override protected void setListener()
    {
        ivBack.setOnClickListener(this);
        // Reload goes back to loadInfo rather than loadList, because the list is requested only
        // from showInfo.
        loading.setReloadListener(() -> mPresenter.loadInfo(UserSession.getUserId()));
    }

    @Override protected void initData(Bundle savedInstanceState)
    {
        rvItem.setLayoutManager(new LinearLayoutManager(this));
        rvItem.addItemDecoration(
            new DividerDecoration.Builder(this)
                .size(1)
                .color(getResources().getColor(R.color.background))
                .build());
        // The adapter must exist before initHeader, since initHeader adds the header view to it.
        adapter = new PromotionAdapter(items);
        initHeader();
        rvItem.setAdapter(adapter);
        // Only the info is requested here; the first list page follows from showInfo.
        mPresenter.loadInfo(UserSession.getUserId());
        loading.showLoading();
        // Each load-more request passes the current pageNo, which showList has already moved one
        // past the last page it received.
        adapter.setOnLoadMoreListener(() -> mPresenter.loadList(UserSession.getUserId(), pageNo));
    }

    @Override public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_invite:
                // Passes 3 both as the share type sent to the server and as
                // UserSession.shareType.
                mPresenter.loadShare(3);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override public void showInfo(AgencyInfo info)
    {
        setCommissions(info.getCommission1(), info.getCommission2(), info.getCommission3(), info.getMycode());
        // The list is requested only after the info arrives, and the loading view stays up until
        // showList hides it.
        mPresenter.loadList(UserSession.getUserId(), pageNo);
    }

    @Override public void showInfoError()
    {
        loading.showFail();
    }

    @Override public void showList(List<AgencyMessage> messages, int page)
    {
        loading.hide();
        // A first page replaces any earlier rows and sets the adapter's page size to 10, the same
        // count used below to detect the last page.
        if (page == 1)
        {
            items.clear();
            adapter.setPageSize(10);
        }
        // For example, after page 1 is shown pageNo becomes 2, so the next load-more asks for page
        // 2.
        pageNo++;
        items.addAll(messages);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        // Fewer than 10 rows marks the last page. For example, 7 rows on page 3 end load-more, and
        // an empty first page ends it too.
        if (messages.size() < 10)
            adapter.loadMoreEnd();
        // Shown only when no rows at all are listed.
        tvHint.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override public void showListError(int page)
    {
        // A failed first page turns the whole screen into the failure state; a failed later page
        // only marks the load-more footer as failed, so the rows already shown stay.
        if (page == 1)
            loading.showFail();
        else
            adapter.loadMoreFail();
    }

    @Override public void showShare(Share share, int type)
    {
        // The type argument is not used here; only the share object is kept for shareImage.
        this.share = share;
        // Request code 100 must match the code checked in onRequestPermissionsResult, or a grant
        // would never lead to shareImage.
        if (ContextCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{permission.WRITE_EXTERNAL_STORAGE}, 100);
        else
            shareImage();
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100)
        {
            // An empty grantResults array, as when the request is interrupted, is treated as a
            // denial and shows the permission toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                shareImage();
            } else
            {
                UiUtils.showToast("未获取文件读取权限！");
            }
        }
    }

    /**
     * Builds the share picture off the main thread: an 80x80 QR code of the share URL centred on
     * the base image, written as PNG to Constants.SHARE_PIC_PATH. Only a written picture is shared;
     * a failure shows the share error.
     */
    private void shareImage()
    {
        // doInBackground runs off the main thread, while onResult shows a toast or starts the
        // share from the activity.
        new AsyncLoader<Boolean>() {
            @Override protected Boolean doInBackground()
            {
                try
                {
                    // Any exception thrown while building the QR code, decoding the base picture,
                    // overlaying or writing is caught below and turns into false.
                    Bitmap qrCode = QrCodeUtils.createQrCode(share.getUrl(), 80, 80, null, null);
                    Bitmap bitmap = BitmapFactory.decodeFile(Constants.BASE_SHARE_PIC_PATH);
                    bitmap = BitmapUtils.drawCenteredOverlay(bitmap, qrCode);
                    // try-with-resources closes the output stream before the result of compress is
                    // returned.
                    try (FileOutputStream out = new FileOutputStream(Constants.SHARE_PIC_PATH))
                    {
                        return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override protected void onResult(Boolean written)
            {
                // False comes from either a caught exception or compress reporting that the
                // picture was not written.
                if (!written)
                {
                    showShareError();
                    return;
                }
                // Shares the file written above together with the share_str text.
                ShareUtils.INSTANCE.shareImage(PromotionActivity.this, R.string.share_str, Constants.SHARE_PIC_PATH);
            }
        }.load();
    }

    @Override public void showShareError()
    {
        UiUtils.showToast("出错了请重试");
    }

    /**
     * The header views are looked up once and kept in fields so setCommissions can fill them
     * later. The invite button sends its clicks to onClick, where they are matched by the
     * btn_invite id.
     */
    private void initHeader()
    {
        View header = UiUtils.inflate(R.layout.header_promotion);
        tvCommission1 = header.findViewById(R.id.tv_commission1);
        tvCommission2 = header.findViewById(R.id.tv_commission2);
        tvCommission3 = header.findViewById(R.id.tv_commission3);
        tvInviteCode = header.findViewById(R.id.tv_invite_code);
        btnInvite = header.findViewById(R.id.btn_invite);
        btnInvite.setOnTouchListener(new ButtonTouchListener());
        btnInvite.setOnClickListener(this);
        adapter.addHeaderView(header);
    }

    private void setCommissions(int first, int second, int third, String inviteCode)
    {
        // Each amount goes through MoneyUtils.formatFenToYuan and gets the yuan sign appended.
        tvCommission1.setText(MoneyUtils.formatFenToYuan(first) + "元");
        tvCommission2.setText(MoneyUtils.formatFenToYuan(second) + "元");
        tvCommission3.setText(MoneyUtils.formatFenToYuan(third) + "元");
        tvInviteCode.setText(inviteCode);
    }

    /**
     * Binds each AgencyMessage row. The row has an order section (ll_order_info) and a plain
     * description (tv_invite_desc), and the message type decides which of the two is visible.
     */
    class PromotionAdapter extends BaseAdapter2<AgencyMessage>
    {

        public PromotionAdapter(List<AgencyMessage> items)
        {
            super(items);
        }

        @Override protected int getItemLayoutId()
        {
            return R.layout.rv_item_promotion;
        }

        /**
         * Types 1 and 2 are order rows that show the order time and fill prices through
         * bindInviteInfo. Types 3 to 5 are description rows that show item.getTime and blank
         * tv_prefix, tv_suffix or tv_status as needed. Any other type binds only the account name.
         */
        @Override protected void convert(ViewHolder holder, AgencyMessage item, int position)
        {
            String text = null;
            // Defaults for the status line: an unknown order status leaves the text null, and only
            // status 3 switches the color to color2.
            int color = R.color.color1;
            holder.setText(R.id.tv_user, item.getAcc());
            switch (item.getType())
            {
                case 1:
                    holder.setGone(R.id.tv_invite_desc).setVisible(R.id.ll_order_info);
                    holder.setText(R.id.tv_create_time, "订单创建于 " + DateUtils.formatDateTime(item.getOrderTime()));
                    holder.setText(R.id.tv_suffix, "号用户已下单");
                    switch (item.getStatus())
                    {
                        case 1:
                            text = "正在核对（佣金将于核对后转入余额）";
                            break;
                        case 2:
                            text = "买家已退款，您得不到佣金";
                            break;
                        case 3:
                            text = "佣金已转入余额";
                            color = R.color.color2;
                            break;
                        case 4:
                            text = "买家退款，已将佣金从您的余额扣除";
                            break;
                        default:
                            break;
                    }
                    holder.setText(R.id.tv_status, text);
                    bindInviteInfo(holder, item);
                    // The color is set on every order row, so a recycled row does not keep color2
                    // from an earlier status-3 row.
                    holder.setTextColor(R.id.tv_status, UiUtils.getContext().getResources().getColor(color));
                    break;
                case 2:
                    holder.setGone(R.id.tv_invite_desc).setVisible(R.id.ll_order_info);
                    holder.setText(R.id.tv_create_time, "订单创建于 " + DateUtils.formatDateTime(item.getOrderTime()));
                    holder.setText(R.id.tv_suffix, "号用户发生退款");
                    holder.setText(R.id.tv_status, "已将佣金从您的余额扣除");
                    bindInviteInfo(holder, item);
                    // Refund rows always use color1, which also resets a recycled row.
                    holder.setTextColor(R.id.tv_status, UiUtils.getContext().getResources().getColor(R.color.color1));
                    break;
                case 3:
                    holder.setVisible(R.id.tv_invite_desc).setGone(R.id.ll_order_info);
                    holder.setText(R.id.tv_create_time, DateUtils.formatDateTime(item.getTime()) + " 创建");
                    holder.setText(R.id.tv_suffix, "");
                    holder.setText(R.id.tv_prefix, "您的好友安装了省一省，账号是");
                    holder.setText(R.id.tv_status, "");
                    holder.setText(R.id.tv_invite_desc, "该用户如果在省一省下单，您将获得佣金");
                    break;
                case 4:
                    holder.setVisible(R.id.tv_invite_desc).setGone(R.id.ll_order_info);
                    holder.setText(R.id.tv_create_time, DateUtils.formatDateTime(item.getTime()) + " 创建");
                    holder.setText(R.id.tv_suffix, "恭喜，您购买的商品有返利");
                    holder.setText(R.id.tv_prefix, "");
                    holder.setText(R.id.tv_status, "");
                    // The amount goes through formatFenToYuan like the other money fields.
                    holder.setText(R.id.tv_invite_desc, "已向您的账户转入" + MoneyUtils.formatFenToYuan(item.getAmount()) + "元话费");
                    break;
                case 5:
                    holder.setVisible(R.id.tv_invite_desc).setGone(R.id.ll_order_info);
                    holder.setText(R.id.tv_create_time, DateUtils.formatDateTime(item.getTime()) + " 创建");
                    holder.setText(R.id.tv_suffix, "您购买的返利商品发生退款");
                    holder.setText(R.id.tv_prefix, "");
                    holder.setText(R.id.tv_status, "");
                    holder.setText(R.id.tv_invite_desc, "已将" + MoneyUtils.formatFenToYuan(item.getAmount()) + "元话费从您的账户扣除");
                    break;
                default:
                    break;
            }
        }

        /**
         * A zero final price, commission or rate shows a placeholder text instead of a formatted
         * value; nonzero prices and commissions get a ¥ prefix.
         */
        private void bindInviteInfo(ViewHolder holder, AgencyMessage item)
        {
            holder.setText(R.id.tv_prefix, "你邀请的");
            holder.setText(R.id.tv_paid, item.getFinalPrice() == 0 ? "计算中..." : "￥" + MoneyUtils.formatFenToYuan(item.getFinalPrice()));
            holder.setText(R.id.tv_commission, item.getCommission() == 0 ? "计算中..." : "￥" + MoneyUtils.formatFenToYuan(item.getCommission()));
            // The rate is multiplied by 100, rounded to an int and then formatted as fen. For
            // example, 4.6 becomes 460 and shows as "4.6%".
            holder.setText(R.id.tv_ratio, item.getCommissionRate() == 0 ? "计算中..." : MoneyUtils.formatFenToYuan((int) Math.round(item.getCommissionRate() * 100)) + "%");
        }
    }
}
