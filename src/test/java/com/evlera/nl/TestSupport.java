package com.evlera.nl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.evlera.nl.base.DataKeeper;
import com.evlera.nl.base.DemoCache;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.datakeeper.Base64Cipher;
import com.evlera.nl.server.BackendServer;
import com.evlera.nl.server.Store;
import com.evlera.nl.util.LocationMananger;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hyhjs.highlibs.activity.AbsBaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the backend stand-in (started in the test JVM, so test code can reach its store),
 * waiting for the app's requests, and a registered, logged-in user.
 */
public final class TestSupport {

    private static final String USER_SERVICE = "http://www.service.example/nl_service/userService/";

    private TestSupport() {
    }

    /** The backend stand-in's tables: the one way for test code to make a user, an order or a balance paid. */
    public static Store store() {
        return BackendServer.store();
    }

    /**
     * Runs the main looper, 50 ms of app time a step, while the app's requests run on their threads, until the
     * condition holds; fails after 15 s of real time, naming the last toast (where a failed request tells why).
     */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                step();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached in 15 s; last toast: " + toast());
    }

    /** Lets the app's pending requests and delayed posts run for the given app time. */
    public static void settle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            step();
        }
    }

    /** 50 ms of app time on the main looper, then a short real pause for the request threads. */
    private static void step() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent of the screen the activity started last, checked to be of that class; where the app starts it on a
     * reply, waits for that. */
    public static Intent started(Activity from, Class<?> cls) {
        if (shadowOf(from).peekNextStartedActivity() == null) {
            waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        }
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen the activity started last, built from the very intent the app sent. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    public static void click(View root, int id) {
        shadowOf(getMainLooper()).idle();
        View v = root.findViewById(id);
        assertNotNull("no view " + root.getResources().getResourceEntryName(id), v);
        click(v);
    }

    /**
     * A click as a finger gives it: after the main looper has run what was due, with ButterKnife's click debounce
     * armed (its re-arming post is lost once its screen or the test is gone); then runs what the click posted.
     */
    public static void click(View v) {
        assertNotNull("no view", v);
        shadowOf(getMainLooper()).idle();
        try {
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The text of the QR code the image view shows, once the app's image loader has put it there (read as a
     * scanner reads a screen; needs the test's {@code @GraphicsMode(NATIVE)}, which decodes images for real).
     */
    public static String qrText(final ImageView view) {
        final String[] text = new String[1];
        waitFor(() -> {
            Drawable d = view.getDrawable();
            if (d instanceof LayerDrawable) {
                d = ((LayerDrawable) d).getDrawable(((LayerDrawable) d).getNumberOfLayers() - 1); // a cross-fade's new picture
            }
            if (d == null || d.getIntrinsicWidth() <= 0) {
                return false;
            }
            Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            canvas.drawColor(Color.WHITE);
            Rect bounds = d.copyBounds();
            d.setBounds(0, 0, b.getWidth(), b.getHeight());
            d.draw(canvas);
            d.setBounds(bounds);
            int[] pixels = new int[b.getWidth() * b.getHeight()];
            b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
            try {
                text[0] = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
                return true;
            } catch (ReaderException e) {
                return false; // not the code yet (the placeholder)
            }
        });
        return text[0];
    }

    /** The first view under v (v itself included, depth first) of that type that matches, or null. */
    public static <T extends View> T first(View v, Class<T> type, Predicate<? super T> match) {
        if (type.isInstance(v) && match.test(type.cast(v))) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown TextView under v whose text is exactly this, or null. */
    public static TextView find(View v, String text) {
        return first(v, TextView.class, t -> t.isShown() && text.equals(t.getText().toString()));
    }

    /** The first EditText under a view (the pay-password grid keeps its input in one). */
    public static EditText firstEditText(View v) {
        return first(v, EditText.class, e -> true);
    }

    /** What the app toasted last. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The SMS code the backend stand-in "sent" to this phone (it prints it on its console). */
    public static String smsCode(String tel) {
        Store.Row row = store().table("smsCode").find("telNum", tel);
        return row == null ? null : row.str("code");
    }

    private static int buyers;

    /** A new buyer's order of the goods made through the backend's order call, then set paid by test code. */
    public static Store.Row paidOrder(Store.Row goods, int num) {
        String tel = "1370300" + String.format("%04d", ++buyers);
        Store.Row buyer = registerUser(tel, "pw1234", "买家" + buyers);
        java.util.Map<String, Object> a = new java.util.HashMap<>();
        a.put("userId", buyer.get("id"));
        a.put("consignee", "李四");
        a.put("telNum", tel);
        a.put("cityComName", "浙江省杭州市");
        a.put("detailedAddress", "文三路1号");
        Store.Row addr = store().table("address").insert(a);
        String list = "[{\\\"shopId\\\":\\\"" + goods.lng("shopId") + "\\\",\\\"commodity\\\":[{\\\"commodityId\\\":\\\""
                + goods.lng("id") + "\\\",\\\"num\\\":\\\"" + num + "\\\",\\\"speId\\\":\\\"\\\"}]}]";
        post("http://www.service.example/nl_service/userService/addCommodityOrder", "{\"userId\":"
                + buyer.lng("id") + ",\"shopAndCommodity\":\"" + list + "\",\"receivingAddressId\":" + addr.lng("id")
                + ",\"shopCartIds\":\"\",\"priceType\":0}");
        Store.Row order = store().table("commodityOrder").find("userId", buyer.get("id"));
        assertNotNull(order);
        order.put("payStatus", 1);
        order.put("status", 1);
        return order;
    }

    /** Registers a user through the backend's own endpoints, as RegisterActivity does. */
    public static Store.Row registerUser(String tel, String password, String nickName) {
        post("http://www.service.example/nl_service/systemService/sendEffectiveCode", "{\"telNum\":\"" + tel + "\"}");
        post(USER_SERVICE + "addUser", "{\"telNum\":\"" + tel + "\",\"password\":\"" + password + "\",\"nickName\":\""
                + nickName + "\",\"verificationCode\":\"" + smsCode(tel) + "\",\"invitationCode\":\"\"}");
        return store().table("user").find("telNum", tel);
    }

    /** Marks a user's membership paid in the backend store (test code only; the app itself cannot). */
    public static void setMemberPaid(String tel) {
        store().table("user").find("telNum", tel).put("isMemberPay", 1);
    }

    /**
     * Logs in as LoginActivity does: userLogin, then keeps the reply as "user" and the login info in the app's
     * DataKeeper, and the IM account in DemoCache.
     */
    public static User loginAs(String tel, String password) {
        String reply = post(USER_SERVICE + "userLogin", "{\"telNum\":\"" + tel + "\",\"password\":\"" + password
                + "\",\"verificationCode\":\"\"}");
        User user = new Gson().fromJson(reply, User.class);
        if (!"0".equals(user.getCode())) {
            throw new AssertionError("login refused: " + reply);
        }
        DataKeeper keeper = new DataKeeper(RuntimeEnvironment.getApplication(), "aiduren", new Base64Cipher());
        keeper.put("user", user);
        keeper.putLoginInfo(0, null, tel, password);
        DemoCache.setAccount(user.getResult().get(0).getNeteaseUserName());
        return user;
    }

    /** Posts a JSON body to the backend stand-in and returns the reply text. */
    public static String post(String url, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            OutputStream out = c.getOutputStream();
            out.write(json.getBytes(StandardCharsets.UTF_8));
            out.close();
            InputStream in = c.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            in.close();
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Hosts a tab fragment the way the main screen does (an AbsBaseActivity, which the fragments cast to). */
    public static class Host extends AbsBaseActivity {
        static final int CONTAINER = 0x7e000001;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(CONTAINER);
            setContentView(frame);
        }
    }

    public static Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(Host.CONTAINER, fragment).commitNow();
        shadowOf(getMainLooper()).idle();
        return host;
    }

    /**
     * Stands in for the device's location fix: hands the AMap fix to the listeners the app registered on the
     * AMapLocationClient that LocationMananger keeps (read from the map SDK's fields, as no device is here).
     */
    public static void deliverLocation(AMapLocation location) {
        waitFor(() -> !locationListeners().isEmpty());
        for (AMapLocationListener l : locationListeners()) {
            l.onLocationChanged(location);
        }
        shadowOf(getMainLooper()).idle();
    }

    /** The listeners registered on LocationMananger's AMapLocationClient (a copy; empty before the first). */
    @SuppressWarnings("unchecked")
    public static List<AMapLocationListener> locationListeners() {
        try {
            Field clientField = LocationMananger.class.getDeclaredField("locationClient");
            clientField.setAccessible(true);
            AMapLocationClient client = (AMapLocationClient) clientField.get(LocationMananger.getInstance());
            Field delegateField = AMapLocationClient.class.getDeclaredField("b");
            delegateField.setAccessible(true);
            Object delegate = delegateField.get(client);
            Field listenersField = delegate.getClass().getDeclaredField("e");
            listenersField.setAccessible(true);
            List<AMapLocationListener> listeners = (List<AMapLocationListener>) listenersField.get(delegate);
            return listeners == null ? new ArrayList<AMapLocationListener>() : new ArrayList<>(listeners);
        } catch (ReflectiveOperationException ex) {
            throw new AssertionError(ex);
        }
    }
}
