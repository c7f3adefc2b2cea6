package com.evlera.nl.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evlera.nl.server.Store.Row;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 后台替身自身的规则：登录校验、短信验证码、余额支付（支付密码错误返回 109）、分页、
 * 城市合伙人申请的状态（线下付款，上传凭证后审核）和接取任务。
 */
public class BackendServerTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> post(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        OutputStream out = c.getOutputStream();
        out.write(body.getBytes(StandardCharsets.UTF_8));
        out.close();
        InputStream in = c.getInputStream();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        in.close();
        return (Map<String, Object>) Json.parse(new String(bo.toByteArray(), StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> first(Map<String, Object> reply) {
        return (Map<String, Object>) ((List<Object>) reply.get("result")).get(0);
    }

    private static String smsCode(String tel) throws Exception {
        post("http://www.service.example/nl_service/systemService/sendEffectiveCode", "{\"telNum\":\"" + tel + "\"}");
        return String.valueOf(BackendServer.store().table("smsCode").find("telNum", tel).get("code"));
    }

    private static Object register(String tel) throws Exception {
        String code = smsCode(tel);
        Map<String, Object> r = post("http://www.service.example/nl_service/userService/addUser",
                "{\"nickName\":\"n" + tel + "\",\"telNum\":\"" + tel + "\",\"password\":\"pw1\",\"verificationCode\":\"" + code
                        + "\",\"invitationCode\":\"123456\"}");
        assertEquals("0", r.get("code"));
        return first(r).get("id");
    }

    @Test
    public void loginChecksPasswordAndSmsCode() throws Exception {
        assertEquals("1", post("http://api.example/nl_service/userService/addUser",
                "{\"telNum\":\"13900000001\",\"password\":\"x\",\"verificationCode\":\"000000x\",\"invitationCode\":\"123456\"}").get("code"));
        register("13900000001");
        String code = smsCode("13900000001");
        assertEquals("106", post("http://api.example/nl_service/userService/addUser",
                "{\"telNum\":\"13900000001\",\"password\":\"x\",\"verificationCode\":\"" + code + "\",\"invitationCode\":\"123456\"}").get("code"));
        assertEquals("0", post("http://nl.example/nl_service/systemService/validataSmsEffective",
                "{\"telNum\":13900000001,\"code\":\"" + code + "\"}").get("code"));

        Map<String, Object> ok = post("http://nl.example/nl_service/userService/userLogin",
                "{\"telNum\":\"13900000001\",\"password\":\"pw1\",\"verificationCode\":\"\"}");
        assertEquals("0", ok.get("code"));
        assertEquals(0L, first(ok).get("isMemberPay"));
        assertEquals(String.valueOf(first(ok).get("id")), String.valueOf(first(ok).get("neteaseUserName")));
        assertEquals("102", post("http://nl.example/nl_service/userService/userLogin",
                "{\"telNum\":\"13900000001\",\"password\":\"bad\",\"verificationCode\":\"\"}").get("code"));
        assertEquals("0", post("https://www.pay-service.example/nl_service/userService/userLogin",
                "{\"telNum\":\"13900000001\",\"verificationCode\":\"" + code + "\"}").get("code"));
        assertEquals("1", post("http://nl.example/nl_service/userService/userLogin", "{\"weixinOpenId\":\"nobody\"}").get("code"));
    }

    @Test
    public void balancePayNeedsThePayPasswordAndMakesTheVipPaid() throws Exception {
        Object id = register("13900000002");
        Row user = BackendServer.store().table("user").get(id);
        user.put("balance", 400.0); // only test code may give balance
        String code = smsCode("13900000002");
        assertEquals("0", post("http://www.shop.example/nl_service/userService/updatePayPassword",
                "{\"userId\":" + id + ",\"payPassword\":\"123456\",\"effectiveCode\":\"" + code + "\"}").get("code"));

        Map<String, Object> order = first(post("http://api.example/nl_service/userService/addCytVip", "{\"userId\":\"" + id + "\"}"));
        String no = String.valueOf(order.get("orderNumber"));
        assertEquals("0", post("https://www.pay-service.example/nl_service/systemService/queryPaySign",
                "{\"payNum\":\"009\",\"payType\":1,\"orderNumber\":\"" + no + "\"}").get("code"));
        assertEquals(1, user.num("isCytVip"), 0);
        assertEquals("109", post("https://www.pay-service.example/nl_service/systemService/balancePay",
                "{\"payNum\":\"009\",\"orderNumber\":\"" + no + "\",\"payPassword\":\"654321\"}").get("code"));
        assertEquals(1, user.num("isCytVip"), 0);
        assertEquals("0", post("https://www.pay-service.example/nl_service/systemService/balancePay",
                "{\"payNum\":\"009\",\"orderNumber\":\"" + no + "\",\"payPassword\":\"123456\"}").get("code"));
        assertEquals(0, user.num("isCytVip"), 0);
        assertEquals(35, user.num("balance"), 0.001);
        assertEquals("1", post("https://www.pay-service.example/nl_service/systemService/balancePay",
                "{\"payNum\":\"009\",\"orderNumber\":\"" + no + "\",\"payPassword\":\"123456\"}").get("code"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsArePaged() throws Exception {
        Object id = register("13900000003");
        for (int i = 0; i < 12; i++) {
            post("http://www.service.example/nl_service/userService/addReceivingAddress",
                    "{\"userId\":" + id + ",\"cityId\":4,\"consignee\":\"c" + i + "\",\"telNum\":\"1\",\"detailedAddress\":\"d\",\"isDefault\":0}");
        }
        Map<String, Object> r = post("http://www.service.example/nl_service/userService/queryReceivingAddress",
                "{\"userId\":\"" + id + "\",\"pageNum\":\"2\"}");
        assertEquals(2, ((List<Object>) r.get("result")).size());
        Map<String, Object> page = (Map<String, Object>) r.get("page");
        assertEquals(2L, page.get("number"));
        assertEquals(12L, page.get("totalElements"));
        assertEquals(2L, page.get("totalPages"));
    }

    private static final String I = "http://www.franchise.example/nl_service/integralService/";

    @Test
    @SuppressWarnings("unchecked")
    public void cityPartnerApplicationWaitsForEvidenceAndAudit() throws Exception {
        Object id = register("13900000004");
        String me = "{\"userId\":" + id + "}";
        assertEquals("0", ((List<Object>) post(I + "queryUserApplyIdentityByUserId", me).get("result")).get(0));
        // 城市合伙人 is paid offline: no order, the application is recorded unpaid (status 1)
        assertEquals("1", post(I + "validateAndCreateOrder", "{\"userId\":" + id + ",\"type\":\"0\",\"cityId\":2}").get("code"));
        assertEquals("0", post(I + "addApplyFranchise", "{\"userId\":" + id + ",\"type\":\"0\",\"cityId\":2,\"idCode\":\"\"}").get("code"));
        assertEquals("1", ((List<Object>) post(I + "queryUserApplyIdentityByUserId", me).get("result")).get(0));
        assertEquals(0L, first(post("http://api.example/nl_service/userService/queryUserRunData", me)).get("isIdentityAuth"));
        assertEquals("1", post(I + "uploadEvidence", me).get("code")); // no picture
        assertEquals("0", post(I + "uploadEvidence", "{\"userId\":" + id + ",\"img\":\"/9j/AA\"}").get("code"));
        assertEquals("2", ((List<Object>) post(I + "queryUserApplyIdentityByUserId", me).get("result")).get(0));
        Row user = BackendServer.store().table("user").get(id);
        assertEquals(0, user.num("identity"), 0); // only the audit (test code here) passes it
        Row app = BackendServer.store().table("applyFranchise").find("userId", id);
        assertEquals(0, app.num("payState"), 0);
        app.put("status", 3);
        Map<String, Object> city = first(post(I + "queryApplyFranchise", "{}"));
        assertEquals(0L, ((Map<String, Object>) ((List<Object>) city.get("childs")).get(0)).get("isHavePartner"));
        assertEquals(1L, first(post("http://api.example/nl_service/userService/queryUserRunData", me)).get("isIdentityAuth"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPaidTaskIsTakenOnce() throws Exception {
        Object owner = register("13900000005"), taker = register("13900000006"), late = register("13900000007");
        String sc = "http://api.example/nl_service/scUserService/";
        Map<String, Object> t = first(post(sc + "addTask", "{\"userId\":" + owner + ",\"price\":5,\"num\":1,\"title\":\"t\"}"));
        assertEquals("1", post(sc + "addMyTaskInfo", "{\"id\":" + t.get("id") + ",\"acceptUserId\":\"" + taker + "\"}").get("code"));
        BackendServer.store().table("task").get(t.get("id")).put("payState", 1); // paid (test code only)
        assertEquals("1", post(sc + "addMyTaskInfo", "{\"id\":" + t.get("id") + ",\"acceptUserId\":\"" + owner + "\"}").get("code"));
        assertEquals("0", post(sc + "addMyTaskInfo", "{\"id\":" + t.get("id") + ",\"acceptUserId\":\"" + taker + "\"}").get("code"));
        assertEquals("1", post(sc + "addMyTaskInfo", "{\"id\":" + t.get("id") + ",\"acceptUserId\":\"" + late + "\"}").get("code"));
        Map<String, Object> info = first(post(sc + "queryTaskInfo", "{\"taskId\":" + t.get("id") + ",\"userId\":" + taker + "}"));
        assertEquals(2L, info.get("status"));
        assertEquals(taker, info.get("acceptUserId"));
        assertEquals("13900000005", info.get("telNum"));
        assertEquals("n13900000005", info.get("userNickName"));
    }
}
