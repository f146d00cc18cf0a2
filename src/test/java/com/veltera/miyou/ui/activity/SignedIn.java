package com.veltera.miyou.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telteza.asynchttp.APIHttp;
import com.telteza.asynchttp.APIUrls;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.MsgCache;
import com.veltera.server.ApiServer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signs a user in through the stand-in, as the web sign-in page does, and waits for replies. */
public final class SignedIn {

    public static UserInfo as(String phone, String password) throws Exception {
        ApiServer.start();
        HashMap<String, String> pairs = new HashMap<>();
        pairs.put("phone", phone);
        pairs.put("password", password);
        JSONObject reply = new JSONObject((String) APIHttp.post(APIUrls.URL_POST_USER_LOGIN_PHONE, pairs).getData());
        UserInfo user = UserInfo.getInstanceFromJson(reply.getJSONObject("user"));
        MsgCache.get(RuntimeEnvironment.getApplication()).put("user_info", user);
        return user;
    }

    /** Signs out, as the web sign-out page does. */
    static void out() {
        MsgCache.get(RuntimeEnvironment.getApplication()).put("user_info", new UserInfo());
    }

    /** The list's row at position, after a layout pass. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds, for up to 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Pulls a refresh layout down, as far as its refresh. */
    public static void pull(Object refreshLayout) {
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refreshLayout, "mListener").onRefresh();
    }

    /** Runs the steps while the stand-in holds back its answers, as on a slow network. */
    public static void beforeTheReplies(Runnable steps) throws InterruptedException {
        Map<String, ApiServer.Endpoint> endpoints = ReflectionHelpers.getStaticField(ApiServer.class, "ENDPOINTS");
        Map<String, ApiServer.Endpoint> kept = new HashMap<>(endpoints);
        CountDownLatch held = new CountDownLatch(1);
        kept.forEach((path, endpoint) -> endpoints.put(path, p -> {
            held.await();
            return endpoint.answer(p);
        }));
        try {
            steps.run();
        } finally {
            endpoints.putAll(kept);
            held.countDown();
        }
        // the answers come in and close the loading dialog
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
