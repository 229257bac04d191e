/*
 * Shows a paged product list that can be sorted by listing time or price and filtered by type code
 * and brand. Every load goes through requestProducts, which puts the current brand, code, page and
 * sort into a map for the presenter. showProducts then replaces or appends rows and moves pageNo
 * forward. Sort taps, filter choices and pull-down reset paging to page 1 before they request,
 * while pull-up reuses the page left by the last success. Types and brands are cached in
 * typeAndBrand, so the filter dialog opens again without a new request.
 */
package com.cyratro.order.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.decoration.DividerItemDecoration2;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.library.widget.pulltorefresh.SimpleRefreshListener;
import com.cyratro.order.R;
import com.cyratro.order.base.BaseRecyclerAdapter;
import com.cyratro.order.base.MvpFragment;
import com.cyratro.order.entity.ProductData;
import com.cyratro.order.entity.TypeAndBrandData;
import com.cyratro.order.frame.contract.ProductContract;
import com.cyratro.order.frame.model.ProductModel;
import com.cyratro.order.frame.presenter.ProductPresenter;
import com.cyratro.order.ui.activity.ProductDetailActivity;
import com.cyratro.order.ui.activity.SearchActivity;
import com.cyratro.order.ui.adapter.ProductAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class ProductFragment extends MvpFragment<ProductPresenter, ProductModel> implements ProductContract.View {

    @BindView(R.id.rv_product)
    RecyclerView rvProduct;//商品RecyclerView
    @BindView(R.id.refresh_product)
    RefreshLayout refreshProduct;//Refresh
    @BindView(R.id.linear_no_data)
    LinearLayout linearNoData;//无数据时显示的图片
    private LinearLayoutManager layoutManager;
    @BindView(R.id.iv_price)
    ImageView ivPrice;//价格排序
    @BindView(R.id.iv_create_time)
    ImageView ivCreateTime;//上架时间
    @BindView(R.id.ll_price)
    LinearLayout llPrice;//按价格排序
    @BindView(R.id.ll_cart_time)
    LinearLayout llCartTime;//按上架时间排序
    @BindView(R.id.ll_screen)
    LinearLayout llScreen;//筛选
    @BindView(R.id.tv_search)
    TextView tvSearch;//搜索框
    private ProductAdapter adapter;
    /**
     * Filter values sent with every request; both stay empty until the filter dialog returns a
     * choice.
     */
    private String brand = "", code = "";
    /**
     * Next page to request: set to 2 after a fresh load succeeds and raised by one after each
     * appended page.
     */
    private int pageNo = 1;// 列表显示的页数
    private String sortField = "create_time";//排序字段：create_time(上架时间),price(价格)
    // 排序方向：asc(升序),desc(降序)(默认)
    private String sortDirection = "desc";
    /**
     * Starts at 0 while sortDirection starts as desc, so the first tap on listing time switches to
     * ascending.
     */
    int createTimeOrder = 0;//0:下次点击升序 1:下次点击降序
    /**
     * A tap on the time header sets this back to 1, so the next price tap starts with ascending.
     */
    int priceOrder = 1;//0:下次点击降序 1:下次点击升序
    TypeAndBrandData typeAndBrand;//类型和品牌集合对象
    /**
     * Set true only by pull-up; sort taps, filter choices and pull-down set it back to false.
     */
    boolean isLoadMore;//判断是否是更多加载

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.layout_product_toolbar;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_product;
    }

    /**
     * 初始化视图数据
     * @param savedInstanceState
     * @param contentView
     */
    @Override
    protected void initViewAndData(Bundle savedInstanceState, View contentView) {
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvProduct.setLayoutManager(layoutManager);
        rvProduct.addItemDecoration(new DividerItemDecoration2(activity));
        adapter = new ProductAdapter(activity);
        rvProduct.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        // The add button opens AddCartFragment on the activity's framework FragmentManager, with
        // the tapped product as a Serializable argument.
        adapter.setOnAddClickListener(new ProductAdapter.OnAddClickListener() {
            @Override
            public void onAddClick(ProductData bean) {
                AddCartFragment addCartFragment = new AddCartFragment();
                Bundle args = new Bundle();
                args.putSerializable("extra_product_bean", bean);
                addCartFragment.setArguments(args);
                addCartFragment.show(getActivity().getFragmentManager(), "tag");
            }
        });
        refreshProduct.setOnRefreshListener(refreshListener);
        refreshProduct.setEnableLoadMore(true);
    }

    /**
     * 初始化视图,执行获取数据
     */
    @Override
    protected void initViews() {
        super.initViews();
        pageNo = 1;
        requestProducts();
    }

    private void requestProducts() {
        // Every request shows the loading dialog, and showProducts closes it.
        showLoadingDialog(R.string.loading);
        Map<String, Object> params = new HashMap<>();
        params.put("brand", brand);
        // The keyword is always empty here; text search goes through SearchActivity.
        params.put("keyword", "");
        params.put("code", code);
        params.put("pageNo", pageNo);
        params.put("sort", sortField);
        params.put("direction", sortDirection);
        presenter.loadProductList(params);
    }

    /**
     * 点击监听
     * @param v
     */
    @OnClick({R.id.tv_search, R.id.tv_go_home, R.id.ll_price, R.id.ll_cart_time, R.id.ll_screen})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go_home:
                // Posts a tab name array on the tab_main_change tag to switch the main screen to
                // its home tab.
                EventBus.getDefault().post(new String[]{"tab_home"}, "tab_main_change");
                break;
            case R.id.ll_cart_time://上架时间
                sortField = "create_time";
                // Example: with createTimeOrder 0 the tap sorts ascending and sets 1; the next tap
                // sorts descending and sets 0 again.
                if (createTimeOrder == 0) {
                    ivCreateTime.setImageResource(R.mipmap.ic_up_select);
                    createTimeOrder = 1;
                    sortDirection = "asc";//升序
                } else if (createTimeOrder == 1) {
                    ivCreateTime.setImageResource(R.mipmap.ic_down_select);
                    createTimeOrder = 0;
                    sortDirection = "desc";//降序
                }
                // Resets the price header's icon and toggle, so its next tap starts from its
                // default direction.
                priceOrder = 1;
                ivPrice.setImageResource(R.mipmap.ic_up_down);
                pageNo = 1;
                isLoadMore = false;
                requestProducts();
                break;
            case R.id.ll_price: //价格
                sortField = "price";
                // Example: priceOrder starts at 1, so the first tap sorts by price ascending and
                // sets 0; the next tap sorts descending.
                if (priceOrder == 0) {
                    ivPrice.setImageResource(R.mipmap.ic_down_select);
                    priceOrder = 1;
                    sortDirection = "desc";//降序
                } else if (priceOrder == 1) {
                    ivPrice.setImageResource(R.mipmap.ic_up_select);
                    priceOrder = 0;
                    sortDirection = "asc";//升序
                }
                // 1 makes the next tap on listing time sort descending.
                createTimeOrder = 1;
                ivCreateTime.setImageResource(R.mipmap.ic_up_down);
                pageNo = 1;
                isLoadMore = false;
                requestProducts();
                break;
            case R.id.ll_screen: //筛选
                // Types and brands are fetched once: showTypesAndBrands caches them and opens the
                // dialog, and later taps reuse the cache.
                if (typeAndBrand != null) {
                    showScreenDialog();
                } else {
                    showLoadingDialog(R.string.loading);
                    // 类型和品牌
                    presenter.loadTypeAndBrands();
                }
                break;
            case R.id.tv_search: // 搜索
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }

    @Override
    public void showProducts(List<ProductData> products) {
        if (products != null && products.size() > 0) {
            refreshProduct.setHasMoreData(true);
            if (isLoadMore) {
                // Example: page 2 arrived, so pageNo becomes 3.
                pageNo++;
                adapter.addItems(products);
                refreshProduct.finishLoadMore();
            } else {
                // A fresh load shows page 1, gets page 2 ready for the next pull-up and brings the
                // list back over the no-data view.
                pageNo = 2;
                adapter.setItems(products);
                rvProduct.setVisibility(View.VISIBLE);
                linearNoData.setVisibility(View.GONE);
                refreshProduct.finishRefresh();
                showContent();
            }
        } else {
            // An empty later page ends paging. An empty first page (a filter nothing matches)
            // shows the no-data view under the sort and filter bar, which stay usable.
            if (pageNo > 1) {
                refreshProduct.finishLoadMore();
                refreshProduct.setHasMoreData(false);
                ToastUtils.show(getActivity(), getString(R.string.no_more));
            } else {
                rvProduct.setVisibility(View.GONE);
                linearNoData.setVisibility(View.VISIBLE);
                refreshProduct.finishRefresh();
            }
        }
        // Closes the dialog opened by requestProducts after full and empty replies alike.
        dismissLoadingDialog();
    }

    @Override
    public void showError(int errorCode, String msg) {
        // Passes 2 for a failed pull-up after a shown page and 1 for a failed fresh load, because
        // every fresh load sets pageNo to 1 first.
        onRequestFailed(errorCode, msg, pageNo != 1 ? 2 : 1);
    }

    /**
     * loadTypeAndBrands后回调，存值
     * @param typeAndBrand
     */
    @Override
    public void showTypesAndBrands(TypeAndBrandData typeAndBrand) {
        dismissLoadingDialog();
        // A null reply only closes the dialog and leaves the cache empty, so the next filter tap
        // requests again.
        if (typeAndBrand != null) {
            this.typeAndBrand = typeAndBrand;
            showScreenDialog();
        }
    }

    private void showScreenDialog() {
        ScreenDialogFragment screenDialogFragment = new ScreenDialogFragment();
        screenDialogFragment.show(getActivity().getFragmentManager(), "type_and_brand");
        screenDialogFragment.setListener(new ScreenDialogFragment.ScreenCallback() {
            @Override
            public void onConfirm(String selectedCode, String selectedBrand, TypeAndBrandData
                    newTypeAndBrand) {
                // Takes the dialog's returned data as the new cache and starts again at page 1
                // with the chosen code and brand.
                typeAndBrand = newTypeAndBrand;
                pageNo = 1;
                isLoadMore = false;
                brand = selectedBrand;
                code = selectedCode;
                requestProducts();
            }

            @Override
            public void onReset(String selectedCode, String selectedBrand, TypeAndBrandData
                    newTypeAndBrand) {
                // Reset runs the same steps as confirm, using whatever code, brand and data the
                // dialog returns.
                typeAndBrand = newTypeAndBrand;
                pageNo = 1;
                isLoadMore = false;
                brand = selectedBrand;
                code = selectedCode;
                requestProducts();
            }
        });
        Bundle args = new Bundle();
        // The dialog gets the current cached types and brands as a Serializable argument.
        args.putSerializable("extra_type_and_brand_bean", typeAndBrand);
        screenDialogFragment.setArguments(args);
    }

    /**
     * 条目点击监听
     */
    private BaseRecyclerAdapter.OnItemClickListener itemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // 商品详情
            Intent intent = new Intent(activity, ProductDetailActivity.class);
            // Passes only the id of the tapped product.
            intent.putExtra("extra_product_id", adapter.getItem(position).getId());
            startActivity(intent);
        }
    };

    SimpleRefreshListener refreshListener = new SimpleRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {// 下拉刷新
            super.onRefresh(refreshLayout);
            // Pull-down starts again at page 1 and keeps the current sort and filter.
            pageNo = 1;
            isLoadMore = false;
            requestProducts();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {// 上拉加载
            super.onLoadMore(refreshLayout);
            // Requests pageNo as left by the last success, so after a shown first page it is at
            // least 2.
            isLoadMore = true;
            requestProducts();
        }
    };
}
