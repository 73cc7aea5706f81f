/*
 * Lists a user's win records in a recycler view with a trailing footer row. Each row shows the
 * product cover, name, required and bought person-times, and lucky number. Row holders bind their
 * views while the footer holder skips binding, which holds up because bindItem never binds a
 * footer position. The adapter keeps a share listener and a show-actions flag and hands both to
 * each holder on bind, so changes to either appear on rows bound afterwards.
 */
package com.app.milier.ui.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.ui.activity.ProductionDetailActivity;
import com.app.milier.utils.ImageLoadUtil;
import com.jalmerix.api.bean.UserOrderBean;

import java.util.HashMap;
import java.util.List;

public class WinRecordRecyclerViewAdapter extends BaseRecyclerAdapter {

    public interface ShareClickListener {
        void onShareClick(String productPeriodId);
    }

    private List<UserOrderBean> recordList;

    private boolean showActions = false;

    private ShareClickListener shareListener;

    public WinRecordRecyclerViewAdapter(View footerView, List<UserOrderBean> recordList) {
        super(false, null, true, footerView);
        this.recordList = recordList;
    }

    public WinRecordItemViewHolder createHolder(ViewGroup parent, int viewType) {
        WinRecordItemViewHolder holder;
        // View type 2 gets the shared footer view; other types inflate a new row with its views
        // bound.
        if(viewType==2){
            holder = new WinRecordItemViewHolder(footerView, false);
        }else{
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.win_record_list_item_component, parent, false);
            holder = new WinRecordItemViewHolder(view, true);
        }
        return holder;
    }

    public void bindItem(WinRecordItemViewHolder holder, int position) {
        if(!isFooterPosition(position)){
            holder.bindOrder(recordList.get(position), showActions);
            // The whole record is kept as the row view's tag.
            holder.itemView.setTag(recordList.get(position));
            // Passed on every bind so a holder recycled across rows carries the adapter's current
            // listener.
            holder.setShareListener(shareListener);
            bindClickListener(holder.itemView, holder, position);
        }
    }

    /**
     * Sets the share listener only, not the row click.
     */
    public void setShareClickListener(ShareClickListener listener){
        shareListener = listener;
    }

    /**
     * Adds to the adapter's own list and notifies only the new range, ahead of the footer. For
     * example, 10 records plus 4 inserts positions 10 to 13.
     */
    public void appendRecords(List<UserOrderBean> records) {
        int originalSize = recordList.size();
        recordList.addAll(records);

        notifyItemRangeInserted(originalSize, records.size());
    }

    /**
     * No change is notified here, so rows already on screen keep their old visibility until they
     * are bound again.
     */
    public void setShowActions(boolean showActions) {
        this.showActions = showActions;
    }

    public void setRecordList(List<UserOrderBean> recordList){
        this.recordList = recordList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One position beyond the records for the footer.
        return recordList.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((WinRecordItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    static class WinRecordItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.win_record_item_product_cover)
        ImageView productCover;

        @Bind(R.id.win_record_item_product_name)
        TextView productName;

        @Bind(R.id.win_record_item_total_need_person_time)
        TextView totalNeedPersonTime;

        @Bind(R.id.win_record_item_times_buy)
        TextView buyPersonTime;

        @Bind(R.id.win_record_item_winner_number)
        TextView winnerNumber;

        @Bind(R.id.btn_accept_prize)
        Button acceptPrizeBtn;

        @Bind(R.id.img_faceboot_share)
        ImageView facebootShareImg;

        private WinRecordRecyclerViewAdapter.ShareClickListener shareListener;

        /**
         * bindViews decides whether to bind the views; footer holders pass false, which leaves
         * every field null.
         */
        public WinRecordItemViewHolder(View itemView, boolean bindViews) {
            super(itemView);

            if(bindViews){
                ButterKnife.bind(this, itemView);
            }
        }


        public void setShareListener(WinRecordRecyclerViewAdapter.ShareClickListener listener) {
            this.shareListener = listener;
        }

        public void bindOrder(final UserOrderBean data, boolean showActions){
            HashMap<String, Integer> options = new HashMap<>();
            options.put("heigth", 100);
            options.put("width", 100);
            ImageLoadUtil.loadImage(productCover, 6, options, data.cover);

            // Listeners are replaced on each bind and capture this record, so a recycled row opens
            // or shares the record it now shows.
            productCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the product detail screen for this record's product period id.
                    Intent intent = new Intent(productCover.getContext(), ProductionDetailActivity.class);
                    intent.putExtra("productPeriodId", data.productPeriodId);
                    productCover.getContext().startActivity(intent);
                }
            });

            facebootShareImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, and clicks are ignored while none is
                    // set.
                    if(shareListener != null){
                        shareListener.onShareClick(data.productPeriodId);
                    }
                }
            });

            if(showActions){
                facebootShareImg.setVisibility(View.VISIBLE);
                acceptPrizeBtn.setVisibility(View.VISIBLE);
            }else{
                facebootShareImg.setVisibility(View.GONE);
                acceptPrizeBtn.setVisibility(View.GONE);
            }

            // The title is the period text formatted with the batch number, followed by the
            // product name. The next field reads as the all-need label, a colon, the count and the
            // person-time label, so 100 gives ":100 " between the two labels.
            productName.setText(productName.getContext().getString(R.string.period_num, data.batchNo) + data.prodName);
            totalNeedPersonTime.setText(totalNeedPersonTime.getContext().getString(R.string.all_need)
                            + ":" + data.timesNeed + " " + totalNeedPersonTime.getContext().getString(R.string.person_time)
            );

            buyPersonTime.setText(" " + data.timesBuy + " " + buyPersonTime.getContext().getString(R.string.person_time));
            // Concatenating with an empty string turns the lucky number into text.
            winnerNumber.setText("" + data.luckyNo);
        }
    }
}
