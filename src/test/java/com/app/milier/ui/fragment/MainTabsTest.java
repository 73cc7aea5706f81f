/*
 * Opens each bottom tab of the main screen against the test server and checks what its list shows.
 * The tabs covered are home products with a re-sort, latest draws, shares, and the profile before
 * and after a password sign-in. openTab starts the screen, taps a tab and waits for its list to
 * fill. The expected names, counts and numbers come from the server's seed data.
 */
package com.app.milier.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.milier.aladdin.R;
import com.app.milier.common.ServerTest;
import com.app.milier.common.TaskResult;
import com.app.milier.repository.UserRepository2;
import com.app.milier.ui.activity.MainActivity;
import com.app.milier.ui.activity.ProductionDetailActivity;
import com.jalmerix.api.bean.RegistBean;
import com.jalmerix.api.bean.UserBean;
import com.jalmerix.server.Accounts;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The four tabs of the main screen against the server stand-in, opened as the user opens them. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends ServerTest {
    /**
     * This is set by openTab or by the profile test, so the tests can reach views outside the
     * returned list.
     */
    private MainActivity main;

    /** Starts the main screen and taps the bottom tab; returns the tab's list once it is filled. */
    private RecyclerView openTab(int tabId, int listId) {
        main = screen(MainActivity.class);
        main.findViewById(tabId).performClick();
        RecyclerView list = main.findViewById(listId);
        // The adapter is null until the tab's list is set up, hence the null check before waiting
        // for more than two items.
        awaitTicking(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        return list;
    }

    @Test
    public void homeTabListsProductsOnSaleAndASortTabReloadsThem() {
        RecyclerView list = openTab(R.id.main_tab_item_home, R.id.rcv_production_list);
        assertEquals(Arrays.asList("Smartphone 64GB", "Wireless earbuds", "Gold bar 5g"), rows(list, R.id.production_list_item_title));
        // These are the remaining person-times per row, in the same order as the titles.
        assertEquals(Arrays.asList("18", "2", "26"), rows(list, R.id.tv_product_left_time));

        main.findViewById(R.id.production_list_type_newest).performClick();
        // Sorting by newest reloads the list, and the wait ends once the newest product heads it.
        awaitTicking(() -> rows(list, R.id.production_list_item_title).get(0).equals("Gold bar 5g"));
        assertEquals(Arrays.asList("Gold bar 5g", "Wireless earbuds", "Smartphone 64GB"), rows(list, R.id.production_list_item_title));

        // Row 1 after the re-sort opens the detail with product "102" and its on-sale period
        // "102-3".
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("prodId"));
        assertEquals("102-3", detail.getStringExtra("productPeriodId"));
    }

    @Test
    public void latestDrawsTabListsTheDrawnPeriodsLatestFirst() {
        RecyclerView list = openTab(R.id.main_tab_item_surprise, R.id.rcv_surprise_list);
        // Drawn periods are listed latest first, so one product appears twice when two of its
        // periods were drawn.
        assertEquals(Arrays.asList("Gold bar 5g", "Gold bar 5g", "Smartphone 64GB"), rows(list, R.id.surprise_list_item_title));
        assertEquals(Arrays.asList("Tom", "Tom", "Mei"), rows(list, R.id.tv_winner_name));
        assertEquals(Arrays.asList("10000012", "10000007", "10000023"), rows(list, R.id.tv_winner_lucky_num));
    }

    @Test
    public void shareOrderTabListsTheShares() {
        RecyclerView list = openTab(R.id.main_tab_item_share_order, R.id.rcv_share_order_list);
        assertEquals(Arrays.asList("Tom"), rows(list, R.id.tv_nickname));
        assertEquals(Arrays.asList("Gold bar 5g"), rows(list, R.id.tv_product_name));
        assertEquals("Real gold, arrived in a week. Thank you!", rows(list, R.id.tv_content).get(0));
    }

    @Test
    public void profileTabShowsTheSignedOutStateThenTheSignedInUserWithTheServersBalance() {
        main = screen(MainActivity.class);
        main.findViewById(R.id.main_tab_item_profile).performClick();
        // The profile views may not exist until the tab's page is built, so they are waited for
        // before their visibility is read.
        awaitTicking(() -> main.findViewById(R.id.view_not_login) != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_not_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.view_login).getVisibility());

        // As SignInPresenter signs in: UserRepository2.register is the password sign-in (users/login).
        RegistBean form = new RegistBean();
        form.phone = "0911000001";
        form.password = "lucky-mei";
        UserRepository2 users = new UserRepository2();
        // The sign-in goes through the repository, and the user is saved directly without using
        // the sign-in screen.
        UserBean mei = TaskResult.await(users.loginUser(form)).value;
        users.saveUser(main, mei);
        // The balance is changed on the server after the user was saved, so seeing 25.5 proves the
        // tab refreshed from the server.
        server.area(Accounts.class).byId(mei.userId).user.coin = 25.5;

        // To the share tab (the profile page stays as its neighbour) and back: the profile tab reloads
        // and refreshes the user from the server.
        main.findViewById(R.id.main_tab_item_share_order).performClick();
        main.findViewById(R.id.main_tab_item_profile).performClick();
        TextView balance = main.findViewById(R.id.profile_left_money);
        awaitTicking(() -> balance.getText().toString().equals("Balance: 25.5 coins"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_login).getVisibility());
        assertEquals("Mei", ((TextView) main.findViewById(R.id.profile_item_nickname)).getText().toString());
        // The ID label is "ID:" followed directly by the user ID, with no space.
        assertEquals("ID:" + mei.userId, ((TextView) main.findViewById(R.id.profile_item_user_id)).getText().toString());
    }
}
