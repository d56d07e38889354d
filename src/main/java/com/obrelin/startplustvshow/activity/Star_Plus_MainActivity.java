/*
 * Builds the app's main screen: a toolbar with a navigation drawer that swaps fragments into
 * R.id.content_frame, plus a search box that opens a results screen. onCreate reads the first
 * entry of Star_Plus_Splace_Activity.video_downloader as remote settings. That entry chooses one
 * banner network (AdMob, Facebook, Appnext or a StartApp native ad), decides whether the gameZope1
 * and qureka buttons show, and gives the URLs those buttons open in a custom tab. Drawer picks,
 * search submits and back presses all start other screens or replace the fragment, and drawer
 * picks and search submits also call app.vibrate_sound().
 */
package com.obrelin.startplustvshow.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.obrelin.startplustvshow.R;
import com.obrelin.startplustvshow.app.Projectx;
import com.obrelin.startplustvshow.fragment.CategoryFragment;
import com.obrelin.startplustvshow.fragment.FavouriteFragment;
import com.obrelin.startplustvshow.fragment.LatestFragment;
import com.obrelin.startplustvshow.fragment.WebFragment;
import com.obrelin.startplustvshow.localad.CustomTabsIntentHolder;
import com.obrelin.startplustvshow.localad.Star_Plus_App_Thanku;
import com.obrelin.startplustvshow.localad.Star_Plus_Splace_Activity;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

public class Star_Plus_MainActivity extends AppCompatActivity {

    private Toolbar toolbar;
    public DrawerLayout drawerLayout;
    private StartAppAd startAppAd = new StartAppAd(this);
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * First ad from the latest successful native load. It stays null until onReceiveAd gets a
     * non-empty list, and a later empty list keeps the earlier ad.
     */
    private NativeAdDetails nativeAd = null;

    /**
     * Looked up only in the "startapp" branch of onCreate, so under any other banner setting these
     * stay null and the native ad listener leaves the UI alone.
     */
    private ImageView imgFreeApp = null;
    private TextView txtFreeApp = null;

    LinearLayout gameZope1;
    LinearLayout qureka;
    private CardView top_ad;
    /**
     * Callback for the StartApp native ad request made in onCreate; it fills imgFreeApp and
     * txtFreeApp from the loaded ad.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {

        @Override
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> nativeAds = startAppNativeAd.getNativeAds();
            // With an empty list, nativeAd is not reset, so the check below still sees the last ad
            // received, or null if none has arrived.
            if (nativeAds.size() > 0) {
                nativeAd = nativeAds.get(0);
            }

            // All three must exist. The views are null unless the "startapp" branch found them,
            // and nativeAd is null until an ad arrives.
            if (nativeAd != null && imgFreeApp != null && txtFreeApp != null) {
                // Enable UI elements
                imgFreeApp.setEnabled(true);
                txtFreeApp.setEnabled(true);
                // The bitmap is already present because the request in onCreate turns on automatic
                // bitmap download.
                imgFreeApp.setImageBitmap(nativeAd.getImageBitmap());
                txtFreeApp.setText(nativeAd.getTitle());
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            if (txtFreeApp != null) {
                txtFreeApp.setText("Error while loading Native Ad");
            }
        }

    };

    private BannerView bannerView1;

    /**
     * Creates an AdMob banner in code and appends it to the LinearLayout R.id.adView. Any
     * exception, such as a missing id or view, is swallowed and leaves no banner.
     */
    public void loadbanner() {
        try {
            AdView adView = new AdView(getApplicationContext());
            AdRequest adRequest = new AdRequest.Builder().build();
            // The unit id comes from the first settings entry. onCreate only calls this after
            // checking that the list is non-empty.
            adView.setAdUnitId(Star_Plus_Splace_Activity.video_downloader.get(0).admob_bannerid);
            adView.setAdSize(AdSize.BANNER);
            adView.loadAd(adRequest);
            ((LinearLayout) findViewById(R.id.adView)).addView(adView);
        } catch (Exception e) {
        }
    }

    /**
     * Configures the Appnext BannerView that is already in the layout at R.id.banner, using the
     * placement id from the settings entry, and makes it visible.
     */
    public void appnext_banner1() {
        try {
            bannerView1 = findViewById(R.id.banner);
            bannerView1.setPlacementId(Star_Plus_Splace_Activity.video_downloader.get(0).appnext_banner_id);
            bannerView1.loadAd(new BannerAdRequest());
            bannerView1.setBannerSize(BannerSize.LARGE_BANNER);
            bannerView1.setVisibility(View.VISIBLE);
            // Only errors are handled: a short "No ads" toast. Success keeps the listener's
            // default behaviour.
            bannerView1.setBannerListener(new BannerListener() {
                @Override
                public void onError(AppnextError appnextError) {
                    super.onError(appnextError);
                    Toast.makeText(getApplicationContext(), "No ads", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            // A failure here, for example a missing placement id field, is only printed, and the
            // screen keeps working without the banner.
            e.printStackTrace();
        }

    }

    /**
     * Creates a Facebook Audience Network 320x50 banner for the fb_banner1 id and adds it to
     * R.id.adViewContainer before loading. Exceptions are ignored.
     */
    public void loadfbbanner() {
        try {
            RelativeLayout adContainer = findViewById(R.id.adViewContainer);
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, Star_Plus_Splace_Activity.video_downloader.get(0).fb_banner1, com.facebook.ads.AdSize.BANNER_320_50);
            adContainer.addView(adView);
            adView.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Shared application object from Projectx.getInstance(). It is used here only for
     * vibrate_sound() on drawer picks and search submits.
     */
    Projectx app;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        app = Projectx.getInstance();

        toolbar = findViewById(R.id.toolbar);
        gameZope1 = findViewById(R.id.gameZope1);
        qureka = findViewById(R.id.qureka);
        top_ad = findViewById(R.id.top_ad);
        // The toolbar must be the action bar before initNavigationDrawer runs, because the drawer
        // toggle attaches to this toolbar.
        setSupportActionBar(toolbar);
        initNavigationDrawer();

        // All ad and button settings need at least one entry. With a null or empty list, no banner
        // loads and both buttons keep their layout visibility.
        if (Star_Plus_Splace_Activity.video_downloader != null && Star_Plus_Splace_Activity.video_downloader.size() > 0) {

            // Exactly one banner path runs. A value other than these four strings loads no banner
            // at all.
            if (Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_banner.equals("admob")) {
                loadbanner();
            } else if (Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_banner.equals("fb")) {
                loadfbbanner();
            } else if (Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_banner.equals("appnext")) {
                appnext_banner1();
            } else if (Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_banner.equals("startapp")) {
                // The "startapp" path shows the top_ad card with a placeholder text, then asks for
                // one native ad whose result nativeAdListener handles.
                top_ad.setVisibility(View.VISIBLE);

                imgFreeApp = findViewById(R.id.imgFreeApp);
                txtFreeApp = findViewById(R.id.txtFreeApp);
                if (txtFreeApp != null) {
                    txtFreeApp.setText("Loading Native Ad...");
                }

                startAppNativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(true).setPrimaryImageSize(2), nativeAdListener);

            }

            if (Star_Plus_Splace_Activity.video_downloader != null && Star_Plus_Splace_Activity.video_downloader.size() > 0) {

                // Only "on" and "off" change visibility. Any other value leaves the button as the
                // layout declares it.
                if (Star_Plus_Splace_Activity.video_downloader.get(0).check_gamezop_btn.equals("on")) {
                    gameZope1.setVisibility(View.VISIBLE);

                } else if (Star_Plus_Splace_Activity.video_downloader.get(0).check_gamezop_btn.equals("off")) {
                    gameZope1.setVisibility(View.GONE);
                }
            }

            if (Star_Plus_Splace_Activity.video_downloader != null && Star_Plus_Splace_Activity.video_downloader.size() > 0) {

                if (Star_Plus_Splace_Activity.video_downloader.get(0).check_qureka_btn.equals("on")) {
                    qureka.setVisibility(View.VISIBLE);

                } else if (Star_Plus_Splace_Activity.video_downloader.get(0).check_qureka_btn.equals("off")) {
                    qureka.setVisibility(View.GONE);
                }
            }
        }

        // The click handler reads gamezop_url from the settings list when tapped, not when the
        // listener is created.
        gameZope1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                Bundle extras = new Bundle();
                // Under the Custom Tabs protocol, the session extra must be present, even with a
                // null binder, for the browser to treat this VIEW intent as a custom tab.
                extras.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(extras);

                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(Star_Plus_MainActivity.this, R.color.colorPrimary));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

                // Wraps the intent with a null options bundle, so the launch below passes no
                // activity options.
                CustomTabsIntentHolder customTabsIntentHolder = new CustomTabsIntentHolder(intent, null);

                // Pins the intent to one browser package, so the link opens there rather than
                // through an app chooser.
                customTabsIntentHolder.intent.setPackage("com.android.chrome");
                customTabsIntentHolder.intent.setData(Uri.parse(Star_Plus_Splace_Activity.video_downloader.get(0).gamezop_url));
                ContextCompat.startActivity(Star_Plus_MainActivity.this, customTabsIntentHolder.intent, customTabsIntentHolder.options);

            }
        });

        // Same custom-tab launch as gameZope1, but it opens qureka_url.
        qureka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                Bundle extras = new Bundle();
                extras.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(extras);

                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(Star_Plus_MainActivity.this, R.color.colorPrimary));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

                CustomTabsIntentHolder customTabsIntentHolder = new CustomTabsIntentHolder(intent, null);

                customTabsIntentHolder.intent.setPackage("com.android.chrome");
                customTabsIntentHolder.intent.setData(Uri.parse(Star_Plus_Splace_Activity.video_downloader.get(0).qureka_url));
                ContextCompat.startActivity(Star_Plus_MainActivity.this, customTabsIntentHolder.intent, customTabsIntentHolder.options);

            }
        });

    }

    /**
     * Wires the drawer menu to fragment changes, sets the header text, attaches the toolbar toggle
     * and shows CategoryFragment first.
     */
    public void initNavigationDrawer() {


        NavigationView navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                Fragment fragment = null;
                // Each fragment case sets the title to match and closes the drawer. share_app
                // leaves fragment null, so the content frame keeps its current fragment.
                switch (item.getItemId()) {
                    case R.id.latest:
                        fragment = new LatestFragment();
                        setTitle(getString(R.string.latest));
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.favourite:
                        fragment = new FavouriteFragment();
                        setTitle(getString(R.string.favourite));
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.category:
                        fragment = new CategoryFragment();
                        setTitle(getString(R.string.category));
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.privacy_policy:
                        setTitle(getString(R.string.privacy_policy));
                        fragment = new WebFragment("/api/page/12");
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.about_us:
                        setTitle(getString(R.string.about_us));
                        fragment = new WebFragment("/api/page/11");
                        drawerLayout.closeDrawers();
                        break;
                    // Sends a plain-text share with a store link to this app's package, for
                    // example "...details?id=" followed by getPackageName().
                    case R.id.share_app:
                        Intent myIntent = new Intent();
                        myIntent.setAction(Intent.ACTION_SEND);
                        // The store URL built from this app's package name.
                        final String appStoreUrl =
                                "https://play.google.com/store/apps/details?id=" + getApplication().getPackageName();
                        myIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: " + appStoreUrl);
                        myIntent.setType("text/plain");
                        startActivity(myIntent);
                        drawerLayout.closeDrawers();
                        break;
                }
                // An id that matches no case also leaves fragment null, so nothing is replaced and
                // the drawer stays open.
                if (fragment != null) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
                }
                app.vibrate_sound();
                Log.e("MainActivity", "Error in creating fragment");
                // Returning true marks the tapped item as the selected one in the drawer.
                return true;
            }
        });

        View headerView = navigationView.getHeaderView(0);
        TextView app_name = headerView.findViewById(R.id.tv_email);
        app_name.setText(getString(R.string.app_name));

        // drawerLayout is assigned only here, after the item listener is set. That order works
        // because the listener reads the field only when an item is tapped.
        drawerLayout = findViewById(R.id.drawer);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Syncs the toggle icon with the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();
        // set item as selected to persist highlight
        navigationView.setCheckedItem(R.id.category);
        // open category fragment by default
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new CategoryFragment()).commit();
    }

    /**
     * Inflates the search menu and hooks its SearchView so that each submitted query opens
     * SearchCategoryList.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.search_view_menu_item, menu);
        final MenuItem item = menu.findItem(R.id.action_search);
        // The action view of action_search is cast to the AppCompat SearchView, so the menu XML
        // must declare that class.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextSubmit(String query) {
                // clear focus for hiding keyboard
                searchView.clearFocus();
                // collapse the action view
                if (item != null) {
                    item.collapseActionView();
                }
                app.vibrate_sound();
                // perform search query
                startActivity(new Intent(Star_Plus_MainActivity.this, SearchCategoryList.class).putExtra("query", query));
                return true;
            }

            public boolean onQueryTextChange(String newText) {
                // Returning false lets the SearchView handle typing in its default way. No live
                // filtering happens here.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    public void freeAppClick(View view) {
    }

    @Override
    public void onBackPressed() {

        startActivity(new Intent(this, Star_Plus_App_Thanku.class));
        this.finish();
    }


}
