package com.app.milier.common;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.app.milier.repository.UserRepository2;
import com.jalmerix.api.bean.RegistBean;

import java.util.function.BooleanSupplier;

/** Test helper: signs a seeded account in as the app does, and runs the main looper until a condition holds. */
public class TestSupport {
    /** Signs in with the phone and password (users/login) and stores the user, which marks the app signed in. */
    public static void signIn(Context context, String phone, String password) {
        RegistBean form = new RegistBean();
        form.phone = phone;
        form.password = password;
        UserRepository2 users = new UserRepository2();
        users.saveUser(context, TaskResult.await(users.register(form)).value);
    }

    /** Idles the main looper (where HTTP answers arrive) until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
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
