/* Stand-in for the app's backend (the real server can't be had here): routing, the reply envelope and
 * the generic table handlers (list / get / add / update / delete over a Store table). The specific
 * logic lives in UserApi, MoneyApi, ShopApi, SellerApi and SocialApi. */
package com.evlera.nl.server;

import com.evlera.nl.server.Store.Row;
import com.evlera.nl.server.Store.Table;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class Api {

    /** Where the server's images are served (a QR code's name gives that code, any other a small PNG; see image()). */
    static final String IMG = "http://www.mall-service.example/static/img/";

    interface Handler {
        Reply handle(Req q);
    }

    final Store store;
    final Map<String, Object> seed;
    final Random random = new Random();
    private final Map<String, Handler> routes = new HashMap<String, Handler>();

    @SuppressWarnings("unchecked")
    Api(Store store, Map<String, Object> seed) {
        this.store = store;
        this.seed = seed;
        // seed tables (only what no screen of the app creates)
        Map<String, Object> tables = (Map<String, Object>) seed.get("tables");
        if (tables != null) {
            for (Map.Entry<String, Object> e : tables.entrySet()) {
                for (Object r : (List<Object>) e.getValue()) store.table(e.getKey()).insert(new Row((Map<String, Object>) r));
            }
        }
        UserApi.register(this);
        MoneyApi.register(this);
        ShopApi.register(this);
        SocialApi.register(this);
        SellerApi.register(this);
    }

    void on(String path, Handler h) {
        if (routes.put(path, h) != null) throw new IllegalStateException("route twice: " + path);
    }

    String call(String path, Map<String, Object> params) {
        Handler h = routes.get(path);
        Reply r;
        if (h == null) {
            System.out.println("backend stand-in: no endpoint " + path);
            r = Reply.err("404", "接口不存在: " + path);
        } else {
            synchronized (store) {
                r = h.handle(new Req(params));
            }
        }
        return r.json();
    }

    // ---------------------------------------------------------------- request / reply

    static final class Req {
        final Row params;

        Req(Map<String, Object> params) {
            this.params = new Row(params);
        }

        Object get(String k) {
            return params.get(k);
        }

        String str(String k) {
            Object v = params.get(k);
            return v == null ? null : String.valueOf(v).trim();
        }

        double num(String k) {
            return Store.num(params.get(k));
        }

        long lng(String k) {
            return (long) Store.num(params.get(k));
        }

        boolean has(String k) {
            return !Store.blank(params.get(k));
        }

        /** A yes-flag as the app sends them (isMyself, isParticipate...): 0 means yes. */
        boolean yes(String k) {
            return has(k) && Store.eq(params.get(k), 0);
        }

        int pageNum() {
            return has("pageNum") ? Math.max(1, (int) lng("pageNum")) : 1;
        }

        int pageSize() {
            if (has("pageSize")) return Math.max(1, (int) lng("pageSize"));
            if (has("size")) return Math.max(1, (int) lng("size"));
            return 10;
        }

        /** The sent values without paging keys (what a create or update stores). */
        Row values(String... drop) {
            Row r = new Row(params);
            r.remove("pageNum");
            r.remove("pageSize");
            for (String k : drop) r.remove(k);
            return r;
        }

        /** Filter pairs for Table.where(): each key with the sent value, null when not sent. */
        Object[] filter(String... keys) {
            Object[] kv = new Object[keys.length * 2];
            for (int i = 0; i < keys.length; i++) {
                kv[2 * i] = keys[i];
                kv[2 * i + 1] = has(keys[i]) ? params.get(keys[i]) : null;
            }
            return kv;
        }
    }

    static final class Reply {
        String code = "0";
        String msg = "成功";
        final List<Object> result = new ArrayList<Object>();
        Map<String, Object> page;

        static Reply ok(Object... rows) {
            Reply r = new Reply();
            r.result.addAll(Arrays.asList(rows));
            return r;
        }

        static Reply rows(Collection<?> rows) {
            Reply r = new Reply();
            r.result.addAll(rows);
            return r;
        }

        static Reply err(String code, String msg) {
            Reply r = new Reply();
            r.code = code;
            r.msg = msg;
            return r;
        }

        Reply code(String c) {
            code = c;
            return this;
        }

        Reply msg(String m) {
            msg = m;
            return this;
        }

        /** One page (pageNum 1-based, pageSize/size or 10) of the given rows. */
        static Reply paged(List<?> all, Req q) {
            int n = q.pageNum(), size = q.pageSize(), total = all.size();
            int from = Math.min(total, (n - 1) * size), to = Math.min(total, from + size);
            Reply r = rows(all.subList(from, to));
            r.page = page(n, size, total);
            return r;
        }

        static Map<String, Object> page(int number, int size, int total) {
            Map<String, Object> pg = new LinkedHashMap<String, Object>();
            pg.put("number", number);
            pg.put("size", size);
            pg.put("totalElements", total);
            pg.put("totalPages", Math.max(1, (total + size - 1) / size));
            return pg;
        }

        String json() {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("code", code);
            m.put("msg", msg);
            m.put("result", result);
            m.put("page", page != null ? page : page(1, Math.max(1, result.size()), result.size()));
            return Json.write(m);
        }
    }

    // ---------------------------------------------------------------- views

    static final Set<String> SECRET = new HashSet<String>(Arrays.asList("password", "payPassword"));

    Table table(String name) {
        return store.table(name);
    }

    Row user(Object id) {
        return table("user").get(id);
    }

    /** What other users see of a user (nested as "user", "toUser"... in rows). */
    Row pub(Row u) {
        Row v = new Row();
        if (u == null) return v;
        for (String k : new String[]{"id", "nickName", "telNum", "headPortraitPathUrl", "headPortraitPath",
                "backgroundPathUrl", "neteaseUserName", "cityId", "cityName", "autograph", "gender", "sex", "age",
                "industryId", "idCode", "cytVipYear", "dsId", "isDirectSeeding", "identity"}) {
            if (u.containsKey(k)) v.put(k, u.get(k));
        }
        Row industry = table("industry").get(u.get("industryId"));
        if (industry != null) v.put("industryName", industry.get("name"));
        v.put("userId", u.get("id"));
        v.put("charindex", charindex(u.get("nickName")));
        v.put("beFollowNum", table("follow").where("beFollowUserId", u.get("id")).size());
        v.put("followNum", table("follow").where("followUserId", u.get("id")).size());
        return v;
    }

    /** The contacts' index letter (SortUtils, MailListActivity): the first letter of the nickname's pinyin. The JDK
     * has no pinyin table, so this takes the nickname's first character when it is an ASCII letter, else "#". */
    static String charindex(Object nickName) {
        String n = nickName == null ? "" : String.valueOf(nickName).trim();
        char c = n.isEmpty() ? '#' : Character.toUpperCase(n.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /** A stored row as the app reads it: no secrets; every xxxUserId also gives xxxUser (nested
     * user), xxxUserNickName and xxxUserHeadPortraitPath(Url). */
    Row view(Row r) {
        Row v = new Row();
        for (Map.Entry<String, Object> e : r.entrySet()) if (!SECRET.contains(e.getKey())) v.put(e.getKey(), e.getValue());
        for (Map.Entry<String, Object> e : new ArrayList<Map.Entry<String, Object>>(r.entrySet())) {
            String k = e.getKey();
            if (!(k.equals("userId") || k.endsWith("UserId")) || Store.blank(e.getValue())) continue;
            Row u = user(e.getValue());
            if (u == null) continue;
            String pre = k.substring(0, k.length() - 2);
            if (!v.containsKey(pre)) v.put(pre, pub(u));
            if (!v.containsKey(pre + "NickName")) v.put(pre + "NickName", u.get("nickName"));
            if (!v.containsKey(pre + "HeadPortraitPathUrl")) v.put(pre + "HeadPortraitPathUrl", u.get("headPortraitPathUrl"));
            if (!v.containsKey(pre + "HeadPortraitPath")) v.put(pre + "HeadPortraitPath", u.get("headPortraitPathUrl"));
        }
        return v;
    }

    List<Row> views(List<Row> rows) {
        List<Row> out = new ArrayList<Row>();
        for (Row r : rows) out.add(view(r));
        return out;
    }

    static List<Row> reversed(List<Row> rows) {
        List<Row> out = new ArrayList<Row>(rows);
        java.util.Collections.reverse(out);
        return out;
    }

    /** Csv text or a JSON array as a list of trimmed strings. */
    static List<String> csv(Object v) {
        List<String> out = new ArrayList<String>();
        if (v instanceof Collection) {
            for (Object o : (Collection<?>) v) out.add(Store.norm(o));
        } else if (!Store.blank(v)) {
            for (String s : String.valueOf(v).replace("[", "").replace("]", "").replace("\"", "").split("[,;]")) {
                if (!s.trim().isEmpty()) out.add(Store.norm(s.trim()));
            }
        }
        return out;
    }

    /** Parses a JSON value sent as text (fastjson toJSONString) or as JSON already. */
    static Object parsed(Object v) {
        if (v instanceof String) {
            try {
                return Json.parse((String) v);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return v;
    }

    // ---------------------------------------------------------------- generic handlers

    /** A (paged) list of a table filtered by the given keys when sent, newest first. */
    void list(String path, final String table, final String... keys) {
        on(path, new Handler() {
            @Override
            public Reply handle(Req q) {
                return Reply.paged(views(reversed(table(table).where(q.filter(keys)))), q);
            }
        });
    }

    /** One row by id (idKey names the request key holding it), as result[0]. */
    void get(String path, final String table, final String idKey) {
        on(path, new Handler() {
            @Override
            public Reply handle(Req q) {
                Row r = table(table).get(q.get(idKey));
                return r == null ? Reply.err("1", "数据不存在") : Reply.ok(view(r));
            }
        });
    }

    /** Stores the sent values as a new row and returns it. */
    void add(String path, final String table) {
        on(path, new Handler() {
            @Override
            public Reply handle(Req q) {
                return Reply.ok(view(table(table).insert(q.values())));
            }
        });
    }

    /** Puts the sent values into the row with the id in idKey. */
    void update(String path, final String table, final String idKey) {
        on(path, new Handler() {
            @Override
            public Reply handle(Req q) {
                Row r = table(table).get(q.get(idKey));
                if (r == null) return Reply.err("1", "数据不存在");
                r.putAll(q.values(idKey, "id"));
                return Reply.ok(view(r));
            }
        });
    }

    /** Deletes the row with the id in "id", or (without an id) the rows matching the given keys. */
    void delete(String path, final String table, final String... keys) {
        on(path, new Handler() {
            @Override
            public Reply handle(Req q) {
                int n;
                if (keys.length == 0) n = table(table).delete(q.get("id")) ? 1 : 0;
                else n = table(table).deleteWhere(q.filter(keys));
                return n == 0 ? Reply.err("1", "数据不存在") : Reply.ok();
            }
        });
    }

    // ---------------------------------------------------------------- the IM cloud

    /** Tells the IM stand-in's cloud (com.netease.nimlib.local.Cloud) what NetEase's server API learns from the
     * real backend: a user's profile (serverPutUser) or a team (serverPutTeam, an advanced team). Only when that
     * class is loadable in this JVM with Android's main looper running (the app's tests and the start command run
     * both); nothing otherwise. */
    void im(String method, Object... args) {
        try {
            ClassLoader cl = Api.class.getClassLoader();
            Class<?> c = Class.forName("com.netease.nimlib.local.Cloud", true, cl);
            if (Class.forName("android.os.Looper", true, cl).getMethod("getMainLooper").invoke(null) == null) return;
            if (method.equals("serverPutTeam")) { // (tid, name, creator, members) -> (tid, name, TeamTypeEnum.Advanced, creator, members)
                @SuppressWarnings({"unchecked", "rawtypes"})
                Object advanced = Enum.valueOf((Class) Class.forName("com.netease.nimlib.sdk.team.constant.TeamTypeEnum", true, cl), "Advanced");
                args = new Object[]{args[0], args[1], advanced, args[2], args[3]};
            }
            Object cloud = c.getMethod("get").invoke(null);
            for (java.lang.reflect.Method m : c.getMethods()) {
                if (m.getName().equals(method)) {
                    m.invoke(cloud, args);
                    return;
                }
            }
        } catch (ClassNotFoundException | LinkageError e) {
            // no IM stand-in in this JVM
        } catch (Exception e) {
            System.out.println("backend stand-in: IM cloud " + method + ": " + (e.getCause() != null ? e.getCause() : e));
        }
    }

    // ---------------------------------------------------------------- pages

    @SuppressWarnings("unchecked")
    String staticPage(String name) {
        Map<String, Object> pages = (Map<String, Object>) seed.get("pages");
        Object title = pages == null ? null : pages.get(name);
        if (title == null) return null;
        return html(String.valueOf(title), "<p>" + title + "</p>");
    }

    String sharePage(String id) {
        Row association = table("association").get(id);
        if (association == null) return html("分享", "<p>内容不存在</p>");
        Row u = user(association.get("userId"));
        return html("分享", "<p>" + esc(u == null ? "" : String.valueOf(u.get("nickName"))) + "</p><p>"
                + esc(String.valueOf(association.get("content"))) + "</p>");
    }

    /** The image at a QR code's URL: the QR code of what the URL names, in the forms the app's scan reads
     * (NewMainActivity): a user {type 0, userId}, a payment code {type 1, userId}, a receipt code {type 2, userId,
     * price, remarks, nickName}, a team {type 3, id}, a shop {shopId, isShopUnderLinePay 0: may be paid}, and the
     * download page's URL. Null for the other images and for what the store does not hold. */
    @SuppressWarnings("unchecked")
    byte[] image(String name, Map<String, String> query) {
        Map<String, Object> code = new LinkedHashMap<String, Object>();
        Matcher m = Pattern.compile("(user|shop|team)_ewm_(\\d+)\\.png").matcher(name);
        if (m.matches()) {
            if (table(m.group(1)).get(m.group(2)) == null) return null;
            if (m.group(1).equals("shop")) {
                code.put("shopId", m.group(2));
                code.put("isShopUnderLinePay", 0);
            } else {
                code.put("type", m.group(1).equals("user") ? "0" : "3");
                code.put(m.group(1).equals("user") ? "userId" : "id", m.group(2));
            }
        } else if (name.equals("payment_code.png") || name.equals("receipt_code.png")) {
            Row u = user(query.get("userId"));
            if (u == null) return null;
            boolean receipt = name.startsWith("receipt");
            code.put("type", receipt ? "2" : "1");
            code.put("userId", u.str("id"));
            if (receipt) {
                if (query.containsKey("price")) code.put("price", query.get("price"));
                if (query.containsKey("remarks")) code.put("remarks", query.get("remarks"));
                code.put("nickName", u.get("nickName"));
            }
        } else if (name.equals("download_ewm.png")) {
            return qr(String.valueOf(((Map<String, Object>) seed.get("appVersion")).get("downloadUrl")));
        } else {
            return null;
        }
        return qr(Json.write(code));
    }

    /** The text as a QR code, a PNG (UTF-8, 200 px). */
    static byte[] qr(String text) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 2);
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200, hints);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
