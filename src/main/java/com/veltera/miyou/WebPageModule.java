package com.veltera.miyou;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telteza.asynchttp.APIHttp;
import com.telteza.asynchttp.APIUrls;
import com.telteza.asynchttp.ResultData;
import com.telteza.asynchttp.ResultManager;
import com.veltera.baseim.BaseApplication;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.service.miyou.MsgPushService;
import com.veltera.baseim.utils.MsgCache;
import com.veltera.baseim.utils.ToastUtils;
import com.veltera.miyou.event.HomeUserInfoEvent;
import com.veltera.miyou.event.LoginOutStatusEvent;
import com.veltera.miyou.ui.activity.MeneoMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The web app's pages (assets/widget/html): loads the page of the extra "startUrl" and hands it
 * the other extras as query parameters. Without a startUrl it stands for the web app's start page
 * and opens the main screen. The pages reach the app through the JavaScript object "miyou".
 */
public class WebPageModule extends AppCompatActivity {

    /** The page that is showing, for sendEventToHtml5. */
    private static WebPageModule showing;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String startUrl = extras == null ? null : extras.getString("startUrl");
        if (startUrl == null) {
            startActivity(new Intent().setClassName("com.veltera.miyou", "com.veltera.miyou.ui.activity.MeneoMainActivity"));
            finish();
            return;
        }
        webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new JsApi(this), "miyou");
        Uri.Builder url = Uri.parse(startUrl).buildUpon();
        for (String key : extras.keySet()) {
            if (!"startUrl".equals(key)) {
                url.appendQueryParameter(key, String.valueOf(extras.get(key)));
            }
        }
        webView.loadUrl(url.build().toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        showing = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (showing == this) {
            showing = null;
        }
    }

    /**
     * The signed-in user, or an empty UserInfo (id "") when nobody is signed in.
     */
    public static UserInfo getUserInfo() {
        return BaseApplication.getUserInfo();
    }

    /**
     * Delivers an event to the page that is showing: its script's onAppEvent(name, data). May be
     * called from any thread; does nothing when no page shows.
     */
    public static void sendEventToHtml5(String name, JSONObject data) {
        final WebPageModule page = showing;
        if (page == null || page.webView == null) {
            return;
        }
        final String script = "window.onAppEvent && onAppEvent(" + JSONObject.quote(name) + ", " + data + ")";
        page.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                page.webView.evaluateJavascript(script, null);
            }
        });
    }

    /**
     * What the pages call: sign in (login.html) and out (setting.html).
     */
    public static class JsApi {

        private final Activity activity;

        JsApi(Activity activity) {
            this.activity = activity;
        }

        /**
         * Signs in with a phone number and password, as the IM login does; on success the user is
         * kept for getUserInfo, push starts, the screens are told (HomeUserInfoEvent) and the page closes.
         */
        @JavascriptInterface
        public void login(final String phone, final String password) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HashMap<String, String> pairs = new HashMap<>();
                    pairs.put("phone", phone);
                    pairs.put("password", password);
                    final ResultData resultData = APIHttp.post(APIUrls.URL_POST_USER_LOGIN_PHONE, pairs);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onLogin(resultData, password);
                        }
                    });
                }
            }).start();
        }

        private void onLogin(ResultData resultData, String password) {
            if (!ResultManager.isOk(resultData)) {
                ToastUtils.showShort(activity, "访问出错");
                return;
            }
            try {
                JSONObject json = new JSONObject(resultData.getData().toString());
                if (json.getBoolean("success")) {
                    UserInfo user = UserInfo.getInstanceFromJson(json.getJSONObject("user"));
                    user.setPassword(password);
                    MsgCache.get(activity).put("user_info", user);
                    MsgPushService.startMsgPushService(activity);
                    EventBus.getDefault().post(new HomeUserInfoEvent(true));
                    activity.finish();
                } else {
                    ToastUtils.showShort(activity, json.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Signs out: forgets the user, marks the main screen signed out, stops push, tells the screens
         * (LoginOutStatusEvent), closes the page.
         */
        @JavascriptInterface
        public void logout() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MsgCache.get(activity).remove("user_info");
                    MeneoMainActivity.setUserId();
                    MsgPushService.stopMsgPushService(activity);
                    EventBus.getDefault().post(new LoginOutStatusEvent(true));
                    activity.finish();
                }
            });
        }
    }
}
