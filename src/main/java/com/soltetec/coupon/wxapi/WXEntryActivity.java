/*
 * Receives WeChat SDK callbacks after a share or auth request returns to the app. initData
 * registers the app ID, then hands the launching intent first to handleIntent and then to the SDK.
 * handleIntent reads the result code, shows a toast, posts an EventBus event and finishes. The SDK
 * dispatch can call onReq or onResp, and onResp only logs failures. onNewIntent repeats only the
 * handleIntent path, for a callback that reaches an instance that is already running.
 */
package com.soltetec.coupon.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.soltetec.coupon.R;
import com.soltetec.coupon.app.Constants;
import com.soltetec.coupon.base.BaseActivity;
import com.soltetec.coupon.model.event.PacketStatus;
import com.soltetec.coupon.model.event.PacketSummary;
import com.soltetec.coupon.utils.UiUtils;
import com.soltetec.coupon.utils.log.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信分享 授权回调 Activity
 */

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private static final String TAG = WXEntryActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 删除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature only takes effect before any content is added, so it has to run
        // before super.onCreate.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected int getRootView() {
        return R.layout.activity_wx_entry;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 点击物理空白返回不消失
        setFinishOnTouchOutside(false);
        // 处理分享自带的请求
        handleIntent(getIntent());
        //  微信第三方开放平台
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true);
        wxapi.registerApp(Constants.WX_APP_ID);
        // handleIntent above has already called finish(), but finish only schedules the activity's
        // end, so this SDK dispatch still runs on the same intent.
        wxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see the newest callback instead
        // of the one that created the activity.
        setIntent(intent);
        // 处理分享自带的请求
        handleIntent(intent);
    }


    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only logs. ERR_OK and any unlisted code fall to default and do nothing; the toast and
        // event for each outcome come from handleIntent.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Logger.log(TAG, "===wxErrCode===" + resp.errCode + "===:" + "认证被否决");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                Logger.log(TAG, "===wxErrCode===" + resp.errCode + "===:" + "一般错误");
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                Logger.log(TAG, "===wxErrCode===" + resp.errCode + "===:" + "发送失败");
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                Logger.log(TAG, "===wxErrCode===" + resp.errCode + "===:" + "不支持错误");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Logger.log(TAG, "===wxErrCode===" + resp.errCode + "===:" + "用户取消");
                break;
            default:
                break;
        }
    }

    private void handleIntent(Intent intent) {
        // The extras are parsed as a SendAuth.Resp even for share results, and only errCode is
        // read, so only that field matters here.
        final SendAuth.Resp resp = new SendAuth.Resp(intent.getExtras());
        // 根据分享的返回码处理不同情况
        switch (resp.errCode) {
            // Cancel and every unlisted code post PacketSummary; only ERR_OK posts PacketStatus,
            // so subscribers tell success from any other outcome by event type. Every branch
            // finishes the activity.
            case BaseResp.ErrCode.ERR_USER_CANCEL: // -2
                UiUtils.showToast("分享取消");
                EventBus.getDefault().post(new PacketSummary());
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK: // 0
                UiUtils.showToast("分享成功");
                EventBus.getDefault().post(new PacketStatus());
                finish();
                break;

            default:
                UiUtils.showToast("分享失败");
                EventBus.getDefault().post(new PacketSummary());
                finish();
                break;
        }
    }
}
