/*
 * Builds a query-string suffix from the launching intent and hands it to a LatestFragment in
 * content_frame, which appends it to its posts request; the toolbar's Up arrow closes the screen.
 */
package com.obrelin.startplustvshow.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obrelin.startplustvshow.R;
import com.obrelin.startplustvshow.fragment.LatestFragment;

/**
 * The episodes that match the extra "query" (the toolbar's search), or else those of the show that
 * the extras "category" and "title" name (a tap in the category grid).
 */
public class SearchCategoryList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_category_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // When both extras are present, "query" wins; the text is percent-encoded, so "big boss"
        // becomes "&search=big%20boss".
        String query = getIntent().getStringExtra("query");
        String filter;
        if (query != null) {
            setTitle(query);
            filter = "&search=" + Uri.encode(query);
        } else {
            setTitle(getIntent().getStringExtra("title"));
            filter = "&category=" + Uri.encode(getIntent().getStringExtra("category"));
        }
        // savedInstanceState is not checked, so after recreation a new fragment replaces the one
        // the framework restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new LatestFragment(filter)).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Up arrow enabled above; finishing returns to the screen that
        // started this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
