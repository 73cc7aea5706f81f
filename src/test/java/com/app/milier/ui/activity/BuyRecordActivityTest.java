/*
 * Checks the buy-record screen against the test server as a signed-in user. After her purchases,
 * the ongoing and finished tabs list her orders with the latest at the top. The order-detail link
 * opens a screen showing her id, the product period and the amount due. The two lists live in
 * separate fragments and are found by exact fragment class.
 */
package com.app.milier.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.milier.aladdin.R;
import com.app.milier.ui.fragment.BuyRecordListFragment;
import com.app.milier.ui.fragment.BuyRecordListFragmentType0;
import com.jalmerix.api.bean.ProductBean;
import com.jalmerix.server.Accounts;
import com.jalmerix.server.Orders;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuyRecordActivityTest extends SignedInTest {

    /**
     * Matches the exact class, so a subclass of the requested type is not returned; fails the test
     * when no attached fragment has that class.
     */
    private static RecyclerView list(BuyRecordActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                return fragment.getView().findViewById(R.id.rcv_buy_record_list);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void ongoingAndFinishedRecords() throws Exception {
        buy("101-2", 5);
        // The last two person-times: the period is drawn.
        buy("103-1", 2);
        // Read after the buy that drew the period, so the winner's nickname and number are set.
        ProductBean drawn = server.area(Orders.class).period("103-1");

        BuyRecordActivity activity = Robolectric.buildActivity(BuyRecordActivity.class).setup().get();
        RecyclerView ongoing = list(activity, BuyRecordListFragmentType0.class);
        RecyclerView finished = list(activity, BuyRecordListFragment.class);
        // Her seeded orders too: four ongoing (one now drawn), four drawn; each list ends with a footer.
        await(() -> ongoing.getAdapter().getItemCount() == 4 + 1 && finished.getAdapter().getItemCount() == 6 + 1);

        assertEquals("[Period 2] Smartphone 64GB", text(ongoing, 0, R.id.buy_record_item_product_name));
        // The person-time count is shown with a space on each side.
        assertEquals(" 5 ", text(ongoing, 0, R.id.buy_record_item_buy_person_time));
        assertEquals(drawn.luckyNickname, text(finished, 0, R.id.buy_record_item_winner_nickname));
        assertEquals(String.valueOf(drawn.luckyNo), text(finished, 0, R.id.buy_record_item_winner_number));
    }

    @Test
    public void orderDetail() throws Exception {
        buy("101-2", 5);
        BuyRecordActivity activity = Robolectric.buildActivity(BuyRecordActivity.class).setup().get();
        RecyclerView ongoing = list(activity, BuyRecordListFragmentType0.class);
        // Five ongoing rows plus the footer, because no period is drawn in this test, unlike the
        // one above.
        await(() -> ongoing.getAdapter().getItemCount() == 5 + 1);

        click(ongoing, 0, R.id.tv_order_detail_ongoing);
        // The detail screen is built from the intent the list started, so it gets the extras the
        // list passed.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TextView due = detail.findViewById(R.id.tv_due);
        // Waits for the due amount to load before reading the other fields.
        await(() -> due.getText().toString().startsWith("5"));

        assertEquals("ID:" + Accounts.MEI, ((TextView) detail.findViewById(R.id.tv_user_id)).getText().toString());
        assertEquals("[Period 2] Smartphone 64GB", ((TextView) detail.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals("5 coins", due.getText().toString());
    }
}
