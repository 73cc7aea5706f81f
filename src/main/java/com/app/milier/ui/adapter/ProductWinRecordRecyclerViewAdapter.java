/*
 * Lists a product's winners in a RecyclerView, with a footer view after them and no header. The
 * RecyclerView callbacks forward to createItemViewHolder and bindViewHolder, which choose the
 * footer or an inflated winner row by view type and bind a winner by position. appendWinners grows
 * the shared list in place and announces the new range, while setWinners replaces it. Each winner
 * row shows the period, the product name given to the constructor and the winner's details. A tap
 * opens the product page or the winner's profile.
 */
package com.app.milier.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.app.milier.ui.activity.ProductionDetailActivity;
import com.app.milier.utils.AvatarUtil;
import com.app.milier.utils.DensityUtils;
import com.jalmerix.api.bean.WinnerInfoBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductWinRecordRecyclerViewAdapter extends BaseRecyclerAdapter {

    private List<WinnerInfoBean> winners;
    /**
     * One product name for every row, shown in place of any name from the winner record.
     */
    private final String productName;

    /**
     * Header off and footer on, so winners fill positions 0 to size-1 and the footer follows.
     */
    public ProductWinRecordRecyclerViewAdapter(View footerView, List<WinnerInfoBean> winners, String productName) {
        super(false, null, true, footerView);
        this.winners = winners;
        this.productName = productName;
    }

    /**
     * Only view type 2 is special; any other type gets an inflated, bound winner row.
     */
    public ProductWinRecordItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ProductWinRecordItemViewHolder result;
        // 2: footer
        if (viewType == 2) {
            result = new ProductWinRecordItemViewHolder(footerView, false);
        } else {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View winnerItemView = inflater.inflate(R.layout.product_win_record_list_item_component, parent, false);
            result = new ProductWinRecordItemViewHolder(winnerItemView, true);
        }
        return result;
    }

    /**
     * No header offset is subtracted, which matches the header-less constructor: position 4 reads
     * winners.get(4).
     */
    public void bindViewHolder(ProductWinRecordItemViewHolder holder, int position) {
        if (isHeaderPosition(position) || isFooterPosition(position)) return;
        WinnerInfoBean winner = winners.get(position);
        holder.bindWinner(winner);
    }

    /**
     * With no header the range starts at the old size: with 7 winners and 3 added, positions 7 to
     * 9 are announced. The backing list must accept addAll.
     */
    public void appendWinners(List<WinnerInfoBean> winners) {
        int lastStartIndex = this.winners.size();
        this.winners.addAll(winners);
        notifyItemRangeInserted(lastStartIndex, winners.size());
    }

    public void setWinners(List<WinnerInfoBean> winners) {
        this.winners = winners;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // 3 winners give 4 items, the last being the footer.
        int count = winners.size() + 1;  //加一是加上底部
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ProductWinRecordItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    class ProductWinRecordItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_product_name)
        TextView productNameTv;
        @Bind(R.id.tv_lucky_nickname)
        TextView luckyNickName;
        @Bind(R.id.tv_lucky_num)
        TextView luckyNumber;
        @Bind(R.id.tv_join_person_num)
        TextView joinPersonNum;
        @Bind(R.id.img_user_image)
        ImageView userAvatar;
        @Bind(R.id.tv_batch_no)
        TextView batchNoTv;
        @Bind(R.id.tv_user_id)
        TextView userIdTv;
        @Bind(R.id.btn_go_to_product)
        View goToProductTBtn;

        public ProductWinRecordItemViewHolder(View itemView, boolean needBind) {
            super(itemView);
            if (needBind) {
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Picasso loads the avatar URL built from avatarId with no resize step.
         */
        public void bindWinner(final WinnerInfoBean winner) {
            final AvatarUtil avatarUtil = new AvatarUtil(itemView.getContext());
            DensityUtils.dpToPx(itemView.getContext(), 64);
            Picasso.with(itemView.getContext())
                    .load(avatarUtil.getAvatarUrl(winner.avatarId))
                    .into(userAvatar);
            // period_num and join_person_time are format strings filled with batchNo and timesBuy,
            // while nickname and lucky_num are plain labels joined to their values by
            // concatenation.
            batchNoTv.setText(batchNoTv.getContext().getString(R.string.period_num, winner.batchNo));
            productNameTv.setText(productName);
            userIdTv.setText("(ID:" + winner.userId + ")");
            luckyNickName.setText(luckyNickName.getContext().getString(R.string.nickname) + ":" + winner.nickname);
            luckyNumber.setText(luckyNickName.getContext().getString(R.string.lucky_num) + winner.luckyNo);
            joinPersonNum.setText(joinPersonNum.getContext().getString(R.string.join_person_time, winner.timesBuy));
            // Opens the product detail for this winner's period by passing productPeriodId.
            goToProductTBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(goToProductTBtn.getContext(), ProductionDetailActivity.class);
                    intent.putExtra("productPeriodId", winner.productPeriodId);
                    goToProductTBtn.getContext().startActivity(intent);
                }
            });
            // Opens the winner's profile with user id, nickname and avatar id as extras, under the
            // same keys the buy-record rows use.
            userAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(userAvatar.getContext(), OtherUserActivity.class);
                    intent.putExtra("userId", winner.userId);
                    intent.putExtra("userName", winner.nickname);
                    intent.putExtra("avatar", winner.avatarId);
                    userAvatar.getContext().startActivity(intent);
                }
            });

        }
    }

}
