package com.veltera.baseim;

import com.telteza.asynchttp.APIHttp;
import com.telteza.asynchttp.APIUrls;
import com.telteza.asynchttp.ResultData;
import com.telteza.asynchttp.ResultManager;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.MsgCache;
import com.veltera.server.ApiServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    private static JSONObject signIn(String phone, String password) throws Exception {
        HashMap<String, String> pairs = new HashMap<>();
        pairs.put("phone", phone);
        pairs.put("password", password);
        ResultData result = APIHttp.post(APIUrls.URL_POST_USER_LOGIN_PHONE, pairs);
        assertTrue(result.getMessage(), ResultManager.isOk(result));
        return new JSONObject((String) result.getData());
    }

    @Test
    public void signInAnswersTheUserAndRefusesAWrongPassword() throws Exception {
        JSONObject good = signIn("13800000001", "123456");
        assertTrue(good.getBoolean("success"));
        UserInfo user = UserInfo.getInstanceFromJson(good.getJSONObject("user"));
        assertEquals("1001", user.getId());
        assertEquals("token-1001", user.getToken());
        assertEquals("127.0.0.1", user.getNotice());
        assertFalse(user.getTzPoint().isEmpty());

        JSONObject refused = signIn("13800000001", "wrong");
        assertFalse(refused.getBoolean("success"));
        assertFalse(refused.getString("msg").isEmpty());
    }

    @Test
    public void httpErrorsAndUnreachableHostsAreFailures() {
        assertEquals(ResultManager.ERROR, APIHttp.get(APIUrls.URL_DOMAIN + "no/such/endpoint").getCode());
        assertEquals(ResultManager.ERROR, APIHttp.get("http://127.0.0.1:1/").getCode());
    }

    @Test
    public void theSignedInUserIsReadBackAfterTheCacheRestarts() throws Exception {
        assertEquals("0", BaseApplication.getUserInfo().getId());
        UserInfo user = UserInfo.getInstanceFromJson(signIn("13800000002", "654321").getJSONObject("user"));
        MsgCache.get(RuntimeEnvironment.getApplication()).put("user_info", user);

        UserInfo cached = (UserInfo) MsgCache.get(RuntimeEnvironment.getApplication()).getAsObject("user_info");
        assertEquals("token-1002", cached.getToken());
        assertEquals("阿蜜", BaseApplication.getUserInfo().getName());
    }
}
