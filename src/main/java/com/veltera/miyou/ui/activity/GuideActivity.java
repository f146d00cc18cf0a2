/*
 * Shows the guide pages in a ViewPager and builds each page on demand as a SplashLoopFragment,
 * which reads its index from the arguments bundle.
 */
package com.veltera.miyou.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.veltera.miyou.R;
import com.veltera.miyou.ui.base.BaseActivity;
import com.veltera.miyou.ui.fragment.SplashLoopFragment;

/**
 * The miyou program's start: four guide pages (SplashLoopFragment, position 0 to 3). The last
 * page's button enters the app.
 */
public class GuideActivity extends BaseActivity {
    /**
     * The pager asks getItem only for positions 0 to PAGES - 1, so raising this adds pages that
     * SplashLoopFragment must be able to render.
     */
    private static final int PAGES = 4;

    @Override
    protected int getLayout() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Runs from initData, which BaseActivity calls after setContentView, so guide_viewPager
        // already exists here.
        ViewPager viewPager = findViewById(R.id.guide_viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when it holds no fragment for that
                // position. The index travels in the arguments under the key "position", and
                // arguments survive fragment recreation.
                Fragment fragment = new SplashLoopFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return PAGES;
            }
        });
    }
}
