/*
 * Shows the fashion section: a header with publish, search and contacts icons, a three-page pager
 * with a tab strip that opens on the middle page, and either a profile strip or a login button.
 * Which of the last two shows depends on WebPageModule.getUserInfo(). That is read once 5 s after
 * initData and again on each HomeUserInfoEvent, and LoginOutStatusEvent clears it. Both events
 * arrive through EventBus, which is registered in initData and unregistered in onDestroyView. The
 * publish and contacts actions first check the camera permission, and if it is missing they resume
 * in onRequestPermissionsResult. The publish screen's result comes back to onActivityResult.
 */
package com.veltera.miyou.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.PermissionUtils;
import com.veltera.im.ImApplication;
import com.veltera.miyou.Constant;
import com.veltera.miyou.R;
import com.veltera.miyou.WebPageModule;
import com.veltera.miyou.contacts.FriendsActivity;
import com.veltera.miyou.event.HomeUserInfoEvent;
import com.veltera.miyou.event.LoginOutStatusEvent;
import com.veltera.miyou.ui.activity.FashionCenterActivity;
import com.veltera.miyou.ui.activity.FashionMessageActivity;
import com.veltera.miyou.ui.base.BaseFragment;
import com.veltera.miyou.utils.GlideUtils;
import com.veltera.miyou.utils.StringUtils;
import com.veltera.miyou.view.CircleImageView;
import com.veltera.miyou.view.EnhanceTabLayout;
import com.veltera.redbook.activity.FashionCommunityActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FashionFragment extends BaseFragment implements View.OnClickListener , PermissionUtils.OnClickListener {


    @BindView(R.id.viewpager_fashion)
    ViewPager mViewpager;
    @BindView(R.id.ll_islogin)
    LinearLayout ll_islogin;
    @BindView(R.id.circle_fashion)
    CircleImageView img;
    @BindView(R.id.fashion_name)
    TextView tv_name;
    @BindView(R.id.btn_concent)
    Button btn_concent;
    @BindView(R.id.img_fashion_msg)
    ImageView img_fashion_msg;
    @BindView(R.id.btn_tologin)
    Button btn_tologin;
    @BindView(R.id.enhance_tab_layout)
    EnhanceTabLayout enhance_tab_layout;

    /**
     * One tab title per page, in the same order as fragments; index 1 is the page shown first.
     */
    private String[] titles = {"关注", "发现", "附近"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private boolean isFirst;


    /**
     * Request codes: the two camera codes tell onRequestPermissionsResult which action to resume,
     * and RESULT_IMAGELAB marks the publish screen's result in onActivityResult, so all three must
     * stay distinct.
     */
    private static final int REQUEST_CAMERA_CODE = 200;
    private static final int REQUEST_CAMERA_CODE_FRIENDS = 300;
    private static final int RESULT_IMAGELAB = 600;
    private PermissionUtils permissionUtils;

    /**
     * Replaced on every HomeUserInfoEvent and reset to a blank UserInfo on logout; setData reads
     * its icon and name.
     */
    UserInfo userInfo;

    String remindUrl = Constant.MESSAGE_REMIND;
    String friendUrl = Constant.MESSAGE_FRIEND;
    String deleFriendUrl = Constant.MESSAGE_FRIEND_DELETE;

    @Override
    protected int getLayoutId() {
        return R.layout.fr_fashion;
    }

    @Override
    public void initView(View view) {
        initHeaderWidget();
        setTitleVisible(View.VISIBLE);
        setMiddleTitle(getString(R.string.tab_fashion));
        setLeftIMGbitmap(R.mipmap.icon_fashion_release);
        setRightIMGbitmap1(R.mipmap.icon_search);
        setRightIMGbitmap2(R.mipmap.icon_addr_book);
        // All three header icons report to onClick below, which tells them apart by view id.
        setRightIMGListener1(this);
        setLeftIMGListener(this);
        setRightIMGListener2(this);
    }

    @Override
    public void initData() {
        // EventBus throws if the same subscriber registers twice, and initData can run again on a
        // rebuilt view, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        permissionUtils = new PermissionUtils();
        permissionUtils.setOnClickListener(this);
        // Posted on the looper of the thread calling initData and run after 5000 ms. An empty id
        // changes nothing, id "1" shows the login button, and any other id shows avatar and name.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                userInfo = WebPageModule.getUserInfo();
                if (!StringUtils.isEmpty(userInfo.getId())) {
                    if ("1".equals(userInfo.getId())) {
                        ll_islogin.setVisibility(View.GONE);
                        btn_tologin.setVisibility(View.VISIBLE);
                    } else {
                        setData();
                    }
                }
            }
        }, 5000);
        //对fragment、viewpager、tablayout进行初始化绑定
        // initData runs again when the view is rebuilt: the pages and tabs are built anew.
        fragments.clear();
        fragments.add(new FashionAttentionFragment());
        fragments.add(new FashionFindFragment());
        fragments.add(new FashionNearbyFragment());

        // With a limit of 1, the pages beside the current one stay alive; from the middle page
        // that holds all three.
        mViewpager.setOffscreenPageLimit(1);
        // Pages come from the child fragment manager, so they belong to this fragment.
        // getPageTitle returns PagerAdapter's default, which is null, so the visible titles come
        // from the tabs added below.
        mViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return super.getPageTitle(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);

            }
        });

        // Opens on page 1, matching the tab selected at the end of initData.
        mViewpager.setCurrentItem(1);

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        enhance_tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("log", "onTabSelected");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        // Clearing first keeps a repeated initData from appending a second set of three tabs.
        enhance_tab_layout.getTabLayout().removeAllTabs();
        for (int i = 0; i < titles.length; i++) {
            enhance_tab_layout.addTab(titles[i]);
        }
        // Keeps the tab strip's selection in step when the user swipes pages.
        mViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(enhance_tab_layout.getTabLayout()));
        enhance_tab_layout.setupWithViewPager(mViewpager);

        // Three titles are added above, so index 1 exists and tab is not null here.
        TabLayout.Tab tab = enhance_tab_layout.getTabLayout().getTabAt(1);
        tab.select();

    }

    /**
     * Swaps the login button for the profile strip and fills it from userInfo, which must already
     * be set by the caller.
     */
    private void setData() {
        ll_islogin.setVisibility(View.VISIBLE);
        btn_tologin.setVisibility(View.GONE);
        GlideUtils.displaySmallPhoto(getActivity(), img, userInfo.getIcon());
        tv_name.setText(userInfo.getName());
    }

    /**
     * Publish and contacts run only when the camera check passes at once; otherwise they resume
     * from onRequestPermissionsResult. Search opens the web page module by class name with the
     * search URL as startUrl.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_btn_leftimg:
                //发朋友圈
                if (checkPermissionsAll(PermissionUtils.CAMERA, REQUEST_CAMERA_CODE)) {
                    sendFashion();
                }
                break;
            case R.id.title_btn_right1://搜索
                startActivity(new Intent().setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE)
                        .putExtra("startUrl", Constant.INTENT_SEARCH));
            break;
            case R.id.title_btn_right2:
                if (checkPermissionsAll(PermissionUtils.CAMERA, REQUEST_CAMERA_CODE_FRIENDS)) {
                    startActivity(new Intent(getActivity(), FriendsActivity.class).putExtra("url", friendUrl).putExtra("deleFriendUrl", deleFriendUrl).putExtra("isShowRight", "1"));
                }
                break;
        }
    }

    /**
     * 打开时尚社区页面并等待返回结果
     */
    private void sendFashion() {
        String goodsSearch = Constant.URL_GOODSEARCH; //商品搜索
        String hotSearchAll = Constant.URL_HOTSEARCH; //热搜接口
        Intent intent = new Intent(getActivity(), FashionCommunityActivity.class);
        intent.putExtra("goodsSearch", goodsSearch);
        intent.putExtra("hotSearchAll", hotSearchAll);
        // The result carries RESULT_IMAGELAB so onActivityResult can pick it out.
        startActivityForResult(intent, RESULT_IMAGELAB);
    }

    /**
     * Below API 23 (M) permissions are granted at install, so it returns true at once. Otherwise
     * it returns true only if all are granted, and in any other case it raises the request with
     * requestCode and returns false.
     */
    private boolean checkPermissionsAll(String type, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isAllGranted = PermissionUtils.checkPermissionAllGranted(getActivity(), type);
            if (!isAllGranted) {
                // 权限未全部授予时申请权限
                PermissionUtils.requestPermissions(getActivity(), type, requestCode);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when the finished screen sent back no Intent.
        if (null == data) {
            return;
        }
        if (requestCode == RESULT_IMAGELAB) {
            String result = data.getStringExtra("result");
            if (null != result) {
                try {
                    // optInt yields 0 when imgNum is missing or not a number. For example,
                    // {"imgNum":2} sends an ImageLab event to the web layer, while {"imgNum":0} or
                    // a result without the key opens the local publishing page.
                    int imgNum = new JSONObject(result).optInt("imgNum");
                    if (imgNum > 0) {
                        // Runs on a new thread: it waits 500 ms, then passes a freshly parsed copy
                        // of result to WebPageModule.sendEventToHtml5 with event type "ImageLab".
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    //调用异步方法,参数事件类型
                                    WebPageModule.sendEventToHtml5("ImageLab", new JSONObject(result));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    } else {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The Intent targets WebPageModule with the application
                                    // context; the raw result string goes along as the "list"
                                    // extra.
                                    Intent intent = new Intent(ImApplication.getInstance(), WebPageModule.class);
                                    intent.putExtra("startUrl", "file:///android_asset/widget/html/style/style_fabu.html");
                                    intent.putExtra("list", result);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                } catch (JSONException e) {
                    // A result that is not valid JSON is only printed, and nothing is opened.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Under REQUEST_CAMERA_CODE, a denial opens the app's settings page instead of retrying
        // the request.
        if (requestCode == REQUEST_CAMERA_CODE) {
            // An empty result, as on an interrupted request, counts as denied; otherwise every
            // permission asked for must be granted.
            boolean isPermissionOk = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isPermissionOk = false;
                    break;
                }
            }
            if (isPermissionOk) {
                sendFashion();
            } else {
                PermissionUtils.openAppDetailsInit(getActivity());
            }
        } else if (requestCode == REQUEST_CAMERA_CODE_FRIENDS) {
            // Under the contacts code, the friends screen opens whatever grantResults holds.
            startActivity(new Intent(getActivity(), FriendsActivity.class).putExtra("url", friendUrl).putExtra("deleFriendUrl", deleFriendUrl).putExtra("isShowRight", "1"));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initData, so events stop once the views bound in this
        // fragment are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The concern button opens the fashion centre, the message icon opens messages with the
     * remind, friend and delete-friend URLs, and the login button opens the local login page.
     */
    @OnClick({R.id.btn_concent, R.id.img_fashion_msg, R.id.btn_tologin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_concent:
                startActivity(new Intent(getActivity(), FashionCenterActivity.class));
                break;
            case R.id.img_fashion_msg:
                startActivity(new Intent(getActivity(), FashionMessageActivity.class).putExtra("remindUrl", remindUrl).putExtra("friendUrl", friendUrl).putExtra("deleFriendUrl", deleFriendUrl));
                break;
            case R.id.btn_tologin:
                startActivity(new Intent().setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE)
                        .putExtra("startUrl", "file:///android_asset/widget/html/login/login.html"));
                break;
        }
    }

    /**
     * Runs on the main thread and acts only when the event's flag is true. Here both "1" and "0"
     * show the login button, while any other id shows the profile strip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUserInfo(HomeUserInfoEvent userInfoEvent) {
        if (userInfoEvent.getMessgae()) {
            userInfo = WebPageModule.getUserInfo();
            String userId = userInfo.getId();
            if ("1".equals(userId) || "0".equals(userId)) {
                ll_islogin.setVisibility(View.GONE);
                btn_tologin.setVisibility(View.VISIBLE);
            } else {
                setData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOutStatus(LoginOutStatusEvent loginOutStatusEvent) {
        if (loginOutStatusEvent.getMessgae()) {
            // A blank UserInfo takes the place of the old user, so later reads of userInfo no
            // longer see the logged-out account.
            userInfo = new UserInfo();
            ll_islogin.setVisibility(View.GONE);
            btn_tologin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Required by PermissionUtils.OnClickListener; neither choice does anything in this fragment.
     */
    @Override
    public void onConfirmClicked() {

    }

    @Override
    public void onCancelClicked() {

    }
}
