/*
 * Tests three tools on the dashboard of a certified shop: posting an announcement, showing the
 * shop's receipt QR code, and claiming the free phone offered to a paid, approved franchisee. Each
 * test opens the dashboard, follows the tool's entry to its screen, and checks both what the
 * screen shows and the store rows the backend wrote. The shared shownAfter helper recognises the
 * app's reply dialog by comparing it, by identity, with a dialog captured before the request was
 * sent.
 */
package com.evlera.nl.sellerwallet;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.BusinessHomePageActivity;
import com.evlera.nl.activity.ReceiveActivity;
import com.evlera.nl.activity.SFKCodeShopActivity;
import com.evlera.nl.activity.SellerSendAlertActivity;
import com.evlera.nl.base.DataKeeper;
import com.evlera.nl.bean.City;
import com.evlera.nl.core.datakeeper.Base64Cipher;
import com.evlera.nl.server.Store;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.next;
import static com.evlera.nl.TestSupport.text;
import static com.evlera.nl.TestSupport.toast;
import static com.evlera.nl.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The shop announcement, the shop's receipt QR, claim the free business-opportunity phone. */
@RunWith(AppTestRunner.class)
public class ShopToolsTest extends BackendTestBase {

    @Test
    public void postAShopAnnouncement() {
        // certified gives a new user an approved shop, and dashboard opens its home screen.
        Store.Row shop = SellerShop.certified("公告", "公告小店");
        BusinessHomePageActivity home = SellerShop.dashboard();
        click(home, R.id.ll_gonggao);
        final SellerSendAlertActivity alert = next(home, SellerSendAlertActivity.class);
        click(alert, R.id.submit);
        // An empty announcement is refused with this toast.
        assertEquals("公告内容不能为空", toast());
        type(alert, R.id.edittext, "本店周末八折");
        // The latest dialog is captured before submitting so that shownAfter can tell the reply
        // dialog apart from it.
        final Dialog before = ShadowDialog.getLatestDialog();
        click(alert, R.id.submit);
        // The wait needs both the notice written to the shop row and a new message dialog.
        SellerWalletSupport.waitFor(() -> "本店周末八折".equals(shop.str("notice")) && shownAfter(before));
        Dialog done = SellerShop.latestDialog();
        assertEquals("发布成功", ((TextView) done.findViewById(R.id.message)).getText().toString());
        // Confirming the success dialog closes the announcement screen.
        done.findViewById(R.id.submit).performClick();
        assertTrue(alert.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showTheShopsReceiptCode() throws Exception {
        Store.Row shop = SellerShop.certified("收款码", "收款小店");
        BusinessHomePageActivity home = SellerShop.dashboard();
        click(home, R.id.ll_underpay_code);
        SFKCodeShopActivity code = next(home, SFKCodeShopActivity.class);
        assertEquals("我要收款", text(code, R.id.text_title));
        assertEquals(View.VISIBLE, code.findViewById(R.id.show_title).getVisibility());
        // With no amount set, the price line stays hidden.
        assertEquals(View.GONE, code.findViewById(R.id.tv_price).getVisibility());
        android.view.ViewGroup.LayoutParams square = code.findViewById(R.id.iv_code).getLayoutParams();
        assertEquals(square.width, square.height);
        // the code is this shop's, as the app's scan starts a counter payment from it
        JSONObject qr = new JSONObject(TestSupport.qrText((ImageView) code.findViewById(R.id.iv_code)));
        // The code's JSON carries this shop's id and isShopUnderLinePay 0.
        assertEquals(shop.str("id"), qr.getString("shopId"));
        assertEquals(0, qr.getInt("isShopUnderLinePay"));
        // back closes it
        click(code, R.id.button_title_left);
        assertTrue(code.isFinishing());
    }

    @Test
    public void claimTheFreePhone() {
        // certified makes the shop and its owner; the franchise row inserted next belongs to that
        // same owner.
        Store.Row shop = SellerShop.certified("领手机", "领手机小店");
        // an approved franchise (paid: test code) may claim the phone
        TestSupport.store().table("applyFranchise").insert(new Store.Row().set("userId", shop.get("userId"))
                .set("type", 1).set("status", 3).set("payState", 1).set("cityId", 1));
        // the city dictionary the launcher keeps
        City city = new Gson().fromJson(TestSupport.post("http://www.service.example/nl_service/systemService/queryCityVersion",
                "{\"versionNum\":0}"), City.class);
        // The dictionary is saved under the keeper name, key and cipher that the app itself uses,
        // so screens that read "city" find it.
        new DataKeeper(RuntimeEnvironment.getApplication(), "aiduren", new Base64Cipher()).put("city", city);

        final BusinessHomePageActivity home = SellerShop.dashboard();
        // The free-phone entry becomes visible only after the dashboard has loaded the owner's
        // franchise state.
        SellerWalletSupport.waitFor(() -> home.findViewById(R.id.mflsj).getVisibility() == View.VISIBLE);
        click(home, R.id.mflsj);
        final ReceiveActivity receive = next(home, ReceiveActivity.class);
        // the phone on offer (the platform's setting)
        SellerWalletSupport.waitFor(() -> "商机手机".equals(text(receive, R.id.good_name)));
        assertEquals("¥1999.00", text(receive, R.id.good_price));
        assertEquals("平台自营", text(receive, R.id.shop_name));
        type(receive, R.id.edit_name, "王五");
        type(receive, R.id.edit_phon, "13912345678");
        click(receive, R.id.submit);
        // Submitting with a name and phone but no area is refused with this toast.
        assertEquals("请选择收货人地区", toast());
        click(receive, R.id.address);
        Dialog picker = SellerShop.latestDialog();
        ListView cities = (ListView) picker.findViewById(R.id.city_listview);
        // Each click on the first entry moves the picker one level down, and the assertion message
        // names the level that came up empty.
        for (int level = 0; level < 3; level++) {
            assertTrue("no entries at level " + level, cities.getAdapter().getCount() > 0);
            cities.performItemClick(null, 0, 0);
        }
        picker.findViewById(R.id.submit).performClick();
        type(receive, R.id.edit_address, "西湖区2号");
        click(receive, R.id.submit);
        // The claim is found through the shop owner's id, the same user who holds the franchise
        // row.
        SellerWalletSupport.waitFor(() -> TestSupport.store().table("receivePhone").find("userId", shop.get("userId")) != null);
        Store.Row claim = TestSupport.store().table("receivePhone").find("userId", shop.get("userId"));
        assertEquals("13912345678", claim.str("contactPhone"));
        assertNotNull(claim.get("cityId"));
        // The picker was the latest dialog before the submit, so a newer message dialog is the
        // app's reply.
        SellerWalletSupport.waitFor(() -> shownAfter(picker)); // the app shows its reply
        assertEquals("领取成功", ((TextView) SellerShop.latestDialog().findViewById(R.id.message)).getText().toString());
    }

    /** A message dialog shown after the given one: the app's answer to a request. */
    private static boolean shownAfter(Dialog earlier) {
        // A newer dialog without a message view, such as the region picker, is not counted as the
        // reply.
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != earlier && latest.findViewById(R.id.message) != null;
    }
}
