/*
 * Collects the server base URL and the relative endpoint paths, and hands out the SOService proxy
 * that CallServerApi calls through. Most paths are built at class initialization by prefixing the
 * literal Api-V2/, so each constant is already the full relative path. WHATINEED carries no
 * prefix.
 */
package retrofit;

public class ApiUtils {
    public static final String BASE_URL_LIVE = "https://crm.portal.example/";
    private static final String API_VERSION = "Api/";
    private static final String API_VERSION_2 = "Api-V2/";

    public static final String LOGIN = API_VERSION_2 + "Login.php";
    static final String VIEW_USER = API_VERSION_2 + "V2/viewUser";
    public static final String FORGOT_PASSWORD = API_VERSION_2 + "forgotPassword";
    public static final String WHATINEED = "whatineed";
    public static final String Test = API_VERSION_2 + "get-entry-test.php";
    public static final String TEST_DATA = API_VERSION_2 + "evaluate-entry-test.php";
    public static final String ITINERARY = API_VERSION_2 + "get-itinerary.php";
    public static final String ITINERARY_DATA = API_VERSION_2 + "get-itinerary-data.php";
    public static final String ITINERARY_DETAIL = API_VERSION_2 + "get-itinerary-detail.php";
    public static final String ACTIVITIES_LIST = API_VERSION_2 + "get-activities.php?";
    public static final String CLASSES = API_VERSION_2 + "get-classes.php";
    public static final String ACCOMMODATION = API_VERSION_2 + "get-accommodation.php";
    public static final String NOTIFICATION = API_VERSION_2 + "get-notifications.php";
    public static final String UPLOAD_MEMORIES = API_VERSION_2 + "upload-memories.php";
    public static final String EMERGENCY_CONTACT=API_VERSION_2+"get-emergency-contacts.php";
    public static final String LOGO=API_VERSION_2+"get-logo.php";
    public static final String LOGOUT=API_VERSION_2+"Logout.php";


    /**
     * Gets a client for the live base URL from RetrofitClient and has Retrofit generate a new
     * SOService implementation on each call. CallServerApi calls this once per instance, in its
     * constructor.
     */
    static SOService getSOService()
    {
        return RetrofitClient.getClient(BASE_URL_LIVE).create(SOService.class);
    }
}
