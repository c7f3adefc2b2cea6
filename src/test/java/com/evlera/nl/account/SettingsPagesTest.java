/*
 * Robolectric tests that drive the account and settings screens against the test backend, checking
 * on-screen text, toasts, started activities and the store rows left afterwards. Before each test
 * a fresh user is registered and logged in, and its phone number comes from a static counter so
 * each test in a run gets its own row. Tests start an activity and act through the TestSupport
 * helpers (click, type, next). They wait on waitFor or settle for asynchronous server replies,
 * then read both the views and the Store. Profile edits pass their result back by replaying the
 * child's result intent into the parent with receiveResult.
 */
package com.evlera.nl.account;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.AboutUsActivity;
import com.evlera.nl.activity.InvitingCardActivity;
import com.evlera.nl.activity.InvitingFriendsActivity;
import com.evlera.nl.activity.KeFuActivity;
import com.evlera.nl.activity.MineQrCodeActivity;
import com.evlera.nl.activity.MyInfoActivity;
import com.evlera.nl.activity.NormalEditActivity;
import com.evlera.nl.activity.SelectIndustryActivity;
import com.evlera.nl.activity.WebViewActivity;
import com.evlera.nl.activity.YjfkActivity;
import com.evlera.nl.base.DataKeeper;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.datakeeper.Base64Cipher;
import com.evlera.nl.receive.UpDateService;
import com.evlera.nl.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.next;
import static com.evlera.nl.TestSupport.text;
import static com.evlera.nl.TestSupport.toast;
import static com.evlera.nl.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check (from 关于我们), about and agreement pages, feedback, customer service, profile,
 *  QR card, invite friends, a web page. */
@RunWith(AppTestRunner.class)
public class SettingsPagesTest extends BackendTestBase {
    /**
     * Shared by every test in the class; it is incremented before use, so the first number ends in
     * 0001.
     */
    private static int n;
    private String tel;

    @Before
    public void login() {
        // Example: the first test gets "13800200001" and the second "13800200002". The %04d
        // padding keeps the number at eleven digits while n stays at or below 9999.
        tel = "1380020" + String.format("%04d", ++n);
        // The nickname "设置" set here is what later tests expect on the profile, in the nickname
        // editor and on the QR card.
        TestSupport.registerUser(tel, "pw1234", "设置");
        TestSupport.loginAs(tel, "pw1234");
    }

    /**
     * Looks the row up again on each call, so assertions see what the server last wrote.
     */
    private Store.Row user() {
        return TestSupport.store().table("user").find("telNum", tel);
    }

    @Test
    public void aboutUsShowsVersionAndOpensTheCompanyPage() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Version 1.7.0 is the baseline the update test compares against when it expects 1.8.0.
        assertEquals("Version 1.7.0", text(about, R.id.version));
        click(about, R.id.tv_1);
        WebViewActivity web = next(about, WebViewActivity.class);
        assertEquals("公司介绍", text(web, R.id.text_title));
        assertEquals("http://www.mall-service.example/static/html/gywm.html",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // next is called on the about screen again, so it picks up the activity this second click
        // started rather than the company page.
        click(about, R.id.tv_2);
        WebViewActivity agreement = next(about, WebViewActivity.class);
        assertEquals("链嘟嘟用户协议", text(agreement, R.id.text_title));
    }

    @Test
    public void versionUpdateFromAboutUsDownloadsTheNamedFile() {
        // the phone has its download manager
        PackageInfo downloads = new PackageInfo();
        // Only a package name and matching application info are set, which is enough for the
        // shadow package manager to list the package as installed.
        downloads.packageName = "com.android.providers.downloads";
        downloads.applicationInfo = new ApplicationInfo();
        downloads.applicationInfo.packageName = downloads.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(downloads);

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        click(about, R.id.tv_3);
        // The dialog only appears after the version check replies, so the test waits instead of
        // asserting at once.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新版本，是否更新？", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Settling the looper lets the toast show and the service start that the positive button
        // triggers.
        TestSupport.settle(100);
        assertEquals("正在后台下载", toast());
        // Robolectric only records the started service; it is run by hand below with the same
        // intent.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpDateService.class.getName(), service.getComponent().getClassName());

        // create, then startCommand with flags 0 and start id 1, runs the service's start handling
        // with the captured intent, which should enqueue exactly one download.
        Robolectric.buildService(UpDateService.class, service).create().startCommand(0, 1);
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager sdm = shadowOf(dm);
        assertEquals(1, sdm.getRequestCount());
        // A new DataKeeper on the "aiduren" store with Base64Cipher reads the values the app saved
        // during the version check.
        String url = (String) new DataKeeper(about, "aiduren", new Base64Cipher()).get("download");
        assertEquals("http://www.mall-service.example/static/html/gywm.html", url);
        assertEquals("1.8.0", new DataKeeper(about, "aiduren", new Base64Cipher()).get("new_version")); // newer than 1.7.0
        // Matching the request's URI to the saved download value ties the enqueued download to the
        // server's answer.
        assertEquals(Uri.parse(url), shadowOf(sdm.getRequest(0)).getUri());
    }

    @Test
    public void feedbackIsSaved() {
        YjfkActivity yjfk = Robolectric.buildActivity(YjfkActivity.class).setup().get();
        type(yjfk, R.id.edittext, "希望增加夜间模式");
        click(yjfk, R.id.submit);
        // The editor closes only after the save reply, so waiting on that ensures the row exists
        // before it is queried.
        TestSupport.waitFor(() -> yjfk.isFinishing());
        assertEquals("保存成功", toast());
        Store.Row fb = TestSupport.store().table("feedback").find("content", "希望增加夜间模式");
        assertNotNull(fb);
        // Store.norm turns the stored userId into a string, so it compares with the string form of
        // the user's numeric id.
        assertEquals(String.valueOf(user().lng("id")), Store.norm(fb.get("userId")));
    }

    @Test
    public void emptyFeedbackSendsNothing() {
        // The count is taken first so the check holds whatever earlier tests left in the table.
        int before = TestSupport.store().table("feedback").size();
        YjfkActivity yjfk = Robolectric.buildActivity(YjfkActivity.class).setup().get();
        // Whitespace only must count as empty; the 500 ms settle gives any stray request time to
        // land before nothing is asserted.
        type(yjfk, R.id.edittext, "   ");
        click(yjfk, R.id.submit);
        TestSupport.settle(500);
        assertFalse(yjfk.isFinishing());
        assertEquals(before, TestSupport.store().table("feedback").size());
    }

    @Test
    public void customerServiceShowsItsPage() {
        KeFuActivity kefu = Robolectric.buildActivity(KeFuActivity.class).setup().get();
        assertEquals("客服中心", text(kefu, R.id.text_title));
        assertEquals("http://www.mall-service.example/static/html/kfzx.html",
                shadowOf((android.webkit.WebView) kefu.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void editNicknameAndIndustry() {
        final MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        assertEquals("设置", text(info, R.id.tv_nickname));
        click(info, R.id.ll_nickname);
        final NormalEditActivity edit = next(info, NormalEditActivity.class);
        assertEquals("修改昵称", text(edit, R.id.text_title));
        assertEquals("设置", text(edit, R.id.et_value));
        type(edit, R.id.et_value, "新昵称");
        click(edit, R.id.submit);
        TestSupport.waitFor(() -> edit.isFinishing());
        assertEquals("新昵称", user().str("nickName"));
        // Robolectric does not pass results between activities on its own. This replays the
        // request intent with the editor's result intent so the profile screen handles it as a
        // real return.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent,
                android.app.Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("新昵称", text(info, R.id.tv_nickname));
        // the kept user follows the server
        TestSupport.waitFor(() -> "新昵称".equals(((User) info.getDataKeeper().get("user")).getResult().get(0).getNickName()));

        // the screen picks an industry on the third level; the seed has two, so a third-level entry is added
        if (TestSupport.store().table("industry").find("name", "Java开发") == null) {
            // pid 2 puts the entry under an existing second-level entry. The guard keeps a
            // repeated run from adding a second row with the same name.
            TestSupport.store().table("industry").insert(new Store.Row().set("pid", 2).set("name", "Java开发"));
        }
        click(info, R.id.ll_industry);
        final SelectIndustryActivity industry = next(info, SelectIndustryActivity.class);
        final RecyclerView top = (RecyclerView) industry.findViewById(R.id.recyclerView);
        // The top list fills from an asynchronous reply, and its rows exist as child views only
        // after the manual layout.
        TestSupport.waitFor(() -> top.getAdapter() != null && top.getAdapter().getItemCount() > 0);
        layout(industry);
        // Tapping the first top entry shows the child panel, which holds the second- and
        // third-level lists.
        top.getChildAt(0).performClick();
        RecyclerView second = (RecyclerView) industry.findViewById(R.id.child_recycler);
        final RecyclerView third = (RecyclerView) industry.findViewById(R.id.child_recyclerView);
        assertEquals(android.view.View.VISIBLE, industry.findViewById(R.id.show_child).getVisibility());
        assertTrue(second.getAdapter().getItemCount() > 0);
        layout(industry);
        // The save is asynchronous, so the test waits until industryId becomes positive.
        third.getChildAt(0).performClick();
        TestSupport.waitFor(() -> user().num("industryId") > 0);
        // The stored id must resolve to the inserted "Java开发" row, which proves the third-level
        // choice is what was saved.
        assertEquals("Java开发", TestSupport.store().table("industry").get(user().get("industryId")).str("name"));
        TestSupport.waitFor(industry::isFinishing); // the app's reply, then its delayed finish
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent,
                android.app.Activity.RESULT_OK, shadowOf(industry).getResultIntent());
        assertEquals("Java开发", text(info, R.id.tv_industry));
        // the profile the screen reloads keeps it
        TestSupport.waitFor(() -> "Java开发".equals(((User) info.getDataKeeper().get("user")).getResult().get(0).getIndustryName()));
        assertEquals("Java开发", text(info, R.id.tv_industry));

        // a signature, then an empty one clears it
        for (String value : new String[]{"旧签名", ""}) {
            click(info, R.id.ll_autograph);
            final NormalEditActivity sign = next(info, NormalEditActivity.class);
            type(sign, R.id.et_value, value);
            click(sign, R.id.submit);
            TestSupport.waitFor(() -> sign.isFinishing());
            assertEquals(value, user().str("autograph"));
        }
    }

    /** Lays the screen out at the default 320x470 so list rows exist. */
    private static void layout(android.app.Activity a) {
        // Measuring with EXACTLY fixes the size whatever the content. The layout call then
        // positions the children, which RecyclerView needs before getChildAt returns rows.
        android.view.View v = a.getWindow().getDecorView();
        v.measure(android.view.View.MeasureSpec.makeMeasureSpec(320, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(470, android.view.View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 320, 470);
    }

    @Test
    public void emptyNicknameIsRefused() {
        // The extras type 3 and defaultValue put the editor in the mode whose empty-input toast
        // asks for a nickname.
        NormalEditActivity edit = Robolectric.buildActivity(NormalEditActivity.class,
                new Intent().putExtra("type", 3).putExtra("defaultValue", "设置")).setup().get();
        type(edit, R.id.et_value, "");
        click(edit, R.id.submit);
        assertEquals("请输入昵称", toast());
        // After the settle, an unchanged nickname shows that no update reached the server.
        TestSupport.settle(300);
        assertEquals("设置", user().str("nickName"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrCardShowsMe() throws Exception {
        // The NATIVE graphics mode on this test gives the code image real pixels, so qrText can
        // read the code back.
        MineQrCodeActivity qr = Robolectric.buildActivity(MineQrCodeActivity.class).setup().get();
        assertEquals("我的二维码", text(qr, R.id.text_title));
        assertEquals("设置", text(qr, R.id.tv_nickname));
        // the card's code is my profile's, as the app's scan reads one (type 0)
        JSONObject code = new JSONObject(TestSupport.qrText((ImageView) qr.findViewById(R.id.iv_code)));
        assertEquals("0", code.getString("type"));
        // The code carries the same user id as the store row, as a string.
        assertEquals(user().str("id"), code.getString("userId"));
    }

    @Test
    public void inviteCodeCopyAndCard() {
        final InvitingFriendsActivity invite = Robolectric.buildActivity(InvitingFriendsActivity.class).setup().get();
        final String idCode = user().str("idCode");
        // The invite code arrives from the server, so the test waits until the label matches the
        // row's idCode.
        TestSupport.waitFor(() -> idCode.equals(text(invite, R.id.text_invite_code)));
        assertEquals("0", text(invite, R.id.text_friend_num));
        click(invite, R.id.text_copy);
        ClipboardManager cm = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(idCode, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
        click(invite, R.id.create_card);
        InvitingCardActivity card = next(invite, InvitingCardActivity.class);
        assertEquals(idCode, text(card, R.id.text_idCode));

        // a friend who registers with my code counts
        TestSupport.post("http://www.service.example/nl_service/systemService/sendEffectiveCode", "{\"telNum\":\"13900000009\"}");
        TestSupport.post("http://www.service.example/nl_service/userService/addUser", "{\"telNum\":\"13900000009\",\"password\":\"x12345\","
                + "\"nickName\":\"朋友\",\"verificationCode\":\"" + TestSupport.smsCode("13900000009") + "\",\"invitationCode\":\"" + idCode + "\"}");
        // A new activity is built because the first one had already loaded its count; the fresh
        // load should show one friend.
        InvitingFriendsActivity again = Robolectric.buildActivity(InvitingFriendsActivity.class).setup().get();
        TestSupport.waitFor(() -> "1".equals(text(again, R.id.text_friend_num)));
    }

    @Test
    public void webPageOpensTheGivenUrl() {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent()
                .putExtra("keytype", "0").putExtra("url", "http://www.mall-service.example/static/html/zsjm.html")).setup().get();
        assertEquals("http://www.mall-service.example/static/html/zsjm.html",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertFalse(web.isFinishing());
    }

    @Test
    public void webPageWithoutUrlCloses() {
        // With no url extra, the activity finishes during setup.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("keytype", "0")).setup().get();
        assertTrue(web.isFinishing());
    }
}
