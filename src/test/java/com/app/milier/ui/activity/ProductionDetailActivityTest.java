/*
 * Drives the product-period detail screen against the test server and follows each of its exits:
 * from the home list into a period, from a closed period to the newest one, and on to the picture,
 * winner, buy-record and lucky-number screens, plus the sign-in gate on buying. Most tests begin
 * with detail, which opens a period and waits for its buy records, so assertions read loaded
 * server data rather than an empty adapter. Another user's page is reached through tomsPage, and
 * its three pager tabs through tab, which waits for each page fragment before reading its list.
 */
package com.app.milier.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.milier.aladdin.R;
import com.app.milier.common.ServerTest;
import com.app.milier.ui.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductionDetailActivityTest extends ServerTest {

    /**
     * Opens the detail for one period id and returns only once the buy-record list holds more than
     * two rows, so it suits only periods seeded with at least three buys; with fewer, the wait
     * never passes.
     */
    static ProductionDetailActivity detail(String productPeriodId) {
        Intent intent = new Intent().putExtra("productPeriodId", productPeriodId);
        ProductionDetailActivity screen = Shopping.start(ProductionDetailActivity.class, intent);
        awaitTicking(() -> screen.buyRecordListRcv.getAdapter().getItemCount() > 2);
        return screen;
    }

    @Test
    public void homeListOpensThePeriodWithItsProgressAndBuyRecords() {
        // The home tab as MainActivity's pager holds it, on a plain host.
        FragmentActivity main = Shopping.start(FragmentActivity.class, new Intent());
        // commitNow attaches the fragment synchronously, so its views exist when findViewById runs
        // on the next line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        RecyclerView list = main.findViewById(R.id.rcv_production_list);
        // The adapter is checked for null first because the list can be queried before the
        // fragment has set one.
        awaitTicking(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        Shopping.row(list, 1).performClick();
        // The detail screen is taken from what the row click started on the plain host.
        ProductionDetailActivity screen = Shopping.next(main, ProductionDetailActivity.class);
        awaitTicking(() -> screen.buyRecordListRcv.getAdapter().getItemCount() > 2);

        // The image pager is awaited on its own because its adapter is set separately from the
        // buy-record list.
        awaitTicking(() -> screen.imageViewPager.getAdapter() != null);
        assertEquals(3, screen.imageViewPager.getAdapter().getCount());
        ProgressBar progress = screen.headerView.findViewById(R.id.product_detail_item_progressbar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Remaining person-times is max minus progress: with max 100 and progress 42, the label
        // must read "58 ", including the trailing space the screen appends.
        assertTrue(progress.getMax() > progress.getProgress());
        TextView left = screen.headerView.findViewById(R.id.tv_current_person_time);
        assertEquals((progress.getMax() - progress.getProgress()) + " ", left.getText().toString());
        View record = Shopping.row(screen.buyRecordListRcv, 1);
        assertTrue(((TextView) record.findViewById(R.id.tv_user_nickname)).getText().length() > 0);
    }

    @Test
    public void aClosedPeriodJumpsToTheNewestPeriod() {
        // Period "102-1" is closed, so the not-available panel shows instead of the buy area, with
        // a go-to-next button.
        ProductionDetailActivity closed = detail("102-1");
        assertEquals(View.VISIBLE, closed.productNotAvailableView.getVisibility());
        closed.goToNextTv.performClick();
        // The next screen starts only after further ticking, so the test waits for the started
        // intent before taking it.
        awaitTicking(() -> shadowOf(closed).peekNextStartedActivity() != null);
        ProductionDetailActivity newest = Shopping.next(closed, ProductionDetailActivity.class);
        // Passes once the started screen carries the newest period id "102-3" and shows the
        // available panel.
        awaitTicking(() -> "102-3".equals(newest.getIntent().getStringExtra("productPeriodId"))
                && newest.productAvailableView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aPeriodTheServerNoLongerHasIsOutOfStock() {
        // Started directly rather than through detail, because this period never fills the
        // buy-record list and detail's wait would not pass.
        ProductionDetailActivity gone = Shopping.start(ProductionDetailActivity.class, new Intent().putExtra("productPeriodId", "101-99"));
        assertEquals(gone.getString(R.string.product_out_of_stock), awaitToast());
        // An unknown period shows the out-of-stock toast and the screen finishes itself.
        assertTrue(gone.isFinishing());
    }

    @Test
    public void pictureDetailShowsTheDescriptionPictures() {
        ProductionDetailActivity screen = detail("101-2");
        screen.productDetailItemView.performClick();
        ProductPictureDetailActivity pictures = Shopping.next(screen, ProductPictureDetailActivity.class);
        awaitTicking(() -> pictures.listView.getAdapter() != null && pictures.listView.getAdapter().getCount() == 2);
        // getView with a null convertView builds a fresh row for position 0; waiting for its
        // drawable checks that the picture is actually loaded into it.
        ImageView first = (ImageView) pictures.listView.getAdapter().getView(0, null, pictures.listView);
        awaitTicking(() -> first.getDrawable() != null);
    }

    @Test
    public void pastWinnersListTheProductsDrawnPeriods() {
        ProductionDetailActivity screen = detail("101-2");
        screen.winRecordItemView.performClick();
        ProductWinRecordActivity winners = Shopping.next(screen, ProductWinRecordActivity.class);
        awaitTicking(() -> winners.rcvWinRecordList.getAdapter().getItemCount() > 1);
        View row = Shopping.row(winners.rcvWinRecordList, 0);
        // Row 0 must carry the seeded winner's nickname and winning number for this product.
        assertTrue(((TextView) row.findViewById(R.id.tv_lucky_nickname)).getText().toString().contains("Mei"));
        assertTrue(((TextView) row.findViewById(R.id.tv_lucky_num)).getText().toString().contains("10000023"));
    }

    /** From the winner list of the gold bar to Tom's page: his buys, his win and his share. */
    private OtherUserActivity tomsPage() {
        // Opens the winner list directly with the product id and name extras it reads, then clicks
        // the first winner's avatar to reach that user's page.
        ProductWinRecordActivity winners = Shopping.start(ProductWinRecordActivity.class,
                new Intent().putExtra("productId", "102").putExtra("productName", "Gold bar 5g"));
        awaitTicking(() -> winners.rcvWinRecordList.getAdapter().getItemCount() > 1);
        Shopping.row(winners.rcvWinRecordList, 0).findViewById(R.id.img_user_image).performClick();
        return Shopping.next(winners, OtherUserActivity.class);
    }

    /**
     * Selects a tab of the user page and returns its list once it holds more than one row, so a
     * tab seeded with a single item would keep the wait from passing.
     */
    private static RecyclerView tab(OtherUserActivity page, int index, int listId) {
        page.viewPagerBuyRecord.setCurrentItem(index);
        // Matches the tag FragmentPagerAdapter gives its pages, "android:switcher:<pager
        // id>:<position>"; the fragment exists only after the pager instantiates it, hence the
        // wait below.
        String tag = "android:switcher:" + R.id.viewpager_buy_record + ":" + index;
        awaitTicking(() -> page.getSupportFragmentManager().findFragmentByTag(tag) != null);
        RecyclerView list = page.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(listId);
        awaitTicking(() -> list.getAdapter().getItemCount() > 1);
        return list;
    }

    @Test
    public void anotherUsersPageShowsBuysWinsAndShares() {
        OtherUserActivity page = tomsPage();
        assertEquals("Tom", page.nickNameTv.getText().toString());
        // Three tabs in order: buys at 0, wins at 1, shares at 2, the indexes passed to tab below.
        assertEquals(3, page.tabLayout.getTabCount());
        View buy = Shopping.row(tab(page, 0, R.id.rcv_buy_record_list), 0);
        assertEquals("[Period 1] Coffee machine", text(buy, R.id.buy_record_item_product_name));
        View win = Shopping.row(tab(page, 1, R.id.rcv_win_record), 0);
        assertTrue(text(win, R.id.win_record_item_product_name).contains("Gold bar 5g"));
        assertTrue(text(win, R.id.win_record_item_winner_number).contains("10000012"));
        View share = Shopping.row(tab(page, 2, R.id.rcv_share_order_list), 0);
        assertEquals("Real gold, arrived in a week. Thank you!", text(share, R.id.tv_content));
    }

    @Test
    public void aUsersNumbersInAPeriod() {
        // Signing in matters for the second half, where the detail shows the signed-in user's own
        // join count and numbers.
        signIn("0911000001", "lucky-mei");
        OtherUserActivity page = tomsPage();
        RecyclerView buys = tab(page, 0, R.id.rcv_buy_record_list);
        // The check-numbers button on the first buy row opens that buyer's numbers for that
        // period.
        Shopping.row(buys, 0).findViewById(R.id.tv_checkout_my_num).performClick();
        OtherUserLuckyNumActivity numbers = Shopping.next(page, OtherUserLuckyNumActivity.class);
        awaitTicking(() -> numbers.userLuckyNumView.getAdapter() != null);
        // Tom's latest order: the first five person-times of the coffee machine.
        assertEquals(5, numbers.userLuckyNumView.getAdapter().getCount());
        // Compared after trim, so spaces around the adapter's item text do not matter.
        assertEquals("10000001", numbers.userLuckyNumView.getAdapter().getItem(0).toString().trim());

        // Her own numbers in a period: four on the detail, all of them behind the dots.
        ProductionDetailActivity screen = detail("101-2");
        // The join count is shown padded with a space on both sides; the signed-in user holds 21
        // person-times in period 101-2.
        assertEquals(" 21 ", screen.joinTimesTv.getText().toString());
        // Clicking the grid's child at index 1 opens the full list, which holds all 21 numbers
        // even though the detail shows only some of them.
        screen.numberGrid.getChildAt(1).performClick();
        OtherUserLuckyNumActivity mine = Shopping.next(screen, OtherUserLuckyNumActivity.class);
        assertEquals(21, mine.userLuckyNumView.getAdapter().getCount());
        // The list screen receives the owner's nickname through its intent.
        assertEquals("Mei", mine.getIntent().getStringExtra("userNickname"));
    }

    @Test
    public void allRecordsListThePeriodsBuys() {
        ProductionDetailActivity screen = detail("101-2");
        screen.allRecordItemView.performClick();
        ProductBuyRecordActivity records = Shopping.next(screen, ProductBuyRecordActivity.class);
        awaitTicking(() -> records.rcvBuyRecordList.getAdapter().getItemCount() > 2);
        // The seed's 42 sold person-times: Tom's 21, then Mei's 21, the latest first.
        assertTrue(text(Shopping.row(records.rcvBuyRecordList, 0), R.id.tv_user_nickname).contains("Mei"));
    }

    @Test
    public void buyingAsksToSignInFirst() {
        ProductionDetailActivity screen = detail("101-2");
        screen.btnRaider.performClick();
        assertEquals(screen.getString(R.string.sign_in_first), ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity being null shows the button only toasted and navigated nowhere.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
