/* Stand-in for the app's backend (the real server can't be had here): the in-memory table store.
 * Every table is a list of rows (maps of the keys the app sent plus the ids and derived keys the
 * server adds). Values are loosely typed like the app sends them: "5" equals 5.
 * Test code reaches it through BackendServer.store(), e.g.
 *   store.table("user").find("telNum", "13800000000").put("isMemberPay", 1); */
package com.evlera.nl.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {

    private final Map<String, Table> tables = new LinkedHashMap<String, Table>();

    /** The table of that name (made on first use). */
    public synchronized Table table(String name) {
        Table t = tables.get(name);
        if (t == null) {
            t = new Table(name);
            tables.put(name, t);
        }
        return t;
    }

    // ---- loose value helpers ----

    /** A value as a comparable text: numbers without a trailing ".0", trimmed strings. */
    public static String norm(Object v) {
        if (v == null) return null;
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            if (d == Math.rint(d) && Math.abs(d) < 1e15) return String.valueOf((long) d);
            return String.valueOf(d);
        }
        if (v instanceof Boolean) return ((Boolean) v) ? "1" : "0";
        String s = String.valueOf(v).trim();
        if (s.matches("-?\\d+(\\.\\d+)?") && !(s.length() > 1 && s.startsWith("0") && !s.startsWith("0."))) {
            try {
                return norm(Double.valueOf(s));
            } catch (NumberFormatException e) {
                return s;
            }
        }
        return s;
    }

    public static boolean eq(Object a, Object b) {
        String x = norm(a), y = norm(b);
        return x == null ? y == null : x.equals(y);
    }

    public static double num(Object v) {
        if (v instanceof Number) return ((Number) v).doubleValue();
        if (v == null) return 0;
        try {
            return Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean blank(Object v) {
        return v == null || String.valueOf(v).trim().isEmpty();
    }

    /** Money rounded to cents. */
    public static double money(double d) {
        return Math.round(d * 100) / 100.0;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** A row: the keys the app sent plus what the server adds. */
    public static final class Row extends LinkedHashMap<String, Object> {
        public Row() {
        }

        public Row(Map<String, Object> m) {
            super(m);
        }

        public Row set(String k, Object v) {
            put(k, v);
            return this;
        }

        public String str(String k) {
            Object v = get(k);
            return v == null ? null : norm(v);
        }

        public double num(String k) {
            return Store.num(get(k));
        }

        public long lng(String k) {
            return (long) Store.num(get(k));
        }

        public boolean is(String k, Object v) {
            return Store.eq(get(k), v);
        }

        /** Adds a number to a numeric column (money keeps cents). */
        public double add(String k, double d) {
            double v = money(num(k) + d);
            put(k, v);
            return v;
        }
    }

    public static final class Table implements Iterable<Row> {
        public final String name;
        private final List<Row> rows = new ArrayList<Row>();
        private long nextId = 1;

        Table(String name) {
            this.name = name;
        }

        /** Stores the row, giving it an id (and a createTime) when it has none. */
        public synchronized Row insert(Map<String, Object> values) {
            Row r = values instanceof Row ? (Row) values : new Row(values);
            if (blank(r.get("id"))) r.put("id", nextId++);
            else nextId = Math.max(nextId, r.lng("id") + 1);
            if (!r.containsKey("createTime")) r.put("createTime", now());
            rows.add(r);
            return r;
        }

        public synchronized Row get(Object id) {
            if (blank(id)) return null;
            for (Row r : rows) if (eq(r.get("id"), id)) return r;
            return null;
        }

        /** Rows whose columns equal the given key/value pairs; a null value in the pairs is skipped. */
        public synchronized List<Row> where(Object... kv) {
            List<Row> out = new ArrayList<Row>();
            for (Row r : rows) if (matches(r, kv)) out.add(r);
            return out;
        }

        public synchronized Row find(Object... kv) {
            for (Row r : rows) if (matches(r, kv)) return r;
            return null;
        }

        public synchronized boolean delete(Object id) {
            Row r = get(id);
            return r != null && rows.remove(r);
        }

        public synchronized int deleteWhere(Object... kv) {
            int n = 0;
            for (Iterator<Row> it = rows.iterator(); it.hasNext(); ) {
                if (matches(it.next(), kv)) {
                    it.remove();
                    n++;
                }
            }
            return n;
        }

        public synchronized List<Row> rows() {
            return new ArrayList<Row>(rows);
        }

        public synchronized int size() {
            return rows.size();
        }

        @Override
        public Iterator<Row> iterator() {
            return rows().iterator();
        }

        private static boolean matches(Row r, Object[] kv) {
            for (int k = 0; k + 1 < kv.length; k += 2) {
                if (kv[k + 1] == null) continue;
                if (!eq(r.get(String.valueOf(kv[k])), kv[k + 1])) return false;
            }
            return true;
        }
    }
}
