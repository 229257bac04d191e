/*
 * Connects AllTypeDialogFragment's title text, back icon and expandable type list to the inflated
 * layout, and forwards back-icon clicks to the fragment's no-argument onClick(). unbind() nulls
 * the three fields, detaches the back listener and clears the target, so a repeated unbind()
 * throws.
 */
package com.cyratro.order.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.order.R;

public class AllTypeDialogFragment_ViewBinding<T extends AllTypeDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind() can remove the back icon's click listener after the target field is
   * gone.
   */
  private View ivBackView;

  /**
   * Must run on the UI thread; each required lookup throws with a field-naming message if the id
   * is missing from source.
   */
  @UiThread
  public AllTypeDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvAllTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_all_type_title, "field 'tvAllTypeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps, so one double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.explvType = Utils.findRequiredViewAsType(source, R.id.explv_type, "field 'explvType'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already cleared everything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAllTypeTitle = null;
    target.ivBack = null;
    target.explvType = null;

    // The listener is detached through the retained view because target.ivBack was nulled just
    // above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
