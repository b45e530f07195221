/*
 * Shows a paged coupon list under a header card that carries the user's balance, the current
 * red-packet state and an invite section, and routes header clicks to dialogs and presenter calls.
 * Loading runs in a chain: a status request stores the header packet, then loads the first coupon
 * page unless it was asked only to refresh the header. The first successful page creates the
 * adapter and the header views. Header fields stay null until then. EventBus is registered in
 * initData and unregistered in onDestroyView. The request code 101 is reused both for the
 * packet-detail screen and for the voice-packet permission request.
 */
package com.soltetec.coupon.ui.find;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.soltetec.coupon.R;
import com.soltetec.coupon.app.Constants;
import com.soltetec.coupon.app.UserSession;
import com.soltetec.coupon.base.BaseFragment;
import com.soltetec.coupon.base.adapter.BaseAdapter2;
import com.soltetec.coupon.base.adapter.decoration.DividerDecoration;
import com.soltetec.coupon.base.adapter.listener.ButtonTouchListener;
import com.soltetec.coupon.base.adapter.listener.ItemClickListener;
import com.soltetec.coupon.di.component.DaggerFindComponent;
import com.soltetec.coupon.di.FindModule;
import com.soltetec.coupon.di.ShareModule;
import com.soltetec.coupon.model.domain.Coupon;
import com.soltetec.coupon.model.domain.LoginResp;
import com.soltetec.coupon.model.domain.Packet;
import com.soltetec.coupon.model.domain.PacketMoney;
import com.soltetec.coupon.model.domain.Share;
import com.soltetec.coupon.model.domain.VoicePacket;
import com.soltetec.coupon.model.event.PacketItem;
import com.soltetec.coupon.model.event.PacketList;
import com.soltetec.coupon.model.event.PacketStatus;
import com.soltetec.coupon.sys.AsyncLoader;
import com.soltetec.coupon.ui.fare.FareDialogFragment;
import com.soltetec.coupon.ui.home.HomeActivity;
import com.soltetec.coupon.ui.inviter.BindInviterDialogFragment;
import com.soltetec.coupon.ui.packet.PacketDetailActivity;
import com.soltetec.coupon.ui.packet.PacketDialogFragment;
import com.soltetec.coupon.ui.packet.PacketMenuDialogFragment;
import com.soltetec.coupon.ui.promotion.PromotionActivity;
import com.soltetec.coupon.ui.remind.RemindDialogFragment;
import com.soltetec.coupon.ui.remind.RemindNewDialogFragment;
import com.soltetec.coupon.ui.reward.GetRewardDialogFragment;
import com.soltetec.coupon.ui.share.ShareDialogFragment;
import com.soltetec.coupon.ui.share.ShareNewDialogFragment;
import com.soltetec.coupon.ui.share.ShareView;
import com.soltetec.coupon.ui.voice.VoicePacketDialogFragment;
import com.soltetec.coupon.ui.webview.WebViewActivity;
import com.soltetec.coupon.utils.BitmapUtils;
import com.soltetec.coupon.utils.DeviceUtils2;
import com.soltetec.coupon.utils.MoneyUtils;
import com.soltetec.coupon.utils.QrCodeUtils;
import com.soltetec.coupon.utils.ShareUtils;
import com.soltetec.coupon.utils.UiUtils;
import com.soltetec.coupon.utils.log.Logger;
import com.soltetec.coupon.widgets.LoadingView;
import com.tomer.fadingtextview.FadingTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts as the view for the presenter and the share flow, the click, refresh and load-more
 * listener, the trade callback for opened coupon pages, and the listener told when a packet dialog
 * is opened.
 */
public class FindFragment extends BaseFragment<FindPresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AlibcTradeCallback, BaseAdapter2.OnLoadMoreListener, FindView, PacketDialogFragment.OnOpenPacketSucceedListener, ShareView {

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.iv_packet)
    ImageView ivPacket;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.loading)
    LoadingView loading;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.iv_voice_packet)
    ImageView ivVoicePacket;
    @BindView(R.id.iv_hand)
    ImageView ivHand;
    /**
     * Created once, on the first successful page; after that, new pages only notify it.
     */
    private CouponListAdapter couponAdapter;
    /**
     * Backing list handed to the adapter when it is created. Later pages are added here and
     * followed by notifyDataSetChanged.
     */
    private List<Coupon> mData = new ArrayList<>();
    private AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Auto, false);
    private LinearLayout llPacket;
    private TextView tvShare;
    private TextView tvBalance;
    private TextView tvOpen;
    private TextView tvTitle;
    private TextView tvDesc;
    private TextView tvCountDown;
    private ImageView ivMakeMoney;
    private ImageView ivIcon;
    private ImageView ivWithdraw;
    private TextView tvMsg;
    private LinearLayout llMsg;
    private TextView tvCheckFee;
    private TextView tvUserGuide;
    private ImageView ivGetMoney;
    private TextView tvRefresh;
    /**
     * Becomes true after the first successful page, so onResume refreshes the status only after
     * the initial load is done.
     */
    private boolean inited;
    private LinearLayout llPacketNew;
    private RelativeLayout rlInviteFriends;
    private ImageView ivHandLeft;
    private ImageView ivHandRight;
    private ImageView ivPacketCenter;
    private FrameLayout flPacketNew;
    private FadingTextView tvInviterHint;
    private Button btnInvite;
    /**
     * Latest status from getCouponStatusSucceed. Types 1 to 4 choose the header layout, the hand
     * hint and what open() does.
     */
    private Packet packet;
    private VoicePacket voicePacket;
    /**
     * The coupon last tapped in the list; onTradeSuccess reads it when the opened page reports a
     * payment.
     */
    private Coupon currCoupon;
    /**
     * Share data from the last getShareSucceed, read later by generateSharePic on a background
     * thread.
     */
    private Share share;
    /**
     * True shows the new-packet block and false shows the invite block; onActivityResult clears it
     * and later sets it again.
     */
    private boolean hasPacket = true;

    @Override
    protected void initComponent() {
        // Both modules take this fragment, once as the find view and once as the share view, so
        // presenter results come back to the callbacks below.
        DaggerFindComponent.builder()
                .setFindModule(new FindModule(this))
                .setShareModule(new ShareModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_find;
    }

    @Override
    protected void setListener() {
        ivPacket.setOnClickListener(this);
        ivTop.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
        ivVoicePacket.setOnClickListener(this);
        srl.setOnRefreshListener(this);
        // The item position indexes the adapter's own data list. The coupon is kept in currCoupon
        // before the trade page opens, so a later payment result can name it. The click is then
        // reported to the presenter.
        rvItem.addOnItemTouchListener(new ItemClickListener() {
            @Override
            public void onItemClick(BaseAdapter2 adapter, View view, int pos) {
                Coupon coupon = (Coupon) adapter.getData().get(pos);
                currCoupon = coupon;
                AlibcTrade.show(mActivity, new AlibcPage(coupon.getAliClick()), alibcShowParams, null, null, FindFragment.this);
                mPresenter.reportCouponClick(coupon.getId());
            }
        });
        // Retry path from the failure screen. With no device id it fails again at once. With no
        // logged-in user it logs in first, and loginSucceed then asks for the status. Otherwise it
        // asks for the status directly.
        loading.setReloadListener(() -> {
            String deviceId = DeviceUtils2.getDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                loading.showFail();
            } else {
                if (UserSession.getLoginUser() == null || UserSession.getLoginUser().getUser() == null) {
                    mPresenter.login(deviceId);
                } else {
                    mPresenter.getCouponStatus(UserSession.getUserId(), false, false);
                }
            }
        });
        // Runs on every scroll event, so each visibility rule is re-applied from the current
        // offset.
        rvItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrollYDistance = getScrollYDistance();
                Logger.d("Distance=" + scrollYDistance);
                // Past 300 dp the floating packet and back-to-top buttons appear. At 350 dp, for
                // example, both are shown, along with the search bar, which appears past 100 dp,
                // while the voice-packet button is hidden.
                ivPacket.setVisibility(scrollYDistance > UiUtils.dp2px(300) ? View.VISIBLE : View.GONE);
                ivTop.setVisibility(scrollYDistance > UiUtils.dp2px(300) ? View.VISIBLE : View.GONE);
                // The single falling-hand hint needs all of these: a logged-in user, total income
                // under 500, voice packs enabled, a type-1 packet and an offset within 300 dp.
                // Otherwise the side hands and the centre packet are animated instead.
                if (UserSession.getLoginUser() != null && UserSession.getLoginUser().getUser() != null && UserSession.getLoginUser().getUser().getTotalIncome() < 500 && scrollYDistance <= UiUtils.dp2px(300) &&
                        UserSession.getLoginUser().getUser().isEnableVoicepack() && packet != null && packet.getType() == 1) {
                    ivHand.setVisibility(View.VISIBLE);
                    // Checking for a running animation avoids restarting it on each scroll event.
                    if (ivHand.getAnimation() == null) {
                        ivHand.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.translate_top_down));
                    }
                } else {
                    ivHand.clearAnimation();
                    ivHand.setVisibility(View.GONE);
                    if (ivHandLeft != null && ivHandLeft.getAnimation() == null) {
                        ivHandLeft.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.translate_left_right));
                    }
                    if (ivHandRight != null && ivHandRight.getAnimation() == null) {
                        ivHandRight.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.translate_right_left));
                    }
                    if (ivPacketCenter != null && ivPacketCenter.getAnimation() == null) {
                        ivPacketCenter.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.scale_in_out));
                    }
                }
                rlSearch.setVisibility(scrollYDistance > UiUtils.dp2px(100) ? View.VISIBLE : View.GONE);
                if (UserSession.getLoginUser() != null && UserSession.getLoginUser().getUser() != null && UserSession.getLoginUser().getUser().isEnableVoicepack() &&
                        scrollYDistance <= UiUtils.dp2px(300)) {
                    ivVoicePacket.setVisibility(View.VISIBLE);
                } else {
                    ivVoicePacket.setVisibility(View.GONE);
                }
                // Once the list has moved more than 5 px, a PacketList event is posted on every
                // scroll event.
                if (scrollYDistance > 5) {
                    EventBus.getDefault().post(new PacketList());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Registered before any request goes out, and paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        loading.showLoading();
        rvItem.setLayoutManager(new LinearLayoutManager(mActivity));
        rvItem.addItemDecoration(new DividerDecoration.Builder(mActivity).size(1).color(getResources().getColor(R.color.background)).build());
        // Flags false and false mean no dialog and no opening, so the success callback goes on to
        // load the first coupon page.
        mPresenter.getCouponStatus(UserSession.getUserId(), false, false);
        if (UserSession.getLoginUser() != null && UserSession.getLoginUser().getUser() != null && UserSession.getLoginUser().getUser().isEnableVoicepack()) {
            ivVoicePacket.setVisibility(View.VISIBLE);
        } else {
            ivVoicePacket.setVisibility(View.GONE);
        }
    }

    @Override
    public void getDataSucceed(List<Coupon> data, int id) {
        // Once a page has arrived, the loading overlay is gone for good, and onResume may refresh
        // from now on.
        loading.hide();
        inited = true;
        // An id of 0 marks a first-page load, such as the initial load or a refresh. The
        // old list is dropped so the new page replaces it instead of being appended.
        if (id == 0) {
            mData.clear();
        }
        mData.addAll(data);
        // initHeader must run after the adapter exists, because it attaches the header to
        // couponAdapter.
        if (couponAdapter == null) {
            couponAdapter = new CouponListAdapter(mData);
            couponAdapter.setOnLoadMoreListener(this);
            rvItem.setAdapter(couponAdapter);
            initHeader();
        } else {
            couponAdapter.notifyDataSetChanged();
        }
        // Called after the header is certain to exist, because it writes into the header's views.
        setHeaderViewData();
        if (id == 0) {
            // The page size is reset to 20 only on a first-page load.
            couponAdapter.setPageSize(20);
        }
        couponAdapter.loadMoreComplete();
        // A page shorter than 20 is taken as the last one. A page of 12 coupons, for example, ends
        // load-more until the next first-page load.
        if (data.size() < 20) {
            couponAdapter.loadMoreEnd();
        }
        srl.setRefreshing(false);
        // Reapplies the packet-or-invite choice and the header animations 200 ms after the list
        // has been rebound.
        UiUtils.postDelayed(() -> {
            resetPacketStatus();
        }, 200L);
    }


    @Override
    public void getDataFail(int id) {
        // Only a failed first page shows the failure screen. A failed later page only stops the
        // refresh spinner.
        srl.setRefreshing(false);
        if (id == 0) {
            loading.showFail();
        }
    }

    @Override
    public void loginSucceed(LoginResp loginResp) {
        // The session is stored before the status request, because that request reads the user id
        // from it.
        UserSession.setLoginUser(loginResp);
        Logger.d("Uid", loginResp.toString());
        mPresenter.getCouponStatus(UserSession.getUserId(), false, false);
    }

    @Override
    public void loginFail() {
        loading.showFail();
    }

    @Override
    public void getCouponStatusSucceed(Packet packet, boolean showPacketDia, boolean isOpen) {
        this.packet = packet;
        // False reloads the list from page 0, as on start, pull-to-refresh and retry. True only
        // redraws the header from the new packet and leaves the list as it is.
        if (!showPacketDia) {
            mPresenter.loadCoupons(0);
        } else {
            setHeaderViewData();
        }
        // Used by header packet clicks: the click refreshes the status with isOpen true, so open()
        // always acts on the packet just received.
        if (isOpen) {
            // 获取到红包状态，并且立即打开
            open();
        }
    }

    /**
     * Uses the same conditions as the scroll listener. When they hold, only the falling hand is
     * shown; otherwise both side hands are shown and animated with the centre packet. It reads
     * views created by initHeader.
     */
    private void setHandsStatus() {
        if (UserSession.getLoginUser() != null && UserSession.getLoginUser().getUser() != null && UserSession.getLoginUser().getUser().getTotalIncome() < 500 &&
                UserSession.getLoginUser().getUser().isEnableVoicepack() && packet != null && packet.getType() == 1) {
            ivHandLeft.clearAnimation();
            ivHandRight.clearAnimation();
            ivHandLeft.setVisibility(View.GONE);
            ivHandRight.setVisibility(View.GONE);
            ivHand.setVisibility(View.VISIBLE);
            if (ivHand.getAnimation() == null) {
                ivHand.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.translate_top_down));
            }
        } else {
            ivHandLeft.setVisibility(View.VISIBLE);
            ivHandRight.setVisibility(View.VISIBLE);
            if (ivHandLeft != null && ivHandLeft.getAnimation() == null) {
                ivHandLeft.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.translate_left_right));
            }
            if (ivHandRight != null && ivHandRight.getAnimation() == null) {
                ivHandRight.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.translate_right_left));
            }
            if (ivPacketCenter != null && ivPacketCenter.getAnimation() == null) {
                ivPacketCenter.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.scale_in_out));
            }
            ivHand.clearAnimation();
            ivHand.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCouponStatusFail() {
        loading.showFail();
    }

    @Override
    public void getPacketNewSucceed(PacketMoney packetMoney, boolean showDialog) {
        // Switches the header to the new-packet block and opens the detail screen with the amount.
        // The result comes back in onActivityResult under request code 101.
        llPacketNew.setVisibility(View.VISIBLE);
        rlInviteFriends.setVisibility(View.GONE);
        Intent intent = new Intent(mActivity, PacketDetailActivity.class);
        intent.putExtra("amount", packetMoney.getMoney());
        startActivityForResult(intent, 101);
    }

    @Override
    public void getPacketNewFail() {
        // Shown in its default state; getVoicePacketSucceed shows the same dialog in the received
        // state.
        RemindNewDialogFragment fragment = new RemindNewDialogFragment();
        fragment.show(getChildFragmentManager(), RemindNewDialogFragment.TAG);
    }

    @Override
    public void getShareSucceed(Share share, int shareType) {
        // Stored first, because generateSharePic may run later, after a permission prompt.
        this.share = share;
        // Type 1 shows the share dialog. Any other type, such as the 3 sent by the share button,
        // builds a picture, which needs write access to storage.
        if (shareType == 1) {
            ShareDialogFragment fragment = new ShareDialogFragment();
            fragment.setShareType(shareType);
            fragment.show(getChildFragmentManager(), ShareDialogFragment.TAG);
        } else {
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 100 resumes in onRequestPermissionsResult, which builds the picture
                // once access is granted.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            } else {
                generateSharePic();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 100 comes from the share picture and code 101 from getPermissions. In both cases
        // only the first entry of grantResults decides, and an empty result counts as refused.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                generateSharePic();
            } else {
                UiUtils.showToast("未获取文件读取权限！");
            }
        }
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPresenter.checkVoicePacket(UserSession.getUserId());
            } else {
                UiUtils.showToast("未获取文件读取权限！");
            }
        }
    }

    private void generateSharePic() {
        // The image is composed off the main thread. An 80x80 QR code of the share URL is drawn
        // centred over the base picture and written as PNG to sharePicPath; only a written picture
        // is shared.
        new AsyncLoader<Boolean>() {
            @Override
            protected Boolean doInBackground() {
                try {
                    Bitmap qrCode = QrCodeUtils.createQrCode(share.getUrl(), 80, 80, null, null);
                    Bitmap baseSharePic = BitmapFactory.decodeFile(Constants.BASE_SHARE_PIC_PATH);
                    baseSharePic = BitmapUtils.drawCenteredOverlay(baseSharePic, qrCode);
                    try (FileOutputStream fos = new FileOutputStream(Constants.SHARE_PIC_PATH)) {
                        return baseSharePic.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    }
                } catch (Exception e) {
                    // Any caught error, such as a base picture that can't be read or a file that
                    // can't be written, yields false.
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            protected void onResult(Boolean written) {
                // A false result shows the same toast as a failed share request.
                if (!written) {
                    getShareFail();
                    return;
                }
                ShareUtils.INSTANCE.shareImage(mActivity, R.string.share_str, Constants.SHARE_PIC_PATH);
            }
        }.load();
    }

    @Override
    public void getShareFail() {
        UiUtils.showToast("出错了请重试");
    }

    @Override
    public void confirmShareSucceed() {

    }

    @Override
    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
        // Cart results are ignored. A payment submits an order for the coupon last tapped, using
        // only the first paid order id, or an empty string when the list is empty. With two paid
        // orders, for example, only the first is sent.
        if (alibcTradeResult.resultType.equals(AlibcResultType.TYPECART)) {
        } else if (alibcTradeResult.resultType.equals(AlibcResultType.TYPEPAY)) {
            mPresenter.submitOrder(UserSession.getUserId(), currCoupon.getId(),
                    alibcTradeResult.payResult.paySuccessOrders.size() > 0 ? String.valueOf(alibcTradeResult.payResult.paySuccessOrders.get(0)) : "",
                    currCoupon.getTitle(), currCoupon.getPic(), currCoupon.getPrice());
        }
    }

    @Override
    public void onFailure(int code, String msg) {

    }

    @Override
    public void onLoadMoreRequested() {
        // An empty list has no last id to continue from, so no request is made.
        if (mData.size() == 0) {
            return;
        }
        // The list continues from the id of the last loaded coupon, while loadCoupons(0) is used
        // for the first page. If the last coupon has id 4521, for example, the next page is
        // requested from 4521.
        int beginId = mData.get(mData.size() - 1).getId();
        mPresenter.loadCoupons(beginId);
    }

    @Override
    public void onRefresh() {
        // Goes through a status request rather than loading directly, so the packet is refreshed
        // as well and page 0 is then reloaded.
        mPresenter.getCouponStatus(UserSession.getUserId(), false, false);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onShareToWx(PacketStatus event) {
        // The share is reported for every shareType except 2.
        if (UserSession.shareType != 2) {
            mPresenter.reportShare();
        }
    }

    @Subscribe
    public void onRefreshPacket(PacketItem event) {
        // The first flag is true, so only the header is redrawn; the list isn't reloaded and no
        // dialog opens.
        mPresenter.getCouponStatus(UserSession.getUserId(), true, false);
    }

    /**
     * Builds the header once and keeps its views in fields for setHeaderViewData, setHandsStatus
     * and resetPacketStatus. Each clickable view gets a ButtonTouchListener and this fragment as
     * its click listener, so every tap lands in onClick.
     */
    private void initHeader() {
        View header = UiUtils.inflate(R.layout.header_find);
        llPacket = header.findViewById(R.id.ll_packet);
        llMsg = header.findViewById(R.id.ll_msg);
        tvBalance = header.findViewById(R.id.tv_balance);
        ivMakeMoney = header.findViewById(R.id.iv_make_money);
        tvTitle = header.findViewById(R.id.tv_title);
        tvOpen = header.findViewById(R.id.tv_open);
        tvDesc = header.findViewById(R.id.tv_desc);
        tvCountDown = header.findViewById(R.id.tv_count_down);
        tvMsg = header.findViewById(R.id.tv_msg);
        tvUserGuide = header.findViewById(R.id.tv_user_guide);
        tvShare = header.findViewById(R.id.tv_share);
        tvCheckFee = header.findViewById(R.id.tv_check_fee);
        ivIcon = header.findViewById(R.id.iv_icon);
        ivWithdraw = header.findViewById(R.id.iv_withdraw);
        ivGetMoney = header.findViewById(R.id.iv_get_money);
        flPacketNew = header.findViewById(R.id.fl_packet_new);
        llPacketNew = header.findViewById(R.id.ll_packet_new);
        rlInviteFriends = header.findViewById(R.id.rl_invite_friends);
        ivHandLeft = header.findViewById(R.id.iv_hand_left);
        ivHandLeft.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.translate_left_right));

        ivHandRight = header.findViewById(R.id.iv_hand_right);
        ivHandRight.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.translate_right_left));

        ivPacketCenter = header.findViewById(R.id.iv_packet_center);
        ivPacketCenter.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.scale_in_out));
        ivPacketCenter.setOnTouchListener(new ButtonTouchListener());
        ivPacketCenter.setOnClickListener(this);

        tvInviterHint = header.findViewById(R.id.tv_inviter_hint);
        // The hint switches text every 5000 ms. nextInt(899999) gives 0 to 899998, so each of the
        // 100000 generated lines carries a number from 100000 to 999998.
        tvInviterHint.setTimeout(5000);
        List<String> texts = new ArrayList<>();
        Random random = new Random();
        for (int i = 0; i < 100000; i++) {
            texts.add((random.nextInt(899999) + 100000) + " 号小主邀请好友进来啦！欢迎欢迎！");
        }
        String[] textList = new String[texts.size()];
        texts.toArray(textList);
        tvInviterHint.setTexts(textList);
        btnInvite = header.findViewById(R.id.btn_invite);
        tvRefresh = header.findViewById(R.id.tv_refresh);
        btnInvite.setOnTouchListener(new ButtonTouchListener());
        btnInvite.setOnClickListener(this);
        tvRefresh.setOnTouchListener(new ButtonTouchListener());
        tvRefresh.setOnClickListener(this);
        ivIcon.setOnTouchListener(new ButtonTouchListener());
        ivIcon.setOnClickListener(this);
        ivMakeMoney.setOnTouchListener(new ButtonTouchListener());
        ivMakeMoney.setOnClickListener(this);
        tvUserGuide.setOnTouchListener(new ButtonTouchListener());
        tvUserGuide.setOnClickListener(this);
        tvShare.setOnTouchListener(new ButtonTouchListener());
        tvShare.setOnClickListener(this);
        tvCheckFee.setOnTouchListener(new ButtonTouchListener());
        tvCheckFee.setOnClickListener(this);
        llPacket.setOnTouchListener(new ButtonTouchListener());
        llPacket.setOnClickListener(this);
        ivWithdraw.setOnTouchListener(new ButtonTouchListener());
        ivWithdraw.setOnClickListener(this);
        ivGetMoney.setOnTouchListener(new ButtonTouchListener());
        ivGetMoney.setOnClickListener(this);
        // The header is attached only here, after all its views are bound and their listeners set.
        couponAdapter.addHeaderView(header);
        // With no logged-in user, both buttons keep the visibility set in the layout.
        if (UserSession.getLoginUser() != null && UserSession.getLoginUser().getUser() != null) {
            if (UserSession.getLoginUser().getUser().isEnableAgency()) {
                ivMakeMoney.setVisibility(View.VISIBLE);
            }
            if (!UserSession.getLoginUser().getUser().isEnableReward()) {
                ivGetMoney.setVisibility(View.GONE);
            }
        }
    }

    private void setHeaderViewData() {
        // Does nothing until a status has arrived. The session user's balance2 is overwritten from
        // the packet on each call.
        if (packet != null) {
            if (UserSession.getLoginUser() != null && UserSession.getLoginUser().getUser() != null) {
                UserSession.getLoginUser().getUser().setBalance2(packet.getBalance2());
            }
            tvBalance.setText(MoneyUtils.format(packet.getBalance()));
            // Type 4 replaces the packet row with a message row. Type 2 shows the start time and
            // countdown instead of the open button. Any other type shows the open button.
            if (packet.getType() == 4) {
                llMsg.setVisibility(View.VISIBLE);
                llPacket.setVisibility(View.GONE);
                tvMsg.setText(packet.getTitle());
            } else {
                llMsg.setVisibility(View.GONE);
                llPacket.setVisibility(View.VISIBLE);
                tvTitle.setText(packet.getTitle());
                if (packet.getType() == 2) {
                    tvOpen.setVisibility(View.GONE);
                    tvDesc.setVisibility(View.VISIBLE);
                    tvCountDown.setVisibility(View.VISIBLE);
                    tvDesc.setText(packet.getStartTime() + "开抢");
                    tvCountDown.setText("倒计时：" + packet.getCountdown());
                } else {
                    tvOpen.setVisibility(View.VISIBLE);
                    tvDesc.setVisibility(View.GONE);
                    tvCountDown.setVisibility(View.GONE);
                }
            }
            // The hand hint depends on the packet type, so it is recomputed whenever the header is
            // redrawn.
            setHandsStatus();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the last one are dropped before any dispatch.
        if (UiUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_invite:
                ShareNewDialogFragment fragment = new ShareNewDialogFragment();
                fragment.show(getChildFragmentManager(), ShareNewDialogFragment.TAG);
                break;
            case R.id.iv_make_money:
                goActivity(PromotionActivity.class);
                break;
            case R.id.iv_icon:
                goUserGuide();
                break;
            case R.id.ll_packet:
            case R.id.iv_packet:
                // A user flagged to enter an invite is sent to the bind dialog and doesn't reach
                // the packet. Errors while showing that dialog are swallowed.
                if (UserSession.getLoginUser() != null && UserSession.getLoginUser().getUser() != null &&
                        UserSession.getLoginUser().getUser().isInputInvite()) {
                    try {
                        showBindInviterDia();
                    } catch (Exception e) {
                    }
                } else {
                    // This branch needs a status to have arrived already, because it reads the
                    // type of packet. A type-2 packet only refreshes the header, while any other
                    // type refreshes and then opens.
                    if (packet.getType() == 2) {
                        UiUtils.showToast("亲~红包还没包好，您先逛逛呗~");
                        mPresenter.getCouponStatus(UserSession.getUserId(), true, false);
                    } else {
                        mPresenter.getCouponStatus(UserSession.getUserId(), true, true);
                    }
                }
                break;
            case R.id.iv_withdraw:
                showWithdrawHintDia();
                break;
            case R.id.tv_share:
                mPresenter.shareCoupon(3);
                break;
            case R.id.tv_user_guide:
                goUserGuide();
                break;
            case R.id.iv_get_money:
                GetRewardDialogFragment getRewardDialogFragment = new GetRewardDialogFragment();
                getRewardDialogFragment.setRewardType(1);
                getRewardDialogFragment.setRewardListener((amount) -> {
                    RemindDialogFragment remindDialogFragment = new RemindDialogFragment();
                    remindDialogFragment.setAmount(amount);
                    remindDialogFragment.show(getChildFragmentManager(), RemindDialogFragment.TAG);
                });
                getRewardDialogFragment.show(getChildFragmentManager(), GetRewardDialogFragment.TAG);
                break;
            case R.id.iv_top:
                rvItem.scrollToPosition(0);
                break;
            case R.id.tv_check_fee:
                FareDialogFragment fareDialogFragment = new FareDialogFragment();
                fareDialogFragment.setShowBalance(true);
                fareDialogFragment.show(getChildFragmentManager(), FareDialogFragment.TAG);
                break;
            case R.id.tv_refresh:
                // Only replays the fade on the new-packet block; no request is made.
                flPacketNew.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.fade_in_out));
                break;
            case R.id.iv_packet_center:
                // The answer arrives in getPacketNewSucceed or getPacketNewFail.
                mPresenter.getPacketNew(UserSession.getUserId(), true);
                break;
            case R.id.rl_search:
                ((HomeActivity) mActivity).showSearchTab();
                break;
            case R.id.iv_voice_packet:
                getPermissions();
                break;
        }
    }

    private void getPermissions() {
        // Only permissions not yet granted are requested, under code 101. When all five are
        // already granted, the voice-packet check starts right away.
        String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        // The array is sized to the missing ones, so toArray fills it without allocating another.
        permissions = new String[permissionList.size()];
        if (!permissionList.isEmpty()) {
            requestPermissions(permissionList.toArray(permissions), 101);
        } else {
            // 获取语音红包信息
            mPresenter.checkVoicePacket(UserSession.getUserId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the first page there is nothing to refresh, and initData's request is still under
        // way. Afterwards each return refreshes only the header.
        if (inited) {
            mPresenter.getCouponStatus(UserSession.getUserId(), true, false);
        }
    }

    @Override
    public void getVoicePacketSucceed(Packet packet) {
        // The argument shadows the field, so the header packet stays as it was. Type 1 starts
        // voice verification, which requests share type 1 once it passes; any other type shows the
        // already-received reminder.
        if (packet.getType() == 1) {
            // 开始验证
            VoicePacketDialogFragment fragment = new VoicePacketDialogFragment();
            fragment.setOnVerifiedListener(() -> {
                mPresenter.shareCoupon(1);
            });
            fragment.show(getChildFragmentManager(), VoicePacketDialogFragment.TAG);
        } else {
            RemindNewDialogFragment fragment = new RemindNewDialogFragment();
            fragment.setState(RemindNewDialogFragment.STATE_RECEIVED);
            fragment.show(getChildFragmentManager(), RemindNewDialogFragment.TAG);
        }
    }

    @Override
    public void getVoicePacketFail() {

    }

    @Override
    public void checkVoicePacketSucceed(VoicePacket voicePacket) {
        // Stores the result, then shows the menu.
        this.voicePacket = voicePacket;
        PacketMenuDialogFragment fragment = new PacketMenuDialogFragment();
        // The menu uses the type of the header packet from the last status call, not the voice
        // packet that was just stored; before that call has answered, the type is 0 (dimmed).
        fragment.setPacketType(packet != null ? packet.getType() : 0);
        fragment.show(getChildFragmentManager(), PacketMenuDialogFragment.TAG);
    }

    private void goUserGuide() {
        // Opens the web page with no extras. Both the guide buttons and the withdraw dialog lead
        // here.
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        startActivity(intent);
    }

    private void showBindInviterDia() {
        BindInviterDialogFragment fragment = new BindInviterDialogFragment();
        fragment.show(getChildFragmentManager(), BindInviterDialogFragment.TAG);
    }

    private void open() {
        // A null packet or a type outside 1 to 4 does nothing. Type 1 shows the packet dialog,
        // whose open callback is onOpenPacketSucceed. Type 3 shows a reward dialog bound to the
        // packet's token, but only for users with rewards enabled; errors while showing it are
        // logged.
        if (packet != null) {
            switch (packet.getType()) {
                case 1:
                    PacketDialogFragment packetDialogFragment = new PacketDialogFragment();
                    packetDialogFragment.setPacketData(packet);
                    packetDialogFragment.setListener(this);
                    packetDialogFragment.show(getChildFragmentManager(), PacketDialogFragment.TAG);
                    break;
                case 2:
                case 4:
                    UiUtils.showToast("还没有准备好");
                    break;
                case 3:
                    if (UserSession.getLoginUser() != null && UserSession.getLoginUser().getUser() != null && UserSession.getLoginUser().getUser().isEnableReward()) {
                        try {
                            GetRewardDialogFragment getRewardDialogFragment = new GetRewardDialogFragment();
                            getRewardDialogFragment.setRewardType(1);
                            getRewardDialogFragment.setInviteAccount(packet.getToken());
                            getRewardDialogFragment.setRewardListener((amount) -> {
                                RemindDialogFragment remindDialogFragment = new RemindDialogFragment();
                                remindDialogFragment.setAmount(amount);
                                remindDialogFragment.show(getChildFragmentManager(), RemindDialogFragment.TAG);
                            });
                            getRewardDialogFragment.show(getChildFragmentManager(), GetRewardDialogFragment.TAG);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onOpenPacketSucceed() {
        // After a packet is opened, share data of type 1 is requested, which ends in the share
        // dialog branch of getShareSucceed.
        mPresenter.shareCoupon(1);
    }

    private void showWithdrawHintDia() {
        String message = "收入达到20元才能提现哦（可提现到支付宝或微信红包）";
        // The test is strictly greater than 2000, so a balance of exactly 2000 still gets the
        // default message. The positive button leads to the user guide.
        if (UserSession.getLoginUser() != null && UserSession.getLoginUser().getUser() != null && UserSession.getLoginUser().getUser().getBalance() > 2000) {
            message = "恭喜！ 请联系客服帮您提现哈~";
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("知道了", null)
                .setPositiveButton("了解更多", (dialogInterface, i) -> {
                    goUserGuide();
                })
                .show();
    }

    /**
     * Estimates the offset as position times the first visible row's height, minus that row's top.
     * Position 3 with height 200 px and top -50, for example, gives 650. Every row above is
     * counted at that height. With no view found, the result is 0.
     */
    public int getScrollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvItem.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        if (firstVisiableChildView == null) {
            return 0;
        }
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a confirmed return from the packet detail screen opened by
        // getPacketNewSucceed. The invite block is shown at once.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            hasPacket = false;
            resetPacketStatus();
            // nextInt(10) is 0 to 9, so the packet block returns after 1 to 10 seconds; a draw of
            // 4, for example, waits 5000 ms.
            int delay = (new Random().nextInt(10) + 1) * 1000;
            UiUtils.postDelayed(() -> {
                hasPacket = true;
                resetPacketStatus();
            }, delay);
            // nextInt(3) is 0, 1 or 2, so the share prompt follows about one return in three.
            if (new Random().nextInt(3) == 1) {
                mPresenter.shareCoupon(1);
            }
        }
    }

    /**
     * Called after each page load and around the detail-screen return. Besides the block choice,
     * it restarts any header animation that has been cleared, such as those stopped by
     * setHandsStatus.
     */
    private void resetPacketStatus() {
        if (llPacketNew != null && rlInviteFriends != null) {
            llPacketNew.setVisibility(!hasPacket ? View.GONE : View.VISIBLE);
        }
        rlInviteFriends.setVisibility(!hasPacket ? View.VISIBLE : View.GONE);
        if (ivHandLeft != null && ivHandLeft.getAnimation() == null) {
            ivHandLeft.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.translate_left_right));
        }
        if (ivHandRight != null && ivHandRight.getAnimation() == null) {
            ivHandRight.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.translate_right_left));
        }
        if (ivPacketCenter != null && ivPacketCenter.getAnimation() == null) {
            ivPacketCenter.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.scale_in_out));
        }
    }
}
