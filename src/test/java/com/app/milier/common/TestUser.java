package com.app.milier.common;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.app.milier.repository.UserRepository2;
import com.app.milier.utils.CallUtil;
import com.app.milier.utils.RetrofitManager;
import com.jalmerix.api.bean.RegistBean;
import com.jalmerix.api.bean.UserBean;
import com.jalmerix.api.service.OrderApi2;

/** Test helper: signs a seeded account of the server stand-in in, as the app stores it. */
public class TestUser {
    public static UserBean signIn(Context context, String phone, String password) {
        RegistBean form = new RegistBean();
        form.phone = phone;
        form.password = password;
        UserBean user = TaskResult.await(CallUtil.fromCall(RetrofitManager.createAltService(OrderApi2.class).loginUser(form))).value;
        new UserRepository2().saveUser(context, user);
        return user;
    }

    /** Runs the main looper while the real HTTP calls run, until the condition holds (10 s at most). */
    public static void idleUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
