package com.veltera.miyou.mvp;

import android.app.Activity;

import com.veltera.miyou.entity.CommentPagerBean;
import com.veltera.miyou.entity.CommonBean;
import com.veltera.miyou.entity.CommonReultBean;
import com.veltera.miyou.entity.DynamicContentResultBean;
import com.veltera.miyou.entity.FocusFansListBean;
import com.veltera.miyou.entity.GetGoodsResultBean;
import com.veltera.miyou.mvp.moudle.clafication.ClaficationContract;
import com.veltera.miyou.mvp.moudle.clafication.ClaficationDetailPresenter;
import com.veltera.miyou.mvp.moudle.common.AddFocusPresenter;
import com.veltera.miyou.mvp.moudle.common.CommentAddPresenter;
import com.veltera.miyou.mvp.moudle.common.CommentPagerPresenter;
import com.veltera.miyou.mvp.moudle.common.CommonContract;
import com.veltera.miyou.mvp.moudle.dynamic.DynamicAllPresenter;
import com.veltera.miyou.mvp.moudle.dynamic.DynamicContract;
import com.veltera.miyou.mvp.moudle.dynamic.FocusPresenter;
import com.veltera.miyou.mvp.moudle.surportlike.SurportAddPresenter;
import com.veltera.miyou.mvp.moudle.surportlike.SurportLikeContract;
import com.veltera.server.ApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The presenters as the screens call them, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private Activity activity;
    /** What the view was given last: a bean, or the failure text. */
    private Object got;

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private <T> T await(Runnable request) {
        got = null;
        request.run();
        for (long end = System.currentTimeMillis() + 10000; got == null && System.currentTimeMillis() < end; ) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no reply", got != null);
        @SuppressWarnings("unchecked") T t = (T) got;
        return t;
    }

    private DynamicContentResultBean feedPage(String token, String cursor) {
        return (DynamicContentResultBean) feed(token, cursor);
    }

    private Object feed(String token, String cursor) {
        return await(() -> new DynamicAllPresenter(activity, new DynamicContract.IAllDynamicView() {
            public void getAllDynamic(DynamicContentResultBean b) { got = b; }
            public void showFailedError(String s) { got = s; }
        }).getAllDynamic(token, cursor, "3", 0));
    }

    private CommonReultBean like(String token, String id) {
        return await(() -> new SurportAddPresenter(activity, new SurportLikeContract.ISurportLikeView() {
            public void getSurportLike(CommonReultBean b) { got = b; }
            public void showFailedError(String s) { got = s; }
        }).getSurportLike(token, "2", id));
    }

    @Test
    public void theCursorFeedPagesToTheEnd() {
        List<Integer> ids = new ArrayList<>();
        String cursor = "0";
        DynamicContentResultBean page;
        do {
            page = feedPage("token-1001", cursor);
            for (DynamicContentResultBean.DataBean d : page.getData()) {
                ids.add(d.getId());
            }
            cursor = page.getNextCursor();
        } while (page.isHasnext());
        assertEquals(7, ids.size());
        assertEquals(7, new HashSet<>(ids).size());
        assertEquals(0, feedPage("token-1001", cursor).getData().size());
    }

    private GetGoodsResultBean goods(String position, String sort, String startPrice, String endPrice, String category) {
        return await(() -> new ClaficationDetailPresenter(activity, new ClaficationContract.IGetDetailView() {
            public void getGetDetail(GetGoodsResultBean b) { got = b; }
            public void showFailedError(String s) { got = s; }
        }, true).getGetDetail("token-1001", position, "10", sort, startPrice, endPrice, "", category, null, null));
    }

    @Test
    public void goodsAreSortedByPriceAndFilteredByCategoryAndPrice() {
        List<GetGoodsResultBean.DataBean> cheapFirst = goods("0", "1", null, null, "1,2").getData();
        assertEquals(7, cheapFirst.size());
        for (int i = 1; i < cheapFirst.size(); i++) {
            assertTrue(cheapFirst.get(i - 1).getPrice() <= cheapFirst.get(i).getPrice());
        }
        assertEquals("半身裙", cheapFirst.get(0).getName());
        List<GetGoodsResultBean.DataBean> dearFirst = goods("0", "0", "300", "500", null).getData();
        assertEquals(5, dearFirst.size());
        assertEquals(45900, dearFirst.get(0).getPrice());
        for (GetGoodsResultBean.DataBean g : dearFirst) {
            assertTrue(g.getPrice() >= 30000 && g.getPrice() <= 50000);
        }
        assertEquals(0, goods("1", "1", null, null, "1,2").getData().size());
    }

    @Test
    public void aLikeShowsInTheFeedOnceOnly() {
        DynamicContentResultBean.DataBean before = feedPage("token-1002", "0").getData().get(1);
        assertEquals(2, before.getId());
        assertFalse(before.isSupport());
        assertTrue(like("token-1002", "2").isSuccess());
        DynamicContentResultBean.DataBean after = feedPage("token-1002", "0").getData().get(1);
        assertTrue(after.isSupport());
        assertEquals(before.getSupportNum() + 1, after.getSupportNum());
        assertFalse(feedPage("token-1001", "0").getData().get(1).isSupport());
        assertFalse(like("token-1002", "2").isSuccess());
    }

    private CommonBean comment(String type, String typeId, String content, String last) {
        return await(() -> new CommentAddPresenter(activity, new CommonContract.ICommentAddView() {
            public void addComment(CommonBean b) { got = b; }
            public void showFailedError(String s) { got = s; }
        }).addCommentPager("token-1001", type, typeId, content, last));
    }

    @Test
    public void anAddedCommentAndItsReplyShowOnTheCommentPage() {
        assertFalse(comment("2", "4", " ", "0").isSuccess());
        assertTrue(comment("2", "4", "很酷", "0").isSuccess());
        CommentPagerBean page = await(() -> new CommentPagerPresenter(activity, new CommonContract.ICommentPagerView() {
            public void getCommentPager(CommentPagerBean b) { got = b; }
            public void showFailedError(String s) { got = s; }
        }).getCommentPager("token-1002", "2", "4", ""));
        assertEquals(1, page.getData().size());
        CommentPagerBean.DataBean c = page.getData().get(0);
        assertEquals("很酷", c.getContent());
        assertEquals("小柚", c.getUser().getName());
        assertTrue(comment("7", c.getId() + "", "谢谢", c.getId() + "").isSuccess());
        page = await(() -> new CommentPagerPresenter(activity, new CommonContract.ICommentPagerView() {
            public void getCommentPager(CommentPagerBean b) { got = b; }
            public void showFailedError(String s) { got = s; }
        }).getCommentPager("token-1002", "2", "4", ""));
        assertEquals("谢谢", page.getData().get(0).getReplyComments().get(0).getContent());
    }

    private CommonReultBean follow(String token, String thirdId) {
        return await(() -> new AddFocusPresenter(activity, new CommonContract.IFocusfansView() {
            public void addFocusfans(CommonReultBean b) { got = b; }
            public void showFailedError(String s) { got = s; }
        }).addFocusfans(token, "5", thirdId));
    }

    @Test
    public void aWrongTokenIsRefusedAndAFollowShowsInTheFollowList() {
        assertFalse(follow("token-9999", "1004").isSuccess());
        assertEquals("请求失败", feed("token-9999", "0"));
        assertEquals("请求失败", await(() -> new FocusPresenter(activity, new DynamicContract.IFocusPagerView() {
            public void getFocusPager(FocusFansListBean b) { got = b; }
            public void showFailedError(String s) { got = s; }
        }).getFocusPager("token-9999", "", "", "0", "10")));

        assertTrue(follow("token-1002", "1004").isSuccess());
        FocusFansListBean focus = await(() -> new FocusPresenter(activity, new DynamicContract.IFocusPagerView() {
            public void getFocusPager(FocusFansListBean b) { got = b; }
            public void showFailedError(String s) { got = s; }
        }).getFocusPager("token-1002", "", "", "0", "10"));
        List<String> names = new ArrayList<>();
        for (FocusFansListBean.DataBean f : focus.getData()) {
            names.add(f.getName());
        }
        assertEquals(List.of("小柚", "鞋控"), names);
    }
}
