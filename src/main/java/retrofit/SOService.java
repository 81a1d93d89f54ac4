package retrofit;

import com.google.gson.JsonObject;

import java.util.HashMap;

import model.ModelLogo;
import model.accommodation.ModelAccommodation;
import model.classes.ClassesModel;
import model.emergencyContact.ModelEmergencyContact;
import model.itineary.IternaryDetail;
import model.itineary.ItineraryData;
import model.itineary.ModelItinarey;
import model.itineary.UploadMemories;
import model.notification.ModelNotification;
import model.test.TestData;
import model.test.TestSubmit;
import model.user.UserModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoint definitions. Every path is relative to the base URL of the Retrofit instance
 * that creates this interface, so each one starts with the "Api-V2/" segment rather than a leading
 * slash.
 */
public interface SOService {

    @FormUrlEncoded
    @POST("Api-V2/forgotPassword")
    Call<ResponseBody> forgotPassword(@FieldMap HashMap<String, String> parms);

    /**
     * Login parameters go in the query string, not the body. Every map entry becomes a query
     * parameter.
     */
    @GET("Api-V2/Login.php")
    Call<UserModel> userLogin(@QueryMap HashMap<String, String> parms);


    @GET("Api-V2/Logout.php")
    Call<ResponseBody> callLogoutUser(@Query("deviceid") String deviceid);

    @GET("Api-V2/get-notifications.php")
    Call<ModelNotification> getNotification(@Query("contactid") String contactid);

    @GET("Api-V2/get-emergency-contacts.php")
    Call<ModelEmergencyContact> getEmergencyContact(@Query("contactid") String contactid);

    @GET("Api-V2/get-accommodation.php")
    Call<ModelAccommodation> getAccommodation(@Query("contactid") String contactid);

    @GET("Api-V2/get-itinerary.php")
    Call<ModelItinarey> getItineraryList(@Query("contactid") String contactid);

    /**
     * The trailing "?" is part of the path. Retrofit still appends contactid as a query parameter.
     */
    @GET("Api-V2/get-activities.php?")
    Call<ModelItinarey> getActivitiesList(@Query("contactid") String contactid);

    @GET("Api-V2/get-classes.php")
    Call<ClassesModel> getClassesDetail(@Query("contactid") String contactid);

    @GET("Api-V2/get-logo.php")
    Call<ModelLogo> getLogo(@Query("contactid") String contactid);

    /**
     * The Java parameter is named contactid, but the value is sent as the activityid query
     * parameter.
     */
    @GET("Api-V2/get-itinerary-detail.php")
    Call<IternaryDetail> getItineraryDetail(@Query("activityid") String contactid);

    @Multipart
    @POST("Api-V2/upload-memories.php")
    Call<UploadMemories> uploadMemory(@Part("activityid") RequestBody activityid, @Part("contactid") RequestBody contactid, @Part MultipartBody.Part file);

    @GET("Api-V2/get-itinerary-data.php")
    Call<ItineraryData> getItineraryPlanDetails(@Query("contactid") String contactid);

    @GET("Api-V2/get-entry-test.php")
    Call<TestData> getTestData(@Query("contactid") String contactid);

    /**
     * Headers are supplied per call through the map. This is the only endpoint here that takes
     * caller-supplied headers.
     */
    @GET("Api-V2/V2/viewUser")
    Call<UserModel> viewUserDetail(@HeaderMap HashMap<String, String> header, @Query("id") String id);

    /**
     * The body is serialized as JSON by the converter, and these fixed headers mark both the
     * request and the expected reply as JSON.
     */
    @Headers({"content-type: application/json","Accept:application/json"})
    @POST("Api-V2/evaluate-entry-test.php")
    Call<TestSubmit> setTestSubmit(@Body JsonObject jsonObject);


}
