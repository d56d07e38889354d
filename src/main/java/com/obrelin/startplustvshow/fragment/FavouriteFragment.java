/*
 * Shows the user's saved favourite posts in a vertical RecyclerView and fills one ad slot above
 * them. The ad network is picked from the check_ad_native value in the first entry of
 * Star_Plus_Splace_Activity.video_downloader, and each network's loader writes into views under
 * rootView. onCreateView must run first, because it stores rootView, builds the adapter and wires
 * the scroll listener. onResume then calls showFav, which rebuilds the list from the "FavPost"
 * preference every time the fragment comes back to the foreground.
 */
package com.obrelin.startplustvshow.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;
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
import com.obrelin.startplustvshow.localad.Star_Plus_Splace_Activity;
import com.obrelin.startplustvshow.pagination_recyclerview.adapter.PaginationAdapterSubCategory;
import com.obrelin.startplustvshow.pagination_recyclerview.model.SubCategory;
import com.obrelin.startplustvshow.pagination_recyclerview.utils.PaginationScrollListener;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavouriteFragment extends Fragment {
    private CardView top_ad;
    /**
     * Paging state read back by the scroll listener; with TOTAL_PAGES fixed at 1 and showFav
     * setting isLastPage, the favourites always form one page.
     */
    private static final int PAGE_START = 0;
    private TemplateView admobsmallnative;
    public int TOTAL_PAGES = 1;
    public boolean isLastPage = false;
    public boolean isLoading = false;
    public int currentPage = PAGE_START;

    private LinearLayoutManager linearLayoutManager;
    private PaginationAdapterSubCategory adapter;
    LinearLayout linProgress;
    View rootView;
    private Projectx app;
    private LinearLayout adView;
    private BannerView bannerView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;

    /**
     * Requests a Facebook native banner with the placement id from the first config entry; the
     * view is only built once onAdLoaded fires for this same ad.
     */
    public void loadnative_bannerad(){

        nativeBannerAd = new NativeBannerAd(getContext(), Star_Plus_Splace_Activity.video_downloader.get(0).fb_native_banner3);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Drops callbacks for any ad other than the one held in the field, such as an
                // older request whose field was since replaced.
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
        });

        // Initiate a request to load an ad.
        nativeBannerAd.loadAd();
    }

    /**
     * Builds the banner into native_banner_ad_container under rootView, so it needs onCreateView
     * to have run.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Detaches views from any earlier registration before the ad is bound to the new layout.
        nativeBannerAd.unregisterView();
        nativeAdLayout = rootView.findViewById(R.id.native_banner_ad_container);


        LayoutInflater inflater = LayoutInflater.from(getContext());
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);


        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getContext(), nativeBannerAd, nativeAdLayout);
        // The container is emptied first so the AdChoices view is its only child.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);




        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());



        // Only the title and the call-to-action button are registered as clickable; the icon view
        // is passed separately to registerViewForInteraction.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);

        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);

    }

    /**
     * Configures the Appnext banner view with the placement id from the first config entry and
     * starts loading it as a large banner.
     */
    public void appnext_banner(){

        // Any exception in this setup, for example a missing view or a null placement id, is
        // printed and the fragment carries on without the banner.
        try {
            bannerView = rootView.findViewById(R.id.banner);
            bannerView.setPlacementId(Star_Plus_Splace_Activity.video_downloader.get(0).appnext_banner_id);
            bannerView.setBannerSize(BannerSize.LARGE_BANNER);

            BannerAdRequest bannerAdRequest = new BannerAdRequest();
            bannerView.loadAd(bannerAdRequest);
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setBannerListener(new BannerListener() {
                @Override
                public void onError(AppnextError appnextError) {
                    super.onError(appnextError);
                    // Shows a short toast on load failure, and the banner view stays visible.
                    Toast.makeText(getContext(), "No ads", Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Initialises the Mobile Ads SDK with the configured app id, then asks for one unified native
     * ad with the configured native id.
     */
    public void loadAdmobNative(){
        MobileAds.initialize(getContext(),Star_Plus_Splace_Activity.video_downloader.get(0).admob_appid);
        AdLoader adLoader = new AdLoader.Builder(getContext(),Star_Plus_Splace_Activity.video_downloader.get(0).admob_nativeid)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The template is only revealed once an ad has arrived, so a failed load
                        // leaves the slot as the layout declares it.
                        rootView.findViewById(R.id.admobsmallnative).setVisibility(View.VISIBLE);
                        TemplateView template = rootView.findViewById(R.id.admobsmallnative);
                        template.setNativeAd(unifiedNativeAd);
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }
    // Built before the fragment is attached, so with the application as their context.
    private StartAppAd startAppAd = new StartAppAd(Projectx.getInstance());

    /**
     * StartApp native loader whose results nativeAdListener reads back from getNativeAds.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(Projectx.getInstance());

    private NativeAdDetails nativeAd = null;

    /**
     * Set only in the startapp branch of onCreateView; for other networks they stay null, and the
     * listener then skips all view updates.
     */
    private ImageView imgFreeApp = null;
    private TextView txtFreeApp = null;

    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            // Takes the first ad returned; the request asks for one ad. An empty list leaves
            // nativeAd as it was.
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            if (ads.size() > 0) {
                nativeAd = ads.get(0);
            }

            // Binds the image and title only when an ad exists and both views were found. The
            // bitmap is available here because the request enabled automatic bitmap download.
            if (nativeAd != null && imgFreeApp != null && txtFreeApp != null) {
                imgFreeApp.setEnabled(true);
                txtFreeApp.setEnabled(true);


                imgFreeApp.setImageBitmap(nativeAd.getImageBitmap());
                txtFreeApp.setText(nativeAd.getTitle());


            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            // A failed load shows an error message in place of the "Loading Native Ad..." text set
            // in onCreateView.
            if (txtFreeApp != null) {
                txtFreeApp.setText("Error while loading Native Ad");
            }
        }
    };
    public void freeAppClick(View v) {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_latest, container, false);
        // Kept in a field because the ad loaders below look their views up under rootView.
        rootView = view;

        app = Projectx.getInstance();
        RecyclerView recyclerView = view.findViewById(R.id.main_recycler);

        linProgress = view.findViewById(R.id.linProgress);
        admobsmallnative = view.findViewById(R.id.admobsmallnative);
        top_ad = view.findViewById(R.id.top_ad);

        // The adapter is created here and filled later in showFav, so the list stays empty until
        // onResume.
        adapter = new PaginationAdapterSubCategory(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        // This guard is the only check before get(0). loadAdmobNative, loadnative_bannerad and
        // appnext_banner all index the list directly and rely on it.
        if (Star_Plus_Splace_Activity.video_downloader != null && Star_Plus_Splace_Activity.video_downloader.size() > 0) {

            // Only the first matching value loads an ad; any other value leaves every ad slot
            // untouched.
            if (Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_native.equals("admob")) {
                loadAdmobNative();
            } else if (Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_native.equals("fb")) {
                loadnative_bannerad();

            } else if (Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_native.equals("appnext")) {
                appnext_banner();

            } else if (Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_native.equals("startapp")) {

                // The StartApp card is shown at once and displays loading text until the listener
                // replaces it with the ad's image and title or an error message.
                top_ad.setVisibility(View.VISIBLE);
                imgFreeApp = view.findViewById(R.id.imgFreeApp);
                txtFreeApp = view.findViewById(R.id.txtFreeApp);
                if (txtFreeApp != null) {
                    txtFreeApp.setText("Loading Native Ad...");
                }
                // Asks for a single ad with its image downloaded automatically, so onReceiveAd can
                // set the bitmap directly.
                startAppNativeAd.loadAd(
                        new NativeAdPreferences()
                                .setAdsNumber(1)
                                .setAutoBitmapDownload(true)
                                .setPrimaryImageSize(2),
                        nativeAdListener);
            }
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(adapter);
        // The listener reads the fragment's paging fields through these overrides.
        recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            public void loadMoreItems() {
                // Only marks a load as started and advances currentPage; no request is made.
                // Favourites are read all at once in showFav, which clears the flag again.
                isLoading = true;
                currentPage += 1;

            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        // Reloads favourites on every resume, so posts added or removed on other screens show when
        // the user returns.
        super.onResume();
        showFav();
    }

    private void showFav() {

        try {
            // The adapter is cleared first because showFav runs on each resume; without this every
            // return would append a second copy of the list.
            adapter.clear();
            String savedPostJson = app.getStringPreferences("FavPost");
            // The preference holds comma-separated JSON objects without brackets. Wrapping turns,
            // for example, {"postID":"1"},{"postID":"2"} into a two-element array.
            savedPostJson = "[" + savedPostJson + "]";
            JSONArray savedPost = new JSONArray(savedPostJson);
            // An empty array shows a toast but does not return, so the trailing blank item below
            // is still added.
            if (savedPost.length() == 0) {
                Toast.makeText(getActivity(), "No data Found.", Toast.LENGTH_SHORT).show();
            }
            SubCategory subCategory;
            ArrayList<SubCategory> arrayList = new ArrayList<>();
            for (int i = 0; i < savedPost.length(); i++) {
                JSONObject res = savedPost.getJSONObject(i);
                // Missing keys fall back to empty strings, and view_counter falls back to 0, so
                // partial entries still produce a SubCategory.
                String postID = res.optString("postID", "");
                String postURL = res.optString("postURL", "");
                String postTitle = res.optString("postTitle", "");
                String postExcerpt = res.optString("postExcerpt", "");
                String postContentHTML = res.optString("postContentHTML", "");
                String postContent = res.optString("postContent", "");
                String postImage = res.optString("postImage", "");
                String categoryID = res.optString("categoryID", "");
                String published = res.optString("published", "");
                String datePosted = res.optString("datePosted", "");
                String unixStamp = res.optString("unixStamp", "");
                int view_counter = res.optInt("view_counter", 0);
                subCategory = new SubCategory(postID, postURL, postTitle, postExcerpt, postContentHTML, postContent, postImage, categoryID, published, datePosted, unixStamp, view_counter);
                // Keeps the raw JSON object alongside the parsed fields.
                subCategory.setSingleJson(res);
                arrayList.add(subCategory);
            }
            // A blank SubCategory is appended after the saved posts, so the adapter receives saved
            // count plus one items; with two favourites it gets three.
            subCategory = new SubCategory("", "", "", "",
                    "", "", "", "", "",
                    "", "", 0);
            arrayList.add(subCategory);
            // The progress layout is hidden only on success. If parsing throws, the adapter stays
            // cleared and the progress layout remains visible.
            linProgress.setVisibility(View.GONE);
            adapter.addAll(arrayList);


            adapter.removeLoadingFooter();
            isLoading = false;
            // Marks the single page as loaded, so the scroll listener's isLastPage and isLoading
            // overrides report that nothing more is pending.
            isLastPage = true;
            System.out.println("Total Page " + TOTAL_PAGES);
            System.out.println("Current Page " + currentPage);
        } catch (JSONException e) {
            // Malformed stored JSON is only logged; no message is shown to the user.
            Log.e("Error: ", e.getMessage(), e);
        }

    }
}
