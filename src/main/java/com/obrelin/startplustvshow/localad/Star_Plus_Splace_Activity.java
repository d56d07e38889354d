/*
 * Shows a full-screen splash screen, fetches ad settings from a server, and then decides how to
 * move on to the start screen. After 3.5 seconds it checks storage permission, asking for it if
 * needed. Once permission is granted, it posts the package name to the ad service and starts a
 * two-second fallback timer. A reply with entries fills the shared static list, cancels the timer,
 * and uses the first entry's splash setting to pick one path: load an AdMob, Facebook or Appnext
 * interstitial, or go straight on. The flag `isTimerStarted`, set when the timer fires, stops a
 * late reply from loading an ad after the start screen has opened.
 */
package com.obrelin.startplustvshow.localad;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.obrelin.startplustvshow.R;
import com.obrelin.startplustvshow.app.Projectx;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class Star_Plus_Splace_Activity extends AppCompatActivity  {

    /**
     * Facebook interstitial for the "fb" splash path, created in `loadfbinter` with the first
     * entry's `fb_inter1` id.
     */
    private InterstitialAd interstitialAd;

    /**
     * AdMob interstitial for the "admob" path. `Admob_callSplashAd` creates it and sets its unit
     * id before `requestNewInterstitial` loads it, so that order must be kept.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Overlay shown while a loaded ad waits out its delay. `onBackPressed` only hides it.
     */
    private LinearLayout showingAd;

    /**
     * Set in `onCreate`. `checkPermission`, the AdMob error toast and `updateImpression` read it,
     * so none of them may run before `onCreate`.
     */
    private Context mContext;
    /**
     * Fallback timer created by `starttimer`. It is null until then, which is why the reply
     * handler checks for null before cancelling it.
     */
    private Timer tm;



    AsyncHttpClient client_snaptube = new AsyncHttpClient();
    /**
     * Public and static, so the parsed settings outlive this activity. Every ad path here reads
     * only entry 0, and those paths run only after a reply with at least one entry has filled the
     * list.
     */
    public  static ArrayList<Star_Plus_Model> video_downloader = new ArrayList<>();

    /**
     * The reply's success value. Only 1, together with a non-empty data array, leads anywhere.
     */
    int success = 0;

    AsyncHttpClient client_updateImpression = new AsyncHttpClient();
    /**
     * Success value of the impression report; it is stored but not read in this class.
     */
    int success_impression = 0;

    /**
     * Request code sent by `requestPermission` and matched in `onRequestPermissionsResult`.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires `requestWindowFeature` to be called before `setContentView`, so this
        // order is fixed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splace__screen);

        mContext=this;
        // Clears the flag so a reply can still start an ad on this launch.
        isTimerStarted = false;
        showingAd = findViewById(R.id.showingAd);


                        // Keeps the splash visible for 3500 ms before the permission check, the
                        // request or the timer begins.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                try {

                                    // On API 22 and above, both storage permissions are checked at
                                    // run time before anything else starts.
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                                        if (checkPermission()) {
                                            getdata_Snaptube();
                                            starttimer();
                                        } else {
                                            // Flow continues in `onRequestPermissionsResult`,
                                            // which either starts the same request-and-timer pair
                                            // or closes the activity.
                                            requestPermission(); // Code for permission
                                        }
                                    } else {
                                        // Before runtime permissions, storage is granted at install.
                                        getdata_Snaptube();
                                        starttimer();
                                    }

                                } catch (Exception e) {
                                }

                            }
                        }, 3500);
    }


    /**
     * Posts the package name and, on a usable reply, rebuilds `video_downloader` and branches on
     * the first entry's splash setting. It runs alongside `starttimer`, and whichever finishes
     * first decides what happens.
     */
    private void getdata_Snaptube() {

        RequestParams params = new RequestParams();

        params.put("packagename", getApplicationContext().getPackageName() );

        // Endpoint is `Projectx.ADS_URL` followed by the service path; the form field
        // "packagename" carries this app's package.
        client_snaptube.post(Projectx.ADS_URL + "/adservice/get_Fame_Nirava.php", params, new JsonHttpResponseHandler() {
            // Get Data From API


            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e( "Response_add",response.toString());


                try {
                    // `getInt` throws `JSONException` when "success" is missing. That exception is
                    // caught below before the timer is touched, so the timer still opens the start
                    // screen.
                    success = response.getInt("success");
                    // A reply without entries leaves the start screen to the timer.
                    if (success == 1 && response.getJSONArray("data").length() > 0) {

                        JSONArray videoDownloader = response.getJSONArray("data");
                        // This reply's configuration replaces the one of an earlier launch.
                        video_downloader.clear();
                        for (int i = 0; i < videoDownloader.length(); i++) {
                            JSONObject jsonObject = videoDownloader.getJSONObject(i);
                            Log.i("ARRAY : ", "" + jsonObject);

                            String qureka_image_url = jsonObject.getString("qureka_image_url");
                            String check_qureka_popup = jsonObject.getString("check_qureka_popup");

                            // Seconds arrive as strings and are parsed here; for example, "5"
                            // becomes 5.
                            Integer set_open_popup_sec = Integer.valueOf(jsonObject.getString("set_open_popup_sec"));
                            Integer set_close_popup_sec = Integer.valueOf(jsonObject.getString("set_close_popup_sec"));
                            String admob_appid = jsonObject.getString("admob_appid");
                            String admob_splash_interid = jsonObject.getString("admob_splash_interid");
                            String admob_interid = jsonObject.getString("admob_interid");
                            String admob_nativeid = jsonObject.getString("admob_nativeid");
                            String admob_bannerid = jsonObject.getString("admob_bannerid");

                            String appnext_inter_id = jsonObject.getString("appnext_inter_id");
                            String appnext_native_id = jsonObject.getString("appnext_native_id");
                            String appnext_banner_id = jsonObject.getString("appnext_banner_id");

                            String startappid = jsonObject.getString("startappid");

                            String gamezop_url = jsonObject.getString("gamezop_url");
                            String check_gamezop_btn = jsonObject.getString("check_gamezop_btn");
                            String qureka_url = jsonObject.getString("qureka_url");
                            String check_qureka_btn = jsonObject.getString("check_qureka_btn");
                            String check_ad_banner = jsonObject.getString("check_ad_banner");
                            String check_ad_native = jsonObject.getString("check_ad_native");
                            String chaeck_ad_splash = jsonObject.getString("chaeck_ad_splash");
                            String check_ad_start_inter = jsonObject.getString("check_ad_start_inter");
                            String check_ad_taptostart_inter = jsonObject.getString("check_ad_taptostart_inter");
                            String check_ad_adview_exit = jsonObject.getString("check_ad_adview_exit");
                            String check_ad_serial_cetagory_list = jsonObject.getString("check_ad_serial_cetagory_list");
                            String check_ad_serial_episode_list = jsonObject.getString("check_ad_serial_episode_list");

                            String fb_inter1= jsonObject.getString("fb_inter1");
                            String fb_inter2= jsonObject.getString("fb_inter2");
                            String fb_inter3= jsonObject.getString("fb_inter3");
                            String fb_inter4= jsonObject.getString("fb_inter4");
                            String fb_inter5= jsonObject.getString("fb_inter5");
                            String fb_inter6= jsonObject.getString("fb_inter6");
                            String fb_banner1=jsonObject.getString("fb_banner1");
                            String fb_banner2=jsonObject.getString("fb_banner2");
                            String fb_native_banner1=jsonObject.getString("fb_native_banner1");
                            String fb_native_banner2=jsonObject.getString("fb_native_banner2");
                            String fb_native_banner3=jsonObject.getString("fb_native_banner3");
                            String fb_native_banner4=jsonObject.getString("fb_native_banner4");
                            String fb_native_banner5= jsonObject.getString("fb_native_banner5");
                            String fb_native_banner6= jsonObject.getString("fb_native_banner6");
                            String fb_native_banner7= jsonObject.getString("fb_native_banner7");
                            String fb_native1= jsonObject.getString("fb_native1");


                            Star_Plus_Model video_downloader_snptype = new Star_Plus_Model();
                            video_downloader_snptype.setQureka_image_url(qureka_image_url);
                            video_downloader_snptype.setCheck_qureka_popup(check_qureka_popup);
                            video_downloader_snptype.setSet_open_popup_sec(set_open_popup_sec);
                            video_downloader_snptype.setSet_colos_popup_sec(set_close_popup_sec);
                            video_downloader_snptype.setAdmob_appid(admob_appid);
                            video_downloader_snptype.setAdmob_splash_interid(admob_splash_interid);
                            video_downloader_snptype.setAdmob_interid(admob_interid);
                            video_downloader_snptype.setAdmob_nativeid(admob_nativeid);
                            video_downloader_snptype.setAdmob_bannerid(admob_bannerid);
                            video_downloader_snptype.setAppnext_inter_id(appnext_inter_id);
                            video_downloader_snptype.setAppnext_native_id(appnext_native_id);
                            video_downloader_snptype.setAppnext_banner_id(appnext_banner_id);
                            video_downloader_snptype.setStartappid(startappid);
                            video_downloader_snptype.setGamezop_url(gamezop_url);
                            video_downloader_snptype.setCheck_gamezop_btn(check_gamezop_btn);
                            video_downloader_snptype.setQureka_url(qureka_url);
                            video_downloader_snptype.setCheck_qureka_btn(check_qureka_btn);
                            video_downloader_snptype.setCheck_ad_banner(check_ad_banner);
                            video_downloader_snptype.setCheck_ad_native(check_ad_native);
                            video_downloader_snptype.setChaeck_ad_splash(chaeck_ad_splash);
                            video_downloader_snptype.setCheck_ad_start_inter(check_ad_start_inter);
                            video_downloader_snptype.setCheck_ad_taptostart_inter(check_ad_taptostart_inter);
                            video_downloader_snptype.setCheck_ad_adview_exit(check_ad_adview_exit);
                            video_downloader_snptype.setCheck_ad_serial_cetagory_list(check_ad_serial_cetagory_list);
                            video_downloader_snptype.setCheck_ad_serial_episode_list(check_ad_serial_episode_list);


                            video_downloader_snptype.setFb_inter1(fb_inter1);
                            video_downloader_snptype.setFb_inter2(fb_inter2);
                            video_downloader_snptype.setFb_inter3(fb_inter3);
                            video_downloader_snptype.setFb_inter4(fb_inter4);
                            video_downloader_snptype.setFb_inter5(fb_inter5);
                            video_downloader_snptype.setFb_inter6(fb_inter6);

                            video_downloader_snptype.setFb_banner1(fb_banner1);
                            video_downloader_snptype.setFb_banner2(fb_banner2);
                            video_downloader_snptype.setFb_native_banner1(fb_native_banner1);
                            video_downloader_snptype.setFb_native_banner2(fb_native_banner2);
                            video_downloader_snptype.setFb_native_banner3(fb_native_banner3);
                            video_downloader_snptype.setFb_native_banner4(fb_native_banner4);
                            video_downloader_snptype.setFb_native_banner5(fb_native_banner5);
                            video_downloader_snptype.setFb_native_banner6(fb_native_banner6);
                            video_downloader_snptype.setFb_native_banner7(fb_native_banner7);
                            video_downloader_snptype.setFb_native1(fb_native1);

                            // One model is added per array entry, but only index 0 is read below.
                            video_downloader.add(video_downloader_snptype);
                        }

                        // The reply leads on from here, whatever the splash setting, so the
                        // fallback timer must not open the start screen a second time.
                        if (tm != null) {
                            tm.cancel();
                        }
                        // Only entry 0 decides the path. "admob" must match case exactly, while
                        // the other values ignore case. For example, "FB" takes the Facebook path,
                        // but "AdMob" reaches the last branch and goes straight on.
                        if(video_downloader.get(0).chaeck_ad_splash.equals("admob")){
                            if (tm != null) {
                                tm.cancel();
                                tm.purge();
                            }
                            // If the timer has already fired, the start screen is open and this
                            // activity has finished, so no ad is loaded.
                            if(!isTimerStarted) {
                                Admob_callSplashAd();
                            }
                        }else if(video_downloader.get(0).chaeck_ad_splash.equalsIgnoreCase("fb")){
                            if (tm != null) {
                                tm.cancel();
                                tm.purge();
                            }

                            if(!isTimerStarted) {
                                loadfbinter();//load Facebook Interstitial Ad
                            }
                        }else if(video_downloader.get(0).chaeck_ad_splash.equalsIgnoreCase("appnext")){
                            if (tm != null) {
                                tm.cancel();
                                tm.purge();
                            }

                            if(!isTimerStarted) {
                                appnext_inter();// load Appnext Interstitial Ad
                            }
                        }else if(video_downloader.get(0).chaeck_ad_splash.equalsIgnoreCase("off")){
                            // With "off", the start screen opens at once with no splash ad.
                            Intent main = new Intent(Star_Plus_Splace_Activity.this, Star_Plus_StartActivity.class);
                            main.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(main);
                            finish();
                        }else{
                            // Any value not matched above is treated like "off".
                            Intent main = new Intent(Star_Plus_Splace_Activity.this, Star_Plus_StartActivity.class);
                            main.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(main);
                            finish();
                        }

                    }
                } catch (JSONException e) {
                    // A parse error inside the loop happens before the timer is cancelled, so the
                    // fallback timer still moves on.
                    e.printStackTrace();
                }
            }

            // When the request fails, the start screen opens at once without waiting for the
            // timer.
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t){
                Intent main = new Intent(Star_Plus_Splace_Activity.this, Star_Plus_StartActivity.class);
                main.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(main);
                finish();
                Log.e( "Response : ",res);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

        });

    }
    private Interstitial appnextinterstitial;
    /**
     * Builds the Appnext interstitial with entry 0's id. It registers every callback before
     * `loadAd` so the loaded and error events are received.
     */
    public void appnext_inter() {

         appnextinterstitial = new Interstitial(this, video_downloader.get(0).appnext_inter_id);
        try {
            appnextinterstitial.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {
                }
            });

            appnextinterstitial.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    // Closing the ad leads on to the start screen.
                    Intent main = new Intent(Star_Plus_Splace_Activity.this, Star_Plus_StartActivity.class);
                    main.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(main);
                    finish();
                }

            });

            appnextinterstitial.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String error) {
                    // A load or show error also leads on, so the user is not left on the splash.
                    Intent main = new Intent(Star_Plus_Splace_Activity.this, Star_Plus_StartActivity.class);
                    main.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(main);
                    finish();
                }
            });

            appnextinterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String bannerId, AppnextAdCreativeType creativeType) {

                    // The overlay stays up for 5000 ms, then is hidden just before the ad is
                    // shown.
                    showingAd.setVisibility(View.VISIBLE);

                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            showingAd.setVisibility(View.GONE);
                            appnextinterstitial.showAd();
                        }
                    }, 5000);

                }
            });

            appnextinterstitial.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses only `fb_inter1` of the six Facebook interstitial ids. Dismissal and error both open
     * the start screen.
     */
    public void loadfbinter() {
        interstitialAd = new InterstitialAd(this,  video_downloader.get(0).fb_inter1);
        interstitialAd.loadAd();

        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Intent main = new Intent(Star_Plus_Splace_Activity.this, Star_Plus_StartActivity.class);
                    main.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(main);
                    finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Intent main = new Intent(Star_Plus_Splace_Activity.this, Star_Plus_StartActivity.class);
                    main.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(main);
                    finish();
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // As on the Appnext path, the overlay shows for 5000 ms before the ad.
                    showingAd.setVisibility(View.VISIBLE);

                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            showingAd.setVisibility(View.GONE);
                            interstitialAd.show();
                        }
                    }, 5000);

                }


                @Override
                public void onAdClicked (Ad ad){
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
        }
        catch (Exception e) {

        }
    }


    /**
     * Sets up the AdMob splash interstitial from entry 0's `admob_splash_interid`, then asks
     * `requestNewInterstitial` to load it. Closing, failing or showing the ad each have their own
     * listener step below.
     */
    private void Admob_callSplashAd() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

        try {

            mInterstitialAd.setAdUnitId(video_downloader.get(0).admob_splash_interid);
            mInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    Intent main = new Intent(Star_Plus_Splace_Activity.this, Star_Plus_StartActivity.class);
                    main.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(main);
                    finish();

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // Shows the numeric error code as a toast before moving on to the start
                    // screen.
                    Toast.makeText(mContext, "" + i, Toast.LENGTH_SHORT).show();
                    Intent main = new Intent(Star_Plus_Splace_Activity.this, Star_Plus_StartActivity.class);
                    main.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(main);
                    finish();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();

                    Log.e("ResponseImpression : ", "response.toString()");

                    // Report the impression to the server only once per install
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Star_Plus_Splace_Activity.this);
                    // The flag lives in the default shared preferences, so it survives restarts
                    // until the app data is cleared.
                    boolean adImpression = sharedPreferences.getBoolean("adImpression", false);
                    if (adImpression == false) {

                        // The flag is written right after the request is sent, whatever the server
                        // later answers.
                        updateImpression();

                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("adImpression", true);
                        editor.apply();
                    }


                }

                @Override
                public void onAdLoaded() {

                    showingAd.setVisibility(View.VISIBLE);

                    // The AdMob path waits 2000 ms with the overlay, compared with 5000 ms for the
                    // other two networks.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            showingAd.setVisibility(View.GONE);
                            mInterstitialAd.show();
                        }
                    }, 2000);

                }
            });
            requestNewInterstitial();
        } catch (Exception e) {

        }
    }

    /**
     * Loads the interstitial with a builder-made request. `mInterstitialAd` and its unit id must
     * already be set.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Becomes true when the fallback timer fires. `onCreate` and `onResume` set it back to false.
     */
    boolean isTimerStarted;

    // Opens the start screen if no splash ad has taken over within two seconds
    public void starttimer() {

        // `java.util.Timer` runs this task on its own background thread, not on the main thread.
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {

                isTimerStarted=true;
                Intent main = new Intent(Star_Plus_Splace_Activity.this, Star_Plus_StartActivity.class);
                main.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(main);
                finish();

            }
        };
        tm = new Timer();
        // Fires 2000 ms after scheduling. A reply must arrive within that window to cancel it and
        // try a splash ad.
        tm.schedule(task, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen clears the flag, so a reply arriving afterwards may load an ad
        // again.
        isTimerStarted=false;
    }

    private boolean checkPermission() {
        // Both read and write storage must be granted for the request to go ahead.
        int result = ContextCompat.checkSelfPermission(mContext, READ_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(mContext, WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Results come in the order requested, read then write, and both must be granted.
                // A denial closes the splash without opening the start screen.
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    getdata_Snaptube();
                    starttimer();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Posts the package name to the impression endpoint. It is called at most once per install,
     * guarded by the "adImpression" preference.
     */
    public void updateImpression() {

        RequestParams params = new RequestParams();

        params.put("packagename", mContext.getPackageName() );

        client_updateImpression.post(Projectx.ADS_URL + "/localadservice/updateimpression.php", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("ResponseImpression : ", response.toString());

                try {
                    // A reply without "success" throws here, and the exception is only logged.
                    success_impression = response.getInt("success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failed reports are ignored.
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
            }

        });

    }

    @Override
    public void onBackPressed() {
        // Back only hides the overlay while it is visible. Otherwise nothing happens, because the
        // superclass method is not called, so back never leaves the splash.
        if (showingAd.getVisibility() == View.VISIBLE)
            showingAd.setVisibility(View.GONE);
    }
}
