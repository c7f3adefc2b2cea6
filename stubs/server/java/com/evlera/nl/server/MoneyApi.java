/* Stand-in for the app's backend (the real server can't be had here): payment orders, the balance
 * cashier (balancePay), recharges, VIP and bond orders, transfers, red packets, team collections,
 * withdrawals, offline shop payments and the transaction logs.
 * Every payable thing gets a "payOrder" row {orderNumber, payNum, userId, price, payState, ref...};
 * payNum tells what it pays for: 001 recharge, 002 commodity order, 005 red packet, 006 team red
 * packet, 007 transfer, 008 team collection, 009 cyt VIP, 010 QR transfer / franchise, 011 task,
 * 012 bond, 015 offline shop pay. Only balancePay with the payer's real balance and pay password, or a
 * transfer or red packet paid with TFOA points, marks an order paid; WeChat/Alipay (queryPaySign) can't
 * pay here, so those stay unpaid. */
package com.evlera.nl.server;

import com.evlera.nl.server.Api.Handler;
import com.evlera.nl.server.Api.Reply;
import com.evlera.nl.server.Api.Req;
import com.evlera.nl.server.Store.Row;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class MoneyApi {

    private MoneyApi() {
    }

    static final String USER_SERVICE = "userService/", SYSTEM_SERVICE = "systemService/", SC_USER_SERVICE = "scUserService/", SC_TEAM_SERVICE = "scTeamService/",
            RETAILERS_SERVICE = "retailersService/", INTEGRAL_SERVICE = "integralService/";

    /** Objects of the bill (BillActivity.getType): what a log line is about. */
    static final int OBJ_RECHARGE = 0, OBJ_WITHDRAW = 1, OBJ_TRANSFER = 2, OBJ_SHOP = 3, OBJ_PACKET = 6,
            OBJ_TEAM_PACKET = 7, OBJ_COLLECT = 8, OBJ_VIP = 9, OBJ_REFUND = 10, OBJ_TASK = 11, OBJ_TASK_REFUND = 12,
            OBJ_BOND = 14, OBJ_WITHDRAW_REFUND = 15;

    /** A new payment order; ref names the row it pays for. */
    static Row order(Api a, String payNum, Object userId, double price, String refTable, Object refId) {
        String no = payNum + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", a.random.nextInt(10000));
        return a.table("payOrder").insert(new Row().set("orderNumber", no).set("payNum", payNum).set("userId", userId)
                .set("price", Store.money(price)).set("payState", 0).set("refTable", refTable).set("refId", refId));
    }

    /** The payment order of that number. An unpaid commodity order that the app pays on its own (付款 in the order
     * lists and the detail send the order's own number) gets one of that number, and is taken out of the pay order
     * it was placed with. */
    static Row payOrder(Api a, Object orderNumber) {
        Row o = a.table("payOrder").find("orderNumber", orderNumber);
        Row co = o == null ? a.table("commodityOrder").find("orderNumber", orderNumber) : null;
        if (co == null || !co.is("payStatus", 0)) return o;
        o = order(a, "002", co.get("userId"), co.num("orderPrice"), null, null);
        o.put("orderNumber", co.get("orderNumber"));
        Row placed = a.table("payOrder").find("orderNumber", co.get("payNumber"));
        if (placed != null) placed.add("price", -co.num("orderPrice"));
        co.put("payNumber", co.get("orderNumber"));
        return o;
    }

    static boolean paid(Api a, Object orderNumber) {
        Row o = a.table("payOrder").find("orderNumber", orderNumber);
        return o != null && o.is("payState", 1);
    }

    /** A line of the user's (shop == false) or shop's (shop == true) account log. type 0 in, 1 out. */
    static Row log(Api a, boolean shop, Object userId, double price, int objType, String reason, Object otherUserId, Object orderNumber) {
        Row u = a.user(otherUserId);
        return a.table(shop ? "shopTransactionLog" : "transactionLog").insert(new Row().set("userId", userId)
                .set("price", Store.money(Math.abs(price))).set("type", price >= 0 ? 0 : 1).set("objType", objType)
                .set("reason", reason).set("orderNumber", orderNumber == null ? "" : orderNumber)
                .set("payerName", u == null ? "" : u.get("nickName"))
                .set("otherNickName", u == null ? "" : u.get("nickName"))
                .set("otherHeadPortraitPath", u == null ? "" : u.get("headPortraitPathUrl"))
                .set("createDate", Store.today()));
    }

    static void integralLog(Api a, Object userId, double integral, String reason) {
        a.table("integralLog").insert(new Row().set("userId", userId).set("integral", integral).set("price", integral)
                .set("type", integral >= 0 ? 0 : 1).set("reason", reason));
    }

    /** Moves money: from a user's balance (null = outside) to another's (null = outside). */
    static void move(Api a, Row from, Row to, double price, int objType, String reason, Object orderNumber) {
        if (from != null) {
            from.add("balance", -price);
            log(a, false, from.get("id"), -price, objType, reason, to == null ? null : to.get("id"), orderNumber);
        }
        if (to != null) {
            to.add("balance", price);
            log(a, false, to.get("id"), price, objType, reason, from == null ? null : from.get("id"), orderNumber);
        }
    }

    /** Runs what a paid order pays for. */
    static void fulfil(Api a, Row o) {
        Row payer = a.user(o.get("userId"));
        double price = o.num("price");
        Row ref = o.get("refTable") == null ? null : a.table(String.valueOf(o.get("refTable"))).get(o.get("refId"));
        String payNum = String.valueOf((int) o.num("payNum"));
        if (ref != null) {
            ref.put("payState", 1);
            ref.put("payTime", Store.now());
        }
        if ("1".equals(payNum)) { // recharge (only reached from test code or a real gateway)
            if (payer != null) move(a, null, payer, price, OBJ_RECHARGE, "充值", o.get("orderNumber"));
        } else if ("2".equals(payNum)) {
            for (Row co : a.table("commodityOrder").where("payNumber", o.get("orderNumber"))) {
                co.put("payStatus", 1);
                co.put("status", 1);
                co.put("payTime", Store.now());
                co.put("payType", 10);
            }
        } else if ("9".equals(payNum) && payer != null) {
            payer.put("isCytVip", 0);
            payer.put("cytVipYear", (int) payer.num("cytVipYear") + (int) Math.max(1, ref == null ? 1 : ref.num("year")));
        } else if ("10".equals(payNum) && ref != null && "ewmTransfer".equals(o.get("refTable"))) {
            Row to = a.user(ref.get("toUserId"));
            if (to != null) move(a, null, to, price, OBJ_TRANSFER, "扫码收款", o.get("orderNumber"));
            ref.put("status", 1);
        } else if ("12".equals(payNum) && payer != null) {
            payer.add("bondBalance", price);
        } else if ("15".equals(payNum) && ref != null) {
            Row shop = a.table("shop").get(ref.get("shopId"));
            Row owner = shop == null ? null : a.user(shop.get("userId"));
            if (owner != null) {
                owner.add("balanceRetailers", price);
                log(a, true, owner.get("id"), price, OBJ_SHOP, "线下收款", o.get("userId"), o.get("orderNumber"));
            }
            if (payer != null && ref.num("giveIntegral") > 0) {
                payer.add("integral", ref.num("giveIntegral"));
                integralLog(a, payer.get("id"), ref.num("giveIntegral"), "线下消费赠送");
            }
        } else if ("8".equals(payNum) && ref != null) { // a member pays his share of a team collection
            Row rc = a.table("receivables").get(ref.get("receivablesId"));
            Row collector = rc == null ? null : a.user(rc.get("userId"));
            if (collector != null) move(a, null, collector, price, OBJ_COLLECT, "群收款", o.get("orderNumber"));
        }
    }

    static int objType(String payNum) {
        switch (Integer.parseInt(Store.norm(payNum))) {
            case 2: return OBJ_SHOP;
            case 5: return OBJ_PACKET;
            case 6: return OBJ_TEAM_PACKET;
            case 7: case 10: return OBJ_TRANSFER;
            case 8: return OBJ_COLLECT;
            case 9: case 14: return OBJ_VIP;
            case 11: return OBJ_TASK;
            case 12: return OBJ_BOND;
            default: return OBJ_SHOP;
        }
    }

    static void register(final Api a) {
        // ---- the cashier
        a.on(SYSTEM_SERVICE + "balancePay", new Handler() {
            public Reply handle(Req q) {
                Row o = payOrder(a, q.get("orderNumber"));
                if (o == null) return Reply.err("1", "订单不存在");
                if (o.is("payState", 1)) return Reply.err("1", "订单已支付");
                if (o.num("payNum") == 1) return Reply.err("1", "充值不能使用余额支付");
                Row payer = a.user(o.get("userId"));
                if (payer == null) return Reply.err("101", "用户不存在");
                if (Store.blank(payer.get("payPassword"))) return Reply.err("1", "请先设置支付密码");
                if (!Store.eq(payer.get("payPassword"), q.get("payPassword"))) return Reply.err("109", "支付密码错误");
                double price = o.num("price");
                if (payer.num("balance") + 1e-9 < price) return Reply.err("110", "余额不足");
                move(a, payer, null, price, objType(o.str("payNum")), Store.blank(q.get("remark")) ? "余额支付" : q.str("remark"), o.get("orderNumber"));
                o.put("payState", 1);
                o.put("payType", 10);
                fulfil(a, o);
                return Reply.ok().msg("支付成功");
            }
        });
        a.on(SYSTEM_SERVICE + "queryPaySign", new Handler() {
            public Reply handle(Req q) {
                Row o = payOrder(a, q.get("orderNumber"));
                if (o == null) return Reply.err("1", "订单不存在");
                // No payment gateway here: the sign/prepay data name no real merchant, the SDK can't pay
                // with it, and the order stays unpaid.
                Row pm = new Row().set("appId", "").set("partnerId", "").set("prepayId", "")
                        .set("nonceStr", Long.toHexString(a.random.nextLong())).set("timeStamp", String.valueOf(System.currentTimeMillis() / 1000))
                        .set("sign", "").set("packageValue", "Sign=WXPay");
                return Reply.ok(new Row().set("id", o.get("id")).set("sign", "").set("playModel", pm)
                        .set("balance", a.user(o.get("userId")) == null ? 0 : a.user(o.get("userId")).get("balance")));
            }
        });
        a.on(SYSTEM_SERVICE + "queryPaymentCode", new Handler() {
            public Reply handle(Req q) {
                return Reply.ok(Api.IMG + "payment_code.png?type=1&userId=" + q.str("userId"));
            }
        });
        a.on(SYSTEM_SERVICE + "queryReceiptCode", new Handler() {
            public Reply handle(Req q) {
                return Reply.ok(Api.IMG + "receipt_code.png?type=2&userId=" + q.str("userId")
                        + (q.has("price") ? "&price=" + q.str("price") : "")
                        + (q.has("remarks") ? "&remarks=" + java.net.URLEncoder.encode(q.str("remarks"), java.nio.charset.StandardCharsets.UTF_8) : ""));
            }
        });
        a.on(SYSTEM_SERVICE + "pushPaymentCodeTs", new Handler() {
            public Reply handle(Req q) {
                a.table("push").insert(q.values());
                return Reply.ok();
            }
        });

        // ---- recharge, membership, VIP, bond
        a.on(USER_SERVICE + "addRecharge", new Handler() {
            public Reply handle(Req q) {
                if (a.user(q.get("userId")) == null) return Reply.err("101", "用户不存在");
                if (q.num("price") < 0.01) return Reply.err("1", "请输入正确的金额");
                Row r = a.table("recharge").insert(q.values().set("payState", 0));
                Row o = order(a, "001", q.get("userId"), q.num("price"), "recharge", r.get("id"));
                r.put("orderNumber", o.get("orderNumber"));
                return Reply.ok(o.get("orderNumber")); // RechargeAdd: result [orderNumber]
            }
        });
        a.on(USER_SERVICE + "addCytVip", new Handler() {
            public Reply handle(Req q) {
                if (a.user(q.get("userId")) == null) return Reply.err("101", "用户不存在");
                double price = Store.num(a.seed.get("cytVipPrice"));
                Row r = a.table("cytVip").insert(q.values().set("price", price).set("year", 1).set("payState", 0));
                Row o = order(a, "009", q.get("userId"), price, "cytVip", r.get("id"));
                r.put("orderNumber", o.get("orderNumber"));
                return Reply.ok(a.view(r));
            }
        });
        a.on(USER_SERVICE + "queryCytVip", new Handler() {
            public Reply handle(Req q) {
                Row u = a.user(q.get("userId"));
                List<Row> orders = Api.reversed(a.table("cytVip").where("userId", q.get("userId")));
                Row v = new Row().set("isHave", orders.isEmpty() ? 1 : 0) /* 0 = has an order (JoinCytActivity) */.set("price", a.seed.get("cytVipPrice"))
                        .set("year", u == null ? 0 : u.get("cytVipYear"));
                if (!orders.isEmpty()) v.put("order", a.view(orders.get(0)));
                return Reply.ok(v);
            }
        });
        a.on(USER_SERVICE + "deleteCytVip", new Handler() {
            public Reply handle(Req q) {
                Row r = a.table("cytVip").get(q.get("id"));
                if (r == null) return Reply.err("1", "订单不存在");
                if (r.is("payState", 1)) return Reply.err("1", "已支付的订单不能删除");
                a.table("cytVip").delete(q.get("id"));
                return Reply.ok();
            }
        });
        a.on(RETAILERS_SERVICE + "addUserBond", new Handler() {
            public Reply handle(Req q) {
                if (a.user(q.get("userId")) == null) return Reply.err("101", "用户不存在");
                if (q.num("price") < Store.num(a.seed.get("bondMinAmount"))) return Reply.err("1", "金额不能低于" + a.seed.get("bondMinAmount"));
                Row r = a.table("bond").insert(q.values().set("payState", 0));
                Row o = order(a, "012", q.get("userId"), q.num("price"), "bond", r.get("id"));
                r.put("orderNumber", o.get("orderNumber"));
                return Reply.ok(a.view(r));
            }
        });
        a.on(RETAILERS_SERVICE + "queryUserBond", new Handler() {
            public Reply handle(Req q) {
                Row u = a.user(q.get("userId"));
                return Reply.ok(new Row().set("userId", q.get("userId")).set("bondBalance", u == null ? 0 : u.num("bondBalance"))
                        .set("minAmount", a.seed.get("bondMinAmount")));
            }
        });
        a.on(RETAILERS_SERVICE + "updateUserBond", new Handler() {
            public Reply handle(Req q) {
                Row u = a.user(q.get("userId"));
                if (u == null || u.num("bondBalance") <= 0) return Reply.err("1", "没有可退的保证金");
                double refund = u.num("bondBalance");
                u.put("bondBalance", 0.0);
                move(a, null, u, refund, OBJ_BOND, "保证金退款", null);
                return Reply.ok();
            }
        });

        // ---- withdrawals
        a.on(USER_SERVICE + "addWithdrawalsApply", new Handler() {
            public Reply handle(Req q) {
                Row u = a.user(q.get("userId"));
                if (u == null) return Reply.err("101", "用户不存在");
                double price = q.num("price");
                if (price < 0.01) return Reply.err("1", "请输入正确的金额");
                boolean shop = q.lng("balanceType") == 1;
                String col = shop ? "balanceRetailers" : "balance";
                if (u.num(col) + 1e-9 < price) return Reply.err("110", "余额不足");
                u.add(col, -price);
                log(a, shop, u.get("id"), -price, OBJ_WITHDRAW, "提现", null, null);
                a.table("withdrawals").insert(q.values().set("status", 0));
                return Reply.ok();
            }
        });
        a.on(USER_SERVICE + "addWithdrawalsType", new Handler() {
            public Reply handle(Req q) {
                Row r = a.table("withdrawalsType").insert(q.values().set("defaultType", "0"));
                r.put("withdrawTypeId", r.get("id"));
                return Reply.ok(a.view(r));
            }
        });
        a.list(USER_SERVICE + "queryWithdrawalsType", "withdrawalsType", "userId");
        a.list(USER_SERVICE + "queryTransactionLog", "transactionLog", "userId");
        a.get(USER_SERVICE + "queryTransactionLogInfo", "transactionLog", "id");
        a.list(USER_SERVICE + "queryShopTransactionLog", "shopTransactionLog", "userId");
        a.get(USER_SERVICE + "queryShopTransactionLogInfo", "shopTransactionLog", "id");
        a.list(INTEGRAL_SERVICE + "queryIntegralTransactionLog", "integralLog", "userId");

        // ---- transfers
        a.on(SC_USER_SERVICE + "addUserTransferAccount", new Handler() {
            public Reply handle(Req q) {
                if (a.user(q.get("userId")) == null || a.user(q.get("toUserId")) == null) return Reply.err("101", "用户不存在");
                if (q.num("price") < 0.01) return Reply.err("1", "请输入正确的金额");
                Row me = a.user(q.get("userId"));
                boolean tfoa = q.lng("priceType") == 1; // TFOA: the app skips the cashier, the points go at once
                if (tfoa && me.num("integral") + 1e-9 < q.num("price")) return Reply.err("1", "您的TFOA不足");
                Row r = a.table("transfer").insert(q.values().set("status", 0).set("payState", 0).set("payType", q.get("priceType")));
                Row o = order(a, "007", q.get("userId"), q.num("price"), "transfer", r.get("id"));
                r.put("orderNumber", o.get("orderNumber"));
                if (tfoa) {
                    me.add("integral", -q.num("price"));
                    integralLog(a, me.get("id"), -q.num("price"), "TFOA转账");
                    o.put("payState", 1);
                    r.put("payState", 1);
                }
                return Reply.ok(a.view(r));
            }
        });
        a.on(SC_USER_SERVICE + "queryUserTransferAccountById", new Handler() {
            public Reply handle(Req q) {
                Row r = a.table("transfer").get(q.get("id"));
                return r == null ? Reply.err("1", "转账不存在") : Reply.ok(a.view(r));
            }
        });
        a.on(SC_USER_SERVICE + "updateUserTransferAccountStatus", new Handler() {
            public Reply handle(Req q) {
                Row r = a.table("transfer").get(q.get("id"));
                if (r == null) return Reply.err("1", "转账不存在");
                if (!r.is("payState", 1)) return Reply.err("1", "转账未支付");
                if (!r.is("status", 0)) return Reply.err("1", "转账已处理");
                // the app sends status 0 to take the money (TransferDetailActivity: "0 收取"); 1 sends it back
                boolean accept = q.lng("status") == 0;
                if (!r.is("toUserId", q.get("userId"))) return Reply.err("1", "只有收款人可以收款");
                Row to = a.user(accept ? r.get("toUserId") : r.get("userId"));
                r.put("status", accept ? 1 : 2);
                r.put("succTime", Store.now());
                if (r.is("priceType", 1)) {
                    to.add("integral", r.num("price"));
                    integralLog(a, to.get("id"), r.num("price"), accept ? "TFOA转账收款" : "TFOA转账退回");
                } else {
                    move(a, null, to, r.num("price"), OBJ_TRANSFER, accept ? "转账收款" : "转账退回", r.get("orderNumber"));
                }
                return Reply.ok(a.view(r));
            }
        });
        a.on(USER_SERVICE + "ewmUserTransferAccount", new Handler() {
            public Reply handle(Req q) {
                if (a.user(q.get("userId")) == null || a.user(q.get("toUserId")) == null) return Reply.err("101", "用户不存在");
                if (q.num("price") < 0.01) return Reply.err("1", "请输入正确的金额");
                Row r = a.table("ewmTransfer").insert(q.values().set("status", 0).set("payState", 0));
                Row o = order(a, "010", q.get("userId"), q.num("price"), "ewmTransfer", r.get("id"));
                r.put("orderNumber", o.get("orderNumber"));
                return Reply.ok(a.view(r));
            }
        });

        // ---- red packets (1:1 and team)
        Handler addPacket = new Handler() {
            public Reply handle(Req q) {
                if (a.user(q.get("userId")) == null) return Reply.err("101", "用户不存在");
                boolean team = q.has("toTeamId");
                int num = team ? (int) Math.max(1, q.lng("num")) : 1;
                double price = q.num("price");
                if (price < 0.01 * num) return Reply.err("1", "请输入正确的金额");
                Row me = a.user(q.get("userId"));
                boolean tfoa = q.lng("priceType") == 1; // TFOA: the app skips the cashier, the points go at once
                if (tfoa && me.num("integral") + 1e-9 < price) return Reply.err("1", "您的TFOA不足");
                // payType: the app shows a packet as TFOA when it is 3 (RPDetailActivity, UserRedPacketAdapter)
                Row r = a.table("redPacket").insert(q.values().set("num", num).set("status", 0).set("payState", 0)
                        .set("payType", tfoa ? 3 : 0).set("team", team ? 1 : 0));
                Row o = order(a, team ? "006" : "005", q.get("userId"), price, "redPacket", r.get("id"));
                r.put("orderNumber", o.get("orderNumber"));
                if (tfoa) {
                    me.add("integral", -price);
                    integralLog(a, me.get("id"), -price, "发TFOA红包");
                    o.put("payState", 1);
                    r.put("payState", 1);
                }
                r.put("validityTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 86400000L)));
                r.put("shares", shares(a, price, num, q.lng("type") == 1));
                return Reply.ok(packetView(a, r));
            }
        };
        a.on(SC_USER_SERVICE + "addRedPacket", addPacket);
        a.on(SC_TEAM_SERVICE + "addRedPacket", addPacket);
        Handler openPacket = new Handler() {
            public Reply handle(Req q) {
                Row r = a.table("redPacket").get(q.get("id"));
                if (r == null) return Reply.err("1", "红包不存在");
                Row me = a.user(q.get("userId"));
                if (me == null) return Reply.err("101", "用户不存在");
                if (!r.is("payState", 1)) return Reply.err("1", "红包未支付");
                if (a.table("redPacketDist").find("packetId", r.get("id"), "userId", q.get("userId")) != null) return Reply.err("1", "您已领取过该红包");
                if (!r.is("team", 1) && !r.is("toUserId", q.get("userId"))) return Reply.err("1", "这个红包不是发给您的");
                @SuppressWarnings("unchecked") List<Object> shares = (List<Object>) r.get("shares");
                int taken = a.table("redPacketDist").where("packetId", r.get("id")).size();
                if (taken >= shares.size()) return Reply.err("2", "红包已被领完");
                double price = Store.num(shares.get(taken));
                a.table("redPacketDist").insert(new Row().set("packetId", r.get("id")).set("userId", q.get("userId")).set("price", price));
                boolean integral = r.is("priceType", 1);
                if (integral) {
                    me.add("integral", price);
                    integralLog(a, me.get("id"), price, "领取红包");
                } else {
                    move(a, null, me, price, r.is("team", 1) ? OBJ_TEAM_PACKET : OBJ_PACKET, "领取红包", r.get("orderNumber"));
                }
                if (taken + 1 >= shares.size()) r.put("status", 1);
                r.put("succTime", Store.now());
                Row v = packetView(a, r);
                v.put("price", price);
                return Reply.ok(v);
            }
        };
        a.on(SC_USER_SERVICE + "openRedPacket", openPacket);
        a.on(SC_TEAM_SERVICE + "openRedPacket", openPacket);
        Handler packetStatus = new Handler() {
            public Reply handle(Req q) {
                Row r = a.table("redPacket").get(q.get("id"));
                if (r == null) return Reply.err("1", "红包不存在");
                Row v = packetView(a, r);
                if (q.has("userId") && a.table("redPacketDist").find("packetId", r.get("id"), "userId", q.get("userId")) != null)
                    return Reply.ok(v).code("1").msg("您已领取过该红包");
                if (r.is("status", 1)) return Reply.ok(v).code("2").msg("红包已被领完");
                return Reply.ok(v);
            }
        };
        a.on(SC_USER_SERVICE + "queryRedPacketStatus", packetStatus);
        a.on(SC_TEAM_SERVICE + "queryRedPacketStatus", packetStatus);
        a.on(SC_TEAM_SERVICE + "queryRedPacketById", new Handler() {
            public Reply handle(Req q) {
                Row r = a.table("redPacket").get(q.get("id"));
                return r == null ? Reply.err("1", "红包不存在") : Reply.ok(packetView(a, r));
            }
        });
        Handler packetPaid = new Handler() {
            public Reply handle(Req q) {
                return paid(a, q.get("orderNumber")) ? Reply.ok() : Reply.err("1", "支付未完成");
            }
        };
        a.on(SC_USER_SERVICE + "queryRedPacketIsSuc", packetPaid);
        a.on(SC_TEAM_SERVICE + "queryRedPacketIsSuc", packetPaid);
        a.on(SC_USER_SERVICE + "updateRedPacketPayState", packetPaid); // a gateway's word is not taken: only a paid order counts
        a.on(SC_USER_SERVICE + "queryRedPacketLog", new Handler() {
            public Reply handle(Req q) {
                boolean received = q.lng("type") == 0;
                List<Row> rows = new ArrayList<Row>();
                double all = 0, allTfoa = 0;
                if (received) {
                    for (Row d : Api.reversed(a.table("redPacketDist").where("userId", q.get("userId")))) {
                        Row p = a.table("redPacket").get(d.get("packetId"));
                        if (p == null) continue;
                        Row from = a.user(p.get("userId"));
                        rows.add(new Row().set("id", p.get("id")).set("createTime", d.get("createTime")).set("price", d.get("price"))
                                .set("payType", p.get("payType")).set("nickName", from == null ? "" : from.get("nickName"))
                                .set("headPortraitPathUrl", from == null ? "" : from.get("headPortraitPathUrl")));
                        if (p.is("priceType", 1)) allTfoa += d.num("price"); else all += d.num("price");
                    }
                } else {
                    Row me = a.user(q.get("userId"));
                    for (Row p : Api.reversed(a.table("redPacket").where("userId", q.get("userId"), "payState", 1))) {
                        rows.add(new Row().set("id", p.get("id")).set("createTime", p.get("createTime")).set("price", p.get("price"))
                                .set("payType", p.get("payType")).set("nickName", me == null ? "" : me.get("nickName"))
                                .set("headPortraitPathUrl", me == null ? "" : me.get("headPortraitPathUrl")));
                        if (p.is("priceType", 1)) allTfoa += p.num("price"); else all += p.num("price");
                    }
                }
                Reply page = Reply.paged(rows, q);
                Row box = new Row().set("id", q.get("userId")).set("allPirce", Store.money(all)).set("allTfoa", Store.money(allTfoa))
                        .set("result", new ArrayList<Object>(page.result));
                Reply r = Reply.ok(box);
                r.page = page.page;
                return r;
            }
        });

        // ---- team collections (群收款)
        a.on(SC_TEAM_SERVICE + "addReceivables", new Handler() {
            public Reply handle(Req q) {
                if (a.user(q.get("userId")) == null) return Reply.err("101", "用户不存在");
                Row r = a.table("receivables").insert(q.values().set("status", 0));
                Object pm = Api.parsed(q.get("priceAndMemeber"));
                if (pm instanceof List) { // per-member amounts
                    for (Object e : (List<?>) pm) {
                        if (!(e instanceof Map)) continue;
                        Row m = new Row(cast(e));
                        Object uid = m.containsKey("memberId") ? m.get("memberId") : m.containsKey("userId") ? m.get("userId") : m.get("id");
                        dist(a, r, uid, m.num("price"));
                    }
                } else {
                    for (String memberId : Api.csv(q.get("memberId"))) dist(a, r, memberId, q.num("price"));
                }
                return Reply.ok(r.get("id"));
            }
        });
        a.on(SC_TEAM_SERVICE + "queryReceivablesById", new Handler() {
            public Reply handle(Req q) {
                Row r = a.table("receivables").get(q.get("id"));
                return r == null ? Reply.err("1", "群收款不存在") : Reply.ok(receivablesView(a, r));
            }
        });
        a.on(SC_TEAM_SERVICE + "queryTeamReceivablesByUserAndTeamId", new Handler() {
            public Reply handle(Req q) {
                List<Row> open = new ArrayList<Row>();
                for (Row d : a.table("receivablesDist").where("userId", q.get("userId"), "payState", 0, "ignore", 0)) {
                    Row r = a.table("receivables").get(d.get("receivablesId"));
                    if (r != null && r.is("teamId", q.get("teamId"))) open.add(receivablesView(a, r));
                }
                // the team chat's banner: a notice the member has not read yet (isReadAnnouncement 1), else the open collections
                Row t = a.table("team").get(q.get("teamId"));
                Row me = a.table("teamMember").find("teamId", q.get("teamId"), "userId", q.get("userId"));
                boolean unread = t != null && me != null && me.is("isReadAnnouncement", 1) && !Store.blank(t.get("announcement"));
                return Reply.ok(new Row().set("announcement", unread ? t.get("announcement") : "").set("receivables", open));
            }
        });
        a.on(SC_TEAM_SERVICE + "updateReceivablesUserIgnore", new Handler() {
            public Reply handle(Req q) {
                Row d = a.table("receivablesDist").find("receivablesId", q.get("receivablesId"), "userId", q.get("userId"));
                if (d == null) return Reply.err("1", "数据不存在");
                d.put("ignore", 1);
                return Reply.ok(receivablesView(a, a.table("receivables").get(q.get("receivablesId"))));
            }
        });

        // ---- offline shop payment and lock-screen integral
        a.on(RETAILERS_SERVICE + "loadShopUnderLinePay", new Handler() {
            public Reply handle(Req q) {
                Row s = a.table("shop").get(q.get("shopId"));
                if (s == null) return Reply.err("1", "店铺不存在");
                Row u = a.user(q.get("userId"));
                return Reply.ok(new Row().set("shopId", s.get("id")).set("shopName", s.get("name"))
                        .set("shopUnderLine", s.num("shopUnderLine")).set("shopUnderLineUp", s.num("shopUnderLineUp"))
                        .set("shopUnderLineUse", s.num("shopUnderLineUse")).set("shopUnderLineUseUp", s.num("shopUnderLineUseUp"))
                        .set("userIntegral", u == null ? 0 : u.num("integral")).set("integralPrice", Store.num(a.seed.get("integralPrice"))));
            }
        });
        a.on(RETAILERS_SERVICE + "addShopUnderLinePay", new Handler() {
            public Reply handle(Req q) {
                Row u = a.user(q.get("userId"));
                Row s = a.table("shop").get(q.get("shopId"));
                if (u == null || s == null) return Reply.err("1", "用户或店铺不存在");
                double integral = Math.max(0, q.num("integral"));
                if (integral > u.num("integral")) return Reply.err("1", "您的TFOA不足");
                double price = Store.money(Math.max(0, q.num("price") - integral * Store.num(a.seed.get("integralPrice"))));
                double give = s.num("shopUnderLine") > 0 ? Math.floor(q.num("price") / s.num("shopUnderLine")) : 0;
                if (s.num("shopUnderLineUp") > 0) give = Math.min(give, s.num("shopUnderLineUp"));
                if (integral > 0) {
                    u.add("integral", -integral);
                    integralLog(a, u.get("id"), -integral, "线下消费抵扣");
                }
                Row r = a.table("underLinePay").insert(q.values().set("payPrice", price).set("giveIntegral", give).set("payState", 0));
                Row o = order(a, "015", q.get("userId"), price, "underLinePay", r.get("id"));
                r.put("orderNumber", o.get("orderNumber"));
                return Reply.ok(a.view(r));
            }
        });
        a.on(INTEGRAL_SERVICE + "addSlideScreenIntegral", new Handler() {
            public Reply handle(Req q) {
                Row u = a.user(q.get("userId"));
                if (u == null) return Reply.err("101", "用户不存在");
                int max = 10;
                int seen = a.table("slideScreenLog").where("userId", q.get("userId"), "day", Store.today()).size();
                if (seen >= max) return Reply.err("1", "今天的次数已用完");
                double value = 0.1;
                Row ad = a.table("slideScreenAdv").get(q.get("advId"));
                a.table("slideScreenLog").insert(q.values().set("day", Store.today()).set("commodityId", ad == null ? 0 : ad.get("commodityId")));
                u.add("integral", value);
                integralLog(a, u.get("id"), value, "浏览锁屏广告");
                return Reply.ok(new Row().set("value", value).set("surplusNum", max - seen - 1));
            }
        });
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    static void dist(Api a, Row r, Object userId, double price) {
        Row d = a.table("receivablesDist").insert(new Row().set("receivablesId", r.get("id")).set("userId", userId)
                .set("price", Store.money(price)).set("payState", 0).set("ignore", 0));
        Row o = order(a, "008", userId, price, "receivablesDist", d.get("id"));
        d.put("orderNumber", o.get("orderNumber"));
    }

    static Row receivablesView(Api a, Row r) {
        Row v = a.view(r);
        List<Row> dist = new ArrayList<Row>();
        for (Row d : a.table("receivablesDist").where("receivablesId", r.get("id"))) dist.add(a.view(d));
        v.put("dist", dist);
        return v;
    }

    /** Splits a packet: equal shares, or (random == true) random shares of at least one cent each. */
    static List<Object> shares(Api a, double price, int num, boolean random) {
        List<Object> out = new ArrayList<Object>();
        long cents = Math.round(price * 100);
        for (int i = 0; i < num; i++) {
            long share;
            int left = num - i;
            if (left == 1) share = cents;
            else if (!random) share = cents / left;
            else share = 1 + (long) (a.random.nextDouble() * Math.max(0, 2 * cents / left - 1));
            share = Math.min(share, cents - (left - 1));
            cents -= share;
            out.add(share / 100.0);
        }
        return out;
    }

    static Row packetView(Api a, Row r) {
        Row v = a.view(r);
        v.remove("shares");
        List<Row> dist = new ArrayList<Row>();
        for (Row d : a.table("redPacketDist").where("packetId", r.get("id"))) {
            dist.add(a.view(d));
        }
        v.put("dist", dist);
        // cha: when the packet's 24 hours end; the app shows the hours left from it
        v.put("cha", r.get("validityTime"));
        if (!v.containsKey("message")) v.put("message", "恭喜发财，大吉大利");
        return v;
    }
}
