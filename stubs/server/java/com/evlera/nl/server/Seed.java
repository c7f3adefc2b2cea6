/* Stand-in for the app's backend (the real server can't be had here): loads seed.json from the class
 * path. The seed holds only what no screen of the app can create (cities, countries, gifts, commodity
 * types, industries, banners, notices, app version, static pages...). */
package com.evlera.nl.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class Seed {

    private Seed() {
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> load() {
        InputStream in = Seed.class.getResourceAsStream("/seed.json");
        if (in == null) in = Thread.currentThread().getContextClassLoader().getResourceAsStream("seed.json");
        if (in == null) throw new IllegalStateException("seed.json is not on the class path");
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
            return (Map<String, Object>) Json.parse(new String(bo.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
