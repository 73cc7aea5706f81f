/*
 * Finds the six phone charge tab items in the inflated layout by resource id and casts each one to
 * the fragment's PhoneChargeTabItem fields; unbind clears all six. Every lookup is required, and
 * each passes a quoted field description that names the field in the message used when that id is
 * missing.
 */
package com.app.milier.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

/**
 * The generic bound lets this binder assign PhoneFeeFragment's package-private item fields
 * directly.
 */
public class PhoneFeeFragment$$ViewBinder<T extends com.app.milier.ui.fragment.PhoneFeeFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.phone_charge_item_01, "field 'item01'");
        target.item01 = finder.castView(view, R.id.phone_charge_item_01, "field 'item01'");
        view = finder.findRequiredView(source, R.id.phone_charge_item_02, "field 'item02'");
        target.item02 = finder.castView(view, R.id.phone_charge_item_02, "field 'item02'");
        view = finder.findRequiredView(source, R.id.phone_charge_item_03, "field 'item03'");
        target.item03 = finder.castView(view, R.id.phone_charge_item_03, "field 'item03'");
        view = finder.findRequiredView(source, R.id.phone_charge_item_04, "field 'item04'");
        target.item04 = finder.castView(view, R.id.phone_charge_item_04, "field 'item04'");
        view = finder.findRequiredView(source, R.id.phone_charge_item_05, "field 'item05'");
        target.item05 = finder.castView(view, R.id.phone_charge_item_05, "field 'item05'");
        view = finder.findRequiredView(source, R.id.phone_charge_item_06, "field 'item06'");
        target.item06 = finder.castView(view, R.id.phone_charge_item_06, "field 'item06'");
    }

    /**
     * Nulls the six item fields that bind filled in.
     */
    @Override public void unbind(T target) {
        target.item01 = null;
        target.item02 = null;
        target.item03 = null;
        target.item04 = null;
        target.item05 = null;
        target.item06 = null;
    }
}
