/*
 * Robolectric tests for what a buyer does after paying: choosing goods for a refund, filling the
 * refund form, the review form's checks, and revoking a refund the seller refused. paidOrder
 * builds the common starting point in three steps. It places a real order through the order
 * endpoint, marks that order paid directly in the store, and reads it back through the order
 * query. Each screen is then built with that bean, or one of its goods, in the "orderinfo"
 * serializable extra, as the order lists pass it. After each step the tests check toasts and the
 * order's payStatus and refund or evaluate rows in the store.
 */
package com.evlera.nl.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.AddRefundActivity;
import com.evlera.nl.activity.AddUserOrderEvaluateActivity;
import com.evlera.nl.activity.OrderInfoActivity;
import com.evlera.nl.activity.SelectGoodActivity;
import com.evlera.nl.bean.UserOrder;
import com.evlera.nl.server.Store;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.buyer.BuyerSupport.id;
import static com.evlera.nl.buyer.BuyerSupport.next;
import static com.evlera.nl.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Apply for a refund (choose the goods, the refund form), review bought goods (the review form). */
@RunWith(AppTestRunner.class)
public class RefundReviewTest extends BackendTestBase {
    private static final String USER_SERVICE = "http://www.service.example/nl_service/userService/";

    /** A paid order of two goods (paid by test code in the store), read back as the order lists read it. */
    private static UserOrder.ResultBean paidOrder(Store.Row buyer) {
        // The default prices are 12 for the towel and 5 for the toothbrush.
        return paidOrder(buyer, 12, 5);
    }

    private static UserOrder.ResultBean paidOrder(Store.Row buyer, double towel, double toothbrush) {
        Store.Row shop = BuyerSupport.shop("杂货店");
        Store.Row a = BuyerSupport.goods(shop, "毛巾", towel, 10);
        Store.Row b = BuyerSupport.goods(shop, "牙刷", toothbrush, 10);
        Store.Row addr = BuyerSupport.address(buyer);
        // The goods list is a JSON string inside the outer JSON body, so its quotes are escaped
        // twice. It orders one towel and two toothbrushes from one shop, with no spec.
        String goods = "[{\\\"shopId\\\":\\\"" + id(shop) + "\\\",\\\"commodity\\\":[{\\\"commodityId\\\":\\\"" + id(a)
                + "\\\",\\\"num\\\":\\\"1\\\",\\\"speId\\\":\\\"\\\"},{\\\"commodityId\\\":\\\"" + id(b)
                + "\\\",\\\"num\\\":\\\"2\\\",\\\"speId\\\":\\\"\\\"}]}]";
        // No cart ids are sent and priceType is 0, so the order comes from the goods list alone.
        TestSupport.post(USER_SERVICE + "addCommodityOrder", "{\"userId\":" + id(buyer) + ",\"shopAndCommodity\":\"" + goods
                + "\",\"receivingAddressId\":" + id(addr) + ",\"shopCartIds\":\"\",\"priceType\":0}");
        Store.Row order = TestSupport.store().table("commodityOrder").find("userId", buyer.get("id"));
        // payStatus 1 and status 1 are set by hand instead of going through a payment.
        order.put("payStatus", 1);
        order.put("status", 1);
        String reply = TestSupport.post(USER_SERVICE + "queryCommodityOrder", "{\"userId\":" + id(buyer) + ",\"pageNum\":1}");
        // The buyer has this one order, so the first query result is the order just made.
        return new Gson().fromJson(reply, UserOrder.class).getResult().get(0);
    }

    @Test
    public void chooseTheGoodsThenFillTheRefundForm() {
        Store.Row buyer = BuyerSupport.buyer("123456", 0);
        // Prices 19.9 and 4.95 make the two-toothbrush total a value with decimals.
        UserOrder.ResultBean order = paidOrder(buyer, 19.9, 4.95);
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putSerializable("orderinfo", order);
        intent.putExtras(b);
        SelectGoodActivity select = Robolectric.buildActivity(SelectGoodActivity.class, intent).setup().get();
        TestSupport.settle(100);
        // Two rows, one per goods line, not one per unit.
        assertEquals(2, ((RecyclerView) select.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // nothing chosen yet
        click(select, R.id.submit);
        assertEquals("请选择商品", toast());

        // Selects both lines at once.
        click(select, R.id.all_chekbox);
        click(select, R.id.submit);
        AddRefundActivity refund = next(select, AddRefundActivity.class);
        String info = ((TextView) refund.findViewById(R.id.tv_info)).getText().toString();
        assertTrue(info, info.contains("毛巾") && info.contains("牙刷"));
        // 19.90 + 2 x 4.95
        assertEquals("29.8", ((TextView) refund.findViewById(R.id.et_money)).getText().toString());

        // a reason is required
        click(refund, R.id.submit);
        assertEquals("请选择退款原因", toast());
        click(refund, R.id.rb_reason_0);
        click(refund, R.id.submit);
        TestSupport.waitFor(() -> "提交成功".equals(toast()));
        Store.Row row = TestSupport.store().table("commodityOrder").get(order.getId());
        // Requesting the refund moves the order to payStatus 5.
        assertEquals(5, (int) row.num("payStatus"));
        // The refund row stores the full 29.8.
        assertEquals(29.8, TestSupport.store().table("refund").find("orderId", order.getId()).num("price"), 0.001);
    }

    @Test
    public void reviewFormNeedsAGradeAndText() {
        Store.Row buyer = BuyerSupport.buyer("123456", 0);
        UserOrder.ResultBean order = paidOrder(buyer);
        Intent intent = new Intent();
        Bundle b = new Bundle();
        // Only the order's first goods line, the towel, is passed to the review form.
        b.putSerializable("orderinfo", order.getCommodity().get(0));
        intent.putExtras(b);
        AddUserOrderEvaluateActivity review = Robolectric.buildActivity(AddUserOrderEvaluateActivity.class, intent).setup().get();
        assertTrue(((TextView) review.findViewById(R.id.tv_info)).getText().toString().contains("毛巾"));

        click(review, R.id.submit);
        // The grade is checked before the text, so with both missing only 请选择评价 shows.
        assertEquals("请选择评价", toast());
        click(review, R.id.rb_haoping);
        click(review, R.id.submit);
        assertEquals("请输入评价内容", toast());

        // only received goods may be reviewed
        TestSupport.type(review, R.id.et_content, "毛巾很柔软");
        click(review, R.id.submit);
        // The form passes its own checks here, but the order is still at payStatus 1 and the reply
        // is refused.
        TestSupport.waitFor(() -> "确认收货后才能评价".equals(toast()));
        // payStatus 4 marks the goods as received, which lets the same submit through.
        TestSupport.store().table("commodityOrder").get(order.getId()).put("payStatus", 4);
        click(review, R.id.submit);
        TestSupport.waitFor(() -> "评价成功".equals(toast()));
        Store.Row e = TestSupport.store().table("evaluate").find("orderId", order.getId());
        assertEquals("毛巾很柔软", e.str("content"));
        // The 好评 grade is stored as type 1.
        assertEquals(1, (int) e.num("type"));
    }

    @Test
    public void revokeARefusedRefundFromTheOrderDetail() {
        Store.Row buyer = BuyerSupport.buyer("123456", 0);
        UserOrder.ResultBean order = paidOrder(buyer);
        Store.Row row = TestSupport.store().table("commodityOrder").get(order.getId());
        // A whole-order refund (empty orderCommodityId) of 22, which is 12 plus 2 times 5.
        TestSupport.post(USER_SERVICE + "addCommodityOrderRefund", "{\"userId\":" + id(buyer) + ",\"orderId\":" + order.getId()
                + ",\"orderCommodityId\":\"\",\"type\":0,\"price\":22,\"remark\":\"\"}");
        // the seller refuses it (his screen sends status 3)
        TestSupport.post(USER_SERVICE + "updateCommodityOrderStatus", "{\"userId\":" + row.get("shopUserId") + ",\"orderId\":" + order.getId()
                + ",\"status\":3}");
        // The seller's refusal leaves the order at payStatus 7.
        assertEquals(7, (int) row.num("payStatus"));
        String reply = TestSupport.post(USER_SERVICE + "queryCommodityOrder", "{\"userId\":" + id(buyer) + ",\"pageNum\":1}");
        // The detail screen gets the order state as the string "7", matching the refused status.
        Intent intent = new Intent().putExtra("type", "7");
        Bundle b = new Bundle();
        b.putSerializable("orderinfo", new Gson().fromJson(reply, UserOrder.class).getResult().get(0));
        intent.putExtras(b);
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().get();
        BuyerSupport.waitShows(info, "拒绝退款");
        click(info, R.id.tv_chexiaoshenq);
        // Revoking returns the order to payStatus 1, the paid state it had before the request.
        TestSupport.waitFor(() -> row.num("payStatus") == 1);
        // The refund row is gone after the revoke.
        assertEquals(null, TestSupport.store().table("refund").find("orderId", order.getId()));
    }
}
