package com.veltera.im.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.veltera.baseim.utils.FileUtils;

import java.io.File;

/**
 * 播放语音消息：已下载到聊天目录（FileUtils.getChatPath() + userId）的用本地文件，否则播放网址；
 * 播放中每 200 ms 报一次进度
 */
public class PlaySoundManager {

    public interface PlaySoundProgressListener {
        void onSoundStart();

        void onSoundProgress(int position, int duration);
    }

    public interface PlaySoundFinishedListener {
        void onSoundFinished();
    }

    public interface PlaySoundStopListener {
        void onSoundStart();

        void onSoundStop();

        void onSoundError();
    }

    private static final long PROGRESS_INTERVAL = 200;

    private final MediaPlayer mediaPlayer;
    private final String userId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlaySoundProgressListener progressListener;
    private PlaySoundStopListener stopListener;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                if (progressListener != null && mediaPlayer.getDuration() > 0) {
                    progressListener.onSoundProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public PlaySoundManager(Context context, MediaPlayer mediaPlayer, String userId) {
        this.mediaPlayer = mediaPlayer;
        this.userId = userId;
    }

    public void setOnPlaySoundProgressListener(PlaySoundProgressListener listener) {
        progressListener = listener;
    }

    public void play(String url, final PlaySoundFinishedListener finishedListener, final PlaySoundStopListener stopListener) {
        this.stopListener = stopListener;
        File local = new File(FileUtils.getChatPath() + userId + File.separator + url.substring(url.lastIndexOf('/') + 1));
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(local.exists() ? local.getPath() : url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    handler.removeCallbacks(progress);
                    finishedListener.onSoundFinished();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            stopListener.onSoundError();
        }
    }

    /** 播放中则暂停，已暂停则继续 */
    public void pauseSound() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progress);
            if (stopListener != null) {
                stopListener.onSoundStop();
            }
        } else {
            start();
        }
    }

    private void start() {
        mediaPlayer.start();
        if (progressListener != null) {
            progressListener.onSoundStart();
        }
        if (stopListener != null) {
            stopListener.onSoundStart();
        }
        handler.post(progress);
    }
}
