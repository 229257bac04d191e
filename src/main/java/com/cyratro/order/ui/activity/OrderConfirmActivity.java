/*
 * Confirms a checkout. It turns the cart items passed in the launching intent into order lines,
 * then shows the default address, freight, invoice option, payment method and an adopted coupon,
 * and submits the order through the presenter. afterInit builds the local state and fires the
 * pay-type, invoice and coupon requests, and the presenter answers through showPayType,
 * showInvoice, showCoupons, showSubmitResult and showError. Each screen launched from onClick uses
 * request code 101, so onActivityResult branches on the result code each child returns. Those
 * branches update the same address, payment, invoice and coupon fields that the confirm button
 * later packs into an OrderPostData.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.StrengEditText;
import com.cyratro.library.widget.SwitchButton;
import com.cyratro.order.R;
import com.cyratro.order.util.SpHelper;
import com.cyratro.order.base.BaseMvpActivity;
import com.cyratro.order.entity.AddressData;
import com.cyratro.order.entity.CartData;
import com.cyratro.order.entity.CouponData;
import com.cyratro.order.entity.CouponPostData;
import com.cyratro.order.entity.InvoiceData;
import com.cyratro.order.entity.OrderInfoData;
import com.cyratro.order.entity.OrderPostData;
import com.cyratro.order.entity.OrderProductData;
import com.cyratro.order.entity.PayTypeData;
import com.cyratro.order.entity.PlatformData;
import com.cyratro.order.entity.SubmitOrderData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.frame.contract.OrderConfirmContract;
import com.cyratro.order.frame.model.OrderConfirmModel;
import com.cyratro.order.frame.presenter.OrderConfirmPresenter;
import com.cyratro.order.ui.dialog.AlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * MVP view for the order confirmation screen; the fields below hold the draft order between
 * presenter callbacks and child-screen results.
 */
public class OrderConfirmActivity extends BaseMvpActivity<OrderConfirmPresenter, OrderConfirmModel> implements OrderConfirmContract.View {

    @BindView(R.id.rl_has_address)
    RelativeLayout rlHasAddress;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_no_address)
    TextView tvNoAddress;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_pay_label)
    TextView tvPayLabel;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_product_count)
    TextView tvProductCount;
    @BindView(R.id.ll_product_count)
    LinearLayout llProductCount;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.ll_freight)
    LinearLayout llFreight;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.edt_note)
    StrengEditText edtNote;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_fill_invoice)
    Button btnFillInvoice;
    @BindView(R.id.btn_switch)
    SwitchButton btnSwitch;
    @BindView(R.id.view_invoice_divide)
    View viewInvoiceDivide;
    @BindView(R.id.horizontal_scrollview)
    HorizontalScrollView horizontalScrollview;
    @BindView(R.id.ll_order_images)
    LinearLayout llOrderImages;
    @BindView(R.id.tv_real_money)
    TextView tvRealMoney;
    @BindView(R.id.tv_real_bottom_money)
    TextView tvRealBottomMoney;
    @BindView(R.id.tv_rebate)
    TextView tvRebate;
    @BindView(R.id.tv_product_list)
    TextView tvProductList;
    @BindView(R.id.tv_rebate_money)
    TextView tvRebateMoney;
    @BindView(R.id.ll_rebate)
    LinearLayout llRebate;
    @BindView(R.id.tv_rebate_hint)
    TextView tvRebateHint;
    @BindView(R.id.ll_coupon_choice)
    LinearLayout llCouponChoice;
    /**
     * Sum of quantities across all cart items, sent as the order's total count.
     */
    private int totalNum;
    /**
     * productPrice is the goods sum only; totalPrice is the payable amount, goods plus freight
     * minus rebate; freight stays 0 when no platform data is stored; rebate comes from the adopted
     * coupon and is 0 until one is set.
     */
    float productPrice, totalPrice, freight, rebate;
    /**
     * Built once in afterInit, then both listed by ProductListActivity and sent as the order
     * details.
     */
    List<OrderProductData> products;// 选中商品的集合
    private List<CouponData> couponList;// 订单优惠券集合
    private String paymentType, shippingType;
    private String invoiceId;// 发票ID
    private String addressId, contactAddress, areaId;
    private String couponId;// 选中优惠券ID
    private PayTypeData payType;
    private String[] supportPayments;
    /**
     * One entry per cart item with type, product id, line total and count, sent to the presenter
     * so it can work out applicable coupons.
     */
    List<CouponPostData.OrderInfoData> orderInfos;// 计算优惠券的参数
    private CouponPostData couponPostData;// 重新计算优惠券的参数
    /**
     * Sent with every submission; regenerated in showError so a retry after a failed request
     * carries a new value.
     */
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setTitleText(getString(R.string.commit_order));
        setLeftIcon(R.mipmap.ic_back_black);
    }

    @Override
    protected void afterInit() {

        // paymentType stays null until showPayType answers, so submitting before then sends a null
        // payment type.
        presenter.loadPayTypes();
        // The first token is created here; showError replaces it after any failed request.
        token = String.valueOf(AppInfo.generateId());

        Intent intent = getIntent();
        // The caller puts the selected cart items under this key as a serializable list, and the
        // loop below iterates it directly.
        List<CartData.CartBean> carts = (List<CartData.CartBean>) intent.getSerializableExtra("extra_order_place");
        llOrderImages.removeAllViews();
        products = new ArrayList<>();
        orderInfos = new ArrayList<>();
        // Shows a zero rebate until showCoupons reports the adopted coupon or that none applies.
        tvRebateHint.setText(Html.fromHtml(getString(R.string.order_rebate, 0.00D)));
        // 默认物流
        shippingType = "express";
        // 初始化地址
        UserData.DefaultCustomerContactData contactData = getUserData().getDefaultCustomerContact();
        // Without a stored default contact the address fields stay null, which makes the confirm
        // button refuse to submit until an address is chosen or created.
        if (contactData != null) {
            rlHasAddress.setVisibility(View.VISIBLE);
            tvNoAddress.setVisibility(View.GONE);
            tvUsername.setText(contactData.getName());
            tvPhone.setText(contactData.getMobile());
            tvAddress.setText(getResources().getString(R.string.receive_address, contactData.getChinesePathId(), contactData.getContactAddress()));
            addressId = contactData.getId();
            contactAddress = contactData.getContactAddress();
            areaId = contactData.getChinesePathId();
        } else {
            rlHasAddress.setVisibility(View.GONE);
            tvNoAddress.setVisibility(View.VISIBLE);
        }

        // Accumulates goods total and item count; for example items at 12.5 × 2 and 30 × 1 give
        // priceSum 55 and totalCount 3.
        int totalCount = 0;
        float priceSum = 0;
        for (CartData.CartBean cart : carts) {
            OrderProductData orderProduct = new OrderProductData();
            // A thumbnail is added and the product URL set only when the item has at least one
            // main picture; otherwise the order line has no URL.
            if (cart.getMainPics() != null && cart.getMainPics().size() > 0) {
                CartData.CartBean.MainPicsBean picsBean = cart.getMainPics().get(0);
                orderProduct.setUrl(picsBean.getUrl());
                View view = LayoutInflater.from(this).inflate(R.layout.layout_image_item, null);
                ImageView imageView = view.findViewById(R.id.item_image);
                ImageLoader.load(picsBean.getUrl(), imageView, R.mipmap.ic_item_place);
                llOrderImages.addView(view);
            }
            // Line total is unit price times quantity, the same product that is stored as zprice
            // and as the coupon line total below.
            priceSum += cart.getProductGuige().getPrice() * cart.getNum();
            totalCount += cart.getNum();

            orderProduct.setPro_type(cart.getTypesStr());
            orderProduct.setProduct_id(cart.getProduct_id());
            orderProduct.setPno(cart.getProductGuige().getPno());
            orderProduct.setProduct_name(cart.getProductGuige().getName());
            orderProduct.setGuige(cart.getProductGuige().getGuige());
            orderProduct.setUnit_name(cart.getProductGuige().getUnit_name());
            orderProduct.setPrice(cart.getProductGuige().getPrice());
            orderProduct.setNum(cart.getNum());
            orderProduct.setZprice(cart.getProductGuige().getPrice() * cart.getNum());
            orderProduct.setType(1);
            products.add(orderProduct);

            // Mirrors each order line in the reduced form the coupon calculation takes.
            CouponPostData.OrderInfoData infoData = new CouponPostData.OrderInfoData();
            infoData.setPro_type(cart.getTypesStr());
            infoData.setProduct_id(cart.getProduct_id());
            infoData.setTotalPrice(cart.getProductGuige().getPrice() * cart.getNum());
            infoData.setCount(cart.getNum());
            orderInfos.add(infoData);
        }
        tvProductCount.setText(getString(R.string.product_count_format, totalCount));
        totalNum = totalCount;
        productPrice = priceSum;
        totalPrice = priceSum;
        // The goods total shown here excludes freight and rebate.
        tvTotalPrice.setText(getString(R.string.price_float_format, productPrice));

        // 初始化邮费
        PlatformData platformData = SpHelper.getObject("sp_platform_data", PlatformData.class);
        // If no platform data was saved, freight keeps its default 0 and the invoice row keeps its
        // layout visibility, with no invoice request made.
        if (platformData != null) {
            freight = platformData.getFreight();
            tvFreight.setText(getResources().getString(R.string.price_modify_float_format, "+", freight));
            // The invoice section is shown, and the existing invoice fetched, only when the
            // platform allows invoices.
            if (platformData.is_invoice()) {
                presenter.loadInvoice();
                viewInvoiceDivide.setVisibility(View.VISIBLE);
                rlInvoice.setVisibility(View.VISIBLE);
            } else {
                viewInvoiceDivide.setVisibility(View.GONE);
                rlInvoice.setVisibility(View.GONE);
            }
        }
        // Adds freight to the goods sum; with priceSum 55 and freight 10 the payable amount
        // becomes 65 before any coupon.
        totalPrice = totalPrice + freight;
        tvRealMoney.setText(getResources().getString(R.string.price_float_format, totalPrice));
        tvRealBottomMoney.setText(getResources().getString(R.string.price_float_format, totalPrice));

        // 计算最优惠券
        couponPostData = new CouponPostData();
        couponPostData.setOrderInfo(orderInfos);
        // Fired last so the rebate that showCoupons subtracts applies to a total that already
        // includes freight.
        presenter.loadCoupons(couponPostData);
    }

    @OnClick({R.id.rl_has_address, R.id.tv_no_address, R.id.rl_pro_list, R.id.ll_pay_type, R.id.btn_fill_invoice
            , R.id.rl_choose_address, R.id.ll_coupon_choice, R.id.btn_confirm})
    public void onClick(View view) {
        Intent intent;
        // Every child screen is started with request code 101; onActivityResult tells them apart
        // by the result code they set instead.
        switch (view.getId()) {
            case R.id.rl_has_address:// 修改地址
                intent = new Intent(this, ManageAddressActivity.class);
                // Passes the current address id so the address list can show which one is in use.
                intent.putExtra("extra_address_id", addressId);
                startActivityForResult(intent, 101);
                break;
            case R.id.tv_no_address:// 添加新地址
                startActivityForResult(new Intent(this, EditAddressActivity.class), 101);
                break;
            case R.id.rl_pro_list:
                if (products != null) {
                    intent = new Intent(this, ProductListActivity.class);
                    intent.putExtra("extra_order_product", (Serializable) products);
                    startActivity(intent);
                }
                break;
            case R.id.ll_pay_type:// 选择支付方式
                intent = new Intent(this, PayDeliverActivity.class);
                // Sends the current payment and shipping codes as a two-element array;
                // PayDeliverActivity answers under the same key with result code 123.
                intent.putExtra("extra_payment_shipping", new String[]{paymentType, shippingType});
                // 物流支付方式
                intent.putExtra("extra_support_payment", supportPayments);
                startActivityForResult(intent, 101);
                break;
            case R.id.btn_fill_invoice:// 填写发票信息
                intent = new Intent(this, InvoiceInfoActivity.class);
                intent.putExtra("extra_invoice", "order");
                startActivityForResult(intent, 101);
                break;
            case R.id.ll_coupon_choice:// 优惠券
                intent = new Intent(this, OrderCouponActivity.class);
                // couponList is null when no coupon applied, so the coupon screen can receive a
                // null extra.
                intent.putExtra("extra_order_coupon", (Serializable) couponList);
                startActivityForResult(intent, 101);
                break;
            case R.id.btn_confirm:
                OrderPostData orderPostData = new OrderPostData();
                // All three address values are set together from the default contact or a chosen
                // address, so checking them guards against ordering with no delivery address.
                if (areaId != null && contactAddress != null && addressId != null) {
                    orderPostData.setArea(areaId);
                    orderPostData.setAddress(contactAddress);
                    orderPostData.setReceive_id(addressId);
                    orderPostData.setTradefrom("APP");
                    orderPostData.setRemark(edtNote.getText().toString());
                    orderPostData.setTotalnum(totalNum);
                    orderPostData.setPrice(productPrice);
                    orderPostData.setTotalprice(totalPrice);
                    orderPostData.setPaymenttype(paymentType);
                    orderPostData.setShipping_type(shippingType);
                    // The invoice flag follows the switch position, while the invoice id is sent
                    // whenever one is known, even when the flag is 0.
                    orderPostData.setInvoice(btnSwitch.isChecked() ? 1 : 0);
                    orderPostData.setPlatform_id(getUserData().getPlatformId());
                    orderPostData.setCu_id(invoiceId);
                    orderPostData.setCoupon_id(couponId);
                    orderPostData.setDetails(products);
                    orderPostData.setToken(token);
                    orderPostData.setRebate(rebate);
                    presenter.submitOrder(orderPostData);
                    // The loading state is cleared in the success branch of showSubmitResult; the
                    // stock-failure branch closes the screen through the dialog instead.
                    showLoading(R.string.committing);
                } else {
                    ToastUtils.show(this, R.string.hint_address);
                }
                break;
        }
    }

    @Override
    public void showInvoice(InvoiceData invoiceData) {
        // A stored invoice is offered as a switch left off; with none, the fill-in button is shown
        // so the user can create one.
        if (invoiceData != null) {
            invoiceId = invoiceData.getInvoiceId();
            btnSwitch.setChecked(false);
            btnFillInvoice.setVisibility(View.GONE);
            btnSwitch.setVisibility(View.VISIBLE);
        } else {
            btnFillInvoice.setVisibility(View.VISIBLE);
            btnSwitch.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPayType(PayTypeData payTypeData) {
        if (payTypeData != null) {
            payType = payTypeData;
            // The server's default payment code becomes the initial selection used on submit.
            paymentType = payTypeData.getDefaultPaytype();
            if (payTypeData.getPaymenttype_array() != null) {
                // The comma-separated list becomes the array handed to PayDeliverActivity; for
                // example "XIANKUAN,DAOFU" gives two entries.
                supportPayments = payTypeData.getPaymenttype_array().split(",");
            }
            String payment = "";
            // Only online payment relabels the button as submit-and-pay; a code matching none of
            // the three cases leaves the payment label empty.
            if ("XIANKUAN".equals(paymentType)) {// 线上
                payment = getString(R.string.online_pay);
                btnConfirm.setText(getString(R.string.submit_pay));
            } else if ("DAOFU".equals(paymentType)) {// 货到付款
                payment = getString(R.string.delivery_pay);
                btnConfirm.setText(getString(R.string.submit_order));
            } else if ("OFFLINE".equals(paymentType)) {// 线下
                payment = getString(R.string.underline_pay);
                btnConfirm.setText(getString(R.string.submit_order));
            }
            tvPayLabel.setText(payment);
            // The shipping label is always express here because shippingType starts as "express"
            // and only changes through result 123.
            tvPayType.setText(getString(R.string.pay_deliver, payment, getString(R.string.express)));
        }
    }

    @Override
    public void showSubmitResult(SubmitOrderData submitOrderData) {
        if (submitOrderData != null) {
            // Code 1 with an order payload means the order was created; the next screen depends on
            // the chosen payment code.
            if (submitOrderData.getCode() == 1 && submitOrderData.getOkValue() != null) {
                OrderInfoData orderInfoData = submitOrderData.getOkValue();
                Intent intent = new Intent();
                intent.putExtra("extra_order_payment", orderInfoData);
                intent.putExtra("extra_payment_type", paymentType);
                if ("XIANKUAN".equals(paymentType)) {// 线上
                    intent.setClass(this, OrderPaymentActivity.class);
                    // Only online payment needs the pay-type data, forwarded so the payment screen
                    // can offer its channels.
                    intent.putExtra("extra_payment_info", payType);
                } else {
                    intent.setClass(this, PaySuccessActivity.class);
                }
                startActivityForResult(intent, 101);
                hideLoading();
                ToastUtils.show(this, R.string.submit_order_success);
                // Reports 120 to whoever opened this screen and closes it, so the back stack goes
                // from the payment or success screen to the caller.
                setResult(120);
                finish();
            } else if (submitOrderData.getCode() == 2 && submitOrderData.getFailValue() != null) {
                List<SubmitOrderData.ProductStock> list = submitOrderData.getFailValue();
                StringBuffer stringBuffer = new StringBuffer();
                for (SubmitOrderData.ProductStock stock : list) {
                    stringBuffer.append(stock.getProduct_name() + " 库存不足\n");
                }
                // The dialog cannot be dismissed by the user, so the only way out is its button,
                // which returns to the cart.
                AlertDialog.newInstance(this, 1)
                        .withAlert(getResources().getString(R.string.goback_to_shopcart))
                        .setDismissible(false)
                        .withContent(stringBuffer.toString(), Gravity.CENTER, 0)
                        .setAlertListener(new AlertDialog.OnAlertClickListener() {// 跳转回购物车页面
                            @Override
                            public void onAlertClick(AlertDialog dialog) {
                                dialog.dismiss();
                                // Result 126 tells the launcher the user is being sent back to fix
                                // the cart.
                                setResult(126);
                                finish();
                            }
                        })
                        .show();
            }
        }
    }

    @Override
    public void showCoupons(List<CouponData> data) {
        // An empty or null list leaves rebate at 0, couponId null and the totals unchanged,
        // showing the no-coupon hint.
        if (data != null && data.size() > 0) {
            couponList = new ArrayList<>();
            couponList.addAll(data);
            // The first entry of the returned list is adopted as the initial coupon; the full list
            // is kept for the chooser screen.
            couponId = data.get(0).getCoupon_id();
            rebate = data.get(0).getRebate();
            tvRebate.setText(getResources().getString(R.string.price_modify_float_format, "-", rebate));
            // Subtracts from the running total, which already includes freight; for example 65 −
            // 15 gives a payable 50.
            totalPrice = totalPrice - rebate;
            tvRealMoney.setText(getResources().getString(R.string.price_float_format, totalPrice));
            tvRealBottomMoney.setText(getResources().getString(R.string.price_float_format, totalPrice));
            tvRebateHint.setText(Html.fromHtml(getString(R.string.order_rebate, rebate)));
        } else {
            tvRebateHint.setText(Html.fromHtml(getString(R.string.no_enable)));
        }
    }

    @Override
    public void showError(int errorCode, String errorInfo) {
        // Any request failure renews the submission token before the shared error handling runs.
        token = String.valueOf(AppInfo.generateId());
        onHttpError(errorCode, errorInfo, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String invoice, payment, shipping;
        // Branches on the child's result code, not the request code, because all children share
        // request code 101.
        switch (resultCode) {
            case 124:// 优惠券已经选择
                CouponData couponData = (CouponData) data.getSerializableExtra("extra_order_coupon");
                // Replaces the coupon chosen earlier in couponId, which is what the order submits.
                couponId = couponData.getCoupon_id();
                rebate = couponData.getRebate();
                tvRebate.setText(getResources().getString(R.string.price_modify_float_format, "-", rebate));
                // Recomputed from goods and freight instead of the running total, so choosing
                // another coupon replaces the old rebate; for example 55 + 10 − 8 gives 57.
                totalPrice = productPrice + freight - rebate;
                tvRealMoney.setText(getResources().getString(R.string.price_float_format, totalPrice));
                tvRealBottomMoney.setText(getResources().getString(R.string.price_float_format, totalPrice));
                tvRebateHint.setText(Html.fromHtml(getString(R.string.order_rebate, rebate)));
                break;
            case 112:// 填写发票信息
                invoice = getUserData().getCertificationInvoiceId();
                // "0" marks that the user has no certified invoice, in which case the fill-in
                // button stays.
                if (!"0".equals(invoice)) {
                    invoiceId = invoice;
                    // Unlike showInvoice, a freshly filled invoice turns the switch on so it is
                    // requested by default.
                    btnSwitch.setChecked(true);
                    btnFillInvoice.setVisibility(View.GONE);
                    btnSwitch.setVisibility(View.VISIBLE);
                } else {
                    btnFillInvoice.setVisibility(View.VISIBLE);
                    btnSwitch.setVisibility(View.GONE);
                }
                break;
            case 113:// 选择新地址
                AddressData addressData = (AddressData) data.getSerializableExtra("extra_choice_address");
                // Only the text and ids change here; the address rows keep their current
                // visibility.
                addressId = addressData.getId();
                contactAddress = addressData.getContactAddress();
                areaId = addressData.getChinesePathId();
                tvUsername.setText(addressData.getName());
                tvPhone.setText(addressData.getMobile());
                tvAddress.setText(getResources().getString(R.string.receive_address, addressData.getChinesePathId(), addressData.getContactAddress()));
                break;
            case 115:// 新建的地址是默认地址
                // Re-reads the default contact, which the newly created address has become, and
                // refreshes fields and visibility the same way afterInit does.
                UserData.DefaultCustomerContactData contactData = getUserData().getDefaultCustomerContact();
                if (contactData != null) {
                    rlHasAddress.setVisibility(View.VISIBLE);
                    tvNoAddress.setVisibility(View.GONE);
                    tvUsername.setText(contactData.getName());
                    tvPhone.setText(contactData.getMobile());
                    tvAddress.setText(getResources().getString(R.string.receive_address, contactData.getChinesePathId(), contactData.getContactAddress()));
                    addressId = contactData.getId();
                    contactAddress = contactData.getContactAddress();
                    areaId = contactData.getChinesePathId();
                } else {
                    rlHasAddress.setVisibility(View.GONE);
                    tvNoAddress.setVisibility(View.VISIBLE);
                }
                break;
            case 123:// 选择支付方式
                // Index 0 is the payment code and index 1 the shipping code, both then used on
                // submit.
                String[] payments = data.getStringArrayExtra("extra_payment_shipping");
                paymentType = payments[0];
                shippingType = payments[1];
                payment = "";
                shipping = "";
                if ("XIANKUAN".equals(paymentType)) {// 线上
                    payment = getString(R.string.online_pay);
                    btnConfirm.setText(getString(R.string.submit_pay));
                } else if ("DAOFU".equals(paymentType)) {// 货到付款
                    payment = getString(R.string.delivery_pay);
                    btnConfirm.setText(getString(R.string.submit_order));
                } else if ("OFFLINE".equals(paymentType)) {// 线下
                    payment = getString(R.string.underline_pay);
                    btnConfirm.setText(getString(R.string.submit_order));
                }
                // Shipping codes other than "express" or "self" leave the shipping part of the
                // label empty.
                if ("express".equals(shippingType)) {
                    shipping = getString(R.string.express);
                } else if ("self".equals(shippingType)) {
                    shipping = getString(R.string.oneself);
                }
                tvPayLabel.setText(payment);
                tvPayType.setText(getString(R.string.pay_deliver, payment, shipping));
                break;
            default:
                break;
        }
    }

}
