/*
 * Shows one seller's page, either original, designer or brand as chosen by the "typeFrom" extra,
 * with a header filled from the subordinate detail response and a two-column grid of goods.
 * initData builds three presenters and, when the user has a non-empty id, requests goods types,
 * the header detail and a goods list, whose results come back through the view callbacks. The sort
 * tabs, the spinner and the filter popup all clear the shared listGoods and call getGoodsList
 * again with the current sort, price range and minor fields, so each choice stays in effect for
 * later requests. Tapping an item opens the web page module with that goods id.
 */
package com.veltera.miyou.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.extextview.ExpandTextView;
import com.veltera.baseim.model.UserInfo;
import com.veltera.miyou.Constant;
import com.veltera.miyou.R;
import com.veltera.miyou.WebPageModule;
import com.veltera.miyou.entity.FilterItemListBean;
import com.veltera.miyou.entity.GetGoodsResultBean;
import com.veltera.miyou.entity.GoodsTypeBean;
import com.veltera.miyou.entity.SubordinateLoadBean;
import com.veltera.miyou.mvp.moudle.common.CommonContract;
import com.veltera.miyou.mvp.moudle.common.GoodsTypePresenter;
import com.veltera.miyou.mvp.moudle.designer.GetDesignerGoodsPresenter;
import com.veltera.miyou.mvp.moudle.designer.GetRecommendContract;
import com.veltera.miyou.mvp.moudle.designer.SubordinatePresenter;
import com.veltera.miyou.ui.adapter.DesignerGoodsAdapter;
import com.veltera.miyou.ui.base.BaseActivity;
import com.veltera.miyou.utils.GlideUtils;
import com.veltera.miyou.utils.SpinnerWindowUtils;
import com.veltera.miyou.utils.StringUtils;
import com.veltera.miyou.utils.ToastUtils;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;
import com.veltera.miyou.view.CircleImageView;
import com.veltera.miyou.view.FilterDetailPopUtils;
import com.veltera.miyou.view.StatusBarCompat;
import com.veltera.miyou.view.StatusBarUtils;
import com.veltera.miyou.view.popupwindow.BaseSpinnerAdapter;
import com.veltera.miyou.view.popupwindow.SpinnerTextObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：原创品牌
 */
public class BrandOriginalActivity extends BaseActivity implements View.OnClickListener, GetRecommendContract.IGoodsBySidsView,
        GetRecommendContract.ISubordinateDetailView, BaseQuickAdapter.OnItemChildClickListener, CommonContract.IGetGoodsTypeView, BaseSpinnerAdapter.IOnItemSelectListener {


    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.tv_comprehensive)
    TextView tv_comprehensive;
    /**
     * The adapter is built on this list, so it is the grid's data. Filter changes clear it and
     * each goods response appends to it.
     */
    List<GetGoodsResultBean.DataBean> listGoods = new ArrayList<>();
    private DesignerGoodsAdapter designerGoodsAdapter;
    private SpinnerWindowUtils spinnerWindowUtils;
    private GetDesignerGoodsPresenter getDesignerGoodsPresenter;
    private SubordinatePresenter subordinatePresenter;
    private GoodsTypePresenter goodsTypePresenter;
    @BindView(R.id.recycler_origian)
    RecyclerView recyclerView;
    @BindView(R.id.fab)
    CircleImageView fab;
    @BindView(R.id.tv_origian_topname)
    TextView tv_topname;
    @BindView(R.id.tv_origian_topcontent)
    TextView tv_topcontent;
    @BindView(R.id.tv_origian_toptheme)
    TextView tv_toptheme;
    @BindView(R.id.tv_filterdetail_popwindow)
    TextView tv_filterPop;
    @BindView(R.id.tv_origian_expand)
    ExpandTextView tv_expand;
    /**
     * The order of these labels matches positions 0 to 2 in onSpinnerItemClick, which sets the
     * same text back on tv_comprehensive.
     */
    private String[] proTypeArr = {"综合", "价格降序", "价格升序"};
    private List<SpinnerTextObject> spinnerTextList;
    @BindView(R.id.iv_origian_img)
    ImageView img;
    private int sid;
    /**
     * type comes from the intent and is sent in every goods request. minor holds the ids checked
     * in the filter popup, joined by ",".
     */
    private String type, category, minor;
    UserInfo userInfo;
    /**
     * Both stay empty until the filter popup's confirm button copies its price range here.
     */
    private String startPrice = "", endPrice = "";
    /**
     * Starts at "4", the value the new-goods tab sends, so the first list is sorted as that tab
     * would sort it.
     */
    private String sort = "4";
    FilterDetailPopUtils filterDetailPopUtils;
    List<FilterItemListBean> listBean;
    SubordinateLoadBean.DataBean dataBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_origian;
    }

    @Override
    public void initView() {
        StatusBarCompat.translucentStatusBar(this);
        StatusBarUtils.StatusBarLightMode(this, StatusBarUtils.StatusBarLightMode(this));
        initHeaderWidget();
        setTitleVisible(View.VISIBLE);
        setLeftIMGbitmap(R.mipmap.icon_topback);
        setRightIMGbitmap1(R.mipmap.icon_search);
        setRightIMGbitmap2(R.mipmap.icon_topshop);
        // All three header buttons route to onClick in this activity.
        setLeftIMGListener(this);
        setRightIMGListener1(this);
        setRightIMGListener2(this);

    }

    @Override
    public void initData() {
        spinnerWindowUtils = new SpinnerWindowUtils(this);
        subordinatePresenter = new SubordinatePresenter(this, this, true);
        getDesignerGoodsPresenter = new GetDesignerGoodsPresenter(this, this);
        goodsTypePresenter = new GoodsTypePresenter(this, this);

        type = getIntent().getStringExtra("typeFrom");
        sid = getIntent().getIntExtra("id", 0);
        userInfo = WebPageModule.getUserInfo();

        // Only "1", "2" and "3" set a title. Any other value leaves the middle title unset.
        switch (type) {
            case "1":
                setMiddleTitle(getString(R.string.tab_original));
                break;
            case "2":
                setMiddleTitle(getString(R.string.tab_designer));
                break;
            case "3":
                setMiddleTitle(getString(R.string.tab_brand));
                break;
        }
        // Without a user id no request is sent and the grid stays empty, but initGoods still runs
        // so the adapter exists.
        if (!StringUtils.isEmpty(userInfo.getId())) {
            goodsTypePresenter.getGoodsType(userInfo.getToken(), sid + "");
            subordinatePresenter.getSubordinateDetail(userInfo.getToken(), sid + "");
            getGoodsList();
        }
        initGoods();
    }

    private void initGoods() {
        // The grid has two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        designerGoodsAdapter = new DesignerGoodsAdapter(listGoods);
        recyclerView.setAdapter(designerGoodsAdapter);
        designerGoodsAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Called only once goods types arrive. Until then filterDetailPopUtils is null and the filter
     * text click does nothing.
     */
    private void initPop(List<GoodsTypeBean.DataBean> listData) {
        filterDetailPopUtils = new FilterDetailPopUtils(this);
        listBean = new ArrayList<>();
        // Each goods type becomes a checkable item carrying the same name and id, so the checked
        // ids later map back to type ids.
        for (int i = 0; i < listData.size(); i++) {
            FilterItemListBean Bean = new FilterItemListBean();
            Bean.setName(listData.get(i).getName());
            Bean.setId(listData.get(i).getId());
            listBean.add(Bean);
        }
    }


    private void getGoodsList() {
        // Sends the current sort, price range, type, category and minor. The response is appended
        // to listGoods, so callers clear the list first.
        getDesignerGoodsPresenter.getGoodsBySids(userInfo.getToken(), "", "0", "10", sort, startPrice, endPrice, type, category, minor);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_leftimg:
                finish();
                break;
            case R.id.title_btn_right1:
                startActivity(new Intent().setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE).putExtra("startUrl", Constant.INTENT_SEARCH));
                break;
            // The popup receives this activity as its listener in showPopupWindow, so its confirm
            // button is handled here.
            case R.id.btn_filter_detail:
                startPrice = filterDetailPopUtils.getStartPrice();
                endPrice = filterDetailPopUtils.getEndPrice();
                List<FilterItemListBean> listCheckBean = filterDetailPopUtils.getCheckList();
                List<Integer> strIds = new ArrayList<>();
                // Each checked item's id is turned into an Integer. With ids 3 and 7 checked,
                // appendString receives [3, 7] and the separator ",".
                for (int i = 0; i < listCheckBean.size(); i++) {
                    strIds.add(Integer.valueOf(listCheckBean.get(i).getId()));
                }
                minor = StringUtils.appendString(",", strIds);
                // The old items are removed from the list and the adapter is told before the
                // request goes out, so the previous results disappear at once.
                listGoods.clear();
                designerGoodsAdapter.notifyDataSetChanged();
                getGoodsList();
                filterDetailPopUtils.dismissPop();
                break;
            case R.id.title_btn_right2:
                // An id of "1" or "0" is treated as not logged in and opens the login page. Any
                // other id opens the page named by INTENT_SHOPPING_BODY with jumpType "goods".
                if ("1".equals(userInfo.getId()) || "0".equals(userInfo.getId())) {
                    startActivity(new Intent().setClassName("com.veltera.miyou", "com.veltera.miyou.WebPageModule").putExtra("startUrl", Constant.INTENT_LOGIN));
                } else {
                    startActivity(new Intent().setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE).putExtra("startUrl", Constant.INTENT_SHOPPING_BODY).putExtra("jumpType", "goods"));
                }
                break;
            default:
                break;
        }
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
    public void showFailedError(String cause) {
        ToastUtils.shortToast(this, cause);
    }

    @Override
    public void getGoodsBySids(GetGoodsResultBean getGoodsResultBean) {
        // New items are appended to listGoods, and the adapter is then handed that same list
        // again. A response without success shows a short toast.
        if (getGoodsResultBean.isSuccess()) {
            listGoods.addAll(getGoodsResultBean.getData());
            designerGoodsAdapter.setNewData(listGoods);
        } else {
            showFailedError("请求失败");
        }
    }

    @Override
    public void getSubordinateDetail(SubordinateLoadBean subordinateLoadBean) {
        // Kept in a field so the fashion button can read its id later.
        dataBean = subordinateLoadBean.getData();
        tv_topname.setText(dataBean.getName());
        tv_topcontent.setText(dataBean.getGoodAtIntorduction());
        tv_toptheme.setText(dataBean.getIntroduce());
        tv_expand.setText(dataBean.getContent());
        // The small photo goes into the round fab view and the icon goes into the top image.
        GlideUtils.displaySmallPhoto(this, fab, dataBean.getImage());
        GlideUtils.display(this, img, dataBean.getIcon());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_youlike:
                Intent intent = new Intent();
                intent.setClassName("com.veltera.miyou", "com.veltera.miyou.WebPageModule");
                intent.putExtra("startUrl", "file:///android_asset/widget/html/goods/goodsIndex.html");
                // position indexes listGoods, which is the adapter's own data, so it points at the
                // tapped item.
                intent.putExtra("id", listGoods.get(position).getId());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getGoodsType(GoodsTypeBean goodsTypeBean) {
        // Each goods type response rebuilds the popup and its item list from scratch.
        initPop(goodsTypeBean.getData());
    }

    @OnClick({R.id.tv_newgoods, R.id.tv_comprehensive, R.id.tv_salenum, R.id.btn_origian_fashion, R.id.tv_filterdetail_popwindow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_newgoods:
                // The new-goods tab uses sort "4" and the sales tab uses "3". Both go through
                // FilterCondition.
                FilterCondition("4");
                break;
            case R.id.tv_comprehensive:
                // The "zonghe" tag comes back as textViewName in onSpinnerItemClick, which is how
                // the selection is routed to the sort cases.
                spinnerTextList = spinnerWindowUtils.showSpinWindow(ll_tab, proTypeArr, this, "zonghe");
                break;
            case R.id.tv_salenum:
                FilterCondition("3");
                break;
            case R.id.btn_origian_fashion:
                // dataBean is set only by getSubordinateDetail, so this button waits for that
                // response.
                if (dataBean != null) {
                    startActivity(new Intent(this, FashionCenterOtherActivity.class).putExtra("uid", dataBean.getId()).putExtra("typeDetail", "1"));
                }
                break;
            case R.id.tv_filterdetail_popwindow:
                // The popup shows the items built in initPop.
                if (filterDetailPopUtils != null) {
                    filterDetailPopUtils.showPopupWindow(tv_filterPop, this, listBean);
                }
                break;
        }
    }

    /**
     * Clears the list, sets the sort and requests again. Price range, minor and type keep their
     * last values.
     */
    private void FilterCondition(String sSort) {
        listGoods.clear();
        designerGoodsAdapter.notifyDataSetChanged();
        sort = sSort;
        getGoodsList();
    }

    /**
     * Position 0 sends sort "2", position 1 sends "0" and position 2 sends "1". For example,
     * picking "价格升序" at index 2 calls FilterCondition("1"). Choosing "综合" sends "2", which differs
     * from the initial sort of "4".
     */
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
}
