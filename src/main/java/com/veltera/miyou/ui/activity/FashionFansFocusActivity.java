/*
 * Shows the user's followed list and fan list as two swipeable pages under a two-tab bar whose
 * tabs carry counts. The launching intent supplies the starting page and both counts. initData
 * builds the fragments, the pager adapter and the custom tabs, then links pager and tabs with
 * listeners in both directions. Pager positions, tab positions, titles and fragments share one
 * index: 0 for the followed list, 1 for fans.
 */
package com.veltera.miyou.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.veltera.baseim.model.UserInfo;
import com.veltera.miyou.R;
import com.veltera.miyou.WebPageModule;
import com.veltera.miyou.ui.base.BaseActivity;
import com.veltera.miyou.ui.fragment.FashionFansFragment;
import com.veltera.miyou.ui.fragment.FashionFocusFragment;
import com.veltera.miyou.view.StatusBarCompat;
import com.veltera.miyou.view.StatusBarUtils;

import java.util.ArrayList;

/**
 * 时尚关注、粉丝
 */
public class FashionFansFocusActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.viewpager_fashion_fansfocu)
    ViewPager mViewpager;
    @BindView(R.id.tb_fashion_fansfocu)
    TabLayout tb_fashion_fansfocu;

    UserInfo userInfo;
    /**
     * 0---关注，1---粉丝
     */
    private String[] titles = {"已关注", "粉丝"};
    /**
     * Filled once in initData in the same order as titles, so position 0 is the followed fragment
     * and 1 the fans fragment; the adapter hands out these same instances.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    //0---关注，1---粉丝
    private int index;
    //关注数
    private int focusNum;
    //粉丝数
    private int fansNum;

    @Override
    protected int getLayout() {
        return R.layout.activity_fashion_fansfocus;
    }

    @Override
    public void initView() {
        StatusBarCompat.translucentStatusBar(this);
        StatusBarUtils.StatusBarLightMode(this, StatusBarUtils.StatusBarLightMode(this));
        initHeaderWidget();
        setTitleVisible(1);
        setMiddleTitle(getString(R.string.tab_fansfocus));
        setLeftIMGbitmap(R.mipmap.icon_topback);
        setLeftIMGListener(this);
    }

    @Override
    public void initData() {
        userInfo = WebPageModule.getUserInfo();
        // Index must be 0 or 1, because it serves both as pager item and as getTabAt position, and
        // getTabAt returns null for other values, so the select() below would then throw. A
        // missing extra gives 0, the followed page.
        index = getIntent().getIntExtra("indexFr",0);
        focusNum = getIntent().getIntExtra("focusNum", 0);
        fansNum = getIntent().getIntExtra("fansNum", 0);

        fragments.add(new FashionFocusFragment());
        fragments.add(new FashionFansFragment());
        mViewpager.setOffscreenPageLimit(1);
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
                return super.getPageTitle(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }
        });

        // Set before the page listener is attached, so this first jump cannot reach onPageSelected
        // while the tab bar is still empty.
        mViewpager.setCurrentItem(index);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // When the tab is already selected, TabLayout reports a reselect rather than a
                // selection, so the tab listener does not bounce back.
                tb_fashion_fansfocu.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tb_fashion_fansfocu.setTabMode(TabLayout.MODE_FIXED);

        // Tabs must exist before getTabAt(index) below, which otherwise returns null.
        createTab(tb_fashion_fansfocu);

        // Done before the tab listener is added, so this selection does not call back into the
        // pager, which already shows index.
        tb_fashion_fansfocu.getTabAt(index).select();

        tb_fashion_fansfocu.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                mViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Each tab gets its title and a count: focusNum for position 0 and fansNum for the other,
     * turned into text by concatenation, e.g. focusNum 12 shows "12". The counts are read once
     * from the intent and are not updated here.
     */
    private void createTab(TabLayout tabLayout) {
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            LinearLayout tabView = (LinearLayout) getLayoutInflater().inflate(R.layout.tab_fans_text, tabLayout, false);
            TextView textView = tabView.findViewById(R.id.tab_tx);

            textView.setText(title);
            TextView tv_num = tabView.findViewById(R.id.tab_fans_num);
            if (i == 0) {
                tv_num.setText(focusNum+"");
            } else {
                tv_num.setText(fansNum+"");
            }
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // title_btn_leftimg is the header's left image, wired to this listener in initView;
            // tapping it closes the screen.
            case R.id.title_btn_leftimg:
                finish();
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
}
