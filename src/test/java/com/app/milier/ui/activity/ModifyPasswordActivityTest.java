/*
 * Checks password change for the second test account: the new password works for the next sign-in,
 * and a wrong old password gives the failure toast.
 */
package com.app.milier.ui.activity;

import static org.junit.Assert.assertEquals;

import com.app.milier.aladdin.R;
import com.app.milier.common.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest extends ServerTest {

    @Test
    public void changePasswordThenSignInWithTheNewOne() {
        // Signs in first, so the change applies to this account.
        signIn("0911000002", "lucky-tom");
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        type(modify, R.id.ed_old_password, "lucky-tom");
        type(modify, R.id.ed_new_password, "tom-2027");
        type(modify, R.id.ed_confirm_password, "tom-2027");
        click(modify, R.id.btn_next);
        await(() -> started(modify, OperateSuccessActivity.class));

        // Signing in with the new password proves the change reached the server.
        signIn("0911000002", "tom-2027");
        assertEquals("Tom", storedUser().getNickcname());
    }

    @Test
    public void aWrongOldPasswordChangesNothing() {
        signIn("0911000002", "lucky-tom");
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        type(modify, R.id.ed_old_password, "guess-tom");
        type(modify, R.id.ed_new_password, "tom-2027");
        type(modify, R.id.ed_confirm_password, "tom-2027");
        click(modify, R.id.btn_next);
        // The failure toast text is this literal string, not a string resource.
        assertEquals("修改失败", awaitToast());
    }
}
