/*
 * Shows a right-anchored, swipe-dismissible dialog that lists product types as an expandable list
 * of groups and leaves, and reports the tapped leaf's code and name to a listener. onCreate reads
 * a TypeAndBrandData from the arguments under "extra_type_and_brand_bean". onCreateView prepares a
 * title-less, transparent window and binds the views. onStart sizes the window, fills the list and
 * marks the type code already checked. Tapping a leaf marks it, notifies the listener if one is
 * set and dismisses; the back icon only dismisses. onStart relies on the window field set in
 * onCreateView.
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
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratro.library.widget.swipeLayout.SwipeDialogFragment;
import com.cyratro.order.R;
import com.cyratro.order.entity.TypeAndBrandData;
import com.cyratro.order.ui.adapter.TypeExplandAdapter;

import java.util.List;

/**
 * 全部分类
 *
 * @details 展示所有分类数据
 */

public class AllTypeDialogFragment extends SwipeDialogFragment {


    @BindView(R.id.tv_all_type_title)
    TextView tvAllTypeTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.explv_type)
    ExpandableListView explvType;
    /**
     * Holds the arguments bean; onStart reads its checked type code, and types is taken from it
     * once in onCreate.
     */
    TypeAndBrandData typeAndBrand;
    List<TypeAndBrandData.TypsBean> types;
    TypeExplandAdapter typeAdapter;

    Window window;

    private OnTypeSelectedListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundleType = this.getArguments();
        // Without arguments, typeAndBrand and types stay null.
        if (bundleType != null) {
            typeAndBrand = (TypeAndBrandData) bundleType.getSerializable("extra_type_and_brand_bean");
            types = typeAndBrand.getTyps();
        }
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog's content is set, so it is done
        // here rather than in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        window = getDialog().getWindow();

        View view = inflater.inflate(R.layout.fragment_all_type, container, false);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.RIGHT);
        window.getAttributes().windowAnimations = R.style.typeAndBrandDialogAnimation;  //添加动画
        ButterKnife.bind(this, view);

        // The title is the two strings concatenated with no separator.
        tvAllTypeTitle.setText(getResources().getString(R.string.all) + getResources().getString(R.string.type));
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // 设置dialog的宽高
        window.setLayout((int) (getScreenWidth(getActivity()) * 0.8), getScreenHeight(getActivity()) - getStatusBarHeight(getActivity()));

        // A new adapter is built on each onStart, so every start reloads the stored types and
        // reapplies the checked code.
        typeAdapter = new TypeExplandAdapter(getActivity(),true);
        explvType.setAdapter(typeAdapter);
        typeAdapter.setItems(types);
        typeAdapter.setSelectedCode(typeAndBrand.getChecked_type());
        explvType.setOnChildClickListener(onChildClickListener);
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

    ExpandableListView.OnChildClickListener onChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // groupPosition picks the top-level type and childPosition picks its leaf from
            // getLeafs(). Only leaf rows reach this listener; tapping a group row expands or
            // collapses it instead.
            TypeAndBrandData.TypsBean.LeafsBean leafsBean = ((TypeAndBrandData.TypsBean) typeAdapter.getGroup(groupPosition)).getLeafs().get(childPosition);
            // The adapter is marked with the leaf's code before dismiss, so its state matches what
            // the listener receives.
            typeAdapter.setSelectedCode(leafsBean.getCode());
            if (listener != null) {
                listener.onTypeSelected(leafsBean.getCode(), leafsBean.getName());
            }
            dismiss();
            // Returning false reports the child click as not handled, which leaves
            // ExpandableListView's default handling in place.
            return false;
        }
    };


    @OnClick(R.id.iv_back)
    public void onClick() {
        dismiss();
    }

    /**
     * Holds a single listener, and a later call replaces it; null disables reporting because the
     * click handler checks for null.
     */
    public void setListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTypeSelectedListener {
        public void onTypeSelected(String code, String name);
    }
}
