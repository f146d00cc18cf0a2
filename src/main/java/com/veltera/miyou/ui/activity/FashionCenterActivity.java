/*
 * Shows the signed-in user's profile header (avatar, follow, fan and like counts) above a
 * three-tab pager of fragments. initData asks UserLoadPresenter for the profile when the user has
 * an id, then builds the pager and its tabs. getUserLoad later fills the header and stores the
 * follow and fan counts, which the follow and fan entries pass on to FashionFansFocusActivity.
 * Title-bar and header buttons route to other activities or to pages opened in WebPageModule.
 */
package com.veltera.miyou.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veltera.baseim.model.UserInfo;
import com.veltera.miyou.Constant;
import com.veltera.miyou.R;
import com.veltera.miyou.WebPageModule;
import com.veltera.miyou.entity.UserLoadBean;
import com.veltera.miyou.mvp.moudle.common.CommonContract;
import com.veltera.miyou.mvp.moudle.common.UserLoadPresenter;
import com.veltera.miyou.ui.base.BaseActivity;
import com.veltera.miyou.ui.fragment.FashionCenterCollentFragment;
import com.veltera.miyou.ui.fragment.FashionCenterFragment;
import com.veltera.miyou.ui.fragment.FashionCenterSurpportFragment;
import com.veltera.miyou.utils.GlideUtils;
import com.veltera.miyou.utils.StringUtils;
import com.veltera.miyou.view.CircleImageView;
import com.veltera.miyou.view.EnhanceTabLayout;
import com.veltera.miyou.view.StatusBarCompat;
import com.veltera.miyou.view.StatusBarUtils;

import java.util.ArrayList;

/**
 * Serves as the click listener for the title bar and as the view that receives the profile
 * response.
 */
public class FashionCenterActivity extends BaseActivity implements View.OnClickListener, CommonContract.IUserLoadView {
    @BindView(R.id.viewpager_fashion_center)
    ViewPager mViewpager;
    @BindView(R.id.tab_fashion_center)
    EnhanceTabLayout tab_fashion_center;
    @BindView(R.id.circle_fashion_center)
    CircleImageView imgCircle;
    @BindView(R.id.tv_attention)
    TextView tv_attention;
    @BindView(R.id.tv_fans)
    TextView tv_fans;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    @BindView(R.id.center_signature)
    TextView tv_center_signature;
    /**
     * Follow and fan counts from the last profile response; they stay 0 until getUserLoad runs and
     * are forwarded as they are when the follow or fan list is opened.
     */
    private int focusNum;
    private int fansNum;
    /**
     * Tab labels in pager order, one for each of the three fragments added in initData.
     */
    private String[] titles = new String[]{"笔记", "收藏", "赞过"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private UserLoadPresenter userLoadPresenter;
    UserInfo userInfo;

    @Override
    protected int getLayout() {
        return R.layout.activity_fashion_center;
    }

    @Override
    public void initView() {
        StatusBarCompat.translucentStatusBar(this);//标题栏时间区域占位
        StatusBarUtils.StatusBarLightMode(this, StatusBarUtils.StatusBarLightMode(this));//调整标题栏
        initHeaderWidget();
        setTitleVisible(View.VISIBLE);
        setMiddleTitle(getString(R.string.tab_center));
        setLeftIMGbitmap(R.mipmap.icon_topback);
        setRightIMGbitmap1(R.mipmap.icon_search);
        setRightIMGbitmap2(R.mipmap.icon_topshop);
        setLeftIMGListener(this);
        setRightIMGListener1(this);
        setRightIMGListener2(this);
    }

    @Override
    public void initData() {
        userLoadPresenter = new UserLoadPresenter(this, this);
        userInfo = WebPageModule.getUserInfo();
        // The profile is requested only for a non-empty user id; without one, the header keeps its
        // layout defaults and the counts stay 0.
        if (!StringUtils.isEmpty(userInfo.getId())) {
            userLoadPresenter.getUserLoad(userInfo.getToken(), userInfo.getId());
        }
        // One Bundle holding the serialized userInfo becomes the arguments of both the first and
        // the third fragment; the middle fragment gets no arguments.
        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfo", userInfo);
        FashionCenterFragment centerFtagment = new FashionCenterFragment();
        centerFtagment.setArguments(bundle);
        FashionCenterSurpportFragment fashionCenterSurpportFragment = new FashionCenterSurpportFragment();
        fashionCenterSurpportFragment.setArguments(bundle);
        fragments.add(centerFtagment);
        fragments.add(new FashionCenterCollentFragment());
        fragments.add(fashionCenterSurpportFragment);

        // 设置viewpager的预加载个数
        mViewpager.setOffscreenPageLimit(3);
        // With an offscreen limit of 3 and only three pages, no fragment is torn down while
        // swiping; the adapter returns items straight from fragments by index.
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // Defers to PagerAdapter, which returns null, so the tab labels come from titles
                // added below.
                return super.getPageTitle(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }
        });
        mViewpager.setCurrentItem(0);
        // Its callbacks are empty; tab syncing is done by the separate listener added after the
        // tabs.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tab_fashion_center.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("log", "onTabSelected");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Tabs are added from titles before the pager is linked; the page-change listener then
        // moves the underlying TabLayout's selection as the user swipes.
        for (int i = 0; i < titles.length; i++) {
            tab_fashion_center.addTab(titles[i]);
        }
        mViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_fashion_center.getTabLayout()));
        tab_fashion_center.setupWithViewPager(mViewpager);
    }

    /**
     * Builds custom tab views, one per title, by inflating R.layout.tab_text, setting the label in
     * its tab_tx view and adding the tab.
     */
    private void createTab(TabLayout tabLayout) {
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            LinearLayout inflate = (LinearLayout) getLayoutInflater().inflate(R.layout.tab_text, tabLayout, false);

            TextView tv_name = (TextView) inflate.findViewById(R.id.tab_tx);
            tv_name.setText(title);
            tabLayout.addTab(tabLayout.newTab().setCustomView(inflate));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_leftimg:
                finish();
                break;
            case R.id.title_btn_right1:
                startActivity(new Intent()
                        .setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE)
                        .putExtra("startUrl", Constant.INTENT_SEARCH));
                break;
            case R.id.title_btn_right2:
                // Opens the shopping page directly, with no check on the user id.
                startActivity(new Intent()
                        .setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE)
                        .putExtra("startUrl", Constant.INTENT_SHOPPING_BODY)
                        .putExtra("jumpType", "goods"));
                break;
        }
    }

    @OnClick({R.id.btn_concent_center, R.id.img_center_setting, R.id.ll_attention, R.id.ll_fans, R.id.ll_zan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // indexFr picks the list FashionFansFocusActivity opens on (0 here, 1 for fans); both
            // current counts are passed along.
            case R.id.ll_attention:
                startActivity(new Intent(this, FashionFansFocusActivity.class)
                        .putExtra("indexFr", 0)
                        .putExtra("focusNum", focusNum)
                        .putExtra("fansNum", fansNum));
                break;
            case R.id.ll_fans:
                startActivity(new Intent(this, FashionFansFocusActivity.class)
                        .putExtra("indexFr", 1)
                        .putExtra("focusNum", focusNum)
                        .putExtra("fansNum", fansNum));
                break;
            case R.id.btn_concent_center:
                startActivity(
                        new Intent()
                                .setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE)
                                .putExtra("startUrl", Constant.INTENT_MINE_HOME));
                break;
            case R.id.img_center_setting:
                // The settings page in WebPageModule receives the user's icon as an extra.
                startActivity(new Intent()
                        .setClassName("com.veltera.miyou", "com.veltera.miyou.WebPageModule")
                        .putExtra("startUrl", "file:///android_asset/widget/html/mine/setting.html")
                        .putExtra("icon",userInfo.getIcon()));
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Errors from the profile request are dropped, so the header keeps whatever it already showed.
     */
    @Override
    public void showFailedError(String errorInfo) {

    }

    @Override
    public void getUserLoad(UserLoadBean userLoadBean) {
        // Fills the header from the profile: the title becomes the name followed by "的MENEO", the
        // avatar loads through GlideUtils and the counts are shown as text. The follow and fan
        // counts are also stored for the follow and fan entries; the like count is only displayed.
        UserLoadBean.DataBean dataBean = userLoadBean.getData();
        setMiddleTitle(dataBean.getName()+"的MENEO");
        GlideUtils.displaySmallPhoto(this, imgCircle, dataBean.getIcon());
        tv_attention.setText(dataBean.getFocousNum() + "");
        tv_fans.setText(dataBean.getFansNum() + "");
        tv_zan.setText(dataBean.getFavourNum() + "");
        focusNum = dataBean.getFocousNum();
        fansNum = dataBean.getFansNum();
    }
}
