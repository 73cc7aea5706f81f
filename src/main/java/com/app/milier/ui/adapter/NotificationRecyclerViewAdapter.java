/*
 * Shows notifications between one header row and one footer row. onCreateViewHolder and
 * onBindViewHolder pass on to createItemViewHolder and bindItem. Those two reuse the header or
 * footer view for view types 1 and 2, and otherwise inflate a row and fill it from the
 * notification at position minus one. setNotifications swaps in a new list and redraws everything.
 */
package com.app.milier.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.model.NotificationBean;
import com.app.milier.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class NotificationRecyclerViewAdapter extends BaseRecyclerAdapter {
    private List<NotificationBean> notifications;

    public NotificationRecyclerViewAdapter(View header,
                                           View footer,
                                           List<NotificationBean> notifications) {
        // Both flags are on, which matches the two extra rows counted in getItemCount.
        super(true, header, true, footer);
        this.notifications = notifications;
    }

    /**
     * Only the inflated row layout is passed to the holder with bindView true. The header and
     * footer views are wrapped without the required-id lookup.
     */
    public NotificationItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        NotificationItemViewHolder holder;
        if (viewType == 1) {
            holder = new NotificationItemViewHolder(headerView, false);

        } else if (viewType == 2) {
            holder = new NotificationItemViewHolder(footerView, false);

        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.notification_list_item_component, parent, false);
            holder = new NotificationItemViewHolder(view, true);
        }

        return holder;
    }

    /**
     * The header takes position 0, so there is an offset of one. With 2 notifications, positions 1
     * and 2 bind items 0 and 1. Positions 0 and 3 are left unbound if the base class reports them
     * as the header and footer.
     */
    public void bindItem(NotificationItemViewHolder holder, int position) {
        if (!isHeaderPosition(position) && !isFooterPosition(position)) {
            holder.bind(notifications.get(position - 1));
        }
    }

    /**
     * A full notifyDataSetChanged is used because every position may now point at different data.
     */
    public void setNotifications(List<NotificationBean> notifications) {
        this.notifications = notifications;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Adds 2 for the header and footer, so an empty list still shows both.
        return notifications.size() + 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((NotificationItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    static class NotificationItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.notification_item_icon)
        ImageView icon;

        @Bind(R.id.notification_item_title)
        TextView title;

        @Bind(R.id.notification_item_subtitle)
        TextView subtitle;

        @Bind(R.id.notification_item_time)
        TextView time;

        public NotificationItemViewHolder(View view, boolean bindView) {
            super(view);
            if (bindView) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Sets the title and subtitle. The time value is wrapped in a Date and formatted with
         * DateUtils.formatDate.
         */
        public void bind(NotificationBean notification) {
            title.setText(notification.getTitle());
            subtitle.setText(notification.getSubtitle());
            time.setText(DateUtils.formatDate(new Date(notification.getTime())));
        }
    }
}
