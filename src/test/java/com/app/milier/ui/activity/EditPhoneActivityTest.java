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

@RunWith(RobolectricTestRunner.class)
public class EditPhoneActivityTest extends ServerTest {

    /** A Facebook account has no phone: the screen binds one (users/add_phone_info). */
    @Before
    public void signInWithFacebook() {
        FacebookLoginBean form = new FacebookLoginBean();
        form.userId = "fb-77";
        form.accessToken = "fb-token";
        UserRepository2 repository = new UserRepository2();
        repository.saveUser(RuntimeEnvironment.getApplication(), TaskResult.await(repository.loginWithFacebook(form)).value);
    }

    private EditPhoneActivity submit(String phone) {
        EditPhoneActivity edit = screen(EditPhoneActivity.class);
        type(edit, R.id.ed_new_phone_num, phone);
        click(edit, R.id.btn_get_code);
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
        EditPhoneActivity edit = submit("0911000001");
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNull(storedUser().getPhone());

        confirm.findViewById(R.id.btn_positive).performClick();
        await(() -> started(edit, OperateSuccessActivity.class));
        assertEquals("0911000001", storedUser().getPhone());
        assertNull(server.area(Accounts.class).byId(1).user.phone);
    }
}
