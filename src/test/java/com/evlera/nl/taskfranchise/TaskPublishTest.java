/*
 * Exercises the two-step task publishing screen and the balance payment that follows it.
 * fillAndSubmit types step one, moves to step two, delivers a location fix, picks an industry
 * through a faked activity result, enters a price and two dates, and submits; it returns the
 * intent that starts the payment screen. payWithBalance opens that screen from the intent and
 * chooses the balance. The happy path then types a six-digit password and polls the shared store
 * until the task row is paid. The rule tests check the toast that each missing or bad field gives,
 * one field at a time.
 */
package com.evlera.nl.taskfranchise;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.OrderPayActivity;
import com.evlera.nl.activity.SelectIndustryActivity;
import com.evlera.nl.server.Store;
import com.evlera.nl.task.TaskBean;
import com.evlera.nl.task.TaskPublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.toast;
import static com.evlera.nl.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publish a paid task in two steps, then pay it from the balance; rules: required fields, no balance. */
@RunWith(AppTestRunner.class)
public class TaskPublishTest extends BackendTestBase {

    /**
     * Clicking the field must open a DatePickerDialog, read back as the latest dialog. The month
     * is zero-based, as in DatePicker, so month 11 is December, which is why timeStart reads
     * 2026-12-20 after picking (2026, 11, 20).
     */
    private static void pickDate(Activity a, int id, int year, int month, int day) {
        click(a, id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Fills both steps up to the payment screen and returns the intent that opened it. */
    private static Intent fillAndSubmit(TaskPublishActivity publish, String price) {
        type(publish, R.id.taskPublish_title, "帮忙取快递");
        type(publish, R.id.taskPublish_content, "下午三点前取到");
        // With both fields filled, 下一步 hides step one. The submit button exists only after this
        // step; rule_titleAndContentAreRequired finds none before it.
        click(publish, R.id.components_title_titlefragment_textview_righttext); // 下一步
        assertEquals(View.GONE, publish.findViewById(R.id.taskPublish_stepOne).getVisibility());
        assertNotNull(publish.findViewById(R.id.submit));

        // The address field is filled from the delivered fix, and the fix's city and area codes
        // reach the submitted bean as 010 and 110105.
        LocationFix.deliver(39.99, 116.47, "010", "110105", "北京市朝阳区望京街道");
        assertEquals("北京市朝阳区望京街道", TestSupport.text(publish, R.id.address));
        type(publish, R.id.location, "3号楼2单元");
        click(publish, R.id.professional);
        // getNextStartedActivityForResult takes the pending request, and receiveResult hands back
        // the industry name and id as if SelectIndustryActivity had returned RESULT_OK.
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(SelectIndustryActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("defaultValue", "快递员").putExtra("defaultId", 3));
        assertEquals("快递员", TestSupport.text(publish, R.id.professional));
        type(publish, R.id.price, price);
        pickDate(publish, R.id.timeStart, 2026, 11, 20);
        pickDate(publish, R.id.timeEnd, 2026, 11, 31);
        assertEquals("2026-12-20", TestSupport.text(publish, R.id.timeStart));
        click(publish, R.id.submit);
        // peek leaves the payment request queued; null here means a validation toast stopped the
        // submit.
        ShadowActivity.IntentForResult pay = shadowOf(publish).peekNextStartedActivityForResult();
        assertNotNull("no payment screen", pay);
        return pay.intent;
    }

    private static OrderPayActivity payWithBalance(Intent payIntent) {
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, payIntent).setup().get();
        TestSupport.settle(300);
        click(pay, R.id.ll_yue);
        click(pay, R.id.pay);
        return pay;
    }

    /**
     * The password dialog holds a GridPasswordView, and its first EditText takes the digits;
     * setting six digits completes the input, as SharedWidgetsTest checks for the view itself.
     */
    private static EditText passwordBox(Dialog dialog) {
        View grid = dialog.findViewById(R.id.gpv_normal);
        return TestSupport.firstEditText(grid);
    }

    @Test
    public void publishTwoStepsThenPayFromBalance() {
        final Store.Row me = TaskData.user("发布者", 100);
        TaskData.login(me);
        TaskPublishActivity publish = Robolectric.buildActivity(TaskPublishActivity.class).setup().get();
        Intent payIntent = fillAndSubmit(publish, "25");
        // The publish screen passes these extras to the payment screen: a type of 7 and the price
        // formatted as a double, so "25" becomes "25.0".
        assertEquals(7, payIntent.getIntExtra("type", 0));
        assertEquals("011", payIntent.getStringExtra("payNum"));
        assertEquals("25.0", payIntent.getStringExtra("money"));
        TaskBean.ResultBean bean = (TaskBean.ResultBean) payIntent.getSerializableExtra("taskResultBean");
        assertEquals("帮忙取快递", bean.getTitle());
        assertEquals("010", bean.getCityId());
        assertEquals(110105, bean.getRegionId());
        // nothing is created before payment
        assertNull(TestSupport.store().table("task").find("userId", me.get("id")));

        final OrderPayActivity pay = payWithBalance(payIntent);
        Dialog dialog = ShadowDialog.getLatestDialog();
        passwordBox(dialog).setText("123456");
        // Payment completes asynchronously, so the store is polled until the user's task exists
        // with payState 1.
        TestSupport.waitFor(() -> {
            Store.Row t = TestSupport.store().table("task").find("userId", me.get("id"));
            return t != null && t.is("payState", 1);
        });
        Store.Row task = TestSupport.store().table("task").find("userId", me.get("id"));
        assertEquals("帮忙取快递", task.str("title"));
        assertEquals("3号楼2单元", task.str("roomAddress"));
        // The starting balance of 100 less the price of 25 leaves 75.
        assertEquals(75.0, TestSupport.store().table("user").get(me.get("id")).num("balance"), 0.001);
        TestSupport.waitFor(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());

        // the paid result closes the publish screen
        shadowOf(publish).receiveResult(payIntent, Activity.RESULT_OK, shadowOf(pay).getResultIntent());
        assertTrue(publish.isFinishing());
    }

    @Test
    public void rule_titleAndContentAreRequired() {
        TaskData.login(TaskData.user("缺标题", 0));
        TaskPublishActivity publish = Robolectric.buildActivity(TaskPublishActivity.class).setup().get();
        click(publish, R.id.components_title_titlefragment_textview_righttext);
        // An empty form fails first on the title; with a title, it fails on the content. Step one
        // stays visible throughout.
        assertEquals("请输入任务标题", toast());
        type(publish, R.id.taskPublish_title, "只有标题");
        click(publish, R.id.components_title_titlefragment_textview_righttext);
        assertEquals("请输入任务内容", toast());
        assertEquals(View.VISIBLE, publish.findViewById(R.id.taskPublish_stepOne).getVisibility());
        assertNull(publish.findViewById(R.id.submit));
    }

    @Test
    public void rule_stepTwoNeedsDetailAddressAndAmount() {
        TaskData.login(TaskData.user("缺金额", 0));
        TaskPublishActivity publish = Robolectric.buildActivity(TaskPublishActivity.class).setup().get();
        type(publish, R.id.taskPublish_title, "标题");
        type(publish, R.id.taskPublish_content, "内容");
        click(publish, R.id.components_title_titlefragment_textview_righttext);
        click(publish, R.id.submit);
        // Step two refuses to submit until a location fix has arrived, before any field is
        // checked.
        assertEquals("正在获取位置，请稍后", toast());
        LocationFix.deliver(39.99, 116.47, "010", "110105", "北京市朝阳区");
        click(publish, R.id.submit);
        assertEquals("请输入详细地址", toast());
        type(publish, R.id.location, "1号");
        click(publish, R.id.professional);
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("defaultValue", "司机").putExtra("defaultId", 2));
        click(publish, R.id.submit);
        assertEquals("请输入金额", toast());
        // Zero counts as an entered amount but not a valid one, so it gets a different toast from
        // an empty price.
        type(publish, R.id.price, "0");
        click(publish, R.id.submit);
        assertEquals("请输正确的金额", toast());
        // a later fix that failed: no address and no area code
        type(publish, R.id.price, "20");
        pickDate(publish, R.id.timeStart, 2026, 11, 20);
        pickDate(publish, R.id.timeEnd, 2026, 11, 31);
        // The failed fix (zero coordinates, empty codes, null address) replaces the earlier one,
        // so an otherwise complete form is refused again and no payment screen starts.
        LocationFix.deliver(0, 0, "", "", null);
        click(publish, R.id.submit);
        assertEquals("正在获取位置，请稍后", toast());
        assertNull(shadowOf(publish).getNextStartedActivityForResult());
    }

    @Test
    public void rule_noBalanceNoTask() {
        final Store.Row me = TaskData.user("没钱", 0);
        TaskData.login(me);
        TaskPublishActivity publish = Robolectric.buildActivity(TaskPublishActivity.class).setup().get();
        Intent payIntent = fillAndSubmit(publish, "30");
        OrderPayActivity pay = payWithBalance(payIntent);
        // With a balance of 0, the price of 30 cannot be paid: a toast appears, no task row exists
        // after waiting, and the payment screen stays open.
        assertEquals("余额不足", toast());
        TestSupport.settle(500);
        assertNull(TestSupport.store().table("task").find("userId", me.get("id")));
        assertTrue(!pay.isFinishing());
    }
}
