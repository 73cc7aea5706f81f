/*
 * Exercises the cart end to end, starting from a period's detail. It opens an empty cart, returns
 * to the detail's person-times pop-up, and adds the period. In the cart screen it then raises the
 * count and settles. Finally it deletes everything in edit mode. After each step it reads the
 * persisted cart through ShoppingCartStore, so the assertions check what is stored rather than
 * what is drawn.
 */
package com.app.milier.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.milier.aladdin.R;
import com.app.milier.bean.ShoppingCar;
import com.app.milier.common.ServerTest;
import com.app.milier.repository.ShoppingCartStore;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCarActivityTest extends ServerTest {

    /**
     * A new store query runs on every call, so each assertion sees the state left by the click
     * just before it.
     */
    private static List<ShoppingCar> cart() {
        return new ShoppingCartStore().queryAll(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theCartAddsChangesAndRemoves() {
        // The detail's cart control opens the cart; back from it, the pop-up takes the person-times.
        ProductionDetailActivity detail = ProductionDetailActivityTest.detail("101-2");
        detail.findViewById(R.id.btn_shopping_car).performClick();
        // The cart is opened for a result, and the same intent both starts the cart and later
        // carries its result code back to the detail.
        Intent opened = shadowOf(detail).getNextStartedActivityForResult().intent;
        ShoppingCarActivity empty = Shopping.start(ShoppingCarActivity.class, opened);
        assertEquals(0, empty.rcvShoppingCar.getAdapter().getItemCount());
        // Handing the cart's own result code back to the detail is what brings up the pop-up
        // checked on the next line.
        shadowOf(detail).receiveResult(opened, shadowOf(empty).getResultCode(), null);
        assertEquals(View.VISIBLE, detail.popupWindow.getVisibility());
        // No person-times: the toast, and no order screen.
        shadowOf(detail).clearNextStartedActivities();
        detail.personTimeTv.setText("0");
        detail.btnConfirmRaider.performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        detail.personTimeTv.setText("3");
        detail.btnConfirmRaider.performClick();
        assertEquals(1, cart().size());
        // Only the second click, with "3", stores an item, so the cart holds one entry with that
        // count.
        assertEquals(3, (int) cart().get(0).getProductNum());
        // The item also keeps the period's remaining person-times, 18 here, next to the chosen
        // count.
        assertEquals(18, cart().get(0).getLeftTime());
        // The confirm click also opened the order screen; taking it here checks that launch and
        // clears it from the queue.
        Shopping.next(detail, OrderConfirmActivity.class);

        ShoppingCarActivity car = Shopping.start(ShoppingCarActivity.class, new Intent());
        View row = Shopping.row(car.rcvShoppingCar, 0);
        assertTrue(((TextView) row.findViewById(R.id.tv_product_name)).getText().toString().contains("Smartphone"));
        // One tap on the row's add control raises the count from 3 to 4, and settling then
        // persists it.
        row.findViewById(R.id.btn_add_person_time).performClick();
        // Settling deletes the selected items and saves the others.
        car.tvBtnSettlement.performClick();
        assertEquals(4, (int) cart().get(0).getProductNum());

        // Edit mode plus select-all marks every item, so settling deletes them all and both the
        // store and the adapter end empty.
        car.btnEditMode.performClick();
        car.btnSellectAll.performClick();
        car.tvBtnSettlement.performClick();
        assertEquals(0, cart().size());
        assertEquals(0, car.rcvShoppingCar.getAdapter().getItemCount());
    }
}
