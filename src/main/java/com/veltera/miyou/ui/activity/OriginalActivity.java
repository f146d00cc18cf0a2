/*
 * Shows one entity's profile header and a two-column grid of its goods, with sort and filter
 * controls. initData reads the "typeFrom" and "id" extras and creates three presenters. If the
 * user id is non-empty, it requests the goods types, the entity detail and the first goods query;
 * replies come back through getGoodsType, getSubordinateDetail and getGoodsBySids. The tabs, the
 * spinner and the filter popup all change the shared query fields (sort, startPrice, endPrice,
 * minor), clear listGoods and request again. Header buttons and grid taps open other screens.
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

public class OriginalActivity extends BaseActivity implements View.OnClickListener, GetRecommendContract.IGoodsBySidsView, GetRecommendContract.ISubordinateDetailView, BaseQuickAdapter.OnItemChildClickListener, CommonContract.IGetGoodsTypeView, BaseSpinnerAdapter.IOnItemSelectListener {
    @BindView(R.id.recycler_origian)
    RecyclerView recyclerView;
    @BindView(R.id.tv_origian_toptheme)
    TextView tv_toptheme;
    @BindView(R.id.tv_origian_topname)
    TextView tv_topname;
    @BindView(R.id.fab)
    CircleImageView fab;
    @BindView(R.id.tv_origian_topcontent)
    TextView tv_topcontent;
    @BindView(R.id.tv_origian_expand)
    ExpandTextView tv_expand;
    @BindView(R.id.iv_origian_img)
    ImageView img;
    /**
     * The "typeFrom" extra. Values "1", "2" and "3" pick the title, and it is also sent with every
     * goods query.
     */
    private String type;
    /**
     * Backing list of the grid adapter. It is cleared before each new query and appended to by
     * getGoodsBySids.
     */
    List<GetGoodsResultBean.DataBean> listGoods = new ArrayList<>();
    @BindView(R.id.tv_comprehensive)
    TextView tv_comprehensive;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.tv_filterdetail_popwindow)
    TextView tv_filterPop;
    FilterDetailPopUtils filterDetailPopUtils;
    /**
     * Filter options built from the goods-type reply; null until that reply arrives.
     */
    List<FilterItemListBean> listBean;

    private SubordinatePresenter subordinatePresenter;
    private GetDesignerGoodsPresenter getDesignerGoodsPresenter;
    private GoodsTypePresenter goodsTypePresenter;
    private DesignerGoodsAdapter designerGoodsAdapter;
    private SpinnerWindowUtils spinnerWindowUtils;
    /**
     * Spinner labels. onSpinnerItemClick maps positions 0, 1 and 2 to sort codes "2", "0" and "1".
     */
    private String[] proTypeArr = {"综合", "价格降序", "价格升序"};
    private List<SpinnerTextObject> spinnerTextList;
    /**
     * The "id" extra, 0 when absent. It is sent as a string to all three presenters.
     */
    private int sid;

    /**
     * Null until the filter popup is confirmed. onClick then builds it from the ids of the checked
     * items, with "," passed as the separator.
     */
    private String minor;//过滤goods id 类型

    /**
     * Both stay empty until the filter popup supplies a price range.
     */
    private String startPrice = "", endPrice = "";
    /**
     * "4" is the same code the new-goods tab sets, so the first query uses that order.
     */
    private String sort = "4";//排序方式

    private String category;

    /**
     * Set only when the detail reply arrives.
     */
    SubordinateLoadBean.DataBean dataBean;

    /**
     * Read once in initData. Its id decides whether any request is sent, its token goes with each
     * request, and onClick checks its id before opening the shopping page.
     */
    UserInfo userInfo;

    @Override
    protected int getLayout() {
        return R.layout.activity_origian;
    }

    @Override
    public void initView() {
        StatusBarCompat.translucentStatusBar(this);
        StatusBarUtils.StatusBarLightMode(this, StatusBarUtils.StatusBarLightMode(this));
        initHeaderWidget();
        setTitleVisible(0);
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
        subordinatePresenter = new SubordinatePresenter(this, this, true);
        getDesignerGoodsPresenter = new GetDesignerGoodsPresenter(this, this);
        goodsTypePresenter = new GoodsTypePresenter(this, this);
        type = getIntent().getStringExtra("typeFrom");
        sid = getIntent().getIntExtra("id", 0);
        userInfo = WebPageModule.getUserInfo();
        // A String switch compares with equals. Any value other than the three listed leaves the
        // middle title unset.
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
            default:
                break;
        }
        // With an empty user id no request is sent. The grid then stays empty, and listBean and
        // dataBean stay null, so the filter and fashion buttons do nothing.
        if (!StringUtils.isEmpty(userInfo.getId())) {
            goodsTypePresenter.getGoodsType(userInfo.getToken(), sid + "");
            subordinatePresenter.getSubordinateDetail(userInfo.getToken(), sid + "");
            getGoodsList();
        }

        // The adapter wraps listGoods itself, so later changes to that list reach the grid.
        initGoods();
    }


    private void initGoods() {
        // Two items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        designerGoodsAdapter = new DesignerGoodsAdapter(listGoods);
        recyclerView.setAdapter(designerGoodsAdapter);
        designerGoodsAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Copies each goods type's name and id into a FilterItemListBean, in order. Each goods-type
     * reply creates a fresh popup helper and a fresh option list.
     */
    private void initPop(List<GoodsTypeBean.DataBean> data) {
        filterDetailPopUtils = new FilterDetailPopUtils(OriginalActivity.this);
        listBean = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            FilterItemListBean filterItemListBean = new FilterItemListBean();

            filterItemListBean.setName(data.get(i).getName());
            filterItemListBean.setId(data.get(i).getId());
            listBean.add(filterItemListBean);
        }
    }

    private void getGoodsList() {
        // Passes the fixed "0" and "10" on every call, together with the current sort, price
        // range, type, category and minor. Each change of query must therefore clear listGoods
        // first, because replies are appended.
        getDesignerGoodsPresenter.getGoodsBySids(userInfo.getToken(), sid + "", "0", "10", sort, startPrice, endPrice, type, category, minor);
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
            case R.id.title_btn_right2:
                // Ids "1" and "0" open the login page instead of the shopping page.
                if ("1".equals(userInfo.getId()) || "0".equals(userInfo.getId())) {
                    startActivity(new Intent().setClassName("com.veltera.miyou", "com.veltera.miyou.WebPageModule").putExtra("startUrl", Constant.INTENT_LOGIN));
                } else {
                    startActivity(new Intent().setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE).putExtra("startUrl", Constant.INTENT_SHOPPING_BODY).putExtra("jumpType", "goods"));
                }
                break;
            // Confirms the filter popup. It reads the price range and the checked items, rebuilds
            // minor, empties the grid, queries again and closes the popup.
            case R.id.btn_filter_detail:
                startPrice = filterDetailPopUtils.getStartPrice();
                endPrice = filterDetailPopUtils.getEndPrice();
                List<FilterItemListBean> listCheckBean = filterDetailPopUtils.getCheckList();
                List<Integer> strIds = new ArrayList<>();
                for (int i = 0; i < listCheckBean.size(); i++) {
                    strIds.add(Integer.valueOf(listCheckBean.get(i).getId()));
                }
                minor = StringUtils.appendString(",", strIds);
                listGoods.clear();
                // Notifying right after clear shows an empty grid while the new request is
                // pending.
                designerGoodsAdapter.notifyDataSetChanged();
                getGoodsList();
                filterDetailPopUtils.dismissPop();
                break;
        }
    }

    /**
     * ButterKnife routes clicks on these five ids here.
     */
    @OnClick({R.id.tv_newgoods, R.id.tv_comprehensive, R.id.tv_salenum, R.id.btn_origian_fashion, R.id.tv_filterdetail_popwindow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_newgoods:
                // The new-goods tab uses sort code "4"; the sales tab below uses "3".
                FilterCondition("4");
                break;
            case R.id.tv_comprehensive:
                // The "zonghe" tag comes back as textViewName in onSpinnerItemClick, where it
                // selects the branch.
                spinnerTextList = spinnerWindowUtils.showSpinWindow(ll_tab, proTypeArr, this, "zonghe");
                break;
            case R.id.tv_salenum:
                FilterCondition("3");
                break;
            case R.id.btn_origian_fashion:
                // dataBean is set only by getSubordinateDetail, so this button waits for that
                // response.
                if (dataBean != null) {
                    startActivity(new Intent(OriginalActivity.this, FashionCenterOtherActivity.class).putExtra("uid", dataBean.getId()).putExtra("typeDetail", "1"));
                }
                break;
            case R.id.tv_filterdetail_popwindow:
                // The popup helper exists only after getGoodsType has run, so the filter button
                // does nothing before that.
                if (filterDetailPopUtils != null) {
                    filterDetailPopUtils.showPopupWindow(tv_filterPop, this, listBean);
                }
                break;
        }
    }

    /**
     * Starts a new query with a different sort code but keeps the price range and filter. For
     * example, tapping the sales tab clears the grid, sets sort to "3" and requests again.
     */
    private void FilterCondition(String sSort) {
        listGoods.clear();
        designerGoodsAdapter.notifyDataSetChanged();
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
        ToastUtils.shortToast(this, errorInfo);
    }

    @Override
    public void getGoodsBySids(GetGoodsResultBean getGoodsResultBean) {
        if (getGoodsResultBean.isSuccess()) {
            // Appends the page to listGoods, then hands that same list to the adapter.
            listGoods.addAll(getGoodsResultBean.getData());
            designerGoodsAdapter.setNewData(listGoods);
        } else {
            showFailedError("请求失败");
        }
    }

    @Override
    public void getSubordinateDetail(SubordinateLoadBean subordinateLoadBean) {
        // Fills the header texts from the reply and loads the round avatar and the top image
        // through GlideUtils. Storing dataBean is what makes the fashion button work.
        dataBean = subordinateLoadBean.getData();
        tv_topname.setText(dataBean.getName());
        tv_topcontent.setText(dataBean.getGoodAtIntorduction());
        tv_toptheme.setText(dataBean.getIntroduce());
        tv_expand.setText(dataBean.getContent());
        GlideUtils.displaySmallPhoto(this, fab, dataBean.getImage());
        GlideUtils.display(this, img, dataBean.getIcon());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_youlike:
                Intent intent = new Intent();
                intent.setClassName("com.veltera.miyou", "com.veltera.miyou.WebPageModule");
                // Opens a local asset page inside WebPageModule, passing the tapped item's id.
                intent.putExtra("startUrl", "file:///android_asset/widget/html/goods/goodsIndex.html");
                // position indexes listGoods, which is the list the adapter shows.
                intent.putExtra("id", listGoods.get(position).getId());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getGoodsType(GoodsTypeBean goodsTypeBean) {
        initPop(goodsTypeBean.getData());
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
}
