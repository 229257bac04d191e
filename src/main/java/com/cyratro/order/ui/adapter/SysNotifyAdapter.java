/*
 * Shows app-version records in a RecyclerView as notice rows. Each record's code is compared with
 * the installed version code. A newer record becomes an upgrade prompt with its version name and a
 * right arrow. An older or equal record shows its version name as the title and its message as the
 * detail text.
 */
package com.cyratro.order.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.library.util.AppInfo;
import com.cyratro.order.R;
import com.cyratro.order.base.BaseRecyclerAdapter;
import com.cyratro.order.entity.AppUpData;

public class SysNotifyAdapter extends BaseRecyclerAdapter<AppUpData> {

    /**
     * Kept for resource lookups and for reading the installed version code.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, AppUpData data) {
        ViewHolder vHolder = (ViewHolder) holder;
        vHolder.tvTime.setText(data.getCreate_time());
        // Example: a record with code 12 against an installed code of 10 takes the upgrade branch.
        // Code 10 takes the else branch, so an equal version counts as not newer.
        if (data.getCode() > AppInfo.getVersionCode(context)) {
            // A recycled release-notes row gets its version line, arrow and detail size back.
            vHolder.tvTitle.setText("您的应用有可升级的版本");
            vHolder.tvNoticeOrderid.setVisibility(View.VISIBLE);
            vHolder.tvNoticeOrderid.setText("V" + data.getVersion());
            vHolder.tvLookDetail.setText("点击升级");
            // The detail size here is a dimension in pixels, whereas the else branch passes 14 in
            // the default scaled unit.
            vHolder.tvLookDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_small));
            vHolder.ivRight.setVisibility(View.VISIBLE);
        } else {
            vHolder.tvTitle.setText("V" + data.getVersion());
            // The version line is hidden because the title already carries the version.
            vHolder.tvNoticeOrderid.setVisibility(View.GONE);
            vHolder.tvLookDetail.setText(data.getMessage());
            vHolder.tvLookDetail.setTextSize(14);
            vHolder.ivRight.setVisibility(View.GONE);
            vHolder.tvLookDetail.setTextColor(context.getResources().getColor(R.color.dark_gray));
        }
    }

    public SysNotifyAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Views are bound once when the holder is created and reused on every rebind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_notice_orderid)
        TextView tvNoticeOrderid;
        @BindView(R.id.tv_look_detail)
        TextView tvLookDetail;
        @BindView(R.id.iv_right)
        ImageView ivRight;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
