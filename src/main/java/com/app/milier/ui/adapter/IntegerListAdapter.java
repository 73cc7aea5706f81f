/*
 * Shows each element of a list of any type as one text row. Each row is its string form in a
 * 20dp-high, vertically centred TextView with the medium text appearance.
 */
package com.app.milier.ui.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.milier.aladdin.R;
import com.app.milier.utils.DensityUtils;

import java.util.List;

/**
 * Values shown as plain text rows: integers, and the shipping-status lines of ShipInfoActivity.
 */
public class IntegerListAdapter extends BaseAdapter {

    private List<?> items;

    public IntegerListAdapter(List<?> items){
        this.items = items;

    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A new TextView is built on every call; the recycled view passed in is not used.
        TextView itemView = new TextView(viewGroup.getContext());
        itemView.setTextAppearance(viewGroup.getContext(), R.style.AppTheme_TextAppearance_Medium);
        // Concatenating with "" goes through String.valueOf, so a null element shows as "null" and
        // any other object shows its toString().
        itemView.setText(items.get(i) + "");
        itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(viewGroup.getContext(), 20.0F)));
        itemView.setGravity(Gravity.CENTER_VERTICAL);

        return itemView;
    }
}
