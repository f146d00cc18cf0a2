/*
 * Base for the app's fragments. onCreateView inflates the subclass layout once, binds its
 * ButterKnife fields, and calls initView and then initData. The title bar helpers set up a shared
 * header: initHeaderWidget must run before any setter or visibility call, because they all use the
 * views it looks up. Activity starts and finishes from here apply slide animations, and permission
 * results go to XPermissionUtils.
 */
package com.veltera.miyou.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veltera.miyou.R;
import com.veltera.miyou.utils.XPermissionUtils;

/**
 * 基础Fragment类，自定义Fragment需继承这个类
 */

public abstract class BaseFragment extends Fragment {
    /**
     * Kept after the first inflation and reused on later onCreateView calls, so the same view
     * instance comes back after onDestroyView.
     */
    private View view;
    private Bundle bundle;
    /**
     * Held so onDestroyView can release the ButterKnife bindings for the current view.
     */
    private Unbinder unbinder;


    private RelativeLayout rl_default;
    private Button btn_leftImg;
    private Button btn_leftTv;
    private TextView tv_center;
    private Button btn_img_right1;
    private Button btn_img_right2;
    private ImageView iv_center;
    private Toolbar toolbar;
    private RelativeLayout rl_land;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only when no view is cached, using the layout id from getLayoutId and leaving
        // attachment to the framework (attach = false).
        if (null == view) {
            view = inflater.inflate(getLayoutId(), container, false);
        }
        //绑定注解
        ButterKnife.bind(this, view);
        // The returned Unbinder is stored for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        // Stored before initData runs, so initData can read the saved state through getBundle. The
        // value is null when there is no saved state.
        bundle = savedInstanceState;
        // Runs after initView, so a subclass's initData can rely on views set up there.
        initData();
        return view;
    }

    public abstract void initData();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The host activity and all results go to XPermissionUtils first, and only then to the
        // framework handler.
        XPermissionUtils.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected abstract int getLayoutId();

    public abstract void initView(View view);

    /**
     * Returns the saved state from the latest onCreateView call.
     */
    public Bundle getBundle() {
        return this.bundle;
    }

    /**
     * Finds the header views in the cached root view; the layout must include these title ids or
     * the fields will be null.
     */
    public void initHeaderWidget() {
        rl_default = (RelativeLayout) view.findViewById(R.id.title_default);
        btn_leftImg = (Button) view.findViewById(R.id.title_btn_leftimg);
        btn_leftTv = (Button) view.findViewById(R.id.title_btn_lefttv);
        tv_center = (TextView) view.findViewById(R.id.title_tv_center);
        iv_center = (ImageView) view.findViewById(R.id.title_iv_center);
        btn_img_right1 = (Button) view.findViewById(R.id.title_btn_right1);
        btn_img_right2 = (Button) view.findViewById(R.id.title_btn_right2);
    }

    //设置监听
    public void setTitleListener(View.OnClickListener listener) {
        btn_leftImg.setOnClickListener(listener);
        btn_leftTv.setOnClickListener(listener);
        tv_center.setOnClickListener(listener);
        btn_img_right1.setOnClickListener(listener);
        btn_img_right2.setOnClickListener(listener);
    }

    public void setLeftIMGbitmap(int id) {
        btn_leftImg.setBackgroundResource(id);
    }

    public void setLeftIMGListener(View.OnClickListener listener) {
        btn_leftImg.setOnClickListener(listener);
    }

    public void setLeftTv(String text) {
        btn_leftTv.setText(text);
    }

    public void setLeftTvListener(View.OnClickListener listener) {
        btn_leftTv.setOnClickListener(listener);
    }

    /**
     * The size is in scaled pixels, so 16 gives 16sp and follows the user's font scale.
     */
    public void set_left_tv_size(int textsize) {
        btn_leftTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
    }

    public void setMiddleTitle(String title) {
        tv_center.setText(title);
    }

    public void set_middle_tv_size(int textsize) {
        tv_center.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
    }

    public void setMiddleBround(int id) {
        tv_center.setBackgroundResource(id);
    }

    public void setMiddleImage(int id) {
        iv_center.setImageResource(id);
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
     * The left text button is hidden in every case handled here. Any state other than 0, 1 or 2
     * leaves visibility unchanged.
     */
    public void setTitleVisible(int state) {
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
                btn_leftImg.setVisibility(View.GONE);
                tv_center.setVisibility(View.VISIBLE);
                iv_center.setVisibility(View.GONE);
                btn_img_right1.setVisibility(View.GONE);
                btn_img_right2.setVisibility(View.GONE);
                break;

            // Same as state 0, except that the centre image replaces the centre text.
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
        // The host activity applies push_right_in and push_left_out right after the start, so the
        // fragment must be attached when this is called.
        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    /**
     * Goes to a new screen and closes the host activity.
     */
    public void startActivityAndFinish(Intent intent) {
        startActivity(intent);
        getActivity().finish();
        // This call comes after finish, so the reverse pair (push_left_in, push_right_out)
        // replaces the forward animation that startActivity just set.
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bindings are released; the cached view stays, so the next onCreateView reuses
        // it and binds again.
        if (unbinder != null) unbinder.unbind();
    }
}
