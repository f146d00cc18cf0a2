/*
 * Shows the profile page of another user or work group. initData reads "typeDetail" and "uid" from
 * the launching intent. If someone is logged in, it asks one of two presenters for the profile
 * detail and always requests the first page of posts. The detail callbacks fill the header and
 * store requestId, requestName and requestIcon, which the follow, unfollow and chat actions use.
 * leftType and rightType are always changed together by isSendMassage and isFocus, so both buttons
 * show the same follow state.
 */
package com.veltera.miyou.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veltera.baseim.model.UserInfo;
import com.veltera.im.activity.IMChatActivity;
import com.veltera.miyou.Constant;
import com.veltera.miyou.R;
import com.veltera.miyou.WebPageModule;
import com.veltera.miyou.entity.CommonReultBean;
import com.veltera.miyou.entity.DynamicContentResultBean;
import com.veltera.miyou.entity.SubordinateLoadBean;
import com.veltera.miyou.entity.UserLoadBean;
import com.veltera.miyou.mvp.moudle.common.AddFocusPresenter;
import com.veltera.miyou.mvp.moudle.common.CommonContract;
import com.veltera.miyou.mvp.moudle.common.DeleteFocusPresenter;
import com.veltera.miyou.mvp.moudle.common.UserLoadPresenter;
import com.veltera.miyou.mvp.moudle.designer.GetRecommendContract;
import com.veltera.miyou.mvp.moudle.designer.SubordinatePresenter;
import com.veltera.miyou.mvp.moudle.dynamic.DynamicContract;
import com.veltera.miyou.mvp.moudle.dynamic.DynamicThirdPresenter;
import com.veltera.miyou.ui.adapter.FashionFindAdapter;
import com.veltera.miyou.ui.base.BaseActivity;
import com.veltera.miyou.utils.GlideUtils;
import com.veltera.miyou.utils.StringUtils;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;
import com.veltera.miyou.view.CircleImageView;
import com.veltera.miyou.view.StatusBarCompat;
import com.veltera.miyou.view.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述： 时尚达人个人中心
 */
public class FashionCenterOtherActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, CommonContract.IUserLoadView, CommonContract.IFocusfansView, CommonContract.ICeleteFocusView, GetRecommendContract.ISubordinateDetailView, DynamicContract.IThirdDynamicView {
    @BindView(R.id.circle_fashion_center)
    CircleImageView imgCircle;
    @BindView(R.id.center_other_note)
    TextView tv_center_note;
    @BindView(R.id.tv_fans)
    TextView tv_fans;
    @BindView(R.id.tv_attention)
    TextView tv_attention;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    @BindView(R.id.btn_concent_center)
    Button btn_concent_center;
    @BindView(R.id.img_center_setting)
    ImageView img_center_setting;
    @BindView(R.id.center_signature)
    TextView tv_center_signature;
    @BindView(R.id.center_other_recycle)
    RecyclerView recyclerView;

    /**
     * Two-column grid adapter built over listAllBean; getThirdDynamic replaces its data with each
     * response.
     */
    FashionFindAdapter mAdapter;

    private UserLoadPresenter userLoadPresenter;
    private AddFocusPresenter addFocusPresenter;
    private DeleteFocusPresenter deleteFocusPresenter;

    private SubordinatePresenter subordinatePresenter;
    private DynamicThirdPresenter dynamicThirdPresenter;

    /**
     * "0" loads a user profile and "1" a work-group profile. The same value is also sent to the
     * posts request.
     */
    private String typeDetail;

    /**
     * Defaults to 0 when the intent has no "uid" extra. It is always sent as a decimal string,
     * e.g. 42 becomes "42".
     */
    private int uid;
    private UserLoadBean.DataBean dataUserBean = new UserLoadBean.DataBean();
    private SubordinateLoadBean.DataBean dataSubBean = new SubordinateLoadBean.DataBean();
    private String rightType = "1";//用于区分按钮是发消息还是关注
    private String leftType = "1";//用于区分按钮是发消息还是关注
    private String typeAtten; // 5为关注用户，4为关注工作组

    /**
     * onItemClick indexes into this list by adapter position, so it must hold the same list the
     * adapter shows; getThirdDynamic keeps the two in step.
     */
    List<DynamicContentResultBean.DataBean> listAllBean = new ArrayList<>();
    private boolean hasNext; // 是否有下一页
    private String cursor = "0"; // 游标
    private String size = "10"; // 每页条数
    private String cursorNext; // 下一页游标
    UserInfo userInfo;
    /**
     * Stays null until getUserLoad or getSubordinateDetail runs. The follow button checks for null
     * before sending a request.
     */
    private String requestId;
    private String requestName;
    private String requestIcon;

    @Override
    protected int getLayout() {
        return R.layout.activity_fashion_center_other;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Makes the status bar translucent and sets the title bar to the centre title with back,
     * search and shop icons. All three icons route to onClick.
     */
    @Override
    public void initView() {
        // 透明状态栏
        StatusBarCompat.translucentStatusBar(this);
        StatusBarUtils.StatusBarLightMode(this, StatusBarUtils.StatusBarLightMode(this));
        initHeaderWidget();
        setTitleVisible(0);
        setMiddleTitle(getString(R.string.tab_center));
        setLeftIMGbitmap(R.mipmap.icon_topback);
        setRightIMGbitmap1(R.mipmap.icon_search);
        setRightIMGbitmap2(R.mipmap.icon_topshop);
        setLeftIMGListener(this);
        setRightIMGListener1(this);
        setRightIMGListener2(this);
    }

    @Override
    public void initData() {
        // switch on a null String throws NullPointerException, so a logged-in launch must pass
        // "typeDetail".
        typeDetail = getIntent().getStringExtra("typeDetail");
        uid = getIntent().getIntExtra("uid", 0);
        userLoadPresenter = new UserLoadPresenter(this, this);
        addFocusPresenter = new AddFocusPresenter(this, this);
        deleteFocusPresenter = new DeleteFocusPresenter(this, this);
        subordinatePresenter = new SubordinatePresenter(this, this, true);
        dynamicThirdPresenter = new DynamicThirdPresenter(this, this);

        // An empty id means nobody is logged in. Then no request is sent and the grid stays empty.
        userInfo = WebPageModule.getUserInfo();

        if (!StringUtils.isEmpty(userInfo.getId())) {
            switch (typeDetail) {
                case "0":
                    userLoadPresenter.getUserLoad(userInfo.getToken(), uid + "");
                    // typeAtten is sent with every follow and unfollow request; "5" targets a user
                    // here and "4" a work group below.
                    typeAtten = "5";
                    break;
                case "1":
                    subordinatePresenter.getSubordinateDetail(userInfo.getToken(), uid + "");
                    typeAtten = "4";
                    break;
                default:
                    break;
            }
            // Always the first page: cursor "0" with 10 items. No later page is requested anywhere
            // in this class.
            dynamicThirdPresenter.getThirdDynamic(userInfo.getToken(), typeDetail, uid + "", size, cursor);
        }

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new FashionFindAdapter(listAllBean);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Handles the title-bar icons: back closes the page, and the two right icons open the web
        // page module with a search or shopping start URL.
        switch (v.getId()) {
            case R.id.title_btn_leftimg:
                finish();
                break;
            case R.id.title_btn_right1:
                startActivity(new Intent().setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE)
                        .putExtra("startUrl", Constant.INTENT_SEARCH));
                break;
            case R.id.title_btn_right2:
                startActivity(new Intent().setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE)
                        .putExtra("startUrl", Constant.INTENT_SHOPPING_BODY).putExtra("jumpType", "goods"));
                break;
            default:
                break;
        }
    }

    /**
     * Presenter errors are swallowed; the page keeps whatever it last showed.
     */
    @Override
    public void showFailedError(String error) {

    }

    /**
     * ll_attention, ll_fans and ll_zan are registered but fall to the default branch, so tapping
     * them does nothing.
     */
    @OnClick({R.id.btn_concent_center, R.id.img_center_setting, R.id.ll_attention, R.id.ll_fans, R.id.ll_zan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_center_setting:
                // "1" opens a chat. "2" means the target is already followed, so it asks before
                // unfollowing.
                switch (rightType) {
                    case "1":
                        intentMassage();
                        break;
                    case "2":
                        // A new dialog is built on each tap. Confirming only sends the request;
                        // the buttons change back later, in deleteFocus.
                        unfollowDialog = new AlertDialog.Builder(this)
                                .setTitle("确认不在关注？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteFocusPresenter.deleteFocus(userInfo.getToken(), typeAtten, requestId);
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create();
                        unfollowDialog.show();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.btn_concent_center:
                // Following does not flip the buttons here. They change only when addFocusfans
                // reports back. requestId is known once the profile detail has arrived.
                switch (leftType) {
                    case "1":
                        if (requestId != null) {
                            addFocusPresenter.addFocusfans(userInfo.getToken(), typeAtten, requestId);//关注
                        }
                        break;
                    case "2":
                        intentMassage();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }


    /**
     * Fills the header from a user profile. If the user is already followed, it switches both
     * buttons to the followed state. Example: getId() 42 gives requestId "42".
     */
    @Override
    public void getUserLoad(UserLoadBean userLoadBean) {
        dataUserBean = userLoadBean.getData();
        setMiddleTitle(dataUserBean.getName() + "的MENEO");
        GlideUtils.displaySmallPhoto(this, imgCircle, dataUserBean.getIcon());
        // Concatenating with "" turns the number into text; passing an int to setText would be
        // read as a string resource id.
        tv_attention.setText("" + dataUserBean.getFocousNum());
        tv_fans.setText("" + dataUserBean.getFansNum());
        tv_zan.setText("" + dataUserBean.getFavourNum());
        tv_center_note.setText("" + dataUserBean.getDynamicNum());
        // 判断是否已经关注
        if (dataUserBean.isFocus()) {
            isSendMassage();
        }

        requestId = dataUserBean.getId() + "";
        requestName = dataUserBean.getName();
        requestIcon = dataUserBean.getIcon();
    }

    /**
     * Work-group version of getUserLoad. Only the attention and post counts are set, so fans and
     * likes keep their layout text.
     */
    @Override
    public void getSubordinateDetail(SubordinateLoadBean subordinateLoadBean) {
        dataSubBean = subordinateLoadBean.getData();
        setMiddleTitle(dataSubBean.getName() + "的MENEO");
        GlideUtils.displaySmallPhoto(this, imgCircle, dataSubBean.getIcon());
        tv_attention.setText("" + dataSubBean.getAttNum());
        tv_center_note.setText("" + dataSubBean.getDynamicNum());
        //判断是否关注了达人
        if (dataSubBean.isFocus()) {
            isSendMassage();
        }
        requestId = dataSubBean.getId() + "";
        requestName = dataSubBean.getName();
        requestIcon = dataSubBean.getIcon();
    }

    /**
     * 关注用户或工作组
     *
     * @param commonReultBean
     */
    @Override
    public void addFocusfans(CommonReultBean commonReultBean) {
        isSendMassage();
    }

    /**
     * Followed state: the left button becomes a white "发消息" (send message) button that opens the
     * chat, and the right icon now means unfollow.
     */
    private void isSendMassage() {
        leftType = "2";
        rightType = "2";
        btn_concent_center.setBackground(getResources().getDrawable(R.drawable.btn_personcenter_shape));
        btn_concent_center.setTextColor(getResources().getColor(R.color.black));
        btn_concent_center.setText("发消息");
        img_center_setting.setImageResource(R.mipmap.icon_fasion_attention);//取消关注
    }

    /**
     * 取消关注
     */
    private void isFocus() {
        leftType = "1";
        rightType = "1";
        btn_concent_center.setBackground(getResources().getDrawable(R.drawable.red_backgraund_shape));
        btn_concent_center.setTextColor(getResources().getColor(R.color.white));
        btn_concent_center.setText("关注");
        img_center_setting.setImageResource(R.mipmap.icon_fashion_commend);
    }

    /**
     * Starts a chat of type "friend" from the logged-in user (id, icon) to the shown profile
     * (requestId, requestName, requestIcon).
     */
    private void intentMassage() {
        String type = "friend";
        IMChatActivity.startChat(this, userInfo.getId(),userInfo.getIcon(),type, requestId, requestName, requestIcon);
    }

    /**
     * Kept as a field so each tap can replace it with a fresh dialog.
     */
    AlertDialog unfollowDialog;

    /**
     * 取消关注的回调
     *
     * @param commonReultBean
     */
    @Override
    public void deleteFocus(CommonReultBean commonReultBean) {
        isFocus();
    }


    @Override
    public void getThirdDynamic(DynamicContentResultBean dynamicContentResultBean) {
        listAllBean = dynamicContentResultBean.getData();
        mAdapter.setNewData(listAllBean);
    }

    /**
     * item的点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        startActivity(new Intent(this, FashionDetailActivity.class).putExtra("id", listAllBean.get(position).getId()));
    }
}
