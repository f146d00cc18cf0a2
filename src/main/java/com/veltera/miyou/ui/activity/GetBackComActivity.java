/*
 * Lists recommended goods in a two-column grid, with pull-to-refresh, cursor-based paging, and a
 * goods web page opened when an item is tapped. initData creates the presenters and adapter, and
 * fetches the first page only when the signed-in user has an id. Every request goes through
 * getData with the current cursor. The view callbacks append the returned goods to listData, which
 * the adapter shows, and store the next cursor and hasNext for load-more. Refresh empties the list
 * and resets the cursor to "0" before fetching again.
 */
package com.veltera.miyou.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.veltera.baseim.model.UserInfo;
import com.veltera.miyou.R;
import com.veltera.miyou.WebPageModule;
import com.veltera.miyou.entity.AllRecommendBean;
import com.veltera.miyou.entity.ClientGoods;
import com.veltera.miyou.mvp.moudle.home.AllRecommendPresenter;
import com.veltera.miyou.mvp.moudle.home.GetBackComPresenter;
import com.veltera.miyou.mvp.moudle.home.HomeContract;
import com.veltera.miyou.ui.adapter.GetBackcomAdapter;
import com.veltera.miyou.ui.base.BaseActivity;
import com.veltera.miyou.utils.StringUtils;
import com.veltera.miyou.utils.ToastUtils;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;
import com.veltera.miyou.view.StatusBarCompat;
import com.veltera.miyou.view.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GetBackComActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener,
        HomeContract.IBackcomView, HomeContract.IAllRecommendView {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.getbackcom_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private GetBackComPresenter getBackComPresenter;
    private AllRecommendPresenter allRecommendPresenter;
    private GetBackcomAdapter getBackcomAdapter;
    /**
     * Cursor from the latest response; load-more copies it into cursor before requesting.
     */
    private String cursorNext;
    private boolean hasNext;
    private UserInfo userInfo;
    private int id = 82;
    private String cursor = "0";
    private String size = "10";
    /**
     * The adapter is given this same list, and item clicks index into it, so it must match what
     * the grid shows.
     */
    List<ClientGoods> listData = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_getbackcom;
    }

    @Override
    public void initView() {
        StatusBarCompat.translucentStatusBar(this);
        StatusBarUtils.StatusBarLightMode(this, StatusBarUtils.StatusBarLightMode(this));
        initHeaderWidget();
        setTitleVisible(1);
        setMiddleTitle("选购更多");
        setLeftIMGbitmap(R.drawable.bitmap_icon_back);
        setLeftIMGListener(this);
    }

    @Override
    public void initData() {
        getBackComPresenter = new GetBackComPresenter(this, this, true);
        allRecommendPresenter = new AllRecommendPresenter(this, this, true);

        userInfo = WebPageModule.getUserInfo();


        // When the user has no id, no first page is requested here.
        if (!StringUtils.isEmpty(userInfo.getId())) {
            getData();
        }

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        getBackcomAdapter = new GetBackcomAdapter(listData);
        recyclerView.setAdapter(getBackcomAdapter);
        getBackcomAdapter.setOnItemClickListener(this);
        initListener();
    }

    private void getData() {
        // Sends the token, id 82 as the string "82", a fixed "0", page size "10" and the current
        // cursor; the first call uses cursor "0".
        allRecommendPresenter.getAllRecommend(userInfo.getToken(), id + "", "0", size, cursor);
    }


    private void initListener() {

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {


            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Emptying the list and notifying the adapter first makes the response replace the
                // old items instead of extending them. finishRefresh(1000) closes the header after
                // one second without waiting for the response.
                listData.clear();
                getBackcomAdapter.notifyDataSetChanged();

                cursorNext = "0";

                cursor = "0";

                getData();
                refreshlayout.finishRefresh(1000);
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // hasNext is still false until a response arrives, so an early load-more only
                // shows the "no more pages" toast.
                if (hasNext) {

                    cursor = cursorNext;

                    getData();
                    refreshlayout.finishLoadmore(1000);
                } else {
                    ToastUtils.shortToast(GetBackComActivity.this, "没有更多页了！");
                    refreshlayout.finishLoadmore();
                }

            }
        });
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
    public void showFailedError(String errorInfo) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        Intent intent = new Intent();
        intent.setClassName("com.veltera.miyou", "com.veltera.miyou.WebPageModule");
        intent.putExtra("startUrl", "file:///android_asset/widget/html/goods/goodsIndex.html");
        // Opens WebPageModule by explicit class name, with the local goods page as startUrl and
        // the tapped item's id; position indexes listData, the list the adapter shows.
        intent.putExtra("id", listData.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void getBackcom(AllRecommendBean allRecommendBean) {
        // Both callbacks append the page's goods, hand the grown list to the adapter, and record
        // the next cursor and hasNext for load-more.
        List<ClientGoods> list = allRecommendBean.getData();

        listData.addAll(list);
        getBackcomAdapter.setNewData(listData);

        cursorNext = allRecommendBean.getNextCursor();
        hasNext = allRecommendBean.isHasnext();
    }

    @Override
    public void getAllRecommend(AllRecommendBean allRecommendBean) {
        List<ClientGoods> list = allRecommendBean.getData();

        listData.addAll(list);
        getBackcomAdapter.setNewData(listData);

        cursorNext = allRecommendBean.getNextCursor();
        hasNext = allRecommendBean.isHasnext();
    }
}
