/*
 * Gson fills one emergency number from an element of the response's data array; there are no
 * setters, and absent keys stay null.
 */
package model.emergencyContact;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One emergency number; contacts are grouped on screen by country.
 */
public class EmergencyContact {

    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * The field keeps the JSON key's underscore name, so its getter is getPhone_no.
     */
    @SerializedName("phone_no")
    @Expose
    private String phone_no;
    @SerializedName("image")
    @Expose
    private String image;

    public String getCountry() {
        return country;
    }

    public String getType() {
        return type;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public String getImage() {
        return image;
    }
}
