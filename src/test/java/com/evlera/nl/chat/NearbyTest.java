/*
 * Checks nearby people from the map SDK's search result through to the sex and 职业 filter. Four
 * users are seeded and their profiles set through updateUser. Instead of running the SDK's search,
 * the test builds a NearbySearchResult and hands it to NewMainActivity.onNearbyInfoSearched. The
 * names must then appear on the already open NearbyPeopleActivity. The condition and industry
 * screens are opened from the intents their callers started, and each result is passed back by
 * hand with receiveResult.
 */
package com.evlera.nl.chat;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.nearby.NearbyInfo;
import com.amap.api.services.nearby.NearbySearchResult;
import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.NearbyPeopleActivity;
import com.evlera.nl.activity.NearbyPeopleSearchConditionActivity;
import com.evlera.nl.activity.NewMainActivity;
import com.evlera.nl.activity.SelectIndustryActivity;
import com.evlera.nl.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Nearby people, as the main screen finds them, filtered on the condition screen (sex, 职业). */
@RunWith(AppTestRunner.class)
public class NearbyTest extends BackendTestBase {
    /**
     * Base of the user service endpoints used to set the seeded profiles.
     */
    private static final String USER_SERVICE = "http://www.service.example/nl_service/userService/";

    /** Someone the map SDK's nearby search found. */
    private static NearbyInfo near(Store.Row u, int distance) {
        // Every entry gets the same fixed point; only the user id and the distance differ between
        // them.
        NearbyInfo info = new NearbyInfo();
        info.setUserID(u.str("id"));
        info.setDistance(distance);
        info.setPoint(new LatLonPoint(39.9, 116.4));
        return info;
    }

    @Test
    public void nearbyPeopleFilteredBySexAndIndustry() {
        ChatSupport.user("13940000041", "甲近").put("industryId", 13); // 小学教师, from the profile
        Store.Row zhang = ChatSupport.user("13940000042", "张三");
        Store.Row li = ChatSupport.user("13940000043", "李四");
        Store.Row wang = ChatSupport.user("13940000044", "王五");
        // their profiles as saved through updateUser (SelectIndustryActivity sends the industry)
        TestSupport.post(USER_SERVICE + "updateUser", "{\"id\":" + zhang.str("id") + ",\"industryId\":9}");
        TestSupport.post(USER_SERVICE + "updateUser", "{\"id\":" + li.str("id") + ",\"gender\":1}");
        TestSupport.post(USER_SERVICE + "updateUser", "{\"id\":" + wang.str("id") + ",\"industryId\":1}");
        ChatSupport.login("13940000041");
        // no fix of an earlier test: the map SDK's own nearby search can't run here and would answer "none"
        NewMainActivity.myLatLonPoint = null;
        NearbyPeopleActivity nearby = ChatSupport.open(NearbyPeopleActivity.class, new Intent());
        // the main screen gets the map SDK's answer and asks the backend who they are (queryUserInfoForBatch)
        NewMainActivity main = ChatSupport.open(NewMainActivity.class, new Intent());
        NearbySearchResult result = new NearbySearchResult();
        result.setNearbyInfoList(new ArrayList<>(Arrays.asList(near(zhang, 500), near(li, 1500), near(wang, 800))));
        main.onNearbyInfoSearched(result, 1000);
        // 张三 and 李四 must both be listed before any filter; 王五 isn't checked at this step.
        ChatSupport.waitText(nearby, "张三");
        ChatSupport.waitText(nearby, "李四");
        assertNotNull(TestSupport.find(nearby.getWindow().getDecorView(), "Java开发")); // 张三's industry; 李四 has none (保密)

        TestSupport.click(nearby, R.id.title_opts);
        // The filter screen is started for a result, so its intent is taken from the shadow and
        // opened by hand.
        ShadowActivity.IntentForResult asked = shadowOf(nearby).getNextStartedActivityForResult();
        assertEquals(NearbyPeopleSearchConditionActivity.class.getName(), asked.intent.getComponent().getClassName());
        NearbyPeopleSearchConditionActivity condition = ChatSupport.open(NearbyPeopleSearchConditionActivity.class, asked.intent);
        // Picks the male option; together with Java开发 below, only 张三 passes both conditions in the
        // end.
        TestSupport.click(condition, R.id.rl_sex_man);
        // 职业 picks Java开发 for the filter; the user's own profile keeps its industry
        TestSupport.click(condition, R.id.ll_pro);
        ShadowActivity.IntentForResult pro = shadowOf(condition).getNextStartedActivityForResult();
        final SelectIndustryActivity industry = ChatSupport.open(SelectIndustryActivity.class, pro.intent);
        final RecyclerView top = (RecyclerView) industry.findViewById(R.id.recyclerView);
        // The industry list loads asynchronously, so the wait lasts until its adapter has items.
        TestSupport.waitFor(() -> top.getAdapter() != null && top.getAdapter().getItemCount() > 0);
        ChatSupport.layout(industry.getWindow().getDecorView());
        top.getChildAt(0).performClick(); // 互联网 › 软件开发
        // Laid out again so the child list shown after the first pick has its rows.
        ChatSupport.layout(industry.getWindow().getDecorView());
        ((RecyclerView) industry.findViewById(R.id.child_recyclerView)).getChildAt(0).performClick(); // Java开发
        // Picking a child entry finishes the picker, which is what hands its choice back.
        TestSupport.waitFor(industry::isFinishing);
        // The pick was for the filter only: the signed-in user's own industryId must still be 13.
        assertEquals(13, TestSupport.store().table("user").find("telNum", "13940000041").num("industryId"), 0);
        shadowOf(condition).receiveResult(pro.intent, shadowOf(industry).getResultCode(), shadowOf(industry).getResultIntent());
        assertEquals("Java开发", TestSupport.text(condition, R.id.tv_pro));
        TestSupport.click(condition, R.id.title_finish);
        // Confirming the conditions sets result code 1, which is then handed to the list screen;
        // after that only 张三 may remain.
        assertEquals(1, shadowOf(condition).getResultCode());
        shadowOf(nearby).receiveResult(asked.intent, shadowOf(condition).getResultCode(), shadowOf(condition).getResultIntent());
        ChatSupport.waitText(nearby, "张三");
        assertNull(TestSupport.find(nearby.getWindow().getDecorView(), "李四"));
        assertNull(TestSupport.find(nearby.getWindow().getDecorView(), "王五"));
    }
}
