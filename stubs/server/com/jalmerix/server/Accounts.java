package com.jalmerix.server;

import com.jalmerix.api.bean.RegistBean;
import com.jalmerix.api.bean.SmsResultBean;
import com.jalmerix.api.bean.UserBean;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.List;

/**
 * Stands for the shop server's accounts: SMS codes, registration, sign-in by password (with the
 * phone number or the user ID), the current user and the check for wins the user has not seen yet.
 * User IDs have seven digits (from 1000001), invite codes six characters. Paths that need a session
 * answer 403 without one, which signs the app out.
 */
public class Accounts {
    /** The seed users' IDs: Mei's, then Tom's. */
    public static final int MEI = 1000001, TOM = 1000002;

    public static class Account {
        public final UserBean user;
        String password;
        /** Period ids of wins not yet reported by checkNewLottery (the draw adds them). */
        public final Deque<String> unseenWins = new ArrayDeque<>();

        Account(UserBean user, String password) {
            this.user = user;
            this.password = password;
        }
    }

    private final ShopServer server;
    private final List<Account> accounts = new ArrayList<>();

    Accounts(ShopServer server) {
        this.server = server;
        server.route("POST", "users/verify_code", ex -> {
            server.sendSms(ex.requireQuery("phone"), ex.requireQuery("type"));
            SmsResultBean result = new SmsResultBean();
            result.msg = "sent";
            return result;
        });
        server.route("POST", "users/regist", ex -> register(ex, ex.<RegistBean>body(RegistBean.class)));
        server.route("POST", "users/login", ex -> login(ex, ex.<RegistBean>body(RegistBean.class)));
        server.route("GET", "users/currentUser", ex -> account(ex).user);
        server.route("GET", "users/lotteries/checkNewLottery", ex -> {
            String periodId = account(ex).unseenWins.poll();
            return periodId == null ? "" : periodId;
        });
        create("0911000001", "lucky-mei", "Mei");
        create("0911000002", "lucky-tom", "Tom");
    }

    public Account byId(int userId) {
        for (Account account : accounts) {
            if (account.user.userId == userId) {
                return account;
            }
        }
        return null;
    }

    public Account byPhone(String phone) {
        for (Account account : accounts) {
            if (phone.equals(account.user.phone)) {
                return account;
            }
        }
        return null;
    }

    /** The first account whose user passes the test, or null. */
    public Account find(java.util.function.Predicate<UserBean> test) {
        for (Account account : accounts) {
            if (test.test(account.user)) {
                return account;
            }
        }
        return null;
    }

    /** The session user's account; without a session the answer is HTTP 403. */
    public Account account(ShopServer.Exchange ex) throws ShopServer.HttpError {
        return byId(ex.requireUser());
    }

    Account create(String phone, String password, String nickname) {
        UserBean user = new UserBean();
        user.userId = MEI + accounts.size();
        user.phone = phone;
        user.nickname = nickname;
        user.avatarId = "avatar_1";
        user.coin = 0.0;
        user.point = 0;
        user.inviteCode = "IV" + (1001 + accounts.size());
        user.status = "1";
        user.createTime = new Date();
        Account account = new Account(user, password);
        accounts.add(account);
        return account;
    }

    private UserBean register(ShopServer.Exchange ex, RegistBean form) throws Exception {
        if (!server.takeSms(form.phone, "REG", form.verifyCode)) {
            return failure(101, "wrong verification code");
        }
        if (byPhone(form.phone) != null) {
            return failure(102, "phone already registered");
        }
        Account account = create(form.phone, form.password, "User" + form.phone.substring(Math.max(0, form.phone.length() - 4)));
        ex.signIn(account.user.userId);
        UserBean reply = server.copy(account.user);
        reply.isNew = true;
        reply.redPocketKey = server.area(RedPockets.class).signUpKey(account.user.userId);
        return reply;
    }

    private UserBean login(ShopServer.Exchange ex, RegistBean form) {
        Account account = byPhone(form.phone);
        if (account == null) {
            account = find(user -> String.valueOf(user.userId).equals(form.phone));
        }
        if (account == null) {
            return failure(105, "unknown phone or user ID");
        }
        if (account.password == null || !account.password.equals(form.password)) {
            return failure(103, "wrong password");
        }
        ex.signIn(account.user.userId);
        return account.user;
    }

    private static UserBean failure(int code, String msg) {
        UserBean result = new UserBean();
        result.code = code;
        result.msg = msg;
        return result;
    }
}
