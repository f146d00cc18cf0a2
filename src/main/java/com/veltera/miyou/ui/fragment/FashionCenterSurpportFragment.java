/*
 * Shows a two-column grid of entries fetched page by page for the user passed in the fragment
 * arguments, and opens a detail screen when an entry is tapped. initData reads the user, creates
 * the presenter, sends the first request, and then sets up the adapter over the shared listAllBean
 * and the refresh and load-more listeners. The presenter answers through getSurpportDynamic, which
 * appends the page and stores the next cursor and hasNext flag. Load-more copies that cursor into
 * cursor before requesting again, and refresh resets both to "0" after clearing the list.
 */
package com.veltera.miyou.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.veltera.baseim.model.UserInfo;
import com.veltera.miyou.R;
import com.veltera.miyou.entity.DynamicContentResultBean;
import com.veltera.miyou.mvp.moudle.dynamic.DynamicContract;
import com.veltera.miyou.mvp.moudle.dynamic.DynamicSurpportPresenter;
import com.veltera.miyou.ui.activity.FashionDetailActivity;
import com.veltera.miyou.ui.adapter.FashionFindAdapter;
import com.veltera.miyou.ui.base.BaseFragment;
import com.veltera.miyou.utils.ToastUtils;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FashionCenterSurpportFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, DynamicContract.ISurpportDynamicView {


    @BindView(R.id.fashion_center_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fashion_center_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    FashionFindAdapter mAdapter;
    /**
     * Replaced in initData by the "userInfo" argument, which may be null; every request path
     * checks for null before using it.
     */
    UserInfo userInfo = new UserInfo();
    /**
     * Cursor returned with the last page, copied into cursor only when load-more runs.
     */
    private String cursorNext;
    /**
     * Stays false until the first response arrives, so load-more before then only shows the toast.
     */
    private boolean hasNext;
    private DynamicSurpportPresenter dynamicSurpportPresenter;
    /**
     * Cursor sent with each request. "0" asks for the first page; for example, a response with
     * nextCursor "20" and hasNext true makes the next load-more send "20".
     */
    private String cursor = "0";
    private String size = "10";
    private String type = "2";

    /**
     * One list shared by reference with the adapter and by onItemClick, so adapter positions index
     * straight into it.
     */
    List<DynamicContentResultBean.DataBean> listAllBean = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fr_fashion_center;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
        // Requires an arguments bundle. Without a "userInfo" entry no request is sent, and the
        // grid stays empty.
        userInfo = (UserInfo) getArguments().getSerializable("userInfo");
        dynamicSurpportPresenter = new DynamicSurpportPresenter(getActivity(), this);
        if (userInfo != null) {
            // The request goes out before mAdapter is created, so getSurpportDynamic, which uses
            // mAdapter, depends on the response arriving after initData returns.
            getList();
        }


        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new FashionFindAdapter(listAllBean);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        initListener();
    }

    private void getList() {
        // Arguments go in the order token, type, user id, page size, cursor.
        dynamicSurpportPresenter.getSurpportDynamic(userInfo.getToken(), type, userInfo.getId(), size, cursor);

    }


    private void initListener() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and notifying first empties the grid at once, so the old rows are not
                // shown while the first page reloads.
                listAllBean.clear();
                mAdapter.notifyDataSetChanged();
                cursorNext = "0";
                cursor = "0";
                if (userInfo != null) {
                    getList();
                }
                // Closes the refresh header after a one-second delay, whether or not the response
                // has arrived.
                refreshlayout.finishRefresh(1000);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (hasNext) {
                    cursor = cursorNext;
                    getList();
                    // Like refresh, this closes the footer on a timer rather than on the response.
                    refreshlayout.finishLoadmore(1000);
                } else {
                    ToastUtils.shortToast(getActivity(), "没有更多页了！");
                    refreshlayout.finishLoadmore();
                }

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

    /**
     * Failures are dropped: the list, cursor and hasNext keep their previous values.
     */
    @Override
    public void showFailedError(String errorInfo) {

    }

    @Override
    public void getSurpportDynamic(DynamicContentResultBean dynamicContentResultBean) {
        List<DynamicContentResultBean.DataBean> list = dynamicContentResultBean.getData();
        listAllBean.addAll(list);
        // Passes the same listAllBean back to the adapter, so the adapter redraws with every page
        // gathered so far.
        mAdapter.setNewData(listAllBean);
        cursorNext = dynamicContentResultBean.getNextCursor();
        hasNext = dynamicContentResultBean.isHasnext();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the entry id is passed to the detail screen under the "id" extra.
        startActivity(new Intent(getActivity(), FashionDetailActivity.class).putExtra("id", listAllBean.get(position).getId()));

    }
}
