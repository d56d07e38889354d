/*
 * Base class for the app's Robolectric tests. All test classes share one server, and this
 * package's configuration is saved before each test and restored after it, so a change made
 * through config() lasts for one test only. The helpers drive the app through Host: launch it,
 * walk from Start through TapToStart to Main, wait for a list to fill, and tap a row. Other
 * helpers read what a screen shows, or the titles in the data file the server serves, to use as
 * expected values.
 */
package com.obrelin.startplustvshow;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obrelin.startplustvshow.activity.SinglePost;
import com.obrelin.startplustvshow.activity.Star_Plus_MainActivity;
import com.obrelin.startplustvshow.fragment.CategoryFragment;
import com.obrelin.startplustvshow.fragment.LatestFragment;
import com.obrelin.startplustvshow.localad.Star_Plus_StartActivity;
import com.obrelin.startplustvshow.localad.Star_Plus_TapToStartActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import host.Host;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** The app run from its launcher through the host, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {

    static final String PACKAGE = Host.PACKAGE;
    /**
     * Set once per class in hosts(). Host.server() starts the server only on its first call, so
     * every test class talks to the same instance.
     */
    static StandInServer server;
    private String savedConfig;

    @BeforeClass
    public static void hosts() throws Exception {
        server = Host.server();
    }

    @Before
    public void saveConfig() throws Exception {
        // Saved as a string, not as a reference: config() changes the live JSONObject, so a kept
        // reference would change with it and could restore nothing.
        savedConfig = server.configs().getJSONObject(PACKAGE).toString();
    }

    @After
    public void restoreConfig() throws Exception {
        // Puts back the whole entry, which also restores an entry that a test removed from
        // configs().
        server.configs().put(PACKAGE, new JSONObject(savedConfig));
    }

    /**
     * Needs an object under PACKAGE in the configuration; getJSONObject throws if a test has
     * removed it.
     */
    static void config(String key, String value) throws Exception {
        server.configs().getJSONObject(PACKAGE).put(key, value);
    }

    static <T extends Activity> T waitForTop(Class<T> type) {
        // Yields null until the front activity is of the wanted type, so waitFor keeps stepping
        // the looper for up to 30 s.
        return Host.waitFor(() -> type.isInstance(Host.top()) ? type.cast(Host.top()) : null);
    }

    static Star_Plus_StartActivity launchToStart() {
        Host.launch();
        return waitForTop(Star_Plus_StartActivity.class);
    }

    static Star_Plus_MainActivity toMain() {
        launchToStart();
        return toMainFromStart();
    }

    static Star_Plus_MainActivity toMainFromStart() {
        // Host.top() must be the start screen here. Because launchToStart is a separate step, a
        // test can change things between the two calls, such as turning the network off.
        Host.top().findViewById(R.id.btn_getStarted).performClick();
        waitForTop(Star_Plus_TapToStartActivity.class).findViewById(R.id.btn_tapToStart).performClick();
        return waitForTop(Star_Plus_MainActivity.class);
    }

    /** The list of the screen's fragment of that type, once it holds at least count rows. */
    static RecyclerView list(Class<? extends Fragment> type, int count) {
        // Returns null, so waitFor retries, until the content_frame fragment is of the given type,
        // has a view, and its adapter holds at least count items. For example, 21 is a 20-item
        // page plus the loading row.
        return Host.waitFor(() -> {
            Fragment shown = ((FragmentActivity) Host.top()).getSupportFragmentManager().findFragmentById(R.id.content_frame);
            RecyclerView list = type.isInstance(shown) && shown.getView() != null ? shown.getView().findViewById(R.id.main_recycler) : null;
            return list != null && list.getAdapter().getItemCount() >= count ? list : null;
        });
    }

    /** Taps the list's row at position, once it is laid out. */
    static void tapRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition stays null until the row is laid out, so waitFor
        // retries instead of failing on a row that is not bound yet.
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(position)).itemView.performClick();
    }

    /** The first open episode of Latest: the newest. */
    static SinglePost openPost() {
        toMain();
        // Waiting for the category grid first means Main has finished loading before the drawer
        // tap. Twenty rows in Latest is a first page, with or without its footer.
        list(CategoryFragment.class, 21);
        Host.tap("latest");
        tapRow(list(LatestFragment.class, 20), 0);
        return waitForTop(SinglePost.class);
    }

    /** The title each row of the list shows, "(loading)" for the loading footer. */
    static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creates and binds a new holder for every position instead of reading on-screen
            // children, so rows scrolled off screen are read too. A view type without post_title
            // counts as the footer.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView title = holder.itemView.findViewById(R.id.post_title);
            rows.add(title == null ? "(loading)" : title.getText().toString());
        }
        return rows;
    }

    /** The titles of the stand-in's data: "categories" in order, or "posts" newest first. */
    static List<String> dataTitles(String what) throws Exception {
        // Reads the same file the server serves, relative to the working directory, so the
        // expected values follow the data.
        JSONArray array = new JSONObject(Files.readString(Path.of("stubs/server/data.json"))).getJSONArray(what);
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) items.add(array.getJSONObject(i));
        // Posts sort by unixStamp, largest first, and a missing stamp counts as 0 and sorts last.
        // Categories keep their file order.
        if (what.equals("posts")) items.sort(Comparator.comparingLong((JSONObject post) -> post.optLong("unixStamp")).reversed());
        List<String> titles = new ArrayList<>();
        for (JSONObject item : items) titles.add(item.optString(what.equals("posts") ? "postTitle" : "categoryTitle"));
        return titles;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** Turns the network off, and returns the network that was on. */
    static NetworkInfo networkOff() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network is how the shadow reports no connection. The old value is returned
        // so that networkOn can restore the same network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        return network;
    }

    static void networkOn(NetworkInfo network) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(network);
    }
}
