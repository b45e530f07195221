package com.soltetec.coupon.ui.promotion;

import com.soltetec.coupon.model.domain.AgencyInfo;
import com.soltetec.coupon.model.domain.AgencyMessage;
import com.soltetec.coupon.model.domain.Share;

import java.util.List;

public interface PromotionView
{
    /**
     * 目前的佣金比例
     *  @param info info
     */
    void showInfo(AgencyInfo info);


    void showInfoError();
    /**
     * 佣金记录
     *  @param messages messages
     * @param page 页码
     */
    void showList(List<AgencyMessage> messages, int page);

    /**
     * page is the page that failed, so page 1 can be told from later pages.
     */
    void showListError(int page);

    /**
     * type is the share type passed to loadShare.
     */
    void showShare(Share share,int type);

    void showShareError();
}
