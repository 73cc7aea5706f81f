/*
 * Base class for Robolectric tests that talk to a real local ShopServer. A fresh server starts
 * before each test, and RetrofitManager is initialised after it. Test code drives screens by
 * typing, clicking and reading views, and pumps the main looper with await until an expected state
 * holds. Screens made through screen are recorded and destroyed in @After before the server stops.
 * Helpers that need no server are static, so other tests can use await, run and layOut.
 */
package com.app.milier.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.milier.bean.UserPersisten;
import com.app.milier.repository.UserRepository2;
import com.app.milier.ui.adapter.BaseRecyclerAdapter;
import com.app.milier.utils.RetrofitManager;
import com.jalmerix.api.bean.RegistBean;
import com.jalmerix.api.bean.UserBean;
import com.jalmerix.server.ShopServer;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Base of the tests that talk to the server stand-in: starts it for each test, and what a user does on a screen. */
public abstract class ServerTest {
    /**
     * Replaced before every test by startServer.
     */
    protected ShopServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        server = ShopServer.start();
        RetrofitManager.initRetrofit(RuntimeEnvironment.getApplication());
    }

    /** Ends the screens given to screen, whose timers would go on posting into the next tests' main looper, then the server. */
    @After
    public void stopServer() {
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
        server.stop();
    }

    /** Builds the screen and takes it to resumed; the test's end destroys it. */
    protected <T extends Activity> T screen(Class<T> type) {
        return screen(Robolectric.buildActivity(type).setup());
    }

    /** The screen of this controller, which the test's end destroys (timers of the main, VIP and code screens stop only there). */
    protected <T extends Activity> T screen(ActivityController<T> controller) {
        // Recorded before get, so the controller is destroyed at the test's end even if the test
        // fails later.
        screens.add(controller);
        return controller.get();
    }

    /** Runs the main looper (where Retrofit and RxAndroid deliver the answers) until done holds; fails after 10 s. */
    public static void await(BooleanSupplier done) {
        await(done, 0);
    }

    /** As await, and the looper's clock goes on by 10 ms a step (Picasso's dispatcher hands its results over after a delay). */
    public static void awaitTicking(BooleanSupplier done) {
        await(done, 10);
    }

    private static void await(BooleanSupplier done, long tickMillis) {
        // A wall-clock deadline is used because idleFor moves the looper's own clock, which says
        // nothing about real time spent waiting for the server.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // With tick 0 this runs only what is already due. Replies arrive from other threads,
            // which is why the loop keeps polling.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(tickMillis));
            if (done.getAsBoolean()) {
                return;
            }
            // The deadline is checked after done, so a condition met on the last pass still counts
            // as reached.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not reached within 10 s; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                // The short real sleep gives the server and background threads time between polls.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper and its clock as awaitTicking does for the given real time. */
    public static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Each pass adds 10 ms to the looper clock but sleeps only 5 ms of real time, so during
        // run(500) the looper clock can get ahead of the half second of real time.
        awaitTicking(() -> System.currentTimeMillis() >= end);
    }

    /** Signs in with a seeded account through the repository (users/login) and stores the user, as SignInPresenter does. */
    public static UserBean signIn(String phone, String password) {
        RegistBean form = new RegistBean();
        form.phone = phone;
        form.password = password;
        UserRepository2 users = new UserRepository2();
        UserBean user = TaskResult.await(users.loginUser(form)).value;
        // Code 0 is taken as a successful login; any other code fails the test before the user is
        // stored.
        assertEquals(0, user.code);
        // Stored as the app stores it, so screens opened later see a signed-in user.
        users.saveUser(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    protected static UserPersisten storedUser() {
        return new UserRepository2().getUserStorage(RuntimeEnvironment.getApplication());
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Waits for a toast and returns its text. */
    protected static String awaitToast() {
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // Returns as soon as any toast exists, so a toast shown earlier in the same test satisfies
        // it.
        return ShadowToast.getTextOfLatestToast();
    }

    /** True if the last activity the screen started (and not yet taken) is of that class. */
    protected static boolean started(Activity activity, Class<?> screen) {
        // Peeking leaves the intent in place, so repeated calls see the same one; the check
        // compares fully qualified class names.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(screen.getName());
    }

    /**
     * setText runs the view's text watchers but sends no key events.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks, then lets the main looper run (ButterKnife's click debouncing re-enables there). */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the view with this id in the list's row at this position. */
    protected static String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list must be laid out first, for example with layOut.
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    protected static void click(RecyclerView list, int position, int id) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /** Lays a list out on a 1080×4000 pixel screen, so its rows exist. */
    public static void layOut(View list) {
        // EXACTLY specs fix the size whatever the view's own layout params; the 4000 px height
        // lets long lists bind many rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The text of the view with this id in every item row of the list, as its adapter binds them. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static List<String> rows(RecyclerView list, int id) {
        // Creates and binds a fresh holder for each row instead of reading laid-out views, so rows
        // off screen are included and no layout is needed.
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Header and footer rows of a BaseRecyclerAdapter are skipped, so when a header exists
            // an index in the result is not the adapter position.
            if (adapter instanceof BaseRecyclerAdapter
                    && (((BaseRecyclerAdapter) adapter).isHeaderPosition(i) || ((BaseRecyclerAdapter) adapter).isFooterPosition(i))) {
                continue;
            }
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // trim removes leading and trailing whitespace that the adapter bound into the text.
            texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString().trim());
        }
        return texts;
    }
}
