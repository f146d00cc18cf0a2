/*
 * Shows the signed-in user's profile screen: avatar, name, pending-order badges, counters and
 * wallet balance, plus click targets that open local HTML pages in WebPageModule or native
 * activities. Requests go out through two presenters, and their results come back through this
 * fragment's own view callbacks: UserLoadPresenter delivers a UserLoadBean to
 * getUserLoad(UserLoadBean), and GetMoneyPresenter delivers a GetMoneyBean to
 * getMoney(GetMoneyBean). The cached userInfo supplies the token and id for every request. It is
 * read from WebPageModule at setup and read again whenever a HomeUserInfoEvent with a true message
 * arrives on EventBus. Pull-to-refresh repeats the same two requests.
 */
package com.veltera.miyou.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veltera.baseim.model.UserInfo;
import com.veltera.miyou.Constant;
import com.veltera.miyou.R;
import com.veltera.miyou.WebPageModule;
import com.veltera.miyou.entity.GetMoneyBean;
import com.veltera.miyou.entity.UserLoadBean;
import com.veltera.miyou.event.HomeUserInfoEvent;
import com.veltera.miyou.mvp.moudle.common.CommonContract;
import com.veltera.miyou.mvp.moudle.common.UserLoadPresenter;
import com.veltera.miyou.mvp.moudle.mine.GetMoneyPresenter;
import com.veltera.miyou.mvp.moudle.mine.MineContract;
import com.veltera.miyou.ui.activity.MineNoticeActivity;
import com.veltera.miyou.ui.activity.RecordActivity;
import com.veltera.miyou.ui.base.BaseFragment;
import com.veltera.miyou.utils.GlideUtils;
import com.veltera.miyou.utils.StringUtils;
import com.veltera.miyou.view.CircleImageView;
import com.veltera.miyou.view.QBadge.Badge;
import com.veltera.miyou.view.QBadge.QBadgeView;
import com.veltera.miyou.view.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements CommonContract.IUserLoadView, MineContract.IGetMoneyView {

    @BindView(R.id.mine_circleimg)
    CircleImageView icon;
    @BindView(R.id.mine_name)
    TextView name;
    @BindView(R.id.ll_pending_payment)
    LinearLayout ll_waitPay;
    @BindView(R.id.ll_pending_delivery)
    LinearLayout ll_waitSend;
    @BindView(R.id.ll_pending_receipt)
    LinearLayout ll_waitRecieve;
    @BindView(R.id.ll_pending_evaluation)
    LinearLayout ll_waitComment;
    @BindView(R.id.tv_mine_couponnum)
    TextView tv_mine_couponnum;
    @BindView(R.id.tv_mine_focousnum)
    TextView tv_mine_focousnum;
    @BindView(R.id.tv_mine_score)
    TextView tv_mine_score;
    @BindView(R.id.tv_mine_recordnum)
    TextView tv_mine_recordnum;
    @BindView(R.id.tv_mine_favournum)
    TextView tv_mine_favournum;
    @BindView(R.id.mine_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_mine_money)
    TextView tv_mine_money;

    GetMoneyPresenter getMoneyPresenter;

    /**
     * Badges for the pending-payment, pending-delivery, pending-receipt and pending-evaluation
     * rows, at indexes 0 to 3 in that order; filled on the first profile response.
     */
    List<Badge> badges = new ArrayList<>();

    /**
     * Source of the token and id for every presenter request; the HomeUserInfoEvent handler
     * replaces it, so requests after that event use the new values.
     */
    private UserInfo userInfo;
    /**
     * Rebuilt on each share click; the previous dialog reference is overwritten.
     */
    private ShareDialog shareDialog;

    private UserLoadPresenter userLoadPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fr_mine;
    }

    @Override
    public void initView(View view) {


    }

    @Override
    public void initData() {
        // The guard keeps a repeated initData call from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both presenters must exist before getUserLoad() and getMoney() below and before the
        // refresh listener can fire, because those helpers call them directly.
        getMoneyPresenter=new GetMoneyPresenter(getActivity(),this);
        userLoadPresenter = new UserLoadPresenter(getActivity(), this);

        try {
            // Pauses the calling thread for 200 ms before reading the shared user info; an
            // interrupt during the pause skips the read and both requests, but initListener still
            // runs.
            Thread.sleep(200);
            userInfo = WebPageModule.getUserInfo();
            // Requests are sent only when the user info carries a non-empty id; otherwise the
            // screen keeps its layout defaults until a HomeUserInfoEvent or a refresh.
            if (!StringUtils.isEmpty(userInfo.getId())) {
                getUserLoad();
                getMoney();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        initListener();
    }

    /**
     * Sends the profile request with the cached token and id; the response returns through
     * getUserLoad(UserLoadBean).
     */
    private void getUserLoad() {
        userLoadPresenter.getUserLoad(userInfo.getToken(), userInfo.getId());
    }

    /**
     * Only the token is sent for the balance; the response returns through getMoney(GetMoneyBean).
     */
    private void getMoney(){
        getMoneyPresenter.getMoney(userInfo.getToken());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initListener() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Unlike initData, a refresh sends both requests without checking for an empty id.
                getUserLoad();
                getMoney();
                // Ends the refresh animation after a fixed 1000 ms delay, not when the responses
                // arrive, so the header may close before or after the data updates.
                refreshlayout.finishRefresh(1000);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @OnClick({R.id.mine_setting, R.id.minecrafe_shape, R.id.ll_pending_payment, R.id.ll_pending_delivery, R.id.ll_pending_receipt, R.id.ll_pending_evaluation,
            R.id.ll_after_sale, R.id.ll_mine_integral, R.id.ll_mine_coupon, R.id.ll_mine_attention,
            R.id.ll_mine_collection, R.id.ll_mine_footprint, R.id.mine_share, R.id.mine_wallet, R.id.ll_all_order,R.id.mine_message,R.id.mine_recharge})
    public void onViewClicked(View view) {
        // Each case either opens a native activity or launches WebPageModule by class name with a
        // startUrl extra naming the page to load; the settings and personal page cases also pass
        // the user's icon or id from userInfo.
        switch (view.getId()) {
            case R.id.mine_message://消息中心
                String remindUrl = Constant.MESSAGE_REMIND;
                startActivity(new Intent(getActivity(), MineNoticeActivity.class).putExtra("remindUrl", remindUrl));
                break;
            case R.id.mine_setting://设置
                startActivity(new Intent().setClassName("com.veltera.miyou", "com.veltera.miyou.WebPageModule").putExtra("startUrl",
                        "file:///android_asset/widget/html/mine/setting.html").putExtra("icon", userInfo.getIcon()));
                break;
            case R.id.minecrafe_shape://个人主页/好嗨
                startActivity(new Intent().setClassName("com.veltera.miyou", "com.veltera.miyou.WebPageModule").putExtra("startUrl", "file:///android_asset/widget/html/mine/myPage.html").putExtra("id", userInfo.getId()));
                break;
            case R.id.ll_all_order://全部订单
                // All five order entries open the same page and differ only in the index string,
                // from "0" for all orders to "4" for pending evaluation.
                orderSend("0");
                break;
            case R.id.ll_pending_payment://待付款
                orderSend("1");
                break;
            case R.id.ll_pending_delivery://待发货
                orderSend("2");
                break;
            case R.id.ll_pending_receipt://待收货
                orderSend("3");
                break;
            case R.id.ll_pending_evaluation://待评价
                orderSend("4");
                break;
            case R.id.ll_after_sale://售后
                startActivity(new Intent().setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE).putExtra("startUrl", "file:///android_asset/widget/html/myIndent/shouhou.html"));
                break;
            case R.id.ll_mine_integral://我的积分
                startActivity(new Intent().setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE).putExtra("startUrl", "file:///android_asset/widget/html/mine/myIntegral.html"));
                break;
            case R.id.ll_mine_coupon://优惠券
                startActivity(new Intent().setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE).putExtra("startUrl", "file:///android_asset/widget/html/shoppings/coupons.html"));
                break;
            case R.id.ll_mine_attention://关注
                startActivity(new Intent().setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE).putExtra("startUrl", "file:///android_asset/widget/html/mine/concern.html"));
                break;
            case R.id.ll_mine_collection://心愿
                startActivity(new Intent().setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE).putExtra("startUrl", "file:///android_asset/widget/html/mine/myCollect.html"));
                break;
            case R.id.ll_mine_footprint://浏览记录
                startActivity(new Intent(getActivity(), RecordActivity.class));
                break;
            case R.id.mine_wallet://钱包
                startActivity(new Intent().setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE).putExtra("startUrl", Constant.INTENT_MINE_WALLET));
                break;
            case R.id.mine_recharge://充值
                startActivity(new Intent().setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE).putExtra("startUrl", Constant.INTENT_MINE_RECHARGE));
                break;
            case R.id.mine_share://分享App
                String shareUrl = Constant.SHAREURL;
                if (TextUtils.isEmpty(shareUrl)) {

                }
                // The dialog gets the app icon, a fixed title and invitation text, and the share
                // URL taken from Constant.
                UMImage Image = new UMImage(getActivity(), R.drawable.ic_miyou);
                shareDialog = new ShareDialog(getActivity(), getActivity(), "MENEO"
                        , "邀请好友注册，各种海淘精品服饰供大家挑选和购买，赶快加入吧", shareUrl, Image);
                shareDialog.setCanceledOnTouchOutside(true);
                shareDialog.show();

                // Width and padding are changed after show(), once the dialog window exists, so
                // the sheet spans the full screen width with no inset.
                WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                shareDialog.getWindow().setAttributes(lp);
                Window window = shareDialog.getWindow();
                window.getDecorView().setPadding(0, 0, 0, 0);

                // View.setBackground exists from API level 16 onward, so older devices keep the
                // default dialog background.
                if (Build.VERSION.SDK_INT >= 16) {
                    window.getDecorView().setBackground(getActivity().getResources().getDrawable(R.drawable.pupwindow));
                }

                //设置弹出框的位置
                window.setGravity(Gravity.BOTTOM);
                break;
        }
    }

    /**
     * Opens the order list page; str is passed unchanged as the index extra that selects the tab,
     * e.g. "3" for pending receipt.
     */
    private void orderSend(String str) {
        startActivity(new Intent().setClassName("com.veltera.miyou", "com.veltera.miyou.WebPageModule").putExtra("startUrl", "file:///android_asset/widget/html/myIndent/myIndent.html").putExtra("index", str));
    }

    @Override
    public void showFailedError(String errorInfo) {

    }

    @Override
    public void getUserLoad(UserLoadBean userLoadBean) {
        // Avatar, name, badges and counters are all read from the single DataBean in the response.
        UserLoadBean.DataBean dataBean = userLoadBean.getData();
        GlideUtils.displaySmallPhoto(getActivity(), icon, dataBean.getIcon());
        name.setText(dataBean.getName());
        // The four pending-order rows get their QBadgeView once; each call sets the current counts.
        if (badges.isEmpty()) {
            badges.add(new QBadgeView(getActivity()).bindTarget(ll_waitPay));
            badges.add(new QBadgeView(getActivity()).bindTarget(ll_waitSend));
            badges.add(new QBadgeView(getActivity()).bindTarget(ll_waitRecieve));
            badges.add(new QBadgeView(getActivity()).bindTarget(ll_waitComment));
        }
        // These indexes follow the insertion order above, so a new badge must be added at the same
        // position in both places.
        badges.get(0).setBadgeNumber(dataBean.getOrderWaitPayNum());
        badges.get(1).setBadgeNumber(dataBean.getOrderWaitSendNum());
        badges.get(2).setBadgeNumber(dataBean.getOrderWaitReceiveNum());
        badges.get(3).setBadgeNumber(dataBean.getOrderWaitCommentNum());
        // The empty-string prefix turns each count into text for setText.
        tv_mine_couponnum.setText("" + dataBean.getCouponNum());
        tv_mine_focousnum.setText("" + dataBean.getFocousNum());
        tv_mine_score.setText("" + dataBean.getScore());
        tv_mine_recordnum.setText("" + dataBean.getRecordNum());
        tv_mine_favournum.setText("" + dataBean.getFavourNum());
    }

    @Override
    public void getMoney(GetMoneyBean getMoneyBean) {
        // The balance is converted with Long.valueOf, formatted by StringUtils.changeF2Y, and
        // shown after a yuan sign and a space.
        tv_mine_money.setText("￥ "+ StringUtils.changeF2Y(Long.valueOf(getMoneyBean.getData())));
    }


    /**
     * Delivered on the main thread; a true message reloads userInfo from WebPageModule and resends
     * both requests without the empty-id check used in initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUserInfo(HomeUserInfoEvent event) {
        if (event.getMessgae()) {
            userInfo = WebPageModule.getUserInfo();
            getUserLoad();
            getMoney();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The registration lasts until onDestroy, so events are still received between
        // onDestroyView and destruction.
        EventBus.getDefault().unregister(this);

    }
}
