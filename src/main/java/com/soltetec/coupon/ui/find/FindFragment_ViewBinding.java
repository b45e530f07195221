/*
 * Binds eight view fields of FindFragment from the inflated root and nulls them again on unbind.
 * These are the list, its swipe-refresh container, a loading view, a search bar and several image
 * views. Each lookup fails at once if the id is missing or the view has a different type, so the
 * layout must contain all eight with the declared types.
 */
package com.soltetec.coupon.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.coupon.R;
import com.soltetec.coupon.widgets.LoadingView;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingView.class);
    target.ivPacket = Utils.findRequiredViewAsType(source, R.id.iv_packet, "field 'ivPacket'", ImageView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.ivVoicePacket = Utils.findRequiredViewAsType(source, R.id.iv_voice_packet, "field 'ivVoicePacket'", ImageView.class);
    target.ivHand = Utils.findRequiredViewAsType(source, R.id.iv_hand, "field 'ivHand'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // After unbind every bound field of the fragment is null, so code that touches them after this
    // point gets a NullPointerException. A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItem = null;
    target.srl = null;
    target.loading = null;
    target.ivPacket = null;
    target.ivTop = null;
    target.rlSearch = null;
    target.ivVoicePacket = null;
    target.ivHand = null;
  }
}
