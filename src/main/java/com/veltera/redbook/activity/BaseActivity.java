/*
 * Base for the publish screens. Subclasses return a layout id from getLayoutId, and onCreate sets
 * it as the content before their own setup runs.
 */
package com.veltera.redbook.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 发布页的基类：以 getLayoutId() 的布局作为内容
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The runtime subclass's simple name, used as a log tag.
     */
    protected final String TAG = getClass().getSimpleName();

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }
}
