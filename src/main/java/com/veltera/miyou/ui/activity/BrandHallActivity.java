/*
 * Shows a brand hall screen with a horizontal strip of recommended brands above a two-column grid
 * of brand goods, plus a category filter pop-up built from classification data. Three presenters
 * fetch this data, and their callbacks (getDesigner, getBrandGoods, getClafication) append to the
 * lists the adapters were built on before refreshing them. The goods query is built from shared
 * fields: the page index position, page size, sort code, price range and category ids. The sort
 * tabs, spinner, filter pop-up, pull-to-refresh and load-more change these fields and then call
 * getGoodsList. Every change that starts a new query first clears listGoods and sets position to
 * 0, so later pages append in order.
 */
package com.veltera.miyou.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veltera.baseim.model.UserInfo;
import com.veltera.miyou.Constant;
import com.veltera.miyou.R;
import com.veltera.miyou.WebPageModule;
import com.veltera.miyou.contacts.ContactsActivity;
import com.veltera.miyou.entity.ClaficationResultBean;
import com.veltera.miyou.entity.FilterItemListBean;
import com.veltera.miyou.entity.GetGoodsResultBean;
import com.veltera.miyou.entity.TypeDesignerResultBean;
import com.veltera.miyou.mvp.moudle.clafication.ClaficationContract;
import com.veltera.miyou.mvp.moudle.clafication.ClaficationPresenter;
import com.veltera.miyou.mvp.moudle.designer.BrandGoodsPresenter;
import com.veltera.miyou.mvp.moudle.designer.GetDesignerPresenter;
import com.veltera.miyou.mvp.moudle.designer.GetRecommendContract;
import com.veltera.miyou.ui.adapter.DesignerGoodsAdapter;
import com.veltera.miyou.ui.adapter.DesignerPortraitAdapter;
import com.veltera.miyou.ui.base.BaseActivity;
import com.veltera.miyou.utils.SpinnerWindowUtils;
import com.veltera.miyou.utils.StringUtils;
import com.veltera.miyou.utils.ToastUtils;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;
import com.veltera.miyou.view.FilterPopUtils;
import com.veltera.miyou.view.StatusBarCompat;
import com.veltera.miyou.view.StatusBarUtils;
import com.veltera.miyou.view.popupwindow.BaseSpinnerAdapter;
import com.veltera.miyou.view.popupwindow.SpinnerTextObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for the title buttons, the filter confirm button, spinner picks, goods
 * child clicks and all three presenter views, so every callback lands on this one instance.
 */
public class BrandHallActivity extends BaseActivity implements View.OnClickListener,
        GetRecommendContract.IDesignerView, BaseQuickAdapter.OnItemChildClickListener, ClaficationContract.IClaficationView, GetRecommendContract.IBrandGoodsView, BaseSpinnerAdapter.IOnItemSelectListener {
    @BindView(R.id.designer_recyclerview)
    RecyclerView designer_recycler;
    @BindView(R.id.recycler_disigner_goods)
    RecyclerView goods_recycler;
    @BindView(R.id.desiger_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_filter_popwindow)
    TextView tv_filterPop;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.tv_comprehensive)
    TextView tv_comprehensive;
    @BindView(R.id.designer_all)
    TextView designer_all;
    @BindView(R.id.designer_title)
    TextView designer_title;


    DesignerGoodsAdapter designerGoodsAdapter;
    private DesignerPortraitAdapter designerPortraitAdapter;
    private FilterPopUtils filterPopUtils;
    private SpinnerWindowUtils spinnerWindowUtils;
    private List<FilterItemListBean> listPopBean = new ArrayList<>();

    /**
     * These backing lists are handed to the adapters when they are created, and callbacks append
     * to them rather than replace them, so clearing them is how a new query empties the screen.
     */
    List<TypeDesignerResultBean.DataBean> listDesignerCicle = new ArrayList<>();
    List<GetGoodsResultBean.DataBean> listGoods = new ArrayList<>();
    private GetDesignerPresenter getDesignerPresenter;
    BrandGoodsPresenter brandGoodsPresenter;
    private ClaficationPresenter claficationPresenter;
    /**
     * Labels shown in the sort spinner; their order matches the rows 0, 1 and 2 that
     * onSpinnerItemClick handles.
     */
    private String[] proTypeArr = {"综合", "价格降序", "价格升序"};
    /**
     * Query fields read by getGoodsList. category stays empty until the filter pop-up is
     * confirmed, and sort starts at "4", the same code the new-goods tab sends.
     */
    private String category = "";
    private String size = "10";
    private String sort = "4";
    private String startPrice = "";
    private String endPrice = "";
    /**
     * Zero-based page index for goods. Load-more increments it, and every reset of the goods list
     * sets it back to 0.
     */
    private int position;
    private List<SpinnerTextObject> spinnerTextList;
    private UserInfo userInfo;

    @Override
    protected int getLayout() {
        return R.layout.activity_designer;
    }


    @Override
    public void initView() {
        StatusBarCompat.translucentStatusBar(this);
        StatusBarUtils.StatusBarLightMode(this,StatusBarUtils.StatusBarLightMode(this));
        initHeaderWidget();
        setTitleVisible(View.VISIBLE);
        setMiddleTitle(getString(R.string.tab_brand_goods));
        setLeftIMGbitmap(R.mipmap.icon_topback);
        setRightIMGbitmap1(R.mipmap.icon_search);
        setRightIMGbitmap2(R.mipmap.icon_topshop);
        setLeftIMGListener(this);
        setRightIMGListener1(this);//搜索
        setRightIMGListener2(this);//商城
    }

    @Override
    public void initData() {
        designer_all.setText("全部品牌");
        designer_title.setText("推荐品牌");
        spinnerWindowUtils = new SpinnerWindowUtils(this);
        getDesignerPresenter = new GetDesignerPresenter(this, this);
        brandGoodsPresenter = new BrandGoodsPresenter(this, this, true);
        claficationPresenter = new ClaficationPresenter(this, this);

        userInfo = WebPageModule.getUserInfo();
        if (!StringUtils.isEmpty(userInfo.getId())) {
            //设计师数据
            getDesigner();
            //拿推荐商品数据
            getGoodsList();
            //分类数据
            claficationPresenter.getClafication(userInfo.getToken());
        }

        initDesigner();
        initGoods();
        initListener();
    }

    private void initListener() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Pull-to-refresh empties both lists, restarts paging at 0 and refetches the brands and
        // the first goods page. The header closes after 1000 ms whether or not the responses have
        // arrived.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                listGoods.clear();
                listDesignerCicle.clear();
                designerGoodsAdapter.notifyDataSetChanged();
                designerPortraitAdapter.notifyDataSetChanged();
                position = 0;
                getDesigner();
                getGoodsList();
                refreshlayout.finishRefresh(1000);
            }
        });
        // Load-more asks for the next page by index: after pages 0 and 1 are shown, position
        // becomes 2 and the results append below them.
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                position++;
                getGoodsList();
                refreshlayout.finishLoadmore(1000);
            }
        });
    }

    private void getDesigner() {
        // Requests brands with type code "3", the same code the all-brands screen is sent.
        getDesignerPresenter.getDesigner(userInfo.getToken(), "3");

    }

    private void getGoodsList() {
        // The page index is sent as a string (position 0 becomes "0"), with size "10" items per
        // page.
        brandGoodsPresenter.getBrandGoods(userInfo.getToken(), position + "", size, sort, startPrice, endPrice, category);
    }

    private void initDesigner() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        designer_recycler.setLayoutManager(layoutManager);
        designerPortraitAdapter = new DesignerPortraitAdapter(listDesignerCicle, 1);
        designer_recycler.setAdapter(designerPortraitAdapter);
        // Tapping a brand opens the web module's brand store page with that brand's id. The
        // position parameter here is the adapter row, not the page field.
        designerPortraitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent().setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE)
                        .putExtra("startUrl", Constant.INTENT_BRAND_STORE)
                        .putExtra("id", listDesignerCicle.get(position).getId()));
            }
        });
    }

    private void initGoods() {
        // A two-column grid that reacts only to child-view clicks, which are routed to
        // onItemChildClick.
        goods_recycler.setLayoutManager(new GridLayoutManager(this, 2));
        designerGoodsAdapter = new DesignerGoodsAdapter(listGoods);
        goods_recycler.setAdapter(designerGoodsAdapter);
        designerGoodsAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Rebuilds the pop-up helper and its item list from each category's name and id. Each
     * classification response replaces both rather than merging into them.
     */
    private void initPop(List<ClaficationResultBean.DataBean> dataBeanList) {
        filterPopUtils = new FilterPopUtils(this);
        listPopBean = new ArrayList<>();
        FilterItemListBean filterItemListBean ;
        for (int i = 0; i < dataBeanList.size(); i++) {
            filterItemListBean = new FilterItemListBean();
            filterItemListBean.setName(dataBeanList.get(i).getName());
            filterItemListBean.setId(dataBeanList.get(i).getId());
            listPopBean.add(filterItemListBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showFailedError(String errorInfo) {
    }

    @Override
    public void getDesigner(TypeDesignerResultBean typeDesignerResultBean) {
        listDesignerCicle.addAll(typeDesignerResultBean.getData());
        designerPortraitAdapter.setNewData(listDesignerCicle);
    }

    @Override
    public void getBrandGoods(GetGoodsResultBean getGoodsResultBean) {
        if (getGoodsResultBean.isSuccess()) {
            if (getGoodsResultBean.getData() == null || getGoodsResultBean.getData().size() == 0)
                ToastUtils.shortToast(this, "没有更多页了！");
            else {
                if (getGoodsResultBean.getData() != null) {
                    listGoods.addAll(getGoodsResultBean.getData());
                    designerGoodsAdapter.setNewData(listGoods);
                }
            }
        }

    }

    /**
     * The new-goods and sales tabs set fixed sort codes. The comprehensive tab opens a spinner
     * whose picks come back through onSpinnerItemClick.
     */
    @OnClick({R.id.tv_newgoods, R.id.tv_salenum, R.id.tv_comprehensive, R.id.tv_filter_popwindow, R.id.designer_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_newgoods://新品
                FilterCondition("4");
                break;
            case R.id.tv_salenum://销量
                FilterCondition("3");
                break;
            case R.id.tv_comprehensive://综合
                // The "zonghe" tag passed here is the key that onSpinnerItemClick switches on, so
                // changing one means changing the other.
                spinnerTextList = spinnerWindowUtils.showSpinWindow(ll_tab, proTypeArr, this, "zonghe");

                break;
            case R.id.tv_filter_popwindow://筛选
                // The pop-up exists once the categories have arrived.
                if (filterPopUtils != null) {
                    filterPopUtils.showPopupWindow(tv_filterPop, this, listPopBean);
                }

                break;
            case R.id.designer_all://全部品牌
                // Opens the list of all brands, passing the endpoint path, type "3" and the
                // right-index flag as extras.
                startActivity(new Intent(this, ContactsActivity.class)
                        .putExtra("url", Constant.BASEURL + "subordinate/getAllByType")
                        .putExtra("type", "3")
                        .putExtra("isShowRight", "0") //0无右边字母，1有右边字母
                );
                break;
        }
    }

    /**
     * Clearing and notifying before the request keeps stale items off the screen. The price range
     * and category are left as they are, so a sort change keeps the current filter.
     */
    private void FilterCondition(String sSort) {
        listGoods.clear();
        designerGoodsAdapter.notifyDataSetChanged();
        // the list starts over, so paging starts over too
        position = 0;
        sort = sSort;
        getGoodsList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_leftimg:
                finish();
                break;
            case R.id.btn_filter:
                // Confirming the filter reads the price range and checked categories from the
                // pop-up. Each id is parsed with Integer.valueOf, so a non-numeric id throws
                // NumberFormatException. The ids are then joined by StringUtils.appendString with
                // a "," separator.
                startPrice = filterPopUtils.getStartPrice();
                endPrice = filterPopUtils.getEndPrice();
                List<FilterItemListBean> listCheckBean = filterPopUtils.getCheckList();
                List<Integer> strIds = new ArrayList<>();
                for (int i = 0; i < listCheckBean.size(); i++) {
                    strIds.add(Integer.valueOf(listCheckBean.get(i).getId()));
                }
                category = StringUtils.appendString(",", strIds);
                listGoods.clear();
                designerGoodsAdapter.notifyDataSetChanged();
                position = 0;
                getGoodsList();
                filterPopUtils.dismissPop();
                break;
            case R.id.title_btn_right1://搜索
                startActivity(new Intent().setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE)
                        .putExtra("startUrl", Constant.INTENT_SEARCH));
                break;
            case R.id.title_btn_right2://商城
                // User ids "0" and "1" lead to the login page; any other id opens the shopping
                // page with jumpType "goods".
                if ("1".equals(userInfo.getId()) || "0".equals(userInfo.getId())) {
                    startActivity(new Intent().setClassName("com.veltera.miyou", "com.veltera.miyou.WebPageModule")
                            .putExtra("startUrl", Constant.INTENT_LOGIN));
                } else {
                    startActivity(new Intent().setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE)
                            .putExtra("startUrl", Constant.INTENT_SHOPPING_BODY)
                            .putExtra("jumpType", "goods"));
                }

                break;
        }
    }

    @Override
    public void onSpinnerItemClick(int position, String textViewName) {
        switch (textViewName) {
            case "zonghe":
                switch (position) {
                    case 0:
                        FilterCondition("2");
                        tv_comprehensive.setText("综合");
                        break;
                    case 1:
                        FilterCondition("0");
                        tv_comprehensive.setText("价格降序");
                        break;
                    case 2:
                        FilterCondition("1");
                        tv_comprehensive.setText("价格升序");
                        break;
                }
                break;
        }
    }

    @Override
    public void getClafication(ClaficationResultBean claficationResultBean) {
        initPop(claficationResultBean.getData());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_youlike:
                startActivity(new Intent().setClassName("com.veltera.miyou", "com.veltera.miyou.WebPageModule")
                        .putExtra("startUrl", "file:///android_asset/widget/html/goods/goodsIndex.html")
                        .putExtra("id", listGoods.get(position).getId()));
                break;
        }
    }


}
