package com.evlera.nl.a4;

import android.content.Intent;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.NearbyPeopleActivity;
import com.evlera.nl.activity.NearbyPeopleSearchConditionActivity;
import com.evlera.nl.activity.NewMainActivity;
import com.evlera.nl.bean.NearbyPeople;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J84: nearby people, as the main screen hands them over, filtered on the condition screen. */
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
    public void j84NearbyPeopleFilteredBySex() {
        A4.user("13940000041", "甲近");
        A4.login("13940000041");
        // no fix of an earlier test: the map SDK's own nearby search can't run here and would answer "none"
        NewMainActivity.myLatLonPoint = null;
        NearbyPeopleActivity nearby = A4.open(NearbyPeopleActivity.class, new Intent());
        // what the main screen hands over once its nearby search and batch user query are done
        ArrayList<NearbyPeople> found = new ArrayList<>();
        found.add(person("901", "张三", 0, 500));
        found.add(person("902", "李四", 1, 1500));
        NewMainActivity.nearbyPeopleListener.getList(found);
        A4.waitText(nearby, "张三");
        A4.waitText(nearby, "李四");

        TestSupport.click(nearby, R.id.title_opts);
        ShadowActivity.IntentForResult asked = shadowOf(nearby).getNextStartedActivityForResult();
        assertEquals(NearbyPeopleSearchConditionActivity.class.getName(), asked.intent.getComponent().getClassName());
        NearbyPeopleSearchConditionActivity condition = A4.open(NearbyPeopleSearchConditionActivity.class, asked.intent);
        TestSupport.click(condition, R.id.rl_sex_man);
        TestSupport.click(condition, R.id.title_finish);
        assertEquals(1, shadowOf(condition).getResultCode());
        shadowOf(nearby).receiveResult(asked.intent, shadowOf(condition).getResultCode(), shadowOf(condition).getResultIntent());
        A4.waitText(nearby, "张三");
        assertNull(A4.find(nearby.getWindow().getDecorView(), "李四"));
    }
}
