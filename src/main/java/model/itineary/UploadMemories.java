package model.itineary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import model.BaseResponse;

/**
 * Reply to a memory upload: the full list of memory image URLs of the activity.
 */
public class UploadMemories extends BaseResponse {

    @SerializedName("memories")
    @Expose
    private ArrayList<String> memories;

    public ArrayList<String> getMemories() {
        return memories;
    }
}
