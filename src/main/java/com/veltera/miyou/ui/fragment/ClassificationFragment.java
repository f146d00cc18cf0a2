/*
 * Hosts two child fragments in a ViewPager with an EnhanceTabLayout above it, keeping the selected
 * tab and the shown page in step.
 */
package com.veltera.miyou.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.veltera.miyou.R;
import com.veltera.miyou.ui.base.BaseFragment;
import com.veltera.miyou.view.EnhanceTabLayout;

import java.util.ArrayList;

/**
 * The main screen's classification tab: two pages, the categories ("分类") and the brands
 * ("品牌"), under matching tabs.
 */
public class ClassificationFragment extends BaseFragment {

    @BindView(R.id.classfication_tablayout)
    EnhanceTabLayout enhance_tab_layout;
    @BindView(R.id.vp_classification)
    ViewPager mViewpager;

    private String[] titles = {"分类", "品牌"};
    /**
     * Page i is fragments.get(i) and titles[i] labels its tab, so the two must keep the same
     * length and order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fr_classification;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
        // Clearing first stops a repeated initData from appending a second pair of fragments.
        fragments.clear();
        fragments.add(new ClaficationFragment());
        fragments.add(new BrandFragment());
        // Uses the child fragment manager because the pages live inside this fragment rather than
        // directly in the activity.
        mViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        for (String title : titles) {
            enhance_tab_layout.addTab(title);
        }
        // This listener selects the matching tab of the inner TabLayout as the user swipes between
        // pages.
        mViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(enhance_tab_layout.getTabLayout()));
        enhance_tab_layout.setupWithViewPager(mViewpager);
    }
}
