/*
 * Shows the outcome screen after an order has been paid or submitted. afterInit reads the order
 * and the chosen payment channel from the launching intent and asks the presenter to load the full
 * order detail. The presenter answers through showOrderDetail, which fills the labels and records
 * the order for the detail button. The title bar offers a back action to the home tab and a share
 * action that screenshots the summary layout into SharePayFragment.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.DisplayUtil;
import com.cyratro.order.R;
import com.cyratro.order.base.BaseMvpActivity;
import com.cyratro.order.entity.OrderDetailData;
import com.cyratro.order.entity.OrderInfoData;
import com.cyratro.order.frame.contract.OrderDetailContract;
import com.cyratro.order.frame.model.OrderDetailModel;
import com.cyratro.order.frame.presenter.OrderDetailPresenter;
import com.cyratro.order.ui.fragment.SharePayFragment;

public class PaySuccessActivity extends BaseMvpActivity<OrderDetailPresenter, OrderDetailModel> implements OrderDetailContract.View {

    @BindView(R.id.ll_share_screenshot)
    LinearLayout llShareScreenshot;
    @BindView(R.id.iv_pay_type_icon)
    ImageView ivPayTypeIcon;
    @BindView(R.id.tv_pay_type_state)
    TextView tvPayTypeState;
    @BindView(R.id.tv_deliver_state)
    TextView tvDeliverState;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_deliver_type)
    TextView tvDeliverType;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;

    /**
     * Set only inside showOrderDetail, so it stays null until a detail load succeeds, and until
     * then the order-detail button does nothing.
     */
    private OrderInfoData orderInfo;
    /**
     * Payment channel key from the intent; it is only consulted to choose the icon when the
     * order's payment type is XIANKUAN.
     */
    private String paymentType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setLeftIcon(R.mipmap.ic_back_black);
        setRightIcon(R.mipmap.ic_share);
        setTitleText(getString(R.string.order_pay));
    }

    @Override
    protected void afterInit() {
        Intent intent = getIntent();
        // This local shadows the field and is used only for its id; the field itself is filled
        // later by showOrderDetail.
        OrderInfoData orderInfo = (OrderInfoData) intent.getSerializableExtra("extra_order_payment");
        paymentType = intent.getStringExtra("extra_payment_type");
        // Without the extra, no load is requested and every label keeps its layout default.
        if(orderInfo != null) {
            presenter.loadOrderDetail(orderInfo.getOrder_id());
        }
    }

    @Override
    protected void onRightClick() {
        // The bitmap is taken at tap time, so sharing before the detail has loaded captures the
        // unfilled views.
        Bitmap screenshotData = DisplayUtil.getViewBitmap(llShareScreenshot);
        SharePayFragment sharePayFragment = new SharePayFragment();
        Bundle bundle = new Bundle();
        // Bitmap is Parcelable, which lets the screenshot travel inside the fragment's arguments
        // bundle.
        bundle.putParcelable("extra_screenshot_data", screenshotData);
        sharePayFragment.setArguments(bundle);
        sharePayFragment.show(getFragmentManager(), "tag");
    }

    @Override
    protected void onLeftClick() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("tab_main_change", new String[]{"tab_home"});
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.btn_continue_buy, R.id.btn_order_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            // Behaves the same as the back action.
            case R.id.btn_continue_buy:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("tab_main_change", new String[]{"tab_home"});
                startActivity(intent);
                finish();
                break;
            case R.id.btn_order_detail:
                // A tap before the detail has loaded is ignored silently.
                if(orderInfo != null) {
                    Intent detailIntent = new Intent(this, OrderDetailActivity.class);
                    detailIntent.putExtra("extra_order_id", orderInfo.getOrder_id());
                    startActivity(detailIntent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showResult(String message) {

    }

    @Override
    public void showAddCartError(String message) {

    }

    @Override
    public void showOrderDetail(OrderDetailData orderDetailData) {
        // If the response or its getNormalin() part is null, nothing on screen changes.
        if(orderDetailData != null && orderDetailData.getNormalin() != null) {
            tvDeliverState.setText(getString(R.string.deliver_product_hint));
            // Stored for the order-detail button; the local below is the same object.
            this.orderInfo = orderDetailData.getNormalin();
            OrderInfoData orderInfo = orderDetailData.getNormalin();

            tvOrderId.setText(orderInfo.getOrder_id());
            tvOrderPrice.setText(getString(R.string.order_price, orderInfo.getPrice()));

            // Stays null when the payment type matches none of the three branches, and the label
            // then shows empty text. For example, with DAOFU the state reads commit_success, the
            // icon is the submit-success image and the label is delivery_pay.
            String payType = null;
            if("XIANKUAN".equals(orderInfo.getPaymenttype())) {
                tvPayTypeState.setText(getString(R.string.pay_success));
                // The icon depends on the channel passed in the intent, not on the server data; an
                // unknown or missing channel leaves the layout's default icon.
                if("type_pay_weixin".equals(paymentType)) {
                    ivPayTypeIcon.setImageResource(R.mipmap.ic_weixin);
                } else if("type_pay_alipay".equals(paymentType)) {
                    ivPayTypeIcon.setImageResource(R.mipmap.ic_alipay);
                } else if("type_pay_balance".equals(paymentType)) {
                    ivPayTypeIcon.setImageResource(R.mipmap.ic_balance);
                }
                payType = getString(R.string.online_pay);
            } else if("DAOFU".equals(orderInfo.getPaymenttype())){
                tvPayTypeState.setText(getString(R.string.commit_success));
                ivPayTypeIcon.setImageResource(R.mipmap.ic_order_submit_success);
                payType = getString(R.string.delivery_pay);
            } else if("OFFLINE".equals(orderInfo.getPaymenttype())) {
                tvPayTypeState.setText(getString(R.string.commit_success));
                ivPayTypeIcon.setImageResource(R.mipmap.ic_order_submit_success);
                payType = getString(R.string.underline_pay);
            }

            String deliverType = null;
            // Any shipping type other than express or self leaves deliverType null, so the label
            // is blank.
            if("express".equals(orderInfo.getShipping_type())) {
                deliverType = getString(R.string.express);
            } else if("self".equals(orderInfo.getShipping_type())) {
                deliverType = getString(R.string.oneself);
            }

            tvPayType.setText(payType);
            tvDeliverType.setText(deliverType);

            tvUsername.setText(orderInfo.getCustomer_name());
            tvMobile.setText(orderInfo.getContact_mobile());

            // The area and address fill the two format arguments of receive_address.
            tvReceiveAddress.setText(getString(R.string.receive_address, orderInfo.getArea(), orderInfo.getAddress()));
        }
    }

    @Override
    public void showError(int code, String error) {
        // Hands the failure to the base activity's shared HTTP error handling.
        onHttpError(code, error, 2);
    }
}
