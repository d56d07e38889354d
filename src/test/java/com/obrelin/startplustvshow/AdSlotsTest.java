/*
 * Rewrites ad keys in this package's server configuration through AppRun.config, then opens the
 * newest post with openPost and checks that the screens still work. The first test sets every
 * listed slot to "fb" and expects the post's title. The second sets only the native slot to
 * "startapp" and expects the native error text with top_ad still visible, on both the post and the
 * Favourites screen.
 */
package com.obrelin.startplustvshow;

import android.view.View;
import android.widget.TextView;

import com.obrelin.startplustvshow.activity.SinglePost;
import com.obrelin.startplustvshow.activity.Star_Plus_MainActivity;
import com.obrelin.startplustvshow.fragment.FavouriteFragment;

import org.junit.Test;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AdSlotsTest extends AppRun {

    @Test
    public void withEverySlotOnAudienceNetworkThePostStillOpens() throws Exception {
        for (String slot : new String[]{"chaeck_ad_splash", "check_ad_banner", "check_ad_native", "check_ad_start_inter",
                "check_ad_serial_cetagory_list", "check_ad_serial_episode_list"}) {
            config(slot, "fb");
        }
        SinglePost post = openPost();
        assertEquals(dataTitles("posts").get(0), text(post, R.id.post_title));
    }

    @Test
    public void aStartAppNativeSlotOnThePostAndTheFavouritesSaysItHasNoAd() throws Exception {
        config("check_ad_native", "startapp");
        SinglePost post = openPost();

        // waitFor polls until the native load has failed and the error text is set; the next line
        // checks that the container stays visible after that failure.
        Host.waitFor(() -> text(post, R.id.txtFreeApp).equals("Error while loading Native Ad"));
        assertTrue(shown(post.findViewById(R.id.top_ad)));

        Host.tap("back");
        Star_Plus_MainActivity main = waitForTop(Star_Plus_MainActivity.class);
        Host.tap("favourite");
        View favourites = Host.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FavouriteFragment
                ? main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView() : null);
        Host.waitFor(() -> ((TextView) favourites.findViewById(R.id.txtFreeApp)).getText().toString().equals("Error while loading Native Ad"));
        assertTrue(shown(favourites.findViewById(R.id.top_ad)));
    }
}
