/*
 * Builds parameter maps for goods-related POST requests and sends them through APIHttp.post,
 * returning its ResultData to the caller. The caller passes in the URL for each request. Every
 * request carries the token of the user read through getUserInfo from the cache entry "user_info",
 * and that read happens again on every call. The methods are static and share no state beyond that
 * cache read.
 */
package com.telteza.constant;

import android.util.Log;

import com.telteza.asynchttp.APIHttp;
import com.telteza.asynchttp.ResultData;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.CommonUtil;
import com.veltera.baseim.utils.MsgCache;
import com.veltera.im.ImApplication;

import java.util.HashMap;

public class RecommendGoodsConstants {
    private static final String TAG = "RecommendGoodsConstants";

    /**
     * 获取直播关联的商品信息
     */
    public static ResultData getLiveRecommend(String url,String liveId) {
        HashMap<String, String> values = new HashMap<>();
        values.put("token",getUserInfo().getToken());
        values.put("liveId",liveId);
        Log.e(TAG, "getLiveRecommend: url" + url);
        return APIHttp.post(url, values);
    }

    /**
     * 加入购物车
     *
     * @param goodsId 商品id
     */
    public static ResultData addShoppingCart(String url, String goodsId,int skuid,String num,String format) {
        // goodsId, skuid, num and format are sent as strings; the int skuid is turned into decimal
        // text, so 12 becomes "12".
        HashMap<String, String> values = new HashMap<>();
        values.put("token",getUserInfo().getToken());
        values.put("goodsId", goodsId);
        values.put("skuid", skuid+"");
        values.put("num", num);
        values.put("format", format);
        Log.e(TAG, "addShoppingCart: url" + url);
        // token 不写入日志
        HashMap<String, String> logValues = new HashMap<>(values);
        logValues.remove("token");
        Log.e(TAG, "addShoppingCart: url" + logValues.toString());
        return APIHttp.post(url, values);
    }
    /**
     * Sends the goods id under the key gid, not goodsId as addShoppingCart does, together with the
     * chosen size and color.
     */
    public static ResultData selectSkuNum(String url,String goodsId,String size,String color){
        HashMap<String, String> values = new HashMap<>();
        values.put("token",getUserInfo().getToken());
        values.put("gid",goodsId);
        values.put("size",size);
        values.put("color",color);
        return APIHttp.post(url, values);
    }

    public static UserInfo getUserInfo() {
        UserInfo user = (UserInfo) MsgCache.get(ImApplication.getInstance())
                .getAsObject("user_info");
        // Falls back to a new UserInfo when CommonUtil.isBlank judges the cached object blank, so
        // this method itself never returns null.
        return CommonUtil.isBlank(user) ? new UserInfo() : user;
    }
}
