/*
 * Shows the user's saved addresses in a vertical list and lets them be added, edited or deleted.
 * Loading and deletion go through the presenter, which answers through the View callbacks here.
 * Edit and delete requests arrive as event-bus events, while add comes from the button. Both add
 * and edit open EditAddressActivity for a result. A result code of 115 reloads both the address
 * list and the user, and showUser then caches that user in shared preferences.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.ToastUtils;
import com.cyratro.order.R;
import com.cyratro.order.util.SpHelper;
import com.cyratro.order.base.BaseMvpActivity;
import com.cyratro.order.entity.AddressData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.frame.contract.ManageAddressContract;
import com.cyratro.order.frame.model.ManageAddressModel;
import com.cyratro.order.frame.presenter.ManageAddressPresenter;
import com.cyratro.order.ui.adapter.MyAddressAdapter;
import com.cyratro.order.ui.dialog.AlertDialog;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class MineAddressActivity extends BaseMvpActivity<ManageAddressPresenter, ManageAddressModel> implements ManageAddressContract.View {

    @BindView(R.id.rv_manage_address)
    RecyclerView rvManageAddress;
    @BindView(R.id.tv_add)
    Button tvAdd;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * A vertical, non-reversed layout. The adapter is created once and refilled by showAddresses.
     */
    private LinearLayoutManager layoutManager;
    private MyAddressAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myaddress;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setTitleText(getResources().getString(R.string.title_address_list));
        setLeftIcon(R.mipmap.ic_back_black);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvManageAddress.setLayoutManager(layoutManager);
        adapter = new MyAddressAdapter(this);
        rvManageAddress.setAdapter(adapter);
    }

    @Override
    protected void afterInit() {
        super.afterInit();
        // The first load, after base setup. Later reloads follow a deletion or an editor result.
        presenter.loadAddresses();
    }

    /**
     * Called for events posted under this tag. The chosen address travels to the editor as an
     * extra.
     */
    @Subscriber(tag = "event_address_edit")
    public void editAddress(AddressData data) {
        //编辑地址
        Intent intent = new Intent(this, EditAddressActivity.class);
        intent.putExtra("extra_choice_address", data);
        // Uses request code 114, but onActivityResult checks only the result code, so any request
        // that returns 115 triggers a refresh.
        startActivityForResult(intent, 114);
    }

    /**
     * With two or more addresses listed, deleting the default one (isDefault 1) is refused with a
     * notice, and any other address is deleted only after the user confirms. With one address or
     * none, deletion is refused outright. For example, with three addresses, deleting a
     * non-default one shows the confirm dialog; with a single address, only the must-keep notice
     * appears.
     */
    @Subscriber(tag = "event_address_delete")
    public void delAddress(final AddressData address) {
        List<AddressData> list = adapter.getItems();
        if (list != null && list.size() > 1) {
            if (address.getIsDefault() == 1) {
                AlertDialog.newInstance(this, 1)
                        .withTitle("提示")
                        .withContent(getString(R.string.default_delete), Gravity.CENTER, 0)
                        .withAlert(getString(R.string.i_know))
                        .setAlertListener(new AlertDialog.OnAlertClickListener() {
                            @Override
                            public void onAlertClick(AlertDialog alertDialog) {
                                alertDialog.dismiss();
                            }
                        }).show();
            } else {
                AlertDialog.newInstance(this, 2).withTitle("提示")
                        .withContent("确定删除选中地址？", Gravity.CENTER, 0)
                        .setChoiceListener(new AlertDialog.OnChoiceClickListener() {
                            @Override
                            public void onPositiveClick(AlertDialog alertDialog) {
                                // Only the id goes to the presenter. The list refreshes only when
                                // the success callback showResult reloads it.
                                presenter.deleteAddress(address.getId());
                                alertDialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick(AlertDialog alertDialog) {
                                alertDialog.dismiss();
                            }
                        }).show();
            }
        } else {
            AlertDialog.newInstance(this, 1)
                    .withTitle("提示")
                    .withContent(getString(R.string.default_must), Gravity.CENTER, 0)
                    .withAlert(getString(R.string.i_know))
                    .setAlertListener(new AlertDialog.OnAlertClickListener() {
                        @Override
                        public void onAlertClick(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                        }
                    }).show();
        }
    }

    @Override
    public void showAddresses(List<AddressData> list) {
        // A null or empty list swaps in the no-data layout. The adapter keeps its previous items
        // but is hidden.
        if (list != null && list.size() > 0) {
            adapter.setItems(list);
            rvManageAddress.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            // Scrolls to the top, so a reload after a deletion or an edit starts at the first
            // address.
            rvManageAddress.scrollToPosition(0);
        } else {
            rvManageAddress.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * The message argument is ignored. A fixed success toast is shown, and the list is reloaded so
     * the deleted row disappears.
     */
    @Override
    public void showResult(String message) {
        ToastUtils.show(this, getString(R.string.delete_success));
        presenter.loadAddresses();
    }

    @Override
    public void showUser(UserData user) {
        // A null user leaves the cached copy unchanged.
        if (user != null) {
            SpHelper.saveObject("sp_user_data", user);
        }
    }

    /**
     * The last argument tells the shared error handler which request failed: 1 here for loading,
     * and 2 below for deletion.
     */
    @Override
    public void showError(int code, String message) {
        onHttpError(code, message, 1);
    }

    @Override
    public void showDeleteError(int code, String message) {
        onHttpError(code, message, 2);
    }

    @OnClick(R.id.tv_add)
    public void onClick() {
        Intent intent = new Intent(this, EditAddressActivity.class);
        // When the current default contact is not marked default (0), the editor is told to make
        // the new address the default.
        if (getUserData().getDefaultCustomerContact().getIsDefault() == 0) {
            intent.putExtra("extra_default_address", true);
        }
        startActivityForResult(intent, 114);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so this covers both the add and the edit flows. The
        // user is reloaded too, since the default contact may have changed.
        if (resultCode == 115) {
            presenter.loadAddresses();
            presenter.loadUser();
        }
    }
}
