/*
 * Robolectric tests for WebPageModule, which loads a start page from its Intent into a WebView and
 * exposes a JavaScript bridge. Each test builds the activity, finds the WebView as the first child
 * of the content view, and reaches the bridge the WebView shadow holds under the name "miyou". The
 * tests check that the start URL is loaded with the other extras added as query parameters, and
 * that an event sent from another thread reaches the page once the main looper runs. They also
 * check that a missing start URL hands off to the main screen, and how sign-in results change the
 * stored user and the HomeUserInfoEvent posts. ApiServer is started once for the class, and each
 * instance registers on the default EventBus only for the length of its test.
 */
package com.veltera.miyou;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.telteza.asynchttp.APIHttp;
import com.telteza.asynchttp.APIUrls;
import com.telteza.asynchttp.ResultManager;
import com.veltera.miyou.event.HomeUserInfoEvent;
import com.veltera.miyou.ui.activity.SignedIn;
import com.veltera.server.ApiServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageModuleTest {

    /**
     * Gets every HomeUserInfoEvent delivered while this instance is registered. JUnit makes a new
     * instance for each test, so the list starts empty in each one.
     */
    private final List<Object> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        // Runs once before any test, because the sign-in and HTTP checks below send requests to
        // this server.
        ApiServer.start();
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // The default EventBus is shared by all tests, so a registration left in place would keep
        // sending events to an old instance.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onUser(HomeUserInfoEvent event) {
        events.add(event);
    }

    private static WebPageModule open(Intent intent) {
        // Robolectric's setup() takes the activity through create, start and resume, so the page
        // has already been loaded when get() returns.
        return Robolectric.buildActivity(WebPageModule.class, intent).setup().get();
    }

    private static WebView webView(WebPageModule page) {
        // Assumes the WebView is set as the whole content view. A layout that wrapped it would
        // make this cast fail.
        return (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static WebPageModule.JsApi api(WebPageModule page) {
        // Returns the object the activity added with addJavascriptInterface under "miyou", the
        // same object the page's script calls.
        return (WebPageModule.JsApi) shadowOf(webView(page)).getJavascriptInterface("miyou");
    }

    @Test
    public void loadsThePageOfStartUrlWithTheExtrasAndHandsItEvents() throws Exception {
        WebPageModule page = open(new Intent().putExtra("startUrl", Constant.INTENT_GOODS_INDEX)
                .putExtra("id", 42L).putExtra("jumpType", "goods"));
        // For example, the goods start URL with id 42 and jumpType "goods" loads that URL with
        // "?id=42&jumpType=goods". Clearing the query must give back the start URL exactly, and
        // startUrl itself must not be copied into the query.
        Uri loaded = Uri.parse(shadowOf(webView(page)).getLastLoadedUrl());
        assertEquals(Constant.INTENT_GOODS_INDEX, loaded.buildUpon().clearQuery().build().toString());
        assertEquals("42", loaded.getQueryParameter("id"));
        assertEquals("goods", loaded.getQueryParameter("jumpType"));
        assertEquals(null, loaded.getQueryParameter("startUrl"));
        // open() throws if the asset is missing, so this ties the start URL to an HTML file
        // packaged with the app.
        assertNotNull(page.getAssets().open("widget/html/goods/goodsIndex.html"));

        // As the publish flow does: from another thread, to the page showing.
        Thread sender = new Thread(() -> {
            try {
                // Called on a non-main thread. The check below only passes if the script ends up
                // evaluated through the main looper.
                WebPageModule.sendEventToHtml5("ImageLab", new JSONObject("{\"imgNum\":2}"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        sender.start();
        // join() makes sure the send has finished before idle() runs the work it queued on the
        // main looper.
        sender.join();
        shadowOf(getMainLooper()).idle();
        // The event name is passed as a quoted string and the JSON object follows unchanged as the
        // second argument.
        assertTrue(shadowOf(webView(page)).getLastEvaluatedJavascript().contains("onAppEvent(\"ImageLab\", {\"imgNum\":2})"));
    }

    @Test
    public void withoutStartUrlItOpensTheMainScreen() {
        WebPageModule page = open(new Intent());
        // With no startUrl the page starts the main screen and finishes itself instead of loading
        // anything.
        assertEquals("com.veltera.miyou.ui.activity.MeneoMainActivity",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void signInStoresTheUserAndTellsTheScreensARefusalDoesNot() throws Exception {
        WebPageModule page = open(new Intent().putExtra("startUrl", Constant.INTENT_LOGIN));
        WebPageModule.JsApi api = api(page);

        // A wrong password only produces a toast. The stored user keeps id "0" and no
        // HomeUserInfoEvent is posted.
        api.login("13800000001", "wrong");
        SignedIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals("0", WebPageModule.getUserInfo().getId());
        assertTrue(events.isEmpty());

        // The right password stores the user returned by the server, posts one event with
        // getMessgae() true, and finishes the login page.
        api.login("13800000001", "123456");
        SignedIn.waitFor(() -> !events.isEmpty());
        assertEquals("1001", WebPageModule.getUserInfo().getId());
        assertEquals("token-1001", WebPageModule.getUserInfo().getToken());
        assertTrue(((HomeUserInfoEvent) events.get(0)).getMessgae());
        assertTrue(page.isFinishing());
    }

    @Test
    public void httpErrorsAndUnreachableHostsAreFailures() {
        // The first call asks for an unknown path on the server, and the second asks for loopback
        // port 1. Both must come back as ResultManager.ERROR rather than throwing.
        assertEquals(ResultManager.ERROR, APIHttp.get(APIUrls.URL_DOMAIN + "no/such/endpoint").getCode());
        assertEquals(ResultManager.ERROR, APIHttp.get("http://127.0.0.1:1/").getCode());
    }
}
