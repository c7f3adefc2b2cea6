/* Stand-in for the app's backend (the real server can't be had here): shops, goods, categories,
 * specs, search, cart, commodity orders (payStatus 0 unpaid, 1 paid, 2 closed, 3 shipped,
 * 4 received, 5 refunding, 6 refunded, 7 refund refused, 8 after-sale, 9 after-sale done), refunds,
 * evaluations and the promotion lists (mpService). Shops and goods are created through SellerApi
 * (addShop, addShopCommodity); test code also makes them through BackendServer.store(). */
package com.evlera.nl.server;

import com.evlera.nl.server.Api.Handler;
import com.evlera.nl.server.Api.Reply;
import com.evlera.nl.server.Api.Req;
import com.evlera.nl.server.Store.Row;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShopApi {

    private ShopApi() {
    }

    static final String USER_SERVICE = "userService/", RETAILERS_SERVICE = "retailersService/", MP_SERVICE = "mpService/";

    /** A shop as the lists and the detail read it. */
    static Row shopView(Api a, Row s, Object viewerId) {
        Row v = a.view(s);
        if (Store.blank(v.get("img"))) v.put("img", Api.IMG + "shop_" + s.get("id") + ".png");
        List<Row> goods = a.table("commodity").where("shopId", s.get("id"));
        v.put("commodityNum", goods.size());
        v.put("collectionNum", a.table("collection").where("type", 0, "objId", s.get("id")).size());
        // the app reads isCollection 0 as "followed"
        v.put("isCollection", viewerId != null && a.table("collection").find("userId", viewerId, "type", 0, "objId", s.get("id")) != null ? 0 : 1);
        List<Row> today = paidToday(a, s.get("id"));
        double sum = 0;
        for (Row o : today) sum += o.num("orderPrice");
        v.put("todayOrderNum", today.size());
        v.put("todayOrderPirce", Store.money(sum));
        // 人消费: the different users who paid the shop, by goods order or at the counter (underLinePay)
        java.util.Set<String> buyers = new java.util.HashSet<String>();
        for (Row o : a.table("commodityOrder").where("shopId", s.get("id"))) if (paid(o)) buyers.add(o.str("userId"));
        for (Row u : a.table("underLinePay").where("shopId", s.get("id"), "payState", 1)) buyers.add(u.str("userId"));
        v.put("buyerNum", buyers.size());
        Row room = a.table("directSeeding").find("userId", s.get("userId"), "seedingType", 0);
        if (room != null) v.put("liveStreamingId", room.get("id")); // the owner's open live room
        for (String k : new String[]{"buyerNum", "star", "minDiscount", "manCommodity", "menModel", "liveStreamingId",
                "shopUnderLine", "shopUnderLineUp", "shopUnderLineUse", "shopUnderLineUseUp"}) {
            if (!v.containsKey(k)) v.put(k, 0);
        }
        for (String k : new String[]{"notice", "address", "phone", "contacts", "cityName"}) if (!v.containsKey(k)) v.put(k, "");
        return v;
    }

    /** An order paid (payStatus 1 and on, but 2), as the shop's figures count it. */
    static boolean paid(Row o) {
        return o.num("payStatus") >= 1 && !o.is("payStatus", 2);
    }

    /** The shop's orders placed and paid today. */
    static List<Row> paidToday(Api a, Object shopId) {
        List<Row> out = new ArrayList<Row>();
        for (Row o : a.table("commodityOrder").where("shopId", shopId))
            if (String.valueOf(o.get("createTime")).startsWith(Store.today()) && paid(o)) out.add(o);
        return out;
    }

    /** A commodity as lists and the detail read it (imgUrl, images[], countryName, shop...). */
    static Row goodsView(Api a, Row c) {
        Row v = a.view(c);
        List<Object> images = new ArrayList<Object>();
        Object imgs = c.get("images");
        if (imgs instanceof List) images.addAll((List<?>) imgs);
        if (images.isEmpty()) images.add(new Row().set("pathUrl", Api.IMG + "goods_" + c.get("id") + ".png"));
        v.put("images", images);
        if (Store.blank(v.get("imgUrl"))) v.put("imgUrl", MoneyApi.cast(images.get(0)).get("pathUrl"));
        Row country = a.table("country").get(c.get("countryId"));
        if (!v.containsKey("countryName")) v.put("countryName", country == null ? "" : country.get("name"));
        for (String k : new String[]{"sellingNum", "stockNum", "freight", "freightType", "importDuty", "status", "applyState", "isNewOne", "unit"})
            if (!(v.get(k) instanceof Number)) v.put(k, Math.round(Store.num(v.get(k)))); // numbers, as the beans read them
        for (String k : new String[]{"oldPrice", "introduce", "speName", "reason"}) if (!v.containsKey(k)) v.put(k, "");
        if (!v.containsKey("introduceImgs")) v.put("introduceImgs", new ArrayList<Object>());
        // the seller's live room, if one is open (the app reads isDirectSeeding 0 as live now)
        Row shop = a.table("shop").get(c.get("shopId"));
        Row room = shop == null ? null : a.table("directSeeding").find("userId", shop.get("userId"), "seedingType", 0);
        v.put("isDirectSeeding", room != null ? 0 : 1);
        v.put("dsId", room != null ? room.get("id") : 0);
        return v;
    }

    static List<Row> goodsViews(Api a, List<Row> rows) {
        List<Row> out = new ArrayList<Row>();
        for (Row r : rows) out.add(goodsView(a, r));
        return out;
    }

    static double dist(Row r, Req q) {
        if (!q.has("lat") || !q.has("lng")) return 0;
        double dy = r.num("lat") - q.num("lat"), dx = (r.num("lng") - q.num("lng")) * Math.cos(Math.toRadians(q.num("lat")));
        return Math.sqrt(dx * dx + dy * dy) * 111195; // metres
    }

    static List<Row> shopsNear(Api a, final Req q, String key, Object typeId) {
        List<Row> out = new ArrayList<Row>();
        for (Row s : a.table("shop")) {
            if (key != null && !key.isEmpty() && !String.valueOf(s.get("name")).contains(key)) continue;
            if (typeId != null && !s.is("commodityTypeId", typeId)) continue;
            Row v = shopView(a, s, null);
            double d = dist(s, q);
            if (q.has("range") && q.num("range") > 0 && d > q.num("range") * (q.num("range") < 100 ? 1000 : 1)) continue;
            v.put("range", Math.round(d));
            v.put("distance", Math.round(d));
            out.add(v);
        }
        Collections.sort(out, new Comparator<Row>() {
            public int compare(Row x, Row y) {
                return Double.compare(x.num("range"), y.num("range"));
            }
        });
        return out;
    }

    /** A shop's value in NearbyShopActivity's sorts: its star (1), its age (2), its goods' sales (3), its cheapest (4)
     * or dearest (5) goods' price; a shop without goods comes last in both price sorts. */
    static double sortKey(Api a, Row shop, int orderType) {
        if (orderType == 1) return shop.num("star");
        if (orderType == 2) return shop.num("id");
        double sales = 0, min = Double.MAX_VALUE, max = 0;
        for (Row c : a.table("commodity").where("shopId", shop.get("id"))) {
            sales += c.num("sellingNum");
            min = Math.min(min, c.num("price"));
            max = Math.max(max, c.num("price"));
        }
        return orderType == 3 ? sales : orderType == 4 ? min : max;
    }

    static void register(final Api a) {
        // ---- shops
        a.on(RETAILERS_SERVICE + "queryShop", new Handler() {
            public Reply handle(Req q) {
                Row s = q.has("id") ? a.table("shop").get(q.get("id")) : a.table("shop").find("userId", q.get("userId"));
                if (s == null && !q.has("id")) return Reply.ok(); // a user without a shop: no rows
                if (s == null) return Reply.err("1", "店铺不存在");
                return Reply.ok(shopView(a, s, q.has("loginUserId") ? q.get("loginUserId") : q.get("userId")));
            }
        });
        a.update(RETAILERS_SERVICE + "updateShop", "shop", "id");
        a.on(RETAILERS_SERVICE + "queryShopEnterpriseAuth", new Handler() {
            public Reply handle(Req q) {
                Row r = a.table("shopEnterpriseAuth").find("userId", q.get("userId"));
                return r == null ? Reply.ok(new Row().set("userId", q.get("userId")).set("applyState", -1)) : Reply.ok(a.view(r));
            }
        });
        a.on(RETAILERS_SERVICE + "queryPoisShopForSearch", new Handler() {
            public Reply handle(Req q) {
                List<Row> out = shopsNear(a, q, q.str("key"), q.has("commodityTypeId") ? q.get("commodityTypeId") : null);
                // NearbyShopActivity's orderType: 0 距离优先 (as shopsNear sorts), 1 好评优先, 2 最新发布, 3 销量优先, 4 价格最低, 5 价格最高
                final int orderType = (int) q.lng("orderType");
                if (orderType > 0) {
                    final Map<Row, Double> key = new IdentityHashMap<Row, Double>(); // each shop's sort value, worked out once
                    for (Row s : out) key.put(s, sortKey(a, s, orderType));
                    Collections.sort(out, new Comparator<Row>() {
                        public int compare(Row x, Row y) {
                            return orderType == 4 ? Double.compare(key.get(x), key.get(y)) : Double.compare(key.get(y), key.get(x));
                        }
                    });
                }
                return Reply.paged(out, q);
            }
        });
        a.on(RETAILERS_SERVICE + "queryShopForSearch", new Handler() {
            public Reply handle(Req q) {
                return Reply.paged(shopsNear(a, q, q.str("key"), null), q);
            }
        });
        a.on(RETAILERS_SERVICE + "addSCSearchKey", new Handler() {
            public Reply handle(Req q) {
                a.table("searchKey").insert(q.values());
                List<Row> goods = new ArrayList<Row>();
                for (Row c : a.table("commodity"))
                    if (q.has("key") && String.valueOf(c.get("name")).contains(q.str("key"))) goods.add(goodsView(a, c));
                List<Row> shops = shopsNear(a, q, q.str("key"), null);
                return Reply.ok(new Row().set("key", q.get("key")).set("commodity", goods).set("shop", shops.isEmpty() ? null : shops.get(0)));
            }
        });

        // ---- categories (system tree from the seed; a shop's own types)
        a.on(RETAILERS_SERVICE + "queryCommodityType", new Handler() {
            public Reply handle(Req q) {
                return Reply.rows(SocialApi.tree(a, "commodityType", 0));
            }
        });
        a.on(RETAILERS_SERVICE + "queryShopHomeADS", new Handler() {
            public Reply handle(Req q) {
                // 首页: 顶级分类, 及按分类分页的商品条
                List<Row> types = a.views(a.table("commodityType").where("pid", 0));
                List<Row> one = new ArrayList<Row>();
                one.add(new Row().set("commodityType", types).set("commodityTypeOption", types));
                return Reply.rows(one);
            }
        });
        a.on(RETAILERS_SERVICE + "queryShopHomeADSCommodity", new Handler() {
            public Reply handle(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row c : a.table("commodity"))
                    if (!q.has("commodityOptionTypeId") || c.is("commodityTypeId", q.get("commodityOptionTypeId"))
                            || c.is("commodityOptionTypeId", q.get("commodityOptionTypeId"))) out.add(goodsView(a, c));
                return Reply.rows(out);
            }
        });
        a.on(RETAILERS_SERVICE + "addShopCommodityType", new Handler() {
            public Reply handle(Req q) {
                Row r = a.table("shopCommodityType").insert(q.values().set("parentId", q.has("parentId") ? q.get("parentId") : 0));
                return Reply.ok(a.view(r));
            }
        });
        a.on(RETAILERS_SERVICE + "queryShopCommodityType", new Handler() {
            public Reply handle(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row r : a.table("shopCommodityType").where("shopId", q.get("shopId"))) {
                    if (!r.is("parentId", 0)) continue;
                    Row v = a.view(r);
                    v.put("childs", a.views(a.table("shopCommodityType").where("shopId", q.get("shopId"), "parentId", r.get("id"))));
                    out.add(v);
                }
                return Reply.rows(out);
            }
        });
        a.on(RETAILERS_SERVICE + "deleteShopCommodityType", new Handler() {
            public Reply handle(Req q) {
                if (!a.table("shopCommodityType").delete(q.get("id"))) return Reply.err("1", "分类不存在");
                a.table("shopCommodityType").deleteWhere("parentId", q.get("id"));
                return Reply.ok();
            }
        });
        a.on(RETAILERS_SERVICE + "addShopCommoditySpe", new Handler() {
            public Reply handle(Req q) {
                Row r = a.table("spe").insert(q.values("spe"));
                List<Row> childs = new ArrayList<Row>();
                Object spe = Api.parsed(q.get("spe"));
                if (spe instanceof Map) spe = MoneyApi.cast(spe).get("childs");
                if (spe instanceof List) {
                    for (Object o : (List<?>) spe) {
                        Row c = o instanceof Map ? new Row(MoneyApi.cast(o)) : new Row().set("name", o);
                        childs.add(a.table("speValue").insert(c.set("speId", r.get("id"))));
                    }
                } else {
                    for (String s : Api.csv(q.get("spe"))) childs.add(a.table("speValue").insert(new Row().set("name", s).set("speId", r.get("id"))));
                }
                r.put("childs", childs);
                return Reply.ok(a.view(r));
            }
        });
        a.list(RETAILERS_SERVICE + "queryShopCommoditySpe", "spe", "shopId");

        // ---- goods
        a.on(RETAILERS_SERVICE + "queryShopCommodity", new Handler() {
            public Reply handle(Req q) {
                List<Row> out = new ArrayList<Row>();
                if ("-1".equals(q.str("shopCommodityTypeId"))) q.params.remove("shopCommodityTypeId"); // 新品: the newest of every type
                for (Row c : Api.reversed(a.table("commodity").where(q.filter("shopId", "shopCommodityTypeId", "applyState",
                        "status", "countryId", "commodityTypeId")))) {
                    if (q.has("name") && !String.valueOf(c.get("name")).contains(q.str("name"))) continue;
                    if (!q.has("shopId") && !q.has("status") && !q.yes("isMySelf") && !c.is("status", 0) && c.containsKey("status")) continue;
                    out.add(goodsView(a, c));
                }
                final String order = q.str("order");
                final boolean desc = !"0".equals(q.str("orderType"));
                if (order != null && !order.isEmpty()) {
                    final String key = order.equals("1") ? "price" : order.equals("2") ? "sellingNum" : order.equals("3") ? "createTime" : order;
                    Collections.sort(out, new Comparator<Row>() {
                        public int compare(Row x, Row y) {
                            int c = key.equals("createTime") ? String.valueOf(x.get(key)).compareTo(String.valueOf(y.get(key)))
                                    : Double.compare(x.num(key), y.num(key));
                            return desc ? -c : c;
                        }
                    });
                }
                return Reply.paged(out, q);
            }
        });
        a.on(RETAILERS_SERVICE + "queryShopCommodityById", new Handler() {
            public Reply handle(Req q) {
                Row c = a.table("commodity").get(q.get("id"));
                if (c == null) return Reply.err("1", "商品不存在");
                Row v = goodsView(a, c);
                Row s = a.table("shop").get(c.get("shopId"));
                if (s != null) v.put("shop", shopView(a, s, q.get("userId")));
                v.put("isCollection", q.has("userId") && a.table("collection").find("userId", q.get("userId"), "type", 1, "objId", c.get("id")) != null ? 0 : 1);
                v.put("spe", a.views(a.table("spe").where("shopId", c.get("shopId"))));
                v.put("evaluate", a.views(a.table("evaluate").where("commodityId", c.get("id"))));
                return Reply.ok(v);
            }
        });
        a.on(RETAILERS_SERVICE + "updateShopCommodity", new Handler() {
            public Reply handle(Req q) {
                Row c = a.table("commodity").get(q.get("id"));
                if (c == null) return Reply.err("1", "商品不存在");
                c.putAll(q.values("id"));
                return Reply.ok(goodsView(a, c));
            }
        });
        a.delete(RETAILERS_SERVICE + "deleteShopCommodity", "commodity");
        a.on(RETAILERS_SERVICE + "querySideCommodity", new Handler() {
            public Reply handle(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row p : Api.reversed(a.table("rushBuy").rows())) {
                    Row c = a.table("commodity").get(p.get("commodityId"));
                    if (c == null) continue;
                    Row v = goodsView(a, c);
                    v.put("objId", p.get("id"));
                    v.put("buyType", 1);
                    v.put("consIntegral", p.get("consIntegral"));
                    v.put("countDownUtils", new Row().set("time", secondsTo(p.get("startTime")))); // seconds until the rush starts
                    Row s = a.table("shop").get(c.get("shopId"));
                    if (s != null) v.put("shop", shopView(a, s, null));
                    out.add(v);
                }
                return Reply.paged(out, q);
            }
        });

        // ---- cart
        a.on(USER_SERVICE + "addShoppingCart", new Handler() {
            public Reply handle(Req q) {
                Row c = a.table("commodity").get(q.get("commodityId"));
                if (c == null) return Reply.err("1", "商品不存在");
                Row r = a.table("cart").find(q.filter("userId", "commodityId", "speId"));
                if (r == null) r = a.table("cart").insert(q.values().set("num", Math.max(1, q.lng("num"))).set("shopId", c.get("shopId")));
                else r.put("num", r.lng("num") + Math.max(1, q.lng("num")));
                r.put("speName", speName(a, r.get("speId")));
                return Reply.ok(a.view(r));
            }
        });
        a.on(USER_SERVICE + "deleteShoppingCart", new Handler() {
            public Reply handle(Req q) {
                int n = 0;
                for (String id : Api.csv(q.get("id"))) n += a.table("cart").delete(id) ? 1 : 0;
                return n == 0 ? Reply.err("1", "数据不存在") : Reply.ok();
            }
        });
        a.on(USER_SERVICE + "queryShoppingCart", new Handler() {
            public Reply handle(Req q) {
                Map<Object, Row> shops = new LinkedHashMap<Object, Row>();
                for (Row r : Api.reversed(a.table("cart").where("userId", q.get("userId")))) {
                    Row c = a.table("commodity").get(r.get("commodityId"));
                    if (c == null) continue;
                    Object sid = Store.norm(c.get("shopId"));
                    Row sv = shops.get(sid);
                    if (sv == null) {
                        Row s = a.table("shop").get(sid);
                        sv = s == null ? new Row().set("id", sid).set("name", "") : shopView(a, s, null);
                        sv.put("shoppingCart", new ArrayList<Object>());
                        shops.put(sid, sv);
                    }
                    Row line = a.view(r);
                    line.put("commodity", goodsView(a, c));
                    @SuppressWarnings("unchecked") List<Object> cartLines = (List<Object>) sv.get("shoppingCart");
                    cartLines.add(line);
                }
                return Reply.paged(new ArrayList<Row>(shops.values()), q);
            }
        });

        // ---- orders
        a.on(USER_SERVICE + "addCommodityOrder", new Handler() {
            public Reply handle(Req q) {
                if (a.user(q.get("userId")) == null) return Reply.err("101", "用户不存在");
                final int orderType = (int) q.lng("orderType");
                final String promoTable = orderType == 1 ? "exchange" : orderType == 2 ? "rushBuy" : null;
                Object parsed = Api.parsed(q.get("shopAndCommodity"));
                if (parsed instanceof Map) parsed = java.util.Collections.singletonList(parsed);
                if (!(parsed instanceof List) || ((List<?>) parsed).isEmpty()) return Reply.err("1", "请选择商品");
                Row addr = a.table("address").get(q.get("receivingAddressId"));
                List<Row> orders = new ArrayList<Row>();
                double total = 0;
                for (Object shopEntry : (List<?>) parsed) {
                    Row shopPart = new Row(MoneyApi.cast(shopEntry));
                    Row shop = a.table("shop").get(shopPart.get("shopId"));
                    Object commodities = Api.parsed(shopPart.get("commodity"));
                    if (!(commodities instanceof List)) continue;
                    List<Row> lines = new ArrayList<Row>();
                    double price = 0, freight = 0, duty = 0;
                    int num = 0;
                    for (Object entry : (List<?>) commodities) {
                        Row item = new Row(MoneyApi.cast(entry));
                        // orderType 1 (points exchange) / 2 (rush-buy): commodityId is the promotion record's id
                        Row promo = promoTable == null ? null : a.table(promoTable).get(item.get("commodityId"));
                        if (promoTable != null && promo == null) return Reply.err("1", "活动不存在");
                        Row c = a.table("commodity").get(promo != null ? promo.get("commodityId") : item.get("commodityId"));
                        if (c == null) return Reply.err("1", "商品不存在");
                        int n = (int) Math.max(1, item.num("num"));
                        if (c.containsKey("stockNum") && c.num("stockNum") < n) return Reply.err("1", c.get("name") + " 库存不足");
                        double unit = orderType == 1 ? promo.num("consIntegral") : orderType == 2 ? 0 : c.num("price");
                        if (orderType == 1 && a.user(q.get("userId")).num("integral") < unit * n) return Reply.err("1", "积分不足");
                        Row line = new Row().set("commodityId", c.get("id")).set("commodityName", c.get("name"))
                                .set("commodityImgUrl", goodsView(a, c).get("imgUrl")).set("num", n).set("unitPrice", unit)
                                .set("speId", item.get("speId")).set("speName", speName(a, item.get("speId")))
                                .set("totalPrice", Store.money(unit * n)).set("totalFreight", c.num("freight"))
                                .set("totalImportDuty", Store.money(c.num("importDuty") * n)).set("status", 0)
                                .set("leaveMsg", shopPart.get("leaveMsg") == null ? "" : shopPart.get("leaveMsg"));
                        if (promo != null) line.put(promoTable + "Id", promo.get("id")); // counted() reads it as the promotion's purchasedCons
                        lines.add(line);
                        price += unit * n;
                        freight += c.num("freight");
                        duty += c.num("importDuty") * n;
                        num += n;
                    }
                    double orderPrice = Store.money(price + freight + duty);
                    Row o = new Row().set("userId", q.get("userId")).set("shopId", shopPart.get("shopId"))
                            .set("shopUserId", shop == null ? 0 : shop.get("userId"))
                            .set("shopName", shop == null ? "" : shop.get("name")).set("shopPhone", shop == null ? "" : shop.get("phone"))
                            .set("orderPrice", orderPrice).set("totalPrice", Store.money(price)).set("totalFreight", Store.money(freight))
                            .set("totalImportDuty", Store.money(duty)).set("totalNum", num).set("payStatus", 0).set("status", 0)
                            .set("orderType", q.has("orderType") ? q.get("orderType") : 0).set("priceType", q.get("priceType"))
                            .set("leaveMsg", shopPart.get("leaveMsg"))
                            .set("receivingAddressId", q.get("receivingAddressId"))
                            .set("receivingAddressConsignee", addr == null ? "" : addr.get("consignee"))
                            .set("receivingAddressTelNumber", addr == null ? "" : addr.get("telNum"))
                            .set("receivingAddressDistrict", addr == null ? "" : addr.get("cityComName"))
                            .set("receivingDetailedAddress", addr == null ? "" : addr.get("detailedAddress"))
                            .set("expressCode", "").set("expressNumber", "").set("payTime", "").set("payType", 0);
                    if (orderType == 1 || orderType == 2) { // paid with points (exchange) or free (rush-buy): no cashier
                        o.set("priceType", orderType == 1 ? 1 : 0).set("payStatus", 1).set("status", 1).set("payTime", Store.now());
                        if (orderType == 1) {
                            a.user(q.get("userId")).add("integral", -orderPrice);
                            MoneyApi.integralLog(a, q.get("userId"), -orderPrice, "积分兑换商品");
                        }
                    }
                    a.table("commodityOrder").insert(o);
                    o.put("orderNumber", "O" + o.get("id") + System.currentTimeMillis() % 100000000);
                    for (Row line : lines) {
                        line.put("orderId", o.get("id"));
                        a.table("orderCommodity").insert(line);
                    }
                    orders.add(o);
                    total += orderPrice;
                }
                if (orders.isEmpty()) return Reply.err("1", "请选择商品");
                Row po = MoneyApi.order(a, "002", q.get("userId"), total, null, null);
                for (Row o : orders) o.put("payNumber", po.get("orderNumber"));
                for (String cid : Api.csv(q.get("shopCartIds"))) a.table("cart").delete(cid);
                return Reply.ok(new Row().set("orderNumber", po.get("orderNumber")).set("orderPrice", Store.money(total))
                        .set("price", Store.money(total)));
            }
        });
        a.on(USER_SERVICE + "validateCommodityOrderStockNum", new Handler() {
            public Reply handle(Req q) {
                for (Row l : a.table("orderCommodity").where("orderId", q.get("orderId"))) {
                    Row c = a.table("commodity").get(l.get("commodityId"));
                    if (c == null || (c.containsKey("status") && !c.is("status", 0))) return Reply.err("1", "商品已下架");
                    if (c.containsKey("stockNum") && c.num("stockNum") < l.num("num")) return Reply.err("1", c.get("name") + " 库存不足");
                }
                return Reply.ok();
            }
        });
        a.on(USER_SERVICE + "queryCommodityOrder", new Handler() {
            public Reply handle(Req q) {
                List<Row> out = new ArrayList<Row>();
                List<Row> rows = q.has("shopId") ? a.table("commodityOrder").where("shopId", q.get("shopId"))
                        : a.table("commodityOrder").where("userId", q.get("userId"));
                for (Row o : Api.reversed(rows)) {
                    if (!tab(o, (int) q.lng("status"))) continue;
                    if (q.has("orderNumber") && !String.valueOf(o.get("orderNumber")).contains(q.str("orderNumber"))) continue; // the seller's search
                    out.add(orderView(a, o));
                }
                return Reply.paged(out, q);
            }
        });
        a.on(USER_SERVICE + "queryCommodityOrderForintegral", new Handler() {
            public Reply handle(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row o : Api.reversed(a.table("commodityOrder").where("userId", q.get("userId"), "priceType", 1))) out.add(orderView(a, o));
                return Reply.paged(out, q);
            }
        });
        a.on(USER_SERVICE + "queryCommodityOrderByNumber", new Handler() {
            public Reply handle(Req q) {
                Row o = a.table("commodityOrder").find("orderNumber", q.get("orderNumber"));
                if (o == null) o = a.table("commodityOrder").find("payNumber", q.get("orderNumber"));
                return o == null ? Reply.err("1", "订单不存在") : Reply.ok(orderView(a, o));
            }
        });
        a.on(USER_SERVICE + "queryCommodityOrderIntegralGenerateAward", new Handler() {
            public Reply handle(Req q) {
                List<Object> out = new ArrayList<Object>(); // result [text] (WinningDialog shows result[0])
                for (Row l : a.table("integralLog").where("userId", q.get("userId"), "orderId", q.get("orderId")))
                    out.add(l.get("reason") + "：获得" + Store.norm(l.get("integral")) + "积分");
                return Reply.rows(out);
            }
        });
        a.on(USER_SERVICE + "updateCommodityOrderStatus", new Handler() {
            public Reply handle(Req q) {
                Row o = a.table("commodityOrder").get(q.get("orderId"));
                if (o == null) return Reply.err("1", "订单不存在");
                boolean seller = o.is("shopUserId", q.get("userId"));
                int st = (int) q.lng("status"), ps = (int) o.num("payStatus");
                if (st == 0 && seller) { // ship with the courier number
                    if (ps != 1) return Reply.err("1", "订单不是待发货状态");
                    o.put("expressCode", q.get("expressCode"));
                    o.put("expressNumber", q.get("expressNumber"));
                    setStatus(o, 3);
                } else if (st == 0) { // buyer cancels an unpaid order
                    if (ps != 0) return Reply.err("1", "订单已支付，不能取消");
                    setStatus(o, 2);
                } else if (st == 1) { // buyer confirms receipt: the shop is paid
                    if (ps != 3 && ps != 1) return Reply.err("1", "订单不是待收货状态");
                    setStatus(o, 4);
                    for (Row l : a.table("orderCommodity").where("orderId", o.get("id"))) l.put("status", 1); // each line received
                    payShop(a, o, o.num("orderPrice"));
                } else if (st == 2 || st == 3) { // seller agrees / refuses a refund
                    if (ps != 5 && ps != 8) return Reply.err("1", "订单没有退款申请");
                    Row refund = a.table("refund").find("orderId", o.get("id"));
                    if (st == 2) {
                        double back = refund != null && refund.num("price") > 0 ? refund.num("price") : o.num("orderPrice");
                        MoneyApi.move(a, null, a.user(o.get("userId")), back, MoneyApi.OBJ_REFUND, "购买商品退款", o.get("orderNumber"));
                    }
                    if (refund != null) refund.put("status", st == 2 ? 1 : 2); // 1 agreed, 2 refused
                    setStatus(o, st == 2 ? (ps == 8 ? 9 : 6) : 7);
                } else if (st == 4) { // buyer withdraws his refund request
                    setStatus(o, o.containsKey("prevPayStatus") ? (int) o.num("prevPayStatus") : 1);
                    a.table("refund").deleteWhere("orderId", o.get("id"));
                } else if (st == 5) { // refund request
                    o.put("prevPayStatus", ps);
                    setStatus(o, 5);
                } else {
                    return Reply.err("1", "状态不正确");
                }
                return Reply.ok(orderView(a, o));
            }
        });
        a.on(USER_SERVICE + "updateCommodityOrderCommodityStatus", new Handler() {
            public Reply handle(Req q) {
                Row l = a.table("orderCommodity").get(q.get("id"));
                if (l == null) return Reply.err("1", "数据不存在");
                l.put("status", q.get("status"));
                Row o = a.table("commodityOrder").get(l.get("orderId"));
                if (o != null && q.lng("status") == 1) {
                    boolean all = true;
                    for (Row x : a.table("orderCommodity").where("orderId", o.get("id"))) all &= x.is("status", 1);
                    if (all && (int) o.num("payStatus") == 3) {
                        setStatus(o, 4);
                        payShop(a, o, o.num("orderPrice"));
                    }
                }
                return Reply.ok(a.view(l));
            }
        });
        a.on(USER_SERVICE + "deleteCommodityOrder", new Handler() {
            public Reply handle(Req q) {
                Row o = a.table("commodityOrder").get(q.get("id"));
                if (o == null || !o.is("userId", q.get("userId"))) return Reply.err("1", "订单不存在");
                if (q.lng("type") == 0) { // cancel
                    if (!o.is("payStatus", 0)) return Reply.err("1", "订单已支付，不能取消");
                    setStatus(o, 2);
                } else {
                    int ps = (int) o.num("payStatus");
                    if (ps == 1 || ps == 3 || ps == 5) return Reply.err("1", "订单进行中，不能删除");
                    a.table("commodityOrder").delete(o.get("id"));
                    a.table("orderCommodity").deleteWhere("orderId", o.get("id"));
                }
                return Reply.ok();
            }
        });
        a.on(USER_SERVICE + "queryCommodityOrderExpress", new Handler() {
            public Reply handle(Req q) { // no courier service here: the number as it was entered
                return Reply.ok(new Row().set("code", q.get("code")).set("number", q.get("number")).set("time", Store.now())
                        .set("context", "快递单号 " + q.str("number") + "，物流信息暂无").set("status", "0"));
            }
        });
        a.on(USER_SERVICE + "queryCommodityOrderExpressStatus", new Handler() {
            public Reply handle(Req q) {
                Row o = a.table("commodityOrder").find("expressNumber", q.get("number"));
                return Reply.ok(o != null && o.is("payStatus", 4) ? "0" : "1"); // result ["0"] = signed for (the order is received)
            }
        });

        // ---- refunds and evaluations
        a.on(USER_SERVICE + "queryCommodityOrderRefund", new Handler() {
            public Reply handle(Req q) {
                return Reply.rows(a.views(a.table("refund").where(q.filter("orderId", "orderCommodityId"))));
            }
        });
        a.on(USER_SERVICE + "updateCommodityOrderRefundStatus", new Handler() {
            public Reply handle(Req q) {
                Row r = a.table("refund").get(q.get("id"));
                if (r == null) return Reply.err("1", "退款申请不存在");
                r.put("status", q.get("status"));
                return Reply.ok(a.view(r));
            }
        });
        a.delete(USER_SERVICE + "deleteCommodityOrderRefund", "refund");
        a.on(USER_SERVICE + "addCommodityOrderRefund", new Handler() {
            public Reply handle(Req q) {
                Row o = a.table("commodityOrder").get(q.get("orderId"));
                if (o == null || !o.is("userId", q.get("userId"))) return Reply.err("1", "订单不存在");
                int ps = (int) o.num("payStatus");
                if (ps != 1 && ps != 3 && ps != 4) return Reply.err("1", "订单当前不能申请退款");
                if (a.table("refund").find("orderId", o.get("id")) != null) return Reply.err("1", "已申请过退款");
                Row r = a.table("refund").insert(q.values().set("status", 0).set("shopId", o.get("shopId"))
                        .set("orderNumber", o.get("orderNumber")));
                o.put("prevPayStatus", ps);
                setStatus(o, ps == 4 ? 8 : 5);
                return Reply.ok(a.view(r));
            }
        });
        a.on(USER_SERVICE + "updateCommodityOrderRefund", new Handler() {
            public Reply handle(Req q) {
                Row r = a.table("refund").get(q.get("id"));
                if (r == null || !r.is("userId", q.get("userId"))) return Reply.err("1", "退款申请不存在");
                r.putAll(q.values("id"));
                r.put("status", 0);
                return Reply.ok(a.view(r));
            }
        });
        a.on(USER_SERVICE + "addCommodityEvaluate", new Handler() {
            public Reply handle(Req q) {
                // the review screen knows only the order line (orderId may be 0): the line names its order
                Row first = Api.csv(q.get("orderCommodityId")).isEmpty() ? null : a.table("orderCommodity").get(Api.csv(q.get("orderCommodityId")).get(0));
                Row o = a.table("commodityOrder").get(q.lng("orderId") > 0 || first == null ? q.get("orderId") : first.get("orderId"));
                if (o == null || !o.is("userId", q.get("userId"))) return Reply.err("1", "订单不存在");
                if (!o.is("payStatus", 4)) return Reply.err("1", "确认收货后才能评价");
                int n = 0;
                for (String id : Api.csv(q.get("orderCommodityId"))) {
                    Row l = a.table("orderCommodity").get(id);
                    if (l == null || !l.is("orderId", o.get("id"))) continue;
                    a.table("evaluate").insert(new Row().set("commodityId", l.get("commodityId")).set("orderId", o.get("id"))
                            .set("orderCommodityId", l.get("id")).set("userId", q.get("userId")).set("shopId", o.get("shopId"))
                            .set("type", q.get("type")).set("content", q.str("content")).set("shopSeply", ""));
                    l.put("isEvaluate", 1);
                    n++;
                }
                if (n == 0) return Reply.err("1", "请选择商品");
                boolean all = true;
                for (Row l : a.table("orderCommodity").where("orderId", o.get("id"))) all &= l.is("isEvaluate", 1);
                if (all) o.put("isEvaluate", 1);
                return Reply.ok();
            }
        });
        a.on(USER_SERVICE + "queryCommodityEvaluate", new Handler() {
            public Reply handle(Req q) { // type 0 = all, 1 good, 2 medium, 3 bad
                List<Row> out = new ArrayList<Row>();
                for (Row r : Api.reversed(a.table("evaluate").where("commodityId", q.get("commodityId"))))
                    if (q.lng("type") <= 0 || r.is("type", q.get("type"))) out.add(a.view(r));
                return Reply.paged(out, q);
            }
        });
        a.list(USER_SERVICE + "queryCommodityEvaluateForOrder", "evaluate", "orderId", "orderCommodityId");
        a.on(USER_SERVICE + "replyCommodityEvaluate", new Handler() {
            public Reply handle(Req q) {
                Row r = a.table("evaluate").get(q.get("id"));
                if (r == null) return Reply.err("1", "评价不存在");
                r.put("shopSeply", q.str("content"));
                return Reply.ok(a.view(r));
            }
        });

        // ---- promotions (added through SellerApi)
        promo(a, "queryVIPCommodity", "deleteVIPCommodity", "vipCommodity");
        promo(a, "queryExchange", "deleteExchange", "exchange");
        promo(a, "queryDirectSeedingSellCommodity", "deleteDirectSeedingSellCommodity", "dsSellCommodity");
        promo(a, "querySlideScreenAdv", "deleteSlideScreenAdv", "slideScreenAdv");
        a.on(MP_SERVICE + "queryReleaseRushBuy", new Handler() {
            public Reply handle(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row p : Api.reversed(a.table("rushBuy").where(q.filter("startTime", "status")))) {
                    if (q.yes("isMyself") && !p.is("userId", q.get("userId"))) continue;
                    Row v = counted(a, promoView(a, p), "rushBuy");
                    v.put("timeStatus", slotStatus(p.get("startTime")));
                    out.add(v);
                }
                return Reply.paged(out, q);
            }
        });
        a.delete(MP_SERVICE + "deleteReleaseRushBuy", "rushBuy");
        a.on(MP_SERVICE + "queryGenerateAward", new Handler() { // the free rush-buy's draw: award 1 wins (the wheel's success sector), 2-4 miss
            public Reply handle(Req q) {
                Row p = a.table("rushBuy").find(q.filter("commodityId", "shopId"));
                if (p == null) return Reply.err("1", "抢购不存在");
                boolean win = a.table("award").where("rushBuyId", p.get("id"), "win", 1).size() < p.num("cons")
                        && a.table("award").find("rushBuyId", p.get("id"), "userId", q.get("userId")) == null;
                a.table("award").insert(new Row().set("rushBuyId", p.get("id")).set("userId", q.get("userId")).set("win", win ? 1 : 0));
                return Reply.ok(new Row().set("id", win ? 1 : 2 + a.random.nextInt(3)));
            }
        });
        a.on(MP_SERVICE + "queryReleaseTimelt", new Handler() { // a slot's rush lasts an hour from its start (as HuodongcuxiaoAdapter counts it)
            public Reply handle(Req q) {
                List<Row> out = a.views(a.table("releaseTime").rows());
                for (Row v : out) {
                    v.put("status", slotStatus(v.get("startTime")));
                }
                return Reply.rows(out);
            }
        });
        a.on(MP_SERVICE + "addDirectSeedingSellCommodity", new Handler() {
            public Reply handle(Req q) {
                Row c = a.table("commodity").get(q.get("commodityId"));
                if (c == null) return Reply.err("1", "商品不存在");
                return Reply.ok(promoView(a, a.table("dsSellCommodity").insert(q.values().set("shopId", c.get("shopId")).set("status", 0))));
            }
        });
        a.on(MP_SERVICE + "querySlideScreenAdvForLock", new Handler() {
            public Reply handle(Req q) {
                List<Row> ads = a.table("slideScreenAdv").rows();
                if (ads.isEmpty()) return Reply.rows(ads);
                Row ad = ads.get(a.random.nextInt(ads.size()));
                Row v = promoView(a, ad);
                if (Store.blank(v.get("url"))) v.put("url", "http://www.mall-service.example/static/html/gywm.html");
                if (!v.containsKey("type")) v.put("type", 0);
                return Reply.ok(v);
            }
        });
        a.on(MP_SERVICE + "querySlideScreenAdvLog", new Handler() {
            public Reply handle(Req q) {
                List<Row> out = new ArrayList<Row>();
                for (Row l : Api.reversed(a.table("slideScreenLog").where("advId", q.get("advId")))) {
                    Row u = a.user(l.get("userId"));
                    Row v = a.view(l);
                    v.put("nickName", u == null ? "" : u.get("nickName"));
                    v.put("headPortrait", u == null ? "" : u.get("headPortraitPathUrl"));
                    out.add(v);
                }
                return Reply.paged(out, q);
            }
        });
    }

    /** The names of the chosen spec values: SpecDialog sends speId as "group,valueId,group,valueId..." (or one value id). */
    static String speName(Api a, Object speId) {
        List<String> parts = Api.csv(speId);
        StringBuilder out = new StringBuilder();
        for (int i = parts.size() > 1 ? 1 : 0; i < parts.size(); i += parts.size() > 1 ? 2 : 1) {
            Row sv = a.table("speValue").get(parts.get(i));
            if (sv != null) out.append(out.length() == 0 ? "" : "   ").append(sv.get("name"));
        }
        return out.toString();
    }

    /** Seconds from now to a start time ("HH:mm" today, or "yyyy-MM-dd HH:mm[:ss]"); negative once it passed. */
    static long secondsTo(Object start) {
        String t = String.valueOf(start);
        try {
            java.time.LocalDateTime at = t.length() <= 5 ? java.time.LocalDate.now().atTime(java.time.LocalTime.parse(t))
                    : java.time.LocalDateTime.parse((t.length() == 16 ? t + ":00" : t).replace(' ', 'T'));
            return java.time.Duration.between(java.time.LocalDateTime.now(), at).getSeconds();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A rush starting then: 0 open for the hour from its start, 1 to come, 2 over (as RushBuyAdapter reads timeStatus). */
    static int slotStatus(Object start) {
        long t = secondsTo(start);
        return t > 0 ? 1 : t > -3600 ? 0 : 2;
    }

    /** purchasedCons: the units ordered through the promotion (its id on the order lines); a rush-buy's rushBuyCons: the users who drew its wheel. */
    static Row counted(Api a, Row v, String table) {
        int units = 0;
        for (Row l : a.table("orderCommodity").where(table + "Id", v.get("id"))) units += (int) l.num("num");
        v.put("purchasedCons", units);
        java.util.Set<String> drew = new java.util.HashSet<String>();
        if (table.equals("rushBuy")) for (Row d : a.table("award").where("rushBuyId", v.get("id"))) drew.add(d.str("userId"));
        v.put("rushBuyCons", drew.size());
        return v;
    }

    /** A promotion row with its commodity's name and picture. */
    static Row promoView(Api a, Row p) {
        Row v = a.view(p);
        Row c = a.table("commodity").get(p.get("commodityId"));
        if (c != null) {
            Row g = goodsView(a, c);
            if (!v.containsKey("commodityName")) v.put("commodityName", c.get("name"));
            v.put("commodityImgUrl", g.get("imgUrl"));
            if (!v.containsKey("imgUrl")) v.put("imgUrl", g.get("imgUrl"));
            if (!v.containsKey("oldPrice")) v.put("oldPrice", c.num("price"));
            if (!v.containsKey("shopId")) v.put("shopId", c.get("shopId"));
        }
        for (String k : new String[]{"cons", "consIntegral", "purchasedCons", "consPeople", "rushBuyCons", "status", "timeStatus"})
            if (!v.containsKey(k)) v.put(k, 0);
        return v;
    }

    static void promo(final Api a, String query, String delete, final String table) {
        a.on(MP_SERVICE + query, new Handler() {
            public Reply handle(Req q) {
                List<Row> out = new ArrayList<Row>();
                boolean mine = q.has("userId") && !(q.has("isMyself") && q.lng("isMyself") == 1); // the merchant's own list
                for (Row p : Api.reversed(a.table(table).rows())) {
                    if (mine && !p.is("userId", q.get("userId"))) continue;
                    Row v = counted(a, promoView(a, p), table);
                    if (table.equals("slideScreenAdv")) v.put("consPeople", a.table("slideScreenLog").where("advId", p.get("id")).size()); // 划屏人数: its logged swipes
                    out.add(v);
                }
                return Reply.paged(out, q);
            }
        });
        a.delete(MP_SERVICE + delete, table);
    }

    /** The order list tabs: 0 all, 1 unpaid, 2 to ship, 3 to receive, 4 to evaluate, 5 refund / after-sale; the seller's
     * list also sends 6 done and 7 evaluated. */
    static boolean tab(Row o, int tab) {
        int ps = (int) o.num("payStatus");
        switch (tab) {
            case 1: return ps == 0;
            case 2: return ps == 1;
            case 3: return ps == 3;
            case 4: return ps == 4 && !o.is("isEvaluate", 1);
            case 5: return ps >= 5;
            case 6: return ps == 4; // the seller's 交易成功
            case 7: return ps == 4 && o.is("isEvaluate", 1); // the seller's 待回复 (evaluated)
            default: return true;
        }
    }

    static void setStatus(Row o, int ps) {
        o.put("payStatus", ps);
        o.put("status", ps);
        if (ps == 3) o.put("receiptTime", "7 00:00:00");
        if (ps == 4) o.put("receiptTime", Store.now());
        if (ps == 5) o.put("distanceRefundTime", "2 00:00:00");
    }

    static void payShop(Api a, Row o, double price) {
        Row owner = a.user(o.get("shopUserId"));
        if (owner == null) return;
        owner.add("balanceRetailers", price);
        MoneyApi.log(a, true, owner.get("id"), price, MoneyApi.OBJ_SHOP, "商品订单收入", o.get("userId"), o.get("orderNumber"));
        for (Row l : a.table("orderCommodity").where("orderId", o.get("id"))) {
            Row c = a.table("commodity").get(l.get("commodityId"));
            if (c != null) {
                c.put("sellingNum", c.lng("sellingNum") + l.lng("num"));
                if (c.containsKey("stockNum")) c.put("stockNum", Math.max(0, c.lng("stockNum") - l.lng("num")));
            }
        }
    }

    /** An order with its lines as "commodity" and, for the older list, "shopOrCommodity". */
    static Row orderView(Api a, Row o) {
        Row v = a.view(o);
        List<Row> lines = a.views(a.table("orderCommodity").where("orderId", o.get("id")));
        v.put("commodity", lines);
        Row soc = new Row().set("shopId", o.get("shopId")).set("shopName", o.get("shopName")).set("commodity", lines);
        List<Row> socs = new ArrayList<Row>();
        socs.add(soc);
        v.put("shopOrCommodity", socs);
        if (o.is("payStatus", 0)) v.put("distancePayTime", "00:30:00");
        if (!v.containsKey("receiptTime")) v.put("receiptTime", "7 00:00:00");
        if (!v.containsKey("distanceRefundTime")) v.put("distanceRefundTime", "2 00:00:00");
        return v;
    }
}
