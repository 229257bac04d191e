/*
 * Shows a right-anchored, swipe-dismissible dialog that lists brands in a grid and reports the
 * tapped brand to a listener. onCreate reads a TypeAndBrandData from the arguments under
 * "extra_type_and_brand_bean". onCreateView sets up a title-less, transparent window, binds the
 * views and sets the title. onStart sizes the window, fills the grid from the stored brands and
 * marks the brand already checked. A grid tap highlights that brand, notifies the listener if one
 * is set and dismisses; the back icon only dismisses. onStart reuses the window captured in
 * onCreateView, so that call order is required.
 */
package com.cyratro.order.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratro.library.widget.swipeLayout.SwipeDialogFragment;
import com.cyratro.order.R;
import com.cyratro.order.entity.TypeAndBrandData;
import com.cyratro.order.ui.adapter.BrandGridAdapter;

import java.util.List;

/**
 * 全部品牌
 *
 * @details 展示所有品牌数据
 */
public class AllBrandDialogFragment extends SwipeDialogFragment {




    @BindView(R.id.tv_all_brand_title)
    TextView tvAllBrandTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.gv_brand)
    GridView gvBrand;

    /**
     * Holds the arguments bean. onStart reads its checked brand, and brands is taken from it once
     * in onCreate.
     */
    TypeAndBrandData typeAndBrand;
    List<String> brands;
    BrandGridAdapter brandAdapter;
    Window window;

    private OnBrandSelectedListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundleBrand = this.getArguments();
        // Without arguments, typeAndBrand and brands stay null.
        if (bundleBrand != null) {
            typeAndBrand = (TypeAndBrandData) bundleBrand.getSerializable("extra_type_and_brand_bean");
            brands = typeAndBrand.getBrands();
        }
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog's content is set, which is why
        // this happens here and not in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.fragment_all_brand, container, false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.RIGHT);
        window.getAttributes().windowAnimations = R.style.typeAndBrandDialogAnimation;  //添加动画
        ButterKnife.bind(this, view);

        // The title is the two strings joined with no separator.
        tvAllBrandTitle.setText(getResources().getString(R.string.all) + getResources().getString(R.string.brand));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置dialog的宽高
        window.setLayout((int) (getScreenWidth(getActivity()) * 0.8), getScreenHeight(getActivity()) - getStatusBarHeight(getActivity()));

        // The adapter is created anew on every onStart, so each start repopulates the grid from
        // the stored brands and reapplies the checked brand.
        brandAdapter = new BrandGridAdapter(getActivity(), true);
        gvBrand.setAdapter(brandAdapter);
        brandAdapter.setItems(brands);
        brandAdapter.setSelectedBrand(typeAndBrand.getChecked_brand());
        gvBrand.setOnItemClickListener(onItemClickListener);

    }

    //获取状态栏高度
    private static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    //获得屏幕宽度像素
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    //获得屏幕高度像素
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * Position indexes the adapter's items, so the highlight and the listener receive the same
     * brand string. The adapter is updated before dismiss so that its selection matches the
     * choice.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            brandAdapter.setSelectedBrand(brandAdapter.getItems().get(position));

            if (listener != null) {
                listener.onBrandSelected(brandAdapter.getItems().get(position));
            }
            dismiss();
        }
    };

    @OnClick(R.id.iv_back)
    public void onClick() {
        dismiss();
    }

    /**
     * Only one listener is held, and a later call replaces it; passing null stops reporting, since
     * the click handler checks for null.
     */
    public void setListener(OnBrandSelectedListener listener) {
        this.listener = listener;
    }


    public interface OnBrandSelectedListener {
        public void onBrandSelected(String brand);
    }

}
