/*
 * Signs in with phone and password through UserRepository2, then asks a fresh OrderApi2 built by
 * RetrofitManager for the current user. Getting Tom back shows that the session from the sign-in
 * reaches that service. A failure here means the two do not share the session.
 */
package com.app.milier.utils;

import static org.junit.Assert.assertEquals;

import com.app.milier.common.ServerTest;
import com.app.milier.common.TaskResult;
import com.app.milier.repository.UserRepository2;
import com.jalmerix.api.bean.RegistBean;
import com.jalmerix.api.bean.UserBean;
import com.jalmerix.api.service.OrderApi2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetrofitManagerTest extends ServerTest {

    @Test
    public void sessionOfAPasswordSignInOnTheAltServiceIsCarriedByTheMainService() {
        RegistBean form = new RegistBean();
        form.phone = "0911000002";
        form.password = "lucky-tom";
        // Code 0 is the success code, so anything else means the sign-in itself failed before the
        // session check.
        assertEquals(0, TaskResult.await(new UserRepository2().loginUser(form)).value.code);

        OrderApi2 mainService = RetrofitManager.createService(OrderApi2.class);
        UserBean user = TaskResult.await(CallUtil.fromCall(mainService.getCurrentUser())).value;

        assertEquals("Tom", user.nickname);
    }
}
