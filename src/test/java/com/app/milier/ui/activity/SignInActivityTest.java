/*
 * Covers account creation and password sign-in against the server from ServerTest. The first test
 * requests an SMS code and reads it back from the server. It then registers and follows the
 * red-pocket and main screens. Finally it clears the stored user and signs in again with the same
 * password. The other two tests check the toasts for a wrong password, an unknown ID and an empty
 * phone.
 */
package com.app.milier.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.milier.aladdin.R;
import com.app.milier.common.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest extends ServerTest {

    @Test
    public void signUpWithAnSmsCodeThenSignInWithThatPassword() {
        String phone = "0912345678";
        SignUpActivity signUp = screen(SignUpActivity.class);
        type(signUp, R.id.et_phone, phone);
        click(signUp, R.id.btn_get_code);
        // The code button turning disabled marks a request that was sent; the last test shows it
        // stays enabled when the phone is refused before any call.
        await(() -> !signUp.findViewById(R.id.btn_get_code).isEnabled());
        type(signUp, R.id.et_password, "secret77");
        // The code is read from the server for this phone and the "REG" purpose, so the test never
        // hard-codes it.
        type(signUp, R.id.et_code, server.smsCode(phone, "REG"));
        click(signUp, R.id.btn_submit);

        // The main screen, then on top of it the red pockets granted at sign-up.
        await(() -> started(signUp, RegistRedBagActivity.class));
        // The pocket screen's intent is taken from the queue; its data extra carries the granted
        // pocket's value and threshold.
        Intent pockets = shadowOf(signUp).getNextStartedActivity();
        assertTrue(pockets.getStringExtra("data").contains("value=5.0,threshold=50.0,"));
        assertTrue(started(signUp, MainActivity.class));
        // The pocket screen is built and set up from the captured intent, so its startup runs with
        // the extra the sign-up passed.
        Robolectric.buildActivity(RegistRedBagActivity.class, pockets).setup();
        assertEquals(phone, storedUser().getPhone());

        // Clearing the saved user means the phone check after sign-in proves that the sign-in
        // stored the user again.
        new com.app.milier.repository.UserRepository2().clearUser(signUp);
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(signIn, R.id.et_phone, phone);
        type(signIn, R.id.et_password, "secret77");
        click(signIn, R.id.btn_submit);
        // A successful sign-in finishes the screen, and only then is the stored user checked.
        await(signIn::isFinishing);
        assertEquals(phone, storedUser().getPhone());
    }

    @Test
    public void aWrongPasswordAndAnUnknownIdGiveTheirMessages() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(signIn, R.id.et_phone, "0911000001");
        // This is the seed account's phone with a wrong password, so the server answers with the
        // wrong-password message.
        type(signIn, R.id.et_password, "not-mei-1");
        click(signIn, R.id.btn_submit);
        assertEquals(string(R.string.wrong_password_and_retry), awaitToast());

        // Resetting the toasts means the next awaitToast cannot return the previous message.
        ShadowToast.reset();
        type(signIn, R.id.et_phone, "0999999999");
        click(signIn, R.id.btn_submit);
        assertEquals(string(R.string.user_id_not_exist), awaitToast());
        // Neither failed attempt leaves a user stored.
        assertNull(storedUser());
    }

    @Test
    public void anEmptyPhoneIsRefusedBeforeAnyCall() {
        SignUpActivity signUp = screen(SignUpActivity.class);
        click(signUp, R.id.btn_get_code);
        // No wait is needed because the empty phone is refused at once; the button stays enabled
        // because no code request was made.
        assertEquals(string(R.string.please_input_phone_num), ShadowToast.getTextOfLatestToast());
        assertTrue(signUp.findViewById(R.id.btn_get_code).isEnabled());
    }
}
