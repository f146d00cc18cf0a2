/*
 * Locks the screen to portrait as soon as the activity is created and gives subclasses helpers for
 * status-bar layout and runtime permissions. The status-bar helpers work on an optional view with
 * id status_bar and do nothing when the current layout lacks it. checkPermissionsAll either
 * confirms a permission or starts a request for it.
 */
package com.telteza;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.veltera.baseim.utils.CommonUtil;
import com.veltera.baseim.utils.PermissionUtils;

public class BaseActivity extends AppCompatActivity  {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
    }

    /**
     * From Lollipop on, the layout-stable and layout-fullscreen flags let content draw behind the
     * status bar, and the bar is made transparent. On older releases the status_bar view is hidden
     * instead, if the layout has one.
     */
    public  void setStatusBarHeightAPI21(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
            // 透明状态栏
            getWindow().setStatusBarColor(Color.TRANSPARENT);

        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP &&
                findViewById(R.id.status_bar) != null) {

            findViewById(R.id.status_bar).setVisibility(View.GONE);
            CommonUtil.getStatusBarHeight(getApplication());

        }
    }

    /**
     * 隐藏顶部栏
     */
    public void hideStatusBarView(){
        // Acts only from Lollipop on and only when the layout contains status_bar; otherwise the
        // call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                findViewById(R.id.status_bar) != null) {
            findViewById(R.id.status_bar).setVisibility(View.GONE);
        }
    }
    /**
     * 展示 顶部栏
     */
    public void showStatusBarView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                findViewById(R.id.status_bar) != null) {
            findViewById(R.id.status_bar).setVisibility(View.VISIBLE);

        }
    }



    /**
     * 检测权限，有权限返回true，没有返回false.
     * @param type 需要验证的权限
     * @param code 没有权限返回时候 请求权限对应的code
     * @return true是有权限直接执行，false表示已去请求权限
     */
    public boolean checkPermissionsAll(String type,int code){
        // Runtime permissions exist only from Android 6.0 (API 23). Below that the method returns
        // true without checking, since permissions are granted at install. A false return means a
        // request was issued under the given code, not that the permission was refused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //如果没有权限，才需要申请权限，有权限就根本不需要申请权限了。
            boolean isAllGranted = PermissionUtils.checkPermissionAllGranted(
                    BaseActivity.this,
                    type
            );
            // 如果所有的权限都授予了, 则直接返回
            if (isAllGranted) {
               return   true;
            } else {
                // 如果没有授予该权限, 就去提示用户请求
                PermissionUtils.requestPermissions(BaseActivity.this, type, code);
                return false;
            }
        }
        return true;
    }


}
