package model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import model.BaseResponse;

/**
 * Classes response; only the first entry of data is shown.
 */
public class ClassesModel extends BaseResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<ClassesDetail> data;

    public ArrayList<ClassesDetail> getData() {
        return data;
    }
}
