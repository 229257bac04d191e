/*
 * Drives the home screen: an advert banner, a paged product grid with pull-to-refresh and
 * load-more, and an unread-message badge. initViews asks the presenter for banners, the first
 * product page and messages, and the presenter answers through showAdverts, showProducts,
 * showMessages or showError. The fields page and isLoadingMore are shared between the refresh
 * listener and showProducts. A listener sets the mode before each request, and showProducts reads
 * it to decide whether to replace or append items and which page comes next. Taps on banners,
 * products, category tiles and header buttons open other activities, and the badge is reloaded on
 * lazy load, on an "event_message" bus event and on return from the message screen.
 */
package com.cyratro.order.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.DisplayUtil;
import com.cyratro.library.util.StringUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.ScrollGridView;
import com.cyratro.library.widget.bannerview.BannerView;
import com.cyratro.library.widget.bannerview.loader.BannerImageLoader;
import com.cyratro.library.widget.bannerview.effect.BannerEffect;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.library.widget.pulltorefresh.SimpleRefreshListener;
import com.cyratro.order.R;
import com.cyratro.order.base.MvpFragment;
import com.cyratro.order.entity.AdvertData;
import com.cyratro.order.entity.MessageData;
import com.cyratro.order.entity.ProductData;
import com.cyratro.order.frame.contract.HomeContract;
import com.cyratro.order.frame.model.HomeModel;
import com.cyratro.order.frame.presenter.HomePresenter;
import com.cyratro.order.ui.activity.MessageTypeActivity;
import com.cyratro.order.ui.activity.ProductDetailActivity;
import com.cyratro.order.ui.activity.ProductMenuActivity;
import com.cyratro.order.ui.activity.SearchActivity;
import com.cyratro.order.ui.activity.WebViewActivity;
import com.cyratro.order.ui.adapter.HomeProductAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Implements the view side of HomeContract; the presenter and model type parameters feed the
 * inherited presenter field used throughout.
 */
public class HomeFragment extends MvpFragment<HomePresenter, HomeModel> implements HomeContract.View {

    @BindView(R.id.ll_right_search)
    LinearLayout llRightSearch;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_new_message)
    ImageView ivNewMessage;
    @BindView(R.id.ll_right_message)
    RelativeLayout llRightMessage;
    @BindView(R.id.ll_home_header)
    LinearLayout llHomeHeader;
    @BindView(R.id.banner_view)
    BannerView mBannerView;
    @BindView(R.id.sgv_product)
    ScrollGridView sgvProduct;
    @BindView(R.id.refresh_product)
    RefreshLayout refreshProduct;

    /**
     * The last non-empty advert list shown, indexed by banner position when a banner is clicked.
     * It stays null until showAdverts gets data and keeps the old list when an empty one arrives.
     */
    List<AdvertData> adverts;
    HomeProductAdapter productAdapter;

    /**
     * Holds the next page to request rather than the one on screen. After a first page loads it is
     * 2, and each non-empty load-more page adds one: page 2 arrives, so it becomes 3.
     */
    int page = 1;//当前页数
    /**
     * Set true by onLoadMore and false by initViews and onRefresh; showProducts reads it to append
     * instead of replacing.
     */
    boolean isLoadingMore;

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.layout_home_toolbar;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState, View contentView) {
        // showProducts writes into this adapter, so it must exist before any product result
        // arrives.
        productAdapter = new HomeProductAdapter(activity);
        sgvProduct.setAdapter(productAdapter);
        sgvProduct.setFocusable(false);
        sgvProduct.setOnItemClickListener(productClickListener);

        refreshProduct.setOnRefreshListener(refreshListener);

        // The cart button on each product item routes to addCartListener, which is separate from
        // the item click handled by productClickListener.
        productAdapter.setCartClickListener(addCartListener);
    }

    @Override
    protected void initViews() {
        // showProducts dismisses this dialog, or showError when a request fails.
        showLoadingDialog(R.string.loading);
        presenter.loadBanners();

        // Resetting the paging state makes the first result replace the grid rather than append to
        // it.
        page = 1;
        isLoadingMore = false;
        presenter.loadProducts(page);
        presenter.loadMessages();

        // Clicks are checked against adverts, which stays null until showAdverts runs, so taps
        // made earlier do nothing.
        setupBannerListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mBannerView is nulled by the binding's unbind, so these checks skip autoplay calls once
        // views are released.
        if (mBannerView != null) {
            mBannerView.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBannerView != null) {
            mBannerView.stopAutoPlay();
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Reloads the badge on every lazy load, so messages read on other screens are reflected.
        presenter.loadMessages();
    }


    private void setupBannerListener() {
        mBannerView.setOnBannerClickListener(new BannerView.OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                // The bounds check makes a click with no advert list, or a position past its end,
                // a no-op.
                if (adverts != null && position < adverts.size()) {
                    AdvertData advert = adverts.get(position);
                    if ("product".equals(advert.getAction())) {//产品
                        String productId = StringUtils.findFirstMatch(advert.getLinkUrl(), "productId=(.*)");
                        Intent intent = new Intent(activity, ProductDetailActivity.class);
                        intent.putExtra("extra_product_id", productId);
                        // Request code 101 isn't handled in onActivityResult, so these results
                        // only reach super.
                        startActivityForResult(intent, 101);
                    } else if ("url".equals(advert.getAction())) {//网页
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("extra_advert_title", advert.getName());
                        intent.putExtra("extra_advert_url", advert.getLinkUrl());
                        startActivityForResult(intent, 101);
                    }
                }
            }
        });
    }

    /**
     * 下拉刷新,上来加载更多---监听事件
     */
    SimpleRefreshListener refreshListener = new SimpleRefreshListener() {

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新
            super.onRefresh(refreshLayout);
            // Resetting page and mode makes showProducts replace the list and set page back to 2.
            // Banners are reloaded in the same pull.
            page = 1;
            isLoadingMore = false;

            presenter.loadProducts(page);
            presenter.loadBanners();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {//上拉加载
            super.onLoadMore(refreshLayout);
            // Sends the current page, which showProducts already advanced. After the first page
            // this asks for page 2, and success makes page 3.
            isLoadingMore = true;
            presenter.loadProducts(page);
        }
    };

    /**
     * 产品item点击事件
     */
    AdapterView.OnItemClickListener productClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(activity, ProductDetailActivity.class);
            // Uses the same extra key as the banner's product path, so ProductDetailActivity reads
            // one id from both routes.
            intent.putExtra("extra_product_id", productAdapter.getItem(position).getId());
            startActivity(intent);
        }
    };
    /**
     * 添加至购物车回调
     */
    HomeProductAdapter.CartClickListener addCartListener = new HomeProductAdapter.CartClickListener() {
        @Override
        public void onCartClick(ProductData item) {
            // The tapped product is passed serialized under "extra_product_bean" and shown through
            // the host activity's framework FragmentManager.
            AddCartFragment fragment = new AddCartFragment();

            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_product_bean", item);
            fragment.setArguments(bundle);

            fragment.show(getActivity().getFragmentManager(), "tag");
        }
    };

    /**
     * Any post tagged "event_message" reloads messages; the payload is ignored.
     */
    @Subscriber(tag = "event_message")
    public void changeMessage(Object object) {//首页消息变动
        presenter.loadMessages();
    }

    @Override
    public void showAdverts(List<AdvertData> adverts) {
        // Only a non-empty list replaces adverts and shows the banner; null or empty hides it.
        if (adverts != null && adverts.size() > 0) {
            this.adverts = adverts;
            List<String> list = new ArrayList<>();
            for (AdvertData advert : adverts) {
                list.add(advert.getImgUrl());
            }
            int width = DisplayUtil.getScreenWidth(activity);//banner见宽显示
            mBannerView.setVisibility(View.VISIBLE);
            // Height is width / 2.22, truncated: a 1080 px screen gives 1080 / 2.22 = 486.49, so
            // 486 px.
            mBannerView.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (width / 2.22)));
            mBannerView.setImages(list).setEffect(BannerEffect.DEFAULT)
                    .setImageLoader(new BannerImageLoader(R.mipmap.ic_banner_place))
                    .start();
        } else {
            mBannerView.setVisibility(View.GONE);
            // Zero-size params collapse the banner's space as well as hiding it.
            mBannerView.setLayoutParams(new AbsListView.LayoutParams(0, 0));
        }
    }

    @Override
    public void showMessages(List<MessageData> list) {
        // The badge is hidden first, then shown on the first message with is_read() == 0; an empty
        // list leaves it hidden.
        ivNewMessage.setVisibility(View.GONE);
        for (MessageData message : list) {
            if (message.is_read() == 0) {//有多条消息,只要有一条未读
                ivNewMessage.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public void showProducts(List<ProductData> products) {
        if (products != null && products.size() > 0) {//数据不为空
            // Any non-empty page re-enables load-more, undoing an earlier "no more data".
            refreshProduct.setHasMoreData(true);
            if (isLoadingMore) {
                page++;
                productAdapter.addItems(products);
                refreshProduct.finishLoadMore();
            } else {
                // Page 1 is now shown, so the next load-more must ask for 2; showContent replaces
                // any empty or error view.
                page = 2;
                productAdapter.setItems(products);
                refreshProduct.finishRefresh();
                showContent();
            }
        } else {
            // With page above 1 and an empty result, the list ran out. Load-more is stopped and a
            // toast is shown, and the grid keeps its items.
            if (page > 1) {//加载更多为空
                refreshProduct.finishLoadMore();
                refreshProduct.setHasMoreData(false);
                ToastUtils.show(getActivity(), getString(R.string.no_more));
            } else {//首次显示为空
                // An empty first page shows the empty view with a refresh action instead of the
                // grid.
                showEmptyView(getString(R.string.product_list_null), R.mipmap.ic_product_list_null, getString(R.string.refresh));
            }
        }
        // Dismissed on every result, closing the dialog opened in initViews.
        dismissLoadingDialog();
    }

    @OnClick({R.id.ll_product_new, R.id.ll_product_discount, R.id.ll_product_group, R.id.ll_product_nearest,
            R.id.ll_right_message, R.id.ll_right_search})
    public void onClick(View view) {
        // The four category tiles differ only in the extra_product_menu value passed to
        // ProductMenuActivity.
        switch (view.getId()) {
            case R.id.ll_product_new: {//上新
                Intent intent = new Intent(activity, ProductMenuActivity.class);
                intent.putExtra("extra_product_menu", "classify_new");
                startActivity(intent);
                break;
            }
            case R.id.ll_product_discount: {//优惠
                Intent intent = new Intent(activity, ProductMenuActivity.class);
                intent.putExtra("extra_product_menu", "classify_discount");
                startActivity(intent);
                break;
            }
            case R.id.ll_product_group: {
                Intent intent = new Intent(activity, ProductMenuActivity.class);
                intent.putExtra("extra_product_menu", "classify_group");
                startActivity(intent);
                break;
            }
            case R.id.ll_product_nearest: {
                Intent intent = new Intent(activity, ProductMenuActivity.class);
                intent.putExtra("extra_product_menu", "classify_history");
                startActivity(intent);
                break;
            }
            case R.id.ll_right_message: {//消息
                // Started through the host activity, so the result is delivered to the activity's
                // onActivityResult, not directly to this fragment.
                activity.startActivityForResult(new Intent(activity, MessageTypeActivity.class), 119);
                break;
            }
            case R.id.ll_right_search: {//搜索
                activity.startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Code 119 reloads the badge after the message screen; other codes only reach super.
            case 119:// 返回消息列表,刷新列表
                presenter.loadMessages();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // page is 1 only before any page has loaded or after a pull-to-refresh reset. So 1 flags a
        // first-page failure and 2 a load-more failure. Either way the pull ends, so it can be tried again.
        refreshProduct.finishRefresh();
        refreshProduct.finishLoadMore();
        onRequestFailed(errorCode, errorMsg, page != 1 ? 2 : 1);
    }
}
