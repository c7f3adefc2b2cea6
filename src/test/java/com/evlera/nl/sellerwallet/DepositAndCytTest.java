/*
 * Tests the seller's deposit and 诚意通 payments, each of which ends at OrderPayActivity. Paying the
 * deposit or joining 诚意通 creates an unpaid bond or cytVip row, and that row's orderNumber must
 * match the cashier intent. The intent's extras identify the payment: type 12 and payNum 012 for
 * the deposit, payNum 009 for 诚意通. Unfreezing starts from a bondBalance set directly in the store
 * and checks that the amount moves to balance. The last test pays the 诚意通 order from the balance
 * with the pay password.
 */
package com.evlera.nl.sellerwallet;

import android.content.Intent;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.BondActivity;
import com.evlera.nl.activity.BondAddActivity;
import com.evlera.nl.activity.BusinessHomePageActivity;
import com.evlera.nl.activity.CytActivity;
import com.evlera.nl.activity.JoinCytActivity;
import com.evlera.nl.activity.OrderPayActivity;
import com.evlera.nl.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.next;
import static com.evlera.nl.TestSupport.started;
import static com.evlera.nl.sellerwallet.SellerWalletSupport.open;
import static com.evlera.nl.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Pay the shop deposit from the dashboard (to the cashier), unfreeze a paid one; join 诚意通 (to the cashier)
 * from the dashboard's state dialog or the 诚意通 screen. */
@RunWith(AppTestRunner.class)
public class DepositAndCytTest extends BackendTestBase {

    @Test
    public void payTheMinimumDepositThroughTheCashier() {
        Store.Row shop = SellerShop.certified("保证金", "保证金小店");
        final Object uid = shop.get("userId");
        // The phone number is read here so the final balance check can use
        // SellerWalletSupport.user(tel).
        String tel = TestSupport.store().table("user").get(uid).str("telNum");
        BusinessHomePageActivity home = SellerShop.dashboard();
        click(home, R.id.bzj_image);
        final BondActivity bond = next(home, BondActivity.class);
        TestSupport.settle(1000);
        // nothing paid yet: nothing to unfreeze
        click(bond, R.id.bond_btn_update);
        assertEquals("您未缴纳保证金", toast());

        click(bond, R.id.bond_btn_add);
        final BondAddActivity add = next(bond, BondAddActivity.class);
        click(add, R.id.bond_btn_update); // the minimum amount
        click(add, R.id.submit);
        // The cashier is started only after the bond order request returns, so the test waits for
        // a started activity before reading its intent.
        SellerWalletSupport.waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        Intent pay = started(add, OrderPayActivity.class);
        assertEquals(12, pay.getIntExtra("type", 0));
        assertEquals("012", pay.getStringExtra("payNum"));
        // Exactly one bond row must exist for the user, so a duplicate order from one submit fails
        // the count.
        List<Store.Row> rows = TestSupport.store().table("bond").where("userId", uid);
        assertEquals(1, rows.size());
        assertEquals(rows.get(0).str("orderNumber"), pay.getStringExtra("orderNumber"));
        // A payState of 0 means the order exists but has not been paid.
        assertEquals(0, (int) rows.get(0).num("payState"));
        // unpaid: no deposit is held
        assertEquals(0.0, SellerWalletSupport.user(tel).num("bondBalance"), 1e-6);
    }

    @Test
    public void unfreezeAPaidDeposit() {
        String tel = SellerWalletSupport.newUser("解冻");
        // a deposit paid earlier (test code only)
        SellerWalletSupport.user(tel).put("bondBalance", 500.0);
        // before is read after bondBalance is seeded and before unfreezing. With a balance of 0,
        // for example, the final check expects 0 + 500 = 500.
        double before = SellerWalletSupport.user(tel).num("balance");
        final BondActivity bond = open(BondActivity.class);
        // The title switches to 已缴纳保证金 only once the seeded bondBalance has loaded, so the clicks
        // wait for it.
        SellerWalletSupport.waitFor(() -> "已缴纳保证金".equals(TestSupport.text(bond, R.id.bond_title)));
        // paid once: no second deposit
        click(bond, R.id.bond_btn_add);
        assertEquals("您已缴纳保证金，请勿重复缴纳", toast());
        click(bond, R.id.bond_btn_update);
        // The unfreeze asks for confirmation in a dialog, and only its submit button sends the
        // request.
        android.app.Dialog ask = SellerShop.latestDialog();
        assertEquals("你确定解冻保证金吗？", ((android.widget.TextView) ask.findViewById(R.id.message)).getText().toString());
        ask.findViewById(R.id.submit).performClick();
        // The success toast is polled because the unfreeze answer arrives after the click.
        SellerWalletSupport.waitFor(() -> "解冻成功，保证金已退回账户余额".equals(toast()));
        assertEquals(0.0, SellerWalletSupport.user(tel).num("bondBalance"), 1e-6);
        // The unfrozen 500 must leave bondBalance and be added to balance.
        assertEquals(before + 500, SellerWalletSupport.user(tel).num("balance"), 1e-6);
    }

    @Test
    public void theDashboardAsksANonMemberToJoin() {
        String tel = SellerWalletSupport.newUser("未开通");
        Store.Row shop = CertificationTest.openShopAndCertify(tel, "未开通小店");
        // reviewed by the platform (test code), but no 诚意通 membership
        shop.put("applyState", 0);
        // The user's realNameAuth row is set to applyState 0 as well as the shop.
        TestSupport.store().table("realNameAuth").find("userId", shop.get("userId")).put("applyState", 0);
        SellerWalletSupport.relogin(tel);
        final BusinessHomePageActivity home = open(BusinessHomePageActivity.class);
        // For this user the dashboard shows a dialog with a topay button, and the test waits for
        // that dialog rather than for the page.
        SellerWalletSupport.waitFor(() -> SellerShop.latestDialog().findViewById(R.id.topay) != null);
        // While the dialog asks the user to join, the dashboard's business_home_whole stays GONE.
        assertEquals(android.view.View.GONE, home.findViewById(R.id.business_home_whole).getVisibility());
        SellerShop.latestDialog().findViewById(R.id.topay).performClick();
        SellerWalletSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent pay = started(home, OrderPayActivity.class);
        assertEquals("009", pay.getStringExtra("payNum"));
        // The cytVip row found by userId ties the store to the cashier: its orderNumber must equal
        // the intent's.
        Store.Row order = TestSupport.store().table("cytVip").find("userId", shop.get("userId"));
        assertEquals(order.str("orderNumber"), pay.getStringExtra("orderNumber"));
        assertEquals(1, (int) SellerWalletSupport.user(tel).num("isCytVip")); // unpaid: still no member
    }

    @Test
    public void joinCytGoesToTheCashier() {
        String tel = SellerWalletSupport.newUser("诚意通");
        final CytActivity cyt = open(CytActivity.class);
        TestSupport.settle(1000);
        click(cyt, R.id.top_join);
        // top_join leads to JoinCytActivity, whose cyt_btn_sub creates the cytVip order and starts
        // the cashier.
        SellerWalletSupport.waitFor(() -> shadowOf(cyt).peekNextStartedActivity() != null);
        final JoinCytActivity join = next(cyt, JoinCytActivity.class);
        click(join, R.id.cyt_btn_sub);
        SellerWalletSupport.waitFor(() -> shadowOf(join).peekNextStartedActivity() != null);
        Intent pay = started(join, OrderPayActivity.class);
        assertEquals(4, pay.getIntExtra("type", 0));
        assertEquals("009", pay.getStringExtra("payNum"));
        Store.Row order = TestSupport.store().table("cytVip").find("userId", SellerWalletSupport.user(tel).get("id"));
        assertEquals(order.str("orderNumber"), pay.getStringExtra("orderNumber"));
        // unpaid: not a member
        assertEquals(0, (int) order.num("payState"));

        // paid from the balance with the pay password, the user becomes a member
        SellerWalletSupport.user(tel).put("balance", 400.0);
        SellerWalletSupport.user(tel).put("payPassword", "123456");
        SellerWalletSupport.relogin(tel);
        // The cashier is opened with the very intent the join screen sent, so it pays that same
        // order.
        final OrderPayActivity cashier = open(OrderPayActivity.class, pay);
        TestSupport.settle(300);
        // ll_yue is clicked before pay, matching the comment above that the order is paid from the
        // balance.
        click(cashier, R.id.ll_yue);
        click(cashier, R.id.pay);
        android.view.ViewGroup grid = (android.view.ViewGroup) SellerShop.latestDialog().findViewById(R.id.gpv_normal);
        ((android.widget.EditText) grid.getChildAt(1)).setText("123456");
        // payState is read on the same order row object that the store updates, so the wait ends
        // when the payment is recorded.
        SellerWalletSupport.waitFor(() -> order.num("payState") == 1);
        assertEquals(0, (int) SellerWalletSupport.user(tel).num("isCytVip"));
        // The balance must drop by the 365 fee: 400 - 365 = 35.
        assertEquals(400 - 365, SellerWalletSupport.user(tel).num("balance"), 1e-6);
    }
}
