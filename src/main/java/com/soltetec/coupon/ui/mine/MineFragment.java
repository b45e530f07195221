/*
 * Provides the fragment_mine layout to BaseFragment; the component, listener and data hooks do no
 * work.
 */
package com.soltetec.coupon.ui.mine;

import com.soltetec.coupon.R;
import com.soltetec.coupon.base.BaseFragment;

public class MineFragment extends BaseFragment {

    @Override
    protected void initComponent() {

    }

    @Override
    protected int getRootView() { return R.layout.fragment_mine; }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }
}
