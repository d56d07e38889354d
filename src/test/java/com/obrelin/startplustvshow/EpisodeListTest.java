/*
 * Covers the episode lists that Latest and search both build with LatestFragment. Latest pages
 * through the posts newest first and recovers a page that failed offline. A search lists only the
 * matching episodes, or an empty list when nothing matches. Opening an episode passes the post's
 * fields as intent extras, each of which must equal its field in the post's JSON.
 */
package com.obrelin.startplustvshow;

import android.content.Intent;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelin.startplustvshow.activity.SearchCategoryList;
import com.obrelin.startplustvshow.activity.SinglePost;

import org.json.JSONObject;
import com.obrelin.startplustvshow.fragment.LatestFragment;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class EpisodeListTest extends AppRun {

    @Test
    public void latestListsTheNewestFirstPageByPage() throws Exception {
        toMain();
        Host.tap("latest");
        // 21 rows: the first 20 posts plus the loading row.
        RecyclerView list = list(LatestFragment.class, 21);
        List<String> firstPage = new ArrayList<>(dataTitles("posts").subList(0, 20));
        firstPage.add("(loading)");
        assertEquals(firstPage, rows(list));

        NetworkInfo network = networkOff();
        Host.scrollToEnd();
        Host.waitFor(() -> "No network connection".equals(ShadowToast.getTextOfLatestToast()));
        // The network comes back before the next scroll, because the missed page loads only on a
        // new scroll to the end.
        networkOn(network);
        list.scrollToPosition(0);
        Host.settle(200);
        Host.scrollToEnd();
        Host.waitFor(() -> !rows(list).contains("(loading)"));
        Host.settle(500);
        assertEquals(dataTitles("posts"), rows(list));
    }

    @Test
    public void aSearchListsOnlyTheMatchingEpisodes() {
        toMain();
        Host.tap("search=cricket");
        SearchCategoryList found = waitForTop(SearchCategoryList.class);
        assertEquals("cricket", found.getTitle().toString());
        assertEquals(List.of("Little Champions - Episode 1"), rows(list(LatestFragment.class, 1)));

        found.finish();
        // Waits until Host has dropped the finished screen, so the next waitForTop cannot return
        // the old SearchCategoryList.
        Host.waitFor(() -> Host.top() != found);
        Host.tap("search=nothing matches this");
        SearchCategoryList none = waitForTop(SearchCategoryList.class);
        // With no match there is no row to wait for, so a GONE progress bar marks the end of the
        // request before the count of zero is checked.
        Host.waitFor(() -> none.findViewById(R.id.linProgress).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.main_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void anEpisodeOpensItsPostWithItsExtras() throws Exception {
        SinglePost post = openPost();

        Intent extras = post.getIntent();
        String title = dataTitles("posts").get(0);
        assertEquals(title, extras.getStringExtra("title"));
        assertEquals(title, text(post, R.id.post_title));
        // singleJson carries the whole post, and each other extra must equal one of its fields;
        // for example, "date" comes from "datePosted".
        JSONObject json = new JSONObject(extras.getStringExtra("singleJson"));
        assertEquals(json.getString("postID"), extras.getStringExtra("postID"));
        assertEquals(json.getString("datePosted"), extras.getStringExtra("date"));
        assertEquals(json.getString("postImage"), extras.getStringExtra("img"));
        assertEquals(json.getString("postContentHTML"), extras.getStringExtra("html"));
        assertEquals(json.getInt("view_counter"), extras.getIntExtra("post_view", -1));
        // A count of 0 would make the view-count checks in other tests unable to tell the real
        // value from a default.
        assertNotEquals(0, json.getInt("view_counter"));
        assertTrue(text(post, R.id.textview).startsWith("In episode"));
    }
}
