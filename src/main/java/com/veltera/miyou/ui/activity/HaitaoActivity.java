/*
 * Shows two swipeable pages, categories and brands, under a fixed two-tab bar built from custom
 * tab views. initData creates both fragments, sets the pager adapter and starts on page 0. It then
 * builds the tabs and links pager and tab bar with listeners in both directions, so swiping
 * selects the matching tab and tapping a tab moves the pager. titles and fragments share
 * positions: 0 for the category fragment, 1 for the brand fragment.
 */
package com.veltera.miyou.ui.activity;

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

import com.veltera.miyou.R;
import com.veltera.miyou.ui.base.BaseActivity;
import com.veltera.miyou.ui.fragment.HaitaoBrandFragment;
import com.veltera.miyou.ui.fragment.HaitaoClaficaFragment;
import com.veltera.miyou.view.StatusBarCompat;
import com.veltera.miyou.view.StatusBarUtils;

import java.util.ArrayList;

public class HaitaoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.haitao_vp)
    ViewPager viewPager;
    @BindView(R.id.haitao_tab)
    TabLayout tab;
    private String[] titles = {"分类", "品牌"};
    /**
     * Built in initData in the same order as titles; the adapter returns these instances, so tab i
     * and page i refer to the same entry.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.activity_haitao_brand;
    }

    @Override
    public void initView() {
        StatusBarCompat.translucentStatusBar(this);
        StatusBarUtils.StatusBarLightMode(this, StatusBarUtils.StatusBarLightMode(this));
        initHeaderWidget();
        setTitleVisible(1);
        setMiddleTitle(getString(R.string.tab_haitao));
        setLeftIMGbitmap(R.mipmap.icon_topback);
        setLeftIMGListener(this);
    }

    @Override
    public void initData() {
        fragments.add(new HaitaoClaficaFragment());
        fragments.add(new HaitaoBrandFragment());
        // With two pages, a limit of one keeps both fragments attached whichever page is showing.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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

        // Runs before the page listener is attached and before any tab exists, so no tab selection
        // is attempted on the empty tab bar.
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pages and tabs both number two, so every page position has a matching tab once
                // createTab has run.
                tab.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tab.setTabMode(TabLayout.MODE_FIXED);

        // TabLayout selects the first tab added to an empty bar, which matches page 0 without an
        // explicit select.
        createTab(tab);

        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewPager.setCurrentItem(position);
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
     * One custom view per title, carrying only a label. Inflating with the tab bar as parent but
     * without attaching gives the view the bar's layout params; addTab then places it.
     */
    private void createTab(TabLayout tabLayout) {
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            LinearLayout tabView = (LinearLayout) getLayoutInflater().inflate(R.layout.tab_text, tabLayout, false);
            TextView textView = tabView.findViewById(R.id.tab_tx);

            textView.setText(title);
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // title_btn_leftimg is the header's back image registered in initView; tapping it
            // closes the screen.
            case R.id.title_btn_leftimg:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
