/*
 * Checks that the invite screen shows the signed-in user's invite code and that its Facebook share
 * button links to the web invite page for that code.
 */
package com.app.milier.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.app.milier.aladdin.R;
import com.app.milier.common.ServerTest;
import com.app.milier.config.ApiConfig;
import com.facebook.share.widget.ShareButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendActivityTest extends ServerTest {

    @Test
    public void myInviteCodeAndItsShareLinkShown() {
        // The invite code comes from the sign-in result, so the screen must show the one the
        // server gave.
        String code = signIn("0911000001", "lucky-mei").inviteCode;

        InviteFriendActivity screen = Robolectric.setupActivity(InviteFriendActivity.class);

        assertEquals(code, ((TextView) screen.findViewById(R.id.tv_my_code)).getText().toString());
        ShareButton share = screen.findViewById(R.id.btn_fb_share);
        // The share link is the web base URL plus "pages/invite?inviteCode=" and the code.
        assertEquals(ApiConfig.getWebBaseUrl() + "pages/invite?inviteCode=" + code, share.getShareContent().getContentUrl().toString());
    }
}
