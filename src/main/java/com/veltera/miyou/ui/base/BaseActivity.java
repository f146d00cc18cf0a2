/*
 * Each subclass supplies its layout and two init hooks. onCreate also registers the activity with
 * AppActivityManager, and onDestroy removes it again and releases the view bindings. Permission
 * results go to XPermissionUtils first. The title-bar setters only work after initHeaderWidget has
 * looked up their views. Navigation through startActivity(Intent) plays a slide transition.
 */
package com.veltera.miyou.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veltera.miyou.R;
import com.veltera.miyou.utils.XPermissionUtils;

/**
 * 基础Activity类：setContentView(getLayout())，绑定注解，然后 initView、initData；
 * 标题栏（title_default 布局）的方法与 BaseFragment 相同。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate; onDestroy checks for null because it can run when onCreate did not reach
     * the bind call.
     */
    private Unbinder unbinder;

    /**
     * Filled by initHeaderWidget. Until then each stays null and every title setter throws
     * NullPointerException.
     */
    private Button btn_leftImg;
    private Button btn_leftTv;
    private TextView tv_center;
    private Button btn_img_right1;
    private Button btn_img_right2;
    private ImageView iv_center;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets AppActivityManager.exitApp finish this activity; onDestroy removes
        // it from that list.
        AppActivityManager.getInstance().addActivity(this);
        setContentView(getLayout());
        //绑定注解
        unbinder = ButterKnife.bind(this);
        // Both hooks run after binding, so annotated fields are already set when subclasses use
        // them.
        initView();
        initData();
    }

    protected abstract int getLayout();

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // XPermissionUtils handles the result first; the super call then passes it on to the
        // framework and any fragments.
        XPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Call after setContentView and before any title setter.
     */
    public void initHeaderWidget() {
        // findViewById returns null when the current layout lacks these title ids, and the setters
        // would then fail.
        btn_leftImg = (Button) findViewById(R.id.title_btn_leftimg);
        btn_leftTv = (Button) findViewById(R.id.title_btn_lefttv);
        tv_center = (TextView) findViewById(R.id.title_tv_center);
        iv_center = (ImageView) findViewById(R.id.title_iv_center);
        btn_img_right1 = (Button) findViewById(R.id.title_btn_right1);
        btn_img_right2 = (Button) findViewById(R.id.title_btn_right2);
    }

    public void setLeftIMGbitmap(int id) {
        // The image is applied as the button's background, so it is stretched to the button's
        // bounds.
        btn_leftImg.setBackgroundResource(id);
    }

    public void setLeftIMGListener(View.OnClickListener listener) {
        btn_leftImg.setOnClickListener(listener);
    }

    public void setMiddleTitle(String title) {
        tv_center.setText(title);
    }

    public void setRightIMGbitmap1(int id) {
        btn_img_right1.setBackgroundResource(id);
    }

    public void setRightIMGListener1(View.OnClickListener listener) {
        btn_img_right1.setOnClickListener(listener);
    }

    public void setRightIMGbitmap2(int id) {
        btn_img_right2.setBackgroundResource(id);
    }

    public void setRightIMGListener2(View.OnClickListener listener) {
        btn_img_right2.setOnClickListener(listener);
    }

    /**
     * 0: back button, text title and both right buttons. 1: text title and back button. 2: back
     * button, image title and both right buttons.
     */
    public void setTitleVisible(int state) {
        // btn_leftTv is hidden in every handled state. Any value other than 0, 1 or 2 leaves all
        // visibilities as they were.
        switch (state) {
            case 0:    //默认标题
                btn_leftTv.setVisibility(View.GONE);
                btn_leftImg.setVisibility(View.VISIBLE);
                tv_center.setVisibility(View.VISIBLE);
                iv_center.setVisibility(View.GONE);
                btn_img_right1.setVisibility(View.VISIBLE);
                btn_img_right2.setVisibility(View.VISIBLE);
                break;
            case 1: //纯文字标题
                btn_leftTv.setVisibility(View.GONE);
                btn_leftImg.setVisibility(View.VISIBLE);
                tv_center.setVisibility(View.VISIBLE);
                iv_center.setVisibility(View.GONE);
                btn_img_right1.setVisibility(View.GONE);
                btn_img_right2.setVisibility(View.GONE);
                break;
            case 2: //图片标题
                btn_leftTv.setVisibility(View.GONE);
                btn_leftImg.setVisibility(View.VISIBLE);
                tv_center.setVisibility(View.GONE);
                iv_center.setVisibility(View.VISIBLE);
                btn_img_right1.setVisibility(View.VISIBLE);
                btn_img_right2.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Only this one-argument overload is overridden, so starts through other startActivity
        // forms, such as one with an options bundle, play no slide animation.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    @Override
    protected void onDestroy() {
        // Removing the activity keeps exitApp from calling finish on a destroyed screen.
        super.onDestroy();
        AppActivityManager.getInstance().removeActivity(this);
        // unbind nulls the bound fields and throws if called twice; this is the only call here,
        // made once per instance.
        if (unbinder != null) unbinder.unbind();
    }
}
