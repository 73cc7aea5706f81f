package com.app.milier.ui.activity;

import static org.robolectric.Shadows.shadowOf;
import com.jalmerix.server.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.app.milier.aladdin.R;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    ShopServer server;
    @Before public void s() throws Exception { server = ShopServer.start(); }
    @After public void t() { server.stop(); }
    @Test public void run() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rcv_production_list);
        com.app.milier.ui.Screens.await(() -> list.getAdapter().getItemCount() > 2);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        com.app.milier.ui.Screens.run(1500);
        TextView footer = main.findViewById(R.id.tv_load_more_footer_view);
        System.out.println("FOOTER " + footer.getText() + " items " + list.getAdapter().getItemCount());
        main.findViewById(R.id.main_tab_item_surprise).performClick();
        RecyclerView s = main.findViewById(R.id.rcv_surprise_list);
        com.app.milier.ui.Screens.await(() -> s.getAdapter().getItemCount() > 2);
        s.scrollToPosition(s.getAdapter().getItemCount() - 1);
        com.app.milier.ui.Screens.run(1500);
        System.out.println("S items " + s.getAdapter().getItemCount());
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
