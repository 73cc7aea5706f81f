/*
 * Checks phone binding for an account signed in through Facebook, which starts with no phone. The
 * submit helper asks for a code, reads the code the test server recorded for that number and
 * purpose, and saves. A number already used by another account moves only after a confirm dialog;
 * the last test then signs the old account in by its ID.
 */
package com.app.milier.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import com.app.milier.aladdin.R;
import com.app.milier.common.ServerTest;
import com.app.milier.common.TaskResult;
import com.app.milier.repository.UserRepository2;
import com.jalmerix.api.bean.FacebookLoginBean;
import com.jalmerix.server.Accounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditPhoneActivityTest extends ServerTest {

    /** A Facebook account has no phone: the screen binds one (users/add_phone_info). */
    @Before
    public void signInWithFacebook() {
        // Signs in through the repository rather than a screen: the login result is awaited and
        // saved as the app's current user.
        FacebookLoginBean form = new FacebookLoginBean();
        form.userId = "fb-77";
        form.accessToken = "fb-token";
        UserRepository2 repository = new UserRepository2();
        // TaskResult.await blocks until the login task ends; its value is the user that saveUser
        // stores.
        repository.saveUser(RuntimeEnvironment.getApplication(), TaskResult.await(repository.loginWithFacebook(form)).value);
    }

    /**
     * Starts from the edit screen, so every test goes through code request, code entry and save in
     * this order.
     */
    private EditPhoneActivity submit(String phone) {
        EditPhoneActivity edit = screen(EditPhoneActivity.class);
        type(edit, R.id.ed_new_phone_num, phone);
        click(edit, R.id.btn_get_code);
        // The code is read from the server only after it has been issued; before that smsCode
        // returns null.
        await(() -> server.smsCode(phone, "BIND_PHONE") != null);
        type(edit, R.id.ed_code, server.smsCode(phone, "BIND_PHONE"));
        click(edit, R.id.btn_save);
        return edit;
    }

    @Test
    public void bindAPhone() {
        EditPhoneActivity edit = submit("0922000001");
        await(() -> started(edit, OperateSuccessActivity.class));
        assertEquals("0922000001", storedUser().getPhone());
    }

    @Test
    public void aNumberAnotherAccountUsesMovesOnlyAfterTheConfirmation() {
        // 0911000001 already belongs to Accounts.MEI.
        EditPhoneActivity edit = submit("0911000001");
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Until the dialog is confirmed nothing is bound: the stored user still has no phone.
        assertNull(storedUser().getPhone());

        confirm.findViewById(R.id.btn_positive).performClick();
        await(() -> started(edit, OperateSuccessActivity.class));
        assertEquals("0911000001", storedUser().getPhone());
        // After the confirmation the number has moved: the other account no longer has a phone.
        assertNull(server.area(Accounts.class).byId(Accounts.MEI).user.phone);
    }

    /** After the move the number belongs to the Facebook account, which has no password; Mei signs in by her ID. */
    @Test
    public void afterTheMoveTheOriginalAccountSignsInByItsId() {
        EditPhoneActivity edit = submit("0911000001");
        await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        await(() -> started(edit, OperateSuccessActivity.class));

        SignInActivity signIn = screen(SignInActivity.class);
        type(signIn, R.id.et_phone, "0911000001");
        type(signIn, R.id.et_password, "lucky-mei");
        // Clears earlier toasts so the toast checked next comes from this sign-in attempt.
        ShadowToast.reset();
        click(signIn, R.id.btn_submit);
        // The number now belongs to the Facebook account, so the old password fails against it.
        assertEquals(string(R.string.wrong_password_and_retry), awaitToast());

        // The same password with the account ID in the phone field signs the old account in.
        type(signIn, R.id.et_phone, String.valueOf(Accounts.MEI));
        click(signIn, R.id.btn_submit);
        await(signIn::isFinishing);
        assertEquals("Mei", storedUser().getNickcname());
    }
}
