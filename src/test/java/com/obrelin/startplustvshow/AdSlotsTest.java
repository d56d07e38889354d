package com.obrelin.startplustvshow;

import com.obrelin.startplustvshow.activity.SinglePost;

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
    public void aStartAppNativeSlotOnThePostSaysItHasNoAd() throws Exception {
        config("check_ad_native", "startapp");
        SinglePost post = openPost();

        Host.waitFor(() -> text(post, R.id.txtFreeApp).equals("Error while loading Native Ad"));
        assertTrue(shown(post.findViewById(R.id.top_ad)));
    }
}
