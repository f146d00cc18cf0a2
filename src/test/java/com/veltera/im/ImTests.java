package com.veltera.im;

import com.telteza.asynchttp.APIHttp;
import com.telteza.asynchttp.APIUrls;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.MsgCache;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the IM tests. */
public class ImTests {

    /** Waits up to 10 s for a condition, running the main looper meanwhile. */
    public static void until(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(getMainLooper()).idle();
        assertTrue(what, condition.getAsBoolean());
    }

    /** Signs in at the stand-in and caches the user, as LoginActivity does. */
    public static UserInfo signIn(String phone, String password) throws Exception {
        HashMap<String, String> pairs = new HashMap<>();
        pairs.put("phone", phone);
        pairs.put("password", password);
        String reply = (String) APIHttp.post(APIUrls.URL_POST_USER_LOGIN_PHONE, pairs).getData();
        UserInfo user = UserInfo.getInstanceFromJson(new JSONObject(reply).getJSONObject("user"));
        MsgCache.get(RuntimeEnvironment.getApplication()).put("user_info", user);
        return user;
    }
}
