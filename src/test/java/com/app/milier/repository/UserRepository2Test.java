/*
 * Checks that UserRepository2 keeps only the latest saved user and copies it into both the
 * persisted record and the AppState sign-in fields. clearUser removes the record and signs
 * AppState out. The second save overwrites the first, so only user 7 is read back.
 */
package com.app.milier.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.app.milier.bean.UserPersisten;
import com.app.milier.utils.AppState;
import com.jalmerix.api.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserRepository2Test {

    /**
     * Every user built here is a VIP with 12.5 coins, so those two fields cannot tell users apart;
     * the id, nickname and phone can.
     */
    private static UserBean user(int id, String nickname, String phone) {
        UserBean user = new UserBean();
        user.userId = id;
        user.nickname = nickname;
        user.phone = phone;
        user.isVip = true;
        user.coin = 12.5;
        return user;
    }

    @Test
    public void theSavedUserIsReadBackAloneAndIsGoneAfterClearUser() {
        Context context = RuntimeEnvironment.getApplication();
        UserRepository2 repository = new UserRepository2();

        repository.saveUser(context, user(3, "Mei", "0911000001"));
        repository.saveUser(context, user(7, "Tom", "0911000002"));

        UserPersisten stored = repository.getUserStorage(context);
        assertEquals(7, stored.getUserId().intValue());
        assertEquals("Tom", stored.getNickcname());
        assertTrue(stored.getIsVip());
        assertEquals(12.5, stored.getMiCoin(), 0);
        assertTrue(AppState.signedIn);
        assertEquals("0911000002", AppState.phone);

        repository.clearUser(context);

        assertNull(repository.getUserStorage(context));
        // With no stored user, getUserId falls back to 0.
        assertEquals(0, repository.getUserId(context));
        assertFalse(AppState.signedIn);
    }
}
