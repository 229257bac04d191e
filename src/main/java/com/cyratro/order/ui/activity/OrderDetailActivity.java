/*
 * Shows one order's details. afterInit asks the presenter to load the order whose id came in the
 * launch intent, and the presenter answers through the View methods here (showOrderDetail,
 * showMessage, showResult, showAddCartError, showError). showOrderDetail stores the data, and
 * fillOrderDetail renders the contact, address, product thumbnails, prices, payment and shipping
 * labels, note and status-dependent buttons, and may start a one-hour countdown. The product-list,
 * delete, pay and rebuy clicks read the stored orderDetail, so they rely on a completed load.
 * Result code 120 goes back to the caller after a cancel, or when the payment screen returns it.
 */
package com.cyratro.order.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.AppInfo;
import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.util.StatusBarHelper;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.order.R;
import com.cyratro.order.base.BaseMvpActivity;
import com.cyratro.order.entity.CartPostData;
import com.cyratro.order.entity.OrderDetailData;
import com.cyratro.order.entity.OrderInfoData;
import com.cyratro.order.entity.OrderProductData;
import com.cyratro.order.entity.PlatformData;
import com.cyratro.order.frame.contract.OrderDetailContract;
import com.cyratro.order.frame.model.OrderDetailModel;
import com.cyratro.order.frame.presenter.OrderDetailPresenter;
import com.cyratro.order.ui.dialog.AlertDialog;
import com.cyratro.order.util.SpHelper;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class OrderDetailActivity extends BaseMvpActivity<OrderDetailPresenter, OrderDetailModel>
        implements OrderDetailContract.View {

    @BindView(R.id.tv_order_statue)
    TextView tvOrderStatue;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_del_order)
    Button btnDelOrder;
    @BindView(R.id.btn_rebuy)
    Button btnRebuy;
    @BindView(R.id.btn_to_pay)
    Button btnToPay;
    @BindView(R.id.btn_tel_service)
    Button btnTelService;
    @BindView(R.id.tv_username_phone)
    TextView tvUsernamePhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_product_list)
    TextView tvProductList;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.ll_product_count)
    LinearLayout llProductCount;
    @BindView(R.id.ll_order_images)
    LinearLayout llOrderImages;
    @BindView(R.id.horizontal_scrollview)
    HorizontalScrollView horizontalScrollview;
    @BindView(R.id.rl_pro_list)
    RelativeLayout rlProList;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_rebate)
    TextView tvRebate;
    @BindView(R.id.ll_rebate)
    LinearLayout llRebate;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.ll_freight)
    LinearLayout llFreight;
    @BindView(R.id.tv_real_money)
    TextView tvRealMoney;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_ship_type)
    TextView tvShipType;
    @BindView(R.id.img_back)
    ImageView imgBack;
    /**
     * Id of the order to show, read from the "extra_order_id" launch extra and sent unchanged to
     * the presenter; a missing extra leaves it null.
     */
    private String orderId;
    /**
     * Created only for recent orders in fillOrderDetail and null otherwise, which onDestroy
     * checks.
     */
    CountDownTimer countDownTimer;

    /**
     * Loaded order, set by showOrderDetail before rendering; the click handlers and the cancel
     * dialog read it and its nested getNormalin() order info.
     */
    private OrderDetailData orderDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void preInit() {
        setTheme(R.style.AppTheme);
        StatusBarHelper.setTranslucent(this, null);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // The layout's own back image (img_back, handled in onClick) stands in for the base
        // toolbar, which is hidden together with its divider.
        toolbar.setVisibility(View.GONE);
        toolbarDivider.setVisibility(View.GONE);
        orderId = getIntent().getStringExtra("extra_order_id");
    }

    @Override
    protected void afterInit() {
        // Starts the load; the presenter answers through showOrderDetail or showError.
        presenter.loadOrderDetail(orderId);
    }

    /**
     * Renders detailData into the bound views; a null detail, or one without order info, only
     * shows a toast and leaves the views untouched.
     */
    private void fillOrderDetail(OrderDetailData detailData) {
        if (detailData != null && detailData.getNormalin() != null) {
            OrderInfoData infoData = detailData.getNormalin();
            String time = detailData.getNormalin().getCreate_time();
            // Age of the order in milliseconds, from the create_time string parsed by AppInfo.
            long elapsedMillis = AppInfo.currentTimeMillis() - AppInfo.parseTime(time);
            // A countdown runs only for orders created less than one hour (60 * 60000 = 3,600,000
            // ms) ago; a zero or negative age, such as a create time in the future, and any older
            // order get no timer.
            if (elapsedMillis > 0 && elapsedMillis < 60 * 60000) {
                @SuppressLint("SimpleDateFormat") final SimpleDateFormat timeFormat =
                        new SimpleDateFormat("HH:mm:ss");
                // The formatter renders a remaining duration, not a clock time, so it must use UTC
                // or the device's zone offset would be added to the hours. Example: an order
                // created 15 min ago gives elapsedMillis 900,000, a timer of 2,700,000 ms and a
                // first tick showing about 00:45:00.
                timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                countDownTimer = new CountDownTimer(60 * 60000 - elapsedMillis, 1000) {
                    @Override
                    public void onTick(long l) {
                        String timeLeft = timeFormat.format(l);
                        // The field can be null once the bindings are cleared, so a tick then
                        // skips the update.
                        if (tvTime != null) {
                            tvTime.setText(getString(R.string.order_countdown_close, timeLeft));
                        }
                    }

                    @Override
                    public void onFinish() {
                        tvTime.setVisibility(View.INVISIBLE);
                    }
                }.start();

            }
            orderDetail = detailData;
            tvUsernamePhone.setText(getString(R.string.receive_user_phone,
                    orderDetail.getNormalin().getContact_name(), infoData.getContact_mobile()));
            tvAddress.setText(getString(R.string.receive_addr, infoData.getArea(), infoData.getAddress(),
                    "", ""));
            // Cleared first so that a repeated load does not append a second row of thumbnails.
            llOrderImages.removeAllViews();
            List<OrderProductData> dataList = detailData.getDetails();
            for (OrderProductData orderProductData : dataList) {
                // Products without an image URL get no thumbnail, so the row can hold fewer images
                // than the order has products.
                if (orderProductData.getUrl() != null) {
                    View viewItem = LayoutInflater.from(this).inflate(R.layout.layout_image_item, null);
                    ImageView imgPic = viewItem.findViewById(R.id.item_image);
                    ImageLoader.load(orderProductData.getUrl(), imgPic, R.mipmap.ic_item_place);
                    llOrderImages.addView(viewItem);
                }
            }
            // getPrice() fills the total line and getTotalprice() the amount actually due; both
            // use the same product_price format.
            tvTotalPrice.setText(getResources().getString(R.string.product_price,
                    infoData.getPrice()));

            tvRealMoney.setText(getResources().getString(R.string.product_price,
                    infoData.getTotalprice()));
            tvRebate.setText(Html.fromHtml(getResources().getString(R.string.rebate_money,
                    infoData.getRebate())));
            tvFreight.setText(Html.fromHtml(getResources().getString(R.string.freight_money,
                    infoData.getFreight())));
            tvOrderId.setText(Html.fromHtml(getResources().getString(R.string.order_id,
                    infoData.getOrder_id())));
            // A null payment code leaves the label untouched, and so does any code other than the
            // three listed.
            if (infoData.getPaymenttype() != null) {
                switch (infoData.getPaymenttype()) {
                    case "XIANKUAN":
                        tvPayType.setText(Html.fromHtml(getResources().getString(R.string.pay_types,
                                "在线支付")));
                        break;
                    case "DAOFU":
                        tvPayType.setText(Html.fromHtml(getResources().getString(R.string.pay_types,
                                "货到付款")));
                        break;
                    case "OFFLINE":
                        tvPayType.setText(Html.fromHtml(getResources().getString(R.string.pay_types,
                                "线下支付")));
                        break;
                }
            }
            // The same rule holds for shipping: only "express" and "self" set a label.
            if (infoData.getShipping_type() != null) {
                switch (infoData.getShipping_type()) {
                    case "express":
                        tvShipType.setText(Html.fromHtml(getResources().getString(R.string.ship_type,
                                "商家配送")));
                        break;
                    case "self":
                        tvShipType.setText(Html.fromHtml(getResources().getString(R.string.ship_type,
                                "上门自提")));
                        break;
                }
            }

            tvOrderTime.setText(Html.fromHtml(getResources().getString(R.string.order_time,
                    infoData.getCreate_time())));

            // A null or empty remark hides the note line instead of showing an empty label.
            if (infoData.getRemark() == null) {
                tvNote.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(infoData.getRemark())) {
                tvNote.setVisibility(View.GONE);
            } else {
                tvNote.setText(Html.fromHtml(getResources().getString(R.string.pay_note, infoData
                        .getRemark())));
            }

            // Switching on a String throws NullPointerException when it is null, so the order info
            // must carry a status; statuses not listed here change nothing.
            switch (infoData.getStatus()) {
                case "WAIT":
                    //显示“电话商家”按钮
                    tvOrderStatue.setText(getString(R.string.order_sending));
                    btnTelService.setVisibility(View.VISIBLE);
                    break;
                case "COMPLETE":
                    //显示“电话商家”按钮
                    tvOrderStatue.setText(getString(R.string.order_complete));
                    btnTelService.setVisibility(View.VISIBLE);
                    btnRebuy.setVisibility(View.VISIBLE);
                    break;
                case "RUN":
                case "PENDING":
                case "SEND":
                case "READY":
                case "LEAVE":
                    // Cash-on-delivery ("DAOFU") orders never get the pay button; the delete
                    // button shows for RUN, PENDING and SEND and is hidden for READY and LEAVE.
                    if ("DAOFU".equals(infoData.getPaymenttype())) {
                        if ("RUN".equals(infoData.getStatus()) || "PENDING".equals(infoData.getStatus())
                                || "SEND".equals(infoData.getStatus())) {
                            btnDelOrder.setVisibility(View.VISIBLE);
                        } else {
                            btnDelOrder.setVisibility(View.GONE);
                        }
                        //当前为待发货的订单，显示“电话商家”按钮
                        tvOrderStatue.setText(getString(R.string.order_wait_send));
                        btnTelService.setVisibility(View.VISIBLE);
                    } else if (infoData.getIs_pay() == 0) {
                        //当前处于待支付状态，显示“取消订单”按钮和“去付款”按钮，显示“电话商家”按钮
                        tvOrderStatue.setText(getString(R.string.order_wait_paid));
                        btnDelOrder.setVisibility(View.VISIBLE);
                        btnToPay.setVisibility(View.VISIBLE);
                        // The countdown label is made visible only in this unpaid branch.
                        tvTime.setVisibility(View.VISIBLE);
                        btnTelService.setVisibility(View.VISIBLE);

                    } else if (infoData.getIs_pay() == 1) {
                        //当前为待发货的订单，显示“电话商家”按钮
                        tvOrderStatue.setText(getString(R.string.order_wait_send));
                        btnTelService.setVisibility(View.VISIBLE);
                    }
                    // On an order that is not cash on delivery, an is_pay value other than 0 or 1
                    // leaves the status text and buttons unchanged.
                    break;
            }
        } else {
            // Reached when the detail lacks order info; unlike the null path in showOrderDetail,
            // the screen stays open.
            ToastUtils.showLong(this, R.string.order_remove);
        }
    }

    @OnClick({R.id.img_back, R.id.btn_del_order, R.id.btn_to_pay, R.id.btn_rebuy, R.id.btn_tel_service
            , R.id.rl_pro_list})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_pro_list:
                Intent intent = new Intent(OrderDetailActivity.this, ProductListActivity.class);
                Bundle bundle = new Bundle();
                // The details list goes out as a Serializable extra, so the cast needs the list's
                // runtime class to be serializable.
                bundle.putSerializable("extra_order_product", (Serializable) orderDetail.getDetails());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_del_order:
                AlertDialog.newInstance(this, 2)
                        .withPositive(getResources().getString(R.string.confirm))
                        .withNegative(getResources().getString(R.string.cancel))
                        .withContent(getResources().getString(R.string.sure_del), Gravity.CENTER, 0)
                        .setChoiceListener(new AlertDialog.OnChoiceClickListener() {
                            @Override
                            public void onPositiveClick(AlertDialog dialog) {
                                // The cancel result comes back through showMessage, which closes
                                // the screen with result 120.
                                presenter.cancelOrder(orderDetail.getNormalin().getOrder_id());
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick(AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.btn_to_pay:
                Intent intentPay = new Intent(this, OrderPaymentActivity.class);
                intentPay.putExtra("extra_order_payment", orderDetail.getNormalin());
                // Request code 101; the payment screen's answer is handled in onActivityResult,
                // which looks only at the result code.
                startActivityForResult(intentPay, 101);
                break;

            case R.id.btn_rebuy:
                // The loading indicator is hidden again in showAddCartError; on success showResult
                // leaves the screen instead.
                showLoading(R.string.processing);
                List<CartPostData.AddCartPostBean> list = new ArrayList<>();
                for (OrderProductData data : orderDetail.getDetails()) {
                    CartPostData.AddCartPostBean addCartPostBean = new CartPostData.AddCartPostBean();
                    addCartPostBean.setProduct_id(data.getProduct_id());
                    addCartPostBean.setProduct_base_id(data.getProduct_base_id());
                    int count = data.getNum();
                    int giftNum = data.getGift_num();
                    // Paid and gift quantities are re-added as one cart quantity, e.g. num 2 and
                    // gift_num 1 post num 3.
                    addCartPostBean.setNum(count + giftNum);
                    list.add(addCartPostBean);
                }
                presenter.addCartItems(list);
                break;
            case R.id.btn_tel_service:
                // The platform phone number comes from stored preferences under
                // "sp_platform_data"; a missing object or empty tel shows a toast instead of the
                // dialog.
                PlatformData platformData = SpHelper.getObject("sp_platform_data", PlatformData.class);
                if (platformData == null || TextUtils.isEmpty(platformData.getTel())) {
                    ToastUtils.show(this, R.string.null_tel);
                } else {
                    AlertDialog.newInstance(this, 2)
                            .withPositive(getResources().getString(R.string.call_phone))
                            .withNegative(getResources().getString(R.string.cancel))
                            .withContent(Html.fromHtml(getString(R.string.sure_tel_platform, platformData
                                    .getTel())), Gravity.CENTER, 0)
                            .setChoiceListener(new AlertDialog.OnChoiceClickListener() {
                                @Override
                                public void onPositiveClick(AlertDialog dialog) {
                                    dialog.dismiss();
                                    // The call itself is placed in onPermissionGranted once
                                    // CALL_PHONE is granted.
                                    checkAndRequestPermissions(101, Manifest.permission.CALL_PHONE);
                                }

                                @Override
                                public void onNegativeClick(AlertDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the stored number again rather than keeping it from the dialog, and checks it once
     * more before calling; ACTION_CALL starts whatever requestCode arrives.
     */
    @Override
    public void onPermissionGranted(int requestCode) throws SecurityException {
        // 打电话
        PlatformData platformData = SpHelper.getObject("sp_platform_data", PlatformData.class);
        if (platformData == null || TextUtils.isEmpty(platformData.getTel())) {
            ToastUtils.show(this, R.string.null_tel);
        } else {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + platformData.getTel())));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 120 from the payment screen is passed on to this screen's caller, the same code
        // showMessage sets after a cancel, and this screen closes.
        if (resultCode == 120) {
            setResult(120);
            finish();
        }

    }

    @Override
    public void showOrderDetail(OrderDetailData orderDetail) {
        hideLoading();
        // A null detail means the order is gone: show a toast and close.
        if (orderDetail != null) {
            this.orderDetail = orderDetail;
            fillOrderDetail(orderDetail);
        } else {
            ToastUtils.showLong(this, R.string.order_remove);
            finish();
        }
    }

    @Override
    public void showMessage(String msg) {
        // The msg argument is ignored; a fixed text is shown, result 120 is set and the screen
        // closes.
        ToastUtils.showLong(this, getString(R.string.order_del));
        setResult(120);
        finish();
    }

    @Override
    public void showResult(String msg) {
        Intent intent = new Intent(this, MainActivity.class);
        // Opens MainActivity with the value "tab_shopcar" under the "tab_main_change" extra, then
        // closes this screen.
        intent.putExtra("tab_main_change", new String[]{"tab_shopcar"});
        startActivity(intent);
        finish();
    }

    @Override
    public void showAddCartError(String msg) {
        // Shows a fixed message whatever msg holds, and clears the indicator set by the rebuy
        // click.
        ToastUtils.showLong(this, R.string.error_repeat);
        hideLoading();
    }

    @Override
    public void showError(int errorCode, String msg) {
        onHttpError(errorCode, msg, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks once the screen is destroyed; the timer is null when no countdown
        // was started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }
}
