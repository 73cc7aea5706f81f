package com.app.milier.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.app.milier.aladdin.R;
import com.app.milier.common.TestUser;
import com.app.milier.config.ApiConfig;
import com.facebook.share.widget.ShareButton;
import com.jalmerix.server.ShopServer;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendActivityTest {
    private ShopServer server;

    @Before
    public void startServer() throws IOException {
        server = ShopServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void myInviteCodeAndItsShareLinkShown() {
        String code = TestUser.signIn(RuntimeEnvironment.getApplication(), "0911000001", "lucky-mei").inviteCode;

        InviteFriendActivity screen = Robolectric.setupActivity(InviteFriendActivity.class);

        assertEquals(code, ((TextView) screen.findViewById(R.id.tv_my_code)).getText().toString());
        ShareButton share = screen.findViewById(R.id.btn_fb_share);
        assertEquals(ApiConfig.getWebBaseUrl() + "pages/invite?inviteCode=" + code, share.getShareContent().getContentUrl().toString());
    }
}
