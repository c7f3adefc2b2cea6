package com.evlera.nl.a4;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.NearbyPeopleActivity;
import com.evlera.nl.activity.NearbyPeopleSearchConditionActivity;
import com.evlera.nl.activity.NewMainActivity;
import com.evlera.nl.activity.SelectIndustryActivity;
import com.evlera.nl.bean.NearbyPeople;
import com.evlera.nl.server.Store;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J84: nearby people, as the main screen hands them over, filtered on the condition screen (sex, 职业). */
@RunWith(AppTestRunner.class)
public class NearbyTest {

    @BeforeClass
    public static void startBackend() {
        TestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        TestSupport.stopBackend();
    }

    private static NearbyPeople person(String id, String name, int sex, int distance) {
        NearbyPeople p = new NearbyPeople();
        p.setId(id);
        p.setName(name);
        p.setSex(sex);
        p.setDistance(distance);
        p.setAge(20);
        p.setPro("");
        p.setSign("");
        p.setIndustryId(1);
        return p;
    }

    @Test
    public void j84NearbyPeopleFilteredBySexAndIndustry() {
        final Store.Row me = A4.user("13940000041", "甲近");
        me.put("industryId", 13); // 小学教师, from the profile
        A4.login("13940000041");
        // no fix of an earlier test: the map SDK's own nearby search can't run here and would answer "none"
        NewMainActivity.myLatLonPoint = null;
        NearbyPeopleActivity nearby = A4.open(NearbyPeopleActivity.class, new Intent());
        // what the main screen hands over once its nearby search and batch user query are done
        ArrayList<NearbyPeople> found = new ArrayList<>();
        found.add(person("901", "张三", 0, 500));
        found.add(person("902", "李四", 1, 1500));
        found.add(person("903", "王五", 0, 800));
        found.get(0).setIndustryId(9); // Java开发
        NewMainActivity.nearbyPeopleListener.getList(found);
        A4.waitText(nearby, "张三");
        A4.waitText(nearby, "李四");

        TestSupport.click(nearby, R.id.title_opts);
        ShadowActivity.IntentForResult asked = shadowOf(nearby).getNextStartedActivityForResult();
        assertEquals(NearbyPeopleSearchConditionActivity.class.getName(), asked.intent.getComponent().getClassName());
        NearbyPeopleSearchConditionActivity condition = A4.open(NearbyPeopleSearchConditionActivity.class, asked.intent);
        TestSupport.click(condition, R.id.rl_sex_man);
        // 职业 picks Java开发 for the filter; the user's own profile keeps its industry
        TestSupport.click(condition, R.id.ll_pro);
        ShadowActivity.IntentForResult pro = shadowOf(condition).getNextStartedActivityForResult();
        final SelectIndustryActivity industry = A4.open(SelectIndustryActivity.class, pro.intent);
        final RecyclerView top = (RecyclerView) industry.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> top.getAdapter() != null && top.getAdapter().getItemCount() > 0);
        A4.layout(industry.getWindow().getDecorView());
        top.getChildAt(0).performClick(); // 互联网 › 软件开发
        A4.layout(industry.getWindow().getDecorView());
        ((RecyclerView) industry.findViewById(R.id.child_recyclerView)).getChildAt(0).performClick(); // Java开发
        TestSupport.waitFor(industry::isFinishing);
        assertEquals(13, TestSupport.store().table("user").find("telNum", "13940000041").num("industryId"), 0);
        shadowOf(condition).receiveResult(pro.intent, shadowOf(industry).getResultCode(), shadowOf(industry).getResultIntent());
        assertEquals("Java开发", TestSupport.text(condition, R.id.tv_pro));
        TestSupport.click(condition, R.id.title_finish);
        assertEquals(1, shadowOf(condition).getResultCode());
        shadowOf(nearby).receiveResult(asked.intent, shadowOf(condition).getResultCode(), shadowOf(condition).getResultIntent());
        A4.waitText(nearby, "张三");
        assertNull(A4.find(nearby.getWindow().getDecorView(), "李四"));
        assertNull(A4.find(nearby.getWindow().getDecorView(), "王五"));
    }
}
