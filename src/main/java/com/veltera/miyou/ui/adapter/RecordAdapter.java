/*
 * Shows a record list that mixes two row kinds: title rows showing the record time, and goods rows
 * with a small photo, name, title and price. Each ClientGoods item's view type picks which layout
 * and which branch of convert it uses.
 */
package com.veltera.miyou.ui.adapter;

import android.widget.ImageView;

import com.veltera.miyou.R;
import com.veltera.miyou.entity.ClientGoods;
import com.veltera.miyou.utils.GlideUtils;
import com.veltera.miyou.utils.basequickutils.BaseMultiItemQuickAdapter;
import com.veltera.miyou.utils.basequickutils.BaseViewHolder;

import java.util.List;

/**
 * 记录列表适配器，分标题和商品两种条目
 */

public class RecordAdapter extends BaseMultiItemQuickAdapter<ClientGoods, BaseViewHolder> {

    public RecordAdapter(List<ClientGoods> data) {
        super(data);
        // Type 1 maps to the title layout and type 2 to the goods layout; the switch in convert
        // must use the same numbers.
        addItemType(1, R.layout.activity_record_title);
        addItemType(2, R.layout.activity_record_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientGoods item) {
        // A view type that is neither 1 nor 2 falls to default and its row is left unbound.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.record_title, item.getRecordTime());
                break;
            case 2:
                ImageView img = (ImageView) helper.getView(R.id.iv_record_icon);
                GlideUtils.displaySmallPhoto(mContext, img, item.getCoversJson());
                helper.setText(R.id.tv_record_name, item.getName());
                helper.setText(R.id.tv_record_title, item.getTitle());

                // Unlike the price in the "guess you like" rows, the record price is shown exactly
                // as getRecordPrice returns it, with no conversion.
                helper.setText(R.id.tv_record_price, "￥" + item.getRecordPrice());
                break;
            default:
                break;
        }
    }
}
