/*
 * Fills an order list. getView inflates or reuses a row, keeps its ViewHolder in the row's tag,
 * and writes one order into it: the id, a payment line, the total, the status text, the set of
 * visible action buttons, and one thumbnail per ordered product. The holder remembers the order it
 * last showed. Its onClick turns taps on the image strip and on the buttons into EventBus posts
 * tagged by event name, and delete and confirm-receipt first ask in a two-button dialog. Binding
 * also writes a lowercase status key back onto the order through setOrderStatus, so that key is
 * present only after a row has shown the order.
 */
package com.cyratro.order.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.order.R;
import com.cyratro.order.base.BaseListAdapter;
import com.cyratro.order.entity.OrderInfoData;
import com.cyratro.order.entity.OrderProductData;
import com.cyratro.order.ui.dialog.AlertDialog;

import org.simple.eventbus.EventBus;

@SuppressLint("SetTextI18n")
public class OrderAdapter extends BaseListAdapter<OrderInfoData> {
    /**
     * Used for inflating, for resources and for dialogs; the inner ViewHolder reads it too.
     */
    private Context context;

    public OrderAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderAdapter.ViewHolder viewHolder;
        // Rows are recycled. A new row gets its holder stored as its tag, and a reused row returns
        // that holder, so every view that differs between orders must be set again on each call.
        if (convertView == null) {
            convertView = getInflater(context).inflate(R.layout.item_order_list, parent, false);
            viewHolder = new OrderAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderAdapter.ViewHolder) convertView.getTag();
        }
        OrderInfoData item = getItem(position);
        if (item != null) {
            // The holder gets the order first, so its clicks act on this order and not on the one
            // the row showed before.
            viewHolder.setOrder(item);
            // The formatted string is parsed as HTML, so any tags in the order_ids resource render
            // as styling around the id.
            viewHolder.tvOrderId.setText(Html.fromHtml(context.getString(R.string.order_ids, item.getOrder_id())));
            // A null payment type leaves the count line empty, and so does any value not listed
            // below.
            viewHolder.tvProUinitCount.setText("");
            // The count is the number of detail entries, not the summed quantity. Example: a
            // XIANKUAN order with three detail entries formats uinit_count with "3" and the
            // online-payment label.
            if (item.getPaymenttype() != null) {
                switch (item.getPaymenttype()) {
                    case "XIANKUAN":
                        viewHolder.tvProUinitCount.setText(context.getResources().getString(R.string.uinit_count, "" + item.getOrderDetail().size(), "在线支付   "));
                        break;
                    //货到付清
                    case "DAOFU":
                        viewHolder.tvProUinitCount.setText(context.getResources().getString(R.string.uinit_count, "" + item.getOrderDetail().size(), "货到付款   "));
                        break;
                    //线下支付
                    case "OFFLINE":
                        viewHolder.tvProUinitCount.setText(context.getResources().getString(R.string.uinit_count, "" + item.getOrderDetail().size(), "线下支付   "));
                        break;
                }
            }
            viewHolder.tvProPrice.setText("" + context.getResources().getString(R.string.product_price, item.getTotalprice()));
            // Each branch also stores a lowercase status key on the item through setOrderStatus,
            // so binding changes the item itself. Only COMPLETE turns the status text black.
            viewHolder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.foreground));
            // A switch on a String calls its hashCode, so a null status throws here.
            switch (item.getStatus()) {
                case "WAIT":
                    item.setOrderStatus("sending");
                    viewHolder.tvOrderStatus.setText("配送中");
                    viewHolder.btnConfirmReceipt.setVisibility(View.VISIBLE);
                    viewHolder.btnOrderService.setVisibility(View.VISIBLE);
                    viewHolder.btnOrderDelete.setVisibility(View.GONE);
                    viewHolder.btnOrderPay.setVisibility(View.GONE);
                    viewHolder.btnOrderRebuy.setVisibility(View.GONE);
                    break;
                case "COMPLETE":
                    item.setOrderStatus("complete");
                    viewHolder.tvOrderStatus.setText("已完成");
                    viewHolder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.black));
                    viewHolder.btnOrderDelete.setVisibility(View.GONE);
                    viewHolder.btnOrderPay.setVisibility(View.GONE);
                    viewHolder.btnOrderService.setVisibility(View.GONE);
                    viewHolder.btnConfirmReceipt.setVisibility(View.GONE);
                    viewHolder.btnOrderRebuy.setVisibility(View.VISIBLE);
                    break;
                case "READY":
                case "RUN":
                case "PENDING":
                case "SEND":
                case "LEAVE":
                    // Cash-on-delivery orders ignore is_pay and always show as awaiting shipment.
                    // Delete is offered only in RUN, PENDING and SEND, not in READY or LEAVE.
                    if ("DAOFU".equals(item.getPaymenttype())) {
                        //货到付款
                        if ("RUN".equals(item.getStatus()) || "PENDING".equals(item.getStatus()) || "SEND".equals(item.getStatus())) {
                            viewHolder.btnOrderDelete.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.btnOrderDelete.setVisibility(View.GONE);
                        }
                        item.setOrderStatus("unprocessed");
                        viewHolder.tvOrderStatus.setText("等待发货");
                        viewHolder.btnOrderService.setVisibility(View.VISIBLE);
                        viewHolder.btnOrderPay.setVisibility(View.GONE);
                        viewHolder.btnConfirmReceipt.setVisibility(View.GONE);
                        viewHolder.btnOrderRebuy.setVisibility(View.GONE);
                    } else {
                        // For other payment types is_pay decides: 0 shows the unpaid state with
                        // pay, delete and service, and 1 shows the awaiting-shipment state with
                        // only service.
                        if (item.getIs_pay() == 0) {
                            //未付款
                            item.setOrderStatus("unpaid");
                            viewHolder.tvOrderStatus.setText("等待付款");
                            viewHolder.btnOrderDelete.setVisibility(View.VISIBLE);
                            viewHolder.btnOrderPay.setVisibility(View.VISIBLE);
                            viewHolder.btnOrderService.setVisibility(View.VISIBLE);
                            viewHolder.btnConfirmReceipt.setVisibility(View.GONE);
                            viewHolder.btnOrderRebuy.setVisibility(View.GONE);
                        } else if (item.getIs_pay() == 1) {//付了款
                            item.setOrderStatus("unprocessed");
                            viewHolder.tvOrderStatus.setText("等待发货");
                            viewHolder.btnOrderService.setVisibility(View.VISIBLE);
                            viewHolder.btnOrderDelete.setVisibility(View.GONE);
                            viewHolder.btnOrderPay.setVisibility(View.GONE);
                            viewHolder.btnConfirmReceipt.setVisibility(View.GONE);
                            viewHolder.btnOrderRebuy.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
            // Thumbnails from a previous bind are removed before one is added per product, so a
            // reused row does not pile up images.
            viewHolder.llOrderImages.removeAllViews();
            for (final OrderProductData product : item.getOrderDetail()) {
                // Inflated with a null parent, so the root's layout params from the XML are not
                // applied. Making it non-clickable lets taps pass up to the strip, whose listener
                // opens the order detail.
                View vItem = LayoutInflater.from(context).inflate(R.layout.layout_image_item, null);
                vItem.setClickable(false);
                ImageView ivImage = vItem.findViewById(R.id.item_image);
                // ic_place_holder is passed as the placeholder image for each thumbnail.
                ImageLoader.load(product.getUrl(), ivImage, R.mipmap.ic_place_holder);
                viewHolder.llOrderImages.addView(vItem);
            }
        }
        return convertView;
    }

    /**
     * A non-static inner class, so it can reach the adapter's context for its dialogs.
     */
    class ViewHolder {
        /**
         * Replaced on every bind. Clicks act on whatever order it holds at the moment of the tap.
         */
        private OrderInfoData order;
        @BindView(R.id.tv_orderid)
        TextView tvOrderId;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.ll_order_images)
        LinearLayout llOrderImages;
        @BindView(R.id.tv_pro_uinit_count)
        TextView tvProUinitCount;
        @BindView(R.id.tv_pro_price)
        TextView tvProPrice;
        @BindView(R.id.btn_order_delete)
        Button btnOrderDelete;
        @BindView(R.id.btn_confirm_receipt)
        Button btnConfirmReceipt;
        @BindView(R.id.btn_order_service)
        Button btnOrderService;
        @BindView(R.id.btn_order_pay)
        Button btnOrderPay;
        @BindView(R.id.btn_order_rebuy)
        Button btnOrderRebuy;

        /**
         * The Unbinder returned by bind is not kept, so these bindings last as long as the holder.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setOrder(OrderInfoData order) {
            this.order = order;
        }

        /**
         * Event names are the tags that subscribers must match. The posted object is the bound
         * order, except for the service event, which posts an empty string.
         */
        @OnClick({R.id.ll_order_images, R.id.btn_order_delete, R.id.btn_confirm_receipt, R.id.btn_order_pay, R.id.btn_order_rebuy, R.id.btn_order_service, R.id.btn_order_logistics})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_order_images:
                    EventBus.getDefault().post(order, "event_order_detail");
                    break;

                case R.id.btn_order_delete:
                    confirmDeleteOrder(order);
                    break;

                case R.id.btn_order_service:
                    EventBus.getDefault().post("", "event_order_contact");
                    break;

                case R.id.btn_confirm_receipt:
                    final OrderInfoData receiptOrder = order;
                    AlertDialog.newInstance(context, 2).withPositive(context.getResources().getString(R.string.confirm)).withNegative(context.getResources().getString(R.string.cancel)).withContent(context.getResources().getString(R.string.sure_confirm), Gravity.CENTER, 0).setChoiceListener(new AlertDialog.OnChoiceClickListener() {
                        @Override
                        public void onPositiveClick(AlertDialog dialog) {
                            // The order is the one the row held when the dialog opened, even if
                            // the row is bound again meanwhile.
                            EventBus.getDefault().post(receiptOrder, "event_confirm_receipt");
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegativeClick(AlertDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                    break;

                case R.id.btn_order_pay:
                    EventBus.getDefault().post(order, "event_order_payment");
                    break;

                case R.id.btn_order_rebuy:
                    EventBus.getDefault().post(order, "event_repeat_buy");
                    break;

                default:
                    break;
            }
        }


        /**
         * The order is passed in, so it is fixed when the dialog opens, as in the confirm-receipt
         * case. Only the positive button posts event_del_order, and both buttons dismiss the
         * dialog.
         */
        private void confirmDeleteOrder(final OrderInfoData orderInfo) {
            AlertDialog.newInstance(context, 2).withPositive(context.getResources().getString(R.string.confirm)).withNegative(context.getResources().getString(R.string.cancel)).withContent(context.getResources().getString(R.string.sure_del), Gravity.CENTER, 0).setChoiceListener(new AlertDialog.OnChoiceClickListener() {
                @Override
                public void onPositiveClick(AlertDialog dialog) {
                    EventBus.getDefault().post(orderInfo, "event_del_order");
                    dialog.dismiss();
                }

                @Override
                public void onNegativeClick(AlertDialog dialog) {
                    dialog.dismiss();
                }
            }).show();
        }
    }
}
