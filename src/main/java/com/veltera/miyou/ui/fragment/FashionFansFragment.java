/*
 * Shows a vertical list of fans for the user held by WebPageModule, loaded page by page through
 * FansPresenter. initData sends the first request only when the user has a non-empty id, then sets
 * up the adapter over the shared listBean and the refresh and load-more listeners. getFansPager
 * appends each page and stores the next cursor and hasNext. Load-more copies that cursor into
 * cursor before the next request, and refresh resets the cursors and uid.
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
import com.veltera.miyou.mvp.moudle.dynamic.FansPresenter;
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

public class FashionFansFragment extends BaseFragment implements DynamicContract.IFansPagerView{

    @BindView(R.id.fashion_fans_recycle)
            RecyclerView recyclerView;
    @BindView(R.id.fans_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private FansListAdapter fansListAdapter;
    UserInfo userInfo;
    /**
     * Shared by reference with the adapter; each response appends to it and refresh clears it.
     */
    List<FocusFansListBean.DataBean> listBean=new ArrayList<>();

    private String cursorNext;
    private boolean hasNext;
    private FansPresenter fansPresenter;
    /**
     * uid and type are sent as empty strings, and cursor "0" requests the first page.
     */
    private String uid="",type="",cursor="0",size="10";

    @Override
    protected int getLayoutId() {
        return R.layout.fr_fashion_focus;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        fansPresenter=new FansPresenter(getActivity(),this);
        userInfo= WebPageModule.getUserInfo();

        // userInfo is dereferenced here, so getUserInfo must return a user; only the id decides
        // whether the first request is sent.
        if (!StringUtils.isEmpty(userInfo.getId())){
           getData();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        fansListAdapter=new FansListAdapter(listBean);
        recyclerView.setAdapter(fansListAdapter);

        initListener();

    }



    private void getData() {

        // Unlike the grid fragment, cursor comes before size here: the order is token, uid, type,
        // cursor, size.
        fansPresenter.getFansPager(userInfo.getToken(),uid,type,cursor,size);


    }



    private void initListener() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
               // The adapter is not notified here; the cleared list shows once the next page
               // arrives through setNewData.
               listBean.clear();
                cursorNext="0";
                cursor="0";
                uid="";

                // The refresh request has no id check, unlike the one in initData.
                getData();
                refreshlayout.finishRefresh(1000);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // hasNext is false until a response arrives, so an early load-more only shows the
                // toast.
                if (hasNext){
                    cursor = cursorNext;
                    getData();
                    // Closes the footer after one second, whether or not the page has arrived.
                    refreshlayout.finishLoadmore(1000);

                }else {
                    ToastUtils.shortToast(getActivity(),"没有更多页了！");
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
    public void getFansPager(FocusFansListBean focusFansListBean) {
        List<FocusFansListBean.DataBean> list=focusFansListBean.getData();
        listBean.addAll(list);
        // Hands the same accumulated list back to the adapter, which redraws with every page so
        // far.
        fansListAdapter.setNewData(listBean);
        cursorNext = focusFansListBean.getNextCursor();
        hasNext = focusFansListBean.isHasnext();
    }
}
