/*
 * Opens settings for a signed-in user with a social-login token set, checks the shown version and
 * the About link, then signs out. Signing out must finish the screen and clear the stored user,
 * the API cookies and the token, and a server request for the current user must then fail.
 */
package com.app.milier.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.app.milier.aladdin.R;
import com.app.milier.common.ServerTest;
import com.app.milier.common.TaskResult;
import com.app.milier.config.ApiConfig;
import com.app.milier.network.CookieUtils;
import com.app.milier.repository.UserRepository2;
import com.facebook.AccessToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends ServerTest {

    @Test
    public void settingsShowTheVersionAndSignOut() throws Exception {
        signIn("0911000001", "lucky-mei");
        // A token is set first so that sign-out can be seen to clear it.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-5", "fb-token-5"));
        // The expected version comes from the package manager, so the check follows whatever
        // versionName the build carries.
        String versionName = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(versionName, ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_sign_out).getVisibility());
        click(settings, R.id.setting_item_about);
        assertTrue(started(settings, AboutActivity.class));

        click(settings, R.id.btn_sign_out);
        assertTrue(settings.isFinishing());
        assertNull(storedUser());
        assertNull(CookieUtils.getCookies(ApiConfig.getBaseUrl()));
        assertNull(AccessToken.getCurrentAccessToken());
        // TaskResult.await blocks for the repository call; an error result shows the server no
        // longer accepts the cleared session.
        assertTrue(TaskResult.await(new UserRepository2().getCurrentUser()).error != null);
    }
}
