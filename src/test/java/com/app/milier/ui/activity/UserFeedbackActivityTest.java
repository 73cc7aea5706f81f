/*
 * Checks the feedback screen's three refusals and one success. Signed out, a send shows a sign-in
 * toast and broadcasts a sign-in action. Signed in, empty text and text with markup are refused
 * without reaching the server. Valid text finishes the screen, opens the thanks screen, and lands
 * in the server's feedback thread for the account.
 */
package com.app.milier.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.app.milier.aladdin.R;
import com.app.milier.common.ServerTest;
import com.app.milier.repository.UserRepository2;
import com.jalmerix.api.bean.FeedbackMessageBean;
import com.jalmerix.server.Accounts;
import com.jalmerix.server.Feedbacks;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserFeedbackActivityTest extends ServerTest {

    private static void send(UserFeedbackActivity screen, String text) {
        screen.contentEd.setText(text);
        screen.sendBtn.performClick();
        // Idling the main looper after the click runs toasts and posted work before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendFeedback() {
        // Clearing the saved user forces the first send down the signed-out path.
        new UserRepository2().clearUser(RuntimeEnvironment.getApplication());
        UserFeedbackActivity screen = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        send(screen, "Where is my prize?");
        assertEquals(screen.getString(R.string.sign_in_first), ShadowToast.getTextOfLatestToast());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the latest broadcast is checked; earlier ones in the list are ignored.
        assertEquals("com.jalmerix.action.sign.in", broadcasts.get(broadcasts.size() - 1).getAction());

        signIn("0911000001", "lucky-mei");
        // A new screen is built after sign-in, so it starts with the user already in place.
        screen = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        send(screen, "");
        assertEquals(screen.getString(R.string.input_right_content), ShadowToast.getTextOfLatestToast());
        send(screen, "<b>prize</b>");
        assertEquals(screen.getString(R.string.share_order_content_illegal), ShadowToast.getTextOfLatestToast());
        // No thread exists for the account yet, which shows the two refused sends made no server
        // call.
        assertNull(server.area(Feedbacks.class).threads.get(Accounts.MEI));

        send(screen, "Where is my prize?");
        // The copy is effectively final for the lambda, since screen itself is reassigned above.
        UserFeedbackActivity sending = screen;
        await(() -> sending.isFinishing());
        Intent thanks = shadowOf(screen).getNextStartedActivity();
        assertEquals(OperateSuccessActivity.class.getName(), thanks.getComponent().getClassName());
        assertEquals(screen.getString(R.string.thanks_to_feedback), thanks.getStringExtra("content"));
        // The account's thread holds the sent text as its first message.
        FeedbackMessageBean sent = server.area(Feedbacks.class).threads.get(Accounts.MEI).get(0);
        assertEquals("Where is my prize?", sent.content);
    }
}
