/*
 * Response model whose one extra field, the logo string, maps to the logo JSON key and starts
 * null.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelLogo extends BaseResponse {

    @SerializedName("logo")
    @Expose
    private String logo = null;


    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }



}
