/*
 * Shows a list of promotions, one row per PromotionListItemBean. RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which forward to createItemViewHolder and
 * bindItemViewHolder. Each row is a PromotionListItem whose child views ButterKnife binds into a
 * PromotionItemViewHolder. Binding fills the cover, title and subtitle from the bean and stores
 * the bean's link as the row's tag, then passes the row to the base class's bindClickListener.
 */
package com.app.milier.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.ui.component.PromotionListItem;
import com.app.milier.utils.ImageLoadUtil;
import com.jalmerix.api.bean.PromotionListItemBean;

import java.util.HashMap;
import java.util.List;

public class PromotionRecyclerViewAdapter extends BaseRecyclerAdapter {

    static class PromotionItemViewHolder extends RecyclerView.ViewHolder {
        public PromotionItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Bind(R.id.promotion_list_item_cover) ImageView cover;
        @Bind(R.id.promotion_list_item_title) TextView title;
        @Bind(R.id.promotion_list_item_subtitle) TextView subTitle;

        /**
         * Loads the cover through ImageLoadUtil with the scale map built here. It adds a separator
         * after the title and a leading space before the subtitle, so a title of Sale shows as
         * "Sale |" and a subtitle of Today shows as " Today".
         */
        public void bind(final PromotionListItemBean bean) {
            HashMap<String, Integer> scaleOptions = new HashMap<String, Integer>();
            scaleOptions.put("heigth", 240);
            ImageLoadUtil.loadImage(cover, 2, scaleOptions, bean.cover);
            title.setText(bean.title + " |");
            subTitle.setText(" " + bean.subtitle);
            // The link is stored on the row view as its tag, so code that holds only the view can
            // read it back.
            itemView.setTag(bean.link);
        }
    }

    private List<PromotionListItemBean> promotions;

    public PromotionRecyclerViewAdapter(List<PromotionListItemBean> promotions) {
        this.promotions = promotions;
    }

    public PromotionItemViewHolder createItemViewHolder(final ViewGroup parent, int viewType) {
        PromotionListItem item = new PromotionListItem(parent.getContext());
        item.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PromotionItemViewHolder(item);
    }

    public void bindItemViewHolder(PromotionItemViewHolder holder, final int position) {
        holder.bind(promotions.get(position));
        bindClickListener(holder.itemView, holder, position);
    }

    /**
     * Replaces the list reference and redraws every row. getItemCount reads promotions directly,
     * so the list must not be null.
     */
    public void setPromotions(List<PromotionListItemBean> promotions) {
        this.promotions = promotions;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return promotions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((PromotionItemViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
