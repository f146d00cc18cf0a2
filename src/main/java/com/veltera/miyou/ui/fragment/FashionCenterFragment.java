/*
 * Shows a two-column grid of one user's feed items; the user arrives as a Serializable "userInfo"
 * argument. initData requests the first page at once, with no delay. Refresh empties the list and
 * resets the cursor to "0". Load-more moves to the nextCursor of the last response while that
 * response reported more pages, and otherwise shows a short toast. DynamicThirdPresenter answers
 * through getThirdDynamic, which appends to listAllBean and stores the next cursor and hasNext.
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
import com.veltera.miyou.mvp.moudle.dynamic.DynamicThirdPresenter;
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

public class FashionCenterFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, DynamicContract.IThirdDynamicView {


    private DynamicThirdPresenter dynamicThirdPresenter;
    @BindView(R.id.fashion_center_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.fashion_center_recyclerView)
    RecyclerView recyclerView;

    FashionFindAdapter mAdapter;

    /**
     * initData replaces this placeholder with the argument, which may be null; every call to
     * getList is guarded by a null check on it.
     */
    UserInfo userInfo = new UserInfo();


    /**
     * cursor, size and type are all strings passed to getThirdDynamic; type stays "0" and size
     * stays "10".
     */
    private String cursor = "0";
    private String size = "10";
    private String type = "0";

    List<DynamicContentResultBean.DataBean> listAllBean = new ArrayList<>();


    private String cursorNext;

    private boolean hasNext;


    @Override
    protected int getLayoutId() {
        return R.layout.fr_fashion_center;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // Needs arguments set before initData runs; if the "userInfo" key is missing, this yields
        // null and the first load is skipped.
        userInfo = (UserInfo) getArguments().getSerializable("userInfo");
        dynamicThirdPresenter = new DynamicThirdPresenter(getActivity(), this);

        if (userInfo != null) {
            getList();
        }

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new FashionFindAdapter(listAllBean);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);

        initListener();

    }

    private void getList() {
        // Argument order is token, type, user id, size, cursor; the first request sends "0", the
        // user's id, "10", "0".
        dynamicThirdPresenter.getThirdDynamic(userInfo.getToken(), type, userInfo.getId(), size, cursor);
    }

    private void initListener() {

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                listAllBean.clear();
                // The adapter is told right after the clear, so the grid empties before the new
                // first page arrives.
                mAdapter.notifyDataSetChanged();
                cursorNext = "0";
                cursor = "0";
                if (userInfo != null) {
                    getList();
                }
                refreshlayout.finishRefresh(1000);
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With more pages the cursor advances and the footer closes after 1000 ms; with
                // none, a fixed toast is shown and the footer closes at once.
                if (hasNext) {
                    cursor = cursorNext;
                    getList();
                    refreshlayout.finishLoadmore(1000);
                } else {
                    ToastUtils.shortToast(getActivity(), "\u6ca1\u6709\u66f4\u591a\u9875\u4e86\uff01");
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

    @Override
    public void showFailedError(String errorInfo) {

    }

    @Override
    public void getThirdDynamic(DynamicContentResultBean dynamicContentResultBean) {
        List<DynamicContentResultBean.DataBean> list = dynamicContentResultBean.getData();
        // Each page is added after the rows already loaded; only the refresh listener empties the
        // list.
        listAllBean.addAll(list);
        mAdapter.setNewData(listAllBean);

        cursorNext = dynamicContentResultBean.getNextCursor();
        // Read by the next load-more to choose between fetching from cursorNext and showing the
        // toast.
        hasNext = dynamicContentResultBean.isHasnext();
    }

    private void refreshFr() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The author's id goes along so that the detail screen offers delete on one's own post.
        startActivity(new Intent(getActivity(), FashionDetailActivity.class).putExtra("id", listAllBean.get(position).getId())
                .putExtra("thirdId", listAllBean.get(position).getThirdId()));
    }
}
