/*
 * Binds ZoneArticle entries to item_book_loop rows showing the first cover, title, secondary
 * title, formatted creation time and view count. Whether the tx_blank spacer shows depends on the
 * row's position.
 */
package com.veltera.miyou.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.veltera.miyou.R;
import com.veltera.miyou.entity.ZoneArticle;
import com.veltera.miyou.utils.GlideUtils;
import com.veltera.miyou.utils.StringUtils;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;
import com.veltera.miyou.utils.basequickutils.BaseViewHolder;

import java.util.List;

public class BookLoopItemAdapter extends BaseQuickAdapter<ZoneArticle.DataBean, BaseViewHolder> {
    public BookLoopItemAdapter(@Nullable List<ZoneArticle.DataBean> data) {
        super(R.layout.item_book_loop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZoneArticle.DataBean item) {
        // tx_blank is hidden on the row at adapter position 0 and shown on every other row.
        helper.setGone(R.id.tx_blank, helper.getAdapterPosition() != 0);
        // Rows whose title or covers is null keep whatever text and image their view holder showed
        // before. Only tx_blank is updated for them. A non-null covers list must hold at least one
        // entry.
        if (item.getTitle() != null && item.getCovers() != null) {
            ImageView img = helper.getView(R.id.imageView2);
            GlideUtils.display(mContext, img, item.getCovers().get(0));
            helper.setText(R.id.book_loop_name, item.getTitle());
            helper.setText(R.id.book_loop_title, item.getSecondarytitle());
            // StringUtils.dateFormat turns ctime into the shown time text.
            helper.setText(R.id.book_loop_time, "" + StringUtils.dateFormat(item.getCtime()));
            helper.setText(R.id.book_loop_num, "" + item.getLookNum());
        }
    }
}
