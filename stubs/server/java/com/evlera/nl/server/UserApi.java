/* Stand-in for the app's backend (the real server can't be had here): users, login, SMS codes,
 * passwords, follows, friends, collections, addresses, sign-in.
 * Flags follow the app's reading: isFollow/isFriend/isMutualFollow/isSetPayPassword/isCytVip are 0 for
 * "yes" and 1 for "no"; isRealNameAuth/isShopEnterpriseAuth are -1 (none), 0 (passed), 1, 2.
 * A new user is unpaid (isMemberPay 0) and has no balance; nothing over HTTP changes that: only code among
 * the tests (BackendServer.store()) does. */
package com.evlera.nl.server;

import com.evlera.nl.server.Api.H;
import com.evlera.nl.server.Api.Reply;
import com.evlera.nl.server.Api.Req;
import com.evlera.nl.server.Store.Row;

import java.util.ArrayList;
import java.util.List;

final class UserApi {

    private UserApi() {
    }

    static final String U = "userService/", SYS = "systemService/", SC = "scUserService/";

    /** The user as he sees himself (login, queryUserInfo of himself, run data). */
    static Row own(Api a, Row u) {
        Row v = a.view(u);
        v.putAll(a.pub(u));
        v.put("isSetPayPassword", Store.blank(u.get("payPassword")) ? 1 : 0);
        Row shop = a.t("shop").find("userId", u.get("id"));
        v.put("shopId", shop == null ? 0 : shop.get("id"));
        v.put("shopEwmPathUrl", shop == null ? "" : Api.IMG + "shop_ewm_" + shop.get("id") + ".png");
        v.put("gtNum", a.t("friend").where("userId", u.get("id")).size());
        v.put("money", String.valueOf(u.get("balance")));
        for (String[] auth : new String[][]{{"realNameAuth", "isRealNameAuth"}, {"shopEnterpriseAuth", "isShopEnterpriseAuth"}}) {
            Row r = a.t(auth[0]).find("userId", u.get("id"));
            if (r != null) v.put(auth[1], r.get("applyState")); // a sent certification: its review state
        }
        v.put("erweimaPathUrl", Api.IMG + "user_ewm_" + u.get("id") + ".png"); // MineQrCodeActivity
        return v;
    }

    /** Another user as the viewer sees him: isFollow / isFriend (0 = yes), friendNickName. */
    static Row seenBy(Api a, Row u, Object viewerId) {
        Row v = a.pub(u);
        for (String k : new String[]{"isCytVip", "shopId"}) if (u.containsKey(k)) v.put(k, u.get(k));
        Row shop = a.t("shop").find("userId", u.get("id"));
        v.put("shopId", shop == null ? 0 : shop.get("id"));
        v.put("isFollow", a.t("follow").find("followUserId", viewerId, "beFollowUserId", u.get("id")) != null ? 0 : 1);
        Row f = a.t("friend").find("userId", viewerId, "friendUserId", u.get("id"));
        v.put("isFriend", f != null ? 0 : 1);
        v.put("friendNickName", f == null || Store.blank(f.get("nickName")) ? u.get("nickName") : f.get("nickName"));
        v.put("erweimaPathUrl", Api.IMG + "user_ewm_" + u.get("id") + ".png");
        return v;
    }

    static Row newUser(Api a, Req q) {
        Row u = new Row();
        u.put("nickName", q.has("nickName") ? q.s("nickName") : "用户" + q.s("telNum"));
        u.put("telNum", q.s("telNum"));
        u.put("password", q.s("password"));
        a.t("user").insert(u);
        long id = u.lng("id");
        u.put("idCode", String.valueOf(100000 + id));
        u.put("neteaseUserName", String.valueOf(id)); // the app reads IM accounts as user ids
        u.put("neteaseUserToken", Long.toHexString(a.random.nextLong()) + Long.toHexString(a.random.nextLong()));
        u.put("headPortraitPathUrl", Api.IMG + "head_" + id + ".png");
        u.put("headPortraitPath", "head_" + id + ".png");
        u.put("backgroundPathUrl", Api.IMG + "bg_" + id + ".png");
        u.put("isMemberPay", 0);
        u.put("balance", 0.0);
        u.put("balanceRetailers", 0.0);
        u.put("integral", 0.0);
        u.put("integralTwo", 0.0);
        u.put("isCytVip", 1);
        u.put("cytVipYear", 0);
        u.put("isRealNameAuth", -1);
        u.put("isShopEnterpriseAuth", -1);
        u.put("identity", 0);
        u.put("isDirectSeeding", 1); // the app reads 0 as "live now"
        u.put("dsId", 0);
        u.put("cityName", "");
        u.put("autograph", "");
        u.put("industryId", 0);
        u.put("invitationCode", q.s("invitationCode"));
        Row inviter = a.t("user").find("idCode", q.s("invitationCode"));
        if (inviter != null && inviter != u) u.put("inviterUserIdRef", inviter.get("id"));
        imUser(a, u);
        return u;
    }

    /** The user's IM profile (nickname, avatar) as NetEase's server would hold it. */
    static void imUser(Api a, Row u) {
        a.im("serverPutUser", u.str("neteaseUserName"), String.valueOf(u.get("nickName")), String.valueOf(u.get("headPortraitPathUrl")));
    }

    static boolean codeOk(Api a, Object telNum, Object code) {
        if (Store.blank(telNum) || Store.blank(code)) return false;
        Row c = a.t("smsCode").find("telNum", telNum);
        return c != null && Store.eq(c.get("code"), code);
    }

    static void register(final Api a) {
        // ---- SMS gateway stand-in
        a.on(SYS + "sendEffectiveCode", new H() {
            public Reply h(Req q) {
                if (!q.has("telNum")) return Reply.err("1", "请输入手机号");
                String code = String.format("%06d", a.random.nextInt(1000000));
                a.t("smsCode").deleteWhere("telNum", q.o("telNum"));
                a.t("smsCode").insert(new Row().set("telNum", q.s("telNum")).set("code", code));
                System.out.println("SMS code for " + q.s("telNum") + ": " + code);
                return Reply.ok().msg("验证码已发送");
            }
        });
        a.on(SYS + "validataSmsEffective", new H() {
            public Reply h(Req q) {
                return codeOk(a, q.o("telNum"), q.o("code")) ? Reply.ok() : Reply.err("1", "验证码错误");
            }
        });

        // ---- register / login
        a.on(U + "addUser", new H() {
            public Reply h(Req q) {
                if (!q.has("telNum") || !q.has("password")) return Reply.err("1", "请输入手机号和密码");
                if (!codeOk(a, q.o("telNum"), q.o("verificationCode"))) return Reply.err("1", "验证码错误");
                if (a.t("user").find("telNum", q.o("telNum")) != null) return Reply.err("106", "手机号已经注册");
                Row u = newUser(a, q);
                if (q.has("openId")) u.put(q.l("openIdType") == 1 ? "qqOpenId" : "weixinOpenId", q.s("openId"));
                a.t("smsCode").deleteWhere("telNum", q.o("telNum"));
                return Reply.ok(own(a, u));
            }
        });
        a.on(U + "userLogin", new H() {
            public Reply h(Req q) {
                Row u;
                if (q.has("weixinOpenId") || q.has("qqOpenId")) {
                    u = q.has("weixinOpenId") ? a.t("user").find("weixinOpenId", q.o("weixinOpenId"))
                            : a.t("user").find("qqOpenId", q.o("qqOpenId"));
                    if (u == null) return Reply.err("1", "请先绑定手机号");
                } else {
                    u = q.has("telNum") ? a.t("user").find("telNum", q.o("telNum")) : null;
                    if (u == null) return Reply.err("101", "用户不存在");
                    if (q.has("password")) {
                        if (!Store.eq(u.get("password"), q.o("password"))) return Reply.err("102", "密码错误");
                    } else if (!codeOk(a, q.o("telNum"), q.o("verificationCode"))) {
                        return Reply.err("102", "验证码错误");
                    } else {
                        a.t("smsCode").deleteWhere("telNum", q.o("telNum"));
                    }
                }
                return Reply.ok(own(a, u));
            }
        });
        a.on(U + "userLoginOut", new H() {
            public Reply h(Req q) {
                return Reply.ok();
            }
        });
        a.on(U + "updatePassword", new H() {
            public Reply h(Req q) {
                Row u;
                if (q.has("oldPassword")) {
                    u = a.user(q.o("id"));
                    if (u == null || !Store.eq(u.get("password"), q.o("oldPassword"))) return Reply.err("102", "原密码错误");
                } else {
                    u = a.t("user").find("telNum", q.o("telNum"));
                    if (u == null) return Reply.err("101", "用户不存在");
                }
                if (!q.has("newPassword")) return Reply.err("1", "请输入新密码");
                u.put("password", q.s("newPassword"));
                return Reply.ok(own(a, u));
            }
        });
        a.on(U + "updatePayPassword", new H() {
            public Reply h(Req q) {
                Row u = a.user(q.o("userId"));
                if (u == null) return Reply.err("101", "用户不存在");
                String pw;
                if (q.has("effectiveCode")) {
                    if (!codeOk(a, u.get("telNum"), q.o("effectiveCode"))) return Reply.err("1", "验证码错误");
                    pw = q.s("payPassword");
                } else if (Store.blank(u.get("payPassword")) && !q.has("newPayPassword")) { // the first one (账户安全 › 支付密码设置)
                    pw = q.s("payPassword");
                } else {
                    if (!Store.eq(u.get("payPassword"), q.o("payPassword"))) return Reply.err("109", "原支付密码错误");
                    pw = q.s("newPayPassword");
                }
                if (pw == null || pw.length() != 6) return Reply.err("1", "请输入六位支付密码");
                u.put("payPassword", pw);
                return Reply.ok();
            }
        });
        a.on(U + "updateUser", new H() {
            public Reply h(Req q) {
                Row u = a.user(q.has("id") ? q.o("id") : q.o("userId"));
                if (u == null) return Reply.err("101", "用户不存在");
                Row v = q.values("id", "userId", "password", "payPassword", "isMemberPay", "balance",
                        "balanceRetailers", "integral", "integralTwo", "isCytVip", "isRealNameAuth",
                        "isShopEnterpriseAuth", "identity", "telNum", "neteaseUserToken", "isClearAutograph", "industryName");
                u.putAll(v);
                if (q.yes("isClearAutograph")) u.put("autograph", ""); // NormalEditActivity clears the signature with 0
                imUser(a, u);
                return Reply.ok(own(a, u));
            }
        });

        // ---- user queries
        a.on(U + "queryUserInfo", new H() {
            public Reply h(Req q) {
                Object id = q.has("queryUserId") ? q.o("queryUserId") : q.o("userId");
                Row u = a.user(id);
                if (u == null) return Reply.err("101", "用户不存在");
                if (Store.eq(id, q.o("userId"))) {
                    Row v = own(a, u);
                    v.putAll(seenBy(a, u, q.o("userId")));
                    return Reply.ok(v);
                }
                return Reply.ok(seenBy(a, u, q.o("userId")));
            }
        });
        a.on(U + "queryUser", new H() {
            public Reply h(Req q) {
                List<Row> out = new ArrayList<Row>();
                String s = q.has("queryStr") ? q.s("queryStr") : "";
                for (Row u : a.t("user")) {
                    if (Store.eq(u.get("id"), q.o("userId"))) continue;
                    if (s.isEmpty() || s.equals(u.str("telNum")) || s.equals(u.str("idCode"))
                            || String.valueOf(u.get("nickName")).contains(s)) out.add(seenBy(a, u, q.o("userId")));
                }
                return Reply.paged(out, q);
            }
        });
        a.on(U + "queryUserInfoForBatch", new H() {
            public Reply h(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (String id : Api.csv(q.o("queryUserIdList"))) {
                    Row u = a.user(id);
                    if (u != null) out.add(seenBy(a, u, q.o("userId")));
                }
                return Reply.rows(out);
            }
        });
        a.on(U + "queryUserRunData", new H() {
            public Reply h(Req q) {
                Row u = a.user(q.o("userId"));
                if (u == null) return Reply.err("101", "用户不存在");
                Row v = own(a, u);
                Row shop = a.t("shop").find("userId", u.get("id"));
                v.put("shopAuth", shop == null ? 0 : shop.get("shopAuth"));
                v.put("status", shop == null ? 0 : shop.get("status"));
                // NewMineFragment reads isIdentityAuth 0 as "an application is waiting" (status 1 or 2, see SocialApi)
                boolean waiting = a.t("applyFranchise").find("userId", u.get("id"), "status", 1) != null
                        || a.t("applyFranchise").find("userId", u.get("id"), "status", 2) != null;
                v.put("isIdentityAuth", waiting ? 0 : 1);
                return Reply.ok(v);
            }
        });
        a.on(U + "queryInvitationFriend", new H() {
            public Reply h(Req q) {
                Row u = a.user(q.o("userId"));
                if (u == null) return Reply.err("101", "用户不存在");
                return Reply.ok(new Row().set("idCode", u.get("idCode"))
                        .set("downloadEwmUrl", Api.IMG + "download_ewm.png")
                        .set("friendNum", a.t("user").where("inviterUserIdRef", u.get("id")).size())
                        .set("ruleContent", "邀请好友注册时填写您的嘟嘟号"));
            }
        });
        a.on(U + "queryRealNameAuth", new H() {
            public Reply h(Req q) {
                Row r = a.t("realNameAuth").find("userId", q.o("userId"));
                if (r == null) {
                    Row u = a.user(q.o("userId"));
                    int st = u == null ? -1 : (int) u.num("isRealNameAuth");
                    return Reply.ok(new Row().set("userId", q.o("userId")).set("applyState", st));
                }
                return Reply.ok(a.view(r));
            }
        });
        a.on(U + "addUserSignIn", new H() {
            public Reply h(Req q) {
                Row u = a.user(q.o("userId"));
                if (u == null) return Reply.err("101", "用户不存在");
                if (a.t("signIn").find("userId", u.get("id"), "day", Store.today()) != null) return Reply.err("1", "今天已经签到过了");
                double award = 1;
                u.add("integral", award);
                a.t("signIn").insert(new Row().set("userId", u.get("id")).set("day", Store.today()).set("integral", award));
                MoneyApi.integralLog(a, u.get("id"), award, "每日签到");
                return Reply.ok(new Row().set("integral", award).set("value", award)
                        .set("num", a.t("signIn").where("userId", u.get("id")).size())).msg("签到成功，获得1积分");
            }
        });
        a.add(U + "addComplaint", "complaint");

        // ---- follows
        a.on(U + "addFollow", new H() {
            public Reply h(Req q) {
                if (a.t("follow").find(q.filter("followUserId", "beFollowUserId")) == null)
                    a.t("follow").insert(q.values());
                return Reply.ok();
            }
        });
        a.delete(U + "deleteFollow", "follow", "followUserId", "beFollowUserId");
        a.on(U + "queryFollow", new H() {
            public Reply h(Req q) {
                boolean follows = q.l("queryType") == 1; // 1: whom I follow, else my fans
                List<Row> out = new ArrayList<Row>();
                for (Row f : Api.reversed(a.t("follow").where(follows ? "followUserId" : "beFollowUserId", q.o("userId")))) {
                    Object other = f.get(follows ? "beFollowUserId" : "followUserId");
                    Row u = a.user(other);
                    if (u == null) continue;
                    boolean back = a.t("follow").find("followUserId", follows ? other : q.o("userId"),
                            "beFollowUserId", follows ? q.o("userId") : other) != null;
                    boolean iFollow = a.t("follow").find("followUserId", q.o("userId"), "beFollowUserId", other) != null;
                    out.add(new Row().set("id", f.get("id")).set("userId", other).set("userNickName", u.get("nickName"))
                            .set("userHeadPortraitPath", u.get("headPortraitPathUrl"))
                            .set("userHeadPortraitPathUrl", u.get("headPortraitPathUrl"))
                            .set("isMutualFollow", follows ? (back ? 0 : 1) : (iFollow ? 0 : 1)));
                }
                return Reply.paged(out, q);
            }
        });

        // ---- collections (type 0 shop, 1 goods; objId)
        a.on(U + "addCollection", new H() {
            public Reply h(Req q) {
                Row c = a.t("collection").find(q.filter("userId", "type", "objId"));
                if (c == null) c = a.t("collection").insert(q.values());
                return Reply.ok(a.view(c));
            }
        });
        a.delete(U + "deleteCollection", "collection", "userId", "type", "objId");
        a.on(U + "queryCollection", new H() {
            public Reply h(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row c : Api.reversed(a.t("collection").where(q.filter("userId", "type")))) {
                    Row v = a.view(c);
                    boolean shop = c.is("type", 0);
                    Row o = a.t(shop ? "shop" : "commodity").get(c.get("objId"));
                    if (o == null) continue;
                    Row ov = shop ? ShopApi.shopView(a, o, q.o("userId")) : ShopApi.goodsView(a, o);
                    v.put(shop ? "shop" : "commodity", ov);
                    v.put("objName", o.get("name"));
                    v.put("name", o.get("name"));
                    v.put("imgUrl", ov.get("imgUrl"));
                    v.put("price", o.get("price"));
                    out.add(v);
                }
                return Reply.paged(out, q);
            }
        });

        // ---- receiving addresses
        H saveAddress = new H() {
            public Reply h(Req q) {
                Row r = q.has("id") ? a.t("address").get(q.o("id")) : null;
                if (q.has("id") && r == null) return Reply.err("1", "地址不存在");
                if (r == null) r = a.t("address").insert(q.values());
                else r.putAll(q.values("id"));
                Row city = a.t("city").get(r.get("cityId"));
                r.put("cityComName", cityPath(a, city));
                if (r.is("isDefault", 0)) { // the app reads isDefault 0 as the default address
                    for (Row o : a.t("address").where("userId", r.get("userId"))) if (o != r) o.put("isDefault", 1);
                }
                return Reply.ok(a.view(r));
            }
        };
        a.on(U + "addReceivingAddress", saveAddress);
        a.on(U + "updateReceivingAddress", saveAddress);
        a.delete(U + "deleteReceivingAddress", "address");
        a.on(U + "queryReceivingAddress", new H() {
            public Reply h(Req q) {
                return Reply.paged(a.views(a.t("address").where(q.filter("userId", "isDefault"))), q);
            }
        });

        // ---- friends
        a.on(SC + "addRequestFriend", new H() {
            public Reply h(Req q) {
                Object from = q.o("fromUserId"), to = q.o("toUserId");
                if (a.user(from) == null || a.user(to) == null) return Reply.err("101", "用户不存在");
                if (q.l("type") == 1) { // accept the request that "to" sent to "from"
                    for (Row r : a.t("friendRequest").where("fromUserId", to, "toUserId", from)) r.put("status", 1);
                    for (Row r : a.t("friendRequest").where("fromUserId", from, "toUserId", to)) r.put("status", 1);
                    makeFriends(a, from, to);
                } else {
                    if (a.t("friend").find("userId", from, "friendUserId", to) != null) return Reply.err("1", "已经是好友");
                    a.t("friendRequest").deleteWhere("fromUserId", from, "toUserId", to);
                    Row r = a.t("friendRequest").insert(q.values().set("status", 0));
                    r.put("accid", a.user(from).get("neteaseUserName"));
                    r.put("faccid", a.user(to).get("neteaseUserName"));
                }
                return Reply.ok(own(a, a.user(to)));
            }
        });
        a.on(SC + "queryRequestFriend", new H() {
            public Reply h(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row r : Api.reversed(a.t("friendRequest").where("toUserId", q.o("userId")))) {
                    Row v = a.view(r);
                    v.put("user", a.pub(a.user(r.get("fromUserId"))));
                    v.put("accUser", a.pub(a.user(r.get("fromUserId"))));
                    v.put("faccUser", a.pub(a.user(r.get("toUserId"))));
                    out.add(v);
                }
                return Reply.paged(out, q);
            }
        });
        a.delete(SC + "deleteRequestFriend", "friendRequest");
        a.on(SC + "deleteFriend", new H() {
            public Reply h(Req q) {
                a.t("friend").deleteWhere("userId", q.o("userId"), "friendUserId", q.o("friendUserId"));
                a.t("friend").deleteWhere("userId", q.o("friendUserId"), "friendUserId", q.o("userId"));
                return Reply.ok();
            }
        });
        a.on(SC + "queryFriend", new H() {
            public Reply h(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row f : a.t("friend").where("userId", q.o("userId"))) {
                    Row u = a.user(f.get("friendUserId"));
                    if (u == null) continue;
                    Row v = a.view(f);
                    v.put("friendHeadPortraitPath", u.get("headPortraitPathUrl"));
                    v.put("friendUserNickName", u.get("nickName"));
                    v.put("myNickName", Store.blank(f.get("nickName")) ? u.get("nickName") : f.get("nickName"));
                    v.put("myIsBlack", 0);
                    v.put("myIsMute", 0);
                    out.add(v);
                }
                return Reply.rows(out);
            }
        });
        a.on(SC + "updateFriendNickName", new H() {
            public Reply h(Req q) {
                Row f = a.t("friend").find("userId", q.o("userId"), "friendUserId", q.o("friendUserId"));
                if (f == null) return Reply.err("1", "不是好友");
                f.put("nickName", q.s("nickName"));
                return Reply.ok();
            }
        });
        a.on(SC + "queryMailListFriend", new H() {
            public Reply h(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (String tel : Api.csv(q.o("telNums"))) {
                    Row u = a.t("user").find("telNum", tel);
                    if (u != null && !Store.eq(u.get("id"), q.o("userId"))) out.add(seenBy(a, u, q.o("userId")));
                }
                return Reply.rows(out);
            }
        });
        a.on("ndService/queryFriendBlockChainUser", new H() { // TeamFragment: type 0 = those I invited, 1 = whom they invited...
            public Reply h(Req q) {
                List<Object> tier = new ArrayList<Object>();
                tier.add(q.o("userId"));
                for (long t = 0; t <= q.l("type") && !tier.isEmpty(); t++) {
                    List<Object> next = new ArrayList<Object>();
                    for (Object id : tier) for (Row u : a.t("user").where("inviterUserIdRef", id)) next.add(u.get("id"));
                    tier = next;
                }
                List<Row> out = new ArrayList<Row>();
                for (Object id : tier) out.add(new Row().set("userId", q.o("userId")).set("friendUserId", id));
                return Reply.paged(a.views(out), q);
            }
        });
    }

    static void makeFriends(Api a, Object x, Object y) {
        if (a.t("friend").find("userId", x, "friendUserId", y) == null)
            a.t("friend").insert(new Row().set("userId", x).set("friendUserId", y));
        if (a.t("friend").find("userId", y, "friendUserId", x) == null)
            a.t("friend").insert(new Row().set("userId", y).set("friendUserId", x));
    }

    /** "Province City Area" for a city id of the seed's city tree. */
    static String cityPath(Api a, Row city) {
        StringBuilder b = new StringBuilder();
        for (int guard = 0; city != null && guard < 5; guard++) {
            b.insert(0, city.get("name") + (b.length() > 0 ? " " : ""));
            city = a.t("city").get(city.get("pid"));
        }
        return b.toString();
    }
}
