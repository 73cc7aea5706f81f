/*
 * Signs in, picks the seventh preset avatar and confirms, then checks for the success toast, that
 * the screen closes, and that the stored user now carries the id that item holds as its payload.
 */
package com.app.milier.ui.activity;

import static org.junit.Assert.assertEquals;

import com.app.milier.aladdin.R;
import com.app.milier.common.ServerTest;
import com.app.milier.ui.component.SelectAvatarItemComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectAvatarActivityTest extends ServerTest {

    @Test
    public void chooseAPresetAvatar() {
        signIn("0911000001", "lucky-mei");
        SelectAvatarActivity select = Robolectric.buildActivity(SelectAvatarActivity.class).setup().get();
        click(select, R.id.avatar_vip_item_7);
        click(select, R.id.btn_confirm);

        assertEquals(string(R.string.modify_success), awaitToast());
        await(select::isFinishing);
        // The expected id is read from the item's payload, so the test relies on no fixed avatar
        // id.
        String chosen = ((SelectAvatarItemComponent) select.findViewById(R.id.avatar_vip_item_7)).getPayload();
        assertEquals(chosen, storedUser().getAvatarId());
    }
}
