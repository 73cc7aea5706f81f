package com.app.milier.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.milier.common.TaskResult;
import com.app.milier.repository.UserRepository2;
import com.jalmerix.api.bean.RegistBean;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helper for the buying screens: waits on the main looper, signs in, starts screens. */
final class Shopping {
    private Shopping() {
    }

    /**
     * Runs the main looper (where the server's answers arrive) and its clock in 10 ms steps (Picasso's
     * dispatcher hands its results over after a delay) until the condition holds, for up to ten seconds.
     */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs in with a seeded account through the repository (users/login), as the sign-in screen does. */
    static void signIn(String phone, String password) {
        RegistBean form = new RegistBean();
        form.phone = phone;
        form.password = password;
        UserRepository2 users = new UserRepository2();
        users.saveUser(RuntimeEnvironment.getApplication(), TaskResult.await(users.register(form)).value);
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

    /** From the period's detail, "buy now", the count typed in, OK: the order is made and the pay screen opens. */
    static PayOrderActivity checkout(String productPeriodId, String count) {
        ProductionDetailActivity detail = ProductionDetailActivityTest.detail(productPeriodId);
        detail.btnRaider.performClick();
        OrderConfirmActivity confirm = next(detail, OrderConfirmActivity.class);
        await(() -> confirm.productLeftTimeTv.getText().length() > 0);
        confirm.tvPersonTime.setText(count);
        confirm.okBtn.performClick();
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        return next(confirm, PayOrderActivity.class);
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
