/*
 * Lists payment options as selectable rows and tracks one selection by id. Each bind copies a
 * PaymentMethodBean's id, coin and giftCoin into the row's selector view and marks the row
 * selected when its id equals selectedId. A row click, or a new list passed to setPaymentMethods,
 * changes selectedId and redraws all rows. If a PointSelectListener is set, it receives the chosen
 * coin, giftCoin and firstGiftCoin. getSelectedPayment maps the selected id back to its bean.
 */
package com.app.milier.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.ui.component.NewRechargeAmountSelectorItem;
import com.jalmerix.api.bean.PaymentMethodBean;

import java.util.List;

public class RechargePointAdapter extends BaseRecyclerAdapter {
    /**
     * The class is not static, so bind can read the adapter's selectedId.
     */
    class RechargePointViewHolder extends RecyclerView.ViewHolder {
        public RechargePointViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        @Bind(R.id.item_recharge) NewRechargeAmountSelectorItem newRechargeAmountSelectorItem;

        public void bind(final PaymentMethodBean item) {
            newRechargeAmountSelectorItem.setId(item.id);
            newRechargeAmountSelectorItem.setValue(item.coin);
            newRechargeAmountSelectorItem.setDiscount(item.giftCoin);
            if (selectedId == item.id) {
                newRechargeAmountSelectorItem.setSelected(true);
            } else {
                newRechargeAmountSelectorItem.setSelected(false);
            }
        }
    }

    /**
     * Id of the chosen bean, or -1 when none is chosen; rows are compared against this id, not
     * against positions.
     */
    private int selectedId = -1;
    private List<PaymentMethodBean> paymentMethods;
    private boolean enabled = false;

    /**
     * Scans the list for the first bean whose id equals selectedId. It returns null when nothing
     * matches, for example after an empty list has set the id to -1.
     */
    public PaymentMethodBean getSelectedPayment() {
        for (PaymentMethodBean method: paymentMethods) {
            if (method.id == selectedId) {
                return method;
            }
        }
        return null;
    }

    /**
     * Passes false and null for the base class's header and footer arguments. bindItemViewHolder
     * indexes paymentMethods by position with no offset.
     */
    public RechargePointAdapter(List<PaymentMethodBean> paymentMethods, boolean enabled) {
        super(false, null, false, null);
        this.paymentMethods = paymentMethods;
        this.enabled = enabled;
    }

    public RechargePointViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_point_item, parent, false);
        return new RechargePointViewHolder(itemView);
    }

    public void bindItemViewHolder(RechargePointViewHolder holder, final int position) {
        holder.bind(paymentMethods.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the bean at the position captured when this row was bound, then redraws
                // all rows so the old selection clears and the new one shows.
                PaymentMethodBean payment = paymentMethods.get(position);
                selectedId = payment.id;
                notifyDataSetChanged();
                if (pointSelectListener != null) {
                    pointSelectListener.onPointSelected(payment.coin, payment.giftCoin, payment.firstGiftCoin);
                }
            }
        });
    }

    private PointSelectListener pointSelectListener;

    public void setPointSelectListener(PointSelectListener pointSelectListener) {
        this.pointSelectListener = pointSelectListener;
    }

    /**
     * Selects the first entry and reports it at once, so only a listener set before this call
     * hears that default choice. An empty or null list sets the id to -1 and reports nothing.
     */
    public void setPaymentMethods(List<PaymentMethodBean> paymentMethods) {
        this.paymentMethods = paymentMethods;
        if (paymentMethods != null && paymentMethods.size() > 0) {
            this.selectedId = paymentMethods.get(0).id;
            if (pointSelectListener != null) {
                pointSelectListener.onPointSelected(paymentMethods.get(0).coin,
                        paymentMethods.get(0).giftCoin,
                        paymentMethods.get(0).firstGiftCoin);
            }
        } else {
            this.selectedId = -1;
        }
        notifyDataSetChanged();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int getItemCount() {
        return paymentMethods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((RechargePointViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public interface PointSelectListener {
        public void onPointSelected(int coin, int giftCoin, int firstGiftCoin);
    }
}
