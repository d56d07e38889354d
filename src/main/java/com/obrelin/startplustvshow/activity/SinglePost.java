/*
 * Shows one post. It reads the post's text, title, date, view count, image name, ID and raw JSON
 * from the launching intent, fills the views, loads the poster with Glide, and sends a background
 * request whose one-line reply replaces the view count. Settings in the shared Projectx
 * preferences drive the rest: which of four native-ad paths runs, whether two link buttons show,
 * the reader's font style, colour, size and background, and the favourites list. The settings
 * dialog writes those preferences and setupContent reads them back. Favourites are stored as one
 * string of comma-joined JSON objects, and each reader wraps that string in brackets before
 * parsing it.
 */
package com.obrelin.startplustvshow.activity;

import static com.obrelin.startplustvshow.localad.Star_Plus_Splace_Activity.video_downloader;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.obrelin.startplustvshow.R;
import com.obrelin.startplustvshow.app.Projectx;
import com.obrelin.startplustvshow.localad.CustomTabsIntentHolder;
import com.obrelin.startplustvshow.localad.Star_Plus_Splace_Activity;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.thebluealliance.spectrum.SpectrumPalette;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SinglePost extends AppCompatActivity {

    /**
     * Raw date text from the intent, expected as MM/dd/yyyy HH:mm:ss; onCreate reformats it for
     * post_date.
     */
    String date = "";
    ImageView post_poster;
    TextView post_date, post_title, post_view, textView;
    LinearLayout scrollView;
    WebView webview;
    Toolbar toolbar;
    String title = "";
    ProgressBar progress;
    Projectx app;
    /**
     * True when postID is in the stored favourites. checkFav sets it when the menu is built, and
     * addFav and removeFav flip it, so the fav menu item toggles on this flag.
     */
    Boolean fav = false;
    /**
     * Kept from onCreateOptionsMenu so the favourite icon can be swapped later; it stays null
     * until the menu has been created.
     */
    private Menu menu;
    String htmlData = "";
    String postID = "";
    LinearLayout linProgress;
    /**
     * Count passed by the caller, shown until the server reply replaces it; it defaults to 0 when
     * the extra is missing.
     */
    int post_views =0;
    /**
     * The post as JSON text. addFav parses it and appends it to FavPost, and checkFav and
     * removeFav later compare that entry's postID key with postID.
     */
    String singleJson;

    private BannerView bannerView;
    private StartAppAd startAppAd = new StartAppAd(this);
    private CardView top_ad;
    private NativeAdLayout nativeAdLayout;
    private NativeBannerAd nativeBannerAd;
    private LinearLayout adView;
    private TemplateView admobsmallnative;
    /**
     * Link buttons whose visibility comes from check_gamezop_btn and check_qureka_btn; their click
     * handlers open the matching URL.
     */
    LinearLayout gameZope1,qureka;

    /**
     * Configures the banner from the appnext_banner_id of the first video_downloader entry, asks
     * for a large banner and makes the view visible at once, before any ad has arrived. A load
     * error only shows a toast. Any exception, such as an empty list or a missing view, is printed
     * and swallowed so onCreate can go on.
     */
    public void appnext_banner() {
        try {
            bannerView = findViewById(R.id.banner);
            bannerView.setPlacementId(Star_Plus_Splace_Activity.video_downloader.get(0).appnext_banner_id);
            bannerView.setBannerSize(BannerSize.LARGE_BANNER);

            bannerView.loadAd(new BannerAdRequest());


            bannerView.setVisibility(View.VISIBLE);

            bannerView.setBannerListener(new BannerListener() {
                @Override
                public void onError(AppnextError appnextError) {
                    super.onError(appnextError);
                    Toast.makeText(getApplicationContext(), "No ads", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Initializes the mobile ads SDK with the first entry's app ID, then builds a loader for its
     * native ad ID. The loader's callback makes the admobsmallnative template visible and gives it
     * the ad. No failure callback is set, so after a failed load the template keeps its layout
     * visibility.
     */
    public void loadAdmobNative(){


        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this,Star_Plus_Splace_Activity.video_downloader.get(0).admob_appid);


        AdLoader adLoader = new AdLoader.Builder(this, Star_Plus_Splace_Activity.video_downloader.get(0).admob_nativeid)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Show the ad.
                        findViewById(R.id.admobsmallnative).setVisibility(View.VISIBLE);
                        TemplateView template = findViewById(R.id.admobsmallnative);
                        template.setNativeAd(unifiedNativeAd);
                    }
                })

                .build();


        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Creates a native banner ad for the fb_native_banner5 placement of the first video_downloader
     * entry and starts loading it. Only onAdLoaded acts, handing the ad to inflateAd; media,
     * error, click and impression callbacks do nothing.
     */
    public void loadnative_bannerad(){
        nativeBannerAd = new NativeBannerAd(SinglePost.this, Star_Plus_Splace_Activity.video_downloader.get(0).fb_native_banner5);
        nativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                // Native ad failed to load

            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Drops a callback for any ad other than the one held in nativeBannerAd, for
                    // example a late load after the field was replaced.
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        nativeBannerAd.loadAd();
    }

    /**
     * Builds the ad's view inside native_banner_ad_container. It inflates native_banner_ad_layout,
     * fills in the advertiser name, social context, sponsored label and call to action from the
     * ad, adds the options view, and registers the ad for clicks.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Clears any earlier view registration so the ad can be registered again at the end of
        // this method.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Inflated with attachToRoot false and then added by hand, so adView is the inflated
        // LinearLayout itself and not the container.
        nativeAdLayout.addView(adView);

        // Add the AdOptions view into its container.
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), nativeBannerAd, nativeAdLayout);
        // Emptied first so that repeated inflation does not stack several options views.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);


        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the row when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());

        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the button take clicks; the icon view is passed separately for the
        // ad's icon.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_post);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called. The up
        // arrow arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        admobsmallnative = findViewById(R.id.admobsmallnative);
        top_ad = findViewById(R.id.top_ad);

        app = Projectx.getInstance();
        // All intent extras are read here. A missing string extra is null, and a missing post_view
        // falls back to 0.
        htmlData = getIntent().getStringExtra("html");
        title = getIntent().getStringExtra("title");
        post_views = getIntent().getIntExtra("post_view",0);
        date = getIntent().getStringExtra("date");
        postID = getIntent().getStringExtra("postID");
        singleJson = getIntent().getStringExtra("singleJson");

        setTitle(title);
        webview = findViewById(R.id.webview);
        scrollView = findViewById(R.id.scrollView);
        post_date =findViewById(R.id.post_date);
        post_title = findViewById(R.id.post_title);
        post_view = findViewById(R.id.post_view);
        progress = findViewById(R.id.progress);
        textView = findViewById(R.id.textview);
        linProgress = findViewById(R.id.linProgress);
        post_poster = findViewById(R.id.post_poster);
        post_title.setText(title);
        // Shows the intent's count until the background request writes the server's count.
        post_view.setText(post_views+" views");

        gameZope1 = findViewById(R.id.gameZope1);
        qureka = findViewById(R.id.qureka);


        // Ads and link buttons are set up only when video_downloader has a first entry; otherwise
        // every view keeps its layout visibility.
        if(video_downloader!=null && video_downloader.size()>0){
            // check_ad_native picks one native-ad path, admob, fb, appnext or startapp, and any
            // other value loads nothing. Each test calls equals on the field, so the field must be
            // non-null.
            if(video_downloader.get(0).check_ad_native.equals("admob")){
                loadAdmobNative();
            }else {
                if(video_downloader.get(0).check_ad_native.equals("fb")){
                    loadnative_bannerad();
                }else {
                    if(video_downloader.get(0).check_ad_native.equals("appnext")){
                        appnext_banner();
                    }else {
                        if(video_downloader.get(0).check_ad_native.equals("startapp")){
                            // imgFreeApp and txtFreeApp are found before loadAd so that
                            // nativeAdListener, which checks both for null, can fill them.
                            // startAppNativeAd and nativeAdListener are declared further down, but
                            // field initializers run at construction, so both exist before
                            // onCreate.
                            top_ad.setVisibility(View.VISIBLE);
                            imgFreeApp = findViewById(R.id.imgFreeApp);
                            txtFreeApp = findViewById(R.id.txtFreeApp);
                            if (txtFreeApp != null) {
                                txtFreeApp.setText("Loading Native Ad...");
                            }
                            // Requests one ad whose image bitmap is downloaded automatically, so
                            // onReceiveAd can call getImageBitmap directly.
                            startAppNativeAd.loadAd(
                                    new NativeAdPreferences()
                                            .setAdsNumber(1)
                                            .setAutoBitmapDownload(true)
                                            .setPrimaryImageSize(2),
                                    nativeAdListener);
                        }
                    }
                }
            }

            // "on" shows the button and "off" hides it; any other value leaves the layout's
            // default visibility.
            if(video_downloader.get(0).check_gamezop_btn.equals("on")){
                gameZope1.setVisibility(View.VISIBLE);

            }else {
                if(video_downloader.get(0).check_gamezop_btn.equals("off")){
                    gameZope1.setVisibility(View.GONE);
                }
            }

            // Same on/off rule, applied to the qureka button.
            if(video_downloader.get(0).check_qureka_btn.equals("on")){
                qureka.setVisibility(View.VISIBLE);

            }else {
                if(video_downloader.get(0).check_qureka_btn.equals("off")){
                    qureka.setVisibility(View.GONE);
                }
            }

            gameZope1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent customTabIntent = new Intent(Intent.ACTION_VIEW);
                    Bundle b = new Bundle();
                    // Putting the custom-tabs SESSION key into the extras, even with a null
                    // binder, asks the browser to open the URL as a custom tab. The toolbar colour
                    // and instant-apps extras below are read in that mode.
                    b.putBinder("android.support.customtabs.extra.SESSION", null);

                    customTabIntent.putExtras(b);

                    int color = ContextCompat.getColor(SinglePost.this, R.color.colorPrimary);
                    customTabIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color);
                    customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    // The holder carries the intent together with null options, and startActivity
                    // passes both through.
                    CustomTabsIntentHolder customTabRequest = new CustomTabsIntentHolder(customTabIntent, null);
                    customTabRequest.intent.setPackage("com.android.chrome");
                    // The URL is read from gamezop_url of the first video_downloader entry at
                    // click time, not at setup time.
                    customTabRequest.intent.setData(Uri.parse(video_downloader.get(0).gamezop_url));
                    ContextCompat.startActivity(SinglePost.this, customTabRequest.intent, customTabRequest.options);
                }
            });

            qureka.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same custom-tab launch as the gameZope1 handler, but for qureka_url.
                    Intent customTabIntent = new Intent(Intent.ACTION_VIEW);
                    Bundle b = new Bundle();
                    b.putBinder("android.support.customtabs.extra.SESSION", null);

                    customTabIntent.putExtras(b);

                    int color = ContextCompat.getColor(SinglePost.this, R.color.colorPrimary);
                    customTabIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color);
                    customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    CustomTabsIntentHolder customTabRequest = new CustomTabsIntentHolder(customTabIntent, null);
                    customTabRequest.intent.setPackage("com.android.chrome");
                    customTabRequest.intent.setData(Uri.parse(video_downloader.get(0).qureka_url));
                    ContextCompat.startActivity(SinglePost.this, customTabRequest.intent, customTabRequest.options);
                }
            });
        }


        try {
            // Turns the date into day/month/year and drops the time. Input that does not match
            // MM/dd/yyyy HH:mm:ss throws ParseException, which is only printed, and post_date then
            // keeps its layout text.
            post_date.setText(converDateFormate("MM/dd/yyyy HH:mm:ss","dd/MM/yyyy",date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Adds one to the stored "count" preference each time onCreate runs, which includes
        // re-creation after a configuration change.
        app.storeIntPreferences("count", (app.getIntPreferencesBg("count")+1));


        textView.setText(htmlData);

        // Hides the text view when the post text is empty or only whitespace; for example, "  "
        // trims to length 0.
        if(textView.getText().toString().trim().length() == 0){
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        // Applies the saved font and background preferences before the first draw.
        setupContent();

        // The listener hides the spinner on both success and failure. Returning false lets Glide
        // go on with its normal handling, setting the image or its error result.
        Glide.with(this)
                .load(Projectx.MEDIA_URL + "/images/"+getIntent().getStringExtra("img"))
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .crossFade()
                .into(post_poster);

        // The view-count request runs only when a connection is available; offline, a toast shows
        // and the intent's count stays.
        if (app.isNetworkConnected()){

            // Posts to /api/view/ followed by postID; onPostExecute writes the reply into
            // post_view.
            new getAsyncCall().execute(Projectx.MEDIA_URL + "/api/view/"+postID);

        }else {
            Toast.makeText(SinglePost.this, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses myDate with the first pattern and formats it with the second. Throws ParseException
     * when myDate does not match the first pattern.
     */
    public static String converDateFormate(String initDateFormat, String endDateFormat, String myDate) throws ParseException {
        // New formatters are built on each call and use the default locale and time zone. Both
        // sides use the same zone, so the parsed instant formats back to the same calendar day.
        SimpleDateFormat outSDF = new SimpleDateFormat(endDateFormat);
        SimpleDateFormat inSDF = new SimpleDateFormat(initDateFormat);

        Date resultTime = inSDF.parse(myDate);
        String endDate = outSDF.format(resultTime);
        System.out.println(endDate+"");
        return endDate;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menuInf) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menuInf);
        // Kept so that addFav and removeFav can change the fav item's icon later.
        menu = menuInf;
        // fav is recomputed from the stored favourites each time the menu is built. Only the
        // filled icon is set here; otherwise the icon from R.menu.menu stays.
        fav = checkFav();
        if (fav) menu.findItem(R.id.fav).setIcon(ContextCompat.getDrawable(this,R.drawable.ic_favourite));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Tested before the switch, so this item also reaches the vibrate call and the super
            // call below.
            showCustomDialog();
        }

        switch (item.getItemId()){

            case R.id.share:
                Intent intent=new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // Shares the title, a blank line and then the text as shown in textView.
                intent.putExtra(Intent.EXTRA_TEXT, title+"\n\n"+textView.getText().toString());
                intent.setType("text/plain");
                startActivity(intent);
                break;

            case R.id.fav:
                // Toggles on the cached fav flag and does not re-read the stored list.
                if (!fav) addFav(menu);
                else removeFav(menu);
                break;

            case android.R.id.home:
                // Returns before vibrate_sound because onBackPressed already calls it.
                onBackPressed();
                return true;
        }
        // Runs for every item except home, unknown items included, before the default handling.
        app.vibrate_sound();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Created when the activity is constructed. The native-ad listener below reads its ad list
     * after a load.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * First received native ad; it stays null until onReceiveAd gets a non-empty list.
     */
    private NativeAdDetails nativeAd = null;
    /**
     * Set in onCreate only on the startapp path. Until then the listener leaves both views alone.
     */
    private ImageView imgFreeApp = null;
    private TextView txtFreeApp = null;

    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad arg0) {

            // Only the first ad is used, even when more come back. An empty list leaves nativeAd
            // as it was.
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();    // get NativeAds list
            if (ads.size() > 0){
                nativeAd = ads.get(0);
            }

            // Enables and fills both views only once an ad and both views exist.
            if (nativeAd != null && imgFreeApp != null && txtFreeApp != null) {
                imgFreeApp.setEnabled(true);
                txtFreeApp.setEnabled(true);
                imgFreeApp.setImageBitmap(nativeAd.getImageBitmap());
                txtFreeApp.setText(nativeAd.getTitle());
            }
        }
        @Override
        public void onFailedToReceiveAd(Ad arg0) {
            // On failure only the text changes; the image keeps its layout content.
            if (txtFreeApp != null) {
                txtFreeApp.setText("Error while loading Native Ad");
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The hardware back key and the toolbar up arrow both reach this method, so each gets
        // exactly one vibrate_sound call.
        app.vibrate_sound();
        finish();
        super.onBackPressed();
    }

    /**
     * A non-static inner class, so it can reach linProgress and post_view of the enclosing
     * activity. onPreExecute and onPostExecute run on the UI thread, and doInBackground runs off
     * it.
     */
    public class getAsyncCall extends AsyncTask<String,Void,String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shows the progress row while the request is in flight; onPostExecute hides it on
            // both outcomes.
            linProgress.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(String... p) {
            URL urlp = null;
            try {
                urlp = new URL(p[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            try {
                HttpURLConnection conn = (HttpURLConnection) urlp.openConnection();
                // Enabling output makes HttpURLConnection send the request as a POST once the
                // output stream is opened.
                conn.setDoOutput(true);
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("", "");
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // The request body is the builder's encoded query string.
                writer.write(builder.build().getEncodedQuery());

                writer.flush();
                writer.close();
                os.close();
                // Opening the output stream already connected, and connect on an open connection
                // is ignored.
                conn.connect();

                BufferedReader rd = new BufferedReader(new InputStreamReader(
                        conn.getInputStream()));

                // The response is the view count on a single line
                String content = rd.readLine();
                // Only the first line is read, and it is null when the reply body is empty.
                rd.close();
                return content;

            } catch (IOException ex) {
                // Any I/O failure, including an HTTP error status that makes getInputStream throw,
                // returns null.
                Log.e("Error: ", ex.getMessage(), ex);
                return null;
            }
        }

        @Override
        public void onPostExecute(String content) {
            super.onPostExecute(content);
            System.out.println("ResViewCount "+content);
            // null means the request failed. Any non-null line, even an empty one, is shown as the
            // count; for example, "42" becomes "42 views".
            if (content!=null) {
                post_view.setText(content+" views");
            }else {
                Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
            linProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Reads font_style, font_color, bg_color and font_size from preferences and applies them to
     * textView and scrollView. The style code is a sum: underline 1, italic 8, bold 100. So bold
     * with underline is 100 + 1 = 101, and all three is 111. A code outside the eight listed
     * values leaves the current typeface and paint flags as they are.
     */
    public void setupContent() {
        if (app.getIntPreferences("font_style") == 0) {
            // Styles without underline set the paint flags to 0 to drop any earlier underline.
            // Underlined styles OR the underline flag into the current flags.
            textView.setPaintFlags(0);
            textView.setTypeface(null, Typeface.NORMAL);
        }else if (app.getIntPreferences("font_style") == 1) {
            textView.setTypeface(null, Typeface.NORMAL);
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }else if (app.getIntPreferences("font_style") == 8) {
            textView.setPaintFlags(0);
            textView.setTypeface(null, Typeface.ITALIC);
        }else if (app.getIntPreferences("font_style") == 9) {
            textView.setTypeface(null, Typeface.ITALIC);
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }else if (app.getIntPreferences("font_style") == 100) {
            textView.setPaintFlags(0);
            textView.setTypeface(null, Typeface.BOLD);
        }else if (app.getIntPreferences("font_style") == 101) {
            textView.setTypeface(null, Typeface.BOLD);
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }else if (app.getIntPreferences("font_style") == 110) {
            textView.setPaintFlags(0);
            textView.setTypeface(null, Typeface.BOLD_ITALIC);
        }else if (app.getIntPreferences("font_style") == 111) {
            textView.setTypeface(null, Typeface.BOLD_ITALIC);
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        textView.setTextColor(app.getIntPreferences("font_color"));
        // A stored background of 0 or the default, android.R.color.transparent, selects the
        // default drawable; any other value is used as an ARGB colour.
        if (app.getIntPreferences("bg_color") == 0 || app.getIntPreferences("bg_color") == android.R.color.transparent){
            scrollView.setBackground(getResources().getDrawable(R.drawable.defaultbgimg));
        }else {
            scrollView.setBackgroundColor(app.getIntPreferences("bg_color"));
        }
        // The size is stored as an integer and applied through setTextSize(float), which uses
        // scaled pixels.
        textView.setTextSize(app.getIntPreferences("font_size"));
        System.out.println("bgcolor "+app.getIntPreferences("bg_color"));
        System.out.println("color "+app.getIntPreferences("font_color"));
        System.out.println("size "+app.getIntPreferences("font_size"));
        System.out.println("style "+app.getIntPreferences("font_style"));
    }

    /**
     * Opens a settings dialog with a live preview that cannot be cancelled. Size, text colour,
     * background colour, vibration and sound are saved the moment they change. The style code is
     * kept in fontStyle[0] and saved only when OK is pressed, which also re-applies everything
     * through setupContent. Reset restores the defaults but leaves the dialog open.
     */
    private void showCustomDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated against the content view for layout parameters but not attached; the dialog
        // takes the view through setView.
        View dialogView = inflater.inflate(R.layout.my_dialog, findViewById(android.R.id.content), false);
        SeekBar seekBar = dialogView.findViewById(R.id.seekfont);
        TextView textColor = dialogView.findViewById(R.id.fontdemo);
        LinearLayout lin = dialogView.findViewById(R.id.lin);
        SwitchCompat switch0 = dialogView.findViewById(R.id.switch0);
        SwitchCompat switch1 = dialogView.findViewById(R.id.switch1);
        CheckBox cbBold = dialogView.findViewById(R.id.cbBold);
        CheckBox cbUnderline = dialogView.findViewById(R.id.cbUnderline);
        CheckBox cbItalic = dialogView.findViewById(R.id.cbItalic);
        Button buttonOk = dialogView.findViewById(R.id.buttonOk);
        Button buttonReset = dialogView.findViewById(R.id.buttonReset);
        SpectrumPalette palette = dialogView.findViewById(R.id.palette);
        SpectrumPalette paletteBg = dialogView.findViewById(R.id.paletteBg);

        /*
         * for text
         * */
        textColor.setTextSize(app.getIntPreferences("font_size"));
        // textColor is the preview text, started from the saved size and colour.
        textColor.setTextColor(app.getIntPreferences("font_color"));
        // In the dialog preview, a stored 0 or the integer value of android.R.color.transparent
        // selects the default drawable.
        if (app.getIntPreferences("bg_color") == 0 || app.getIntPreferences("bg_color") == android.R.color.transparent){
            lin.setBackground(getResources().getDrawable(R.drawable.defaultbgimg));
        }else {
            lin.setBackgroundColor(app.getIntPreferences("bg_color"));
        }

        // Both switches start from the saved vibration and sound flags.
        switch0.setChecked(app.getBoolsT("vibration"));
        switch1.setChecked(app.getBoolsT("sound"));

        switch0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves first and then reads back, so the test vibration happens only when the
                // switch was turned on.
                app.storeBools("vibration",isChecked);
                final Vibrator vibrator =((Vibrator) getSystemService(Context.VIBRATOR_SERVICE));
                if (!app.getBoolsT("vibration")) return;
                // API 26 and later use a 100 ms one-shot effect; older versions use the vibrate
                // call that takes a long.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(100);
                }

            }
        });

        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Plays the click sound once when sound is turned on; the player releases itself
                // when playback completes.
                app.storeBools("sound",isChecked);
                if (app.getBoolsT("sound")){
                    MediaPlayer mp = MediaPlayer.create(SinglePost.this,R.raw.click_sound);
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    mp.start();
                }
            }
        });

       /*
                 * for checkbox
                 * */
        final int[] fontStyle = {app.getIntPreferences("font_style")};
        // fontStyle is a one-element array so the anonymous listeners below can change it while
        // the captured variable stays effectively final. This chain sets the boxes and the preview
        // from the saved code; for example, 9 checks italic and underline. The boxes are set
        // before their listeners are attached, so no recomputation fires here.
        if (fontStyle[0] == 0){
            cbBold.setChecked(false);
            cbItalic.setChecked(false);
            cbUnderline.setChecked(false);

            textColor.setPaintFlags(0);
            textColor.setTypeface(null, Typeface.NORMAL);
        }else if (fontStyle[0] == 1) {
            cbBold.setChecked(false);
            cbItalic.setChecked(false);
            cbUnderline.setChecked(true);
            textColor.setTypeface(null, Typeface.NORMAL);
            textColor.setPaintFlags(textColor.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }else if (fontStyle[0] == 8){
            cbBold.setChecked(false);
            cbItalic.setChecked(true);
            cbUnderline.setChecked(false);
            textColor.setPaintFlags(0);
            textColor.setTypeface(null, Typeface.ITALIC);
        }else if (fontStyle[0] == 9) {
            cbBold.setChecked(false);
            cbItalic.setChecked(true);
            cbUnderline.setChecked(true);
            textColor.setTypeface(null, Typeface.ITALIC);
            textColor.setPaintFlags(textColor.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }else if (fontStyle[0] == 100){
            cbBold.setChecked(true);
            cbItalic.setChecked(false);
            cbUnderline.setChecked(false);
            textColor.setPaintFlags(0);
            textColor.setTypeface(null, Typeface.BOLD);
        }else if (fontStyle[0] == 101) {
            cbBold.setChecked(true);
            cbItalic.setChecked(false);
            cbUnderline.setChecked(true);
            textColor.setTypeface(null, Typeface.BOLD);
            textColor.setPaintFlags(textColor.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }else if (fontStyle[0] == 110){
            cbBold.setChecked(true);
            cbItalic.setChecked(true);
            cbUnderline.setChecked(false);
            textColor.setPaintFlags(0);
            textColor.setTypeface(null, Typeface.BOLD_ITALIC);
        }else if (fontStyle[0] == 111) {
            cbBold.setChecked(true);
            cbItalic.setChecked(true);
            cbUnderline.setChecked(true);
            textColor.setTypeface(null, Typeface.BOLD_ITALIC);
            textColor.setPaintFlags(textColor.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        // Each box listener ignores which box changed and recomputes the code from all three
        // boxes: bold adds 100, italic 8 and underline 1. For example, bold and underline checked
        // give 101. The listener also restyles the preview.
        cbBold.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cbBold.isChecked()){
                    if (cbItalic.isChecked()){
                        if (cbUnderline.isChecked()){
                            fontStyle[0] = 111;
                            textColor.setTypeface(null, Typeface.BOLD_ITALIC);
                            textColor.setPaintFlags(textColor.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        }else {
                            fontStyle[0] = 110;
                            textColor.setPaintFlags(0);
                            textColor.setTypeface(null, Typeface.BOLD_ITALIC);
                        }
                    }else {
                        if (cbUnderline.isChecked()){
                            fontStyle[0] = 101;
                            textColor.setTypeface(null, Typeface.BOLD);
                            textColor.setPaintFlags(textColor.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        }else {
                            fontStyle[0] = 100;
                            textColor.setPaintFlags(0);
                            textColor.setTypeface(null, Typeface.BOLD);
                        }
                    }
                }else {
                    if (cbItalic.isChecked()){
                        if (cbUnderline.isChecked()){
                            fontStyle[0] = 9;
                            textColor.setTypeface(null, Typeface.ITALIC);
                            textColor.setPaintFlags(textColor.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        }else {
                            fontStyle[0] = 8;
                            textColor.setPaintFlags(0);
                            textColor.setTypeface(null, Typeface.ITALIC);
                        }
                    }else {
                        if (cbUnderline.isChecked()){
                            fontStyle[0] = 1;
                            textColor.setTypeface(null, Typeface.NORMAL);
                            textColor.setPaintFlags(textColor.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        }else {
                            fontStyle[0] = 0;
                            textColor.setPaintFlags(0);
                            textColor.setTypeface(null, Typeface.NORMAL);

                        }

                    }
                }
            }
        });

        // Same recomputation as the bold listener.
        cbItalic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cbBold.isChecked()){
                    if (cbItalic.isChecked()){
                        if (cbUnderline.isChecked()){
                            fontStyle[0] = 111;
                            textColor.setTypeface(null, Typeface.BOLD_ITALIC);
                            textColor.setPaintFlags(textColor.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        }else {
                            fontStyle[0] = 110;
                            textColor.setPaintFlags(0);
                            textColor.setTypeface(null, Typeface.BOLD_ITALIC);
                        }
                    }else {
                        if (cbUnderline.isChecked()){
                            fontStyle[0] = 101;
                            textColor.setTypeface(null, Typeface.BOLD);
                            textColor.setPaintFlags(textColor.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        }else {
                            fontStyle[0] = 100;
                            textColor.setPaintFlags(0);
                            textColor.setTypeface(null, Typeface.BOLD);
                        }
                    }
                }else {
                    if (cbItalic.isChecked()){
                        if (cbUnderline.isChecked()){
                            fontStyle[0] = 9;
                            textColor.setTypeface(null, Typeface.ITALIC);
                            textColor.setPaintFlags(textColor.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        }else {
                            fontStyle[0] = 8;
                            textColor.setPaintFlags(0);
                            textColor.setTypeface(null, Typeface.ITALIC);
                        }
                    }else {
                        if (cbUnderline.isChecked()){
                            fontStyle[0] = 1;
                            textColor.setTypeface(null, Typeface.NORMAL);
                            textColor.setPaintFlags(textColor.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        }else {
                            fontStyle[0] = 0;
                            textColor.setTypeface(null, Typeface.NORMAL);
                            textColor.setPaintFlags(0);

                        }

                    }
                }
            }
        });

        // Same recomputation again, so the final code depends only on the three boxes' states.
        cbUnderline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cbBold.isChecked()){
                    if (cbItalic.isChecked()){
                        if (cbUnderline.isChecked()){
                            fontStyle[0] = 111;
                            textColor.setTypeface(null, Typeface.BOLD_ITALIC);
                            textColor.setPaintFlags(textColor.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        }else {
                            fontStyle[0] = 110;
                            textColor.setPaintFlags(0);
                            textColor.setTypeface(null, Typeface.BOLD_ITALIC);
                        }
                    }else {
                        if (cbUnderline.isChecked()){
                            fontStyle[0] = 101;
                            textColor.setTypeface(null, Typeface.BOLD);
                            textColor.setPaintFlags(textColor.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        }else {
                            fontStyle[0] = 100;
                            textColor.setPaintFlags(0);
                            textColor.setTypeface(null, Typeface.BOLD);
                        }
                    }
                }else {
                    if (cbItalic.isChecked()){
                        if (cbUnderline.isChecked()){
                            fontStyle[0] = 9;
                            textColor.setTypeface(null, Typeface.ITALIC);
                            textColor.setPaintFlags(textColor.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        }else {
                            fontStyle[0] = 8;
                            textColor.setPaintFlags(0);
                            textColor.setTypeface(null, Typeface.ITALIC);
                        }
                    }else {
                        if (cbUnderline.isChecked()){
                            fontStyle[0] = 1;
                            textColor.setTypeface(null, Typeface.NORMAL);
                            textColor.setPaintFlags(textColor.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        }else {
                            fontStyle[0] = 0;
                            textColor.setPaintFlags(0);
                            textColor.setTypeface(null, Typeface.NORMAL);

                        }

                    }
                }
            }
        });

        /*
         * for text size
         * */
        seekBar.setProgress(app.getIntPreferences("font_size") - 15);
        // The bar holds the font size minus 15. A saved size of 18 is progress 3, and progress 0
        // means size 15. Each change writes the size at once, before OK is pressed.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                System.out.println("Seek "+progress);
                textColor.setTextSize(progress+15);
                app.storeIntPreferences("font_size", progress+15);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The palette starts on the saved text colour. A pick restyles the preview and is saved
        // immediately.
        palette.setSelectedColor(app.getIntPreferences("font_color"));
        palette.setOnColorSelectedListener(new SpectrumPalette.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                textColor.setTextColor(color);
                app.storeIntPreferences("font_color", color);
            }
        });

        /*
         * for bg color
         * */
        paletteBg.setSelectedColor(app.getIntPreferences("bg_color"));
        paletteBg.setOnColorSelectedListener(new SpectrumPalette.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                // A background pick colours the preview row and is saved at once. setupContent
                // applies it to the post only when OK is pressed.
                lin.setBackgroundColor(color);
                System.out.println("bg Color "+color);
                app.storeIntPreferences("bg_color", color);
            }
        });


        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        final AlertDialog dialog = dialogBuilder.create();
        // With both cancel flags off, back presses and outside taps do not close the dialog; only
        // OK dismisses it. Size, colours and switch states are already saved by then.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();


        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.vibrate_sound();
                // Saves the style code gathered from the boxes, then redraws the post from all
                // preferences.
                app.storeIntPreferences("font_style",fontStyle[0]);
                setupContent();
                dialog.dismiss();
            }
        });

        buttonReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.vibrate_sound();
                /*
                 * Set Default
                 * */
                app.resetDefaults();
                // Moves the controls back to the stored defaults. When the value changes,
                // setProgress fires onProgressChanged, which stores the same size again.
                palette.setSelectedColor(app.getIntPreferences("font_color"));
                paletteBg.setSelectedColor(app.getIntPreferences("bg_color"));
                seekBar.setProgress(app.getIntPreferences("font_size") - 15);
                // Here only a reset bg_color equal to android.R.color.transparent selects the
                // default drawable.
                if (app.getIntPreferences("bg_color") == android.R.color.transparent){
                    lin.setBackground(getResources().getDrawable(R.drawable.defaultbgimg));
                }else {
                    lin.setBackgroundColor(app.getIntPreferences("bg_color"));
                }

                // Unchecking a checked box fires its listener, which brings fontStyle[0] to 0.
                // font_style is also stored as 0 right away, so the style reset does not wait for
                // OK.
                cbBold.setChecked(false);
                cbItalic.setChecked(false);
                cbUnderline.setChecked(false);
                app.storeIntPreferences("font_style",0);
            }
        });
    }

    /**
     * Wraps the stored objects in brackets and looks for one whose postID equals this post's
     * postID. For example, {"postID":"5"},{"postID":"7"} becomes a two-element array in which "7"
     * matches. An empty stored string gives [] and so false. A parse failure, or an entry without
     * a postID, ends the search and returns the result found so far.
     */
    private Boolean checkFav(){
        String fav = app.getStringPreferences("FavPost");
        Boolean check = false;
        try {
            JSONArray jsonArray = new JSONArray("["+fav+"]");
            for (int i=0;i<jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (postID.equals(jsonObject.getString("postID"))) {
                    check = true;
                }
            }
        } catch (JSONException e) {
        }

        return check;
    }

    /**
     * Appends this post to FavPost. A non-empty existing string is copied with a trailing comma.
     * FavPost is then overwritten with singleJson re-serialized through JSONObject, read back,
     * appended, and the joined string is stored. For example, {"postID":"5"} plus a post with
     * postID "7" gives {"postID":"5"},{"postID":"7"}.
     */
    private void addFav(Menu menu){
        String whole = app.getStringPreferences("FavPost");
        System.out.println("FavPost "+whole);
        StringBuilder stringBuilder = new StringBuilder();
        if (whole!=null && !whole.isEmpty()) {
            stringBuilder.append(whole);
            stringBuilder.append(",");
        }
        try {
            // Parsing and then calling toString turns singleJson into compact JSON text before it
            // joins the list.
            app.storePreferences("FavPost", new JSONObject(singleJson).toString());
        } catch (JSONException err) {
            err.printStackTrace();
        }
        stringBuilder.append(app.getStringPreferences("FavPost"));
        app.storePreferences("FavPost", stringBuilder.toString());

        System.out.println("FavPost SB "+app.getStringPreferences("FavPost"));
        fav = true;
        menu.findItem(R.id.fav).setIcon(ContextCompat.getDrawable(this,R.drawable.ic_favourite));
        Toast.makeText(getApplicationContext(),getString(R.string.add_fav), Toast.LENGTH_SHORT).show();
    }

    /**
     * Parses the bracket-wrapped list, keeps every entry whose postID differs, and writes the
     * survivors back comma-joined without brackets, so the string keeps the form addFav builds.
     * Removing "5" from {"postID":"5"},{"postID":"7"} leaves {"postID":"7"}. Every matching entry
     * is dropped, so duplicates go too.
     */
    private void removeFav(Menu menu) {
        String whole = app.getStringPreferences("FavPost");
        whole = "["+whole+"]";
        StringBuilder stringBuilder = new StringBuilder();
        try {
            JSONArray jsonArray = new JSONArray(whole);
            JSONArray jsonArray1 = new JSONArray();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (!postID.equals(jsonObject.getString("postID"))) {
                    jsonArray1.put(jsonObject);
                }
            }

            for (int i = 0; i < jsonArray1.length(); i++) {
                JSONObject jsonObject = jsonArray1.getJSONObject(i);
                // The last entry gets no trailing comma, and an empty survivor list stores an
                // empty string.
                if (i == jsonArray1.length() - 1) {
                    stringBuilder.append(jsonObject);
                } else {
                    stringBuilder.append(jsonObject);
                    stringBuilder.append(",");
                }
            }

            System.out.println("JSON "+stringBuilder.toString());
            app.storePreferences("FavPost",stringBuilder.toString());
        } catch (JSONException err) {
        }
        fav = false;
        menu.findItem(R.id.fav).setIcon(ContextCompat.getDrawable(this,R.drawable.ic_favourite_nofill));
        Toast.makeText(getApplicationContext(),getString(R.string.rem_fav), Toast.LENGTH_SHORT).show();
    }

    public void freeAppClick(View view) {
    }


}
