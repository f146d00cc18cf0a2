/*
 * Robolectric tests that move through the guide, the main screen and its five tab fragments by
 * clicking, pulling and scrolling. They then read the Intent of the next started activity to check
 * which screen or HTML page would open. Data comes from ApiServer; some tests edit its data JSON
 * in place and restore it in a finally block. Most tests sign in with SignedIn.as before building
 * MeneoMainActivity into the shared main field, and find fragments by class through tab and child.
 * They wait with SignedIn.waitFor for replies, then advance the main looper by a few seconds of
 * clock time so that delayed first loads also run.
 */
package com.veltera.miyou.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.apicloud.CommonScanActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltera.baseim.utils.PermissionUtils;
import com.veltera.miyou.R;
import com.veltera.miyou.WebPageModule;
import com.veltera.miyou.contacts.FriendsActivity;
import com.veltera.miyou.event.ChangeFramEvent;
import com.veltera.miyou.event.HomeUserInfoEvent;
import com.veltera.miyou.event.LoginOutStatusEvent;
import com.veltera.miyou.ui.activity.*;
import com.veltera.miyou.ui.fragment.*;
import com.veltera.miyou.view.ShareDialog;
import com.veltera.redbook.activity.FashionCommunityActivity;
import com.veltera.server.ApiServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.veltera.miyou.Constant.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The miyou start (M1-M4) and the main screen's five tabs (M6-M12), tapped as a user does. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Prefix of the packaged HTML pages. Setting, order, publish and other page Intents are
     * checked as this prefix plus a relative path.
     */
    private static final String PAGES = "file:///android_asset/widget/html/";
    /**
     * Toast text shown when a load-more reply has no further page. Tests wait for this text,
     * because the item count does not change.
     */
    private static final String NO_MORE = "没有更多页了！";
    /**
     * Set by startMain or directly by a test, and read by tab, child and tap. Because the field is
     * per instance, each test works on its own main screen.
     */
    private MeneoMainActivity main;

    @Test
    public void theGuideEntersTheMainScreenFromItsLastPage() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_viewPager);
        // The guide has four pages. Selecting index 3 and advancing the clock one second lets the
        // pager create and show the last page's fragment.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        idle(1);
        View enter = null;
        for (Fragment page : guide.getSupportFragmentManager().getFragments()) {
            if (page instanceof SplashLoopFragment) {
                View button = find(page, R.id.btn);
                // Checks every SplashLoopFragment the pager has created: the button is visible
                // only on the fragment whose "position" argument is 3. That visible button is kept
                // as the way in.
                assertEquals(page.getArguments().getInt("position") == 3, button.getVisibility() == View.VISIBLE);
                if (button.getVisibility() == View.VISIBLE) enter = button;
            }
        }
        Intent web = tap(guide, enter);
        // The guide opens WebPageModule with no startUrl. Creating that page is enough for it to
        // forward to MeneoMainActivity.
        assertNull(web.getStringExtra("startUrl"));
        assertTrue(guide.isFinishing());
        WebPageModule start = Robolectric.buildActivity(WebPageModule.class, web).create().get();
        opens(shadowOf(start).getNextStartedActivity(), MeneoMainActivity.class);
    }

    @Test
    public void theTabsSwitchPagesAndBackAsksBeforeLeaving() throws Exception {
        startSignedIn();
        ViewPager pager = main.findViewById(R.id.main_viewPager);
        // The planter row selects pager page 1 and swaps the tab styling. Its icon and black text
        // become selected, and home's icon and gray text become unselected.
        main.findViewById(R.id.main_bottom_rl_planter).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.mipmap.icon_meneo_classification, shadowOf(main.findViewById(R.id.main_bottom_btn_classification).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_meneo_home_unselecet, shadowOf(main.findViewById(R.id.main_bottom_btn_home).getBackground()).getCreatedFromResId());
        assertEquals(main.getColor(R.color.black), ((TextView) main.findViewById(R.id.main_bottom_shineButton_tv_planter)).getCurrentTextColor());
        assertEquals(main.getColor(R.color.text_gray), ((TextView) main.findViewById(R.id.main_bottom_shineButton_tv_home)).getCurrentTextColor());
        main.findViewById(R.id.main_bottom_btn_fashion).performClick();
        assertEquals(2, pager.getCurrentItem());
        main.findViewById(R.id.main_bottom_shineButton_tv_statistical).performClick();
        assertEquals(3, pager.getCurrentItem());
        main.findViewById(R.id.main_bottom_rl_home).performClick();
        assertEquals(0, pager.getCurrentItem());
        // Tapping home while home is already showing focuses tv_top. The first tap above only
        // switched pages.
        assertFalse(main.findViewById(R.id.tv_top).isFocused());
        main.findViewById(R.id.main_bottom_rl_home).performClick();
        assertTrue(main.findViewById(R.id.tv_top).isFocused());

        // A ChangeFramEvent with index 3 switches the pager just as a tab tap does.
        EventBus.getDefault().post(new ChangeFramEvent(3, true));
        assertEquals(3, pager.getCurrentItem());
        // The first back press is consumed (returns true) and only shows the exit hint, so the
        // activity is not finishing.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(main.getString(R.string.main_str_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void theMineTabOpensOnlyForASignedInUser() throws Exception {
        startSignedIn();
        ViewPager pager = main.findViewById(R.id.main_viewPager);
        main.findViewById(R.id.main_bottom_btn_mine).performClick();
        // Returns to home before the logout, so the checks below can see the pager stay at 0.
        assertEquals(4, pager.getCurrentItem());
        main.findViewById(R.id.main_bottom_rl_home).performClick();

        WebPageModule setting = Robolectric.buildActivity(WebPageModule.class, new Intent().putExtra("startUrl", PAGES + "mine/setting.html")).setup().get();
        WebView page = (WebView) ((ViewGroup) setting.findViewById(android.R.id.content)).getChildAt(0);
        ((WebPageModule.JsApi) shadowOf(page).getJavascriptInterface("miyou")).logout();
        idle(0);
        // Once signed out, the person tab opens the login page instead of switching, and the pager
        // stays on 0. The home cart button also leads to login.
        assertPage(tap(main, main.findViewById(R.id.main_bottom_rl_person)), INTENT_LOGIN);
        assertEquals(0, pager.getCurrentItem());
        assertPage(tap(main, find(tab(HomeFragment.class), R.id.title_btn_right2)), INTENT_LOGIN);
    }

    @Test
    public void theNearbyFeedIsSortedFromTheLocationFixAfterThePermission() throws Exception {
        startSignedIn();
        // The main screen asks for location at start, and the first permission it asks for is
        // coarse location.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, asked[0]);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(asked);
        Location beijing = new Location(LocationManager.GPS_PROVIDER);
        beijing.setLongitude(116.4);
        beijing.setLatitude(39.9);
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, beijing);
        // new int[3] holds three zeros, and 0 is PERMISSION_GRANTED, so all three requested
        // permissions are reported as granted. The coordinates then come from the last known GPS
        // location set on the LocationManager shadow.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, asked, new int[3]);
        idle(0);
        assertEquals(116.4, main.getLongitude(), 1e-9);
        assertEquals(39.9, main.getLatitude(), 1e-9);
        // Six seconds of clock time lets the fashion tab's delayed feed loads run before the
        // nearby list is read.
        idle(6);
        RecyclerView near = list(child(FashionFragment.class, FashionNearbyFragment.class), R.id.recyclerView);
        // The post from Beijing comes first.
        assertEquals("新品上架", ((TextView) near.getChildAt(0).findViewById(R.id.tv_find_describshion)).getText().toString());
    }

    @Test
    public void homeShowsItsPartsAndPagesTheGuessesItLikes() throws Exception {
        Fragment home = openHome();
        // The banner's ViewPager is the first child of home_banner. The counts below are what the
        // server returns for banners, recommendations, cards and the first shelf.
        assertEquals(3, ((ViewPager) ((ViewGroup) find(home, R.id.home_banner)).getChildAt(0)).getAdapter().getCount());
        assertEquals(3, count(home, R.id.recommend_recyclerView));
        assertEquals(5, ((ViewPager) find(home, R.id.vp_card)).getAdapter().getCount());
        assertEquals("大衣怎么选", ((TextView) find(home, R.id.tv_fashion_title)).getText().toString());
        assertEquals(4, count(child(HomeFragment.class, NewShelvesFragment1.class), R.id.newshelves_recyclerView));
        RecyclerView last = list(child(HomeFragment.class, NewShelvesFragment3.class), R.id.newshelves_recyclerView);
        // Only the fourth row of the third shelf shows the iv_newshelevs marker.
        assertEquals(View.VISIBLE, last.getChildAt(3).findViewById(R.id.iv_newshelevs).getVisibility());

        // The first page holds 10 guesses. A nested scroll of 100 pixels at the bottom asks for
        // more, and the second page adds 4, giving 14.
        assertEquals(10, count(home, R.id.youlike_recyclerView));
        SmartRefreshLayout refresh = (SmartRefreshLayout) find(home, R.id.home_refreshLayout);
        refresh.onNestedScroll(refresh.getChildAt(0), 0, 0, 0, 100);
        SignedIn.waitFor(() -> count(home, R.id.youlike_recyclerView) == 14);
        idle(1);
        // A further load-more finds no page: the toast appears and the count stays at 14.
        refresh.onNestedScroll(refresh.getChildAt(0), 0, 0, 0, 100);
        SignedIn.waitFor(() -> NO_MORE.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(14, count(home, R.id.youlike_recyclerView));
        // A refresh drops back to the first page, so the list returns to 10 guesses once the reply
        // comes.
        refreshAndTapBeforeTheReply(home, R.id.home_refreshLayout, item(home, R.id.youlike_recyclerView, 0).findViewById(R.id.ll_youlike));
        SignedIn.waitFor(() -> count(home, R.id.youlike_recyclerView) == 10);
    }

    @Test
    public void homeAnswersARefreshAndTheCartInItsFirstSecond() throws Exception {
        SignedIn.as("13800000001", "123456");
        // Built without startMain's one-second idle, so the refresh and cart tap fall inside the
        // first second, before the home tab's delayed first load.
        main = Robolectric.buildActivity(MeneoMainActivity.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        Fragment home = tab(HomeFragment.class);
        refresh(home, R.id.home_refreshLayout);
        assertPage(tap(main, find(home, R.id.title_btn_right2)), INTENT_SHOPPING_BODY);
        SignedIn.waitFor(() -> count(home, R.id.youlike_recyclerView) == 10);
        // The delayed first load finds the guesses there already.
        idle(1);
        // After the delay has passed, the delayed first load must not append a second copy to the
        // 10 guesses already loaded.
        Thread.sleep(1000);
        idle(1);
        assertEquals(10, count(home, R.id.youlike_recyclerView));
    }

    @Test
    public void homePartsOpenTheirScreens() throws Exception {
        Fragment home = openHome();
        assertPage(tap(main, find(home, R.id.title_btn_right1)), INTENT_SEARCH);
        Intent cart = tap(main, find(home, R.id.title_btn_right2));
        assertPage(cart, INTENT_SHOPPING_BODY);
        assertEquals("goods", cart.getStringExtra("jumpType"));
        assertEquals(768, opens(tap(main, find(home, R.id.title_btn_leftimg)), CommonScanActivity.class).getIntExtra("ScanMode", 0));
        opens(tap(main, find(home, R.id.home_toptab_designer)), DesignerActivity.class);
        opens(tap(main, find(home, R.id.home_toptab_brand)), BrandHallActivity.class);
        opens(tap(main, find(home, R.id.home_toptab_player)), PlayerListActivity.class);
        opens(tap(main, find(home, R.id.home_toptab_haitao)), HaitaoActivity.class);

        ViewPager cards = (ViewPager) find(home, R.id.vp_card);
        // The left area keeps card 0. After idle(0), the right area moves the pager to card 1.
        find(home, R.id.home_fashionarea_left_ll).performClick();
        assertEquals(0, cards.getCurrentItem());
        idle(0);
        find(home, R.id.home_fashionarea_right_ll).performClick();
        assertEquals(1, cards.getCurrentItem());
        Intent card = tap(main, cards.getChildAt(0));
        assertPage(card, INTENT_FASHION_INFO);
        assertTrue(card.getIntExtra("id", 0) > 0);
        // The first banner page is the first child of the banner's pager, and it opens with id 1.
        assertEquals(1, tap(main, ((ViewGroup) ((ViewGroup) find(home, R.id.home_banner)).getChildAt(0)).getChildAt(0)).getIntExtra("id", 0));

        assertEquals(1, opens(tap(main, item(home, R.id.recommend_recyclerView, 0)), ClientGoodsActivity.class).getIntExtra("id", 0));
        Intent goods = tap(main, item(home, R.id.youlike_recyclerView, 0).findViewById(R.id.ll_youlike));
        assertPage(goods, INTENT_GOODS_INDEX);
        assertEquals(1L, goods.getLongExtra("id", 0));
        assertPage(tap(main, list(child(HomeFragment.class, NewShelvesFragment1.class), R.id.newshelves_recyclerView).getChildAt(0)), INTENT_GOODS_INDEX);
        opens(tap(main, list(child(HomeFragment.class, NewShelvesFragment3.class), R.id.newshelves_recyclerView).getChildAt(3)), GetBackComActivity.class);
        // Collecting the second guess writes a favorite for user 1001 with type "1" and typeId "2"
        // into the server data. The test waits for that record rather than for any view change.
        item(home, R.id.youlike_recyclerView, 1).findViewById(R.id.iv_youlike_collect).performClick();
        SignedIn.waitFor(() -> ApiServer.data.getAsJsonObject("miyou").get("favorites").toString().contains("{\"uid\":\"1001\",\"type\":\"1\",\"typeId\":\"2\"}"));
        // tv_fashion switches the main pager to the book page at index 3.
        find(home, R.id.tv_fashion).performClick();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_viewPager)).getCurrentItem());
    }

    @Test
    public void classificationListsCategoriesAndBrands() throws Exception {
        startSignedIn();
        main.findViewById(R.id.main_bottom_rl_planter).performClick();
        // The brands refreshed before their first load: that load adds nothing.
        Fragment brands = child(ClassificationFragment.class, BrandFragment.class);
        // Pulled before the brands' first load. The wait for 4 items and the five-second idle then
        // confirm that the delayed first load adds nothing.
        refresh(brands, R.id.brand_refreshLayout);
        SignedIn.waitFor(() -> count(brands, R.id.brand_recyclerView) == 4);
        idle(5);
        // The tab strip is the first child of the TabLayout, and it holds a category tab and a
        // brand tab.
        assertEquals(2, ((TabLayout) ((ViewGroup) find(tab(ClassificationFragment.class), R.id.classfication_tablayout)).getChildAt(0)).getTabCount());
        RecyclerView kinds = list(child(ClassificationFragment.class, ClaficationFragment.class), R.id.clafication_recyclerView);
        assertEquals(5, kinds.getAdapter().getItemCount());
        Intent kind = opens(tap(main, kinds.getChildAt(0)), ClaficationDetailListActivity.class);
        // A category row opens the detail list with fromType 1 and that row's category (1 for the
        // first row).
        assertEquals(1, kind.getIntExtra("fromType", 0));
        assertEquals(1, kind.getIntExtra("category", 0));
        RecyclerView makers = list(brands, R.id.brand_recyclerView);
        assertEquals(4, makers.getAdapter().getItemCount());
        // The first brand row opens OriginalActivity with id 203. The second opens the detail list
        // with fromType 2 and brandId 301.
        assertEquals(203, opens(tap(main, makers.getChildAt(0)), OriginalActivity.class).getIntExtra("id", 0));
        Intent brand = opens(tap(main, makers.getChildAt(1)), ClaficationDetailListActivity.class);
        assertEquals(2, brand.getIntExtra("fromType", 0));
        assertEquals(301, brand.getIntExtra("brandId", 0));
        opens(tap(main, find(brands, R.id.tv_allbrand)), AllBrandListActivity.class);
        refreshAndTapBeforeTheReply(brands, R.id.brand_refreshLayout, makers.getChildAt(0));
        SignedIn.waitFor(() -> makers.getAdapter().getItemCount() == 4);
    }

    @Test
    public void bookShowsOneTabOfArticlesPerZone() throws Exception {
        RecyclerView articles = openBook();
        // The first zone shows 3 articles from the server.
        assertEquals(3, articles.getAdapter().getItemCount());
        // The pager detaches the first zone while the third shows, and attaches it on coming back:
        // its articles show once.
        Fragment first = child(BookFragment.class, BookLoopFragment.class);
        // commitNow applies the detach and the attach at once, which replays the fragment's view
        // teardown and re-creation in the same order the pager causes.
        first.getFragmentManager().beginTransaction().detach(first).commitNow();
        first.getFragmentManager().beginTransaction().attach(first).commitNow();
        idle(1);
        // Gives the re-attached zone's delayed work time to run, so a second load would show up as
        // 6 items.
        Thread.sleep(1000);
        idle(1);
        assertEquals(3, articles.getAdapter().getItemCount());
        Intent article = tap(main, articles.getChildAt(0));
        assertPage(article, INTENT_FASHION_INFO);
        assertEquals(1, article.getIntExtra("id", 0));
        // Scrolls well past the end to ask for the next page. There is none, so the toast shows
        // and the count stays at 3.
        articles.scrollBy(0, 10000);
        SignedIn.waitFor(() -> NO_MORE.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, articles.getAdapter().getItemCount());
        refreshAndTapBeforeTheReply(first, R.id.book_looper_refreshLayout, articles.getChildAt(0));
        SignedIn.waitFor(() -> articles.getAdapter().getItemCount() == 3);
    }

    @Test
    public void bookPagesFollowTheZonesOfASecondSignIn() throws Exception {
        RecyclerView shown = openBook();
        ViewPager pager = (ViewPager) find(tab(BookFragment.class), R.id.vp_fashion);
        JsonObject miyou = ApiServer.data.getAsJsonObject("miyou");
        JsonArray zones = miyou.getAsJsonArray("zones");
        try {
            // The first zone is gone: the first tab now holds the second zone's articles.
            miyou.add("zones", zones.deepCopy());
            miyou.getAsJsonArray("zones").remove(0);
            // Posting the event acts like a new sign-in, which makes the book tab fetch the zones
            // again.
            EventBus.getDefault().post(new HomeUserInfoEvent(true));
            // A row of the shown zone asks for layout before the new zones arrive: the pager is
            // measured again while the old zones are gone.
            relayout(shown, pager);
            SignedIn.waitFor(() -> ((TabLayout) find(tab(BookFragment.class), R.id.fashion_tablayout)).getTabCount() == 2);
            RecyclerView articles = list(child(BookFragment.class, BookLoopFragment.class), R.id.book_loop_recyclerView);
            // With the first zone gone, the first tab's first article is the one with id 3.
            assertEquals(3, tap(main, articles.getChildAt(0)).getIntExtra("id", 0));
        } finally {
            // Puts the original array object back so later tests see all three zones.
            miyou.add("zones", zones);
        }
    }

    @Test
    public void bookPagesSurviveASignInBeforeTheDelayedStart() throws Exception {
        // Signed out at the start; the sign-in comes in the main screen's first seconds, as the
        // login page makes it.
        startMain();
        // Signs in after the main screen is built, then posts the event the login page would post.
        SignedIn.as("13800000001", "123456");
        EventBus.getDefault().post(new HomeUserInfoEvent(true));
        main.findViewById(R.id.main_bottom_rl_statistical).performClick();
        TabLayout tabs = (TabLayout) find(tab(BookFragment.class), R.id.fashion_tablayout);
        SignedIn.waitFor(() -> tabs.getTabCount() == 3);
        RecyclerView shown = list(child(BookFragment.class, BookLoopFragment.class), R.id.book_loop_recyclerView);
        ViewPager pager = (ViewPager) find(tab(BookFragment.class), R.id.vp_fashion);
        // The clock reaches the book page's delayed start, which empties the zones again; a row of
        // the shown zone asks for layout before its answer arrives.
        SignedIn.beforeTheReplies(() -> {
            // Three more seconds reach the book page's delayed start while the replies are still
            // pending, and the relayout happens inside that window.
            idle(3);
            relayout(shown, pager);
        });
        // Both the tab strip and the pager must end with the three zones.
        SignedIn.waitFor(() -> tabs.getTabCount() == 3 && pager.getAdapter().getCount() == 3);
    }

    @Test
    public void fashionHeaderAndButtonsOpenTheirScreens() throws Exception {
        openFashion();
        Fragment fashion = tab(FashionFragment.class);
        assertEquals(View.VISIBLE, find(fashion, R.id.ll_islogin).getVisibility());
        assertEquals("小柚", ((TextView) find(fashion, R.id.fashion_name)).getText().toString());
        // The start's location request has been answered.
        ReflectionHelpers.setField(main, "mHasCurrentPermissionsRequest", false);
        find(fashion, R.id.title_btn_leftimg).performClick();
        // In Robolectric the permission request shows up as a started activity, so the next
        // started Intent stands for the dialog.
        assertNotNull("the permission dialog", shadowOf(main).getNextStartedActivity());
        // An interrupted request answers with no results: it counts as denied.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        // The empty result counts as a denial: a dialog is shown and no screen opens.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        ReflectionHelpers.setField(main, "mHasCurrentPermissionsRequest", false);
        find(fashion, R.id.title_btn_leftimg).performClick();
        assertNotNull("the permission dialog", shadowOf(main).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.camera);
        // new int[2] holds two zeros, meaning granted, for the two camera permissions. The screen
        // then opens the publish screen with the goods and hot-search URLs as extras.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, PermissionUtils.camera, new int[2]);
        Intent publish = opens(shadowOf(main).getNextStartedActivity(), FashionCommunityActivity.class);
        assertEquals(URL_GOODSEARCH, publish.getStringExtra("goodsSearch"));
        assertEquals(URL_HOTSEARCH, publish.getStringExtra("hotSearchAll"));
        String result = "{\"imgNum\":0,\"text\":\"hi\"}";
        // Request code 600 with a result JSON makes the fragment open the style publish page. That
        // page receives the same JSON unchanged as the "list" extra.
        fashion.onActivityResult(600, Activity.RESULT_OK, new Intent().putExtra("result", result));
        Intent[] page = new Intent[1];
        // The one-element array lets the lambda keep the Intent it dequeued, because
        // getNextStartedActivity removes it from the queue.
        SignedIn.waitFor(() -> (page[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertPage(page[0], PAGES + "style/style_fabu.html");
        assertEquals(result, page[0].getStringExtra("list"));

        assertPage(tap(main, find(fashion, R.id.title_btn_right1)), INTENT_SEARCH);
        Intent friends = opens(tap(main, find(fashion, R.id.title_btn_right2)), FriendsActivity.class);
        assertEquals(MESSAGE_FRIEND, friends.getStringExtra("url"));
        assertEquals("1", friends.getStringExtra("isShowRight"));
        opens(tap(main, find(fashion, R.id.btn_concent)), FashionCenterActivity.class);
        Intent messages = opens(tap(main, find(fashion, R.id.img_fashion_msg)), FashionMessageActivity.class);
        assertEquals(MESSAGE_FRIEND, messages.getStringExtra("friendUrl"));
        assertEquals(MESSAGE_REMIND, messages.getStringExtra("remindUrl"));

        // Signing out hides the user header, and the login button then leads to the login page.
        EventBus.getDefault().post(new LoginOutStatusEvent(true));
        assertEquals(View.GONE, find(fashion, R.id.ll_islogin).getVisibility());
        assertPage(tap(main, find(fashion, R.id.btn_tologin)), INTENT_LOGIN);
    }

    @Test
    public void feedsLoadLikeAndOpenPostsAndAuthors() throws Exception {
        openFashion();
        RecyclerView followed = list(child(FashionFragment.class, FashionAttentionFragment.class), R.id.recyclerView);
        Intent post = opens(tap(main, followed.getChildAt(0)), FashionDetailActivity.class);
        Intent author = opens(tap(main, followed.getChildAt(0).findViewById(R.id.find_ll_1)), FashionCenterOtherActivity.class);
        // The author screen receives the post's thirdId as its uid.
        assertEquals(post.getIntExtra("thirdId", 0), author.getIntExtra("uid", 0));
        assertNotNull(author.getStringExtra("typeDetail"));

        Fragment discover = child(FashionFragment.class, FashionFindFragment.class);
        RecyclerView all = list(discover, R.id.recyclerView_fashion_find);
        TabLayout styles = (TabLayout) find(discover, R.id.tab_fashion_find);
        // The server data gives 4 style tabs and 7 posts in the unfiltered feed.
        assertEquals(4, styles.getTabCount());
        assertEquals(7, all.getAdapter().getItemCount());
        // Signing in again reloads the tabs and the feed once; a style tab tapped before the
        // styles come back does nothing.
        View style = ((ViewGroup) styles.getChildAt(0)).getChildAt(1);
        EventBus.getDefault().post(new HomeUserInfoEvent(true));
        style.performClick();
        SignedIn.waitFor(() -> all.getAdapter().getItemCount() == 7);
        // Waits past the reload so that a second add or a reaction to the early click would show
        // in the counts below.
        Thread.sleep(1000);
        idle(1);
        assertEquals(4, styles.getTabCount());
        assertEquals(7, all.getAdapter().getItemCount());
        // Selecting style tab 1 filters the feed to its 3 posts.
        styles.getTabAt(1).select();
        SignedIn.waitFor(() -> all.getAdapter().getItemCount() == 3);
        idle(1);
        TextView likes = all.getChildAt(0).findViewById(R.id.tv_num);
        String before = likes.getText().toString();
        all.getChildAt(0).findViewById(R.id.find_ll_2).performClick();
        // A like raises the shown count by one. Clicking again brings it back to the text read
        // before.
        SignedIn.waitFor(() -> likes.getText().toString().equals(String.valueOf(Integer.parseInt(before) + 1)));
        all.getChildAt(0).findViewById(R.id.find_ll_2).performClick();
        SignedIn.waitFor(() -> likes.getText().toString().equals(before));
        all.scrollBy(0, 10000);
        assertEquals(NO_MORE, ShadowToast.getTextOfLatestToast());

        RecyclerView near = list(child(FashionFragment.class, FashionNearbyFragment.class), R.id.recyclerView);
        Intent nearPost = opens(tap(main, near.getChildAt(0)), FashionDetailActivity.class);
        // The defaults differ (0 and -1), so a missing uid extra cannot match by accident.
        assertEquals(nearPost.getIntExtra("thirdId", 0),
                opens(tap(main, near.getChildAt(0).findViewById(R.id.find_ll_1)), FashionCenterOtherActivity.class).getIntExtra("uid", -1));
    }

    @Test
    public void fashionFeedsRefreshBeforeTheirFirstLoadAndPageEachStyle() throws Exception {
        startSignedIn();
        main.findViewById(R.id.main_bottom_rl_land).performClick();
        Fragment discover = child(FashionFragment.class, FashionFindFragment.class);
        Fragment nearby = child(FashionFragment.class, FashionNearbyFragment.class);
        // Both feeds are pulled before their first loads. Each must settle at 7 posts, and the
        // six-second idle then checks that the delayed loads add nothing.
        refresh(discover, R.id.fashion_find_refreshLayout);
        refresh(nearby, R.id.fashion_commen_refreshLayout);
        RecyclerView all = (RecyclerView) find(discover, R.id.recyclerView_fashion_find);
        RecyclerView near = (RecyclerView) find(nearby, R.id.recyclerView);
        SignedIn.waitFor(() -> all.getAdapter().getItemCount() == 7 && near.getAdapter().getItemCount() == 7);
        // The delayed first loads: the style tabs come, nothing is added twice.
        idle(6);
        SignedIn.waitFor(() -> ((TabLayout) find(discover, R.id.tab_fashion_find)).getTabCount() == 4);
        Thread.sleep(1000);
        idle(1);
        assertEquals(7, all.getAdapter().getItemCount());
        assertEquals(7, near.getAdapter().getItemCount());
        refreshAndTapBeforeTheReply(discover, R.id.fashion_find_refreshLayout, all.getChildAt(0));
        refreshAndTapBeforeTheReply(nearby, R.id.fashion_commen_refreshLayout, near.getChildAt(0));
        SignedIn.waitFor(() -> all.getAdapter().getItemCount() == 7 && near.getAdapter().getItemCount() == 7);

        // A style with a second page: after paging it, all styles start from their first page.
        JsonArray dynamics = ApiServer.data.getAsJsonObject("miyou").getAsJsonArray("dynamics");
        JsonArray kept = dynamics.deepCopy();
        try {
            // Adds 8 posts to style 1 with ids 100 to 107. With its 3 existing posts that makes
            // 11: a first page of 10, then 1 more after scrolling.
            for (int i = 0; i < 8; i++) {
                dynamics.add(new JsonParser().parse("{\"id\": " + (100 + i) + ", \"uid\": \"1002\", \"type\": \"0\", \"styleId\": 1, \"content\": \"简约" + i
                        + "\", \"tags\": [], \"pictures\": 1, \"ctime\": 1, \"longitude\": 0, \"latitude\": 0}"));
            }
            TabLayout styles = (TabLayout) find(discover, R.id.tab_fashion_find);
            styles.getTabAt(1).select();
            SignedIn.waitFor(() -> all.getAdapter().getItemCount() == 10);
            idle(1);
            all.scrollBy(0, 10000);
            SignedIn.waitFor(() -> all.getAdapter().getItemCount() == 11);
            // Tab 0 must start again from its first page of 10, led by its first post, not by
            // posts left over from style 1's paging.
            styles.getTabAt(0).select();
            SignedIn.waitFor(() -> all.getAdapter().getItemCount() == 10);
            idle(1);
            assertEquals("今天的通勤穿搭", ((TextView) all.getChildAt(0).findViewById(R.id.tv_find_describshion)).getText().toString());
        } finally {
            // Replaces the edited array with the copy taken before the edits.
            ApiServer.data.getAsJsonObject("miyou").add("dynamics", kept);
        }
    }

    @Test
    public void mineShowsTheUserAndOpensEachEntry() throws Exception {
        startSignedIn();
        main.findViewById(R.id.main_bottom_rl_person).performClick();
        Fragment mine = tab(MineFragment.class);
        // Waits for the "￥" prefix, which shows the wallet reply has been applied.
        SignedIn.waitFor(() -> text(mine, R.id.tv_mine_money).startsWith("￥"));
        assertEquals("￥ 123.45", text(mine, R.id.tv_mine_money));
        assertEquals("3", text(mine, R.id.tv_mine_couponnum));
        assertEquals("120", text(mine, R.id.tv_mine_score));
        ViewGroup toPay = (ViewGroup) find(mine, R.id.ll_pending_payment);
        // The pending-payment count badge is the entry's last child.
        assertEquals("1", ((TextView) toPay.getChildAt(toPay.getChildCount() - 1)).getText().toString());

        assertEquals(MESSAGE_REMIND, opens(tap(main, find(mine, R.id.mine_message)), MineNoticeActivity.class).getStringExtra("remindUrl"));
        assertPage(tap(main, find(mine, R.id.mine_setting)), PAGES + "mine/setting.html");
        // The share entry passes the signed-in user's id.
        assertEquals("1001", tap(main, find(mine, R.id.minecrafe_shape)).getStringExtra("id"));
        int[] orders = {R.id.ll_all_order, R.id.ll_pending_payment, R.id.ll_pending_delivery, R.id.ll_pending_receipt, R.id.ll_pending_evaluation};
        // Each order entry opens the order page with its position as the index, from "0" for all
        // orders to "4" for pending evaluation.
        for (int i = 0; i < orders.length; i++) {
            Intent order = tap(main, find(mine, orders[i]));
            assertPage(order, PAGES + "myIndent/myIndent.html");
            assertEquals(String.valueOf(i), order.getStringExtra("index"));
        }
        assertPage(tap(main, find(mine, R.id.ll_after_sale)), PAGES + "myIndent/shouhou.html");
        assertPage(tap(main, find(mine, R.id.ll_mine_integral)), PAGES + "mine/myIntegral.html");
        assertPage(tap(main, find(mine, R.id.ll_mine_coupon)), PAGES + "shoppings/coupons.html");
        assertPage(tap(main, find(mine, R.id.ll_mine_attention)), PAGES + "mine/concern.html");
        assertPage(tap(main, find(mine, R.id.ll_mine_collection)), PAGES + "mine/myCollect.html");
        opens(tap(main, find(mine, R.id.ll_mine_footprint)), RecordActivity.class);
        assertPage(tap(main, find(mine, R.id.mine_wallet)), INTENT_MINE_WALLET);
        assertPage(tap(main, find(mine, R.id.mine_recharge)), INTENT_MINE_RECHARGE);
        find(mine, R.id.mine_share).performClick();
        // The share entry shows a ShareDialog rather than starting a screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // The screens as a user reaches them, signed in on the stand-in.

    @BeforeClass
    public static void startServer() {
        // Runs once for the class, before any screen sends requests.
        ApiServer.start();
    }

    /** Lets ButterKnife's click guard, which all screens share, open again before the next test. */
    @After
    public void settle() {
        // Advancing zero seconds runs only the tasks that are already due.
        idle(0);
    }

    private void startMain() {
        main = Robolectric.buildActivity(MeneoMainActivity.class).setup().get();
        // One second of clock time lets the screen's immediate loads run before a test starts
        // tapping.
        idle(1);
        // Forgets the location permission request the screen starts with.
        while (shadowOf(main).getNextStartedActivity() != null) ;
    }

    private void startSignedIn() throws Exception {
        // Signs in before the screen is built, so its first loads already see the user.
        SignedIn.as("13800000001", "123456");
        startMain();
    }

    private Fragment openHome() throws Exception {
        startSignedIn();
        idle(1);
        Fragment home = tab(HomeFragment.class);
        // Waits until both lists have rows, so home's later checks can read children.
        list(home, R.id.youlike_recyclerView);
        list(home, R.id.recommend_recyclerView);
        return home;
    }

    /** The book tab once its three zones show, and the shown zone's articles. */
    private RecyclerView openBook() throws Exception {
        startSignedIn();
        main.findViewById(R.id.main_bottom_rl_statistical).performClick();
        // Five seconds covers the book tab's delayed start, and the wait then needs all three zone
        // tabs.
        idle(5);
        SignedIn.waitFor(() -> ((TabLayout) find(tab(BookFragment.class), R.id.fashion_tablayout)).getTabCount() == 3);
        return list(child(BookFragment.class, BookLoopFragment.class), R.id.book_loop_recyclerView);
    }

    /** A row of the shown zone asks for layout, and the book pager is measured again. */
    private static void relayout(RecyclerView shown, ViewPager pager) {
        // The row asks for layout first, then the pager is measured again at exactly its current
        // width and height.
        shown.getChildAt(0).requestLayout();
        pager.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(pager.getHeight(), View.MeasureSpec.EXACTLY));
    }

    private void openFashion() throws Exception {
        startSignedIn();
        main.findViewById(R.id.main_bottom_rl_land).performClick();
        idle(6);
    }

    /** Runs the main looper for the given seconds of clock time. */
    private static void idle(int seconds) {
        // Advances the looper's clock by the given time and runs every task that falls due. A
        // value of 0 runs only what is already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Returns the first fragment of the given class among the list, in the manager's order, and
     * fails the test if there is none.
     */
    private static <T extends Fragment> T page(List<Fragment> pages, Class<T> type) {
        for (Fragment fragment : pages) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private Fragment tab(Class<? extends Fragment> type) {
        return page(main.getSupportFragmentManager().getFragments(), type);
    }

    private Fragment child(Class<? extends Fragment> host, Class<? extends Fragment> type) {
        // Looks inside the host tab's child fragment manager, where the tabs keep their inner
        // pages.
        return page(tab(host).getChildFragmentManager().getFragments(), type);
    }

    private static View find(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) find(fragment, id)).getText().toString();
    }

    /** The list, once its first page has arrived and is laid out. */
    private static RecyclerView list(Fragment fragment, int id) throws InterruptedException {
        RecyclerView list = (RecyclerView) find(fragment, id);
        // Waits until the adapter is set and has items. Advancing one second then lets the rows be
        // laid out, so getChildAt returns real rows.
        SignedIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        idle(1);
        return list;
    }

    /** Pulls the fragment's frame down to refresh. */
    private static void refresh(Fragment fragment, int frame) {
        SignedIn.pull(find(fragment, frame));
    }

    /** Refreshes and taps the row (or a view in it) before the reply comes: nothing opens. */
    private void refreshAndTapBeforeTheReply(Fragment fragment, int frame, View row) {
        refresh(fragment, frame);
        row.performClick();
        // Runs any work the click queued. If the row opened anything, a started Intent would be
        // queued and the assertion would fail.
        idle(0);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static int count(Fragment fragment, int id) {
        // Counts adapter items, which can exceed the number of rows laid out on screen.
        return ((RecyclerView) find(fragment, id)).getAdapter().getItemCount();
    }

    private static View item(Fragment fragment, int id, int position) {
        // getChildAt indexes the rows laid out now, so position counts from the first visible row,
        // not from the adapter's start.
        return ((RecyclerView) find(fragment, id)).getChildAt(position);
    }

    /** Taps the view and answers the screen it opened. */
    private static Intent tap(Activity activity, View view) {
        // performClick returns true only when a click listener handled the tap.
        assertTrue(view.performClick());
        idle(0);
        // getNextStartedActivity removes the Intent from the shadow's queue, so each tap reads the
        // Intent that tap started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        return next;
    }

    private static Intent opens(Intent intent, Class<?> screen) {
        // The component holds only a class name, so the comparison uses the screen's name.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void assertPage(Intent intent, String page) {
        // Every HTML page opens in WebPageModule, so pages differ only by their startUrl extra.
        assertEquals(page, intent.getStringExtra("startUrl"));
    }
}
