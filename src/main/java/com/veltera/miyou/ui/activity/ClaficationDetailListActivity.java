/*
 * Shows a two-column, paged grid of goods for one category or one brand, chosen by the "fromType"
 * intent extra, and reloads it when the sort, price range or filter choice changes. Every reload
 * goes through getDetailList, which sends the page index, sort, prices, category, brandId and
 * minor fields to the detail presenter. Its reply arrives in getGetDetail and is appended to
 * listGoods, the list the adapter shows. Two other presenters fetch the options for the two filter
 * popups, and each popup is built only when its reply arrives. A new query must first clear
 * listGoods and set the page index back to 0, or the old pages would stay above the new results.
 */
package com.veltera.miyou.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veltera.baseim.model.UserInfo;
import com.veltera.miyou.R;
import com.veltera.miyou.WebPageModule;
import com.veltera.miyou.entity.ClaficationResultBean;
import com.veltera.miyou.entity.FilterItemListBean;
import com.veltera.miyou.entity.GetGoodsResultBean;
import com.veltera.miyou.entity.GoodsTypeBean;
import com.veltera.miyou.mvp.moudle.clafication.ClaficationContract;
import com.veltera.miyou.mvp.moudle.clafication.ClaficationDetailPresenter;
import com.veltera.miyou.mvp.moudle.clafication.ClaficationPresenter;
import com.veltera.miyou.mvp.moudle.common.CommonContract;
import com.veltera.miyou.mvp.moudle.common.GoodsTypePresenter;
import com.veltera.miyou.ui.adapter.ClaficationGoodsAdapter;
import com.veltera.miyou.ui.base.BaseActivity;
import com.veltera.miyou.utils.SpinnerWindowUtils;
import com.veltera.miyou.utils.StringUtils;
import com.veltera.miyou.utils.ToastUtils;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;
import com.veltera.miyou.view.FilterDetailPopUtils;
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
 * Serves as the view for three presenters and as the click listener for the back button, both
 * popups' confirm buttons and the sort spinner, so most clicks and replies land in this one class.
 */
public class ClaficationDetailListActivity extends BaseActivity implements View.OnClickListener, ClaficationContract.IGetDetailView, BaseQuickAdapter.OnItemChildClickListener, CommonContract.IGetGoodsTypeView, ClaficationContract.IClaficationView, BaseSpinnerAdapter.IOnItemSelectListener {

    ClaficationDetailPresenter claficationDetailPresenter;

    /**
     * The one list behind claficationGoodsAdapter: pages are appended here and the adapter is told
     * to redraw, so clearing this list empties the grid.
     */
    List<GetGoodsResultBean.DataBean> listGoods = new ArrayList<>();
    ClaficationGoodsAdapter claficationGoodsAdapter;
    FilterDetailPopUtils filterDetailPopUtils;

    @BindView(R.id.recycler_clasifation)
    RecyclerView recyclerView;
    @BindView(R.id.fashion_clafication)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_comprehensive)
    TextView tv_comprehensive;
    @BindView(R.id.tv_filter_popwindow)
    TextView tv_filterPop;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;

    private int fromType;//1代表来自分类。2代表来自品牌
    private String category;
    private String brandId;
    private String sid;
    private String minor;
    /**
     * Zero-based page index sent with each request. Load-more raises it before asking, and an
     * empty reply past the first page lowers it again.
     */
    private int position = 0;
    private String startPrice = "";//开始价格
    private String endPrice = "";//结束价格
    /**
     * The starting "4" is the same sort the new-goods tab sends. The sales tab sends "3", and the
     * spinner sends "2", "0" or "1".
     */
    private String sort = "4";//0,1,2,3,4
    private FilterPopUtils filterPopUtils;
    private UserInfo userInfo;
    /**
     * Goods-type options for the category-page popup, built in initPop.
     */
    List<FilterItemListBean> listBean;
    private GoodsTypePresenter goodsTypePresenter;
    private ClaficationPresenter claficationPresenter;
    /**
     * Set by either popup's confirm button, so an empty reply to the filtered query redraws an
     * empty grid instead of counting as the end of paging. getGetDetail resets it.
     */
    private boolean isFillter;
    private List<SpinnerTextObject> spinnerTextList;
    /**
     * Spinner labels, whose indexes onSpinnerItemClick maps to sort codes.
     */
    private String[] proTypeArr = {"综合", "价格降序", "价格升序"};
    private SpinnerWindowUtils spinnerWindowUtils;
    @Override
    protected int getLayout() {
        return R.layout.activity_clafication_detail;
    }

    @Override
    public void initView() {
        StatusBarCompat.translucentStatusBar(this);
        StatusBarUtils.StatusBarLightMode(this, StatusBarUtils.StatusBarLightMode(this));
        initHeaderWidget();
        setTitleVisible(1);
        setMiddleTitle(getString(R.string.tab_classfication));

        setLeftIMGbitmap(R.drawable.bitmap_icon_back);
        setLeftIMGListener(this);
    }

    @Override
    public void initData() {
        spinnerWindowUtils = new SpinnerWindowUtils(this);
        claficationDetailPresenter = new ClaficationDetailPresenter(this, this, true);
        goodsTypePresenter = new GoodsTypePresenter(this, this);
        claficationPresenter = new ClaficationPresenter(this, this);
        userInfo = WebPageModule.getUserInfo();
        // This is 0 when the extra is missing. Then neither branch runs, category, brandId and sid
        // stay null, and sid reaches the goods-type request as the text "null".
        fromType = getIntent().getIntExtra("fromType", 0);
        if (fromType == 1) {
            setMiddleTitle(getString(R.string.tab_classfication));
            // The int extra becomes text, so a missing "category" extra gives "0".
            category = getIntent().getIntExtra("category", 0) + "";
            sid = category;
        } else if (fromType == 2) {
            setMiddleTitle(getString(R.string.tab_brand));
            brandId = getIntent().getIntExtra("brandId", 0) + "";
            sid = brandId;
        }
        // Requests go out only for a user with a non-empty id. Otherwise the grid stays empty and
        // neither popup is ever built.
        if (!StringUtils.isEmpty(userInfo.getId())) {
            // Both option lists are fetched on either page type, though each page shows only one
            // of the popups.
            claficationPresenter.getClafication(userInfo.getToken());
            goodsTypePresenter.getGoodsType(userInfo.getToken(), sid + "");
            getDetailList();
        }
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        claficationGoodsAdapter = new ClaficationGoodsAdapter(listGoods);
        recyclerView.setAdapter(claficationGoodsAdapter);
        claficationGoodsAdapter.setOnItemChildClickListener(this);
        initListener();


    }

    private void getDetailList() {
        // Page size is fixed at "10". On a category page brandId is null, and on a brand page
        // category starts as null; both are passed as they are.
        claficationDetailPresenter.getGetDetail(userInfo.getToken(), position + "", "10", sort, startPrice, endPrice, "", category, brandId,minor);
    }

    /**
     * Turns the goods-type reply into name/id items for the category-page popup. A repeated reply
     * replaces both the popup and its list.
     */
    private void initPop(List<GoodsTypeBean.DataBean> dataBeanList) {
         filterDetailPopUtils = new FilterDetailPopUtils(this);
        listBean = new ArrayList<>();
        for (int i = 0; i < dataBeanList.size(); i++) {
            FilterItemListBean bean = new FilterItemListBean();
            bean.setName(dataBeanList.get(i).getName());
            bean.setId(dataBeanList.get(i).getId());
            listBean.add(bean);
        }
    }

    private List<FilterItemListBean> listPopBean = new ArrayList<>();
    /**
     * Same as initPop, but turns the classification reply into the items of the brand-page popup.
     */
    private void initGoddPop(List<ClaficationResultBean.DataBean> dataBeanList) {
        filterPopUtils = new FilterPopUtils(this);
        listPopBean = new ArrayList<>();
        for (int i = 0; i < dataBeanList.size(); i++) {
            FilterItemListBean bean = new FilterItemListBean();
            bean.setName(dataBeanList.get(i).getName());
            bean.setId(dataBeanList.get(i).getId());
            listPopBean.add(bean);
        }
    }

    private void initListener() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh drops every filter. Prices and minor are cleared, category or
                // brandId is restored from the intent, and on a brand page the category set by the
                // brand filter is dropped. The chosen sort is kept.
                listGoods.clear();
                // Redraws at once so the old goods vanish before the reply comes.
                claficationGoodsAdapter.notifyDataSetChanged();
                startPrice = endPrice = "";
                position = 0;
                minor = "";
                if (fromType == 1) {
                    category = getIntent().getIntExtra("category", 0) + "";
                } else if (fromType == 2) {
                    brandId = getIntent().getIntExtra("brandId", 0) + "";
                    // A brand page never reads category from the intent, so it goes back to null
                    // as at start, dropping any brand-filter choice.
                    category = null;
                }
                getDetailList();
                // The header closes after 1000 ms whether or not the reply has come.
                refreshlayout.finishRefresh(1000);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page index moves ahead before the request, and getGetDetail steps it back if
                // that page is empty. For example, at page 2 with no page 3, position becomes 3,
                // the reply is empty, and it returns to 2.
                position++;
                getDetailList();
                // Closes the footer at once, without waiting for the reply.
                refreshlayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_leftimg:
                finish();
                break;

            // Confirm button of the brand-page popup. It calls back here because this activity was
            // passed to showPopupWindow as the listener.
            case R.id.btn_filter:
                isFillter = true;
                startPrice = filterPopUtils.getStartPrice();
                endPrice = filterPopUtils.getEndPrice();
                List<FilterItemListBean> listCheckBean = filterPopUtils.getCheckList();
                // With nothing checked, the previous category is kept and only the price range
                // changes.
                if (listCheckBean != null && listCheckBean.size() != 0) {
                    List<Integer> strIds = new ArrayList<>();
                    for (int i = 0; i < listCheckBean.size(); i++) {
                        strIds.add(Integer.valueOf(listCheckBean.get(i).getId()));
                    }
                    // The checked classification ids replace category, combined by
                    // StringUtils.appendString with a comma separator.
                    category = StringUtils.appendString(",", strIds);

                }
                // New query: start again at page 0 on an emptied grid.
                position = 0;
                listGoods.clear();
                claficationGoodsAdapter.notifyDataSetChanged();
                getDetailList();
                filterPopUtils.dismissPop();
                break;
            // Confirm button of the category-page popup, which reports back the same way.
            case R.id.btn_filter_detail:
                isFillter = true;
                startPrice = filterDetailPopUtils.getStartPrice();
                endPrice = filterDetailPopUtils.getEndPrice();
                List<FilterItemListBean> listCheckBean1 = filterDetailPopUtils.getCheckList();
                if (listCheckBean1 != null && listCheckBean1.size() != 0) {
                    List<Integer> strIds = new ArrayList<>();
                    for (int i = 0; i < listCheckBean1.size(); i++) {
                        strIds.add(Integer.valueOf(listCheckBean1.get(i).getId()));
                    }
                    // Checked goods types go into minor and category is blanked, so the request
                    // filters by goods type rather than the page's category. With nothing checked,
                    // both keep their values.
                    minor= StringUtils.appendString(",", strIds);
                    category="";
                }
                position = 0;
                listGoods.clear();
                claficationGoodsAdapter.notifyDataSetChanged();
                getDetailList();
                filterDetailPopUtils.dismissPop();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tv_newgoods, R.id.tv_comprehensive, R.id.tv_salenum, R.id.tv_filter_popwindow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_newgoods:
                FilterCondition("4");
                break;
            case R.id.tv_comprehensive:
                // The chosen entry comes back in onSpinnerItemClick under the tag "zonghe".
                spinnerTextList = spinnerWindowUtils.showSpinWindow(ll_tab, proTypeArr, this, "zonghe");
                break;
            case R.id.tv_salenum:
                FilterCondition("3");
                break;
            case R.id.tv_filter_popwindow:
                // Category pages show the goods-type popup and brand pages the classification
                // popup. Each popup is created only when its presenter's reply arrives; until then
                // the tab does nothing.
                if (fromType == 1 && filterDetailPopUtils != null) {
                    filterDetailPopUtils.showPopupWindow(tv_filterPop, this, listBean);
                } else if (fromType == 2 && filterPopUtils != null) {
                    filterPopUtils.showPopupWindow(tv_filterPop, this, listPopBean);
                }
                break;
        }
    }

    /**
     * Starts a fresh sorted query. It clears the grid, price range and page index, but keeps
     * category, brandId and minor from any earlier filter.
     */
    private void FilterCondition(String sSort) {
        listGoods.clear();
        claficationGoodsAdapter.notifyDataSetChanged();
        startPrice = endPrice = "";
        position = 0;
        sort = sSort;
        getDetailList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showFailedError(String errorInfo) {

    }

    @Override
    public void getGetDetail(GetGoodsResultBean getGoodsResultBean) {
        // A reply not marked as success is ignored, leaving the list and page index as they were.
        if (getGoodsResultBean.isSuccess()) {
            List<GetGoodsResultBean.DataBean> list;
            if (getGoodsResultBean.getData() != null && getGoodsResultBean.getData().size() != 0) {
                list = getGoodsResultBean.getData();
                listGoods.addAll(list);
                // Hands listGoods, now holding the new page, back to the adapter so it redraws.
                claficationGoodsAdapter.setNewData(listGoods);
            } else {
                // After a filter, or on the first page, an empty reply means no matches, so the
                // already-cleared list is redrawn empty and the flag is reset. Otherwise it is an
                // empty page past the end, and the page index is rolled back.
                if (isFillter || position == 0) {
                    isFillter = false;
                    claficationGoodsAdapter.notifyDataSetChanged();
                } else {
                    position--;
                    ToastUtils.shortToast(this, "没有更多页了！");
                }
            }
        }
    }

    /**
     * Here position is the tapped item's index, hiding the page-index field of the same name.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_youlike:
                // Opens the goods page in WebPageModule by class name, with the local asset page
                // and the tapped goods' id as extras.
                startActivity(new Intent()
                        .setClassName("com.veltera.miyou", "com.veltera.miyou.WebPageModule")
                        .putExtra("startUrl", "file:///android_asset/widget/html/goods/goodsIndex.html")
                        .putExtra("id", listGoods.get(position).getId()));
                break;
            default:
                break;
        }
    }

    @Override
    public void getGoodsType(GoodsTypeBean goodsTypeBean) {
        // Reply to the goods-type request sent in initData. It builds the category-page popup.
        initPop(goodsTypeBean.getData());
    }

    @Override
    public void getClafication(ClaficationResultBean claficationResultBean) {
        // Reply to the classification request sent in initData. It builds the brand-page popup.
        initGoddPop(claficationResultBean.getData());
    }

    /**
     * 获取当前点击下拉选中的值
     *
     * @param position       ：点击的位置
     * @param textViewName   ：对应下拉框的标识
     */
    @Override
    public void onSpinnerItemClick(int position, String textViewName) {
        // Only the "zonghe" spinner is handled, and any other tag is ignored.
        switch (textViewName) {
            case "zonghe":
                switch (position) {
                    // Index 0 (comprehensive) sends sort "2", index 1 (price descending) sends "0"
                    // and index 2 (price ascending) sends "1". The tab label is changed to match.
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
}
