/*
 * Checks that a 403 reply routed through AuthErrorUtil's wrapper signs the user out instead of
 * reaching the subscriber as an error. The test signs in, then swaps the server for a new one that
 * knows no session, so the current-user request is refused. It then expects no error, no cookies
 * for the base URL and no stored user.
 */
package com.app.milier.utils;

import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.app.milier.common.ServerTest;
import com.app.milier.common.TaskResult;
import com.app.milier.config.ApiConfig;
import com.app.milier.network.CookieUtils;
import com.app.milier.repository.UserRepository2;
import com.jalmerix.api.bean.UserBean;
import com.jalmerix.server.ShopServer;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthErrorUtilTest extends ServerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void http403SignsOut() throws IOException {
        GoogleAuthHelper.connectGoogleSignIn(activity);
        UserRepository2 users = new UserRepository2();
        signIn("0911000001", "lucky-mei");
        server.stop();
        server = ShopServer.start(); // a new server knows no session

        TaskResult<UserBean> result = new TaskResult<>();
        // wrapWithAuthHandling sits between the task and the result, so a null result.error below
        // means the wrapper handled the refusal itself.
        users.getCurrentUser().subscribe(AuthErrorUtil.wrapWithAuthHandling(activity, result));
        result.await();

        assertNull(result.error);
        assertNull(CookieUtils.getCookies(ApiConfig.getBaseUrl()));
        assertNull(users.getUserStorage(activity));
    }
}
