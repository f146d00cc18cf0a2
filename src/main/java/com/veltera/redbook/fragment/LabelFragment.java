package com.veltera.redbook.fragment;

import android.support.v4.app.Fragment;

/**
 * 标签页（编辑页只把它列入，不显示）
 */
public class LabelFragment extends Fragment {
}
