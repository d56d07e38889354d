/*
 * Shows categories in a three-column grid, loading them page by page from the categories endpoint.
 * onCreateView schedules the request for page 1 one second later, and when the scroll listener
 * asks for more it raises currentPage and schedules the next page the same way. Each getAsyncCall
 * downloads on a background thread. Back on the main thread, it saves the ad unit IDs from the
 * reply to preferences, appends the page's categories to the adapter and moves the paging state
 * forward. currentPage, isLoading, isLastPage and TOTAL_PAGES are shared: the scroll listener
 * reads them through its overrides, and onPostExecute updates them.
 */
package com.obrelin.startplustvshow.fragment;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrelin.startplustvshow.R;
import com.obrelin.startplustvshow.app.Projectx;
import com.obrelin.startplustvshow.pagination_recyclerview.adapter.PaginationAdapterCategory;
import com.obrelin.startplustvshow.pagination_recyclerview.model.Category;
import com.obrelin.startplustvshow.pagination_recyclerview.utils.PaginationScrollListener;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends Fragment {

    /*Pagination RecyclerView*/
    public PaginationAdapterCategory adapter;
    /**
     * Also handed to PaginationScrollListener, which receives it in its constructor.
     */
    private GridLayoutManager gridLayoutManager;
    private RecyclerView recyclerView;

    /*0 until a page of fewer than 20 shows which one is the last*/
    public int TOTAL_PAGES = 0;
    /*The page asked last, page 1 first*/
    public int currentPage = 1;

    private static final int PAGE_START = 0;

    /**
     * Set by loadMoreItems and cleared either when a later page arrives or in the offline branch;
     * the listener reads it through isLoading().
     */
    public boolean isLoading = false;
    public boolean isLastPage = false;

    /*Progress Bar*/
    public LinearLayout linProgress;

    /*SharedPreferences*/
    public Projectx app;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);

        app = Projectx.getInstance();
        recyclerView = view.findViewById(R.id.main_recycler);
        linProgress = view.findViewById(R.id.linProgress);
        adapter = new PaginationAdapterCategory(getActivity());

        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new PaginationScrollListener(gridLayoutManager) {
            @Override
            public void loadMoreItems() {
                // Both fields change before the delay, so the flag is already set while waiting
                // and the URL later carries the new page number.
                isLoading = true;
                currentPage += 1;

                // wait one second before the API call
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When offline, a toast is shown and the page is left for the next
                        // scroll. The application context outlives the fragment.
                        if (app.isNetworkConnected()) {
                            getAsyncCall getAsyncCall = new getAsyncCall();
                            // currentPage is read when the Runnable runs, not when it was posted.
                            getAsyncCall.execute(app.BASE_URL + "/api/categories?page=" + currentPage);
                        } else {
                            Toast.makeText(app, R.string.network_error, Toast.LENGTH_SHORT).show();
                            isLoading = false;
                            currentPage -= 1;
                        }
                    }
                }, 1000);
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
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
        // wait one second before the API call
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // When offline at first load only the toast is shown; no request is made here and
                // linProgress stays visible.
                if (app.isNetworkConnected()) {
                    getAsyncCall getAsyncCall = new getAsyncCall();
                    // The first request asks for page 1, which currentPage already names.
                    getAsyncCall.execute(app.BASE_URL + "/api/categories?page=1");
                } else {
                    Toast.makeText(app, R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            }
        }, 1000);

        return view;

    }

    /**
     * Inner, non-static class, so onPostExecute can update the fragment's adapter, progress view
     * and paging fields directly.
     */
    public class getAsyncCall extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /*Different Thread*/
        @Override
        public String doInBackground(String... strings) {

            URL url = null;
            try {
                // Only the first argument is used as the address.
                url = new URL(strings[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            try {
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                // Enabling output makes HttpURLConnection send a POST, and getOutputStream opens
                // the connection, so the later connect() has no further effect.
                httpURLConnection.setDoOutput(true);
                Uri.Builder builder = new Uri.Builder().appendQueryParameter("", "");
                OutputStream outputStream = httpURLConnection.getOutputStream();
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                bufferedWriter.write(builder.build().getEncodedQuery());
                bufferedWriter.flush();
                bufferedWriter.close();
                outputStream.close();
                httpURLConnection.connect();
                BufferedReader input = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                // Only the first line is read, so the whole JSON reply must arrive on one line;
                // anything after the first line break is dropped before parsing.
                String responseLine = input.readLine();
                input.close();
                return responseLine;

            } catch (IOException e) {
                // Any network failure ends up returning null, which onPostExecute turns into the
                // generic toast.
                Log.e("Error: ", e.getMessage(), e);

            }
            return null;
        }


        /*Main Thread*/
        @Override
        public void onPostExecute(String string) {
            super.onPostExecute(string);

            System.out.println("Res " + string);
            if (string != null) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // UnitIDs must hold all four keys; if any is missing, getString throws
                    // JSONException and none of this page's categories are added.
                    JSONObject unitId = jsonObject.getJSONObject("UnitIDs");
                    app.storePreferences("search_unitID", unitId.getString("search"));
                    app.storePreferences("post-list_unitID", unitId.getString("post-list"));
                    app.storePreferences("single-post_unitID", unitId.getString("single-post"));
                    app.storePreferences("interstitial_unitID", unitId.getString("interstitial"));
                    // Every entry must carry all five fields read below, or getString throws and
                    // the whole page is dropped.
                    JSONArray jsonArray = jsonObject.getJSONArray("Categories");
                    ArrayList<Category> results = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Category category = new Category();
                        category.setCategoryID(jsonArray.getJSONObject(i).getString("categoryID"));
                        category.setCategoryTitle(jsonArray.getJSONObject(i).getString("categoryTitle"));
                        category.setCategorySlug(jsonArray.getJSONObject(i).getString("categorySlug"));
                        category.setCategoryDescription(jsonArray.getJSONObject(i).getString("categoryDescription"));
                        category.setCategoryImage(jsonArray.getJSONObject(i).getString("categoryImage"));
                        results.add(category);

                    }

                    // Hidden after every page that parses; on page 1 this removes the initial
                    // spinner.
                    linProgress.setVisibility(View.GONE);

                    // After the first page, the loading footer that the page before left at the
                    // end goes before this page's categories are added behind it.
                    if (currentPage != 1) {
                        adapter.removeLoadingFooter();
                        // Only later pages reset the flag, because the first request is not
                        // started by loadMoreItems and never sets it.
                        isLoading = false;
                    }
                    adapter.addAll(results);

                    // Fewer than 20 items marks the last page: TOTAL_PAGES becomes this page and
                    // isLastPage is set. A full page gets a loading footer for the next one.
                    if (jsonArray.length() < 20) TOTAL_PAGES = currentPage;
                    // For example, a first page of 20 leaves TOTAL_PAGES at 0, so 1 != 0 and a
                    // footer is added. A third page of 12 sets TOTAL_PAGES to 3, which equals
                    // currentPage, so isLastPage becomes true and no footer is added.
                    if (currentPage != TOTAL_PAGES) adapter.addLoadingFooter();
                    else isLastPage = true;
                    System.out.println("Total Page " + TOTAL_PAGES);
                    System.out.println("Current Page " + currentPage);


                } catch (JSONException e) {
                    Log.e("Error: ", e.getMessage(), e);

                }
            } else {
                // Reached when doInBackground returned null after an IOException.
                Toast.makeText(app, "Something went wrong!", Toast.LENGTH_SHORT).show();

            }
        }
    }
}
