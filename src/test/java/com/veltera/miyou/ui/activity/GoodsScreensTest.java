/*
 * Walks the goods screens, namely brand hall, designers, store pages, category and brand lists,
 * recommended and more goods, haitao tabs, all brands, all designers and friends, by building
 * activities, tapping their views and reading their lists. The server is started once for the
 * class and every test signs in first. Most helpers follow one pattern: a click or item click,
 * then idling the main looper so posted work and popups have run, with SignedIn.waitFor gating on
 * list contents that arrive later. Popups are taken as the application's latest PopupWindow, and
 * rows are made to exist by laying a RecyclerView out at 1080 by 4000.
 */
package com.veltera.miyou.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telteza.asynchttp.APIHttp;
import com.telteza.asynchttp.APIUrls;
import com.veltera.miyou.Constant;
import com.veltera.miyou.R;
import com.veltera.miyou.contacts.ContactsActivity;
import com.veltera.miyou.contacts.FriendsActivity;
import com.veltera.miyou.entity.ClientGoods;
import com.veltera.miyou.entity.GetGoodsResultBean;
import com.veltera.server.ApiServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods screens as a signed-in user taps through them, against the HTTP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoodsScreensTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before any test of the class, ahead of the per-test sign-in.
        ApiServer.start();
    }

    @Before
    public void signIn() throws Exception {
        SignedIn.as("13800000001", "123456");
    }

    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        // The intent is built against the screen class so its component is set, and only the
        // extras of the given intent are copied; null means no extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static int shown(RecyclerView list) {
        // The adapter's item count, which can differ from the rows laid out at this moment; rows
        // gives the latter.
        return list.getAdapter().getItemCount();
    }

    private static List<String> names(List<?> goods) {
        List<String> names = new ArrayList<>();
        for (Object o : goods) {
            // Lists hold either ClientGoods or GetGoodsResultBean.DataBean; any other element type
            // fails the cast with ClassCastException.
            names.add(o instanceof ClientGoods ? ((ClientGoods) o).getName() : ((GetGoodsResultBean.DataBean) o).getName());
        }
        return names;
    }

    /** Lays a list out and taps a view of one of its rows (the row itself when id is 0). */
    private static void tapRow(RecyclerView list, int position, int id) {
        // Lays the list out first so a view holder exists at position; without a layout
        // findViewHolderForAdapterPosition returns null.
        rows(list);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The rows a list lays out now. */
    private static int rows(RecyclerView list) {
        // A 4000-pixel height lets many rows be laid out at once; the child count reflects the
        // adapter right now, so it drops to 0 as soon as an adapter is emptied, before new data
        // arrives.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildCount();
    }

    private static View popup() {
        // The window is read first and idling follows, so its content view is returned after
        // pending work has run.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf(getMainLooper()).idle();
        return window.getContentView();
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static Intent started(Activity from, Class<?> screen) {
        // Consumes the next started intent and asserts its target; with no intent started,
        // getComponent fails with NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Picks an entry of the sort bar's "综合" menu. */
    private static void sortBy(Activity screen, int entry) {
        // Entry indexes follow the menu's order; the tests use 1 and 2, and entry 2 shows as 价格升序
        // on the sort bar.
        tap(screen, R.id.tv_comprehensive);
        ListView menu = (ListView) popup();
        // The click gets a freshly made row view, with both position and id set to the entry
        // index.
        menu.performItemClick(menu.getAdapter().getView(entry, null, menu), entry, entry);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void brandHallLoadsBrandsAndGoodsSortsAndFilters() throws Exception {
        final BrandHallActivity hall = open(BrandHallActivity.class, null);
        // One brand row and seven goods are expected from the server's data.
        SignedIn.waitFor(() -> shown(hall.designer_recycler) == 1 && shown(hall.goods_recycler) == 7);

        // The sales sort reorders the same seven goods, which is checked by the first name.
        tap(hall, R.id.tv_salenum);
        SignedIn.waitFor(() -> shown(hall.goods_recycler) == 7 && "小白鞋".equals(names(hall.listGoods).get(0)));
        sortBy(hall, 2);
        SignedIn.waitFor(() -> shown(hall.goods_recycler) == 7 && "丝巾".equals(names(hall.listGoods).get(0)));
        assertEquals("价格升序", hall.tv_comprehensive.getText().toString());

        // The filter takes a price range of 300 to 400 plus the first checkbox of its type list;
        // after confirming, exactly two goods remain, in that order.
        tap(hall, R.id.tv_filter_popwindow);
        View filter = popup();
        ((EditText) filter.findViewById(R.id.et_filter_start_price)).setText("300");
        ((EditText) filter.findViewById(R.id.et_filter_end_price)).setText("400");
        tapRow((RecyclerView) filter.findViewById(R.id.rv_filter), 0, R.id.pop_filtercheckbox);
        filter.findViewById(R.id.btn_filter).performClick();
        SignedIn.waitFor(() -> names(hall.listGoods).equals(Arrays.asList("卫衣", "衬衫")));

        // Tapping the second goods row opens the goods page by its HTML asset URL.
        tapRow(hall.goods_recycler, 1, R.id.ll_youlike);
        assertEquals("file:///android_asset/widget/html/goods/goodsIndex.html", shadowOf(hall).getNextStartedActivity().getStringExtra("startUrl"));
    }

    @Test
    public void designerOpensAStorePageAndPagesItsGoods() throws Exception {
        final DesignerActivity designers = open(DesignerActivity.class, null);
        // The designers' goods only: the brands' goods (sid 0) are not among them.
        SignedIn.waitFor(() -> shown(designers.designer_recycler) == 2 && shown(designers.goods_recycler) == 7);
        // A nested scroll with 10 unconsumed pixels asks for the next page; all goods fit one
        // page, so the test waits for the no-more-pages toast while the count stays at seven.
        designers.smartRefreshLayout.onNestedScroll(designers.goods_recycler, 0, 0, 0, 10);
        SignedIn.waitFor(() -> "没有更多页了！".equals(ShadowToast.getTextOfLatestToast()) && shown(designers.goods_recycler) == 7);
        tap(designers, R.id.tv_salenum);
        SignedIn.waitFor(() -> shown(designers.goods_recycler) == 7);

        // The second designer row opens OriginalActivity with typeFrom "2" and the designer id
        // 202.
        tapRow(designers.designer_recycler, 1, 0);
        Intent store = started(designers, OriginalActivity.class);
        assertEquals("2", store.getStringExtra("typeFrom"));
        assertEquals(202, store.getIntExtra("id", 0));
    }

    @Test
    public void storePageLoadsHeaderAndGoodsFiltersAndOpensItsFashionFeed() throws Exception {
        Intent extras = new Intent().putExtra("typeFrom", "2").putExtra("id", 201);
        final OriginalActivity store = open(OriginalActivity.class, extras);
        // typeFrom "2" with id 201 shows a designer's store: the header name, four goods and the
        // designer tab title.
        SignedIn.waitFor(() -> "林设计".equals(store.tv_topname.getText().toString()) && shown(store.recyclerView) == 4);
        assertEquals(store.getString(R.string.tab_designer), ((TextView) store.findViewById(R.id.title_tv_center)).getText().toString());

        // filterDetailPopUtils is waited for before tapping, since the filter popup is only
        // expected to open after the store's data has loaded.
        SignedIn.waitFor(() -> store.filterDetailPopUtils != null);
        tap(store, R.id.tv_filterdetail_popwindow);
        View filter = popup();
        RecyclerView types = filter.findViewById(R.id.rv_filterdetail);
        // The last type entry is chosen, which leaves a single goods item.
        tapRow(types, shown(types) - 1, R.id.pop_filterdetail_name);
        filter.findViewById(R.id.btn_filter_detail).performClick();
        SignedIn.waitFor(() -> names(store.listGoods).equals(Collections.singletonList("耳环")));

        // The fashion button opens the designer's feed with uid 201 and typeDetail "1".
        tap(store, R.id.btn_origian_fashion);
        Intent feed = started(store, FashionCenterOtherActivity.class);
        assertEquals(201, feed.getIntExtra("uid", 0));
        assertEquals("1", feed.getStringExtra("typeDetail"));
    }

    @Test
    public void categoryAndBrandListsSayWhenThereIsNoMorePage() throws Exception {
        // fromType 1 with a category id lists a category and fromType 2 with a brandId lists a
        // brand, both on the same activity class.
        final ClaficationDetailListActivity category = open(ClaficationDetailListActivity.class,
                new Intent().putExtra("fromType", 1).putExtra("category", 1));
        SignedIn.waitFor(() -> shown(category.recyclerView) == 4);
        category.smartRefreshLayout.onNestedScroll(category.recyclerView, 0, 0, 0, 10);
        SignedIn.waitFor(() -> "没有更多页了！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, shown(category.recyclerView));

        final ClaficationDetailListActivity brand = open(ClaficationDetailListActivity.class,
                new Intent().putExtra("fromType", 2).putExtra("brandId", 301));
        SignedIn.waitFor(() -> names(brand.listGoods).equals(Arrays.asList("针织开衫", "半身裙", "卫衣")));
        // Menu entry 1 swaps the order of the brand's last two goods.
        sortBy(brand, 1);
        SignedIn.waitFor(() -> names(brand.listGoods).equals(Arrays.asList("针织开衫", "卫衣", "半身裙")));
    }

    @Test
    public void recommendedAndMoreGoodsPageOn() throws Exception {
        // Two recommended goods fit one page, so a load-more only brings the no-more-pages toast.
        final ClientGoodsActivity recommended = open(ClientGoodsActivity.class, new Intent().putExtra("id", 3));
        SignedIn.waitFor(() -> names(recommended.listData).equals(Arrays.asList("丝巾", "耳环")));
        recommended.smartRefreshLayout.onNestedScroll(recommended.recyclerView, 0, 0, 0, 10);
        SignedIn.waitFor(() -> "没有更多页了！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, shown(recommended.recyclerView));

        final GetBackComActivity more = open(GetBackComActivity.class, null);
        // The first page shows 10 goods and a load-more brings the total to 14; the last row,
        // position 13, then opens an item with an id extra.
        SignedIn.waitFor(() -> shown(more.recyclerView) == 10);
        more.smartRefreshLayout.onNestedScroll(more.recyclerView, 0, 0, 0, 10);
        SignedIn.waitFor(() -> shown(more.recyclerView) == 14);
        tapRow(more.recyclerView, 13, 0);
        assertTrue(shadowOf(more).getNextStartedActivity().hasExtra("id"));
    }

    @Test
    public void theFilterAndFashionButtonsWaitForTheirData() throws Exception {
        // Inside beforeTheReplies every filter and fashion tap comes before the screen's data, so
        // no activity may start and no popup window may exist at the end.
        SignedIn.beforeTheReplies(() -> {
            tap(open(BrandHallActivity.class, null), R.id.tv_filter_popwindow);
            tap(open(DesignerActivity.class, null), R.id.tv_filter_popwindow);
            tap(open(ClaficationDetailListActivity.class, new Intent().putExtra("fromType", 1).putExtra("category", 1)), R.id.tv_filter_popwindow);
            tap(open(ClaficationDetailListActivity.class, new Intent().putExtra("fromType", 2).putExtra("brandId", 301)), R.id.tv_filter_popwindow);
            // Both store page classes take the same typeFrom and id extras.
            for (Class<? extends Activity> page : Arrays.asList(OriginalActivity.class, BrandOriginalActivity.class)) {
                Activity store = open(page, new Intent().putExtra("typeFrom", "2").putExtra("id", 201));
                tap(store, R.id.tv_filterdetail_popwindow);
                tap(store, R.id.btn_origian_fashion);
                assertNull(shadowOf(store).getNextStartedActivity());
            }
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        });
    }

    @Test
    public void aNewSortEmptiesTheGridAtOnce() throws Exception {
        Intent store = new Intent().putExtra("typeFrom", "2").putExtra("id", 201);
        List<Activity> screens = Arrays.asList(open(BrandHallActivity.class, null), open(DesignerActivity.class, null),
                open(OriginalActivity.class, store), open(BrandOriginalActivity.class, store),
                open(ClaficationDetailListActivity.class, new Intent().putExtra("fromType", 1).putExtra("category", 1)));
        for (Activity screen : screens) {
            // Each kind of screen keeps its grid under its own id: the category list, the brand
            // hall and designers, or the store pages.
            RecyclerView grid = screen.findViewById(screen instanceof ClaficationDetailListActivity ? R.id.recycler_clasifation
                    : screen instanceof BrandHallActivity || screen instanceof DesignerActivity ? R.id.recycler_disigner_goods : R.id.recycler_origian);
            SignedIn.waitFor(() -> shown(grid) > 0);
            assertTrue(rows(grid) > 0);
            // The click is not followed by idling; the laid-out row count must already be 0 right
            // after it, before the sorted goods arrive.
            screen.findViewById(R.id.tv_salenum).performClick();
            assertEquals(screen.getLocalClassName(), 0, rows(grid));
            SignedIn.waitFor(() -> rows(grid) > 0);
        }
    }

    @Test
    public void aPullEmptiesTheListsAtOnceAndDropsABrandPagesFilter() throws Exception {
        BrandHallActivity hall = open(BrandHallActivity.class, null);
        DesignerActivity designers = open(DesignerActivity.class, null);
        ClientGoodsActivity recommended = open(ClientGoodsActivity.class, new Intent().putExtra("id", 3));
        GetBackComActivity more = open(GetBackComActivity.class, null);
        // All six lists must have content before the pulls, so an empty list afterwards can only
        // come from a pull.
        SignedIn.waitFor(() -> shown(hall.designer_recycler) > 0 && shown(hall.goods_recycler) > 0 && shown(designers.designer_recycler) > 0
                && shown(designers.goods_recycler) > 0 && shown(recommended.recyclerView) > 0 && shown(more.recyclerView) > 0);
        List<RecyclerView> lists = Arrays.asList(hall.designer_recycler, hall.goods_recycler, designers.designer_recycler,
                designers.goods_recycler, recommended.recyclerView, more.recyclerView);
        for (RecyclerView list : lists) {
            assertTrue(rows(list) > 0);
        }
        // Every refresh layout is pulled before any list is checked, and the checks run at once
        // without waiting for replies.
        for (SmartRefreshLayout refresh : Arrays.asList(hall.smartRefreshLayout, designers.smartRefreshLayout, recommended.smartRefreshLayout, more.smartRefreshLayout)) {
            SignedIn.pull(refresh);
        }
        for (RecyclerView list : lists) {
            assertEquals(0, rows(list));
        }

        final ClaficationDetailListActivity brand = open(ClaficationDetailListActivity.class,
                new Intent().putExtra("fromType", 2).putExtra("brandId", 301));
        // filterPopUtils is read by reflection; the filter is only tapped once both it and the
        // brand's three goods are present.
        SignedIn.waitFor(() -> shown(brand.recyclerView) == 3 && ReflectionHelpers.getField(brand, "filterPopUtils") != null);
        tap(brand, R.id.tv_filter_popwindow);
        View filter = popup();
        tapRow((RecyclerView) filter.findViewById(R.id.rv_filter), 0, R.id.pop_filtercheckbox);
        filter.findViewById(R.id.btn_filter).performClick();
        SignedIn.waitFor(() -> names(brand.listGoods).equals(Arrays.asList("针织开衫", "卫衣")));
        // A pull on the filtered brand list empties it at once and then reloads all three of the
        // brand's goods, so the filter is not kept.
        SignedIn.pull(brand.smartRefreshLayout);
        assertEquals(0, rows(brand.recyclerView));
        SignedIn.waitFor(() -> names(brand.listGoods).equals(Arrays.asList("针织开衫", "半身裙", "卫衣")));
    }

    @Test
    public void haitaoTabsOpenACategoryAndABrand() throws Exception {
        final HaitaoActivity haitao = open(HaitaoActivity.class, null);
        // The category list sits in a tab's fragment, so both finding its view and its five rows
        // are waited for.
        SignedIn.waitFor(() -> haitao.findViewById(R.id.clafication_recyclerView) != null
                && shown((RecyclerView) haitao.findViewById(R.id.clafication_recyclerView)) == 5);
        // The third category (position 2) opens the category list with category id 3.
        tapRow((RecyclerView) haitao.findViewById(R.id.clafication_recyclerView), 2, 0);
        Intent category = started(haitao, ClaficationDetailListActivity.class);
        assertEquals(1, category.getIntExtra("fromType", 0));
        assertEquals(3, category.getIntExtra("category", 0));

        // Selecting the second tab shows the brand list; its first row opens the brand list for
        // brandId 301.
        haitao.tab.getTabAt(1).select();
        assertEquals(1, haitao.viewPager.getCurrentItem());
        final RecyclerView brands = haitao.findViewById(R.id.brand_recyclerView);
        SignedIn.waitFor(() -> shown(brands) == 3);
        tapRow(brands, 0, 0);
        Intent brand = started(haitao, ClaficationDetailListActivity.class);
        assertEquals(2, brand.getIntExtra("fromType", 0));
        assertEquals(301, brand.getIntExtra("brandId", 0));
    }

    @Test
    public void allBrandsOpenABrandsGoods() throws Exception {
        final AllBrandListActivity all = open(AllBrandListActivity.class, null);
        final ListView list = all.findViewById(R.id.lv_all_brand);
        SignedIn.waitFor(() -> list.getAdapter().getCount() == 3);
        // The second brand opens its goods with brandId 302.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent goods = started(all, ClaficationDetailListActivity.class);
        assertEquals(302, goods.getIntExtra("brandId", 0));
    }

    @Test
    public void allDesignersOpenAStore() throws Exception {
        DesignerActivity designers = open(DesignerActivity.class, null);
        tap(designers, R.id.designer_all);
        // The intent started by the designers screen is itself opened, so ContactsActivity gets
        // exactly the extras that screen sent.
        final ContactsActivity contacts = open(ContactsActivity.class, started(designers, ContactsActivity.class));
        final ListView list = contacts.findViewById(R.id.lv_contacts);
        SignedIn.waitFor(() -> list.getAdapter().getCount() == 2);
        // Adapter item 1 is a name string, and tapping it opens the store page for id 202.
        assertEquals("Mo工作室", list.getAdapter().getItem(1));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(202, started(contacts, OriginalActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void aFriendIsDeleted() throws Exception {
        // The friends screen takes its list and delete endpoints from extras, with isShowRight set
        // to "1".
        Intent extras = new Intent().putExtra("url", Constant.MESSAGE_FRIEND)
                .putExtra("deleFriendUrl", Constant.MESSAGE_FRIEND_DELETE).putExtra("isShowRight", "1");
        final FriendsActivity friends = open(FriendsActivity.class, extras);
        final ListView list = friends.findViewById(R.id.lv_friends);
        SignedIn.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("阿蜜", list.getAdapter().getItem(0));
        // The long-press listener is called directly, then the looper is idled so the confirm
        // dialog is showing.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(getMainLooper()).idle();
        // The finally block restores the friendship even when an assertion fails, since later
        // tests read the same server data.
        try {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            SignedIn.waitFor(() -> list.getAdapter().getCount() == 0 && "已删除".equals(ShadowToast.getTextOfLatestToast()));
            HashMap<String, String> token = new HashMap<>();
            token.put("token", "token-1001");
            // The list endpoint is called directly with the signed-in user's token to show the
            // server, not just the screen, now returns no friends.
            JSONObject reply = new JSONObject((String) APIHttp.post(Constant.MESSAGE_FRIEND, token).getData());
            assertEquals(0, reply.getJSONArray("data").length());
        } finally {
            // Both directions of the follow are added back, 1001 to 1002 and 1002 to 1001.
            follow("token-1001", "1002");
            follow("token-1002", "1001");
        }
    }

    /** Puts the deleted friendship back, so that other tests find the data as it was. */
    private static void follow(String token, String thirdId) {
        // Posts to focusfans/add with type "5" and the target's id as thirdId, on behalf of the
        // given token.
        HashMap<String, String> pairs = new HashMap<>();
        pairs.put("token", token);
        pairs.put("type", "5");
        pairs.put("thirdId", thirdId);
        APIHttp.post(APIUrls.URL_DOMAIN + "focusfans/add", pairs);
    }
}
