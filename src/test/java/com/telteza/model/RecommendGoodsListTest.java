package com.telteza.model;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RecommendGoodsListTest {

    @Test
    public void turnsAGoodsReplyIntoBeansWithColoursAndSizes() throws Exception {
        JSONObject reply = new JSONObject("{\"data\":[{\"id\":\"11\",\"name\":\"风衣\",\"showPrice\":\"299\","
                + "\"coversJson\":\"[\\\"http://img/a.jpg\\\",\\\"http://img/b.jpg\\\"]\","
                + "\"property\":{\"allColors\":[{\"color\":\"#000000\",\"name\":\"黑\"},{\"color\":\"#ffffff\",\"name\":\"白\"}],"
                + "\"allSizes\":[\"M\",\"L\",\"XL\"]}}]}");
        new RecommendGoodsList();
        List<RecommendGoodsBean> goods = RecommendGoodsList.getRecommendGoodsList(reply);

        assertEquals(1, goods.size());
        RecommendGoodsBean bean = goods.get(0);
        assertEquals("11", bean.getId());
        assertEquals("299", bean.getShowPrice());
        assertEquals("http://img/a.jpg", bean.getShowPicture());
        assertEquals(2, bean.getmColorList().size());
        assertEquals("白", bean.getmColorList().get(1).getName());
        assertEquals("#000000", bean.getmColorList().get(0).getColor());
        assertEquals(3, bean.getmSizeList().size());
        assertEquals("XL", bean.getmSizeList().get(2).getGoodsSize());
    }
}
