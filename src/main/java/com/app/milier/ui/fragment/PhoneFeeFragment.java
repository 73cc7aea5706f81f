/*
 * Shows up to six phone charge options as tab items and lets the user pick one. setPhonePrices
 * stores the list and refreshItems fills the items in reverse order, setting title, code, type,
 * fee and price text on each. selectItem keeps exactly one item marked selected and passes it to
 * the listener, and on the first filled load it can pick the "M50" option if autoSelect was set
 * beforehand. Clicks are ignored until prices are present.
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

public class PhoneFeeFragment extends BaseFragment implements View.OnClickListener{
    private View rootView;
    @Bind(R.id.phone_charge_item_01)
    PhoneChargeTabItem item01;
    @Bind(R.id.phone_charge_item_02)
    PhoneChargeTabItem item02;
    @Bind(R.id.phone_charge_item_03)
    PhoneChargeTabItem item03;
    @Bind(R.id.phone_charge_item_04)
    PhoneChargeTabItem item04;
    @Bind(R.id.phone_charge_item_05)
    PhoneChargeTabItem item05;
    @Bind(R.id.phone_charge_item_06)
    PhoneChargeTabItem item06;
    private PhoneChargeSelectListener selectListener;
    private List<PhoneChargePriceBean> priceList;
    /**
     * Holds item01 to item06 in that order once onCreateView has run; refreshItems and onClick
     * index into this list, so it is empty before then.
     */
    private ArrayList<PhoneChargeTabItem> tabItems = new ArrayList<>();
    private int selectedIndex = -1;
    private boolean hasPrices = false;
    private int defaultIndex = -1;
    private boolean firstLoad = true;
    private boolean autoSelect = false;

    /**
     * Takes the number after the first character. "F" codes become data sizes, where F1024 gives
     * "1GB", F2048 gives "2GB" and F500 gives "500MB". Any other prefix appends the coin unit, so
     * M50 gives "50" plus that unit. A non-numeric rest returns null.
     */
    private String formatTitle(String typeStr) {
        int amount;
        String title = null;
        try {
            amount = Integer.parseInt(typeStr.substring(1));
        } catch (NumberFormatException e) {
            return title;
        }
        if (typeStr.startsWith("F")) {
            String unit;
            if (amount == 1024) {
                amount = 1;
                unit = "GB";
            } else if (amount == 2048) {
                amount = 2;
                unit = "GB";
            } else {
                unit = "MB";
            }
            title = amount + unit;
        } else {
            title = amount + getString(R.string.coin_unit);
        }
        return title;

    }

    /**
     * A negative index is ignored, so when no "M50" price set defaultIndex, auto-select picks
     * nothing. The previous item is unmarked before the new one is marked and reported.
     */
    private void selectItem(int index) {
        if (index >= 0) {
            if (selectedIndex != -1) {
                tabItems.get(selectedIndex).setSelect(false);
            }
            selectedIndex = index;
            tabItems.get(selectedIndex).setSelect(true);
            if (selectListener != null) {
                selectListener.onItemSelected(tabItems.get(selectedIndex));
            }
        }
    }

    /**
     * The reset branch also runs when prices arrive before onCreateView has filled tabItems. In
     * that case the loop has nothing to reset and the prices are not shown.
     */
    private void refreshItems() {
        if (priceList == null || tabItems.isEmpty()) {
            hasPrices = false;
            defaultIndex = -1;
            for (PhoneChargeTabItem tabItem : tabItems) {
                tabItem.reset();
            }
            if (selectedIndex != -1) {
                tabItems.get(selectedIndex).setSelect(false);
                selectedIndex = -1;
            }
        } else {
            hasPrices = true;
            // Six prices show the sixth item, and five hide it with INVISIBLE so the layout keeps
            // its space. Other sizes leave its visibility unchanged.
            if (priceList.size() == 6) {
                tabItems.get(5).setVisibility(View.VISIBLE);
            } else if (priceList.size() == 5) {
                tabItems.get(5).setVisibility(View.INVISIBLE);
            }
            int len = priceList.size();
            PhoneChargePriceBean temp;
            // prices fill the tab items in reverse order
            for (int i = 0; i < len; i++) {
                temp = priceList.get(i);
                if ("M50".equals(temp.typeValue)) {
                    defaultIndex = len - i - 1;
                }
                tabItems.get(len - i - 1).setTitle(formatTitle(temp.typeValue));
                tabItems.get(len - i - 1).setCode(temp.code);
                tabItems.get(len - i - 1).setTypeValue(temp.typeValue);
                tabItems.get(len - i - 1).setFee(temp.fee);
                tabItems.get(len - i - 1).setContent(getString(R.string.price)
                        + DateUtils.formatAmount(temp.fee) + getString(R.string.coin_unit));
            }
            // Auto-select happens only on the first filled load, so setAutoSelect must be called
            // before setPhonePrices. Later refreshes keep the user's choice.
            if (firstLoad) {
                firstLoad = false;
                if (autoSelect) {
                    selectItem(defaultIndex);
                }
            }
        }
    }

    public void setOnItemSelectedListener(PhoneChargeSelectListener listener) {
        selectListener = listener;
    }

    public void setPhonePrices(List<PhoneChargePriceBean> priceList) {
        this.priceList = priceList;
        refreshItems();
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view against each item by identity and selects that item only when
        // prices have been loaded.
        for (int i = 0; i < tabItems.size(); i++) {
            if (hasPrices && v == tabItems.get(i)) {
                selectItem(i);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.phone_fee_fragment, container, false);
            ButterKnife.bind(this, rootView);
            item01.setOnClickListener(this);
            item02.setOnClickListener(this);
            item03.setOnClickListener(this);
            item04.setOnClickListener(this);
            item05.setOnClickListener(this);
            item06.setOnClickListener(this);
            tabItems.add(item01);
            tabItems.add(item02);
            tabItems.add(item03);
            tabItems.add(item04);
            tabItems.add(item05);
            tabItems.add(item06);
        }
        return rootView;
    }

    /**
     * Receives the item just marked selected, whether the user clicked it or it was chosen by
     * auto-select.
     */
    public static interface PhoneChargeSelectListener {
        public void onItemSelected(PhoneChargeTabItem item);
    }
}
