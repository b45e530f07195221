// Stand-in for the Alibaba Baichuan trade SDK's AlibcTrade: opens a Taobao page. Here the page's address is handed
// to whatever views it (an ACTION_VIEW intent). The show and taoke parameters are not used. Nothing is ever
// bought through this stand-in, so it never calls onTradeSuccess; it calls onFailure when the page cannot be opened.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public final class AlibcTrade {

    /** Error code passed to onFailure when the page has no address or nothing can show it. */
    private static final int ERROR_OPEN_PAGE = -1;

    private AlibcTrade() {
    }

    public static void show(Activity activity, AlibcBasePage page, AlibcShowParams showParams,
                            AlibcTaokeParams taokeParams, Map<String, String> exParams, AlibcTradeCallback callback) {
        String url = page == null ? null : page.getUrl();
        if (activity == null || TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onFailure(ERROR_OPEN_PAGE, "no page to open");
            }
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onFailure(ERROR_OPEN_PAGE, "no app to open " + url);
            }
        }
    }
}
