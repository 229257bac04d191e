/*
 * Lists saved addresses and turns taps on a row's delete and edit controls into EventBus posts
 * that carry that row's AddressData. bindItem fills in the name, mobile, formatted address and
 * default badge, then installs both listeners. What happens next depends on whichever subscriber
 * registers for the tag. Rows inflate from item_myaddress and are bound by NumberViewHolder
 * through ButterKnife.
 */
package com.cyratro.order.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.order.R;
import com.cyratro.order.base.BaseRecyclerAdapter;
import com.cyratro.order.entity.AddressData;

import org.simple.eventbus.EventBus;

public class MyAddressAdapter extends BaseRecyclerAdapter<AddressData> {
    /**
     * Keeps its own copy of the context given to the base class so it can format the address
     * string resource.
     */
    private Context context;

    public MyAddressAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final int position, final AddressData data) {
        final NumberViewHolder viewHolder = (NumberViewHolder) holder;
        viewHolder.tvName.setText(data.getName());
        viewHolder.tvMobile.setText(data.getMobile());
        // The path text and the contact address are joined with no separator, and the result fills
        // the single format argument of the address resource.
        String text = context.getString(R.string.address, data.getChinesePathId()+ data.getContactAddress());
        viewHolder.tvAddress.setText(text);
        // Only the exact value 1 shows the badge. Every other value hides it, so a recycled row
        // never keeps an earlier item's badge.
        if (data.getIsDefault() == 1) {
            viewHolder.tvDefault.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvDefault.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind, so a recycled row posts the item now bound, not
        // the one it showed before.
        viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Subscribers receive this only if their tag equals the string here exactly.
                EventBus.getDefault().post(data, "event_address_delete");
            }
        });
        viewHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(data, "event_address_edit");
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_myaddress, parent, false);
        return new NumberViewHolder(view);
    }

    class NumberViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_choose)
        ImageView ivChoose;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_default)
        TextView tvDefault;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_edit)
        TextView tvEdit;

        public NumberViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
