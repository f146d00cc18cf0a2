/*
 * Shows new-shelf goods in item_home_newshelves rows. A goods row fills the name, title, ￥ price
 * and first cover. A "more" entry hides the goods block and shows only iv_newshelevs. Visibility
 * is set in both branches, so a reused row switches cleanly between the two forms.
 */
package com.veltera.miyou.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veltera.miyou.R;
import com.veltera.miyou.entity.Goods;
import com.veltera.miyou.utils.GlideUtils;
import com.veltera.miyou.utils.StringUtils;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;
import com.veltera.miyou.utils.basequickutils.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeNewShelvesAdapter extends BaseQuickAdapter<Goods,BaseViewHolder> {

    int[] goodsImages = {R.mipmap.img_home_goods, R.mipmap.img_home_goods, R.mipmap.img_home_goods, R.mipmap.img_home_goods};
    /**
     * Copy of the constructor's list, taken once. Later changes to the adapter's data do not reach
     * it.
     */
    List<Goods> list =new ArrayList<>();

    public HomeNewShelvesAdapter(@Nullable List<Goods> data) {
        super(R.layout.item_home_newshelves, data);
        // data must be non-null here, because addAll throws on null.
        list.clear();
        list.addAll(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {


        LinearLayout ll_newsheleves = helper.getView(R.id.ll_newsheleves);
        ImageView img =  helper.getView(R.id.imageView2);
        ImageView imgMore = helper.getView(R.id.iv_newshelevs);
        // isMore false marks an ordinary goods entry, and true marks the "more" entry.
        if (item.isMore()==false){
            ll_newsheleves.setVisibility(View.VISIBLE);
            imgMore.setVisibility(View.GONE);
            helper.setText(R.id.newshelves_name,item.getName());
            helper.setText(R.id.newshelves_title,item.getTitle());
            helper.setText(R.id.newshelves_price,"￥"+StringUtils.changeF2Y(item.getPrice()));
            // Goods rows need non-empty covers.
            GlideUtils.display(mContext,img, item.getCovers().get(0));
        }else {
            ll_newsheleves.setVisibility(View.GONE);
            imgMore.setVisibility(View.VISIBLE);
        }
    }
}
