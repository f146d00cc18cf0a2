/*
 * Builds the home screen, which has a title bar, a banner carousel, a hot-brand list, a fashion
 * card pager, a three-page new-shelves pager and a two-column guess-you-like grid.
 * HomeAllPresenter, GuessLikePresenter and FavoritePresenter send requests and call back into the
 * view methods here, and those callbacks fill the widgets. The page counter position and the list
 * listLiskBean are shared by the initial load, pull-to-refresh, load-more and the guess-you-like
 * callback. EventBus registration in initData is paired with unregistration in onDestroyView. The
 * home and new-shelves results are forwarded as events to whatever subscribes to them.
 */
package com.veltera.miyou.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apicloud.CommonScanActivity;
import com.veltera.baseim.model.UserInfo;
import com.veltera.miyou.Constant;
import com.veltera.miyou.R;
import com.veltera.miyou.WebPageModule;
import com.veltera.miyou.entity.BannerBean;
import com.veltera.miyou.entity.CommonReultBean;
import com.veltera.miyou.entity.GetGoodsResultBean;
import com.veltera.miyou.entity.GuessLikeResultBean;
import com.veltera.miyou.entity.HomeResultBean;
import com.veltera.miyou.entity.Recommend;
import com.veltera.miyou.entity.ZoneArticle;
import com.veltera.miyou.entity.ZoneArticleAll;
import com.veltera.miyou.event.ChangeFramEvent;
import com.veltera.miyou.event.HomeNewShelvesDataEvent;
import com.veltera.miyou.event.NewShelvesDataEvent;
import com.veltera.miyou.mvp.moudle.common.CommonContract;
import com.veltera.miyou.mvp.moudle.common.FavoritePresenter;
import com.veltera.miyou.mvp.moudle.home.GuessLikePresenter;
import com.veltera.miyou.mvp.moudle.home.HomeAllPresenter;
import com.veltera.miyou.mvp.moudle.home.HomeContract;
import com.veltera.miyou.ui.activity.BrandHallActivity;
import com.veltera.miyou.ui.activity.ClientGoodsActivity;
import com.veltera.miyou.ui.activity.DesignerActivity;
import com.veltera.miyou.ui.activity.HaitaoActivity;
import com.veltera.miyou.ui.activity.PlayerListActivity;
import com.veltera.miyou.ui.adapter.HomeRecommendAdapter;
import com.veltera.miyou.ui.adapter.HomeYouLikeAdapter;
import com.veltera.miyou.ui.adapter.ViewPagerCardAdapter;
import com.veltera.miyou.ui.base.BaseFragment;
import com.veltera.miyou.utils.GlideImageLoader;
import com.veltera.miyou.utils.LogUtils;
import com.veltera.miyou.utils.StringUtils;
import com.veltera.miyou.utils.ToastUtils;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;
import com.veltera.miyou.view.CardTransformer;
import com.veltera.miyou.view.FontTextView;
import com.veltera.miyou.view.Indicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements View.OnClickListener, HomeContract.IHomeAllView,
        HomeContract.INewShelvesView, HomeContract.IArticlesView, HomeContract.IGuessLikeView, ViewPagerCardAdapter.ViewpagerClick,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, CommonContract.IFavoriteTypeView {
    /**
     * Request code for the scanner launched from the left title button.
     */
    private static final int RESULT_SCAN = 500;
    @BindView(R.id.tv_top)
    TextView tv_top;
    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.youlike_recyclerView)
    RecyclerView youlike_recyclerView;
    @BindView(R.id.home_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.vp_newshelves)
    ViewPager mNewshelves;
    @BindView(R.id.indicator)
    Indicator indicator;
    @BindView(R.id.vp_card)
    ViewPager mViewCard;
    @BindView(R.id.home_fashionarea_left)
    TextView home_fashionarea_left;
    @BindView(R.id.home_fashionarea_right)
    TextView home_fashionarea_right;
    @BindView(R.id.tv_fashion_title)
    TextView tv_fashion_title;
    @BindView(R.id.tv_fashion_name)
    TextView tv_fashion_name;
    @BindView(R.id.tv_fashion)
    FontTextView tv_fashion;
    @BindView(R.id.tv_recommend_title)
    TextView tv_recommend_title;
    @BindView(R.id.recommend_recyclerView)
    RecyclerView recommend_recyclerView;

    /**
     * Payload of the latest home response; it is replaced by each getHomeAll callback.
     */
    private HomeResultBean.DataBean dataBean;

    private HomeAllPresenter homeAllPresenter;
    private GuessLikePresenter guessLikePresenter;
    private FavoritePresenter favoritePresenter;

    private UserInfo userInfo;
    /**
     * Holds the three new-shelves pages built in initNewShelves and served by the pager adapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ViewPagerCardAdapter zoneArticleAdapter;
    private List<ZoneArticleAll> zoneArticleList = new ArrayList<>();
    /**
     * Copy of the fashion articles that backs the card pager's page-selected titles; it is rebuilt
     * on each home response.
     */
    List<ZoneArticleAll> listArticleAll = new ArrayList<>();
    private List<GuessLikeResultBean.DataBean> listLiskBean = new ArrayList<>();// 猜你喜欢请求数据
    HomeYouLikeAdapter homeYouLikeAdapter;// 猜你喜欢数据适配器
    /**
     * Zero-based page index sent with each guess-you-like request. Refresh resets it to 0,
     * load-more increments it, and an empty result steps it back.
     */
    private int position;//猜你喜欢请求页
    private List<Recommend> clientGoodsList = new ArrayList<>();//热卖品牌请求数据
    HomeRecommendAdapter recommendAdapter;//热卖品牌数据适配器

    /**
     * Index of the fashion card currently shown, moved by the arrow buttons within 0..4. It starts
     * at 1, matching the card whose titles initCardViewPager shows first.
     */
    private int positionFashion = 1;//流行时尚位置

    @Override
    protected int getLayoutId() {
        return R.layout.fr_home;
    }

    @Override
    public void initView(View view) {
        initHeaderWidget();
        setTitleVisible(2);
        setRightIMGbitmap1(R.mipmap.icon_search);
        setRightIMGbitmap2(R.mipmap.icon_topshop);
        setMiddleImage(R.mipmap.icon_logo);
        setLeftIMGbitmap(R.mipmap.icon_scan);

        setLeftIMGListener(this);
        setRightIMGListener1(this);
        setRightIMGListener2(this);
    }

    @Override
    public void initData() {
        // Arrow glyphs for the fashion-area buttons are set in code, not in the layout.
        home_fashionarea_left.setText("<");
        home_fashionarea_right.setText(">");
        // The isRegistered guard stops a second register of the same subscriber when initData runs
        // again, because EventBus throws on duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        homeAllPresenter = new HomeAllPresenter(getActivity(), this);
        guessLikePresenter = new GuessLikePresenter(getActivity(), this);
        favoritePresenter = new FavoritePresenter(getActivity(), this);
        // User info is read only after a one-second delay, and the home and guess-you-like
        // requests go out only when the user id is non-empty; guess-you-like only when a refresh
        // has not filled it already. The new-shelves pager is set up either way. userInfo is first
        // assigned here; the refresh and load-more handlers and the title button read the user
        // again.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                userInfo = WebPageModule.getUserInfo();
                if (!StringUtils.isEmpty(userInfo.getId())) {
                    getHomeAll();//首页轮播所有数据请求
                    if (listLiskBean.isEmpty())
                        getYouLike();//猜你喜欢数据请求
                }
                initNewShelves();
            }
        }, 1000);
        initListener();
    }

    private void getHomeAll() {
        // Fires the home request; its result comes back through getHomeAll(HomeResultBean).
        // userInfo must already be assigned.
        homeAllPresenter.getHomeAll(userInfo.getToken());
    }

    private void getYouLike() {
        // Requests the current position page with a page size of 10. The result arrives in
        // getGuessLike, which appends to listLiskBean.
        guessLikePresenter.getGuessLike(userInfo.getToken(), position + "", "10");
    }

    private void initListener() {
        // Two-column grid with vertical scrolling turned off, so the grid does not scroll on its
        // own inside the refresh layout.
        youlike_recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter is given listLiskBean itself, so clearing or appending to that list and then
        // notifying the adapter updates the grid.
        homeYouLikeAdapter = new HomeYouLikeAdapter(listLiskBean);
        youlike_recyclerView.setAdapter(homeYouLikeAdapter);
        homeYouLikeAdapter.setOnItemChildClickListener(this);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        //刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the old items and notifying the adapter before the new request keeps
                // page 0 from being appended after stale items.
                listLiskBean.clear();
                homeYouLikeAdapter.notifyDataSetChanged();
                position = 0;
                // The user is read again so a login or logout since the last request is picked up.
                userInfo = WebPageModule.getUserInfo();
                getHomeAll();//首页轮播所有数据请求
                getYouLike();//猜你喜欢数据请求
                // The header closes after one second whether or not the responses have arrived.
                refreshlayout.finishRefresh(1000);
            }

        });
        //加载
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances to the next page before requesting it. If that page comes back empty,
                // getGuessLike decrements position again.
                position++;
                userInfo = WebPageModule.getUserInfo();
                getYouLike();//猜你喜欢数据请求
                refreshlayout.finishLoadmore(1000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.title_btn_leftimg:
                intent = new Intent(getActivity(), CommonScanActivity.class);
                // The scan mode value and RESULT_SCAN are passed to the scanner activity.
                intent.putExtra("ScanMode", 768);
                startActivityForResult(intent, RESULT_SCAN);
                break;
            case R.id.title_btn_right1:
                startActivity(new Intent().setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE)
                        .putExtra("startUrl", Constant.INTENT_SEARCH));
                break;
            case R.id.title_btn_right2:
                userInfo = WebPageModule.getUserInfo();
                // Ids "1" and "0" are treated as no logged-in user and send the user to the login
                // page. Any other id opens the shopping page with jumpType "goods".
                if ("1".equals(userInfo.getId()) || "0".equals(userInfo.getId())) {
                    startActivity(new Intent().setClassName("com.veltera.miyou", "com.veltera.miyou.WebPageModule").putExtra("startUrl", Constant.INTENT_LOGIN));
                } else {
                    startActivity(new Intent().setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE)
                            .putExtra("startUrl", Constant.INTENT_SHOPPING_BODY).putExtra("jumpType", "goods"));
                }
                break;
        }

    }

    @OnClick({R.id.home_toptab_designer, R.id.home_toptab_brand, R.id.home_toptab_player, R.id.home_toptab_haitao, R.id.tv_fashion,
            R.id.tv_fashion_name, R.id.home_fashionarea_left_ll, R.id.tv_fashion_title, R.id.home_fashionarea_right_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_toptab_designer:
                startActivity(new Intent(getActivity(), DesignerActivity.class));
                break;
            case R.id.home_toptab_brand:
                startActivity(new Intent(getActivity(), BrandHallActivity.class));
                break;
            case R.id.home_toptab_player:
                startActivity(new Intent(getActivity(), PlayerListActivity.class));
                break;
            case R.id.home_toptab_haitao:
                startActivity(new Intent(getActivity(), HaitaoActivity.class));
                break;
            case R.id.tv_fashion:
                // Posts a ChangeFramEvent with index 3 for a subscriber to act on. This fragment
                // itself does nothing else on this click.
                EventBus.getDefault().post(new ChangeFramEvent(3, true));
                break;
            case R.id.home_fashionarea_left_ll:
                fashionSCrollBtn("left");
                break;
            case R.id.home_fashionarea_right_ll:
                fashionSCrollBtn("right");
                break;
        }
    }

    /**
     * banner设置
     *
     * @param listBean
     */
    private void banner(List<BannerBean> listBean) {
        // Image URLs are added in the same order as listBean, so the click position maps straight
        // back to its BannerBean.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < listBean.size(); i++) {
            list.add(listBean.get(i).getImage());
        }
        //设置图片加载器
        homeBanner.setImages(list).setImageLoader(new GlideImageLoader()).start();
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Only type "3" banners open something: the fashion detail page, with the banner's
                // third id as "id". Clicks on every other type are ignored.
                switch (listBean.get(position).getType()) {
                    case "3"://流行时尚
                        startActivity(new Intent().setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE)
                                .putExtra("startUrl", "file:///android_asset/widget/html/fashionarea/fashionInfo.html").putExtra("id", listBean.get(position).getThirdId()));
                        break;
                    default:
                }
            }
        });
    }

    /**
     * 流行时尚
     *
     * @param listArticleAll
     */
    private void initCardViewPager(List<ZoneArticleAll> listArticleAll) {
        // Copies into a fresh list so the pager and the title listener do not share the list
        // object held in zoneArticleList. The order stays the same, so positions still match
        // zoneArticleList in oClick.
        this.listArticleAll = new ArrayList<>();
        this.listArticleAll.addAll(listArticleAll);
        // Index 1 is shown first, the same card that positionFashion selects below, so at least
        // two articles are expected.
        tv_fashion_title.setText(this.listArticleAll.get(1).getTitle());
        tv_fashion_name.setText(this.listArticleAll.get(1).getSecondarytitle());
        zoneArticleAdapter = new ViewPagerCardAdapter(getActivity(), this.listArticleAll, this);
        mViewCard.setAdapter(zoneArticleAdapter);
        mViewCard.setCurrentItem(positionFashion);
        // Keeps two cards on each side alive. Together with clipChildren off and the page margin,
        // this lets neighbouring cards stay visible beside the current one.
        mViewCard.setOffscreenPageLimit(2);
        mViewCard.setPageMargin(10);//页与页之间的间距
        mViewCard.setClipChildren(false);
        mViewCard.setPageTransformer(false, new CardTransformer());
        // A listener is added on every home response, and each one reads listArticleAll through
        // the outer instance, so all of them show the latest titles.
        mViewCard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tv_fashion_title.setText(HomeFragment.this.listArticleAll.get(position).getTitle());
                tv_fashion_name.setText(HomeFragment.this.listArticleAll.get(position).getSecondarytitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 流行时尚左右滑动按钮
     *
     * @param type
     */
    private void fashionSCrollBtn(String type) {
        switch (type) {
            case "left":
                if (positionFashion != 0)
                    positionFashion--;
                break;
            case "right":
                if (positionFashion != 4)
                    positionFashion++;
                break;
        }
        mViewCard.setCurrentItem(positionFashion);
    }

    /**
     * 新上柜数据设置
     */
    private void initNewShelves() {
        fragments.add(new NewShelvesFragment1());
        fragments.add(new NewShelvesFragment2());
        fragments.add(new NewShelvesFragment3());
        // With three pages, an offscreen limit of 2 keeps every page alive whichever page is
        // current.
        mNewshelves.setOffscreenPageLimit(2);
        // The child fragment manager is used because these pages are nested inside this fragment.
        mNewshelves.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }
        });
        mNewshelves.setCurrentItem(0);
        // The indicator is bound only after the adapter is set, so it can read the page count.
        indicator.setUpWidthViewPager(mNewshelves);
    }

    /**
     * 热卖品牌
     */
    private void initRecommend() {
        recommend_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new adapter is built on each home response, because getHomeAll replaces
        // clientGoodsList with a new list rather than changing it in place.
        recommendAdapter = new HomeRecommendAdapter(clientGoodsList);
        recommend_recyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initData, so events are not delivered to a fragment
        // whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showFailedError(String errorInfo) {
        // Shows each presenter failure message as a short toast.
        ToastUtils.shortToast(getActivity(), errorInfo);
    }

    @Override
    public void getNewShelves(GetGoodsResultBean getGoodsResultBean) {
        LogUtils.d("getNewShelves", getGoodsResultBean.toString());
        // Passes the new-shelves result on as an event for its subscribers. The event is not
        // sticky, so only subscribers registered at that moment receive it.
        EventBus.getDefault().post(new NewShelvesDataEvent(true, getGoodsResultBean));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetGoodsResultBean myEvent) {
    }

    @Override
    public void getArticles(ZoneArticle zoneArticle) {
        LogUtils.d("getNewShelves", zoneArticle.toString());
    }

    /**
     * Home response handler. It stores the brand and article lists first, because the list setup
     * and the item click handlers read those fields.
     */
    @Override
    public void getHomeAll(HomeResultBean homeResultBean) {
        dataBean = homeResultBean.getData();
        clientGoodsList = dataBean.getRecommendGoods();
        zoneArticleList = dataBean.getZoneArticles();
        // The event is sticky, so subscribers that register after this post still receive the
        // latest home data.
        EventBus.getDefault().postSticky(new HomeNewShelvesDataEvent(true, dataBean));
        banner(dataBean.getBannerBeanList());//轮播数据
        initRecommend();//热卖品牌
        initCardViewPager(zoneArticleList);//流行时尚
    }

    @Override
    public void getGuessLike(GuessLikeResultBean guessLikeResultBean) {
        if (guessLikeResultBean.isSuccess()) {
            // A null or empty page means there is no more data. Stepping position back makes the
            // next load-more ask for the same page again. For example, if page 3 is empty,
            // position returns to 2 and the next pull requests 3 again.
            if (guessLikeResultBean.getData() != null && guessLikeResultBean.getData().size() != 0) {
                List<GuessLikeResultBean.DataBean> list = guessLikeResultBean.getData();
                listLiskBean.addAll(list);
                // listLiskBean is already the adapter's own list, and this call passes that same
                // list back to refresh the grid.
                homeYouLikeAdapter.setNewData(listLiskBean);
            } else {
                position--;
                ToastUtils.shortToast(getActivity(), "没有更多页了！");
            }
        }
    }

    /**
     * Card click from the fashion pager. The position indexes zoneArticleList, which has the same
     * order as the pager's copy.
     */
    @Override
    public void oClick(int position) {
        startActivity(new Intent().setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE)
                .putExtra("startUrl", "file:///android_asset/widget/html/fashionarea/fashionInfo.html").putExtra("id", zoneArticleList.get(position).getId()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {// 热卖品牌item监听.跳转详情
        // Opens the brand's goods screen with the clicked item's id.
        startActivity(new Intent(getActivity(), ClientGoodsActivity.class).putExtra("id", clientGoodsList.get(position).getId()));

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {// 猜你喜欢item监听.跳转详情
        switch (view.getId()) {
            case R.id.ll_youlike:
                startActivity(new Intent().setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE)
                        .putExtra("startUrl", Constant.INTENT_GOODS_INDEX).putExtra("id", listLiskBean.get(position).getId()));
                break;
            case R.id.iv_youlike_collect:
                // Adds the item as a favourite using the token of the last user read. The result
                // is shown by addFavorite.
                favoritePresenter.addFavorite(userInfo.getToken(), "1", listLiskBean.get(position).getId() + "");
                break;
        }
    }

    @Override
    public void addFavorite(CommonReultBean commonReultBean) {
        ToastUtils.shortToast(getActivity(), commonReultBean.getMsg());
    }

    /**
     * Moves focus to the top view. Touch-mode focusability is enabled first, because requestFocus
     * fails in touch mode for views that are not focusable in touch mode.
     */
    public void toTop() {
        tv_top.setFocusable(true);
        tv_top.setFocusableInTouchMode(true);
        tv_top.requestFocus();
        tv_top.requestFocusFromTouch();
    }
}
