/*
 * A value object that LatestFragment builds from each post of the JSON response. The constructor
 * sets every field once, and only singleJson has a setter, applied right after construction. Only
 * some fields have getters.
 */
package com.obrelin.startplustvshow.pagination_recyclerview.model;

import org.json.JSONObject;

/**
 * An episode (a post), as the content server's /api/posts lists it. The no-argument form is the
 * list's loading footer.
 */
public class SubCategory {

    private String postID;
    private String postURL;
    private String postTitle;
    private String postExcerpt;
    private String postContentHTML;
    private String postContent;
    private String postImage;
    private String categoryID;
    private String published;
    private String datePosted;
    /**
     * Kept as the server's string, not parsed into a number.
     */
    private String unixStamp;
    /**
     * Comes from optInt with a default of 0, so a post without the field counts 0.
     */
    private int view_counter;
    /**
     * The post as the server sent it; SinglePost stores it as a favourite.
     */
    private JSONObject singleJson;

    /**
     * Leaves every String null and view_counter 0.
     */
    public SubCategory() {
    }

    /**
     * The argument order must match LatestFragment's optString calls; since most parameters are
     * Strings, swapping two of them still compiles and silently mixes up fields.
     */
    public SubCategory(String postID, String postURL, String postTitle, String postExcerpt, String postContentHTML,
                       String postContent, String postImage, String categoryID, String published, String datePosted,
                       String unixStamp, int view_counter) {
        this.postID = postID;
        this.postURL = postURL;
        this.postTitle = postTitle;
        this.postExcerpt = postExcerpt;
        this.postContentHTML = postContentHTML;
        this.postContent = postContent;
        this.postImage = postImage;
        this.categoryID = categoryID;
        this.published = published;
        this.datePosted = datePosted;
        this.unixStamp = unixStamp;
        this.view_counter = view_counter;
    }

    public String getPostID() {
        return postID;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getPostContentHTML() {
        return postContentHTML;
    }

    public String getPostImage() {
        return postImage;
    }

    public String getDatePosted() {
        return datePosted;
    }

    public int getView_counter() {
        return view_counter;
    }

    public JSONObject getSingleJson() {
        return singleJson;
    }

    /**
     * Stores the reference it is given, so later changes to that JSONObject show through here.
     */
    public void setSingleJson(JSONObject singleJson) {
        this.singleJson = singleJson;
    }
}
