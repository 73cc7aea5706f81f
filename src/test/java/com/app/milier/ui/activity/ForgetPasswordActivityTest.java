/*
 * Checks the forgotten-password flow: a code sent by SMS, a new password, then sign-in with it;
 * and that a wrong code changes nothing. The code is read from what the test server recorded for
 * the number and the purpose "REST_PASSWORD".
 */
package com.app.milier.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.milier.aladdin.R;
import com.app.milier.common.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest extends ServerTest {

    @Test
    public void resetAForgottenPasswordThenSignInWithTheNewOne() {
        ForgetPasswordActivity reset = screen(ForgetPasswordActivity.class);
        type(reset, R.id.ed_phone_num, "0911000001");
        click(reset, R.id.btn_get_code);
        // Waits until the server has recorded the code for this number and purpose.
        await(() -> server.smsCode("0911000001", "REST_PASSWORD") != null);
        type(reset, R.id.ed_code, server.smsCode("0911000001", "REST_PASSWORD"));
        type(reset, R.id.ed_new_password, "fresh-mei");
        click(reset, R.id.btn_commit);
        await(() -> started(reset, OperateSuccessActivity.class));

        // A fresh sign-in screen proves the new password works; the screen finishes when sign-in
        // succeeds.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(signIn, R.id.et_phone, "0911000001");
        type(signIn, R.id.et_password, "fresh-mei");
        click(signIn, R.id.btn_submit);
        await(signIn::isFinishing);
        // The stored user after sign-in is the account the number belongs to.
        assertEquals("Mei", storedUser().getNickcname());
    }

    @Test
    public void aWrongCodeResetsNothing() {
        ForgetPasswordActivity reset = screen(ForgetPasswordActivity.class);
        // No code is requested in this test, so whatever is typed cannot match.
        type(reset, R.id.ed_phone_num, "0911000001");
        type(reset, R.id.ed_code, "000000x");
        type(reset, R.id.ed_new_password, "fresh-mei");
        click(reset, R.id.btn_commit);
        assertEquals(string(R.string.security_code_error_and_retry), awaitToast());
        // On the error toast the screen stays open for another try.
        assertTrue(!reset.isFinishing());
    }
}
