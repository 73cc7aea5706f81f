package com.jalmerix.server;

import com.jalmerix.api.bean.FacebookLoginBean;
import com.jalmerix.api.bean.ResultBean;
import com.jalmerix.api.bean.StringBean;
import com.jalmerix.api.bean.TwitterLoginBean;
import com.jalmerix.api.bean.UserBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands for the shop server's account changes: password reset and change, phone binding (with the
 * forced move of a number another account holds), nickname, preset avatar, Facebook / Twitter /
 * Google sign-in (an account per third-party id, made on first sign-in).
 */
public class Profiles {

    private final ShopServer server;
    /** The number each user last tried to bind that another account holds (for force_bind). */
    private final Map<Integer, String> pendingPhones = new HashMap<>();

    Profiles(ShopServer server) {
        this.server = server;
        Accounts accounts = server.area(Accounts.class);
        server.route("POST", "users/reset_password", ex -> {
            String phone = ex.requireQuery("phone");
            if (!server.takeSms(phone, "REST_PASSWORD", ex.query("verifyCode"))) {
                return result(101, "wrong verification code");
            }
            Accounts.Account account = accounts.byPhone(phone);
            if (account == null) {
                return result(105, "phone not registered");
            }
            account.password = ex.requireQuery("password");
            return result(0, null);
        });
        server.route("POST", "users/modify_password", ex -> {
            Accounts.Account account = accounts.account(ex);
            if (!ex.requireQuery("originalPassword").equals(account.password)) {
                return result(103, "wrong password");
            }
            account.password = ex.requireQuery("password");
            return result(0, null);
        });
        server.route("POST", "users/add_phone_info", ex -> {
            Accounts.Account account = accounts.account(ex);
            int code = bindPhone(accounts, account, ex.requireQuery("phone"), "BIND_PHONE", ex.query("verifyCode"));
            if (code != 0) {
                throw new ShopServer.ApiError(code, code == 102 ? "phone already registered" : "wrong verification code");
            }
            return account.user;
        });
        server.route("POST", "users/modify_phone", ex -> {
            Accounts.Account account = accounts.account(ex);
            int code = bindPhone(accounts, account, ex.requireQuery("phone"), "MODIFY_PHONE", ex.query("verifyCode"));
            return result(code, code == 0 ? null : code == 102 ? "phone already registered" : "wrong verification code");
        });
        server.route("POST", "users/force_bind_phone_num", ex -> {
            Accounts.Account account = accounts.account(ex);
            String phone = pendingPhones.remove(account.user.userId);
            if (phone == null) {
                throw new ShopServer.ApiError(400, "no number to bind");
            }
            accounts.byPhone(phone).user.phone = null;
            account.user.phone = phone;
            return account.user;
        });
        server.route("POST", "users/modify_nickname", ex -> {
            Accounts.Account account = accounts.account(ex);
            String nickname = ex.requireQuery("nickname");
            Accounts.Account holder = accounts.find(user -> nickname.equals(user.nickname));
            if (holder != null && holder != account) {
                return result(104, "nickname taken");
            }
            account.user.nickname = nickname;
            return result(0, null);
        });
        server.route("POST", "users/modify_avatar", ex -> {
            accounts.account(ex).user.avatarId = ex.requireQuery("avatarId");
            return result(0, null);
        });
        server.route("POST", "users/facebook_login", ex -> {
            FacebookLoginBean form = ex.body(FacebookLoginBean.class);
            return thirdPartySignIn(ex, accounts, "facebook", form.userId, form.accessToken, "Facebook user");
        });
        server.route("POST", "users/twitter_login", ex -> {
            TwitterLoginBean form = ex.body(TwitterLoginBean.class);
            return thirdPartySignIn(ex, accounts, "twitter", form.userId, form.authToken, form.userName);
        });
        server.route("POST", "users/gPlus_login", ex -> {
            StringBean form = ex.body(StringBean.class);
            // The Google ID token stands for the account it was issued to.
            return thirdPartySignIn(ex, accounts, "google", form.value, form.value, "Google user");
        });
    }

    /** 0 when the number is now the account's, 101 for a wrong code, 102 when another account holds it. */
    private int bindPhone(Accounts accounts, Accounts.Account account, String phone, String type, String code) {
        if (!server.takeSms(phone, type, code)) {
            return 101;
        }
        Accounts.Account holder = accounts.byPhone(phone);
        if (holder != null && holder != account) {
            pendingPhones.put(account.user.userId, phone);
            return 102;
        }
        account.user.phone = phone;
        return 0;
    }

    private UserBean thirdPartySignIn(ShopServer.Exchange ex, Accounts accounts, String type, String id, String token,
                                      String name) throws Exception {
        if (id == null || id.isEmpty() || token == null || token.isEmpty()) {
            throw new ShopServer.ApiError(401, type + " sign-in not verified");
        }
        Accounts.Account account = accounts.find(user -> type.equals(user.thirdType) && id.equals(user.thirdUserId));
        boolean isNew = account == null;
        if (isNew) {
            account = accounts.create(null, null, name);
            account.user.thirdType = type;
            account.user.thirdUserId = id;
        }
        ex.signIn(account.user.userId);
        UserBean reply = server.copy(account.user);
        reply.isNew = isNew;
        return reply;
    }

    private static ResultBean result(int code, String msg) {
        ResultBean result = new ResultBean();
        result.code = code;
        result.msg = msg;
        return result;
    }
}
