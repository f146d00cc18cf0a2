/*
 * Shows nearby posts in a two-column grid, fetched page by page through DynamicNearPresenter,
 * which hands each page back to getNearbyDynamic. Each request carries the user token, a cursor, a
 * page size of 10 and coordinates taken from MeneoMainActivity's static instance. Pull to refresh
 * empties the grid and restarts from cursor "0", and load-more sends the cursor the last page
 * returned while hasNext is true. Tapping a post opens its detail screen, and tapping its author
 * block opens that user's centre.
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
import com.veltera.miyou.mvp.moudle.dynamic.DynamicNearPresenter;
import com.veltera.miyou.ui.activity.FashionCenterOtherActivity;
import com.veltera.miyou.ui.activity.FashionDetailActivity;
import com.veltera.miyou.ui.activity.MeneoMainActivity;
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

public class FashionNearbyFragment extends BaseFragment implements DynamicContract.INearbyDynamicView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fashion_commen_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * The adapter's backing list: pages are appended, and only a refresh clears it.
     */
    List<DynamicContentResultBean.DataBean> listAllBean = new ArrayList<>();
    FashionFindAdapter mAdapter;
    DynamicNearPresenter dynamicNearPresenter;
    UserInfo userInfo;
    private MeneoMainActivity meneoMainActivity;

    /**
     * cursorNext and hasNext come from the latest response; cursor is the value sent with the next
     * request.
     */
    private String cursorNext;
    private boolean hasNext;
    String cursor = "0";
    /**
     * Sent as the string "10".
     */
    int size = 10;

    /**
     * The coordinates start at 0 and are read from the main screen's last fix before each request.
     */
    double longitude = 0;//经度
    double latitude = 0;//纬度

    @Override
    protected int getLayoutId() {
        return R.layout.fr_fashion_commen;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // This fragment is the presenter's view, so responses return through getNearbyDynamic and
        // failures through showFailedError.
        dynamicNearPresenter = new DynamicNearPresenter(getActivity(), this);
        // Read once here; getDynamic takes coordinates from this instance on every request.
        meneoMainActivity = MeneoMainActivity.meneoMainActivity;

        // The first load waits 6 s and happens only when the user id is not empty and the list is
        // empty: a refresh or the view before a rebuild may have filled it already.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                userInfo = WebPageModule.getUserInfo();
                if (!StringUtils.isEmpty(userInfo.getId()) && listAllBean.isEmpty()) {
                    getDynamic();
                }
            }
        }, 6000);

        // Two items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter is given listAllBean itself, which is why clearing the list and calling
        // notifyDataSetChanged empties the grid.
        mAdapter = new FashionFindAdapter(listAllBean);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        initListener();
    }


    /**
     * Reads the coordinates just before sending and turns the numbers into strings, so a longitude
     * of 0 goes out as "0.0" and size as "10".
     */
    private void getDynamic() {
        longitude = meneoMainActivity.getLongitude();
        latitude = meneoMainActivity.getLatitude();
        dynamicNearPresenter.getNearbyDynamic(userInfo.getToken(), cursor, "" + size, "" + longitude, "" + latitude);
    }

    private void initListener() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the list and resets both cursors to "0", so the next page starts from the
                // top. User info is read again so the request uses the current token.
                listAllBean.clear();
                mAdapter.notifyDataSetChanged();
                cursorNext = "0";
                cursor = "0";
                userInfo = WebPageModule.getUserInfo();
                getDynamic();
                // The refresh indicator stops after 1000 ms whether or not a response has arrived.
                refreshlayout.finishRefresh(1000);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When hasNext is false, no request is sent, but the load-more indicator still
                // stops after 1000 ms.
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
    public void getNearbyDynamic(DynamicContentResultBean dynamicContentResultBean) {
        List<DynamicContentResultBean.DataBean> list = dynamicContentResultBean.getData();
        listAllBean.addAll(list);
        mAdapter.setNewData(listAllBean);
        cursorNext = dynamicContentResultBean.getNextCursor();
        hasNext = dynamicContentResultBean.isHasnext();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        startActivity(new Intent(getActivity(), FashionDetailActivity.class)
                .putExtra("id",listAllBean.get(position).getId())
                .putExtra("thirdId",listAllBean.get(position).getThirdId()));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.find_ll_1:
                // The author block opens that user's centre, with thirdId as uid and the post type
                // converted to a string.
                startActivity(new Intent(getActivity(), FashionCenterOtherActivity.class).putExtra("uid", listAllBean.get(position).getThirdId()).putExtra("typeDetail", listAllBean.get(position).getType() + ""));
                break;
            default:
                break;
        }
    }
}
