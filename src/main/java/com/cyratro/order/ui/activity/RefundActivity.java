/*
 * Shows the user's refund list and lets them phone the platform. Loading starts in afterInit and
 * again whenever an event tagged event_refresh_refund arrives; both show a loading indicator and
 * ask the presenter, which answers through showRefunds or showError. Before the list reaches the
 * adapter, each detail's count has its return counts added to it. An event tagged
 * event_order_contact opens a confirm dialog and then a CALL_PHONE permission request, and the
 * call starts only once that permission is granted.
 */
package com.cyratro.order.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.library.widget.pulltorefresh.SimpleRefreshListener;
import com.cyratro.order.R;
import com.cyratro.order.util.SpHelper;
import com.cyratro.order.base.BaseMvpActivity;
import com.cyratro.order.entity.PlatformData;
import com.cyratro.order.entity.RefundData;
import com.cyratro.order.frame.contract.RefundContract;
import com.cyratro.order.frame.model.RefundModel;
import com.cyratro.order.frame.presenter.RefundPresenter;
import com.cyratro.order.ui.adapter.RefundListAdapter;
import com.cyratro.order.ui.dialog.AlertDialog;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class RefundActivity extends BaseMvpActivity<RefundPresenter, RefundModel> implements RefundContract.View {

    @BindView(R.id.lv_refund)
    ListView lvRefund;
    @BindView(R.id.refresh_refund)
    RefreshLayout refreshRefund;
    @BindView(R.id.ll_refund_no_data)
    LinearLayout llRefundNoData;

    /**
     * Created once in initContent and reused; each list result replaces its items through
     * setItems.
     */
    private RefundListAdapter refundAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setTitleText(getResources().getString(R.string.refund));
        setLeftIcon(R.mipmap.ic_back_black);
        refundAdapter = new RefundListAdapter(this);
        lvRefund.setAdapter(refundAdapter);
        refreshRefund.setOnRefreshListener(refreshListener);
        // Pull-to-refresh and load-more are both switched off, so reloads come from afterInit and
        // the event_refresh_refund subscription rather than from gestures.
        refreshRefund.setEnableLoadMore(false);
        refreshRefund.setEnableRefresh(false);
    }

    @Override
    protected void afterInit() {
        showLoading(R.string.loading);
        presenter.loadRefundList();
    }

    /**
     * Receives event bus posts tagged event_refresh_refund; the string payload is ignored and the
     * whole list is loaded again.
     */
    @Subscriber(tag = "event_refresh_refund")
    public void onRefreshRefund(String s) {
        showLoading(R.string.loading);
        presenter.loadRefundList();
    }

    @Subscriber(tag = "event_order_contact")
    public void onOrderContact(String s) {
        // Platform contact data is read from SpHelper storage under sp_platform_data; without a
        // non-empty phone number only a toast is shown and no dialog opens.
        PlatformData data = SpHelper.getObject("sp_platform_data", PlatformData.class);

        if (data != null && !TextUtils.isEmpty(data.getTel())) {

            AlertDialog.newInstance(this, 2)
                    .withPositive(getResources().getString(R.string.call_phone))
                    .withNegative(getResources().getString(R.string.cancel))
                    .withContent(Html.fromHtml(getString(R.string.sure_tel_platform, data.getTel())),
                            Gravity.CENTER, 0)
                    .setChoiceListener(new AlertDialog.OnChoiceClickListener() {
                        @Override
                        public void onPositiveClick(AlertDialog dialog) {
                            dialog.dismiss();
                            // No call is placed here; dialing waits for onPermissionGranted,
                            // reached after the request with code 101.
                            checkAndRequestPermissions(101, new String[]{Manifest.permission.CALL_PHONE});
                        }

                        @Override
                        public void onNegativeClick(AlertDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();

        } else {
            ToastUtils.show(this, R.string.null_tel);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) throws SecurityException {
        super.onPermissionGranted(requestCode);
        // The number is read from storage again rather than carried over from the dialog, so
        // nothing is dialed if the stored data no longer holds a phone number.
        PlatformData data = SpHelper.getObject("sp_platform_data", PlatformData.class);

        if (data != null && !TextUtils.isEmpty(data.getTel())) {
            // ACTION_CALL dials at once without showing the dialer first, which is why the
            // CALL_PHONE permission is requested before reaching this point.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + data.getTel()));
            startActivity(intent);
        }
    }

    @Override
    public void showRefunds(List<RefundData> data) {
        hideLoading();
        // Ends the refresh state even though refresh gestures are disabled, so no refresh
        // animation keeps running once a result arrives.
        refreshRefund.finishRefresh();

        if (data != null && data.size() > 0) {
            llRefundNoData.setVisibility(View.GONE);
            refreshRefund.setVisibility(View.VISIBLE);

            // Each detail's num is rewritten in place to its own num plus the return_num of every
            // entry in its PR detail list; for example num 3 with return counts 1 and 2 becomes 6,
            // and the adapter then shows these summed values.
            for (RefundData refund : data) {
                List<RefundData.OrdRetrunDetailBean> details = refund.getOrdRetrunDetail();

                for (RefundData.OrdRetrunDetailBean detail : details) {
                    int totalNum = detail.getNum();
                    List<RefundData.OrdRetrunDetailBean.OrdPRDetailBean> prDetails = detail.getOrdPRDetail();

                    for (RefundData.OrdRetrunDetailBean.OrdPRDetailBean pr : prDetails) {
                        totalNum += pr.getReturn_num();
                    }
                    detail.setNum(totalNum);
                }

            }

            refundAdapter.setItems(data);
        } else {
            llRefundNoData.setVisibility(View.VISIBLE);
            refreshRefund.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showError(int code, String error) {
        // Errors from the list request go to the base activity's shared HTTP error handling.
        onHttpError(code, error, 1);
    }

    /**
     * Attached to the refresh layout in initContent; a refresh would reload the list the same way
     * afterInit does.
     */
    SimpleRefreshListener refreshListener = new SimpleRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            showLoading(R.string.loading);
            presenter.loadRefundList();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);

        }
    };
}
