/*
 * Butter Knife binding for ApplyRefundActivity. The constructor finds each annotated view by id in
 * source, casts it, stores it in the activity's field, and wires the submit button to onClick. A
 * required view missing from source makes the lookup fail with the quoted field description in its
 * message. unbind nulls those fields, removes the click listener and clears target; a second call
 * throws IllegalStateException.
 */
package com.cyratro.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.ScrollListView;
import com.cyratro.library.widget.StrengEditText;
import com.cyratro.library.widget.ninegridview.NineGridView;
import com.cyratro.order.R;
import com.cyratro.order.ui.widget.AnimShopButton;

public class ApplyRefundActivity_ViewBinding<T extends ApplyRefundActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View clickView;

  @UiThread
  public ApplyRefundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.slvProduct = Utils.findRequiredViewAsType(source, R.id.slv_product, "field 'slvProduct'", ScrollListView.class);
    target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    target.btnAddCount = Utils.findRequiredViewAsType(source, R.id.btn_add_count, "field 'btnAddCount'", AnimShopButton.class);
    target.tvQuestionDescribe = Utils.findRequiredViewAsType(source, R.id.tv_question_describe, "field 'tvQuestionDescribe'", TextView.class);
    target.edtQuestionDescribe = Utils.findRequiredViewAsType(source, R.id.edt_question_describe, "field 'edtQuestionDescribe'", StrengEditText.class);
    target.tvWordsNum = Utils.findRequiredViewAsType(source, R.id.tv_words_num, "field 'tvWordsNum'", TextView.class);
    target.gvNineApproval = Utils.findRequiredViewAsType(source, R.id.gv_nine_approval, "field 'gvNineApproval'", NineGridView.class);
    // The description names both the field and the method, so a lookup failure reports both uses
    // of the view.
    clickView = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(clickView, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // The debouncing listener lets one tap through and drops repeat taps that arrive right after
    // it, so a quick double tap calls onClick once.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    target.rlNum = Utils.findRequiredViewAsType(source, R.id.rl_num, "field 'rlNum'", RelativeLayout.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderId = null;
    target.slvProduct = null;
    target.tvCustomerService = null;
    target.btnAddCount = null;
    target.tvQuestionDescribe = null;
    target.edtQuestionDescribe = null;
    target.tvWordsNum = null;
    target.gvNineApproval = null;
    target.btnSubmit = null;
    target.rlNum = null;
    target.llImage = null;

    clickView.setOnClickListener(null);
    clickView = null;

    // Clearing target marks the bindings as released for the check at the top of unbind.
    this.target = null;
  }
}
