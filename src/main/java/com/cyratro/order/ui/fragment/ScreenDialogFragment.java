/*
 * Shows a filter panel, docked to the right, for choosing a product type and a brand. onCreate
 * reads a TypeAndBrandData from the arguments. onStart fills an expandable type list and a brand
 * grid from it and shows the current picks. List clicks and the two "all" sub-dialogs only stage
 * picks in selectedTypeCode, selectedTypeName and selectedBrand. The confirm button writes the
 * staged picks into typeAndBrand and calls onConfirm. Reset clears typeAndBrand's checked fields
 * right away, and the later dismissal calls onReset unless a confirm came first. The arguments
 * must be set before onCreate runs.
 */
package com.cyratro.order.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratro.library.widget.ScrollGridView;
import com.cyratro.library.widget.ScrollViewExpandableListView;
import com.cyratro.library.widget.swipeLayout.SwipeDialogFragment;
import com.cyratro.order.R;
import com.cyratro.order.entity.TypeAndBrandData;
import com.cyratro.order.ui.adapter.BrandGridAdapter;
import com.cyratro.order.ui.adapter.TypeExplandAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The callback given through setListener receives the result. Every call to it is guarded by a
 * null check, so a panel with no listener just closes.
 */
public class ScreenDialogFragment extends SwipeDialogFragment {

    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_all_type)
    ImageView ivAllType;
    @BindView(R.id.tv_all_type)
    TextView tvAllType;
    @BindView(R.id.explv_type)
    ScrollViewExpandableListView explvType;
    @BindView(R.id.iv_all_brand)
    ImageView ivAllBrand;
    @BindView(R.id.tv_all_brand)
    TextView tvAllBrand;
    @BindView(R.id.gv_brand)
    ScrollGridView gvBrand;
    @BindView(R.id.ll_all_brand)
    LinearLayout llAllBrand;
    @BindView(R.id.ll_all_type)
    LinearLayout llAllType;
    @BindView(R.id.rl_brand_toolbar)
    RelativeLayout rlBrandToolbar;

    /**
     * Assigned in onCreateView and read in onStart, so onStart depends on the view having been
     * created.
     */
    Window dialogWindow;
    private ScreenCallback listener;

    /**
     * Both lists are taken from typeAndBrand in onCreate. The type beans are changed in place by
     * onStart.
     */
    List<TypeAndBrandData.TypsBean> types;
    List<String> brands;
    TypeAndBrandData typeAndBrand;

    TypeExplandAdapter typeAdapter;
    BrandGridAdapter brandAdapter;
    /**
     * Staged picks, with empty meaning nothing is picked, which shows the "all" label. Only the
     * confirm button copies them into typeAndBrand.
     */
    String selectedTypeCode = "";
    String selectedBrand = "";
    String selectedTypeName = "";
    /**
     * Set by reset and cleared by confirm; onDismiss reads it to decide whether to report onReset.
     */
    boolean resetFlag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are expected to carry TypeAndBrandData under "extra_type_and_brand_bean".
        // Without a bundle, typeAndBrand, types and brands stay null, and onStart needs all three.
        Bundle bundle = getArguments();
        if (bundle != null) {
            typeAndBrand = (TypeAndBrandData) bundle.getSerializable("extra_type_and_brand_bean");
            brands = typeAndBrand.getBrands();
            types = typeAndBrand.getTyps();
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before content is added, so this comes before
        // inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_type_and_brand_dialog, container, false);
        ButterKnife.bind(this, view);

        dialogWindow = getDialog().getWindow();
        // A transparent window lets only the layout's own background show. Right gravity docks
        // the panel to the screen edge.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setGravity(Gravity.RIGHT);
        // The animation style is set on the window's attributes, and onStart later hands them back
        // through setAttributes.
        dialogWindow.getAttributes().windowAnimations = R.style.typeAndBrandDialogAnimation;
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The panel takes 80% of the display width and the full height minus the status bar. For
        // example, a 1080 by 1920 display with a 72 px status bar gives 864 by 1848.
        lp.width = (int) (0.8 * screenWidth(getActivity()));
        lp.height = screenHeight(getActivity()) - statusBarHeight(getActivity());
        dialogWindow.setAttributes(lp);

        // A type without leaves gets a single leaf of its own so it can still be picked.
        for (TypeAndBrandData.TypsBean bean : types) {
            // The beans are changed in place, so when onStart runs again a type filled on an
            // earlier pass now has one leaf and is skipped.
            if (bean.getLeafs() == null || bean.getLeafs().size() == 0) {
                List<TypeAndBrandData.TypsBean.LeafsBean> leafs = new ArrayList<>();
                TypeAndBrandData.TypsBean.LeafsBean leafsBean = new TypeAndBrandData.TypsBean.LeafsBean();
                // The extra leaf copies the parent's code and name, so picking it stages the
                // parent type itself.
                leafsBean.setCode(bean.getCode());
                leafsBean.setId(bean.getId());
                leafsBean.setIsParent(bean.getIsParent());
                leafsBean.setIsleaf(1);
                leafsBean.setLeafs(null);
                leafsBean.setLevel(2);
                leafsBean.setName(bean.getName());
                leafsBean.setPlatform_id(bean.getPlatform_id());
                leafs.add(leafsBean);
                bean.setLeafs(leafs);
            }
        }
        explvType.setFocusable(false);
        typeAdapter = new TypeExplandAdapter(getActivity(), false);
        explvType.setAdapter(typeAdapter);
        typeAdapter.setItems(types);
        // Highlights the type that was already applied before this panel opened.
        typeAdapter.setSelectedCode(typeAndBrand.getChecked_type());
        explvType.setOnChildClickListener(typeChildClickListener);

        // With no brands the brand section is hidden and brandAdapter stays null. Later code that
        // touches brandAdapter checks the brand list first.
        if (brands != null && brands.size() > 0) {
            rlBrandToolbar.setVisibility(View.VISIBLE);
            brandAdapter = new BrandGridAdapter(getActivity(), false);
            gvBrand.setAdapter(brandAdapter);
            brandAdapter.setItems(brands);
            brandAdapter.setSelectedBrand(typeAndBrand.getChecked_brand());
        } else {
            rlBrandToolbar.setVisibility(View.GONE);
        }
        gvBrand.setOnItemClickListener(brandItemClickListener);

        // The shown picks are also the staged ones, so confirming keeps a field left untouched.
        if (!TextUtils.isEmpty(typeAndBrand.getChecked_type())) {
            selectedTypeCode = typeAndBrand.getChecked_type();
            selectedTypeName = typeAndBrand.getChecked_type_name();
            tvAllType.setText(typeAndBrand.getChecked_type_name());
            tvAllType.setTextColor(getResources().getColor(R.color.foreground));
        } else {
            tvAllType.setText(getResources().getString(R.string.all));
            tvAllType.setTextColor(getResources().getColor(R.color.dark_gray));
        }
        if (!TextUtils.isEmpty(typeAndBrand.getChecked_brand())) {
            selectedBrand = typeAndBrand.getChecked_brand();
            tvAllBrand.setText(typeAndBrand.getChecked_brand());
            tvAllBrand.setTextColor(getResources().getColor(R.color.foreground));
        } else {
            tvAllBrand.setText(getResources().getString(R.string.all));
            tvAllBrand.setTextColor(getResources().getColor(R.color.dark_gray));
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns it in pixels.
     */
    private static int statusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * Width in pixels of the default display. screenHeight does the same for the height.
     */
    public static int screenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getWidth();
    }

    public static int screenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * onConfirm receives the staged code and brand together with typeAndBrand, which already holds
     * them. onReset always receives empty code and brand.
     */
    public interface ScreenCallback {
        void onConfirm(String code, String brand, TypeAndBrandData typeAndBrand);

        void onReset(String code, String brand, TypeAndBrandData typeAndBrand);
    }

    @OnClick({R.id.btn_reset, R.id.btn_sure, R.id.ll_all_type, R.id.ll_all_brand})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset:
                // Unlike list picks, a reset writes to typeAndBrand immediately and does not wait
                // for a confirm.
                typeAndBrand.setChecked_type("");
                typeAndBrand.setChecked_type_name("");
                typeAndBrand.setChecked_brand("");
                typeAdapter.setSelectedCode("");
                tvAllType.setText(getResources().getString(R.string.all));
                tvAllType.setTextColor(getResources().getColor(R.color.dark_gray));
                // Same guard as in onStart: when no brands exist, brandAdapter was never created.
                if (brands != null && brands.size() > 0) {
                    brandAdapter.setSelectedBrand("");
                    tvAllBrand.setText(getResources().getString(R.string.all));
                    tvAllBrand.setTextColor(getResources().getColor(R.color.dark_gray));
                }
                selectedTypeCode = "";
                selectedTypeName = "";
                selectedBrand = "";
                // If the panel closes without a confirm, onDismiss sees this flag and calls
                // onReset.
                resetFlag = true;
                break;
            case R.id.btn_sure:
                // typeAndBrand is updated before the callback, so the listener sees the new picks
                // both in the arguments and in the object.
                typeAndBrand.setChecked_type(selectedTypeCode);
                typeAndBrand.setChecked_type_name(selectedTypeName);
                typeAndBrand.setChecked_brand(selectedBrand);
                if (listener != null) {
                    listener.onConfirm(selectedTypeCode, selectedBrand, typeAndBrand);
                }
                // The confirmed picks stand, so the dismissal must not report a reset.
                resetFlag = false;
                // dismiss() leads to onDismiss, which now finds resetFlag false and stays silent.
                dismiss();
                break;
            case R.id.ll_all_type:
                // Opens a sub-dialog for picking a type. Its result arrives through the listener
                // registered in showTypeDialog.
                showTypeDialog();
                break;
            case R.id.ll_all_brand:
                showBrandDialog();
                break;
        }
    }

    /**
     * onStart gives every type at least one leaf, so each group has a child to look up here. The
     * click is staged and shown, and false reports it as not consumed.
     */
    ExpandableListView.OnChildClickListener typeChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            TypeAndBrandData.TypsBean typsBean = (TypeAndBrandData.TypsBean) typeAdapter.getGroup(groupPosition);
            List<TypeAndBrandData.TypsBean.LeafsBean> leafs = typsBean.getLeafs();
            TypeAndBrandData.TypsBean.LeafsBean bean = leafs.get(childPosition);
            selectedTypeCode = bean.getCode();
            selectedTypeName = bean.getName();
            typeAdapter.setSelectedCode(selectedTypeCode);
            tvAllType.setText(bean.getName());
            tvAllType.setTextColor(getResources().getColor(R.color.foreground));
            return false;
        }
    };

    private AdapterView.OnItemClickListener brandItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The brand comes from the adapter's list at the clicked position, the same list that
            // was handed to setItems.
            selectedBrand = brandAdapter.getItems().get(position);
            brandAdapter.setSelectedBrand(selectedBrand);
            tvAllBrand.setText(selectedBrand);
            tvAllBrand.setTextColor(getResources().getColor(R.color.foreground));
        }
    };

    private void showTypeDialog() {
        AllTypeDialogFragment newFragment = new AllTypeDialogFragment();
        // show() only schedules the fragment transaction, so the listener and arguments set just
        // after it are in place before the sub-dialog is created.
        newFragment.show(getActivity().getFragmentManager(), "all_type");
        newFragment.setListener(new AllTypeDialogFragment.OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(String typeCode, String typeName) {
                // A pick from the sub-dialog is staged and highlighted exactly like a pick from
                // the list.
                selectedTypeCode = typeCode;
                selectedTypeName = typeName;
                typeAdapter.setSelectedCode(selectedTypeCode);
                tvAllType.setText(typeName);
                tvAllType.setTextColor(getResources().getColor(R.color.foreground));
            }
        });
        Bundle args = new Bundle();
        // The sub-dialog receives this same typeAndBrand under the same key this panel reads.
        args.putSerializable("extra_type_and_brand_bean", typeAndBrand);
        newFragment.setArguments(args);
    }

    private void showBrandDialog() {
        AllBrandDialogFragment newFragment = new AllBrandDialogFragment();
        newFragment.show(getActivity().getFragmentManager(), "all_brand");
        newFragment.setListener(new AllBrandDialogFragment.OnBrandSelectedListener() {
            @Override
            public void onBrandSelected(String brand) {
                // The brand is staged and shown like a grid pick. Nothing is written to
                // typeAndBrand until confirm.
                selectedBrand = brand;
                brandAdapter.setSelectedBrand(brand);
                tvAllBrand.setText(brand);
                tvAllBrand.setTextColor(getResources().getColor(R.color.foreground));
            }
        });
        Bundle args = new Bundle();
        args.putSerializable("extra_type_and_brand_bean", typeAndBrand);
        newFragment.setArguments(args);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, including the one triggered by the confirm button.
        super.onDismiss(dialog);
        // A reset not followed by a confirm reports onReset with empty code and brand.
        if (resetFlag) {
            if (listener != null) {
                listener.onReset("", "", typeAndBrand);
            }
        }
    }

    /**
     * Can be called at any time before a button is pressed. Each call replaces the previous
     * listener.
     */
    public void setListener(ScreenCallback listener) {
        this.listener = listener;
    }
}
