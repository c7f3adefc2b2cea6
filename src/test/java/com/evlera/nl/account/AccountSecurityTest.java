/*
 * Drives the account-security screens under Robolectric against the test backend and checks each
 * outcome in the backend's user table. Each test starts from a freshly registered, logged-in user
 * whose stored password is old123 and who has no pay password. Screens are chained by clicking,
 * taking the started activity with next and typing into its fields. waitFor covers replies that
 * arrive asynchronously, while checks made right after a click cover validation that refuses input
 * before any request. Results that Robolectric does not hand back by itself are delivered with
 * receiveResult, the innermost screen first.
 */
package com.evlera.nl.account;

import android.app.Activity;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.AccountSecurityActivity;
import com.evlera.nl.activity.AppStartActivity;
import com.evlera.nl.activity.MobileVerificationActivity;
import com.evlera.nl.activity.NewMainActivity;
import com.evlera.nl.activity.PassModifyActivity;
import com.evlera.nl.activity.PayPasswordActivity;
import com.evlera.nl.activity.PayPasswordSetActivity;
import com.evlera.nl.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.next;
import static com.evlera.nl.TestSupport.toast;
import static com.evlera.nl.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change the login password, set and change the pay password (账户安全). */
@RunWith(AppTestRunner.class)
public class AccountSecurityTest extends BackendTestBase {
    private static int n;
    private String tel;

    @Before
    public void login() {
        // Builds an 11-digit number: the first test gets 1380010 + 0001 = 13800100001, the next
        // 13800100002. The 1380010 prefix differs from the other account test classes, so their
        // users never share a number.
        tel = "1380010" + String.format("%04d", ++n);
        TestSupport.registerUser(tel, "old123", "安全");
        TestSupport.loginAs(tel, "old123");
    }

    /**
     * Reads the row fresh on each call, so asserts see what the backend stored after a request,
     * not a copy taken at setup.
     */
    private Store.Row user() {
        return TestSupport.store().table("user").find("telNum", tel);
    }

    @Test
    public void changeLoginPassword() {
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        click(security, R.id.dlmyxg);
        final PassModifyActivity modify = next(security, PassModifyActivity.class);
        type(modify, R.id.et_old, "old123");
        type(modify, R.id.et_new, "new456");
        type(modify, R.id.et_repet, "new456");
        click(modify, R.id.add);
        // The toast appears only after the backend replies, so it is polled; the password is then
        // read from the store, not from the screen.
        TestSupport.waitFor(() -> "修改成功".equals(toast()));
        assertEquals("new456", user().str("password"));
        // Lets just over a second of scheduled work run, so a delayed finish after success has
        // happened before isFinishing is checked.
        TestSupport.settle(1100);
        assertTrue(modify.isFinishing());
        // the next launch logs in with the new password and opens the main shell
        TestSupport.setMemberPaid(tel);
        // This launcher run signs in with the login the app saved, so reaching the main shell
        // means that saved login was accepted after the change.
        final AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        TestSupport.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        next(start, NewMainActivity.class);
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        // Built directly with the type extra "1" instead of through the security screen; the old
        // password is checked by the backend, so the toast is waited for.
        PassModifyActivity modify = Robolectric.buildActivity(PassModifyActivity.class,
                new android.content.Intent().putExtra("type", "1")).setup().get();
        type(modify, R.id.et_old, "nope99");
        type(modify, R.id.et_new, "new456");
        type(modify, R.id.et_repet, "new456");
        click(modify, R.id.add);
        TestSupport.waitFor(() -> "原密码错误".equals(toast()));
        // The refused request leaves the stored password at its registration value.
        assertEquals("old123", user().str("password"));
    }

    @Test
    public void differentRepeatIsRefusedWithoutRequest() {
        PassModifyActivity modify = Robolectric.buildActivity(PassModifyActivity.class,
                new android.content.Intent().putExtra("type", "1")).setup().get();
        type(modify, R.id.et_old, "old123");
        type(modify, R.id.et_new, "new456");
        type(modify, R.id.et_repet, "new457");
        click(modify, R.id.add);
        // Checked at once with no wait: the mismatch is caught on the screen before any request
        // goes out.
        assertEquals("两次输入的密码不一致", toast());
        // Gives any stray request time to run before confirming the stored password is still
        // old123, so one sent despite the mismatch would show here.
        TestSupport.settle(300);
        assertEquals("old123", user().str("password"));
    }

    @Test
    public void setPayPasswordWithSmsCodeThenChangeIt() {
        final PayPasswordActivity pay = Robolectric.buildActivity(PayPasswordActivity.class).setup().get();
        // With no pay password yet, the set-up panel myshezhi is shown; after setting one, the
        // test checks for yjshezhi instead.
        assertEquals(android.view.View.VISIBLE, pay.findViewById(R.id.myshezhi).getVisibility());
        click(pay, R.id.zfmmsz);
        final MobileVerificationActivity verify = next(pay, MobileVerificationActivity.class);
        type(verify, R.id.number_edit, tel);
        click(verify, R.id.code_btn);
        // Requesting a code makes the backend record one for this number; the test reads it back
        // from the backend rather than from the screen.
        TestSupport.waitFor(() -> TestSupport.smsCode(tel) != null);
        type(verify, R.id.code_edit, TestSupport.smsCode(tel));
        click(verify, R.id.submit);
        // The code is checked asynchronously, so the wait is for the next screen to be started.
        TestSupport.waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        final PayPasswordSetActivity set = next(verify, PayPasswordSetActivity.class);
        type(set, R.id.password_edit_one, "123456");
        type(set, R.id.password_edit_two, "123456");
        click(set, R.id.submit);
        TestSupport.waitFor(() -> set.isFinishing());
        assertEquals("123456", user().str("payPassword"));
        // The set screen reports RESULT_OK, which the two receiveResult calls below pass back up
        // the chain.
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        // the result goes back through the SMS screen to the pay password screen
        shadowOf(verify).receiveResult(shadowOf(verify).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // The SMS screen finishes once it receives the set screen's OK, returning control to the
        // pay password screen.
        assertTrue(verify.isFinishing());
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // After the OK arrives, the pay screen shows the already-set panel yjshezhi.
        assertEquals(android.view.View.VISIBLE, pay.findViewById(R.id.yjshezhi).getVisibility());

        // change it (PassModifyActivity in pay mode)
        click(pay, R.id.zfmmxg);
        // Opened from the pay screen, the same modify screen changes payPassword rather than
        // password.
        PassModifyActivity modify = next(pay, PassModifyActivity.class);
        type(modify, R.id.et_old, "123456");
        type(modify, R.id.et_new, "654321");
        type(modify, R.id.et_repet, "654321");
        click(modify, R.id.add);
        // No toast is asserted; the wait ends when the store holds the new pay password.
        TestSupport.waitFor(() -> "654321".equals(user().str("payPassword")));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        PayPasswordActivity pay = Robolectric.buildActivity(PayPasswordActivity.class).setup().get();
        click(pay, R.id.zfmmsz);
        final MobileVerificationActivity verify = next(pay, MobileVerificationActivity.class);
        type(verify, R.id.number_edit, tel);
        click(verify, R.id.code_btn);
        TestSupport.waitFor(() -> TestSupport.smsCode(tel) != null);
        // Picks a six-digit code sure to differ from the one sent: 000000, or 111111 when the real
        // code is 000000.
        String wrong = TestSupport.smsCode(tel).equals("000000") ? "111111" : "000000";
        type(verify, R.id.code_edit, wrong);
        // Clears toasts from the code request, so the wait below can only match a toast caused by
        // the submit.
        ShadowToast.reset();
        click(verify, R.id.submit);
        TestSupport.waitFor(() -> "验证码错误".equals(toast()));
        // Null means the refused code opened no further screen.
        assertEquals(null, shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void setAFirstPayPasswordFromAccountSecurity() {
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        click(security, R.id.zfmmsz); // 支付密码设置: no SMS code
        final PayPasswordSetActivity set = next(security, PayPasswordSetActivity.class);
        type(set, R.id.password_edit_one, "12345");
        type(set, R.id.password_edit_two, "12345");
        click(set, R.id.submit);
        // A five-digit entry is refused at once, before any request; the same screen then accepts
        // six digits on a second submit.
        assertEquals("请输入六位支付密码", toast());
        type(set, R.id.password_edit_one, "246810");
        type(set, R.id.password_edit_two, "246810");
        click(set, R.id.submit);
        TestSupport.waitFor(() -> set.isFinishing());
        assertEquals("246810", user().str("payPassword"));
    }
}
