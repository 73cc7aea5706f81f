/*
 * Checks the points screens without the test server: the record list, the how-to screen, the
 * exchange list and a product detail from it. The open helper clicks a view, checks which screen
 * it started and builds that screen from the same intent, so each step opens the next.
 */
package com.app.milier.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.milier.aladdin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyPointRecordActivityTest {

    /** Clicks the view and opens the screen it starts. */
    private static Activity open(Activity from, View view, Class<? extends Activity> expected) {
        // The click must start exactly one screen; its intent is taken from the shadow and then
        // built into the returned activity.
        view.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void pointsScreensOpenWithWhatTheirCodeGives() {
        MyPointRecordActivity records = Robolectric.setupActivity(MyPointRecordActivity.class);
        // The record list holds 21 rows when the screen opens.
        assertEquals(21, ((RecyclerView) records.findViewById(R.id.my_point_record)).getAdapter().getItemCount());
        open(records, records.findViewById(R.id.how_to_use), HowToUsePointActivity.class);

        Activity exchange = open(records, records.findViewById(R.id.exchange_button), MyPointExchangeActivity.class);
        RecyclerView products = exchange.findViewById(R.id.rcv_point_exchange);
        // Measuring and laying out the list gives it a size, so it creates child views that can be
        // clicked.
        products.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        products.layout(0, 0, 480, 2000);
        // The exchange list holds 22 items.
        assertEquals(22, products.getAdapter().getItemCount());
        // Child 1 is a product row, and tapping it opens the product's detail.
        open(exchange, products.getChildAt(1), PointProductDetailActivity.class);
    }
}
