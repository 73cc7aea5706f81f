/*
 * Signs up a new phone number through the sign-up screen, reading the SMS code back from the test
 * server, and checks that the red pockets granted at sign-up appear on the screen that sign-up
 * starts. The pocket screen's check button must open the usage screen and finish the pocket
 * screen.
 */
package com.app.milier.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.app.milier.aladdin.R;
import com.app.milier.common.ServerTest;
import com.app.milier.utils.DateUtils;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RegistRedBagActivityTest extends ServerTest {

    @Test
    public void pocketsGrantedAtSignUpShowAndCheckOpensTheUsageScreen() {
        String phone = "0911222333";
        SignUpActivity signUp = screen(SignUpActivity.class);
        ((EditText) signUp.findViewById(R.id.et_phone)).setText(phone);
        signUp.findViewById(R.id.btn_get_code).performClick();
        // The code is requested asynchronously; the server keeps it per phone and purpose, here
        // "REG", so the test waits until it exists.
        await(() -> server.smsCode(phone, "REG") != null);
        ((EditText) signUp.findViewById(R.id.et_password)).setText("secret123");
        ((EditText) signUp.findViewById(R.id.et_code)).setText(server.smsCode(phone, "REG"));
        signUp.findViewById(R.id.btn_submit).performClick();

        ShadowActivity shadow = shadowOf(signUp);
        // A one-element array lets the lambda store the found intent, since a captured local must
        // be effectively final.
        Intent[] pockets = new Intent[1];
        await(() -> {
            // Each call removes the oldest started intent, so intents for other screens are passed
            // over until the pocket screen's one appears.
            Intent next = shadow.getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(RegistRedBagActivity.class.getName())) {
                pockets[0] = next;
            }
            return pockets[0] != null;
        });

        // The captured intent is replayed to build the pocket screen with the extras sign-up
        // passed.
        RegistRedBagActivity shown = Robolectric.buildActivity(RegistRedBagActivity.class, pockets[0]).setup().get();
        assertEquals("5.0", text(shown, R.id.tv_red_bag_value_item_1));
        assertEquals("Min. spend 50.0", text(shown, R.id.tv_red_bag_threshold_item_1));
        assertEquals("50.0", text(shown, R.id.tv_red_bag_value_item_4));
        String today = DateUtils.formatDate(new Date());
        // The second pocket's validity begins today: the formatted date followed by "--" and the
        // end date.
        assertTrue(text(shown, R.id.tv_red_bag_work_time_item_2).startsWith(today + "--"));

        shown.findViewById(R.id.btn_go_to_check).performClick();
        Intent usage = shadowOf(shown).getNextStartedActivity();
        assertEquals(RedBagUsageActivity.class.getName(), usage.getComponent().getClassName());
        assertTrue(shown.isFinishing());
        // Built and set up only to show that the usage screen starts from this intent without
        // throwing.
        Robolectric.buildActivity(RedBagUsageActivity.class, usage).setup();
    }
}
