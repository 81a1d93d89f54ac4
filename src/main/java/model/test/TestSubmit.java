package model.test;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import model.BaseResponse;

/**
 * Reply to the test submission; "result" is "success" when the answers were saved.
 */
public class TestSubmit extends BaseResponse {

    @SerializedName("result")
    @Expose
    private String result;

    public String getResult() {
        return result;
    }

    /**
     * The screen shows this text when the result is not "success".
     */
    @Override
    public String toString() {
        return result;
    }
}
