/*
 * Lists categories for the user and opens a category's detail list when one is tapped. initData
 * registers for EventBus events, creates the presenter, waits 200 ms, then requests categories if
 * the user has an id, and builds the list adapter. getClafication appends each reply to listBean.
 * A HomeUserInfoEvent with a true flag clears the list and requests again with the current token.
 * The subscription is dropped in onDestroyView.
 */
package com.veltera.miyou.ui.fragment;

import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HaitaoClaficaFragment extends BaseFragment implements ClaficationContract.IClaficationView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.clafication_recyclerView)
    RecyclerView recyclerView;
    private ClaficationAdapter claficationAdapter;
    List<ClaficationResultBean.DataBean> listBean = new ArrayList<>();

    private ClaficationPresenter claficationPresenter;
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
        // initData can run again on the same instance, and EventBus throws if an object is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        claficationPresenter = new ClaficationPresenter(getActivity(), this);
        try {
            // Blocks the calling thread for 200 ms before reading the user info; if interrupted,
            // the clear and the request are skipped but the adapter setup below still runs.
            Thread.sleep(200);
            listBean.clear();
            userInfo = WebPageModule.getUserInfo();
            // With an empty user id no request is made and the list stays empty until a
            // HomeUserInfoEvent arrives.
            if (!StringUtils.isEmpty(userInfo.getId())) {
                claficationPresenter.getClafication(userInfo.getToken());
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        claficationAdapter = new ClaficationAdapter(listBean);
        recyclerView.setAdapter(claficationAdapter);
        claficationAdapter.setOnItemClickListener(this);
    }

    @Override
    public void showFailedError(String errorInfo) {

    }

    @Override
    public void getClafication(ClaficationResultBean claficationResultBean) {
        List<ClaficationResultBean.DataBean> resultBean = claficationResultBean.getData();
        // Appends rather than replaces, so each request needs listBean cleared first, as initData
        // and getUserInfo do.
        listBean.addAll(resultBean);
        claficationAdapter.setNewData(listBean);
    }

    /**
     * Delivered on the main thread because it changes listBean, which the adapter draws from.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUserInfo(HomeUserInfoEvent event) {
        // A false flag is ignored; unlike initData, a true flag requests without checking the user
        // id.
        if (event.getMessgae()) {
            listBean.clear();
            userInfo = WebPageModule.getUserInfo();
            claficationPresenter.getClafication(userInfo.getToken());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initData, so a rebuilt view registers again cleanly.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //1为海淘类目
        startActivity(new Intent(getActivity(), ClaficationDetailListActivity.class)
                .putExtra("fromType", 1)
                .putExtra("category", listBean.get(position).getId()));
    }
}
