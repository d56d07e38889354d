/*
 * A plain holder filled through setters. Slug and description can be set but have no getters, so
 * only id, title and image reach the grid; an instance with every field null serves as the
 * adapter's loading footer.
 */
package com.obrelin.startplustvshow.pagination_recyclerview.model;

/**
 * A show, as the content server's /api/categories lists it.
 */
public class Category {

    /**
     * Sent as the "category" extra and later encoded into the "&category=" filter of the posts
     * request.
     */
    private String categoryID;
    private String categoryTitle;
    private String categorySlug;
    private String categoryDescription;
    /**
     * A file name that the grid appends to MEDIA_URL + "/images/".
     */
    private String categoryImage;

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setCategorySlug(String categorySlug) {
        this.categorySlug = categorySlug;
    }

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }
}
