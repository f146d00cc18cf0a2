/*
 * Lets the signed-in user add or remove three emotion sets ("emotion_tu", "emotion_newtu",
 * "emotion_up"). Each set has a flag stored through SharedPreferencesUtils, keyed by the set name
 * and the user id. initView reads the three flags and, for each set, shows either the remove row
 * or the add row. Every add or remove click writes "1" or "0" for its set and calls initView
 * again, so the rows always reflect the stored flags.
 */
package com.veltera.im.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltera.baseim.utils.SharedPreferencesUtils;
import com.veltera.miyou.R;

public class MyEmotionActivity extends BaseActivity {

    @BindView(R.id.exo_overlay)
    TextView title;

    /**
     * User id read in onCreate. It must be set before initView, because every flag lookup and
     * write is scoped to this user.
     */
    private String master;

    @BindView(com.veltera.im.R.id.FUNCTION)
    View back;

    @BindView(R.id.rlPopup)
    View addNewLayout;

    @BindView(R.id.voice_recorder)
    View addTuLayout;

    @BindView(R.id.videoView)
    View addUpLayout;

    @BindView(R.id.map)
    View addNewtu;

    @BindView(R.id.imageGallery)
    View addTu;

    @BindView(R.id.ll_back)
    View addUp;

    @BindView(com.veltera.im.R.id.rl_voiceChat)
    View deTuLayout;

    @BindView(com.veltera.im.R.id.rl_videoChat)
    View deNewLayout;

    @BindView(com.veltera.im.R.id.rl_nameCard)
    View deUpLayout;

    @BindView(R.id.voiceChat)
    View deTu;

    @BindView(R.id.videoChat)
    View deNewtu;

    @BindView(R.id.nameCard)
    View deUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.veltera.im.R.layout.activity_my_emotion);
        addActivity(this);
        ButterKnife.bind(this);
        title.setText("我的表情");
        master = getUserInfo().getId();
        initView();
    }

    private void initView() {
        // Only the exact value "0" counts as removed and shows the add row; any other stored value
        // shows the remove row.
        if (SharedPreferencesUtils.getEmotionSP("emotion_tu",master).equals("0")){
            deTuLayout.setVisibility(View.GONE);
            addTuLayout.setVisibility(View.VISIBLE);
        }else {
            deTuLayout.setVisibility(View.VISIBLE);
            addTuLayout.setVisibility(View.GONE);
        }
        if (SharedPreferencesUtils.getEmotionSP("emotion_newtu",master).equals("0")){
            deNewLayout.setVisibility(View.GONE);
            addNewLayout.setVisibility(View.VISIBLE);
        }else {
            deNewLayout.setVisibility(View.VISIBLE);
            addNewLayout.setVisibility(View.GONE);
        }
        if (SharedPreferencesUtils.getEmotionSP("emotion_up",master).equals("0")){
            deUpLayout.setVisibility(View.GONE);
            addUpLayout.setVisibility(View.VISIBLE);
        }else {
            deUpLayout.setVisibility(View.VISIBLE);
            addUpLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Seven ids are handled: back, plus one remove and one add button for each of the three sets.
     */
    @OnClick({R.id.back,com.veltera.im.R.id.de_emotion_tu,com.veltera.im.R.id.de_emotion_newtu,com.veltera.im.R.id.de_emotion_up,com.veltera.im.R.id.add_emotion_tu,com.veltera.im.R.id.add_emotion_newtu,com.veltera.im.R.id.add_emotion_up})
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.veltera.im.R.id.back) {
            onBackPressed();
        } else if (id == com.veltera.im.R.id.de_emotion_tu) {//删除猜拳表情
            // Writing "0" and re-running initView hides this set's remove row and shows its add
            // row in the same click.
            SharedPreferencesUtils.setEmotionSP("emotion_tu",master,"0");
            initView();
        } else if (id == com.veltera.im.R.id.de_emotion_newtu) {//删除新猜拳表情
            SharedPreferencesUtils.setEmotionSP("emotion_newtu",master,"0");
            initView();
        } else if (id == com.veltera.im.R.id.de_emotion_up) {//删除up表情
            SharedPreferencesUtils.setEmotionSP("emotion_up",master,"0");
            initView();
        } else if (id == com.veltera.im.R.id.add_emotion_tu) {
            // Adding writes "1", but initView treats any value other than "0" as added.
            SharedPreferencesUtils.setEmotionSP("emotion_tu",master,"1");
            initView();
        } else if (id == com.veltera.im.R.id.add_emotion_newtu) {
            SharedPreferencesUtils.setEmotionSP("emotion_newtu",master,"1");
            initView();
        } else if (id == com.veltera.im.R.id.add_emotion_up) {
            SharedPreferencesUtils.setEmotionSP("emotion_up",master,"1");
            initView();
        }
    }

}
