/*
 * Plays a chat video, preferring a local copy. The file name is the url's last path segment,
 * inside a folder built from the chat path plus the "master" extra. If that file exists the video
 * plays from disk. Otherwise it streams the url, and a background thread downloads the file for
 * the next time.
 */
package com.veltera.im.activity;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.veltera.baseim.utils.FileUtils;
import com.veltera.baseim.utils.LogUtil;
import com.veltera.im.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 播放聊天视频（extra "attachVideo"）：已下载到 FileUtils.getChatPath() + master 的用本地文件，
 * 否则边播网址边下载到那里
 */
public class VideoPlayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_video_play);
        final String url = getIntent().getStringExtra("attachVideo");
        // For a url ending "/v/clip.mp4" the name is "clip.mp4". A url with no slash keeps its
        // full text, because lastIndexOf returns -1 and the substring starts at 0.
        final File local = new File(FileUtils.getChatPath() + getIntent().getStringExtra("master"), url.substring(url.lastIndexOf('/') + 1));
        VideoView videoView = (VideoView) findViewById(R.id.im_video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(local.exists() ? local.getPath() : url);
        videoView.start();
        if (!local.exists()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    download(url, local);
                }
            }).start();
        }
    }

    private static void download(String url, File local) {
        // The stream is written to a ".part" file and renamed only after it is fully copied. An
        // interrupted download therefore never leaves a partial file under the name that exists()
        // checks.
        File part = new File(local.getPath() + ".part");
        local.getParentFile().mkdirs();
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // On any failure the partial file is deleted and nothing is renamed, so the next open
            // streams again.
            LogUtil.d("VideoPlayActivity", "download: " + e);
            part.delete();
            return;
        }
        part.renameTo(local);
    }
}
