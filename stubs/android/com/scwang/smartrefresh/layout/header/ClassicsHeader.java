package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Stand-in for SmartRefreshLayout 1.0.x's ClassicsHeader; the stand-in layout shows the support
 * library's refresh spinner in its place.
 */
public class ClassicsHeader implements RefreshHeader {

    public ClassicsHeader(Context context) {
    }
}
