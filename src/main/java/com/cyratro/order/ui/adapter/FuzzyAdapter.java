/*
 * Lists keyword suggestions in a RecyclerView and marks where the current keyword appears in each
 * suggestion name. setKeyword stores the text and redraws. bindItem then replaces every occurrence
 * of that text with the fuzzy_title string formatted with the keyword, and renders the result as
 * HTML.
 */
package com.cyratro.order.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.order.R;
import com.cyratro.order.base.BaseRecyclerAdapter;
import com.cyratro.order.entity.KeywordsData;

public class FuzzyAdapter extends BaseRecyclerAdapter<KeywordsData.DataBean> {

    Context context;
    String keyword;

    public FuzzyAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, KeywordsData.DataBean item) {
        NumberViewHolder numberHolder = (NumberViewHolder) holder;
        numberHolder.tvFuzzy.setTextColor(context.getResources().getColor(R.color.black));
        // setKeyword must run with a non-null value before rows bind, because String.replace
        // throws on a null target.
        String origin = context.getResources().getString(R.string.fuzzy_title,keyword);
        // Matching is exact and case-sensitive: with keyword "pp", the name "apple" becomes "a",
        // then the formatted string, then "le".
        String replaced = item.getName().replace(keyword,origin);
        // Html.fromHtml interprets markup from both the resource string and the suggestion name
        // itself.
        numberHolder.tvFuzzy.setText(Html.fromHtml(replaced));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_search_history, parent, false);
        NumberViewHolder holder = new NumberViewHolder(view);
        return holder;
    }

    class NumberViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_history_title)
        TextView tvFuzzy;

        public NumberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
