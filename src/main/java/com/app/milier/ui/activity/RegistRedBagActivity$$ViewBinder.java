/*
 * Connects RegistRedBagActivity's fields to its layout. There are four tiles, each with a value,
 * threshold and validity-time text view, plus the cancel and check buttons. bind looks every id up
 * in source, casts it to the field type and stores it on target. unbind sets all eighteen fields
 * back to null. No click listeners are set here; the activity wires both buttons itself in
 * onCreate.
 */
package com.app.milier.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class RegistRedBagActivity$$ViewBinder<T extends RegistRedBagActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id makes the lookup fail with the quoted field description. The layout must
     * contain all eighteen ids, even for tiles that end up hidden.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Text views for tile 1, filled by showItems from the first item: value, threshold and
        // time range.
        view = finder.findRequiredView(source, R.id.tv_red_bag_value_item_1, "field 'valueItem1'");
        target.valueItem1 = finder.castView(view, R.id.tv_red_bag_value_item_1, "field 'valueItem1'");
        view = finder.findRequiredView(source, R.id.tv_red_bag_threshold_item_1, "field 'thresholdItem1'");
        target.thresholdItem1 = finder.castView(view, R.id.tv_red_bag_threshold_item_1, "field 'thresholdItem1'");
        view = finder.findRequiredView(source, R.id.tv_red_bag_work_time_item_1, "field 'workTimeItem1'");
        target.workTimeItem1 = finder.castView(view, R.id.tv_red_bag_work_time_item_1, "field 'workTimeItem1'");
        // Text views for tile 2, filled from the second item.
        view = finder.findRequiredView(source, R.id.tv_red_bag_value_item_2, "field 'valueItem2'");
        target.valueItem2 = finder.castView(view, R.id.tv_red_bag_value_item_2, "field 'valueItem2'");
        view = finder.findRequiredView(source, R.id.tv_red_bag_threshold_item_2, "field 'thresholdItem2'");
        target.thresholdItem2 = finder.castView(view, R.id.tv_red_bag_threshold_item_2, "field 'thresholdItem2'");
        view = finder.findRequiredView(source, R.id.tv_red_bag_work_time_item_2, "field 'workTimeItem2'");
        target.workTimeItem2 = finder.castView(view, R.id.tv_red_bag_work_time_item_2, "field 'workTimeItem2'");
        // Text views for tile 3, filled from the third item.
        view = finder.findRequiredView(source, R.id.tv_red_bag_value_item_3, "field 'valueItem3'");
        target.valueItem3 = finder.castView(view, R.id.tv_red_bag_value_item_3, "field 'valueItem3'");
        view = finder.findRequiredView(source, R.id.tv_red_bag_threshold_item_3, "field 'thresholdItem3'");
        target.thresholdItem3 = finder.castView(view, R.id.tv_red_bag_threshold_item_3, "field 'thresholdItem3'");
        view = finder.findRequiredView(source, R.id.tv_red_bag_work_time_item_3, "field 'workTimeItem3'");
        target.workTimeItem3 = finder.castView(view, R.id.tv_red_bag_work_time_item_3, "field 'workTimeItem3'");
        // Text views for tile 4; showItems never fills more than four tiles.
        view = finder.findRequiredView(source, R.id.tv_red_bag_value_item_4, "field 'valueItem4'");
        target.valueItem4 = finder.castView(view, R.id.tv_red_bag_value_item_4, "field 'valueItem4'");
        view = finder.findRequiredView(source, R.id.tv_red_bag_threshold_item_4, "field 'thresholdItem4'");
        target.thresholdItem4 = finder.castView(view, R.id.tv_red_bag_threshold_item_4, "field 'thresholdItem4'");
        view = finder.findRequiredView(source, R.id.tv_red_bag_work_time_item_4, "field 'workTimeItem4'");
        target.workTimeItem4 = finder.castView(view, R.id.tv_red_bag_work_time_item_4, "field 'workTimeItem4'");
        // The tile containers are plain View fields, so they are stored without a cast. showItems
        // hides them by setting GONE.
        view = finder.findRequiredView(source, R.id.view_item1, "field 'item1'");
        target.item1 = view;
        view = finder.findRequiredView(source, R.id.view_item2, "field 'item2'");
        target.item2 = view;
        view = finder.findRequiredView(source, R.id.view_item3, "field 'item3'");
        target.item3 = view;
        view = finder.findRequiredView(source, R.id.view_item4, "field 'item4'");
        target.item4 = view;
        // Both buttons are cast to Button, so a layout that uses another view type for these ids
        // fails here.
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'cancelBtn'");
        target.cancelBtn = finder.castView(view, R.id.btn_cancel, "field 'cancelBtn'");
        view = finder.findRequiredView(source, R.id.btn_go_to_check, "field 'checkBtn'");
        target.checkBtn = finder.castView(view, R.id.btn_go_to_check, "field 'checkBtn'");
    }

    /**
     * Clears every field bound above, in the same groups.
     */
    @Override public void unbind(T target) {
        target.valueItem1 = null;
        target.thresholdItem1 = null;
        target.workTimeItem1 = null;
        target.valueItem2 = null;
        target.thresholdItem2 = null;
        target.workTimeItem2 = null;
        target.valueItem3 = null;
        target.thresholdItem3 = null;
        target.workTimeItem3 = null;
        target.valueItem4 = null;
        target.thresholdItem4 = null;
        target.workTimeItem4 = null;
        target.item1 = null;
        target.item2 = null;
        target.item3 = null;
        target.item4 = null;
        target.cancelBtn = null;
        target.checkBtn = null;
    }
}
