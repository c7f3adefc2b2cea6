/*
 * Covers the wallet screens against the store: balances written into the user row and shown after
 * a fresh login, withdrawal refused without real-name status, withdrawal to a newly added account
 * that then shows in the statement and bill detail, withdrawal from the shop balance, and a
 * recharge order that stays unpaid. Any store edit a screen must see is followed by relogin,
 * because the app reads the user it stored at login. Screens whose start intent does not matter
 * are built directly with open.
 */
package com.evlera.nl.sellerwallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.AccountDetailActivity;
import com.evlera.nl.activity.AddAccountActivity;
import com.evlera.nl.activity.GrrzActivity;
import com.evlera.nl.activity.MyLingQianActivity;
import com.evlera.nl.activity.MyWalletActivity;
import com.evlera.nl.activity.RechargeActivity;
import com.evlera.nl.activity.SelectAccountActivity;
import com.evlera.nl.activity.WithdrawActivity;
import com.evlera.nl.activity.WithdrawSuccessActivity;
import com.evlera.nl.bean.WithdrawalsTypeBean;
import com.evlera.nl.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.next;
import static com.evlera.nl.TestSupport.started;
import static com.evlera.nl.sellerwallet.SellerWalletSupport.open;
import static com.evlera.nl.TestSupport.text;
import static com.evlera.nl.TestSupport.toast;
import static com.evlera.nl.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet overview, recharge, withdraw (real-name first), statement and bill detail. */
@RunWith(AppTestRunner.class)
public class WalletTest extends BackendTestBase {

    @Test
    public void walletShowsTheBalanceTheBackendHolds() {
        String tel = SellerWalletSupport.newUser("钱包");
        // Writing to the store alone is not enough; relogin below makes the app's stored user
        // carry the new balances.
        SellerWalletSupport.user(tel).put("balance", 88.5);
        SellerWalletSupport.user(tel).put("balanceRetailers", 12);
        SellerWalletSupport.relogin(tel);
        final MyWalletActivity wallet = open(MyWalletActivity.class);
        // Balances are shown with two decimals: 88.5 becomes ￥88.50, and 12 becomes ￥12.00.
        SellerWalletSupport.waitFor(() -> text(wallet, R.id.tv_yue).equals("￥88.50"));
        assertEquals("￥12.00", text(wallet, R.id.tv_huokuan));
        click(wallet, R.id.ll_lingqian);
        MyLingQianActivity small = next(wallet, MyLingQianActivity.class);
        // The small-change screen shows the same general balance.
        assertEquals("￥88.50", text(small, R.id.tv_yue));
    }

    @Test
    public void walletOpensTheStatement() {
        SellerWalletSupport.newUser("钱包明细");
        MyWalletActivity wallet = open(MyWalletActivity.class);
        click(wallet, R.id.title_right);
        // Only the started intent is checked; the statement screen is not built.
        started(wallet, AccountDetailActivity.class);
    }

    @Test
    public void withdrawWithoutRealNameGoesToCertification() {
        // The new user's real-name field is left as registered, so the withdrawal is refused.
        SellerWalletSupport.newUser("未认证");
        final MyLingQianActivity small = open(MyLingQianActivity.class);
        TestSupport.settle(1000);
        click(small, R.id.withdraw);
        assertEquals("您未实名认证，认证审核通过后即可提现", toast());
        Intent intent = started(small, GrrzActivity.class);
        // The default of 0 passed to getIntExtra means that a missing extra fails this check.
        assertEquals(-1, intent.getIntExtra("state", 0));
    }

    @Test
    public void withdrawToANewAlipayAccountShowsInTheStatement() {
        String tel = SellerWalletSupport.newUser("提现");
        Store.Row u = SellerWalletSupport.user(tel);
        u.put("balance", 100);
        // Setting isRealNameAuth to 0 is what lets this user reach the withdrawal screen, unlike
        // the previous test.
        u.put("isRealNameAuth", 0);
        SellerWalletSupport.relogin(tel);
        final MyLingQianActivity small = open(MyLingQianActivity.class);
        TestSupport.settle(1000);
        click(small, R.id.withdraw);
        final WithdrawActivity withdraw = next(small, WithdrawActivity.class);

        // add an Alipay account, then pick it
        click(withdraw, R.id.select_type);
        final SelectAccountActivity select = next(withdraw, SelectAccountActivity.class);
        click(select, R.id.title_right);
        final AddAccountActivity add = next(select, AddAccountActivity.class);
        click(add, R.id.add);
        assertEquals("请输入姓名", toast());
        type(add, R.id.et_1, "张三");
        click(add, R.id.add);
        // The name is checked before the account, so each toast appears in this order.
        assertEquals("请输入账号", toast());
        type(add, R.id.et_2, "zhangsan@example.com");
        // Toasts are cleared so that the earlier "请输入账号" cannot satisfy the wait; only the reply
        // to this add can.
        org.robolectric.shadows.ShadowToast.reset();
        click(add, R.id.add);
        SellerWalletSupport.waitFor(() -> add.isFinishing() || toast() != null);
        assertEquals("添加成功", toast());
        // Exactly one withdrawal-account row exists for this user.
        assertEquals(1, TestSupport.store().table("withdrawalsType").where("userId", u.get("id")).size());

        // A fresh selection screen is built so that it loads the list that now holds the new
        // account.
        final SelectAccountActivity select2 = open(SelectAccountActivity.class);
        final RecyclerView list = (RecyclerView) select2.findViewById(R.id.recyclerView);
        SellerWalletSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Without measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 320, 400);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.alipay).performClick();
        SellerWalletSupport.waitFor(() -> select2.isFinishing());
        // The selection result is handed to the withdrawal screen under a new intent naming
        // SelectAccountActivity.
        shadowOf(withdraw).receiveResult(new Intent(withdraw, SelectAccountActivity.class), Activity.RESULT_OK,
                shadowOf(select2).getResultIntent());

        type(withdraw, R.id.et_price, "30");
        click(withdraw, R.id.bt_withdraw);
        // 100 minus the 30 withdrawn leaves 70; num returns a double, so it is compared within
        // 1e-6.
        SellerWalletSupport.waitFor(() -> Math.abs(SellerWalletSupport.user(tel).num("balance") - 70) < 1e-6);
        next(withdraw, WithdrawSuccessActivity.class);

        // the withdrawal is in the statement
        final AccountDetailActivity detail = open(AccountDetailActivity.class);
        // The statement loads asynchronously, so the wait needs a list with at least one entry.
        SellerWalletSupport.waitFor(() -> {
            RecyclerView rv = findRecycler(detail);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 1;
        });
        // and its bill detail
        RecyclerView rv = findRecycler(detail);
        rv.measure(0, 0);
        rv.layout(0, 0, 320, 800);
        android.view.View row = null;
        // The loop stops at the first laid-out child that holds an ll_item view.
        for (int i = 0; row == null && i < rv.getChildCount(); i++) {
            row = rv.getChildAt(i).findViewById(R.id.ll_item);
        }
        row.performClick();
        final com.evlera.nl.activity.BillActivity bill = next(detail, com.evlera.nl.activity.BillActivity.class);
        // The bill detail shows the withdrawal as -30 under the content 提现.
        SellerWalletSupport.waitFor(() -> text(bill, R.id.bill_price).equals("-30"));
        assertEquals("提现", text(bill, R.id.bill_content));
    }

    @Test
    public void withdrawFromTheShopBalance() {
        String tel = SellerWalletSupport.newUser("货款提现");
        SellerWalletSupport.user(tel).put("balanceRetailers", 50);
        SellerWalletSupport.user(tel).put("isRealNameAuth", 0);
        SellerWalletSupport.relogin(tel);
        // The balanceType 1 extra makes the screen draw from the shop balance.
        final WithdrawActivity withdraw = open(WithdrawActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class).putExtra("balanceType", 1));
        // The chosen account is built by hand and handed back as the "select" extra, so no account
        // list is involved.
        WithdrawalsTypeBean.ResultBean account = new WithdrawalsTypeBean.ResultBean();
        account.setWithdrawType("0");
        account.setWithdrawAccountName("张三");
        account.setWithdrawAccountNumber("zhangsan@example.com");
        click(withdraw, R.id.select_type);
        // started checks the recorded intent and returns it, and receiveResult needs that same
        // intent.
        shadowOf(withdraw).receiveResult(started(withdraw, SelectAccountActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("select", account));

        // the shop balance (50) covers 30 though the general balance is 0
        type(withdraw, R.id.et_price, "30");
        click(withdraw, R.id.bt_withdraw);
        // 50 minus the 30 withdrawn leaves 20 in the shop balance.
        SellerWalletSupport.waitFor(() -> Math.abs(SellerWalletSupport.user(tel).num("balanceRetailers") - 20) < 1e-6);
        next(withdraw, WithdrawSuccessActivity.class);
        // The general balance is still 0.
        assertEquals(0.0, SellerWalletSupport.user(tel).num("balance"), 1e-6);
    }

    @Test
    public void rechargeByWeChatStaysUnpaid() {
        String tel = SellerWalletSupport.newUser("充值");
        final RechargeActivity recharge = open(RechargeActivity.class);
        type(recharge, R.id.et_price, "50");
        click(recharge, R.id.pay);
        final Object uid = SellerWalletSupport.user(tel).get("id");
        // The order is matched by this user's id and payNum "001".
        SellerWalletSupport.waitFor(() -> TestSupport.store().table("payOrder").find("userId", uid, "payNum", "001") != null);
        // The settle lets any further requests run before the test asserts that the order stays
        // unpaid.
        TestSupport.settle(1500);
        Store.Row order = TestSupport.store().table("payOrder").find("userId", uid, "payNum", "001");
        assertEquals(50.0, order.num("price"), 1e-6);
        // WeChat cannot pay here: the order stays unpaid and the balance unchanged
        assertEquals(0, (int) order.num("payState"));
        assertEquals(0.0, SellerWalletSupport.user(tel).num("balance"), 1e-6);
    }

    private static RecyclerView findRecycler(Activity a) {
        // The statement list uses the id recyclerview, which differs in case from the account
        // list's recyclerView.
        return (RecyclerView) a.findViewById(R.id.recyclerview);
    }
}
