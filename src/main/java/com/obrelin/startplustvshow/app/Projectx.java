/*
 * Holds the process-wide Application object. onCreate stores it in the static app field, fills
 * display settings that have no stored value, then starts the Audience Network SDK, and other
 * classes reach it through getInstance(). Each typed preference wrapper opens the one private file
 * by name on every call and saves edits with apply(), which writes to disk in the background.
 * Missing keys read as -1 for ints, 0 for longs and for the Bg int getter, an empty string, or
 * false or true depending on the boolean getter. It also reports whether a network is up and plays
 * the click feedback.
 */
package com.obrelin.startplustvshow.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.multidex.MultiDex;

import com.facebook.ads.AudienceNetworkAds;
import com.obrelin.startplustvshow.R;

/**
 * Application subclass that other classes reach through getInstance(). It keeps every setting in
 * one SharedPreferences file named by PREFS, in private mode.
 */
public class Projectx extends Application {

    public static final String TAG = "Projectx";
    private static final String PREFS = "Projectx";

    /*Hosts: each read once from a system property, defaulting to the address of the live server*/
    public static final String BASE_URL = System.getProperty("base_url", "https://media-api.example");
    public static final String MEDIA_URL = System.getProperty("media_url", "https://media.example");
    public static final String ADS_URL = System.getProperty("ads_url", "http://ads.example");
    public static final String LOCALAD_URL = System.getProperty("localad_url", "http://localad.example");

    public static int load_adAfter = 2;

    /**
     * Set in onCreate and returned by getInstance, so getInstance returns null until onCreate has
     * run.
     */
    static Projectx app;
    private static Projectx instance;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install belongs in attachBaseContext so that classes in secondary dex files can
        // load before onCreate runs on older platforms.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come before setupDefaults, which reaches the preferences through app.
        app = this;
        setupDefaults();

        AudienceNetworkAds.initialize(this);

        initApplication();
    }

    private void initApplication() {
        instance = this;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public static synchronized Projectx getInstance() {
        return app;
    }

    public void setupDefaults() {
        System.out.println("Setup Called");
        // -1 is the default getIntPreferences returns for a missing key, so only unset keys are
        // filled. The two colours can be -1 (Color.WHITE) themselves, so for them the key is
        // looked for.
        if (app.getIntPreferences("font_size") == -1) {
            app.storeIntPreferences("font_size", Integer.parseInt(getString(R.string.font_size)));
        }

        if (!getSharedPreferences(PREFS, MODE_PRIVATE).contains("font_color")) {
            app.storeIntPreferences("font_color", Color.BLACK);
        }

        if (!getSharedPreferences(PREFS, MODE_PRIVATE).contains("bg_color")) {
            app.storeIntPreferences("bg_color", android.R.color.transparent);
        }

        if (app.getIntPreferences("font_style") == -1) {
            app.storeIntPreferences("font_style", Integer.parseInt(getString(R.string.font_style)));
        }
    }

    /**
     * Unlike setupDefaults, this overwrites all four display settings unconditionally, so any
     * value the user chose is replaced too.
     */
    public void resetDefaults() {
        System.out.println("Reset Called");
        app.storeIntPreferences("font_size", Integer.parseInt(getString(R.string.font_size)));
        app.storeIntPreferences("font_color", Color.BLACK);
        app.storeIntPreferences("bg_color", android.R.color.transparent);
        app.storeIntPreferences("font_style", Integer.parseInt(getString(R.string.font_style)));
    }


    /*SharedPreferences*/

    public void storePreferences(String key, String value) {
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public String getStringPreferences(String key) {
        return getSharedPreferences(PREFS, MODE_PRIVATE).getString(key, "");
    }

    /**
     * After removal, the typed getters return their fallback defaults for this key.
     */
    public void clearPreference(String key) {
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().remove(key).apply();
    }

    public void storeIntPreferences(String key, int value) {
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public void storeLongPreferences(String key, Long value) {
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public int getIntPreferences(String key) {
        // The -1 fallback is also the missing-key marker that setupDefaults tests for font_size
        // and font_style.
        return getSharedPreferences(PREFS, MODE_PRIVATE).getInt(key, -1);
    }

    public Long getLongPreferences(String key) {
        return getSharedPreferences(PREFS, MODE_PRIVATE).getLong(key, 0);
    }

    public int getIntPreferencesBg(String key) {
        // Reads the same kind of int as getIntPreferences, but a missing key gives 0 instead of
        // -1.
        return getSharedPreferences(PREFS, MODE_PRIVATE).getInt(key, 0);
    }

    public void storeBools(String key, boolean value) {
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public boolean getBools(String key) {
        return getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean(key, false);
    }

    public boolean getBoolsT(String key) {
        // Because the fallback is true, the vibration and sound switches read in vibrate_sound
        // count as on until false is stored for them.
        return getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean(key, true);
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // ni is null when no network is active, and isConnectedOrConnecting also counts a
        // connection that is still being set up.
        return ni != null && ni.isConnectedOrConnecting();
    }

    public void vibrate_sound() {
        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (app.getBoolsT("vibration")) {
            // VibrationEffect exists only from API 26 (O), so older devices use the plain duration
            // overload; both vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
        if (app.getBoolsT("sound")) {
            // A new player is made on every call, and the completion listener releases each one
            // when its click finishes playing.
            MediaPlayer mp = MediaPlayer.create(this, R.raw.click_sound);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mp.start();
        }
    }
}
