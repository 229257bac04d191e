/*
 * Shows a bottom sheet for adding one product to the cart. The product arrives as a Serializable
 * argument, its guige list is shown as selectable tags, and the quantity is chosen with a count
 * button or an on-screen number pad, capped by the selected guige's stock. onCreate attaches a
 * CartPresenter and reads the arguments, onCreateView binds the views, and initViews marks the
 * default guige. The add button sends an AddCartPostBean through the presenter, which reports back
 * through the CartContract.View methods: success posts an event, shows a toast and dismisses, and
 * failure re-enables the add button.
 */
package com.cyratro.order.ui.fragment;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.util.InstanceUtil;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.TagFlowLayout;
import com.cyratro.order.R;
import com.cyratro.order.entity.CartData;
import com.cyratro.order.entity.CartPostData;
import com.cyratro.order.entity.ProductData;
import com.cyratro.order.frame.contract.CartContract;
import com.cyratro.order.frame.model.CartModel;
import com.cyratro.order.frame.presenter.CartPresenter;
import com.cyratro.order.net.ResponseSubscriber;
import com.cyratro.order.ui.adapter.InputAdapter;
import com.cyratro.order.ui.adapter.TagUnitAdapter;
import com.cyratro.order.ui.widget.AnimShopButton;

import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;

public class AddCartFragment extends DialogFragment implements CartContract.View {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_product_code)
    TextView tvProductCode;
    @BindView(R.id.tv_select_unit)
    TextView tvSelectUnit;
    @BindView(R.id.layout_tag_unit)
    TagFlowLayout layoutTagUnit;
    @BindView(R.id.scl_unit)
    ScrollView sclUnit;
    @BindView(R.id.tv_input_count)
    TextView tvInputCount;
    @BindView(R.id.gv_input)
    GridView gvInput;
    @BindView(R.id.ll_input_number)
    LinearLayout llInputNumber;
    @BindView(R.id.btn_add_count)
    AnimShopButton btnAddCount;
    @BindView(R.id.btn_add_cart)
    Button btnAddCart;
    @BindView(R.id.rl_add_count)
    RelativeLayout rlAddCount;
    @BindView(R.id.ll_bottom_cart)
    LinearLayout llBottomCart;

    /**
     * The guige list is shared by the tag adapter; selection state lives on each bean through
     * setSelected.
     */
    TagUnitAdapter adapter;
    List<ProductData.GuigesBean> guiges;

    CartPresenter presenter;

    CartModel model;
    ProductData product;
    String productBaseId;//商品基础Id
    /**
     * Set from the default guige or the last tapped tag, and sent as product_id; it stays null
     * when no guige id matches the default.
     */
    String selectedGuigeId;
    /**
     * Quantity to send; it starts at 1 and resets to 1 on every guige change.
     */
    int selectedCount = 1;
    /**
     * Stock of the selected guige; 0 blocks both adding to the cart and opening the number pad.
     */
    int stock = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the registration matches the
        // fragment's lifetime.
        EventBus.getDefault().register(this);
        presenter = InstanceUtil.newInstance(CartPresenter.class);
        model = InstanceUtil.newInstance(CartModel.class);
        presenter.attach(this, model);
        Bundle bundle = getArguments();
        // Labels for the number pad, loaded before any click can need them.
        inputKeys = Arrays.asList(getResources().getStringArray(R.array.edit_number));
        if (bundle != null) product = (ProductData) bundle.getSerializable("extra_product_bean");
        // guiges and productBaseId are taken only when the list is non-empty; otherwise guiges
        // stays null and initViews skips selection. initViews still reads product directly, so
        // callers must pass extra_product_bean.
        if (product != null && product.getGuiges().size() > 0) {
            guiges = product.getGuiges();
            productBaseId = product.getId();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before any content is attached, so this runs
        // first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.fragment_add_cart, container, false);
        ButterKnife.bind(this, rootView);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied once the dialog's window exists: a transparent background,
        // a full-width sheet pinned to the bottom, and a 30% dim behind it.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent))); // 背景透明
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.3f; // 背景暗度
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void initViews(View rootView) {
        // Every guige whose id equals the product's default is marked selected and its amount
        // becomes the stock; the rest are cleared. If none matches, stock stays 0 and adding is
        // refused.
        if (guiges != null && guiges.size() > 0) {
            for (ProductData.GuigesBean guige : guiges) {
                if (guige.getId().equals(product.getDefaultGuige())) {
                    guige.setSelected(true);
                    tvSelectUnit.setText(getResources().getString(R.string.select_unit, guige.getGuige()));
                    selectedGuigeId = guige.getId();
                    stock = guige.getAmount();
                } else guige.setSelected(false);
            }
        }
        // Only the first main picture is loaded, with a fixed suffix added to its URL and a
        // placeholder shown until it arrives.
        List<ProductData.PicsData> picData = product.getMainpics();
        if (picData != null && picData.size() > 0) {
            ProductData.PicsData pic = picData.get(0);
            if (pic != null)
                ImageLoader.load(pic.getUrl() + "!app-s", ivProduct, R.mipmap.ic_place_holder);
        }
        tvProductPrice.setText(getString(R.string.product_price, product.getDefaultPrice()));
        tvProductCode.setText(getString(R.string.product_code, product.getPno()));
        btnAddCount.setCount(1);
        btnAddCount.setCount(1, true);
        // The count button's maximum follows the stock of the selected guige.
        btnAddCount.setMaxCount(stock);
        adapter = new TagUnitAdapter(getActivity());
        layoutTagUnit.setAdapter(adapter);
        adapter.setItems(guiges);
        layoutTagUnit.setOnItemClickListener(guigeSelectListener);
        btnAddCount.setOnCountChangeListener(countChangeListener);
    }

    @OnClick({R.id.iv_cancel, R.id.btn_add_cart, R.id.iv_input_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.btn_add_cart:
                // No stock is checked first, then quantity over stock; for example, stock 5 with
                // selectedCount 8 shows out_amount and sends nothing.
                if (stock == 0) {
                    ToastUtils.show(getActivity(), getString(R.string.amount_less));
                    return;
                }
                if (selectedCount > stock) {
                    ToastUtils.show(getActivity(), getString(R.string.out_amount));
                    return;
                }
                CartPostData.AddCartPostBean postBean = new CartPostData.AddCartPostBean();
                postBean.setProduct_id(selectedGuigeId);
                postBean.setProduct_base_id(productBaseId);
                postBean.setNum(selectedCount);
                presenter.addCart(postBean);
                // Stays disabled until the presenter answers, so repeated taps cannot send
                // duplicate posts; showCartError re-enables it, and success dismisses the dialog.
                btnAddCart.setEnabled(false);
                break;
            case R.id.iv_input_cancel:
                tvInputCount.setText("");
                break;
        }
    }

    List<String> inputKeys;

    /**
     * Keeps selectedCount matched to the count button, and opens the number pad when the count
     * itself is tapped.
     */
    private AnimShopButton.OnCountChangeListener countChangeListener = new AnimShopButton.OnCountChangeListener() {
        @Override
        public void onCountChanged(int amount) {
            selectedCount = amount;
        }

        @Override
        public void onReduceFailed(int index) {

        }

        @Override
        public void onCountClick(int amount) {
            if (stock == 0) {
                ToastUtils.show(getActivity(), getString(R.string.amount_less));
                return;
            }
            // While the pad is open it replaces the guige list, the add button and the count row;
            // the closing keys restore all of them.
            llInputNumber.setVisibility(View.VISIBLE);
            sclUnit.setVisibility(View.GONE);
            btnAddCart.setVisibility(View.GONE);
            rlAddCount.setVisibility(View.GONE);
            final InputAdapter inputAdapter = new InputAdapter(getActivity());
            inputAdapter.setItems(inputKeys);
            gvInput.setAdapter(inputAdapter);
            gvInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String key = inputAdapter.getItem(position);
                    // 关闭输入，不改变数量
                    if (position == 9) {
                        llInputNumber.setVisibility(View.GONE);
                        sclUnit.setVisibility(View.VISIBLE);
                        btnAddCart.setVisibility(View.VISIBLE);
                        rlAddCount.setVisibility(View.VISIBLE);
                        tvInputCount.setText("");
                    } else if (position == 11) {
                        llInputNumber.setVisibility(View.GONE);
                        sclUnit.setVisibility(View.VISIBLE);
                        btnAddCart.setVisibility(View.VISIBLE);
                        rlAddCount.setVisibility(View.VISIBLE);
                        if (tvInputCount.length() != 0) {
                            int count = Integer.parseInt(tvInputCount.getText().toString());
                            if (count > stock) {
                                selectedCount = stock;
                                ToastUtils.show(getActivity(), getString(R.string.out_amount));
                            } else selectedCount = count;
                            btnAddCount.setCount(selectedCount, true);
                        }
                        tvInputCount.setText("");
                    } else if (position == 10 && tvInputCount.length() == 0) tvInputCount.setText("");
                    else {
                        // The limit is tested on the text as it would be; with an empty field it
                        // tests 0, so the first key is always accepted. For example, 9999 plus 9
                        // gives 99999 and is accepted, but one more digit exceeds the limit and is
                        // refused.
                        String s = tvInputCount.length() == 0 ? "0" : tvInputCount.getText().toString() + key;
                        if (Integer.parseInt(s) > 99999) {
                            ToastUtils.show(getActivity(), R.string.max_input_count);
                            return;
                        }
                        tvInputCount.setText(tvInputCount.getText() + key);
                    }
                }
            });
        }
    };

    /**
     * Tapping a tag moves the selection to that guige: price, stock, label and maximum count
     * follow it, and the quantity resets to 1.
     */
    private TagFlowLayout.OnTagClickListener guigeSelectListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            List<ProductData.GuigesBean> guigesBeen = adapter.getItems();
            if (guigesBeen != null) {
                // All beans are cleared first, so only the tapped one ends up selected.
                for (ProductData.GuigesBean guigesBean : guigesBeen) guigesBean.setSelected(false);
                ProductData.GuigesBean bean = guigesBeen.get(position);
                selectedGuigeId = bean.getId();
                stock = bean.getAmount();
                btnAddCount.setCount(1, true);
                selectedCount = 1;
                btnAddCount.setMaxCount(stock);
                tvProductPrice.setText(getString(R.string.product_price, bean.getPrice()));
                tvSelectUnit.setText(getString(R.string.select_unit, bean.getGuige()));
                bean.setSelected(true);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void showMessage(String message) {
        // This callback handles a successful add; subscribers pick up the event by its tag, and
        // the payload is an empty string.
        EventBus.getDefault().post("", "event_tab_getcart");// 添加成功刷新购物车
        ToastUtils.show(getActivity(), getString(R.string.addcart_success));
        dismiss();
    }

    @Override
    public void showCart(CartData data) {
    }

    @Override
    public void showCartResult(String result) {

    }

    @Override
    public void showCartNotice(String result) {
    }

    @Override
    public void showError(int what, String error) {
    }

    @Override
    public void showCartError(int what, String error) {
        // The add failed, so the button takes a new tap again.
        btnAddCart.setEnabled(true);
        // Network and timeout failures get fixed messages; any other code shows the error string
        // that was passed in.
        if (what == ResponseSubscriber.NETWORK_ERROR) {
            ToastUtils.showLong(getActivity(), R.string.http_fail_msg);
        } else if (what == ResponseSubscriber.TIMEOUT_ERROR) {
            ToastUtils.showLong(getActivity(), R.string.time_out_msg);
        } else ToastUtils.showLong(getActivity(), error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the event bus no longer holds this fragment.
        EventBus.getDefault().unregister(this);
    }

}
