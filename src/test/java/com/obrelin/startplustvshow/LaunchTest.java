/*
 * Covers the splash launch: the configuration read from the server for this package, and the
 * install count it reports once per launch. Other tests check how the splash reaches the start
 * screen when the package has no entry or an empty one, on API 21, and when the storage permission
 * is refused.
 */
package com.obrelin.startplustvshow;

import android.os.Build;

import com.obrelin.startplustvshow.localad.Star_Plus_Model;
import com.obrelin.startplustvshow.localad.Star_Plus_Splace_Activity;
import com.obrelin.startplustvshow.localad.Star_Plus_StartActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppRun {

    @Test
    public void launchAppliesTheConfigurationAndOpensTheStartScreenOnce() throws Exception {
        // With this switch off, the gameZope button must be hidden on the start screen.
        config("check_gamezop_btn", "off");
        int installs = server.installs(PACKAGE);
        Star_Plus_StartActivity start = launchToStart();

        // The splash keeps the parsed configuration in a static list. Host.launch clears that
        // list, so an empty list after a launch means nothing was parsed.
        Star_Plus_Model model = Star_Plus_Splace_Activity.video_downloader.get(0);
        assertEquals("https://quiz.example/play", model.qureka_url);
        assertEquals(5000, model.set_colos_popup_sec);
        assertFalse(shown(start.findViewById(R.id.gameZope)));
        assertTrue(shown(start.findViewById(R.id.qureka)));
        // Settling 2.5 s past the splash's timer shows that no second start screen is opened.
        Host.settle(2500);
        assertEquals("past the splash's timer", 1, Host.open().size());
        assertEquals(installs + 1, server.installs(PACKAGE));

        launchToStart();
        Host.settle(500);
        assertEquals("a second start counts no install", installs + 1, server.installs(PACKAGE));
    }

    @Test
    public void anUnknownPackageOrOneWithoutEntriesStillReachesTheStartScreenByTheTimer() throws Exception {
        server.configs().remove(PACKAGE);
        Star_Plus_StartActivity start = launchToStart();

        assertTrue(Star_Plus_Splace_Activity.video_downloader.isEmpty());
        assertTrue("the layout's own links", shown(start.findViewById(R.id.gameZope)));
        Host.settle(500);
        assertEquals(1, Host.open().size());

        // An empty object for the package behaves like a missing one: the list stays empty.
        server.configs().put(PACKAGE, new JSONObject());
        launchToStart();
        assertTrue(Star_Plus_Splace_Activity.video_downloader.isEmpty());
    }

    @Test
    public void onAndroid5TheSplashMovesOnWithoutAskingForStorage() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set by reflection and put back in finally, so later tests see the real level
        // even if the wait fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        try {
            Host.launch();
            // Any request would now be refused. On API 21 the splash must not ask at all, so it
            // still fills the list and reaches the start screen.
            Host.allowPermissions = false;
            Host.waitFor(() -> !Star_Plus_Splace_Activity.video_downloader.isEmpty());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        waitForTop(Star_Plus_StartActivity.class);
    }

    @Test
    public void denyingTheStoragePermissionClosesTheApp() {
        Host.launch();
        // Set after launch because launch resets it to true. The prompt is answered only on a
        // later dispatch inside waitFor, so the refusal applies.
        Host.allowPermissions = false;
        Host.waitFor(() -> Host.top() == null);
        Host.settle(2500);
        assertNull(Host.top());
    }
}
