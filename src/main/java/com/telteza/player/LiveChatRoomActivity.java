/*
 * Plays the room's stream and joins a chat room through a background service, talking to it only
 * by local broadcasts: the room receiver turns incoming join, leave, chat and like events into
 * lines in a list, while the send and like buttons broadcast requests for the service. The goods
 * button opens a popup whose list is refetched on a worker thread each time it opens, and choosing
 * colour then size on an item looks up the SKU and adds it to the cart. onDestroy announces
 * leaving before the service is stopped.
 */
package com.telteza.player;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.telteza.BaseActivity;
import com.telteza.R;
import com.telteza.adapter.LiveRoomGoodsAdapter;
import com.telteza.asynchttp.APIUrls;
import com.telteza.asynchttp.ResultData;
import com.telteza.asynchttp.ResultManager;
import com.telteza.constant.RecommendGoodsConstants;
import com.telteza.listener.OnItemAddShoppingListener;
import com.telteza.model.ColorBean;
import com.telteza.model.RecommendGoodsBean;
import com.telteza.model.RecommendGoodsList;
import com.telteza.quekeim.LiveRoomChatService;
import com.veltera.baseim.utils.ToastUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间：播放 "url"，经 LiveRoomChatService 进入房间（聊天、点赞、离开），弹出直播关联的商品并加入购物车
 */
public class LiveChatRoomActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Room identifier from the launching Intent, passed to the service and to the goods lookup.
     */
    private String roomId;
    private Intent serviceIntent;
    private LocalBroadcastManager localBroadcastManager;
    private ArrayAdapter<String> messageAdapter;
    private TextView likeCount;
    /**
     * Counts only like events received from the room since this screen opened; tapping the like
     * button does not change it by itself.
     */
    private int likes;
    private EditText chatInput;
    /**
     * Backing list shared with goodsAdapter; it is cleared and refilled only on the UI thread, so
     * adapter and list stay in step.
     */
    private final List<RecommendGoodsBean> goods = new ArrayList<>();
    private LiveRoomGoodsAdapter goodsAdapter;
    /**
     * Created on the first showGoods call and reused afterwards; null means the popup was never
     * opened.
     */
    private PopupWindow goodsPop;

    /**
     * Registered for four actions in onCreate; the sender's name for every event comes from the
     * userName extra.
     */
    private final BroadcastReceiver roomReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String userName = intent.getStringExtra("userName");
            switch (intent.getAction()) {
                case "user_in_room":
                    messageAdapter.add(getString(R.string.room_user_in_live, userName));
                    break;
                case "user_new_out_room":
                    messageAdapter.add(getString(R.string.room_user_out_live, userName));
                    break;
                case "CHAT_NEW_MESSAGE":
                    messageAdapter.add(userName + ": " + intent.getStringExtra("content"));
                    break;
                case "USER_NEW_LIKE":
                    // Pre-increment so the shown count includes this like, e.g. 4 becomes 5.
                    likeCount.setText(String.valueOf(++likes));
                    messageAdapter.add(getString(R.string.room_user_like_live, userName));
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_chat_room);
        ((TextView) findViewById(R.id.live_title)).setText(getTitle());
        Intent intent = getIntent();
        roomId = intent.getStringExtra("roomId");
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setVideoURI(Uri.parse(intent.getStringExtra("url")));
        videoView.start();
        messageAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.room_messages)).setAdapter(messageAdapter);
        likeCount = (TextView) findViewById(R.id.room_like_count);
        chatInput = (EditText) findViewById(R.id.room_chat_input);
        findViewById(R.id.room_send).setOnClickListener(this);
        findViewById(R.id.room_like).setOnClickListener(this);
        findViewById(R.id.room_goods).setOnClickListener(this);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("user_in_room");
        filter.addAction("user_new_out_room");
        filter.addAction("CHAT_NEW_MESSAGE");
        filter.addAction("USER_NEW_LIKE");
        localBroadcastManager.registerReceiver(roomReceiver, filter);
        // 服务读取的 extra 名为 HOST、PORT、master
        serviceIntent = new Intent(this, LiveRoomChatService.class);
        serviceIntent.putExtra("roomId", roomId);
        serviceIntent.putExtra("HOST", intent.getStringExtra("host"));
        serviceIntent.putExtra("PORT", intent.getStringExtra("port"));
        serviceIntent.putExtra("master", intent.getStringExtra("uid"));
        // The service starts only after the receiver is registered, so events it broadcasts right
        // away are not lost.
        startService(serviceIntent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.room_send) {
            String content = chatInput.getText().toString().trim();
            // Whitespace-only input is dropped without a broadcast; the field is cleared only
            // after a send.
            if (content.isEmpty()) {
                return;
            }
            Intent intent = new Intent("send_chatmessage");
            intent.putExtra("content", content);
            localBroadcastManager.sendBroadcast(intent);
            chatInput.setText("");
        } else if (id == R.id.room_like) {
            localBroadcastManager.sendBroadcast(new Intent("user_like"));
        } else if (id == R.id.room_goods) {
            showGoods();
        }
    }

    private void showGoods() {
        if (goodsPop == null) {
            View content = View.inflate(this, R.layout.live_goods_pop, null);
            goodsAdapter = new LiveRoomGoodsAdapter(this, goods);
            goodsAdapter.setOnItemAddShoppingListener(new OnItemAddShoppingListener() {
                @Override
                public void onAddShoppingClick(int position) {
                    addToCart(goods.get(position));
                }
            });
            ((ListView) content.findViewById(R.id.room_goods_list)).setAdapter(goodsAdapter);
            // Height is half the screen height in pixels, e.g. 1920 gives 960; the true flag makes
            // the popup take focus.
            goodsPop = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDisplayMetrics().heightPixels / 2, true);
        }
        // The popup appears before new data arrives, showing whatever the previous load left in
        // goods.
        goodsPop.showAtLocation((View) findViewById(R.id.room_goods), Gravity.BOTTOM, 0, 0);
        // The lookup runs on a worker thread; its results reach the list only through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResultData result = RecommendGoodsConstants.getLiveRecommend(APIUrls.URL_POST_LIVE_RECOMMEND, roomId);
                // On failure the message is shown and the current list is left unchanged.
                if (!ResultManager.isOk(result)) {
                    toast(result.getMessage());
                    return;
                }
                // JSON parse errors land in the catch and are shown as a toast.
                try {
                    final List<RecommendGoodsBean> list =
                            RecommendGoodsList.getRecommendGoodsList(new JSONObject((String) result.getData()));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Replaces rather than appends, so reopening the popup does not
                            // duplicate items.
                            goods.clear();
                            goods.addAll(list);
                            goodsAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    toast(e.getMessage());
                }
            }
        }).start();
    }

    /** 让用户选商品的颜色和尺码：先查规格（SKU），再加入购物车 */
    private void addToCart(final RecommendGoodsBean bean) {
        // Labels are built in list order, so a dialog index maps back to the same position in
        // getmColorList and getmSizeList.
        final String[] colors = new String[bean.getmColorList().size()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = bean.getmColorList().get(i).getName();
        }
        final String[] sizes = new String[bean.getmSizeList().size()];
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = bean.getmSizeList().get(i).getGoodsSize();
        }
        // Colour is chosen first; the size dialog opens only after a colour is tapped.
        new AlertDialog.Builder(this).setItems(colors, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int colorIndex) {
                new AlertDialog.Builder(LiveChatRoomActivity.this).setItems(sizes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int sizeIndex) {
                        // The ColorBean is fetched by index to keep its colour code for the SKU
                        // lookup, while size is passed as its display string.
                        addToCart(bean, bean.getmColorList().get(colorIndex), sizes[sizeIndex]);
                    }
                }).show();
            }
        }).show();
    }

    /**
     * Two requests in sequence on one worker thread: the SKU for this colour and size, then, only
     * if that reply has success true, the cart add with quantity 1 and a note of colour name and
     * size.
     */
    private void addToCart(final RecommendGoodsBean bean, final ColorBean color, final String size) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject sku = reply(RecommendGoodsConstants.selectSkuNum(APIUrls.URL_POST_SELECT_SKU_NUM,
                            bean.getId(), size, color.getColor()));
                    if (sku.optBoolean("success")) {
                        // The skuid comes from the data object of the SKU reply; a missing field
                        // throws and is shown by the catch.
                        sku = reply(RecommendGoodsConstants.addShoppingCart(APIUrls.URL_POST_ADD_SHOPPING_CART, bean.getId(),
                                sku.getJSONObject("data").getInt("skuid"), "1", color.getName() + " " + size));
                    }
                    // Shows msg from whichever reply came last: the SKU reply when the lookup
                    // failed, otherwise the cart reply.
                    toast(sku.optString("msg"));
                } catch (Exception e) {
                    toast(e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Turns a failed result into an exception carrying its message, so callers handle transport
     * and parse failures in one catch.
     */
    private static JSONObject reply(ResultData result) throws Exception {
        if (!ResultManager.isOk(result)) {
            throw new Exception(result.getMessage());
        }
        return new JSONObject((String) result.getData());
    }

    /**
     * Callable from worker threads, since the toast itself is posted to the UI thread.
     */
    private void toast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(LiveChatRoomActivity.this, msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (goodsPop != null) {
            goodsPop.dismiss();
        }
        // Sent synchronously so any receiver of user_out_room runs before the service is stopped
        // below.
        localBroadcastManager.sendBroadcastSync(new Intent("user_out_room"));
        // Pairs with the registration in onCreate so no room events reach this finished screen.
        localBroadcastManager.unregisterReceiver(roomReceiver);
        stopService(serviceIntent);
        ((VideoView) findViewById(R.id.video_view)).stopPlayback();
        super.onDestroy();
    }
}
