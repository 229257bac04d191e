package com.cyratro.order.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.CircleImageView;
import com.cyratro.order.R;
import com.cyratro.order.base.MvpFragment;
import com.cyratro.order.entity.MessageData;
import com.cyratro.order.entity.PlatformData;
import com.cyratro.order.frame.contract.MineContract;
import com.cyratro.order.frame.model.MineModel;
import com.cyratro.order.frame.presenter.MinePresenter;
import com.cyratro.order.ui.activity.CompanyInfoActivity;
import com.cyratro.order.ui.activity.InvoiceInfoActivity;
import com.cyratro.order.ui.activity.MessageTypeActivity;
import com.cyratro.order.ui.activity.MineAddressActivity;
import com.cyratro.order.ui.activity.MineCouponActivity;
import com.cyratro.order.ui.activity.OrderListActivity;
import com.cyratro.order.ui.activity.RefundActivity;
import com.cyratro.order.ui.activity.SettingActivity;
import com.cyratro.order.ui.activity.WalletActivity;
import com.cyratro.order.ui.dialog.AlertDialog;
import com.cyratro.order.util.SpHelper;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 我的页面
 */

public class MineFragment extends MvpFragment<MinePresenter,MineModel> implements MineContract.View {
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.iv_new_message)
    ImageView ivNewMessage;
    @BindView(R.id.ll_settings)
    LinearLayout llSettings;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.rl_authentication)
    LinearLayout rlAuthentication;
    @BindView(R.id.tv_my_order)
    TextView tvMyOrder;
    @BindView(R.id.ll_my_order)
    LinearLayout llMyOrder;
    @BindView(R.id.ll_nopay)
    LinearLayout llNopay;
    @BindView(R.id.ll_nosend)
    LinearLayout llNosend;
    @BindView(R.id.ll_sending)
    LinearLayout llSending;
    @BindView(R.id.ll_finish)
    LinearLayout llFinish;
    @BindView(R.id.ll_returned)
    LinearLayout llReturned;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_company_info)
    LinearLayout llCompanyInfo;
    @BindView(R.id.ll_addresses)
    LinearLayout llAddresses;
    @BindView(R.id.ll_bill_info)
    LinearLayout llBillInfo;
    @BindView(R.id.btn_tel)
    Button btnTel;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState, View root) {
        refreshPlatformInfo();
    }

    /**
     * Refreshes the header from the cached platform data and reloads messages. The company name is
     * set even when nothing is cached. Without a cached entry, the logo and the invoice row keep
     * whatever state they had before.
     */
    private void refreshPlatformInfo() {
        PlatformData platformData = SpHelper.getObject("sp_platform_data", PlatformData.class);
        tvCompanyName.setText(getUserData().getName());
        presenter.loadMessages();
        if (platformData != null) {
            ImageLoader.load(platformData.getLogo(),ivHeader,R.mipmap.ic_header_place);
            // The invoice entry is visible only when the platform allows invoices.
            if (platformData.is_invoice()) {
                llBillInfo.setVisibility(View.VISIBLE);
            } else {
                llBillInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs the same refresh as initViewAndData, so the page picks up changes made while it was not
     * visible.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        refreshPlatformInfo();
    }

    /**
     * Any post with the tag "event_message" triggers a reload. The event object itself is ignored.
     */
    @Subscriber(tag = "event_message")
    public void changeMessage(Object event) {
        presenter.loadMessages();
    }

    /**
     * The new-message mark is shown as soon as one message has is_read() equal to 0, and the loop
     * stops there. It is hidden first, so a list with no unread entries clears it.
     */
    @Override
    public void showMessages(List<MessageData> messages) {
        ivNewMessage.setVisibility(View.GONE);
        for (MessageData message : messages) {
            if (message.is_read() == 0) {
                ivNewMessage.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @OnClick({R.id.ll_settings, R.id.rl_message, R.id.rl_authentication, R.id.ll_my_order, R.id.ll_nopay,
            R.id.ll_nosend, R.id.ll_sending, R.id.ll_finish, R.id.ll_returned, R.id.ll_money, R.id.ll_coupon,
            R.id.ll_company_info, R.id.ll_addresses, R.id.ll_bill_info, R.id.btn_tel})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_settings:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.rl_message:
                // Request code 119 is shared with the wallet screen, and onActivityResult
                // refreshes the header for both.
                startActivityForResult(new Intent(getActivity(),MessageTypeActivity.class),119);
                break;
            case R.id.ll_my_order:
                startActivity(new Intent(getActivity(), OrderListActivity.class));
                break;
            case R.id.ll_nopay:
                intent = new Intent(getContext(), OrderListActivity.class);
                intent.putExtra("state", "no_pay");
                // All four order-state shortcuts use request code 122, so returning from any of
                // them refreshes the header. Only the "state" extra differs between them.
                startActivityForResult(intent,122);
                break;
            case R.id.ll_nosend:
                intent = new Intent(getContext(), OrderListActivity.class);
                intent.putExtra("state", "stockup");
                startActivityForResult(intent,122);
                break;
            case R.id.ll_sending:
                intent = new Intent(getContext(), OrderListActivity.class);
                intent.putExtra("state", "send");
                startActivityForResult(intent,122);
                break;
            case R.id.ll_finish:
                intent = new Intent(getContext(), OrderListActivity.class);
                intent.putExtra("state", "complete");
                startActivityForResult(intent,122);
                break;
            case R.id.ll_returned:
                startActivity(new Intent(getActivity(), RefundActivity.class));
                break;
            case R.id.ll_money:
                startActivityForResult(new Intent(getContext(), WalletActivity.class),119);
                break;
            case R.id.ll_coupon:
                startActivity(new Intent(getContext(), MineCouponActivity.class));
                break;
            case R.id.ll_company_info:
                startActivity(new Intent(getContext(), CompanyInfoActivity.class));
                break;
            case R.id.ll_addresses:
                startActivity(new Intent(getContext(), MineAddressActivity.class));
                break;
            case R.id.ll_bill_info:
                startActivity(new Intent(getContext(), InvoiceInfoActivity.class));
                break;
            case R.id.btn_tel:
                // The number is read from the cache at tap time. With no cached data or an empty
                // number, only a toast is shown and no dialog opens.
                PlatformData platformData = SpHelper.getObject("sp_platform_data",PlatformData.class);
                if (platformData != null && !TextUtils.isEmpty(platformData.getTel())) {
                    AlertDialog.newInstance(activity, 2)
                            .withPositive(getResources().getString(R.string.call_phone))
                            .withNegative(getResources().getString(R.string.cancel))
                            .withContent(Html.fromHtml(getString(R.string.sure_tel_platform, platformData.getTel())), Gravity.CENTER, 0)
                            .setChoiceListener(new AlertDialog.OnChoiceClickListener() {
                                @Override
                                public void onPositiveClick(AlertDialog dialog) {
                                    dialog.dismiss();
                                    // The call is not placed here. ACTION_CALL needs CALL_PHONE,
                                    // so the call starts in onPermissionGranted once that
                                    // permission is held.
                                    checkPermissions(101, Manifest.permission.CALL_PHONE);
                                }

                                @Override
                                public void onNegativeClick(AlertDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    ToastUtils.show(activity, R.string.null_tel);
                }
                break;
        }
    }

    /**
     * Request codes and result codes are checked in two independent switches, so a result matching
     * both refreshes the header twice. Code 108 repeats the phone permission request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 108:
                checkPermissions(101, Manifest.permission.CALL_PHONE);
                break;
            case 119:
            case 122:
                refreshPlatformInfo();
                break;
        }
        switch (resultCode) {
            case 104:
            case 121:
                refreshPlatformInfo();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This class asks for permissions only with code 101, so requestCode is not checked. The cache
     * is read again because it may have changed since the dialog was shown, and an empty number
     * places no call.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        PlatformData platformData = SpHelper.getObject("sp_platform_data", PlatformData.class);
        if (platformData != null && !TextUtils.isEmpty(platformData.getTel())) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + platformData.getTel())));
        }
    }
}
