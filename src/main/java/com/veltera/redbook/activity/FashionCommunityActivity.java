/*
 * Hosts an album picker and a camera fragment in one frame, switched by a two-tab indicator, and
 * stores the launching intent's extras in static fields. onCreate must run initFragment before
 * onStart, which finds the app bar inside the album fragment's view and caches its
 * InAppBarBehavior. dispatchTouchEvent then locks that app bar while a touch starts on it fully
 * expanded, and collapses it after a long upward drag that ends on it. A result for request
 * RESULT_IMAGELAB is relayed to this activity's caller, which then closes.
 */
package com.veltera.redbook.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.InAppBarBehavior;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.veltera.im.manager.DialogManager;
import com.veltera.redbook.R;
import com.veltera.redbook.fragment.SelectPhotoFragment;
import com.veltera.redbook.fragment.TakePicturesFragment;
import com.veltera.redbook.listener.OnSelectPhotoListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FashionCommunityActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnSelectPhotoListener {
    TabLayout indicator;
    RecyclerView recyclerView;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private float mStartX, mMoveY;
    private int mOffset;                 //当前偏移
    private int mCurrentPage;            //当前页面
    private boolean mReturn;
    /**
     * Public static, so they are read without an instance, and each onCreate overwrites the values
     * left by an earlier launch.
     */
    public static String goodsSearch, hotSearchAll, dataContent;
    public static int imgNum;
    public AppBarLayout appBarLayout;
    AppCompatDialog loadingDialog;
    InAppBarBehavior appBarBehavior;
    private boolean mIsNested = false, isExpand = false;
    private float mStartY = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fashion_community;
    }

    private static final int RESULT_IMAGELAB = 0x258;
    private SelectPhotoFragment selectPhotoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        goodsSearch = intent.getStringExtra("goodsSearch");
        hotSearchAll = intent.getStringExtra("hotSearchAll");
        dataContent = intent.getStringExtra("dataContent");
        // imgNum counts the "picture" array of the JSON text; for {"picture":[a,b,c]} it is 3, and
        // a missing key throws JSONException, giving 0.
        if (dataContent != null && !dataContent.equals("")) {
            try {
                JSONArray dataset = new JSONObject(dataContent).getJSONArray("picture");
                imgNum = dataset.length();
            } catch (JSONException e) {
                // On a parse failure, imgNum is 0, as for a launch without data.
                imgNum = 0;
                e.printStackTrace();
            }
        } else {
            imgNum = 0;
        }
        indicator = (TabLayout) findViewById(R.id.indicator);
        initFragment("");
        initIndicator();
    }

    /**
     * 初始化相册和拍照两个fragment
     */
    private void initFragment(String content) {
        loadingDialog = DialogManager.createLoadingDialog(this);
        // After a recreation the fragment manager has put back the fragments it saved; reuse them.
        selectPhotoFragment = (SelectPhotoFragment) getSupportFragmentManager().findFragmentByTag(SelectPhotoFragment.class.getSimpleName());
        if (selectPhotoFragment == null)
            selectPhotoFragment = new SelectPhotoFragment();
        // List order fixes index 0 as album and 1 as camera, matching the tab positions added in
        // initIndicator.
        mFragmentList.add(selectPhotoFragment);
        Fragment takePictures = getSupportFragmentManager().findFragmentByTag(TakePicturesFragment.class.getSimpleName());
        mFragmentList.add(takePictures != null ? takePictures : new TakePicturesFragment());
        // The album tab is added already selected before the listener is set, so the listener
        // never fires for it and the album fragment is shown here instead.
        switchFragment(0);
        // Lets the album fragment call onSelectPhotoNextBegin and onSelectPhotoNextEnd around its
        // next step.
        selectPhotoFragment.setOnSelectNextListener(this);
    }

    /**
     * 指示器
     */
    private void initIndicator() {
        indicator.addTab(indicator.newTab().setText("相册"), true);
        indicator.addTab(indicator.newTab().setText("拍照"), false);
        indicator.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * fragment的切换
     */
    private void switchFragment(int where) {

        // where must be 0 or 1, the indexes filled by initFragment.
        final Fragment fragment = mFragmentList.get(where);
        if (!fragment.isAdded()) {
            // The tag is the simple class name, the same one initFragment looks up, so a recreated
            // activity finds these instances again.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.framelayout, fragment, fragment.getClass().getSimpleName())
                    .commitAllowingStateLoss();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .show(fragment)
                    .commitAllowingStateLoss();
        }
        // Only added fragments are hidden; the camera fragment is not added until its tab is first
        // chosen.
        for (Fragment mFragment : mFragmentList) {
            if (mFragment == fragment || !mFragment.isAdded())
                continue;
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(mFragment)
                    .commitAllowingStateLoss();
        }
        mCurrentPage = where;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Looked up once, from the album fragment's layout, so that fragment's view must already
        // exist when onStart first runs.
        if (appBarLayout == null) {
            Log.e(TAG, "onStart: appBarLayout");
            appBarLayout = (AppBarLayout) selectPhotoFragment.getView().findViewById(R.id.appBarLayout);
        }
        if (appBarBehavior == null) {
            // Requires the app bar's behavior to be an InAppBarBehavior; dispatchTouchEvent uses
            // it to animate the collapse.
            appBarBehavior = (InAppBarBehavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            Log.e(TAG, "onStart: appBarBehavior");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_IMAGELAB with non-null data is handled: its "result" string is returned as
        // RESULT_OK under the same key and the activity finishes; other codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_IMAGELAB:
                    if (data != null) {
                        String result = data.getStringExtra("result");
                        Intent intent = new Intent();
                        intent.putExtra("result", result);
                        setResult(Activity.RESULT_OK, intent);
                        Log.e(TAG, result.toString());
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }

    }


    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                // bottom equal to height means the app bar is fully expanded; a touch starting
                // inside it then clears the scroll flags so dragging the header cannot scroll it.
                if (appBarLayout.getBottom()==appBarLayout.getHeight() && ev.getY() <= appBarLayout.getHeight()) {
                    Log.e(TAG, "dispatchTouchEvent: MotionEvent.ACTION_DOWN");
                    final View appLbarChild = appBarLayout.getChildAt(0);
                    final AppBarLayout.LayoutParams appBarParams = (AppBarLayout.LayoutParams) appLbarChild.getLayoutParams();
                    // 不滚动
                    final int scrollFlags = 0;
                    appBarParams.setScrollFlags(scrollFlags);
                }
                break;

            case MotionEvent.ACTION_UP:
                // Collapses only for an upward drag that starts below the app bar and ends inside
                // it more than 200 px above its bottom; with height 600, start 900 and end 350 it
                // collapses (600-350=250), but end 450 gives 150 and does not.
                if (ev.getY() < mStartY && mStartY > appBarLayout.getHeight() && appBarLayout.getHeight() > ev.getY() && appBarLayout.getHeight() - ev.getY() > 200) {
                    Log.e(TAG, "dispatchTouchEvent: MotionEvent.ACTION_UP");
                    appBarBehavior.animateOffsetTo(-appBarBehavior.scrollingY);

                }
                final View appLbarChild1 = appBarLayout.getChildAt(0);
                final AppBarLayout.LayoutParams appBarParams1 = (AppBarLayout.LayoutParams) appLbarChild1.getLayoutParams();
                // The full scroll flag set is restored on every release, whether or not the press
                // cleared it.
                final int scrollFlags1 = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP;
                appBarParams1.setScrollFlags(scrollFlags1);
                appLbarChild1.setLayoutParams(appBarParams1);
                // Reset so the next gesture's check starts from its own press position.
                mStartY = 0;
                break;

        }
        // The event is always passed on and never consumed here, so child views still get every
        // touch.
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onSelectPhotoNextBegin() {
        // Created in initFragment and shown while the album fragment works on its next step.
        loadingDialog.show();
    }

    @Override
    public void onSelectPhotoNextEnd() {
        // Dismissed when the album fragment reports that step has ended.
        loadingDialog.dismiss();
    }

}
