/*
 * ButterKnife binding for VoicePacketDetailActivity that fills tvBack and rvItem from the
 * activity's view tree and clears them again on unbind. The header views are not bound here; the
 * activity looks those up itself.
 */
package com.soltetec.coupon.ui.voice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.coupon.R;

public class VoicePacketDetailActivity_ViewBinding implements Unbinder {
  private VoicePacketDetailActivity target;

  @UiThread
  public VoicePacketDetailActivity_ViewBinding(VoicePacketDetailActivity target) {
    // With no explicit source, the search runs over the activity window's decor view, so this must
    // run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoicePacketDetailActivity_ViewBinding(VoicePacketDetailActivity target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoicePacketDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.rvItem = null;
  }
}
