/*
 * Declares the backend HTTP calls as a Retrofit interface; a Retrofit instance turns each method
 * into a Call whose response body is converted into the named model type. Most methods are GETs
 * keyed by a single contact id query parameter. Login passes a whole query map, forgot password
 * sends form fields, memory upload sends a multipart body, and test submission posts a raw JSON
 * object. Each call is independent and shares no state with the others.
 */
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
 * that creates this interface, so each ApiUtils path starts with the "Api-V2/" segment rather
 * than a leading slash.
 */
public interface SOService {

    /**
     * Each map entry is sent as a form-encoded field in the POST body; the raw ResponseBody is
     * returned, so the caller parses it itself.
     */
    @FormUrlEncoded
    @POST(ApiUtils.FORGOT_PASSWORD)
    Call<ResponseBody> forgotPassword(@FieldMap HashMap<String, String> parms);

    /**
     * Every map entry becomes a query parameter appended to the request URL.
     */
    @GET(ApiUtils.LOGIN)
    Call<UserModel> userLogin(@QueryMap HashMap<String, String> parms);


    /**
     * Keyed by device id rather than contact id.
     */
    @GET(ApiUtils.LOGOUT)
    Call<ResponseBody> callLogoutUser(@Query(ApiParamsConst.PARAMS_DEVICE_ID) String deviceid);

    @GET(ApiUtils.NOTIFICATION)
    Call<ModelNotification> getNotification(@Query(ApiParamsConst.PARAMS_CONTACT_ID) String contactid);

    @GET(ApiUtils.EMERGENCY_CONTACT)
    Call<ModelEmergencyContact> getEmergencyContact(@Query(ApiParamsConst.PARAMS_CONTACT_ID) String contactid);

    @GET(ApiUtils.ACCOMMODATION)
    Call<ModelAccommodation> getAccommodation(@Query(ApiParamsConst.PARAMS_CONTACT_ID) String contactid);

    @GET(ApiUtils.ITINERARY)
    Call<ModelItinarey> getItineraryList(@Query(ApiParamsConst.PARAMS_CONTACT_ID) String contactid);

    /**
     * Reuses the itinerary response type, so the activities reply must have the same JSON shape as
     * the itinerary list.
     */
    @GET(ApiUtils.ACTIVITIES_LIST)
    Call<ModelItinarey> getActivitiesList(@Query(ApiParamsConst.PARAMS_CONTACT_ID) String contactid);

    @GET(ApiUtils.CLASSES)
    Call<ClassesModel> getClassesDetail(@Query(ApiParamsConst.PARAMS_CONTACT_ID) String contactid);

    @GET(ApiUtils.LOGO)
    Call<ModelLogo> getLogo(@Query(ApiParamsConst.PARAMS_CONTACT_ID) String contactid);

    /**
     * Keyed by activity id, unlike the contact-keyed calls around it.
     */
    @GET(ApiUtils.ITINERARY_DETAIL)
    Call<IternaryDetail> getItineraryDetail(@Query(ApiParamsConst.PARAMS_ACTIVITY_ID) String activityid);

    /**
     * The two ids travel as named text parts; the file part is unnamed here because a
     * MultipartBody.Part already carries its own form-data name.
     */
    @Multipart
    @POST(ApiUtils.UPLOAD_MEMORIES)
    Call<UploadMemories> uploadMemory(@Part(ApiParamsConst.PARAMS_ACTIVITY_ID) RequestBody activityid, @Part(ApiParamsConst.PARAMS_CONTACT_ID) RequestBody contactid, @Part MultipartBody.Part file);

    @GET(ApiUtils.ITINERARY_DATA)
    Call<ItineraryData> getItineraryPlanDetails(@Query(ApiParamsConst.PARAMS_CONTACT_ID) String contactid);

    @GET(ApiUtils.Test)
    Call<TestData> getTestData(@Query(ApiParamsConst.PARAMS_CONTACT_ID) String contactid);

    /**
     * Entries in the header map are added as request headers for this call only, alongside the id
     * query parameter.
     */
    @GET(ApiUtils.VIEW_USER)
    Call<UserModel> viewUserDetail(@HeaderMap HashMap<String, String> header, @Query(ApiParamsConst.PARAMS_ID) String id);

    /**
     * Fixed JSON headers are sent with every submission, and the JsonObject is serialized as the
     * request body.
     */
    @Headers({"content-type: application/json","Accept:application/json"})
    @POST(ApiUtils.TEST_DATA)
    Call<TestSubmit> setTestSubmit(@Body JsonObject jsonObject);


}
