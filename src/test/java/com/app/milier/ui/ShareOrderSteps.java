package com.app.milier.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.app.milier.common.TaskResult;
import com.app.milier.repository.UserRepository2;
import com.jalmerix.api.bean.RegistBean;
import com.jalmerix.api.bean.UserBean;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Steps the share-order tests share: signing in as the sign-in screen does, waiting on the main looper, laying a list out. */
public class ShareOrderSteps {

    /** Signs in with phone and password and stores the user, as SignInPresenter does. */
    public static void signIn(String phone, String password) {
        RegistBean form = new RegistBean();
        form.phone = phone;
        form.password = password;
        UserBean user = TaskResult.await(new UserRepository2().register(form)).value;
        assertEquals(0, user.code);
        new UserRepository2().saveUser(RuntimeEnvironment.getApplication(), user);
    }

    /**
     * Runs the main looper (where answers are delivered) until the condition holds, for up to ten seconds.
     * The clock goes on too, for Picasso's dispatcher, which hands its results over after a delay.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lays a list out on a 480×2000 pixel screen, so its rows exist. */
    public static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }
}
