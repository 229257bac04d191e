/*
 * Shows the shopping cart as two lists, items that can be checked out and invalid ones. The user
 * can select items, change quantities, delete items, clear the invalid ones and go to order
 * confirmation. Requests go through the presenter, which answers through the CartContract.View
 * methods: showCart replaces validItems and invalidItems and resets the selection, showCartResult
 * ends a quantity update, and showCartNotice triggers a full reload. updateTotals, buildIdList and
 * filterChecked all read the check flags and quantities on the beans in validItems. Selection and
 * count changes also arrive as EventBus events, and the summed quantity is posted under
 * event_tab_count.
 */
package com.cyratro.order.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.MaterialProgressBar;
import com.cyratro.library.widget.ScrollListView;
import com.cyratro.order.R;
import com.cyratro.order.base.MvpFragment;
import com.cyratro.order.entity.CartData;
import com.cyratro.order.entity.CartPostData;
import com.cyratro.order.frame.contract.CartContract;
import com.cyratro.order.frame.model.CartModel;
import com.cyratro.order.frame.presenter.CartPresenter;
import com.cyratro.order.ui.activity.OrderConfirmActivity;
import com.cyratro.order.ui.activity.ProductDetailActivity;
import com.cyratro.order.ui.adapter.ShopCarAdapter;
import com.cyratro.order.ui.dialog.AlertDialog;
import com.cyratro.order.ui.widget.LoadingLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 购物车页
 *
 */
public class ShopCartFragment extends MvpFragment<CartPresenter, CartModel>
    implements CartContract.View {

  @BindView(R.id.tv_title)
  TextView tvTitle; // 标题
  @BindView(R.id.ll_right_edit)
  LinearLayout llRightEdit; // 右侧 编辑/完成 容器
  @BindView(R.id.tv_right_edit)
  TextView tvRightEdit; // 右侧 编辑/完成

  @BindView(R.id.view_loading)
  LoadingLayout viewLoading; // 加载布局

  @BindView(R.id.scl_product)
  ScrollView sclProduct; // 待选商品
  @BindView(R.id.slv_product_valid)
  ScrollListView slvProductValid; // 待选商品
  @BindView(R.id.btn_clear_invalid)
  Button btnClearInvalid; // 清空失效宝贝
  @BindView(R.id.slv_product_invalid)
  ScrollListView slvProductInvalid; // 失效商品
  @BindView(R.id.ll_bottom_menu)
  LinearLayout llBottomMenu; // 底部菜单
  @BindView(R.id.cbx_check_all)
  CheckBox cbxCheckAll; // 全选
  @BindView(R.id.tv_cart_totalprice)
  TextView tvCartTotalprice; // 合计
  @BindView(R.id.ll_product_valid)
  LinearLayout llProductValid; // 待选商品容器
  @BindView(R.id.ll_product_invalid)
  LinearLayout llProductInvalid; // 失效商品容器
  @BindView(R.id.btn_goto_balance)
  Button btnGotoBalance; // 去结算
  @BindView(R.id.btn_mult_delete)
  Button btnMultDelete; // 删除按钮
  @BindView(R.id.rl_progressBar)//填充按钮
          LinearLayout llProgressBar;
  @BindView(R.id.ll_loading)
  LinearLayout llLoading;
  @BindView(R.id.tv_progress)
  TextView tvProgress;
  @BindView(R.id.psb_add_cart)
  MaterialProgressBar psbAddCart;

  /**
   * Both lists are null until the first showCart, and each showCart replaces them whole.
   */
  List<CartData.CartBean> validItems; // 可结算
  List<CartData.CartBean> invalidItems; // 失效
  /**
   * True while the delete button replaces the checkout button. It is changed through setEditMode,
   * which stores the opposite of its argument.
   */
  boolean editMode = false;
  @BindView(R.id.view_home_loading)
  LoadingLayout viewHomeLoading;
  @BindView(R.id.ll_home_header)
  LinearLayout llHomeHeader;

  ShopCarAdapter validAdapter, invalidAdapter;

  @Override
  protected int getToolbarLayoutId() {
    return R.layout.layout_shopcar_toolbar;
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.fragment_shopcart;
  }

  @Override
  protected void initViewAndData(Bundle savedInstanceState, View contentView) {
    tvTitle.setText(getString(R.string.shopcar));

    llRightEdit.setVisibility(View.VISIBLE);
    tvRightEdit.setText(getString(R.string.edit_cart));

    // Checkout, progress and delete each take 30% of the screen width, e.g. 324 px on a 1080 px
    // screen. The bottom bar therefore keeps its layout whichever of the three is shown.
    int width = getResources().getDisplayMetrics().widthPixels;
    LinearLayout.LayoutParams balanceParams =
        (LinearLayout.LayoutParams) btnGotoBalance.getLayoutParams();
    balanceParams.width = (int) (width * 0.30);
    btnGotoBalance.setLayoutParams(balanceParams);
    LinearLayout.LayoutParams progressParams =
        (LinearLayout.LayoutParams) llProgressBar.getLayoutParams();
    progressParams.width = (int) (width * 0.30);
    llProgressBar.setLayoutParams(progressParams);
    LinearLayout.LayoutParams deleteParams =
        (LinearLayout.LayoutParams) btnMultDelete.getLayoutParams();
    deleteParams.width = (int) (width * 0.30);
    btnMultDelete.setLayoutParams(deleteParams);

    validAdapter = new ShopCarAdapter(activity, true);

    slvProductValid.setAdapter(validAdapter);
    slvProductValid.setFocusable(false);

    invalidAdapter = new ShopCarAdapter(activity, false);
    slvProductInvalid.setAdapter(invalidAdapter);
    slvProductInvalid.setFocusable(false);

    slvProductValid.setOnItemClickListener(
        new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(activity, ProductDetailActivity.class);
            // The id is already a String; the "" prefix only turns a null id into "null".
            intent.putExtra(
                "extra_product_id",
                "" + validAdapter.getItems().get(position).getProduct_base_id());
            // Started with request code 120. onActivityResult switches on the result code, so this
            // request code is not what it tests.
            startActivityForResult(intent, 120);
          }
        });

    validAdapter.setListener(
        new ShopCarAdapter.OnCartChangeListener() {
          @Override
          public void onItemDeleted(String ids) {
            showLoadingDialog(R.string.loading);
            // The id list comes from the adapter and goes to the same delete call the other delete
            // paths use.
            presenter.deleteCart(ids);
          }

          @Override
          public void onItemChanged(CartData.CartBean bean) {
            // amount is the spec's stock, zero for a line without spec data. At zero the input
            // dialog is not opened at all.
            final int amount = bean.getProductGuige() != null ? bean.getProductGuige().getAmount() : 0;
            if (amount == 0) {
              ToastUtils.show(getActivity(), getString(R.string.amount_less));
              return;
            }
            InputNumberFragment inputNumberFragment = new InputNumberFragment();
            inputNumberFragment.show(getActivity().getFragmentManager(), "tag");
            inputNumberFragment.setOnNumberInputListener(
                new InputNumberFragment.OnNumberInputListener() {
                  @Override
                  public void onNumberInput(int count) {
                    // Input above the stock is clamped: with amount 5 and an input of 8, the toast
                    // shows and the line is set to 5.
                    if (count > amount) {
                      ToastUtils.show(getActivity(), getString(R.string.out_amount));
                      count = amount;
                    }
                    bean.setNum(count);
                    // Sends the new quantity to the server through the count handler, and the
                    // adapter is refreshed so the new quantity shows right away.
                    onShopcarCount(bean);
                    validAdapter.notifyDataSetChanged();
                    inputNumberFragment.dismiss();
                  }
                });
          }
        });
  }

  @Override
  protected void initViews() {
    loadCart();
  }

  @Override
  protected void lazyLoad() {
    super.lazyLoad();
    // Setting editMode to true and then passing it to setEditMode leaves the page in normal mode
    // with the checkout button shown. retry and request code 106 do the same.
    editMode = true;
    setEditMode(editMode);
    reloadCart();
  }

  private void loadCart() {
    showLoadingDialog(R.string.loading);
    presenter.loadCart();
  }

  // 重新请求购物车数据
  private void reloadCart() {
    // The lists and bottom menu are hidden until showCart decides which parts to show; INVISIBLE
    // keeps their space in the layout.
    showContent();
    llProductValid.setVisibility(View.INVISIBLE);
    llProductInvalid.setVisibility(View.INVISIBLE);
    llBottomMenu.setVisibility(View.INVISIBLE);
    tvRightEdit.setVisibility(View.VISIBLE);
    showLoadingDialog(R.string.loading);
    loadCart();
  }

  // 编辑购物车：传入当前状态，切换为相反状态
  private void setEditMode(boolean editMode) {
    // Stores the inverse of the argument. Passing true yields false and shows checkout; passing
    // false yields true and shows delete. The edit click passes the current value, so each tap
    // toggles the mode.
    this.editMode = !editMode;
    if (this.editMode) {
      tvRightEdit.setText(getString(R.string.edit_finish));
      btnMultDelete.setVisibility(View.VISIBLE);
      btnGotoBalance.setVisibility(View.GONE);
    } else {
      tvRightEdit.setText(getString(R.string.edit_cart));
      btnMultDelete.setVisibility(View.GONE);
      btnGotoBalance.setVisibility(View.VISIBLE);
    }
  }

  private void setBalanceLoading(boolean isLoading) {
    // Delete is hidden in both branches, and the false branch shows checkout whatever editMode
    // holds.
    btnMultDelete.setVisibility(View.GONE);
    if (isLoading) {
      btnGotoBalance.setVisibility(View.GONE);
      llProgressBar.setVisibility(View.VISIBLE);
    } else {
      btnGotoBalance.setVisibility(View.VISIBLE);
      llProgressBar.setVisibility(View.GONE);
    }
  }

  // 全选/全不选
  private void checkAllItems(boolean isCheck) {
    // Only valid items are changed; invalid ones keep their flags.
    for (CartData.CartBean bean : validItems) {
      bean.setCheck(isCheck);
    }
    updateTotals();
    cbxCheckAll.setChecked(isCheck);
    validAdapter.notifyDataSetChanged();
  }

  @OnClick({
    R.id.ll_right_edit,
    R.id.cbx_check_all,
    R.id.btn_goto_balance,
    R.id.btn_mult_delete,
    R.id.btn_clear_invalid
  })
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_right_edit:
        setEditMode(editMode);
        break;
      case R.id.cbx_check_all:
        // The checkbox has already toggled when the click arrives, so isChecked is the new state
        // to apply.
        boolean isChecked = ((CheckBox) v).isChecked();
        checkAllItems(isChecked);
        break;
      case R.id.btn_goto_balance:
        // filterChecked returns an ArrayList and never null, so the list can go as a Serializable
        // extra. An empty selection shows a warning instead of opening the confirmation page.
        List<CartData.CartBean> list = filterChecked(validItems);
        if (list != null && list.size() > 0) {
          Intent intent = new Intent(activity, OrderConfirmActivity.class);
          intent.putExtra("extra_order_place", (Serializable) list);
          startActivityForResult(intent, 101);
        } else {
          ToastUtils.showLong(activity, getString(R.string.shopcar_null_warn));
        }

        break;
      case R.id.btn_clear_invalid:
        // The invalid container is hidden before the request and no loading dialog is shown. The
        // id list holds every invalid item, checked or not.
        llProductInvalid.setVisibility(View.GONE);
        String ids = buildIdList(invalidItems, false);
        presenter.deleteCart(ids);
        break;
      case R.id.btn_mult_delete:
        // Takes only checked valid items. An empty string means nothing was selected, and the
        // confirm dialog is skipped.
        final String checkedIds = buildIdList(validItems, true);
        if (!TextUtils.isEmpty(checkedIds)) {
          AlertDialog.newInstance(activity, 2)
              .withTitle(getString(R.string.prompt))
              .withContent(getString(R.string.prompt_del), Gravity.CENTER, Gravity.NO_GRAVITY)
              .setChoiceListener(
                  new AlertDialog.OnChoiceClickListener() {
                    @Override
                    public void onPositiveClick(AlertDialog dialog) {
                      showLoadingDialog(R.string.processing);
                      presenter.deleteCart(checkedIds);
                      dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick(AlertDialog dialog) {
                      dialog.dismiss();
                    }
                  })
              .show();
        } else {
          ToastUtils.show(getActivity(), R.string.shopcar_delete_null_warn);
        }
        break;
    }
  }

  /** 商品选择变化 */
  @Subscriber(tag = "event_shopcart_check")
  public void onShopcarCheck(String ids) {
    // Starts true so that an empty list counts as all checked. The first unchecked item clears the
    // check-all box and ends the scan.
    boolean isAllChecked = true;
    for (CartData.CartBean bean : validItems) {
      if (!bean.isCheck()) {
        isAllChecked = false;
        cbxCheckAll.setChecked(false);
        break;
      }
    }
    updateTotals();
    if (isAllChecked) {
      cbxCheckAll.setChecked(true);
    }
  }

  /** 商品数量变化 */
  @Subscriber(tag = "event_shopcart_count")
  public void onShopcarCount(CartData.CartBean bean) {
    // Swaps checkout for a progress indicator until showCartResult restores it.
    setBalanceLoading(true);
    CartPostData.ModCartPostBean updateBean = new CartPostData.ModCartPostBean();
    updateBean.setId(bean.getId());
    updateBean.setNum(bean.getNum());
    presenter.updateCart(updateBean);
  }

  private void updateTotals() {
    // Only checked lines count: lines with num 2 at 3.5 and num 1 at 10 give a count of 3 and a
    // price of 17.0.
    double price = 0;
    int count = 0;
    for (CartData.CartBean bean : validItems) {
      if (bean.isCheck()) {
        count += bean.getNum();
        // A line without spec data has no price to add.
        float onePrice = bean.getProductGuige() != null ? bean.getProductGuige().getPrice() : 0;
        price += bean.getNum() * onePrice;
      }
    }
    tvCartTotalprice.setText(getString(R.string.price_float_format, price));
    btnGotoBalance.setText(getString(R.string.to_balance_count, count));
  }

  /**
   * Joins ids with commas and leaves no trailing comma: checked ids 3 and 5 give "3,5", and no
   * match gives "". With isCheckOnly false, every item is included.
   */
  private String buildIdList(List<CartData.CartBean> list, boolean isCheckOnly) {
    StringBuffer sb = new StringBuffer();
    for (CartData.CartBean bean : list) {
      if (isCheckOnly) {
        if (bean.isCheck()) {
          if (sb.length() > 0) {
            sb.append(",");
          }
          sb.append(bean.getId());
        }
      } else {
        if (sb.length() > 0) {
          sb.append(",");
        }
        sb.append(bean.getId());
      }
    }
    return sb.toString();
  }

  private List<CartData.CartBean> filterChecked(List<CartData.CartBean> list) {
    List<CartData.CartBean> selects = new ArrayList<>();
    for (CartData.CartBean bean : list) {
      if (bean.isCheck()) selects.add(bean);
    }
    return selects;
  }

  /**
   * Sums the quantities of every item in the valid adapter, checked or not; invalid items are not
   * counted.
   */
  private int getTotalCount() {
    List<CartData.CartBean> items = validAdapter.getItems();
    int count = 0;
    for (int i = 0; i < items.size(); i++) {
      count += items.get(i).getNum();
    }
    return count;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Result code 120 deletes the checked valid items and 126 reloads the cart. Request code 106
    // is checked separately below and can apply as well.
    switch (resultCode) {
      case 120:
        // 删除购物车对应项
        showLoadingDialog(R.string.loading);
        String ids = buildIdList(validItems, true);
        presenter.deleteCart(ids);
        break;
      case 126:
        showLoadingDialog(R.string.loading);
        reloadCart();
        break;
    }

    // Resets to normal mode and reloads, whatever the result code.
    if (requestCode == 106) {
      editMode = true;
      setEditMode(editMode);
      reloadCart();
    }
  }

  @Override
  public void showMessage(String message) {}

  @Override
  public void showCart(CartData data) {
    dismissLoadingDialog();
    // A null result only dismisses the dialog and leaves the page as it was.
    if (data != null) {
      validItems = data.getValids();
      invalidItems = data.getInvalids();

      // Every load re-checks all valid items, replacing any earlier selection; with none left this
      // still clears the totals.
      checkAllItems(true);
      if (invalidItems.size() > 0) {
        llProductInvalid.setVisibility(View.VISIBLE);
      } else {
        llProductInvalid.setVisibility(View.GONE);
      }
      validAdapter.setItems(validItems);
      invalidAdapter.setItems(invalidItems);
      validAdapter.notifyDataSetChanged();
      invalidAdapter.notifyDataSetChanged();
      // Posted after the adapter receives the new items, because getTotalCount reads from the
      // adapter.
      EventBus.getDefault().post(getTotalCount(), "event_tab_count");
      // With both lists empty, the empty view replaces the page and the edit toggle and bottom
      // menu are hidden.
      if (validAdapter.getItems().size() == 0 && invalidAdapter.getItems().size() == 0) {
        showEmpty(
            getString(R.string.shopcar_no_data),
            R.mipmap.ic_shopcart_null,
            getString(R.string.search_go_homepage),
            null);
        llProductValid.setVisibility(View.INVISIBLE);
        llProductInvalid.setVisibility(View.INVISIBLE);
        llBottomMenu.setVisibility(View.GONE);
        tvRightEdit.setVisibility(View.GONE);
      } else {
        llBottomMenu.setVisibility(View.VISIBLE);
        tvRightEdit.setVisibility(View.VISIBLE);
        if (invalidItems.size() > 0) {
          llProductInvalid.setVisibility(View.VISIBLE);
        } else {
          llProductInvalid.setVisibility(View.GONE);
        }
        if (validItems.size() > 0) {
          llProductValid.setVisibility(View.VISIBLE);
        } else {
          llProductValid.setVisibility(View.GONE);
        }
      }
    }
  }

  @Override
  public void showCartResult(String message) {
    // Ends the loading state started by onShopcarCount and recomputes the totals with the new
    // quantity.
    setBalanceLoading(false);
    updateTotals();
    EventBus.getDefault().post(getTotalCount(), "event_tab_count");
  }

  @Override
  public void showCartNotice(String message) {
    // Reloads the whole cart after any notice from the presenter.
    dismissLoadingDialog();
    reloadCart();
  }

  @Override
  protected void retry() {
    editMode = true;
    setEditMode(editMode);
    reloadCart();
  }

  @Override
  protected void onActionNegative() {
    // Asks over EventBus for a switch to the home tab.
    EventBus.getDefault().post(new String[] {"tab_home"}, "tab_main_change");
  }

  @Override
  public void showError(int code, String message) {
    // Both error paths go to onRequestFailed and differ only in the last argument.
    onRequestFailed(code, message, 1);
  }

  @Override
  public void showCartError(int code, String message) {
    onRequestFailed(code, message, 2);
  }
}
