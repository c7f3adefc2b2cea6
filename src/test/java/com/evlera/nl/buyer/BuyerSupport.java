package com.evlera.nl.buyer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.evlera.nl.activity.NewMainActivity;

import com.evlera.nl.TestSupport;
import com.evlera.nl.server.Store;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the buyer tests: shops and goods in the backend store, the screens the app starts, dialogs, rows. */
final class BuyerSupport {
    private static int n;

    private BuyerSupport() {
    }

    /** A registered, logged-in buyer with a pay password and a balance (set in the store: test code only). */
    static Store.Row buyer(String payPassword, double balance) {
        String tel = "1390020" + String.format("%04d", ++n);
        Store.Row u = TestSupport.registerUser(tel, "pw1234", "买家" + n);
        if (payPassword != null) {
            u.put("payPassword", payPassword);
        }
        u.put("balance", balance);
        TestSupport.loginAs(tel, "pw1234");
        return u;
    }

    /** A shop owned by a fresh seller, made by test code in the store (the app has no create call for shops). */
    static Store.Row shop(String name) {
        String tel = "1370020" + String.format("%04d", ++n);
        Store.Row seller = TestSupport.registerUser(tel, "pw1234", "卖家" + n);
        Map<String, Object> s = new HashMap<>();
        s.put("name", name);
        s.put("userId", seller.get("id"));
        s.put("address", "测试路1号");
        s.put("lat", 30.25);
        s.put("lng", 120.16);
        s.put("phone", tel);
        return TestSupport.store().table("shop").insert(s);
    }

    static Store.Row goods(Store.Row shop, String name, double price, int stock) {
        Map<String, Object> c = new HashMap<>();
        c.put("shopId", shop.get("id"));
        c.put("name", name);
        c.put("price", price);
        c.put("stockNum", stock);
        c.put("status", 0);
        c.put("applyState", 1);
        c.put("unit", 1);
        return TestSupport.store().table("commodity").insert(c);
    }

    /** A receiving address (isDefault 0 marks the default one, as the app reads it). */
    static Store.Row address(Store.Row user) {
        Map<String, Object> a = new HashMap<>();
        a.put("userId", user.get("id"));
        a.put("consignee", "张三");
        a.put("telNum", "13900000000");
        a.put("cityComName", "浙江省杭州市西湖区");
        a.put("detailedAddress", "文三路100号");
        a.put("isDefault", 0);
        return TestSupport.store().table("address").insert(a);
    }

    static int id(Store.Row row) {
        return (int) row.num("id");
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = nextIntent(from);
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until the app starts a screen of that class (after a request), and opens it. */
    static <T extends Activity> T waitNext(Activity from, Class<T> cls) {
        final Intent[] found = new Intent[1];
        TestSupport.waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(cls, found[0]).setup().get();
    }

    /** The next screen the activity started (implicit intents such as permission requests are skipped). */
    static Intent nextIntent(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Lays a screen out on a tall phone so that its lists bind their rows. */
    static void layout(Activity a) {
        View v = a.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 4000);
    }

    /** The app's main screen as it opens after the login (tab 0: 本地 / 优选). */
    static NewMainActivity main() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, new Intent()).setup().get();
        layout(main);
        TestSupport.settle(300);
        return main;
    }

    /** The texts of the shown text views under a view (laid out first). */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Whether a screen shows the text (after laying it out again). */
    static boolean shows(Activity a, String text) {
        layout(a);
        return texts(a.getWindow().getDecorView()).contains(text);
    }

    /** The device's location fix (TestSupport.deliverLocation) at a city and a place. */
    static void locate(double lat, double lng, String city, String poi) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setCity(city);
        location.setPoiName(poi);
        TestSupport.deliverLocation(location);
    }

    /** Clicks the list row (RecyclerView or AdapterView child) that holds the shown text. */
    static void clickRow(Activity a, String text) {
        layout(a);
        View v = TestSupport.find(a.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text, v);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)
                && !(v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            shadowOf(getMainLooper()).idle();
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
            shadowOf(getMainLooper()).idle();
        } else {
            click(v);
        }
    }

    /** Clicks the shown view with that text, or the nearest box around it that takes clicks. */
    static void clickText(Activity a, String text) {
        layout(a);
        View v = TestSupport.find(a.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, v);
        // the nearest view that listens for clicks (a row or its box)
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    static com.evlera.nl.base.DataKeeper keeper() {
        return new com.evlera.nl.base.DataKeeper(org.robolectric.RuntimeEnvironment.getApplication(), "aiduren",
                new com.evlera.nl.core.datakeeper.Base64Cipher());
    }

    /** The country list the launcher (AppStartActivity) caches at the app's start. */
    static void countriesCached() {
        keeper().put("country", new com.google.gson.Gson().fromJson(TestSupport.post(
                "http://www.service.example/nl_service/retailersService/queryCommodityCountryVersion", "{\"versionNum\":0}"),
                com.evlera.nl.bean.Country.class));
    }

    /** Waits until the screen shows the text; on failure tells what it shows instead. */
    static void waitShows(final Activity a, final String text) {
        try {
            TestSupport.waitFor(() -> shows(a, text));
        } catch (AssertionError e) {
            System.out.println(a.getClass().getSimpleName() + " shows " + texts(a.getWindow().getDecorView())
                    + ", toast " + toast());
            dump(a.getWindow().getDecorView(), "");
            throw new AssertionError(a.getClass().getSimpleName() + " does not show " + text, e);
        }
    }

    private static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility()
                + (v instanceof android.widget.AdapterView ? " n=" + ((android.widget.AdapterView<?>) v).getCount() : "")
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), ind + "  ");
            }
        }
    }

    /** Clicks the entry with that text in the showing dialog (laid out first, as its lists bind on layout). */
    static void clickInDialog(String text) {
        Dialog d = dialog();
        assertNotNull("no dialog", d);
        View decor = d.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 480, decor.getMeasuredHeight());
        View v = TestSupport.find(decor, text);
        assertNotNull("the dialog shows no " + text + ": " + texts(decor), v);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof android.widget.AdapterView) && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
            shadowOf(getMainLooper()).idle();
        } else {
            click(v);
        }
    }

    /** An order of the goods placed through the backend as ConfirmOrderActivity places it (unpaid). */
    static Store.Row order(Store.Row buyer, Store.Row goods, int num) {
        Store.Row addr = address(buyer);
        String list = "[{\\\"shopId\\\":\\\"" + goods.get("shopId") + "\\\",\\\"commodity\\\":[{\\\"commodityId\\\":\\\""
                + goods.get("id") + "\\\",\\\"num\\\":\\\"" + num + "\\\",\\\"speId\\\":\\\"\\\"}]}]";
        TestSupport.post("http://www.service.example/nl_service/userService/addCommodityOrder", "{\"userId\":" + id(buyer)
                + ",\"shopAndCommodity\":\"" + list + "\",\"receivingAddressId\":" + id(addr) + ",\"shopCartIds\":\"\",\"priceType\":0}");
        List<Store.Row> mine = TestSupport.store().table("commodityOrder").where("userId", buyer.get("id"));
        return mine.get(mine.size() - 1);
    }
}
