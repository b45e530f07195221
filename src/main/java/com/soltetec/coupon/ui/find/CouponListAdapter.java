/*
 * Fills each coupon row with the title, the original price prefixed with ￥, the current price, the
 * saving as a whole number and one of two type icons. It then loads the product picture at the
 * size given by two dimension resources. Keeping the list and reusing view holders are left to
 * BaseAdapter2.
 */
package com.soltetec.coupon.ui.find;

import com.soltetec.coupon.R;
import com.soltetec.coupon.base.adapter.BaseAdapter2;
import com.soltetec.coupon.base.adapter.ViewHolder;
import com.soltetec.coupon.model.domain.Coupon;
import com.soltetec.coupon.utils.MoneyUtils;

import java.util.List;

public class CouponListAdapter extends BaseAdapter2<Coupon> {

    public CouponListAdapter(List<Coupon> datas) {
        super(datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.rv_item_notification;
    }

    @Override
    protected void convert(ViewHolder holder, Coupon item, int position) {
        // Both prices keep one decimal while the saving is shown whole inside 立省…元. getIsTmall
        // must be exactly 1 to pick ic_tm; any other value, such as 0 or 2, shows ic_tb.
        holder.setText(R.id.tv_title, item.getDTitle())
                .setText(R.id.tv_ori_price, "￥" + MoneyUtils.formatFenToYuanOneDecimal(item.getOrgPrice()))
                .setText(R.id.tv_real_price, MoneyUtils.formatFenToYuanOneDecimal(item.getPrice()))
                .setText(R.id.tv_coupon, "立省" + MoneyUtils.formatFenToYuanInteger(item.getQuanPrice()) + "元")
                .setImageResource(R.id.iv_type, item.getIsTmall() == 1 ? R.mipmap.ic_tm : R.mipmap.ic_tb);
        holder.loadImage(R.id.iv_goods, item.getPic(), R.dimen.width_goods, R.dimen.height_goods);
    }
}
