/*
 * Shows a user's share orders as a list followed by one footer row, with no header. The list can
 * be replaced with setOrders or added to with appendOrders. Each row shows the batch number,
 * product name, content, formatted creation time and an image gallery, plus a label picked by the
 * audit status. A tap on a gallery image packs every image URL of that order and the tapped index
 * into a Bundle. That Bundle goes to the listener set with setImageClickListener, if one is set
 * when the tap happens.
 */
package com.app.milier.ui.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.ui.component.Gallery;
import com.app.milier.utils.DateUtils;
import com.jalmerix.api.bean.ImageBean;
import com.jalmerix.api.bean.ShareOrderBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MyShareOrderRecyclerViewAdapter extends BaseRecyclerAdapter {
    private List<ShareOrderBean> orders;

    public MyShareOrderRecyclerViewAdapter(View footer, List<ShareOrderBean> orders) {
        // The header flag is off, so order positions match list indexes, while the footer flag
        // adds the single trailing row.
        super(false, null, true, footer);
        this.orders = orders;
    }

    /**
     * Only view type 2 reuses the footer view. Every other type inflates a fresh order row and
     * binds its six fields.
     */
    public MyShareOrderItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        MyShareOrderItemViewHolder holder;
        if (viewType == 2) {
            holder = new MyShareOrderItemViewHolder(footerView, false);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.my_share_order_list_item_component, parent, false);
            holder = new MyShareOrderItemViewHolder(view, true);
        }
        return holder;
    }

    /**
     * The order at the same index is bound with no offset. With 3 orders, positions 0 to 2 bind
     * orders 0 to 2, and the footer at position 3 is skipped if the base class reports it as the
     * footer.
     */
    public void bindItem(MyShareOrderItemViewHolder holder, int position) {
        if (!isHeaderPosition(position) && !isFooterPosition(position)) {
            holder.bind(orders.get(position));
        }
    }

    /**
     * Rows read this field when a tap happens, so a listener set after the rows were bound is
     * still used.
     */
    public void setImageClickListener(ShareOrderRecyclerViewAdapter.ImageClickListener listener) {
        this.imageClickListener = listener;
    }

    /**
     * Swaps in a new list and redraws every row, because old positions no longer match the new
     * data.
     */
    public void setOrders(List<ShareOrderBean> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    public void appendOrders(List<ShareOrderBean> orders) {
        // In the next two lines, orders is the parameter, not the field, so the inserted count is
        // the number of new items. this.orders must be a list that can be changed, because addAll
        // changes it in place. With 4 old orders and 3 new ones, rows 4 to 6 are reported as
        // inserted and the footer moves from 4 to 7.
        int oldSize = this.orders.size();
        this.orders.addAll(orders);
        // No header row, so the new items start right at the old size.
        notifyItemRangeInserted(oldSize, orders.size());
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer row, so an empty list still produces one row.
        return orders.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyShareOrderItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Non-static so row clicks can reach the adapter's imageClickListener at click time.
     */
    class MyShareOrderItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_period)
        TextView tvPeriod;

        @Bind(R.id.tv_product_name)
        TextView tvProdName;

        @Bind(R.id.gallery)
        Gallery gallery;

        @Bind(R.id.tv_content)
        TextView tvContent;

        @Bind(R.id.img_label)
        ImageView imgLabel;

        @Bind(R.id.tv_time)
        TextView tvTime;

        public MyShareOrderItemViewHolder(View view, boolean bindView) {
            super(view);
            if (bindView) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * The period line uses the period_num string resource with the batch number filled in. The
         * creation time is formatted with DateUtils.formatDateTime.
         */
        public void bind(ShareOrderBean order) {
            tvPeriod.setText(tvPeriod.getContext().
                    getString(R.string.period_num, order.batchNo));
            tvProdName.setText(order.prodName);
            // A null or empty content clears the text so nothing carries over from a recycled row.
            if (order.content != null && !order.content.isEmpty()) {
                tvContent.setText(order.content);
            } else {
                tvContent.setText("");
            }
            tvTime.setText(DateUtils.formatDateTime(order.createTime));

            // With no images the gallery and its click listener are cleared so nothing carries over
            // from a recycled row.
            if (order.images != null) {
                // Each URL is wrapped in an ImageBean because the gallery takes ImageBeans. The
                // list is final so the click callback below can read it.
                final List<ImageBean> imageBeans = new ArrayList<>();
                for (String url : order.images) {
                    ImageBean bean = new ImageBean();
                    bean.imageUri = url;
                    imageBeans.add(bean);
                }

                gallery.setImages(imageBeans);
                // The listener captures this order's image list, so a recycled row gets a new
                // listener together with its new images.
                gallery.setMyItemClickListener(new Gallery.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Bundle bundle = new Bundle();
                        // Rebuilds the list of URLs from the captured beans when the tap happens.
                        // The result is an ArrayList, so it can be stored in the Bundle with
                        // putSerializable under "images", next to the tapped "position".
                        ArrayList<String> images = new ArrayList<>(imageBeans.size());
                        for (ImageBean bean : imageBeans) {
                            images.add(bean.imageUri);
                        }
                        bundle.putSerializable("images", images);
                        bundle.putInt("position", position);

                        // If no listener is set, the tap is ignored after the Bundle has been
                        // built.
                        if (imageClickListener != null) {
                            imageClickListener.onImageClick(bundle);
                        }
                    }
                });
            } else {
                gallery.setImages(new ArrayList<ImageBean>());
                gallery.setMyItemClickListener(null);
            }

            // "PASS" hides the label with INVISIBLE, which keeps its space in the layout.
            // "NOT_PASS" shows the failed drawable. Any other non-null status shows the auditing
            // drawable, and both drawables are loaded into the label with Picasso.
            if (order.auditStatus != null) {
                if (order.auditStatus.equals("PASS")) {
                    imgLabel.setVisibility(View.INVISIBLE);
                } else if (order.auditStatus.equals("NOT_PASS")) {
                    imgLabel.setVisibility(View.VISIBLE);
                    Picasso.with(imgLabel.getContext())
                            .load(R.drawable.label_failed)
                            .into(imgLabel);
                } else {
                    imgLabel.setVisibility(View.VISIBLE);
                    Picasso.with(imgLabel.getContext())
                            .load(R.drawable.label_auditting)
                            .into(imgLabel);
                }
            }
        }
    }

    /**
     * Stays null until setImageClickListener is called. Every row holder reads it through the
     * outer adapter.
     */
    private ShareOrderRecyclerViewAdapter.ImageClickListener imageClickListener;
}
