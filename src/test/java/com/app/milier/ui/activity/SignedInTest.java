/*
 * Base for tests that need a signed-in user. Before each test it fetches the server's Records area
 * and signs in as the seed account. Subclasses then use buy, win and saveAddress to create orders,
 * draws and addresses through the app's own repositories. win builds on buy, and both change
 * server state directly between app calls.
 */
package com.app.milier.ui.activity;

import android.app.Application;

import com.app.milier.common.ServerTest;
import com.app.milier.common.TaskResult;
import com.app.milier.repository.AddressRepositoryImpl;
import com.app.milier.repository.PayRepository;
import com.jalmerix.api.bean.AddressIndoBean;
import com.jalmerix.api.bean.ProductBean;
import com.jalmerix.server.Accounts;
import com.jalmerix.server.Orders;
import com.jalmerix.server.Records;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Base of the tests that run signed in as the seed user Mei: her buys, wins and addresses. */
public abstract class SignedInTest extends ServerTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected Records records;

    @Before
    public void signIn() {
        records = server.area(Records.class);
        signIn("0911000001", "lucky-mei");
    }

    /** Mei buys person-times as the app does (POST orders, paid with coins given to her); the last ones sold draw the period. */
    protected void buy(String productPeriodId, int times) {
        // Coins equal to the person-times are credited first, because the payment below charges
        // times as its amount with 0.0 as the other value.
        server.area(Accounts.class).byId(Accounts.MEI).user.coin += times;
        PayRepository pay = new PayRepository();
        // applyOrder yields the order group ID that the payment call needs; TaskResult.await
        // blocks until each task ends.
        String orderGroupId = TaskResult.await(pay.applyOrder(productPeriodId, times)).value.orderGroupId;
        TaskResult.await(pay.payAlipay(orderGroupId, (double) times, 0.0));
    }

    /** Mei buys the rest of the product's period on sale, period after period, until a draw makes her the winner. */
    protected ProductBean win(String prodId) {
        // The loop has no upper bound: it tries periods "prodId-1", "prodId-2" and so on, and
        // returns only when a bought-out period names the seed account.
        for (int batch = 1; ; batch++) {
            ProductBean period = server.area(Orders.class).period(prodId + "-" + batch);
            // Periods no longer on sale are skipped, so for "103" an already drawn "103-1" is
            // passed over and "103-2" is bought out.
            if (ProductBean.STATUS_ON_SALL.equals(period.status)) {
                // It buys exactly what is left, for example 20 needed with 12 reached buys 8,
                // filling the period so the server draws it.
                buy(period.productPeriodId, period.timesNeed - period.timesReached);
                // The check reads the period object fetched before the buy, and it is true only
                // once that object names the seed account as the lucky user.
                if (String.valueOf(Accounts.MEI).equals(period.luckyUserId)) {
                    return period;
                }
            }
        }
    }

    /** Saves an address of the signed-in user through the app's repository. */
    protected static void saveAddress(String consignee, String defaultFlag) {
        AddressIndoBean address = new AddressIndoBean();
        address.consignee = consignee;
        address.phone = "0911000001";
        address.postcode = "100";
        address.province = "Taipei";
        address.city = "Da'an";
        address.addressDetail = "1 Lucky Road";
        address.defaultFlag = defaultFlag;
        List<AddressIndoBean> saved = new ArrayList<>();
        // The saved address is collected from the subscription, and the wait ends once exactly one
        // has arrived.
        new AddressRepositoryImpl().addAddress(address).subscribe(saved::add);
        await(() -> saved.size() == 1);
    }
}
