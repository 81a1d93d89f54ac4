/*
 * String constants for request parameter names and one fixed device-type value. PARAMS_EMAIL holds
 * the name user_name, so any value stored under this constant uses that key.
 */
package retrofit;

public class ApiParamsConst {
    public static final String PARAMS_ID = "id";
     public static final String PARAMS_EMAIL = "user_name";
    public static final String PARAMS_DEVICE_ID = "deviceid";
    public static final String PARAMS_CONTACT_ID = "contactid";
    public static final String PARAMS_ACTIVITY_ID = "activityid";
    public static final String PARAMS_PSW = "password";
    public static final String PARAMS_DEVICETOKEN = "device_token";
    public static final String PARAMS_DEVICETYPE = "device_type";

    //Values
    public static final String VALUE_DEVICETYPE = "Android";


}
