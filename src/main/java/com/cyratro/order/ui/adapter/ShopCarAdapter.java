/*
 * Builds the rows of a shopping-cart list from CartBean items in one of two modes fixed at
 * construction. One mode gives editable rows with a check area and a count button; the other gives
 * greyed-out rows for items that cannot be bought. User actions write straight into the CartBean
 * shown by the row. Check and count changes are posted on the default EventBus under string tags.
 * Delete confirmations and count taps go to the OnCartChangeListener, so setListener has to be
 * called before the user can reach those actions.
 */
package com.cyratro.order.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.order.R;
import com.cyratro.order.base.BaseListAdapter;
import com.cyratro.order.entity.CartData;
import com.cyratro.order.ui.dialog.AlertDialog;
import com.cyratro.order.ui.widget.AnimShopButton;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 购物车适配器
 */

public class ShopCarAdapter extends BaseListAdapter<CartData.CartBean> {
    /**
     * True for a list of buyable items. It decides which branch getView takes for every row of
     * this adapter.
     */
    private boolean valid;
    /**
     * Receives delete and count-tap callbacks. It is set through setListener and used without a
     * null check.
     */
    OnCartChangeListener listener;

    public ShopCarAdapter(Context context, boolean valid) {
        super(context);
        this.valid = valid;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder kept as the view tag, while a recycled row hands
        // back the holder made when it was inflated.
        if (convertView == null) {
            convertView = getInflater(context).inflate(R.layout.item_shopcar, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CartData.CartBean cart = getItem(position);
        CartData.CartBean.ProductGuigeBean productGuige = cart.getProductGuige();
        // When productGuige is null, the title, price, spec and the count button's maximum keep
        // whatever the recycled row showed before.
        if (productGuige != null) {
            holder.tvTitle.setText(productGuige.getName());
            holder.tvPrice.setText(context.getString(R.string.product_price, productGuige.getPrice()));
            holder.tvSpec.setText(context.getString(R.string.cart_unit_label, productGuige.getGuige()));
        }

        // Buyable row: the check area, count button and price are shown, and the invalid reason is
        // hidden.
        if (valid) {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.light_black));
            holder.llCkb.setVisibility(View.VISIBLE);
            holder.ivCheckEnable.setVisibility(View.GONE);
            holder.btnShopcar.setVisibility(View.VISIBLE);
            if (productGuige != null) {
                holder.btnShopcar.setMaxCount(productGuige.getAmount());// 最大
            }
            holder.btnShopcar.setCount(cart.getNum(),true);// 当前数
            holder.tvPrice.setVisibility(View.VISIBLE);
            holder.tvInvalidReason.setVisibility(View.GONE);
            holder.cbxCheck.setChecked(cart.isCheck());
            // The click lands on the whole check area, so the CheckBox state is flipped by hand
            // and copied to the cart item. The posted payload is an empty string, so subscribers
            // learn only that some check changed.
            holder.llCkb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // v is llCkb itself, so this lookup finds the box inside the clicked area.
                    CheckBox ckb = v.findViewById(R.id.cbx_check);
                    ckb.setChecked(!ckb.isChecked());
                    cart.setCheck(ckb.isChecked());
                    EventBus.getDefault().post("", "event_shopcart_check");
                }
            });
            // A final copy lets the anonymous listener reach this row's check box.
            final ViewHolder itemHolder = holder;
            // A fresh listener is set on every bind, so the callbacks act on the item the row
            // shows now rather than one it showed before being recycled.
            holder.btnShopcar.setOnCountChangeListener(new AnimShopButton.OnCountChangeListener() {
                @Override
                public void onCountChanged(int currentCount) {
                    // A count change also selects the item. Both the bean and the box are checked
                    // before the updated bean is posted.
                    cart.setNum(currentCount);
                    cart.setCheck(true);
                    itemHolder.cbxCheck.setChecked(true);
                    EventBus.getDefault().post(cart, "event_shopcart_count");
                }

                @Override
                public void onReduceFailed(int currentCount) {
                    // the count cannot go lower, so offer to remove the item instead
                    AlertDialog.newInstance(context, 2)
                            .withTitle(context.getString(R.string.prompt))
                            .withContent(context.getString(R.string.prompt_del), Gravity.CENTER, 0)
                            .setChoiceListener(new AlertDialog.OnChoiceClickListener() {
                                @Override
                                public void onPositiveClick(AlertDialog dialog) {
                                    // The numeric id becomes text by concatenation with an empty
                                    // string. Removing the item is left to the listener.
                                    listener.onItemDeleted(cart.getId() + "");
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegativeClick(AlertDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                }

                // A tap on the count selects the item and hands the bean to the listener, rather
                // than posting an event.
                @Override
                public void onCountClick(int currentCount) {
                    cart.setCheck(true);
                    itemHolder.cbxCheck.setChecked(true);
                    listener.onItemChanged(cart);
                }
            });
            // The product image is fully opaque for buyable items and 0.7 opaque for unavailable
            // ones.
            holder.ivProduct.setAlpha(1f);
        } else {
            // Unavailable row: grey title and spec, no check area, count button or price, and the
            // invalid reason shown. No click listeners are attached here.
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.hint_gray));
            holder.tvSpec.setTextColor(context.getResources().getColor(R.color.hint_gray));
            holder.llCkb.setVisibility(View.GONE);
            holder.ivCheckEnable.setVisibility(View.VISIBLE);
            holder.btnShopcar.setVisibility(View.GONE);
            holder.tvPrice.setVisibility(View.GONE);
            holder.tvInvalidReason.setVisibility(View.VISIBLE);
            holder.ivProduct.setAlpha(0.7f);
        }

        // The first picture is loaded with a suffix added to its URL. A null list, an empty list
        // or a null first entry all pass an empty URL with the same placeholder.
        List<CartData.CartBean.MainPicsBean> mainPics = cart.getMainPics();
        if (mainPics != null && mainPics.size() > 0) {
            CartData.CartBean.MainPicsBean bean = mainPics.get(0);
            if (bean != null) {
                ImageLoader.load(bean.getUrl() + "!app-s", holder.ivProduct, R.mipmap.ic_place_holder);
            } else {
                ImageLoader.load("", holder.ivProduct, R.mipmap.ic_place_holder);
            }
        } else {
            ImageLoader.load("", holder.ivProduct, R.mipmap.ic_place_holder);
        }
        return convertView;
    }

    public void setListener(OnCartChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Row views, bound once when the row is inflated and then reused through the view tag.
     */
    static class ViewHolder {
        @BindView(R.id.v_group_divider)
        View vGroupDivider;
        @BindView(R.id.cbx_check)
        CheckBox cbxCheck;
        @BindView(R.id.ll_ckb)
        LinearLayout llCkb;
        @BindView(R.id.iv_check_enable)
        ImageView ivCheckEnable;
        @BindView(R.id.iv_product)
        ImageView ivProduct;
        @BindView(R.id.ll_product)
        LinearLayout llProduct;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_spec)
        TextView tvSpec;
        @BindView(R.id.tv_invalid_reason)
        TextView tvInvalidReason;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.btn_shopcar)
        AnimShopButton btnShopcar;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks for actions the adapter does not finish itself. onItemDeleted gets the cart id as
     * text, and onItemChanged gets the bean after a count tap.
     */
    public interface OnCartChangeListener {
        public void onItemDeleted(String id);

        public void onItemChanged(CartData.CartBean cart);
    }
}
