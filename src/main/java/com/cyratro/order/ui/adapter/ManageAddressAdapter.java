/*
 * Lists saved addresses in a RecyclerView. It marks the address whose id equals the id given at
 * construction and flags the default address. Each row shows the name, phone and full address.
 * Tapping a row's edit icon posts that AddressData on the default EventBus under the
 * "event_address_edit" tag, so the edit runs in whichever subscriber listens for that tag.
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

public class ManageAddressAdapter extends BaseRecyclerAdapter<AddressData> {

    private Context context;
    /**
     * Set only in the constructor and compared with each item's id. It must be non-null, because
     * bindItem calls equals on it, and this class offers no way to change the selection
     * afterwards.
     */
    private String selectedId;

    public ManageAddressAdapter(Context context, String id) {
        super(context);
        this.context = context;
        this.selectedId = id;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, final AddressData item) {
        NumberViewHolder numberHolder = (NumberViewHolder) holder;
        numberHolder.tvName.setText(item.getName());
        numberHolder.tvMobile.setText(item.getMobile());
        // The path text and the street text are joined with no separator and passed as a single
        // argument to the address format string.
        numberHolder.tvAddress.setText(context.getString(R.string.address, item.getChinesePathId() + item.getContactAddress()));
        // Only the value 1 shows the default label; 0 or any other value hides it.
        if (item.getIsDefault() == 1) {
            numberHolder.tvDefault.setVisibility(View.VISIBLE);
        } else {
            numberHolder.tvDefault.setVisibility(View.GONE);
        }
        // Both branches set the colors and the check mark, so a recycled row that was selected
        // does not keep its highlight.
        if (selectedId.equals(item.getId())) {
            numberHolder.tvName.setTextColor(context.getResources().getColor(R.color.foreground));
            numberHolder.tvMobile.setTextColor(context.getResources().getColor(R.color.foreground));
            numberHolder.ivChoose.setVisibility(View.VISIBLE);
        } else {
            numberHolder.tvName.setTextColor(context.getResources().getColor(R.color.black));
            numberHolder.tvMobile.setTextColor(context.getResources().getColor(R.color.black));
            numberHolder.ivChoose.setVisibility(View.GONE);
        }
        numberHolder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A subscriber must register with this exact tag string, or the post reaches no
                // one.
                EventBus.getDefault().post(item, "event_address_edit");
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_manageaddress, parent, false);
        NumberViewHolder holder = new NumberViewHolder(view);
        return holder;
    }

    class NumberViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_choose)
        ImageView ivChoose;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.tv_default)
        TextView tvDefault;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.iv_edit)
        ImageView ivEdit;

        public NumberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
