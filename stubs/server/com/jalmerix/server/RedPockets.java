package com.jalmerix.server;

import com.jalmerix.api.bean.RedPocketBean;
import com.jalmerix.api.bean.RedStatusBean;
import com.jalmerix.api.bean.UserInviteResultBean;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands for the shop server's red pockets and invitations: the pockets of every user, the keys
 * that grant them (one per sign-up, one per paid VIP package, one per hour for the hourly page),
 * the user's list of valid or used pockets, the two HTML pages (pages/hourly-red-pockets,
 * pages/pocket) and users/invite.
 * A pocket's status is "N" (unused), "L" (locked to an order) or "U" (used); it is valid until its
 * expireTime and available from its validTime while valid and unused.
 */
public class RedPockets {
    private static final long DAY = 24 * 3600_000L;
    /** Value and threshold of the pockets granted at sign-up. */
    private static final double[][] SIGN_UP = {{5, 50}, {10, 100}, {20, 200}, {50, 500}};
    /** Value and threshold of the pockets granted for a paid VIP package. */
    private static final double[][] VIP = {{10, 50}, {20, 100}};
    /** Value and threshold of the hourly pocket. */
    private static final double[] HOURLY = {2, 20};
    private static final double INVITE_COIN = 1;

    /** Pockets a key grants, and to whom: only its owner, or anyone once (owner null). */
    private static class Key {
        final double[][] pockets;
        final Integer owner;
        final String getWay;
        final Set<Integer> caughtBy = new HashSet<>();

        Key(double[][] pockets, Integer owner, String getWay) {
            this.pockets = pockets;
            this.owner = owner;
            this.getWay = getWay;
        }
    }

    private final ShopServer server;
    public final List<RedPocketBean> pockets = new ArrayList<>();
    private final Map<String, Key> keys = new HashMap<>();
    /** Users who have entered a friend's invite code. */
    private final Set<Integer> invited = new HashSet<>();

    RedPockets(ShopServer server) {
        this.server = server;
        server.route("POST", "red_pocket/auth/catchRedPocketByKey", ex -> catchByKey(ex.requireUser(), ex.requireQuery("redPocketKey")));
        server.route("POST", "red_pocket/mine/redPockets", ex -> {
            int userId = ex.requireUser();
            RedStatusBean filter = ex.body(RedStatusBean.class);
            List<RedPocketBean> matching = new ArrayList<>();
            for (RedPocketBean pocket : of(userId)) {
                if (filter.isValid == (pocket.isValid && !"U".equals(pocket.status))) {
                    matching.add(pocket);
                }
            }
            return ShopServer.page(matching, filter);
        });
        server.route("POST", "users/invite", ex -> invite(ex.requireUser(), ex.requireQuery("inviteCode")));
        server.route("GET", "pages/hourly-red-pockets", ex -> html(hourlyPage()));
        server.route("GET", "pages/pocket", ex -> html(pocketPage(ex.requireQuery("redpocketid"))));
    }

    /** A new key that grants the sign-up pockets to the new user. */
    public String signUpKey(int userId) {
        return ownedKey("REG-", new Key(SIGN_UP, userId, "APP-R"));
    }

    /** A new key that grants the VIP pockets to the user who paid a VIP package. */
    public String vipKey(int userId) {
        return ownedKey("VIP-", new Key(VIP, userId, "APP-V"));
    }

    private String ownedKey(String prefix, Key grant) {
        String key = prefix + grant.owner + "-" + Long.toHexString(server.random.nextLong());
        keys.put(key, grant);
        return key;
    }

    /** The key of this hour's pocket, which every user may catch once. */
    public String hourlyKey() {
        String key = "HOUR-" + new SimpleDateFormat("yyyyMMddHH").format(new Date());
        if (!keys.containsKey(key)) {
            keys.put(key, new Key(new double[][] {HOURLY}, null, "APP-Q"));
        }
        return key;
    }

    /** Gives the user a new unused pocket. */
    public RedPocketBean grant(int userId, double value, double threshold, Date validTime, Date expireTime, String getWay) {
        RedPocketBean pocket = new RedPocketBean();
        pocket.id = String.valueOf(pockets.size() + 1);
        pocket.userId = userId;
        pocket.value = value;
        pocket.threshold = threshold;
        pocket.validTime = validTime;
        pocket.expireTime = expireTime;
        pocket.getWay = getWay;
        pocket.status = "N";
        pocket.type = "red pocket";
        pockets.add(pocket);
        return pocket;
    }

    /** The user's pockets, newest first, with isValid and isAvailable as of now. */
    public List<RedPocketBean> of(int userId) {
        long now = System.currentTimeMillis();
        List<RedPocketBean> result = new ArrayList<>();
        for (RedPocketBean pocket : pockets) {
            if (pocket.userId == userId) {
                pocket.isValid = now < pocket.expireTime.getTime();
                pocket.isAvailable = pocket.isValid && now >= pocket.validTime.getTime() && "N".equals(pocket.status);
                result.add(0, pocket);
            }
        }
        return result;
    }

    public RedPocketBean byId(String id) {
        for (RedPocketBean pocket : pockets) {
            if (pocket.id.equals(id)) {
                return pocket;
            }
        }
        return null;
    }

    /** Grants the key's pockets to the user, once; an unknown, foreign or caught key grants none. */
    private List<RedPocketBean> catchByKey(int userId, String name) {
        Key key = keys.get(name);
        List<RedPocketBean> caught = new ArrayList<>();
        if (key == null || (key.owner != null && key.owner != userId) || !key.caughtBy.add(userId)) {
            return caught;
        }
        Date now = new Date();
        Date expire = new Date(now.getTime() + 30 * DAY);
        for (double[] pocket : key.pockets) {
            caught.add(grant(userId, pocket[0], pocket[1], now, expire, key.getWay));
        }
        return caught;
    }

    /** Applies a friend's invite code once per user: both get coins; else code 902. */
    private UserInviteResultBean invite(int userId, String code) {
        Accounts accounts = server.area(Accounts.class);
        Accounts.Account friend = accounts.find(user -> code.equals(user.inviteCode));
        UserInviteResultBean result = new UserInviteResultBean();
        if (friend == null || friend.user.userId == userId || !invited.add(userId)) {
            result.code = 902;
            result.msg = friend == null ? "unknown invite code" : "invite not possible";
            return result;
        }
        accounts.byId(userId).user.coin += INVITE_COIN;
        friend.user.coin += INVITE_COIN;
        result.coin = INVITE_COIN;
        return result;
    }

    private String hourlyPage() {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Hourly red pockets</title></head><body>\n"
                + "<h1>Hourly red pockets</h1>\n"
                + "<p id=\"status\">A red pocket of " + HOURLY[0] + " (min. spend " + HOURLY[1] + ") every hour.</p>\n"
                + "<button onclick=\"grab()\">Grab</button>\n"
                + "<button id=\"share\" style=\"display:none\" onclick=\"AndroidWebView.openShareDialog()\">Share</button>\n"
                + "<button onclick=\"AndroidWebView.goHome()\">Go shopping</button>\n"
                + "<script>\n"
                + "var KEY = \"" + hourlyKey() + "\";\n"
                + "AndroidWebView.setTitle(\"Hourly red pockets\");\n"
                + "function show(text) { document.getElementById(\"status\").textContent = text; }\n"
                + "function grab() {\n"
                + "  if (!AndroidWebView.getCookies(location.href)) { AndroidWebView.login(); return; }\n"
                + "  var xhr = new XMLHttpRequest();\n"
                + "  xhr.open(\"POST\", AndroidWebView.getApiBaseUrl() + \"red_pocket/auth/catchRedPocketByKey?redPocketKey=\" + encodeURIComponent(KEY));\n"
                + "  xhr.withCredentials = true;\n"
                + "  xhr.onload = function () {\n"
                + "    if (xhr.status == 403) { AndroidWebView.login(); return; }\n"
                + "    var pockets = JSON.parse(xhr.responseText).result || [];\n"
                + "    if (pockets.length == 0) { show(\"You have grabbed this hour's red pocket already.\"); return; }\n"
                + "    AndroidWebView.setRedbagId(pockets[0].id);\n"
                + "    show(\"You got a red pocket of \" + pockets[0].value + \"!\");\n"
                + "    document.getElementById(\"share\").style.display = \"inline\";\n"
                + "  };\n"
                + "  xhr.send();\n"
                + "}\n"
                + "</script>\n</body></html>\n";
    }

    private String pocketPage(String id) {
        RedPocketBean pocket = byId(id);
        String text = pocket == null ? "This red pocket does not exist."
                : "A friend shares a red pocket of " + pocket.value + " (min. spend " + pocket.threshold + "): get the app and grab yours every hour.";
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Red pocket</title></head><body>\n<p>" + text + "</p>\n</body></html>\n";
    }

    private static ShopServer.Raw html(String page) {
        return new ShopServer.Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
