/*
 * Binds the title, check mark and bottom divider of a category child row to the holder's fields,
 * and clears them in unbind, which throws if called a second time.
 */
package com.cyratro.order.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.order.R;

public class TypeExplandAdapter$ChildViewHolder_ViewBinding<T extends TypeExplandAdapter.ChildViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TypeExplandAdapter$ChildViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvChildTitle = Utils.findRequiredViewAsType(source, R.id.tv_child_title, "field 'tvChildTitle'", TextView.class);
    target.ivChildRight = Utils.findRequiredViewAsType(source, R.id.iv_child_right, "field 'ivChildRight'", ImageView.class);
    // The divider is only shown or hidden, so it is fetched as a plain View with no type check.
    target.viewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'viewBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvChildTitle = null;
    target.ivChildRight = null;
    target.viewBottomLine = null;

    this.target = null;
  }
}
