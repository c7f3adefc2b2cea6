/* Stand-in for the app's backend (the real server can't be had here): the seller's side of shops, that is opening a
 * shop, its personal and enterprise certification, publishing goods and the promotions a seller releases.
 * Everything a seller submits waits for the platform's review (applyState 1: 0 passed, 1 under review, 2 refused);
 * no screen of the app reviews, test code does it through the store. */
package com.evlera.nl.server;

import com.evlera.nl.server.Api.H;
import com.evlera.nl.server.Api.Reply;
import com.evlera.nl.server.Api.Req;
import com.evlera.nl.server.Store.Row;

final class SellerApi {

    private SellerApi() {
    }

    static final String U = "userService/", R = "retailersService/", M = "mpService/";

    static void register(final Api a) {
        // ---- opening a shop and its certifications
        a.on(R + "addShop", new H() {
            public Reply h(Req q) {
                if (a.user(q.o("userId")) == null) return Reply.err("101", "用户不存在");
                if (a.t("shop").find("userId", q.o("userId")) != null) return Reply.err("1", "您已经有店铺了");
                return Reply.ok(ShopApi.shopView(a, a.t("shop").insert(q.values().set("applyState", 1)), null));
            }
        });
        auth(a, U + "addRealNameAuth", U + "updateRealNameAuth", "realNameAuth");
        auth(a, R + "addShopEnterpriseAuth", R + "updateShopEnterpriseAuth", "shopEnterpriseAuth");

        // ---- publishing goods (on sale once reviewed: status 1 off shelf until then)
        a.on(R + "addShopCommodity", new H() {
            public Reply h(Req q) {
                if (a.t("shop").get(q.o("shopId")) == null) return Reply.err("1", "店铺不存在");
                if (q.d("price") <= 0) return Reply.err("1", "请输入正确的价格");
                Row c = a.t("commodity").insert(q.values().set("applyState", 1).set("status", 1).set("sellingNum", 0));
                return Reply.ok(ShopApi.goodsView(a, c));
            }
        });

        // ---- promotions a seller releases with one of his goods
        promotion(a, M + "addReleaseRushBuy", "rushBuy");
        promotion(a, M + "addExchange", "exchange");
        promotion(a, M + "addSlideScreenAdv", "slideScreenAdv");
    }

    /** A certification: one a user, under review once sent; a refused one may be sent again. */
    static void auth(final Api a, String add, String update, final String table) {
        a.on(add, new H() {
            public Reply h(Req q) {
                if (a.user(q.o("userId")) == null) return Reply.err("101", "用户不存在");
                if (a.t(table).find("userId", q.o("userId")) != null) return Reply.err("1", "认证信息已提交");
                return Reply.ok(a.view(a.t(table).insert(q.values().set("applyState", 1))));
            }
        });
        a.on(update, new H() {
            public Reply h(Req q) {
                Row r = a.t(table).find("userId", q.o("userId"));
                if (r == null) return Reply.err("1", "认证信息不存在");
                if (!r.is("applyState", 2)) return Reply.err("1", "认证信息不能修改");
                r.putAll(q.values("id"));
                r.put("applyState", 1);
                return Reply.ok(a.view(r));
            }
        });
    }

    static void promotion(final Api a, String path, final String table) {
        a.on(path, new H() {
            public Reply h(Req q) {
                Row c = a.t("commodity").get(q.o("commodityId"));
                if (c == null) return Reply.err("1", "商品不存在");
                Row s = a.t("shop").get(c.get("shopId"));
                if (s == null || !s.is("userId", q.o("userId"))) return Reply.err("1", "只能推广自己店铺的商品");
                if (q.l("cons") <= 0) return Reply.err("1", "请输入正确的数量");
                Row p = a.t(table).insert(q.values().set("shopId", c.get("shopId")).set("status", 0));
                return Reply.ok(ShopApi.promoView(a, p));
            }
        });
    }
}
