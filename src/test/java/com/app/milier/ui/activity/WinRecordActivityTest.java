/*
 * Tests the win record list, the win pop-up and a prize's shipping flow, each after win("103") has
 * made the signed-in account win a period. The helpers wait for the list's three records, read the
 * latest share dialog's message, and collect the ship info lines. The tests check the record rows
 * and the share text, the pop-up the main screen starts, and the address, shipment and receipt
 * steps in order.
 */
package com.app.milier.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.app.milier.aladdin.R;
import com.app.milier.config.AppConfig2;
import com.jalmerix.api.bean.ProductBean;
import com.jalmerix.api.bean.UserOrderBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WinRecordActivityTest extends SignedInTest {

    private static String sharedText() {
        // This reads the message of the most recent alert dialog, so each caller first waits for a
        // dialog to exist.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private WinRecordActivity winRecords() {
        WinRecordActivity activity = Robolectric.buildActivity(WinRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_win_record);
        // The list fills asynchronously, so the screen is returned only after its adapter counts
        // three records.
        await(() -> list.getAdapter().getItemCount() == 3);
        return activity;
    }

    private static List<String> shipLines(Activity shipInfo) {
        ListView lines = shipInfo.findViewById(R.id.list_view_ship_info);
        List<String> result = new ArrayList<>();
        // Each adapter item is turned into text with String.valueOf, so the lines compare as
        // strings.
        for (int i = 0; i < lines.getAdapter().getCount(); i++) {
            result.add(String.valueOf(lines.getAdapter().getItem(i)));
        }
        return result;
    }

    /** Taps the first win and opens the ship info screen it starts. */
    private static ShipInfoActivity openFirstWin(WinRecordActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rcv_win_record);
        // Tapping row 0, the newest win, queues the ship info intent that the screen is then built
        // from.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(ShipInfoActivity.class, intent).setup().get();
    }

    @Test
    public void myWinsAfterADrawIWonAndShareOne() throws Exception {
        ProductBean won = win("103");

        WinRecordActivity activity = winRecords();
        RecyclerView list = activity.findViewById(R.id.rcv_win_record);
        // The new win is listed first, with its batch number in the title and its lucky number in
        // the winner column.
        assertEquals("[Period " + won.batchNo + "] Wireless earbuds", text(list, 0, R.id.win_record_item_product_name));
        assertEquals(String.valueOf(won.luckyNo), text(list, 0, R.id.win_record_item_winner_number));
        assertEquals("[Period 1] Smartphone 64GB", text(list, 1, R.id.win_record_item_product_name));

        click(list, 0, R.id.img_faceboot_share);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The shared text holds the invite-link prefix followed by IV1001, and it ends with the
        // product's "long" path.
        assertTrue(sharedText().contains(AppConfig2.INVITE_LINK_PREFIX + "IV1001"));
        assertTrue(sharedText().endsWith("products/103/long"));
    }

    @Test
    public void youWonPopUpFromTheStartUpCheck() throws Exception {
        ProductBean won = win("103");

        // The pop-up intent comes from the main screen's startup; its "pid" extra is the period
        // just won.
        MainActivity main = screen(Robolectric.buildActivity(MainActivity.class).create().start());
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent popUp = shadowOf(main).getNextStartedActivity();
        assertEquals(won.productPeriodId, popUp.getStringExtra("pid"));

        UserWinPopUpActivity activity = Robolectric.buildActivity(UserWinPopUpActivity.class, popUp).setup().get();
        activity.findViewById(R.id.btn_share).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(sharedText().contains(AppConfig2.INVITE_LINK_PREFIX + "IV1001"));
        activity.findViewById(R.id.btn_go_to_win_record).performClick();
        assertEquals(WinRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

    }

    @Test
    public void confirmAPrizesAddressThenConfirmItReceived() throws Exception {
        ProductBean won = win("103");
        WinRecordActivity activity = winRecords();

        ShipInfoActivity shipInfo = openFirstWin(activity);
        shipInfo.findViewById(R.id.btn_confirm_ship_address).performClick();
        // Without a saved address, confirming is refused with a toast and nothing changes.
        assertEquals("Please add a shipping address first", ShadowToast.getTextOfLatestToast());

        // A default address ("Y") is saved, and the screen is reopened so it loads that address.
        saveAddress("Mei Lin", "Y");

        shipInfo = openFirstWin(activity);
        TextView consignee = shipInfo.findViewById(R.id.tv_ship_name);
        await(() -> consignee.getVisibility() == View.VISIBLE);
        assertEquals("Consignee: Mei Lin", consignee.getText().toString());
        View confirmAddress = shipInfo.findViewById(R.id.btn_confirm_ship_address);
        confirmAddress.performClick();
        // The button is hidden once the address is confirmed, the lines show no shipment yet, and
        // result code 1 is set for the list.
        await(() -> confirmAddress.getVisibility() == View.GONE);
        assertEquals(List.of("Not shipped yet"), shipLines(shipInfo));
        assertEquals(1, shadowOf(shipInfo).getResultCode());

        // The server records the shipment under "S" plus the period ID, with a carrier and a
        // tracking number.
        records.ship("S" + won.productPeriodId, "DHL", "JD0001");
        // Delivering result 1 to the list is followed by waiting for the first row's tagged record
        // to show shipStatus "1".
        shadowOf(activity).receiveResult(new Intent(activity, ShipInfoActivity.class), 1, null);
        RecyclerView list = activity.findViewById(R.id.rcv_win_record);
        await(() -> "1".equals(((UserOrderBean) list.findViewHolderForAdapterPosition(0).itemView.getTag()).shipStatus));
        shipInfo = openFirstWin(activity);
        // Once shipped, the lines show the carrier and tracking number joined by a colon, then the
        // status.
        assertEquals(List.of("DHL:JD0001", "Shipped"), shipLines(shipInfo));
        Button confirmReceived = shipInfo.findViewById(R.id.btn_confirm_receive);
        confirmReceived.performClick();
        // Confirming receipt is done when the button text turns to "Share it" and the last line
        // reads "Received".
        await(() -> confirmReceived.getText().toString().equals("Share it"));
        assertEquals(List.of("DHL:JD0001", "Received"), shipLines(shipInfo));
    }
}
