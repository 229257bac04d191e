/*
 * Shows one product's detail screen. It reads a product id from the launching intent and asks the
 * presenter to load it. It then fills the banner, title, description, code, price and spec tags
 * from the first product returned, and loads an HTML detail page into the web view with the saved
 * token as a header. The spec tags and the quantity stepper share the fields stock, quantity and
 * selectedGuigeId, and these decide what the add button sends to the presenter. The stepper is
 * disabled while an add request is pending, and showMessage or showError enables it again.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.DisplayUtil;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.NewPullLayout;
import com.cyratro.library.widget.ScrollViewContainer;
import com.cyratro.library.widget.ScrollWebView;
import com.cyratro.library.widget.StickyScrollView;
import com.cyratro.library.widget.TagFlowLayout;
import com.cyratro.library.widget.badgeview.BadgeView;
import com.cyratro.library.widget.bannerview.BannerView;
import com.cyratro.library.widget.bannerview.loader.BannerImageLoader;
import com.cyratro.order.AppConfig;
import com.cyratro.order.R;
import com.cyratro.order.base.BaseMvpActivity;
import com.cyratro.order.entity.CartPostData;
import com.cyratro.order.entity.ProductData;
import com.cyratro.order.entity.TokenData;
import com.cyratro.order.frame.contract.ProductDetailContract;
import com.cyratro.order.frame.model.ProductDetailModel;
import com.cyratro.order.frame.presenter.ProductDetailPresenter;
import com.cyratro.order.ui.adapter.TagUnitAdapter;
import com.cyratro.order.ui.dialog.ProductPopupWindow;
import com.cyratro.order.ui.fragment.InputNumberFragment;
import com.cyratro.order.ui.widget.AnimShopButton;
import com.cyratro.order.util.ActivityStack;
import com.cyratro.order.util.SpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ProductDetailActivity extends BaseMvpActivity<ProductDetailPresenter, ProductDetailModel>
        implements ProductDetailContract.View {

    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.ll_shop_cart)
    LinearLayout llShopCart;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.center_layout)
    LinearLayout centerLayout;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_shop_cart)
    ImageView ivShopCart;
    @BindView(R.id.view_banner)
    BannerView bannerView;
    @BindView(R.id.banner_layout)
    RelativeLayout bannerLayout;
    @BindView(R.id.tv_titles)
    TextView tvTitles;
    @BindView(R.id.ll_tag_name)
    LinearLayout llTagName;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_product_code)
    TextView tvProductCode;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.layout_tag_unit)
    TagFlowLayout layoutTagUnit;
    @BindView(R.id.scv_product)
    StickyScrollView scvProduct;
    @BindView(R.id.webView)
    ScrollWebView webView;
    @BindView(R.id.layout_new_pull)
    NewPullLayout layoutNewPull;
    @BindView(R.id.scv_container)
    ScrollViewContainer scvContainer;
    @BindView(R.id.btn_shop_cart)
    AnimShopButton btnShopCart;
    @BindView(R.id.ll_load_more)
    LinearLayout llLoadMore;
    /**
     * Starts empty and is replaced in afterInit by the intent extra, which is null if the launcher
     * did not put one.
     */
    private String productId = "";
    /**
     * Holds the value of the matching attribute; it stays empty when no attribute matches, and
     * then the description view is hidden.
     */
    private String description = "";
    BadgeView cartBadge;
    /**
     * Count sent with the add request; the stepper listener keeps it in step, and a spec change
     * resets it to 1.
     */
    int quantity = 1;
    /**
     * Amount of the selected spec; it stays 0 until a spec is selected, so add and count taps show
     * the out-of-stock toast.
     */
    int stock = 0;
    TagUnitAdapter guigeAdapter;
    /**
     * Id of the selected spec, sent as product_id; it stays null if no spec matches the product's
     * default.
     */
    String selectedGuigeId;
    String productBaseId;
    List<ProductData.GuigesBean> guiges = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_productdetail;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // The base toolbar is hidden because this layout draws its own top bar with back, more and
        // cart controls.
        toolbar.setVisibility(View.GONE);
        showLoading(R.string.loading);
        // The banner is made square at screen width, e.g. a 1080 px wide screen gives a 1080 x
        // 1080 banner.
        int width = DisplayUtil.getScreenWidth(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        bannerView.setLayoutParams(params);
        guigeAdapter = new TagUnitAdapter(this);
        layoutTagUnit.setAdapter(guigeAdapter);

        // Bar heights are applied to the container one second later; the null check matters
        // because unbind clears the bound fields if the screen is torn down first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scvContainer != null) {
                    scvContainer.setNavigationBarHeight(ProductDetailActivity.this);
                    // The status bar height is only applied on API 24 and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        scvContainer.setStatusBarHeight(ProductDetailActivity.this);
                    scvContainer.invalidate();
                }
            }
        }, 1000L);

        scvContainer.setIndexChangeCallBack(new ScrollViewContainer.IndexChangeCallBack() {
            @Override
            public void onIndexChanged(int currentIndex) {
            }
        });
        // Web content is decoded as UTF-8 when the page itself declares no encoding.
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // The badge is anchored to the top-left corner of the cart icon and shows the cart count.
        cartBadge = new BadgeView(this)
                .bindTarget(ivShopCart)
                .setBadgeGravity(Gravity.START | Gravity.TOP)
                .setShowShadow(false)
                .setBadgeBackgroundColor(getResources().getColor(R.color.light_red))
                .setGravityOffset(20, 3, true)
                .setBadgePadding(4, true);

        // The stepper starts at its minimum of 1, matching the initial quantity field.
        btnShopCart.setMinCount(1);
        btnShopCart.setCount(1, true);
        btnShopCart.setOnCountChangeListener(shopButtonListener);
    }


    @Override
    protected void afterInit() {
        super.afterInit();
        // The loaded product comes back through showProducts, and a failure comes back through
        // showError.
        productId = getIntent().getStringExtra("extra_product_id");
        presenter.loadProductDetail(productId);
    }

    /**
     * Banner pages are the main pictures first, then the other pictures, in order, e.g. 2 main and
     * 3 others give 5 pages; these lists and the detail-picture list must be non-null here.
     */
    private void bindProduct(ProductData data) {
        List<String> banners = new ArrayList<>();
        for (ProductData.PicsData pic : data.getMainpics()) {
            banners.add(pic.getUrl());
        }
        for (ProductData.PicsData pic : data.getPics()) {
            banners.add(pic.getUrl());
        }
        bannerView.setImages(banners).setImageLoader(new BannerImageLoader(R.mipmap.ic_detail_place)).start();
        // Pulling through to the web view is wired only when there are detail pictures; otherwise
        // the load-more hint is hidden.
        if (data.getDetailpics().size() > 0) {
            scvContainer.setTopViewListener(scvProduct);
            scvContainer.setBottomViewListener(webView);
        } else {
            llLoadMore.setVisibility(View.GONE);
        }

        tvTitles.setText(data.getName());
        if (data.getAttrs() != null && data.getAttrs().size() > 0) {
            // Every attribute is scanned, so if several have the matching name, the last one wins.
            for (int i = 0; i < data.getAttrs().size(); i++) {
                if (data.getAttrs().get(i).getName().equals("描述")) {
                    description = data.getAttrs().get(i).getValue();
                }
            }
        }
        if (!TextUtils.isEmpty(description))
            tvDescription.setText(description);
        else
            tvDescription.setVisibility(View.GONE);
        tvProductCode.setText(getString(R.string.product_code, data.getPno()));
        productBaseId = data.getId();

        // Marks the default spec as selected and takes its stock, stepper maximum and price; every
        // other spec is deselected. If none matches, nothing is selected, stock stays 0 and the
        // price text is not set.
        guiges = data.getGuiges();
        if (guiges != null && guiges.size() > 0) {
            for (ProductData.GuigesBean bean : guiges) {
                if (bean.getId().equals(data.getDefaultGuige())) {
                    bean.setSelected(true);
                    selectedGuigeId = bean.getId();
                    stock = bean.getAmount();
                    btnShopCart.setMaxCount(stock);
                    tvPrice.setText(getString(R.string.price_float_format, bean.getPrice()));
                } else {
                    bean.setSelected(false);
                }
            }
            guigeAdapter.notifyDataSetChanged();
        }
        guigeAdapter.setItems(guiges);
        // A tag tap deselects all specs, selects the tapped one and resets the quantity to 1 under
        // the new stock cap, e.g. moving from a spec with 10 at count 5 to one with 3 gives count
        // 1, maximum 3.
        layoutTagUnit.setOnItemClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                List<ProductData.GuigesBean> list = guigeAdapter.getItems();
                if (list != null) {
                    for (ProductData.GuigesBean bean : list) {
                        bean.setSelected(false);
                    }
                    ProductData.GuigesBean bean = list.get(position);
                    selectedGuigeId = bean.getId();
                    stock = bean.getAmount();
                    tvPrice.setText(getString(R.string.price_float_format, bean.getPrice()));
                    btnShopCart.setCount(1, true);
                    quantity = 1;
                    btnShopCart.setMaxCount(stock);
                    bean.setSelected(true);
                    guigeAdapter.notifyDataSetChanged();
                }
            }
        });

        // The token comes from shared preferences; when none is stored, the page loads without a
        // token header.
        TokenData tokenData = SpHelper.getObject("sp_token_data", TokenData.class);
        Map<String, String> urlMap = new HashMap<>();
        if (tokenData != null) {
            urlMap.put("token", tokenData.getToken());
        }
        // The query parameter named product_base_id carries the intent's productId, not
        // productBaseId from the loaded data.
        webView.loadUrl(AppConfig.h5BaseUrl + "?product_base_id=" + productId, urlMap);
        // Ends the loading indicator started in initContent.
        hideLoading();
    }

    @Subscriber(tag = "event_searchcart_count")
    public void onTabShopCarCount(int cartCount) {
        // Sets the badge to whatever count another screen posts under this tag.
        cartBadge.setBadgeNumber(cartCount);
    }

    @Override
    public void showProducts(List<ProductData> products) {
        // Only the first product is used; a null or empty list leaves the screen as it is.
        if (products != null && products.size() > 0) {
            // The badge starts from the stored cart count, which defaults to 0.
            int shopCartCount = SpHelper.getInt("cart_count", 0);
            cartBadge.setBadgeNumber(shopCartCount);
            bindProduct(products.get(0));
        }
    }

    /**
     * Called after a successful add; the text is ignored. The event asks other screens to reload
     * the cart, and result code 126 tells the caller that the cart changed.
     */
    @Override
    public void showMessage(String text) {
        // The add was answered, so the stepper works again.
        btnShopCart.setEnabled(true);
        EventBus.getDefault().post("", "event_tab_getcart");
        setResult(126);
        ToastUtils.show(this, getString(R.string.addcart_success));
    }

    @Override
    public void showError(int code, String errorStr) {
        btnShopCart.setEnabled(true);
        // Hands the code and text to the base error handling, passing the number 2 as given.
        onHttpError(code, errorStr, 2);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The banner only auto-plays between onStart and onStop, while the screen is visible.
        if (bannerView != null) bannerView.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (bannerView != null) bannerView.stopAutoPlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any scroll still running in the container is stopped when the screen pauses.
        scvContainer.stopScroll();
    }

    @OnClick({R.id.ll_back, R.id.ll_more, R.id.ll_shop_cart, R.id.btn_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_more:
                ProductPopupWindow popupWindow = new ProductPopupWindow(this);
                popupWindow.setFocusableFlag(true);
                // The menu drops below the more icon, shifted 120 px to the right.
                popupWindow.showAsDropDown(ivMore, 120, 0);
                break;
            case R.id.ll_shop_cart:
                // Opens the main screen with a request to switch to the cart tab, then closes this
                // screen and every other one except MainActivity.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("tab_main_change", new String[]{"tab_shopcar"});
                startActivity(intent);
                finish();
                ActivityStack.getInstance().finishAllExcept(new Class[]{MainActivity.class});
                break;
            case R.id.btn_add:
                // Stock 0 shows the out-of-stock toast and a quantity above stock shows the
                // over-amount toast; only otherwise is a request sent, e.g. stock 5 with quantity
                // 6 is refused.
                if (stock == 0) {
                    ToastUtils.show(this, getString(R.string.amount_less));
                } else if (quantity > stock) {
                    ToastUtils.show(this, getString(R.string.out_amount));
                } else {
                    CartPostData.AddCartPostBean bean = new CartPostData.AddCartPostBean();
                    // product_id is the selected spec's id, and product_base_id is the product's
                    // own id.
                    bean.setProduct_id(selectedGuigeId);
                    bean.setProduct_base_id(productBaseId);
                    bean.setNum(quantity);
                    presenter.addProductToCart(bean);
                    // The stepper is disabled while the add request is pending; the answer
                    // enables it again.
                    btnShopCart.setEnabled(false);
                }
                break;
        }
    }

    /**
     * Keeps quantity in step with the stepper, and turns a tap on the count into typed input.
     */
    private AnimShopButton.OnCountChangeListener shopButtonListener = new AnimShopButton.OnCountChangeListener() {
        @Override
        public void onCountChanged(int count) {
            quantity = count;
        }

        @Override
        public void onReduceFailed(int count) {
        }

        @Override
        public void onCountClick(int count) {
            if (stock == 0) {
                ToastUtils.show(ProductDetailActivity.this, getString(R.string.amount_less));
            } else {
                // let the user type a quantity, capped at the available stock
                final InputNumberFragment fragment = new InputNumberFragment();
                fragment.show(getFragmentManager(), "tag");
                fragment.setOnNumberInputListener(new InputNumberFragment.OnNumberInputListener() {
                    @Override
                    public void onNumberInput(int input) {
                        // Input above stock is clamped with a toast, e.g. stock 8 and input 12
                        // give quantity 8 and a stepper count of 8.
                        if (input > stock) {
                            ToastUtils.show(ProductDetailActivity.this, getString(R.string.out_amount));
                            input = stock;
                        }
                        quantity = input;
                        btnShopCart.setCount(quantity, true);
                        fragment.dismiss();
                    }
                });
            }
        }
    };
}
