/*
 * Demo launcher screen where each button opens a player, upload or media screen, passing a media
 * URL and other data as intent extras. The chat-room button fetches live-room details from the
 * server on a background thread. It parses the JSON reply and splits the server address into host
 * and port. It then opens the chat-room screen with the room id, stream URL, host, port and user
 * id as string extras.
 */
package com.telteza;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.telteza.asynchttp.APIHttp;
import com.telteza.asynchttp.APIUrls;
import com.telteza.asynchttp.ResultData;
import com.telteza.asynchttp.ResultManager;
import com.telteza.player.ImageWidgetInfoObj;
import com.telteza.player.LiveChatRoomActivity;
import com.telteza.player.LiveModeActivity;
import com.telteza.player.VideoPlayActivity;
import com.telteza.player.VodModeActivity;
import com.telteza.vodupload.VideoUploadActivity;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    private final static String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The on-demand demo passes a fixed HTTP MP4 address under the extra "url".
        findViewById(R.id.basic_vod).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String vidStsUrl = "http://player.alicdn.com/video/aliyunmedia.mp4";
                Intent intent = new Intent();
                intent.putExtra("url", vidStsUrl);
                intent.setClass(MainActivity.this, VodModeActivity.class);
                startActivity(intent);
            }
        });
        // The live demo passes an RTMP stream address under the same "url" key that the on-demand
        // screen reads.
        findViewById(R.id.basic_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String vidStsUrl = "rtmp://push-demo.aliyunlive.com/test/stream353";
                Intent intent = new Intent();
                intent.putExtra("url", vidStsUrl);
                intent.setClass(MainActivity.this, LiveModeActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.chat_live0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Waits 100 ms on a main-thread handler, then runs getLiveInfo on a new thread.
                // getLiveInfo blocks until APIHttp.get returns its ResultData, and Android forbids
                // network work on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                getLiveInfo(0);
                            }
                        }).start();
                    }
                }, 100);

            }
        });

        findViewById(R.id.svideo_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, VideoUploadActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.multi_player).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, MediaActivity.class);
                startActivity(intent);
            }
        });



        // Describes an image overlay placed at (600, 200) with a 300 by 300 size. It travels as a
        // Serializable under "imageWidgetInfoObj", next to the video address.
        findViewById(R.id.video_player).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImageWidgetInfoObj imageWidgetInfoObj = new ImageWidgetInfoObj();
                imageWidgetInfoObj.setUrl("https://goss.veer.com/creative/vcg/veer/612/veer-145048103.jpg");
                imageWidgetInfoObj.setX(600);
                imageWidgetInfoObj.setY(200);
                imageWidgetInfoObj.setWidth(300);
                imageWidgetInfoObj.setHeight(300);
                Intent intent = new Intent();
                intent.putExtra("url", "http://player.alicdn.com/video/aliyunmedia.mp4");
                intent.setClass(MainActivity.this, VideoPlayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("imageWidgetInfoObj", imageWidgetInfoObj);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


    }

    /**
     * Always loads the room with id 2, whatever uid is; uid is only forwarded as an extra. On a
     * non-200 result, or any exception while parsing, no screen is opened.
     */
    public void getLiveInfo(int uid) {

        ResultData result = APIHttp.get(APIUrls.URL_GET_LIVEROOM_LOAD + "?id=2");
        if (ResultManager.isOk(result)) {
            try {
                Log.d(TAG, "getLiveInfo: get " + result.getData());
                // The payload is cast to String and parsed as JSON. A reply without a "data"
                // object leaves liveInfoObj null, and the NullPointerException lands in the catch
                // below. Missing keys inside "data" become empty strings through optString.
                JSONObject responObj = new JSONObject((String) result.getData());
                JSONObject liveInfoObj = responObj.optJSONObject("data");
                String livePlayUrl = liveInfoObj.optString("pushRtmp");
                String liveRoomId = liveInfoObj.optString("id");
                String serverAddress = liveInfoObj.optString("serverAddress");
                Log.d(TAG, "getLiveInfo: serverAddress " + serverAddress);
                String host = serverAddress.split(":")[0];
                String port = serverAddress.split(":")[1];
                Log.d(TAG, "getLiveInfo: host " + host);
                Log.d(TAG, "getLiveInfo: port " + port);
                Intent intent = new Intent();
                intent.putExtra("roomId", liveRoomId);
                intent.putExtra("url", livePlayUrl);
                intent.putExtra("host", host);
                intent.putExtra("port", port);
                // The int is turned into a String, so uid 0 is sent as "0".
                intent.putExtra("uid", uid + "");
                intent.setClass(MainActivity.this, LiveChatRoomActivity.class);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
