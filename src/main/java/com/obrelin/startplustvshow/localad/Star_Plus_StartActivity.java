/*
 * Runs the start screen that fills ad slots and link buttons from the first entry of
 * Star_Plus_Splace_Activity.video_downloader, then moves the user to Star_Plus_TapToStartActivity.
 * onCreate reads that entry's string switches ("admob", "fb", "appnext", "startapp", "on", "off").
 * For the banner, native and start-interstitial slots it calls at most one loader each. The Get
 * Started button shows the interstitial preloaded for the same switch, and that ad's close
 * callback opens the next screen; without a ready ad the button opens it directly.
 * SharedPreferences flags guard two one-time server pings, and a broadcast receiver and a
 * self-reposting Handler task run from onCreate until onDestroy.
 */
package com.obrelin.startplustvshow.localad;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.obrelin.startplustvshow.R;
import com.obrelin.startplustvshow.app.Projectx;
import com.starplusvideo_downloader.startplustvshow.localad.Functions;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Ad and link decisions all read Star_Plus_Splace_Activity.video_downloader.get(0). onCreate
 * checks that the list is non-null and non-empty before calling any loader, and the loader methods
 * rely on that check having passed.
 */
public class Star_Plus_StartActivity extends AppCompatActivity {

    RecyclerView ad_recycle_view;
    Button btn_getStarted;
    private Context mContext;
    private CardView top_ad;
    /**
     * Used only by updatecounter; success holds the "success" integer from its last JSON reply and
     * stays 0 until one is parsed.
     */
    AsyncHttpClient client_downloadcount = new AsyncHttpClient();
    int success = 0;

    /**
     * Assigned only in admob_inter; the Get Started handler reads it in its "admob" case.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Used only by updateImpression; success_impression keeps the reply's "success" value the same
     * way success does for the install ping.
     */
    AsyncHttpClient client_updateImpression = new AsyncHttpClient();
    int success_impression = 0;

    LinearLayout gameZope;
    LinearLayout qureka;
    LinearLayout qureka_banner;
    LinearLayout Liner_helinativAd;
    private ImageView helinative;


    /**
     * A broadcast carrying this action makes FirstReceiver finish this activity; public so other
     * code can send it.
     */
    public static final String ACTION_CLOSE = "ACTION_CLOSE";
    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
     * activity instance.
     */
    private FirstReceiver firstReceiver;

    private TemplateView admobsmallnative;
    /**
     * Holds the layout that inflateAd inflates for the Facebook native banner; the local variables
     * named adView in loadbanner and loadfbbanner shadow it.
     */
    private LinearLayout adView;
    private NativeAdLayout nativeAdLayout;
    /**
     * Shown and hidden together with qureka and qureka_banner, and opens the same qureka_url when
     * tapped.
     */
    GifImageView acion_qureka;
    /**
     * Builds an AdMob AdView in code with admob_bannerid and the fixed BANNER size, starts the
     * load, then attaches the view to the R.id.adView container; any exception is swallowed so the
     * screen still opens without a banner.
     */
    public void loadbanner(){
        try {
            AdView adView = new AdView(getApplicationContext());
            AdRequest adRequest = new AdRequest.Builder().build();
            // The ad unit id and size are set before loadAd, since the request needs both.
            adView.setAdUnitId(Star_Plus_Splace_Activity.video_downloader.get(0).admob_bannerid);
            adView.setAdSize(AdSize.BANNER);
            adView.loadAd(adRequest);
            ((LinearLayout) findViewById(R.id.adView)).addView(adView);

        }catch (Exception e){

        }
    }
    /**
     * bannerView is the R.id.banner view filled by appnext_banner for the native slot; bannerView1
     * below is R.id.banner1, filled by appnext_banner1 for the banner slot. Both use
     * appnext_banner_id.
     */
    private BannerView bannerView;
    private BannerView bannerView1;
    /**
     * Fills the banner slot with an Appnext banner in the layout's R.id.banner1 view; exceptions
     * are printed and the screen carries on.
     */
    public void appnext_banner1() {
        try {
            bannerView1 = findViewById(R.id.banner1);
            bannerView1.setPlacementId(Star_Plus_Splace_Activity.video_downloader.get(0).appnext_banner_id);

            BannerAdRequest bannerAdRequest = new BannerAdRequest();
            bannerView1.loadAd(bannerAdRequest);

            bannerView1.setBannerSize(BannerSize.LARGE_BANNER);
            bannerView1.setVisibility(View.VISIBLE);

            bannerView1.setBannerListener(new BannerListener() {


                // On a load error a short "No ads" toast appears; the banner view itself is left
                // visible.
                public void onError(AppnextError appnextError) {
                    super.onError(appnextError);
                    Toast.makeText(getApplicationContext(), "No ads", Toast.LENGTH_SHORT).show();

                }
            });

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a Facebook Audience Network 320x50 banner for fb_banner2, adds it to
     * R.id.adViewContainer, then loads it; failures are swallowed.
     */
    public void loadfbbanner(){
        try {
            RelativeLayout adContainer = findViewById(R.id.adViewContainer);

            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, Star_Plus_Splace_Activity.video_downloader.get(0).fb_banner2, com.facebook.ads.AdSize.BANNER_320_50);
            adContainer.addView(adView);
            adView.loadAd();
        }catch (Exception e){

        }
    }
    /**
     * Created while the activity is constructed on the main thread, so it posts to the main looper
     * and runnable runs on the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Calls Functions.show and then reposts itself after set_open_popup_sec milliseconds, so once
     * started it repeats until onDestroy removes it. For example, a value of 30000 gives one call
     * at start and another every 30 seconds.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Functions.show(Star_Plus_StartActivity.this);
            mHandler.postDelayed(this, Star_Plus_Splace_Activity.video_downloader.get(0).set_open_popup_sec);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // mContext is later used for SharedPreferences and for the package name in both server
        // pings.
        mContext = this;
        activity = this;
        btn_getStarted = findViewById(R.id.btn_getStarted);
        admobsmallnative = findViewById(R.id.admobsmallnative);
        top_ad =findViewById(R.id.top_ad);
        gameZope = findViewById(R.id.gameZope);
        qureka = findViewById(R.id.qureka);
        qureka_banner = findViewById(R.id.qureka_banner);
        acion_qureka = findViewById(R.id.acion_qureka);


        // Receiver registration and the first-install ping share one try block, so an exception in
        // registration also skips the ping for this launch.
        try {
            IntentFilter filter = new IntentFilter(ACTION_CLOSE);
            firstReceiver = new FirstReceiver();
            registerReceiver(firstReceiver, filter);



            final SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(mContext);
            // "install_pref_vd" reads false until it is written here. The flag is saved right
            // after the POST is started, without waiting for the reply, so the ping is attempted
            // once per install even when the request fails.
            Boolean isFirst = prefs.getBoolean("install_pref_vd", false);
            if (!isFirst) {
                updatecounter();
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("install_pref_vd", true);
                editor.apply();
            }
        }catch (Exception e){

        }


        // With a null or empty list, no ad loader runs, the Get Started button takes its last
        // branch and goes straight to the next screen.
        if (Star_Plus_Splace_Activity.video_downloader != null && Star_Plus_Splace_Activity.video_downloader.size() > 0){
            // With the "startapp" splash setting, the StartApp SDK is initialised with startappid
            // and an ad is shown right away.
            if (Star_Plus_Splace_Activity.video_downloader.get(0).chaeck_ad_splash.equals("startapp")) {
                StartAppSDK.init(this, Star_Plus_Splace_Activity.video_downloader.get(0).startappid, true);
                StartAppAd.showAd(this);
            }
            // Only "on" and "off" change visibility; any other value leaves gameZope as the layout
            // defines it.
            if (Star_Plus_Splace_Activity.video_downloader.get(0).check_gamezop_btn.equals("on")){
                gameZope.setVisibility(View.VISIBLE);
            }else  if (Star_Plus_Splace_Activity.video_downloader.get(0).check_gamezop_btn.equals("off")){
                gameZope.setVisibility(View.GONE);
            }

            // The three qureka views are switched together, so they never differ in visibility
            // through this code.
            if (Star_Plus_Splace_Activity.video_downloader.get(0).check_qureka_btn.equals("on")){
                qureka.setVisibility(View.VISIBLE);
                acion_qureka.setVisibility(View.VISIBLE);
                qureka_banner.setVisibility(View.VISIBLE);
            }else  if (Star_Plus_Splace_Activity.video_downloader.get(0).check_qureka_btn.equals("off")){
                qureka.setVisibility(View.GONE);
                acion_qureka.setVisibility(View.GONE);
                qureka_banner.setVisibility(View.GONE);
            }



            // "on" calls runnable directly, giving one immediate call followed by the repeating
            // posts; "off" or any other value never starts it.
            if (Star_Plus_Splace_Activity.video_downloader.get(0).check_qureka_popup.equals("on")){
                runnable.run();
            }else  if (Star_Plus_Splace_Activity.video_downloader.get(0).check_qureka_popup.equals("off")){
            }


            // Banner slot: the else-if chain runs at most one of the three loaders, and none for
            // any other value.
            if(Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_banner.equals("admob")){
                loadbanner();
            }else
            if(Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_banner.equals("fb")){
                loadfbbanner();
            }else
            if(Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_banner.equals("appnext")){
                appnext_banner1();
            }



            // Native slot, chosen the same way; each value leads to a different container in the
            // layout.
            if(Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_native.equals("admob"))
            {
                loadAdmobNative();
            }else
            if(Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_native.equals("fb"))
            {
                loadnative_bannerad();
            }else

                if(Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_native.equals("appnext")){
                appnext_banner();
            }else if(Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_native.equals("startapp")){
                // The StartApp branch reveals the top_ad card and looks up imgFreeApp and
                // txtFreeApp before loadAd, because nativeAdListener fills them only when they are
                // non-null.
                top_ad.setVisibility(View.VISIBLE);
                imgFreeApp = findViewById(R.id.imgFreeApp);
                txtFreeApp = findViewById(R.id.txtFreeApp);
                if (txtFreeApp != null) {
                    // This placeholder stays until onReceiveAd sets the ad title or
                    // onFailedToReceiveAd sets the error text.
                    txtFreeApp.setText("Loading Native Ad...");
                }
                // One ad is requested, with automatic bitmap download, so onReceiveAd can call
                // getImageBitmap without fetching the image itself.
                startAppNativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(true)
                        .setPrimaryImageSize(2), nativeAdListener);
            }




            // The interstitial is preloaded here so it can be ready when the button is pressed;
            // the button branches on the same check_ad_start_inter value, so each show call meets
            // the object loaded here.
            if(Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_start_inter.equals("fb")){
                loadfbinter();
            }else
            if(Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_start_inter.equals("admob")){
                admob_inter();
            }else   if(Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_start_inter.equals("appnext")){
                appnext_inter();
            }
        }


        // In each ad case a ready interstitial is shown and its close callback opens
        // Star_Plus_TapToStartActivity; when the ad isn't loaded the screen is opened directly, so
        // a pending ad does not keep the user here.
        btn_getStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Star_Plus_Splace_Activity.video_downloader != null && Star_Plus_Splace_Activity.video_downloader.size() > 0){
                    if (Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_start_inter.equals("admob")) {
                        // mInterstitialAd is non-null here because admob_inter ran in onCreate
                        // under the same "admob" setting and creates it before its try block.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            Intent intent1 = new Intent(Star_Plus_StartActivity.this, Star_Plus_TapToStartActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent1);
                        }
                    } else if (Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_start_inter.equals("fb")){
                        // The null check covers a failed constructor in loadfbinter, whose
                        // exception was swallowed and left the field unset.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        }else {
                            Intent intent1 = new Intent(Star_Plus_StartActivity.this, Star_Plus_TapToStartActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent1);
                        }
                    }else
                   if (Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_start_inter.equals("appnext")){
                        // appnextinterstitial was assigned by appnext_inter in onCreate under the
                        // same "appnext" setting.
                        if (appnextinterstitial.isAdLoaded()){
                            appnextinterstitial.showAd();
                        }else {
                            Intent intent1 = new Intent(Star_Plus_StartActivity.this, Star_Plus_TapToStartActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent1);
                        }
                    }else if (Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_start_inter.equals("startapp")){
                            // The "startapp" case opens the next screen first and then asks
                            // StartApp to show an ad, with no close callback in between.
                            Intent intent1 = new Intent(Star_Plus_StartActivity.this, Star_Plus_TapToStartActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent1);
                        StartAppAd.showAd(Star_Plus_StartActivity.this);
                    }else if (Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_start_inter.equals("off")){
                        // "off" needs no ad and navigates at once; the final else does the same
                        // for any unknown value.
                        Intent intent1 = new Intent(Star_Plus_StartActivity.this, Star_Plus_TapToStartActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent1);
                    }else {
                        Intent intent1 = new Intent(Star_Plus_StartActivity.this, Star_Plus_TapToStartActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent1);
                    }
                }
                else {
                        // Without configuration there is nothing to show, so the button only
                        // navigates.
                        Intent intent1 = new Intent(Star_Plus_StartActivity.this, Star_Plus_TapToStartActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent1);

                }

            }
        });

        // Each link below opens its URL in a Chrome custom tab
        gameZope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a Chrome custom tab request by hand as a plain ACTION_VIEW intent with
                // extras.
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                Bundle extras = new Bundle();
                // Bundle.putBinder exists from API 18 (JELLY_BEAN_MR2) on; the SESSION key being
                // present, even with a null binder, is what marks the intent as a custom tab
                // request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                intent1.putExtras(extras);
                // Tints the tab's toolbar with the app's colorPrimary.
                intent1.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(Star_Plus_StartActivity.this, R.color.colorPrimary));
                intent1.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                // Restricting the package sends the intent to Chrome rather than to a chooser or
                // another browser.
                intent1.setPackage("com.android.chrome");
                // The URL is read at click time from the current first entry of video_downloader.
                intent1.setData(Uri.parse(Star_Plus_Splace_Activity.video_downloader.get(0).gamezop_url));
                ContextCompat.startActivity(Star_Plus_StartActivity.this, intent1, null);

            }
        });
        // Same custom tab intent as gameZope, aimed at qureka_url; acion_qureka and qureka_banner
        // below open the same address.
        qureka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                Bundle extras = new Bundle();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                intent1.putExtras(extras);
                intent1.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(Star_Plus_StartActivity.this, R.color.colorPrimary));
                intent1.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent1.setPackage("com.android.chrome");
                intent1.setData(Uri.parse(Star_Plus_Splace_Activity.video_downloader.get(0).qureka_url));
                ContextCompat.startActivity(Star_Plus_StartActivity.this, intent1, null);

            }
        });


        // The animated acion_qureka view is a third entry point to qureka_url.
        acion_qureka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                Bundle extras = new Bundle();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                intent1.putExtras(extras);
                intent1.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(Star_Plus_StartActivity.this, R.color.colorPrimary));
                intent1.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent1.setPackage("com.android.chrome");
                intent1.setData(Uri.parse(Star_Plus_Splace_Activity.video_downloader.get(0).qureka_url));
                ContextCompat.startActivity(Star_Plus_StartActivity.this, intent1, null);

            }
        });


        // The qureka banner view is the last of the three qureka entry points, with the identical
        // intent.
        qureka_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                Bundle extras = new Bundle();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                intent1.putExtras(extras);
                intent1.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(Star_Plus_StartActivity.this, R.color.colorPrimary));
                intent1.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent1.setPackage("com.android.chrome");
                intent1.setData(Uri.parse(Star_Plus_Splace_Activity.video_downloader.get(0).qureka_url));
                ContextCompat.startActivity(Star_Plus_StartActivity.this, intent1, null);

            }
        });
    }

    /**
     * The Facebook native banner currently loading or shown; onAdLoaded compares the callback's ad
     * against it.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * Native-slot Appnext fill: sets the placement and LARGE_BANNER size on R.id.banner, loads,
     * shows the view and toasts "No ads" on error.
     */
    public void appnext_banner() {
        try{
            bannerView = findViewById(R.id.banner);
            bannerView.setPlacementId(Star_Plus_Splace_Activity.video_downloader.get(0).appnext_banner_id);
            bannerView.setBannerSize(BannerSize.LARGE_BANNER);
            BannerAdRequest bannerAdRequest = new BannerAdRequest();
            bannerView.loadAd(bannerAdRequest);

            bannerView.setVisibility(View.VISIBLE);
            bannerView.setBannerListener(new BannerListener() {


                public void onError(AppnextError appnextError) {
                    super.onError(appnextError);
                    Toast.makeText(getApplicationContext(), "No ads", Toast.LENGTH_SHORT).show();

                }
            });



        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Initialises MobileAds with admob_appid, then builds an AdLoader for admob_nativeid. When a
     * unified native ad arrives it reveals the admobsmallnative TemplateView and binds the ad to
     * it; with no failure listener, a failed load leaves the template as the layout defines it.
     */
    public void loadAdmobNative(){
        MobileAds.initialize(this,Star_Plus_Splace_Activity.video_downloader.get(0).admob_appid);
        AdLoader adLoader = new AdLoader.Builder(this, Star_Plus_Splace_Activity.video_downloader.get(0).admob_nativeid)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The template is made visible before the ad is bound, so the bound
                        // content appears in a shown view.
                        findViewById(R.id.admobsmallnative).setVisibility(View.VISIBLE);
                        TemplateView template = findViewById(R.id.admobsmallnative);
                        template.setNativeAd(unifiedNativeAd);
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }
    /**
     * Creates the Facebook native banner for fb_native_banner1 and loads it; display happens in
     * inflateAd once onAdLoaded confirms the ad.
     */
    public void loadnative_bannerad(){
        nativeBannerAd = new NativeBannerAd(this, Star_Plus_Splace_Activity.video_downloader.get(0).fb_native_banner1);
        // This local listener shadows the StartApp nativeAdListener field; the two are separate
        // objects for separate SDKs.
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {

            }
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Ignores a load callback for any ad other than the current nativeBannerAd, for
                // example when a later call replaced the field before an earlier load finished.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        };
        nativeBannerAd.setAdListener(nativeAdListener);
        nativeBannerAd.loadAd();
    }
    /**
     * Inflates native_banner_ad_layout into native_banner_ad_container, fills the text and
     * call-to-action from the ad, and registers the views for impressions and clicks.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Releases any earlier view binding before the ad is registered again at the end of this
        // method.
        nativeBannerAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Inflated with attachToRoot false and then added explicitly, so layout params come from
        // the container without attaching twice.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), nativeBannerAd, nativeAdLayout);
        // Clearing the container first leaves only this AdOptionsView inside it, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The whole adView is the ad container and nativeAdIconView shows the icon; only the title
        // and the call-to-action button take clicks.
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);
    }
    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate; the existing removeCallbacks line stops
        // runnable from reposting, so the Handler no longer holds this activity.
        super.onDestroy();
        unregisterReceiver(firstReceiver);
        // The quiz popup stops repeating with this screen.
        mHandler.removeCallbacks(runnable);
    }

    /**
     * Back is ignored, so the screen is left only by opening Star_Plus_TapToStartActivity or by
     * the ACTION_CLOSE broadcast.
     */
    @Override
    public void onBackPressed() {
    }
    /**
     * Finishes this activity when it receives ACTION_CLOSE; the registration in onCreate filters
     * on that action.
     */
    class FirstReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");

            String action = intent.getAction();
            // A second check of the action on top of the IntentFilter, so only ACTION_CLOSE ends
            // the screen.
            if (action.equals(ACTION_CLOSE)) {
                finish();
            }
        }
    }
    /**
     * POSTs this app's package name to the updatedownloadcount endpoint under
     * Projectx.LOCALAD_URL; its only caller is the first-install branch in onCreate. Failures are
     * ignored with no retry.
     */
    public void updatecounter() {
        RequestParams params = new RequestParams();
        params.put("packagename", mContext.getPackageName());

        client_downloadcount.post(Projectx.LOCALAD_URL + "/localadservice/updatedownloadcount.php", params, new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {
                        // Logs the full JSON reply before reading its "success" field.
                        Log.e("Response : ", response.toString());
                        try {
                            // getInt throws JSONException when "success" is missing or not
                            // numeric, and success then keeps its previous value.
                            success = response.getInt("success");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String res, Throwable t) {

                    }

                }
        );
    }



    /**
     * The Facebook interstitial created by loadfbinter and shown by the Get Started "fb" case.
     */
    private InterstitialAd interstitialAd;
    /**
     * Creates the interstitial for fb_inter2, attaches a listener whose dismissal opens
     * Star_Plus_TapToStartActivity, then starts the first load; exceptions are swallowed.
     */
    public void loadfbinter() {
        try {
            interstitialAd = new InterstitialAd(this, Star_Plus_Splace_Activity.video_downloader.get(0).fb_inter2);
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                    Intent intent1 = new Intent(Star_Plus_StartActivity.this, Star_Plus_TapToStartActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent1);
                    // Loads a fresh ad after dismissal, because a shown interstitial can't be
                    // shown again, so one is ready if this activity is used again.
                    interstitialAd.loadAd();

                }

                @Override
                public void onError(com.facebook.ads.Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {

                }
            };
            interstitialAd.setAdListener(interstitialAdListener);
            interstitialAd.loadAd();
        }catch (Exception e){

        }
    }

    /**
     * The Appnext interstitial created by appnext_inter and shown by the Get Started "appnext"
     * case.
     */
    private Interstitial appnextinterstitial;
    /**
     * Creates the Appnext interstitial for appnext_inter_id and wires callbacks, of which only the
     * close callback acts, then loads it.
     */
    public void appnext_inter(){
        try
        {
            appnextinterstitial = new Interstitial(this, Star_Plus_Splace_Activity.video_downloader.get(0).appnext_inter_id);

            appnextinterstitial.setOnAdClickedCallback(new OnAdClicked() {

                public void adClicked() {

                }
            });

            appnextinterstitial.setOnAdClosedCallback(new OnAdClosed() {

                public void onAdClosed()

                {
                    Intent intent1 = new Intent(Star_Plus_StartActivity.this, Star_Plus_TapToStartActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent1);
                    // Reloads after closing so another ad can be ready later.
                    appnextinterstitial.loadAd();

                }

            });

            appnextinterstitial.setOnAdErrorCallback(new OnAdError() {

                public void adError(String error) {
                }
            });

            appnextinterstitial.setOnAdLoadedCallback(new OnAdLoaded()

            {

                public void adLoaded(String bannerID, AppnextAdCreativeType creativeType) {

                }

            });

            appnextinterstitial.loadAd();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * The interstitial object is created before the try block, so mInterstitialAd is non-null even
     * if setting the unit id or listener throws.
     */
    public void admob_inter(){
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

        try{

            mInterstitialAd.setAdUnitId(Star_Plus_Splace_Activity.video_downloader.get(0).admob_interid);

            mInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Code to be executed when an ad request fails.
                    super.onAdFailedToLoad(loadAdError);
                }

                // On the first impression per install, guarded by the "adImpression" preference,
                // updateImpression is called; the flag is written right after the POST starts, not
                // after its reply.
                @Override
                public void onAdImpression() {
                    super.onAdImpression();

                    Log.e("ResponseImpression : ", "response.toString()");

                    final SharedPreferences prefs = PreferenceManager
                            .getDefaultSharedPreferences(mContext);
                    Boolean isFirst = prefs.getBoolean("adImpression", false);
                    if (!isFirst) {
                        updateImpression();
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("adImpression", true);
                        editor.apply();
                    }
                }

                // Closing the ad opens the next screen and requests a new interstitial, so the
                // object is loaded again if the user comes back.
                @Override
                public void onAdClosed() {

                    Intent intent1 = new Intent(Star_Plus_StartActivity.this, Star_Plus_TapToStartActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent1);
                    requestNewInterstitial();

                }
            });
            // First load; setAdUnitId and setAdListener above must run before this call so the
            // request has a unit and its events reach the listener.
            requestNewInterstitial();
        }
        catch (Exception e){

        }
    }

    /**
     * Builds a request with a test-device entry and loads it into mInterstitialAd, which
     * admob_inter must have created first.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
    /**
     * POSTs the package name to the updateimpression endpoint under Projectx.LOCALAD_URL; called
     * only from onAdImpression on the first impression.
     */
    public void updateImpression() {
        RequestParams params = new RequestParams();
        params.put("packagename", mContext.getPackageName());

        client_updateImpression.post(Projectx.LOCALAD_URL + "/localadservice/updateimpression.php", params, new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {
                        Log.e("ResponseImpression : ", response.toString());
                        try {
                            // A missing or non-numeric "success" throws JSONException here and
                            // leaves success_impression unchanged.
                            success_impression = response.getInt("success");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String res, Throwable t) {

                    }

                }
        );
    }







    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Created when the activity is constructed; only the "startapp" native branch in onCreate
     * loads it, and nativeAdListener reads its ads.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);

    /**
     * The first ad from the last onReceiveAd; null until a load returns a non-empty list.
     */
    private NativeAdDetails nativeAd = null;
    private ImageView imgFreeApp = null;
    private TextView txtFreeApp = null;


    /**
     * StartApp native callbacks that fill imgFreeApp and txtFreeApp, which onCreate looks up
     * before starting the load.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {

        @Override
        public void onReceiveAd(Ad arg0) {
            ArrayList<NativeAdDetails> nativeAdsList = startAppNativeAd.getNativeAds();
            // An empty list leaves nativeAd as it was, so with no earlier ad nothing is drawn.
            if (nativeAdsList.size() > 0) {

                nativeAd = nativeAdsList.get(0);
            }
            // The views are non-null only when onCreate's StartApp branch found them, so this
            // check keeps other configurations from being touched.
            if (nativeAd != null && imgFreeApp != null && txtFreeApp != null){
                // Both views are enabled only after real ad content is in place.
                imgFreeApp.setEnabled(true);
                txtFreeApp.setEnabled(true);
                imgFreeApp.setImageBitmap(nativeAd.getImageBitmap());
                txtFreeApp.setText(nativeAd.getTitle());
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            // A failed load replaces the placeholder text with an error message; the image view is
            // left unchanged.
            if (txtFreeApp != null) {
                txtFreeApp.setText("Error while loading Native Ad");
            }
        }
    };
    public void freeAppClick(View view) {
    }

    /**
     * Set to this in onCreate.
     */
    private Activity activity;


}
