/*
 * Exercises the cart store behind the application context: rows are inserted, replaced and deleted
 * by their productPeriodId, and queryAll returns what remains. The delete passes a new object
 * carrying only the id and a count of zero, which shows that the id alone picks the row.
 */
package com.app.milier.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.app.milier.bean.ShoppingCar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShoppingCartStore store = new ShoppingCartStore();

    /**
     * Builds a cart row with only an id, a title derived from it and a count. leftTime and the
     * select flag keep their defaults, which the test expects back as 0 and false.
     */
    private static ShoppingCar car(String productPeriodId, int productNum) {
        ShoppingCar car = new ShoppingCar();
        car.setProductPeriodId(productPeriodId);
        car.setTitle("title " + productPeriodId);
        car.setProductNum(productNum);
        return car;
    }

    @Test
    public void addsUpdatesAndDeletesByProductPeriodId() {
        assertFalse(store.contains(context, "p1"));
        store.insert(context, car("p1", 1));
        store.insert(context, car("p2", 2));
        assertTrue(store.contains(context, "p1"));

        // A new object with the same productPeriodId replaces the stored row, as the detail
        // screen does when the product is already in the cart.
        store.update(context, car("p1", 5));
        store.delete(context, car("p2", 0));

        List<ShoppingCar> cars = store.queryAll(context);
        assertEquals(1, cars.size());
        assertEquals("p1", cars.get(0).getProductPeriodId());
        assertEquals(Integer.valueOf(5), cars.get(0).getProductNum());
        assertEquals(0, cars.get(0).getLeftTime());
        assertFalse(cars.get(0).getSelectState());
        assertFalse(store.contains(context, "p2"));
    }
}
