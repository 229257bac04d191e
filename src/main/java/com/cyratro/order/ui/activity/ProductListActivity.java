/*
 * Lists the products passed in the launching intent and opens ProductDetailActivity for the tapped
 * one, passing that item's product_base_id as the product id extra.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cyratro.library.widget.decoration.DividerItemDecoration2;
import com.cyratro.order.R;
import com.cyratro.order.base.BaseActivity;
import com.cyratro.order.base.BaseRecyclerAdapter;
import com.cyratro.order.ui.adapter.ProductListAdapter;

import java.util.List;

public class ProductListActivity extends BaseActivity {

    @BindView(R.id.rv_product_list)
    RecyclerView rvProductList;
    ProductListAdapter adapter = null;
    private LinearLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // Sets the toolbar title and back icon and shows the divider under the toolbar.
        setTitleText(getResources().getString(R.string.product_list));
        setLeftIcon(R.mipmap.ic_back_black);
        toolbarDivider.setVisibility(View.VISIBLE);
    }

    @Override
    protected void afterInit() {
        // The serializable extra is used as a raw list, so its items must be of the type
        // ProductListAdapter expects, or reading them will fail.
        List products = (List) getIntent().getSerializableExtra("extra_order_product");
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new ProductListAdapter(this);
        adapter.setItems(products);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ProductListActivity.this, ProductDetailActivity.class);
                // The detail screen receives the item's base product id, which it then loads.
                intent.putExtra("extra_product_id", adapter.getItem(position).getProduct_base_id());
                startActivity(intent);
            }
        });
        rvProductList.setLayoutManager(layoutManager);
        rvProductList.addItemDecoration(new DividerItemDecoration2(this));
        rvProductList.setAdapter(adapter);
    }

    @Override
    protected void onLeftClick() {
        // The left toolbar icon closes this screen.
        super.onLeftClick();
        finish();
    }
}
