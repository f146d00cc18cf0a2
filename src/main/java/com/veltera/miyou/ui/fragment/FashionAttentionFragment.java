/*
 * Shows a two-column grid of feed items fetched through DynamicFocusPresenter, paged by cursor. A
 * task posted six seconds after initData and the pull-to-refresh both request from cursor "0".
 * Load-more moves the cursor to the nextCursor from the previous response, but only while that
 * response reported more pages. Each response goes to getFocusDynamic, which appends to
 * listAllBean (the list behind the adapter) and records the next cursor and hasNext. Tapping an
 * item opens a detail screen; tapping its find_ll_1 child opens another screen for that item's
 * author.
 */
package com.veltera.miyou.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.veltera.baseim.model.UserInfo;
import com.veltera.miyou.R;
import com.veltera.miyou.WebPageModule;
import com.veltera.miyou.entity.DynamicContentResultBean;
import com.veltera.miyou.mvp.moudle.dynamic.DynamicContract;
import com.veltera.miyou.mvp.moudle.dynamic.DynamicFocusPresenter;
import com.veltera.miyou.ui.activity.FashionCenterOtherActivity;
import com.veltera.miyou.ui.activity.FashionDetailActivity;
import com.veltera.miyou.ui.adapter.FashionFindAdapter;
import com.veltera.miyou.ui.base.BaseFragment;
import com.veltera.miyou.utils.StringUtils;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FashionAttentionFragment extends BaseFragment implements DynamicContract.IFocusDynamicView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    private DynamicFocusPresenter dynamicFocusPresenter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    FashionFindAdapter mAdapter;

    @BindView(R.id.fashion_commen_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    UserInfo userInfo;
    /**
     * Accumulates every loaded page; only the refresh listener empties it.
     */
    List<DynamicContentResultBean.DataBean> listAllBean = new ArrayList<>();
    /**
     * Cursor sent with the next request: "0" for the first page, then the nextCursor of the last
     * response. size is the page length, sent as text.
     */
    String cursor = "0";
    int size = 10;

    /**
     * Copied from the latest response; load-more reads both to decide whether and from where to
     * fetch.
     */
    private String cursorNext;

    /**
     * Starts false, so a load-more before the first response arrives fetches nothing.
     */
    private boolean hasNext;

    @Override
    protected int getLayoutId() {
        return R.layout.fr_fashion_commen;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

        dynamicFocusPresenter = new DynamicFocusPresenter(getActivity(), this);

        // Load the user and the followed feed after a delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                userInfo = WebPageModule.getUserInfo();
                // Without a non-empty user id the feed is not requested; a later pull-to-refresh
                // re-reads the user and can start it.
                if (!StringUtils.isEmpty(userInfo.getId())) {
                    getDynamic();
                }
            }
        }, 6000);


        // Span count 2 lays the items out in two columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new FashionFindAdapter(listAllBean);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        initListener();
    }

    private void getDynamic() {
        // Sends the token, the current cursor and the size as a string; the first page goes out as
        // cursor "0" with "10".
        dynamicFocusPresenter.getFocusDynamic(userInfo.getToken(), cursor, "" + size);

    }

    private void initListener() {

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Emptying the list and resetting both cursors makes the refresh fetch page one
                // again and rebuild the list from nothing.
                listAllBean.clear();
                cursorNext = "0";
                cursor = "0";
                // The user is read again at refresh time, so a user that only became available
                // after the delayed task is picked up here.
                userInfo = WebPageModule.getUserInfo();
                if (userInfo != null) {
                    getDynamic();
                }
                refreshlayout.finishRefresh(1000);
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The cursor advances only when the last response had more pages; a response with
                // nextCursor "10" and hasnext true makes this request use cursor "10". The footer
                // closes after 1000 ms either way.
                if (hasNext) {
                    cursor = cursorNext;
                    getDynamic();
                }
                refreshlayout.finishLoadmore(1000);
            }
        });


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void showFailedError(String errorInfo) {

    }

    @Override
    public void getFocusDynamic(DynamicContentResultBean dynamicContentResultBean) {
        List<DynamicContentResultBean.DataBean> list = dynamicContentResultBean.getData();
        // Appends rather than replaces: after a refresh the empty list takes page one, and each
        // load-more adds below it, so two pages of 10 give 20 rows.
        listAllBean.addAll(list);
        mAdapter.setNewData(listAllBean);

        // Kept for the next load-more, which copies cursorNext into cursor only when hasNext is
        // true.
        cursorNext = dynamicContentResultBean.getNextCursor();
        hasNext = dynamicContentResultBean.isHasnext();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item at this position in listAllBean supplies both the "id" and "thirdId" extras.
        startActivity(new Intent(getActivity(), FashionDetailActivity.class).putExtra("id", listAllBean.get(position).getId()).putExtra("thirdId",listAllBean.get(position).getThirdId()));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on find_ll_1 are handled; taps on other child views do nothing. The item's
        // type is sent as a string.
        switch (view.getId()) {
            case R.id.find_ll_1:
                // The "uid" extra carries the author's id, as "thirdId" in onItemClick.
                startActivity(new Intent(getActivity(), FashionCenterOtherActivity.class).putExtra("uid", listAllBean.get(position).getThirdId()).putExtra("typeDetail", listAllBean.get(position).getType() + ""));
                break;
            default:
                break;

        }

    }


}
