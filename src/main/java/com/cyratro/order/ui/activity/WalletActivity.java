/*
 * Shows the account balance and a paged list of payment records grouped by month, with a recharge
 * action in the toolbar. The presenter loads a page and answers with showWallet. showWallet
 * flattens the month groups into one list, tags each item with a group label, and then replaces or
 * appends the adapter's items depending on loadingMore. page and loadingMore are shared by the
 * load-more listener, the recharge result handler and showWallet, and must be reset together
 * before a fresh first-page load. Leaving the screen by either back route always sets result 119.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyratro.library.util.AppInfo;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.library.widget.pulltorefresh.SimpleRefreshListener;
import com.cyratro.order.R;
import com.cyratro.order.base.BaseMvpActivity;
import com.cyratro.order.entity.WalletData;
import com.cyratro.order.frame.contract.WalletContract;
import com.cyratro.order.frame.model.WalletModel;
import com.cyratro.order.frame.presenter.WalletPresenter;
import com.cyratro.order.ui.adapter.WalletsAdapter;
import com.cyratro.order.ui.widget.WalletGroupDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户余额页
 */
public class WalletActivity extends BaseMvpActivity<WalletPresenter, WalletModel> implements WalletContract.View {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rv_wallet)
    RecyclerView rvWallet;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.ll_my_account)
    LinearLayout llMyAccount;

    /**
     * Next page to request. It is 1 before the first reply, becomes 2 after any first-page reply
     * that has items, and then grows by one for each appended page.
     */
    private int page = 1;
    private WalletsAdapter adapter;

    WalletGroupDecoration itemDecoration;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setTitleText(getResources().getString(R.string.wallet));
        setRightText(getResources().getString(R.string.recharge));
        setLeftIcon(R.mipmap.ic_back_black);
        rvWallet.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WalletsAdapter(this);
        rvWallet.setAdapter(adapter);
        // Pull-to-refresh is turned off, so only load-more at the bottom fetches data; the refresh
        // callback just calls the base.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setTargetView(rvWallet);
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    @Override
    protected void afterInit() {
        loadingMore = false;
        page = 1;
        presenter.loadWallet(page);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        Intent intent = new Intent(this, RechargeActivity.class);
        // A result code of 121 coming back from this request reloads the first page in
        // onActivityResult.
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        setResult(119);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(119);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 121) {
            loadingMore = false;
            page = 1;
            presenter.loadWallet(page);
        }
    }

    /**
     * Set to true once a load-more has been requested, which tells showWallet to append. It stays
     * true until afterInit or a 121 result resets it.
     */
    boolean loadingMore;

    SimpleRefreshListener refreshListener = new SimpleRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            loadingMore = true;
            presenter.loadWallet(page);
        }
    };

    @Override
    public void showWallet(WalletData data) {
        if (data == null) return;
        tvMoney.setText(getString(R.string.account, data.getAccount()));
        List<WalletData.PayDetailsData> payDetails = data.getPayDetails();
        // A null or empty group list ends paging when it comes for a later page, and shows the
        // empty view when it comes for page 1.
        if (payDetails != null && payDetails.size() > 0) {
            refreshLayout.setHasMoreData(true);
            llMyAccount.setVisibility(View.VISIBLE);
            List<WalletData.PayDetailsData.WalletItem> items = new ArrayList<>();
            for (WalletData.PayDetailsData payDetail : payDetails) {
                List<WalletData.PayDetailsData.WalletItem> list = payDetail.getList();
                for (WalletData.PayDetailsData.WalletItem item : list) {
                    // The month is compared with the current month formatted as M, with no leading
                    // zero, so a stored month of 3 matches March. Items from the current month get
                    // 本月. Other months of this year get labels such as 11月. Other years get the
                    // year, 年, the month and 月.
                    if (payDetail.getYear().equals(AppInfo.formatDate("yyyy"))){
                        if (payDetail.getMon().equals(AppInfo.formatDate("M"))){
                            item.setGroupTag("本月");
                        }else {
                            item.setGroupTag(payDetail.getMon() + "月");
                        }
                    }else {
                        item.setGroupTag(payDetail.getYear() + "年" + payDetail.getMon() + "月");
                    }

                    items.add(item);
                }
            }
            // Example: the first load requests page 1, replaces the items and sets page to 2. A
            // load-more then requests page 2 and, on success, moves page to 3 and appends.
            if (loadingMore) {
                page++;
                adapter.addItems(items);
                refreshLayout.finishLoadMore();
            } else {
                page = 2;
                adapter.setItems(items);
                refreshLayout.finishRefresh();
            }
            if (itemDecoration != null) {
                rvWallet.removeItemDecoration(itemDecoration);
            }
            // The decoration is rebuilt over the adapter's whole list after every change, and the
            // old one is removed first so group headers are not drawn twice.
            rvWallet.addItemDecoration(itemDecoration = new WalletGroupDecoration(this, adapter.getItems()));
        } else {
            // An empty reply after at least one page of data keeps the list, shows the no-more
            // toast and stops further load-more. Only an empty first page shows the empty view.
            if (page > 1) {
                llMyAccount.setVisibility(View.VISIBLE);
                ToastUtils.show(this, getString(R.string.no_more));
                refreshLayout.finishLoadMore();
                refreshLayout.setHasMoreData(false);
                return;
            }
            showEmptyView(getString(R.string.wallet_empty), R.mipmap.ic_product_list_null, null);
        }
    }

    @Override
    public void showError(int code, String msg) {
        // The third argument is 1 only while page is still 1, that is before any page with items
        // has arrived, and 2 after that.
        onHttpError(code, msg, page != 1 ? 2 : 1);
    }
}
