/*
 * Binds the title, arrow and top divider of a category group row to the holder's fields, and nulls
 * them in unbind, which throws once the binding is cleared.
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

public class TypeExplandAdapter$GroupViewHolder_ViewBinding<T extends TypeExplandAdapter.GroupViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TypeExplandAdapter$GroupViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_title, "field 'tvGroupTitle'", TextView.class);
    target.ivGroupRight = Utils.findRequiredViewAsType(source, R.id.iv_group_right, "field 'ivGroupRight'", ImageView.class);
    // The top line is only toggled, so it is looked up as a plain View without a cast.
    target.viewTopLine = Utils.findRequiredView(source, R.id.view_top_line, "field 'viewTopLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGroupTitle = null;
    target.ivGroupRight = null;
    target.viewTopLine = null;

    this.target = null;
  }
}
