/*
 * Connects the views of a PayOrderActivity's layout to its fields and wires its back button. bind
 * looks up each id in source through the finder, casts the view when the field is narrower than
 * View, and stores it on target. unbind sets the same nineteen fields back to null. bind has to
 * run before the activity touches any of these fields, and PayOrderActivity starts it with
 * ButterKnife.bind in onCreate.
 */
package com.app.milier.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;
import com.app.milier.ui.component.MyCheckBox;

public class PayOrderActivity$$ViewBinder<T extends PayOrderActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls finds the view by id, failing with the quoted field description if the
     * layout lacks it, then stores it; the order of the pairs does not matter, as no step reads a
     * field set earlier.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView converts the found View to the type of the target field, here TextView, so a
        // layout whose id holds another widget type fails at bind time rather than later.
        view = finder.findRequiredView(source, R.id.tv_price_total, "field 'priceTotalTv'");
        target.priceTotalTv = finder.castView(view, R.id.tv_price_total, "field 'priceTotalTv'");
        view = finder.findRequiredView(source, R.id.tv_batch_no, "field 'batchNoTv'");
        target.batchNoTv = finder.castView(view, R.id.tv_batch_no, "field 'batchNoTv'");
        view = finder.findRequiredView(source, R.id.tv_product_title, "field 'productTitleTv'");
        target.productTitleTv = finder.castView(view, R.id.tv_product_title, "field 'productTitleTv'");
        view = finder.findRequiredView(source, R.id.tv_buy_person_time, "field 'personTimeTv'");
        target.personTimeTv = finder.castView(view, R.id.tv_buy_person_time, "field 'personTimeTv'");
        view = finder.findRequiredView(source, R.id.item_pay_coin, "field 'payCoinItem'");
        // Fields declared as plain View need no cast, so the found view is stored directly.
        target.payCoinItem = view;
        view = finder.findRequiredView(source, R.id.item_passionpay, "field 'payCodapayItem'");
        target.payCodapayItem = view;
        view = finder.findRequiredView(source, R.id.item_google_play, "field 'payGooglePlayItem'");
        target.payGooglePlayItem = view;
        view = finder.findRequiredView(source, R.id.btn_pay, "field 'payBtn'");
        target.payBtn = finder.castView(view, R.id.btn_pay, "field 'payBtn'");
        view = finder.findRequiredView(source, R.id.icon_coda_pay, "field 'payCodapayIcon'");
        target.payCodapayIcon = finder.castView(view, R.id.icon_coda_pay, "field 'payCodapayIcon'");
        view = finder.findRequiredView(source, R.id.icon_google_play, "field 'payGooglePlayIcon'");
        target.payGooglePlayIcon = finder.castView(view, R.id.icon_google_play, "field 'payGooglePlayIcon'");
        view = finder.findRequiredView(source, R.id.icon_pay_coin, "field 'payCoinIcon'");
        target.payCoinIcon = finder.castView(view, R.id.icon_pay_coin, "field 'payCoinIcon'");
        view = finder.findRequiredView(source, R.id.tv_available_coin, "field 'availableCoinTv'");
        target.availableCoinTv = finder.castView(view, R.id.tv_available_coin, "field 'availableCoinTv'");
        view = finder.findRequiredView(source, R.id.view_product_info, "field 'productInfoView'");
        target.productInfoView = view;
        view = finder.findRequiredView(source, R.id.view_divider_passionpay, "field 'dividerCodapayView'");
        target.dividerCodapayView = view;
        view = finder.findRequiredView(source, R.id.view_divider_google_play, "field 'dividerGooglePlayView'");
        target.dividerGooglePlayView = view;
        view = finder.findRequiredView(source, R.id.tv_available_red_bag, "field 'availabeRedBagNumTv'");
        target.availabeRedBagNumTv = finder.castView(view, R.id.tv_available_red_bag, "field 'availabeRedBagNumTv'");
        view = finder.findRequiredView(source, R.id.view_red_bag, "field 'redBagView'");
        target.redBagView = finder.castView(view, R.id.view_red_bag, "field 'redBagView'");
        view = finder.findRequiredView(source, R.id.tv_discount_value, "field 'discountValueTv'");
        target.discountValueTv = finder.castView(view, R.id.tv_discount_value, "field 'discountValueTv'");
        view = finder.findRequiredView(source, R.id.tv_due, "field 'dueTv'");
        target.dueTv = finder.castView(view, R.id.tv_due, "field 'dueTv'");

        // The back button is not stored in a field; it only gets a listener, so nothing for it has
        // to be cleared in unbind.
        view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so one
        // burst of taps calls onActionBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionBack();
            }
        });
    }

    /**
     * Clears every field that bind set, so the activity no longer refers to the views after
     * unbinding; any read of these fields after this point sees null.
     */
    @Override public void unbind(T target) {
        target.priceTotalTv = null;
        target.batchNoTv = null;
        target.productTitleTv = null;
        target.personTimeTv = null;
        target.payCoinItem = null;
        target.payCodapayItem = null;
        target.payGooglePlayItem = null;
        target.payBtn = null;
        target.payCodapayIcon = null;
        target.payGooglePlayIcon = null;
        target.payCoinIcon = null;
        target.availableCoinTv = null;
        target.productInfoView = null;
        target.dividerCodapayView = null;
        target.dividerGooglePlayView = null;
        target.availabeRedBagNumTv = null;
        target.redBagView = null;
        target.discountValueTv = null;
        target.dueTv = null;
    }
}
