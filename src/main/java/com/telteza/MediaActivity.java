/*
 * Plays every URL in the array at once, one VideoView per URL stacked in media_players, and stops
 * them all when the screen is destroyed.
 */
package com.telteza;

import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * 多播放器：同时播放多路视频（R.array.media_urls_live），每路一个播放器，平分屏幕
 */
public class MediaActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media);
        ((TextView) findViewById(R.id.live_title)).setText(getTitle());
        LinearLayout players = (LinearLayout) findViewById(R.id.media_players);
        for (String url : getResources().getStringArray(R.array.media_urls_live)) {
            VideoView videoView = new VideoView(this);
            // Zero height with weight 1 splits the height evenly, so three URLs give each player a
            // third.
            players.addView(videoView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        LinearLayout players = (LinearLayout) findViewById(R.id.media_players);
        // Each child is cast to VideoView, so the container must hold only the players added in
        // onCreate.
        for (int i = 0; i < players.getChildCount(); i++) {
            ((VideoView) players.getChildAt(i)).stopPlayback();
        }
        super.onDestroy();
    }
}
