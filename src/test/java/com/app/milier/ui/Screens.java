package com.app.milier.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.milier.ui.adapter.BaseRecyclerAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helper: runs the main looper while the stand-in answers, and reads what lists show. */
public final class Screens {
    private Screens() {
    }

    /**
     * Runs the main looper and its clock in 10 ms steps (Retrofit, RxAndroid and Picasso deliver
     * there, Picasso's dispatcher batches by that clock) until done holds; fails after 10 s.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not there within 10 s");
            }
            step();
        }
    }

    /** Runs the main looper as above for the given real time. */
    public static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the view with this id in every item row of the list, as its adapter binds them. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<String> rows(RecyclerView list, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter instanceof BaseRecyclerAdapter
                    && (((BaseRecyclerAdapter) adapter).isHeaderPosition(i) || ((BaseRecyclerAdapter) adapter).isFooterPosition(i))) {
                continue;
            }
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString().trim());
        }
        return texts;
    }
}
