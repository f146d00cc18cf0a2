package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.0.x's RefreshHeader: the header a layout shows while it
 * refreshes.
 */
public interface RefreshHeader {
}
