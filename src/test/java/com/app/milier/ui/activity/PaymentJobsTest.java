/*
 * Runs the payment flows as a signed-in user against the test server: coin recharge through Google
 * Play, product orders paid through Play, another pay item, red pockets at checkout, coin records,
 * phone top-up and the VIP package. The account's server UserBean is kept in a field and read and
 * written directly, so balances and VIP state are checked on the server's own object.
 * BillingHelper's purchase outcome is switched per test through a static flag that is set back
 * after each test.
 */
package com.app.milier.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.milier.aladdin.R;
import com.app.milier.common.ServerTest;
import com.app.milier.repository.PhoneChargeHistoryRepository;
import com.app.milier.utils.DateUtils;
import com.app.milier.utils.googleplay.BillingHelper;
import com.app.milier.utils.googleplay.Purchase;
import com.jalmerix.api.bean.BillType;
import com.jalmerix.api.bean.RedPocketBean;
import com.jalmerix.api.bean.UserBean;
import com.jalmerix.server.Accounts;
import com.jalmerix.server.Orders;
import com.jalmerix.server.Payments;
import com.jalmerix.server.RedPockets;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Recharge, Google Play payment, phone top-up, red pockets at checkout and VIP, as their user runs them. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest extends ServerTest {
    /**
     * The server area used to give red pockets, write records and read the account's bills.
     */
    private Payments payments;
    /**
     * The server's live user object: tests set coins on it and read balances and VIP expiry from
     * it.
     */
    private UserBean mei;

    @Before
    public void signIn() {
        payments = server.area(Payments.class);
        // Calls the base class's signIn with phone and password; this method shares the name but
        // takes no arguments.
        signIn("0911000001", "lucky-mei");
        mei = server.area(Accounts.class).byPhone("0911000001").user;
    }

    @After
    public void stop() {
        // The flag is static, so it is set back to false here; otherwise a later test would start
        // with purchases succeeding.
        BillingHelper.setPurchasesSucceed(false);
    }

    /** Waits for Google Play to be set up on the pay screen, then pays through it. */
    private static void payWithGooglePlay(PayOrderActivity pay) {
        // The Play item shows only once Play billing is set up; clicking earlier would pay with
        // another method.
        await(() -> pay.payGooglePlayItem.getVisibility() == View.VISIBLE);
        pay.payGooglePlayItem.performClick();
        pay.payBtn.performClick();
        // The pay screen finishes after the payment ends, whether it succeeded or failed.
        await(pay::isFinishing);
    }

    private static RecyclerView list(Activity activity, int id, int rows) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        // Waits until the adapter has at least the expected rows and at least one child is laid
        // out, then requires the exact count, so extra rows fail the test.
        await(() -> list.getAdapter().getItemCount() >= rows && list.getChildCount() > 0);
        assertEquals(rows, list.getAdapter().getItemCount());
        return list;
    }

    private NewRechargeActivity rechargeTen() {
        NewRechargeActivity recharge = Robolectric.buildActivity(NewRechargeActivity.class).setup().get();
        // The recharge list has 6 options; row 1 is chosen, and its discount text must contain
        // "5".
        list(recharge, R.id.rcv_content, 6).getChildAt(1).performClick();
        assertTrue(text(recharge, R.id.tv_discount_info).contains("5"));
        recharge.submitButton.performClick();
        return recharge;
    }

    @Test
    public void rechargeUnpaidShowsTheFailureAndPaidCreditsTheCoinsAndConsumes() throws Exception {
        PayOrderActivity pay = Shopping.next(rechargeTen(), PayOrderActivity.class);
        // Row 1's total as the pay screen shows it.
        assertEquals("10 + 6 ", text(pay, R.id.tv_price_total));
        payWithGooglePlay(pay);
        Intent result = shadowOf(pay).getNextStartedActivity();
        assertEquals(BuyOtherResultActivity.class.getName(), result.getComponent().getClassName());
        assertFalse(result.getBooleanExtra("paySuccess", true));
        // The unpaid purchase credits nothing and the result screen is told paySuccess is false.
        assertEquals(0.0, mei.coin, 0);

        BillingHelper.setPurchasesSucceed(true);
        pay = Shopping.next(rechargeTen(), PayOrderActivity.class);
        payWithGooglePlay(pay);
        assertTrue(shadowOf(pay).getNextStartedActivity().getBooleanExtra("paySuccess", false));
        // The paid recharge credits 10 + 6 = 16 coins.
        assertEquals(16.0, mei.coin, 0);
        Purchase[] owned = new Purchase[1];
        new BillingHelper(pay, "").queryInventoryAsync((r, inventory) -> owned[0] = inventory.getPurchase("aed_10"));
        // The Play purchase is consumed after crediting: the inventory no longer holds it.
        assertNull(owned[0]);
    }

    /** The order group the pay screen was opened for. */
    private Orders.Order order(PayOrderActivity pay) {
        return server.area(Orders.class).order(pay.getIntent().getStringExtra("orderGroupId"));
    }

    @Test
    public void productOrderPaidThroughGooglePlay() {
        // The coins must be untouched after paying through Play: 50 before and 50 after.
        mei.coin = 50.0;
        // The phone's second period: 60 needed, 42 sold.
        PayOrderActivity pay = Shopping.checkout("101-2", "10");
        Orders.Order order = order(pay);
        BillingHelper.setPurchasesSucceed(true);
        payWithGooglePlay(pay);

        Intent result = shadowOf(pay).getNextStartedActivity();
        assertEquals(BuyProductResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("status", false));
        assertTrue(order.paid);
        // 10 person-times paid give 10 numbers.
        assertEquals(10, order.raiderNo.size());
        assertEquals(50.0, mei.coin, 0);
    }

    @Test
    public void aProductOrderWithNoPlayProductEndsUnpaid() throws Exception {
        mei.coin = 50.0;
        // Two person-times: AedCodes names no Play product for 2, so Play refuses the item.
        PayOrderActivity pay = Shopping.checkout("101-2", "2");
        BillingHelper.setPurchasesSucceed(true);
        payWithGooglePlay(pay);

        // The failure reaches the result screen as paySuccess false and the order stays unpaid.
        assertFalse(shadowOf(pay).getNextStartedActivity().getBooleanExtra("paySuccess", true));
        assertFalse(order(pay).paid);
        Purchase[] owned = new Purchase[1];
        new BillingHelper(pay, "").queryInventoryAsync((r, inventory) -> owned[0] = inventory.getPurchase(""));
        assertNull(owned[0]);
    }

    @Test
    public void payssionHasNoSdkAndEndsUnpaid() {
        PayOrderActivity pay = Shopping.next(rechargeTen(), PayOrderActivity.class);
        await(() -> pay.payGooglePlayItem.getVisibility() == View.VISIBLE);
        // This pay item goes through no payment step: the screen finishes at once and reports no
        // success.
        pay.payCodapayItem.performClick();
        pay.payBtn.performClick();
        assertTrue(pay.isFinishing());
        assertFalse(shadowOf(pay).getNextStartedActivity().getBooleanExtra("paySuccess", true));
    }

    /** Chooses in the red-pocket screen the row at the position (-1: "don't use") and hands the result back. */
    private void choosePocket(PayOrderActivity pay, int position) {
        // The pay screen opened the chooser for a result; its intent carries the request.
        Intent request = shadowOf(pay).getNextStartedActivityForResult().intent;
        RedBagChooseActivity chooser = Robolectric.buildActivity(RedBagChooseActivity.class, request).setup().get();
        // Three pockets were given, so the chooser lists 3 rows.
        RecyclerView rows = list(chooser, R.id.rcv_red_bag_list, 3);
        if (position < 0) {
            chooser.useRedBagView.performClick();
        } else {
            rows.getChildAt(position).performClick();
        }
        chooser.okBtn.performClick();
        await(chooser::isFinishing);
        // Hands the chooser's result back to the pay screen, as the system would when the chooser
        // closes.
        shadowOf(pay).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    @Test
    public void redPocketChosenAtCheckoutDroppedThenPaidWith() {
        mei.coin = 50.0;
        // Three pockets with values 5, 3 and 8; the second argument differs between them.
        RedPocketBean five = payments.givePocket(mei.userId, 5, 10);
        RedPocketBean three = payments.givePocket(mei.userId, 3, 0);
        payments.givePocket(mei.userId, 8, 50);
        // The gold bar's third period: 30 needed, 4 sold.
        PayOrderActivity pay = Shopping.checkout("102-3", "20");
        // Price 20 less 5 = 15 at once: the 5 pocket is applied before any choice.
        await(() -> text(pay, R.id.tv_due).equals("15 "));
        assertTrue(text(pay, R.id.tv_available_red_bag).startsWith("3"));
        // The applied 5 pocket is marked "L" on the server.
        assertEquals("L", five.status);

        pay.redBagView.performClick();
        choosePocket(pay, 1);
        // Choosing row 1 gives 20 - 3 = 17; the 5 pocket goes to "N" and the 3 pocket to "L".
        assertEquals("17 ", text(pay, R.id.tv_due));
        assertEquals("3 ", text(pay, R.id.tv_discount_value));
        assertEquals(Arrays.asList("N", "L"), Arrays.asList(five.status, three.status));

        pay.redBagView.performClick();
        choosePocket(pay, -1);
        // With no pocket the full 20 is due, the 3 pocket returns to "N" and the order holds no
        // pocket.
        assertEquals("20 ", text(pay, R.id.tv_due));
        assertEquals("N", three.status);
        assertNull(order(pay).redPocket);

        pay.redBagView.performClick();
        choosePocket(pay, 1);
        pay.payBtn.performClick();
        await(pay::isFinishing);
        // Paying with coins takes the 17 due: 50 - 17 = 33, and the used pocket is marked "U".
        assertEquals(33.0, mei.coin, 0);
        assertEquals("U", three.status);
        assertEquals(20, order(pay).raiderNo.size());
    }

    @Test
    public void coinRecordsListWithTheBalance() {
        // Writes 13 coin records, raising the balance each time so the last value is 13 x 10 =
        // 130.
        for (int i = 1; i <= 13; i++) {
            mei.coin = 10.0 * i;
            payments.record(mei.userId, BillType.coin, 10);
        }
        RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        // The first load shows 12 records plus 2 further rows.
        RecyclerView rows = list(records, R.id.rcv_recharge_record, 12 + 2);
        assertEquals("130", text(records, R.id.tv_my_coin));

        // Scrolling to the end loads the 13th record: 13 + 2 rows.
        rows.scrollToPosition(13);
        list(records, R.id.rcv_recharge_record, 13 + 2);
    }

    private PhoneChargeActivity typeNumber(Intent opened, String digits) {
        PhoneChargeActivity charge = Robolectric.buildActivity(PhoneChargeActivity.class, opened).setup().get();
        // The input gets focus before its text is set, the same order as when a user types.
        shadowOf(charge).setCurrentFocus(charge.input_num);
        charge.input_num.setText(digits);
        // Runs the main-thread work the typed text posted, so the number's check has run before
        // the screen is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return charge;
    }

    @Test
    public void phoneNumberPackagesByPrefixWrongPrefixRefusedHistoryKept() {
        PhoneChargeActivity wrong = typeNumber(new Intent(), "12800138000");
        assertEquals(wrong.getString(R.string.please_input_right_phone_num), ShadowToast.getTextOfLatestToast());
        // The 128 prefix is refused: the toast asks for a valid number and the type label shows
        // the error text.
        assertEquals("号码不正确", text(wrong, R.id.tv_phone_num_type));

        PhoneChargeActivity charge = typeNumber(new Intent(), "13800138000");
        await(() -> text(charge, R.id.tv_phone_num_type).equals("China Mobile"));
        // A wrong number, then the looked-up one again: its known type holds and it can be paid for.
        charge.input_num.setText("12800138000");
        await(() -> text(charge, R.id.tv_phone_num_type).equals("号码不正确"));
        charge.input_num.setText("13800138000");
        assertEquals("China Mobile", text(charge, R.id.tv_phone_num_type));
        // Package item 05 is priced at "20元".
        charge.feeFragment.getView().findViewById(R.id.phone_charge_item_05).performClick();
        assertEquals("20元", text(charge, R.id.tv_all_value));
        charge.okBtn.performClick();
        Intent pay = shadowOf(charge).getNextStartedActivity();
        assertEquals(3, pay.getIntExtra("orderType", 0));
        // The pay screen is opened with order type 3, the package code and the plain number.
        assertEquals("CM-M20", pay.getStringExtra("code"));
        assertEquals("13800138000", pay.getStringExtra("phoneNum"));

        // The number is kept in the history in spaced form, and a new charge screen starts with it
        // filled in.
        assertEquals(Arrays.asList("138 0013 8000"), new PhoneChargeHistoryRepository().getPhoneNumHistory(charge));
        assertEquals("138 0013 8000", Robolectric.buildActivity(PhoneChargeActivity.class).setup().get().input_num.getText().toString());
    }

    /** OK on the charge screen, then paid through Google Play: the result screen opens. */
    private BuyOtherResultActivity payTopUp(PhoneChargeActivity charge) {
        charge.okBtn.performClick();
        // The pay screen opened by OK is the one paid through Play.
        PayOrderActivity pay = Shopping.next(charge, PayOrderActivity.class);
        payWithGooglePlay(pay);
        return Shopping.next(pay, BuyOtherResultActivity.class);
    }

    /** The server's newest bill of Mei: number, package, fee. */
    private List<Object> newestPhoneBill() {
        // Entry 0 of the account's ledger is the newest bill, read as a phone record.
        Payments.PhoneRecord bill = (Payments.PhoneRecord) payments.ledger(mei.userId).get(0);
        return Arrays.asList(bill.phoneNum, bill.code, bill.fee);
    }

    @Test
    public void phoneTopUpThenVipPackagePaidForTheirNumberAndPackage() {
        BillingHelper.setPurchasesSucceed(true);
        PhoneChargeActivity charge = typeNumber(new Intent(), "13012345678");
        await(() -> text(charge, R.id.tv_phone_num_type).equals("China Unicom"));
        charge.feeFragment.getView().findViewById(R.id.phone_charge_item_05).performClick();
        BuyOtherResultActivity result = payTopUp(charge);
        assertEquals(string(R.string.recharge_success) + "!", text(result, R.id.tv_result_title));
        assertEquals(View.GONE, result.vipContentView.getVisibility());
        // A plain top-up sets no VIP: the result hides the VIP block and the expiry stays null.
        assertEquals(Arrays.asList("13012345678", "CU-M20", 20.0), newestPhoneBill());
        assertNull(mei.vipExpireTime);

        RechargeCenterActivity center = Robolectric.buildActivity(RechargeCenterActivity.class).setup().get();
        // The recharge center lists 1 + 1 rows; the top-up shows as -20 and the coins stay 0,
        // since it was paid through Play.
        RecyclerView rows = list(center, R.id.rcv_recharge_center, 1 + 1);
        assertEquals("-20", ((TextView) rows.getChildAt(0).findViewById(R.id.recharge_list_item_money)).getText().toString());
        assertEquals(0.0, mei.coin, 0);

        // My VIP, top-up: the charge screen chooses M50 itself.
        MyVipActivity vip = screen(MyVipActivity.class);
        vip.submitBtn.performClick();
        // The VIP screen starts the charge screen with an intent that makes it choose the 50
        // package.
        PhoneChargeActivity vipCharge = typeNumber(shadowOf(vip).getNextStartedActivity(), "13012345678");
        await(() -> text(vipCharge, R.id.tv_all_value).equals("50元"));
        BuyOtherResultActivity vipResult = payTopUp(vipCharge);
        assertEquals(Arrays.asList("13012345678", "CU-M50", 50.0), newestPhoneBill());
        // The VIP top-up sets an expiry in the future, and the result screen shows it as formatted
        // by DateUtils.
        assertTrue(mei.vipExpireTime.after(new Date()));
        String until = DateUtils.formatDate(mei.vipExpireTime);
        await(() -> text(vipResult, R.id.tv_vip_info).equals(until));
        await(() -> vipResult.redBagView.getVisibility() == View.VISIBLE);
        // The result screen must load the new pockets without the fetch-failed toast.
        assertFalse(ShadowToast.showedToast(string(R.string.fetch_failed)));
        List<RedPocketBean> pockets = server.area(RedPockets.class).of(mei.userId);
        // VIP gives two valid pockets, 20 and 10, newest first.
        assertEquals(Arrays.asList(20.0, 10.0), Arrays.asList(pockets.get(0).value, pockets.get(1).value));
        assertTrue(pockets.get(0).isValid && pockets.get(1).isValid);
        MyVipActivity again = screen(MyVipActivity.class);
        // The VIP screen opened again shows the already-VIP title and the same expiry.
        await(() -> text(again, R.id.tv_vip_action_title).equals(again.getString(R.string.already_is_vip)));
        assertTrue(text(again, R.id.tv_vip_expire_time).endsWith(until));
    }

    @Test
    public void vipScreenShowsTheBoundPhone() {
        MyVipActivity vip = screen(MyVipActivity.class);
        await(() -> text(vip, R.id.tv_vip_action_title).equals(vip.getString(R.string.recharge_to_be_vip)));
        // The signed-in account's phone is shown after a colon.
        assertTrue(text(vip, R.id.tv_owner_phone_num).endsWith(":0911000001"));
    }
}
