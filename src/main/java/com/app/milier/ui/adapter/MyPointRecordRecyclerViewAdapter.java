/*
 * Lists point-record rows followed by one footer row, with no header. onCreateViewHolder passes on
 * to createItemViewHolder, which either reuses the footer view or inflates a record row and binds
 * its four TextViews. onBindViewHolder passes on to bindItem, which fills a row from the record at
 * the same index. The header and footer checks come from the base class.
 */
package com.app.milier.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.bean.MyPointRecordBean;

import java.util.List;

/**
 * RecyclerView adapter for my integral change records.
 */
public class MyPointRecordRecyclerViewAdapter extends BaseRecyclerAdapter {
    private List<MyPointRecordBean> records;

    public MyPointRecordRecyclerViewAdapter(View footer, List<MyPointRecordBean> records) {
        // The header flag is false and no header view is given, so record positions line up
        // directly with list indexes.
        super(false, null, true, footer);
        this.records = records;
    }

    /**
     * View type 2 reuses the stored footer view without binding it. Any type other than 1 or 2
     * inflates a fresh record row and binds its fields.
     */
    public MyPointRecordItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        MyPointRecordItemViewHolder holder;
        if (viewType == 1) {
            holder = new MyPointRecordItemViewHolder(headerView, false);
        } else if (viewType == 2) {
            holder = new MyPointRecordItemViewHolder(footerView, false);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.my_point_record_list_item_component, parent, false);
            holder = new MyPointRecordItemViewHolder(view, true);
        }
        return holder;
    }

    /**
     * There is no header, so no offset is applied. With 2 records, getItemCount is 3, positions 0
     * and 1 bind records 0 and 1, and any position the base class reports as the footer is
     * skipped.
     */
    public void bindItem(MyPointRecordItemViewHolder holder, int position) {
        if (!isHeaderPosition(position) && !isFooterPosition(position)) {
            holder.bind(records.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer row, so an empty list still produces one row.
        return records.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyPointRecordItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    static class MyPointRecordItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.point_value)
        TextView pointValueTv;

        @Bind(R.id.point_content)
        TextView pointContentTv;

        @Bind(R.id.point_date)
        TextView pointDateTv;

        @Bind(R.id.point_time)
        TextView pointTimeTv;

        /**
         * Only inflated record rows pass true. The footer view is wrapped without the required-id
         * lookup.
         */
        public MyPointRecordItemViewHolder(View view, boolean bindView) {
            super(view);
            if (bindView) {
                ButterKnife.bind(this, view);
            }
        }

        public void bind(MyPointRecordBean record) {
            pointValueTv.setText(record.ponitValue);
            pointContentTv.setText(record.pointContent);
            pointDateTv.setText("今天");
            pointTimeTv.setText("10:11");
        }
    }
}
