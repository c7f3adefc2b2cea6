/*
 * Builds the points-exchange form by hand and checks its total, its default address, its address
 * picker and the points check on submit. The goods detail is fetched from the backend and passed
 * in as the "good" extra, together with an exchange row that costs 30 points per item and a number
 * of 2. Submitting is tried twice: first with too few points, then with enough. After that the
 * test checks the order row and the points left in the buyer's store row.
 */
package com.evlera.nl.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.ExchangeAndRushBuyActivity;
import com.evlera.nl.activity.UserAddressListActivity;
import com.evlera.nl.bean.QueryShopGoodDetailById;
import com.evlera.nl.server.Store;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.buyer.BuyerSupport.id;
import static com.evlera.nl.buyer.BuyerSupport.nextIntent;
import static org.junit.Assert.assertEquals;

/** The points-exchange order form: goods, points total, default address, address picker. */
@RunWith(AppTestRunner.class)
public class ExchangeOrderTest extends BackendTestBase {

    @Test
    public void exchangeOrderIsPaidWithPoints() {
        Store.Row buyer = BuyerSupport.buyer("123456", 0);
        BuyerSupport.address(buyer);
        Store.Row goods = BuyerSupport.goods(BuyerSupport.shop("积分店"), "保温杯", 59, 10);
        Map<String, Object> ex = new HashMap<>();
        ex.put("commodityId", goods.get("id"));
        ex.put("consIntegral", 30);
        // This row links the goods to 30 points each; its id goes to the form as qiangGouId.
        Store.Row exchange = TestSupport.store().table("exchange").insert(ex);
        String reply = TestSupport.post("http://www.service.example/nl_service/retailersService/queryShopCommodityById",
                "{\"id\":" + id(goods) + ",\"userId\":" + id(buyer) + ",\"priceType\":0}");
        // The first result of the detail reply is the bean the form takes as "good".
        QueryShopGoodDetailById.ResultBean good = new Gson().fromJson(reply, QueryShopGoodDetailById.class).getResult().get(0);

        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putSerializable("good", good);
        b.putInt("type", 1);
        b.putInt("qiangGouId", id(exchange));
        b.putFloat("integral", 30f);
        b.putInt("number", 2);
        b.putString("specName", "");
        b.putString("spec", "");
        intent.putExtras(b);
        final ExchangeAndRushBuyActivity form = Robolectric.buildActivity(ExchangeAndRushBuyActivity.class, intent).setup().get();
        assertEquals("保温杯", ((TextView) form.findViewById(R.id.good_name)).getText().toString());
        // integral 30 × number 2 = 60, shown as a float, hence 积分60.0.
        assertEquals("积分60.0", ((TextView) form.findViewById(R.id.en_order_totalprice)).getText().toString());
        // 张三 from the default address appearing means the address request has answered.
        TestSupport.waitFor(() -> "张三".equals(((TextView) form.findViewById(R.id.sh_user_name)).getText().toString()));

        // 地址 opens the address list in pick mode
        click(form, R.id.ll_address);
        Intent pick = nextIntent(form);
        assertEquals(UserAddressListActivity.class.getName(), pick.getComponent().getClassName());
        // The picker opens in choose mode, with ADDRESS_CHOUSE_STATE in the addressstate extra.
        assertEquals(UserAddressListActivity.ADDRESS_CHOUSE_STATE, pick.getIntExtra("addressstate", 0));

        // 60 points are needed; the buyer has 50, then 100
        buyer.put("integral", 50);
        // With 50 points, below the 60 needed, the submit is refused with 积分不足.
        click(form, R.id.save);
        TestSupport.waitFor(() -> "积分不足".equals(TestSupport.toast()));
        buyer.put("integral", 100);
        click(form, R.id.save);
        // With 100 points the submit goes through.
        TestSupport.waitFor(() -> "提交成功".equals(TestSupport.toast()));
        Store.Row order = TestSupport.store().table("commodityOrder").find("userId", buyer.get("id"));
        // orderType 1 is the points order; it is paid at once (payStatus 1), and 100 − 60 leaves
        // 40 points.
        assertEquals(1, (int) order.num("orderType"));
        assertEquals(1, (int) order.num("payStatus"));
        assertEquals(40.0, buyer.num("integral"), 0.001);
    }
}
