/*
 * Manages the signed-in user's shipping addresses through the list screen and the edit screen it
 * starts. open builds the list and waits for an exact count; complete fills and submits the edit
 * form and, unless the consignee is blank, waits for the edit screen to finish and hands its
 * result code back to the list by hand; add chains the two. open must run before add, complete or
 * row, because they all read the settings and list fields it sets.
 */
package com.app.milier.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.app.milier.aladdin.R;
import com.app.milier.repository.AddressRepositoryImpl;
import com.jalmerix.api.bean.ResultBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShippingAddressSettingActivityTest extends SignedInTest {
    private ShippingAddressSettingActivity settings;
    private RecyclerView list;

    private void open(int count) {
        settings = Robolectric.buildActivity(ShippingAddressSettingActivity.class).setup().get();
        list = settings.findViewById(R.id.rcv_address_list);
        // Waits for an exact count, so an extra or missing seeded address keeps this wait from
        // passing.
        await(() -> list.getAdapter().getItemCount() == count);
    }

    /** Fills the edit screen the intent starts, presses complete and hands its result back to the list. */
    private EditShippingAddressActivity complete(Intent intent, String consignee, String city) {
        EditShippingAddressActivity edit = Robolectric.buildActivity(EditShippingAddressActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.address_item_name)).setText(consignee);
        ((EditText) edit.findViewById(R.id.address_item_phone)).setText("0911000001");
        ((EditText) edit.findViewById(R.id.address_item_postcode)).setText("100");
        ((EditText) edit.findViewById(R.id.address_item_province)).setText("Taipei");
        ((EditText) edit.findViewById(R.id.address_item_city)).setText(city);
        ((EditText) edit.findViewById(R.id.address_item_detail)).setText("1 Lucky Road");
        edit.findViewById(R.id.btn_complete).performClick();
        // A consignee that trims to empty, such as " ", is refused before saving, so the edit
        // screen stays open and no result is passed back.
        if (!consignee.trim().isEmpty()) {
            await(edit::isFinishing);
            // Separately built activities exchange no results, so the request intent and result
            // code are delivered to the list by hand; the list then reloads.
            shadowOf(settings).receiveResult(intent, shadowOf(edit).getResultCode(), null);
        }
        return edit;
    }

    private void add(String consignee, int countAfter) {
        settings.findViewById(R.id.btn_add_shipping_address).performClick();
        complete(shadowOf(settings).getNextStartedActivity(), consignee, "Da'an");
        await(() -> list.getAdapter().getItemCount() == countAfter);
    }

    private View row(int position, int id) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so this
        // works only for positions currently bound.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void addEditSetDefaultAndDeleteAddresses() {
        open(0);
        settings.findViewById(R.id.btn_add_shipping_address).performClick();
        EditShippingAddressActivity refused = complete(shadowOf(settings).getNextStartedActivity(), " ", "Da'an");
        assertEquals("Please enter the consignee name", ShadowToast.getTextOfLatestToast());
        assertFalse(refused.isFinishing());

        add("Mei Lin", 1);
        add("Tom Lin", 2);
        // The address added last is listed first, at position 0.
        assertEquals("Tom Lin", text(list, 0, R.id.address_item_name));

        row(1, R.id.address_item_btn_edit).performClick();
        complete(shadowOf(settings).getNextStartedActivity(), "Mei Lin", "Xinyi");
        // An edit updates the address in place: it stays at row 1 and its detail now shows the new
        // city.
        await(() -> text(list, 1, R.id.address_item_detail).contains("Xinyi"));

        // Ticking a row's checkbox makes it the default; ticking another moves the default label,
        // so only one row carries it at a time.
        row(1, R.id.address_item_checkbox).performClick();
        await(() -> row(1, R.id.address_item_default_label).getVisibility() == View.VISIBLE);
        row(0, R.id.address_item_checkbox).performClick();
        await(() -> row(1, R.id.address_item_default_label).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row(0, R.id.address_item_default_label).getVisibility());

        row(0, R.id.address_item_btn_remove).performClick();
        // Removal asks for confirmation, and only the positive button deletes.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Mei Lin", text(list, 0, R.id.address_item_name));
    }

    @Test
    public void addingIsRefusedAtFifteenAddresses() {
        for (int i = 1; i <= 15; i++) {
            // Fifteen addresses are seeded on the server directly, reaching the limit the add
            // button checks.
            saveAddress("Consignee " + i, "N");
        }
        open(15);
        settings.findViewById(R.id.btn_add_shipping_address).performClick();
        assertEquals("Too many addresses", ShadowToast.getTextOfLatestToast());
        // The limit is enforced on the list itself, so no edit screen is started.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void savingAnAddressRemovedMeanwhileReportsTheFailure() {
        saveAddress("Mei Lin", "N");
        open(1);
        row(0, R.id.address_item_btn_edit).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        List<ResultBean> removed = new ArrayList<>();
        // Deletes the address on the server behind the list's back, using the id the edit intent
        // carries, and waits for the single result.
        new AddressRepositoryImpl().deleteAddress(intent.getStringExtra("id")).subscribe(removed::add);
        await(() -> removed.size() == 1);

        EditShippingAddressActivity edit = Robolectric.buildActivity(EditShippingAddressActivity.class, intent).setup().get();
        edit.findViewById(R.id.btn_complete).performClick();
        // Saving the form prefilled for the removed address fails on the server: the failure toast
        // shows and the edit screen stays open.
        assertEquals(string(R.string.operate_failed), awaitToast());
        assertFalse(edit.isFinishing());
    }
}
