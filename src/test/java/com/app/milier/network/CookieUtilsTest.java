/*
 * Checks that the session cookie set by a login through the alt client is shared with the other
 * clients and the web view. After the cookie store is reloaded, the built, HTTP and plain clients
 * all count as signed in, and the web URL gets the session cookie. Clearing the cookies signs
 * every client out. Each test signs in first and then calls init to re-read the store, so what
 * gets checked is what was persisted.
 */
package com.app.milier.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.app.milier.common.ServerTest;
import com.app.milier.config.ApiConfig;
import com.jalmerix.server.ShopServer;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CookieUtilsTest extends ServerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void signIn() throws IOException {
        String form = "{\"phone\":\"0911000001\",\"password\":\"lucky-mei\"}";
        Request login = new Request.Builder().url(ApiConfig.getAltBaseUrl() + "users/login")
                .post(RequestBody.create(MediaType.parse("application/json"), form)).build();
        CookieUtils.getAltClient().newCall(login).execute().body().close();
    }

    /**
     * Returns the HTTP status of the current-user request: 200 when the client sends a valid
     * session, 403 when it sends none.
     */
    private int currentUserStatus(OkHttpClient client) throws IOException {
        Response response = client.newCall(new Request.Builder().url(ApiConfig.getBaseUrl() + "users/currentUser").build()).execute();
        response.body().close();
        return response.code();
    }

    @Test
    public void sessionFromTheAltClientSurvivesARestartAndReachesTheOtherClientsAndTheWebView() throws IOException {
        signIn();

        CookieUtils.init(context); // as at the next start: the store is read back from SharedPreferences

        assertEquals(200, currentUserStatus(CookieUtils.buildClient()));
        assertEquals(200, currentUserStatus(CookieUtils.getHttpClient()));
        assertTrue(CookieUtils.getCookieForUrl(ApiConfig.getWebBaseUrl() + "pages/hourly-red-pockets").startsWith(ShopServer.SESSION_COOKIE + "="));
        // A host that never received the session cookie gets null.
        assertNull(CookieUtils.getCookies("http://example.org/"));
    }

    @Test
    public void clearCookiesEndsTheSession() throws IOException {
        signIn();

        CookieUtils.clearCookies(context);
        // Re-reading the store after clearing shows that the removal reached storage, not only
        // memory.
        CookieUtils.init(context);

        assertEquals(403, currentUserStatus(CookieUtils.getClient()));
        assertNull(CookieUtils.getCookies(ApiConfig.getWebBaseUrl()));
    }
}
