/*
 * Checks invite-code entry for a signed-in user: a code the screen rejects at once, one the server
 * refuses and one it accepts. The submit helper types the code, presses next and waits for the
 * dialog the server's answer opens; each dialog's positive button leads to a different screen.
 */
package com.app.milier.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.app.milier.aladdin.R;
import com.app.milier.common.ServerTest;
import com.app.milier.repository.UserRepository2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteCodeCheckActivityTest extends ServerTest {
    /**
     * Set by the test before submit is used.
     */
    private InviteCodeCheckActivity screen;

    /** Enters the code, presses next and waits for the dialog the answer brings. */
    private Dialog submit(String code) {
        ((EditText) screen.findViewById(R.id.ed_invite_code)).setText(code);
        screen.findViewById(R.id.btn_next).performClick();
        // Waits for a dialog that is showing, because the answer arrives after the click.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString();
    }

    @Test
    public void enterAFriendsInviteCode() {
        signIn("0911000001", "lucky-mei");
        screen = Robolectric.setupActivity(InviteCodeCheckActivity.class);

        ((EditText) screen.findViewById(R.id.ed_invite_code)).setText("IV100");
        // This code is rejected by the screen itself: only a toast and no dialog.
        screen.findViewById(R.id.btn_next).performClick();
        assertEquals(screen.getString(R.string.input_right_invite_code), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // The server refuses this code: the dialog title says the invite failed.
        Dialog failed = submit("ZZ9999");
        assertEquals(screen.getString(R.string.invite_failed), title(failed));
        failed.findViewById(R.id.btn_positive).performClick();
        // Confirming the failure opens the invite-friend screen.
        assertEquals(InviteFriendActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Clears the recorded dialog so the next submit waits for a new dialog and does not return
        // the old one.
        ShadowDialog.reset();

        Dialog done = submit("IV1002");
        assertEquals(screen.getString(R.string.fetch_success), title(done));
        // An accepted code credits 1 coin; the wait lasts until the stored user shows it.
        await(() -> new UserRepository2().getUserStorage(screen).getMiCoin() == 1.0);
        done.findViewById(R.id.btn_positive).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Confirming success returns to the main screen at position 0.
        assertEquals(0, home.getIntExtra("position", -1));
    }
}
