/*
 * Keeps one list in which the loading footer is a blank Category at the end, and isLoadingAdded
 * marks that the last element is that footer. getItemViewType needs both, so callers must remove
 * the footer before addAll and add it again afterwards, or the blank is left mid-list as an
 * ordinary cell. Binding a cell sets its title, opens SearchCategoryList with the category's id
 * and title on a tap, and has Glide load the image from MEDIA_URL/images/. The spinner of each
 * cell hides once Glide succeeds or fails.
 */
package com.obrelin.startplustvshow.pagination_recyclerview.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obrelin.startplustvshow.R;
import com.obrelin.startplustvshow.activity.SearchCategoryList;
import com.obrelin.startplustvshow.app.Projectx;
import com.obrelin.startplustvshow.pagination_recyclerview.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * The category grid's cells, with a loading footer at the end while more pages are to come. A tap
 * opens that show's episodes.
 */
public class PaginationAdapterCategory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used both for Glide and to start SearchCategoryList.
     */
    public Context context;
    private List<Category> categories;
    Projectx app = Projectx.getInstance();

    /**
     * View types: ITEM for a category cell, LOADING for the footer row.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * True only while the last list element is the blank footer Category.
     */
    private boolean isLoadingAdded = false;

    public PaginationAdapterCategory(Context context) {
        this.context = context;
        categories = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == LOADING) {
            return new LoadingVH(inflater.inflate(R.layout.item_progress, parent, false));
        }
        return new CategoryVH(inflater.inflate(R.layout.item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer's blank Category is never read, and a LoadingVH has nothing to bind.
        if (getItemViewType(position) == LOADING) return;
        final Category category = categories.get(position);
        final CategoryVH categoryVH = (CategoryVH) holder;
        categoryVH.title.setText(category.getCategoryTitle());
        // The listener is set again on every bind, so a recycled view always opens the category it
        // now shows.
        categoryVH.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                app.vibrate_sound();
                context.startActivity(new Intent(context, SearchCategoryList.class)
                        .putExtra("category", category.getCategoryID())
                        .putExtra("title", category.getCategoryTitle()));
            }
        });

        // The image name is appended as-is, e.g. "abc.jpg" gives MEDIA_URL/images/abc.jpg.
        Glide.with(context).load(Projectx.MEDIA_URL + "/images/" + category.getCategoryImage())
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        categoryVH.progress.setVisibility(View.GONE);
                        // Returning false leaves Glide to apply its usual error handling after the
                        // spinner is hidden.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        categoryVH.progress.setVisibility(View.GONE);
                        // Returning false lets Glide still put the drawable into the ImageView,
                        // with the cross-fade.
                        return false;
                    }
                }).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().crossFade().into(categoryVH.img);
    }

    @Override
    public int getItemCount() {
        // The count includes the footer while one is added.
        return categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 11 elements and a footer, position 10 is LOADING and 0 to 9 are ITEM; without a
        // footer every position is ITEM.
        return (position == categories.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public void addAll(List<Category> results) {
        for (Category result : results) {
            categories.add(result);
            // Each insertion is announced on its own, so the list animates every new cell.
            notifyItemInserted(categories.size() - 1);
        }
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        categories.add(new Category());
        notifyItemInserted(categories.size() - 1);
    }

    /**
     * Assumes a footer is present: it removes whatever is last, and on an empty list remove(-1)
     * throws IndexOutOfBoundsException.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = categories.size() - 1;
        categories.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Holds the title, image and progress views of one item_list cell.
     */
    protected class CategoryVH extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView img;
        public ProgressBar progress;

        public CategoryVH(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.post_title);
            img = itemView.findViewById(R.id.post_poster);
            progress = itemView.findViewById(R.id.progress);
        }
    }

    /**
     * Holds the item_progress row shown as the footer; it is never bound.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }
}
