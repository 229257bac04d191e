/*
 * Lists the user's addresses so one can be picked, added or edited. afterInit shows a loading
 * dialog and asks the presenter for the list, which comes back in showAddresses. Picking an item
 * returns it with result code 113. When the user's default contact has isDefault 0, the picked
 * address is first sent to the presenter with isDefault 1. Returning from the edit screen with
 * result 115 reloads both the list and the user.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.order.R;
import com.cyratro.order.base.BaseMvpActivity;
import com.cyratro.order.base.BaseRecyclerAdapter;
import com.cyratro.order.entity.AddressData;
import com.cyratro.order.entity.AddressPostData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.frame.contract.ManageAddressContract;
import com.cyratro.order.frame.model.ManageAddressModel;
import com.cyratro.order.frame.presenter.ManageAddressPresenter;
import com.cyratro.order.ui.adapter.ManageAddressAdapter;
import com.cyratro.order.util.SpHelper;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class ManageAddressActivity extends BaseMvpActivity<ManageAddressPresenter, ManageAddressModel> implements ManageAddressContract.View {

    @BindView(R.id.rv_manage_address)
    RecyclerView rvManageAddress;
    @BindView(R.id.tv_add)
    Button tvAdd;
    private LinearLayoutManager layoutManager;
    private ManageAddressAdapter adapter;
    /**
     * Id passed in by the caller and handed to the adapter; it is null when the extra is absent.
     */
    private String addressId="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manageaddress;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setTitleText(getResources().getString(R.string.title_address_list));
        setLeftIcon(R.mipmap.ic_back_black);
        addressId=getIntent().getStringExtra("extra_address_id");
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvManageAddress.setLayoutManager(layoutManager);
        adapter=new ManageAddressAdapter(this,addressId);
        rvManageAddress.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void afterInit() {
        showLoading(R.string.loading);
        presenter.loadAddresses();
    }

    @Subscriber(tag = "event_address_edit")
    public void editAddress(AddressData address){
        Intent intent=new Intent(this,EditAddressActivity.class);
        intent.putExtra("extra_choice_address",address);
        // Request 114; only result 115 from the edit screen triggers a reload in onActivityResult.
        startActivityForResult(intent,114);
    }

    @Override
    public void showAddresses(List<AddressData> addresses) {
        // A null or empty list leaves the adapter's current items, but the loading dialog is
        // hidden either way.
        if (addresses!=null&&addresses.size()>0){
            adapter.setItems(addresses);
        }
        hideLoading();
    }

    @Override
    public void showResult(String msg) {

    }

    @Override
    public void showMessage(String msg) {
        // Closes the screen, so a result set earlier, such as the 113 from an item click, reaches
        // the caller.
        hideLoading();
        finish();
    }

    @Override
    public void showUser(UserData userData) {
        if(userData!=null){
            SpHelper.saveObject("sp_user_data", userData);
        }
    }

    @Override
    public void showDeleteError(int code,String msg) {
        // Delete failures and other failures differ only in the last argument passed to
        // onHttpError.
        onHttpError(code,msg,2);
    }

    @Override
    public void showError(int code,String msg) {
        onHttpError(code,msg,1);
    }

    @OnClick(R.id.tv_add)
    public void onClick() {
        Intent intent=new Intent(this,EditAddressActivity.class);
        // When the user's default contact has isDefault 0, the edit screen gets
        // extra_default_address true; the same test decides the item-click path below.
        if(getUserData().getDefaultCustomerContact().getIsDefault()==0){
            intent.putExtra("extra_default_address",true);
        }
        startActivityForResult(intent,114);
    }

    // 选中地址后返回；没有默认地址时先把选中的地址提交更新
    private BaseRecyclerAdapter.OnItemClickListener itemClickListener=new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            AddressData address = adapter.getItem(position);
            Intent intent=new Intent();
            intent.putExtra("extra_choice_address",address);
            // The result is set before either path, so it stays in place whether the screen closes
            // now or after the update.
            setResult(113,intent);
            if (getUserData().getDefaultCustomerContact().getIsDefault()!=0){
                finish();
            }else {
                showLoading(R.string.processing);
                // The update body copies the chosen address's fields and makes it the default, and
                // the request is keyed by its id.
                AddressPostData postData=new AddressPostData();
                postData.setContactAddress(address.getContactAddress());
                postData.setContactPathId(address.getContactPathId());
                postData.setIsDefault(1);
                postData.setMobile(address.getMobile());
                postData.setName(address.getName());
                presenter.updateAddress(address.getId(),postData);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 编辑地址返回后刷新地址列表和用户信息
        if (resultCode==115){
            // Both requests run without the loading dialog, unlike afterInit.
            presenter.loadAddresses();
            presenter.loadUser();
        }
    }
}
