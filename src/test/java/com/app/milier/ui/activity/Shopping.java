package com.app.milier.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.milier.common.ServerTest;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper for the buying screens: starts screens, orders from a period's detail. */
final class Shopping {
    private Shopping() {
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** The screen the activity started last, started itself. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + intent);
        }
        return start(type, intent);
    }

    /** From the period's detail, "buy now": the order screen opens with the period loaded. */
    static OrderConfirmActivity confirm(String productPeriodId) {
        ProductionDetailActivity detail = ProductionDetailActivityTest.detail(productPeriodId);
        detail.btnRaider.performClick();
        OrderConfirmActivity confirm = next(detail, OrderConfirmActivity.class);
        ServerTest.awaitTicking(() -> confirm.productLeftTimeTv.getText().length() > 0);
        return confirm;
    }

    /** From the period's detail, "buy now", the count typed in, OK: the order is made and the pay screen opens. */
    static PayOrderActivity checkout(String productPeriodId, String count) {
        OrderConfirmActivity confirm = confirm(productPeriodId);
        confirm.tvPersonTime.setText(count);
        confirm.okBtn.performClick();
        ServerTest.awaitTicking(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        return next(confirm, PayOrderActivity.class);
    }

    static View row(RecyclerView list, int position) {
        ServerTest.layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
