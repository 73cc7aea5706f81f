/*
 * Loads the promotions list from the test server, taps its second entry and follows the tap to the
 * web screen. The test checks the URL the web screen is given and its title, then fetches the page
 * it loads to confirm the promotion's HTML is really served. The fragment is built first and the
 * WebViewActivity second, from the intent the tap produced, so the two screens are checked in the
 * order a user reaches them.
 */
package com.app.milier.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.milier.aladdin.R;
import com.app.milier.common.ServerTest;
import com.app.milier.config.ApiConfig;
import com.app.milier.ui.activity.WebViewActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PromotionFragmentTest extends ServerTest {

    @Test
    public void promotionsListOpensAPromotionInTheWebScreen() throws IOException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PromotionFragment promotions = new PromotionFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, promotions).commitNow();
        // rcvPromotionList is read straight from the fragment's field.
        RecyclerView list = promotions.rcvPromotionList;
        await(() -> list.getAdapter().getItemCount() == 2);
        // An explicit measure and a 480 by 800 layout make the RecyclerView bind its rows as child
        // views, which getChildAt needs.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        TextView title = list.getChildAt(1).findViewById(R.id.promotion_list_item_title);
        assertEquals("Invite a friend |", title.getText().toString());
        list.getChildAt(1).performClick();

        Intent page = shadowOf(host).getNextStartedActivity();
        // The url extra is the base URL plus the promotion's page path.
        assertEquals(ApiConfig.getBaseUrl() + "pages/invite-gift", page.getStringExtra("url"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals(web.getString(R.string.promotion_detail), ((TextView) web.findViewById(R.id.title)).getText().toString());
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        // Fetching the loaded URL from the test server proves the page exists; try-with-resources
        // closes the stream even when the assertion fails.
        try (InputStream html = new URL(url).openStream()) {
            assertTrue(new String(html.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Invite a friend</h1>"));
        }
    }
}
