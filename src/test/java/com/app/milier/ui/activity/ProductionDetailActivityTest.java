package com.app.milier.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.milier.aladdin.R;
import com.app.milier.ui.fragment.HomeFragment;
import com.jalmerix.server.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductionDetailActivityTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static ProductionDetailActivity detail(String productPeriodId) {
        Intent intent = new Intent().putExtra("productPeriodId", productPeriodId);
        ProductionDetailActivity screen = Shopping.start(ProductionDetailActivity.class, intent);
        Shopping.await(() -> screen.buyRecordListRcv.getAdapter().getItemCount() > 2);
        return screen;
    }

    @Test
    public void homeListOpensThePeriodWithItsProgressAndBuyRecords() {
        // The home tab as MainActivity's pager holds it, on a plain host.
        FragmentActivity main = Shopping.start(FragmentActivity.class, new Intent());
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        RecyclerView list = main.findViewById(R.id.rcv_production_list);
        Shopping.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        Shopping.row(list, 1).performClick();
        ProductionDetailActivity screen = Shopping.next(main, ProductionDetailActivity.class);
        Shopping.await(() -> screen.buyRecordListRcv.getAdapter().getItemCount() > 2);

        ProgressBar progress = screen.headerView.findViewById(R.id.product_detail_item_progressbar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertTrue(progress.getMax() > progress.getProgress());
        TextView left = screen.headerView.findViewById(R.id.tv_current_person_time);
        assertEquals((progress.getMax() - progress.getProgress()) + " ", left.getText().toString());
        View record = Shopping.row(screen.buyRecordListRcv, 1);
        assertTrue(((TextView) record.findViewById(R.id.tv_user_nickname)).getText().length() > 0);
    }
}
