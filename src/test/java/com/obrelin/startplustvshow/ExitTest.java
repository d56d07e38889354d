/*
 * Covers the drawer entries and the exit path of the main screen. The privacy page loads from the
 * server's page endpoint, sharing sends the store link to another app, and back opens the
 * thank-you screen. A second back then closes every activity of the app.
 */
package com.obrelin.startplustvshow;

import android.content.Intent;
import android.webkit.WebView;

import com.obrelin.startplustvshow.activity.Star_Plus_MainActivity;
import com.obrelin.startplustvshow.fragment.WebFragment;
import com.obrelin.startplustvshow.localad.Star_Plus_App_Thanku;
import com.obrelin.startplustvshow.localad.Star_Plus_StartActivity;

import org.junit.Test;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExitTest extends AppRun {

    @Test
    public void privacyPolicyShowsTheContentServersPage() {
        Star_Plus_MainActivity main = toMain();
        Host.tap("privacy_policy");

        WebFragment page = Host.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof WebFragment
                ? (WebFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame) : null);
        WebView web = Host.waitFor(() -> (WebView) page.getView());
        // The URL is built on the server's address, since Host points the app's host settings at
        // that server.
        assertEquals(server.url() + "/api/page/12", shadowOf(web).getLastLoadedUrl());
        assertEquals("Privacy policy", main.getTitle().toString());
    }

    @Test
    public void shareAppSharesTheStoreLink() {
        toMain();
        Host.tap("share_app");

        Intent share = Host.waitFor(() -> Host.outside.isEmpty() ? null : Host.outside.get(0));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + PACKAGE));
    }

    @Test
    public void backThanksTheUserAndLeavingClosesTheApp() {
        toMain();
        Host.tap("back");
        waitForTop(Star_Plus_App_Thanku.class);
        // Start stays underneath and Thanku is in front; Main has already left the stack, so only
        // two activities are open.
        Star_Plus_StartActivity start = (Star_Plus_StartActivity) Host.open().get(0);
        assertEquals(2, Host.open().size());

        Host.tap("back");
        // Host.top() becomes null only once Host has destroyed every finishing activity.
        Host.waitFor(() -> Host.top() == null);
        assertTrue(start.isDestroyed());
        assertNull(Host.top());
    }
}
