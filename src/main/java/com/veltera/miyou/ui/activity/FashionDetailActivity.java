/*
 * Shows one fashion post in detail: its picture pager, author, counters, linked goods, a two-line
 * comment preview and a bottom popup with the full comment list and an input box. initData builds
 * the presenters, requests the detail and builds the popup; the detail callback fills the screen,
 * builds the pager and then requests the comments, whose callback fills the preview and the popup
 * list. Taps on like, collect, follow, delete and send go to presenters, and their callbacks
 * update the shared dataBean, the counters and the views. The popup's views must exist before the
 * detail and comment callbacks run, because both write into them.
 */
package com.veltera.miyou.ui.activity;

import android.animation.Animator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veltera.baseim.model.UserInfo;
import com.veltera.miyou.Constant;
import com.veltera.miyou.R;
import com.veltera.miyou.WebPageModule;
import com.veltera.miyou.entity.CommentPagerBean;
import com.veltera.miyou.entity.CommonBean;
import com.veltera.miyou.entity.CommonReultBean;
import com.veltera.miyou.entity.DynamicDetailBean;
import com.veltera.miyou.entity.Goods;
import com.veltera.miyou.entity.Tag;
import com.veltera.miyou.entity.WindowsEntity;
import com.veltera.miyou.mvp.moudle.common.AddFocusPresenter;
import com.veltera.miyou.mvp.moudle.common.CommentAddPresenter;
import com.veltera.miyou.mvp.moudle.common.CommentPagerPresenter;
import com.veltera.miyou.mvp.moudle.common.CommonContract;
import com.veltera.miyou.mvp.moudle.common.DeleteFocusPresenter;
import com.veltera.miyou.mvp.moudle.dynamic.DyDeletePresenter;
import com.veltera.miyou.mvp.moudle.dynamic.DynamicContract;
import com.veltera.miyou.mvp.moudle.dynamic.DynamicDetailPresenter;
import com.veltera.miyou.mvp.moudle.dynamic.FashionAddCollectPresenter;
import com.veltera.miyou.mvp.moudle.dynamic.FashionDeleteCollectPresenter;
import com.veltera.miyou.mvp.moudle.surportlike.SurportAddPresenter;
import com.veltera.miyou.mvp.moudle.surportlike.SurportDeletePresenter;
import com.veltera.miyou.mvp.moudle.surportlike.SurportLikeContract;
import com.veltera.miyou.ui.adapter.CommentExpandAdapter;
import com.veltera.miyou.ui.base.BaseActivity;
import com.veltera.miyou.ui.fragment.FashionDetailItemFragment;
import com.veltera.miyou.utils.AnimUtils;
import com.veltera.miyou.utils.GlideUtils;
import com.veltera.miyou.utils.ScreenAdapterUtils;
import com.veltera.miyou.utils.StringUtils;
import com.veltera.miyou.utils.ToastUtils;
import com.veltera.miyou.view.CircleImageView;
import com.veltera.miyou.view.CommentExpandableListView;
import com.veltera.miyou.view.EditTextWithDel;
import com.veltera.miyou.view.Indicator;
import com.veltera.miyou.view.ShareDialog;
import com.veltera.miyou.view.StatusBarCompat;
import com.veltera.miyou.view.StatusBarUtils;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FashionDetailActivity extends BaseActivity implements View.OnClickListener,
        DynamicContract.IDynamicDetailView,
        CommonContract.ICommentPagerView, SurportLikeContract.ISurportLikeView, SurportLikeContract.ISurportDeleteView,
        DynamicContract.addCollectNumView, DynamicContract.delCollectNumView, CommonContract.IFocusfansView, CommonContract.ICeleteFocusView,DynamicContract.DynamicDeleteView
        ,CommonContract.ICommentAddView{

    @BindView(R.id.tv_fashion_detail_expand)
    TextView tv_expand;
    @BindView(R.id.vp_fashion_detail)
    ViewPager mViewpager;
    @BindView(R.id.indicator_fashion_detail)
    Indicator indicator;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.circleimg_fashion_detail)
    CircleImageView imgIcon;
    /**
     * Follow or unfollow the author; hidden when the viewer is the author, and then the delete
     * button takes its place.
     */
    @BindView(R.id.fashion_detail_attention)
    TextView btn_attion;
    @BindView(R.id.fashion_detail_delete)
    TextView btn_delete;
    @BindView(R.id.tv_related__goodname)
    TextView tv_related_goodname;
    @BindView(R.id.tv_related_price)
    TextView tv_related_price;
    @BindView(R.id.related_img)
    ImageView iv_related;
    /**
     * Despite its name, this label shows the like count and is rewritten by the like callbacks.
     */
    @BindView(R.id.tv_attention_num)
    TextView tv_attention_num;
    @BindView(R.id.iv_fashitiondetail_surppoort)
    ImageView iv_surpport;
    @BindView(R.id.tv_collection_num)
    TextView tv_collection_num;
    @BindView(R.id.iv_fashitiondetail_collect)
    ImageView iv_collection;
    @BindView(R.id.tv_commend_num)
    TextView tv_commend_num;
    @BindView(R.id.iv_fashitiondetail_commend)
    ImageView iv_commend;
    @BindView(R.id.tv_share_num)
    TextView tv_share_num;
    @BindView(R.id.ll_fashitiondetail_share)
    LinearLayout ll_share;
    @BindView(R.id.ll_related)
    LinearLayout ll_related;
    @BindView(R.id.ll_commented)
    LinearLayout ll_commented;
    @BindView(R.id.tv_comment_1)
    TextView tv_comment_1;
    @BindView(R.id.tv_comment_2)
    TextView tv_comment_2;
    @BindView(R.id.tv_comment_more)
    TextView tv_comment_more;
    @BindView(R.id.tv_bottom_pop)
    TextView tv_bottom_pop;
    @BindView(R.id.iv_bottom_img)
    CircleImageView iv_bottom_img;
    @BindView(R.id.tv_bottom_time)
    TextView tv_bottom_time;
    /**
     * These three views live in the comment popup's layout, so initPop looks them up by hand
     * instead of binding them.
     */
    CircleImageView img_pop_bottom;
    TextView tv_pop_send;
    EditTextWithDel edit_pop_record;
    private ShareDialog shareDialog;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    AlertDialog alertDialog;



    /*popupwindow弹起评论*/
    private PopupWindow bottomPop;
    private AnimUtils animUtils;

    /*******评论 的adapter******/
    private CommentExpandAdapter adapter;
    /**
     * Comment list inside the popup; getCommentPager gives it a new adapter on each load.
     */
    CommentExpandableListView expandableListView;

    private DynamicDetailPresenter dynamicDetailPresenter;
    private FashionDeleteCollectPresenter fashionDeleteCollectPresenter;
    private FashionAddCollectPresenter fashionAddCollectPresenter;
    /**
     * Post id from the launching intent, 0 when absent; it is used for the detail request and the
     * delete request.
     */
    private int id;
    /**
     * Author id from the intent, compared as a string with the viewer's id to decide whether the
     * delete button shows.
     */
    private int thirdId;
    /**
     * Follow type code sent with follow and unfollow, chosen in getDynamicDetail from the post
     * type.
     */
    private String typeAttention;

    SurportAddPresenter surportAddPresenter;
    SurportDeletePresenter surportDeletePresenter;


    /****评论的Presenter******/
    private CommentPagerPresenter commentPagerPresenter;
    private CommentAddPresenter commentAddPresenter;
    /**
     * Comment type code for the comment list request of this post.
     */
    private String commentType = "2";
    /**
     * Sent with the comment list request and never changed in this class, so each request asks
     * with an empty value.
     */
    private String lastCommentId = "";
    /**
     * True after a comment in the popup list is tapped; then Send replies to the comment at
     * groupIndex instead of posting a new comment.
     */
    private boolean isReplay;
    private int groupIndex;


    /**
     * Pager pages, one per banner picture; initImg appends to it without clearing it.
     */
    final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Comments last loaded; a reply reads the target comment's id from it by groupIndex.
     */
    private List<CommentPagerBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Starts as an empty bean and is replaced whole when the detail arrives; the like, collect and
     * follow callbacks update its flags and counts in place.
     */
    private DynamicDetailBean.DataBean dataBean = new DynamicDetailBean.DataBean();
    private AddFocusPresenter addFocusPresenter;
    private DeleteFocusPresenter deleteFocusPresenter;
    private DyDeletePresenter dyDeletePresenter;

    /**
     * Snapshot of the like count taken at tap time; the like callbacks add or subtract one and
     * write it back, e.g. 12 becomes 13 after a successful like.
     */
    private int supportNum;//点赞数量
    /**
     * Same role as supportNum for the collect count.
     */
    private int collectNum;//收藏数量

    private int positionSupport;

    UserInfo userInfo;

    @Override
    protected int getLayout() {
        return R.layout.activity_fashion_detail;
    }

    /**
     * Makes the status bar translucent with light-mode icons, then sets up the shared title bar;
     * the back image reports to onClick as title_btn_leftimg.
     */
    public void initView() {
        StatusBarCompat.translucentStatusBar(this);
        StatusBarUtils.StatusBarLightMode(this, StatusBarUtils.StatusBarLightMode(this));
        initHeaderWidget();
        setTitleVisible(1);
        setMiddleTitle(getString(R.string.title_fashion_detail));
        setLeftIMGbitmap(R.drawable.bitmap_icon_back);
        setLeftIMGListener(this);

    }


    public void initData() {
        // Goods and comment preview stay hidden until the detail and comment callbacks find
        // something to show.
        ll_related.setVisibility(View.GONE);
        ll_commented.setVisibility(View.GONE);


        id = getIntent().getIntExtra("id", 0);
        thirdId = getIntent().getIntExtra("thirdId", 0);
        // Each presenter gets this activity as both context and view, so its result comes back
        // through the matching callback method of this class.
        dynamicDetailPresenter = new DynamicDetailPresenter(this, this, true);
        commentPagerPresenter = new CommentPagerPresenter(this, this);

        surportAddPresenter = new SurportAddPresenter(this, this);
        surportDeletePresenter = new SurportDeletePresenter(this, this);


        fashionAddCollectPresenter = new FashionAddCollectPresenter(this, this);
        fashionDeleteCollectPresenter = new FashionDeleteCollectPresenter(this, this);

        addFocusPresenter = new AddFocusPresenter(this, this);
        deleteFocusPresenter = new DeleteFocusPresenter(this, this);

        dyDeletePresenter = new DyDeletePresenter(this, this);
        /*发送评论*/
        commentAddPresenter = new CommentAddPresenter(this, this);

        // The detail is only requested when a user id is present; without one the screen keeps its
        // empty bean and no comments are requested either.
        try {
            Thread.sleep(200);
            userInfo = WebPageModule.getUserInfo();
            if (!StringUtils.isEmpty(userInfo.getId())) {

                dynamicDetailPresenter.getDynamicDetail(userInfo.getToken(), "" + id);
                // The int author id becomes text to match the string user id, e.g. thirdId 42
                // gives "42".
                if (("" + thirdId).equals(userInfo.getId())) {
                    btn_attion.setVisibility(View.INVISIBLE);
                    btn_delete.setVisibility(View.VISIBLE);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        /** 初始化评论的pupwindow*/
        initPop();


    }

    /**
     * Creates one FashionDetailItemFragment per banner, passing the whole bean and the banner
     * index, and serves them to the pager in list order.
     */
    private void initImg(final DynamicDetailBean.DataBean intentBean) {
       /*把图片和descption传到每个fragment中*/
        for (int i = 0; i < intentBean.getBanners().size(); i++) {
            FashionDetailItemFragment fragment = FashionDetailItemFragment.newInstance(intentBean, i);
            fragments.add(fragment);
        }
        // The adapter hands out the stored fragments by position, so page i shows banner i and the
        // count equals the number of banners.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override

            public Fragment getItem(int position) {
                Fragment fragment = fragments.get(position);
                int id = fragment.getId();
                Log.e("TAG", "getItem: " + id);
                return fragment;
            }


            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        mViewpager.setAdapter(adapter);
        // Bound after the adapter is set so the indicator sees the page count.
        indicator.setUpWidthViewPager(mViewpager);

    }

    /**
     * Inflates the comment popup, keeps references to its list, avatar, input box and Send button,
     * and configures the PopupWindow that the comment taps show.
     */
    private void initPop() {

        animUtils = new AnimUtils();
        View view = LayoutInflater.from(this).inflate(R.layout.pop_fashion, null);
        expandableListView = (CommentExpandableListView) view.findViewById(R.id.detail_page_lv_comment);
        img_pop_bottom = (CircleImageView) view.findViewById(R.id.img_pop_bottom);
        edit_pop_record = (EditTextWithDel) view.findViewById(R.id.edit_pop_record);
        tv_pop_send = (TextView) view.findViewById(R.id.tv_pop_send);
        tv_pop_send.setOnClickListener(this);

        WindowsEntity windowsEntity = ScreenAdapterUtils.Windows(this);

        // Full width and 60% of the screen height, e.g. 1152 pixels on a 1920-pixel screen; the
        // last argument makes it focusable so the input box can take the keyboard.
        bottomPop = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, (int) (windowsEntity.getHeight() * 0.6), true);

        bottomPop.setAnimationStyle(R.style.AnimationBottomFade);
        bottomPop.setFocusable(true);
        // A tap outside closes the popup, which then runs the dismiss listener to undo the
        // dimming.
        bottomPop.setOutsideTouchable(true);
        bottomPop.setBackgroundDrawable(null);
        // ADJUST_RESIZE lets the popup shrink above the soft keyboard so the input box stays
        // visible.
        bottomPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        bottomPop.setOnDismissListener(new poponDismissListener());

    }


    /**
     * Which way the next toggleBright animates: false dims the window, true brightens it; the
     * animation end flips it.
     */
    private boolean bright = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_leftimg:
                finish();
                break;
            case R.id.tv_pop_send:
                // isReplay picks between replying to the tapped comment and posting a new
                // top-level comment.
                if(isReplay) {
                    showReplyDialog(groupIndex);

                } else {
                    showCommentDialog();
                }
                break;

            default:
                break;
        }
    }

    @OnClick({R.id.fashion_detail_attention, R.id.ll_related, R.id.iv_fashitiondetail_surppoort, R.id.iv_fashitiondetail_collect,R.id.tv_bottom_record, R.id.iv_fashitiondetail_commend, R.id.btn_related_buy, R.id.ll_fashitiondetail_share,R.id.iv_bottom_img,R.id.tv_name, R.id.circleimg_fashion_detail, R.id.fashion_detail_delete,R.id.ll_commented})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_name:
            case R.id.circleimg_fashion_detail:
                //弹到另一个发布时尚圈的这个确定人的中心
                startActivity(new Intent(this, FashionCenterOtherActivity.class).putExtra("uid",dataBean.getThirdId()).putExtra("typeDetail", dataBean.getType() + ""));
                break;
            case R.id.fashion_detail_attention:
                // The current follow flag picks the call; the follow callbacks flip the flag and
                // the button text on success.
                if (dataBean.isThirdFocus()) {
                    //取消关注
                    deleteFocusPresenter.deleteFocus(userInfo.getToken(), typeAttention, dataBean.getThirdId() + "");
                } else {
                    //关注
                    addFocusPresenter.addFocusfans(userInfo.getToken(), typeAttention, dataBean.getThirdId() + "");
                }
                break;
            case R.id.fashion_detail_delete:
                // Deletion only runs after the positive button; the result comes back in
                // dynamicDelete.
                alertDialog = new AlertDialog.Builder(this).setTitle("确认删除时尚圈吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dyDeletePresenter.dynamicDelete(userInfo.getToken(), id + "");
                        alertDialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();

                    }
                }).create();
                alertDialog.show();

                break;
            case R.id.ll_related:
            case R.id.btn_related_buy:
                Intent intent = new Intent();
                // Opens the web page module on the goods page, passing the goods id of the first
                // tag, the same tag whose goods getDynamicDetail shows.
                intent.setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE);
                intent.putExtra("startUrl", Constant.INTENT_GOODS_INDEX);
                //跳转到商品详情
                intent.putExtra("id",dataBean.getTags().get(0).getGoodsId());
                startActivity(intent);
                break;
            case R.id.iv_fashitiondetail_surppoort:
                // The count is copied before the request so the callback can adjust it by one;
                // type "2" is the target type sent for a post.
                supportNum = dataBean.getSupportNum();
                if (dataBean.isSupport()) {
                    surportDeletePresenter.getSurportDelete(userInfo.getToken(), "2", dataBean.getId() + "");
                } else {
                    surportAddPresenter.getSurportLike(userInfo.getToken(), "2", dataBean.getId() + "");
                }
                break;
            case R.id.iv_fashitiondetail_collect:
                // Same pattern as the like case, using the favorite flag and collect count.
                collectNum = dataBean.getCollectNum();
                if (dataBean.isFavorite()) {
                    fashionDeleteCollectPresenter.delCollectNum(userInfo.getToken(), dataBean.getId() + "");
                } else {
                    fashionAddCollectPresenter.addCollectNum(userInfo.getToken(), dataBean.getId() + "");
                }
                break;
            case R.id.iv_fashitiondetail_commend:
            case R.id.ll_commented:
            case R.id.iv_bottom_img:
            case R.id.tv_bottom_record:
                // Shows the popup at the bottom of the window and starts dimming the background;
                // its dismissal brightens it again.
                bottomPop.showAtLocation(tv_bottom_pop, Gravity.BOTTOM, 0, 0);
                toggleBright();
                break;
            case R.id.ll_fashitiondetail_share:
                // The share shows the post's first picture, so it waits for the detail.
                if (dataBean.getBanners() == null) {
                    break;
                }
                String shareUrl = Constant.FASHION_SHARE;
                UMImage Image = new UMImage(this, dataBean.getBanners().get(0));

                shareDialog = new ShareDialog(this, this, "MENEO", dataBean.getThirdName() + "在MENEO上发布了一篇时尚圈，快点开看看吧!", shareUrl, Image);

                shareDialog.setCanceledOnTouchOutside(true);
                shareDialog.show();

                // After the dialog is shown, its window is stretched to full width, its padding
                // removed and it is placed at the bottom, so it opens as a bottom sheet.
                android.view.WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
                lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
                shareDialog.getWindow().setAttributes(lp);
                Window w = shareDialog.getWindow();
                w.getDecorView().setPadding(0, 0, 0, 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {//API 16以上直接用setBackground
                    w.getDecorView().setBackground(getResources().getDrawable(R.drawable.pupwindow));
                }

                w.setGravity(Gravity.BOTTOM);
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
    public void showFailedError(String failedStr) {

    }

    @Override
    public void getDynamicDetail(DynamicDetailBean dynamicDetailBean) {
        dataBean = dynamicDetailBean.getData();
        tv_expand.setText(dataBean.getContent());
        tv_name.setText(dataBean.getThirdName());
        if (dataBean.isThirdFocus()) {
            btn_attion.setText("取消关注");
        } else {
            btn_attion.setText("关注");
        }
        // A post of type 0 follows with type "5", type 1 with "6" (designer) or "4". For any other
        // type, typeAttention stays null and is passed to the presenters as it is.
        if (dataBean.getType() == 0) {
            typeAttention = "5";
        } else if (dataBean.getType() == 1) {
            if("6".equals(dataBean.getSubOrDesigner())) {
                typeAttention = "6";
            } else {
                typeAttention = "4";
            }
        }


        // Like and collect icons reflect the viewer's current state; the callbacks later switch
        // these same icons.
        GlideUtils.display(this, iv_surpport, dataBean.isSupport() ? R.mipmap.icon_fashion_surpport_select : R.mipmap.icon_fashion_surpport);
        GlideUtils.display(this, iv_collection, dataBean.isFavorite() ? R.mipmap.icon_collection_selecet : R.mipmap.icon_collection);
        tv_attention_num.setText("" + dataBean.getSupportNum());
        tv_collection_num.setText("" + dataBean.getCollectNum());

        tv_commend_num.setText("" + dataBean.getCommentNum());
        tv_share_num.setText("" + dataBean.getShareNum());

        // Only the first tag counts; if it has no goods, the goods block stays hidden.
        if (dataBean.getTags() != null && dataBean.getTags().size() != 0) {

            Goods goodsBean = dataBean.getTags().get(0).getGoods();
            if (goodsBean != null) {
                ll_related.setVisibility(View.VISIBLE);
                GlideUtils.display(this, iv_related, goodsBean.getCovers().get(0));
                tv_related_goodname.setText(goodsBean.getName());
                // The price is parsed with Long.valueOf, so it must be a numeric string, and then
                // formatted by StringUtils.changeF2Y.
                tv_related_price.setText(StringUtils.changeF2Y(Long.valueOf(goodsBean.getPrice())));
            }
        }
        // The viewer's avatar appears both in the bottom bar and in the popup's input row.
        GlideUtils.displaySmallPhoto(this,iv_bottom_img,userInfo.getIcon());
        tv_bottom_time.setText(StringUtils.dateFormat(dataBean.getCtime()));
        GlideUtils.displaySmallPhoto(this,img_pop_bottom,userInfo.getIcon());
        GlideUtils.displaySmallPhoto(this, imgIcon, dataBean.getThirdIcon());
        initImg(dataBean);
        // Comments are requested only here, after the detail supplies the post id.
        commentPagerPresenter.getCommentPager(userInfo.getToken(), commentType, dataBean.getId() + "", lastCommentId);

    }

    /**
     * 获取评论列表
     *
     * @param commentPagerBean
     */
    @Override
    public void getCommentPager(CommentPagerBean commentPagerBean) {

        // With at least two comments the preview shows the first two and a count, e.g. 5 comments
        // gives "查看5条评论"; with one it shows it and hides the rest; with none it stays hidden and
        // the previous list is kept.
        if (commentPagerBean.getData() != null && commentPagerBean.getData().size() != 0) {
            ll_commented.setVisibility(View.VISIBLE);
            dataBeanList = commentPagerBean.getData();
            if (dataBeanList.size() >= 2) {
                tv_comment_1.setText(dataBeanList.get(0).getUser().getName() + ":" + dataBeanList.get(0).getContent());
                tv_comment_2.setText(dataBeanList.get(1).getUser().getName() + ":" + dataBeanList.get(1).getContent());
                tv_comment_more.setText("查看" + dataBeanList.size() + "条评论");
            } else if (dataBeanList.size() < 2 && dataBeanList.size() > 0) {
                tv_comment_1.setText(dataBeanList.get(0).getUser().getName() + ":" + dataBeanList.get(0).getContent());
                tv_comment_2.setVisibility(View.GONE);
                tv_comment_more.setVisibility(View.GONE);

            }

        }

        // The popup list is rebuilt in every case, even from an empty list, so the adapter exists
        // before the first comment is sent.
        initExpandableListView(dataBeanList);


    }

    /**
     * Gives the popup list a new adapter over the given comments, expands every group, and makes a
     * tap on a comment choose it as the reply target.
     */
    private void initExpandableListView(List<CommentPagerBean.DataBean> commentList) {

        // A null indicator removes the expand arrow, since every group is always expanded.
        expandableListView.setGroupIndicator(null);
        adapter = new CommentExpandAdapter(this, commentList);

        //为列表设置 Adapter
        expandableListView.setAdapter(adapter);

        //展开所有group
        for (int i = 0; i < commentList.size(); i++) {
            expandableListView.expandGroup(i);
        }

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                parent.isGroupExpanded(groupPosition);
                isReplay = true;
                groupIndex = groupPosition;
                edit_pop_record.setHint("回复 " + dataBeanList.get(groupPosition).getUser().getName() + " 的评论:");
                return true;

            }
        });

        // 子项的点击事件
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // False leaves child taps to the list's default handling.
                return false;
            }
        });

        // 设置一个分组展开的监听器
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
            }

        });

    }


    /**
     * Sends the trimmed input as a new comment on the post, type "2" with "0" as the last
     * argument; empty input only shows a toast.
     */
    private void showCommentDialog() {
        final String editCommentStr = edit_pop_record.getText().toString().trim();
        if (!StringUtils.isEmpty(editCommentStr)) {
            commentAddPresenter.addCommentPager(userInfo.getToken(), "2", dataBean.getId() + "", editCommentStr,"0");
        } else {
            ToastUtils.shortToast(this, "评论内容为空");
        }

    }

    /**
     * Sends the trimmed input as a reply, type "7", passing the tapped comment's id both as target
     * and as last argument; position is not read, groupIndex is.
     */
    private void showReplyDialog(int position) {
        final String editReplyStr = edit_pop_record.getText().toString().trim();
        if (!StringUtils.isEmpty(editReplyStr)) {
           commentAddPresenter.addCommentPager(userInfo.getToken(),"7",dataBeanList.get(groupIndex).getId()+"",editReplyStr,dataBeanList.get(groupIndex).getId()+"");
        } else {

            ToastUtils.shortToast(this, "回复内容为空");
        }

    }

    /***
     * 点赞
     */
    @Override
    public void getSurportLike(CommonReultBean commonReultBean) {
        if (commonReultBean.isSuccess()) {
            supportNum += 1;
            dataBean.setSupport(true);
            dataBean.setSupportNum(supportNum);
            GlideUtils.display(this, iv_surpport, R.mipmap.icon_fashion_surpport_select);
            tv_attention_num.setText(supportNum + "");

        } else {
            ToastUtils.shortToast(this, "点赞失败!");
        }
    }

    /****
     * 取消赞
     ****/
    @Override
    public void getSurportDelete(CommonReultBean commonReultBean) {
        if (commonReultBean.isSuccess()) {
            supportNum -= 1;
            dataBean.setSupport(false);
            dataBean.setSupportNum(supportNum);
            GlideUtils.display(this, iv_surpport, R.mipmap.icon_fashion_surpport);
            tv_attention_num.setText(supportNum + "");

        } else {
            ToastUtils.shortToast(this, "取消失败!");
        }
    }

    /****
     * 收藏
     ****/
    @Override
    public void addCollectNum(CommonReultBean commonReultBean) {
        if (commonReultBean.isSuccess()) {
            collectNum += 1;
            dataBean.setFavorite(true);
            dataBean.setCollectNum(collectNum);
            GlideUtils.display(this, iv_collection, R.mipmap.icon_collection_selecet);
            tv_collection_num.setText(collectNum + "");

        } else {
            ToastUtils.shortToast(this, "收藏失败!");
        }

    }

    /****
     * 取消收藏
     ****/
    @Override
    public void delCollectNum(CommonReultBean commonReultBean) {
        if (commonReultBean.isSuccess()) {
            collectNum -= 1;
            dataBean.setFavorite(false);
            dataBean.setCollectNum(collectNum);
            GlideUtils.display(this, iv_collection, R.mipmap.icon_collection);
            tv_collection_num.setText((collectNum) + "");
        } else {
            ToastUtils.shortToast(this, "取消失败!");
        }

    }

    @Override
    public void addFocusfans(CommonReultBean commonReultBean) {
        if (commonReultBean.isSuccess()) {
            btn_attion.setText("取消关注");
            dataBean.setThirdFocus(true);
        } else {
            ToastUtils.shortToast(this, "关注失败!");
        }

    }

    @Override
    public void deleteFocus(CommonReultBean commonReultBean) {
        if (commonReultBean.isSuccess()) {
            btn_attion.setText("关注");
            dataBean.setThirdFocus(false);
        } else {
            ToastUtils.shortToast(this, "取消失败!");
        }
    }

    @Override
    public void addComment(CommonBean commonReultBean) {
        if (commonReultBean.isSuccess()) {
                // isReplay is set by a tap on a comment and cleared after the send succeeds, so
                // only that send replies to groupIndex.
                if(isReplay) {
                    CommentPagerBean.DataBean.ReplyCommentsBean detailBean = new CommentPagerBean.DataBean.ReplyCommentsBean();
                    CommentPagerBean.DataBean.ReplyCommentsBean.UserBeanX userBeanX = new CommentPagerBean.DataBean.ReplyCommentsBean.UserBeanX();
                    userBeanX.setName(userInfo.getName());

                    detailBean.setUser(userBeanX);
                    // Integer.valueOf needs the user id to be a decimal number; here the reply's
                    // id is set from the user's id.
                    detailBean.setId(Integer.valueOf(userInfo.getId()));
                    detailBean.setUtime(new Date().getTime());
                    detailBean.setContent(edit_pop_record.getText().toString().trim());
                    // The reply is added under the tapped comment and that group is expanded so it
                    // is visible.
                    adapter.addTheReplyData(detailBean,groupIndex);
                    expandableListView.expandGroup(groupIndex);
                } else {
                    CommentPagerBean.DataBean detailBean = new CommentPagerBean.DataBean();
                    CommentPagerBean.DataBean.UserBean userBean = new CommentPagerBean.DataBean.UserBean();
                    userBean.setName(userInfo.getName());
                    userBean.setIcon(userInfo.getIcon());
                    userBean.setId(Integer.valueOf(userInfo.getId()));
                    detailBean.setUser(userBean);
                    detailBean.setUtime(new Date().getTime());
                    detailBean.setContent(edit_pop_record.getText().toString().trim());
                    // The new comment is added as a group built from the viewer's name, icon and
                    // id.
                    adapter.addTheCommentData(detailBean);
                }
               edit_pop_record.setText(null);
               isReplay = false;
            } else {
            ToastUtils.shortToast(this, "评论失败!");
        }


    }


    @Override
    public void dynamicDelete(CommonReultBean commonReultBean) {
        if (commonReultBean.isSuccess()) {
            finish();
        } else {
            ToastUtils.shortToast(this, "删除失败!");
        }

    }

    /**
     * Closes the comment popup if it was built; the dismiss listener then restores the brightness.
     */
    public void dismissPop() {
        if (bottomPop != null) {
            bottomPop.dismiss();
        }
    }

    /**
     * Animates the window alpha over 350 ms. When dimming, alpha is 1.5 minus progress, from 1.0
     * to 0.5, e.g. progress 0.7 gives 0.8; when brightening, it follows progress from 0.5 to 1.0.
     */
    private void toggleBright() {
        //三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.5f--1f的
        animUtils.setValueAnimator(0.5f, 1f, 350);
        animUtils.addUpdateListener(new AnimUtils.UpdateListener() {
            @Override
            public void progress(float progress) {
                //此处系统会根据上述三个值，计算每次回调的值是多少，我们根据这个值来改变透明度
                bgAlpha = bright ? progress : (1.5f - progress);
                backgroundAlpha(bgAlpha);
            }
        });
        animUtils.addEndListner(new AnimUtils.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        animUtils.startAnimator();
    }


    /**
     * Last alpha set by the animation; full brightness at start.
     */
    private float bgAlpha = 1f;

    /**
     * Writes the alpha into the activity window's attributes and sets FLAG_DIM_BEHIND on each
     * call.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Every dismissal of the popup, whether by outside touch, back press or dismissPop, calls
     * toggleBright, undoing the dimming from the show.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            toggleBright();
        }
    }
}
