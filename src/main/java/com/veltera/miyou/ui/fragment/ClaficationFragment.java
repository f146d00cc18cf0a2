/*
 * Shows a vertical list of categories fetched through ClaficationPresenter and opens a detail list
 * for the tapped row. A request can start in three ways: a one-shot task posted five seconds after
 * initData, a pull-to-refresh, or a HomeUserInfoEvent from EventBus. Each request passes the
 * user's token, and the presenter answers through getClafication, which replaces the contents of
 * listBean. The adapter is built over that same listBean, so click positions index into it
 * directly. initData must run before any refresh or event, because it creates the presenter and
 * the adapter.
 */
package com.veltera.miyou.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.veltera.baseim.model.UserInfo;
import com.veltera.miyou.R;
import com.veltera.miyou.WebPageModule;
import com.veltera.miyou.entity.ClaficationResultBean;
import com.veltera.miyou.event.HomeUserInfoEvent;
import com.veltera.miyou.mvp.moudle.clafication.ClaficationContract;
import com.veltera.miyou.mvp.moudle.clafication.ClaficationPresenter;
import com.veltera.miyou.ui.activity.ClaficationDetailListActivity;
import com.veltera.miyou.ui.adapter.ClaficationAdapter;
import com.veltera.miyou.ui.base.BaseFragment;
import com.veltera.miyou.utils.StringUtils;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClaficationFragment extends BaseFragment implements ClaficationContract.IClaficationView, BaseQuickAdapter.OnItemClickListener {
    private ClaficationPresenter claficationPresenter;
    @BindView(R.id.clafication_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.clafication_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private ClaficationAdapter claficationAdapter;
    /**
     * Backing list handed to the adapter; getClafication empties and refills it, so row positions
     * in onItemClick match its indexes.
     */
    List<ClaficationResultBean.DataBean> listBean = new ArrayList<>();
    private boolean isLoading;
    /**
     * Stays null until the delayed task or an event sets it; the refresh listener checks for null,
     * so a pull before then sends no request.
     */
    UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fr_clafication;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initData from failing; the matching unregister is in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        claficationPresenter = new ClaficationPresenter(getActivity(), this);

        // Load the user and the categories after a delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                userInfo = WebPageModule.getUserInfo();
                // Only a user with a non-empty id triggers the request; otherwise the list stays
                // empty until a refresh or a HomeUserInfoEvent fills it.
                if(!StringUtils.isEmpty(userInfo.getId())){
                    claficationPresenter.getClafication(userInfo.getToken());
                }
            }}, 5000);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter gets listBean, the same list that getClafication later clears and refills.
        claficationAdapter = new ClaficationAdapter(listBean);
        recyclerView.setAdapter(claficationAdapter);

        claficationAdapter.setOnItemClickListener(this);

        initListener();

    }

    private void initListener() {

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The request uses whatever user was stored last; nothing is fetched if neither
                // the delayed task nor an event has set one.
                if (userInfo != null) {
                    claficationPresenter.getClafication(userInfo.getToken());
                }
                // The header closes after a fixed 1000 ms, not when the presenter answers, so a
                // slow response can arrive after the spinner is gone.
                refreshlayout.finishRefresh(1000);
            }
        });
    }

    @Override
    public void showFailedError(String errorInfo) {

    }

    @Override
    public void getClafication(ClaficationResultBean claficationResultBean) {
        // Clearing before addAll makes each response replace the list rather than extend it; two
        // refreshes that each return 5 categories leave 5 rows, not 10.
        listBean.clear();
        List<ClaficationResultBean.DataBean> resultBean = claficationResultBean.getData();
        listBean.addAll(resultBean);
        claficationAdapter.setNewData(listBean);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUserInfo(HomeUserInfoEvent event) {
        // Only an event whose getMessgae() is true triggers a reload; the list is emptied first
        // and the user is re-read, so the new user's token is used.
        if (event.getMessgae()) {
            listBean.clear();
            userInfo = WebPageModule.getUserInfo();
            claficationPresenter.getClafication(userInfo.getToken());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initData, so events stop reaching this fragment once its
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes listBean directly; the detail screen receives "fromType" 1 and the
        // category's id under "category".
        startActivity(new Intent(getActivity(), ClaficationDetailListActivity.class).putExtra("fromType",1).putExtra("category",listBean.get(position).getId()));
    }
}
