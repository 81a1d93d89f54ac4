package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Common part of the server responses: "error" is null or absent on success and carries the
 * server's message otherwise.
 */
public class BaseResponse {

    @SerializedName("error")
    @Expose
    private String error;

    public String getError() {
        return error;
    }
}
