/*
 * Fills item_player rows with a PlayerListBean's title and image, loaded into a RoundedImageView
 * through GlideUtils. The image and its surrounding layout both report child clicks, so the owning
 * screen handles them by view id.
 */
package com.veltera.miyou.ui.adapter;

import android.support.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.veltera.miyou.R;
import com.veltera.miyou.entity.PlayerListBean;
import com.veltera.miyou.utils.GlideUtils;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;
import com.veltera.miyou.utils.basequickutils.BaseViewHolder;

import java.util.List;

public class PlayerAdapter extends BaseQuickAdapter<PlayerListBean, BaseViewHolder> {

    public PlayerAdapter(@Nullable List<PlayerListBean> data) {
        super(R.layout.item_player, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayerListBean item) {
        helper.setText(R.id.tv_player_title, item.getTitle());
        RoundedImageView img = (RoundedImageView) helper.getView(R.id.player_img);
        GlideUtils.display(mContext, img, item.getImg());
        // Both the image and the row container are registered, so a tap on either reaches the same
        // child-click listener.
        helper.addOnClickListener(R.id.player_img);
        helper.addOnClickListener(R.id.player_rl);
    }
}
