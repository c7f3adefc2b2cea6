/* Stand-in for the app's backend (the real server can't be had here). Serves every endpoint the app
 * calls at /nl_service/<service>/<method> (POST, JSON object body, reply {code,msg,result[],page}) on
 * http://127.0.0.1:80 and https://127.0.0.1:443, plus the static pages under /static/html/ and the
 * share page /nl_service/shareService/queryAssociationById?id=, and the images (QR codes made with zxing).
 * The app's placeholder hosts are pointed at 127.0.0.1 by a hosts file, so the Host header is not looked at.
 * HTTPS uses the PKCS12 keystore <tls.dir>/server.p12 (password changeit), tls.dir being a system
 * property (Maven passes it). Data lives in memory (see Store); only what no screen can create comes
 * from seed.json on the class path.
 * Entry points: start() (idempotent), stop(), store() (tables, for test code only), lastScheme(route)
 * (whether a route was last called over http or https, for test code only), main(). */
package com.evlera.nl.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {

    private static HttpServer http;
    private static HttpsServer https;
    private static ExecutorService pool;
    private static Store store;
    private static Api api;
    /** For each route (userService/userLogin), "http" or "https": how its latest call came in. */
    private static final Map<String, String> schemes = new ConcurrentHashMap<String, String>();

    private BackendServer() {
    }

    /** Starts the server on 127.0.0.1:80 (http) and :443 (https); does nothing when it runs already. */
    public static synchronized void start() {
        if (http != null) return;
        Api a = api();
        int httpPort = Integer.getInteger("backend.httpPort", 80);
        int httpsPort = Integer.getInteger("backend.httpsPort", 443);
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        HttpHandler h = new Dispatcher(a);
        try {
            http = HttpServer.create();
            bind(http, httpPort);
            http.createContext("/", h);
            http.setExecutor(pool);
            http.start();
            File p12 = new File(System.getProperty("tls.dir", "target/tls"), "server.p12");
            if (p12.isFile()) {
                https = HttpsServer.create();
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext(p12)));
                bind(https, httpsPort);
                https.createContext("/", h);
                https.setExecutor(pool);
                https.start();
            } else {
                System.out.println("backend stand-in: no " + p12 + ", https is off");
            }
        } catch (Exception e) {
            stopServers();
            throw new IllegalStateException("backend stand-in could not start: " + e, e);
        }
        System.out.println("backend stand-in: http :" + httpPort + (https != null ? ", https :" + httpsPort : ""));
    }

    /** Stops the server, frees both ports and drops the data (the next start begins from the seed). */
    public static synchronized void stop() {
        stopServers();
        store = null;
        api = null;
        schemes.clear();
    }

    /** How the latest call of a route (userService/userLogin) came in: "http", "https", or null if none did. */
    public static String lastScheme(String route) {
        return schemes.get(route);
    }

    /** The tables (for code among the tests only; nothing over HTTP can do what this allows). */
    public static synchronized Store store() {
        return api().store;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("backend stand-in running; SMS codes are printed here. Ctrl-C ends it.");
        Thread.currentThread().join();
    }

    private static Api api() {
        if (api == null) {
            store = new Store();
            api = new Api(store, Seed.load());
        }
        return api;
    }

    private static void stopServers() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        http = null;
        https = null;
        if (pool != null) {
            pool.shutdownNow();
            try {
                pool.awaitTermination(2, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }
        pool = null;
    }

    private static void bind(HttpServer s, int port) throws IOException, InterruptedException {
        InetSocketAddress addr = new InetSocketAddress(System.getProperty("app.ip", "127.0.0.1"), port);
        for (int tries = 0; ; tries++) {
            try {
                s.bind(addr, 50);
                return;
            } catch (BindException e) {
                if (tries >= 30) throw e; // a server that is just stopping may hold it for a moment
                Thread.sleep(100);
            }
        }
    }

    private static SSLContext sslContext(File p12) throws Exception {
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(p12);
        try {
            ks.load(in, pw);
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** Routes a request: API calls, the share page, static pages and images (QR codes, placeholders). */
    private static final class Dispatcher implements HttpHandler {
        private final Api api;

        Dispatcher(Api api) {
            this.api = api;
        }

        @Override
        public void handle(HttpExchange ex) throws IOException {
            try {
                String path = ex.getRequestURI().getPath();
                Map<String, String> query = query(ex.getRequestURI().getRawQuery());
                if (path.startsWith("/nl_service/shareService/")) {
                    send(ex, 200, "text/html; charset=UTF-8", api.sharePage(query.get("id")));
                } else if (path.startsWith("/nl_service/")) {
                    String body = read(ex.getRequestBody());
                    Map<String, Object> params = new LinkedHashMap<String, Object>(query);
                    Object parsed;
                    try {
                        parsed = Json.parse(body);
                    } catch (RuntimeException e) {
                        parsed = null;
                    }
                    if (parsed instanceof Map) {
                        @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) parsed;
                        params.putAll(m);
                    }
                    String route = path.substring("/nl_service/".length());
                    schemes.put(route, ex instanceof HttpsExchange ? "https" : "http");
                    String reply = api.call(route, params);
                    send(ex, 200, "application/json; charset=UTF-8", reply);
                } else if (path.startsWith("/static/html/")) {
                    String page = api.staticPage(path.substring("/static/html/".length()));
                    if (page == null) send(ex, 404, "text/html; charset=UTF-8", "<html><body>404</body></html>");
                    else send(ex, 200, "text/html; charset=UTF-8", page);
                } else if (path.startsWith("/static/img/") || path.startsWith("/upload/")) {
                    byte[] img = api.image(path.substring(path.lastIndexOf('/') + 1), query);
                    send(ex, 200, "image/png", img != null ? img : PNG);
                } else {
                    send(ex, 404, "text/plain; charset=UTF-8", "not found");
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(ex, 500, "application/json; charset=UTF-8",
                        "{\"code\":\"500\",\"msg\":\"" + String.valueOf(e).replace("\"", "'") + "\",\"result\":[]}");
            } finally {
                ex.close();
            }
        }

        private static void send(HttpExchange ex, int status, String type, Object body) throws IOException {
            byte[] b = body instanceof byte[] ? (byte[]) body : String.valueOf(body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, b.length);
            OutputStream out = ex.getResponseBody();
            out.write(b);
            out.close();
        }

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
            return new String(bo.toByteArray(), StandardCharsets.UTF_8);
        }

        private static Map<String, String> query(String raw) throws IOException {
            Map<String, String> m = new LinkedHashMap<String, String>();
            if (raw == null) return m;
            for (String kv : raw.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) m.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
            return m;
        }
    }

    /** A 1x1 white PNG served for every image URL the server hands out but a QR code's (Api.image). */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVQI12P4DwABAQEAWk1v8QAAAABJRU5ErkJggg==");
}
