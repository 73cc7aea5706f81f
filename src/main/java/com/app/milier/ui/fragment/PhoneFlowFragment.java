/*
 * Shows up to six selectable price tabs filled from a list of PhoneChargePriceBean and reports the
 * tab the user picks. onCreateView binds the tabs, registers this fragment as their click listener
 * and lists them in tabItems from item11 to item16. setPrices stores the list and calls
 * refreshItems, which fills, resets and deselects tabs and sets hasPrices. onClick passes a tapped
 * tab's index to selectItem, which moves the selection and calls the OnItemSelectListener. Prices
 * set before onCreateView are stored but not shown, because refreshItems treats an empty tabItems
 * like a null list and onCreateView does not refresh.
 */
package com.app.milier.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.ui.component.PhoneChargeTabItem;
import com.app.milier.utils.DateUtils;
import com.jalmerix.api.bean.PhoneChargePriceBean;

import java.util.ArrayList;
import java.util.List;

public class PhoneFlowFragment extends BaseFragment implements View.OnClickListener{
    @Bind(R.id.phone_charge_item_11)
    PhoneChargeTabItem item11;
    @Bind(R.id.phone_charge_item_12)
    PhoneChargeTabItem item12;
    @Bind(R.id.phone_charge_item_13)
    PhoneChargeTabItem item13;
    @Bind(R.id.phone_charge_item_14)
    PhoneChargeTabItem item14;
    @Bind(R.id.phone_charge_item_15)
    PhoneChargeTabItem item15;
    @Bind(R.id.phone_charge_item_16)
    PhoneChargeTabItem item16;

    /**
     * Tabs in the order item11 to item16, so index 0 is item11; onCreateView fills this list once.
     */
    private ArrayList<PhoneChargeTabItem> tabItems = new ArrayList<>();
    /**
     * Index into tabItems of the selected tab, or -1 for none; refreshItems keeps it below the
     * current price count.
     */
    private int selectedIndex = -1;
    /**
     * True once a non-null price list has been applied to existing tabs; onClick ignores every tap
     * while this is false.
     */
    private boolean hasPrices = false;

    /**
     * Splits a type value into a one-character prefix and an integer. With the "F" prefix the
     * number is a data amount, so "F500" gives "500MB". Only exactly 1024 and 2048 become "1GB"
     * and "2GB", so "F3072" stays "3072MB". Any other prefix keeps the number and appends the
     * other unit string. Returns null when the rest is not an integer.
     */
    private String formatTitle(String typeValue) {
        int amount;
        String unit = null;
        try {
            amount = Integer.parseInt(typeValue.substring(1));
        } catch (NumberFormatException ex) {
            return null;
        }
        if (typeValue.startsWith("F")) {
            if (amount == 1024) {
                unit = "GB";
                amount = 1;
            } else if (amount == 2048) {
                amount = 2;
                unit = "GB";
            } else {
                unit = "MB";
            }
        } else {
            unit = "元";
        }
        return amount + unit;
    }

    /**
     * Negative indexes are ignored. Otherwise the previous tab is deselected, the new one selected
     * and the listener notified, even when the same tab is chosen again.
     */
    private void selectItem(int index) {
        if (index >= 0) {
            if (selectedIndex != -1)
                tabItems.get(selectedIndex).setSelect(false);
            selectedIndex = index;
            tabItems.get(selectedIndex).setSelect(true);
            if (listener != null) {
                listener.onItemSelected(tabItems.get(selectedIndex));
            }
        }
    }

    private void refreshItems() {
        if (priceList != null && !tabItems.isEmpty()) {
            hasPrices = true;
            int size = priceList.size();
            // Items are filled in reverse order of the price list
            for (int i = 0; i < size; i++) {
                PhoneChargePriceBean bean = priceList.get(i);
                // With 6 prices, price 0 goes to tab 5 and price 5 to tab 0. More than 6 prices
                // gives a negative index and throws; fewer leave the high tabs unfilled.
                tabItems.get(size - i - 1).setTitle(formatTitle(bean.typeValue));
                tabItems.get(size - i - 1).setCode(bean.code);
                tabItems.get(size - i - 1).setTypeValue(bean.typeValue);
                tabItems.get(size - i - 1).setFee(bean.fee);
                tabItems.get(size - i - 1).setContent("售价" + DateUtils.formatAmount(bean.fee) + "元");
            }
            // Tabs past the price count are cleared so a shorter new list leaves no stale prices;
            // with 4 prices, tabs 4 and 5 are reset.
            for (int i = size; i < tabItems.size(); i++) {
                tabItems.get(i).reset();
            }
            // A selection at or beyond the new price count is dropped without calling the
            // listener. A selection below it is kept, and the listener is not told even if that
            // tab now holds a different price.
            if (selectedIndex >= size) {
                tabItems.get(selectedIndex).setSelect(false);
                selectedIndex = -1;
            }
        } else {
            hasPrices = false;
            for (PhoneChargeTabItem tabItem : tabItems) {
                tabItem.reset();
            }
            if (selectedIndex != -1) {
                tabItems.get(selectedIndex).setSelect(false);
                selectedIndex = -1;
            }
        }
    }

    public interface OnItemSelectListener {
        void onItemSelected(PhoneChargeTabItem item);
    }

    /**
     * Last list passed to setPrices and may be null; onClick reads its size only while hasPrices
     * is true.
     */
    private List<PhoneChargePriceBean> priceList;
    /**
     * Receives each selection from selectItem; may be null, in which case selections are not
     * reported.
     */
    private OnItemSelectListener listener;


    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 设置可选item的资费信息
     * @param priceList 资费列表list对象
     */
    public void setPrices(List<PhoneChargePriceBean> priceList) {
        this.priceList = priceList;
        refreshItems();
    }

    private View rootView;

    @Override
    public void onClick(View v) {
        for (int i = 0;i < tabItems.size();i++) {
            // hasPrices is checked first, so priceList.size() is never read while the list is
            // null; tabs without a price cannot be selected.
            if (hasPrices && i < priceList.size() && v == tabItems.get(i)) {
                selectItem(i);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound only on the first call and reused afterwards, so
        // listeners are set once and tabItems gets no duplicate entries.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.phone_flow_fragment, container, false);
            ButterKnife.bind(this, rootView);
            item11.setOnClickListener(this);
            item12.setOnClickListener(this);
            item13.setOnClickListener(this);
            item14.setOnClickListener(this);
            item15.setOnClickListener(this);
            item16.setOnClickListener(this);

            // This order fixes the tab index that refreshItems, onClick and selectItem use.
            tabItems.add(item11);
            tabItems.add(item12);
            tabItems.add(item13);
            tabItems.add(item14);
            tabItems.add(item15);
            tabItems.add(item16);
        }
        return rootView;
    }
}
