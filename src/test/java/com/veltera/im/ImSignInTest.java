/*
 * Tests sign-in and account screens under Robolectric against a local ApiServer started once per
 * class. A good sign-in finishes the login screen and opens MainActivity. It then starts the chat
 * service and the push service, whose extras carry the server host, port and user id. Switching
 * account keeps the previous user in the cached account list. Other tests cover empty fields and
 * refused passwords, skipping the form for a cached user, and registration followed by a password
 * reset. The SMS codes for these last two are read from ImApi.CODES.
 */
package com.veltera.im;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.veltera.baseim.BaseApplication;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.service.miyou.ImSocketService;
import com.veltera.baseim.service.miyou.MsgPushService;
import com.veltera.baseim.utils.MsgCache;
import com.veltera.im.activity.ForgotPasswordActivity;
import com.veltera.im.activity.LoginActivity;
import com.veltera.im.activity.RegisterActivity;
import com.veltera.server.ApiServer;
import com.veltera.server.ImApi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImSignInTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Fills both fields and clicks sign-in, then returns at once. The request runs asynchronously,
     * so callers poll isFinishing or a toast.
     */
    private static LoginActivity signIn(Intent intent, String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.ed_login_username, phone);
        type(login, R.id.ed_login_password, password);
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    @Test
    public void signInOpensTheImHomeWithPushAndChatStartedThenSwitchesAccount() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        LoginActivity login = signIn(new Intent(), "13800000001", "123456");
        ImTests.until("signed in", login::isFinishing);
        assertEquals("1001", BaseApplication.getUserInfo().getId());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Services are started in a fixed order, the chat service before the push service, and the
        // asserts read them in that order.
        assertEquals(ImSocketService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        Intent push = app.getNextStartedService();
        assertEquals(MsgPushService.class.getName(), push.getComponent().getClassName());
        // The push service gets the server host in "notice", the port for index 1 in "tzPoint",
        // and the user id in "master".
        assertEquals("127.0.0.1", push.getStringExtra("notice"));
        assertEquals(String.valueOf(ApiServer.port(1)), push.getStringExtra("tzPoint"));
        assertEquals("1001", push.getStringExtra("master"));

        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        home.findViewById(R.id.bt_switch_account).performClick();
        Intent switchIntent = shadowOf(home).getNextStartedActivity();
        // The switch button opens the login screen with loginType "switch", and the second sign-in
        // reuses that intent.
        assertEquals("switch", switchIntent.getStringExtra("loginType"));
        LoginActivity second = signIn(switchIntent, "13800000002", "654321");
        ImTests.until("switch request answered", () -> app.peekNextStartedService() != null);
        // After the switch request is answered, one second of main-looper time is run so that work
        // posted with a delay finishes the screen before the asserts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(second.isFinishing());
        assertEquals("1002", BaseApplication.getUserInfo().getId());
        @SuppressWarnings("unchecked")
        java.util.List<UserInfo> accounts = (java.util.List<UserInfo>) MsgCache.get(second).getAsObject("account_list");
        assertEquals("1001", accounts.get(0).getId());
    }

    @Test
    public void emptyFieldsAndARefusedPasswordAreToldAndASignedInUserSkipsTheForm() throws Exception {
        // An empty username is rejected with a toast before any request is sent; the next click
        // leaves the password empty.
        LoginActivity login = signIn(new Intent(), "", "123456");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.ed_login_username, "13800000001");
        type(login, R.id.ed_login_password, "");
        login.findViewById(R.id.bt_login).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.ed_login_password, "000000");
        login.findViewById(R.id.bt_login).performClick();
        // A wrong password is refused by the server, so the test polls for the toast, then checks
        // the screen stays open and opens nothing.
        ImTests.until("refusal told", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        // Caching a user_info with an id and token makes a newly created login screen finish at
        // once and open MainActivity.
        MsgCache.get(login).put("user_info", UserInfo.getInstanceFromJson(new org.json.JSONObject("{\"id\":\"1001\",\"token\":\"t\"}")));
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerThenResetThePasswordWithTheSmsCode() throws Exception {
        String phone = "13900000009";
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.ed_phone, phone);
        register.findViewById(R.id.bt_get_code).performClick();
        // The server keeps the sent code in ImApi.CODES under the phone number; the test waits for
        // it and types it in.
        ImTests.until("code sent", () -> ImApi.CODES.containsKey(phone));
        type(register, R.id.ed_code, ImApi.CODES.get(phone));
        type(register, R.id.ed_password, "111111");
        register.findViewById(R.id.bt_submit).performClick();
        ImTests.until("registered", register::isFinishing);

        ForgotPasswordActivity forgot = Robolectric.setupActivity(ForgotPasswordActivity.class);
        type(forgot, R.id.ed_phone, phone);
        forgot.findViewById(R.id.bt_get_code).performClick();
        ImTests.until("code sent", () -> ImApi.CODES.containsKey(phone));
        // Putting "x" in front of the real code makes it wrong, which must give the wrong-code
        // toast and keep the screen open.
        type(forgot, R.id.ed_code, "x" + ImApi.CODES.get(phone));
        type(forgot, R.id.ed_password, "222222");
        forgot.findViewById(R.id.bt_submit).performClick();
        ImTests.until("wrong code told", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(forgot, R.id.ed_code, ImApi.CODES.get(phone));
        forgot.findViewById(R.id.bt_submit).performClick();
        ImTests.until("password reset", forgot::isFinishing);

        LoginActivity login = signIn(new Intent(), phone, "222222");
        ImTests.until("signed in with the new password", login::isFinishing);
        // Signing in with the reset password succeeds, and the account's name is the phone number
        // it was registered with.
        assertEquals(phone, BaseApplication.getUserInfo().getName());
    }
}
