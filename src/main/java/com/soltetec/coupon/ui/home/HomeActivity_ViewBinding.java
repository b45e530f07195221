/*
 * Butter Knife binding that looks up the four views by id and assigns them to HomeActivity's
 * package-private fields; unbind nulls them again.
 */
package com.soltetec.coupon.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.soltetec.coupon.R;
import com.tomer.fadingtextview.FadingTextView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The one-argument form searches the activity's decor view, so every id must exist in the
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or has another type, so the fields are
    // never left null after binding.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
    target.tvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tvSearchHint'", FadingTextView.class);
    target.llSearchHint = Utils.findRequiredViewAsType(source, R.id.ll_search_hint, "field 'llSearchHint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // Unbinding is allowed once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tab = null;
    target.tvSearchHint = null;
    target.llSearchHint = null;
  }
}
