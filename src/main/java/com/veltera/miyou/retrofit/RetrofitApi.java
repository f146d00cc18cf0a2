/*
 * Declares the server endpoints as a Retrofit interface, which RetrofitNet turns into a working
 * implementation. Every method is a POST to a path resolved against Constant.BASEURL, and every
 * argument travels as a URL query parameter through @Query rather than in a request body. Gson
 * parses each JSON reply into the bean named as the Observable's type. Presenters such as
 * GetMoneyPresenter subscribe with a ProgressSubscriber, which hands that bean to their onNext.
 */
package com.veltera.miyou.retrofit;

import com.veltera.miyou.entity.AllBrandListBean;
import com.veltera.miyou.entity.AllRecommendBean;
import com.veltera.miyou.entity.BookTitleBean;
import com.veltera.miyou.entity.BrandResultBean;
import com.veltera.miyou.entity.ClaficationResultBean;
import com.veltera.miyou.entity.CommentPagerBean;
import com.veltera.miyou.entity.CommonBean;
import com.veltera.miyou.entity.CommonReultBean;
import com.veltera.miyou.entity.DynamicContentResultBean;
import com.veltera.miyou.entity.DynamicDetailBean;
import com.veltera.miyou.entity.DynamicStyleResultBean;
import com.veltera.miyou.entity.FocusFansListBean;
import com.veltera.miyou.entity.GetGoodsResultBean;
import com.veltera.miyou.entity.GetMoneyBean;
import com.veltera.miyou.entity.GoodsTypeBean;
import com.veltera.miyou.entity.GuessLikeResultBean;
import com.veltera.miyou.entity.HaitaoBrandBean;
import com.veltera.miyou.entity.HistoryBean;
import com.veltera.miyou.entity.HomeResultBean;
import com.veltera.miyou.entity.SubordinateLoadBean;
import com.veltera.miyou.entity.TypeDesignerResultBean;
import com.veltera.miyou.entity.UserLoadBean;
import com.veltera.miyou.entity.ZoneArticle;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface RetrofitApi {


    //首页
    @POST("index/getIndexData")
    Observable<HomeResultBean> getHomeResult(@Query("token") String token);

    //品牌列表获取
    @POST("subordinate/getAllBrandList")
    Observable<AllBrandListBean> getAllBrandList(@Query("token") String token);

    //商品首页
    @POST("goods/getGoodsListForWeb")
    Observable<GetGoodsResultBean> getGoodsListForWeb(@Query("token") String token,
                                                      @Query("position") String position,
                                                      @Query("size") String size,
                                                      @Query("sort") String sort,
                                                      @Query("startPrice") String startPrice,
                                                      @Query("endPrice") String endPrice,
                                                      @Query("type") String type,
                                                      @Query("category") String category,
                                                      @Query("brandId") String brandId,
                                                      @Query("minor") String minor);

    //商品首页
    @POST("goods/getGoodsListForWeb")
    Observable<GetGoodsResultBean> getGoodsListForWeb(@Query("token") String token,
                                                      @Query("position") String position,
                                                      @Query("size") String size,
                                                      @Query("sort") String sort,
                                                      @Query("sort") String sort2,
                                                      @Query("sort") String sort3,
                                                      @Query("sort") String sort4,
                                                      @Query("sort") String sort5);


    /**
     * Posts to goodtype/getAll with the token alone. The two-argument getGoodsType below fetches
     * goods types by id and parses into GoodsTypeBean instead, so the two replies are not
     * interchangeable.
     */
    @POST("goodtype/getAll")
    Observable<ClaficationResultBean> getClafication(@Query("token") String token);

    //文库
    @POST("zone/getZone")
    Observable<BookTitleBean> getZoneTitle(@Query("token") String token);

    //品牌列表
    @POST("subordinate/getTopBrand")
    Observable<BrandResultBean> getBrand(@Query("token") String token);

    //文库
    @POST("zone/getArticleByZoneId")
    Observable<ZoneArticle> getZoneContent(@Query("token") String token,
                                           @Query("zoneId") String zoneId,
                                           @Query("position") String position,
                                           @Query("size") String size);

    /**
     * Parses into the same ZoneArticle type as getZoneContent, so one bean serves both
     * index/getArticles and zone/getArticleByZoneId. This call, though, takes no zone or paging
     * values.
     */
    @POST("index/getArticles")
    Observable<ZoneArticle> getArticles(@Query("token") String token);

    /**
     * This one-argument getGoodsType posts to brand/getAll and yields HaitaoBrandBean. Java
     * chooses between the two getGoodsType overloads by argument count, so adding or dropping the
     * id switches both the endpoint and the reply type.
     */
    @POST("brand/getAll")
    Observable<HaitaoBrandBean> getGoodsType(@Query("token") String token);


    /**
     * With token t and id "5", the request goes to goodtype/getGoodsTypeListById?token=t&id=5
     * under the base URL; query order follows parameter order.
     */
    @POST("goodtype/getGoodsTypeListById")
    Observable<GoodsTypeBean> getGoodsType(@Query("token") String token,
                                           @Query("id") String id);


    /**
     * Uses the subordinate path and parses into TypeDesignerResultBean, unlike
     * recommend/getAllRecommend below, which yields AllRecommendBean.
     */
    @POST("subordinate/getRecommend")
    Observable<TypeDesignerResultBean> getRecommend(@Query("token") String token,
                                                    @Query("type") String type);

    /**
     * Query values follow parameter order: token, position, size, sort, cursor. getAllRecommend(t,
     * null, "10", null, null) therefore sends only token=t&size=10, because each null String is
     * skipped.
     */
    @POST("recommend/getAllRecommend")
    Observable<AllRecommendBean> getAllRecommend(@Query("token") String token,
                                                 @Query("position") String position,
                                                 @Query("size") String size,
                                                 @Query("sort") String sort,
                                                 @Query("cursor") String cursor);

    /**
     * Both getBackcom overloads post to recommend/getBackcom and parse into AllRecommendBean. Here
     * the third argument is cursor and the fourth is size, while the five-argument form takes
     * position third and cursor last. All are Strings, so switching overloads without reordering
     * arguments still compiles but sends values under the wrong names.
     */
    @POST("recommend/getBackcom")
    Observable<AllRecommendBean> getBackcom(@Query("token") String token,
                                            @Query("id") String id,
                                            @Query("cursor") String cursor,
                                            @Query("size") String size);

    /**
     * Passing null as position sends the same parameters as the four-argument form, because a null
     * position is left out of the URL.
     */
    @POST("recommend/getBackcom")
    Observable<AllRecommendBean> getBackcom(@Query("token") String token,
                                            @Query("id") String id,
                                            @Query("position") String position,
                                            @Query("size") String size,
                                            @Query("cursor") String cursor);


    /**
     * Loads one subordinate by id into SubordinateLoadBean. The subordinate prefix also serves
     * getAllBrandList, getBrand and getRecommend, each with its own bean.
     */
    @POST("subordinate/load")
    Observable<SubordinateLoadBean> getSubordinateDetail(@Query("token") String token,
                                                         @Query("id") String id);


    /**
     * SurportAddPresenter passes its token, type and typeId through unchanged and gives the
     * resulting CommonReultBean straight to its view.
     */
    @POST("support/add")
    Observable<CommonReultBean> supportAdd(@Query("token") String token,
                                           @Query("type") String type,
                                           @Query("typeId") String typeId);

    /**
     * Takes the same three parameters and returns the same result type as supportAdd, on
     * support/delete; SurportDeletePresenter is its caller.
     */
    @POST("support/delete")
    Observable<CommonReultBean> supportDelete(@Query("token") String token,
                                              @Query("type") String type,
                                              @Query("typeId") String typeId);

    /**
     * The int num is sent as decimal text and is
     * therefore always present, unlike the String parameters, which drop out when null.
     */
    @POST("dynamic/getAllDynamic")
    Observable<DynamicContentResultBean> getAllDynamic(@Query("token") String token,
                                                       @Query("cursor") String cursor,
                                                       @Query("size") String size,
                                                       @Query("num") int num);

    /**
     * Parses into DynamicStyleResultBean, not the DynamicContentResultBean that the dynamic list
     * endpoints share.
     */
    @POST("dynamic/getStyle")
    Observable<DynamicStyleResultBean> getDynamicStyle(@Query("token") String token);

    /**
     * Here size comes before cursor, the reverse of getAllDynamic. Each call must follow its own
     * declaration, because a swapped pair of Strings still compiles.
     */
    @POST("dynamic/getThirdDynamic")
    Observable<DynamicContentResultBean> getThirdDynamic(@Query("token") String token,
                                                         @Query("type") String type,
                                                         @Query("thirdId") String thirdId,
                                                         @Query("size") String size,
                                                         @Query("cursor") String cursor);

    /**
     * Same three-argument shape and CommonReultBean reply as supportAdd, but on the favorite path;
     * favoriteDelete below mirrors it.
     */
    @POST("favorite/add")
    Observable<CommonReultBean> favoriteAdd(@Query("token") String token,
                                            @Query("type") String type,
                                            @Query("typeId") String typeId);

    @POST("favorite/delete")
    Observable<CommonReultBean> favoriteDelete(@Query("token") String token,
                                               @Query("type") String type,
                                               @Query("typeId") String typeId);

    /**
     * Takes both position and cursor, in the order styleId, position, cursor, size. Either paging
     * value may be null, in which case it is omitted.
     */
    @POST("dynamic/getStyleDynamic")
    Observable<DynamicContentResultBean> getStyleDynamic(@Query("token") String token,
                                                         @Query("styleId") String styleId,
                                                         @Query("position") String position,
                                                         @Query("cursor") String cursor,
                                                         @Query("size") String size);

    /**
     * Sits under support/ but parses into DynamicContentResultBean like the dynamic feeds. It
     * names the target thirdId rather than the typeId used by supportAdd and supportDelete.
     */
    @POST("support/getSupportList")
    Observable<DynamicContentResultBean> getSupportList(@Query("token") String token,
                                                        @Query("type") String type,
                                                        @Query("thirdId") String thirdId,
                                                        @Query("size") String size,
                                                        @Query("cursor") String cursor);


    /**
     * Identifies the dynamic by id alone; delCollectNum below takes the same two values on
     * dynamic/delCollectNum.
     */
    @POST("dynamic/addCollectNum")
    Observable<CommonReultBean> addCollectNum(@Query("token") String token,
                                              @Query("id") String id);

    @POST("dynamic/delCollectNum")
    Observable<CommonReultBean> delCollectNum(@Query("token") String token,
                                              @Query("id") String id);


    /**
     * Longitude and latitude are Strings, so the caller decides their text, such as "116.40".
     * Retrofit URL-encodes each value as given.
     */
    @POST("dynamic/near")
    Observable<DynamicContentResultBean> getNearDynamic(@Query("token") String token,
                                                        @Query("cursor") String cursor,
                                                        @Query("size") String size,
                                                        @Query("longitude") String longitude,
                                                        @Query("latitude") String latitude);

    @POST("goods/getGuessLike")
    Observable<GuessLikeResultBean> getGuessLike(@Query("token") String token,
                                                 @Query("position") String position,
                                                 @Query("size") String size);

    /**
     * Takes the user as uid, the same name getFansPager and getFocusPager use, and parses into
     * UserLoadBean.
     */
    @POST("user/load")
    Observable<UserLoadBean> getUser(@Query("token") String token,
                                     @Query("uid") String uid);

    /**
     * Shares its parameter list, in the same order, with getHomeBrandGoods below. It shares its
     * GetGoodsResultBean reply with getGoodsListForWeb and getGoodsBySids.
     */
    @POST("goods/PurChaSing")
    Observable<GetGoodsResultBean> getHomeHaitao(@Query("token") String token,
                                                 @Query("position") String position,
                                                 @Query("size") String size,
                                                 @Query("sort") String sort,
                                                 @Query("startPrice") String startPrice,
                                                 @Query("endPrice") String endPrice,
                                                 @Query("category") String category);

    /**
     * sids is one String, so Retrofit sends it as a single sids value however the caller formats
     * it. The other filters match getGoodsListForWeb, except that brandId is absent.
     */
    @POST("goods/getGoodsBySids")
    Observable<GetGoodsResultBean> getGoodsBySids(@Query("token") String token,
                                                  @Query("sids") String sids,
                                                  @Query("position") String position,
                                                  @Query("size") String size,
                                                  @Query("sort") String sort,
                                                  @Query("startPrice") String startPrice,
                                                  @Query("endPrice") String endPrice,
                                                  @Query("type") String type,
                                                  @Query("category") String category,
                                                  @Query("minor") String minor);

    /**
     * Matches getHomeHaitao parameter for parameter; only the path differs.
     */
    @POST("goods/getBrandGoodsList")
    Observable<GetGoodsResultBean> getHomeBrandGoods(@Query("token") String token,
                                                     @Query("position") String position,
                                                     @Query("size") String size,
                                                     @Query("sort") String sort,
                                                     @Query("startPrice") String startPrice,
                                                     @Query("endPrice") String endPrice,
                                                     @Query("category") String category);

    /**
     * Pairs type with thirdId, as getThirdDynamic does, rather than with typeId; deleteFocusfans
     * below takes the same three values.
     */
    @POST("focusfans/add")
    Observable<CommonReultBean> addFocusfans(@Query("token") String token,
                                             @Query("type") String type,
                                             @Query("thirdId") String thirdId);

    @POST("focusfans/delete")
    Observable<CommonReultBean> deleteFocusfans(@Query("token") String token,
                                                @Query("type") String type,
                                                @Query("thirdId") String thirdId);

    @POST("dynamic/focusPager")
    Observable<DynamicContentResultBean> getFocusPagerDynamic(@Query("token") String token,
                                                              @Query("cursor") String cursor,
                                                              @Query("size") String size);

    /**
     * getFansPager posts to focusfans/isFans and getFocusPager below posts to focusfans/isFocus.
     * Both take uid, type, cursor and size in that order and parse into FocusFansListBean.
     */
    @POST("focusfans/isFans")
    Observable<FocusFansListBean> getFansPager(@Query("token") String token,
                                               @Query("uid") String uid,
                                               @Query("type") String type,
                                               @Query("cursor") String cursor,
                                               @Query("size") String size);

    @POST("focusfans/isFocus")
    Observable<FocusFansListBean> getFocusPager(@Query("token") String token,
                                                @Query("uid") String uid,
                                                @Query("type") String type,
                                                @Query("cursor") String cursor,
                                                @Query("size") String size);

    /**
     * GetMoneyPresenter's request. A reply whose isSuccess() is false reaches the view as a
     * failure message. Network errors and non-2xx replies go to ProgressSubscriber.onError
     * instead, because the adapter signals them as errors.
     */
    @POST("wallet/loadMoney")
    Observable<GetMoneyBean> getMoney(@Query("token") String token);

    /**
     * RecordPresenter's request, handled like getMoney but with HistoryBean in place of
     * GetMoneyBean.
     */
    @POST("index/getRecordListForWeb")
    Observable<HistoryBean> getRecordListForWeb(@Query("token") String token);

    /**
     * Replies with CommonBean, not the CommonReultBean of the other add endpoints. content goes
     * into the URL as an encoded query value, so a long comment makes a long URL.
     */
    @POST("comment/addAll")
    Observable<CommonBean> addComment(@Query("token") String token,
                                      @Query("type") String type,
                                      @Query("typeId") String typeId,
                                      @Query("content") String content,
                                      @Query("lastCommentId") String lastCommentId);


    /**
     * Pages by lastCommentId instead of cursor or position; a null lastCommentId is omitted from
     * the query.
     */
    @POST("comment/pager")
    Observable<CommentPagerBean> getCommentPager(@Query("token") String token,
                                                 @Query("type") String type,
                                                 @Query("typeId") String typeId,
                                                 @Query("lastCommentId") String lastCommentId);

    @POST("comment/del")
    Observable<CommonBean> delComment(@Query("token") String token,
                                      @Query("id") String id);

    /**
     * Loads one dynamic by id; dynamicDelete below takes the same two values but replies with
     * CommonReultBean.
     */
    @POST("dynamic/load")
    Observable<DynamicDetailBean> getDynamicDetail(@Query("token") String token,
                                                   @Query("id") String id);

    @POST("dynamic/del")
    Observable<CommonReultBean> dynamicDelete(@Query("token") String token,
                                                   @Query("id") String id);

}
