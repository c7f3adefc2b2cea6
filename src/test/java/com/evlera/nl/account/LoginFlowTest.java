/*
 * Walks the sign-in paths through their screens under Robolectric against the test backend:
 * password login, the membership dialog for unpaid members, WeChat login through the launcher with
 * phone binding, registration with an SMS code, and SMS login followed by a new password. Each
 * test gets a fresh phone number, and users are registered in the backend only where a test needs
 * one. Outcomes are read from the backend store (user rows and the scheme of the last call to each
 * endpoint), from the app's DataKeeper, and from the activities and toasts the screens produce.
 * Steps that wait on a backend reply use waitFor; input checks that refuse before any request are
 * asserted right after the click.
 */
package com.evlera.nl.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;

import cn.jpush.android.api.JPushInterface;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.AppStartActivity;
import com.evlera.nl.activity.BindPhoneActivity;
import com.evlera.nl.activity.LoginActivity;
import com.evlera.nl.activity.LoginOtherActivity;
import com.evlera.nl.activity.NewMainActivity;
import com.evlera.nl.activity.OtherLogin2Activity;
import com.evlera.nl.activity.RegisterActivity;
import com.evlera.nl.activity.WebViewActivity;
import com.evlera.nl.base.DataKeeper;
import com.evlera.nl.base.UserLoginInfo;
import com.evlera.nl.bean.User;
import com.evlera.nl.bean.WXUserInfo;
import com.evlera.nl.core.datakeeper.Base64Cipher;
import com.evlera.nl.server.BackendServer;
import com.evlera.nl.server.Store;
import com.evlera.nl.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.next;
import static com.evlera.nl.TestSupport.toast;
import static com.evlera.nl.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, WeChat login, bind a phone, register, SMS login and new password. */
@RunWith(AppTestRunner.class)
public class LoginFlowTest extends BackendTestBase {
    /**
     * Static, so each test method in this class gets the next number.
     */
    private static int n;
    private String tel;

    @Before
    public void number() {
        // The 1380030 prefix keeps these numbers apart from the other account test classes; the
        // number is only registered by tests that need an existing user.
        tel = "1380030" + String.format("%04d", ++n);
        // Clears toasts from earlier tests so toast() cannot return a stale message.
        ShadowToast.reset();
    }

    private Store.Row user(String t) {
        return TestSupport.store().table("user").find("telNum", t);
    }

    private DataKeeper keeper() {
        // Opens the keeper under the same name and cipher the app uses, so the test reads the user
        // and login info the app saved.
        return new DataKeeper(RuntimeEnvironment.getApplication(), "aiduren", new Base64Cipher());
    }

    /** Waits until the screen opened the main shell (its login finished). */
    private static Intent waitForMain(final Activity a) {
        // Peeks without consuming, so polling does not drop the intent; the wait ends only when
        // the first pending start is the main shell, and getNextStartedActivity then consumes it.
        TestSupport.waitFor(() -> {
            Intent i = shadowOf(a).peekNextStartedActivity();
            return i != null && NewMainActivity.class.getName().equals(i.getComponent().getClassName());
        });
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void loginWithPhoneAndPassword() {
        TestSupport.registerUser(tel, "abc123", "登录者");
        TestSupport.setMemberPaid(tel);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Button button = (Button) login.findViewById(R.id.login);
        // The button stays disabled until both number and password are filled.
        assertFalse(button.isEnabled());
        type(login, R.id.login_id, tel);
        type(login, R.id.login_pass, "abc123");
        assertTrue(button.isEnabled());
        click(login, R.id.login);
        waitForMain(login);
        // lastScheme gives the scheme of the last call to that endpoint, showing the login went
        // over https.
        assertEquals("https", BackendServer.lastScheme("userService/userLogin"));
        User kept = (User) keeper().get("user");
        assertEquals(tel, kept.getResult().get(0).getTelNum());
        UserLoginInfo info = keeper().getLoginInfo();
        // A password login saves type 0; the WeChat test below expects 1 and log out leaves -1.
        assertEquals(0, info.getLoginType());
        assertEquals("abc123", info.getPassWord());
        // The login carries this device's JPush registration id, which the backend stores on the
        // user row.
        assertEquals(JPushInterface.getRegistrationID(login), user(tel).str("pushEquipment"));
    }

    @Test
    public void wrongPasswordIsRefused() {
        TestSupport.registerUser(tel, "abc123", "登录者");
        TestSupport.setMemberPaid(tel);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_id, tel);
        type(login, R.id.login_pass, "wrong1");
        click(login, R.id.login);
        TestSupport.waitFor(() -> "密码错误".equals(toast()));
        // A refused login saves no user and opens no screen.
        assertNull(keeper().get("user"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldKeepsTheButtonOff() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_id, tel);
        assertFalse(login.findViewById(R.id.login).isEnabled());
        // Clicking the disabled button does nothing: after settling there is still no toast and no
        // saved user.
        click(login, R.id.login);
        TestSupport.settle(300);
        assertNull(toast());
        assertNull(keeper().get("user"));
    }

    @Test
    public void unpaidMemberGetsTheMembershipDialog() {
        TestSupport.registerUser(tel, "abc123", "未付费");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_id, tel);
        type(login, R.id.login_pass, "abc123");
        click(login, R.id.login);
        // Without setMemberPaid, a correct login ends in the membership dialog instead of the main
        // shell.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("会员费未支付", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void weChatNotInstalledIsSaid() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.iv_weixin);
        // Checked at once, with no wait: the screen refuses before anything is sent.
        assertEquals("您还未安装微信客户端", toast());
    }

    @Test
    public void weChatAnswerWithoutUserInfoFails() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled answer shows its toast and closes the entry screen straight away.
        entry.onResp(resp);
        assertEquals("取消登录", toast());
        assertTrue(entry.isFinishing());

        // WeChat's own server is not reachable here: the code cannot be turned into a user
        WXEntryActivity entry2 = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp ok = new SendAuth.Resp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        ok.code = "code-1";
        entry2.onResp(ok);
        TestSupport.waitFor(() -> "微信登录失败".equals(toast()));
        assertNull(shadowOf(entry2).getNextStartedActivity());
    }

    @Test
    public void weChatUserBindsAPhoneThenLogsInWithWeChat() {
        // Uses prefix 1390030 with the counter value tel already took, so the inviter never shares
        // tel's number; n is not bumped again.
        Store.Row inviter = TestSupport.registerUser("1390030" + String.format("%04d", n), "inv123", "推荐人");
        // what WXEntryActivity keeps from WeChat's user info, and its hand-over to the launcher
        WXUserInfo wx = new Gson().fromJson("{\"openid\":\"wx-open-" + tel + "\",\"nickname\":\"微信昵称\"}", WXUserInfo.class);
        keeper().put("wxdata", wx);
        // With the wxLogin extra the launcher logs in with the kept WeChat data; no user is bound
        // to that openid yet, so it shows a toast and opens the bind screen.
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class,
                new Intent().putExtra("wxLogin", 1)).setup().get();
        TestSupport.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null
                && BindPhoneActivity.class.getName().equals(shadowOf(start).peekNextStartedActivity().getComponent().getClassName()));
        assertEquals("请先绑定手机号", toast());
        final BindPhoneActivity bind = next(start, BindPhoneActivity.class);
        type(bind, R.id.phone, tel);
        click(bind, R.id.code_btn);
        TestSupport.waitFor(() -> TestSupport.smsCode(tel) != null);
        type(bind, R.id.code, TestSupport.smsCode(tel));
        type(bind, R.id.password, "bind12");
        type(bind, R.id.invitation, inviter.str("idCode"));
        // Binding registers the user through addUser and then logs in through userLogin, both
        // checked below; the invitation field takes the inviter's idCode.
        click(bind, R.id.submit);
        waitForMain(bind);
        assertEquals("https", BackendServer.lastScheme("userService/addUser"));
        assertEquals("https", BackendServer.lastScheme("userService/userLogin"));
        Store.Row u = user(tel);
        assertEquals("wx-open-" + tel, u.str("weixinOpenId"));
        assertEquals("微信昵称", u.str("nickName"));

        // next time WeChat logs straight in (membership paid by the test)
        TestSupport.setMemberPaid(tel);
        // Clearing the saved user makes the second launcher run depend on the WeChat login alone.
        keeper().put("user", null);
        AppStartActivity again = Robolectric.buildActivity(AppStartActivity.class,
                new Intent().putExtra("wxLogin", 1)).setup().get();
        waitForMain(again);
        // A WeChat login saves login type 1.
        assertEquals(1, keeper().getLoginInfo().getLoginType());
        assertEquals(tel, ((User) keeper().get("user")).getResult().get(0).getTelNum());
    }

    @Test
    public void shortInvitationCodeIsRefused() {
        // Built directly with openId extras; the three-character invitation code is refused on the
        // screen, so the toast is checked without waiting.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent().putExtra("openId", "wx-x").putExtra("openIdType", 0)).setup().get();
        type(bind, R.id.phone, tel);
        type(bind, R.id.code, "123456");
        type(bind, R.id.password, "bind12");
        type(bind, R.id.invitation, "123");
        click(bind, R.id.submit);
        assertEquals("推荐人嘟嘟号输入错误", toast());
    }

    /** Fills the register form for tel, with the SMS code the backend sent. */
    private void fill(RegisterActivity reg, String nickName, String password, String invitation) {
        type(reg, R.id.et_nickname, nickName);
        type(reg, R.id.login_id, tel);
        click(reg, R.id.tv_code);
        // Waits for the backend to record the code before typing it.
        TestSupport.waitFor(() -> TestSupport.smsCode(tel) != null);
        type(reg, R.id.et_code, TestSupport.smsCode(tel));
        type(reg, R.id.login_pass, password);
        type(reg, R.id.login_invitation, invitation);
    }

    @Test
    public void registerWithSmsCode() {
        Store.Row inviter = TestSupport.registerUser("1390031" + String.format("%04d", n), "inv123", "推荐人");
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The agreement link opens a web view whose title names the user agreement.
        click(reg, R.id.agreement);
        WebViewActivity agreement = next(reg, WebViewActivity.class);
        assertEquals("链嘟嘟用户协议", TestSupport.text(agreement, R.id.text_title));

        fill(reg, "新用户", "reg123", inviter.str("idCode"));
        assertTrue(reg.findViewById(R.id.login).isEnabled());
        click(reg, R.id.login);
        // a new member has not paid yet: the app asks for the membership fee
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog comes after both requests: registration through addUser and the automatic
        // login through userLogin, with the new user already saved in the keeper.
        assertEquals("会员费未支付", shadowOf(dialog).getTitle().toString());
        assertEquals("https", BackendServer.lastScheme("userService/addUser"));
        assertEquals("https", BackendServer.lastScheme("userService/userLogin"));
        Store.Row u = user(tel);
        assertNotNull(u);
        assertEquals("新用户", u.str("nickName"));
        assertEquals("reg123", u.str("password"));
        assertEquals(tel, ((User) keeper().get("user")).getResult().get(0).getTelNum());

        // the number registers once
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(again, "又一个", "reg456", inviter.str("idCode"));
        click(again, R.id.login);
        // The backend refuses a second registration for the same number; the store keeps one row
        // with the first password.
        TestSupport.waitFor(() -> "手机号已经注册".equals(toast()));
        assertEquals(1, TestSupport.store().table("user").where("telNum", tel).size());
        assertEquals("reg123", user(tel).str("password"));
    }

    @Test
    public void registerWithAWrongSmsCodeIsRefused() {
        Store.Row inviter = TestSupport.registerUser("1390032" + String.format("%04d", n), "inv123", "推荐人");
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.et_nickname, "新用户");
        type(reg, R.id.login_id, tel);
        click(reg, R.id.tv_code);
        TestSupport.waitFor(() -> TestSupport.smsCode(tel) != null);
        // Picks a six-digit code sure to differ from the one sent: 000000, or 111111 when the real
        // code is 000000.
        String wrong = TestSupport.smsCode(tel).equals("000000") ? "111111" : "000000";
        type(reg, R.id.et_code, wrong);
        type(reg, R.id.login_pass, "reg123");
        type(reg, R.id.login_invitation, inviter.str("idCode"));
        click(reg, R.id.login);
        TestSupport.waitFor(() -> "验证码错误".equals(toast()));
        // A refused code creates no user row.
        assertNull(user(tel));
    }

    @Test
    public void smsLoginThenNewPassword() {
        TestSupport.registerUser(tel, "forgot1", "忘记密码");
        TestSupport.setMemberPaid(tel);
        TestSupport.loginAs(tel, "forgot1"); // this phone's saved login still holds the forgotten password
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // other_login opens the SMS login screen.
        click(login, R.id.other_login);
        final LoginOtherActivity other = next(login, LoginOtherActivity.class);
        type(other, R.id.login_id, tel);
        click(other, R.id.tv_code);
        TestSupport.waitFor(() -> TestSupport.smsCode(tel) != null);
        type(other, R.id.et_code, TestSupport.smsCode(tel));
        click(other, R.id.login);
        // SMS login calls userLogin and then opens the new-password screen instead of the main
        // shell.
        TestSupport.waitFor(() -> shadowOf(other).peekNextStartedActivity() != null);
        assertEquals("https", BackendServer.lastScheme("userService/userLogin"));
        final OtherLogin2Activity second = next(other, OtherLogin2Activity.class);
        type(second, R.id.login_pass_1, "brand9");
        type(second, R.id.login_pass_2, "brand9");
        click(second, R.id.login);
        waitForMain(second);
        // The new password goes through updatePassword before the main shell opens.
        assertEquals("https", BackendServer.lastScheme("userService/updatePassword"));
        assertEquals("brand9", user(tel).str("password"));
        // the next launch logs in with the new password
        final AppStartActivity again = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        // This run uses the saved login, which held forgot1 before the change; reaching the main
        // shell means the login it sent was accepted.
        TestSupport.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        next(again, NewMainActivity.class);
        assertEquals("https", BackendServer.lastScheme("userService/userLogin"));
    }

    @Test
    public void smsLoginTitleOpensRegister() {
        LoginOtherActivity other = Robolectric.buildActivity(LoginOtherActivity.class).setup().get();
        assertEquals("注册", TestSupport.text(other, R.id.button_title_right));
        click(other, R.id.button_title_right);
        next(other, RegisterActivity.class);
        // The register button replaces the SMS login screen, which finishes.
        assertTrue(other.isFinishing());
    }

    @Test
    public void smsLoginWithAWrongCodeIsRefused() {
        TestSupport.registerUser(tel, "forgot1", "忘记密码");
        LoginOtherActivity other = Robolectric.buildActivity(LoginOtherActivity.class).setup().get();
        type(other, R.id.login_id, tel);
        click(other, R.id.tv_code);
        TestSupport.waitFor(() -> TestSupport.smsCode(tel) != null);
        String wrong = TestSupport.smsCode(tel).equals("000000") ? "111111" : "000000";
        type(other, R.id.et_code, wrong);
        click(other, R.id.login);
        TestSupport.waitFor(() -> "验证码错误".equals(toast()));
        // A refused code opens no further screen.
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void differentPasswordsAreRefused() {
        TestSupport.registerUser(tel, "forgot1", "忘记密码");
        TestSupport.loginAs(tel, "forgot1");
        OtherLogin2Activity second = Robolectric.buildActivity(OtherLogin2Activity.class).setup().get();
        type(second, R.id.login_pass_1, "brand9");
        type(second, R.id.login_pass_2, "brand8");
        click(second, R.id.login);
        // Caught on the screen before any request, so the stored password stays forgot1.
        assertEquals("两次输入的密码不一致", toast());
        assertEquals("forgot1", user(tel).str("password"));
    }
}
