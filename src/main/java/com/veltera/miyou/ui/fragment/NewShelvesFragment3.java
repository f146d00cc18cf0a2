/*
 * Shows goods 8 to 11 of a home new-shelves payload in a two-column grid, with the last cell
 * marked as a "more" entry. The list arrives through a HomeNewShelvesDataEvent on EventBus, and
 * each event with a true message rebuilds listBean and the adapter. A tap on the first three cells
 * opens a goods page, and a tap on the fourth opens GetBackComActivity.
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

import com.veltera.miyou.Constant;
import com.veltera.miyou.R;
import com.veltera.miyou.entity.Goods;
import com.veltera.miyou.event.HomeNewShelvesDataEvent;
import com.veltera.miyou.ui.activity.GetBackComActivity;
import com.veltera.miyou.ui.adapter.HomeNewShelvesAdapter;
import com.veltera.miyou.ui.base.BaseFragment;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewShelvesFragment3 extends BaseFragment implements BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.newshelves_recyclerView)
    RecyclerView recyclerView;

    HomeNewShelvesAdapter homeNewShelvesAdapter;

    List<Goods> listBean=new ArrayList<>();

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

        // Vertical scrolling is turned off, so the four cells form two fixed rows of two.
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
            // Reads goods 8 to 11, so the event's list must hold at least twelve items or get(11)
            // throws IndexOutOfBoundsException.
            listBean.add(event.getDataBean().getGoods().get(8));
            listBean.add(event.getDataBean().getGoods().get(9));
            listBean.add(event.getDataBean().getGoods().get(10));
            Goods goods = event.getDataBean().getGoods().get(11);
            // setMore(true) changes the Goods object from the event itself, so anything else
            // holding that list sees the flag too.
            goods.setMore(true);
            listBean.add(goods);

            // Each event replaces the adapter and attaches the click listener to the new one.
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
        // Positions 0 to 2 open the goods page with their own id; position 3, the item flagged as
        // more, opens GetBackComActivity instead.
        if (position < 3) {
            startActivity(new Intent().setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE).putExtra("startUrl", Constant.INTENT_GOODS_INDEX).putExtra("id", listBean.get(position).getId()));
        } else {
            startActivity(new Intent(getActivity(), GetBackComActivity.class));
        }
    }

}
