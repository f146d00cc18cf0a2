/*
 * Tests the signed-in user's own centre and the fans and follows screen it opens. A @Before method
 * signs in, builds FashionCenterActivity and waits for the title to show the user's name, so every
 * test starts from a loaded header. The list helper lays out a view pager at a fixed 1080 by 1920
 * size, then finds the fragment of a given class and returns its recycler; texts joins one text of
 * every row with commas so tests can assert with contains.
 */
package com.veltera.miyou.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.veltera.miyou.R;
import com.veltera.miyou.ui.fragment.FashionCenterFragment;
import com.veltera.miyou.ui.fragment.FashionCenterSurpportFragment;
import com.veltera.miyou.ui.fragment.FashionFansFragment;
import com.veltera.miyou.ui.fragment.FashionFocusFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.veltera.miyou.ui.activity.SignedIn.row;
import static com.veltera.miyou.ui.activity.SignedIn.text;
import static com.veltera.miyou.ui.activity.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M19: my centre, its tabs, and my follows and fans, as 小柚 (1001). */
@RunWith(RobolectricTestRunner.class)
public class FashionCenterActivityTest {

    /**
     * Built fresh before each test by openMyCentre.
     */
    private FashionCenterActivity centre;

    @Before
    public void openMyCentre() throws Exception {
        SignedIn.as("13800000001", "123456");
        centre = Robolectric.buildActivity(FashionCenterActivity.class).setup().get();
        // Waiting on the title text makes sure the profile reply has been applied before any test
        // reads the header.
        waitFor(() -> ((TextView) centre.findViewById(R.id.title_tv_center)).getText().toString().equals("小柚的MENEO"));
    }

    /**
     * Returns the recycler of the first fragment of type page in the screen's fragment manager,
     * after measuring and laying out the pager so its pages are in place. The centre's pages use
     * fashion_center_recyclerView and the fans and follows pages use fashion_fans_recycle, so the
     * first id is tried and the second is the fallback. Throws AssertionError when no such
     * fragment is found.
     */
    private static RecyclerView list(android.support.v4.app.FragmentActivity screen, Class<? extends Fragment> page, int id) {
        View pager = screen.findViewById(id);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                View list = f.getView().findViewById(R.id.fashion_center_recyclerView);
                return (RecyclerView) (list != null ? list : f.getView().findViewById(R.id.fashion_fans_recycle));
            }
        }
        throw new AssertionError(page + " not shown");
    }

    /**
     * Appends the text of view id from every adapter row, each followed by a comma: rows A and B
     * give "A,B,", and an empty adapter gives an empty string.
     */
    private static String texts(RecyclerView list, int id) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            all.append(text(row(list, i), id)).append(',');
        }
        return all.toString();
    }

    @Test
    public void myCentreShowsMyNotesAndLikesInItsTabs() throws Exception {
        // The centre has three tabs; selecting the third (index 2) must move the pager to item 2.
        TabLayout tabs = centre.tab_fashion_center.getTabLayout();
        assertEquals(3, tabs.getTabCount());
        assertEquals("赞过", tabs.getTabAt(2).getText());
        tabs.getTabAt(2).select();
        assertEquals(2, centre.mViewpager.getCurrentItem());

        RecyclerView notes = list(centre, FashionCenterFragment.class, R.id.viewpager_fashion_center);
        RecyclerView liked = list(centre, FashionCenterSurpportFragment.class, R.id.viewpager_fashion_center);
        // Both lists fill asynchronously, so each must hold items before their row texts are read.
        waitFor(() -> notes.getAdapter().getItemCount() > 0 && liked.getAdapter().getItemCount() > 0);
        assertTrue(texts(notes, R.id.tv_find_describshion), texts(notes, R.id.tv_find_describshion).contains("今天的通勤穿搭"));
        assertTrue(texts(liked, R.id.tv_find_describshion).contains("新品上架"));

        // Tapping the first note opens the detail with thirdId set to the signed-in user's id,
        // 1001.
        row(notes, 0).performClick();
        Intent detail = shadowOf(centre).getNextStartedActivity();
        assertEquals(FashionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001, detail.getIntExtra("thirdId", 0));

        // A row tapped after a refresh, before its reply, opens nothing; the reply fills the tab.
        for (RecyclerView list : new RecyclerView[]{notes, liked}) {
            int shown = list.getAdapter().getItemCount();
            View first = row(list, 0);
            // The recycler's parent is what gets pulled, so the refresh layout is taken to be the
            // list's direct parent; the row view was fetched before the pull so it can still be
            // clicked while the reply is pending.
            SignedIn.pull(list.getParent());
            first.performClick();
            assertNull(shadowOf(centre).getNextStartedActivity());
            waitFor(() -> list.getAdapter().getItemCount() == shown);
        }
    }

    @Test
    public void theFansCountOpensMyFansAndFollows() throws Exception {
        // The fans count shows "0" until its reply arrives; it is then compared with the fansNum
        // extra, an int turned into a string.
        waitFor(() -> !centre.tv_fans.getText().toString().equals("0"));
        centre.findViewById(R.id.ll_fans).performClick();
        Intent intent = shadowOf(centre).getNextStartedActivity();
        // indexFr 1 selects the second tab, which the fans and follows screen must honour by
        // showing pager item 1.
        assertEquals(1, intent.getIntExtra("indexFr", 0));
        assertEquals(centre.tv_fans.getText().toString(), intent.getIntExtra("fansNum", -1) + "");

        FashionFansFocusActivity lists = Robolectric.buildActivity(FashionFansFocusActivity.class, intent).setup().get();
        assertEquals(1, lists.mViewpager.getCurrentItem());
        // The fans tab's custom view must show the same count as the centre.
        assertEquals(centre.tv_fans.getText().toString(), text(lists.tb_fashion_fansfocu.getTabAt(1).getCustomView(), R.id.tab_fans_num));
        RecyclerView follows = list(lists, FashionFocusFragment.class, R.id.viewpager_fashion_fansfocu);
        RecyclerView fans = list(lists, FashionFansFragment.class, R.id.viewpager_fashion_fansfocu);
        waitFor(() -> follows.getAdapter().getItemCount() > 0 && fans.getAdapter().getItemCount() > 0);
        assertTrue(texts(follows, R.id.tv_fans_name).contains("林设计"));
        assertTrue(texts(fans, R.id.tv_fans_name).contains("阿蜜"));
        // A user who is followed but is not a fan appears only under follows, so the fans list
        // must not contain that name.
        assertTrue(!texts(fans, R.id.tv_fans_name).contains("林设计"));
    }
}
