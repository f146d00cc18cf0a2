/*
 * Fragment over the fr_newshelves layout whose recycler view is bound but given no adapter here;
 * initData only fills data with placeholder BaseEntity entries.
 */
package com.veltera.miyou.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.veltera.miyou.R;
import com.veltera.miyou.entity.BaseEntity;
import com.veltera.miyou.ui.adapter.HomeNewShelvesAdapter;
import com.veltera.miyou.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FashionCenterCollentFragment extends BaseFragment {
    @BindView(R.id.newshelves_recyclerView)
    RecyclerView recyclerView;
    HomeNewShelvesAdapter homeNewShelvesAdapter;
    /**
     * Never cleared, so it grows by four entries each time initData runs.
     */
    List<BaseEntity> data = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fr_newshelves;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

        // Adds four BaseEntity objects that all hold the same two strings.
        for (int i = 0; i < 4; i++) {
            BaseEntity databean = new BaseEntity("saad", "2123");
            data.add(databean);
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


}
