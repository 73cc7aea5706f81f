/*
 * Checks that the red-pocket list splits a user's pockets into valid and used ones. The test
 * grants pockets directly in the test server's RedPockets area. It then shows the fragment twice
 * through show, once per list type and each time on a new host, and reads each row's value and
 * markers from the laid-out RecyclerView. Each list ends in one footer row, so a count of 3 means
 * two pockets.
 */
package com.app.milier.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.milier.aladdin.R;
import com.app.milier.common.ServerTest;
import com.app.milier.ui.adapter.RedBagRecycleViewAdapter;
import com.jalmerix.server.RedPockets;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedBagListFragmentTest extends ServerTest {
    /**
     * One day in milliseconds: 24 × 3,600,000 = 86,400,000.
     */
    private static final long DAY = 24 * 3600_000L;

    /** The fragment as a host would show it; nothing in the app picks the used list, so the test sets it. */
    private RecyclerView show(int itemType) throws ReflectiveOperationException {
        RedBagListFragment fragment = new RedBagListFragment();
        // The private itemType field is set by reflection before commitNow attaches the fragment
        // and builds its view.
        java.lang.reflect.Field type = RedBagListFragment.class.getDeclaredField("itemType");
        type.setAccessible(true);
        type.setInt(fragment, itemType);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.rcv_red_bag_list);
        // The footer alone makes a count of 1, so more than 1 means at least one pocket has
        // arrived.
        await(() -> list.getAdapter().getItemCount() > 1);
        // Exact measure specs of 480 by 2000 leave room for every row, so each is bound as a child
        // that getChildAt can reach.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private static String value(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_red_bag_value)).getText().toString();
    }

    @Test
    public void myRedPocketsListValidAndUsed() throws ReflectiveOperationException {
        int mei = signIn("0911000001", "lucky-mei").userId;
        RedPockets pockets = server.area(RedPockets.class);
        Date now = new Date();
        // Valid from now for one more day; its third argument, 50, is what the row is expected to
        // show as "Min. spend 50".
        pockets.grant(mei, 5, 50, now, new Date(now.getTime() + DAY), "APP-R");
        pockets.grant(mei, 8, 0, now, new Date(now.getTime() + DAY), "APP-Q");
        // Expired: it ran from two days ago until yesterday, so it belongs in the used list even
        // though it was never spent.
        pockets.grant(mei, 3, 30, new Date(now.getTime() - 2 * DAY), new Date(now.getTime() - DAY), "APP-R");
        // Still within its dates but given status "U", so it too is expected in the used list.
        pockets.grant(mei, 7, 70, now, new Date(now.getTime() + DAY), "APP-R").status = "U";
        // Granted to user 2, not to mei, so it must appear in neither list.
        pockets.grant(2, 9, 0, now, new Date(now.getTime() + DAY), "APP-R");

        RecyclerView valid = show(RedBagRecycleViewAdapter.TYPE_NORMAL);
        assertEquals(3, valid.getAdapter().getItemCount()); // two pockets and the footer
        // The 8-value pocket is expected first, ahead of the 5, and its row's share part must be
        // visible.
        assertEquals("8", value(valid, 0));
        assertEquals(View.VISIBLE, valid.getChildAt(0).findViewById(R.id.red_bag_right_part_share).getVisibility());
        assertEquals("5", value(valid, 1));
        assertEquals("Min. spend 50", ((TextView) valid.getChildAt(1).findViewById(R.id.tv_red_bag_condition)).getText().toString());

        RecyclerView used = show(RedBagRecycleViewAdapter.TYPE_USED);
        assertEquals(3, used.getAdapter().getItemCount());
        assertEquals("7", value(used, 0));
        assertEquals("3", value(used, 1));
        // Row 1 is the expired pocket, which shows the icon giving the reason it can't be used.
        assertEquals(View.VISIBLE, used.getChildAt(1).findViewById(R.id.icon_useless_reason).getVisibility());
    }
}
