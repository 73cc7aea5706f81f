/*
 * Drives the profile tab's Facebook, Google and Twitter sign-in buttons inside a bare
 * FragmentActivity and checks what each leaves behind: the stored user and its sign-in type, the
 * nickname and avatar shown, or a failure toast. Each test sets a test account through a static
 * call on the matching SDK class, clicks a button, then waits in signedInAs for the stored user
 * and the main looper to settle. The @After method clears all three accounts, because they are set
 * statically and would otherwise carry into the next test.
 */
package com.app.milier.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.milier.aladdin.R;
import com.app.milier.common.ServerTest;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The profile tab's social sign-in buttons, through the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class NewProfileFragmentTest extends ServerTest {
    private FragmentActivity host;

    @Before
    public void showTheTab() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its buttons can be found and clicked
        // as soon as setup returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewProfileFragment()).commitNow();
    }

    @After
    public void forgetTheAccounts() {
        LoginManager.setTestAccount(null, null);
        GoogleSignInApi.setTestAccount(null);
        TwitterLoginButton.setTestSession(null);
    }

    /** Waits until the tab shows a signed-in user of that sign-in type and returns the shown nickname. */
    private String signedInAs(String thirdType) {
        // Checking the sign-in type as well as non-null keeps a user of another type from ending
        // the wait.
        await(() -> storedUser() != null && thirdType.equals(storedUser().getThirdType()));
        // Idling runs any UI work posted to the main thread, so the visibility and nickname read
        // below are current.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, host.findViewById(R.id.view_login).getVisibility());
        return ((TextView) host.findViewById(R.id.profile_item_nickname)).getText().toString();
    }

    @Test
    public void facebookSignIn() {
        LoginManager.setTestAccount("fb-1001", "fb-token-1");
        click(host, R.id.facebook_login_button);
        assertEquals("Facebook user", signedInAs("facebook"));
    }

    @Test
    public void googleSignIn() {
        GoogleSignInApi.setTestAccount("google-id-token-7");
        click(host, R.id.google_login_button);
        // Google sign-in goes through an activity started for a result; the test takes that intent
        // and answers it with RESULT_OK itself.
        Intent chooser = shadowOf(host).peekNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        assertEquals("Google user", signedInAs("google"));
    }

    @Test
    public void aCancelledGoogleChooserSignsNobodyIn() {
        GoogleSignInApi.setTestAccount("google-id-token-7");
        click(host, R.id.google_login_button);
        Intent chooser = shadowOf(host).peekNextStartedActivityForResult().intent;
        // RESULT_CANCELED with null data must end in the failure toast and leave no stored user.
        shadowOf(host).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals(string(R.string.sign_in_failed), awaitToast());
        assertEquals(null, storedUser());
    }

    @Test
    public void twitterSignIn() {
        // The nickname expected afterwards is the session's user name, "tw-ann".
        TwitterLoginButton.setTestSession(new TwitterSession(4242L, "tw-ann", "tw-token"));
        click(host, R.id.twitter_login_button);
        assertEquals("tw-ann", signedInAs("twitter"));
    }

    /** A new account's avatar is one the app names (avatar_1), not the fallback picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNewAccountShowsTheFirstPresetAvatar() throws Exception {
        // NATIVE graphics mode makes decoded bitmaps hold real pixels, so sameAs below compares
        // image content.
        Bitmap first = BitmapFactory.decodeStream(host.getAssets().open("avatar/avatar_1.png"));
        LoginManager.setTestAccount("fb-1002", "fb-token-2");
        click(host, R.id.facebook_login_button);
        signedInAs("facebook");
        ImageView avatar = host.findViewById(R.id.profile_item_avatar);
        // Keeps waiting until the avatar is a BitmapDrawable whose pixels match avatar_1.png; any
        // other drawable keeps the wait going.
        awaitTicking(() -> avatar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) avatar.getDrawable()).getBitmap().sameAs(first));
    }

    @Test
    public void aCancelledSignInSignsNobodyIn() {
        // No test account is set here, and the @After method cleared the last one, so the Facebook
        // login has nothing to return and must fail with the toast.
        click(host, R.id.facebook_login_button);
        assertEquals(string(R.string.sign_in_failed), awaitToast());
        assertEquals(null, storedUser());
    }
}
