/*
 * Covers the main screen's category grid: paging, loading without a network, recovering a page
 * missed offline, and opening a show's episodes. A page holds 20 categories followed by a loading
 * row, so the first page counts 21 rows. After scrolling to the end, the full list from the data
 * file must appear in order with no row repeated.
 */
package com.obrelin.startplustvshow;

import android.net.NetworkInfo;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrelin.startplustvshow.activity.SearchCategoryList;
import com.obrelin.startplustvshow.activity.Star_Plus_MainActivity;
import com.obrelin.startplustvshow.app.Projectx;

import com.obrelin.startplustvshow.fragment.CategoryFragment;
import com.obrelin.startplustvshow.fragment.LatestFragment;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CategoryTest extends AppRun {

    @Test
    public void theGridShowsEachPageOnceInOrder() throws Exception {
        toMain();
        RecyclerView grid = list(CategoryFragment.class, 21);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Twenty titles from the data, plus the footer row that rows() reports as "(loading)".
        List<String> firstPage = new ArrayList<>(dataTitles("categories").subList(0, 20));
        firstPage.add("(loading)");
        assertEquals(firstPage, rows(grid));
        // By the time the grid has loaded, the unit IDs from the server's settings are already
        // stored in preferences.
        assertEquals("unit-search", Projectx.getInstance().getStringPreferences("search_unitID"));
        assertEquals("unit-post-list", Projectx.getInstance().getStringPreferences("post-list_unitID"));
        assertEquals("unit-single-post", Projectx.getInstance().getStringPreferences("single-post_unitID"));
        assertEquals("unit-interstitial", Projectx.getInstance().getStringPreferences("interstitial_unitID"));

        Host.scrollToEnd();
        Host.waitFor(() -> !rows(grid).contains("(loading)"));
        // Settling for 1.5 s lets any extra page request finish, so a page loaded twice would show
        // up in the comparison below.
        Host.settle(1500);
        assertEquals(dataTitles("categories"), rows(grid));
    }

    @Test
    public void withoutANetworkTheGridSaysSoEvenWhenLeftAtOnce() {
        launchToStart();
        // The network goes off between Start and Main, so the grid's first load fails and the
        // toast appears.
        networkOff();
        Star_Plus_MainActivity main = toMainFromStart();
        Host.waitFor(() -> "No network connection".equals(ShadowToast.getTextOfLatestToast()));

        Host.tap("category");
        Host.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView() != null);
        // Leaving for Latest as soon as the category view exists; after settling, the failed load
        // must not keep Latest from becoming the shown fragment.
        Host.tap("latest");
        Host.settle(1500);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof LatestFragment);
    }

    @Test
    public void aPageScrolledToOfflineLoadsOnTheNextScrollOnline() throws Exception {
        toMain();
        RecyclerView grid = list(CategoryFragment.class, 21);
        NetworkInfo network = networkOff();
        Host.scrollToEnd();
        Host.waitFor(() -> "No network connection".equals(ShadowToast.getTextOfLatestToast()));
        Host.settle(200);

        networkOn(network);
        // Back to the top and then to the end again: this new scroll to the end is what loads the
        // page missed offline.
        grid.scrollToPosition(0);
        Host.settle(200);
        Host.scrollToEnd();
        Host.waitFor(() -> !rows(grid).contains("(loading)"));
        assertEquals(dataTitles("categories"), rows(grid));
    }

    @Test
    public void aShowOpensItsEpisodes() {
        toMain();
        // Row 0 is the first category of the data, the show whose title and episodes are expected
        // below.
        tapRow(list(CategoryFragment.class, 21), 0);

        SearchCategoryList episodes = waitForTop(SearchCategoryList.class);
        assertEquals("Sunrise Lane", episodes.getTitle().toString());
        RecyclerView list = list(LatestFragment.class, 1);
        Host.settle(500);
        assertEquals(List.of("Sunrise Lane - Episode 4", "Sunrise Lane - Episode 3", "Sunrise Lane - Episode 2",
                "Sunrise Lane - Episode 1"), rows(list));
    }
}
