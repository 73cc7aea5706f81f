/*
 * Checks the hourly red-pocket web page end to end: the activity loads the page with the session
 * cookie in the WebView's cookie store, the served HTML calls the AndroidWebView bridge, and each
 * bridge method is invoked by reflection as the page's script would. A grab POST using the page's
 * key reaches the server exactly once, and the bridge's share, home and login methods are checked
 * for the dialog, intent and broadcast they produce. bridge is set inside the test, and js must
 * not be called before that.
 */
package com.app.milier.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.milier.aladdin.R;
import com.app.milier.common.ServerTest;
import com.app.milier.config.ApiConfig;
import com.app.milier.ui.component.AndroidShare;
import com.jalmerix.server.ShopServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RedBagWebViewActivityTest extends ServerTest {
    /**
     * OkHttpClient keeps no cookies by default, so fetch passes the app's cookies in an explicit
     * header, as the WebView would send them.
     */
    private final OkHttpClient browser = new OkHttpClient();
    /**
     * Taken from the shadow WebView's registered interface; js throws a NullPointerException while
     * it is unset.
     */
    private Object bridge;

    /** Calls the page's bridge as the page's script does (Robolectric's WebView runs no JavaScript). */
    private Object js(String method, String... args) throws ReflectiveOperationException {
        // Every bridge method called here takes only strings, so the signature is args.length
        // copies of String.class: js("getCookies", page) finds getCookies(String), and
        // js("goHome") finds goHome().
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(method, types);
        m.setAccessible(true);
        Object result = m.invoke(bridge, (Object[]) args);
        // Idling the main looper runs whatever the bridge posted (title change, dialog, activity
        // start, toast) before the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    /** A request as the WebView sends it, with the cookies the app gave it. */
    private String fetch(String url, String cookies, boolean post) throws IOException {
        Request.Builder request = new Request.Builder().url(url).header("Cookie", cookies);
        if (post) {
            // An empty text/plain body is enough to make the call a POST.
            request.post(RequestBody.create(MediaType.parse("text/plain"), ""));
        }
        return browser.newCall(request.build()).execute().body().string();
    }

    @Test
    public void hourlyPageLoadsWithTheSessionAndAGrabReachesTheServer() throws Exception {
        signIn("0911000001", "lucky-mei");
        RedBagWebViewActivity screen = Robolectric.setupActivity(RedBagWebViewActivity.class);
        WebView web = screen.findViewById(R.id.webview);
        ShadowWebView shadowWeb = shadowOf(web);
        String page = ApiConfig.getWebBaseUrl() + "pages/hourly-red-pockets";
        assertEquals(page, shadowWeb.getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie(page);
        assertTrue(cookies.contains(ShopServer.SESSION_COOKIE + "="));

        String html = fetch(page, cookies, false);
        // Each bridge call must appear in the served HTML; the call name is the assertion message,
        // so a failure names the missing call.
        for (String call : new String[] {"getCookies(", "getApiBaseUrl()", "setTitle(", "setRedbagId(", "login()", "openShareDialog()", "goHome()"}) {
            assertTrue(call, html.contains("AndroidWebView." + call));
        }
        // Group 1 captures the pocket key the page embeds; the grab URL is built from it.
        Matcher key = Pattern.compile("var KEY = \"([^\"]+)\"").matcher(html);
        assertTrue(key.find());

        bridge = shadowWeb.getJavascriptInterface("AndroidWebView");
        // Called by hand because the shadow WebView loads nothing, so the client's page-start
        // handling runs before any bridge call.
        shadowWeb.getWebViewClient().onPageStarted(web, page, null);
        js("setTitle", "Hourly red pockets");
        assertEquals("Hourly red pockets", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals(cookies, js("getCookies", page));
        String grab = js("getApiBaseUrl") + "red_pocket/auth/catchRedPocketByKey?redPocketKey=" + key.group(1);
        // The first grab returns one pocket and the second with the same key returns an empty
        // array, so one key yields a pocket only once per user.
        JSONArray grabbed = new JSONObject(fetch(grab, cookies, true)).getJSONArray("result");
        assertEquals(1, grabbed.length());
        assertEquals(0, new JSONObject(fetch(grab, cookies, true)).getJSONArray("result").length());

        String id = grabbed.getJSONObject(0).getString("id");
        js("setRedbagId", id);
        js("openShareDialog");
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof AndroidShare && share.isShowing());
        Field url = AndroidShare.class.getDeclaredField("url");
        url.setAccessible(true);
        // The share dialog's private url field is read by reflection: the API base, then
        // pages/pocket with the grabbed id.
        assertEquals(ApiConfig.getApiBaseUrl() + "pages/pocket?redpocketid=" + id, url.get(share));
        // Fetched with no cookies, so the shared page is readable without a session.
        assertTrue(fetch((String) url.get(share), "", false).contains("red pocket of 2.0"));

        js("goHome");
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The default of -1 tells a missing position extra apart from the expected 0.
        assertEquals(0, home.getIntExtra("position", -1));

        js("login");
        assertEquals(screen.getString(R.string.sign_in_first), ShadowToast.getTextOfLatestToast());
        java.util.List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the most recent broadcast is checked; it must carry the sign-in action.
        assertEquals("com.jalmerix.action.sign.in", broadcasts.get(broadcasts.size() - 1).getAction());
    }
}
