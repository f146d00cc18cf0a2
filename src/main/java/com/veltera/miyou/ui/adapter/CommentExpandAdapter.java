/*
 * Feeds an ExpandableListView from a list of comments: each DataBean is a group row, and its reply
 * list supplies that group's child rows. The caller's list is used as-is. The two add methods
 * change it and then call notifyDataSetChanged so the list redraws. Group rows show avatar, name,
 * text and formatted time from item_comment_group. Child rows use item_comment_reply, whose root
 * view serves directly as the text.
 */
package com.veltera.miyou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltera.miyou.R;
import com.veltera.miyou.entity.CommentPagerBean;
import com.veltera.miyou.utils.GlideUtils;
import com.veltera.miyou.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表：每条评论为一组，其回复为组内子项
 */
public class CommentExpandAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Shared with the caller, not copied; any change the caller makes outside the add methods must
     * be followed by notifyDataSetChanged.
     */
    private List<CommentPagerBean.DataBean> commentBeanList;

    public CommentExpandAdapter(Context context, List<CommentPagerBean.DataBean> commentBeanList) {
        this.context = context;
        this.commentBeanList = commentBeanList;
    }

    @Override
    public int getGroupCount() {
        return commentBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A comment with no replies may hold a null list, which counts as zero children instead of
        // throwing.
        List<CommentPagerBean.DataBean.ReplyCommentsBean> replies = commentBeanList.get(groupPosition).getReplyComments();
        return replies == null ? 0 : replies.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return commentBeanList.get(groupPosition).getReplyComments().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they shift when items are added. hasStableIds returns false
        // so the list does not rely on them across changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused. All four values are set again below, so nothing from the
        // previously shown comment remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_group, parent, false);
        }
        CommentPagerBean.DataBean comment = commentBeanList.get(groupPosition);
        GlideUtils.displaySmallPhoto(context, (ImageView) convertView.findViewById(R.id.comment_item_logo), comment.getUser().getIcon());
        ((TextView) convertView.findViewById(R.id.comment_item_userName)).setText(comment.getUser().getName());
        ((TextView) convertView.findViewById(R.id.comment_item_content)).setText(comment.getContent());
        ((TextView) convertView.findViewById(R.id.comment_item_time)).setText(StringUtils.dateFormat(comment.getUtime()));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_reply, parent, false);
        }
        // The root of item_comment_reply is cast straight to TextView, so that layout must keep a
        // TextView root. The text joins name and content with a full-width colon; for example,
        // name A with content ok shows A：ok.
        CommentPagerBean.DataBean.ReplyCommentsBean reply = commentBeanList.get(groupPosition).getReplyComments().get(childPosition);
        ((TextView) convertView).setText(reply.getUser().getName() + "：" + reply.getContent());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 在第 groupIndex 条评论下加一条回复
     */
    public void addTheReplyData(CommentPagerBean.DataBean.ReplyCommentsBean replyBean, int groupIndex) {
        CommentPagerBean.DataBean comment = commentBeanList.get(groupIndex);
        // The reply list is created on the first reply, because a comment without replies may
        // carry null.
        if (comment.getReplyComments() == null) {
            comment.setReplyComments(new ArrayList<CommentPagerBean.DataBean.ReplyCommentsBean>());
        }
        comment.getReplyComments().add(replyBean);
        // Without this call the list keeps the old child count and the new reply does not appear.
        notifyDataSetChanged();
    }

    /**
     * 加一条评论
     */
    public void addTheCommentData(CommentPagerBean.DataBean commentBean) {
        // The new comment becomes the last group; notifying makes the list pick up the larger
        // group count.
        commentBeanList.add(commentBean);
        notifyDataSetChanged();
    }
}
