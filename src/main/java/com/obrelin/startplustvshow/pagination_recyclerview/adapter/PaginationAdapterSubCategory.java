/*
 * Feeds a RecyclerView with a pageable list of SubCategory posts, each shown as a title, a
 * description parsed from HTML and a poster loaded by Glide, plus an optional progress row at the
 * end while a further page loads. Creating each item view holder also preloads one interstitial
 * ad, chosen by the check_ad_serial_cetagory_list value of the first
 * Star_Plus_Splace_Activity.video_downloader entry. Tapping a row stores that post in
 * temp_subCategory and, depending on check_ad_serial_episode_list, either shows the matching
 * preloaded ad or opens SinglePost at once. When a shown ad is closed, its callback opens
 * SinglePost for the stored post and loads the ad again for the next tap.
 */
package com.obrelin.startplustvshow.pagination_recyclerview.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.obrelin.startplustvshow.R;
import com.obrelin.startplustvshow.activity.SinglePost;
import com.obrelin.startplustvshow.app.Projectx;
import com.obrelin.startplustvshow.localad.Star_Plus_Splace_Activity;
import com.obrelin.startplustvshow.pagination_recyclerview.model.SubCategory;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;
import java.util.List;

public class PaginationAdapterSubCategory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to build the ad objects, to start Glide requests and to start SinglePost; the intents
     * carry no new-task flag, so this needs to be a context that can start activities directly.
     */
    public Context context;
    /**
     * Backing list for every adapter position, including the blank placeholder added by
     * addLoadingFooter; getItem, getItemViewType and onBindViewHolder all index into it.
     */
    private List<SubCategory> subCategories;
    /**
     * Shared application object, used here only for vibrate_sound just before each navigation to
     * SinglePost.
     */
    Projectx app = Projectx.getInstance();
    /**
     * Post from the most recent tap; every ad-closed callback reads it to build the SinglePost
     * intent, so it has to be set before any ad is shown.
     */
    private SubCategory temp_subCategory=null;

    /**
     * One holder per ad network; getViewHolder replaces the relevant one each time it preloads, so
     * a tap always checks the most recently built ad object.
     */
    private InterstitialAd interstitialAd;
    private Interstitial interstitial_Ad;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * True while the last list entry is the footer placeholder, which makes getItemViewType report
     * LOADING for that position.
     */
    private boolean isLoadingAdded = false;

    public PaginationAdapterSubCategory(Context context) {
        this.context = context;
        subCategories = new ArrayList<>();
    }

    /**
     * Returns the live backing list, so changes made through it bypass the adapter's change
     * notifications.
     */
    public List<SubCategory> getSubCategories() {
        return subCategories;
    }

    /**
     * Swaps the list reference without sending any change notification, so the caller has to
     * notify the adapter; a null list makes getItemCount report zero.
     */
    public void setSubCategories(List<SubCategory> subCategories) {
        this.subCategories = subCategories;
    }

    ViewGroup viewGroup;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // viewType comes from getItemViewType; ITEM rows go through getViewHolder, which also
        // preloads an ad, while LOADING rows only inflate the progress layout.
        switch (viewType) {
            case ITEM:

                viewHolder = getViewHolder(parent, inflater);

                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);

                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }

    private void requestNewInterstitial() {
        // Builds a request that also registers the given test device and loads it into
        // mInterstitialAd, so mInterstitialAd must already be created, as loadAbmobinter does.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Creates the AdMob interstitial for the admob_interid of the first config entry, attaches its
     * listener and starts the first load.
     */
    private void loadAbmobinter() {
        // Setup failures are caught here so that creating the row's view holder still goes ahead;
        // a tap then finds no loaded ad and navigates directly.
        try {
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
            mInterstitialAd.setAdUnitId(Star_Plus_Splace_Activity.video_downloader.get(0).admob_interid);

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

                // Runs after the user dismisses an ad that the click handler showed; it opens
                // SinglePost for temp_subCategory and then requests a fresh ad so the next tap can
                // show one.
                @Override
                public void onAdClosed() {

                    app.vibrate_sound();
                    context.startActivity(new Intent(context,
                            SinglePost.class).putExtra("post_view", temp_subCategory.getView_counter())
                            .putExtra("postID", temp_subCategory.getPostID())
                            .putExtra("singleJson", temp_subCategory.getSingleJson().toString())
                            .putExtra("date", temp_subCategory.getDatePosted())
                            .putExtra("img", temp_subCategory.getPostImage())
                            .putExtra("title", temp_subCategory.getPostTitle())
                            .putExtra("html", temp_subCategory.getPostContentHTML()));

                    requestNewInterstitial();
                }
            });

            requestNewInterstitial();
        } catch (Exception e) {

        }
    }

    /**
     * Builds the Appnext interstitial from appnext_inter_id and starts loading it before the
     * callbacks are attached; the error callback is empty, so a failed load just leaves isAdLoaded
     * false and taps navigate directly.
     */
    public void appnext_inter() {

        interstitial_Ad = new Interstitial(context, Star_Plus_Splace_Activity.video_downloader.get(0).appnext_inter_id);

        interstitial_Ad.loadAd();

        interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                app.vibrate_sound();
                context.startActivity(new Intent(context,
                        SinglePost.class).putExtra("post_view", temp_subCategory.getView_counter())
                        .putExtra("postID", temp_subCategory.getPostID())
                        .putExtra("singleJson", temp_subCategory.getSingleJson().toString())
                        .putExtra("date", temp_subCategory.getDatePosted())
                        .putExtra("img", temp_subCategory.getPostImage())
                        .putExtra("title", temp_subCategory.getPostTitle())
                        .putExtra("html", temp_subCategory.getPostContentHTML()));
                // Reloads the same Interstitial object instead of building a new one, keeping the
                // callbacks attached above.
                interstitial_Ad.loadAd();
            }
        });
        interstitial_Ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String err) {

            }
        });

    }

    /**
     * Builds the Facebook interstitial for the fb_inter6 placement of the first config entry; only
     * listener setup and loading sit inside the try.
     */
    private void loadFbInter() {
        interstitialAd = new InterstitialAd(context, Star_Plus_Splace_Activity.video_downloader.get(0).fb_inter6);


        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                    // Dismissal is where navigation happens for this network: vibrate, open
                    // SinglePost for temp_subCategory, then load a new ad for the next tap.
                    app.vibrate_sound();

                    context.startActivity(new Intent(context,
                            SinglePost.class).putExtra("post_view", temp_subCategory.getView_counter())
                            .putExtra("postID", temp_subCategory.getPostID())
                            .putExtra("singleJson", temp_subCategory.getSingleJson().toString())
                            .putExtra("date", temp_subCategory.getDatePosted())
                            .putExtra("img", temp_subCategory.getPostImage())
                            .putExtra("title", temp_subCategory.getPostTitle())
                            .putExtra("html", temp_subCategory.getPostContentHTML()));
                    interstitialAd.loadAd();

                }

                // Load errors are ignored; isAdLoaded stays false, so the click handler falls back
                // to opening SinglePost directly.
                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });


            interstitialAd.loadAd();
        } catch (Exception e) {

        }

    }


    // Preloads the interstitial chosen by the remote ad config before inflating the item view.
    private RecyclerView.ViewHolder getViewHolder(final ViewGroup parent, LayoutInflater inflater) {

        // With no config list, or an empty one, no ad is preloaded; the click handler opens
        // SinglePost directly in that case too.
        if(Star_Plus_Splace_Activity.video_downloader!=null&&Star_Plus_Splace_Activity.video_downloader.size()>0){


            // Only "fb", "admob" and "appnext" preload anything; other values such as "startapp"
            // or "off" load nothing here. Because this runs for every new ITEM holder, a
            // RecyclerView that creates eight holders builds and loads eight ads of that network
            // in turn, keeping only the last.
            if (Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_serial_cetagory_list.equals("fb")) {
                loadFbInter();
            } else if (Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_serial_cetagory_list.equals("admob")) {
                loadAbmobinter();
            } else if (Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_serial_cetagory_list.equals("appnext")) {
                appnext_inter();
            }
        }


        // attachToRoot is false because RecyclerView attaches item views itself.
        View viewItem = inflater.inflate(R.layout.item_list, parent, false);
        return new SubCategoryVH(viewItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Fetched before the type switch, so the footer placeholder is read as well, though only
        // ITEM rows use the value.
        final SubCategory subCategory = subCategories.get(position);

        switch (getItemViewType(position)) {
            case ITEM:
                final SubCategoryVH subcategoryVH = (SubCategoryVH) holder;
                subcategoryVH.title.setText(subCategory.getPostTitle());

                // API 24 and later parse in compact mode; older releases use the one-argument
                // form. If parsing throws, setText is skipped and a recycled row keeps its
                // previous description.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        subcategoryVH.post_desc.setText(Html.fromHtml(subCategory.getPostContentHTML(), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        subcategoryVH.post_desc.setText(Html.fromHtml(subCategory.getPostContentHTML()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                subcategoryVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Stored before any show call so the ad-closed callbacks open this post
                        // rather than an earlier one.
                        temp_subCategory=subCategory;
                        if (Star_Plus_Splace_Activity.video_downloader!=null&&Star_Plus_Splace_Activity.video_downloader.size()>0){
                            // The show decision reads check_ad_serial_episode_list, while
                            // getViewHolder preloads by check_ad_serial_cetagory_list; for example
                            // with cetagory "fb" and episode "admob", mInterstitialAd was never
                            // built by this adapter, so the null check sends the tap straight to
                            // SinglePost.
                            if (Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_serial_episode_list.equals("admob")) {
                            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                                // When the ad is shown, navigation is left to its onAdClosed
                                // callback, which reads temp_subCategory.
                                mInterstitialAd.show();
                            } else {
                                app.vibrate_sound();
                                // Same seven extras as the ad callbacks: view count, post ID, the
                                // single JSON as a string, date, image name, title and HTML
                                // content.
                                context.startActivity(new Intent(context,
                                        SinglePost.class).putExtra("post_view", subCategory.getView_counter())
                                        .putExtra("postID", subCategory.getPostID())
                                        .putExtra("singleJson", subCategory.getSingleJson().toString())
                                        .putExtra("date", subCategory.getDatePosted())
                                        .putExtra("img", subCategory.getPostImage())
                                        .putExtra("title", subCategory.getPostTitle())
                                        .putExtra("html", subCategory.getPostContentHTML()));
                            }


                        } else if (Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_serial_episode_list.equals("fb")) {


                            // isAdLoaded guards show; while a load is still pending or has failed,
                            // the tap opens SinglePost directly instead of waiting.
                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            } else {
                                app.vibrate_sound();
                                context.startActivity(new Intent(context,
                                        SinglePost.class).putExtra("post_view", subCategory.getView_counter())
                                        .putExtra("postID", subCategory.getPostID())
                                        .putExtra("singleJson", subCategory.getSingleJson().toString())
                                        .putExtra("date", subCategory.getDatePosted())
                                        .putExtra("img", subCategory.getPostImage())
                                        .putExtra("title", subCategory.getPostTitle())
                                        .putExtra("html", subCategory.getPostContentHTML()));
                            }

                        } else {
                            if (Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_serial_episode_list.equals("appnext")) {
                                // Same pattern for Appnext: show only a loaded ad, otherwise
                                // navigate at once.
                                if (interstitial_Ad != null && interstitial_Ad.isAdLoaded()) {
                                    interstitial_Ad.showAd();
                                } else {
                                    app.vibrate_sound();
                                    context.startActivity(new Intent(context,
                                            SinglePost.class).putExtra("post_view", subCategory.getView_counter())
                                            .putExtra("postID", subCategory.getPostID())
                                            .putExtra("singleJson", subCategory.getSingleJson().toString())
                                            .putExtra("date", subCategory.getDatePosted())
                                            .putExtra("img", subCategory.getPostImage())
                                            .putExtra("title", subCategory.getPostTitle())
                                            .putExtra("html", subCategory.getPostContentHTML()));
                                }


                            } else if (Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_serial_episode_list.equals("startapp")) {
                                // StartApp keeps no preloaded object here; SinglePost is started
                                // first and StartAppAd.showAd is called right after.
                                app.vibrate_sound();
                                context.startActivity(new Intent(context,
                                        SinglePost.class).putExtra("post_view", subCategory.getView_counter())
                                        .putExtra("postID", subCategory.getPostID())
                                        .putExtra("singleJson", subCategory.getSingleJson().toString())
                                        .putExtra("date", subCategory.getDatePosted())
                                        .putExtra("img", subCategory.getPostImage())
                                        .putExtra("title", subCategory.getPostTitle())
                                        .putExtra("html", subCategory.getPostContentHTML()));
                                StartAppAd.showAd(context);

                            } else if (Star_Plus_Splace_Activity.video_downloader.get(0).check_ad_serial_episode_list.equals("off")) {
                                // "off" and any unrecognised value both navigate at once with no
                                // ad.
                                app.vibrate_sound();
                                context.startActivity(new Intent(context,
                                        SinglePost.class).putExtra("post_view", subCategory.getView_counter())
                                        .putExtra("postID", subCategory.getPostID())
                                        .putExtra("singleJson", subCategory.getSingleJson().toString())
                                        .putExtra("date", subCategory.getDatePosted())
                                        .putExtra("img", subCategory.getPostImage())
                                        .putExtra("title", subCategory.getPostTitle())
                                        .putExtra("html", subCategory.getPostContentHTML()));
                            } else {
                                app.vibrate_sound();
                                context.startActivity(new Intent(context,
                                        SinglePost.class).putExtra("post_view", subCategory.getView_counter())
                                        .putExtra("postID", subCategory.getPostID())
                                        .putExtra("singleJson", subCategory.getSingleJson().toString())
                                        .putExtra("date", subCategory.getDatePosted())
                                        .putExtra("img", subCategory.getPostImage())
                                        .putExtra("title", subCategory.getPostTitle())
                                        .putExtra("html", subCategory.getPostContentHTML()));
                            }
                        }}
                        else {
                            // Reached when the config list is null or empty, so the row still
                            // opens its post.
                            app.vibrate_sound();
                            context.startActivity(new Intent(context,
                                    SinglePost.class).putExtra("post_view", subCategory.getView_counter())
                                    .putExtra("postID", subCategory.getPostID())
                                    .putExtra("singleJson", subCategory.getSingleJson().toString())
                                    .putExtra("date", subCategory.getDatePosted())
                                    .putExtra("img", subCategory.getPostImage())
                                    .putExtra("title", subCategory.getPostTitle())
                                    .putExtra("html", subCategory.getPostContentHTML()));
                        }

                    }
                });

                // The poster URL is MEDIA_URL plus "/images/" plus the stored image name, so an
                // image name "a.jpg" gives MEDIA_URL + "/images/a.jpg"; DiskCacheStrategy.ALL
                // keeps both the downloaded source and the center-cropped result on disk.
                Glide.with(context).load(Projectx.MEDIA_URL + "/images/"+subCategory.getPostImage())
                        .listener(new RequestListener<String, GlideDrawable>() {
                            // Both listener methods hide the row's spinner and return false, so
                            // Glide still applies its own handling of the result, setting the
                            // drawable or running its failure path.
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                subcategoryVH.progress.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                subcategoryVH.progress.setVisibility(View.GONE);
                                return false;
                            }
                        }).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().crossFade().into(subcategoryVH.img);

                break;
            // The progress row has nothing to bind; its layout is static.
            case LOADING:
//                Do nothing
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list, which setSubCategories can install, counts as zero items.
        return subCategories == null ? 0 : subCategories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the footer, and only while isLoadingAdded is true; with
        // five entries and a footer, position 4 is LOADING and positions 0 to 3 are ITEM.
        return (position == subCategories.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }


    /**
     * Appends at the end and notifies the new last index, which is size minus one after the add.
     */
    public void add(SubCategory r) {
        subCategories.add(r);
        notifyItemInserted(subCategories.size() - 1);
    }

    /**
     * Sends one insertion notification per element rather than one range notification; an empty
     * list changes nothing.
     */
    public void addAll(List<SubCategory> results) {
        for (SubCategory result : results) {
            add(result);
        }
    }

    /**
     * Finds the position with indexOf, which matches by equals; an item not in the list is ignored
     * and nothing is notified.
     */
    public void remove(SubCategory r) {
        int position = subCategories.indexOf(r);
        if (position > -1) {
            subCategories.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * The flag is cleared first so the last row is no longer typed as the footer during removals;
     * each pass removes index 0 and notifies it separately until getItemCount reaches zero.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * The footer is a blank SubCategory appended as the last entry; the flag is set before add so
     * the row notified as inserted is already typed LOADING.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new SubCategory());
    }

    /**
     * Assumes the footer is the last entry: the flag is cleared, then the last element is removed
     * and notified if it is non-null. On an empty list, getItem(-1) throws
     * IndexOutOfBoundsException.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = subCategories.size() - 1;
        SubCategory result = getItem(position);

        if (result != null) {
            subCategories.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Plain index lookup with no bounds check of its own; positions outside the list throw from
     * List.get.
     */
    public SubCategory getItem(int position) {
        return subCategories.get(position);
    }


    /**
     * Looks up the item_list views once per holder so each bind only sets content on them.
     */
    protected class SubCategoryVH extends RecyclerView.ViewHolder {
        public TextView title, post_desc;
        public ImageView img;
        public ProgressBar progress;

        public SubCategoryVH(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.post_title);
            post_desc = itemView.findViewById(R.id.post_desc);
            img = itemView.findViewById(R.id.post_poster);
            progress = itemView.findViewById(R.id.progress);
        }
    }


    /**
     * Holder for the item_progress row; it keeps no view references because onBindViewHolder binds
     * nothing for LOADING.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);

        }
    }
}
