/*
 * Connects a SharePayFragment to its inflated layout. The constructor looks up the screenshot
 * ImageView and the three clickable views by id and routes each click to the fragment's onClick;
 * unbind undoes all of it. The clickable views are kept in fields so unbind can detach their
 * listeners. unbind may run only once, because it clears target and a second call throws.
 */
package com.cyratro.order.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.order.R;

public class SharePayFragment_ViewBinding<T extends SharePayFragment> implements Unbinder {
  protected T target;

  private View closeView;

  private View weixinView;

  private View qqView;

  @UiThread
  public SharePayFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup names the field or method it serves, so a missing id in the layout is
    // reported against that member.
    target.ivScreenshot = Utils.findRequiredViewAsType(source, R.id.iv_screenshot, "field 'ivScreenshot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    // The listener is debounced, so a rapid second tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_weixin, "method 'onClick'");
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_qq, "method 'onClick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivScreenshot = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    qqView.setOnClickListener(null);
    qqView = null;

    this.target = null;
  }
}
