/*
 * Feeds sdlink deep links to MainActivity and checks which screen each link type starts and with
 * what extras. open builds the link and checks that the manifest routes it to MainActivity. It
 * starts that screen on the first call and hands later links to the running one as a new intent,
 * then returns the next started activity, or null when there is none. The test signs the user out
 * first, so the types that need sign-in are tried both signed out and signed in.
 */
package com.app.milier.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.app.milier.common.ServerTest;
import com.app.milier.config.ApiConfig;
import com.app.milier.repository.UserRepository2;
import com.app.milier.ui.activity.FairContentActivity;
import com.app.milier.ui.activity.InviteFriendActivity;
import com.app.milier.ui.activity.MainActivity;
import com.app.milier.ui.activity.MyVipActivity;
import com.app.milier.ui.activity.NewRechargeActivity;
import com.app.milier.ui.activity.PhoneChargeActivity;
import com.app.milier.ui.activity.ProductionDetailActivity;
import com.app.milier.ui.activity.RedBagWebViewActivity;
import com.app.milier.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest extends ServerTest {
    private ActivityController<MainActivity> main;

    /** Opens sdlink://open?type=..&id=.. as the system delivers it to the running main screen; returns what it starts. */
    private Intent open(String type, String id) {
        Intent link = new Intent(Intent.ACTION_VIEW, new Uri.Builder().scheme("sdlink").authority("open")
                .appendQueryParameter("type", type).appendQueryParameter("id", id).build());
        // Resolving through the package manager proves the manifest routes this scheme and
        // authority to MainActivity.
        assertEquals(MainActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // main is null only on a test's first open, since JUnit creates a new test instance for
        // each test.
        if (main == null) {
            // Not the first start, so the home tab's guide stays closed.
            RuntimeEnvironment.getApplication().getSharedPreferences("app_status", 0).edit().putBoolean("home_fragment_started", true).commit();
            main = Robolectric.buildActivity(MainActivity.class, link).setup();
            screen(main);
        } else {
            // Later links reach the running screen as the system delivers them: it is paused,
            // handed the new intent, then resumed.
            main.pause().newIntent(link).resume();
        }
        // Idling runs navigation posted to the main thread before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the link started nothing, which the unknown-type check relies on.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void deepLinkOfEachKindOpensItsScreen() {
        // Starts signed out, so the gated types below first lead to sign-in.
        new UserRepository2().clearUser(RuntimeEnvironment.getApplication());
        Intent product = open("product", "101");
        assertOpens(ProductionDetailActivity.class, product);
        assertEquals("101", product.getStringExtra("prodId"));
        Intent home = open("home", "");
        assertOpens(MainActivity.class, home);
        // The home link returns to MainActivity on tab 0.
        assertEquals(0, home.getIntExtra("position", -1));
        Intent promotion = open("promotion", "lucky-week");
        assertOpens(WebViewActivity.class, promotion);
        assertEquals(ApiConfig.getBaseUrl() + "pages/lucky-week", promotion.getStringExtra("url"));
        // A relative link path opens the red-pocket web screen.
        assertOpens(RedBagWebViewActivity.class, open("link", "activity/hourly-red-pockets"));
        // A full URL opens the plain web screen with the URL passed on unchanged.
        Intent link = open("link", "http://127.0.0.1/pages/lucky-week");
        assertOpens(WebViewActivity.class, link);
        assertEquals("http://127.0.0.1/pages/lucky-week", link.getStringExtra("url"));
        assertOpens(MyVipActivity.class, open("vip", ""));
        assertOpens(PhoneChargeActivity.class, open("phone", ""));
        assertOpens(FairContentActivity.class, open("justice_detail", "7"));
        assertNull(open("unknown", "1"));
        // A banner's link without a value opens nothing.
        assertNull(new DeepLink("home").createIntent(main.get()));

        // Invitations and coin recharge ask for sign-in first: the profile tab, where one signs in.
        for (String type : new String[] {"share_code", "recharge_coin"}) {
            Intent signIn = open(type, "");
            assertOpens(MainActivity.class, signIn);
            // Position 3 is the profile tab.
            assertEquals(3, signIn.getIntExtra("position", -1));
        }
        // Once signed in, the same two links reach their own screens.
        signIn("0911000001", "lucky-mei");
        assertOpens(InviteFriendActivity.class, open("share_code", ""));
        assertOpens(NewRechargeActivity.class, open("recharge_coin", ""));
    }
}
