/*
 * Robolectric tests of the buying flow against the test server reached through server.area, signed
 * in as one account before each test. They run from a period's detail screen through order
 * confirmation and coin payment to the result screen, and to the draw when a period sells out.
 * Each test sets the account's coins or a period's state on the server, drives the screens through
 * the Shopping helper, and then checks both the views and the server's records. The order and pay
 * helpers chain as pay(order(...)) to run a whole purchase; pay needs a PayOrderActivity whose
 * order was already made.
 */
package com.app.milier.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.app.milier.aladdin.R;
import com.app.milier.common.ServerTest;
import com.jalmerix.api.bean.ProductBean;
import com.jalmerix.server.Accounts;
import com.jalmerix.server.Orders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Choosing person-times, the order, paying it with coins, the result and the draw; Mei buys. */
@RunWith(RobolectricTestRunner.class)
public class BuyingTest extends ServerTest {

    @Before
    public void setUp() {
        signIn("0911000001", "lucky-mei");
    }

    /** Mei, with these coins, orders the count in the period from its detail; the pay screen opens. */
    private PayOrderActivity order(String productPeriodId, String count, double coins) {
        // Coins are set on the server's account record before ordering, so the later payment is
        // judged against this balance.
        server.area(Accounts.class).byId(Accounts.MEI).user.coin = coins;
        return Shopping.checkout(productPeriodId, count);
    }

    private BuyProductResultActivity pay(PayOrderActivity pay) {
        pay.payBtn.performClick();
        // Payment answers asynchronously; waiting until the pay screen has started another screen
        // keeps Shopping.next from throwing because nothing was started yet.
        awaitTicking(() -> shadowOf(pay).peekNextStartedActivity() != null);
        return Shopping.next(pay, BuyProductResultActivity.class);
    }

    @Test
    public void moreThanRemainIsClampedAndTheOrderIsMade() {
        // The gold bar's third period: 30 needed, 4 sold.
        PayOrderActivity pay = order("102-3", "40", 0);

        // Period 102-3 has 30 - 4 = 26 person-times left, so the requested 40 becomes 26, and the
        // total is 26.0, one coin per person-time.
        assertEquals(26, pay.getIntent().getIntExtra("personTime", 0));
        assertEquals(26.0, pay.getIntent().getDoubleExtra("priceTotal", 0), 0);
        // The order just made is taken to be the last one in the server's list.
        Orders.Order made = server.area(Orders.class).orders.get(server.area(Orders.class).orders.size() - 1);
        assertEquals(made.orderGroupId, pay.getIntent().getStringExtra("orderGroupId"));
        assertEquals(Accounts.MEI, made.userId);
        assertEquals(26, made.timesBuy);
    }

    @Test
    public void optionsAboveTheRemainingTimesAreHidden() {
        OrderConfirmActivity confirm = Shopping.confirm("103-1");
        // With the remaining times of period 103-1, the second quick-pick option must show and the
        // third must be hidden.
        assertEquals(View.VISIBLE, confirm.chargeItem2.getVisibility());
        assertEquals(View.INVISIBLE, confirm.chargeItem3.getVisibility());
    }

    @Test
    public void enoughCoinsPayAndTheResultShowsTheTimesLeft() {
        // The phone's second period: 60 needed, 42 sold.
        BuyProductResultActivity result = pay(order("101-2", "5", 30));

        // 60 - 42 - 5 = 13 person-times are left after the purchase, and the balance drops from 30
        // to 25.
        awaitTicking(() -> result.productLeftTimeTv.getText().toString().equals("13 person-times left"));
        assertEquals(View.VISIBLE, result.buySuccessView.getVisibility());
        assertEquals(25.0, server.area(Accounts.class).byId(Accounts.MEI).user.coin, 0);
    }

    @Test
    public void aCoinPaymentIsInMyRecordsWithTheBalanceLeft() {
        pay(order("101-2", "5", 30));
        RechargeRecordActivity records = screen(RechargeRecordActivity.class);
        // The records screen must show the 25 coins left after paying 5 of 30.
        await(() -> text(records, R.id.tv_my_coin).equals("25"));
    }

    @Test
    public void tooFewCoinsLeadToTheRechargePrompt() {
        // 3 coins cannot cover the 5-coin order, so paying opens a dialog instead of starting the
        // payment.
        PayOrderActivity pay = order("101-2", "5", 3);
        pay.payBtn.performClick();

        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.btn_positive).performClick();
        Shopping.next(pay, NewRechargeActivity.class);
        // Following the dialog's positive button opens the recharge screen and takes no coins.
        assertEquals(3.0, server.area(Accounts.class).byId(Accounts.MEI).user.coin, 0);
    }

    /** The winner is drawn at the sale; the detail counts down to the lucky time (the stand-in's delay), then shows him. */
    @Test
    public void buyingTheLastPersonTimesDrawsThePeriod() {
        // A nonzero draw delay keeps the detail in its countdown state long enough to assert it
        // before the winner shows.
        server.area(Orders.class).drawDelay = 3000;
        // Buying all 26 remaining person-times with exactly 26 coins sells out the period and
        // triggers the draw.
        BuyProductResultActivity result = pay(order("102-3", "26", 26));
        awaitTicking(() -> result.productLeftTimeTv.getText().toString().equals("0 person-times left"));

        ProductBean drawn = server.area(Orders.class).period("102-3");
        assertEquals(ProductBean.STATUS_LOTTERIED, drawn.status);
        // The winner is the order of this period whose numbers contain the lucky number; if
        // several match, the last one in the list is kept.
        Orders.Order holder = null;
        for (Orders.Order order : server.area(Orders.class).orders) {
            if (order.productPeriodId.equals("102-3") && order.raiderNo.contains(drawn.luckyNo)) {
                holder = order;
            }
        }
        ProductionDetailActivity detail = ProductionDetailActivityTest.detail("102-3");
        assertEquals(View.VISIBLE, detail.timeToEndView.getVisibility());
        assertEquals(View.GONE, detail.luckyUserInfoView.getVisibility());
        awaitTicking(() -> detail.luckyUserInfoView.getVisibility() == View.VISIBLE);
        assertEquals(server.area(Accounts.class).byId(holder.userId).user.nickname, detail.luckyNickNameTv.getText().toString());
        assertTrue(detail.luckyNoTv.getText().toString().endsWith(String.valueOf(drawn.luckyNo)));
        // Mei's numbers there: two from the seed and the 26 just bought.
        assertEquals(" 28 ", detail.joinTimesTv.getText().toString());
        // Selling out also opens the next period, 102-4, on the server.
        assertEquals("102-4", server.area(Orders.class).period("102-4").productPeriodId);
    }

    @Test
    public void anOrderTheServerRefusesClosesTheLoadingDialog() {
        OrderConfirmActivity confirm = Shopping.confirm("102-3");
        // Sold out elsewhere after the screen loaded: the server refuses the order.
        server.area(Orders.class).period("102-3").status = ProductBean.STATUS_TO_LOTTERY;
        confirm.okBtn.performClick();

        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog shows while the refused request runs; after the error toast it must
        // close.
        assertTrue(loading.isShowing());
        awaitToast();
        awaitTicking(() -> !loading.isShowing());
    }

    @Test
    public void aPaymentTheServerRefusesShowsTheFailure() {
        PayOrderActivity pay = order("101-2", "5", 30);
        // Spent elsewhere after the order was made: the server finds too few coins.
        server.area(Accounts.class).byId(Accounts.MEI).user.coin = 2.0;
        pay.payBtn.performClick();
        awaitTicking(() -> shadowOf(pay).peekNextStartedActivity() != null);

        BuyOtherResultActivity result = Shopping.next(pay, BuyOtherResultActivity.class);
        assertEquals("Operation failed!", result.resultTitleTv.getText().toString());
        // The refused payment leaves the period's sold count at 42, as it was before the order.
        assertEquals(42, (int) server.area(Orders.class).period("101-2").timesReached);
    }
}
