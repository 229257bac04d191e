/*
 * Shows one category of messages, chosen by a type string, in a list that loads more pages when
 * pulled up. The type comes from the "notice_type" extra, or from the "msytype" key of the parsed
 * "extraMap" extra when notice_type is absent. initContent reads the type, and afterInit picks the
 * adapter, the title and the first request. The presenter calls back showMessagesByType. For types
 * "0" and "2", that page of messages starts a second request, and its result fills the adapter in
 * showOrders or showProducts. pageNo and loadingMore are shared between the refresh listener and
 * these callbacks, so each callback can tell a first load from an appended page.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cyratro.library.util.AppInfo;
import com.cyratro.library.util.MapUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.library.widget.pulltorefresh.SimpleRefreshListener;
import com.cyratro.order.R;
import com.cyratro.order.util.ActivityStack;
import com.cyratro.order.util.UpdateHelper;
import com.cyratro.order.base.BaseMvpActivity;
import com.cyratro.order.base.BaseRecyclerAdapter;
import com.cyratro.order.entity.AppUpData;
import com.cyratro.order.entity.MessageData;
import com.cyratro.order.entity.OrderInfoData;
import com.cyratro.order.entity.ProductData;
import com.cyratro.order.frame.contract.MessageContract;
import com.cyratro.order.frame.model.MessageModel;
import com.cyratro.order.frame.presenter.MessagePresenter;
import com.cyratro.order.ui.adapter.MessageListAdapter;
import com.cyratro.order.ui.adapter.NewProductAdapter;
import com.cyratro.order.ui.adapter.PromotionAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/* 消息列表 */
public class MessageListActivity extends BaseMvpActivity<MessagePresenter, MessageModel> implements MessageContract.View {

    /**
     * Filled in from these layout ids by the generated binding class and set back to null when it
     * unbinds.
     */
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.ll_no_msg)
    LinearLayout llNoMsg;
    /**
     * The page last requested. onLoadMore raises it before each request, and onRefresh or a
     * non-empty first load sets it back to 1.
     */
    private int pageNo = 1;
    /**
     * True while the pending response belongs to an appended page, so the callbacks add rows
     * instead of replacing them. Only the refresh listener sets it.
     */
    private boolean loadingMore = false;
    /**
     * Only the adapter that matches noticeType is ever created; the other two stay null for the
     * life of the screen.
     */
    private MessageListAdapter messageAdapter;
    private PromotionAdapter promotionAdapter;
    private String noticeType;
    private NewProductAdapter newProductAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Replaced on a first load and grown on later pages, then handed whole to the message adapter
     * in showOrders.
     */
    private List<OrderInfoData> orderInfos = new ArrayList<>();
    /**
     * Holds the latest page of messages until its orders or products arrive; showOrders then adds
     * or sets these rows.
     */
    List<MessageData> messages = new ArrayList<>();
    private List<ProductData> products;

    @Override protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    /**
     * Refresh is off and load-more is on, so onLoadMore is the listener path the user can trigger,
     * and it pages forward.
     */
    @Override protected void initContent(Bundle savedInstanceState) {
        setLeftIcon(R.mipmap.ic_back_black);

        noticeType = getIntent().getStringExtra("notice_type");
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMessage.setLayoutManager(layoutManager);
        //禁止刷新
        mRefreshLayout.setEnableRefresh(false);
        //上拉刷新
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(refreshListener);
        // afterInit switches on noticeType, so one of these two extras must supply it; a switch on
        // a null String throws NullPointerException.
        if (noticeType == null) {
            String extraMap = getIntent().getStringExtra("extraMap");
            Map<?, ?> map = MapUtils.parse(extraMap);

            noticeType = (String) map.get("msytype");
        }
    }

    @Override protected void afterInit() {
        super.afterInit();

        // Types 0, 1 and 2 each get their own adapter and title and request page 1. Type 3 sets no
        // adapter and shows only the empty view. Any other value leaves the screen with no
        // adapter, no title and no request.
        switch (noticeType) {
            case "0":
                messageAdapter = new MessageListAdapter(this);
                rvMessage.setAdapter(messageAdapter);
                setTitleText(getResources().getString(R.string.order_news));
                messageAdapter.setOnItemClickListener(itemClickListener);
                presenter.loadMessagesByType(noticeType, pageNo);
                break;
            case "1":
                setTitleText(getResources().getString(R.string.promotion));
                promotionAdapter = new PromotionAdapter(this);
                rvMessage.setAdapter(promotionAdapter);
                promotionAdapter.setOnItemClickListener(itemClickListener);
                presenter.loadMessagesByType(noticeType, pageNo);
                break;
            case "2":
                setTitleText(getResources().getString(R.string.new_pro_news));
                newProductAdapter = new NewProductAdapter(this);
                rvMessage.setAdapter(newProductAdapter);
                newProductAdapter.setOnItemClickListener(itemClickListener);
                presenter.loadMessagesByType(noticeType, pageNo);
                break;
            case "3":
                setTitleText(getResources().getString(R.string.sys_news));
                showEmptyView(getString(R.string.no_data_sys), R.mipmap.ic_msg_null,null);
                break;


        }

    }

    /**
     * Shared by all three adapters, so it branches on noticeType. Order rows open the order
     * detail, passing the message's info as the order id. Promotion rows open the coupon list.
     * New-product rows open the product detail with request code 101.
     */
    private BaseRecyclerAdapter.OnItemClickListener itemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override public void onItemClick(View itemView, int position) {

            // Position indexes the adapter's rows, which hold every page loaded so far.
            if ("0".equals(noticeType)) {

                Intent toIntent = new Intent(MessageListActivity.this, OrderDetailActivity.class);
                toIntent.putExtra("extra_order_id",messageAdapter.getItem(position).getInfo());
                startActivity(toIntent);

            }
            if ("1".equals(noticeType)) {
                Intent toIntent = new Intent(MessageListActivity.this, MineCouponActivity.class);
                startActivity(toIntent);

            }
            if ("2".equals(noticeType)) {
                Intent toIntent = new Intent(MessageListActivity.this, ProductDetailActivity.class);
                toIntent.putExtra("extra_product_id", newProductAdapter.getItem(position).getId());
                startActivityForResult(toIntent, 101);

            }
            if ("3".equals(noticeType)) {

                switch (position) {
                    case 0:
                        if (AppInfo.getVersionCode(MessageListActivity.this) < appUpData.getCode()) {
                            rvMessage.setEnabled(true);

                            checkAppUpdate(appUpData);
                        }

                        break;
                    default:
                        rvMessage.setEnabled(false);
                        break;
                }

            }
        }
    };
    private AppUpData appUpData;
    /**
     * onRefresh goes back to page 1 with loadingMore false, so the next showMessagesByType
     * replaces the list. onLoadMore raises the page first, so its request asks for the next page,
     * e.g. 1 then 2.
     */
    SimpleRefreshListener refreshListener = new SimpleRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            pageNo = 1;
            loadingMore = false;

            presenter.loadMessagesByType(noticeType, pageNo);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            pageNo++;
            loadingMore = true;

            presenter.loadMessagesByType(noticeType, pageNo);
        }
    };

    /**
     * Shows the update dialog only when the data is present, its status flag is set and its code
     * is above the installed version code, e.g. code 12 against installed 11. Otherwise it shows
     * the up-to-date toast.
     */
    public void checkAppUpdate(AppUpData data) {

        if (null != data && data.isStatus()
                && data.getCode() > AppInfo.getVersionCode(MessageListActivity.this)) {
            UpdateHelper updateHelper = new UpdateHelper(MessageListActivity.this);
            updateHelper.showUpdateDialog(data.getUrl(), data.getVersion(), data.getMessage(), data.isApp_force());
        } else {
            ToastUtils.show(MessageListActivity.this, R.string.recent);
        }
    }

    /**
     * If MainActivity is not on the stack, it is started before this screen finishes, so the user
     * lands on it. Otherwise result 125 goes back to the caller; MessageTypeActivity reloads on
     * its request code whatever this result is.
     */
    @Override protected void onLeftClick() {

        if (ActivityStack.getInstance().findActivity(MainActivity.class) == null) {
            //主页不在任务栈中时先打开主页
            Intent toIntent = new Intent(this, MainActivity.class);
            startActivity(toIntent);
        } else {
            setResult(125, new Intent());
        }
        finish();
    }


    /**
     * Joins each message's info with commas and puts no comma before the first, e.g. infos A1 and
     * B2 give "A1,B2". The result is the id list for loadOrders.
     */
    private String joinMessageInfos(List<MessageData> messageInfos) {
        StringBuffer sb = new StringBuffer();
        for (MessageData messageInfo : messageInfos) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(messageInfo.getInfo());
        }

        return sb.toString();
    }

    /**
     * Joins the same way as joinMessageInfos; its result goes into the "ids" entry of the product
     * search map.
     */
    private String joinMessageInfoIds(List<MessageData> messageInfos) {
        StringBuffer sb = new StringBuffer();
        for (MessageData messageInfo : messageInfos) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(messageInfo.getInfo());
        }
        return sb.toString();
    }

    /**
     * Left empty, because this screen only requests messages by type.
     */
    @Override
    public void showMessages(List<MessageData> data) {
    }

    /**
     * A non-empty page turns load-more back on and routes by type. Promotions go straight to the
     * adapter. Order and new-product messages are parked in messages and resolved through a second
     * request. An empty page either ends load-more or shows the empty view for the type.
     */
    @Override
    public void showMessagesByType(List<MessageData> data) {
        if (data != null && data.size() > 0) {
            mRefreshLayout.setHasMoreData(true);
            rvMessage.setVisibility(View.VISIBLE);
            if (loadingMore) {//加载更多
                mRefreshLayout.finishLoadMore();
                if ("0".equals(noticeType)) {
                    messages = data;
                    // The ids name just this page's orders, so they are all on page 1 of the search.
                    presenter.loadOrders(1, joinMessageInfos(data));

                }
                if ("1".equals(noticeType)) {
                    promotionAdapter.addItems(data);

                }
                if ("2".equals(noticeType)) {
                    messages = data;
                    Map<String, Object> map = new HashMap<>();
                    map.put("ids", joinMessageInfoIds(data));
                    map.put("pageNo", 1);
                    presenter.searchProducts(map);

                }
            } else {
                // A first load or refresh always sets the page counter back to 1 before the
                // follow-up request uses it.
                pageNo = 1;
                mRefreshLayout.finishRefresh();
                if ("0".equals(noticeType)) {
                    messages = data;
                    presenter.loadOrders(pageNo, joinMessageInfos(data));

                }
                if ("1".equals(noticeType)) {
                    promotionAdapter.setItems(data);

                }
                if ("2".equals(noticeType)) {
                    messages = data;
                    Map<String, Object> map = new HashMap<>();
                    map.put("ids", joinMessageInfoIds(data));
                    map.put("pageNo", pageNo);
                    presenter.searchProducts(map);

                }
            }
        } else {


            // onLoadMore has already raised pageNo, so pageNo > 1 means the empty page was an
            // appended one, e.g. page 3 returning nothing. The earlier rows stay and loading more
            // is switched off.
            if (pageNo > 1) {
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.setHasMoreData(false);

            } else {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if ("0".equals(noticeType)) {
                    showEmptyView(getString(R.string.no_data_order), R.mipmap.ic_msg_null,null);

                }
                if ("1".equals(noticeType)) {
                    showEmptyView(getString(R.string.no_data_promotion), R.mipmap.ic_msg_null,null);

                }
                if ("2".equals(noticeType)) {
                    showEmptyView(getString(R.string.no_data_newpro), R.mipmap.ic_msg_null,null);

                }

            }
        }


    }

    /**
     * products is replaced by each response; item clicks index the adapter instead.
     */
    @Override
    public void showProducts(List<ProductData> data) {

        products = data;
        newProductAdapter.setProducts(data);
        // loadingMore is still the value the listener set when the message page was requested, so
        // the products join the rows or replace them to match.
        if (loadingMore) {
            newProductAdapter.addItems(data);
        } else {
            newProductAdapter.setItems(data);
        }
    }

    @Override
    public void showOrders(List<OrderInfoData> data) {

        // A later page's orders join the earlier ones, which the rows already shown still need.
        if (loadingMore) {
            orderInfos.addAll(data);
        } else {
            orderInfos = data;
        }
        // Rows are added only when orders came back, and the adapter gets the whole order list
        // before the messages that point into it.
        if (data.size() > 0) {
            messageAdapter.setOrders(orderInfos);
            if (loadingMore) {
                messageAdapter.addItems(messages);
            } else {
                messageAdapter.setItems(messages);
            }

        } else {
            if ("0".equals(noticeType)) {
                showEmptyView(getString(R.string.no_data_order), R.mipmap.ic_msg_null,null);

            }
        }

    }


    @Override
    public void showError(int error, String msg) {
        // Passes 1 to onHttpError when the failure was on page 1, and 2 for any later page.
        onHttpError(error, msg, pageNo == 1 ? 1 : 2);
    }


}
