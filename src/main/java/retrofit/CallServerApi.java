/*
 * Wraps the SOService Retrofit endpoints in methods that queue each call asynchronously and turn
 * the reply into one ApiResponse outcome: onSuccess, onFailure with a message, or onAuthFail with
 * the HTTP status. A shared instance comes from getInstance, and every request goes through the
 * soService proxy built in the constructor. Most handlers route 401 and 403 to onAuthFail, a
 * parsed body whose inherited error is set to onFailure, and a missing body to onFailure. The
 * emergency-contact and logo calls check neither status nor error. Only viewUsersDetail passes the
 * header map from getHeaderParameter.
 */
package retrofit;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;

import interfaces.ApiResponse;

import java.io.File;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.Prefs;

public class CallServerApi {
    /**
     * Shared instance, created lazily by getInstance. Because the field is public, other code can
     * read or replace it directly.
     */
    public static CallServerApi callServerApi;
    /**
     * Retrofit proxy built once per instance, in the constructor, and used by every request method
     * below.
     */
    private SOService soService;
    private Context context;

    /**
     * Calls ApiUtils.getSOService at once, so each instance made through this public constructor
     * gets its own proxy, apart from the shared one.
     */
    public CallServerApi(Context context) {
        this.context = context;
        soService = ApiUtils.getSOService();
    }

    /**
     * Builds a fresh map on each call, so a token saved to Prefs after login is used on the next
     * request. If Prefs has no x-auth entry, the fallback given here is sent, so the header is
     * always present.
     */
    private  HashMap<String, String> getHeaderParameter() {
        HashMap<String, String> header = new HashMap<>();
        header.put("x-auth", Prefs.getInstance().getString("x-auth",""));
        header.put("Accept","application/json");
        return header;
    }

    /**
     * Only the first call's context is used to build the instance. Later calls return that same
     * instance and ignore their context argument.
     */
    public static CallServerApi getInstance(Context context) {
        if (callServerApi == null) {
            callServerApi = new CallServerApi(context);
        }
        return callServerApi;
    }

    /**
     * Sends the param map as given and decodes the reply into UserModel. Example: a 200 reply
     * whose body has error "Invalid" goes to onFailure("Invalid"); one with no error goes to
     * onSuccess with the whole model; a 403 goes to onAuthFail(403).
     */
    public void loginApi(HashMap<String ,String> param, final ApiResponse apiResponse) {

        soService.userLogin(param).enqueue(new Callback<UserModel>() {
            @Override
            public void onResponse(Call<UserModel> call, Response<UserModel> response) {

                // Only 401 and 403 go to onAuthFail. A 404 or 5xx has no parsed body, so it is a
                // failure.
                if (response.code() != 401 && response.code() != 403) {
                    if (response.body() != null) {
                        UserModel userModel = response.body();
                        // getError is inherited from BaseResponse. A non-null value is treated as
                        // a failure even when the HTTP status was 200, and the model itself is
                        // then not delivered.
                        if (userModel.getError() != null) {
                            apiResponse.onFailure(userModel.getError());
                        } else {
                            apiResponse.onSuccess(userModel);
                        }
                    } else {
                        // The same fixed message is used for this null-body case in every method
                        // of this class.
                        apiResponse.onFailure("getErrorBody(response)");
                    }


                } else {
                    apiResponse.onAuthFail(response.code());
                }

            }

            @Override
            public void onFailure(Call<UserModel> call, Throwable throwable) {
                // Retrofit calls this when no HTTP reply could be used, such as a network error or
                // a body that failed to parse. getMessage may return null, and that null is passed
                // on unchanged.
                apiResponse.onFailure(throwable.getMessage());
            }
        });
    }

    /**
     * The reply is a raw ResponseBody, and the whole Response object, not its body, goes to
     * onSuccess, so listeners read the body from it. No error field is checked, so any non-null
     * body counts as success.
     */
    public void forgotPassword(HashMap<String ,String> param, final ApiResponse apiResponse) {

        soService.forgotPassword(param).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.code() != 401 && response.code() != 403) {
                    if (response.body() != null) {
                        apiResponse.onSuccess(response);
                    } else {
                        apiResponse.onFailure("getErrorBody(response)");
                    }


                } else {
                    apiResponse.onAuthFail(response.code());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                apiResponse.onFailure(throwable.getMessage());

            }
        });
    }

    /**
     * Handled the same way as forgotPassword: the Response object goes to onSuccess and is not
     * checked for an error field. The user id is the only value passed to the service.
     */
    public void callLogoutUser(final ApiResponse apiResponse,String userId)
    {
        soService.callLogoutUser(userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.code() != 401 && response.code() != 403) {
                    if (response.body() != null) {
                        apiResponse.onSuccess(response);
                    } else {
                        apiResponse.onFailure("getErrorBody(response)");
                    }


                } else {
                    apiResponse.onAuthFail(response.code());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                apiResponse.onFailure(throwable.getMessage());

            }
        });
    }


    /**
     * Fetches the itinerary list for userId as a ModelItinarey. getActivities decodes into the
     * same type through a different SOService method.
     */
    public void getItinerary(final ApiResponse apiResponse, String userId) {

        soService.getItineraryList(userId).enqueue(new Callback<ModelItinarey>() {
            @Override
            public void onResponse(Call<ModelItinarey> call, Response<ModelItinarey> response) {

                // As in the other calls, only 401 and 403 go to onAuthFail.
                if (response.code() != 401 && response.code() != 403) {
                    if (response.body() != null) {
                        ModelItinarey modelItinarey = response.body();
                        if (modelItinarey.getError() != null) {
                            // Calling response.body() again returns the same parsed object already
                            // held in modelItinarey, so this matches using the local variable.
                            apiResponse.onFailure(response.body().getError());
                        } else {
                            apiResponse.onSuccess(response.body());
                        }
                    } else {
                        apiResponse.onFailure("getErrorBody(response)");
                    }


                } else {
                    apiResponse.onAuthFail(response.code());
                }

            }

            @Override
            public void onFailure(Call<ModelItinarey> call, Throwable throwable) {
                apiResponse.onFailure(throwable.getMessage());

            }
        });
    }

    /**
     * Takes an activity id rather than a user id. It decodes IternaryDetail with the usual status,
     * error and null-body checks.
     */
    public void getItineraryDetail(final ApiResponse apiResponse, String activityId) {

        soService.getItineraryDetail(activityId).enqueue(new Callback<IternaryDetail>() {
            @Override
            public void onResponse(Call<IternaryDetail> call, Response<IternaryDetail> response) {

                if (response.code() != 401 && response.code() != 403) {
                    if (response.body() != null) {
                        IternaryDetail iternaryDetail = response.body();
                        if (iternaryDetail.getError() != null) {
                            apiResponse.onFailure(response.body().getError());
                        } else {
                            apiResponse.onSuccess(response.body());
                        }
                    } else {
                        apiResponse.onFailure("getErrorBody(response)");
                    }


                } else {
                    apiResponse.onAuthFail(response.code());
                }

            }

            @Override
            public void onFailure(Call<IternaryDetail> call, Throwable throwable) {
                apiResponse.onFailure(throwable.getMessage());

            }
        });
    }

    /**
     * Same status, error and null-body handling, with ItineraryData as the decoded type.
     */
    public void getItineraryPlan(final ApiResponse apiResponse, String userId) {

        soService.getItineraryPlanDetails(userId).enqueue(new Callback<ItineraryData>() {
            @Override
            public void onResponse(Call<ItineraryData> call, Response<ItineraryData> response) {

                if (response.code() != 401 && response.code() != 403) {
                    if (response.body() != null) {
                        if (response.body().getError() != null) {
                            apiResponse.onFailure(response.body().getError());
                        } else {
                            apiResponse.onSuccess(response.body());
                        }
                    } else {
                        apiResponse.onFailure("getErrorBody(response)");
                    }


                } else {
                    apiResponse.onAuthFail(response.code());
                }

            }

            @Override
            public void onFailure(Call<ItineraryData> call, Throwable throwable) {
                apiResponse.onFailure(throwable.getMessage());

            }
        });
    }

    /**
     * Loads the test for userId as TestData. Its data holds the five Question sections, and the
     * model reaches the listener unchanged, flags included.
     */
    public void getTestData(final ApiResponse apiResponse, String userId) {

        soService.getTestData(userId).enqueue(new Callback<TestData>() {
            @Override
            public void onResponse(Call<TestData> call, Response<TestData> response) {

                if (response.code() != 401 && response.code() != 403) {
                    if (response.body() != null) {
                        if (response.body().getError() != null) {
                            apiResponse.onFailure(response.body().getError());
                        } else {
                            apiResponse.onSuccess(response.body());
                        }
                    } else {
                        apiResponse.onFailure("getErrorBody(response)");
                    }


                } else {
                    apiResponse.onAuthFail(response.code());
                }

            }

            @Override
            public void onFailure(Call<TestData> call, Throwable throwable) {
                apiResponse.onFailure(throwable.getMessage());

            }
        });
    }

    /**
     * Posts the given JSON object as is, without building or checking it here. A TestSubmit whose
     * error is set goes to onFailure, so a server-side rejection with status 200 never reaches
     * onSuccess.
     */
    public void setTestSubmitApi(final ApiResponse apiResponse, JsonObject obj) {

        soService.setTestSubmit(obj).enqueue(new Callback<TestSubmit>() {

            @Override
            public void onResponse(Call<TestSubmit> call, Response<TestSubmit> response) {

                if (response.code() != 401 && response.code() != 403) {
                    if (response.body() != null) {
                        TestSubmit testSubmit = response.body();
                        if (testSubmit.getError() != null) {
                            apiResponse.onFailure(testSubmit.getError());
                        } else {
                            apiResponse.onSuccess(testSubmit);
                        }
                    } else {
                        apiResponse.onFailure("getErrorBody(response)");
                    }


                } else {
                    apiResponse.onAuthFail(response.code());
                }

            }

            @Override
            public void onFailure(Call<TestSubmit> call, Throwable throwable) {
                apiResponse.onFailure(throwable.getMessage());

            }
        });

    }

    /**
     * Uses the same ModelItinarey type as getItinerary, so a listener shared by both cannot tell
     * the two replies apart by class.
     */
    public void getActivities(final ApiResponse apiResponse, String userId) {

        soService.getActivitiesList(userId).enqueue(new Callback<ModelItinarey>() {
            @Override
            public void onResponse(Call<ModelItinarey> call, Response<ModelItinarey> response) {

                if (response.code() != 401 && response.code() != 403) {
                    if (response.body() != null) {
                        ModelItinarey modelItinarey = response.body();
                        if (modelItinarey.getError() != null) {
                            apiResponse.onFailure(response.body().getError());
                        } else {
                            apiResponse.onSuccess(response.body());
                        }
                    } else {
                        apiResponse.onFailure("getErrorBody(response)");
                    }


                } else {
                    apiResponse.onAuthFail(response.code());
                }

            }

            @Override
            public void onFailure(Call<ModelItinarey> call, Throwable throwable) {
                apiResponse.onFailure(throwable.getMessage());

            }
        });
    }

    /**
     * Fetches ClassesModel for userId. The status is checked before the body, so a 401 is reported
     * as onAuthFail(401) even if it has a body.
     */
    public void getClasses(final ApiResponse apiResponse, String userId) {

        soService.getClassesDetail(userId).enqueue(new Callback<ClassesModel>() {
            @Override
            public void onResponse(Call<ClassesModel> call, Response<ClassesModel> response) {

                if (response.code() != 401 && response.code() != 403) {
                    if (response.body() != null) {
                        ClassesModel classesModel = response.body();
                        if (classesModel.getError() != null) {
                            apiResponse.onFailure(response.body().getError());
                        } else {
                            apiResponse.onSuccess(response.body());
                        }
                    } else {
                        apiResponse.onFailure("getErrorBody(response)");
                    }


                } else {
                    apiResponse.onAuthFail(response.code());
                }

            }

            @Override
            public void onFailure(Call<ClassesModel> call, Throwable throwable) {
                apiResponse.onFailure(throwable.getMessage());

            }
        });
    }

    /**
     * Fetches ModelAccommodation for userId, with the same three-way routing as the other model
     * calls.
     */
    public void getAccommodation(final ApiResponse apiResponse, String userId) {

        soService.getAccommodation(userId).enqueue(new Callback<ModelAccommodation>() {
            @Override
            public void onResponse(Call<ModelAccommodation> call, Response<ModelAccommodation> response) {

                if (response.code() != 401 && response.code() != 403) {
                    if (response.body() != null) {
                        ModelAccommodation modelAccommodation = response.body();
                        if (modelAccommodation.getError() != null) {
                            apiResponse.onFailure(response.body().getError());
                        } else {
                            apiResponse.onSuccess(response.body());
                        }
                    } else {
                        apiResponse.onFailure("getErrorBody(response)");
                    }


                } else {
                    apiResponse.onAuthFail(response.code());
                }

            }

            @Override
            public void onFailure(Call<ModelAccommodation> call, Throwable throwable) {
                apiResponse.onFailure(throwable.getMessage());

            }
        });
    }


    /**
     * Fetches ModelNotification for userId, with the same three-way routing as the other model
     * calls.
     */
    public void getNotification(final ApiResponse apiResponse, String userId) {

        soService.getNotification(userId).enqueue(new Callback<ModelNotification>() {
            @Override
            public void onResponse(Call<ModelNotification> call, Response<ModelNotification> response) {

                if (response.code() != 401 && response.code() != 403) {
                    if (response.body() != null) {
                        ModelNotification modelNotification = response.body();
                        if (modelNotification.getError() != null) {
                            apiResponse.onFailure(response.body().getError());
                        } else {
                            apiResponse.onSuccess(response.body());
                        }
                    } else {
                        apiResponse.onFailure("getErrorBody(response)");
                    }


                } else {
                    apiResponse.onAuthFail(response.code());
                }

            }

            @Override
            public void onFailure(Call<ModelNotification> call, Throwable throwable) {
                apiResponse.onFailure(throwable.getMessage());

            }
        });
    }

    /**
     * activityId and contactId go as plain-text parts, and the image as a JPEG part named "image".
     * With a null path, no file part is built and null is passed to uploadMemory.
     */
    public void uploadMemoryFile(final ApiResponse<UploadMemories> apiResponseMemories, String activityId,String contactId, String pathImage){

        // RequestBody.create is called with these strings directly. No null check is made here on
        // activityId or contactId.
        RequestBody activityIdBody = RequestBody.create(MediaType.parse("text/plain"), activityId);
        RequestBody contactIdBody = RequestBody.create(MediaType.parse("text/plain"), contactId);
        MultipartBody.Part fileImage = null;

        // The file is read only when OkHttp writes the request, so an unreadable path shows up
        // later through onFailure rather than here.
        if( pathImage != null ){
            File file = new File(pathImage);
            Log.e("Register", "Nombre del archivo "+file.getName());
            // The part is always labelled image/jpeg, whatever the file's actual format.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
            // The form field name is image, and the filename is the file's own name; for example,
            // a path ending in /photos/b.jpg sends filename b.jpg.
            fileImage = MultipartBody.Part.createFormData("image",
                    file.getName(), requestFile);
        }

        // fileImage is still null here when no path was given.
        soService.uploadMemory(activityIdBody,contactIdBody,fileImage).enqueue(new Callback<UploadMemories>() {
            @Override
            public void onResponse(Call<UploadMemories> call, Response<UploadMemories> response) {

                // Only 401 and 403 go to onAuthFail, as in the other calls.
                if (response.code() != 401 && response.code() != 403) {
                    if (response.body() != null) {
                        UploadMemories modelUpload = response.body();
                        if (modelUpload.getError() != null) {
                            // An error string from the upload reply goes to onFailure, and the
                            // UploadMemories model is not delivered.
                            apiResponseMemories.onFailure(modelUpload.getError());
                        } else {
                            apiResponseMemories.onSuccess(modelUpload);
                        }
                    } else {
                        apiResponseMemories.onFailure("getErrorBody(response)");
                    }
                } else {
                    apiResponseMemories.onAuthFail(response.code());
                }


            }

            @Override
            public void onFailure(Call<UploadMemories> call, Throwable t) {
                // Network or parse failures end here with the throwable's message, which may be
                // null.
                apiResponseMemories.onFailure(t.getMessage());
            }
        });
    }





//User detail api


    public void viewUsersDetail(String userId, final ApiResponse apiResponse) {
        // The auth token stored in Prefs travels as the x-auth header together with userId.
        soService.viewUserDetail(getHeaderParameter(), userId).enqueue(
                new Callback<UserModel>() {

                    @Override
                    public void onResponse(Call<UserModel> call,
                                           retrofit2.Response<UserModel> response) {
                        // A 401 or 403 goes to onAuthFail. The body's error field is not
                        // inspected, so any other non-null body goes to onSuccess.
                        if (response.code() == 401 || response.code() == 403) {
                            apiResponse.onAuthFail(response.code());
                        } else if (response.body() != null) {
                            UserModel userModel = response.body();
                            apiResponse.onSuccess(userModel);
                        } else {
                            apiResponse
                                    .onFailure("getErrorBody(response)");
                        }

                    }

                    @Override
                    public void onFailure(Call<UserModel> call, Throwable t) {
                        // getMessage may return null, and that null reaches the listener
                        // unchanged.
                        apiResponse.onFailure(t.getMessage());
                    }
                });
    }



    /**
     * Unlike the calls above, the user id comes first and the listener second.
     */
    public void getEmergencyContacts(String userId, final ApiResponse apiResponse) {
        soService.getEmergencyContact(userId).enqueue(
                new Callback<ModelEmergencyContact>() {

                    @Override
                    public void onResponse(Call<ModelEmergencyContact> call,
                                           retrofit2.Response<ModelEmergencyContact> response) {
                        // There is no status or error check. An error reply with a body still
                        // reaches onSuccess.
                        if (response.body() != null) {
                            ModelEmergencyContact modelEmergencyContact = response.body();
                            apiResponse.onSuccess(modelEmergencyContact);
                        } else {
                            // With no status check, a 401 or 403 reply has no parsed body, lands
                            // here and is reported as an ordinary failure rather than through
                            // onAuthFail.
                            apiResponse
                                    .onFailure("getErrorBody(response)");
                        }

                    }

                    @Override
                    public void onFailure(Call<ModelEmergencyContact> call, Throwable t) {
                        apiResponse.onFailure(t.getMessage());
                    }
                });
    }

    /**
     * Same shape as getEmergencyContacts: a 401 or 403 ends in onFailure through the null-body
     * branch, and any parsed ModelLogo goes to onSuccess without an error check.
     */
    public void getLogo(String userId, final ApiResponse apiResponse) {
        soService.getLogo(userId).enqueue(
                new Callback<ModelLogo>() {

                    @Override
                    public void onResponse(Call<ModelLogo> call,
                                           retrofit2.Response<ModelLogo> response) {
                        if (response.body() != null) {
                            ModelLogo modelLogo = response.body();
                            apiResponse.onSuccess(modelLogo);
                        } else {
                            apiResponse
                                    .onFailure("getErrorBody(response)");
                        }

                    }

                    @Override
                    public void onFailure(Call<ModelLogo> call, Throwable t) {
                        // getMessage may return null, and that null is passed on unchanged.
                        apiResponse.onFailure(t.getMessage());
                    }
                });
    }

}
