/*
 * Shows the zone tabs of the book screen: a TabLayout over a ViewPager whose pages are
 * BookLoopFragment instances, one per zone title. initData registers with EventBus, creates the
 * presenters and, after a 5000 ms delay, asks for the titles; the same reload also runs when a
 * HomeUserInfoEvent carries true. getZoneTitle stores the titles in listData and strTitles and
 * calls setData, which builds the tabs and a new pager adapter. listData is shared by the
 * adapter's count, the page ids and getZonecontent, which rebuilds only once one article list has
 * arrived per title.
 */
package com.veltera.miyou.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.veltera.baseim.model.UserInfo;
import com.veltera.miyou.R;
import com.veltera.miyou.WebPageModule;
import com.veltera.miyou.entity.BookTitleBean;
import com.veltera.miyou.entity.ZoneArticle;
import com.veltera.miyou.event.BookLooperFramEvent;
import com.veltera.miyou.event.HomeUserInfoEvent;
import com.veltera.miyou.mvp.moudle.book.BookContract;
import com.veltera.miyou.mvp.moudle.book.ZoneContentPresenter;
import com.veltera.miyou.mvp.moudle.book.ZoneTitlePresenter;
import com.veltera.miyou.ui.base.BaseFragment;
import com.veltera.miyou.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookFragment extends BaseFragment implements BookContract.IZoneTitleView, BookContract.IZonecontentView {

    @BindView(R.id.fashion_tablayout)
    TabLayout fashion_tabLayout;
    @BindView(R.id.vp_fashion)
    ViewPager mViewpager;
    /**
     * Tab labels, index-aligned with listData; getPageTitle reads them by pager position.
     */
    private ArrayList<String> strTitles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ZoneTitlePresenter zoneTitlePresenter;
    private ZoneContentPresenter zoneContentPresenter;
    /**
     * One article list per zone, appended in reply order; its size is compared with listData to
     * know when every zone has answered.
     */
    private List<List<ZoneArticle.DataBean>> listContentAllBean = new ArrayList<>();
    /**
     * Zone titles from the last reply; its size is the pager's page count and each entry's id goes
     * to the page at the same index.
     */
    private List<BookTitleBean.DataBean> listData = new ArrayList<>();

    /**
     * User read from WebPageModule at each reload and passed to every new page as a Serializable
     * argument.
     */
    UserInfo userInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.fr_book;
    }

    @Override
    public void initView(View view) {
        initHeaderWidget();
        setTitleVisible(1);
        setMiddleTitle(getString(R.string.tab_book));
    }

    @Override
    public void initData() {
        // The guard prevents a second registration when initData runs again for a re-created view;
        // EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both presenters report back to this fragment through its two view interfaces.
        zoneTitlePresenter = new ZoneTitlePresenter(getActivity(), this);
        zoneContentPresenter = new ZoneContentPresenter(getActivity(), this);
        // The title request waits 5000 ms and then reads the user from WebPageModule. Both lists
        // are cleared first, so the reply starts from empty, and the zone pager is told.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                listData.clear();
                listContentAllBean.clear();
                if (mViewpager.getAdapter() != null) {
                    mViewpager.getAdapter().notifyDataSetChanged();
                }
                userInfo = WebPageModule.getUserInfo();
                // With an empty user id no title request is made, so the pager stays cleared.
                if (!StringUtils.isEmpty(userInfo.getId())) {
                    zoneTitlePresenter.getZoneTitle(userInfo.getToken());
                }
            }
        }, 5000);

        // Fixed mode with fill gravity spreads the tabs evenly across the width instead of letting
        // them scroll.
        fashion_tabLayout.setTabMode(TabLayout.MODE_FIXED);
        fashion_tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    @Override
    public void showFailedError(String errorInfo) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with the register call in initData, so the bus drops its reference to this
        // fragment once its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getZoneTitle(BookTitleBean bookTitleBean) {
        // The reply list replaces listData, so the adapter built in setData reads the new titles;
        // strTitles is rebuilt in the same order, e.g. three zones give labels at indexes 0 to 2.
        listData = bookTitleBean.getData();
        strTitles.clear();
        for (int i = 0; i < listData.size(); i++) {
            strTitles.add(listData.get(i).getName());
        }
        try {
            // setData runs only after the 200 ms pause; an interrupt skips it and leaves the old
            // pager in place.
            Thread.sleep(200);
            setData();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void getZonecontent(ZoneArticle zoneArticle) {

        // A copy of the reply list is kept, so each zone's articles stay in their own slot.
        List<ZoneArticle.DataBean> listDataBean = new ArrayList<>();
        listDataBean.addAll(zoneArticle.getData());
        listContentAllBean.add(listDataBean);
        // Rebuilds once there are as many article lists as titles: with four titles, only the
        // fourth reply triggers setData.
        if (listContentAllBean.size() == listData.size()) {
            setData();
        }

    }


    private void setData() {
        createTab(fashion_tabLayout);
        // A new adapter builds new pages: the old ones, with their zone ids and user, are removed.
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public BookLoopFragment getItem(int position) {

                // Each page gets its pager position, its zone id and the current user as
                // arguments; BookLoopFragment reads the id and user back in its initData.
                BookLoopFragment fragment = new BookLoopFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putInt("id", listData.get(position).getId());

                bundle.putSerializable("userInfo", userInfo);
                fragment.setArguments(bundle);
                return fragment;

            }

            @Override
            public int getCount() {
                // The count follows listData, so clearing it and notifying the adapter empties the
                // pager.
                return listData.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return strTitles.get(position);
            }
        };
        mViewpager.setAdapter(adapter);
        fashion_tabLayout.setupWithViewPager(mViewpager);
    }

    /**
     * Inflates tab_text once per title and puts the title in its tab_tx view as a custom tab view;
     * zero titles add no tabs.
     */
    private void createTab(TabLayout tabLayout) {

        for (int i = 0; i < strTitles.size(); i++) {
            String title = strTitles.get(i);
            // Inflated with the tab layout as parent but not attached, so layout params fit and
            // addTab attaches it.
            LinearLayout inflate = (LinearLayout) getLayoutInflater().inflate(R.layout.tab_text, tabLayout, false);
            TextView tv_name = (TextView) inflate.findViewById(R.id.tab_tx);
            tv_name.setText(title);
            tabLayout.addTab(tabLayout.newTab().setCustomView(inflate));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUserInfo(HomeUserInfoEvent event) {
        // Only a true message reloads. Both lists are emptied before the request, so the new
        // titles are not mixed with the old ones, and the zone pager, which counts listData, is
        // told. Unlike the delayed start, there is no user id check here.
        if (event.getMessgae()) {
            listData.clear();
            listContentAllBean.clear();
            if (mViewpager.getAdapter() != null) {
                mViewpager.getAdapter().notifyDataSetChanged();
            }
            userInfo = WebPageModule.getUserInfo();
            zoneTitlePresenter.getZoneTitle(userInfo.getToken());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refrshData(BookLooperFramEvent event) {
        if (event.getMessgae()) {
        }
    }
}
