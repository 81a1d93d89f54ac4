/*
 * Gson fills image and title from one element of the accommodation's photos array; either stays
 * null when its key is missing.
 */
package model.accommodation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One photo of the accommodation gallery.
 */
public class GallaryPhoto {

    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("title")
    @Expose
    private String title;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
