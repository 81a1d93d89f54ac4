package model.emergencyContact;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Emergency contacts response; data stays null when the key is missing.
 */
public class ModelEmergencyContact {

    @SerializedName("data")
    @Expose
    private ArrayList<EmergencyContact> data;

    public ArrayList<EmergencyContact> getData() {
        return data;
    }
}
