/*
 * Lists a user's purchase orders in a RecyclerView, with one footer row after them. getItemCount
 * counts the orders plus one, createItemViewHolder wraps the shared footerView without view
 * binding for view type 2 and inflates and binds a row for any other type, and bindItemViewHolder
 * skips the footer position. Each order row is filled by its holder according to the item mode
 * fixed at construction: 0 shows the ongoing-detail button, 1 shows the finished-detail button
 * with the winner panel, and any other value shows only the winner panel when a winner exists. The
 * nickname and avatar from setUserInfo are read when a row's button is clicked, not when the row
 * is bound.
 */
package com.app.milier.ui.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.ui.activity.OrderDetailActivity;
import com.app.milier.ui.activity.OtherUserLuckyNumActivity;
import com.app.milier.ui.activity.ProductionDetailActivity;
import com.app.milier.utils.AppState;
import com.app.milier.utils.DialogHelper;
import com.app.milier.utils.ImageLoadUtil;
import com.app.milier.utils.ToastUtil;
import com.jalmerix.api.bean.UserOrderBean;

import java.util.HashMap;
import java.util.List;

public class BuyRecordRecyclerViewAdapter extends BaseRecyclerAdapter {

    /**
     * Read inside the holders' click listeners at click time, so calling setUserInfo after rows
     * are bound still affects later clicks.
     */
    private String nickname;
    private String avatarId;

    /**
     * The caller's list object is used directly: appendOrders adds into it in place, and setOrders
     * swaps the reference.
     */
    private List<UserOrderBean> orders;
    /**
     * Chooses which panels bindOrder shows; it is set only by the constructor, so every row in
     * this adapter uses the same mode.
     */
    private int itemMode = 0;

    private int userId;

    public BuyRecordRecyclerViewAdapter(View footerView, List<UserOrderBean> orders, int viewMode) {
        super(false, null, true, footerView);
        this.orders = orders;
        this.itemMode = viewMode;
    }

    @Override
    public BuyRecordItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((BuyRecordItemViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer row; with 3 orders the count is 4 and position 3 is the
        // footer.
        return orders.size() + 1;
    }

    public BuyRecordItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // view type 2 is the footer
        if(viewType == 2) {
            // The same footerView instance backs this holder, and ButterKnife binding is skipped,
            // so its view fields stay null and bindItemViewHolder must never reach bindOrder for
            // it.
            return new BuyRecordItemViewHolder(footerView, false);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.buy_record_list_item_component, parent, false);
            return new BuyRecordItemViewHolder(itemView, true);
        }
    }

    /**
     * The name and avatar are passed to the lucky-number and order-detail screens. userId is
     * stored but never read in this class.
     */
    public void setUserInfo(int userId, String name, String avatar) {
        this.userId = userId;
        nickname = name;
        avatarId = avatar;
    }
    public void bindItemViewHolder(BuyRecordItemViewHolder holder, int position) {

        // The check must come before orders.get: with 3 orders, position 3 is the footer and
        // get(3) would throw an IndexOutOfBoundsException.
        if(isFooterPosition(position)) {
            return;
        }
        final UserOrderBean order = orders.get(position);
        holder.bindOrder(order, itemMode);
    }

    public void appendOrders(List<UserOrderBean> newOrders) {
        // The size is taken before addAll, so the inserted range starts right after the old last
        // order and before the footer. For example, with 10 old orders and 5 new ones, positions
        // 10 to 14 are announced and the footer moves to 15.
        int oldSize = orders.size();
        // A null list makes addAll throw a NullPointerException.
        orders.addAll(newOrders);
        notifyItemRangeInserted(oldSize, newOrders.size());
    }

    public void setOrders(List<UserOrderBean> newOrders) {
        // The list is replaced by reference and all rows are redrawn, so no range bookkeeping is
        // needed here.
        orders = newOrders;
        notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so its click listeners can read the adapter's nickname and
     * avatarId.
     */
    class BuyRecordItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.buy_record_item_product_cover) ImageView productCover;
        @Bind(R.id.buy_record_item_product_name) TextView productName;
        @Bind(R.id.buy_record_item_total_need_person_time) TextView totalNeedPersonTime;
        @Bind(R.id.buy_record_item_buy_person_time) TextView buyPersonTime;
        @Bind(R.id.buy_record_item_winner_nickname) TextView winnerNickname;
        @Bind(R.id.buy_record_item_winner_id) TextView winnerId;
        @Bind(R.id.buy_record_item_winner_number) TextView winnerNumber;
        @Bind(R.id.tv_checkout_my_num) TextView checkOutMyNum;
        @Bind(R.id.buy_record_item_winner_info_panel) View winnerInfoPanel;
        @Bind(R.id.tv_order_detail_ongoing) TextView orderDetailOngoingTv;
        @Bind(R.id.tv_order_detail_finished) TextView orderDetailFinishedTv;

        public BuyRecordItemViewHolder(View itemView, boolean bindView) {
            super(itemView);
            if (bindView) {
                ButterKnife.bind(this, itemView);
            }
        }

        public void bindOrder(final UserOrderBean order, int viewMode) {
            HashMap<String, Integer> size = new HashMap<>();
            size.put("heigth", 100);
            size.put("width", 100);
            ImageLoadUtil.loadImage(productCover, 6, size, order.cover);

            // The title is the period string formatted with batchNo, followed directly by the
            // product name.
            productName.setText(productName.getContext().getString(R.string.period_num, order.batchNo) + order.prodName);
            // For example, timesNeed 50 produces the all_need string, then ": 50 ", then the
            // person_time string.
            totalNeedPersonTime.setText(totalNeedPersonTime.getContext().getString(R.string.all_need)+ ": " + order.timesNeed + " " + totalNeedPersonTime.getContext().getString(R.string.person_time));
            buyPersonTime.setText(" " + order.timesBuy + " ");
            // Listeners are set again on every bind because holders are recycled; each one
            // captures this row's final order, so a click always uses the order shown.
            checkOutMyNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Signed-in users open the lucky-number screen; anyone else gets a toast, and
                    // a sign-in broadcast is sent instead.
                    if (AppState.signedIn) {
                        Intent intent = new Intent(productCover.getContext(), OtherUserLuckyNumActivity.class);
                        intent.putExtra("avatar", avatarId);
                        intent.putExtra("userNickname", nickname);
                        // The order's own userId is sent, not the adapter's userId field.
                        intent.putExtra("userId", order.userId);
                        intent.putExtra("productPeriodId", order.productPeriodId);
                        intent.putExtra("batchNo", order.batchNo);
                        intent.putExtra("productName", order.prodName);
                        intent.putExtra("orderGroupId", order.orderGroupId);
                        productCover.getContext().startActivity(intent);
                    } else {
                        ToastUtil.showToast(productCover.getContext(), productCover.getContext().getString(R.string.sign_in_first), Toast.LENGTH_LONG);
                        DialogHelper.sendSignInBroadcast(productCover.getContext());
                    }
                }
            });
            productCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(productCover.getContext(), ProductionDetailActivity.class);
                    intent.putExtra("productPeriodId", order.productPeriodId);
                    productCover.getContext().startActivity(intent);
                }
            });
            // The ongoing and finished detail buttons start the same screen with the same extras;
            // only the visibility code below decides which one the user sees.
            orderDetailOngoingTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(productCover.getContext(), OrderDetailActivity.class);
                    intent.putExtra("avatar", avatarId);
                    intent.putExtra("userNickname", nickname);
                    intent.putExtra("userId", order.userId);
                    intent.putExtra("productPeriodId", order.productPeriodId);
                    intent.putExtra("batchNo", order.batchNo);
                    intent.putExtra("productName", order.prodName);
                    intent.putExtra("orderGroupId", order.orderGroupId);
                    productCover.getContext().startActivity(intent);
                }
            });

            orderDetailFinishedTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(productCover.getContext(), OrderDetailActivity.class);
                    intent.putExtra("avatar", avatarId);
                    intent.putExtra("userNickname", nickname);
                    intent.putExtra("userId", order.userId);
                    intent.putExtra("productPeriodId", order.productPeriodId);
                    intent.putExtra("batchNo", order.batchNo);
                    intent.putExtra("productName", order.prodName);
                    intent.putExtra("orderGroupId", order.orderGroupId);
                    productCover.getContext().startActivity(intent);
                }
            });

            // Every branch sets all three visibilities because a recycled holder may still carry
            // the settings of another mode.
            if (viewMode == 0) { //ongoing
                winnerInfoPanel.setVisibility(View.GONE);
                orderDetailFinishedTv.setVisibility(View.GONE);
                orderDetailOngoingTv.setVisibility(View.VISIBLE);
            } else if (viewMode == 1) {
                orderDetailFinishedTv.setVisibility(View.VISIBLE);
                orderDetailOngoingTv.setVisibility(View.GONE);
                winnerInfoPanel.setVisibility(View.VISIBLE);
                winnerNickname.setText(order.nickname);
                winnerId.setText("(" + order.luckyUserId + ")");
                // Concatenating with an empty string passes the value to setText as text.
                winnerNumber.setText("" + order.luckyNo);
            } else {
                // In any mode other than 0 or 1, both detail buttons are hidden and the winner
                // panel is shown only when luckyUserId is not null.
                if(order.luckyUserId == null ) {
                    orderDetailFinishedTv.setVisibility(View.GONE);
                    orderDetailOngoingTv.setVisibility(View.GONE);
                    winnerInfoPanel.setVisibility(View.GONE);
                } else {
                    orderDetailFinishedTv.setVisibility(View.GONE);
                    orderDetailOngoingTv.setVisibility(View.GONE);
                    winnerInfoPanel.setVisibility(View.VISIBLE);
                    winnerNickname.setText(order.nickname);
                    winnerId.setText("(" + order.luckyUserId + ")");
                    winnerNumber.setText("" + order.luckyNo);
                }
            }
        }
    }
}
