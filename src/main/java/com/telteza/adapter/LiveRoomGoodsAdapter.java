/*
 * List adapter showing the goods recommended in a live room, one row per RecommendGoodsBean with
 * thumbnail, name, price and an add button. Rows are recycled, and their child views are cached in
 * a ViewHolder kept in the row's tag. Pressing a row's add button passes that row's position to
 * the listener registered with setOnItemAddShoppingListener.
 */
package com.telteza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telteza.R;
import com.telteza.listener.OnItemAddShoppingListener;
import com.telteza.model.RecommendGoodsBean;
import com.veltera.baseim.utils.CommonUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * 直播间联合展示的商品
 *
 */

public class LiveRoomGoodsAdapter extends BaseAdapter {
    private static final String TAG = "LiveRoomGoodsAdapter";

    private Context mContext;
    /**
     * The caller's list is used as given, so getCount and getView read its current size and
     * contents.
     */
    private List<RecommendGoodsBean> recommendGoodsList;


    public LiveRoomGoodsAdapter(Context context, List<RecommendGoodsBean> recommendGoodsList) {
        this.mContext = context;
        this.recommendGoodsList = recommendGoodsList;
    }

    @Override
    public int getCount() {
        return recommendGoodsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean; getItemId returns 0 for every row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            //若convertView为空，则从布局文件中创建item视图对象
            convertView = View.inflate(mContext, R.layout.live_mypop_list_item, null);
        }
        // The holder is checked apart from the inflate step, so a recycled row that has no tag
        // still gets one before its views are used.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.goods_picture = (ImageView) convertView.findViewById(R.id.goods_picture);
            holder.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
            holder.goods_price = (TextView) convertView.findViewById(R.id.goods_price);
            holder.add_recommend_goods = (ImageView) convertView.findViewById(R.id.add_recommend_goods);
            convertView.setTag(holder);
        }



        String coverImage = recommendGoodsList.get(position).getShowPicture();
        if (!CommonUtil.isBlank(coverImage)) {
            // Builds the thumbnail address by putting "_160_0" before the last extension. For
            // example, "img/p12.jpg" gives base "img/p12" and suffix ".jpg", which become
            // "img/p12_160_0.jpg". A blank cover is passed to Glide unchanged.
            String baseName = coverImage.substring(0, coverImage.lastIndexOf("."));     //文件名称
            String suffix = coverImage.substring(coverImage.lastIndexOf("."), coverImage.length());  //后缀
            coverImage = baseName + "_160_0" + suffix;
        }
        // Disk and memory caching are both turned off, so every bind loads the image again.
        Glide.with(mContext).load(coverImage).
                diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .into(holder.goods_picture);

        holder.goods_name.setText(recommendGoodsList.get(position).getName());
        // The price is shown after a yuan sign, exactly as the bean gives it.
        holder.goods_price.setText("¥" + recommendGoodsList.get(position).getShowPrice());

        // Each bind sets a fresh click handler that captures this row's final position. The
        // listener must be set before any add button is pressed.
        holder.add_recommend_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemAddShoppingListener.onAddShoppingClick(position);

            }
        });
        return convertView;
    }

    private class ViewHolder {
        ImageView goods_picture;
        TextView goods_name;
        TextView goods_price;
        ImageView add_recommend_goods;


    }

    private OnItemAddShoppingListener onItemAddShoppingListener;

    public void setOnItemAddShoppingListener(OnItemAddShoppingListener onItemAddShoppingListener) {
        this.onItemAddShoppingListener = onItemAddShoppingListener;
    }


}
