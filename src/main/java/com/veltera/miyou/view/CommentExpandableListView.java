/*
 * Adds no behaviour of its own to ExpandableListView. The two constructors let it be built in code
 * or inflated from a layout.
 */
package com.veltera.miyou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 评论列表：评论为组，回复为子项
 */
public class CommentExpandableListView extends ExpandableListView {

    public CommentExpandableListView(Context context) {
        super(context);
    }

    public CommentExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
