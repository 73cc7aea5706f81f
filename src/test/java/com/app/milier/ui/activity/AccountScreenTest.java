package com.app.milier.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.app.milier.bean.UserPersisten;
import com.app.milier.common.TaskResult;
import com.app.milier.repository.UserRepository2;
import com.app.milier.utils.RetrofitManager;
import com.jalmerix.api.bean.RegistBean;
import com.jalmerix.server.ShopServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shared by the account screens' tests: the server stand-in and what a user does on a screen. */
public abstract class AccountScreenTest {
    protected ShopServer server;

    @Before
    public void startServer() throws IOException {
        server = ShopServer.start();
        RetrofitManager.initRetrofit(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (the HTTP call runs on OkHttp's thread). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not reached within 10 s; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for a toast and returns its text. */
    protected static String awaitToast() {
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** True if the last activity the screen started (and not yet taken) is of that class. */
    protected static boolean started(Activity activity, Class<?> screen) {
        android.content.Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(screen.getName());
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks, then lets the main looper run (ButterKnife's click debouncing re-enables there). */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected static UserPersisten storedUser() {
        return new UserRepository2().getUserStorage(RuntimeEnvironment.getApplication());
    }

    /** Signs in with a seeded account through the repository, as the sign-in screen does. */
    protected static void signIn(String phone, String password) {
        RegistBean form = new RegistBean();
        form.phone = phone;
        form.password = password;
        UserRepository2 repository = new UserRepository2();
        repository.saveUser(RuntimeEnvironment.getApplication(), TaskResult.await(repository.register(form)).value);
    }
}
