/*
 * Checks nickname changes from the edit screen for the second test account, one accepted and one
 * refused. The save helper types the name and presses save; results are read from the user data
 * stored in the app.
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
public class EditNicknameActivityTest extends ServerTest {

    /**
     * Builds a fresh edit screen, types the name and presses save; each test then waits for its
     * own outcome.
     */
    private EditNicknameActivity save(String nickname) {
        EditNicknameActivity edit = Robolectric.buildActivity(EditNicknameActivity.class).setup().get();
        type(edit, R.id.et_nickname, nickname);
        click(edit, R.id.btn_save);
        return edit;
    }

    @Test
    public void changeNickname() {
        signIn("0911000002", "lucky-tom");
        EditNicknameActivity edit = save("Thomas");
        await(() -> started(edit, OperateSuccessActivity.class));
        // The stored user is updated only on success, so reading it proves the change reached the
        // app's storage.
        assertEquals("Thomas", storedUser().getNickcname());
    }

    @Test
    public void aTakenNicknameIsRefused() {
        signIn("0911000002", "lucky-tom");
        // The nickname "Mei" is already held by Accounts.MEI, so the server refuses it.
        save("Mei");
        assertEquals(string(R.string.nick_name_repeat), awaitToast());
        // On refusal the stored nickname keeps its old value.
        assertEquals("Tom", storedUser().getNickcname());
    }
}
