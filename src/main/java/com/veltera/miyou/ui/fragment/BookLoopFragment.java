/*
 * Shows one zone's articles as a paged, pull-to-refresh list inside BookFragment's pager. initData
 * reads the zone id and user from the fragment arguments, requests the first batch of ten and sets
 * up the list and listeners. position, sent as the third request value, starts at 0 and grows by
 * one per load-more; refresh resets it and clears the list. getZonecontent appends each non-empty
 * reply to listBean, and a tap opens the web page module with the tapped article's id.
 */
package com.veltera.miyou.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.veltera.baseim.model.UserInfo;
import com.veltera.miyou.Constant;
import com.veltera.miyou.R;
import com.veltera.miyou.entity.ZoneArticle;
import com.veltera.miyou.mvp.moudle.book.BookContract;
import com.veltera.miyou.mvp.moudle.book.ZoneContentPresenter;
import com.veltera.miyou.ui.adapter.BookLoopItemAdapter;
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

public class BookLoopFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BookContract.IZonecontentView {

    @BindView(R.id.book_loop_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.book_looper_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    BookLoopItemAdapter bookLoopItemAdapter;
    private List<ZoneArticle.DataBean> listBean = new ArrayList<>();
    private ZoneContentPresenter zoneContentPresenter;

    private int position;
    private int id;
    private UserInfo userInfo;

    private boolean isLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.fr_book_loop;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

        zoneContentPresenter = new ZoneContentPresenter(getActivity(), this);
        // Requires the userInfo and id arguments that BookFragment.setData puts on each page.
        userInfo = (UserInfo) getArguments().getSerializable("userInfo");

        id = getArguments().getInt("id");

        // initData runs again when the page comes back: its first page replaces the list.
        listBean.clear();
        position = 0;
        getContnet();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        bookLoopItemAdapter = new BookLoopItemAdapter(listBean);
        recyclerView.setAdapter(bookLoopItemAdapter);
        bookLoopItemAdapter.setOnItemClickListener(this);
        initListener();
    }

    private void getContnet() {
        // All values go as strings: zone id, page index and a page size of 10, e.g. id 7 on the
        // second page sends "7", "1", "10".
        zoneContentPresenter.getZonecontent(userInfo.getToken(), id + "", position + "", "10");
    }

    private void initListener() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and notifying first empties the list at once; the page 0 reply then
                // fills it again through getZonecontent.
                listBean.clear();
                bookLoopItemAdapter.notifyDataSetChanged();
                position = 0;
                getContnet();
                // The header closes after 1000 ms whatever the request's state; load-more does the
                // same.
                refreshlayout.finishRefresh(1000);
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The index is raised before the request, so successive load-mores ask for pages
                // 1, 2, 3 and so on.
                position++;
                getContnet();
                refreshlayout.finishLoadmore(1000);
            }
        });

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The target activity is named by class name within the app package; the extras carry the
        // info page constant and the article id at the tapped index.
        startActivity(new Intent().setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE)
                .putExtra("startUrl", Constant.INTENT_FASHION_INFO)
                .putExtra("id", listBean.get(position).getId()));
    }

    @Override
    public void showFailedError(String errorInfo) {

    }

    @Override
    public void getZonecontent(ZoneArticle zoneArticle) {

        // Unsuccessful replies change nothing; a null or empty page shows a short toast and leaves
        // the list as it is.
        if (zoneArticle.isSuccess()) {
            if (zoneArticle.getData() == null || zoneArticle.getData().size() == 0) {
                ToastUtils.shortToast(getActivity(), "没有更多页了！");
            } else {
                List<ZoneArticle.DataBean> list = zoneArticle.getData();
                // Appending keeps earlier pages; setNewData then hands the whole list to the
                // adapter.
                listBean.addAll(list);
                bookLoopItemAdapter.setNewData(listBean);
            }
        }

    }
}
