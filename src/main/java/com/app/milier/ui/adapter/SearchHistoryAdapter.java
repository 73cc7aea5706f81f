/*
 * ArrayAdapter of history strings that adds one extra "clean history" row after the entries. Its
 * filter keeps entries whose text, or any space-separated word, starts with the typed prefix. The
 * first filter run snapshots the full list into originalItems. From then on, add, addAll, insert,
 * remove, clear and sort change that snapshot, while items holds the latest filter result that
 * getView draws. Rows equal to currentValue show a bind tip, and tapping the clean row calls the
 * OnCleanHistoryListener.
 */
package com.app.milier.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.app.milier.aladdin.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchHistoryAdapter extends ArrayAdapter {

    private final LayoutInflater inflater;
    private SuggestionFilter suggestionFilter;
    /**
     * The displayed list: the constructor's list until the first filter result arrives, then that
     * filtered copy.
     */
    private List items;
    /**
     * Null until filtering starts; afterwards the unfiltered history that edits are applied to.
     */
    private ArrayList<String> originalItems;
    private final int viewTypeItem = 0;
    private final int viewTypeClean = 1;
    /**
     * Mutators notify only while this is true. setNotifyOnChange(false) suppresses their
     * notifications until the next notifyDataSetChanged call sets it back to true.
     */
    private boolean notifyOnChange = true;
    /**
     * Guards items and originalItems between mutators on the calling thread and performFiltering
     * on the filter's worker thread.
     */
    private final Object lock = new Object();
    private OnCleanHistoryListener cleanListener;
    private String currentValue;

    public SearchHistoryAdapter(Context context, int resource, int textViewResourceId, List items, String currentValue) {
        super(context, resource, textViewResourceId, items);
        this.items = items;
        inflater = LayoutInflater.from(getContext());

        // A null currentValue leaves the field null, so no row shows the bind tip.
        if (currentValue != null) {
            this.currentValue = currentValue;
        }

    }

    public void setOnCleanHistoryListener(OnCleanHistoryListener listener) {
        this.cleanListener = listener;
    }

    @Override
    public void add(Object item) {
        synchronized (lock) {
            // Before filtering starts, the item goes straight into the displayed list. Afterwards
            // it goes only into originalItems and appears once the filter runs again.
            if (originalItems != null) {
                originalItems.add((String) item);
            } else {
                items.add((String) item);
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    @Override
    public void addAll(Object[] collection) {
        synchronized (lock) {
            if (originalItems != null) {
                Collections.addAll(originalItems, (String[]) collection);
            } else {
                Collections.addAll(items, (String[]) collection);
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    @Override
    public void clear() {
        synchronized (lock) {
            if (originalItems != null) {
                originalItems.clear();
            } else {
                items.clear();
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra row for the clean entry, but none when the list is empty: 3 entries give 4
        // rows, 0 entries give 0.
        return items.size() > 0 ? items.size() + 1 : items.size();
    }

    @Override
    public Filter getFilter() {
        if (suggestionFilter == null) {
            suggestionFilter = new SuggestionFilter();
        }
        return suggestionFilter;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The row just past the last entry is the clean row, for example position 3 with 3
        // entries.
        return position == items.size() ? viewTypeClean : viewTypeItem;
    }

    @Override
    public int getPosition(Object item) {
        return items.indexOf(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView;

        ItemViewHolder itemViewHolder;
        TitleViewHolder titleViewHolder;

        int itemViewType = getItemViewType(position);

        // Fresh holders are made on each call. One is replaced by the recycled row's tag when that
        // row already has the matching type.
        titleViewHolder = new TitleViewHolder();
        itemViewHolder = new ItemViewHolder();

        if (convertView == null) {

            if (itemViewType == viewTypeClean) {
                rowView = inflater.inflate(R.layout.clean_history_item, parent, false);
                titleViewHolder.titleText = (TextView) rowView.findViewById(R.id.history_title);
                rowView.setTag(titleViewHolder);
            } else {
                rowView = inflater.inflate(R.layout.phone_charge_record_item, parent, false);
                itemViewHolder.numberText = (TextView) rowView.findViewById(R.id.tv_phone_num);
                itemViewHolder.bindTipText = (TextView) rowView.findViewById(R.id.tv_bind_tip);
                itemViewHolder.divider = rowView.findViewById(R.id.view_divider);
                rowView.setTag(itemViewHolder);
            }

        } else {

            rowView = convertView;

            // A recycled row whose tag is the other holder type is dropped, and a new row of the
            // needed layout is inflated.
            if(itemViewType == viewTypeClean){
                if(rowView.getTag() instanceof TitleViewHolder){
                    titleViewHolder = (TitleViewHolder) rowView.getTag();
                }else{
                    rowView = inflater.inflate(R.layout.clean_history_item, parent, false);
                    titleViewHolder.titleText = (TextView) rowView.findViewById(R.id.history_title);
                    rowView.setTag(titleViewHolder);
                }
            }else{
                if(rowView.getTag() instanceof  ItemViewHolder){
                    itemViewHolder = (ItemViewHolder) rowView.getTag();
                }else{
                    rowView = inflater.inflate(R.layout.phone_charge_record_item, parent, false);
                    itemViewHolder.numberText = (TextView) rowView.findViewById(R.id.tv_phone_num);
                    itemViewHolder.bindTipText = (TextView) rowView.findViewById(R.id.tv_bind_tip);
                    itemViewHolder.divider = rowView.findViewById(R.id.view_divider);
                    rowView.setTag(itemViewHolder);
                }
            }

        }

        if (itemViewType == viewTypeClean) {
            titleViewHolder.titleText.setText(titleViewHolder.titleText.getContext().getString(R.string.clean_history));
            // A new listener is attached on each bind and reads cleanListener at click time.
            titleViewHolder.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (cleanListener != null) cleanListener.onClean();

                }
            });
        } else {
            itemViewHolder.numberText.setText((String) getItem(position));
            // Rows whose text equals currentValue show the bind tip; all other rows hide it.
            if (currentValue != null && currentValue.equals(getItem(position))) {
                itemViewHolder.bindTipText.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.bindTipText.setVisibility(View.GONE);
            }
            // The first row hides its divider, so dividers appear only between entries.
            if (position == 0) {
                itemViewHolder.divider.setVisibility(View.GONE);
            } else {
                itemViewHolder.divider.setVisibility(View.VISIBLE);
            }
        }

        return rowView;

    }

    @Override
    public void insert(Object object, int index) {
        synchronized (lock) {
            if (originalItems != null) {
                originalItems.add(index, (String) object);
            } else {
                items.add(index, (String) object);
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    @Override
    public boolean isEnabled(int position) {
        // Makes the clean row non-selectable as a list item; its title text handles the tap
        // itself.
        return position != items.size();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Any explicit notify restores automatic notification by the mutators.
        notifyOnChange = true;
    }

    @Override
    public void remove(Object object) {
        synchronized (lock) {
            if (originalItems != null) {
                originalItems.remove(object);
            } else {
                items.remove(object);
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    @Override
    public void setNotifyOnChange(boolean notifyOnChange) {
        // Notifies immediately, then stores the flag for later mutators.
        super.notifyDataSetChanged();
        this.notifyOnChange = notifyOnChange;
    }

    @Override
    public void sort(Comparator comparator) {
        synchronized (lock) {
            if (originalItems != null) {
                Collections.sort(originalItems, comparator);
            } else {
                Collections.sort(items, comparator);
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    private class SuggestionFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {

            FilterResults results = new FilterResults();

            // The first filter run copies the current displayed list into originalItems, which
            // then stays the source for all later runs.
            if (originalItems == null) {
                synchronized (lock) {
                    originalItems = new ArrayList<>(items);
                }
            }

            // A null or empty prefix restores a copy of the whole history.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<String> list;
                synchronized (lock) {
                    list = new ArrayList<>(originalItems);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // Both the prefix and each item are lowercased, so matching ignores case.
                String prefixString = prefix.toString().toLowerCase();
                ArrayList<String> values;
                synchronized (lock) {
                    values = new ArrayList<>(originalItems);
                }
                final int count = values.size();
                final ArrayList<String> newValues = new ArrayList<>();

                for (int i = 0; i < count; i++) {

                    final String item = values.get(i);
                    final String itemString = item.toString().toLowerCase();

                    // Example: prefix "ab" matches "Abc" directly and "x abd" through its second
                    // word. The break ensures an item is added at most once.
                    if (itemString.startsWith(prefixString)) {
                        newValues.add(item);
                    } else {

                        final String[] words = itemString.split(" ");

                        for (String word : words) {
                            if (word.startsWith(prefixString)) {
                                newValues.add(item);
                                break;
                            }
                        }
                    }
                }
                results.values = newValues;
                results.count = newValues.size();

            }

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The result list becomes the displayed list. Zero results invalidate the list instead
            // of sending a normal change notification.
            items = (List) filterResults.values;
            if (filterResults.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    class ItemViewHolder {
        TextView numberText;
        TextView bindTipText;
        View divider;
    }

    class TitleViewHolder {
        TextView titleText;
    }

    public interface OnCleanHistoryListener {
        void onClean();
    }

}
