/*
 * Shows one paged list of orders filtered by a status label, and runs actions on single orders.
 * initStatusFilter maps the label given at creation to four filter values, and every loadOrderList
 * call sends them with pageNo. showOrders then either replaces or appends adapter rows and moves
 * pageNo forward. Order actions arrive as EventBus events named by tag and call the presenter. Its
 * callbacks (showMessage, showConfirmReceiveResult, showAddCartResult) update the list using the
 * order kept in selectedOrder. A result code 120 from the detail or payment screen reloads page 1
 * and passes 122 to the host activity.
 */
package com.cyratro.order.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.library.widget.pulltorefresh.SimpleRefreshListener;
import com.cyratro.order.R;
import com.cyratro.order.base.MvpFragment;
import com.cyratro.order.entity.CartPostData;
import com.cyratro.order.entity.OrderInfoData;
import com.cyratro.order.entity.OrderProductData;
import com.cyratro.order.entity.PlatformData;
import com.cyratro.order.frame.contract.OrderListContract;
import com.cyratro.order.frame.model.OrderListModel;
import com.cyratro.order.frame.presenter.OrderListPresenter;
import com.cyratro.order.ui.activity.MainActivity;
import com.cyratro.order.ui.activity.OrderDetailActivity;
import com.cyratro.order.ui.activity.OrderPaymentActivity;
import com.cyratro.order.ui.adapter.OrderAdapter;
import com.cyratro.order.ui.dialog.AlertDialog;
import com.cyratro.order.util.SpHelper;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class OrderListFragment extends MvpFragment<OrderListPresenter, OrderListModel> implements OrderListContract.View {
    @BindView(R.id.lv_all_book)
    ListView mListView;//订单列表
    @BindView(R.id.refresh_layout_order)
    RefreshLayout mRefreshLayout;//下拉刷新加载更多
    //订单状态标签，对应 R.array.order_statues 中的一项
    public String orderStatus;
    /**
     * Entries of R.array.order_statues, reloaded by each initStatusFilter call; positions 0 to 4
     * select the five filter combinations.
     */
    private String[] statusTexts;
    /**
     * Filter values sent with every loadOrderList call; orderStates is a comma-separated list of
     * state names, or empty for the first entry. A field the matching branch does not set keeps
     * its earlier value, which starts as null.
     */
    private String orderStates;
    private String payState;
    private String shipState;
    private String settleState;
    /**
     * True while the request in flight came from a pull-up, so showOrders appends instead of
     * replacing.
     */
    private boolean loadingMore = false;
    /**
     * Page to request next: 1 for a fresh load, 2 after the first page arrives, then one more
     * after each appended page.
     */
    private int pageNo = 1;

    private OrderAdapter orderAdapter;//适配器

    private OrderInfoData selectedOrder;//选择操作项的订单对象

    /**
     * 创建OrderListFragment
     *
     * @param status 订单状态
     * @return fragment
     */
    public static OrderListFragment newInstance(String status) {
        // The status must be non-null and should equal one entry of R.array.order_statues, because
        // initStatusFilter calls equals on it and leaves the filter unset when nothing matches.
        OrderListFragment fragment = new OrderListFragment();
        fragment.orderStatus = status;
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState, View contentView) {
        // The filter has to be set before any load, since every loadOrderList call reads these
        // fields.
        initStatusFilter();
        //添加下拉刷新监听器
        mRefreshLayout.setOnRefreshListener(refreshListener);
        //ListView设置适配器
        orderAdapter = new OrderAdapter(activity);
        mListView.setAdapter(orderAdapter);
        mListView.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void initViews() {
        super.initViews();
        pageNo = 1;
        // Requests page 1 directly, then asks the refresh layout to show its refreshing state.
        presenter.loadOrderList(orderStates, payState, shipState, settleState, pageNo);
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Resets paging and the filter, closes any pending load-more and turns load-more off until
        // showOrders turns it back on, so a pull-up cannot fire before the first page arrives.
        pageNo = 1;
        initStatusFilter();
        loadingMore = false;
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.autoRefresh();
    }

    private void initStatusFilter() {
        statusTexts = getResources().getStringArray(R.array.order_statues);
        mRefreshLayout.setAutoLoadMore(true);
        // Example: when orderStatus equals statusTexts[1], requests send orderStates
        // RUN,PENDING,SEND,LEAVE with payState 0 and settleState 1; statusTexts[2] sends the same
        // states with shipState 1.
        if (orderStatus.equals(statusTexts[0])) {
            orderStates = "";
            shipState = null;
            settleState = null;
        } else if (orderStatus.equals(statusTexts[1])) {
            orderStates = "RUN,PENDING,SEND,LEAVE";
            payState = "0";
            settleState = "1";
            shipState = null;
        } else if (orderStatus.equals(statusTexts[2])) {
            orderStates = "RUN,PENDING,SEND,LEAVE";
            shipState = "1";
            settleState = null;
        } else if (orderStatus.equals(statusTexts[3])) {
            orderStates = "WAIT";
            shipState = null;
            settleState = null;
        } else if (orderStatus.equals(statusTexts[4])) {
            orderStates = "COMPLETE";
            shipState = null;
            settleState = null;
        }
    }

    /**
     * 事件回调: 删除操作
     *
     * @param order 订单对象
     */
    @Subscriber(tag = "event_del_order")
    public void onDeleteOrder(OrderInfoData order) {
        // Every subscribed instance receives the tagged event, and only the one whose userVisible
        // flag is set acts on it, so one tap does not cancel the order in several list instances.
        if (userVisible) {
            selectedOrder = order;
            // On success showMessage removes selectedOrder; on failure showCancelError only shows
            // a toast and closes the dialog.
            presenter.cancelOrder(order.getOrder_id());
            showLoadingDialog(R.string.processing);
        }
    }

    /**
     * 事件回调: 订单详情
     *
     * @param order 订单对象
     */
    @Subscriber(tag = "event_order_detail")
    public void onOrderDetail(OrderInfoData order) {
        if (userVisible) {
            Intent intent = new Intent(activity, OrderDetailActivity.class);
            intent.putExtra("extra_order_id", order.getOrder_id());
            // onActivityResult reacts only to result code 120 and does not check this request
            // code.
            startActivityForResult(intent, 101);
        }
    }

    /**
     * 事件回调: 立即支付
     *
     * @param order 订单对象
     */
    @Subscriber(tag = "event_order_payment")
    public void onOrderPayment(OrderInfoData order) {
        if (userVisible) {
            Intent intent = new Intent(activity, OrderPaymentActivity.class);
            // The whole order travels in the intent, so OrderInfoData has to be Serializable or
            // Parcelable.
            intent.putExtra("extra_order_payment", order);
            startActivityForResult(intent, 101);
        }
    }

    /**
     * 事件回调: 确认收货
     *
     * @param order 订单对象
     */
    @Subscriber(tag = "event_confirm_receipt")
    public void onConfirmReceipt(OrderInfoData order) {
        if (userVisible) {
            selectedOrder = order;
            // Success arrives in showConfirmReceiveResult, which drops this order's row from the
            // list.
            presenter.updateOrderStatus(order.getOrder_id(), "COMPLETE");
        }
    }

    /**
     * 事件回调: 联系客服,获取平台电话
     *
     * @param str
     */
    @Subscriber(tag = "event_order_contact")
    public void onOrderContact(String str) {
        if (userVisible) {
            // The phone number comes from the object saved under sp_platform_data; a missing
            // object or an empty number shows a toast instead of the dialog.
            PlatformData platform = SpHelper.getObject("sp_platform_data",
                    PlatformData.class);
            if (platform != null && !TextUtils.isEmpty(platform.getTel())) {
                AlertDialog.newInstance(activity, 2)
                        .withPositive(getResources().getString(R.string.call_phone))
                        .withNegative(getResources().getString(R.string.cancel))
                        .withContent(Html.fromHtml(getString(R.string.sure_tel_platform, platform.getTel())), Gravity.CENTER, 0)
                        .setChoiceListener(new AlertDialog.OnChoiceClickListener() {
                            @Override
                            public void onPositiveClick(AlertDialog dialog) {
                                dialog.dismiss();
                                // The call itself starts in onPermissionGranted once CALL_PHONE is
                                // granted; that method ignores the request code.
                                checkPermissions(101, new String[]{Manifest.permission.CALL_PHONE});
                            }

                            @Override
                            public void onNegativeClick(AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
            } else {
                ToastUtils.show(activity, R.string.null_tel);
            }
        }
    }

    /**
     * 权限获取后回调: 拨打平台电话
     *
     * @param requestCode 请求码
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Reads the saved platform again and dials only if a number is still present.
        PlatformData platform = SpHelper.getObject("sp_platform_data",
                PlatformData.class);
        if (platform != null && !TextUtils.isEmpty(platform.getTel())) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + platform.getTel()));
            startActivity(intent);
        }
    }

    /**
     * 事件回调: 再次购买
     *
     * @param order 订单对象
     */
    @Subscriber(tag = "event_repeat_buy")
    public void onRepeatBuyOrder(OrderInfoData order) {
        if (userVisible) {
            showLoadingDialog(R.string.processing);
            List<CartPostData.AddCartPostBean> bookBeanList = new ArrayList<>();
            for (OrderProductData productInfo : order.getOrderDetail()) {
                CartPostData.AddCartPostBean orderBean = new CartPostData.AddCartPostBean();
                orderBean.setProduct_id(productInfo.getProduct_id());
                orderBean.setProduct_base_id(productInfo.getProduct_base_id());
                int goodsNum = productInfo.getNum();
                int giftNum = productInfo.getGift_num();
                // Gift units are bought again too: a line with num 3 and gift_num 1 goes to the
                // cart as 4.
                goodsNum = goodsNum + giftNum;
                orderBean.setNum(goodsNum);
                bookBeanList.add(orderBean);
            }
            // On success showAddCartResult leaves this screen for the cart tab.
            presenter.addToCart(bookBeanList);
        }
    }

    /**
     * 回调:订单列表
     *
     * @param orders 订单对象集合
     */
    @Override
    public void showOrders(List<OrderInfoData> orders) {
        // Load-more stays off until the first response arrives; lazyLoad turns it off.
        mRefreshLayout.setEnableLoadMore(true);
        if (orders != null && orders.size() > 0) {
            mRefreshLayout.setHasMoreData(true);
            if (loadingMore) {
                // Example: page 2 was requested, rows arrived, so pageNo becomes 3 for the next
                // pull-up.
                pageNo++;
                orderAdapter.addItems(orders);
                mRefreshLayout.finishLoadMore();
            } else {
                // A fresh load makes page 1 current, so the next pull-up asks for page 2.
                pageNo = 2;
                orderAdapter.setItems(orders);
                mRefreshLayout.finishRefresh();
                showContent();
            }
        } else {
            // pageNo above 1 means a page is already shown, so an empty reply marks the end. With
            // pageNo 1 the list is empty and the error view takes its place.
            if (pageNo > 1) {
                ToastUtils.show(getActivity(), getString(R.string.not_more_data));
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.setHasMoreData(false);
            } else {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                showError(getString(R.string.order_no_data), R.mipmap.ic_order_null, null);
            }
        }
    }

    @Override
    public void showConfirmReceiveError(String result) {
        ToastUtils.show(activity, result);
    }

    //删除成功回调
    @Override
    public void showMessage(String message) {
        dismissLoadingDialog();
        // Relies on selectedOrder set by onDeleteOrder; removing the last row switches to the
        // no-data view.
        orderAdapter.removeItem(selectedOrder);
        orderAdapter.notifyDataSetChanged();
        if (orderAdapter.getCount() == 0) {
            showError(getString(R.string.order_no_data), R.mipmap.ic_order_null, null);
        }
        ToastUtils.show(activity, R.string.order_delete_success);
        // Result 122 tells whoever started the host activity that the order list changed.
        getActivity().setResult(122);
    }

    @Override
    public void showError(int errorCode, String msg) {
        // Passes 2 for a failed pull-up after a shown page and 1 for a failed fresh load. Each
        // refresh path sets pageNo to 1 before it requests.
        onRequestFailed(errorCode, msg, pageNo != 1 ? 2 : 1);
    }

    @Override
    public void showConfirmReceiveResult(String result) {
        // Same removal as after a delete, but no loading dialog is closed because onConfirmReceipt
        // opens none.
        orderAdapter.removeItem(selectedOrder);
        orderAdapter.notifyDataSetChanged();
        if (orderAdapter.getCount() == 0) {
            showError(getString(R.string.order_no_data), R.mipmap.ic_order_null, null);
        }
        ToastUtils.show(activity, R.string.order_confirm_success);
        getActivity().setResult(122);
    }

    @Override
    public void showAddCartResult(String result) {
        dismissLoadingDialog();
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // The extra asks MainActivity to switch to the cart tab. The host activity is finished so
        // Back does not return to it.
        intent.putExtra("tab_main_change", new String[]{"tab_shopcar"});
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void showCancelError(String result) {
        ToastUtils.show(activity, R.string.error_repeat);
        dismissLoadingDialog();
    }

    /**
     * 加载数据回调
     */
    SimpleRefreshListener refreshListener = new SimpleRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Pull-down always starts again at page 1 and replaces the list.
            pageNo = 1;
            loadingMore = false;
            presenter.loadOrderList(orderStates, payState, shipState, settleState, pageNo);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            loadingMore = true;
            // pageNo already holds the next page, because showOrders raised it after the last
            // success.
            presenter.loadOrderList(orderStates, payState, shipState, settleState, pageNo);
        }
    };

    /**
     * 条目点击监听器
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Same navigation as onOrderDetail, but it comes from a row tap and is not filtered by
            // userVisible.
            OrderInfoData order = orderAdapter.getItem(position);
            Intent intent = new Intent(activity, OrderDetailActivity.class);
            intent.putExtra("extra_order_id", order.getOrder_id());
            startActivityForResult(intent, 101);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 120 comes back from the detail or payment screen whatever the request code; the list
        // reloads from page 1 and the change is passed on as 122.
        if (resultCode == 120) {
            getActivity().setResult(122);
            pageNo = 1;
            loadingMore = false;
            presenter.loadOrderList(orderStates, payState, shipState, settleState, pageNo);
        }
    }
}
