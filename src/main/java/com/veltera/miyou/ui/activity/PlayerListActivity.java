/*
 * Shows five fixed videos in a vertical RecyclerView that does not scroll itself. Each row is
 * built from matching entries of three parallel arrays: playback URL, thumbnail resource and
 * caption. Tapping a row, or a child view inside it, opens VodModeActivity with that row's URL as
 * the "url" extra. The header's back image finishes the activity.
 */
package com.veltera.miyou.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.telteza.player.VodModeActivity;
import com.veltera.miyou.R;
import com.veltera.miyou.entity.PlayerListBean;
import com.veltera.miyou.ui.adapter.PlayerAdapter;
import com.veltera.miyou.ui.base.BaseActivity;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;
import com.veltera.miyou.view.StatusBarCompat;
import com.veltera.miyou.view.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放列表
 */
public class PlayerListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recycler_player)
    RecyclerView recycler_player;

    /**
     * Thumbnails. Index i pairs with arryStr[i] and arryText[i], so all three arrays must keep the
     * same length and order.
     */
    int[] arry = {R.mipmap.player1, R.mipmap.player2, R.mipmap.player3, R.mipmap.player4, R.mipmap.player5};
    /**
     * Playback URLs. Both click handlers index this array directly by adapter position.
     */
    String[] arryStr = {"http://media.example/images/1.mp4", "http://media.example/images/2.mp4", "http://media.example/images/3.mp4", "http://media.example/images/4.mp4"
            , "http://media.example/images/5.mp4"};

    /**
     * Captions, matched to the other two arrays by index.
     */
    String[] arryText = {"Sample Magazine丨超模Liene Podina勇敢而惊艳的平面复出之作", "Sample Magazine丨孤独是用来享受的", "秀场丨2019-2020秋冬秀场颜色趋势，这些颜色不会过时", "秀场丨Off-White 2019-2020秋冬时装秀", "秀场丨Jacquemus 2019秋冬系列"};
    PlayerAdapter playerAdapter;


    @Override
    protected int getLayout() {
        return R.layout.activity_player_list;
    }

    @Override
    public void initView() {
        StatusBarCompat.translucentStatusBar(this);
        StatusBarUtils.StatusBarLightMode(this, StatusBarUtils.StatusBarLightMode(this));
        initHeaderWidget();
        setTitleVisible(1);
        setMiddleTitle(getString(R.string.tab_player));
        setLeftIMGbitmap(R.mipmap.icon_topback);
        setLeftIMGListener(this);
    }

    @Override
    public void initData() {
        // Rows are added in array order, so each row's position equals its array index; for
        // example, row 2 plays arryStr[2].
        List<PlayerListBean> list_store = new ArrayList<>();
        list_store.add(new PlayerListBean(arryStr[0], arry[0], arryText[0]));

        list_store.add(new PlayerListBean(arryStr[1], arry[1], arryText[1]));

        list_store.add(new PlayerListBean(arryStr[2], arry[2], arryText[2]));

        list_store.add(new PlayerListBean(arryStr[3], arry[3], arryText[3]));

        list_store.add(new PlayerListBean(arryStr[4], arry[4], arryText[4]));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // 禁止竖直滑动
                return false;
            }
        };
        recycler_player.setLayoutManager(linearLayoutManager);
        playerAdapter = new PlayerAdapter(list_store);
        recycler_player.setAdapter(playerAdapter);
        // Both listeners are registered, so a tap on the row and a tap on one of its child views
        // both start playback.
        playerAdapter.setOnItemClickListener(this);
        playerAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_leftimg:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes arryStr. This holds only while the adapter's list keeps the original
        // five entries in their order.
        startActivity(new Intent(this,VodModeActivity.class).putExtra("url",arryStr[position]));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child-view taps do the same as row taps.
        startActivity(new Intent(this,VodModeActivity.class).putExtra("url",arryStr[position]));
    }
}
