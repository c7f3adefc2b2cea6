/*
 * Tests adding an estate that is not listed yet. The add screen needs a name before it opens the
 * map picker, and a picked point before it saves. The picker needs a tap on the map and returns
 * the point with result code 1. The map screen is built from the recorded for-result intent, and
 * its result is passed back to the add screen by hand; saving then finishes with code 1 and writes
 * a pois row.
 */
package com.evlera.nl.taskfranchise;

import android.content.Intent;

import com.amap.api.maps2d.model.LatLng;
import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.AddCustemEstateActivity;
import com.evlera.nl.activity.SelectLatLngActivity;
import com.evlera.nl.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.text;
import static com.evlera.nl.TestSupport.toast;
import static com.evlera.nl.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add an estate that is not listed yet: its name, a point picked on the map, saved as a community. */
@RunWith(AppTestRunner.class)
public class CustomEstateTest extends BackendTestBase {

    @Test
    public void addCustomEstateWithPickedPoint() {
        TaskData.login(TaskData.user("自建小区", 0));
        final AddCustemEstateActivity add = Robolectric.buildActivity(AddCustemEstateActivity.class,
                new Intent().putExtra("city_name", "北京市")).setup().get();
        // a name is needed before picking the point
        click(add, R.id.ll_message_lat_lng);
        assertEquals("请输入小区名称", toast());
        type(add, R.id.estate_name, "幸福小区");
        click(add, R.id.tv_ok);
        // Saving with a name but no point is refused with this toast.
        assertEquals("请选择小区位置", toast());
        click(add, R.id.ll_message_lat_lng);
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(SelectLatLngActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The estate name travels to the picker as query_district.
        assertEquals("幸福小区", pick.intent.getStringExtra("query_district"));

        SelectLatLngActivity map = Robolectric.buildActivity(SelectLatLngActivity.class, pick.intent).setup().get();
        // The address line joins the city_name extra and the estate name: 北京市 plus 幸福小区.
        assertEquals("北京市幸福小区", text(map, R.id.tv_address));
        click(map, R.id.tv_ok);
        assertEquals("请在地图上点选小区位置", toast());
        // onMapClick is called directly in place of a real tap.
        map.onMapClick(new LatLng(39.95, 116.35)); // a tap on the map
        click(map, R.id.tv_ok);
        assertTrue(map.isFinishing());
        // The picker answers with result code 1, not Activity.RESULT_OK, so receiveResult below
        // passes 1 as well.
        assertEquals(1, shadowOf(map).getResultCode());
        Intent point = shadowOf(map).getResultIntent();
        assertEquals(39.95, point.getDoubleExtra("lat", 0), 1e-9);

        shadowOf(add).receiveResult(pick.intent, 1, point);
        assertEquals("北京市幸福小区", text(add, R.id.tv_message_lat_lng));
        click(add, R.id.tv_ok);
        // Saving waits for the backend, so the test polls until the screen finishes before reading
        // its result.
        TestSupport.waitFor(add::isFinishing);
        assertEquals(1, shadowOf(add).getResultCode());
        assertEquals("幸福小区", shadowOf(add).getResultIntent().getStringExtra("estate_name"));
        assertEquals(116.35, shadowOf(add).getResultIntent().getDoubleExtra("lng", 0), 1e-9);
        // The saved estate is stored in the pois table under its name.
        Store.Row row = TestSupport.store().table("pois").find("name", "幸福小区");
        assertNotNull(row);
    }
}
