/*
 * The host's part, for the start command (README) and the tests: what Android itself does for the
 * app, under Robolectric. It starts the stand-in server of stubs/ and points the app's four host
 * settings at it, opens the activities that the app starts, closes those that finish, answers the
 * permission prompt as the user would, hands a user's taps on, and runs the main looper with its
 * clock in step with real time.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.obrelin.startplustvshow.R;
import com.obrelin.startplustvshow.localad.Star_Plus_Splace_Activity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

public class Host {

    public static final String PACKAGE = "com.obrelin.startplustvshow";
    private static final long STEP_MS = 20;

    private static StandInServer server;
    /** How the user answers the permission prompt. */
    public static boolean allowPermissions = true;
    /** Intents that the app sent to other apps: the browser, the share sheet. */
    public static final List<Intent> outside = new ArrayList<>();
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private static ShadowActivity.PermissionsRequest answered;
    private static int toastsPrinted, outsidePrinted;

    /** Starts the stand-in server once and points the host settings at it, before the app reads them. */
    public static synchronized StandInServer server() throws Exception {
        if (server == null) {
            server = new StandInServer(Path.of("stubs/server"));
            for (String host : new String[]{"base_url", "media_url", "ads_url", "localad_url"}) {
                System.setProperty(host, server.url());
            }
        }
        return server;
    }

    /** Launches the manifest's launcher activity in a new process, as a tap on the app's icon does. */
    public static Activity launch() {
        Star_Plus_Splace_Activity.video_downloader.clear();
        stack.clear();
        outside.clear();
        allowPermissions = true;
        answered = null;
        toastsPrinted = ShadowToast.shownToastCount();
        outsidePrinted = 0;
        return start(app().getPackageManager().getLaunchIntentForPackage(PACKAGE));
    }

    /** Opens an activity of the app in front of the others. */
    public static Activity start(Intent intent) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(clickSoundMs(), 0));
        if (top() != null && resumed(top())) stack.get(stack.size() - 1).pause();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            stack.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity in front, or null when no activity of the app is open. */
    public static Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the app until nothing has changed for quietMs, and returns the activity in front. */
    public static Activity settle(long quietMs) {
        long quiet = 0;
        while (quiet < quietMs) {
            step();
            quiet = dispatch() ? 0 : quiet + STEP_MS;
        }
        return top();
    }

    /** Runs the app until what is asked for is there (not null, not false), for at most 30 s. */
    public static <T> T waitFor(Supplier<T> what) {
        for (long waited = 0; waited < 30_000; waited += STEP_MS) {
            T value = what.get();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            step();
            dispatch();
        }
        throw new AssertionError("the app never got there");
    }

    private static void step() {
        try {
            Thread.sleep(STEP_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
    }

    /** Does what Android does after the app has run a while; tells whether anything changed. */
    private static boolean dispatch() {
        boolean changed = false;
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            changed = true;
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) continue;
            if (next.getComponent() != null && PACKAGE.equals(next.getComponent().getPackageName())) start(next);
            else outside.add(next);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (!controller.get().isFinishing()) continue;
            if (resumed(controller.get())) controller.pause();
            controller.stop().destroy();
            stack.remove(i);
            changed = true;
            if (i == stack.size() && top() != null) stack.get(i - 1).resume();
        }
        Activity top = top();
        ShadowActivity.PermissionsRequest request = top == null ? null : shadowOf(top).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, allowPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            if (allowPermissions) shadowOf(app()).grantPermissions(request.requestedPermissions);
            top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            changed = true;
        }
        return changed;
    }

    /**
     * A user's tap. "back" presses back; "search=TEXT" searches from the toolbar; "ID" taps the
     * view, drawer item or menu item of that id name; "ID=N" sets a seek bar to N or taps the Nth
     * tappable view inside the view ID (a list's Nth row, a palette's Nth colour). The showing
     * dialog comes first.
     */
    public static void tap(String token) {
        Activity top = top();
        String[] parts = token.split("=", 2);
        if (token.equals("back")) {
            top.onBackPressed();
            return;
        }
        if (parts[0].equals("search")) {
            MenuItem item = find(top.getWindow().getDecorView(), Toolbar.class).getMenu().findItem(R.id.action_search);
            item.expandActionView();
            ((SearchView) item.getActionView()).setQuery(parts[1], true);
            return;
        }
        int id = top.getResources().getIdentifier(parts[0], "id", PACKAGE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) view = top.findViewById(id);
        NavigationView drawer = find(top.getWindow().getDecorView(), NavigationView.class);
        if (view instanceof SeekBar) {
            ((SeekBar) view).setProgress(Integer.parseInt(parts[1]));
        } else if (view != null && parts.length == 2) {
            List<View> tappable = new ArrayList<>();
            collectTappable(view, tappable);
            tappable.get(Integer.parseInt(parts[1])).performClick();
        } else if (view != null) {
            view.performClick();
        } else if (drawer != null && drawer.getMenu().findItem(id) != null) {
            drawer.getMenu().performIdentifierAction(id, 0);
        } else {
            shadowOf(top).clickMenuItem(id);
        }
    }

    /** The app's open activities, the one in front last. */
    public static List<Activity> open() {
        List<Activity> open = new ArrayList<>();
        for (ActivityController<? extends Activity> controller : stack) open.add(controller.get());
        return open;
    }

    /** Scrolls the screen's list to its end, as a user's swipe does. */
    public static void scrollToEnd() {
        RecyclerView list = top().findViewById(R.id.main_recycler);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    /** Prints the screen: the activity in front and the texts it shows, its dialog and what is new. */
    public static void print() {
        Activity top = top();
        System.out.println("== " + (top == null ? "no activity of the app is open"
                : top.getClass().getSimpleName() + " \"" + top.getTitle() + "\""));
        if (top != null) printTexts(top.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (top != null && dialog != null && dialog.isShowing()) {
            System.out.println("  dialog:");
            printTexts(dialog.getWindow().getDecorView(), "    ");
        }
        if (ShadowToast.shownToastCount() > toastsPrinted) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            toastsPrinted = ShadowToast.shownToastCount();
        }
        for (; outsidePrinted < outside.size(); outsidePrinted++) {
            Intent intent = outside.get(outsidePrinted);
            System.out.println("  sent to another app: " + intent.getAction() + " " + (intent.getPackage() == null ? "" : intent.getPackage() + " ")
                    + (intent.getData() != null ? intent.getData() : intent.getStringExtra(Intent.EXTRA_TEXT)));
        }
    }

    private static <V> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof WebView) System.out.println(indent + "web page " + shadowOf((WebView) view).getLastLoadedUrl());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i), indent);
        }
    }

    private static void collectTappable(View view, List<View> tappable) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child.hasOnClickListeners()) tappable.add(child);
            else collectTappable(child, tappable);
        }
    }

    private static boolean resumed(Activity activity) {
        return ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    /** The length of the click sound, as a device reads it from the sound file. */
    private static int clickSoundMs() {
        try {
            AudioFileFormat format = AudioSystem.getAudioFileFormat(new File("src/main/res/raw/click_sound.wav"));
            return (int) (format.getFrameLength() * 1000L / (long) format.getFormat().getFrameRate());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
