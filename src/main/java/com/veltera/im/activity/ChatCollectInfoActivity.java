/*
 * Shows the detail screen for one saved chat message, read from the launching intent's extras
 * under "info", and reveals the panel that matches its content type: text, picture, audio, video
 * or location. onCreate reads the message and calls initView, which fills the shared header
 * (avatar, nickname, saved time, label). For pictures and videos, initView starts a background
 * thread that reads contentContainer's width and posts the sizing back to the UI thread. Audio is
 * played by a PlaySoundManager wrapping this activity's own MediaPlayer, while the play button's
 * tag records the playback state and progress callbacks drive the bar and the remaining-time text.
 * The label is edited in CompileLabelActivity and written back in onActivityResult, onPause pauses
 * audio, and onDestroy releases the player.
 */
package com.veltera.im.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.utils.CommonUtil;
import com.veltera.baseim.utils.FileUtils;
import com.veltera.baseim.utils.LogUtil;
import com.veltera.baseim.utils.PermissionUtils;
import com.veltera.im.R;
import com.veltera.im.manager.PlaySoundManager;
import com.veltera.im.utils.GlideLoader;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * Registers itself as the PlaySoundManager progress listener in initSound, so onSoundStart and
 * onSoundProgress update the audio panel.
 */
public class ChatCollectInfoActivity extends BaseActivity implements PlaySoundManager.PlaySoundProgressListener {

    private final static String TAG = "ChatCollectInfoActivity";
    @BindView(R.id.FUNCTION)
    View back;
    @BindView(com.veltera.miyou.R.id.exo_overlay)
    TextView title;

    @BindView(R.id.buttonPanel)
    ImageView userAvatar;
    @BindView(R.id.spacer)
    TextView userName;
    @BindView(R.id.scrollIndicatorUp)
    View txtContainer;
    @BindView(com.apicloud.R.id.scrollView)
    TextView content;

    @BindView(R.id.custom)
    View imagContainer;
    @BindView(R.id.topPanel)
    ImageView attach_imag;

    @BindView(R.id.textSpacerNoTitle)
    View audioContainer;
    @BindView(R.id.contentPanel)
    View contentContainer;
    @BindView(R.id.textSpacerNoButtons)
    ImageView play;
    @BindView(R.id.customPanel)
    ProgressBar mediaProgress;
    @BindView(R.id.scrollIndicatorDown)
    TextView soundTime;

    @BindView(R.id.title_template)
    View videoContainer;
    @BindView(R.id.alertTitle)
    ImageView attach_video;
    @BindView(R.id.titleDividerNoCustom)
    View videoContainerPlay;
    @BindView(R.id.action_mode_close_button)
    VideoView videoView;

    @BindView(R.id.triangle)
    TextView location;
    @BindView(R.id.expanded_menu)
    View locationContainer;

    @BindView(R.id.parentPanel)
    TextView addLabel;
    @BindView(R.id.checkbox)
    TextView collectTime;

    /**
     * Stored as the play button's tag: SOUND_STATE_IN means the next tap starts playback, and
     * SOUND_STATE_OUT is set once playback has been started.
     */
    private enum SEND_STATE {
        SOUND_STATE_IN, SOUND_STATE_OUT
    }

    private ChatMessage msg;
    /**
     * Created only for audio messages and shared with playSoundManager, so it stays null for every
     * other type; updatePausePlay, onPause and onDestroy check for null before using it.
     */
    private MediaPlayer mediaPlayer = null;
    private PlaySoundManager playSoundManager = null;

    /**
     * Buffer and formatter reused by stringForTime; both are created only in initSound, so
     * stringForTime works only after initSound has run.
     */
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;

    /**
     * Request code passed to startActivityForResult for the label editor and matched again in
     * onActivityResult.
     */
    private static final int RESULR_LABEL = 100;

    /**
     * Set only for video messages; handleVideoData appends the file name to it.
     */
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);// 透明就在这里加了
        setContentView(R.layout.activity_chat_collect_info);
        addActivity(this);
        ButterKnife.bind(this);
        title.setText("详情");
        // The message must arrive under "info", because initView reads msg without a null check.
        Bundle args = getIntent().getExtras();
        if (args != null) {
            msg = (ChatMessage) (args.getSerializable("info"));
        }
        initView();

        // A long press on the text panel opens the copy dialog; returning false leaves the long
        // click unconsumed.
        txtContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                contentManager(msg);
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.d(TAG, "onResume: ");
    }

    private void initView() {
        // The expression-rendered text is built only for "txt" messages and stays null for every
        // other type.
        SpannableString showSS = null;
        if (msg.getContentType().equals("txt")) {
            showSS = CommonUtil.getExpressionString(getApplication(), msg.getContent());
        }
        if (msg.getContentType().equals("txt")) {
            txtContainer.setVisibility(View.VISIBLE);
            content.setText(showSS);
        } else if (msg.getContentType().equals("pic")) {
            imagContainer.setVisibility(View.VISIBLE);
            // The work runs after a 1 s delay on a new thread. Before layout, contentContainer.getWidth()
            // returns 0, and the sizing in handlePicData depends on that width.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handlePicData();
                        }
                    }).start();
                }
            }, 1000);
        } else if (msg.getContentType().equals("audio")) {
            audioContainer.setVisibility(View.VISIBLE);
            initSound();

        } else if (msg.getContentType().equals("video")) {
            // The folder is the chat path plus the user id plus a separator. handleVideoData
            // appends the file name to it, so the trailing separator is required.
            videoPath = FileUtils.getChatPath() + getUserInfo().id + File.separator;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handleVideoData();
                        }
                    }).start();
                }
            }, 1000);
        } else if (msg.getContentType().equals("location")) {
            locationContainer.setVisibility(View.VISIBLE);
            // Concatenating with an empty string turns any content value, including null, into
            // displayable text.
            location.setText(msg.getContent() + "");
        }

        GlideLoader.LoderAvatar(this, msg.getUserIcon(), userAvatar);
        userName.setText(msg.getNickname() + "");

        //df是我们定义的日期格式
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Passes the message's time and the current time, formatted as yyyy-MM-dd HH:mm:ss, to
        // CommonUtil.getDuration, and shows the result after the saved-at caption.
        String time = CommonUtil.getDuration(getApplication(), msg.getTime(), df.format(new Date()));
        collectTime.setText("收藏于" + time);

        // A blank label leaves the layout's default text on addLabel.
        if (!CommonUtil.isBlank(msg.getLabel())) {
            addLabel.setText(msg.getLabel() + "");
        }
    }

    private void initSound() {
        // A maximum of 100 makes the bar a percentage, which matches the value computed in
        // onSoundProgress.
        mediaProgress.setMax(100);
        mediaPlayer = new MediaPlayer();
        playSoundManager = new PlaySoundManager(getApplicationContext(), mediaPlayer, getUserInfo().id);
        playSoundManager.setOnPlaySoundProgressListener(this);

        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mediaProgress.setProgress(0);
        // The extra holds the clip length in seconds, for example "75" gives 75000 ms and shows
        // "01:15"; a non-numeric extra makes parseInt throw NumberFormatException.
        soundTime.setText(stringForTime(Integer.parseInt(msg.getExtra()) * 1000) + "");
        // The first tap therefore takes the start-playback branch.
        play.setTag(SEND_STATE.SOUND_STATE_IN);
    }

    /**
     * One handler serves all the bound clickable views and dispatches on the view id.
     */
    @OnClick({R.id.back, R.id.play, R.id.addLabel, R.id.imag_container, R.id.video_container, R.id.video_container_play})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.addLabel:
                Intent intent = new Intent(this, CompileLabelActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", msg);
                intent.putExtras(bundle);
                startActivityForResult(intent, RESULR_LABEL);
                break;
            case R.id.play:
                // The tag is switched to SOUND_STATE_OUT before playback begins; the icon itself
                // comes from mediaPlayer.isPlaying() in updatePausePlay, not from the tag.
                if (play.getTag().equals(SEND_STATE.SOUND_STATE_IN)) {
                    play.setTag(SEND_STATE.SOUND_STATE_OUT);
                    playSound();
                    updatePausePlay();
                } else if (play.getTag().equals(SEND_STATE.SOUND_STATE_OUT)) {
                    playSoundManager.pauseSound();
                    updatePausePlay();
                }
                break;

            case R.id.imag_container:
                if (CommonUtil.isPicture(msg.getUrl())) {
                    // The gallery receives a list holding one inner list, and that inner list
                    // contains only this message.
                    ArrayList mlist = new ArrayList();
                    List<ChatMessage> imagList = new ArrayList<>();
                    imagList.add(msg);
                    mlist.add(imagList);
                    Bundle mbundle = new Bundle();
                    mbundle.putParcelableArrayList("data", mlist);
                    Intent intent_im = new Intent(ChatCollectInfoActivity.this, IMGalleryActivity.class);
                    intent_im.putExtras(mbundle);
                    // Starts the gallery with a shared-element transition from the tapped view,
                    // named by the transitional_image string.
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(ChatCollectInfoActivity.this, view, getString(R.string.transitional_image));
                    ActivityCompat.startActivity(ChatCollectInfoActivity.this, intent_im, options.toBundle());
                }
                break;

            case R.id.video_container:
                // The player opens only when checkPermissionsAll reports the storage permissions
                // granted; it receives the video URL and the current user's id under "master".
                if (checkPermissionsAll(PermissionUtils.STORAGE)) {
                    Intent intent_video2 = new Intent(this, VideoPlayActivity.class);
                    intent_video2.putExtra("attachVideo", msg.getUrl());
                    intent_video2.putExtra("master", getUserInfo().getId());
                    ActivityOptionsCompat options2 = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(this, view, getString(R.string.transitional_image));
                    ActivityCompat.startActivity(this, intent_video2, options2.toBundle());
                }
                break;
            case R.id.video_container_play:
                // The play overlay shown over the inline video opens the same full player as the
                // thumbnail container.
                if (checkPermissionsAll(PermissionUtils.STORAGE)) {
                    Intent intent_video2 = new Intent(this, VideoPlayActivity.class);
                    intent_video2.putExtra("attachVideo", msg.getUrl());
                    intent_video2.putExtra("master", getUserInfo().getId());
                    ActivityOptionsCompat options2 = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(this, view, getString(R.string.transitional_image));
                    ActivityCompat.startActivity(this, intent_video2, options2.toBundle());
                }
                break;
        }
    }

    /**
     * Builds the copy dialog on a custom layout with six rows: row 0 is forced visible and rows 1
     * and 2 hidden, while the rest keep their layout visibility. Every row click cancels the
     * dialog first, and row 0 copies the message through CommonUtil.contentClipboard.
     */
    private void contentManager(final ChatMessage msg) {

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // show() comes before setContentView because AlertDialog installs its own content when
        // shown, so the custom layout must replace it afterwards.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.view_content_dialog_alert);
        LinearLayout[] linearLayouts = new LinearLayout[]{(LinearLayout) window.findViewById(R.id.ll_content1),
                (LinearLayout) window.findViewById(R.id.ll_content2), (LinearLayout) window.findViewById(R.id.ll_content3),
                (LinearLayout) window.findViewById(R.id.ll_content4), (LinearLayout) window.findViewById(R.id.ll_content5),
                (LinearLayout) window.findViewById(R.id.ll_content6)};
        linearLayouts[0].setVisibility(View.VISIBLE);
        linearLayouts[1].setVisibility(View.GONE);
        linearLayouts[2].setVisibility(View.GONE);
        for (int i = 0; i < linearLayouts.length; i++) {
            // A final copy of the index lets each anonymous listener know which row it belongs to.
            final int finalI = i;
            linearLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    if (finalI == 0) {
                        CommonUtil.contentClipboard(getApplication(), msg);
                    } else if (finalI == 1) {
                    } else if (finalI == 2) {
                    } else if (finalI == 3) {
                    } else if (finalI == 4) {
                    } else if (finalI == 5) {
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to RESULR_LABEL that carries data updates the in-memory message
        // label and the label text.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULR_LABEL:
                    if (data != null) {
                        String label = data.getStringExtra("label");
                        msg.setLabel(label);
                        addLabel.setText(label + "");
                    }
                    break;
            }
        }
    }

    /**
     * When the sound finishes, the bar goes back to 0, the time text to the full length from the
     * extra, and the tag to SOUND_STATE_IN, so the next tap plays from the start; a stop only
     * refreshes the icon.
     */
    private void playSound() {
        playSoundManager.play(msg.getUrl(), new PlaySoundManager.PlaySoundFinishedListener() {
            @Override
            public void onSoundFinished() {
                mediaProgress.setProgress(0);
                soundTime.setText("" + stringForTime(Integer.parseInt(msg.getExtra()) * 1000));
                play.setTag(SEND_STATE.SOUND_STATE_IN);
                updatePausePlay();
            }
        }, new PlaySoundManager.PlaySoundStopListener() {
            @Override
            public void onSoundStart() {
            }

            @Override
            public void onSoundStop() {
                updatePausePlay();
            }
            @Override
            public void onSoundError() {
            }
        });
    }

    /**
     * The icon follows the player's real state instead of the tag; nothing happens for non-audio
     * messages, where mediaPlayer is null.
     */
    private void updatePausePlay() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                play.setImageResource(R.drawable.ic_play_btn_pause);
            } else {
                play.setImageResource(R.drawable.ic_play_btn_play);
            }
        }
    }

    @Override
    public void onSoundStart() {
        updatePausePlay();
    }

    /**
     * UI updates are posted with runOnUiThread so they run on the UI thread whichever thread
     * delivers the callback.
     */
    @Override
    public void onSoundProgress(final int position, final int duration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The 100L makes the product a long, so it cannot overflow int on long clips.
                // Example: position 30000 and duration 75000 give 40 percent and a remaining time
                // of 45000 ms, shown as "00:45". A duration of 0 makes the division throw
                // ArithmeticException.
                long pos = 100L * position / duration;
                mediaProgress.setProgress((int) pos);
                soundTime.setText("" + stringForTime(duration - position));
                Log.d(TAG, "onSoundProgress: " + (int) pos);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        // Paused, not stopped, so the next tap on play resumes it.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            playSoundManager.pauseSound();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        // Stops only a running player, then resets and releases it; setting it to null keeps the
        // null checks elsewhere from touching a released player.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Formats milliseconds as m:ss with padding, adding hours only when at least one is present.
     * Example: 3725000 ms is 3725 s, which gives 1 h, 2 min and 5 s, shown as "1:02:05"; 75000 ms
     * gives "01:15".
     */
    private String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // Formatter appends to the shared builder, so the builder is cleared before each call to
        // avoid concatenating earlier results.
        mFormatBuilder.setLength(0);
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Runs on the worker thread started by initView. The view is sized to the container's width,
     * keeping the bitmap's aspect ratio: an 800x600 bitmap gives a ratio of 1.333, so a 1080-wide
     * container gets height 810. A null bitmap leaves the image empty.
     */
    private void handlePicData() {
        int reqWidth, reqHeight;
        String url = msg.getUrl();
        if (CommonUtil.isPicture(url)) {
            Bitmap bitmap = GlideLoader.load(this,  msg.getUrl());
            if (bitmap != null) {
                reqWidth = bitmap.getWidth();
                reqHeight = bitmap.getHeight();
                float scaleRatio = reqWidth * 1.0F / reqHeight;
                int imageViewWidth = contentContainer.getWidth();
                final int imageViewHeight = (int) (imageViewWidth / scaleRatio);
                final int finalViewWidth = imageViewWidth;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Layout params and the Glide load touch views, so they run on the UI
                        // thread.
                        ViewGroup.LayoutParams params = attach_imag.getLayoutParams();
                        params.height = imageViewHeight;
                        params.width = finalViewWidth;
                        attach_imag.setLayoutParams(params);
                        GlideLoader.LoderGalleryImage(getApplication(), msg.getUrl(), attach_imag);
                    }
                });
            }
        } else {
            // URLs that isPicture rejects are loaded with the GIF loader at the view's existing
            // size, posted onto the view's thread.
            attach_imag.post(new Runnable() {
                @Override
                public void run() {
                    GlideLoader.LoderGifImage(getApplication(), msg.getUrl(), attach_imag);
                }
            });
        }

    }

    /**
     * Runs on the worker thread started by initView. It sizes from the thumbnail in the same way
     * as handlePicData, and does nothing when the thumbnail bitmap is null.
     */
    private void handleVideoData() {
        int reqWidth, reqHeight;
        Bitmap bitmap = GlideLoader.load(this, msg.getThumbnailUrl());
        if (bitmap != null) {
            reqWidth = bitmap.getWidth();
            reqHeight = bitmap.getHeight();
            float scaleRatio = reqWidth * 1.0F / reqHeight;
            int imageViewWidth = contentContainer.getWidth();
            final int imageViewHeight = (int) (imageViewWidth / scaleRatio);
            final int finalViewWidth = imageViewWidth;
            // Takes the last path segment of the URL as the local file name, for example
            // ".../clip.mp4" gives "clip.mp4", and looks for it in videoPath.
            final String videoName = msg.getUrl().substring(msg.getUrl().lastIndexOf("/") + 1);
            File mfile = new File(videoPath + videoName);
            // With a local copy, the video plays inline; without one, only the sized thumbnail is
            // shown in videoContainer, whose tap opens the full player.
            if (mfile.exists()) {
                LogUtil.i(TAG, "file had downloaded, play it now");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoContainerPlay.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams params = videoView.getLayoutParams();
                        params.height = imageViewHeight;
                        params.width = finalViewWidth;
                        videoView.setLayoutParams(params);
                        // A color of 0 is fully transparent, so the background does not cover the
                        // video surface.
                        videoView.setBackgroundColor(0);
                        videoView.setVideoPath(videoPath + videoName);
                        videoView.start();
                        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                // Volume 0 on both channels keeps the inline preview silent.
                                mp.setVolume(0, 0);
                            }
                        });
                        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // Setting the path again and restarting on completion makes the
                                // inline preview loop.
                                videoView.setVideoPath(videoPath + videoName);
                                videoView.start();
                            }
                        });
                    }
                });

            } else {
                LogUtil.i(TAG, "file not found, start download...");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoContainer.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams params = attach_video.getLayoutParams();
                        params.height = imageViewHeight;
                        params.width = finalViewWidth;
                        attach_video.setLayoutParams(params);
                        // The thumbnail goes into attach_video at the size computed from the
                        // bitmap.
                        GlideLoader.LoderGalleryImage(getApplication(), msg.getThumbnailUrl(), attach_video);
                    }
                });
            }

        }
    }
}
