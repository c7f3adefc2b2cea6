package com.evlera.nl.taskfranchise;

import com.evlera.nl.TestSupport;
import com.evlera.nl.server.Store;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Test data of the task and franchise tests, made through the backend stand-in's own endpoints (and its store where only a test may: balances). */
final class TaskData {
    private TaskData() {
    }

    static final String SC_USER_SERVICE = "http://api.example/nl_service/scUserService/";
    static final String PAY = "https://www.pay-service.example/nl_service/systemService/";

    private static int n;

    /** A registered user with a pay password and the given balance (the balance is test-only store data). */
    static Store.Row user(String nick, double balance) {
        String tel = "1390066" + String.format("%04d", ++n);
        Store.Row u = TestSupport.registerUser(tel, "pw1234", nick);
        u.put("payPassword", "123456");
        u.put("balance", balance);
        return u;
    }

    static void login(Store.Row u) {
        TestSupport.loginAs(u.str("telNum"), "pw1234");
    }

    /** Publishes a task as the app does (sc/addTask) and pays its 011 order from the publisher's balance. */
    static int paidTask(Store.Row owner, String title, String cityId, String regionId) {
        String reply = TestSupport.post(SC_USER_SERVICE + "addTask", "{\"userId\":" + owner.str("id") + ",\"title\":\"" + title
                + "\",\"content\":\"内容" + title + "\",\"cityId\":\"" + cityId + "\",\"regionId\":" + regionId
                + ",\"address\":\"北京市朝阳区\",\"industryId\":1,\"num\":1,\"price\":10.0,\"validityStartDate\":\"2026-12-1\","
                + "\"validityEndDate\":\"2026-12-31\",\"latitude\":39.9,\"longitude\":116.4,\"roomAddress\":\"1号楼\",\"identityId\":0}");
        JsonObject o = new JsonParser().parse(reply).getAsJsonObject();
        JsonObject task = o.getAsJsonArray("result").get(0).getAsJsonObject();
        String pay = TestSupport.post(PAY + "balancePay", "{\"payNum\":\"011\",\"orderNumber\":\"" + task.get("orderNumber").getAsString()
                + "\",\"payPassword\":\"123456\",\"remark\":\"\"}");
        if (!pay.contains("\"code\":\"0\"")) {
            throw new AssertionError("task not paid: " + pay);
        }
        return task.get("id").getAsInt();
    }
}
