/* Stand-in for the app's backend (the real server can't be had here): users, login, SMS codes,
 * passwords, follows, friends, collections, addresses, sign-in.
 * Flags follow the app's reading: isFollow/isFriend/isMutualFollow/isSetPayPassword/isCytVip are 0 for
 * "yes" and 1 for "no"; isRealNameAuth/isShopEnterpriseAuth are -1 (none), 0 (passed), 1, 2.
 * A new user is unpaid (isMemberPay 0) and has no balance; nothing over HTTP changes that: only code among
 * the tests (BackendServer.store()) does. */
package com.evlera.nl.server;

import com.evlera.nl.server.Api.Handler;
import com.evlera.nl.server.Api.Reply;
import com.evlera.nl.server.Api.Req;
import com.evlera.nl.server.Store.Row;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers handlers for the user, login, SMS-code, password, follow, friend, collection, address
 * and sign-in endpoints, which read and change rows of in-memory tables reached through Api.table
 * instead of a persistent database, so registered users, codes and friendships last only as long
 * as the process. own and seenBy build the user views that most replies carry.
 */
final class UserApi {

    private UserApi() {
    }

    static final String USER_SERVICE = "userService/", SYSTEM_SERVICE = "systemService/", SC_USER_SERVICE = "scUserService/";

    /** The user as he sees himself (login, queryUserInfo of himself, run data). */
    static Row own(Api a, Row u) {
        Row v = a.view(u);
        v.putAll(a.pub(u));
        v.put("isSetPayPassword", Store.blank(u.get("payPassword")) ? 1 : 0);
        Row shop = a.table("shop").find("userId", u.get("id"));
        v.put("shopId", shop == null ? 0 : shop.get("id"));
        v.put("shopEwmPathUrl", shop == null ? "" : Api.IMG + "shop_ewm_" + shop.get("id") + ".png");
        v.put("gtNum", a.table("friend").where("userId", u.get("id")).size());
        v.put("money", String.valueOf(u.get("balance")));
        for (String[] auth : new String[][]{{"realNameAuth", "isRealNameAuth"}, {"shopEnterpriseAuth", "isShopEnterpriseAuth"}}) {
            Row r = a.table(auth[0]).find("userId", u.get("id"));
            if (r != null) v.put(auth[1], r.get("applyState")); // a sent certification: its review state
        }
        v.put("erweimaPathUrl", Api.IMG + "user_ewm_" + u.get("id") + ".png"); // MineQrCodeActivity
        return v;
    }

    /** Another user as the viewer sees him: isFollow / isFriend (0 = yes), friendNickName. */
    static Row seenBy(Api a, Row u, Object viewerId) {
        Row v = a.pub(u);
        for (String k : new String[]{"isCytVip", "shopId"}) if (u.containsKey(k)) v.put(k, u.get(k));
        Row shop = a.table("shop").find("userId", u.get("id"));
        v.put("shopId", shop == null ? 0 : shop.get("id"));
        v.put("isFollow", a.table("follow").find("followUserId", viewerId, "beFollowUserId", u.get("id")) != null ? 0 : 1);
        Row f = a.table("friend").find("userId", viewerId, "friendUserId", u.get("id"));
        v.put("isFriend", f != null ? 0 : 1);
        v.put("friendNickName", f == null || Store.blank(f.get("nickName")) ? u.get("nickName") : f.get("nickName"));
        v.put("erweimaPathUrl", Api.IMG + "user_ewm_" + u.get("id") + ".png");
        return v;
    }

    static Row newUser(Api a, Req q) {
        Row u = new Row();
        u.put("nickName", q.has("nickName") ? q.str("nickName") : "用户" + q.str("telNum"));
        u.put("telNum", q.str("telNum"));
        u.put("password", q.str("password"));
        a.table("user").insert(u);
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
        u.put("invitationCode", q.str("invitationCode"));
        Row inviter = a.table("user").find("idCode", q.str("invitationCode"));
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
        Row sms = a.table("smsCode").find("telNum", telNum);
        return sms != null && Store.eq(sms.get("code"), code);
    }

    static void register(final Api a) {
        // ---- SMS gateway stand-in
        a.on(SYSTEM_SERVICE + "sendEffectiveCode", new Handler() {
            public Reply handle(Req q) {
                if (!q.has("telNum")) return Reply.err("1", "请输入手机号");
                String code = String.format("%06d", a.random.nextInt(1000000));
                a.table("smsCode").deleteWhere("telNum", q.get("telNum"));
                a.table("smsCode").insert(new Row().set("telNum", q.str("telNum")).set("code", code));
                // The code is only printed to standard output and kept in the smsCode table, and
                // no text message reaches the phone as a real SMS gateway would deliver one, so a
                // test must read the code from the console or from store.table("smsCode").
                System.out.println("SMS code for " + q.str("telNum") + ": " + code);
                return Reply.ok().msg("验证码已发送");
            }
        });
        a.on(SYSTEM_SERVICE + "validataSmsEffective", new Handler() {
            public Reply handle(Req q) {
                return codeOk(a, q.get("telNum"), q.get("code")) ? Reply.ok() : Reply.err("1", "验证码错误");
            }
        });

        // ---- register / login
        a.on(USER_SERVICE + "addUser", new Handler() {
            public Reply handle(Req q) {
                if (!q.has("telNum") || !q.has("password")) return Reply.err("1", "请输入手机号和密码");
                if (!codeOk(a, q.get("telNum"), q.get("verificationCode"))) return Reply.err("1", "验证码错误");
                if (a.table("user").find("telNum", q.get("telNum")) != null) return Reply.err("106", "手机号已经注册");
                Row u = newUser(a, q);
                if (q.has("openId")) u.put(q.lng("openIdType") == 1 ? "qqOpenId" : "weixinOpenId", q.str("openId"));
                a.table("smsCode").deleteWhere("telNum", q.get("telNum"));
                return Reply.ok(own(a, u));
            }
        });
        a.on(USER_SERVICE + "userLogin", new Handler() {
            public Reply handle(Req q) {
                Row u;
                if (q.has("weixinOpenId") || q.has("qqOpenId")) {
                    u = q.has("weixinOpenId") ? a.table("user").find("weixinOpenId", q.get("weixinOpenId"))
                            : a.table("user").find("qqOpenId", q.get("qqOpenId"));
                    if (u == null) return Reply.err("1", "请先绑定手机号");
                } else {
                    u = q.has("telNum") ? a.table("user").find("telNum", q.get("telNum")) : null;
                    if (u == null) return Reply.err("101", "用户不存在");
                    if (q.has("password")) {
                        if (!Store.eq(u.get("password"), q.get("password"))) return Reply.err("102", "密码错误");
                    } else if (!codeOk(a, q.get("telNum"), q.get("verificationCode"))) {
                        return Reply.err("102", "验证码错误");
                    } else {
                        a.table("smsCode").deleteWhere("telNum", q.get("telNum"));
                    }
                }
                return Reply.ok(own(a, u));
            }
        });
        a.on(USER_SERVICE + "userLoginOut", new Handler() {
            public Reply handle(Req q) {
                return Reply.ok();
            }
        });
        a.on(USER_SERVICE + "updatePassword", new Handler() {
            public Reply handle(Req q) {
                Row u;
                if (q.has("oldPassword")) {
                    u = a.user(q.get("id"));
                    if (u == null || !Store.eq(u.get("password"), q.get("oldPassword"))) return Reply.err("102", "原密码错误");
                } else {
                    u = a.table("user").find("telNum", q.get("telNum"));
                    if (u == null) return Reply.err("101", "用户不存在");
                }
                if (!q.has("newPassword")) return Reply.err("1", "请输入新密码");
                u.put("password", q.str("newPassword"));
                return Reply.ok(own(a, u));
            }
        });
        a.on(USER_SERVICE + "updatePayPassword", new Handler() {
            public Reply handle(Req q) {
                Row u = a.user(q.get("userId"));
                if (u == null) return Reply.err("101", "用户不存在");
                String pw;
                if (q.has("effectiveCode")) {
                    if (!codeOk(a, u.get("telNum"), q.get("effectiveCode"))) return Reply.err("1", "验证码错误");
                    pw = q.str("payPassword");
                } else if (Store.blank(u.get("payPassword")) && !q.has("newPayPassword")) { // the first one (账户安全 › 支付密码设置)
                    pw = q.str("payPassword");
                } else {
                    if (!Store.eq(u.get("payPassword"), q.get("payPassword"))) return Reply.err("109", "原支付密码错误");
                    pw = q.str("newPayPassword");
                }
                if (pw == null || pw.length() != 6) return Reply.err("1", "请输入六位支付密码");
                u.put("payPassword", pw);
                return Reply.ok();
            }
        });
        a.on(USER_SERVICE + "updateUser", new Handler() {
            public Reply handle(Req q) {
                Row u = a.user(q.has("id") ? q.get("id") : q.get("userId"));
                if (u == null) return Reply.err("101", "用户不存在");
                u.putAll(q.values("id", "userId", "password", "payPassword", "isMemberPay", "balance",
                        "balanceRetailers", "integral", "integralTwo", "isCytVip", "isRealNameAuth",
                        "isShopEnterpriseAuth", "identity", "telNum", "neteaseUserToken", "isClearAutograph", "industryName"));
                if (q.yes("isClearAutograph")) u.put("autograph", ""); // NormalEditActivity clears the signature with 0
                imUser(a, u);
                return Reply.ok(own(a, u));
            }
        });

        // ---- user queries
        a.on(USER_SERVICE + "queryUserInfo", new Handler() {
            public Reply handle(Req q) {
                Object id = q.has("queryUserId") ? q.get("queryUserId") : q.get("userId");
                Row u = a.user(id);
                if (u == null) return Reply.err("101", "用户不存在");
                if (Store.eq(id, q.get("userId"))) {
                    Row v = own(a, u);
                    v.putAll(seenBy(a, u, q.get("userId")));
                    return Reply.ok(v);
                }
                return Reply.ok(seenBy(a, u, q.get("userId")));
            }
        });
        a.on(USER_SERVICE + "queryUser", new Handler() {
            public Reply handle(Req q) {
                List<Row> out = new ArrayList<Row>();
                String s = q.has("queryStr") ? q.str("queryStr") : "";
                for (Row u : a.table("user")) {
                    if (Store.eq(u.get("id"), q.get("userId"))) continue;
                    if (s.isEmpty() || s.equals(u.str("telNum")) || s.equals(u.str("idCode"))
                            || String.valueOf(u.get("nickName")).contains(s)) out.add(seenBy(a, u, q.get("userId")));
                }
                return Reply.paged(out, q);
            }
        });
        a.on(USER_SERVICE + "queryUserInfoForBatch", new Handler() {
            public Reply handle(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (String id : Api.csv(q.get("queryUserIdList"))) {
                    Row u = a.user(id);
                    if (u != null) out.add(seenBy(a, u, q.get("userId")));
                }
                return Reply.rows(out);
            }
        });
        a.on(USER_SERVICE + "queryUserRunData", new Handler() {
            public Reply handle(Req q) {
                Row u = a.user(q.get("userId"));
                if (u == null) return Reply.err("101", "用户不存在");
                Row v = own(a, u);
                Row shop = a.table("shop").find("userId", u.get("id"));
                v.put("shopAuth", shop == null ? 0 : shop.get("shopAuth"));
                v.put("status", shop == null ? 0 : shop.get("status"));
                // NewMineFragment reads isIdentityAuth 0 as "an application is waiting" (status 1 or 2, see SocialApi)
                boolean waiting = a.table("applyFranchise").find("userId", u.get("id"), "status", 1) != null
                        || a.table("applyFranchise").find("userId", u.get("id"), "status", 2) != null;
                v.put("isIdentityAuth", waiting ? 0 : 1);
                return Reply.ok(v);
            }
        });
        a.on(USER_SERVICE + "queryInvitationFriend", new Handler() {
            public Reply handle(Req q) {
                Row u = a.user(q.get("userId"));
                if (u == null) return Reply.err("101", "用户不存在");
                return Reply.ok(new Row().set("idCode", u.get("idCode"))
                        .set("downloadEwmUrl", Api.IMG + "download_ewm.png")
                        .set("friendNum", a.table("user").where("inviterUserIdRef", u.get("id")).size())
                        .set("ruleContent", "邀请好友注册时填写您的嘟嘟号"));
            }
        });
        a.on(USER_SERVICE + "queryRealNameAuth", new Handler() {
            public Reply handle(Req q) {
                Row r = a.table("realNameAuth").find("userId", q.get("userId"));
                if (r == null) {
                    Row u = a.user(q.get("userId"));
                    int st = u == null ? -1 : (int) u.num("isRealNameAuth");
                    return Reply.ok(new Row().set("userId", q.get("userId")).set("applyState", st));
                }
                return Reply.ok(a.view(r));
            }
        });
        a.on(USER_SERVICE + "addUserSignIn", new Handler() {
            public Reply handle(Req q) {
                Row u = a.user(q.get("userId"));
                if (u == null) return Reply.err("101", "用户不存在");
                if (a.table("signIn").find("userId", u.get("id"), "day", Store.today()) != null) return Reply.err("1", "今天已经签到过了");
                double award = 1;
                u.add("integral", award);
                a.table("signIn").insert(new Row().set("userId", u.get("id")).set("day", Store.today()).set("integral", award));
                MoneyApi.integralLog(a, u.get("id"), award, "每日签到");
                return Reply.ok(new Row().set("integral", award).set("value", award)
                        .set("num", a.table("signIn").where("userId", u.get("id")).size())).msg("签到成功，获得1积分");
            }
        });
        a.add(USER_SERVICE + "addComplaint", "complaint");

        // ---- follows
        a.on(USER_SERVICE + "addFollow", new Handler() {
            public Reply handle(Req q) {
                if (a.table("follow").find(q.filter("followUserId", "beFollowUserId")) == null)
                    a.table("follow").insert(q.values());
                return Reply.ok();
            }
        });
        a.delete(USER_SERVICE + "deleteFollow", "follow", "followUserId", "beFollowUserId");
        a.on(USER_SERVICE + "queryFollow", new Handler() {
            public Reply handle(Req q) {
                boolean follows = q.lng("queryType") == 1; // 1: whom I follow, else my fans
                List<Row> out = new ArrayList<Row>();
                for (Row f : Api.reversed(a.table("follow").where(follows ? "followUserId" : "beFollowUserId", q.get("userId")))) {
                    Object other = f.get(follows ? "beFollowUserId" : "followUserId");
                    Row u = a.user(other);
                    if (u == null) continue;
                    boolean back = a.table("follow").find("followUserId", follows ? other : q.get("userId"),
                            "beFollowUserId", follows ? q.get("userId") : other) != null;
                    boolean iFollow = a.table("follow").find("followUserId", q.get("userId"), "beFollowUserId", other) != null;
                    out.add(new Row().set("id", f.get("id")).set("userId", other).set("userNickName", u.get("nickName"))
                            .set("userHeadPortraitPath", u.get("headPortraitPathUrl"))
                            .set("userHeadPortraitPathUrl", u.get("headPortraitPathUrl"))
                            .set("isMutualFollow", follows ? (back ? 0 : 1) : (iFollow ? 0 : 1)));
                }
                return Reply.paged(out, q);
            }
        });

        // ---- collections (type 0 shop, 1 goods; objId)
        a.on(USER_SERVICE + "addCollection", new Handler() {
            public Reply handle(Req q) {
                Row c = a.table("collection").find(q.filter("userId", "type", "objId"));
                if (c == null) c = a.table("collection").insert(q.values());
                return Reply.ok(a.view(c));
            }
        });
        a.delete(USER_SERVICE + "deleteCollection", "collection", "userId", "type", "objId");
        a.on(USER_SERVICE + "queryCollection", new Handler() {
            public Reply handle(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row c : Api.reversed(a.table("collection").where(q.filter("userId", "type")))) {
                    Row v = a.view(c);
                    boolean shop = c.is("type", 0);
                    Row o = a.table(shop ? "shop" : "commodity").get(c.get("objId"));
                    if (o == null) continue;
                    Row ov = shop ? ShopApi.shopView(a, o, q.get("userId")) : ShopApi.goodsView(a, o);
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
        Handler saveAddress = new Handler() {
            public Reply handle(Req q) {
                Row r = q.has("id") ? a.table("address").get(q.get("id")) : null;
                if (q.has("id") && r == null) return Reply.err("1", "地址不存在");
                if (r == null) r = a.table("address").insert(q.values());
                else r.putAll(q.values("id"));
                Row city = a.table("city").get(r.get("cityId"));
                r.put("cityComName", cityPath(a, city));
                if (r.is("isDefault", 0)) { // the app reads isDefault 0 as the default address
                    for (Row o : a.table("address").where("userId", r.get("userId"))) if (o != r) o.put("isDefault", 1);
                }
                return Reply.ok(a.view(r));
            }
        };
        a.on(USER_SERVICE + "addReceivingAddress", saveAddress);
        a.on(USER_SERVICE + "updateReceivingAddress", saveAddress);
        a.delete(USER_SERVICE + "deleteReceivingAddress", "address");
        a.on(USER_SERVICE + "queryReceivingAddress", new Handler() {
            public Reply handle(Req q) {
                return Reply.paged(a.views(a.table("address").where(q.filter("userId", "isDefault"))), q);
            }
        });

        // ---- friends
        a.on(SC_USER_SERVICE + "addRequestFriend", new Handler() {
            public Reply handle(Req q) {
                Object from = q.get("fromUserId"), to = q.get("toUserId");
                if (a.user(from) == null || a.user(to) == null) return Reply.err("101", "用户不存在");
                if (q.lng("type") == 1) { // accept the request that "to" sent to "from"
                    for (Row r : a.table("friendRequest").where("fromUserId", to, "toUserId", from)) r.put("status", 1);
                    for (Row r : a.table("friendRequest").where("fromUserId", from, "toUserId", to)) r.put("status", 1);
                    makeFriends(a, from, to);
                } else {
                    if (a.table("friend").find("userId", from, "friendUserId", to) != null) return Reply.err("1", "已经是好友");
                    a.table("friendRequest").deleteWhere("fromUserId", from, "toUserId", to);
                    Row r = a.table("friendRequest").insert(q.values().set("status", 0));
                    r.put("accid", a.user(from).get("neteaseUserName"));
                    r.put("faccid", a.user(to).get("neteaseUserName"));
                }
                return Reply.ok(own(a, a.user(to)));
            }
        });
        a.on(SC_USER_SERVICE + "queryRequestFriend", new Handler() {
            public Reply handle(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row r : Api.reversed(a.table("friendRequest").where("toUserId", q.get("userId")))) {
                    Row v = a.view(r);
                    v.put("user", a.pub(a.user(r.get("fromUserId"))));
                    v.put("accUser", a.pub(a.user(r.get("fromUserId"))));
                    v.put("faccUser", a.pub(a.user(r.get("toUserId"))));
                    out.add(v);
                }
                return Reply.paged(out, q);
            }
        });
        a.delete(SC_USER_SERVICE + "deleteRequestFriend", "friendRequest");
        a.on(SC_USER_SERVICE + "deleteFriend", new Handler() {
            public Reply handle(Req q) {
                a.table("friend").deleteWhere("userId", q.get("userId"), "friendUserId", q.get("friendUserId"));
                a.table("friend").deleteWhere("userId", q.get("friendUserId"), "friendUserId", q.get("userId"));
                return Reply.ok();
            }
        });
        a.on(SC_USER_SERVICE + "queryFriend", new Handler() {
            public Reply handle(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row f : a.table("friend").where("userId", q.get("userId"))) {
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
        a.on(SC_USER_SERVICE + "updateFriendNickName", new Handler() {
            public Reply handle(Req q) {
                Row f = a.table("friend").find("userId", q.get("userId"), "friendUserId", q.get("friendUserId"));
                if (f == null) return Reply.err("1", "不是好友");
                f.put("nickName", q.str("nickName"));
                return Reply.ok();
            }
        });
        a.on(SC_USER_SERVICE + "queryMailListFriend", new Handler() {
            public Reply handle(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (String tel : Api.csv(q.get("telNums"))) {
                    Row u = a.table("user").find("telNum", tel);
                    if (u != null && !Store.eq(u.get("id"), q.get("userId"))) out.add(seenBy(a, u, q.get("userId")));
                }
                return Reply.rows(out);
            }
        });
        a.on("ndService/queryFriendBlockChainUser", new Handler() { // TeamFragment: type 0 = those I invited, 1 = whom they invited...
            public Reply handle(Req q) {
                List<Object> tier = new ArrayList<Object>();
                tier.add(q.get("userId"));
                for (long t = 0; t <= q.lng("type") && !tier.isEmpty(); t++) {
                    List<Object> next = new ArrayList<Object>();
                    for (Object id : tier) for (Row u : a.table("user").where("inviterUserIdRef", id)) next.add(u.get("id"));
                    tier = next;
                }
                List<Row> out = new ArrayList<Row>();
                for (Object id : tier) out.add(new Row().set("userId", q.get("userId")).set("friendUserId", id));
                return Reply.paged(a.views(out), q);
            }
        });
    }

    static void makeFriends(Api a, Object userId, Object otherUserId) {
        if (a.table("friend").find("userId", userId, "friendUserId", otherUserId) == null)
            a.table("friend").insert(new Row().set("userId", userId).set("friendUserId", otherUserId));
        if (a.table("friend").find("userId", otherUserId, "friendUserId", userId) == null)
            a.table("friend").insert(new Row().set("userId", otherUserId).set("friendUserId", userId));
    }

    /** "Province City Area" for a city id of the seed's city tree. */
    static String cityPath(Api a, Row city) {
        StringBuilder b = new StringBuilder();
        for (int guard = 0; city != null && guard < 5; guard++) {
            b.insert(0, city.get("name") + (b.length() > 0 ? " " : ""));
            city = a.table("city").get(city.get("pid"));
        }
        return b.toString();
    }
}
