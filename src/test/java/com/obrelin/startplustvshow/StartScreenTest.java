/*
 * Covers the start screen and its links. Get Started leads to the main screen with the category
 * grid, and the quiz popup follows its on, open-delay and close-delay settings. A game link opens
 * in a Chrome custom tab. The popup test also closes the app and checks that no timer of the start
 * screen is left scheduled.
 */
package com.obrelin.startplustvshow;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.obrelin.startplustvshow.activity.Star_Plus_MainActivity;
import com.obrelin.startplustvshow.fragment.CategoryFragment;
import com.obrelin.startplustvshow.localad.Star_Plus_StartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartScreenTest extends AppRun {

    @Test
    public void getStartedLeadsThroughTapToStartToTheMainScreen() {
        Star_Plus_MainActivity main = toMain();

        Host.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CategoryFragment);
        // Start stays below Main; TapToStart is gone by then.
        assertEquals(2, Host.open().size());
        assertTrue(Host.open().get(0) instanceof Star_Plus_StartActivity);
    }

    @Test
    public void theQuizPopupShowsTheConfiguredImageAndRepeats() throws Exception {
        config("check_qureka_popup", "on");
        // Delays in milliseconds, short enough for the popup to close and reappear within
        // waitFor's 30 s limit.
        config("set_open_popup_sec", "3000");
        config("set_close_popup_sec", "1000");
        launchToStart();

        Dialog first = Host.waitFor(() -> ShadowDialog.getLatestDialog());
        ImageView image = first.findViewById(R.id.qureka_image);
        Host.waitFor(() -> image.getDrawable() != null);
        Host.waitFor(() -> !first.isShowing());
        // The first dialog stays the latest until another shows, so this waits for a different
        // instance.
        Dialog second = Host.waitFor(() -> ShadowDialog.getLatestDialog() != first ? ShadowDialog.getLatestDialog() : null);
        assertNotSame(first, second);
        assertTrue(second.isShowing());

        second.findViewById(R.id.qureka_image).performClick();
        Intent quiz = Host.waitFor(() -> Host.outside.isEmpty() ? null : Host.outside.get(0));
        assertEquals(Uri.parse("https://quiz.example/play"), quiz.getData());

        Host.top().finish();
        Host.waitFor(() -> Host.top() == null);
        // Idles 30 s of looper time so that any delayed task runs. A next task time of ZERO then
        // means nothing is left queued for the closed screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("nothing left to run for the closed screen", Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void aGameLinkOnTheMainScreenOpensAChromeCustomTab() {
        Star_Plus_MainActivity main = toMain();
        main.findViewById(R.id.gameZope1).performClick();

        Intent game = Host.waitFor(() -> Host.outside.isEmpty() ? null : Host.outside.get(0));
        assertEquals(Intent.ACTION_VIEW, game.getAction());
        assertEquals("com.android.chrome", game.getPackage());
        assertEquals(Uri.parse("https://games.example/play"), game.getData());
        // The toolbar colour travels as the custom-tab extra, and 0 is returned only when the
        // extra is missing.
        assertEquals(ContextCompat.getColor(main, R.color.colorPrimary),
                game.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
    }
}
