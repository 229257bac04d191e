/*
 * Shows a paged, pull-to-refresh list of products whose filter depends on the list type passed in
 * the launching Intent, plus a cart-count badge. initContent reads the type, builds one query map
 * with a tag, combo, history or ids filter plus pageNo, and wires the list, badge and refresh
 * callbacks; afterInit then asks the presenter for the first page. The presenter answers through
 * showProducts or showError. The refresh listener, showProducts and showError share pageNo and
 * loadingMore, which decide whether results replace or extend the adapter and which page the next
 * request asks for. Taps open product detail, the add button opens an add-to-cart fragment, and
 * the badge opens the cart tab of MainActivity.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.decoration.DividerItemDecoration2;
import com.cyratro.library.widget.badgeview.BadgeView;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.library.widget.pulltorefresh.SimpleRefreshListener;
import com.cyratro.order.R;
import com.cyratro.order.util.SpHelper;
import com.cyratro.order.base.BaseMvpActivity;
import com.cyratro.order.base.BaseRecyclerAdapter;
import com.cyratro.order.entity.ProductData;
import com.cyratro.order.entity.TypeAndBrandData;
import com.cyratro.order.frame.contract.ProductContract;
import com.cyratro.order.frame.model.ProductModel;
import com.cyratro.order.frame.presenter.ProductPresenter;
import com.cyratro.order.ui.adapter.ProductAdapter;
import com.cyratro.order.ui.fragment.AddCartFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 *商品列表页
 */
public class ProductMenuActivity extends BaseMvpActivity<ProductPresenter, ProductModel> implements ProductContract.View {

    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.ll_cart_count)
    LinearLayout llCartCount;
    @BindView(R.id.ll_no_datas)
    LinearLayout llNoDatas;

    ProductAdapter adapter;
    BadgeView cartBadge;
    /**
     * Filter sent to the presenter on every request. Only pageNo is rewritten between requests. It
     * stays null when the extra is missing or matches none of the five known types, and then no
     * request is made.
     */
    Map<String,Object> queryParams;

    private LinearLayoutManager layoutManager;
    private String productMenu; //列表类型
    /**
     * Page the next load-more asks for. A successful first or refreshed page sets it to 2, and
     * each non-empty load-more raises it by one. For example, after pages 1, 2 and 3 have loaded
     * it holds 4.
     */
    private int pageNo = 1;
    /**
     * Set by the refresh callbacks so showProducts knows whether to append or replace. It keeps
     * its last value until the next callback sets it.
     */
    private boolean loadingMore = false;
    private String productIds = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_menu;
    }
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setRightIcon(R.mipmap.ic_search_40);
        setLeftIcon(R.mipmap.ic_back_black);
        showLoading(R.string.loading);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshListener);

        // Either extra may be absent. productIds then becomes null, which is why it is later
        // tested with TextUtils.isEmpty rather than compared to "".
        productMenu = getIntent().getStringExtra("extra_product_menu");
        productIds = getIntent().getStringExtra("extra_product_ids");

        // Each case picks one filter key and the title text. An unknown type leaves queryParams
        // null and the title unset.
        if(productMenu != null){
            switch (productMenu){
                case "classify_new":
                    queryParams = new HashMap<>();
                    queryParams.put("tag", "新品");
                    queryParams.put("pageNo",pageNo);
                    setTitleText(getResources().getString(R.string.new_product));
                    break;
                case "classify_discount":
                    queryParams = new HashMap<>();
                    queryParams.put("tag", "优惠");
                    queryParams.put("pageNo",pageNo);
                    setTitleText(getResources().getString(R.string.discount_product));
                    break;
                case "classify_group":
                    queryParams = new HashMap<>();
                    queryParams.put("combo", true);
                    queryParams.put("pageNo",pageNo);
                    setTitleText(getResources().getString(R.string.group_product));
                    break;
                case "classify_history":
                    queryParams = new HashMap<>();
                    queryParams.put("history", true);
                    queryParams.put("pageNo",pageNo);
                    setTitleText(getResources().getString(R.string.nearest_product));
                    break;
                case "classify_coupon":
                    queryParams = new HashMap<>();
                    queryParams.put("ids", productIds);
                    queryParams.put("pageNo",pageNo);
                    setTitleText(getResources().getString(R.string.coupon_product));
                    break;
            }
        }

        // The badge is anchored to the top-left of the cart container. Its count is set both from
        // showProducts and from the event bus subscriber.
        cartBadge = new BadgeView(this).bindTarget(llCartCount).setBadgeGravity(Gravity.TOP | Gravity.START).setShowShadow(false)
                .setBadgeBackgroundColor(getResources().getColor(R.color.light_red)).setGravityOffset(25f, 0f, true).setBadgePadding(4f, true);
        cartBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductMenuActivity.this, MainActivity.class);
                // MainActivity is told which tab to select through a one-element String array
                // under "tab_main_change".
                intent.putExtra("tab_main_change", new String[]{"tab_shopcar"});
                startActivity(intent);
            }
        });

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new ProductAdapter(this);
        rvProduct.setLayoutManager(layoutManager);
        rvProduct.addItemDecoration(new DividerItemDecoration2(this));
        rvProduct.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setOnAddClickListener(new ProductAdapter.OnAddClickListener() {
            @Override
            public void onAddClick(ProductData productData) {
                //加入购物车
                AddCartFragment cartFragment = new AddCartFragment();
                Bundle bundle = new Bundle();
                // The tapped ProductData goes to the fragment as a Serializable argument. The
                // fragment is shown through getFragmentManager, the platform manager, not the
                // support one.
                bundle.putSerializable("extra_product_bean", productData);
                cartFragment.setArguments(bundle);
                cartFragment.show(getFragmentManager(), "tag");
            }
        });
    }

    @Override
    protected void afterInit() {
        // Loads the first page with pageNo 1. Nothing is requested when the list type was unknown.
        if(queryParams != null){
            presenter.loadProductList(queryParams);
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        Intent intent = new Intent(this, SearchActivity.class);
        // When this list was opened with coupon product ids, the search screen receives the same
        // "extra_product_ids" extra.
        if(!TextUtils.isEmpty(productIds)){//如果是优惠券商品列表
            intent.putExtra("extra_product_ids", productIds);
        }
        startActivity(intent);
    }

    /**
     * 更新购物车购物数量
     */
    @Subscriber(tag = "event_searchcart_count")
    public void onTabShopCarCount(int count){
        // Runs for each event bus post tagged "event_searchcart_count" and shows the posted count
        // directly on the badge.
        cartBadge.setBadgeNumber(count);
    }


    private BaseRecyclerAdapter.OnItemClickListener itemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            ProductData item = adapter.getItem(position);
            Intent intent = new Intent(ProductMenuActivity.this, ProductDetailActivity.class);
            intent.putExtra("extra_product_id", item.getId());
            // Opens the detail screen keyed by the tapped product's id, with request code 101.
            startActivityForResult(intent, 101);
        }
    };

    //刷新，加载更多
    SimpleRefreshListener refreshListener = new SimpleRefreshListener(){
        @Override
        public void onRefresh(RefreshLayout refreshLayout) { //刷新
            super.onRefresh(refreshLayout);
            // A refresh restarts paging: the request asks for page 1, and since loadingMore is
            // false the results will replace the list.
            pageNo = 1;
            loadingMore = false;
            // Without a known list type there is no query, so nothing is loaded.
            if (queryParams == null) {
                refreshLayout.finishRefresh();
                return;
            }
            queryParams.put("pageNo", pageNo);
            presenter.loadProductList(queryParams);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) { //加载更多
            super.onLoadMore(refreshLayout);
            loadingMore = true;
            // With no query, the load-more spinner is stopped at once so it does not stay visible.
            if (queryParams == null) {
                refreshLayout.finishLoadMore();
                return;
            }
            // Requests the current pageNo, which showProducts has already advanced past the last
            // page received.
            queryParams.put("pageNo", pageNo);
            presenter.loadProductList(queryParams);
        }
    };

    @Override
    public void showProducts(List<ProductData> datas) {
        if(datas != null){
            // The badge is refreshed from the stored "cart_count" on any non-null response,
            // including an empty one.
            int cartCount = SpHelper.getInt("cart_count", 0);
            cartBadge.setBadgeNumber(cartCount);
        }
        if(datas != null && datas.size() > 0){
            // A non-empty page turns load-more back on, since an earlier empty page may have
            // turned it off.
            refreshLayout.setHasMoreData(true);
            rvProduct.setVisibility(View.VISIBLE);
            llNoDatas.setVisibility(View.GONE);

            if(loadingMore){
                pageNo++;
                refreshLayout.finishLoadMore();
                adapter.addItems(datas);
            }else{
                // After the list is replaced, paging continues from page 2 on the next load-more.
                pageNo = 2;
                refreshLayout.finishRefresh();
                adapter.setItems(datas);
            }
        }else{
            // For an empty or null result with pageNo above 1, the end of the list was reached, so
            // existing items stay and load-more is disabled. With pageNo 1, the list is hidden and
            // an empty message matching the list type is shown.
            if(pageNo > 1){
                ToastUtils.show(this, R.string.no_more);
                refreshLayout.finishLoadMore();
                refreshLayout.setHasMoreData(false);
            }else{
                rvProduct.setVisibility(View.GONE);
                llNoDatas.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if(productMenu != null){
                    switch (productMenu){
                        case "classify_new":
                            showEmptyView(getString(R.string.new_pro_no_data), R.mipmap.ic_product_list_null, null);
                            break;
                        case "classify_discount":
                            showEmptyView(getString(R.string.discount_product_no_data), R.mipmap.ic_product_list_null, null);
                            break;
                        case "classify_group":
                            showEmptyView(getString(R.string.group_product_no_data), R.mipmap.ic_product_list_null, null);
                            break;
                        case "classify_history":
                            showEmptyView(getString(R.string.nearest_no_data), R.mipmap.ic_product_list_null, null);
                            break;
                        case "classify_coupon":
                            showEmptyView(getString(R.string.coupon_no_data), R.mipmap.ic_product_list_null, null);
                            break;
                    }
                }
            }
        }
        // Runs for every response, so the loading indicator from initContent is cleared whether or
        // not data arrived.
        hideLoading();
    }

    @Override
    public void showTypesAndBrands(TypeAndBrandData data) {}

    @Override
    public void showError(int errorNo, String msg) {
        // Gives 1 when pageNo is 1 and 2 otherwise. A failed first load or refresh (pageNo reset
        // to 1) gives 1, while a failed load-more after a page has loaded gives 2.
        int type = pageNo != 1 ? 2 : 1;
        onHttpError(errorNo, msg, type);  //1:刷新首页，2:加载更多
    }
}
