/*
 * Shows a list of shipping addresses in a RecyclerView. onCreateViewHolder inflates a row and
 * binds its views, and onBindViewHolder fills the row from the list entry at that position. It
 * also attaches click wrappers to the row's edit, remove and checkbox views. Each of those views
 * is tagged with its address bean, so the owner's listeners can read which address was clicked
 * from the view's tag. The chooseMode flag is shared by all rows and decides how each row's
 * checkbox is labelled and checked.
 */
package com.app.milier.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.ui.component.MyCheckBox;
import com.app.milier.utils.AddressUtil;
import com.jalmerix.api.bean.AddressIndoBean;

import java.util.List;

public class ShippingAddressRecyclerViewAdapter extends BaseRecyclerAdapter {

    class ShippingAddressItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.address_item_name) TextView name;
        @Bind(R.id.address_item_phone) TextView phone;
        @Bind(R.id.address_item_default_label) View defaultLabel;
        @Bind(R.id.address_item_detail) TextView detail;
        @Bind(R.id.address_item_checkbox) MyCheckBox checkBox;
        @Bind(R.id.address_item_btn_edit) View btnEdit;
        @Bind(R.id.address_item_btn_remove) View btnRemove;

        public ShippingAddressItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The default label is shown only when defaultFlag equals "Y" exactly; null or any other
         * value hides it.
         */
        public void bindAddress(AddressIndoBean addressIndoBean) {
            name.setText(addressIndoBean.consignee);
            // Joins the localized phone label, a colon and the number; for example, a label "Tel"
            // and phone 555 give "Tel:555".
            phone.setText(phone.getContext().getString(R.string.phone_num) + ":" + addressIndoBean.phone);
            if (!"Y".equals(addressIndoBean.defaultFlag)) {
                defaultLabel.setVisibility(View.GONE);
            } else {
                defaultLabel.setVisibility(View.VISIBLE);
            }
            detail.setText(AddressUtil.formatFullAddress(addressIndoBean, detail.getContext()));
            // In choose mode the checkbox means "select this address" and always starts unchecked;
            // otherwise it shows and offers the default-address choice.
            if (chooseMode) {
                checkBox.setIsSelected(false);
                checkBox.setText(checkBox.getContext().getString(R.string.select_address));
            } else {
                checkBox.setIsSelected("Y".equals(addressIndoBean.defaultFlag));
                checkBox.setText(checkBox.getContext().getString(R.string.set_as_default_address));
            }
        }
    }

    /**
     * Holds the caller's list reference as given; positions passed to bindViewHolder index
     * straight into it.
     */
    private List<AddressIndoBean> addressList;

    private OnClickListener onEditClickListener;
    private OnClickListener onRemoveClickListener;
    private OnClickListener onCheckClickListener;
    /**
     * Read only while a row is being bound, and setChooseMode does not notify the adapter, so a
     * change shows on each row at its next bind.
     */
    private boolean chooseMode = false;

    public ShippingAddressRecyclerViewAdapter(List<AddressIndoBean> addressList) {
        this.addressList = addressList;
    }

    public ShippingAddressItemViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shipping_list_item_component, parent, false);
        return new ShippingAddressItemViewHolder(itemView);
    }

    public void setOnEditClickListener(OnClickListener onClickListener) {
        this.onEditClickListener = onClickListener;
    }

    /**
     * Each wrapper looks up the owner's listener at click time, so listeners can be set or
     * replaced after rows are bound. When the listener is null, the click does nothing.
     */
    public void bindViewHolder(ShippingAddressItemViewHolder holder, int position) {
        holder.bindAddress(addressList.get(position));
        // The bean tag is how the owner's edit listener learns which address the tapped button
        // belongs to.
        holder.btnEdit.setTag(addressList.get(position));
        holder.btnEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEditClickListener != null) {
                    onEditClickListener.onClick(v);
                }
            }
        });
        holder.btnRemove.setTag(addressList.get(position));
        holder.btnRemove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRemoveClickListener != null) {
                    onRemoveClickListener.onClick(view);
                }
            }
        });
        holder.checkBox.setTag(addressList.get(position));
        holder.checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCheckClickListener != null) {
                    onCheckClickListener.onClick(view);
                }
            }
        });
    }

    /**
     * Replaces the list reference and redraws every row, because notifyDataSetChanged carries no
     * finer change information.
     */
    public void setAddressList(List<AddressIndoBean> addressList) {
        this.addressList = addressList;
        notifyDataSetChanged();
    }

    public void setChooseMode(boolean chooseMode) {
        this.chooseMode = chooseMode;
    }

    public void setOnRemoveClickListener(OnClickListener onClickListener) {
        this.onRemoveClickListener = onClickListener;
    }

    public void setOnCheckClickListener(OnClickListener onClickListener) {
        this.onCheckClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates
        // ShippingAddressItemViewHolder instances.
        bindViewHolder((ShippingAddressItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
}
