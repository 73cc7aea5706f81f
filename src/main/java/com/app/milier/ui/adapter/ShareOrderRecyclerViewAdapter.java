/*
 * Shows a list of shared orders in a RecyclerView, optionally framed by a header and a footer
 * view. onBindViewHolder maps each adapter position to an order, skipping header and footer rows.
 * It hands the adapter's image and praise listeners to the row holder before bindData fills in the
 * avatar, text, images and praise state. Rows react to three taps: praising through the praise
 * listener, opening an image through the image listener with a bundle of URLs and an index, and
 * opening the author's profile screen. appendOrders and setOrders change the list and notify the
 * RecyclerView.
 */
package com.app.milier.ui.adapter;

import android.content.Intent;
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
import com.app.milier.ui.activity.OtherUserActivity;
import com.app.milier.ui.component.Gallery;
import com.app.milier.ui.component.PraiseButton;
import com.app.milier.utils.AppState;
import com.app.milier.utils.AvatarUtil;
import com.app.milier.utils.DateUtils;
import com.app.milier.utils.DensityUtils;
import com.jalmerix.api.bean.ImageBean;
import com.jalmerix.api.bean.ShareOrderBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ShareOrderRecyclerViewAdapter extends BaseRecyclerAdapter {

    private List<ShareOrderBean> orders;
    private ImageClickListener galleryListener;
    private PraiseListener praiseListener;

    /**
     * This constructor has both a header and a footer, so order positions are shifted by one.
     */
    public ShareOrderRecyclerViewAdapter(View headerView, View footerView, List<ShareOrderBean> orders) {
        super(true, headerView, true, footerView);
        this.orders = orders;
    }

    /**
     * This constructor has no header, so adapter positions equal order indices.
     */
    public ShareOrderRecyclerViewAdapter(View emptyView, List<ShareOrderBean> orders) {
        super(false, null, true, emptyView);
        this.orders = orders;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShareOrderItemViewHolder viewHolder = (ShareOrderItemViewHolder) holder;
        bindItemHolder(viewHolder, position);
    }


    public void bindItemHolder(ShareOrderItemViewHolder holder, int position) {
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            return;
        }
        // Listeners are copied into the holder on every bind, so a listener set on the adapter
        // reaches a row only when that row is next bound.
        holder.setPraiseListener(praiseListener);
        holder.setGalleryListener(galleryListener);
        // With a header, adapter position 1 is order 0. For example, position 4 reads orders[3].
        holder.bindData(orders.get(hasHeader ? position - 1 : position));
    }


    /**
     * Holds one order row. Header and footer holders are built with bindViews false and keep null
     * fields.
     */
    static class ShareOrderItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_avatar)
        ImageView avatar;
        @Bind(R.id.tv_nickname)
        TextView nickname;
        @Bind(R.id.tv_datetime)
        TextView datetime;
        @Bind(R.id.tv_product_name)
        TextView productName;
        @Bind(R.id.tv_content)
        TextView content;
        @Bind(R.id.rcv_share_order_images)
        Gallery gallery;
        @Bind(R.id.icon_is_praised)
        PraiseButton praiseButton;
        private ImageClickListener galleryListener;
        private PraiseListener praiseListener;


        public void setGalleryListener(ImageClickListener galleryListener) {
            this.galleryListener = galleryListener;
        }

        public void setPraiseListener(PraiseListener praiseListener) {
            this.praiseListener = praiseListener;
        }

        public ShareOrderItemViewHolder(View view, boolean bindViews) {
            super(view);
            if (bindViews) {
                ButterKnife.bind(this, view);
            }
        }

        public void bindData(final ShareOrderBean order) {
            AvatarUtil avatarUtil = new AvatarUtil(itemView.getContext());

            // The avatar is resized to 48 dp wide, and a height of 0 tells Picasso to keep the
            // aspect ratio.
            int avatarSize = DensityUtils.dpToPx(itemView.getContext(), 48.0F);
            Picasso.with(itemView.getContext()).load(avatarUtil.getAvatarUrl(order.avatarID)).resize(avatarSize, 0).into(avatar);
            nickname.setText(order.nickname);
            datetime.setText(DateUtils.formatDateTime(order.createTime));
            productName.setText(order.prodName);
            content.setText(order.content);
            // Null image entries are dropped, so gallery positions count only the non-null images.
            final ArrayList<ImageBean> imageBeans = new ArrayList<>();
            for (String image : order.images) {
                if (image != null) {
                    ImageBean bean = new ImageBean();
                    bean.imageUri = image;
                    imageBeans.add(bean);
                }
            }
            gallery.setImages(imageBeans);

            // The praise button is optional in the layout, so praise setup is skipped when it is
            // absent.
            if (praiseButton != null) {
                praiseButton.setIsActive(order.isPraisedByMe);
                praiseButton.setPraiseCount(order.praiseCount);
                praiseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap praises only when the user is signed in, the order is not already
                        // praised and a listener is set. Marking the order praised before the
                        // callback makes later taps on it do nothing.
                        if (AppState.signedIn) {
                            if (!order.isPraisedByMe) {
                                if (praiseListener != null) {
                                    order.isPraisedByMe = true;
                                    praiseListener.onPraise(praiseButton,order);
                                }
                            }
                        }

                    }
                });
            }


            gallery.setMyItemClickListener(new Gallery.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Bundle bundle = new Bundle();
                    // The bundle carries the image URLs in gallery order under "images" and the
                    // tapped index under "position".
                    ArrayList picUrls = new ArrayList(imageBeans.size());
                    for (ImageBean imageBean : imageBeans) {
                        picUrls.add(imageBean.imageUri);
                    }
                    bundle.putSerializable("images", picUrls);
                    bundle.putInt("position", position);
                    if (galleryListener != null) {
                        galleryListener.onImageClick(bundle);
                    }
                }
            });

            // Tapping anywhere else on the row opens the author's profile, passing the id,
            // nickname and avatar id as extras.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(itemView.getContext(), OtherUserActivity.class);
                    intent.putExtra("userId", order.userId);
                    intent.putExtra("userName", order.nickname);
                    intent.putExtra("avatar", order.avatarID);

                    itemView.getContext().startActivity(intent);
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // For example, 10 orders with a header and a footer give 12 rows.
        int count = orders.size();
        if (hasHeader) {
            count++;
        }
        if (hasFooter) {
            count++;
        }
        return count;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ShareOrderItemViewHolder holder;
        // view type 1 is the header, 2 the footer
        if (i == 1) {
            holder = new ShareOrderItemViewHolder(headerView, false);
        } else if (i == 2) {
            holder = new ShareOrderItemViewHolder(footerView, false);
        } else {
            // All other view types inflate a new order row with its views bound.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.share_order_list_item_component, viewGroup, false);
            holder = new ShareOrderItemViewHolder(view, true);
        }

        return holder;
    }


    public void setImageClickListener(ImageClickListener listener) {
        this.galleryListener = listener;
    }

    public void setPraiseListener(PraiseListener listener) {
        this.praiseListener = listener;
    }

    /**
     * The inserted range is offset by one for the header. The emptyView variant has no header, so
     * there it is not offset.
     */
    public void appendOrders(List<ShareOrderBean> beans) {
        // Example: with a header and 4 orders, appending 2 notifies an insertion of 2 rows at
        // position 5.
        int startPos = this.orders.size();
        this.orders.addAll(beans);
        this.notifyItemRangeInserted(hasHeader ? startPos + 1 : startPos, beans.size());
    }

    /**
     * Replaces the list outright and redraws everything, since the old rows' positions may no
     * longer match the new list.
     */
    public void setOrders(List<ShareOrderBean> beans) {
        this.orders = beans;
        this.notifyDataSetChanged();
    }


    /**
     * Receives the bundle built when an image is tapped.
     */
    public interface ImageClickListener {
        void onImageClick(Bundle extras);
    }

    /**
     * Receives the tapped button and its order. The order is already marked as praised by the time
     * this runs.
     */
    public interface PraiseListener {
        void onPraise(PraiseButton button, ShareOrderBean order);
    }
}
