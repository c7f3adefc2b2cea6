package com.evlera.nl.a2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evlera.nl.TestSupport;
import com.evlera.nl.server.Store;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of area a2's tests: shops and goods in the backend store, follow a started screen, type, click. */
final class A2 {
    private static int n;

    private A2() {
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
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Intent nextIntent(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void click(View v) {
        assertNotNull("no view", v);
        // ButterKnife's debouncing listener takes a click only after the main looper ran its re-enable post
        shadowOf(getMainLooper()).idle();
        v.performClick();
        // and runs that re-enable post now, so that it is not lost when the test ends
        shadowOf(getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The first EditText under a view (the pay-password grid keeps its input in one). */
    static EditText firstEditText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = firstEditText(g.getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
