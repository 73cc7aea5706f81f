/*
 * Lists recharge and purchase records with an optional header and a footer. getItemCount adds one
 * slot for each of these. createItemViewHolder wraps the header or footer view in a bare holder
 * and inflates and ButterKnife-binds a holder for every other row. bindItemViewHolder skips the
 * extra slots and shifts positions past the header before it reads records. Each record row shows
 * a title and a sign chosen by type, the formatted time and fee, the current coin balance, and,
 * for phone records, a feedback button. The feedback button appears only when the adapter has no
 * header.
 */
package com.app.milier.ui.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.ui.activity.UserFeedbackActivity;
import com.app.milier.utils.DateUtils;
import com.jalmerix.api.bean.RechargeRecordBean;

import java.util.List;

public class RechargeRecordRecyclerViewAdapter extends BaseRecyclerAdapter {
    static class RechargeRecordItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Stays false for header and footer holders, because their constructor skips binding.
         */
        private boolean showFeedback = false;
        public RechargeRecordItemViewHolder(View itemView, boolean bind, boolean showFeedback) {
            super(itemView);
            if (bind) {
                ButterKnife.bind(this, itemView);
                this.showFeedback = showFeedback;
            }
        }
        @Bind(R.id.recharge_list_item_title) TextView title;
        @Bind(R.id.recharge_list_item_time) TextView time;
        @Bind(R.id.recharge_list_item_money) TextView money;
        @Bind(R.id.tv_current_coin) TextView currentCoin;
        @Bind(R.id.btn_goto_feedback) Button goToFeedback;

        /**
         * Types are compared by calling equals on bean.type, so type must be non-null. An
         * unrecognised type leaves the title null and counts as an outgoing amount.
         */
        public void bind(RechargeRecordBean bean) {
            boolean isIncome = false;
            String titleText = null;
            if (bean.type.equals(RechargeRecordBean.TYPE_COIN)) {
                isIncome = true;
                titleText = goToFeedback.getContext().getString(R.string.account_recharge);
            } else if (bean.type.equals(RechargeRecordBean.TYPE_PHONE)) {
                isIncome = false;
                titleText = goToFeedback.getContext().getString(R.string.phone_charge_record);
            } else if (bean.type.equals(RechargeRecordBean.TYPE_SHOPPING)) {
                isIncome = false;
                titleText = goToFeedback.getContext().getString(R.string.product_buy_record);
            } else if (bean.type.equals(RechargeRecordBean.TYPE_VIP)) {
                isIncome = false;
                titleText = goToFeedback.getContext().getString(R.string.vip_buy_record);
            }
            if (showFeedback && bean.type.equals(RechargeRecordBean.TYPE_PHONE)) {
                //如果是话费充值记录
                goToFeedback.setVisibility(View.VISIBLE);
                goToFeedback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(goToFeedback.getContext(), UserFeedbackActivity.class);
                        intent.putExtra("quickReplay", true);
                        goToFeedback.getContext().startActivity(intent);
                    }
                });
            } else {
                goToFeedback.setVisibility(View.GONE);
            }
            title.setText(titleText);

            String timeText = DateUtils.formatDateTime(bean.rechargeTime);
            time.setText(timeText);

            String moneyText = null;
            moneyText = DateUtils.formatAmount(bean.fee);

            // Income shows with a plus sign and the primary colour, and anything else shows with a
            // minus sign and grey 0xff555555. For example, a coin recharge whose fee formats as
            // 10.00 shows +10.00.
            if (isIncome) {
                moneyText = "+" + moneyText;
                money.setTextColor(itemView.getContext().getResources().getColor(R.color.app_color_primary));
            } else {
                moneyText = "-" + moneyText;
                money.setTextColor(0xff555555);
            }
            money.setText(moneyText);

            String coinText = null;
            // A null coin leaves the balance text null, which clears whatever a recycled row
            // showed before.
            if (bean.coin != null) coinText = DateUtils.formatAmount(bean.coin);
            currentCoin.setText(coinText);
        }
    }
    /**
     * Held by reference; addRecords appends into this same list.
     */
    private List<RechargeRecordBean> records;

    public RechargeRecordRecyclerViewAdapter(View headerView,
                                             View footerView,
                                             List<RechargeRecordBean> records) {
        super(true, headerView, true, footerView);
        this.records = records;
    }

    /**
     * Footer-only form, which passes false for the header flag.
     */
    public RechargeRecordRecyclerViewAdapter(View footerView,
                                             List<RechargeRecordBean> records) {
        super(false, null, true, footerView);
        this.records = records;
    }

    public RechargeRecordItemViewHolder createItemViewHolder(final ViewGroup parent, int viewType) {
        RechargeRecordItemViewHolder holder = null;
        // view type 1 is the header, 2 the footer
        if (viewType == 1) {
            // Header and footer holders skip ButterKnife binding, which leaves their fields null.
            // Every holder gets !hasHeader as showFeedback, so only an adapter without a header
            // shows the feedback button.
            holder = new RechargeRecordItemViewHolder(headerView, false, !hasHeader);
        } else if (viewType == 2) {
            holder = new RechargeRecordItemViewHolder(footerView, false, !hasHeader);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recharge_record_list_item_component, parent, false);
            holder = new RechargeRecordItemViewHolder(itemView, true, !hasHeader);
        }
        return holder;
    }

    public void bindItemViewHolder(RechargeRecordItemViewHolder holder, final int position) {
        // Header and footer slots hold no record, so the method returns before it reads the list.
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            return;
        }
        // With a header, position 1 reads records[0]; without one, positions match list indexes.
        holder.bind(records.get(position - (hasHeader ? 1 : 0)));
    }

    public void addRecords(List<RechargeRecordBean> records) {
        // The size is read before addAll because it marks where the new rows begin.
        int lastSize = this.records.size();
        this.records.addAll(records);
        // The inserted range starts at lastSize, plus one with a header; for example 3 rows
        // plus a header puts new rows at 4.
        notifyItemRangeInserted(lastSize + (hasHeader ? 1 : 0), records.size());
    }

    /**
     * Swaps the list and redraws everything. Later addRecords calls append into this new list, so
     * the list must accept additions.
     */
    public void setRecords(List<RechargeRecordBean> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Record count plus one slot each for the header and the footer; for example, 5 records
        // with both give 7.
        int count = records.size();
        if (hasHeader) count += 1;
        if (hasFooter) count += 1;
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((RechargeRecordItemViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
