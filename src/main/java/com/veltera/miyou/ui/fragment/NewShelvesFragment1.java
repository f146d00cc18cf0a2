/*
 * Shows the first four goods of a home new-shelves payload in a two-column grid and opens a goods
 * detail page when one is tapped. The list arrives through a HomeNewShelvesDataEvent on EventBus.
 * Each event with a true message rebuilds listBean and replaces the adapter. NewShelvesFragment2
 * and NewShelvesFragment3 read the next slices of the same goods list.
 */
package com.veltera.miyou.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.veltera.miyou.R;
import com.veltera.miyou.entity.Goods;
import com.veltera.miyou.event.HomeNewShelvesDataEvent;
import com.veltera.miyou.ui.adapter.HomeNewShelvesAdapter;
import com.veltera.miyou.ui.base.BaseFragment;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewShelvesFragment1 extends BaseFragment implements BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.newshelves_recyclerView)
    RecyclerView recyclerView;
    HomeNewShelvesAdapter homeNewShelvesAdapter;
    List<Goods> listBean = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fr_newshelves;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroyView; an event posted before this call is
        // not received.
        EventBus.getDefault().register(this);

        // With vertical scrolling disabled, the four items lay out as two rows of two, and the
        // grid itself never scrolls.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNewShelves(HomeNewShelvesDataEvent event) {

        if (event.getMessgae()) {
            listBean.clear();
            // Reads goods 0 to 3, so the event's list must hold at least four items or get(3)
            // throws IndexOutOfBoundsException.
            listBean.add(event.getDataBean().getGoods().get(0));
            listBean.add(event.getDataBean().getGoods().get(1));
            listBean.add(event.getDataBean().getGoods().get(2));
            listBean.add(event.getDataBean().getGoods().get(3));

            // A new adapter is built for each event over the same listBean, and the click listener
            // is attached to it again.
            homeNewShelvesAdapter=new HomeNewShelvesAdapter(listBean);
            recyclerView.setAdapter(homeNewShelvesAdapter);
            homeNewShelvesAdapter.setOnItemClickListener(this);

        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.setClassName("com.veltera.miyou", "com.veltera.miyou.WebPageModule");
        intent.putExtra("startUrl", "file:///android_asset/widget/html/goods/goodsIndex.html");
        // position indexes listBean, which backs the adapter, so the id sent is that of the tapped
        // item.
        intent.putExtra("id", listBean.get(position).getId());
        startActivity(intent);
    }

}
