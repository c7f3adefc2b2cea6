/*
 * Robolectric tests for the buyer's address screens: choosing an address for an order across two
 * pages, adding one with the region picker, switching provinces in the picker, changing the
 * default and deleting. BuyerSupport seeds the buyer and address rows directly into the store, and
 * some rows are edited with put before an activity starts so that a single row can be told apart.
 * The region picker reads a city dictionary from DataKeeper under "city", so those tests fetch it
 * from queryCityVersion and store it first. Server work is asynchronous, so the tests wait on
 * store rows, adapter counts or toasts.
 */
package com.evlera.nl.buyer;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.UserAddressEditActivity;
import com.evlera.nl.activity.UserAddressListActivity;
import com.evlera.nl.activity.UserAddressManagerActivity;
import com.evlera.nl.base.DataKeeper;
import com.evlera.nl.bean.City;
import com.evlera.nl.bean.QuerySHAddressBean;
import com.evlera.nl.core.datakeeper.Base64Cipher;
import com.evlera.nl.server.Store;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.buyer.BuyerSupport.dialog;
import static com.evlera.nl.buyer.BuyerSupport.next;
import static com.evlera.nl.TestSupport.toast;
import static com.evlera.nl.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pick a delivery address, manage addresses (add with the region picker, default, delete). */
@RunWith(AppTestRunner.class)
public class AddressTest extends BackendTestBase {

    /**
     * Counts the child views that are laid out, not adapter items, so it passes only once at least
     * that many rows are on screen.
     */
    private static void waitForRows(final Activity a, final int rows) {
        TestSupport.waitFor(() -> ((RecyclerView) a.findViewById(R.id.recyclerview_whole)).getChildCount() >= rows);
    }

    @Test
    public void pickAnAddressForTheOrder() {
        Store.Row buyer = BuyerSupport.buyer("123456", 0);
        for (int i = 0; i < 10; i++) {
            // Ten rows fill the first page, as the exact count of 10 checked below shows; the next
            // row goes to page two.
            BuyerSupport.address(buyer); // a full first page of older addresses
        }
        Store.Row home = BuyerSupport.address(buyer);
        // Only the eleventh row gets "王五", so the name identifies it; the other rows keep "张三".
        home.put("consignee", "王五");
        Intent intent = new Intent().putExtra("addressstate", UserAddressListActivity.ADDRESS_CHOUSE_STATE);
        UserAddressListActivity list = Robolectric.buildActivity(UserAddressListActivity.class, intent).setup().get();
        final RecyclerView rv = list.findViewById(R.id.recyclerview_whole);
        TestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10);
        BuyerSupport.layout(list);
        assertEquals("张三", ((TextView) rv.getChildAt(0).findViewById(R.id.address_username)).getText().toString());

        // the eleventh is on the second page: pulling up at the list's end loads it
        View refresh = list.findViewById(R.id.refreshlayout_whole);
        // A drag from y 600 up to y 300 with one shared down time: down at t, move at t+50, up at
        // t+100. Pulling up at the end of the list triggers the load of the next page.
        long t = android.os.SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 11);
        BuyerSupport.layout(list);
        // Adapter position 10 is the eleventh item; its view holder exists only after the layout
        // call above.
        View last = rv.findViewHolderForAdapterPosition(10).itemView;
        assertEquals("王五", ((TextView) last.findViewById(R.id.address_username)).getText().toString());

        // In choose mode, tapping a row finishes the list with RESULT_OK and the row as the
        // Serializable extra "addressitem".
        click(last.findViewById(R.id.item_whole_show));
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        QuerySHAddressBean.ResultBean picked = (QuerySHAddressBean.ResultBean) shadowOf(list).getResultIntent()
                .getExtras().getSerializable("addressitem");
        assertEquals((int) home.num("id"), picked.getId());
    }

    @Test
    public void addAnAddressWithTheRegionPicker() {
        Store.Row buyer = BuyerSupport.buyer("123456", 0);
        // the city dictionary the launcher keeps
        City city = new Gson().fromJson(TestSupport.post("http://www.service.example/nl_service/systemService/queryCityVersion",
                "{\"versionNum\":0}"), City.class);
        new DataKeeper(RuntimeEnvironment.getApplication(), "aiduren", new Base64Cipher()).put("city", city);

        UserAddressListActivity list = Robolectric.buildActivity(UserAddressListActivity.class).setup().get();
        TestSupport.waitFor(() -> "您还没有地址，点击管理增加".equals(toast()));
        // Both screens show the same empty-list toast, so clearing it makes the wait below see the
        // manager's toast rather than the list's.
        ShadowToast.reset();
        click(list, R.id.title_right);
        UserAddressManagerActivity manager = next(list, UserAddressManagerActivity.class);
        TestSupport.waitFor(() -> "您还没有地址，点击管理增加".equals(toast()));
        click(manager, R.id.add);
        UserAddressEditActivity edit = next(manager, UserAddressEditActivity.class);

        // an empty name is refused
        click(edit, R.id.title_right);
        assertEquals("收货人名称不能为空", toast());

        type(edit, R.id.address_ed_name, "李四");
        type(edit, R.id.address_ed_phone, "13911112222");
        type(edit, R.id.address_ed_detail, "文二路8号");
        click(edit, R.id.address_ed_diqu);
        assertNotNull(dialog());
        ListView cities = dialog().findViewById(R.id.city_listview);
        // Three levels: province, city, district. Each tap on position 0 refills the same ListView
        // with the next level's entries.
        for (int level = 0; level < 3; level++) {
            assertTrue("no entries at level " + level, cities.getAdapter().getCount() > 0);
            cities.performItemClick(null, 0, 0);
        }
        click(dialog().findViewById(R.id.submit));
        assertTrue(((TextView) edit.findViewById(R.id.address_ed_diqu_name)).getText().length() > 0);

        click(edit, R.id.title_right);
        // Saving is asynchronous, so the test waits for a row carrying the buyer's id.
        TestSupport.waitFor(() -> TestSupport.store().table("address").find("userId", buyer.get("id")) != null);
        Store.Row saved = TestSupport.store().table("address").find("userId", buyer.get("id"));
        assertEquals("李四", saved.str("consignee"));
        assertEquals("文二路8号", saved.str("detailedAddress"));
        TestSupport.waitFor(edit::isFinishing);
    }

    /**
     * Scans the current level for an entry with this exact name, taps the first match and stops.
     * If none matches it throws an AssertionError naming the missing entry.
     */
    private static void pick(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((City.ResultBean.DataBean) list.getAdapter().getItem(i)).getName())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    @Test
    public void changeTheProvinceThenTheCityTabListsItsCities() {
        BuyerSupport.buyer("123456", 0);
        City city = new Gson().fromJson(TestSupport.post("http://www.service.example/nl_service/systemService/queryCityVersion",
                "{\"versionNum\":0}"), City.class);
        new DataKeeper(RuntimeEnvironment.getApplication(), "aiduren", new Base64Cipher()).put("city", city);
        UserAddressEditActivity edit = Robolectric.buildActivity(UserAddressEditActivity.class).setup().get();
        click(edit, R.id.address_ed_diqu);
        ListView cities = dialog().findViewById(R.id.city_listview);
        // "北京市" is picked twice, first as the province and then as the city of the same name,
        // before the district.
        pick(cities, "北京市");
        pick(cities, "北京市");
        pick(cities, "东城区");
        // another province, then its city from the city tab
        click(dialog().findViewById(R.id.shengfen));
        pick(cities, "广东省");
        click(dialog().findViewById(R.id.chengshi));
        pick(cities, "广州市");
        pick(cities, "天河区");
        click(dialog().findViewById(R.id.submit));
        // The label shows the district picked last.
        assertEquals("天河区", ((TextView) edit.findViewById(R.id.address_ed_diqu_name)).getText().toString());
    }

    @Test
    public void makeAnotherAddressTheDefaultThenDeleteOne() {
        Store.Row buyer = BuyerSupport.buyer("123456", 0);
        final Store.Row home = BuyerSupport.address(buyer);
        final Store.Row work = BuyerSupport.address(buyer);
        // Setting 1 on the second row leaves the first row as the checked default, as the
        // assertion below expects.
        work.put("isDefault", 1);
        UserAddressManagerActivity manager = Robolectric.buildActivity(UserAddressManagerActivity.class).setup().get();
        waitForRows(manager, 2);
        RecyclerView rv = manager.findViewById(R.id.recyclerview_whole);
        assertTrue(((CheckBox) rv.getChildAt(0).findViewById(R.id.check_box)).isChecked());
        // ticking the second makes it the one default (isDefault 0)
        click(rv.getChildAt(1).findViewById(R.id.check_box));
        TestSupport.waitFor(() -> work.is("isDefault", 0));
        // The earlier default flips to 1, so only one address is marked default at a time.
        assertTrue(home.is("isDefault", 1));
        click(rv.getChildAt(0).findViewById(R.id.user_addmanager_delete));
        // the bottom menu asks first
        RecyclerView menu = dialog().findViewById(R.id.menu);
        // The settle lets the menu's list lay out its rows before getChildAt(0) is read.
        TestSupport.settle(100);
        click(menu.getChildAt(0).findViewById(R.id.menu_txt));
        // Looking the row up by id returns null once the server has deleted it.
        TestSupport.waitFor(() -> TestSupport.store().table("address").get(home.get("id")) == null);
    }
}
