/*
 * Runs the app's five-tab main screen and a background location lookup. initData fills a pager
 * with five fragments in tab order, wires each tab's icon, label and container to onClick, and
 * selects tab 0. setFragment is the only code that repaints the tab bar and moves the pager;
 * clicks, page changes and ChangeFramEvent posts all end there. Tab 4 is gated by the static
 * userId: while it is "0" or "1", a login web page opens instead. Location starts only once the
 * runtime permission check passes, runs through the LocationSource callbacks activate and
 * deactivate, and keeps the last good fix in latitude and longitude.
 */
package com.veltera.miyou.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.MsgCache;
import com.veltera.im.ImApplication;
import com.veltera.miyou.R;
import com.veltera.miyou.event.ChangeFramEvent;
import com.veltera.miyou.ui.base.AppActivityManager;
import com.veltera.miyou.ui.base.BaseActivity;
import com.veltera.miyou.ui.fragment.BookFragment;
import com.veltera.miyou.ui.fragment.ClassificationFragment;
import com.veltera.miyou.ui.fragment.FashionFragment;
import com.veltera.miyou.ui.fragment.HomeFragment;
import com.veltera.miyou.ui.fragment.MineFragment;
import com.veltera.miyou.utils.StringUtils;
import com.veltera.miyou.utils.ToastUtils;
import com.veltera.miyou.view.NoSlideViewPager;
import com.veltera.miyou.view.StatusBarCompat;
import com.veltera.miyou.view.StatusBarUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for every tab view, as the map's location source and as the
 * location client's listener.
 */
public class MeneoMainActivity extends BaseActivity implements View.OnClickListener, LocationSource, AMapLocationListener {
    /**
     * Holds the instance that last ran initView. It is public and static, so it can be read
     * without a reference to the activity.
     */
    public static MeneoMainActivity meneoMainActivity;
    private static final String TAG = "MeneoMainActivity";
    /**
     * Shared by all instances. "0" is the starting value and "1" is what setUserId writes; the
     * tab-4 checks treat both as not logged in. A mine-tab tap overwrites it with a non-empty
     * cached user id.
     */
    private static String userId = "0";
    /**
     * Only results carrying this code start location; any other code is passed on to the
     * fragments.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 100;//权限申请自定义码

    @BindView(R.id.main_viewPager)
    NoSlideViewPager viewPager;
    @BindView(R.id.main_bottom_btn_home)
    Button btn_home;
    @BindView(R.id.main_bottom_btn_classification)
    Button btn_classification;
    @BindView(R.id.main_bottom_btn_fashion)
    Button btn_fashion;
    @BindView(R.id.main_bottom_btn_book)
    Button btn_book;
    @BindView(R.id.main_bottom_btn_mine)
    Button btn_mine;
    @BindView(R.id.main_bottom_shineButton_tv_home)
    TextView tv_home;
    @BindView(R.id.main_bottom_shineButton_tv_planter)
    TextView tv_classification;
    @BindView(R.id.main_bottom_shineButton_tv_land)
    TextView tv_fashion;
    @BindView(R.id.main_bottom_shineButton_tv_mine)
    TextView tv_mine;
    @BindView(R.id.main_bottom_rl_home)
    RelativeLayout rl_home;
    @BindView(R.id.main_bottom_rl_planter)
    RelativeLayout rl_planter;
    @BindView(R.id.main_bottom_rl_land)
    RelativeLayout rl_land;
    @BindView(R.id.main_bottom_rl_statistical)
    RelativeLayout rl_statistical;
    @BindView(R.id.main_bottom_rl_person)
    RelativeLayout rl_person;
    @BindView(R.id.main_bottom_shineButton_tv_statistical)
    TextView tv_statistical;

    /**
     * Time of the last back press that showed the exit toast; it is 0 until then.
     */
    private long timeMillis;
    /**
     * List order is the tab index (0 home, 1 classification, 2 fashion, 3 book, 4 mine); the pager
     * adapter and setFragment both rely on it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> stringList;
    private HomeFragment homeFragment;
    /**
     * Index last passed to setFragment; onClick uses it to tell a repeat tap on home from a switch
     * to home.
     */
    private int changeFrame;

    //定位
    private AMap mAMap;//高德地图对象
    /**
     * Non-null between activate and deactivate; onLocationChanged ignores fixes while it is null.
     */
    private OnLocationChangedListener mListener;
    /**
     * Created lazily in activate, then stopped, destroyed and cleared in deactivate.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;


    /**
     * Last successful fix; both values stay 0.0 until a fix with error code 0 arrives.
     */
    double latitude;
    double longitude;

    /**
     * User last read from the cache on a mine-tab tap; it may be null.
     */
    UserInfo userinfo;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_meneo_main;
    }

    @Override
    public void initView() {
        meneoMainActivity = this;
        StatusBarCompat.translucentStatusBar(this);
        StatusBarUtils.StatusBarLightMode(this, StatusBarUtils.StatusBarLightMode(this));
        // With five pages, a limit of 4 keeps every other page in range of whichever page is
        // current, so all five fragments stay created while switching (from page 0, pages 1 to 4
        // are all within 4).
        viewPager.setOffscreenPageLimit(4);
    }

    @Override
    public void initData() {
        initListener();
        changeFrame = 0;
        homeFragment = new HomeFragment();
        fragments.add(homeFragment);
        fragments.add(new ClassificationFragment());
        fragments.add(new FashionFragment());
        fragments.add(new BookFragment());
        fragments.add(new MineFragment());
        // Returns the same fragment instances from the list, so homeFragment is the object shown
        // on page 0; getCount is 5.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Comes after setAdapter because it moves the pager; it also paints the home tab as
        // selected.
        setFragment(0);
        // EventBus throws when a subscriber that is already registered registers again, so
        // registration is checked first.
        if (!EventBus.getDefault().isRegistered(this))//加上判断
        {
            EventBus.getDefault().register(this);
        }
        permission();
    }

    /**
     * Runtime permissions exist from API 23 (M) on. Below that they are granted at install, so
     * location starts directly.
     */
    private void permission() {
        //6.0以上需要动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showContacts();
        } else {
            initLocation();
        }
    }

    /**
     * 初始化地图
     */
    private void initLocation() {
        // The AMap is built once and reused on later calls, such as after a permission grant. The
        // MapView made here is not added to any layout; only its map object is kept.
        if (mAMap == null) {
            mAMap = new MapView(this).getMap();
        }
        setUpMap();
    }

    /**
     * 地图显示位置监听
     */
    private void setUpMap() {
        // The option and client used below are created only in activate(), which is reached only
        // through the map holding this source, so they must exist before setOnceLocation runs.
        mAMap.setLocationSource(this);
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);
        mAMap.setMyLocationEnabled(true);
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        // Reuses the option object built in activate, so its accuracy mode is kept, and asks for a
        // single fix before applying it and starting again.
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();//开始定位
        // Pinning the minimum at 16 and zooming to 16 makes the camera start at level 16. The
        // limit is then lifted so the user can zoom out again.
        mAMap.setMinZoomLevel(Float.valueOf("16"));
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(Float.valueOf("16")));
        mAMap.resetMinMaxZoomPreference(); //取消地图的最小缩放级别的限制
        // Net effect: the my-location button enabled at the top of this method ends up hidden.
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
    }


    @Override
    public void onClick(View v) {
        // Each tab has three clickable views (container, icon and label) that share one case, so a
        // tap anywhere on a tab does the same thing.
        switch (v.getId()) {
            case R.id.main_bottom_rl_home:
            case R.id.main_bottom_btn_home:
            case R.id.main_bottom_shineButton_tv_home:
                // A tap on home while home is already shown calls the home fragment's toTop
                // instead of reselecting tab 0.
                if (changeFrame == 0) {
                    homeFragment.toTop();
                } else {
                    setFragment(0);
                }
                break;
            case R.id.main_bottom_rl_planter:
            case R.id.main_bottom_btn_classification:
            case R.id.main_bottom_shineButton_tv_planter:
                setFragment(1);
                break;
            case R.id.main_bottom_rl_land:
            case R.id.main_bottom_btn_fashion:
            case R.id.main_bottom_shineButton_tv_land:
                setFragment(2);
                break;
            case R.id.main_bottom_rl_statistical:
            case R.id.main_bottom_btn_book:
            case R.id.main_bottom_shineButton_tv_statistical:
                setFragment(3);
                break;
            case R.id.main_bottom_rl_person:
            case R.id.main_bottom_btn_mine:
            case R.id.main_bottom_shineButton_tv_mine:

                // The cached user is read again on each tap. A missing user or an empty id leaves
                // userId unchanged: after setUserId() with nothing cached it stays "1" and the
                // login page opens.
                userinfo = ((UserInfo) MsgCache.get(ImApplication.getInstance()).getAsObject("user_info"));
                if (userinfo != null) {
                    if (!StringUtils.isEmpty(userinfo.getId())) {
                        userId = userinfo.getId();
                    }

                }

                // When not logged in, the login page opens in another activity, and the tab bar
                // stays on its current tab because setFragment is not called.
                if ("1".equals(userId) || "0".equals(userId)) {
                    startActivity(new Intent()
                            .setClassName("com.veltera.miyou","com.veltera.miyou.WebPageModule")
                            .putExtra("startUrl","file:///android_asset/widget/html/login/login.html"));
                } else {
                    setFragment(4);
                }
                break;
        }
    }

    /**
     * 适配器监听
     */
    public void initListener() {
        btn_home.setOnClickListener(this);
        btn_classification.setOnClickListener(this);
        btn_fashion.setOnClickListener(this);
        btn_book.setOnClickListener(this);
        btn_mine.setOnClickListener(this);

        tv_home.setOnClickListener(this);
        tv_classification.setOnClickListener(this);
        tv_fashion.setOnClickListener(this);
        tv_mine.setOnClickListener(this);
        tv_statistical.setOnClickListener(this);

        rl_home.setOnClickListener(this);
        rl_land.setOnClickListener(this);
        rl_planter.setOnClickListener(this);
        rl_statistical.setOnClickListener(this);
        rl_person.setOnClickListener(this);

        // Fires when the pager's page changes, including changes made by setFragment itself; it
        // then calls setFragment again with the same index, which repeats the same styling.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 4 checks the static userId as it stands, without rereading the cache as the
                // mine-tab click does; with "0" or "1" the login page opens.
                if (position == 4) {
                    if ("1".equals(userId) || "0".equals(userId)) {
                        startActivity(new Intent()
                                .setClassName("com.veltera.miyou","com.veltera.miyou.WebPageModule")
                                .putExtra("startUrl","file:///android_asset/widget/html/login/login.html"));
                    } else {
                        setFragment(position);
                    }
                } else {
                    setFragment(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Marks tab `position` as selected: its icon gets the selected image and its label turns
     * black, and every other tab turns unselected and gray. The pager then moves to that page.
     * Labels pair with tabs as tv_classification 1, tv_fashion 2, tv_statistical 3. A value outside 0..4
     * updates only changeFrame.
     */
    public void setFragment(int position) {
        changeFrame = position;
        switch (position) {
            case 0:
                // Every branch sets all five icons and all five labels, so the bar never keeps a
                // highlight from the previous tab.
                btn_home.setBackgroundResource(R.mipmap.icon_meneo_home);
                btn_classification.setBackgroundResource(R.mipmap.icon_meneo_classification_unselecet);
                btn_fashion.setBackgroundResource(R.mipmap.icon_meneo_fashion_unselecet);
                btn_book.setBackgroundResource(R.mipmap.icon_meneo_book_unselecet);
                btn_mine.setBackgroundResource(R.mipmap.icon_meneo_mine_unselecet);
                tv_home.setTextColor(ContextCompat.getColor(this, R.color.black));
                tv_classification.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tv_fashion.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tv_statistical.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tv_mine.setTextColor(ContextCompat.getColor(this, R.color.text_gray));

                viewPager.setCurrentItem(0);
                break;
            case 1:
                btn_home.setBackgroundResource(R.mipmap.icon_meneo_home_unselecet);
                btn_classification.setBackgroundResource(R.mipmap.icon_meneo_classification);
                btn_fashion.setBackgroundResource(R.mipmap.icon_meneo_fashion_unselecet);
                btn_book.setBackgroundResource(R.mipmap.icon_meneo_book_unselecet);
                btn_mine.setBackgroundResource(R.mipmap.icon_meneo_mine_unselecet);
                tv_home.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tv_classification.setTextColor(ContextCompat.getColor(this, R.color.black));
                tv_fashion.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tv_statistical.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tv_mine.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                viewPager.setCurrentItem(1);
                break;
            case 2:
                btn_home.setBackgroundResource(R.mipmap.icon_meneo_home_unselecet);
                btn_classification.setBackgroundResource(R.mipmap.icon_meneo_classification_unselecet);
                btn_fashion.setBackgroundResource(R.mipmap.icon_meneo_fashion);
                btn_book.setBackgroundResource(R.mipmap.icon_meneo_book_unselecet);
                btn_mine.setBackgroundResource(R.mipmap.icon_meneo_mine_unselecet);

                tv_home.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tv_classification.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tv_fashion.setTextColor(ContextCompat.getColor(this, R.color.black));
                tv_statistical.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tv_mine.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                viewPager.setCurrentItem(2);
                break;
            case 3:
                btn_home.setBackgroundResource(R.mipmap.icon_meneo_home_unselecet);
                btn_classification.setBackgroundResource(R.mipmap.icon_meneo_classification_unselecet);
                btn_fashion.setBackgroundResource(R.mipmap.icon_meneo_fashion_unselecet);
                btn_book.setBackgroundResource(R.mipmap.icon_meneo_book);
                btn_mine.setBackgroundResource(R.mipmap.icon_meneo_mine_unselecet);
                tv_home.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tv_classification.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tv_fashion.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tv_statistical.setTextColor(ContextCompat.getColor(this, R.color.black));
                tv_mine.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                viewPager.setCurrentItem(3);
                break;
            case 4:
                btn_home.setBackgroundResource(R.mipmap.icon_meneo_home_unselecet);
                btn_classification.setBackgroundResource(R.mipmap.icon_meneo_classification_unselecet);
                btn_fashion.setBackgroundResource(R.mipmap.icon_meneo_fashion_unselecet);
                btn_book.setBackgroundResource(R.mipmap.icon_meneo_book_unselecet);
                btn_mine.setBackgroundResource(R.mipmap.icon_meneo_mine);
                tv_home.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tv_classification.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tv_fashion.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tv_statistical.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tv_mine.setTextColor(ContextCompat.getColor(this, R.color.black));
                viewPager.setCurrentItem(4);
                break;
        }
    }

    /**
     * If any one of the three permissions is missing, all three are requested together, and the
     * result arrives in onRequestPermissionsResult with code LOCATION_PERMISSION_REQUEST. With all
     * three granted, location starts at once.
     */
    public void showContacts() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ) {
            Toast.makeText(getApplicationContext(), "没有权限,请手动开启定位权限", Toast.LENGTH_SHORT).show();
            // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, LOCATION_PERMISSION_REQUEST);
        } else {
            //说明已经获取到该权限
            initLocation();
        }
    }

    /**
     * 处理定位权限申请结果,
     * 第一个权限获取成功则初始化定位, 否则提示.
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST:
                // Only the first result is checked, which is ACCESS_COARSE_LOCATION in the order
                // showContacts requests them. An empty array, as when the request is interrupted,
                // falls through to the failure toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initLocation();
                } else {
                    // 没有获取到权限，做特殊处理
                    Toast.makeText(getApplicationContext(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Codes other than the location one are passed to each fragment the support
                // manager holds, so fragments whose requests went through the activity still get
                // their results.
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
        }
    }

    /**
     * Sets the shared userId to "1", a value the tab-4 checks treat the same as "0".
     */
    public static void setUserId() {
        userId= "1";
    }

    /**
     * Delivered on the main thread, so setFragment can touch the views directly. Events whose
     * getMessgae() is false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeFramEvent(ChangeFramEvent event) {
        if (event.getMessgae()) {
            setFragment(event.getPosition());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // The app exits only when a second back press comes within 2000 ms. First press at
            // 10000 with timeMillis 0 gives 10000 > 2000, so the toast shows and timeMillis
            // becomes 10000. A press at 11500 gives 1500 and exits; one at 12500 gives 2500 and
            // only shows the toast again. Presses exactly 2000 ms apart also exit.
            if (System.currentTimeMillis() - timeMillis > 2000) {
                ToastUtils.showToastWithbg(getApplicationContext(), getString(R.string.main_str_exit));
                timeMillis = System.currentTimeMillis();

            } else {
                // Finishes this screen, calls AppActivityManager's exitApp, then ends the process
                // with status 0.
                finish();
                exitApplication();
                System.exit(0);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 退出程序
     */
    protected void exitApplication() {
        AppActivityManager.getInstance().exitApp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops and releases the location client, whichever way the screen goes.
        deactivate();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        Log.d(TAG, "onLocationChanged: ");
        // Fixes are used only while a map listener is attached. A fix with a non-zero error code
        // shows a failure toast and leaves the stored coordinates unchanged.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                longitude = amapLocation.getLongitude();
                latitude = amapLocation.getLatitude();

            } else {
                String errText = "定位失败";
                ToastUtils.shortToast(this, errText);
            }
        }
    }

    /**
     * Returns the boxed value, which is 0.0 rather than null before any successful fix;
     * getLatitude behaves the same way.
     */
    public Double getLongitude() {
        return longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        Log.d(TAG, "activate: ");
        // The map listener is replaced on each call, but the client and option are built only when
        // no client exists, so a second activate does not restart location.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //开始定位
            mlocationClient.startLocation();
        }

    }

    @Override
    public void deactivate() {
        Log.d(TAG, "deactivate: ");
        // Clearing the listener first means any late fix is ignored by onLocationChanged; nulling
        // the client lets the next activate build a fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }
}
