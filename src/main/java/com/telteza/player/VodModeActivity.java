/*
 * Sets the shared playback layout, attaches a MediaController for play controls, starts the URL
 * from the launching Intent and stops playback when destroyed; subclasses build on this setup.
 */
package com.telteza.player;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.telteza.BaseActivity;
import com.telteza.R;

/**
 * 点播：播放 extra "url" 的视频
 */
public class VodModeActivity extends BaseActivity {

    /**
     * Protected so subclasses reach the same player; assigned in onCreate, which onDestroy relies
     * on.
     */
    protected VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_mode);
        ((TextView) findViewById(R.id.live_title)).setText(getTitle());
        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
