/*
 * Sets up a vertical list and fetches pages one at a time, each a POST to BASE_URL/api/posts with
 * currentPage and the filter appended. The scroll listener and loadPage share currentPage,
 * isLoading and isLastPage: the listener bumps the page and sets isLoading, and the response
 * handler clears it. The first page is asked for from onCreateView; each later one comes when the
 * list reaches its end. A full page of 20 ends with a loading footer that the next page removes,
 * while a shorter page marks the last one.
 */
package com.obrelin.startplustvshow.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.obrelin.startplustvshow.R;
import com.obrelin.startplustvshow.app.Projectx;
import com.obrelin.startplustvshow.pagination_recyclerview.adapter.PaginationAdapterSubCategory;
import com.obrelin.startplustvshow.pagination_recyclerview.model.SubCategory;
import com.obrelin.startplustvshow.pagination_recyclerview.utils.PaginationScrollListener;

import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Episodes from BASE_URL/api/posts, newest first, 20 a page. The filter narrows them: "" for the
 * latest, "&search=TEXT" or "&category=ID".
 */
public class LatestFragment extends Fragment {

    /**
     * Appended as-is to the request URL, so it must be "" or already start with "&" and be
     * encoded.
     */
    private final String filter;
    private PaginationAdapterSubCategory adapter;
    private LinearLayout linProgress;
    private Projectx app;
    AsyncHttpClient client_posts = new AsyncHttpClient();

    /*The page asked last, page 1 first*/
    public int currentPage = 1;
    /**
     * Set before a later page is asked for and cleared when it arrives, so the scroll listener
     * does not ask twice meanwhile.
     */
    public boolean isLoading = false;
    /**
     * Becomes true once a page holds fewer than 20 posts; it is never reset, so paging stops for
     * good.
     */
    public boolean isLastPage = false;

    /**
     * The framework re-creates fragments through this no-argument constructor, which gives the
     * unfiltered latest list.
     */
    public LatestFragment() {
        this("");
    }

    public LatestFragment(String filter) {
        this.filter = filter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_latest, container, false);

        app = Projectx.getInstance();
        RecyclerView recyclerView = view.findViewById(R.id.main_recycler);
        linProgress = view.findViewById(R.id.linProgress);
        adapter = new PaginationAdapterSubCategory(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            public void loadMoreItems() {
                // Offline, loadPage only says so and the page is left for the next scroll.
                if (app.isNetworkConnected()) {
                    isLoading = true;
                    currentPage += 1;
                }
                loadPage();
            }

            @Override
            public int getTotalPageCount() {
                // Reports the page last asked for, not a total from the server.
                return currentPage;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        loadPage();
        return view;
    }

    private void loadPage() {
        // Offline, no request is made; on the first load the progress layout then stays visible.
        if (!app.isNetworkConnected()) {
            Toast.makeText(getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // For page 2 with filter "&category=7" the URL is BASE_URL/api/posts?page=2&category=7.
        client_posts.post(Projectx.BASE_URL + "/api/posts?page=" + currentPage + filter, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // A response without "Posts" throws JSONException, which is only logged;
                    // isLoading then stays true, so no further page is asked for.
                    JSONArray posts = response.getJSONArray("Posts");
                    ArrayList<SubCategory> results = new ArrayList<>();
                    for (int i = 0; i < posts.length(); i++) {
                        JSONObject res = posts.getJSONObject(i);
                        // Missing fields become "" and a missing view_counter becomes 0, so every
                        // item has non-null strings.
                        SubCategory subCategory = new SubCategory(res.optString("postID", ""), res.optString("postURL", ""),
                                res.optString("postTitle", ""), res.optString("postExcerpt", ""),
                                res.optString("postContentHTML", ""), res.optString("postContent", ""),
                                res.optString("postImage", ""), res.optString("categoryID", ""),
                                res.optString("published", ""), res.optString("datePosted", ""),
                                res.optString("unixStamp", ""), res.optInt("view_counter", 0));
                        // The raw post object is kept alongside the parsed fields.
                        subCategory.setSingleJson(res);
                        results.add(subCategory);
                    }
                    linProgress.setVisibility(View.GONE);
                    // The loading footer of the page before goes before this page is added.
                    if (currentPage != 1) adapter.removeLoadingFooter();
                    isLoading = false;
                    adapter.addAll(results);
                    // With 20 posts a footer is added and more are expected; with 7 the list ends.
                    // If the final page holds exactly 20, one more request returns fewer, its
                    // removal takes the footer away and nothing is added.
                    if (posts.length() < 20) isLastPage = true;
                    else adapter.addLoadingFooter();
                } catch (JSONException e) {
                    Log.e("Error: ", e.getMessage(), e);
                }
            }
        });
    }
}
