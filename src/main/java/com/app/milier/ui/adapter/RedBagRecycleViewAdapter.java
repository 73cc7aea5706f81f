/*
 * Shows a list of red pocket coupons in a RecyclerView in one of three modes: normal with a share
 * action, used (grayed, with a reason icon), and selectable, where one row is ticked at a time.
 * onBindViewHolder passes each row to bindItemHolder, which records the holder for its position,
 * lets RedBagItemViewHolder.bindData draw it for the current mode and then sets its tick from
 * selectedPosition. In selectable mode a row click moves the tick between holders found in that
 * position map and updates selectedId, which callers read through getSelectedId. setData picks the
 * initial selection and clearSelection removes it.
 */
package com.app.milier.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.bean.WxShareContentBean;
import com.app.milier.config.ApiConfig;
import com.app.milier.utils.DateUtils;
import com.app.milier.utils.DialogHelper;
import com.app.milier.utils.WxShareContentUtil;
import com.jalmerix.api.bean.RedPocketBean;

import java.util.HashMap;
import java.util.List;

public class RedBagRecycleViewAdapter extends BaseRecyclerAdapter {


    /**
     * These are the mode values passed to the constructors and on to bindData. Any other mode,
     * such as the default 0, draws only the amount and threshold text.
     */
    public static int TYPE_NORMAL = 1;
    public static int TYPE_USED = 2;
    public static int TYPE_SELECTABLE = 3;

    private List<RedPocketBean> redPockets;
    private RedBagSelectListener selectListener;
    private int mode = 0;
    /**
     * Starts at 0, so a selectable list shows its first row ticked before any click or setData
     * call.
     */
    private int selectedPosition = 0;
    /**
     * Maps a row position, boxed as an Integer, to the holder last bound there. Lookups with an
     * int are boxed the same way, so the keys match.
     */
    private HashMap holderMap = new HashMap();
    private String selectedId;

    /**
     * Only this constructor installs the click handler, so rows built through the emptyView
     * constructor have no selection behaviour.
     */
    public RedBagRecycleViewAdapter(final int mode, List<RedPocketBean> redPockets) {
        super(false, null, false, null);
        this.mode = mode;
        this.redPockets = redPockets;
        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // A click selects a row only in selectable mode and only for a non-null, available
                // pocket. All other clicks are ignored.
                if (mode == TYPE_SELECTABLE && RedBagRecycleViewAdapter.this.redPockets.get(position) != null
                        && RedBagRecycleViewAdapter.this.redPockets.get(position).isAvailable) {
                    if (selectListener != null) {
                        // The listener runs before the tick moves, so getSelectedId still returns
                        // the previous id while it runs.
                        selectListener.onBeforeSelect();
                    }

                    // After clearSelection, selectedPosition is -1 and the map has no such key, so
                    // nothing is unticked.
                    RedBagItemViewHolder oldViewHolder = (RedBagItemViewHolder) holderMap.get(selectedPosition);
                    if (oldViewHolder != null) {
                        oldViewHolder.setSelectedState(false);
                    }
                    RedBagItemViewHolder redBagItemViewHolder = (RedBagItemViewHolder) holderMap.get(position);
                    redBagItemViewHolder.setSelectedState(true);
                    selectedPosition = position;
                    // Example: clicking an available row at position 3 while row 0 is ticked
                    // unticks row 0's holder, ticks row 3's holder and sets selectedId to the id
                    // of pocket 3.
                    selectedId = RedBagRecycleViewAdapter.this.redPockets.get(selectedPosition).id;
                }
            }
        });
    }

    public RedBagRecycleViewAdapter(View emptyView, int mode, List<RedPocketBean> redPockets) {
        super(false, null, true, emptyView);
        this.mode = mode;
        this.redPockets = redPockets;
    }

    public String getSelectedId() {
        return selectedId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RedBagItemViewHolder viewHolder = (RedBagItemViewHolder) holder;
        bindItemHolder(viewHolder, position);
    }


    /**
     * Footer rows carry no bound views, so they return before the map or bindData touch them.
     * Positions index redPockets directly because this adapter is never built with a header.
     */
    public void bindItemHolder(RedBagItemViewHolder holder, int position) {
        if (isFooterPosition(position)) {
            return;
        }
        // Recording the holder here is what lets click handling and clearSelection reach the rows
        // that are currently bound.
        holderMap.put(position, holder);
        holder.bindData(redPockets.get(position), mode);
        // The tick is reset on every bind because a reused holder may still show the tick left
        // over from another row.
        if (this.selectedPosition == position && mode == TYPE_SELECTABLE) {
            holder.setSelectedState(true);
        } else {
            holder.setSelectedState(false);
        }
        this.bindClickListener(holder.itemView, holder, position);
    }


    /**
     * Holds one row's views, which the ViewBinder fills in when bindViews is true, and draws a
     * pocket into them for a given mode.
     */
    public class RedBagItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.icon_select_red_bag)
        ImageView selectRedBagIcon;

        @Bind(R.id.tv_red_bag_condition)
        TextView redBagConditionTv;

        @Bind(R.id.icon_logo)

        ImageView logoIcon;
        @Bind(R.id.tv_work_time)
        TextView workTimeTv;
        @Bind(R.id.tv_work_time_share)
        TextView workTimeShareTv;

        @Bind(R.id.red_bag_left_part)
        LinearLayout redBagLeftPart;

        @Bind(R.id.red_bag_right_part)
        FrameLayout redBagRightPart;

        @Bind(R.id.red_bag_right_part_share)
        LinearLayout redBagRightPartShare;

        @Bind(R.id.tv_red_bag_value)
        TextView redBagValueTv;
        @Bind(R.id.icon_useless_reason)
        ImageView uselessReasonIcon;
        @Bind(R.id.view_share_red_bag)
        View shareView;

        /**
         * When bindViews is false (the footer), the fields stay null and bindData must not be called.
         */
        public RedBagItemViewHolder(View view, boolean bindViews) {
            super(view);
            if (bindViews) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Each mode sets the visibility and backgrounds of both right-side variants itself,
         * because holders are reused across pockets. The amount and threshold lines at the end run
         * for every mode.
         */
        public void bindData(final RedPocketBean redPocket, int mode) {
            if (mode == TYPE_NORMAL) {
                redBagLeftPart.setBackgroundResource(R.drawable.red_bag_item_left_part);
                // In normal mode, a pocket whose getWay is "APP-Q" shows the share variant of the
                // right part. All other pockets show the standard right part and logo. In either
                // case the date reads as the formatted valid time, then "--", then the formatted
                // expire time.
                if ("APP-Q".equals(redPocket.getWay)) {
                    redBagRightPart.setVisibility(View.GONE);
                    redBagRightPartShare.setVisibility(View.VISIBLE);
                    workTimeShareTv.setText(DateUtils.formatDate(redPocket.validTime) + "--" + DateUtils.formatDate(redPocket.expireTime));
                } else {
                    redBagRightPart.setVisibility(View.VISIBLE);
                    redBagRightPart.setBackgroundResource(R.drawable.red_bag_item_right_part);
                    redBagRightPartShare.setVisibility(View.GONE);
                    workTimeTv.setText(DateUtils.formatDate(redPocket.validTime) + "--" + DateUtils.formatDate(redPocket.expireTime));
                    logoIcon.setImageResource(R.drawable.red_bag_item_logo);
                }
                selectRedBagIcon.setVisibility(View.GONE);
                uselessReasonIcon.setVisibility(View.GONE);
                // A new listener replaces the old one on each bind, so the share link always
                // carries the id of the pocket bound last.
                shareView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share link is the API base URL, followed by the pocket page path,
                        // followed by this pocket's id.
                        String baseShareUrl = ApiConfig.getBaseUrl() + "pages/pocket?redpocketid=";
                        WxShareContentBean wxShareContent = WxShareContentUtil.createShareContent(shareView.getContext());
                        DialogHelper.share(shareView.getContext(), wxShareContent.getTitle(), wxShareContent.getDes(), baseShareUrl + redPocket.id, wxShareContent.getIcon());
                    }
                });
            } else if (mode == TYPE_USED) {
                // Used mode always grays the row and shows the reason icon. The icon's image
                // depends on the pocket's validity and status below.
                redBagLeftPart.setBackgroundResource(R.drawable.red_bag_item_left_part_gray);
                selectRedBagIcon.setVisibility(View.GONE);
                workTimeTv.setText(DateUtils.formatDate(redPocket.validTime) + "--" + DateUtils.formatDate(redPocket.expireTime));
                logoIcon.setImageResource(R.drawable.red_bag_item_logo_gray);
                redBagRightPart.setVisibility(View.VISIBLE);
                redBagRightPart.setBackgroundResource(R.drawable.red_bag_item_right_part_gray);
                redBagRightPartShare.setVisibility(View.GONE);
                uselessReasonIcon.setVisibility(View.VISIBLE);

                // An invalid pocket gets the out-of-date icon. A valid pocket gets the used icon
                // only when its status is "U".
                if (!redPocket.isValid) {
                    uselessReasonIcon.setImageResource(R.drawable.red_bag_item_out_date_icon);
                } else {

                    if ("U".equals(redPocket.status)) {
                        uselessReasonIcon.setImageResource(R.drawable.red_bag_item_used_icon);
                    }


                }

            } else if (mode == TYPE_SELECTABLE) {
                redBagRightPart.setVisibility(View.VISIBLE);
                redBagRightPartShare.setVisibility(View.GONE);
                workTimeTv.setText(DateUtils.formatDate(redPocket.validTime) + "--" + DateUtils.formatDate(redPocket.expireTime));
                uselessReasonIcon.setVisibility(View.GONE);
                // Unavailable pockets stay visible but grayed, which matches the click handler
                // refusing to select them.
                if (redPocket.isAvailable) {
                    logoIcon.setImageResource(R.drawable.red_bag_item_logo);
                    redBagRightPart.setBackgroundResource(R.drawable.red_bag_item_right_part);
                    redBagLeftPart.setBackgroundResource(R.drawable.red_bag_item_left_part);
                } else {
                    logoIcon.setImageResource(R.drawable.red_bag_item_logo_gray);
                    redBagRightPart.setBackgroundResource(R.drawable.red_bag_item_right_part_useless);
                    redBagLeftPart.setBackgroundResource(R.drawable.red_bag_item_left_part_gray);
                }
            }

            // Concatenating with "" turns the formatted amount into the text set on the view.
            redBagValueTv.setText("" + DateUtils.formatAmount(redPocket.value));
            // The formatted threshold becomes the format argument of the red_bag_threshold string
            // resource.
            redBagConditionTv.setText(redBagConditionTv.getContext().getString(R.string.red_bag_threshold, DateUtils.formatAmount(redPocket.threshold)));
        }

        /**
         * This only toggles the tick icon. The adapter keeps the selection fields itself.
         */
        public void setSelectedState(boolean selected) {
            if (selected) {
                selectRedBagIcon.setVisibility(View.VISIBLE);
            } else {
                selectRedBagIcon.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {
        // The count is the number of pockets plus one slot each for a header and a footer when
        // present. For example, 4 pockets with a footer give 5.
        int count = redPockets.size();
        if (hasHeader) {
            count++;
        }
        if (hasFooter) {
            count++;
        }
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RedBagItemViewHolder holder;
        // view type 2 is the footer
        if (i == 2) {
            holder = new RedBagItemViewHolder(footerView, false);
        } else {
            // Every other view type inflates a fresh row from the list item layout. The parent is
            // passed only for layout parameters, since attachToRoot is false.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.red_bag_list_item_component, viewGroup, false);
            holder = new RedBagItemViewHolder(view, true);
        }
        return holder;
    }


    /**
     * The row click handler calls this just before the tick moves to a new row.
     */
    public interface RedBagSelectListener {
        void onBeforeSelect();
    }


    public void setSelectListener(RedBagSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Adds to the list object the adapter holds, which is the same one given to the constructor or
     * setData, and announces only the new range. For example, 5 pockets plus 3 new ones insert
     * positions 5 to 7.
     */
    public void appendData(List<RedPocketBean> redPockets) {
        int startPos = this.redPockets.size();
        this.redPockets.addAll(redPockets);
        this.notifyItemRangeInserted(startPos, redPockets.size());
    }

    /**
     * Only clears the tick on holders the map knows of and sets the id to empty. selectedPosition
     * is reset as well, so a later rebind shows no row selected.
     */
    public void clearSelection() {
        // Walks positions 0 to size-1 and skips any position with no holder in the map. Holders
        // rebound later take their state from selectedPosition instead.
        for (int i = 0; i < redPockets.size(); i++) {
            if (holderMap.get(i) != null) {
                RedBagItemViewHolder redBagItemViewHolder = (RedBagItemViewHolder) holderMap.get(i);
                redBagItemViewHolder.setSelectedState(false);
            }

        }
        selectedId = "";
        selectedPosition = -1;
    }

    /**
     * Replaces the list and, in selectable mode, chooses a default selection before a full redraw.
     */
    public void setData(List<RedPocketBean> redPockets) {
        this.redPockets = redPockets;
        if (mode == TYPE_SELECTABLE && redPockets != null && redPockets.size() >= 1) {
            // The first pocket is chosen if it is available, but any pocket with status "L"
            // overrides it, and the last such pocket wins. For example, statuses other, L, other,
            // L with pocket 0 available select position 3.
            if (redPockets.get(0).isAvailable) {
                selectedId = redPockets.get(0).id;
                selectedPosition = 0;
            }
            for (int i = 0; i < redPockets.size(); i++) {
                if ("L".equals(redPockets.get(i).status)) {
                    selectedPosition = i;
                    selectedId = redPockets.get(i).id;
                }
            }

        }
        // A full redraw rebinds the visible rows, so their ticks follow the new selectedPosition.
        this.notifyDataSetChanged();
    }

}
