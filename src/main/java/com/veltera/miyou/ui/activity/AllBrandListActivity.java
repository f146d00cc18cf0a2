/*
 * Shows a list of brand names fetched once when the screen loads, and opens a brand's goods on
 * tap. initData binds an adapter to the name list, then sends the request. onNext fills two
 * parallel lists and refreshes the adapter. onItemClick looks up the brand by row position, and
 * onClick closes the screen from the title bar.
 */
package com.veltera.miyou.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.veltera.baseim.model.UserInfo;
import com.veltera.miyou.R;
import com.veltera.miyou.WebPageModule;
import com.veltera.miyou.entity.AllBrandListBean;
import com.veltera.miyou.retrofit.ProgressSubscriber;
import com.veltera.miyou.retrofit.RetrofitNet;
import com.veltera.miyou.retrofit.RetrofitOnNextListener;
import com.veltera.miyou.ui.base.BaseActivity;
import com.veltera.miyou.utils.StringUtils;
import com.veltera.miyou.view.StatusBarCompat;
import com.veltera.miyou.view.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every brand, by name; a tap opens that brand's goods (ClaficationDetailListActivity, fromType 2).
 */
public class AllBrandListActivity extends BaseActivity implements View.OnClickListener, RetrofitOnNextListener, AdapterView.OnItemClickListener {

    private ListView listView;
    /**
     * Kept in step with names: index i in both refers to the same brand, which lets onItemClick
     * map a row to its id.
     */
    private final List<AllBrandListBean.DataBean> brands = new ArrayList<>();
    /**
     * The adapter's backing list; adding to it and calling notifyDataSetChanged updates the rows.
     */
    private final List<String> names = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_all_brand_list;
    }

    @Override
    public void initView() {
        StatusBarCompat.translucentStatusBar(this);
        StatusBarUtils.StatusBarLightMode(this, StatusBarUtils.StatusBarLightMode(this));
        initHeaderWidget();
        setTitleVisible(1);
        setMiddleTitle(getString(R.string.tab_all_brand_goods));
        setLeftIMGbitmap(R.mipmap.icon_topback);
        setLeftIMGListener(this);
    }

    @Override
    public void initData() {
        listView = findViewById(R.id.lv_all_brand);
        // The adapter is set before the request goes out, so onNext can always find it through
        // getAdapter.
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.item_contacts, names));
        listView.setOnItemClickListener(this);
        UserInfo userInfo = WebPageModule.getUserInfo();
        // The brand list is requested only when the user id is not reported empty by
        // StringUtils.isEmpty. Otherwise the list stays blank.
        if (!StringUtils.isEmpty(userInfo.getId())) {
            RetrofitNet.getRetrofitApi().getAllBrandList(userInfo.getToken()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber(this, this, true));
        }
    }

    @Override
    public void onNext(Object result) {
        AllBrandListBean allBrandListBean = (AllBrandListBean) result;
        if (allBrandListBean.isSuccess()) {
            // Each successful response appends to both lists without clearing them first. Example:
            // data [A, B] gives names ["A", "B"] and brands [A, B]. A failed response leaves
            // everything unchanged.
            for (AllBrandListBean.DataBean brand : allBrandListBean.getData()) {
                brands.add(brand);
                names.add(brand.getName());
            }
            ((ArrayAdapter) listView.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes brands, the same order as names. Tapping row 1 in the example above
        // sends B's id as brandId.
        startActivity(new Intent(this, ClaficationDetailListActivity.class)
                .putExtra("fromType", 2)
                .putExtra("brandId", brands.get(position).getId()));
    }

    @Override
    public void onClick(View v) {
        // Only the left title image reacts; other views that route clicks here are ignored.
        if (v.getId() == R.id.title_btn_leftimg) {
            finish();
        }
    }
}
