/*
 * Binds and releases the five views of a promotion row on a PromotionAdapter.NumberViewHolder. The
 * constructor resolves each id inside the inflated row and stores the view on the holder. unbind()
 * nulls those fields and then drops the target, so a second unbind throws IllegalStateException.
 */
package com.cyratro.order.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.order.R;

public class PromotionAdapter$NumberViewHolder_ViewBinding<T extends PromotionAdapter.NumberViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PromotionAdapter$NumberViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws rather than returning null if the id is missing or the view has
        // another type; the quoted field name only goes into that error message.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
        target.llInto = Utils.findRequiredViewAsType(source, R.id.ll_into, "field 'llInto'", LinearLayout.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTime = null;
        target.tvTitle = null;
        target.tvNoticeContent = null;
        target.llInto = null;
        target.ivImg = null;

        this.target = null;
    }
}
