/*
 * Shows a two-column grid of posts filtered by style tabs, with pull-to-refresh, cursor paging and
 * a like toggle on each post. initData builds the presenters and the grid, and later asks for the
 * style list. That reply rebuilds the tabs, and selecting a tab clears the grid and requests the
 * first page for that style. Each page reply appends to listAllBean, the list the adapter also
 * holds, and saves the next cursor and hasNext for load-more. A like tap records the item's
 * position and count, and the like reply writes the new count back to that item.
 */
package com.veltera.miyou.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.veltera.baseim.model.UserInfo;
import com.veltera.miyou.R;
import com.veltera.miyou.WebPageModule;
import com.veltera.miyou.entity.CommonReultBean;
import com.veltera.miyou.entity.DynamicContentResultBean;
import com.veltera.miyou.entity.DynamicStyleResultBean;
import com.veltera.miyou.event.HomeUserInfoEvent;
import com.veltera.miyou.mvp.moudle.dynamic.DynamicAllPresenter;
import com.veltera.miyou.mvp.moudle.dynamic.DynamicByStylePresenter;
import com.veltera.miyou.mvp.moudle.dynamic.DynamicContract;
import com.veltera.miyou.mvp.moudle.dynamic.DynamicStylePresenter;
import com.veltera.miyou.mvp.moudle.surportlike.SurportAddPresenter;
import com.veltera.miyou.mvp.moudle.surportlike.SurportDeletePresenter;
import com.veltera.miyou.mvp.moudle.surportlike.SurportLikeContract;
import com.veltera.miyou.ui.activity.FashionCenterOtherActivity;
import com.veltera.miyou.ui.activity.FashionDetailActivity;
import com.veltera.miyou.ui.adapter.FashionFindAdapter;
import com.veltera.miyou.ui.base.BaseFragment;
import com.veltera.miyou.utils.StringUtils;
import com.veltera.miyou.utils.ToastUtils;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页——时尚-发现
 */
public class FashionFindFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, DynamicContract.IDynamicStyleView, DynamicContract.IAllDynamicView, DynamicContract.IStyleDynamicView, SurportLikeContract.ISurportLikeView, SurportLikeContract.ISurportDeleteView {

    /**
     * Each presenter gets the activity and this fragment as its view, so its reply arrives through
     * the matching interface method below.
     */
    DynamicStylePresenter dynamicStylePresenter;
    DynamicAllPresenter dynamicAllPresenter;
    DynamicByStylePresenter dynamicByStylePresenter;
    SurportAddPresenter surportAddPresenter;
    SurportDeletePresenter surportDeletePresenter;
    /**
     * These three fields are filled by FashionFindFragment_ViewBinding from the inflated layout
     * and set back to null by its unbind.
     */
    @BindView(R.id.recyclerView_fashion_find)
    RecyclerView mRecyclerView;

    @BindView(R.id.tab_fashion_find)
    TabLayout tab;
    @BindView(R.id.fashion_find_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Its id is also compared with a post's thirdId when the poster area of that post is tapped.
     */
    UserInfo userInfo;

    FashionFindAdapter mAdapter;

    /**
     * Kept aligned with the tabs by index, so getDynamicByStyle turns positionStyle straight into
     * a style id.
     */
    List<DynamicStyleResultBean.DataBean> listTitles = new ArrayList<>();
    /**
     * The same list object is given to the adapter and to setNewData, so clearing it and calling
     * notifyDataSetChanged empties the grid.
     */
    List<DynamicContentResultBean.DataBean> listAllBean = new ArrayList<>();

    /**
     * Index of the selected tab, where 0 means all styles; refresh and load-more use it to pick
     * which request to send.
     */
    private int positionStyle;
    /**
     * Cursor sent with the next list request. Refresh and switching tabs reset it to "0", and
     * load-more copies cursorNext into it.
     */
    private String cursor = "0";
    /**
     * Next cursor from the latest page reply; load-more copies it into cursor.
     */
    private String cursorNext;
    /**
     * Set by every page reply; while false, which it is before the first reply, load-more only
     * shows a toast.
     */
    private boolean hasNext;
    private String size = "10";

    private boolean isLoading;
    /**
     * Sent as the last argument of every all-styles request. Example: it starts at 0 and the first
     * tab-0 selection leaves it at 0; a refresh makes it 1, and selecting tab 0 again makes it 2.
     */
    private int allDynamicNum;
    /**
     * Both like reply handlers update the item at this index.
     */
    private int positionSupport;//点赞的位置
    /**
     * The tapped item's count, copied at tap time. Example: 5 becomes 6 after a successful like,
     * and that value is written back to the item.
     */
    private int supportNum;
    /**
     * Holds the title views in tab order, so the index from onTabSelected picks the view to
     * darken.
     */
    List<TextView> listTextView = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fr_fashion_find;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // Stays true until the first tab-0 selection, which is set off by building the tabs.
        isLoading = true;

        // EventBus throws if the same subscriber registers twice, so the call is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        dynamicStylePresenter = new DynamicStylePresenter(getActivity(), this);
        dynamicAllPresenter = new DynamicAllPresenter(getActivity(), this);
        dynamicByStylePresenter = new DynamicByStylePresenter(getActivity(), this);
        surportAddPresenter = new SurportAddPresenter(getActivity(), this);
        surportDeletePresenter = new SurportDeletePresenter(getActivity(), this);

        // userInfo is first set here, after 6000 ms, and the tabs are only requested when the id
        // is non-empty. Every request reads its token; a refresh reads the user again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                userInfo = WebPageModule.getUserInfo();
                if (!StringUtils.isEmpty(userInfo.getId()))
                    dynamicStylePresenter.getDynamicStyle(userInfo.getToken());
            }
        }, 6000);


        // Two posts per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter shares listAllBean, so page replies and clears act on what the grid shows.
        mAdapter = new FashionFindAdapter(listAllBean);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

        tab.setTabMode(TabLayout.MODE_FIXED);
        // The tab strip outlives a rebuilt view: its listener from the last initData goes.
        tab.clearOnTabSelectedListeners();
        //标签选项改变的监听｜
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The position is saved before the fetch, because getDynamicByStyle, refresh and
                // load-more all read it.
                positionStyle = tab.getPosition();
                // Darkens the selected title and greys every other one.
                for (int i = 0; i < listTextView.size(); i++) {
                    if (i == positionStyle) {
                        listTextView.get(i).setTextColor(ContextCompat.getColor(getActivity(), R.color.home_black));
                    } else {
                        listTextView.get(i).setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray));
                    }
                }
                // Tab 0 clears the grid and reloads all styles from the first page. The first
                // time it runs, isLoading is still true, so allDynamicNum keeps its value.
                if (positionStyle == 0) {
                    if (!isLoading)
                        allDynamicNum++;
                    listAllBean.clear();
                    mAdapter.notifyDataSetChanged();
                    cursor = "0";
                    getAllDynamic();
                    isLoading = false;
                } else {
                    listAllBean.clear();
                    mAdapter.notifyDataSetChanged();
                    cursorNext = "0";
                    cursor = "0";
                    // Asks for the first page, since cursor was just reset to "0".
                    getDynamicByStyle();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Refresh and load-more need mAdapter and the lists above, which exist by this point.
        initListener();
    }

    /**
     * Reads userInfo, so it can only run after userInfo has been set.
     */
    private void getAllDynamic() {
        dynamicAllPresenter.getAllDynamic(userInfo.getToken(), cursor, size, allDynamicNum);
    }

    //按照style风格获取
    private void getDynamicByStyle() {
        // The style id comes from listTitles at the tab's index. Example: tab 2 uses
        // listTitles.get(2), the second style in the reply, because index 0 is the added all
        // entry.
        dynamicByStylePresenter.getStyleDynamic(userInfo.getToken(), listTitles.get(positionStyle).getId() + "", "0", cursor, size);
    }

    private void initListener() {
        //触发刷新与加载的监听
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts again from the first page of the current tab.
                listAllBean.clear();
                mAdapter.notifyDataSetChanged();
                cursorNext = "0";
                cursor = "0";
                allDynamicNum++;
                // The user is read again before the request, so it uses the current token.
                userInfo = WebPageModule.getUserInfo();
                if (positionStyle == 0)
                    getAllDynamic();
                else
                    getDynamicByStyle();

                // The header closes after 1000 ms, whether or not the reply has come back.
                refreshlayout.finishRefresh(1000);
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (hasNext) {
                    // Moves to the page after the last one received.
                    cursor = cursorNext;
                    if (positionStyle == 0)
                        getAllDynamic();
                    else
                        getDynamicByStyle();
                    // The footer closes after 1000 ms; the new page is appended when its reply
                    // arrives.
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
        // Pairs with the guarded register in initData, so the next initData registers again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A failed request changes nothing here: the grid, cursors and hasNext stay as they were.
     */
    @Override
    public void showFailedError(String errorInfo) {

    }

    @Override
    public void getDynamicStyle(DynamicStyleResultBean dynamicStyleResultBean) {
        // "全部" gets id 0 and index 0, so tab 0 means all styles. Each reply replaces the tabs.
        listTitles.clear();
        // The title views are cleared with the titles, so their indices match the new tabs.
        listTextView.clear();
        tab.removeAllTabs();
        listTitles.add(new DynamicStyleResultBean.DataBean(0, "全部"));
        // The styles from the reply follow the all entry, in reply order.
        for (int i = 0; i < dynamicStyleResultBean.getData().size(); i++) {
            listTitles.add(dynamicStyleResultBean.getData().get(i));
        }

        // Adding the first tab to the now empty TabLayout selects it. That fires onTabSelected at
        // position 0, which loads the first page of all styles.
        createTab(tab, listTitles);
    }

    //设置tab切换的标签
    private void createTab(TabLayout tabLayout, List<DynamicStyleResultBean.DataBean> listTitles) {
        // Builds one custom tab view per title, in list order, and records its text view at the
        // same index as its tab.
        for (int i = 0; i < listTitles.size(); i++) {
            String title = listTitles.get(i).getName();
            // Inflated with attachToRoot false, because the view is attached later through
            // setCustomView.
            LinearLayout inflate = (LinearLayout) getLayoutInflater().inflate(R.layout.tab_text, tabLayout, false);
            TextView tv_name = inflate.findViewById(R.id.tab_tx);
            tv_name.setText(title);
            //设置默认选择的字体颜色
            if (i == 0)
                tv_name.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_black));
            else
                tv_name.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray));
            // The text view is recorded only after addTab, so for tab 0 the selection callback
            // sees an empty listTextView.
            tabLayout.addTab(tabLayout.newTab().setCustomView(inflate));
            listTextView.add(tv_name);
        }
    }

    //全部动态
    @Override
    public void getAllDynamic(DynamicContentResultBean dynamicContentResultBean) {
        List<DynamicContentResultBean.DataBean> list = dynamicContentResultBean.getData();
        // Pages are appended. Example: a first reply of 10 items and a load-more reply of 10 more
        // leave 20 items in the grid.
        listAllBean.addAll(list);
        // setNewData receives the same list the adapter already holds, so the adapter redraws the
        // grown list.
        mAdapter.setNewData(listAllBean);
        // The cursor and hasNext from this reply drive the next load-more.
        cursorNext = dynamicContentResultBean.getNextCursor();
        hasNext = dynamicContentResultBean.isHasnext();
    }

    //登陆了用到
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUserInfo(HomeUserInfoEvent event) {
        // Only an event whose message is true reloads the page.
        if (event.getMessgae()) {
            userInfo = WebPageModule.getUserInfo();
            // The grid and tabs are reset only when the user id is neither "0" nor "1"; otherwise
            // just userInfo is updated.
            if (!"0".equals(userInfo.getId()) && !"1".equals(userInfo.getId())) {
                listAllBean.clear();
                mAdapter.notifyDataSetChanged();
                // The style tabs go with their titles until the reply brings them again.
                listTitles.clear();
                tab.removeAllTabs();
                // Until the reply rebuilds the tabs, refresh and load-more use the all-styles
                // request.
                positionStyle = 0;
                cursorNext = "0";
                cursor = "0";

                // The reply goes to getDynamicStyle, which rebuilds the tabs and so loads tab 0
                // again.
                dynamicStylePresenter.getDynamicStyle(userInfo.getToken());
            }
        }
    }

    //style中的全部动态
    @Override
    public void getStyleDynamic(DynamicContentResultBean dynamicContentResultBean) {
        List<DynamicContentResultBean.DataBean> list = dynamicContentResultBean.getData();
        // Appended the same way as all-style pages, with the same cursor handling.
        listAllBean.addAll(list);
        mAdapter.setNewData(listAllBean);
        cursorNext = dynamicContentResultBean.getNextCursor();
        hasNext = dynamicContentResultBean.isHasnext();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes listAllBean directly, since the adapter shows that list.
        startActivity(new Intent(getActivity(), FashionDetailActivity.class).putExtra("id", listAllBean.get(position).getId()).putExtra("thirdId", listAllBean.get(position).getThirdId()));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Handles taps on child views inside a grid cell, chosen by the view id.
        switch (view.getId()) {
            case R.id.find_ll_1:
                // Compares the ids as strings; tapping one's own post does nothing, and any other
                // post opens the poster's page with their id and the post type.
                if (!userInfo.getId().equals(listAllBean.get(position).getThirdId() + ""))
                    startActivity(new Intent(getActivity(), FashionCenterOtherActivity.class).putExtra("uid", listAllBean.get(position).getThirdId()).putExtra("typeDetail", listAllBean.get(position).getType() + ""));
                break;
            case R.id.find_ll_2:
                // The position and count are saved for the reply handlers, which run later.
                positionSupport = position;
                supportNum = listAllBean.get(positionSupport).getSupportNum();
                // The current like state decides the request: remove the like if the item is
                // liked, otherwise add one.
                if (listAllBean.get(position).isSupport())
                    surportDeletePresenter.getSurportDelete(userInfo.getToken(), "2", listAllBean.get(position).getId() + "");
                else
                    surportAddPresenter.getSurportLike(userInfo.getToken(), "2", listAllBean.get(position).getId() + "");
                break;
        }

    }

    //点赞
    @Override
    public void getSurportLike(CommonReultBean commonReultBean) {
        // On success the saved count is raised by one and written back, and the item is marked
        // liked. On failure the item stays as it was and a toast is shown.
        if (commonReultBean.isSuccess()) {
            supportNum++;

            listAllBean.get(positionSupport).setSupportNum(supportNum);
            listAllBean.get(positionSupport).setSupport(true);
            // The whole grid is redrawn to show the new count and like state.
            mAdapter.notifyDataSetChanged();
        } else
            ToastUtils.shortToast(getActivity(), "点赞失败!");
    }


    //取消点赞
    @Override
    public void getSurportDelete(CommonReultBean commonReultBean) {
        // Mirrors the like handler: on success the count drops by one and the item is marked not
        // liked.
        if (commonReultBean.isSuccess()) {
            supportNum--;
            listAllBean.get(positionSupport).setSupportNum(supportNum);
            listAllBean.get(positionSupport).setSupport(false);
            mAdapter.notifyDataSetChanged();
        } else
            ToastUtils.shortToast(getActivity(), "取消失败!");
    }


}
