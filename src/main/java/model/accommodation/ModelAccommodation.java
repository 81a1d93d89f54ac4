package model.accommodation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import model.BaseResponse;

/**
 * Accommodation response; only the first entry of data is shown.
 */
public class ModelAccommodation extends BaseResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<Accommodation> data;

    public ArrayList<Accommodation> getData() {
        return data;
    }
}
