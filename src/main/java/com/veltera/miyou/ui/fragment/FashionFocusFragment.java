/*
 * Shows a vertical list of focus entries from FocusPresenter, with pull-to-refresh and cursor
 * paging. initData reads the user once and, if the id is non-empty, asks for the first page. Each
 * reply appends to listBean, which the adapter shares, and saves the next cursor and hasNext.
 * Load-more sends the saved cursor, and refresh clears the list and starts again from cursor "0".
 */
package com.veltera.miyou.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.veltera.baseim.model.UserInfo;
import com.veltera.miyou.R;
import com.veltera.miyou.WebPageModule;
import com.veltera.miyou.entity.FocusFansListBean;
import com.veltera.miyou.mvp.moudle.dynamic.DynamicContract;
import com.veltera.miyou.mvp.moudle.dynamic.FocusPresenter;
import com.veltera.miyou.ui.adapter.FansListAdapter;
import com.veltera.miyou.ui.base.BaseFragment;
import com.veltera.miyou.utils.StringUtils;
import com.veltera.miyou.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页——时尚——关注
 */
public class FashionFocusFragment extends BaseFragment implements DynamicContract.IFocusPagerView {

    @BindView(R.id.fashion_fans_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.fans_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private FansListAdapter fansListAdapter;
    private FocusPresenter focusPresenter;
    /**
     * Read once in initData; refresh and load-more reuse this token without reading the user
     * again.
     */
    UserInfo userInfo;
    List<FocusFansListBean.DataBean> listBean = new ArrayList<>();

    /**
     * Sent empty with every request; refresh sets uid back to "".
     */
    private String uid = "";
    private String type = "";
    /**
     * "0" asks for the first page; load-more replaces it with cursorNext.
     */
    private String cursor = "0";
    private String cursorNext;
    /**
     * False until the first reply, so load-more before then only shows a toast.
     */
    private boolean hasNext;
    private String size = "10";

    @Override
    protected int getLayoutId() {
        return R.layout.fr_fashion_focus;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        focusPresenter = new FocusPresenter(getActivity(), this);
        userInfo = WebPageModule.getUserInfo();
        // With an empty id no request is sent, and the list stays empty until a refresh.
        if (!StringUtils.isEmpty(userInfo.getId()))
            getData();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter shares listBean, so clearing it and notifying empties the list on screen.
        fansListAdapter = new FansListAdapter(listBean);
        recyclerView.setAdapter(fansListAdapter);

        initListener();
    }

    private void getData() {
        focusPresenter.getFocusPager(userInfo.getToken(), uid, type, cursor, size);
    }

    private void initListener() {
        //触发刷新与加载的监听
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh empties the list and resets the cursors before asking for the first
                // page.
                listBean.clear();
                fansListAdapter.notifyDataSetChanged();
                cursorNext = "0";
                cursor = "0";
                uid = "";

                getData();

                // The header closes after 1000 ms, apart from when the reply arrives.
                refreshlayout.finishRefresh(1000);
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (hasNext) {
                    // Moves to the page after the last reply.
                    cursor = cursorNext;
                    getData();
                    refreshlayout.finishLoadmore(1000);
                } else {
                    ToastUtils.shortToast(getActivity(), "没有更多页了！");
                    refreshlayout.finishLoadmore();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showFailedError(String errorInfo) {

    }

    @Override
    public void getFocusPager(FocusFansListBean focusFansListBean) {
        List<FocusFansListBean.DataBean> list = focusFansListBean.getData();
        // Pages are appended. Example: two replies of 10 entries leave 20 in the list, and the
        // second reply's cursor and hasNext decide whether load-more continues.
        listBean.addAll(list);
        fansListAdapter.setNewData(listBean);
        cursorNext = focusFansListBean.getNextCursor();
        hasNext = focusFansListBean.isHasnext();
    }
}
