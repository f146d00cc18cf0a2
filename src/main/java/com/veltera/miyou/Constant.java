package com.veltera.miyou;

import com.telteza.asynchttp.APIUrls;

public class Constant {

    /** The API root, on the server setting of APIUrls. */
    public static final String BASEURL = APIUrls.URL_DOMAIN;

    public static final String INTENT_WEBPAGEMODULE = "com.veltera.miyou.WebPageModule";

    /** The web app's pages. */
    private static final String PAGES = "file:///android_asset/widget/html/";
    public static final String INTENT_GOODS_INDEX = PAGES + "goods/goodsIndex.html";
    public static final String INTENT_FASHION_INFO = PAGES + "fashionarea/fashionInfo.html";
    public static final String INTENT_LOGIN = PAGES + "login/login.html";
    public static final String INTENT_SEARCH = PAGES + "search/search.html";
    public static final String INTENT_SHOPPING_BODY = PAGES + "shoppings/shoppingBody.html";
    public static final String INTENT_BRAND_STORE = PAGES + "goods/brandStore.html";
    public static final String INTENT_MINE_HOME = PAGES + "mine/myPage.html";
    public static final String INTENT_MINE_WALLET = PAGES + "mine/wallet.html";
    public static final String INTENT_MINE_RECHARGE = PAGES + "mine/recharge.html";

    /** Share links. */
    public static final String SHAREURL = BASEURL + "share/app.html";
    public static final String FASHION_SHARE = BASEURL + "share/fashion.html";

    public static final String MESSAGE_REMIND = BASEURL + "notice/systemNoticePager";
    public static final String MESSAGE_FRIEND = BASEURL + "friends/getFriendsList";
    public static final String MESSAGE_FRIEND_DELETE = BASEURL + "friends/delFriends";
    public static final String URL_GOODSEARCH = BASEURL + "goods/goodsSearch";
    public static final String URL_HOTSEARCH = BASEURL + "search/hotSearchAll";
}
