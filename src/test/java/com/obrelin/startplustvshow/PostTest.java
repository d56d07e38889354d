/*
 * Covers an episode's post screen: the view count from the server and the date, sharing, and
 * favourites kept in preferences and listed on the Favourites screen. It also covers the
 * text-settings dialog and its reset. Each test opens the newest post through openPost, and going
 * back to reopen the post creates a new SinglePost. The waits tell that new screen apart from the
 * one before by identity.
 */
package com.obrelin.startplustvshow;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.obrelin.startplustvshow.activity.SinglePost;
import com.obrelin.startplustvshow.activity.Star_Plus_MainActivity;
import com.obrelin.startplustvshow.app.Projectx;
import com.obrelin.startplustvshow.fragment.FavouriteFragment;

import com.obrelin.startplustvshow.fragment.LatestFragment;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostTest extends AppRun {

    @Test
    public void thePostShowsTheServersViewCountAndItsDate() {
        SinglePost post = openPost();
        // The post_view extra is the count from the list. Each online open adds one on the server,
        // so with 7 the screens show "8 views", then "9 views", then offline "7 views".
        int opened = post.getIntent().getIntExtra("post_view", 0);
        Host.waitFor(() -> text(post, R.id.post_view).equals((opened + 1) + " views"));
        // The date as the screen formats it: day/month/year.
        assertEquals("25/11/2026", text(post, R.id.post_date));

        Host.tap("share");
        Intent share = Host.waitFor(() -> Host.outside.isEmpty() ? null : Host.outside.get(0));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is the title, a blank line, and the body text.
        assertEquals(post.getTitle() + "\n\n" + text(post, R.id.textview), share.getStringExtra(Intent.EXTRA_TEXT));

        Host.tap("back");
        tapRow(list(LatestFragment.class, 20), 0);
        // The finished post can still be in front until Host drops it, so this waits for a
        // SinglePost other than post.
        SinglePost again = Host.waitFor(() -> Host.top() instanceof SinglePost && Host.top() != post ? (SinglePost) Host.top() : null);
        Host.waitFor(() -> text(again, R.id.post_view).equals((opened + 2) + " views"));

        Host.tap("back");
        // With the network off the count is not fetched; the screen keeps the extra's value and a
        // toast reports the missing connection.
        networkOff();
        tapRow(list(LatestFragment.class, 20), 0);
        SinglePost offline = Host.waitFor(() -> Host.top() instanceof SinglePost && Host.top() != again ? (SinglePost) Host.top() : null);
        Host.settle(500);
        assertEquals(opened + " views", text(offline, R.id.post_view));
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFavouriteIsListedUntilItIsRemoved() {
        SinglePost post = openPost();
        String title = post.getTitle().toString();
        Host.tap("fav");
        // Favourites are stored in one preference string, so contains() checks by title.
        assertTrue(Projectx.getInstance().getStringPreferences("FavPost").contains(title));
        Toolbar toolbar = post.findViewById(R.id.toolbar);
        // The fav menu item's icon must now be the ic_favourite drawable.
        assertEquals(R.drawable.ic_favourite, shadowOf(toolbar.getMenu().findItem(R.id.fav).getIcon()).getCreatedFromResId());

        Host.tap("back");
        waitForTop(Star_Plus_MainActivity.class);
        Host.tap("favourite");
        RecyclerView favourites = list(FavouriteFragment.class, 1);
        assertEquals(List.of(title), rows(favourites));
        tapRow(favourites, 0);
        SinglePost again = Host.waitFor(() -> Host.top() instanceof SinglePost && Host.top() != post ? (SinglePost) Host.top() : null);
        assertEquals(title, again.getTitle().toString());
        // Gives the reopened post time to finish loading before the tap toggles the favourite off.
        Host.settle(300);
        Host.tap("fav");
        assertFalse(Projectx.getInstance().getStringPreferences("FavPost").contains(title));

        Host.tap("back");
        waitForTop(Star_Plus_MainActivity.class);
        Host.settle(300);
        // Back on Main, the Favourites list now has no rows and a toast reports the empty result.
        assertEquals(0, ((RecyclerView) Host.top().findViewById(R.id.main_recycler)).getAdapter().getItemCount());
        assertEquals("No data Found.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textSettingsApplyOnOkAndResetRestoresTheDefaults() {
        SinglePost post = openPost();
        TextView body = post.findViewById(R.id.textview);
        Host.tap("action_settings");
        Host.settle(300);
        // The seek bar at 7 gives the text size of 22 checked below; after a reset the size is 18.
        Host.tap("seekfont=7");
        // Taps the third tappable colour inside palette; paletteBg=0 then taps the first
        // background colour.
        Host.tap("palette=2");
        Host.tap("paletteBg=0");
        Host.tap("cbBold");
        Host.tap("cbItalic");
        List<MediaPlayer> clicks = new ArrayList<>();
        // Records every MediaPlayer created from here on, so the OK tap's click sound can be
        // counted. Host gives media the length of the wav file, so playback can reach END.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> clicks.add(player));
        Host.tap("buttonOk");
        Host.settle(200);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(22f, body.getTextSize(), 0.01f);
        assertEquals(0xFFB71C1C, body.getCurrentTextColor());
        assertEquals(Color.WHITE, ((ColorDrawable) post.findViewById(R.id.scrollView).getBackground()).getColor());
        assertEquals(Typeface.BOLD_ITALIC, body.getTypeface().getStyle());
        // Exactly one click sound, played to its end.
        Host.waitFor(() -> clicks.size() == 1 && shadowOf(clicks.get(0)).getState() == ShadowMediaPlayer.State.END);
        Projectx.getInstance().setupDefaults();
        // setupDefaults runs as on a new start and must keep the saved white background.
        assertEquals("white kept on the next start", Color.WHITE, Projectx.getInstance().getIntPreferences("bg_color"));

        Host.tap("action_settings");
        Host.tap("buttonReset");
        Host.tap("buttonOk");
        Host.settle(200);
        assertEquals(18f, body.getTextSize(), 0.01f);
        assertEquals(Color.BLACK, body.getCurrentTextColor());
        // After a reset the typeface may be null, which counts as normal here.
        assertEquals(Typeface.NORMAL, body.getTypeface() == null ? Typeface.NORMAL : body.getTypeface().getStyle());
        assertEquals(0, Projectx.getInstance().getIntPreferences("font_style"));
    }
}
