/*
 * Builds WeChat share requests for text, images and web pages and sends them through one IWXAPI
 * held by a singleton created when the class initializes. Each share method fills a media object
 * and wraps it in a WXMediaMessage with a title, a description and, for images and pages, a JPEG
 * thumbnail from bitmapToByteArray. It then tags the request with a timestamped transaction string
 * and picks the session or timeline scene from the target constant. Shares of local text,
 * resources and files return sendReq's result directly. Shares that download an image run on a new
 * thread and report through the Handler instead of a return value.
 */
package com.soltetec.coupon.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.soltetec.coupon.R;
import com.soltetec.coupon.app.Constants;
import com.soltetec.coupon.utils.UiUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class WXShareHelper {
    /**
     * 分享到会话
     */
    public static final int SHARE_TO_SESSION = 1;
    /**
     * 分享到朋友圈
     */
    public static final int SHARE_TO_TIMELINE = 2;

    /**
     * Taken from UiUtils.getContext() when the singleton is built, and used for resources, toasts
     * and creating the api.
     */
    private Context mContext;
    /**
     * 微信api
     */
    private IWXAPI wXApi;

    /**
     * 图片资源为二进制数据
     */
    private static final int IMAGE_BINARY = 1;
    /**
     * 图片资源为文件
     */
    private static final int IMAGE_FILE = 2;
    /**
     * 图片资源为网络资源
     */
    private static final int IMAGE_URL = 3;

    /**
     * Built eagerly during class initialization, so the install check and registration in the
     * constructor run the first time any member of this class is touched.
     */
    private static WXShareHelper instance = new WXShareHelper(UiUtils.getContext());

    private WXShareHelper(Context context) {
        this.mContext = context;
        if (null == wXApi) {
            wXApi = WXAPIFactory.createWXAPI(mContext, Constants.WX_APP_ID, false);
        }
        // When WeChat is missing, only a toast is shown and registerApp is skipped; the instance
        // is still created and later calls go through the unregistered api.
        if (!wXApi.isWXAppInstalled()) {
            UiUtils.showToast("微信没有安装");
        } else {
            wXApi.registerApp(Constants.WX_APP_ID);
        }
    }

    public static WXShareHelper getInstance() {
        return instance;
    }

    /**
     * Encodes as JPEG at quality 50. With recycle true the bitmap is recycled right after
     * compressing, so callers must not use it afterwards. The bytes are copied out before close,
     * so a close failure is only logged and the same array is still returned.
     */
    private static byte[] bitmapToByteArray(final Bitmap image, boolean recycle) {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        int quality = 50;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compress(format, quality, stream);
        if (recycle)
            image.recycle();
        byte[] bytes = stream.toByteArray();
        try {
            stream.close();
            return bytes;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return bytes;
    }

    /**
     * 唤起微信
     */
    public boolean launchWX() {
        return wXApi.openWXApp();
    }

    /**
     * 分享文本到微信会话或朋友圈
     */
    public boolean shareTextToWX(int target, String text) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;


        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.transaction = buildTransaction("text");
        // Any target other than the two constants leaves scene at the Req default; the same rule
        // holds in every share method below.
        if (target == WXShareHelper.SHARE_TO_SESSION) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (target == WXShareHelper.SHARE_TO_TIMELINE) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        return wXApi.sendReq(req);
    }

    /**
     * 分享图片到微信会话或朋友圈
     *
     * @param target   SHARE_TO_SESSION, SHARE_TO_TIMELINE
     * @param imgType  IMAGE_BINARY, IMAGE_FILE, IMAGE_URL
     * @param source   imgType=IMAGE_BINARY时，source为图片资源Id；imgType=IMAGE_FILE/IMAGE_URL时，imgPath为图片所在路径
     * @param imgPath  图片路径
     * @param title    标题
     * @param sndTitle 第二标题
     */
    public boolean shareImageToWX(int target, int imgType, int source, String imgPath, String title, String sndTitle) {
        // retCode stays false for IMAGE_URL because that share finishes on a background thread and
        // its outcome reaches only the Handler. An unknown imgType also returns false without
        // sending anything.
        boolean retCode = false;
        if (imgType == IMAGE_BINARY) {

            retCode = shareImageBinary(target, source, title, sndTitle);
        } else if (imgType == IMAGE_FILE) {

            retCode = shareImageFile(target, imgPath, title, sndTitle);
        } else if (imgType == IMAGE_URL) {
            shareImageURL(target, imgPath, title, sndTitle);
        }
        return retCode;
    }

    /**
     * 分享图片资源到微信会话或朋友圈
     */
    private boolean shareImageBinary(int target, int source, String title, String sndTitle) {
        // source is a drawable resource id, decoded at full size; the image object gets bmp here,
        // before the scale-and-recycle steps below.
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), source);
        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The thumbnail is always 120x150 whatever the source's aspect ratio. The full bitmap is
        // recycled once the scaled copy exists, and the copy is recycled inside bitmapToByteArray.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 150, true);
        bmp.recycle();
        msg.thumbData = bitmapToByteArray(thumbBmp, true);
        msg.description = sndTitle;
        msg.title = title;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("image");
        req.message = msg;
        if (target == WXShareHelper.SHARE_TO_SESSION) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (target == WXShareHelper.SHARE_TO_TIMELINE) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        return wXApi.sendReq(req);
    }

    /**
     * 分享图片文件到微信会话或朋友圈
     */
    private boolean shareImageFile(int target, String imageFilePath, String title, String sndTitle) {
        File file = new File(imageFilePath);
        // A missing file shows a toast and returns false without sending. Otherwise the image goes
        // by path, and the file is decoded only to build the thumbnail.
        if (!file.exists()) {
            Toast.makeText(mContext, "文件不存在", Toast.LENGTH_SHORT).show();
            return false;
        }
        WXImageObject imgObj = new WXImageObject();
        imgObj.imagePath = imageFilePath;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap bmp = BitmapFactory.decodeFile(imageFilePath);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 150, true);
        bmp.recycle();
        msg.thumbData = bitmapToByteArray(thumbBmp, true);

        msg.description = sndTitle;
        msg.title = title;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("image");
        req.message = msg;
        if (target == WXShareHelper.SHARE_TO_SESSION) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (target == WXShareHelper.SHARE_TO_TIMELINE) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        return wXApi.sendReq(req);
    }

    private static final int SHARE_IMAGEURL_SUCCESS = 1;
    private static final int SHARE_IMAGEURL_FAIL = 2;

    /**
     * Built with the no-argument constructor, so it runs on the looper of whatever thread first
     * initialized this class. Background shares post result codes here. Only SHARE_IMAGEURL_FAIL
     * shows a toast; any other code does nothing.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHARE_IMAGEURL_SUCCESS:

                    break;
                case SHARE_IMAGEURL_FAIL:
                    Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
        }

        ;
    };

    /**
     * 在后台线程下载网络图片并分享到微信会话或朋友圈
     */
    private void shareImageURL(final int target, final String url, final String title, final String sndTitle) {
        // The download and send run on a new thread. Any exception, including a failed connection,
        // is logged and turned into SHARE_IMAGEURL_FAIL.
        new Thread(() -> {
            try {
                WXImageObject imgObj = new WXImageObject();

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;

                Bitmap bmp;
                try (InputStream in = new URL(url).openStream()) {
                    // If the data cannot be decoded, bmp is null, the next step throws, and the
                    // outer catch reports SHARE_IMAGEURL_FAIL.
                    bmp = BitmapFactory.decodeStream(in);
                }
                // imagePath is for a file on this device: the downloaded picture goes as its data.
                imgObj.imageData = bitmapToByteArray(bmp, false);
                // bmp was encoded above with recycle false, so it is still valid for scaling here,
                // and it is recycled right after.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 150, true);
                bmp.recycle();
                msg.thumbData = bitmapToByteArray(thumbBmp, true);

                msg.description = sndTitle;
                msg.title = title;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("image");
                req.message = msg;
                if (target == WXShareHelper.SHARE_TO_SESSION) {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                } else if (target == WXShareHelper.SHARE_TO_TIMELINE) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                }

                // The Handler receives sendReq's result as a message code, because the caller has
                // already returned.
                if (wXApi.sendReq(req)) {
                    handler.sendEmptyMessage(SHARE_IMAGEURL_SUCCESS);
                } else {
                    handler.sendEmptyMessage(SHARE_IMAGEURL_FAIL);
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                handler.sendEmptyMessage(SHARE_IMAGEURL_FAIL);
            }
        }).start();
    }

    /**
     * These codes differ from the image-URL codes 1 and 2, so both kinds of share can post to the
     * same Handler.
     */
    private static final int SHARE_URL_SUCCESS = 3;
    private static final int SHARE_URL_FAIL = 4;

    /**
     * 在后台线程分享网页链接，缩略图取不到时使用应用图标
     */
    public void shareUrlToWX(final int target, final String url, final String thumbImgUrl, final String title, final String sndTitle) {

        new Thread(() -> {
            Bitmap bmp;
            try {
                WXWebpageObject webPageObj = new WXWebpageObject();
                // 网页URL
                webPageObj.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webPageObj);
                // 标题, 发送的消息将显示为该标题
                msg.title = title;
                // 第二标题
                msg.description = sndTitle;
                bmp = null;
                // A null or empty thumbnail URL skips the download, and a download that decodes to
                // null also leaves bmp null.
                if (!TextUtils.isEmpty(thumbImgUrl)) {
                    try (InputStream in = new URL(thumbImgUrl).openStream()) {
                        bmp = BitmapFactory.decodeStream(in);
                    }
                }

                // Both null cases fall back to the launcher icon. The thumbnail built from bmp is
                // square at 150x150, and only the scaled copy is recycled, inside
                // bitmapToByteArray.
                if (null == bmp) {
                    bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
                }
                // 设置缩略图数据
                msg.thumbData = bitmapToByteArray(Bitmap.createScaledBitmap(bmp, 150, 150, true), true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // 唯一标识一个请求
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                if (target == WXShareHelper.SHARE_TO_SESSION) {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                } else if (target == WXShareHelper.SHARE_TO_TIMELINE) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                }

                if (wXApi.sendReq(req)) {
                    handler.sendEmptyMessage(SHARE_URL_SUCCESS);
                } else {
                    handler.sendEmptyMessage(SHARE_URL_FAIL);
                }
            } catch (MalformedURLException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }).start();
    }

    /**
     * Appends the current time in milliseconds to type: "image" at 123456 ms gives "image123456".
     * A null or empty type gives the bare time. Two calls with the same type in the same
     * millisecond produce equal strings.
     */
    private String buildTransaction(final String type) {
        return (type == null || type.equals("")) ? String.valueOf(System.currentTimeMillis()) : type
                + String.valueOf(System.currentTimeMillis());
    }

}
