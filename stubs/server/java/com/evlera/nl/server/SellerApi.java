/* Stand-in for the app's backend (the real server can't be had here): the seller's side of shops, that is opening a
 * shop, its personal and enterprise certification, publishing goods and the promotions a seller releases.
 * Everything a seller submits waits for the platform's review (applyState 1: 0 passed, 1 under review, 2 refused);
 * no screen of the app reviews, test code does it through the store. */
package com.evlera.nl.server;

import com.evlera.nl.server.Api.Handler;
import com.evlera.nl.server.Api.Reply;
import com.evlera.nl.server.Api.Req;
import com.evlera.nl.server.Store.Row;

final class SellerApi {

    private SellerApi() {
    }

    static final String USER_SERVICE = "userService/", RETAILERS_SERVICE = "retailersService/", MP_SERVICE = "mpService/";

    static void register(final Api a) {
        // ---- opening a shop and its certifications
        a.on(RETAILERS_SERVICE + "addShop", new Handler() {
            public Reply handle(Req q) {
                if (a.user(q.get("userId")) == null) return Reply.err("101", "用户不存在");
                if (a.table("shop").find("userId", q.get("userId")) != null) return Reply.err("1", "您已经有店铺了");
                return Reply.ok(ShopApi.shopView(a, a.table("shop").insert(q.values().set("applyState", 1)), null));
            }
        });
        auth(a, USER_SERVICE + "addRealNameAuth", USER_SERVICE + "updateRealNameAuth", "realNameAuth");
        auth(a, RETAILERS_SERVICE + "addShopEnterpriseAuth", RETAILERS_SERVICE + "updateShopEnterpriseAuth", "shopEnterpriseAuth");

        // ---- publishing goods (on sale once reviewed: status 1 off shelf until then)
        a.on(RETAILERS_SERVICE + "addShopCommodity", new Handler() {
            public Reply handle(Req q) {
                if (a.table("shop").get(q.get("shopId")) == null) return Reply.err("1", "店铺不存在");
                if (q.num("price") <= 0) return Reply.err("1", "请输入正确的价格");
                Row c = a.table("commodity").insert(q.values().set("applyState", 1).set("status", 1).set("sellingNum", 0));
                return Reply.ok(ShopApi.goodsView(a, c));
            }
        });

        // ---- promotions a seller releases with one of his goods
        promotion(a, MP_SERVICE + "addReleaseRushBuy", "rushBuy");
        promotion(a, MP_SERVICE + "addExchange", "exchange");
        promotion(a, MP_SERVICE + "addSlideScreenAdv", "slideScreenAdv");
    }

    /** A certification: one a user, under review once sent; a refused one may be sent again. */
    static void auth(final Api a, String add, String update, final String table) {
        a.on(add, new Handler() {
            public Reply handle(Req q) {
                if (a.user(q.get("userId")) == null) return Reply.err("101", "用户不存在");
                if (a.table(table).find("userId", q.get("userId")) != null) return Reply.err("1", "认证信息已提交");
                return Reply.ok(a.view(a.table(table).insert(q.values().set("applyState", 1))));
            }
        });
        a.on(update, new Handler() {
            public Reply handle(Req q) {
                Row r = a.table(table).find("userId", q.get("userId"));
                if (r == null) return Reply.err("1", "认证信息不存在");
                if (!r.is("applyState", 2)) return Reply.err("1", "认证信息不能修改");
                r.putAll(q.values("id"));
                r.put("applyState", 1);
                return Reply.ok(a.view(r));
            }
        });
    }

    static void promotion(final Api a, String path, final String table) {
        a.on(path, new Handler() {
            public Reply handle(Req q) {
                Row c = a.table("commodity").get(q.get("commodityId"));
                if (c == null) return Reply.err("1", "商品不存在");
                Row s = a.table("shop").get(c.get("shopId"));
                if (s == null || !s.is("userId", q.get("userId"))) return Reply.err("1", "只能推广自己店铺的商品");
                if (q.lng("cons") <= 0) return Reply.err("1", "请输入正确的数量");
                Row p = a.table(table).insert(q.values().set("shopId", c.get("shopId")).set("status", 0));
                return Reply.ok(ShopApi.promoView(a, p));
            }
        });
    }
}
