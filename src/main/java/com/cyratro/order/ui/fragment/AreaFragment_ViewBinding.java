/*
 * Connects AreaFragment's three address wheels and its confirm text to the inflated layout, and
 * forwards confirm clicks to the fragment's no-argument onClick(), which reports the chosen
 * address. unbind() nulls the four fields on the target, detaches the confirm listener and clears
 * the target, after which a second unbind() throws.
 */
package com.cyratro.order.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.wheel.WheelView;
import com.cyratro.order.R;

public class AreaFragment_ViewBinding<T extends AreaFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind() can remove the confirm view's click listener once target.tvSure has been
   * nulled.
   */
  private View tvSureView;

  /**
   * Must run on the UI thread. Each required lookup throws with a message naming the field if the
   * id is missing, so a layout without any wheel fails at binding time.
   */
  @UiThread
  public AreaFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.wheelProvince = Utils.findRequiredViewAsType(source, R.id.wheel_province, "field 'wheelProvince'", WheelView.class);
    target.wheelCity = Utils.findRequiredViewAsType(source, R.id.wheel_city, "field 'wheelCity'", WheelView.class);
    target.wheelDistrct = Utils.findRequiredViewAsType(source, R.id.wheel_distrct, "field 'wheelDistrct'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure_area, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure_area, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // The debouncing listener ignores rapid repeat taps, so one double tap does not report the
    // address twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wheelProvince = null;
    target.wheelCity = null;
    target.wheelDistrct = null;
    target.tvSure = null;

    // The listener is detached through the retained view because the target's tvSure field is
    // already null here.
    tvSureView.setOnClickListener(null);
    tvSureView = null;

    this.target = null;
  }
}
