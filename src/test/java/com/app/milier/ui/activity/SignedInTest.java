package com.app.milier.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.milier.common.TaskResult;
import com.app.milier.repository.AddressRepositoryImpl;
import com.app.milier.repository.PayRepository;
import com.app.milier.repository.UserRepository2;
import com.app.milier.utils.RetrofitManager;
import com.jalmerix.api.bean.AddressIndoBean;
import com.jalmerix.api.bean.ProductBean;
import com.jalmerix.api.bean.RegistBean;
import com.jalmerix.server.Accounts;
import com.jalmerix.server.Orders;
import com.jalmerix.server.Records;
import com.jalmerix.server.ShopServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Test helper: the server stand-in, the app signed in as the seed user Mei (id 1), and waits for screens. */
public abstract class SignedInTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected ShopServer server;
    protected Records records;

    @Before
    public void signIn() throws IOException {
        server = ShopServer.start();
        records = server.area(Records.class);
        RetrofitManager.initRetrofit(app);
        UserRepository2 users = new UserRepository2();
        RegistBean form = new RegistBean();
        form.phone = "0911000001";
        form.password = "lucky-mei";
        users.saveUser(app, TaskResult.await(users.register(form)).value);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Mei buys person-times as the app does (POST orders, paid with coins given to her); the last ones sold draw the period. */
    protected void buy(String productPeriodId, int times) {
        server.area(Accounts.class).byId(1).user.coin += times;
        PayRepository pay = new PayRepository();
        String orderGroupId = TaskResult.await(pay.applyOrder(productPeriodId, times)).value.orderGroupId;
        TaskResult.await(pay.payAlipay(orderGroupId, (double) times, 0.0));
    }

    /** Mei buys the rest of the product's period on sale, period after period, until a draw makes her the winner. */
    protected ProductBean win(String prodId) {
        for (int batch = 1; ; batch++) {
            ProductBean period = server.area(Orders.class).period(prodId + "-" + batch);
            if (ProductBean.STATUS_ON_SALL.equals(period.status)) {
                buy(period.productPeriodId, period.timesNeed - period.timesReached);
                if ("1".equals(period.luckyUserId)) {
                    return period;
                }
            }
        }
    }

    /** Runs the main looper (where the server's answers arrive) until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not reached within 10 s");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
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
        new AddressRepositoryImpl().updateAddress(address).subscribe(saved::add);
        await(() -> saved.size() == 1);
    }

    /** The text of the view with this id in the list's row at this position. */
    protected static String text(RecyclerView list, int position, int id) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static void click(RecyclerView list, int position, int id) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }
}
