/*
 * Serializable model of one recommended goods item read from a JSON object: ids, names, prices, a
 * coversJson string, and color and size lists used to choose a variant. The constructor is
 * private, so code outside the class gets instances only through the static factory
 * getRecommendGoodsBean. The factory copies the scalar fields with optString and then fills
 * mColorList and mSizeList from a nested property object. The factory never sets showPicture, so
 * it stays empty until a caller sets it.
 */
package com.telteza.model;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendGoodsBean implements Serializable {

    private static final String TAG = "RecommendGoodsBean";

    public String id = "";
    public String sid = "";
    public String goodTypeId = "";
    public String name = "";
    public String title = "";
    public String showPrice = "";
    public String price = "";
    public String coversJson = "";

    /**
     * Starts empty and is appended to by the factory. The setter swaps in a new list object, so
     * references taken earlier still point to the old list.
     */
    public List<ColorBean> mColorList = new ArrayList<>();
    /**
     * 承载尺寸的集合
     */
    public List<SizeBean> mSizeList = new ArrayList<>();

    public List<SizeBean> getmSizeList() {
        return mSizeList;
    }

    public void setmSizeList(List<SizeBean> mSizeList) {
        this.mSizeList = mSizeList;
    }

    public List<ColorBean> getmColorList() {
        return mColorList;
    }

    public void setmColorList(List<ColorBean> mColorList) {
        this.mColorList = mColorList;
    }

    private RecommendGoodsBean() {
    }

    /**
     * optString gives "" for a missing key, so the scalar fields are not left null. Colors are
     * parsed before sizes inside a single try, so a JSONException stops everything after it. For
     * example, with two colors and no allSizes array, both colors are kept and mSizeList stays
     * empty. With no property object, both lists stay empty.
     */
    public static RecommendGoodsBean getRecommendGoodsBean(JSONObject json) {
        RecommendGoodsBean goodsInfo = new RecommendGoodsBean();
        goodsInfo.id = json.optString("id");
        goodsInfo.sid = json.optString("sid");
        goodsInfo.goodTypeId = json.optString("goodTypeId");
        goodsInfo.name = json.optString("name");
        goodsInfo.title = json.optString("title");
        goodsInfo.showPrice = json.optString("showPrice");
        goodsInfo.coversJson = json.optString("coversJson");
        goodsInfo.price = json.optString("price");
        try {
            // Expects a "property" object that holds the "allColors" and "allSizes" arrays; without
            // them the goods is kept with no colors or sizes.
            JSONObject property = json.getJSONObject("property");
            JSONArray array = property.getJSONArray("allColors");
            Log.e(TAG, "getRecommendGoodsBean: array.length" + array.length());
            for (int i = 0; i < array.length(); i++) {
                Log.e(TAG, "getRecommendGoodsBean: json" + i + array.get(i).toString());
                // Each element is passed on as a string and parsed again by ColorBean. An element
                // that is not an object gives a ColorBean with empty color and name, and the loop
                // goes on.
                ColorBean colorInfo = ColorBean.getRecommendGoodsColorBean(array.getString(i));
                goodsInfo.mColorList.add(colorInfo);
            }
            JSONArray sizeArray = property.getJSONArray("allSizes");
            for (int i = 0; i < sizeArray.length(); i++) {
                // Sizes arrive as plain strings in allSizes. Each one is wrapped in a new SizeBean
                // whose selected flag starts false.
                SizeBean goodsSizeInfo = new SizeBean();
                goodsSizeInfo.setGoodsSize(sizeArray.getString(i));
                goodsInfo.mSizeList.add(goodsSizeInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return goodsInfo;
    }

    /**
     * The factory leaves this empty. RecommendGoodsList later sets it to the first entry of the
     * coversJson array.
     */
    public String showPicture = "";

    public String getShowPicture() {
        return showPicture;
    }

    public void setShowPicture(String showPicture) {
        this.showPicture = showPicture;
    }

    public String getCoversJson() {
        return coversJson;
    }

    public void setCoversJson(String coversJson) {
        this.coversJson = coversJson;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getGoodTypeId() {
        return goodTypeId;
    }

    public void setGoodTypeId(String goodTypeId) {
        this.goodTypeId = goodTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public static class RocommendGoodsColorBean implements Serializable {
        public String color = "";
        public String name = "";

        /**
         * Unlike ColorBean's factory, this one takes an object that is already parsed and throws
         * no JSONException; a missing key leaves an empty string.
         */
        public static RocommendGoodsColorBean getRecommendGoodsColorBean(JSONObject json) {
            RocommendGoodsColorBean goodsColorInfo = new RocommendGoodsColorBean();
            goodsColorInfo.color = json.optString("color");
            goodsColorInfo.name = json.optString("name");
            return goodsColorInfo;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
