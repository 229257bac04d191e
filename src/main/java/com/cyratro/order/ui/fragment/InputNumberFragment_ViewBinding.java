/*
 * ButterKnife binding for InputNumberFragment. It finds and casts four views into the fragment's
 * fields and routes the cancel icon to the no-argument onClick() through a debounced listener.
 * unbind nulls the fields and detaches that listener, and a second call throws
 * IllegalStateException.
 */
package com.cyratro.order.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.order.R;

public class InputNumberFragment_ViewBinding<T extends InputNumberFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the cancel icon's click listener.
   */
  private View viewInputCancel;

  @UiThread
  public InputNumberFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_input_cancel, "field 'ivInputCancel' and method 'onClick'");
    target.ivInputCancel = Utils.castView(view, R.id.iv_input_cancel, "field 'ivInputCancel'", ImageView.class);
    viewInputCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls onClick() with no arguments, matching the fragment's no-argument handler.
        target.onClick();
      }
    });
    target.tvInputCount = Utils.findRequiredViewAsType(source, R.id.tv_input_count, "field 'tvInputCount'", TextView.class);
    target.gvInput = Utils.findRequiredViewAsType(source, R.id.gv_input, "field 'gvInput'", GridView.class);
    target.llInputNumber = Utils.findRequiredViewAsType(source, R.id.ll_input_number, "field 'llInputNumber'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, because target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivInputCancel = null;
    target.tvInputCount = null;
    target.gvInput = null;
    target.llInputNumber = null;

    viewInputCancel.setOnClickListener(null);
    viewInputCancel = null;

    this.target = null;
  }
}
