/*
 * Holds one color choice for a goods item: its color value, its display name and whether the user
 * has selected it. getRecommendGoodsColorBean builds one from a JSON object string, and
 * RecommendGoodsBean uses it to fill its color list.
 */
package com.telteza.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ColorBean {
    private static final String TAG = "ColorBean";
    public String color = "";
    public String name = "";
    private boolean goodsColorIsSelect;

    /**
     * If the JSON is malformed, the exception is printed and the bean keeps its empty color and
     * name. A missing key also gives an empty string through optString. The selected flag starts
     * false.
     */
    public static ColorBean getRecommendGoodsColorBean(String json) {
        ColorBean goodsColorInfo = new ColorBean();
        try {
            JSONObject jsonObject = new JSONObject(json);
            goodsColorInfo.color = jsonObject.optString("color");
            goodsColorInfo.name = jsonObject.optString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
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

    public boolean getGoodsColorIsSelect() {
        return goodsColorIsSelect;
    }

    public void setGoodsColorIsSelect(boolean goodsColorIsSelect) {
        this.goodsColorIsSelect = goodsColorIsSelect;
    }
}
