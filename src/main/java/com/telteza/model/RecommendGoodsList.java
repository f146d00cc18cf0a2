package com.telteza.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 精选
 */

public class RecommendGoodsList implements Serializable {
    private static final String TAG = "RecommendGoodsList";

    public RecommendGoodsList() {
        mRecommendGoods = new ArrayList<>();
    }

    /**
     * This list is static, so all instances share it. Each constructor call replaces it with a new
     * empty list.
     */
    private static List<RecommendGoodsBean> mRecommendGoods;

    public List<RecommendGoodsBean> getRecommendGoods() {
        return mRecommendGoods;
    }

    public void setRecommendGoods(List<RecommendGoodsBean> mRecommendGoods) {
        RecommendGoodsList.mRecommendGoods = mRecommendGoods;
    }

    /**
     * 获取推荐商品列表
     */
    public static List<RecommendGoodsBean> getRecommendGoodsList(JSONObject json) {
        try {
            JSONArray array = json.getJSONArray("data");
            // Each call starts a new list, so a second load holds only its own goods.
            mRecommendGoods = new RecommendGoodsList().getRecommendGoods();
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    RecommendGoodsBean goods = RecommendGoodsBean.getRecommendGoodsBean(array.getJSONObject(i));
                    String coversJson = goods.getCoversJson();
                    // coversJson must be a JSON array string, and its first element becomes
                    // showPicture. A goods whose coversJson does not parse is kept without one.
                    try {
                        JSONArray jsonArray = new JSONArray(coversJson);
                        if (jsonArray.length() > 0) {
                            String showPicture = (String) jsonArray.get(0);
                            goods.setShowPicture(showPicture);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mRecommendGoods.add(goods);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRecommendGoods;
    }


}
