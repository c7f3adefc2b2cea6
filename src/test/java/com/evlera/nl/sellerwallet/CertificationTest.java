/*
 * Drives the seller's certification screens against the backend store. openShopAndCertify fills in
 * and submits SellerInfoActivity, GrrzActivity and Qyrzctivity in that order. It waits for each
 * screen to finish before checking the shop, realNameAuth and shopEnterpriseAuth rows for the
 * user's id, then returns the shop row for other tests to reuse. The tests check three things: an
 * empty name is refused with a toast, a submitted application shows 审核中 with the shop name
 * reloaded, and a refused application can be sent again, updating the same row.
 */
package com.evlera.nl.sellerwallet;

import android.content.Intent;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.GrrzActivity;
import com.evlera.nl.activity.Qyrzctivity;
import com.evlera.nl.activity.SellerInfoActivity;
import com.evlera.nl.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.sellerwallet.SellerWalletSupport.open;
import static com.evlera.nl.TestSupport.text;
import static com.evlera.nl.TestSupport.toast;
import static com.evlera.nl.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Shop base info and certification (personal real-name, enterprise), through the seller screens. */
@RunWith(AppTestRunner.class)
public class CertificationTest extends BackendTestBase {

    /** Through the seller screens: base info (addShop), real-name and enterprise certification. */
    static Store.Row openShopAndCertify(String tel, String shopName) {
        final SellerInfoActivity info = open(SellerInfoActivity.class);
        TestSupport.settle(500);
        type(info, R.id.seller_info_name, shopName);
        type(info, R.id.seller_info_contacts, "王老板");
        type(info, R.id.seller_info_phone, tel);
        type(info, R.id.seller_info_city, "杭州");
        type(info, R.id.seller_info_address, "西湖区1号");
        click(info, R.id.seller_info_submit);
        // The shop row is looked up only after the screen finishes, since the assertions need the
        // submitted base info to be in the store.
        SellerWalletSupport.waitFor(() -> info.isFinishing());
        // The user is found by phone number, and its id is the userId key of the shop,
        // realNameAuth and shopEnterpriseAuth rows checked below.
        final Object uid = SellerWalletSupport.user(tel).get("id");
        Store.Row shop = TestSupport.store().table("shop").find("userId", uid);
        assertNotNull(shop);
        assertEquals(shopName, shop.str("name"));

        // A state of -1 opens the form for a first application, unlike the state 2 used for a
        // refused one in aRefusedCertificationIsSentAgain.
        final GrrzActivity grrz = open(GrrzActivity.class, new Intent().putExtra("state", -1));
        TestSupport.settle(500);
        type(grrz, R.id.grrz_name, "王五");
        type(grrz, R.id.grrz_idcard, "33010219900101123X");
        click(grrz, R.id.grrz_submit);
        SellerWalletSupport.waitFor(() -> grrz.isFinishing());
        assertNotNull(TestSupport.store().table("realNameAuth").find("userId", uid));

        final Qyrzctivity qyrz = open(Qyrzctivity.class, new Intent().putExtra("state", -1));
        TestSupport.settle(500);
        type(qyrz, R.id.qyrz_typename, "个体工商户");
        type(qyrz, R.id.qyrz_zch, "330100000000001");
        type(qyrz, R.id.qyrz_legalperson, "王五");
        type(qyrz, R.id.qyrz_busaddress, "西湖区1号");
        click(qyrz, R.id.qyrz_submit);
        SellerWalletSupport.waitFor(() -> qyrz.isFinishing());
        assertNotNull(TestSupport.store().table("shopEnterpriseAuth").find("userId", uid));
        // The store's shop row is returned itself, so callers can edit it, as DepositAndCytTest
        // does with applyState.
        return shop;
    }

    @Test
    public void certificationRefusesAnEmptyName() {
        SellerWalletSupport.newUser("空名");
        GrrzActivity grrz = open(GrrzActivity.class, new Intent().putExtra("state", -1));
        // Only the ID card is typed, so the empty name must stop the submit with the name prompt.
        type(grrz, R.id.grrz_idcard, "33010219900101123X");
        click(grrz, R.id.grrz_submit);
        assertEquals("请输入真实姓名", toast());
    }

    @Test
    public void openShopAndCertify_showsUnderReview() {
        String tel = SellerWalletSupport.newUser("开店");
        openShopAndCertify(tel, "小张的店");
        final GrrzActivity grrz = open(GrrzActivity.class);
        // Opened with no state extra after the submission, the screen must come to show 审核中.
        SellerWalletSupport.waitFor(() -> "审核中".equals(text(grrz, R.id.grrz_state)));
        final SellerInfoActivity info = open(SellerInfoActivity.class);
        // Reopening the base-info screen must show the saved shop name, which proves that the shop
        // data round-trips through the store.
        SellerWalletSupport.waitFor(() -> "小张的店".equals(text(info, R.id.seller_info_name)));
    }

    @Test
    public void aRefusedCertificationIsSentAgain() {
        String tel = SellerWalletSupport.newUser("重提");
        final Object uid = SellerWalletSupport.user(tel).get("id");
        final GrrzActivity first = open(GrrzActivity.class, new Intent().putExtra("state", -1));
        TestSupport.settle(300);
        type(first, R.id.grrz_name, "赵六");
        type(first, R.id.grrz_idcard, "33010219900101123X");
        click(first, R.id.grrz_submit);
        SellerWalletSupport.waitFor(() -> first.isFinishing());
        // auth is the store row itself, and the same object is checked after the resubmit. The
        // resend must therefore update this row, not add a second one.
        final Store.Row auth = TestSupport.store().table("realNameAuth").find("userId", uid);
        // the platform refuses it (test code)
        auth.put("applyState", 2);

        // A state of 2 matches the refused applyState set above, and the screen must then show the
        // refusal text.
        final GrrzActivity again = open(GrrzActivity.class, new Intent().putExtra("state", 2));
        SellerWalletSupport.waitFor(() -> "已拒绝，请修改后重新提交".equals(text(again, R.id.grrz_state)));
        type(again, R.id.grrz_name, "赵六六");
        type(again, R.id.grrz_idcard, "33010219900101123X");
        click(again, R.id.grrz_submit);
        SellerWalletSupport.waitFor(() -> again.isFinishing());
        assertEquals("赵六六", auth.str("realName"));
        // After resending, applyState goes from the 2 set above back to 1.
        assertEquals(1, (int) auth.num("applyState"));
    }
}
