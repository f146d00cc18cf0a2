/*
 * Shows a two-column, paged grid of recommended goods for the "id" intent extra (0 if missing) and
 * opens a goods page when an item is tapped. getContnet sends the token, id, page index and page
 * size to AllRecommendPresenter. Its replies arrive in getAllRecommend and are appended to
 * listData, the list the adapter shows. Pull-to-refresh clears the list and restarts at page 0,
 * while load-more raises the page index before asking.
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
import com.veltera.miyou.mvp.moudle.home.HomeContract;
import com.veltera.miyou.ui.adapter.AllRecommendAdapter;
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

public class ClientGoodsActivity extends BaseActivity implements View.OnClickListener,HomeContract.IAllRecommendView,BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.recycler_all_recommend)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private UserInfo userInfo;
    /**
     * Page size sent with every request, as text.
     */
    private  String size="10";
    private AllRecommendPresenter allRecommendPresenter;
    private AllRecommendAdapter allRecommendAdapter;
    /**
     * The one list behind allRecommendAdapter. Replies are appended here, and clearing it empties
     * the grid.
     */
    List<ClientGoods> listData=new ArrayList<>();
    /**
     * position is the zero-based page index; id is the extra sent with every request.
     */
    private int position,id;

    @Override
    protected int getLayout() {
        return R.layout.activity_allrecommend;
    }

    @Override
    public void initView() {
        StatusBarCompat.translucentStatusBar(this);
        StatusBarUtils.StatusBarLightMode(this, StatusBarUtils.StatusBarLightMode(this));
        initHeaderWidget();
        setTitleVisible(1);
        setMiddleTitle("潮流推荐");

        setLeftIMGbitmap(R.drawable.bitmap_icon_back);
        setLeftIMGListener(this);
    }

    @Override
    public void initData() {
        id=getIntent().getIntExtra("id",0);
        allRecommendPresenter=new AllRecommendPresenter(this,this,true);
        userInfo = WebPageModule.getUserInfo();
        // Loads only for a user with a non-empty id. Otherwise the grid stays empty.
        if (!StringUtils.isEmpty(userInfo.getId())) {
            getContnet();
        }
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        allRecommendAdapter = new AllRecommendAdapter(listData);
        recyclerView.setAdapter(allRecommendAdapter);
        allRecommendAdapter.setOnItemClickListener(this);
        initListener();
    }

    private void getContnet() {
        // The last argument is always "0".
        allRecommendPresenter.getAllRecommend(userInfo.getToken(),id+"",position+"",size,"0");
    }

    private void initListener() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                listData.clear();
                // Redraws at once so old items vanish before the reply comes.
                allRecommendAdapter.notifyDataSetChanged();
                position = 0;
                getContnet();
                refreshlayout.finishRefresh(1000);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request. getAllRecommend never changes it, whatever the reply.
                position++;
                getContnet();
                // The footer closes after 1000 ms whether or not the reply has come.
                refreshlayout.finishLoadmore(1000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_leftimg:
                finish();
                break;
            default:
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
    public void getAllRecommend(AllRecommendBean allRecommendBean) {
        List<ClientGoods> list;
        if (allRecommendBean.getData() != null && allRecommendBean.getData().size() != 0) {
            list = allRecommendBean.getData();
            listData.addAll(list);
            allRecommendAdapter.setNewData(listData);
        } else {
            // Any empty reply shows the no-more-pages toast and leaves listData unchanged, even on
            // refresh or on the first request.
            ToastUtils.shortToast(this, "没有更多页了！");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.setClassName("com.veltera.miyou", "com.veltera.miyou.WebPageModule");
        intent.putExtra("startUrl", "file:///android_asset/widget/html/goods/goodsIndex.html");
        // The tapped position indexes listData, the list the adapter shows.
        intent.putExtra("id", listData.get(position).getId());
        startActivity(intent);
    }
}
