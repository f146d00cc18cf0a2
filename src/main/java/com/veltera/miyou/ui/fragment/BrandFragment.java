/*
 * Shows brands in a two-column grid with pull-to-refresh and a link to the full brand list.
 * initData creates the presenter and grid and schedules the first brand request 5000 ms later;
 * each refresh clears the list and asks again at once. getBrand appends the reply to listBean, the
 * same list the adapter was built on, and a tap opens one of two screens chosen by the brand's
 * type. userInfo is read from WebPageModule each time a request is made.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veltera.baseim.model.UserInfo;
import com.veltera.miyou.R;
import com.veltera.miyou.WebPageModule;
import com.veltera.miyou.entity.BrandResultBean;
import com.veltera.miyou.mvp.moudle.clafication.BrandPresenter;
import com.veltera.miyou.mvp.moudle.clafication.ClaficationContract;
import com.veltera.miyou.ui.activity.AllBrandListActivity;
import com.veltera.miyou.ui.activity.ClaficationDetailListActivity;
import com.veltera.miyou.ui.activity.OriginalActivity;
import com.veltera.miyou.ui.adapter.BrandAdapter;
import com.veltera.miyou.ui.base.BaseFragment;
import com.veltera.miyou.utils.GridSpacingItemDecoration;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BrandFragment extends BaseFragment implements ClaficationContract.IBrandView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.brand_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.brand_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_allbrand)
    TextView tv_allbrand;
    private BrandPresenter brandPresenter;
    BrandAdapter brandAdapter;
    /**
     * Backing list shared with the adapter; cleared on refresh and appended to by getBrand.
     */
    List<BrandResultBean.DataBean> listBean = new ArrayList<>();
    UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fr_brand;
    }

    @Override
    public void initView(View view) {


    }

    @Override
    public void initData() {

        brandPresenter = new BrandPresenter(getActivity(), this);
        // The brand request waits 5000 ms and reads the user from WebPageModule when it fires; it
        // is skipped when a refresh or an earlier view already filled the list. The refresh
        // listener reads the user again.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                userInfo = WebPageModule.getUserInfo();
                if (listBean.isEmpty())
                    brandPresenter.getBrand(userInfo.getToken());
            }
        }, 5000);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        brandAdapter = new BrandAdapter(listBean);
        recyclerView.setAdapter(brandAdapter);


        brandAdapter.setOnItemClickListener(this);
        // The decoration gets the same span count of 2 as the grid layout manager.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 4, true));
        initListener();

    }

    private void initListener() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied and shown empty before the request, so the reply's brands do
                // not pile onto the old ones.
                listBean.clear();
                brandAdapter.notifyDataSetChanged();
                userInfo = WebPageModule.getUserInfo();
                brandPresenter.getBrand(userInfo.getToken());
                // Closes the header after 1000 ms, independent of when the reply arrives.
                refreshlayout.finishRefresh(1000);
            }
        });
    }

    @Override
    public void showFailedError(String errorInfo) {

    }

    @Override
    public void getBrand(BrandResultBean brandResultBean) {

        // Reply entries go to the end; on the first load and after a refresh the list starts
        // empty, so it then equals the reply.
        List<BrandResultBean.DataBean> resultBean = brandResultBean.getData();
        listBean.addAll(resultBean);
        brandAdapter.setNewData(listBean);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Type "0" opens the detail list with fromType 2 and the client brand id; type "1" opens
        // OriginalActivity with typeFrom as the string "2" and the same id; any other type does
        // nothing.
        switch (listBean.get(position).getType()) {
            case "0":
                startActivity(new Intent(getActivity(), ClaficationDetailListActivity.class)
                        .putExtra("fromType", 2)
                        .putExtra("brandId", listBean.get(position).getClientBrandId()));
                break;
            case "1":
                startActivity(new Intent(getActivity(), OriginalActivity.class)
                        .putExtra("typeFrom", "2")
                        .putExtra("id", listBean.get(position).getClientBrandId()));
                break;

        }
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
     * Taps on tv_allbrand arrive here through the binding; the switch has only that one case,
     * which opens AllBrandListActivity.
     */
    @OnClick(R.id.tv_allbrand)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_allbrand:
                startActivity(new Intent(getActivity(), AllBrandListActivity.class));
                break;
        }
    }
}
