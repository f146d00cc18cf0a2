/*
 * Shows a horizontal strip of designers above a two-column, paged grid of goods, with sort options
 * and a filter popup that change the goods request. initData creates three presenters and, when
 * the user has an id, requests the designers, the first goods page and the classification list.
 * The results come back through getDesigner, getGoodsBySids and getClafication, which append to
 * the shared lists behind the adapters. Every goods query goes through getGoodsList, which reads
 * the filter fields and the page index in position, so each filter change first clears listGoods,
 * resets position to 0 and then refetches. The classification response is what builds the filter
 * popup.
 */
package com.veltera.miyou.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.veltera.miyou.mvp.moudle.designer.GetDesignerGoodsPresenter;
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
 * Acts as its own listener for title buttons, presenter callbacks, goods-item child clicks and
 * spinner selections, so each handler below switches on a view id or a spinner tag.
 */
public class DesignerActivity extends BaseActivity implements View.OnClickListener, GetRecommendContract.IDesignerView, GetRecommendContract.IGoodsBySidsView, BaseQuickAdapter.OnItemChildClickListener, ClaficationContract.IClaficationView, BaseSpinnerAdapter.IOnItemSelectListener {
    @BindView(R.id.designer_recyclerview)
    RecyclerView designer_recycler;
    @BindView(R.id.recycler_disigner_goods)
    RecyclerView goods_recycler;
    private DesignerPortraitAdapter designerPortraitAdapter;
    DesignerGoodsAdapter designerGoodsAdapter;
    private GetDesignerPresenter getDesignerPresenter;//设计师
    private ClaficationPresenter claficationPresenter;//分类
    GetDesignerGoodsPresenter getDesignerGoodsPresenter;//商品
    @BindView(R.id.desiger_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;//刷新控件
    @BindView(R.id.tv_filter_popwindow)
    TextView tv_filterPop;
    @BindView(R.id.tv_comprehensive)
    TextView tv_comprehensive;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    private FilterPopUtils filterPopUtils;//筛选弹框
    /**
     * Filter entries built from the classification response in initPop; empty until that response
     * arrives, and replaced rather than extended on each response.
     */
    private List<FilterItemListBean> listPopBean = new ArrayList<>();
    /**
     * 智能下拉列表
     */
    private SpinnerWindowUtils spinnerWindowUtils;
    private List<SpinnerTextObject> spinnerTextList;
    /**
     * Backing list for designerPortraitAdapter; getDesigner appends to it and pull-to-refresh
     * clears it.
     */
    List<TypeDesignerResultBean.DataBean> listDesignerCicle = new ArrayList<>();
    /**
     * Backing list for the goods grid; it grows by one page per getGoodsBySids response and is
     * cleared whenever a sort, filter or refresh restarts paging.
     */
    List<GetGoodsResultBean.DataBean> listGoods = new ArrayList<>();
    /**
     * Spinner labels; their index is the position onSpinnerItemClick receives, which it maps to
     * sort values "2", "0" and "1".
     */
    private String[] proTypeArr = {"综合", "价格降序", "价格升序"};
    private UserInfo userInfo;

    /*请求接口参数*/
    private String category = "";// 栏目id
    /**
     * minor, type and sid are sent with every goods request but are never assigned in this class,
     * so they stay empty strings.
     */
    private String minor = "";
    /**
     * Starts at "4", the same value the tv_newgoods tab sends, so the first load uses that
     * ordering.
     */
    private String sort = "4";// 排序规则 0价格降序 1价格升序 2综合 3销量
    private String type = "";
    private String startPrice = "";//最低价格 默认传空
    private String endPrice = "";//最高价格 默认传空
    private String sid = "";
    /**
     * Zero-based page index sent with each goods request; load-more increments it and every reload
     * resets it to 0.
     */
    private int position;

    @Override
    protected int getLayout() {
        return R.layout.activity_designer;
    }

    @Override
    public void initView() {
        StatusBarCompat.translucentStatusBar(this);//标题栏时间区域占位
        StatusBarUtils.StatusBarLightMode(this, StatusBarUtils.StatusBarLightMode(this));//调整标题栏
        initHeaderWidget();
        setTitleVisible(View.VISIBLE);
        setMiddleTitle(getString(R.string.tab_designer));
        setLeftIMGbitmap(R.mipmap.icon_topback);
        setRightIMGbitmap1(R.mipmap.icon_search);
        setRightIMGbitmap2(R.mipmap.icon_topshop);
        setLeftIMGListener(this);
        setRightIMGListener1(this);
        setRightIMGListener2(this);

    }

    @Override
    public void initData() {
        spinnerWindowUtils = new SpinnerWindowUtils(this);
        getDesignerPresenter = new GetDesignerPresenter(this, this);
        getDesignerGoodsPresenter = new GetDesignerGoodsPresenter(this, this);
        claficationPresenter = new ClaficationPresenter(this, this);
        userInfo = WebPageModule.getUserInfo();
        // Requests are sent only when the stored user has a non-empty id; a later pull-to-refresh
        // fetches without this check.
        if (!StringUtils.isEmpty(userInfo.getId())) {
            getDesigner();
            getGoodsList();
            claficationPresenter.getClafication(userInfo.getToken());
        }
        // The adapters are bound to the same list objects that the callbacks append to, so a
        // response only has to update these instances.
        initDesigner();
        initGoods();
        initListener();
    }

    private void initListener() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Both lists are emptied and the adapters notified before refetching, so the
                // responses append to empty lists instead of duplicating rows.
                listGoods.clear();
                listDesignerCicle.clear();
                designerGoodsAdapter.notifyDataSetChanged();
                designerPortraitAdapter.notifyDataSetChanged();
                position = 0;
                getDesigner();
                getGoodsList();
                // Closes the refresh header after 1000 ms whether or not the responses have
                // arrived.
                refreshlayout.finishRefresh(1000);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances to the next page before requesting it; from page 0 the first load-more
                // asks for page "1".
                position++;
                getGoodsList();
                refreshlayout.finishLoadmore(1000);
            }
        });
    }

    private void getDesigner() {
        // "2" is the same type value that the designer_all entry passes to ContactsActivity.
        getDesignerPresenter.getDesigner(userInfo.getToken(), "2");
    }

    private void getGoodsList() {
        // Sends the current filter state with a page size of "10"; the page index is turned into a
        // string, so position 3 becomes "3".
        getDesignerGoodsPresenter.getGoodsBySids(
                userInfo.getToken(),
                sid,
                position + "",
                "10",
                sort,
                startPrice,
                endPrice,
                type,
                category,
                minor);
    }

    private void initDesigner() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置RecyclerView 布局
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        designer_recycler.setLayoutManager(layoutManager);
        /*设置适配器*/
        designerPortraitAdapter = new DesignerPortraitAdapter(listDesignerCicle, 2);
        designer_recycler.setAdapter(designerPortraitAdapter);

        designerPortraitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens OriginalActivity for the tapped designer with typeFrom "2", reading the id
                // from listDesignerCicle at the adapter position.
                startActivity(new Intent(DesignerActivity.this, OriginalActivity.class)
                        .putExtra("typeFrom", "2")
                        .putExtra("id", listDesignerCicle.get(position).getId()));
            }
        });
    }

    private void initGoods() {
        goods_recycler.setLayoutManager(new GridLayoutManager(this, 2));
        designerGoodsAdapter = new DesignerGoodsAdapter(listGoods);
        goods_recycler.setAdapter(designerGoodsAdapter);
        // Only clicks on child views are handled here, through onItemChildClick.
        designerGoodsAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Creates a new FilterPopUtils and copies each classification's name and id into fresh filter
     * entries; until this runs, filterPopUtils is null.
     */
    private void initPop(List<ClaficationResultBean.DataBean> dataBeanList) {
        filterPopUtils = new FilterPopUtils(this);
        listPopBean = new ArrayList<>();
        for (int i = 0; i < dataBeanList.size(); i++) {
            FilterItemListBean bean = new FilterItemListBean();
            bean.setName(dataBeanList.get(i).getName());
            bean.setId(dataBeanList.get(i).getId());
            listPopBean.add(bean);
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
                // Ids "1" and "0" count as no signed-in user and route to the login page instead
                // of Constant.INTENT_SHOPPING_BODY.
                if ("1".equals(userInfo.getId())|| "0".equals(userInfo.getId())) {
                    startActivity(new Intent().setClassName("com.veltera.miyou","com.veltera.miyou.WebPageModule")
                            .putExtra("startUrl", Constant.INTENT_LOGIN));
                    break;
                }else {
                    startActivity(new Intent()
                            .setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE)
                            .putExtra("startUrl", Constant.INTENT_SHOPPING_BODY)
                            .putExtra("jumpType", "goods"));
                    break;
                }
            case R.id.btn_filter:
                // Applies the popup's choices: the price bounds first, then the checked
                // categories.
                startPrice = filterPopUtils.getStartPrice();
                endPrice = filterPopUtils.getEndPrice();
                List<FilterItemListBean> listCheckBean = filterPopUtils.getCheckList();
                List<Integer> strIds = new ArrayList<>();
                for (int i = 0; i < listCheckBean.size(); i++) {
                    // Each checked id must parse as an integer; a non-numeric id makes
                    // Integer.valueOf throw NumberFormatException.
                    strIds.add(Integer.valueOf(listCheckBean.get(i).getId()));
                }
                // StringUtils.appendString gets a comma separator and the id list to build the
                // category parameter; with nothing checked, the list passed is empty.
                category = StringUtils.appendString(",", strIds);
                listGoods.clear();
                designerGoodsAdapter.notifyDataSetChanged();
                // Restarts paging at page 0 so the filtered results replace the grid instead of
                // extending it.
                position = 0;
                getGoodsList();
                filterPopUtils.dismissPop();
                break;
        }
    }

    @OnClick({R.id.tv_newgoods, R.id.tv_comprehensive, R.id.tv_salenum, R.id.tv_filter_popwindow, R.id.designer_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_newgoods:
                FilterCondition("4");//新上市
                break;
            case R.id.tv_comprehensive:
                // Shows the sort dropdown under the tab row; the "zonghe" tag comes back in
                // onSpinnerItemClick to identify this spinner.
                spinnerTextList = spinnerWindowUtils.showSpinWindow(ll_tab, proTypeArr, this, "zonghe");//选择综合类型
                break;
            case R.id.tv_salenum:
                FilterCondition("3");//销量
                break;
            case R.id.tv_filter_popwindow:
                // The popup exists once the classification response has arrived.
                if (filterPopUtils != null) {
                    filterPopUtils.showPopupWindow(tv_filterPop, this, listPopBean);//筛选
                }
                break;
            case R.id.designer_all:
                // Type "2" matches the type used for the designer request.
                startActivity(new Intent(this, ContactsActivity.class)
                        .putExtra("url", Constant.BASEURL + "subordinate/getAllByType")
                        .putExtra("type", "2")
                        .putExtra("isShowRight", "0"));
                break;
        }
    }

    /**
     * Shared by the sort tabs and the spinner. It clears the grid, resets to page 0, stores the
     * new sort and then fetches, in that order, so the response lands in an empty list with the
     * new ordering.
     */
    private void FilterCondition(String sSort) {
        listGoods.clear();
        designerGoodsAdapter.notifyDataSetChanged();
        position = 0;
        sort = sSort;
        getGoodsList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showFailedError(String errorInfo) {

    }

    @Override
    public void getDesigner(TypeDesignerResultBean typeDesignerResultBean) {
        // Appends rather than replaces, so only the refresh handler's clear keeps designers from
        // repeating; setNewData then receives the same list instance.
        listDesignerCicle.addAll(typeDesignerResultBean.getData());
        designerPortraitAdapter.setNewData(listDesignerCicle);
    }

    @Override
    public void getGoodsBySids(GetGoodsResultBean getGoodsResultBean) {
        if (getGoodsResultBean.isSuccess()) {
            // A successful response with a null or empty page means paging has run past the end: a
            // toast is shown and the list is left as it is. Unsuccessful responses are ignored.
            if (getGoodsResultBean.getData() == null || getGoodsResultBean.getData().size() == 0) {
                ToastUtils.shortToast(this, "没有更多页了！");
            } else {
                listGoods.addAll(getGoodsResultBean.getData());
                designerGoodsAdapter.setNewData(listGoods);
            }
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_youlike:
                // Opens the goods page in WebPageModule with the tapped item's id, looked up in
                // listGoods at the adapter position.
                startActivity(new Intent()
                        .setClassName("com.veltera.miyou", "com.veltera.miyou.WebPageModule")
                        .putExtra("startUrl", "file:///android_asset/widget/html/goods/goodsIndex.html")
                        .putExtra("id", listGoods.get(position).getId()));
                break;
        }
    }

    @Override
    public void getClafication(ClaficationResultBean claficationResultBean) {
        initPop(claficationResultBean.getData());
    }

    @Override
    public void onSpinnerItemClick(int position, String textViewName) {
        switch (textViewName) {
            case "zonghe":
                // Maps the spinner index to a sort value and a label, following the order of
                // proTypeArr: 0 gives "2", 1 gives "0", 2 gives "1".
                switch (position) {
                    case 0:// 综合
                        FilterCondition("2");
                        tv_comprehensive.setText("综合");
                        break;
                    case 1:// 价格降序
                        FilterCondition("0");
                        tv_comprehensive.setText("价格降序");
                        break;
                    case 2:// 价格升序
                        FilterCondition("1");
                        tv_comprehensive.setText("价格升序");
                        break;
                }
                break;
        }
    }

}
